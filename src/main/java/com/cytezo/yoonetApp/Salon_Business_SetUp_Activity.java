/*
 * Form where the signed-in user composes a salon menu entry from four spinners and several text
 * fields and saves it as a new child under "SalonMenu". Every spinner selection calls
 * onItemSelected, which copies the current value of all four spinners into three on-screen fields.
 * The register button runs createAccountR, which reads the form, shows a progress dialog and hands
 * everything to SaveMenuInfo for the write. On success the screen opens a new instance of itself
 * and finishes. The other button only opens MainActivity.
 */
package com.cytezo.yoonetApp;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.Models.SalonMenu;

import java.util.Objects;

//Salon business setup portal spinners
public class Salon_Business_SetUp_Activity extends AppCompatActivity implements AdapterView.OnItemSelectedListener{

    /**
     * The activity itself, used for building intents inside click listeners, where this refers to
     * the listener.
     */
    final Context context = this;
    private DatabaseReference MenuRef;
    private FirebaseAuth firebaseAuth;

    /**
     * Choices for the menu-item spinner; the selection is copied into business_cellphonez and
     * saved as the menu item.
     */
    String[] Menuitems = {"Styling", "Blowout", "Bobcut","Braiding","Colouring", "Waxing", "Extension",  "Cosmetics", "Treatment", "Combo", "Grooming","Bridal","Spa","Manicure","Makeup", "Pedicure","Veilrental","Eyelash","Eyebrow",};

    /**
     * Choices for the sellables spinner; the selection is joined with the price spinner's value in
     * the businessemailz text.
     */
    String[]selables={"Nail Polish", "oil", "Conditioner","Shampoo","Foundation", "Jel", "Nail Remover",  "Mored", "Eyelash Extension", "Hair Extension","Earings","Shadower","Earings","Powder","Mascara","Pencilliner","Eyeliner","Lipstick","Chapstick"};

    /**
     * Prices are display strings, some with commas such as "10,000", and they are saved as text
     * rather than as numbers.
     */
    String[]selableprices={"10", "20", "30","40","50", "100", "200",  "300", "400", "500","600","700","800","900","1000","2000","3000","4000","5000","6000","7000","8000","9000","10,000","20,000","30,000","40,000","50,000","60,000","70,000","80,000","90,000","100,000"};

    /**
     * The selection is copied into the freeoffers text and saved as the free offers.
     */
    String[]freeoffers={"Wifi", "TV","Water","Parking","Magazines"};



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.salon_business_setup_activity);

        Spinner Menuitemspinner = findViewById(R.id.spinnermenuitem);
        Spinner selablespinner= findViewById(R.id.spinnerselables);
        Spinner selablepricespinner= findViewById(R.id.spinnerselableprice);
        Spinner freeofferspinner= findViewById(R.id.spinnerfreeoffers);
        Button Register= findViewById(R.id.signup_btnz);
        Button login= findViewById(R.id.signin_link_btnz);

        //set click listener to spinners

        Menuitemspinner.setOnItemSelectedListener(this);
        selablespinner.setOnItemSelectedListener(this);
        selablepricespinner.setOnItemSelectedListener(this);
        freeofferspinner.setOnItemSelectedListener(this);

        //set emailtxt to current logged email
        EditText emailtxt= findViewById (R.id.emailtxt);
        // Throws NullPointerException when no user is signed in, so the screen needs a signed-in
        // user before it opens.
        emailtxt.setText(Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail());

        //Register btn click
        Register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the form as it stands at the tap and starts a save.
                createAccountR();

            }
        });

        //login btn click
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Opens MainActivity without finishing this screen, so going back returns to the
                // form.
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
            }
        });

        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<String> Menuitemadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Menuitems);

        Menuitemadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        Menuitemspinner.setAdapter(Menuitemadapter);

        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<String> selableadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selables);

        selableadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        selablespinner.setAdapter(selableadapter);

        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<String> selablepriceadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selableprices);

        selablepriceadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        selablepricespinner.setAdapter(selablepriceadapter);


        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<String> freeofferadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, freeoffers);

        freeofferadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        freeofferspinner.setAdapter(freeofferadapter);



    }




    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Views are looked up again on each selection instead of being held in fields; the parent,
        // position and id arguments are not used.
        EditText profieetxt= findViewById(R.id.business_cellphonez);


        TextView itemlvltxt= findViewById(R.id.businessemailz);
        TextView itemcategorytxt= findViewById(R.id.freeoffers);


        Spinner Menuitemspinner = findViewById(R.id.spinnermenuitem);
        Spinner selablespinner= findViewById(R.id.spinnerselables);
        Spinner selablepricespinner= findViewById(R.id.spinnerselableprice);
        Spinner freeofferspinner= findViewById(R.id.spinnerfreeoffers);

        // copy the currently selected spinner values into the text fields
        profieetxt.setText(Menuitemspinner.getSelectedItem().toString());

        // Joins the sellable and its price with one space, e.g. "Nail Polish" and "10" give "Nail
        // Polish 10".
        itemlvltxt.setText(selablespinner.getSelectedItem().toString()+" "+selablepricespinner.getSelectedItem().toString());

        itemcategorytxt.setText(freeofferspinner.getSelectedItem().toString());

    }







    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    private void createAccountR() {

        Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getPhoneNumber();





        EditText business_cellphonez = findViewById(R.id.business_cellphonez);
        EditText textMenuPrice= findViewById (R.id.textmenuprice);
        EditText addresstxt= findViewById (R.id.addressz);
        TextView businessemailz = findViewById(R.id.businessemailz);
        Spinner spinnerselableprice = findViewById(R.id.spinnerselableprice);
        TextView freeoffers = findViewById(R.id.freeoffers);


        EditText emailtxt= findViewById (R.id.emailtxt);
      // Overwrites the email field with the account email again before the form is read.
      emailtxt.setText(FirebaseAuth.getInstance().getCurrentUser().getEmail());

        // for sending into Model
        String Cellphone= business_cellphonez.getText().toString();
        String Pricemenu= textMenuPrice.getText().toString();
        // The addressz text is passed as facebookPage and stored with setVisitsSofar.
        String FacebookPage= addresstxt.getText().toString();

        String Selables= businessemailz.getText().toString();
        // The price is read directly from the spinner, so it is stored on its own as well as
        // inside the combined sellable text.
        String Selablesprice= spinnerselableprice.getSelectedItem().toString();
        String Freeoffers= freeoffers.getText().toString();


        // for sending into Model

        String ownercellphone= FirebaseAuth.getInstance().getCurrentUser().getEmail();




        // initial configuring the progress dailog

        final ProgressDialog progressDialog=new ProgressDialog(Salon_Business_SetUp_Activity.this);
        progressDialog.setMessage("please wait While adding Salon menu info...");
        progressDialog.setTitle("Menu Setup");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        SaveMenuInfo( Cellphone, Pricemenu, FacebookPage, Selables, Selablesprice, Freeoffers, ownercellphone, progressDialog);

    }


    private void SaveMenuInfo(String cellphone, String pricemenu, String facebookPage, String selables, String selablesprice, String freeoffers, String ownercellphone, ProgressDialog progressDialog) {

        String currentuser = null;

        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            currentuser = FirebaseAuth.getInstance().getCurrentUser().getUid();

        }

        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("SalonMenu");

        // push() gives a new unique key on each call, so every save adds a new menu entry instead
        // of replacing one.
        String SalonMenuKey = databaseReference.push().getKey();

        Log.e("PostKey", SalonMenuKey);


        SalonMenu salonMenu = new SalonMenu();
        // The key is stored inside the object as its id, and the owner is the signed-in user's
        // uid.
        salonMenu.setId(SalonMenuKey);
        salonMenu.setSalonowner(FirebaseAuth.getInstance().getCurrentUser().getUid());

        salonMenu.setMenuItem(cellphone);
        salonMenu.setMenuPrice(pricemenu);
        salonMenu.setVisitsSofar(facebookPage);
        salonMenu.setSelables(selables);
        salonMenu.setSelablePrice(selablesprice);
        salonMenu.setFreeOffers(freeoffers);
        salonMenu.setCellphone(ownercellphone);

        databaseReference.child(SalonMenuKey).setValue(salonMenu).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {

                progressDialog.dismiss();

                // On failure the dialog closes, a toast appears and the form stays filled for
                // another try.
                if (!task.isSuccessful()) {

                    Toast.makeText(Salon_Business_SetUp_Activity.this, "Menu Creating Failed", Toast.LENGTH_SHORT).show();

                    return;
                }

                Toast.makeText(Salon_Business_SetUp_Activity.this, "Post Uploaded Successfully", Toast.LENGTH_SHORT).show();
                // On success this screen opens a new instance of itself and finishes, which gives
                // an empty form for the next entry.
                startActivity(new Intent(Salon_Business_SetUp_Activity.this, Salon_Business_SetUp_Activity.class));
                finish();

            }
        });
    }





}
