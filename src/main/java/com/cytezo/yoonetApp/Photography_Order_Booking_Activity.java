/*
 * Books a photography order: spinners and two text fields collect the program type, date, time,
 * place count, a note and a phone number, and the Book button writes them as one SalonOrder record
 * under a new push key in the "SalonOrder" node. onCreate fills six spinners from the string
 * arrays and wires the two buttons. createAccountR gathers the inputs, rejects the booking while
 * the month, day, hour, minute or count spinner is at position 0, opens a progress dialog and
 * hands everything to SaveMenuInfo. SaveMenuInfo builds the model, writes it, closes the dialog on
 * completion and opens Beautysalonlist on success. The launching Intent must carry extras, since
 * each read of "Customerimgurl" dereferences getExtras() directly.
 */
package com.cytezo.yoonetApp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.onesignal.OneSignal;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.Models.SalonOrder;
import com.cytezo.yoonetApp.Models.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Photography_Order_Booking_Activity extends AppCompatActivity implements AdapterView.OnItemSelectedListener
{
    private FirebaseAuth firebaseAuth;
    final Context context = this;
    private Activity mActivity;
    private DatabaseReference menuRef;
    /**
     * Filled from the "Customerimgurl" extra in onCreate and again twice in createAccountR.
     */
    private String Customerimgurl;
    private String salonphonex;
    /**
     * Assigned the signed-in user's fullname by the read in createAccountR; that callback is
     * delivered later on the main thread, so it runs only after createAccountR and its
     * SaveMenuInfo call have returned.
     */
    private String customernamex;
    /**
     * A spinner starts at position 0, so the first entry of the program array is the value saved if
     * the user never picks; the time and count spinners refuse the booking until picked. The
     * label text is stored, not its index, so renaming or reordering entries changes what new
     * orders contain.
     */
    String[] Monthdata={"ወር ይምረጡ","መስከረም","ጥቅምት","ህዳር","ታህሳሥ","ጥር","የካቲት","መጋቢት","ሚያዚያ","ግምቦት","ሰኔ","ሐምሌ","ነሐሴ","ጳጉሜ","January","February","March","April","May","June","July","August","September","October","November","December",};
    /**
     * Some entries carry an English label after a "|", and the whole string, bar included, is what
     * gets stored as orderdetail1.
     */
    String[] Ordermenusz1={"የፕሮግራሙ ዓይነት","የሰርግ ቀን","መልስ","ስቱዲዮና የመስክ","የልደት","ሞዴሊንግ","የቤተሰብ","የማስታወቂያ","መደበኛ","ለክሊፕ","ለፊልም","የልደት ሻወር|Baby Shawor",
            "የሰርግ ሻወር|Wedding Shower","የምርቃት|Graduation","ዓመታዊ በዓል(መታሰቢያ)|Aniversary","የቀለበት|Engagement"};
    /**
     * Offers days 1 to 31 for any month; the choice is stored as text and is not checked against
     * the month.
     */
    String[] Datedata={"ቀኑ መቸ ነዉ?","1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30","31"};
    /**
     * Hours run 1 to 24 after the prompt, so a position equals its hour value.
     */
    String[] hourdata={"ሰዓት ይምረጡ","1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24"};
    /**
     * Minutes run 0 to 60 in steps of 5; position p holds (p-1)*5, so position 3 is "10".
     */
    String[] minutesdata={"ደቂቃ ይምረጡ","0","5","10","15","20","25","30","35","40","45","50","55","60"};
    /**
     * Place counts run 1 to 24, so a position equals its count.
     */
    String[] arrivals={"ስንት ቦታ ነዉ?","1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24"};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mActivity= this;
        setContentView(R.layout.photography_order_booking_activity);

        Spinner dateSpinner = findViewById(R.id.txtdate);
        Spinner monthSpinner = findViewById(R.id.Booking_ratingstxt);
        Spinner hourSpinner = findViewById(R.id.textaboutspinner);
        Spinner minuteSpinner = findViewById(R.id.spinnerminute);
        Spinner orderSpinner1 = findViewById(R.id.spinnerorder);
        Spinner arrivalsSpinner = findViewById(R.id.customerspinner);
        Button bookbtn = findViewById(R.id.bookbtn);
        Button cancelorderbtn = findViewById(R.id.cancelorderbtn);

        // getExtras() returns null when the Intent has no extras, so opening this screen without
        // them throws here.
        Customerimgurl = getIntent().getExtras().getString("Customerimgurl");


        //creating an adapter for spinner

        ArrayAdapter montharrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,Monthdata);
        // The closed spinner uses simple_spinner_item and the open list uses the dropdown layout;
        // the same pairing is repeated for each spinner below.
        montharrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(montharrayAdapter);

        ArrayAdapter datearrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,Datedata);
        datearrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dateSpinner.setAdapter(datearrayAdapter);

        ArrayAdapter hourarrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,hourdata);
        hourarrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        hourSpinner.setAdapter(hourarrayAdapter);

        ArrayAdapter minuteadapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,minutesdata);
        minuteadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        minuteSpinner.setAdapter(minuteadapter);

        ArrayAdapter orderadapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,Ordermenusz1);
        orderadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        orderSpinner1.setAdapter(orderadapter);

        ArrayAdapter arrivalsadapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,arrivals);
        arrivalsadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        arrivalsSpinner.setAdapter(arrivalsadapter);

        bookbtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Booking runs only through createAccountR, which may stop early on validation.
                createAccountR();

            }
        });

        cancelorderbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Photography_Order_Booking_Activity.this,Beautysalonlist.class));
                // Removes this screen so Back from the list does not return to the abandoned form.
                finish();
            }
        });


    }

    /**
     * Reads every field on the screen and, once the time and count spinners are past their
     * prompts, passes the values to SaveMenuInfo, which performs the write.
     */
    private void createAccountR()
    {
        Customerimgurl = getIntent().getExtras().getString("Customerimgurl");

        // Views are looked up again rather than kept from onCreate, so the ids here must match the
        // ones used there.
        Spinner dateSpinner = findViewById(R.id.txtdate);
        Spinner monthSpinner = findViewById(R.id.Booking_ratingstxt);
        Spinner hourSpinner = findViewById(R.id.textaboutspinner);
        Spinner minuteSpinner = findViewById(R.id.spinnerminute);
        Spinner orderSpinner1 = findViewById(R.id.spinnerorder);
        Spinner orderSpinner2 = findViewById(R.id.spinnerordertwo);
        Spinner orderSpinner3 = findViewById(R.id.spinnerorderthree);
        Spinner orderSpinner4 = findViewById(R.id.spinnerorderfour);
        EditText editspecialorder = findViewById(R.id.txtgap);
        EditText editsalonphone = findViewById(R.id.salonphone);
        Spinner arrivalsSpinner = findViewById(R.id.customerspinner);

        // The order spinners have no prompt check; their current text is taken as is.
        String orderdetail1 = orderSpinner1.getSelectedItem().toString();
        String orderdetail2 = orderSpinner2.getSelectedItem().toString();
        String orderdetail3 = orderSpinner3.getSelectedItem().toString();
        String orderdetail4 = orderSpinner4.getSelectedItem().toString();
        String specialorder = editspecialorder.getText().toString();
        // Reads every child of the "User" node once and keeps the fullname of the child whose uid
        // matches the signed-in user; the answer arrives after this method returns, so nothing
        // below waits for it.
        FirebaseDatabase.getInstance().getReference("User").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()){
                    for (DataSnapshot dataSnapshot:snapshot.getChildren()){
                        User user = dataSnapshot.getValue(User.class);
                        if (user.getUid().equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
                            customernamex = user.getFullname();
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        Customerimgurl = getIntent().getExtras().getString("Customerimgurl");

        // requireNonNull throws when no user is signed in.
        String customername2 = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail();
        // An email of the form name@host splits into {"name", "host"}, so part1customername is
        // "name"; an email with no "@" gives a one-element array and parts2[1] throws.
        String[] parts2 = customername2.split("@");
        String part1customername = parts2[0];
        String part2customername = parts2[1];


        String salonphone = editsalonphone.getText().toString();
        // Formats the current moment as year.month.day, era, the word "at", 24-hour time and zone,
        // using the device's default locale and time zone, so the stored text varies between
        // devices.
        String bookingdate = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss z").format(new Date());
        String month = monthSpinner.getSelectedItem().toString();
        String date = dateSpinner.getSelectedItem().toString();
        String hour = hourSpinner.getSelectedItem().toString();
        String minute= minuteSpinner.getSelectedItem().toString();
        String totalarriving= arrivalsSpinner.getSelectedItem().toString();
        // the first entry of each of these spinners is its prompt, not a value
        if (monthSpinner.getSelectedItemPosition() == 0 || dateSpinner.getSelectedItemPosition() == 0 || hourSpinner.getSelectedItemPosition() == 0 || minuteSpinner.getSelectedItemPosition() == 0 || arrivalsSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Month, day, hour, minute and number are Required !!", Toast.LENGTH_LONG).show();
            // Returning before the dialog is created leaves nothing to dismiss.
            return;
        }


        ProgressDialog progressDialog =new ProgressDialog(this);
        progressDialog.setMessage("please wait While adding your order info...");
        progressDialog.setTitle("Order Booking");
        // Outside taps do not close the dialog; it is dismissed in SaveMenuInfo's completion
        // listener.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();




        // Argument positions decide the stored fields: the signed-in email fills the customername
        // parameter and part1customername fills customerphone, so the part of the email before "@"
        // is saved as the order's customerphone.
        SaveMenuInfo(orderdetail1, orderdetail2, orderdetail3, orderdetail4, specialorder,FirebaseAuth.getInstance().getCurrentUser().getEmail(), part1customername, salonphone, bookingdate, month, date, hour, minute,totalarriving,Customerimgurl, progressDialog);
    }


    private void SaveMenuInfo(String orderdetail1, String orderdetail2, String orderdetail3, String orderdetail4, String specialorder,String customername,String customerphone,String salonphone,String bookingdate,String month,String date,String hour,String minute, String totalarriving, String Customerimgurl,ProgressDialog progressDialog) {

        // The record's customername comes from this read of the current user's email, not from the
        // customername parameter, though both hold the same email here.
        String customernameH = FirebaseAuth.getInstance().getCurrentUser().getEmail();

        // The stored image URL likewise comes from this fresh read of the extra; the
        // Customerimgurl parameter is not used.
        String customerimgUrl = getIntent().getExtras().getString("Customerimgurl");



        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("SalonOrder");
        // push() makes a unique, time-ordered key on the client without writing anything; the same
        // key is stored as orderid and used as the node name, so the two always match.
        String key = ref.push().getKey();
        Log.e("PostKey", key);

        SalonOrder salonordermodel = new SalonOrder();
        salonordermodel.setOrderid(key);
        salonordermodel.setOrderdetail1(orderdetail1);
        salonordermodel.setOrderdetail2(orderdetail2);
        salonordermodel.setOrderdetail3(orderdetail3);
        salonordermodel.setOrderdetail4(orderdetail4);
        salonordermodel.setSpecialorder(specialorder);
        salonordermodel.setCustomername(customernameH);
        salonordermodel.setCustomerphone(customerphone);
        salonordermodel.setSalonphone(salonphone);
        salonordermodel.setBookingdate(bookingdate);
        salonordermodel.setArrivalMonth(month);
        salonordermodel.setArrivalDatedate(date);
        salonordermodel.setArrivalhour(hour);
        salonordermodel.setArrivalminute(minute);
        salonordermodel.setTotalarriving(totalarriving);
        salonordermodel.setCustomerimgUrl(customerimgUrl);

        // setValue replaces whatever is at the key; the listener runs once, when the server
        // accepts or rejects the write.
        ref.child(key).setValue(salonordermodel).addOnCompleteListener(new OnCompleteListener<Void>()
        {
            @Override
            public void onComplete(@NonNull Task<Void> task){
                // Dismissed on both outcomes, so the screen does not stay blocked once a reply
                // arrives.
                progressDialog.dismiss();
                if(task.isSuccessful()){
                    Toast.makeText(Photography_Order_Booking_Activity.this, "Post Uploaded Successfully",Toast.LENGTH_SHORT).show();

                    startActivity(new Intent (Photography_Order_Booking_Activity.this, Beautysalonlist.class));
                    // Removes the submitted form from the back stack; on failure the activity
                    // stays open with its inputs for another try.
                    finish();

                }
                else{
                    Toast.makeText(Photography_Order_Booking_Activity.this, "Order Creating Failed",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Reads the recipient's node by post_uid for its push token and, when the token is non-empty,
     * reads the signed-in user's own node for the sender name, then posts a OneSignal notification
     * aimed at that single token.
     */
    private void sendLikePushNotification(String post_uid){
        FirebaseDatabase.getInstance().getReference("Users")
                .child(post_uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                User user = snapshot.getValue(User.class);
                String token = user.getPush_token();
                if (!token.isEmpty()){
                    FirebaseDatabase.getInstance().getReference("Users")
                            .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            User sender = snapshot.getValue(User.class);
                            try {
                                JSONObject jsonObject = new JSONObject();
                                JSONObject jsonObject1 = new JSONObject();
                                jsonObject1.put("en","Order");
                                // Headings and contents are maps from language code to text; only
                                // "en" is set.
                                jsonObject.put("headings",jsonObject1);

                                JSONObject jsonObject2 = new JSONObject();
                                jsonObject2.put("en",sender.getFullname()+"Sent an Order to your Salon");
                                jsonObject.put("contents",jsonObject2);

                                JSONArray jsonArray = new JSONArray();
                                jsonArray.put(token);

                                // include_player_ids limits delivery to the listed ids, here only
                                // the token read above.
                                jsonObject.put("include_player_ids",jsonArray);
                                // Both outcomes are only logged; nothing is reported back to the
                                // screen.
                                OneSignal.postNotification(jsonObject, new OneSignal.PostNotificationResponseHandler() {
                                    @Override
                                    public void onSuccess(JSONObject response) {
                                        Log.d("SENT PUSH", response.toString());
                                    }

                                    @Override
                                    public void onFailure(JSONObject response) {
                                        Log.d("SENT PUSH", response.toString());
                                    }
                                });


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }


}
