/*
 * Lets a signed-in user book a decoration order and stores it in Firebase. onCreate fills the
 * spinners from the label arrays and wires the book and cancel buttons. createAccountR reads the
 * selections and typed text and checks the time and count spinners. SaveMenuInfo then writes one
 * SalonOrder record under a new push key in the SalonOrder node. A progress dialog made in
 * createAccountR is passed to SaveMenuInfo, and its completion callback dismisses it and returns
 * to Beautysalonlist after a successful write. sendLikePushNotification separately builds a
 * OneSignal notification aimed at another user's stored push token.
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

public class Decores_Order_Booking_activity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    final Context context = this;

  /**
   * Index 0 of every array here is a prompt, not a value. It is the default selection; the month,
   * day, hour, minute and count spinners refuse the booking while it shows, the decor spinner
   * stores it verbatim. The label text is saved, never the index. This
   * list holds thirteen Amharic month names and then the twelve Gregorian ones.
   */
  String[] Monthdata = { "ወር ይምረጡ",
           "መስከረም",
            "ጥቅምት",
            "ህዳር",
            "ታህሳሥ",
            "ጥር",
            "የካቲት",
            "መጋቢት",
            "ሚያዚያ",
            "ግምቦት",
            "ሰኔ",
            "ሐምሌ",
            "ነሐሴ",
            "ጳጉሜ","January",
            "February",
            "March",
            "April",
            "May",
            "June",
            "July",
            "August",
            "September",
            "October",
            "November",
            "December"};
    /**
     * Decoration types for the first decor spinner; whichever label is showing, the prompt
     * included, becomes orderdetail1 of the saved order.
     */
    String[] Ordermenusz1 = { "የዲኮሩ አይነት",
            "የሰርግ ዝግጅት",
            "መልስ",
            "ቅልቅል",
            "የልደት",
            "የልደት ሻወር/Baby Shawor",
            "የሰርግ ሻወር/Wedding Shower",
            "የምርቃት/Graduation",
            "ዓመታዊ በዓል(መታሰቢያ)/Aniversary",
            "የቀለበት/Engagement"};
    /**
     * Days 1 to 31 are offered for every month, and nothing compares the day with the month, so a
     * pick of "February" with "31" is saved as those two strings.
     */
    String[] Datedata = {"ቀኑ መቸ ነዉ?", "1","2","3","4","5","6", "7", "8","9","10", "11", "12","13","14", "15", "16","17","18", "19", "20", "21","22",
            "23", "24","25","26", "27", "28", "29","30", "31"};

    /**
     * Hours run 1 to 24 and minutes 0 to 60 in steps of five, and both are saved as their label
     * text, so hour 9 and minute 5 are stored as "9" and "5", not zero-padded.
     */
    String[] hourdata = {"ሰዓት ይምረጡ","1","2", "3", "4","5","6", "7","8","9","10", "11","12", "13", "14" , "15" , "16" , "17" , "18" ,"19" , "20" ,"21" ,"22" ,"23" , "24" } ;
    String[] minutesdata = {"ደቂቃ ይምረጡ","0", "5","10","15","20","25","30","35","40","45","50","55" ,"60"} ;

    /**
     * Number of places, 1 to 24, saved as text in the order's totalarriving field.
     */
    String[] arrivals = { "ስንት ቦታ ነዉ?","1","2" ,"3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24"};


    /**
     * Customerimgurl is refreshed from the launching intent each time it is read; customernamex is
     * only written later by the asynchronous User read in createAccountR.
     */
    private String Customerimgurl , customernamex,salonphonex;

    private Activity mActivity;
    private FirebaseAuth firebaseAuth;
    private DatabaseReference menuRef;


    /**
     * Inflates the layout, gives six of the spinners a simple dropdown adapter and wires the two
     * buttons; the spinners are not kept in fields, so createAccountR looks them up again by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = Decores_Order_Booking_activity.this;
        setContentView(R.layout.decores_order_activity);
        Spinner spinnerdate = findViewById(R.id.txtdate);
        Spinner spinnermonth = findViewById(R.id.Booking_ratingstxt);
        Spinner spinnerhour = findViewById(R.id.textaboutspinner);
        Spinner spinnermin = findViewById(R.id.spinnerminute);
        Spinner spinnerdecores = findViewById(R.id.spinnerorder);
        Spinner spinnerdecores2 = findViewById(R.id.spinnerordertwo);
        Spinner spinnerdecores3 = findViewById(R.id.spinnerorderthree);
        Spinner spinnerdecores4 = findViewById(R.id.spinnerorderfour);
        Spinner customerspinner = findViewById(R.id.customerspinner);

        Button salonlist = findViewById(R.id.bookbtn);
        Button cancelorder = findViewById(R.id.cancelorderbtn);

        // getExtras() returns null when the intent carries no extras, so this activity must be
        // started with an intent that has extras; a missing Customerimgurl key only yields null.
        Customerimgurl =getIntent().getExtras().getString("Customerimgurl");
        ArrayAdapter monthSpinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,Monthdata);
        monthSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnermonth.setAdapter(monthSpinnerAdapter);

        ArrayAdapter dateSpinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,Datedata );
        dateSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerdate.setAdapter(dateSpinnerAdapter);

        ArrayAdapter hourSpinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,hourdata );
        hourSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerhour.setAdapter(hourSpinnerAdapter);

        ArrayAdapter minuteSpinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,minutesdata );
        minuteSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnermin.setAdapter(minuteSpinnerAdapter);

        ArrayAdapter menuSpinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,Ordermenusz1 );
        menuSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerdecores.setAdapter(menuSpinnerAdapter);

        ArrayAdapter arrivalSpinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,arrivals );
        arrivalSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        customerspinner.setAdapter(arrivalSpinnerAdapter);


        // The book button does no checking of its own; all validation and saving happen in
        // createAccountR.
        salonlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createAccountR();
            }
        });



        // Cancelling writes nothing, and finish() removes this form from the back stack so Back
        // from the salon list does not return to it.
        cancelorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Decores_Order_Booking_activity.this,Beautysalonlist.class));
                finish();
            }
        });


    }

    /**
     * Collects every selection and the typed text and, once the time and count spinners are past
     * their prompts, shows the progress dialog, then hands everything to SaveMenuInfo. The dialog
     * is dismissed there.
     */
    private void createAccountR()
    {
        Customerimgurl =getIntent().getExtras().getString("Customerimgurl");
        Spinner spinnerdate = findViewById(R.id.txtdate);
        Spinner spinnermonth = findViewById(R.id.Booking_ratingstxt);
        Spinner spinnerhour = findViewById(R.id.textaboutspinner);
        Spinner spinnermin = findViewById(R.id.spinnerminute);
        Spinner spinnerdecores = findViewById(R.id.spinnerorder);
        Spinner spinnerdecores2 = findViewById(R.id.spinnerordertwo);
        Spinner spinnerdecores3 = findViewById(R.id.spinnerorderthree);
        Spinner spinnerdecores4 = findViewById(R.id.spinnerorderfour);
        EditText Specialorder = findViewById(R.id.txtgap);

        EditText salonphone = findViewById(R.id.salonphone);
        Spinner customerspinner = findViewById(R.id.customerspinner);


        // Each spinner's selected label is read as text; these decor values are taken as they
        // stand, without a position check.
        String Decores1 = spinnerdecores.getSelectedItem().toString();
        String Decores2 = spinnerdecores2.getSelectedItem().toString();
        String Decores3 = spinnerdecores3.getSelectedItem().toString();
        String Decores4 = spinnerdecores4.getSelectedItem().toString();
        String SpecialOrderx = Specialorder.getText().toString();

        // This one-time read runs asynchronously, so customernamex is set later; the order below is
        // saved without waiting for it.
        FirebaseDatabase.getInstance().getReference("User").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Scans every child of User and keeps the full name of the one whose uid equals
                // the signed-in user's; with several matches the last one wins, and with none
                // customernamex stays as it was.
                if(dataSnapshot.exists()){
                    for (DataSnapshot ds : dataSnapshot.getChildren()){

                        User user = ds.getValue(User.class);
                        if (user.getUid().equals(FirebaseAuth.getInstance().getCurrentUser().getUid())){
                            customernamex = user.getFullname();

                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


        Customerimgurl =getIntent().getExtras().getString("Customerimgurl");
        // the part of the e-mail before '@' is used as the customer phone
        String id[]= Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail().split("@");
        // Splitting on '@' needs a non-null e-mail that contains '@'; for an e-mail of the form
        // digits@domain, id[0] is the digits and id[1] the domain.
        String  ninfo=id[1];

        String Customerphone = id[0];
        String Salonphone = salonphone.getText().toString();

        // The booking timestamp uses the device's default locale and time zone, where G prints the
        // era and z the zone name, so it is a display string, not a sortable date.
        String Bookingdate = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss z").format(new Date());
        String ArrivalMonth =  spinnermonth.getSelectedItem().toString();
        String ArrivalDate = spinnerdate.getSelectedItem().toString();
        String ArrivalHour = spinnerhour.getSelectedItem().toString();
        String ArrivalMinute = spinnermin.getSelectedItem().toString();
        String Totalarriving = customerspinner.getSelectedItem().toString();
        // the first entry of each of these spinners is its prompt, not a value
        if (spinnermonth.getSelectedItemPosition() == 0 || spinnerdate.getSelectedItemPosition() == 0 || spinnerhour.getSelectedItemPosition() == 0 || spinnermin.getSelectedItemPosition() == 0 || customerspinner.getSelectedItemPosition() == 0) {
            // The booking is refused before anything is written, but the User read started above
            // still runs. The user can fix the spinners and press book again.
            Toast.makeText(this, "Month, day, hour, minute and number are Required !!", Toast.LENGTH_LONG).show();
            return;
        }

        // The dialog cannot be dismissed by touching outside it and stays up until SaveMenuInfo's
        // completion callback, the only place it is dismissed.
        ProgressDialog progressDialog = new ProgressDialog(Decores_Order_Booking_activity.this);
        progressDialog.setMessage("please wait While adding your order info...");
        progressDialog.setTitle("Order Booking");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        SaveMenuInfo( Decores1,Decores2,Decores3,Decores4,SpecialOrderx,FirebaseAuth.getInstance().getCurrentUser().getEmail(),Customerphone,Salonphone,
                Bookingdate,ArrivalMonth,ArrivalDate,ArrivalHour,ArrivalMinute,Totalarriving, Customerimgurl,progressDialog);



    }


    /**
     * Builds one SalonOrder from the arguments and writes it under a fresh key. The customer name
     * field is set to the signed-in user's e-mail, looked up again here, and the image URL is
     * taken from the intent's Customerimgurl extra.
     */
    private void SaveMenuInfo(String decores1, String decores2, String decores3, String decores4, String SpecialOrderx, String customeremail, String customerphone, String salonphone, String Bookingdate, String arrivalMonth, String arrivalDate, String arrivalHour, String arrivalMinute, String totalarriving, String customerimgUrl,ProgressDialog progressDialog) {
        String imgUrl =getIntent().getExtras().getString("Customerimgurl");
        String Customeremail = FirebaseAuth.getInstance().getCurrentUser().getEmail();

        DatabaseReference SalonOrders = FirebaseDatabase.getInstance().getReference("SalonOrder");
        // push().getKey() creates a unique, time-ordered key on the device without contacting the
        // server, so orders under SalonOrder sort by creation time and each press of book makes a
        // new record.
        String Postkey = SalonOrders.push().getKey();

        Log.e("PostKey", Postkey);
        SalonOrder saloninfo = new SalonOrder();
        // The order id repeats its node key, so a record read on its own still knows its path.
        saloninfo.setOrderid(Postkey);
        saloninfo.setOrderdetail1(decores1);
        saloninfo.setOrderdetail2(decores2);
        saloninfo.setOrderdetail3(decores3);
        saloninfo.setOrderdetail4(decores4);
        saloninfo.setSpecialorder(SpecialOrderx);
        saloninfo.setCustomername(Customeremail);
        saloninfo.setCustomerphone(customerphone);
        saloninfo.setSalonphone(salonphone);
        saloninfo.setBookingdate(Bookingdate);
        saloninfo.setArrivalMonth(arrivalMonth);
        saloninfo.setArrivalDatedate(arrivalDate);
        saloninfo.setArrivalhour(arrivalHour);
        saloninfo.setArrivalminute(arrivalMinute);
        saloninfo.setTotalarriving(totalarriving);
        saloninfo.setCustomerimgUrl(imgUrl);

        // setValue replaces whatever is at SalonOrder/<key>, and the listener fires once the write
        // is confirmed or rejected.
        SalonOrders.child(Postkey).setValue(saloninfo).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // Dismissed before branching so the dialog clears on both success and failure.
                progressDialog.dismiss();
                if (task.isSuccessful()) {
                    Toast.makeText(Decores_Order_Booking_activity.this, "Post Uploaded Successfully", Toast.LENGTH_SHORT).show();
                    // On success the user goes to the salon list and this form is finished, so
                    // Back does not resubmit it.
                    startActivity(new Intent(Decores_Order_Booking_activity.this,Beautysalonlist.class));
                    finish();

                } else {
                    // On failure the form stays open with its selections intact, and pressing book
                    // again writes under a new key.
                    Toast.makeText(Decores_Order_Booking_activity.this, "Order Creating Failed", Toast.LENGTH_SHORT).show();

                }
            }
        });


    }

    /**
     * Makes two nested one-time reads: first the recipient's record at Users/<uid> for its push
     * token, then, only when that token is non-empty, the signed-in user's record for the sender's
     * full name. The notification targets that single token through include_player_ids, with an
     * English heading and message.
     */
    private void sendLikePushNotification(String uid) {
        FirebaseDatabase.getInstance().getReference("Users").child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                User user1 = dataSnapshot.getValue(User.class);
                String token = user1.getPush_token();

                if(!token.isEmpty()){
                    FirebaseDatabase.getInstance().getReference("Users").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            User user2 = dataSnapshot.getValue(User.class);
                            try {
                                JSONObject json = new JSONObject();
                                JSONObject notjson = new JSONObject();
                                notjson.put("en", "Order");
                                json.put("headings", notjson);
                                JSONObject contjson = new JSONObject();
                                // The sender's full name is joined straight onto the message text.
                                contjson.put("en", user2.getFullname()+"Sent an Order to your Salon");
                                json.put("contents", contjson);
                                JSONArray playerids = new JSONArray();
                                playerids.put(token);
                                json.put("include_player_ids", playerids);
                                // Both the success and the failure response are only logged under
                                // the SENT PUSH tag; nothing is retried or shown to the user.
                                OneSignal.postNotification(json, new OneSignal.PostNotificationResponseHandler() {
                                    @Override
                                    public void onSuccess(JSONObject response) {
                                        Log.d("SENT PUSH",response.toString());
                                    }
                                    @Override
                                    public void onFailure(JSONObject response) {
                                        Log.d("SENT PUSH",response.toString());
                                    }
                                });
                            } catch (JSONException e) {
                                // A JSONException from building the payload is printed and the
                                // notification is not sent.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }


    /**
     * Both selection callbacks are empty: spinner values are read directly when the book button is
     * pressed, and no spinner in onCreate registers this activity as its listener.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
