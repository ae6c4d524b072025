/*
 * Collects a makeup booking from spinners and text fields and writes it as one SalonOrder record
 * under "SalonOrder". onCreate fills the month, day, hour, minute, program-type and count spinners
 * from the string arrays. The book button runs createAccountR, which checks the arrival spinners,
 * shows a progress dialog and calls SaveMenuInfo. The write's completion dismisses the dialog and,
 * on success, opens Beautysalonlist. The cancel button opens Beautysalonlist without saving. A
 * signed-in Firebase user and an intent extras bundle must be present when booking, since both are
 * read directly.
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

public class Makeup_Order_Booking_Activity extends AppCompatActivity  implements AdapterView.OnItemSelectedListener {
    final Context context = this;
    //variable declaration here
    private FirebaseAuth firebaseAuth;
    /**
     * Entry 0 is a prompt that createAccountR rejects. It is followed by 13 entries in Ethiopic
     * script and then the 12 English month names. The chosen text is saved as is in arrivalMonth.
     */
    String Monthdata[] = {
            "ወር ይምረጡ",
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
            "ጳጉሜ",
            "January",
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
            "December"
    };
    /**
     * Choices for the first order spinner, with entry 0 as a prompt. Some entries carry an English
     * label after "|", and the whole string, bar included, is saved as orderdetail1.
     */
    String Ordermenusz1[] = {
            "የፕሮግራሙ ዓይነት",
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
            "የቀለበት|Engagement"

    };
    /**
     * Prompt, then day numbers 1 to 31 as text. Because index and value line up, position 5 saves
     * "5".
     */
    String Datedata[] = {
            "ቀኑ መቸ ነው?",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10",
            "11",
            "12",
            "13",
            "14",
            "15",
            "16",
            "17",
            "18",
            "19",
            "20",
            "21",
            "22",
            "23",
            "24",
            "25",
            "26",
            "27",
            "28",
            "29",
            "30",
            "31",
    };

    /**
     * Prompt, then hours 1 to 24, saved as text in arrivalhour.
     */
    String hourdata[] = {
            "ሰዓት ይምረጡ",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10",
            "11",
            "12",
            "13",
            "14",
            "15",
            "16",
            "17",
            "18",
            "19",
            "20",
            "21",
            "22",
            "23",
            "24",

    };
    /**
     * Prompt, then minutes from 0 to 60 in steps of 5, thirteen values. Position 1 saves "0" and
     * position 7 saves "30".
     */
    String minutesdata[] = {
            "ደቂቃ ይምረጡ",
            "0",
            "5",
            "10",
            "15",
            "20",
            "25",
            "30",
            "35",
            "40",
            "45",
            "50",
            "55",
            "60",
    };
    /**
     * Prompt, then counts 1 to 24. The chosen one is saved as totalarriving.
     */
    String arrivals[] = {
            "ስንት ቦታ ነው?",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10",
            "11",
            "12",
            "13",
            "14",
            "15",
            "16",
            "17",
            "18",
            "19",
            "20",
            "21",
            "22",
            "23",
            "24",

    };
    /**
     * Customerimgurl is read again from the intent before each use. customernamex is filled in
     * later by the asynchronous user lookup in createAccountR.
     */
    private String Customerimgurl,customernamex,salonphonex;
    private Activity mActivity;
    private DatabaseReference menuRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.makeup_order_booking_activity);
        // The spinner ids differ from the variable names: the month uses Booking_ratingstxt, the
        // hour uses textaboutspinner and the count uses customerspinner.
        Spinner dateSpinner = findViewById(R.id.txtdate);
        Spinner monthspinner = findViewById(R.id.Booking_ratingstxt);
        Spinner hourspinner = findViewById(R.id.textaboutspinner);
        Spinner minutespinner = findViewById(R.id.spinnerminute);
        Spinner orderspinner1 = findViewById(R.id.spinnerorder);
        Spinner arrivingprice = findViewById(R.id.customerspinner);

        Button btnbook = findViewById(R.id.bookbtn);
        Button btncancel = findViewById(R.id.cancelorderbtn);
        // getExtras() returns null when the starting intent has no extras, and the getString call
        // would then throw.
        Customerimgurl = getIntent().getExtras().getString("Customerimgurl");
        // Each spinner gets an ArrayAdapter over its array, using the platform's simple item and
        // dropdown layouts. The adapter position equals the array index, which the position-0
        // checks in createAccountR rely on.
        ArrayAdapter monthaa = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Monthdata);
        monthaa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthspinner.setAdapter(monthaa);

        ArrayAdapter dateaa = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Datedata);
        dateaa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dateSpinner.setAdapter(dateaa);

        ArrayAdapter houraa = new ArrayAdapter(this, android.R.layout.simple_spinner_item, hourdata);
        houraa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        hourspinner.setAdapter(houraa);
        ArrayAdapter minuteaa = new ArrayAdapter(this, android.R.layout.simple_spinner_item, minutesdata);
        minuteaa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        minutespinner.setAdapter(minuteaa);
        ArrayAdapter oderaa = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Ordermenusz1);
        oderaa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        orderspinner1.setAdapter(oderaa);

        ArrayAdapter arriveaa = new ArrayAdapter(this, android.R.layout.simple_spinner_item, arrivals);
        arriveaa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        arrivingprice.setAdapter(arriveaa);




        // Nothing is saved from onCreate. Booking starts only when this button is tapped.
        btnbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createAccountR();
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish removes this form from the back stack, so pressing back from the list
                // does not return to it.
                Intent intent = new Intent(Makeup_Order_Booking_Activity.this,Beautysalonlist.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Reads every input and, once the arrival spinners are past their prompts, shows a blocking
     * progress dialog and hands the values to SaveMenuInfo, which does the write.
     */
    private void createAccountR() {
        // The views are looked up again by id instead of being kept from onCreate. orderspinner2
        // to orderspinner4 are read only here.
        Customerimgurl = getIntent().getExtras().getString("Customerimgurl");
        Spinner dateSpinner = findViewById(R.id.txtdate);
        Spinner monthspinner = findViewById(R.id.Booking_ratingstxt);
        Spinner hourspinner = findViewById(R.id.textaboutspinner);
        Spinner minutespinner = findViewById(R.id.spinnerminute);
        Spinner orderspinner1 = findViewById(R.id.spinnerorder);
        Spinner orderspinner2 = findViewById(R.id.spinnerordertwo);
        Spinner orderspinner3 = findViewById(R.id.spinnerorderthree);
        Spinner orderspinner4 = findViewById(R.id.spinnerorderfour);
        EditText specialorder = findViewById(R.id.txtgap);
        EditText salonphone = findViewById(R.id.salonphone);
        Spinner arrivingprice = findViewById(R.id.customerspinner);
        String orderdetail1 = orderspinner1.getSelectedItem().toString();
        String orderdetail2 = orderspinner2.getSelectedItem().toString();
        String orderdetail3 = orderspinner3.getSelectedItem().toString();
        String orderdetail4 = orderspinner4.getSelectedItem().toString();
        String specialorderdetail = specialorder.getText().toString();
        DatabaseReference mDatabase;
        // Reads every child of the "User" node once and keeps the fullname of the child whose uid
        // matches the signed-in user.
        mDatabase =  FirebaseDatabase.getInstance().getReference("User");
        // The lookup is asynchronous. customernamex is set later, and the save below does not
        // wait for it.
        mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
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

        Customerimgurl = getIntent().getExtras().getString("Customerimgurl");
        // the account e-mail is "<phone>@<domain>"
        String[] emailparts = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail().split("@");
        String customerphone = emailparts[0];
        String emaildomain = emailparts[1];
        String salonphonenumber = salonphone.getText().toString();
        // Marks when the booking is made: dotted year, month and day, then era, "at", 24-hour time
        // and zone name, in the device's default zone and locale.
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss z");
        java.util.Date dateobj = new Date();
        String bookingdate = df.format(dateobj);
        String monthname = monthspinner.getSelectedItem().toString();
        String datename = dateSpinner.getSelectedItem().toString();
        String hourname = hourspinner.getSelectedItem().toString();
        String minutename = minutespinner.getSelectedItem().toString();
        String arrivingphotos = arrivingprice.getSelectedItem().toString();
        // the first entry of each of these spinners is its prompt, not a value
        if (monthspinner.getSelectedItemPosition() == 0 || dateSpinner.getSelectedItemPosition() == 0 || hourspinner.getSelectedItemPosition() == 0 || minutespinner.getSelectedItemPosition() == 0 || arrivingprice.getSelectedItemPosition() == 0) {
            // One toast covers all five checks, and returning here leaves the form filled with no
            // dialog shown.
            Toast.makeText(this, "Month, day, hour, minute and number are Required !!", Toast.LENGTH_LONG).show();
            return;
        }
        // Shown only after validation passes. It is dismissed in SaveMenuInfo's completion
        // callback on both success and failure.
        ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("please wait While adding your order info...");
        pd.setTitle("Order Booking");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // The arguments are matched by position, and most are plain Strings, so their order must
        // follow SaveMenuInfo's parameter list exactly. Note that the account e-mail goes into the
        // customername slot.
        SaveMenuInfo(orderdetail1,orderdetail2,orderdetail3,orderdetail4,specialorderdetail,
                FirebaseAuth.getInstance().getCurrentUser().getEmail(),customerphone,salonphonenumber,bookingdate,
                monthname, datename,hourname,minutename,arrivingphotos,Customerimgurl,pd);
    }

    /**
     * Builds a SalonOrder from the arguments and writes it under a new push key. The stored image
     * URL is read from the intent extra and the stored customer name is the account e-mail, not
     * the matching arguments.
     */
    private void SaveMenuInfo(String orderdetail1, String orderdetail2, String orderdetail3, String orderdetail4, String specialorderdetail, String customername, String customerphone, String salonphone, String bookingdate, String monthname, String datename, String hourname, String minutename, String arrivingphotos, String customerimgUrl,ProgressDialog pd) {
        String customerimgUrlx = getIntent().getExtras().getString("Customerimgurl");
        String customernamex = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        DatabaseReference mydatabasereference = FirebaseDatabase.getInstance().getReference("SalonOrder");
        // push() creates a new unique, time-ordered key without a server round trip, so each
        // booking becomes a separate child. The same key is stored as orderid so the record
        // carries its own id.
        final String PostKey = mydatabasereference.push().getKey();
        Log.e("PostKey", PostKey);
        SalonOrder orderobj = new SalonOrder();
        orderobj.setOrderid(PostKey);
        orderobj.setOrderdetail1(orderdetail1);
        orderobj.setOrderdetail2(orderdetail2);
        orderobj.setOrderdetail3(orderdetail3);
        orderobj.setOrderdetail4(orderdetail4);
        orderobj.setSpecialorder(specialorderdetail);
        orderobj.setCustomername(customernamex);
        orderobj.setCustomerphone(customerphone);
        orderobj.setSalonphone(salonphone);
        orderobj.setBookingdate(bookingdate);
        orderobj.setArrivalMonth(monthname);
        orderobj.setArrivalDatedate(datename);
        orderobj.setArrivalhour(hourname);
        orderobj.setArrivalminute(minutename);
        orderobj.setTotalarriving(arrivingphotos);
        orderobj.setCustomerimgUrl(customerimgUrlx);
        // setValue writes the whole object at that child. The listener fires once the database
        // accepts or rejects the write.
        mydatabasereference.child(PostKey).setValue(orderobj).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                pd.dismiss();
                if (task.isSuccessful()) {
                    Toast.makeText(Makeup_Order_Booking_Activity.this, "Post Uploaded Successfully", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Makeup_Order_Booking_Activity.this,Beautysalonlist.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(Makeup_Order_Booking_Activity.this, "Order Creating Failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Looks up the salon user's push token under "Users/<salonuid>". If it is not empty, it reads
     * the signed-in user's record for their fullname and posts a OneSignal notification headed
     * "Order" to that single player id. Success and failure responses are only logged.
     */
    private void sendLikePushNotification(String salonuid) {
        FirebaseDatabase.getInstance().getReference("Users").child(salonuid)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        final User user = dataSnapshot.getValue(User.class);
                        final String token = user.getPush_token();
                        // An empty token means no second read happens and no notification is
                        // posted.
                        if (!token.isEmpty()) {
                            FirebaseDatabase.getInstance().getReference("Users").child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                    .addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            User loguser = dataSnapshot.getValue(User.class);
                                            try {
                                                JSONObject notificationContent = new JSONObject();
                                                JSONObject headingcontent = new JSONObject();
                                                // OneSignal text fields are maps from language code
                                                // to text. "en" supplies the English heading here
                                                // and the body below.
                                                headingcontent.put("en", "Order");
                                                notificationContent.put("headings", headingcontent);
                                                JSONObject contentObject = new JSONObject();
                                                contentObject.put("en", loguser.getFullname() + "Sent an Order to your Salon");
                                                notificationContent.put("contents", contentObject);

                                                // include_player_ids targets specific devices. Here
                                                // the array holds one entry, the salon's token.
                                                JSONArray playerid = new JSONArray();
                                                playerid.put(token);
                                                notificationContent.put("include_player_ids", playerid);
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
                                                // A JSON error is printed and no notification is
                                                // posted.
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
     * Spinner values are read when the book button is tapped, so a selection change does nothing
     * here.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
