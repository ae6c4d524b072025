/*
 * Collects a customer's booking choices from spinners and two text fields, checks that month, day,
 * hour, minute and head count are chosen, then saves one SalonOrder record under a fresh push key
 * in the realtime database. onCreate fills six spinners from the string arrays and wires the book
 * and cancel buttons. The book button runs createAccountR, which reads every input, splits the
 * signed-in email, validates, shows a progress dialog and passes everything to SaveMenuInfo.
 * SaveMenuInfo writes the record and, on success, opens Beautysalonlist and finishes; cancel does
 * the same without saving. The launching intent must carry a "Customerimgurl" extra, which is read
 * several times.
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

public class Veil_Booking_By_Customers_Activity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

final Context context = this;
private Activity mActivity;
private FirebaseAuth firebaseAuth;
/**
 * customernamex is filled asynchronously by the User lookup in createAccountR, some time after
 * that method has already returned.
 */
private String customernamex, salonphonex;
private DatabaseReference menuRef;
private String Customerimgurl;
/**
 * After the prompt entry the array holds thirteen Amharic month names followed by January to
 * December, so positions 14 to 25 are the English names; the chosen text, not its position, is
 * stored in the order.
 */
String[] Monthdata = {"ወር ይምረጡ", "መስከረም",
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
"ነሐሴ", "ጳጉሜ","January","February","March",
        "April","May","June",
        "July","August","September","October",
        "November","December"};
/**
 * Entries after the heading are saved verbatim as orderdetail1, including the bilingual ones whose
 * two parts are joined by '|'.
 */
String[] Ordermenusz1 = {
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
"የቀለበት|Engagement"};

/**
 * Day choices 1 to 31 as text, offered the same way whichever month is picked.
 */
String[] Datedata = {"ቀኑ መቸ ነዉ?", "1",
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
"31"};
/**
 * Hours run 1 to 24, so midnight is 24 rather than 0; the trailing comma adds no extra entry.
 */
String[] hourdata = {"ሰዓት ይምረጡ", "1",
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
"24",};
/**
 * Minutes 0 to 60 in steps of 5, thirteen values after the prompt.
 */
String[] minutesdata = {"ደቂቃ ይምረጡ", "0",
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
"60",};
/**
 * Head count 1 to 24, stored as the order's totalarriving text.
 */
String[] arrivals = {"ስንት ቦታ ነዉ?","1",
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
"24",};

@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = this;

        setContentView(R.layout.makeup_order_booking_activity);

    Spinner dateSpinner = findViewById(R.id.txtdate);
    Spinner monthSpinner = findViewById(R.id.Booking_ratingstxt);
    Spinner hourSpinner = findViewById(R.id.textaboutspinner);
    Spinner minuteSpinner = findViewById(R.id.spinnerminute);
    Spinner orderSpinner1 = findViewById(R.id.spinnerorder);
    Spinner arrivalsSpinner = findViewById(R.id.customerspinner);
    Button btnSingUp = findViewById(R.id.bookbtn);
    Button btncancelbtn = findViewById(R.id.cancelorderbtn);

        // getExtras() returns null when the intent carries no extras, so starting this screen
        // without them throws here.
        Customerimgurl = getIntent().getExtras().getString("Customerimgurl");
        ArrayAdapter<String> monthadapter = new ArrayAdapter<String>(
        Veil_Booking_By_Customers_Activity.this, android.R.layout.simple_spinner_item, Monthdata);
        monthadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(monthadapter);
        ArrayAdapter<String> dateadapter = new ArrayAdapter<String>(
        Veil_Booking_By_Customers_Activity.this,android.R.layout.simple_spinner_item, Datedata);
        dateadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dateSpinner.setAdapter(dateadapter);
        ArrayAdapter<String> houradapter = new ArrayAdapter<String>(
        Veil_Booking_By_Customers_Activity.this,android.R.layout.simple_spinner_item, hourdata);
        houradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        hourSpinner.setAdapter(houradapter);
        ArrayAdapter<String> minuteadapter = new ArrayAdapter<String>(
        Veil_Booking_By_Customers_Activity.this,android.R.layout.simple_spinner_item, minutesdata);
        minuteadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        minuteSpinner.setAdapter(minuteadapter);
        ArrayAdapter<String> orderadapter = new ArrayAdapter<String>(
        Veil_Booking_By_Customers_Activity.this,android.R.layout.simple_spinner_item, Ordermenusz1);
        orderadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        orderSpinner1.setAdapter(orderadapter);
        ArrayAdapter<String> arrivalsadapter = new ArrayAdapter<String>(
        Veil_Booking_By_Customers_Activity.this,android.R.layout.simple_spinner_item, arrivals);
        arrivalsadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        arrivalsSpinner.setAdapter(arrivalsadapter);

        // Booking runs validation and the save; the dialog it shows is closed only by the save's
        // completion callback.
        btnSingUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createAccountR();


                }

        });

        // Cancel returns to Beautysalonlist and finishes this screen, discarding every selection
        // without writing anything.
        btncancelbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(Veil_Booking_By_Customers_Activity.this,Beautysalonlist.class);
                    startActivity(intent);
                    finish();
                }

        });
}

/**
 * Looks every view up again by id and reads its current value on each tap, so the saved values are
 * exactly those shown at the moment of booking.
 */
private void createAccountR() {
        Customerimgurl = getIntent().getExtras().getString("Customerimgurl");
        Spinner dateSpinner = findViewById(R.id.txtdate);
        Spinner monthSpinner = findViewById(R.id.Booking_ratingstxt);
        Spinner hourSpinner = findViewById(R.id.textaboutspinner);
        Spinner minuteSpinner = findViewById(R.id.spinnerminute);
        Spinner orderSpinner1 = findViewById(R.id.spinnerorder);
        Spinner orderSpinner2 = findViewById(R.id.spinnerordertwo);
        Spinner orderSpinner3 = findViewById(R.id.spinnerorderthree);
        Spinner orderSpinner4 = findViewById(R.id.spinnerorderfour);
        EditText editspecialorder = findViewById(R.id.txtgap);
        EditText salonphone = findViewById(R.id.salonphone);
        Spinner arrivalsSpinner = findViewById(R.id.customerspinner);

        String orderdetail1 = orderSpinner1.getSelectedItem().toString();
        String orderdetail2 = orderSpinner2.getSelectedItem().toString();
        String orderdetail3 = orderSpinner3.getSelectedItem().toString();
        String orderdetail4 = orderSpinner4.getSelectedItem().toString();
        String specialordertxt = editspecialorder.getText().toString();

        // The read is asynchronous: the method continues at once, and only later does the callback
        // scan every child of User for the entry whose uid matches the signed-in user; the values
        // passed to SaveMenuInfo below do not include that name.
        FirebaseDatabase.getInstance().getReference("User")
        .addListenerForSingleValueEvent(new ValueEventListener() {
@Override
public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
        for (DataSnapshot snap : snapshot.getChildren()) {
        User user = snap.getValue(User.class);
        if (user.getUid().equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
        customernamex = user.getFullname();
        }

        }
        }
        }

@Override
public void onCancelled(DatabaseError error) {
        }
        });

        Customerimgurl = getIntent().getExtras().getString("Customerimgurl");

        String email = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail();
        String[] separated = email.split("@");
        String stringone = separated[0]; // this will contain customer phone
        String stringtwo = separated[1]; //this will contain the email domain


        String salonphonetxt = salonphone.getText().toString();
        // Stamps the booking time in the device's default time zone and locale: year, month, day,
        // era, the literal word at, 24-hour time and zone name.
        String bookingdate = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss z").format(new Date());
        String arrivalmonth = monthSpinner.getSelectedItem().toString();
        String arrivaldate = dateSpinner.getSelectedItem().toString();
        String arrivalhour = hourSpinner.getSelectedItem().toString();
        String arrivalminute = minuteSpinner.getSelectedItem().toString();
        String totalarriving = arrivalsSpinner.getSelectedItem().toString();
        // the first entry of each of these spinners is its prompt, not a value
        if (monthSpinner.getSelectedItemPosition() == 0 || dateSpinner.getSelectedItemPosition() == 0 || hourSpinner.getSelectedItemPosition() == 0 || minuteSpinner.getSelectedItemPosition() == 0 || arrivalsSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Month, day, hour, minute and number are Required !!", Toast.LENGTH_LONG).show();
            return;
        }

        // The dialog cannot be closed by touching outside; SaveMenuInfo's completion callback
        // dismisses it on both success and failure.
        ProgressDialog pd=new ProgressDialog(Veil_Booking_By_Customers_Activity.this);
        pd.setMessage("please wait While adding your order info...");
        pd.setTitle("Order Booking");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // The full signed-in email goes in as customername and the part before '@' as stringone,
        // the customer's phone.
        SaveMenuInfo(orderdetail1,orderdetail2,orderdetail3,orderdetail4,specialordertxt,FirebaseAuth.getInstance().getCurrentUser().getEmail(),stringone,salonphonetxt,bookingdate,arrivalmonth,arrivaldate,arrivalhour,arrivalminute,totalarriving,Customerimgurl,pd);

        }


/**
 * Builds one SalonOrder and writes it; it re-reads the image extra and the email itself, so the
 * customername and Customerimgurl parameters do not reach the record.
 */
private void SaveMenuInfo(String orderdetail1, String orderdetail2, String orderdetail3, String orderdetail4, String specialordertxt, String customername, String stringone,  String salonphonetxt,String bookingdate,String arrivalmonth,String arrivaldate,String arrivalhour, String arrivalminute,String totalarriving,String Customerimgurl,ProgressDialog progressDialog) {
        String customerImg = getIntent().getExtras().getString("Customerimgurl");
        String customerPhone = FirebaseAuth.getInstance().getCurrentUser().getEmail();

        DatabaseReference databaseReference=FirebaseDatabase.getInstance().getReference("SalonOrder");
        // push() creates a client-generated, time-ordered unique key without a server round trip;
        // the same key is stored as orderid and used as the child name, so each record carries its
        // own path key.
        String orderkeyid=databaseReference.push().getKey();
        Log.e("PostKey",orderkeyid);

        SalonOrder salonOrder=new SalonOrder();
        salonOrder.setOrderid(orderkeyid);
        salonOrder.setOrderdetail1(orderdetail1);
        salonOrder.setOrderdetail2(orderdetail2);
        salonOrder.setOrderdetail3(orderdetail3);
        salonOrder.setOrderdetail4(orderdetail4);
        salonOrder.setSpecialorder(specialordertxt);
        // customername receives the full login email, and customerphone the part before '@'.
        salonOrder.setCustomername(customerPhone);
        salonOrder.setCustomerphone(stringone);
        // Veil_My_Orders_List shows an order only to the account whose login email equals this
        // text plus "@mail.example", so the typed number must match that account exactly.
        salonOrder.setSalonphone(salonphonetxt);
        salonOrder.setBookingdate(bookingdate);
        salonOrder.setArrivalMonth(arrivalmonth);
        salonOrder.setArrivalDatedate(arrivaldate);
        salonOrder.setArrivalhour(arrivalhour);
        salonOrder.setArrivalminute(arrivalminute);
        salonOrder.setTotalarriving(totalarriving);
        salonOrder.setCustomerimgUrl(customerImg);


        // setValue replaces whatever is at SalonOrder/<key> with the object's bean properties; the
        // listener runs on the main thread once the write succeeds or fails.
        databaseReference.child(orderkeyid).setValue(salonOrder).addOnCompleteListener(new OnCompleteListener<Void>() {
@Override
public void onComplete(Task<Void> task) {
    progressDialog.dismiss();
        // Success leaves for Beautysalonlist; failure keeps the screen and its selections so the
        // user can tap book again.
        if(task.isSuccessful()){
        Toast.makeText(Veil_Booking_By_Customers_Activity.this, "Post Uploaded Successfully", Toast.LENGTH_SHORT).show();

            Intent intent=new Intent(Veil_Booking_By_Customers_Activity.this,Beautysalonlist.class);
            startActivity(intent);
            finish();
        }else{
        Toast.makeText(Veil_Booking_By_Customers_Activity.this, "Order Creating Failed", Toast.LENGTH_SHORT).show();

        }

        }
        });

        }

/**
 * No spinner in this class is given this listener; selections are read directly in createAccountR
 * instead.
 */
@Override
public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        }

@Override
public void onNothingSelected(AdapterView<?> parent) {

        }

/**
 * Reads Users/<post_id> and, if that user's push token is non-empty, reads the signed-in user's
 * record to put their full name into an English-only OneSignal notification; the reads are nested
 * so the token is known before the payload is built.
 */
private void sendLikePushNotification(String post_id){
        FirebaseDatabase.getInstance().getReference("Users").child(post_id).addListenerForSingleValueEvent(new ValueEventListener() {
@Override
public void onDataChange(DataSnapshot snapshot) {
        User user=snapshot.getValue(User.class);
        String token=user.getPush_token();
        if(!token.isEmpty()){
        FirebaseDatabase.getInstance().getReference("Users").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
@Override
public void onDataChange(DataSnapshot snapshot) {
        User userme=snapshot.getValue(User.class);
        try {
        JSONObject jsonObject=new JSONObject();
        JSONObject jsonObjecthead=new JSONObject();
        jsonObjecthead.put("en","Order");
        jsonObject.put("headings",jsonObjecthead);

        JSONObject contents=new JSONObject();
        contents.put("en",userme.getFullname()+"Sent an Order to your Salon");
        jsonObject.put("contents",contents);



        JSONArray jsonArray=new JSONArray();
        jsonArray.put(token);
        // include_player_ids limits delivery to the listed OneSignal player ids, here only the one
        // stored token.
        jsonObject.put("include_player_ids",jsonArray);


        // Success and failure responses are only logged under "SENT PUSH"; nothing is retried or
        // shown to the user.
        OneSignal.postNotification(jsonObject, new OneSignal.PostNotificationResponseHandler() {
@Override
public void onSuccess(JSONObject response) {
        Log.d("SENT PUSH",response.toString());
        }

@Override
public void onFailure(JSONObject response) {
        Log.d("SENT PUSH",response.toString());
        }
        });

        }catch (JSONException e){
        e.printStackTrace();
        }
        }

@Override
public void onCancelled(DatabaseError error) {

        }
        });
        }
        }

@Override
public void onCancelled(DatabaseError error) {

        }
        });
        }
}
