/*
 * Deletes one account chosen by an admin. The profile id and cellphone arrive as Intent extras,
 * and the cellphone is shown on screen. The delete button removes the account's Users and
 * Businessinfo entries and opens MainActivity; cancel opens MainActivity without touching the
 * database.
 */
package com.cytezo.yoonetApp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.FirebaseDatabase;
import com.cytezo.yoonet.R;

/**
 * Lets an admin delete the account ProfileID (its Users and Businessinfo entries), shown by its
 * cellphone; both buttons return to MainActivity.
 */
public class Account_Delete_ByAdmin_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_delete_byadmin_activity);
        // Read once and captured by the delete listener; the cellphone shown below is display only
        // and plays no part in what gets removed.
        final String profileId = getIntent().getStringExtra("ProfileID");
        TextView cellphone = findViewById(R.id.delete_cellphone);
        cellphone.setText(getIntent().getStringExtra("cellphone"));

        Button delete = findViewById(R.id.delete_btn);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each removeValue drops the whole subtree under the id. The two writes are
                // separate and neither is awaited, so MainActivity opens while they may still be
                // in flight.
                FirebaseDatabase.getInstance().getReference("Users").child(profileId).removeValue();
                FirebaseDatabase.getInstance().getReference("Businessinfo").child(profileId).removeValue();
                startActivity(new Intent(Account_Delete_ByAdmin_Activity.this, MainActivity.class));
            }
        });
        Button cancel = findViewById(R.id.delete_cancel_btn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Account_Delete_ByAdmin_Activity.this, MainActivity.class));
            }
        });
    }
}
