/*
 * Booking form through which a customer places an order, saved as a SalonOrder record in the
 * database. onCreate fills six spinners from the string arrays below, each starting with a prompt
 * at index 0, and wires the book and cancel buttons. Pressing book runs createAccountR, which
 * reads every spinner and text field. It rejects the form while any date, time or count spinner
 * still shows its prompt, then shows a progress dialog and passes everything to SaveMenuInfo.
 * SaveMenuInfo writes the order under a fresh push key and, on success, opens Beautysalonlist and
 * closes this screen.
 */
package com.cytezo.yoonetApp;

import android.annotation.SuppressLint;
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

public class WeddingDress_Booking_By_Customers extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private FirebaseAuth firebaseAuth;

    /**
     * Filled asynchronously by the User lookup in createAccountR when a record's uid matches the
     * signed-in user.
     */
    private  String customernamex;
    /**
     * Image URL taken from the launching Intent's "Customerimgurl" extra; it is read again at
     * several points.
     */
    private  String Customerimgurl;
    private String salonphonex;
    /**
     * Index 0 is the prompt, followed by 13 non-English month names and then the 12 English
     * months, 26 entries in all; the displayed text is what gets saved, not a number.
     */
    String[] Monthdata = {"ወር ይምረጡ", "መስከረም","ጥቅምት", "ህዳር", "ታህሳሥ","ጥር", "የካቲት","መጋቢት",
            "ሚያዚያ", "ግምቦት","ሰኔ", "ሐምሌ", "ነሐሴ","ጳጉሜ","January","February","March","April","May","June","July","August","September",
            "October","November","December"};
    /**
     * Order types for the first order spinner; index 0 is a prompt, and the chosen text itself is
     * stored as the first order detail.
     */
    String[]Ordermenusz1={"የፕሮግራሙ ዓይነት",
            "ለሰርግ የሙሽራ",
            "ለሰርግ አንደኛ ሚዜ",
            "ለሰርግ ሚዜዎች",
            "ለሰርግ ሙሽራ : አንደኛ ሚዜ እና ሌሎችም ሚዜዎች አንድ ላይ",
            "መልስ የሙሽራ",
            "መልስ አንደኛ ሚዜ",
            "መልስ ሚዜዎች",
            "መልስ ሙሽራ : አንደኛ ሚዜ እና ሌሎችም ሚዜዎች አንድ ላይ",
            "መልስ",
            "ስቱዲዮና የመስክ",
            "የልደት",
            "ሞዴሊንግ",
            "የቤተሰብ",
            "የማስታወቂያ",
            "መደበኛ",
            "ለክሊፕ",
            "ለፊልም",
            "የልደት ሻወር|Baby Shawor",
            "የሰርግ ሻወር|Wedding Shower",
            "የምርቃት|Graduation",
            "ዓመታዊ በዓል(መታሰቢያ)|Aniversary",
            "የቀለበት|Engagement"};
    /**
     * Because index 0 is the prompt, position n holds day n, from 1 to 31, whatever month is
     * chosen.
     */
    String[] Datedata = {"ቀኑ መቸ ነዉ?", "1", "2", "3", "4", "5", "6", "7","8","9","10",
            "11","12", "13", "14", "15", "16", "17", "18","19","20","21","22","23",
            "24","25","26","27","28","29","30","31" };
    /**
     * Position n holds hour n, from 1 to 24.
     */
    String[] hourdata = {"ሰዓት ይምረጡ", "1", "2", "3", "4", "5", "6", "7",
            "8","9","10","11","12","13","14","15","16",
            "17","18","19","20","21","22","23","24"};
    /**
     * Steps of 5 from 0 to 60, so position n holds minute 5×(n−1); e.g. position 4 is "15".
     */
    String[] minutesdata = {"ደቂቃ ይምረጡ", "0", "5", "10", "15", "20",
            "25","30","35","40","45","50","55","60"};
    /**
     * Position n holds count n, from 1 to 24; booking requires a non-prompt choice here.
     */
    String[] arrivals = {"ስንት ቦታ ነዉ?","1", "2", "3", "4", "5",
            "6","7","8","9","10","11","12","13","14","15",
            "16","17","18","19","20","21","22","23","24"};

    private Activity mActivity;
    final Context context = this;
    private DatabaseReference menuRef;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.makeup_order_booking_activity);
        // Each spinner first shows its array's prompt, because a freshly set adapter selects
        // position 0.
        final Spinner dateSpinner = findViewById(R.id.txtdate);
        final Spinner monthSpinner = findViewById(R.id.Booking_ratingstxt);
        final Spinner hourSpinner = findViewById(R.id.textaboutspinner);
        final Spinner minuteSpinner = findViewById(R.id.spinnerminute);
        final Spinner orderSpinner1 = findViewById(R.id.spinnerorder);
        final Spinner arrivalsSpinner = findViewById(R.id.customerspinner);
        Button button = findViewById(R.id.bookbtn);
        Button button1 = findViewById(R.id.cancelorderbtn);
        // getExtras returns null when the Intent carries no extras, so this screen must be started
        // with a "Customerimgurl" extra.
        Customerimgurl=getIntent().getExtras().getString("Customerimgurl");
        ArrayAdapter<String> Monthadapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, Monthdata);
        Monthadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(Monthadapter);
        ArrayAdapter<String> Dateadapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, Datedata);
        Dateadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dateSpinner.setAdapter(Dateadapter);
        ArrayAdapter<String> Houradapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, hourdata);
        Houradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        hourSpinner.setAdapter(Houradapter);
        ArrayAdapter<String> Minuteadapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, minutesdata);
        Minuteadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        minuteSpinner.setAdapter(Minuteadapter);
        ArrayAdapter<String> Orderadapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, Ordermenusz1);
        Orderadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        orderSpinner1.setAdapter(Orderadapter);
        ArrayAdapter<String> Arrivalsadapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, arrivals);
        Arrivalsadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        arrivalsSpinner.setAdapter(Arrivalsadapter);

        // Each press reads the form afresh, so the latest selections are the ones saved.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createAccountR();
            }
        });

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel leaves without saving, and finish removes the form so back does not
                // return to it.
                startActivity(new Intent(WeddingDress_Booking_By_Customers.this, Beautysalonlist.class));
                finish();
            }
        });

    }

    /**
     * Reads every field and spinner, then, unless a time spinner still shows its prompt, shows a
     * progress dialog and saves the order. This runs again on each press of the book button.
     */
    private void createAccountR() {
        Customerimgurl=getIntent().getExtras().getString("Customerimgurl");
        // The views are looked up again by id; they are the same views onCreate configured.
        final Spinner dateSpinner = findViewById(R.id.txtdate);
        final Spinner monthSpinner = findViewById(R.id.Booking_ratingstxt);
        final Spinner hourSpinner = findViewById(R.id.textaboutspinner);
        final Spinner minuteSpinner = findViewById(R.id.spinnerminute);
        final Spinner orderSpinner1 = findViewById(R.id.spinnerorder);
        final Spinner orderSpinner2 = findViewById(R.id.spinnerordertwo);
        final Spinner orderSpinner3 = findViewById(R.id.spinnerorderthree);
        final Spinner orderSpinner4 = findViewById(R.id.spinnerorderfour);
        final EditText editspecialorder = findViewById(R.id.txtgap);
        final EditText editsalonphone = findViewById(R.id.salonphone);
        final Spinner arrivalsSpinner = findViewById(R.id.customerspinner);
        // Values are read before validation; getSelectedItem yields the displayed text of each
        // choice.
        String Ordermenu=orderSpinner1.getSelectedItem().toString();
        String Ordermenutwo=orderSpinner2.getSelectedItem().toString();
        String Ordermenuthree=orderSpinner3.getSelectedItem().toString();
        String Ordermenufour=orderSpinner4.getSelectedItem().toString();
        String specialorder=editspecialorder.getText().toString();

        // One-time read of every child under User to find the record whose uid equals the
        // signed-in user's. The callback runs later, so the order below is built without waiting
        // for it.
        FirebaseDatabase.getInstance().getReference("User").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if(snapshot.exists()){
                    for (DataSnapshot item_snapshot : snapshot.getChildren()) {
                        User  user = item_snapshot.getValue(User.class);


                        // Every child is compared and the last match wins.
                        if(user.getUid().equals(FirebaseAuth.getInstance().getCurrentUser().getUid())){

                            customernamex = user.getFullname();

                        }


                    }
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        Customerimgurl=getIntent().getExtras().getString("Customerimgurl");
        // The email is split on "@", so "name@domain" gives "name" in separated[0] and "domain" in
        // separated[1]. An email without "@" yields a one-element array, and separated[1] then
        // throws.
        String customerforemail = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail();
        String[] separated = customerforemail.split("@");
        String customerphone = separated[0]; // part before "@" is used as the customer phone
        String customeremail = separated[1];
            // The salon phone is free text and is not checked, so an empty string is saved as is.
            String salonphone=editsalonphone.getText().toString();
        //Finding post created time
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss z");
        // The booking time is stored as text holding year.month.day, era, "at", 24-hour time and
        // time zone name, using the device's default locale and zone.
        String posttime = format.format(new Date());
        String Monthname=monthSpinner.getSelectedItem().toString();
        String Datename=dateSpinner.getSelectedItem().toString();
        String Hourname=hourSpinner.getSelectedItem().toString();
        String Minuetname=minuteSpinner.getSelectedItem().toString();
        String Totalarriving=arrivalsSpinner.getSelectedItem().toString();
        // the first entry of each of these spinners is its prompt, not a value
        if (monthSpinner.getSelectedItemPosition() == 0 || dateSpinner.getSelectedItemPosition() == 0 || hourSpinner.getSelectedItemPosition() == 0 || minuteSpinner.getSelectedItemPosition() == 0 || arrivalsSpinner.getSelectedItemPosition() == 0) {
            // Reached when any of the month, day, hour, minute or count spinners sits at position
            // 0; e.g. a chosen day with the hour left on its prompt returns here before any dialog
            // or write. The order spinners and text fields are not part of this check.
            Toast.makeText(this, "Month, day, hour, minute and number are Required !!", Toast.LENGTH_LONG).show();
            return;
        }
        // The dialog ignores touches outside it and stays up until SaveMenuInfo's completion
        // callback dismisses it, on success or failure.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("please wait While adding your order info...");
        pd.setTitle("Order Booking");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // The customer name argument receives the signed-in user's email.
        SaveMenuInfo(Ordermenu,Ordermenutwo,Ordermenuthree,Ordermenufour,specialorder,FirebaseAuth.getInstance().getCurrentUser().getEmail(),
                customerphone,salonphone,posttime,Monthname,Datename,Hourname,Minuetname,Totalarriving,Customerimgurl,pd);

    }

    private void SaveMenuInfo(String ordermenu, String ordermenutwo, String ordermenuthree,
                              String ordermenufour, String specialorder, String customername,
                              String customerphone, String salonphone, String posttime,
                              String monthname, String datename, String hourname,
                              String minuetname, String totalarriving, String customerimgURl, ProgressDialog pd) {
        // The image URL and customer name are read again from the Intent and the current user, and
        // these are the values the record stores.
        String orderimageURL=getIntent().getExtras().getString("Customerimgurl");
        String orderfirsname= FirebaseAuth.getInstance().getCurrentUser().getEmail();
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("SalonOrder");
        // push generates a unique, time-ordered key on the device without a server round trip; the
        // key serves as both the child name and the record's orderid.
        String orderid = ref.push().getKey();
        Log.e("PostKey", orderid);
        SalonOrder salonorderinfo = new SalonOrder();
        salonorderinfo.setOrderid(orderid);
        salonorderinfo.setOrderdetail1(ordermenu);
        salonorderinfo.setOrderdetail2(ordermenutwo);
        salonorderinfo.setOrderdetail3(ordermenuthree);
        salonorderinfo.setOrderdetail4(ordermenufour);
        salonorderinfo.setSpecialorder(specialorder);
        // customername holds the user's email rather than a full name.
        salonorderinfo.setCustomername(orderfirsname);
        salonorderinfo.setCustomerphone(customerphone);
        salonorderinfo.setSalonphone(salonphone);
        // bookingdate records when the order was made; the arrival fields below hold the chosen
        // visit time.
        salonorderinfo.setBookingdate(posttime);
        salonorderinfo.setArrivalMonth(monthname);
        salonorderinfo.setArrivalDatedate(datename);
        salonorderinfo.setArrivalhour(hourname);
        salonorderinfo.setArrivalminute(minuetname);
        salonorderinfo.setTotalarriving(totalarriving);
        salonorderinfo.setCustomerimgUrl(orderimageURL);


        // setValue writes the whole record at SalonOrder/<orderid>; with a fresh push key that
        // node is new.
        ref.child(orderid).setValue(salonorderinfo).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // Dismissed first so the dialog closes whatever the outcome.
                pd.dismiss();

                if (task.isSuccessful()) {
                    Toast.makeText(WeddingDress_Booking_By_Customers.this, "Post Uploaded Successfully", Toast.LENGTH_SHORT).show();

                    startActivity(new Intent(WeddingDress_Booking_By_Customers.this,
                            Beautysalonlist.class));
                    // finish keeps back from returning to the submitted form.
                    finish();
                } else {
                    // On failure the form keeps its inputs, and pressing book again writes under a
                    // new key.
                    Toast.makeText(WeddingDress_Booking_By_Customers.this, "Order Creating Failed", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    /**
     * Reads the recipient's push token from Users/<Toid>. If the token is not empty, it reads the
     * signed-in user's record under Users for the message text and posts a OneSignal notification
     * to that single player id. The reads are nested so the sender's name is known before posting.
     */
    private void sendLikePushNotification(String Toid) {
        //gets touser token



            FirebaseDatabase.getInstance().getReference("Users").child(Toid).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    User user = snapshot.getValue(User.class);
                    String userToken = user.getPush_token();
                    // An empty token ends here with nothing sent.
                    if (!userToken.isEmpty()) {

                        FirebaseDatabase.getInstance().getReference("Users").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {

                                User usered = snapshot.getValue(User.class);

                                try {
                                    // The payload carries an English heading, English body text,
                                    // and include_player_ids listing the one recipient token.
                                    JSONObject notificationContent = new JSONObject();
                                    JSONObject headings = new JSONObject();
                                    headings.put("en", "Order");
                                    notificationContent.put("headings", headings);
                                    JSONObject contents = new JSONObject();
                                    contents.put("en",usered.getFullname()+"Sent an Order to your Salon");
                                    notificationContent.put("contents", contents);
                                    JSONArray playerIds = new JSONArray();
                                    playerIds.put(userToken);
                                    notificationContent.put("include_player_ids", playerIds);
                                    // Success and failure responses are both only logged, under
                                    // the same tag.
                                    OneSignal.postNotification(notificationContent, new OneSignal.PostNotificationResponseHandler() {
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
                                    // A JSON error is only printed, and no notification goes out.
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

    /**
     * Empty; createAccountR reads the selections directly when book is pressed.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
