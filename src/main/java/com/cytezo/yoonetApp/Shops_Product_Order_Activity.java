/*
 * Presents a booking form where a signed-in user picks an arrival month, day, hour, minute and
 * headcount, up to four menu items and some free text, then saves them as a new SalonOrder record
 * in Firebase Realtime Database. onCreate fills every spinner from the fixed string arrays and
 * wires two buttons. The book button runs createAccountR, which checks the time spinners, shows a
 * progress dialog and passes the values to SaveMenuInfo; that method's write callback dismisses
 * the dialog and moves on when the write succeeds. The cancel button instead scans the
 * Businessinfo node for an entry holding the entered phone-based email and writes another
 * spinner's choice to it. sendLikePushNotification builds a OneSignal push from two nested Users
 * lookups.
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
 * Registers as a spinner selection listener, but the form reads each selection on demand with
 * getSelectedItem in createAccountR instead of tracking it through the callbacks at the end.
 */
public class Shops_Product_Order_Activity extends AppCompatActivity  implements  AdapterView.OnItemSelectedListener {
    final Context context = this;
    private FirebaseAuth firebaseAuth;
    private DatabaseReference menuRef;
    private EditText bookingcellphone;
    /**
     * ProfileID is copied from the launching intent in onCreate. customernamex is written by the
     * asynchronous User lookup in createAccountR, so it stays null until that listener fires.
     */
    private String ProfileID,customernamex;
    /**
     * db and ref are assigned only inside the cancel button handler, again on each click, and ref
     * then points at the Businessinfo node.
     */
    private FirebaseDatabase db;
    private DatabaseReference ref;
    private String salonphonex;
    /**
     * mActivity holds the same object as context: both refer to this activity instance.
     */
    private Activity mActivity;

    /**
     * Choices for the month spinner, 14 entries in all. The first is the prompt shown before a
     * choice, and createAccountR rejects position 0.
     */
    String Monthdata[] = {"\u12ed\u121d\u1228\u1321", "\u1218\u1235\u12a8\u1228\u121d", "\u1325\u1245\u121d\u1275",
            "\u1205\u12f3\u122d", "\u1273\u1205\u1233\u1225", "\u1325\u122d", "\u12e8\u12ab\u1272\u1275",
            "\u1218\u130b\u1262\u1275", "\u121a\u12eb\u12da\u12eb", "\u130d\u121d\u1266\u1275"
            , "\u1230\u1294", "\u1210\u121d\u120c", "\u1290\u1210\u1234", "\u1333\u1309\u121c"};
    /**
     * Each Ordermenusz array backs one order spinner. The first entry is a heading and the rest
     * are items, several of which differ only by a volume suffix. The chosen text is stored
     * verbatim as an order detail.
     */
    String Ordermenusz1[] = {"\u12c9\u1203", "\u12c9\u1203 330ml", "\u12c9\u1203 500ml", "\u12c9\u1203 1L",
            "\u12c9\u1203 2L", "\u12c9\u1203 5L", "\u12c9\u1203 10L", "\u12c9\u1203 20L"};
    String Ordermenusz2[] = {"\u1208\u1235\u120b\u1233 \u1218\u1320\u1326\u127d", "\u12ae\u12ab 330ml",
            "\u12ae\u12ab 500ml", "\u12ae\u12ab 1L", "\u12ae\u12ab 2L", "\u1235\u1355\u122b\u12ed\u1275  330ml",
            "\u1235\u1355\u122b\u12ed\u1275  500ml", "\u1235\u1355\u122b\u12ed\u1275  1L"
            , "\u1235\u1355\u122b\u12ed\u1275  2L", "\u134b\u1295\u1273 330ml", "\u134b\u1295\u1273 500ml",
            "\u134b\u1295\u1273 1L", "\u134b\u1295\u1273 2L", "\u1354\u1355\u1232 330ml", "\u1354\u1355\u1232 500ml",
            "\u1354\u1355\u1232 1L", "\u1354\u1355\u1232 2L", "\u121a\u122a\u1295\u12f3 330ml",
            "\u121a\u122a\u1295\u12f3 500ml", "\u121a\u122a\u1295\u12f3 1L", "\u121a\u122a\u1295\u12f3 2L", "7up 330ml",
            "7up 500ml", "7up 1L", "7up 2L"};
    String Ordermenusz3[] = {"\u1263\u120d\u1275\u1293", "\u1261\u1293", "\u123d\u122e", "\u1260\u122d\u1260\u122c",
            "\u121d\u1325\u1295 \u123d\u122e", "\u123d\u121d\u1265\u122b", "\u123d\u121d\u1265\u122b \u123d\u122e",
            "\u1263\u1244\u120b", "\u12a0\u1270\u122d \u12ad\u12ad", "\u121d\u1235\u122d"
            , "\u12f5\u134d\u1295 \u121d\u1235\u122d", "\u1270\u120d\u1263", "\u1230\u120a\u1325", "\u1291\u130d",
            "\u12a0\u1265\u123d", "\u1246\u120e", "\u12f3\u1266 \u1246\u120e", "\u12a5\u1295\u1300\u122b"};
    String Ordermenusz4[] = {"\u1323\u134b\u132d \u121d\u130d\u1266\u127d", "\u12a9\u12aa\u1235",
            "\u121b\u1235\u1272\u12ab", "\u1265\u1235\u12a9\u1275"};
    /**
     * A heading followed by the counts 1 to 34 as text, 35 entries in all.
     */
    String Ordermenusz5[] = {"\u1265\u12db\u1275", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13"
            , "14", "15", "16", "17","18","19", "20", "21", "22", "23"
            , "24", "25", "26", "27", "28", "29", "30","31","32", "33", "34"};
    String Ordermenusz6[] = {"\u120c\u120e\u127d", "\u121e\u12f4\u1235", "\u1233\u1219\u1293",
            "\u12f3\u12ed\u1350\u122d"};
    /**
     * Day-of-month choices. Index 0 is the prompt and index n holds the text of n, so the position
     * equals the day for 1 to 31.
     */
    String Datedata[] = {"\u1240\u1295 \u12ed\u121d\u1228\u1321", "1", "2", "3", "4", "5", "6", "7", "8", "9"
            , "10", "11", "12", "13", "14", "15", "16", "17",
            "18", "19", "20", "21", "22", "23", "24", "25",
            "26", "27", "28", "29", "30", "31"};
    /**
     * Hour choices 1 to 24 after the prompt, so position n maps to hour n.
     */
    String hourdata[] = {"\u1230\u12d3\u1275 \u12ed\u121d\u1228\u1321", "1", "2", "3", "4", "5", "6", "7", "8"
            , "9", "10", "11", "12", "13", "14", "15", "16",
            "17", "18", "19", "20", "21", "22", "23", "24"};
    /**
     * Minute choices in steps of five from 0 to 60 after the prompt, so position p maps to (p - 1)
     * * 5. For example, position 4 gives "15".
     */
    String minutesdata[] = {"\u12f0\u1242\u1243 \u12ed\u121d\u1228\u1321", "0", "5", "10", "15", "20", "25", "30",
            "35", "40", "45"
            , "50", "55", "60"};
    /**
     * Headcount choices 1 to 24 after the prompt, so position n means n people.
     */
    String arrivals[] = {"\u12a0\u12f5\u122b\u123b ?", "1", "2", "3", "4", "5", "6", "7", "8"
            , "9", "10", "11", "12", "13", "14", "15", "16",
            "17", "18", "19", "20", "21", "22", "23", "24"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        // setContentView must run before the findViewById calls below; without it, each lookup
        // returns null.
        setContentView(R.layout.shops_product_order_activity);
        Spinner dateSpinner = findViewById(R.id.txtdate);
        Spinner monthSpinner = findViewById(R.id.Booking_ratingstxt);
        Spinner hourSpinner = findViewById(R.id.textaboutspinner);
        Spinner minuteSpinner = findViewById(R.id.spinnerminute);
        Spinner orderSpinner1 = findViewById(R.id.spinnerorder);
        Spinner orderSpinner2 = findViewById(R.id.spinnerordertwo);
        Spinner orderSpinner3= findViewById(R.id.spinnerorderthree);
        Spinner orderSpinner4= findViewById(R.id.spinnerorderfour);
        Spinner arrivalsSpinner= findViewById(R.id.customerspinner);
        Button btnSignup=findViewById(R.id.bookbtn);
        Button btncancel=findViewById(R.id.cancelorderbtn);
        // The launching intent must carry extras, because getExtras() returns null without them
        // and the next line would then throw. Both "ProfileID" and "cellphone" are read from these
        // extras.
        Bundle extras = getIntent().getExtras();
        ProfileID = extras.getString("ProfileID");
        bookingcellphone = findViewById(R.id.Booking_pricetxt);
        // Pre-fills the phone field. The cancel handler later appends the mail suffix to whatever
        // text this field holds at click time.
        bookingcellphone.setText(getIntent().getExtras().getString("cellphone"));


        // Every spinner uses the same pair of framework layouts: simple_spinner_item for the
        // closed view and simple_spinner_dropdown_item for the open list. The raw ArrayAdapter
        // takes the String arrays directly.
        ArrayAdapter<CharSequence> monthAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Monthdata);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(monthAdapter);
        ArrayAdapter<CharSequence> dateAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Datedata);
        dateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dateSpinner.setAdapter(dateAdapter);

        ArrayAdapter<CharSequence> hourAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, hourdata);
        hourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        hourSpinner.setAdapter(hourAdapter);
        ArrayAdapter<CharSequence> minuteAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, minutesdata);
        minuteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        minuteSpinner.setAdapter(minuteAdapter);

        ArrayAdapter<CharSequence> orderAdapter1 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Ordermenusz1);
        orderAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        orderSpinner1.setAdapter(orderAdapter1);
        ArrayAdapter<CharSequence> orderAdapter2 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Ordermenusz2);
        orderAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        orderSpinner2.setAdapter(orderAdapter2);
        ArrayAdapter<CharSequence> orderAdapter3 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Ordermenusz3);
        orderAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        orderSpinner3.setAdapter(orderAdapter3);
        ArrayAdapter<CharSequence> orderAdapter4 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Ordermenusz4);
        orderAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        orderSpinner4.setAdapter(orderAdapter4);
        ArrayAdapter<CharSequence> arrivalsAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, arrivals);
        arrivalsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        arrivalsSpinner.setAdapter(arrivalsAdapter);






        // The book button only starts createAccountR; the checks and the save both happen there.
        btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createAccountR();
            }
        });

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database handles are fetched anew on each click, and the phone field is
                // looked up again so that its current text is used.
                db = FirebaseDatabase.getInstance();
                ref = db.getReference("Businessinfo");

                bookingcellphone = findViewById(R.id.Booking_pricetxt);
                final Spinner activeacountspinner = findViewById(R.id.yesnospinner);

                final String usercellphoneemail = bookingcellphone.getText().toString() + "@mail.example";
                // Reads Businessinfo once and then detaches, so later changes to the node do not
                // run this code again.
                ref.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // Scans two levels: each business entry and each of its direct children. A
                        // match on any child value marks the whole entry.
                        for (DataSnapshot snapshotdb : dataSnapshot.getChildren()) {
                            for (DataSnapshot s : snapshotdb.getChildren()) {
                                // requireNonNull throws NullPointerException if a child has no
                                // value. contentEquals compares exactly, so case and spacing must
                                // match.
                                if (Objects.requireNonNull(s.getValue()).toString().contentEquals(usercellphoneemail))
                                 {// store the selected activation value on the matching business entry

                                    // Writes to Businessinfo/<entry key>/Whoactivated, storing the
                                    // spinner's selected text as it is.
                                    ref.child(Objects.requireNonNull(snapshotdb.getKey())).child("Whoactivated").setValue(
                                            activeacountspinner.getSelectedItem().toString());


                                     // A new MainActivity is started for each matching child, and
                                     // this activity stays on the back stack.
                                     final Intent i = new Intent(Shops_Product_Order_Activity.this,MainActivity.class);
                                     startActivity(i);
                                }
                            }
                        }
                    }
                    // A cancelled or denied read is ignored and gives the user no feedback.
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });
            }
        });
    }




    /**
     * Finds the views again instead of keeping them in fields, so it reads their state at click
     * time. It reads the order spinners and text, starts the name lookup, derives the customer
     * phone from the account email, takes a timestamp, checks the time spinners, and then shows
     * the dialog and calls SaveMenuInfo.
     */
    private void createAccountR() {
        Spinner dateSpinner = findViewById(R.id.txtdate);
        Spinner monthSpinner = findViewById(R.id.Booking_ratingstxt);
        Spinner hourSpinner = findViewById(R.id.textaboutspinner);
        Spinner minuteSpinner = findViewById(R.id.spinnerminute);
        Spinner orderSpinner1 = findViewById(R.id.spinnerorder);
        Spinner orderSpinner2 = findViewById(R.id.spinnerordertwo);
        Spinner orderSpinner3= findViewById(R.id.spinnerorderthree);
        Spinner orderSpinner4= findViewById(R.id.spinnerorderfour);
        final EditText editorder= findViewById(R.id.txtgap);
        final EditText editsalonphone= findViewById(R.id.salonphone);
        Spinner arrivalsSpinner = findViewById(R.id.customerspinner);
        // Each array bound in onCreate is non-empty and a spinner selects its first item by
        // default, so these toString calls act on a real item.
        final String order1 = orderSpinner1.getSelectedItem().toString();
        final String order2 = orderSpinner2.getSelectedItem().toString();
        final String order3 = orderSpinner3.getSelectedItem().toString();
        final String order4 = orderSpinner4.getSelectedItem().toString();
        final String specialorder = editorder.getText().toString();





        // This lookup loads every User child asynchronously and sets customernamex when a child's
        // uid equals the signed-in uid. The method continues without waiting, and the order below
        // is built without that name.
        FirebaseDatabase.getInstance().getReference("User").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()){
                    for (DataSnapshot postshotx : snapshot.getChildren()){
                        User user = postshotx.getValue(User.class);
                        // getValue and getCurrentUser can return null, in which case this line
                        // throws inside the callback.
                        if (user.getUid().equals(FirebaseAuth.getInstance().getCurrentUser().getUid())){
                            customernamex = user.getFullname();

                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        String getcutomerphone = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail();
        String[] splitstr = getcutomerphone.split("@");
        String getcustomerphone2 =splitstr[0];
        String getcustomerdomain = splitstr[1];




        final String salonphonenumber = editsalonphone.getText().toString();

        // The booking timestamp is a display string in the device's default locale and time zone.
        // It holds the year, month and day, the era, the literal word at, the 24-hour time and the
        // zone name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss z");
        final String thebookingdate = sdf.format(new Date());


        final String getbookingmonth = monthSpinner.getSelectedItem().toString();       //getting month
        final String getdateoftheset = dateSpinner.getSelectedItem().toString();       //getting day
        final String gethourof = hourSpinner.getSelectedItem().toString();               // getting hour
        final String getminutes = minuteSpinner.getSelectedItem().toString();
        final String totalarriving = arrivalsSpinner.getSelectedItem().toString();
        // the first entry of each of these spinners is its prompt, not a value
        if (monthSpinner.getSelectedItemPosition() == 0 || dateSpinner.getSelectedItemPosition() == 0 || hourSpinner.getSelectedItemPosition() == 0 || minuteSpinner.getSelectedItemPosition() == 0 || arrivalsSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Month, day, hour, minute and number are Required !!", Toast.LENGTH_LONG).show();
            return;
        }

        // The dialog is dismissed only in SaveMenuInfo's completion callback. Touching outside it
        // does not close it, but the back key can.
        final ProgressDialog progressDialog = new ProgressDialog(Shops_Product_Order_Activity.this);
            progressDialog.setMessage("please wait While adding your order info...");
            progressDialog.setTitle("Order Booking");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

        // The email is read again from FirebaseAuth here, and getcustomerphone2 is the part before
        // "@".
        SaveMenuInfo(order1, order2,  order3,  order4,
                     specialorder,  FirebaseAuth.getInstance().getCurrentUser().getEmail(),  getcustomerphone2,
                     salonphonenumber,   thebookingdate,   getbookingmonth,
                     getdateoftheset,   gethourof,   getminutes,
                     totalarriving,   progressDialog);



    }


    /**
     * Builds one SalonOrder from its arguments and writes it. From this point it owns the progress
     * dialog passed in and is responsible for dismissing it.
     */
    private void SaveMenuInfo(final String order1, final String order2, final String order3, final String order4,
                              final String specialorder, final String CustomerEmail, final String CustomerPhone1,
                              final String salonphoneedit, final String thebookingdate, final String getbookingmonth,
                              final String getdateoftheset, final String gethourof, final String getminutes,
                              final String totalarriving, final ProgressDialog progressDialog) {

        final String useremail1 = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        final DatabaseReference postReference = FirebaseDatabase.getInstance().getReference("SalonOrder");

        // push() creates a new, client-generated, time-ordered key without any network round trip.
        // getKey reads that key, so the order id is known before the write starts.
        final String postKey = postReference.push().getKey();

        Log.e("PostKey", postKey);

        final SalonOrder salonOrder = new SalonOrder();
        // The record stores its own key, so code reading the SalonOrder node can tie each record
        // back to its path.
        salonOrder.setOrderid(postKey);
        salonOrder.setOrderdetail1(order1);
        salonOrder.setOrderdetail2(order2);
        salonOrder.setOrderdetail3(order3);
        salonOrder.setOrderdetail4(order4);
        salonOrder.setSpecialorder(specialorder);
        // The customername property receives the signed-in user's email from FirebaseAuth, not a
        // full name.
        salonOrder.setCustomername(useremail1);
        salonOrder.setCustomerphone(CustomerPhone1);
        salonOrder.setSalonphone(salonphoneedit);
        salonOrder.setBookingdate(thebookingdate);
        salonOrder.setArrivalMonth(getbookingmonth);
        salonOrder.setArrivalDatedate(getdateoftheset);
        salonOrder.setArrivalhour(gethourof);
        salonOrder.setArrivalminute(getminutes);
        salonOrder.setTotalarriving(totalarriving);



        // setValue serialises the bean through its getters and replaces anything already at
        // SalonOrder/<postKey>. The completion listener fires once, when the server accepts or
        // rejects the write.
        postReference.child(postKey).setValue(salonOrder)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // The dialog is dismissed before the branch so that it closes on both
                        // outcomes.
                        progressDialog.dismiss();
                        if (task.isSuccessful()) {
                            Toast.makeText(Shops_Product_Order_Activity.this, "Post Uploaded Successfully", Toast.LENGTH_SHORT).show();
                            final Intent i = new Intent(Shops_Product_Order_Activity.this, Beautysalonlist.class);
                            startActivity(i);
                            // finish removes the form from the back stack, so pressing back from
                            // the salon list does not return to a submitted form.
                            finish();
                        } else {
                            // On failure the form stays open with its selections intact, so the
                            // user can press book again. Each new attempt generates a fresh key.
                            Toast.makeText(Shops_Product_Order_Activity.this, "Order Creating Failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }


    /**
     * Sends a OneSignal push to the user stored at Users/<sendTo> using two nested single reads:
     * first the recipient's token, then the sender's record for the name. This node is Users,
     * while createAccountR reads User.
     */
    private void sendLikePushNotification(String sendTo) {
        FirebaseDatabase.getInstance().getReference("Users").child(sendTo).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                final String userToken = snapshot.getValue(User.class).getPush_token();

                // A null token in the record would throw here, while an empty token ends the
                // method without sending anything.
                if(!userToken.isEmpty()){

                    FirebaseDatabase.getInstance().getReference("Users").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            User user = snapshot.getValue(User.class);
                            try {
                                // In the payload, headings and contents map a language code to
                                // text, and include_player_ids lists OneSignal player ids. Here
                                // that list holds a single id, the recipient's token.
                                JSONObject notificationContent = new JSONObject();
                                JSONObject headings = new JSONObject();
                                headings.put("en", "Order");
                                notificationContent.put("headings", headings);
                                JSONObject contents = new JSONObject();
                                // The sender's full name is joined directly to the message text
                                // with no separator.
                                contents.put("en", user.getFullname() + "Sent an Order to your Salon");
                                notificationContent.put("contents", contents);
                                JSONArray playerIds = new JSONArray();
                                playerIds.put(userToken);
                                notificationContent.put("include_player_ids", playerIds);

                                // Both outcomes only log the response; nothing is shown to the
                                // user.
                                OneSignal.postNotification(notificationContent, new OneSignal.PostNotificationResponseHandler(){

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




    /**
     * Left empty because selections are read directly in createAccountR when the book button is
     * pressed.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }



}
