/*
 * Collects four earning amounts from the form and saves them as a new record under UserEarnings,
 * stamped with the signed-in user's uid, email and phone. A live listener on the user's Users
 * node, attached in onCreate and removed in onDestroy, loads the profile image and fills the email
 * and phone fields that EarningPost later copies into the record. Save calls EarningPost, which
 * writes under a fresh push key and, on success, moves to MainActivity and closes this screen.
 * Cancel opens the earnings check screen.
 */
package com.cytezo.yoonetApp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.Models.User;
import com.cytezo.yoonetApp.Models.UserEarnings;

import java.util.Objects;

public class User_Earnings_Activity extends AppCompatActivity {
    private Button uecancel, uesave;
    private ImageView checkmyearning, profimg;
    private EditText expectedearning, salesearning, appinstalearning, otherearnings;
    private String uesername, ueseremail, ueuserphone;
    TextView userreferalcode;
    private DatabaseReference userRef;
    private ValueEventListener userListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_earnings_activity);

        expectedearning = findViewById(R.id.expected_earning);
        salesearning = findViewById(R.id.sales_earnings);
        appinstalearning = findViewById(R.id.app_install_earnings);
        otherearnings = findViewById(R.id.other_earnings);
        profimg = findViewById(R.id.image_editue);
        userreferalcode = findViewById(R.id.image_edit_textue);
        uesave = findViewById(R.id.btnsaveue);
        uecancel = findViewById(R.id.btncancelue);
        checkmyearning = findViewById(R.id.save_editue);

        // Each tap creates another record with a new key rather than updating an earlier one; the
        // check screen then shows whichever record was pushed last.
        uesave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EarningPost();

            }
        });

        // Opens the check screen on top without finishing this form.
        uecancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(User_Earnings_Activity.this, User_Earning_Check_Activity.class);
                startActivity(intent);
            }
        });


        userRef = FirebaseDatabase.getInstance().getReference("Users")
                .child(Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getUid());
        userListener = userRef.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {


                        if (snapshot.exists()) {
                            User user = snapshot.getValue(User.class);
                            Glide.with(User_Earnings_Activity.this).load(user.getImage()).into(profimg);
                            // These values reach the saved record only if this callback has run
                            // before the user taps save; otherwise they are still null when
                            // EarningPost reads them.
                            ueseremail = user.getEmail();
                            uesername = user.getUsername();
                            ueuserphone = user.getPhone();

                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

    }

    private void EarningPost() {
        // The dialog blocks touches outside it and is dismissed in the completion callback whether
        // the write succeeds or fails.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setTitle("Uploading image");
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("Please Wait While Uploading Earning Data .. ");
        pd.show();
        DatabaseReference dbrefe = FirebaseDatabase.getInstance().getReference("UserEarnings");
        // push() makes the key locally without a server round trip. The key sorts in creation
        // order, which the check screen relies on to pick the latest record.
        String postKey = dbrefe.push().getKey();
        Log.e("PostKey", postKey);
        UserEarnings earnings = new UserEarnings();
        earnings.setEarningId(postKey);

        earnings.setEarningId(postKey);

        earnings.setUserEmail(ueseremail);
        // Uses the current auth uid, the same value the check screen compares against, so the
        // record can be found there.
        earnings.setUserId(Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getUid());
        earnings.setUserphone(ueuserphone);
        // Amounts are stored as the raw typed text with no parsing or validation, so an empty
        // field is saved as an empty string.
        earnings.setExpectedearning(expectedearning.getText().toString());
        earnings.setSalesearning(salesearning.getText().toString());
        earnings.setAppinstallearings(appinstalearning.getText().toString());
        earnings.setOtherearnings(otherearnings.getText().toString());
        // The code is taken from whatever text the TextView currently shows.
        earnings.setUsercode(userreferalcode.getText().toString());

        // Writing to the pushed child key keeps each save separate, and the record's earningId
        // equals this key.
        dbrefe.child(postKey).setValue(earnings).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                pd.dismiss();
                if (task.isSuccessful()) {
                    Toast.makeText(User_Earnings_Activity.this, "Earning data posted Successfully", Toast.LENGTH_SHORT).show();
                    // finish() removes the form from the back stack, so going back from
                    // MainActivity does not return to a submitted form.
                    startActivity(new Intent(User_Earnings_Activity.this, MainActivity.class));
                    finish();
                } else {
                    // On failure the form stays open with its entered text, so the user can tap
                    // save again, which pushes a new key.
                    Toast.makeText(User_Earnings_Activity.this, "Earning data posting Failed", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Detaches the listener so it stops delivering callbacks to a destroyed activity.
        userRef.removeEventListener(userListener);
        super.onDestroy();
    }

}
