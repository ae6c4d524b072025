/*
 * Lets an admin set the Whoactivated value of one user under the Users node. The screen is opened
 * with a cellphone extra, which fills the e-mail field, and a three-item spinner supplies the
 * value to write. On save, the whole Users node is read once and every child value of every user
 * is compared with the field text plus the mail suffix. Each user holding a match gets the
 * spinner's current item written to its Whoactivated child, and MainActivity is started. Cancel
 * starts MainActivity without writing, and the close icon acts like the back button.
 */
package com.cytezo.yoonetApp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.Models.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Objects;

public class Account_Edit_ByAdmin_Activity extends AppCompatActivity {
    private CircleImageView profileImage;
    private TextView changeImage;
    private EditText userName, fullName,bio, email;
    private Button savebtn, cancel, ibutton;
    private StorageReference storRef;
    private StorageTask task;
    private Uri uri;
    private String imageUrl;
    private FirebaseAuth firebaseAuth;
    private DatabaseReference ref;
    private FirebaseDatabase db;
    private String cellphone;
    private List<User> users;



    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_edit_byadmin_activity);


        db = FirebaseDatabase.getInstance();
        // Users holds one child per account, and save writes under that child's key.
        ref = db.getReference("Users");

        // A Spinner starts on its first item, so saving without picking anything writes this first
        // string as Whoactivated. The list screens compare Whoactivated with "Yes".
        String[] items = new String[]{"ይሄ Account activate ይደረግ?", "Yes", "No"};





        email = findViewById(R.id.email_edit);
        savebtn = findViewById(R.id.saveop);
        cancel = findViewById(R.id.cancelop);

        final Spinner activeacountspinner = findViewById(R.id.yesnospinner);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(Account_Edit_ByAdmin_Activity.this, android.R.layout.simple_spinner_item, items);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        activeacountspinner.setAdapter(adapter);

        // getExtras() must be non-null, so the activity has to be started with extras, or this
        // line throws a NullPointerException. A missing cellphone key gives null, which leaves the
        // field empty.
        email.setText(getIntent().getExtras().getString("cellphone"));

        final ImageView closeedit = findViewById(R.id.close_edit);
        ImageView saveedit = findViewById(R.id.save_edit);





        closeedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Account_Edit_ByAdmin_Activity.this.onBackPressed();
            }
        });


        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View _view) {
                // These lookups return the same database instance and the same views that onCreate
                // already set up.
                db = FirebaseDatabase.getInstance();
                ref = db.getReference("Users");
                email = findViewById(R.id.email_edit);
                cancel = findViewById(R.id.cancelop);
                final Spinner activeacountspinner = findViewById(R.id.yesnospinner);
                // accounts are stored with the cellphone number as the e-mail name
                final String usercellphoneemail = email.getText().toString() + "@mail.example";
                // A single read of the entire Users node; the match is done on the client by
                // scanning, not by a query.
                ref.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot datasnapshot) {
                        for (DataSnapshot ds : datasnapshot.getChildren()) {
                            // Every child value of the user is compared, not one named field, so a
                            // match in any field selects that user.
                            for (DataSnapshot ds2 : ds.getChildren()) {
                                if (Objects.requireNonNull(ds2.getValue()).toString().contentEquals(usercellphoneemail)) {
                                    // The write goes to Users/<user key>/Whoactivated with the
                                    // spinner's selected text, e.g. "Yes".
                                    ref.child(Objects.requireNonNull(ds.getKey())).child("Whoactivated").setValue(activeacountspinner.getSelectedItem().toString());
                                    // MainActivity is started once per matching value; with no
                                    // match nothing is written and the screen stays open.
                                    Intent intent = new Intent(Account_Edit_ByAdmin_Activity.this, MainActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError _databaseError) {
                    }
                });
            }
        });


        cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Leaves without writing by starting MainActivity as a new screen.
                Intent intent = new Intent(Account_Edit_ByAdmin_Activity.this, MainActivity.class);
                startActivity(intent);
            }
        });


    }}
