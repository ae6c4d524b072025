/*
 * Displays the signed-in user's most recent earnings record and profile picture. One live listener
 * scans the whole UserEarnings node, keeps the last record whose userId matches the current
 * Firebase uid, and copies its five text values into the fields. A second live listener on the
 * user's own Users node loads the profile image with Glide and stores the email, username and
 * phone. Both listeners are attached in onCreate and removed in onDestroy. A signed-in user is
 * required before onCreate runs.
 */
package com.cytezo.yoonetApp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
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

public class User_Earning_Check_Activity extends AppCompatActivity {

    private Button uecancel, uesave;
    private ImageView checkmyearning, profimg;
    private EditText expectedearning, salesearning, appinstalearning, otherearnings;
    private String uesername, ueseremail, ueuserphone;
    TextView userreferalcode;
    private DatabaseReference userRef;
    private ValueEventListener earningsListener, userListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_earnings_check_activity);

        expectedearning = findViewById(R.id.expected_earning);
        salesearning = findViewById(R.id.sales_earnings);
        appinstalearning = findViewById(R.id.app_install_earnings);
        otherearnings = findViewById(R.id.other_earnings);
        profimg = findViewById(R.id.image_editue);
        userreferalcode = findViewById(R.id.image_edit_textue);
        uesave = findViewById(R.id.btnsaveue);
        uecancel = findViewById(R.id.btncancelue);
        checkmyearning = findViewById(R.id.save_editue);

        // Starts MainActivity on top without finishing this screen, so pressing back returns here.
        uecancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(User_Earning_Check_Activity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        // Shows the signed-in user's newest record: push keys sort in creation order, so the
        // last match wins.
        earningsListener = FirebaseDatabase.getInstance().getReference("UserEarnings")
                .addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                UserEarnings earnings = null;
                // Every record under UserEarnings is read and compared on each change, so the cost
                // grows with all users' records, not just this user's.
                for (DataSnapshot record : snapshot.getChildren()) {
                    UserEarnings candidate = record.getValue(UserEarnings.class);
                    // Objects.equals avoids a NullPointerException when a record has no userId.
                    // For example, if records -A and -B both belong to this user, -B is assigned
                    // last and is the one shown.
                    if (Objects.equals(FirebaseAuth.getInstance().getUid(), candidate.getUserId())) {
                        earnings = candidate;
                    }
                }
                // When the user has no record, the fields keep their layout text.
                if (earnings != null) {
                    expectedearning.setText(earnings.getExpectedearning());
                    salesearning.setText(earnings.getSalesearning());
                    appinstalearning.setText(earnings.getAppinstallearings());
                    otherearnings.setText(earnings.getOtherearnings());
                    userreferalcode.setText(earnings.getUsercode());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });


        userRef = FirebaseDatabase.getInstance().getReference("Users")
                .child(Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getUid());
        userListener = userRef.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {


                        // A missing user node leaves the image empty and the three strings null.
                        if (snapshot.exists()) {
                            User user = snapshot.getValue(User.class);
                            // Glide.with(this) ties the image load to this activity's lifecycle.
                            Glide.with(User_Earning_Check_Activity.this).load(user.getImage()).into(profimg);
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

    @Override
    protected void onDestroy() {
        // getReference returns a new reference to the same path. Removal matches by location and
        // listener object, so this detaches the listener attached in onCreate.
        FirebaseDatabase.getInstance().getReference("UserEarnings").removeEventListener(earningsListener);
        userRef.removeEventListener(userListener);
        super.onDestroy();
    }
}
