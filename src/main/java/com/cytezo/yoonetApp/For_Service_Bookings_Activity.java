/*
 * Presents a salon booking form whose nine spinners are filled from the string arrays held in
 * fields, with a free-text box prefilled from the launching intent. Pressing book runs
 * createAccountR, which reads every widget and rejects the press while any of five arrival
 * spinners still shows its first entry. It then calls SaveMenuInfo, which pushes one SalonOrder
 * under the SalonOrder node and returns to Beautysalonlist on success; cancel returns to the same
 * list without writing. A signed-in Firebase user with an email is required, because the customer
 * fields are derived from that email. sendLikePushNotification reads two Users records and posts a
 * OneSignal notification to one player id.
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
 * Booking form for a salon order. Spinners collect the arrival time and up to four services, and
 * each press of book, once the arrival time and count are chosen, writes one SalonOrder node.
 */
public class For_Service_Bookings_Activity extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener {
    final Context context = this;
    private FirebaseAuth firebaseAuth;

    /**
     * Set to this activity in onCreate; it refers to the same object as context.
     */
    private Activity mActivity;
    /**
     * Holds 26 entries: a prompt at index 0, thirteen entries in Ethiopic script, then the twelve
     * English month names, so a selected position does not map to one calendar month number; the
     * stored value is the entry's text, not its position.
     */
    String Monthdata[] = {"ይምረጡ", "መስከረም", "ጥቅምት", "ህዳር", "ታህሳሥ", "ጥር", "የካቲት", "መጋቢት", "ሚያዚያ", "ግምቦት", "ሰኔ", "ሐምሌ", "ነሐሴ", "ጳጉሜ", "January", "February", "March",
            "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    /**
     * The four order arrays share the same 36 service entries and differ only in their first
     * entry, which labels the slot; each order spinner stores the chosen entry's text.
     */
    String Ordermenusz1[] = {"ትዕዛዝ 1", "Styling", "Shampoo and Jel", "ሻምፖ እና ጄል", "Men Grooming", "Men beard colouring",  "የወንዶች ጸጉር ቅርጽ ማዉጣት",  "የወንዶች የጺም ቅርጽ ማዉጣት", "የወንዶች ጺም ቀለም", "የወንዶች የፊት", "የወንዶች ጄል", "የወንዶች ቅንድብ",  "ወይባ ጢስ", "Blowout", "Bobcut", "Braiding", "Colouring", "Waxing", "Extension", "Sauna Bath",
            "Albaso" , "Treatment", "Combo","Grooming","Bridal","Spa","Manicure","Massage","Steam","Morocco","Makeup","Pedicure","Veilrental","Eyebrow","Eyelash","Men Chest Waxing", "Men Foot Massage"};
    String Ordermenusz2[] = {"ትዕዛዝ 2", "Styling", "Shampoo and Jel", "ሻምፖ እና ጄል", "Men Grooming", "Men beard colouring",  "የወንዶች ጸጉር ቅርጽ ማዉጣት",  "የወንዶች የጺም ቅርጽ ማዉጣት", "የወንዶች ጺም ቀለም", "የወንዶች የፊት", "የወንዶች ጄል", "የወንዶች ቅንድብ", "ወይባ ጢስ", "Blowout", "Bobcut", "Braiding", "Colouring", "Waxing", "Extension", "Sauna Bath",
            "Albaso" , "Treatment", "Combo","Grooming","Bridal","Spa","Manicure","Massage","Steam","Morocco","Makeup","Pedicure","Veilrental","Eyebrow","Eyelash","Men Chest Waxing", "Men Foot Massage"};
    String Ordermenusz3[] = {"ትዕዛዝ 3", "Styling", "Shampoo and Jel", "ሻምፖ እና ጄል", "Men Grooming", "Men beard colouring",  "የወንዶች ጸጉር ቅርጽ ማዉጣት",  "የወንዶች የጺም ቅርጽ ማዉጣት", "የወንዶች ጺም ቀለም", "የወንዶች የፊት", "የወንዶች ጄል", "የወንዶች ቅንድብ", "ወይባ ጢስ", "Blowout", "Bobcut", "Braiding", "Colouring", "Waxing", "Extension", "Sauna Bath",
            "Albaso" , "Treatment", "Combo","Grooming","Bridal","Spa","Manicure","Massage","Steam","Morocco","Makeup","Pedicure","Veilrental","Eyebrow","Eyelash","Men Chest Waxing", "Men Foot Massage"};
    String Ordermenusz4[] = {"ትዕዛዝ 4", "Styling", "Shampoo and Jel", "ሻምፖ እና ጄል", "Men Grooming", "Men beard colouring",  "የወንዶች ጸጉር ቅርጽ ማዉጣት",  "የወንዶች የጺም ቅርጽ ማዉጣት", "የወንዶች ጺም ቀለም", "የወንዶች የፊት", "የወንዶች ጄል", "የወንዶች ቅንድብ", "ወይባ ጢስ", "Blowout", "Bobcut", "Braiding", "Colouring", "Waxing", "Extension", "Sauna Bath",
            "Albaso" , "Treatment", "Combo","Grooming","Bridal","Spa","Manicure","Massage","Steam","Morocco","Makeup","Pedicure","Veilrental","Eyebrow","Eyelash","Men Chest Waxing", "Men Foot Massage"};

    /**
     * Days run 1 to 31 for every month; no check ties the chosen day to the chosen month.
     */
    String Datedata[] = {"ይምረጡ", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
            "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
            "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"};
    /**
     * Hours run from 1 to 24 after the prompt entry at index 0.
     */
    String hourdata[] = {"ይምረጡ", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
            "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
            "21", "22", "23", "24"};
    /**
     * Minutes run from 0 to 60 in steps of five after the prompt entry.
     */
    String minutesdata[] = {"ደቂቃ ይምረጡ", "0", "5", "10", "15", "20", "25", "30", "35", "40", "45",
            "50", "55", "60"};
    /**
     * The count of people arriving, 1 to 24, stored as its text in totalarriving.
     */
    String arrivals[] = {"ስንት ሁነው ይመጣሉ?","1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
            "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
            "21", "22", "23", "24"};


    /**
     * Assigned only inside the asynchronous User read in createAccountR, so it can still be null,
     * or hold a value from an earlier press, when SaveMenuInfo runs.
     */
    private String customernamex;
    /**
     * Filled from the "Customerimgurl" intent extra in onCreate and again, twice, in
     * createAccountR.
     */
    private String Customerimgurl;
    private DatabaseReference menuRef;
    private String salonphonex;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = For_Service_Bookings_Activity.this;
        setContentView(R.layout.for_service_booking);
        final Spinner txtdate = findViewById(R.id.txtdate);
        final Spinner BookingRatingstxt= findViewById(R.id.Booking_ratingstxt);
        final Spinner textaboutspinner= findViewById(R.id.textaboutspinner);
        final Spinner spinnerminute= findViewById(R.id.spinnerminute);
        final Spinner spinnerorder= findViewById(R.id.spinnerorder);
        final Spinner spinnerordertwo= findViewById(R.id.spinnerordertwo);
        final Spinner spinnerorderthree= findViewById(R.id.spinnerorderthree);
        final Spinner spinnerorderfour= findViewById(R.id.spinnerorderfour);
        final Button bookbtn= findViewById(R.id.bookbtn);
        final Button cancelorderbtn= findViewById(R.id.cancelorderbtn);
        final Spinner customerspinner= findViewById(R.id.customerspinner);
        // the services checked in Departments are booked as the special order
        ((EditText) findViewById(R.id.txtgap)).setText(getIntent().getStringExtra(Intent.EXTRA_TEXT));
        // The launching intent must carry extras, since getExtras is dereferenced directly.
        Customerimgurl = getIntent().getExtras().getString("Customerimgurl");

        // A spinner shows position 0 until the user picks another item, so each form opens on its
        // prompt entry; the check in createAccountR relies on this.
        ArrayAdapter monthadapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,Monthdata);
        monthadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        BookingRatingstxt.setAdapter(monthadapter);
        ArrayAdapter dateadapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,Datedata);
        dateadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        txtdate.setAdapter(dateadapter);
        ArrayAdapter houradapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,hourdata);
        houradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        textaboutspinner.setAdapter(houradapter);
        ArrayAdapter minuteadapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,minutesdata);
        minuteadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerminute.setAdapter(minuteadapter);
        ArrayAdapter orderadapter1 = new ArrayAdapter(this, android.R.layout.simple_spinner_item,Ordermenusz1);
        orderadapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerorder.setAdapter(orderadapter1);
        ArrayAdapter orderadapter2 = new ArrayAdapter(this, android.R.layout.simple_spinner_item,Ordermenusz2);
        orderadapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerordertwo.setAdapter(orderadapter2);
        ArrayAdapter orderadapter3= new ArrayAdapter(this, android.R.layout.simple_spinner_item,Ordermenusz3);
        orderadapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerorderthree.setAdapter(orderadapter3);
        ArrayAdapter orderadapter4 = new ArrayAdapter(this, android.R.layout.simple_spinner_item,Ordermenusz4);
        orderadapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerorderfour.setAdapter(orderadapter4);
        ArrayAdapter arrivalsadapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,arrivals);
        arrivalsadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        customerspinner.setAdapter(arrivalsadapter);

        // Each press runs the whole read, check and save sequence again, so two accepted presses
        // write two separate orders.
        bookbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createAccountR();
            }
        });
        cancelorderbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after starting the list keeps the back button from returning to this
                // form.
                Intent i = new Intent(For_Service_Bookings_Activity.this, Beautysalonlist.class);
                startActivity(i);
                finish();
            }
        });
    }
    /**
     * Reads every spinner and text field at the moment of the press, then, once the arrival
     * spinners are past their prompts, hands the values to SaveMenuInfo. Selections are never
     * cached from listener callbacks.
     */
    private void createAccountR() {
        Customerimgurl = getIntent().getExtras().getString("Customerimgurl");
        final Spinner txtdate = findViewById(R.id.txtdate);
        final Spinner BookingRatingstxt= findViewById(R.id.Booking_ratingstxt);
        final Spinner textaboutspinner= findViewById(R.id.textaboutspinner);
        final Spinner spinnerminute= findViewById(R.id.spinnerminute);
        final Spinner spinnerorder= findViewById(R.id.spinnerorder);
        final Spinner spinnerordertwo= findViewById(R.id.spinnerordertwo);
        final Spinner spinnerorderthree= findViewById(R.id.spinnerorderthree);
        final Spinner spinnerorderfour= findViewById(R.id.spinnerorderfour);
        final EditText gap = findViewById(R.id.txtgap);
        final EditText txtsalonphone = findViewById(R.id.salonphone);
        final Spinner customerspinner = findViewById(R.id.customerspinner);
        // Unlike the arrival spinners, the order spinners are not checked, so a slot left on its
        // first entry is saved with that entry's label text.
        final String Order1= spinnerorder.getSelectedItem().toString();
        final String Order2= spinnerordertwo.getSelectedItem().toString();
        final String Order3= spinnerorderthree.getSelectedItem().toString();
        final String Order4= spinnerorderfour.getSelectedItem().toString();
        final String SpecialOrder = gap.getText().toString();

        // This lookup starts before the arrival check below, so it runs even when the press is
        // then rejected.
        DatabaseReference ref2 = FirebaseDatabase.getInstance().getReference("User");
        // A one-time read of "User"; it answers after this method returns.
        ref2.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        User user = ds.getValue(User.class);
                        // Scans every child of User and compares uids; each record needs a
                        // non-null uid and a user must be signed in, or this call throws.
                        if (user.getUid().equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
                            customernamex = user.getFullname();

                        }
                    }
                }
            }
            // A failed read is ignored and leaves customernamex unchanged.
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

        Customerimgurl = getIntent().getExtras().getString("Customerimgurl");
        // requireNonNull throws NullPointerException when no user is signed in, so the form cannot
        // be submitted signed out.
        String email= Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail();

        // the part of the email before "@" is stored as the customer phone
        String[] emailParts=email.split("@");
        // For an email of the form name@host, email2 is name and email3 is host.
        String email2 =emailParts[0];
        String email3=emailParts[1];
        String salonphone=txtsalonphone.getText().toString();
        // Produces year.month.day, the era, 24-hour time and the time zone name, using the
        // device's default locale and zone at the moment of the press.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss z");
        Date date = new Date();
        String Bookingdate =dateFormat.format(date);

        String ArrivalMonth = BookingRatingstxt.getSelectedItem().toString();
        String ArrivalDate = txtdate.getSelectedItem().toString();
        String ArrivalHour = textaboutspinner.getSelectedItem().toString();
        String ArrivalMinute = spinnerminute.getSelectedItem().toString();
        String TotalArriving = customerspinner.getSelectedItem().toString();
        // the first entry of each of these spinners is its prompt, not a value
        if (BookingRatingstxt.getSelectedItemPosition() == 0 || txtdate.getSelectedItemPosition() == 0 || textaboutspinner.getSelectedItemPosition() == 0 || spinnerminute.getSelectedItemPosition() == 0 || customerspinner.getSelectedItemPosition() == 0) {
            // Returning here shows no dialog and writes nothing; for example, a count left at
            // position 0 blocks the booking even when month, day, hour and minute are all set.
            Toast.makeText(this, "Month, day, hour, minute and number are Required !!", Toast.LENGTH_LONG).show();
            return;
        }

        // Touching outside does not dismiss the dialog; SaveMenuInfo dismisses it when the write
        // completes, whether it succeeded or failed.
        final ProgressDialog mDialog = new ProgressDialog(this);
        mDialog.setMessage("please wait While adding your order info...");
        mDialog.setTitle("Order Booking");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // Arguments follow the parameter order of SaveMenuInfo: the email prefix goes into
        // customerphone and the text of salonphone into salonphone.
        SaveMenuInfo( Order1,Order2, Order3,Order4, SpecialOrder, (FirebaseAuth.getInstance().getCurrentUser().getEmail()),  email2, salonphone,Bookingdate,ArrivalMonth,ArrivalDate,ArrivalHour,ArrivalMinute,TotalArriving,Customerimgurl,mDialog);


    }

    /**
     * Builds one SalonOrder from the form values and writes it under a fresh push key, then on
     * completion dismisses the dialog and either leaves for the salon list or stays on the form so
     * the user can retry.
     */
    private void SaveMenuInfo( final String order1, final String order2, final String order3, final String order4,
                              final String spesialorder, final String customeremail, final String customerphone,
                              final String salonphone, final String bookingdate,
                              final String arrivalMonth, final String arrivalDate, final String arrivalHour, final String arrivalMinute, final String totalArriving,
                              final String customerimg, final ProgressDialog mDialog) {
        // The image URL stored below comes from this fresh read of the intent extra.
        String Customerimgurl = getIntent().getExtras().getString("Customerimgurl");
        String email= (FirebaseAuth.getInstance().getCurrentUser().getEmail());

        DatabaseReference postRef =   FirebaseDatabase.getInstance().getReference("SalonOrder");
        // push() creates the key on the client, so postKey is known before any network call and is
        // also saved inside the order as its orderid.
        DatabaseReference newPost = postRef.push();
        final String postKey =newPost.getKey();
        Log.e("PostKey",postKey);

        SalonOrder MenuInfo = new SalonOrder();

        MenuInfo.setOrderid(postKey);
        MenuInfo.setOrderdetail1(order1);
        MenuInfo.setOrderdetail2(order2);
        MenuInfo.setOrderdetail3(order3);
        MenuInfo.setOrderdetail4(order4);
        MenuInfo.setSpecialorder(spesialorder);
        // The customername field holds the signed-in user's email.
        MenuInfo.setCustomername(email);
        MenuInfo.setCustomerphone(customerphone);
        MenuInfo.setSalonphone(salonphone);
        MenuInfo.setBookingdate(bookingdate);
        MenuInfo.setArrivalMonth(arrivalMonth);
        MenuInfo.setArrivalDatedate(arrivalDate);
        MenuInfo.setArrivalhour(arrivalHour);
        MenuInfo.setArrivalminute(arrivalMinute);
        MenuInfo.setTotalarriving(totalArriving);
        MenuInfo.setCustomerimgUrl(Customerimgurl);

        // postRef.child(postKey) points at the same location as newPost, so the order is stored
        // under the key it records as its orderid.
        postRef.child(postKey).setValue(MenuInfo).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                mDialog.dismiss();
                // On success the list opens and this form finishes; a retry after a failure calls
                // push() again, so the failed attempt's key is not reused.
                if (task.isSuccessful()) {
                    Toast.makeText(For_Service_Bookings_Activity.this, "Post Uploaded Successfully", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(For_Service_Bookings_Activity.this,Beautysalonlist.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(For_Service_Bookings_Activity.this, "Order Creating Failed", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Looks up the receiving user under the Users node, a different path from the User node read
     * in createAccountR, and notifies them only when their push_token is non-empty.
     */
    private  void sendLikePushNotification(final String otherUid){
        FirebaseDatabase.getInstance().getReference("Users").child(otherUid)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        User user = dataSnapshot.getValue(User.class);
                        // The snapshot must hold a User with a non-null push_token, since both are
                        // dereferenced here.
                        final  String token = user.getPush_token();
                        if (!token.isEmpty()){
                            // The second read fetches the signed-in user's own record so the
                            // message can carry their full name.
                            FirebaseDatabase.getInstance().getReference("Users").child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                    .addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            User mainUser = dataSnapshot.getValue(User.class);

                                            try {
                                                JSONObject jsonObject = new JSONObject();
                                                JSONObject msg = new JSONObject();
                                                // OneSignal expects headings and contents as objects
                                                // keyed by language code; only the English "en"
                                                // entry is filled.
                                                msg.put("en","Order");
                                                jsonObject.put("headings",msg);
                                                JSONObject pushmsg = new JSONObject();
                                                // The full name is joined directly to the fixed text
                                                // with no separator between them.
                                                pushmsg.put("en",mainUser.getFullname()+"Sent an Order to your Salon");
                                                jsonObject.put("contents",pushmsg);
                                                JSONArray receiverIds = new JSONArray();
                                                receiverIds.put(token);
                                                // include_player_ids targets the single device id
                                                // read as push_token.
                                                jsonObject.put("include_player_ids",receiverIds);

                                                // Both outcomes only log the response under the
                                                // "SENT PUSH" tag, so a failed send leaves no other
                                                // trace.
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
                                                // A JSON error skips the send and only prints the
                                                // stack trace.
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
     * Selection changes have no effect; the values take effect only when book is pressed.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
