/*
 * Lets a signed-in customer book a salon appointment, which is stored as a SalonOrder in Firebase
 * Realtime Database. onCreate fills nine spinners from the fixed arrays and wires two buttons. The
 * book button runs createAccountR, which reads the form, rejects prompt entries in the date, time
 * and party-size spinners, and shows a progress dialog. It then passes every value to
 * SaveMenuInfo, whose completion listener dismisses the dialog and opens the salon list on
 * success. The cancel button scans Businessinfo for the account in the phone field and sets that
 * business's Whoactivated value from the yesnospinner selection. sendLikePushNotification sends a
 * OneSignal push to the token stored for ProfileID.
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

/**
 * Implements OnItemSelectedListener, but no spinner in this class is given the activity as its
 * listener; every spinner value is read once, when the book button is tapped.
 */
public class Salon_For_Service_Booking extends AppCompatActivity implements AdapterView.OnItemSelectedListener {



    private FirebaseAuth firebaseAuth;
    /**
     * Aliases this activity; mActivity is set to the same instance in onCreate.
     */
    final Context context = this;
    /**
     * Set asynchronously by the User read in createAccountR to the full name of the entry whose
     * uid matches the signed-in user; it stays null until that read returns.
     */
    private String  customernamex;
    /**
     * The salonphonex field is shadowed by a local of the same name in createAccountR. ProfileID
     * holds the launching Intent's extra of that name, and sendLikePushNotification takes its own
     * parameter with the same name.
     */
    private String salonphonex,ProfileID;
    private Activity mActivity;
    /**
     * Bound to Booking_pricetxt and prefilled with the cellphone extra; the cancel button appends
     * a mail domain to its text to form the account email it searches for.
     */
    private EditText bookingcellphone;
    /**
     * db and ref are assigned only when the cancel button is tapped; SaveMenuInfo uses its own
     * local ref instead.
     */
    private FirebaseDatabase db;
    private DatabaseReference ref;
    private DatabaseReference menuRef;



    /**
     * Month choices: a prompt at index 0, the 12 English month names at indexes 1–12, then 13
     * further entries at 13–25. The chosen text, not its index, is stored as arrivalMonth.
     */
    String[] Monthdata = {
            "ይምረጡ",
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
            "December",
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
            "ጳጉሜ"};
    /**
     * Service menu for the first order slot: index 0 is the slot label and indexes 1–36 are
     * services, and the other three arrays repeat the same services after their own label. Order
     * spinners are not validated, so an untouched slot saves its label text as the order detail.
     */
    String[] Ordermenusz1 = {
            "ትዕዛዝ 1",
            "Styling",
            "Shampoo and Jel",
            "ሻምፖ እና ጄል",
            "Men Grooming",
            "Men beard colouring",
            "የወንዶች ጸጉር ቅርጽ ማዉጣት",
            "የወንዶች የጺም ቅርጽ ማዉጣት",
            "የወንዶች ጺም ቀለም",
            "የወንዶች የፊት",
            "የወንዶች ጄል",
            "የወንዶች ቅንድብ",
            "ወይባ ጢስ",
            "Blowout",
            "Bobcut",
            "Braiding",
            "Colouring",
            "Waxing",
            "Extension",
            "Sauna Bath",
            "Albaso",
            "Treatment",
            "Combo",
            "Grooming",
            "Bridal",
            "Spa",
            "Manicure",
            "Massage",
            "Steam",
            "Morocco",
            "Makeup",
            "Pedicure",
            "Veilrental",
            "Eyebrow",
            "Eyelash",
            "Men Chest Waxing",
            "Men Foot Massage"};
    String[] Ordermenusz2 = {
            "ትዕዛዝ 2",
            "Styling",
            "Shampoo and Jel",
            "ሻምፖ እና ጄል",
            "Men Grooming",
            "Men beard colouring",
            "የወንዶች ጸጉር ቅርጽ ማዉጣት",
            "የወንዶች የጺም ቅርጽ ማዉጣት",
            "የወንዶች ጺም ቀለም",
            "የወንዶች የፊት",
            "የወንዶች ጄል",
            "የወንዶች ቅንድብ",
            "ወይባ ጢስ",
            "Blowout",
            "Bobcut",
            "Braiding",
            "Colouring",
            "Waxing",
            "Extension",
            "Sauna Bath",
            "Albaso",
            "Treatment",
            "Combo",
            "Grooming",
            "Bridal",
            "Spa",
            "Manicure",
            "Massage",
            "Steam",
            "Morocco",
            "Makeup",
            "Pedicure",
            "Veilrental",
            "Eyebrow",
            "Eyelash",
            "Men Chest Waxing",
            "Men Foot Massage"};
    String[] Ordermenusz3 = {
            "ትዕዛዝ 3",
            "Styling",
            "Shampoo and Jel",
            "ሻምፖ እና ጄል",
            "Men Grooming",
            "Men beard colouring",
            "የወንዶች ጸጉር ቅርጽ ማዉጣት",
            "የወንዶች የጺም ቅርጽ ማዉጣት",
            "የወንዶች ጺም ቀለም",
            "የወንዶች የፊት",
            "የወንዶች ጄል",
            "የወንዶች ቅንድብ",
            "ወይባ ጢስ",
            "Blowout",
            "Bobcut",
            "Braiding",
            "Colouring",
            "Waxing",
            "Extension",
            "Sauna Bath",
            "Albaso",
            "Treatment",
            "Combo",
            "Grooming",
            "Bridal",
            "Spa",
            "Manicure",
            "Massage",
            "Steam",
            "Morocco",
            "Makeup",
            "Pedicure",
            "Veilrental",
            "Eyebrow",
            "Eyelash",
            "Men Chest Waxing",
            "Men Foot Massage"};
    String[] Ordermenusz4 = {
            "ትዕዛዝ 4",
            "Styling",
            "Shampoo and Jel",
            "ሻምፖ እና ጄል",
            "Men Grooming",
            "Men beard colouring",
            "የወንዶች ጸጉር ቅርጽ ማዉጣት",
            "የወንዶች የጺም ቅርጽ ማዉጣት",
            "የወንዶች ጺም ቀለም",
            "የወንዶች የፊት",
            "የወንዶች ጄል",
            "የወንዶች ቅንድብ",
            "ወይባ ጢስ",
            "Blowout",
            "Bobcut",
            "Braiding",
            "Colouring",
            "Waxing",
            "Extension",
            "Sauna Bath",
            "Albaso",
            "Treatment",
            "Combo",
            "Grooming",
            "Bridal",
            "Spa",
            "Manicure",
            "Massage",
            "Steam",
            "Morocco",
            "Makeup",
            "Pedicure",
            "Veilrental",
            "Eyebrow",
            "Eyelash",
            "Men Chest Waxing",
            "Men Foot Massage"};
    /**
     * Day of month, a prompt and then 1–31. The day is not checked against the month, so February
     * with 31 is accepted.
     */
    String[] Datedata = {
            "ይምረጡ",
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
            "31"};
    /**
     * Hour of arrival, a prompt and then 1–24, stored as the chosen string.
     */
    String[] hourdata = {
            "ይምረጡ",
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
            "24"};
    /**
     * Minutes in steps of 5 from 0 to 60 after the prompt, 13 values in all, so 60 is offered
     * alongside the next hour.
     */
    String[] minutesdata = {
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
            "60"};
    /**
     * Party size, a prompt and then 1–24, stored as totalarriving.
     */
    String[] arrivals = {
            "ስንት ሁነው ይመጣሉ?",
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
            "24"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity=Salon_For_Service_Booking.this;
        setContentView(R.layout.for_service_booking);
        Spinner txtdate= findViewById(R.id.txtdate);
        Spinner Booking_ratingstxt= findViewById(R.id.Booking_ratingstxt);
        Spinner textaboutspinner= findViewById(R.id.textaboutspinner);
        Spinner spinnerminute= findViewById(R.id.spinnerminute);

        Spinner spinnerorder= findViewById(R.id.spinnerorder);
        Spinner spinnerordertwo= findViewById(R.id.spinnerordertwo);
        Spinner spinnerorderthree= findViewById(R.id.spinnerorderthree);
        Spinner spinnerorderfour= findViewById(R.id.spinnerorderfour);
        Spinner customerspinner= findViewById(R.id.customerspinner);


        Button bookbtn= findViewById(R.id.bookbtn);
        Button cancelorderbtn= findViewById(R.id.cancelorderbtn);
        // getExtras() returns null when the launching Intent carries no extras, so this screen
        // must be started with an Intent holding ProfileID and cellphone or onCreate throws here.
        ProfileID=getIntent().getExtras().getString("ProfileID");
        bookingcellphone = findViewById(R.id.Booking_pricetxt);
        // The cellphone extra prefills the phone field, which the cancel button later reads as the
        // account to look up.
        bookingcellphone.setText(getIntent().getExtras().getString("cellphone"));
        // month spinner
        ArrayAdapter<String> MonthAdptr= new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,Monthdata);
        // dropdown layout style- list view with radio button
        MonthAdptr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Each spinner gets an ArrayAdapter over one fixed array, so array order is the position
        // order that createAccountR compares against 0.
        Booking_ratingstxt.setAdapter(MonthAdptr);
        //date spinner
        ArrayAdapter<String> DateAdptr= new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,Datedata);
        // dropdown layout style- list view with radio button
        DateAdptr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        txtdate.setAdapter(DateAdptr);
        //hour spinner
        ArrayAdapter<String> HourAdptr= new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,hourdata);
        // dropdown layout style- list view with radio button
        HourAdptr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        textaboutspinner.setAdapter(HourAdptr);
        //minutes spinner
        ArrayAdapter<String> minuteAdptr= new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,minutesdata);
        // dropdown layout style- list view with radio button
        minuteAdptr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerminute.setAdapter(minuteAdptr);

        // Orders here
        ArrayAdapter<String> Ordermenusz1Adptr= new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,Ordermenusz1);
        // dropdown layout style- list view with radio button
        Ordermenusz1Adptr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerorder.setAdapter(Ordermenusz1Adptr);
        ArrayAdapter<String> Ordermenusz2Adptr= new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,Ordermenusz2);
        // dropdown layout style- list view with radio button
        Ordermenusz2Adptr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerordertwo.setAdapter(Ordermenusz2Adptr);
        ArrayAdapter<String> Ordermenusz3Adptr= new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,Ordermenusz3);
        // dropdown layout style- list view with radio button
        Ordermenusz3Adptr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerorderthree.setAdapter(Ordermenusz3Adptr);
        ArrayAdapter<String> Ordermenusz4Adptr= new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,Ordermenusz4);
        // dropdown layout style- list view with radio button
        Ordermenusz4Adptr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         spinnerorderfour.setAdapter(Ordermenusz4Adptr);
         // arrivals adapter
        ArrayAdapter<String> arrivalsAdptr= new ArrayAdapter<String>(this,
                 android.R.layout.simple_spinner_item,arrivals);
        // dropdown layout style- list view with radio button
        arrivalsAdptr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        customerspinner.setAdapter(arrivalsAdptr);


        // All booking work runs in createAccountR, so validation happens after the tap rather than
        // as spinner values change.
        bookbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                createAccountR();


            }
        });// onclick

        cancelorderbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Reassigns the db and ref fields on every tap; the listener below writes through
                // this ref.
                db= FirebaseDatabase.getInstance();
                ref = db.getReference("Businessinfo");
                bookingcellphone = findViewById(R.id.Booking_pricetxt);

                Spinner activeacountspinner= findViewById(R.id.yesnospinner);
                String usercellphoneemail=bookingcellphone.getText().toString()+"@mail.example";
                // find the business whose entries contain this account and record who activated it
                ref.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Scans two levels: each child of Businessinfo is one business node, and
                        // each grandchild value is compared as text, so a match anywhere inside a
                        // business selects that whole business.
                        for (DataSnapshot areaSnapshot: dataSnapshot.getChildren()) {
                            for (DataSnapshot sithuSnapshot : areaSnapshot.getChildren()) {
                                String key = Objects.requireNonNull(sithuSnapshot.getValue()).toString();
                                if (key.contentEquals(usercellphoneemail)) {

                                    // Each match writes and starts MainActivity, so an account
                                    // found in two business nodes updates both and starts
                                    // MainActivity twice. No match leaves the screen unchanged and
                                    // shows no message.
                                    ref.child(Objects.requireNonNull(areaSnapshot.getKey())).child("Whoactivated")
                                            .setValue(activeacountspinner.getSelectedItem().toString());
                                    Intent mainPage =new Intent(Salon_For_Service_Booking.this, MainActivity.class);
                                    startActivity(mainPage);
                                }

                            }}}

                    // A failed read is ignored: no message is shown and nothing is written.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });




            }//onclick
        });//onclicklistener
            }

    /**
     * Gathers the booking form, validates it and starts the save. The spinners and fields are
     * looked up again by id rather than kept from onCreate.
     */
    private void createAccountR() {
            Spinner spinnerdate =  findViewById(R.id.txtdate);
            Spinner spinnermonth =  findViewById(R.id.Booking_ratingstxt);
            Spinner spinnerhour =  findViewById(R.id.textaboutspinner);
            Spinner spinnerminute =  findViewById(R.id.spinnerminute);
            Spinner spinnerarrivals=findViewById(R.id.customerspinner);

        Spinner spinnerorder= findViewById(R.id.spinnerorder);
        Spinner spinnerordertwo= findViewById(R.id.spinnerordertwo);
        Spinner spinnerorderthree= findViewById(R.id.spinnerorderthree);
        Spinner spinnerorderfour= findViewById(R.id.spinnerorderfour);


            EditText salonphone= findViewById(R.id.salonphone);
            EditText gap= findViewById(R.id.txtgap);


            // The order slots and the free-text field txtgap are read without checks, so an empty
            // txtgap saves an empty special order.
            String Ordermenuszcontent1=spinnerorder.getSelectedItem().toString();
            String Ordermenuszcontent2= spinnerordertwo.getSelectedItem().toString();
            String Ordermenuszcontent3=spinnerorderthree.getSelectedItem().toString();
            String Ordermenuszcontent4=spinnerorderfour.getSelectedItem().toString();
            String specialordercontent= gap.getText().toString();
        FirebaseDatabase database=FirebaseDatabase.getInstance();
        DatabaseReference userRef = database.getReference("User");
        // Runs in the background while the rest of this method continues at once. customernamex is
        // set only when the whole User list arrives and one entry's uid equals the signed-in uid.
        userRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    for (DataSnapshot data : snapshot.getChildren()) {
                        User user = data.getValue(User.class);
                        // Every User entry read here needs a non-null uid, and a signed-in user is
                        // required or requireNonNull throws.
                        if (user.getUid().equals(Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getUid())){
                            customernamex=user.getFullname();
                        }
                    }

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });


            String emailaccountcustomer = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail();//firebase form email
            String[] parts = emailaccountcustomer.split("@");
            String customerphonex= parts[0]; // customer phone
            String emailaccount=parts[1]; //email account

            String salonphonex= salonphone.getText().toString();
        // Stored as the booking time: year.month.day, era, the literal at, 24-hour time and zone
        // name, using the device's default locale and time zone.
        String timestamp = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss z").format(new Date());
            String spinnermonthcontent= spinnermonth.getSelectedItem().toString();
            String spinnerdatecontent=spinnerdate.getSelectedItem().toString() ;
            String spinnerhourcontent=spinnerhour.getSelectedItem().toString();
            String spinnerminutecontent=spinnerminute.getSelectedItem().toString();
            String arrivalcontent=spinnerarrivals.getSelectedItem().toString();
            // the first entry of each of these spinners is its prompt, not a value
            if (spinnermonth.getSelectedItemPosition() == 0 || spinnerdate.getSelectedItemPosition() == 0 || spinnerhour.getSelectedItemPosition() == 0 || spinnerminute.getSelectedItemPosition() == 0 || spinnerarrivals.getSelectedItemPosition() == 0) {
                // Returning before the dialog is shown keeps the form editable. The four order
                // slots are not part of this check.
                Toast.makeText(this, "Month, day, hour, minute and number are Required !!", Toast.LENGTH_LONG).show();
                return;
            }

            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("please wait While adding your order info...Please call for service confirmation|ቀጠሮ ማስያዞትን ለማረጋገጥ ይደዉሉ");
            progressDialog.setTitle("Order Booking, Please call for service confirmation(ቀጠሮ ማስያዞትን ለማረጋገጥ ይደዉሉ)");
            // Touches outside cannot dismiss it; only the write's completion listener in
            // SaveMenuInfo does.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();


        // Arguments are positional: four order slots, special order, email, customer phone, salon
        // phone, booking time, month, day, hour, minute and party size, then the dialog that
        // SaveMenuInfo dismisses.
        SaveMenuInfo(
                Ordermenuszcontent1
                ,Ordermenuszcontent2
                ,Ordermenuszcontent3
                ,Ordermenuszcontent4
                ,specialordercontent
                ,FirebaseAuth.getInstance().getCurrentUser().getEmail(),
                customerphonex,salonphonex,
              timestamp,
                spinnermonthcontent,// month
                spinnerdatecontent,//date
                spinnerhourcontent,//hour
                spinnerminutecontent,//minute
                arrivalcontent,//totalarriving
                progressDialog);
        }

    /**
     * Maps each argument onto one SalonOrder and writes it as a single value, so the record
     * appears whole or not at all; the dialog passed in must already be showing.
     */
    private void SaveMenuInfo(String Ordermenuszcontent1, String Ordermenuszcontent2, String Ordermenuszcontent3, String Ordermenuszcontent4, String specialordercontent, String customeremail, String customernumber, String salonphonetxt, String orderdate, String arrivalmonthtxt, String arrivaldatetxt, String arrivalhourtxt, String arrivalminutetxt, String arrivals, ProgressDialog progressDialog) {
        String email=FirebaseAuth.getInstance().getCurrentUser().getEmail();
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference ref = database.getReference("SalonOrder");
        // push().getKey() generates a unique, time-ordered key on the client without contacting
        // the server. The same key is used as the child path and as orderid, so a record can
        // locate its own node.
        String question_id = ref.push().getKey();
        Log.e("PostKey",question_id);

        SalonOrder salonOrder=new SalonOrder();
        salonOrder.setOrderid(question_id);
        salonOrder.setOrderdetail1(Ordermenuszcontent1);
        salonOrder.setOrderdetail2(Ordermenuszcontent2);
        salonOrder.setOrderdetail3(Ordermenuszcontent3);
        salonOrder.setOrderdetail4(Ordermenuszcontent4);
        salonOrder.setSpecialorder(specialordercontent);
        // customername receives the signed-in user's email, read again here, not a display name.
        salonOrder.setCustomername(email);
        salonOrder.setCustomerphone(customernumber);
        salonOrder.setSalonphone(salonphonetxt);
        salonOrder.setBookingdate(orderdate);
        salonOrder.setArrivalMonth(arrivalmonthtxt);
        salonOrder.setArrivalDatedate(arrivaldatetxt);
        salonOrder.setArrivalhour(arrivalhourtxt);
        salonOrder.setArrivalminute(arrivalminutetxt);
        salonOrder.setTotalarriving(arrivals);
        // setValue replaces anything already at SalonOrder/<key>, and the listener runs once, on
        // success or failure.
        ref.child(question_id).setValue(salonOrder).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // Dismissed first on both outcomes, so the dialog does not outlive the request.
                progressDialog.dismiss();
                if (task.isSuccessful()) {
                    Toast.makeText(Salon_For_Service_Booking.this, "Post Uploaded Successfully", Toast.LENGTH_SHORT).show();
                    Intent callpage = new Intent(Salon_For_Service_Booking.this, Beautysalonlist.class);
                   startActivity(callpage);
                    // finish() removes this form from the back stack, so Back from the salon list
                    // does not reopen a submitted booking.
                    finish();
                } else {
                    // On failure the form stays open with its values, so the user can tap book
                    // again.
                    Toast.makeText(Salon_For_Service_Booking.this, "Order Creating Failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Makes two chained reads under Users: the first fetches the push token of the ProfileID user,
     * and the second fetches the signed-in user's full name for the message text. The push is sent
     * only from inside the second read.
     */
    private void sendLikePushNotification(String ProfileID) {

        FirebaseDatabase.getInstance().getReference("Users").child(ProfileID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                User user = snapshot.getValue(User.class);

                String notificationID = user.getPush_token();

                // An empty token means no recipient device, so nothing is sent; the token must
                // still be non-null or isEmpty throws.
                if (!notificationID.isEmpty()){
                    FirebaseDatabase.getInstance().getReference("Users")
                            .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    User user = snapshot.getValue(User.class);

                                    try{
                                        // Builds the OneSignal payload: an English heading and
                                        // body, plus include_player_ids holding the single
                                        // recipient token.
                                        JSONObject notificationContent = new JSONObject();

                                        JSONObject headings = new JSONObject();
                                        headings.put("en", "Order");
                                        notificationContent.put("headings", headings);

                                        JSONObject contents = new JSONObject();
                                        contents.put("en", user.getFullname() +"Sent an Order to your Salon");
                                        notificationContent.put("contents", contents);

                                        JSONArray playerIds = new JSONArray();
                                        playerIds.put(notificationID);
                                        notificationContent.put("include_player_ids", playerIds);

                                        //Sending Notification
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

                                    }catch (JSONException e){
                                        // A JSON error is only printed, and no notification is
                                        // sent.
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

}//end class
