/*
 * Signs a user in with Firebase email and password auth, using the typed cellphone with a fixed
 * mail suffix as the email. The click handler checks the cellphone first and then the password.
 * For the first empty field it shows one toast and does not call Firebase. On success it starts
 * MainActivity and finishes itself; on failure it shows a toast with the task's exception.
 */
package com.cytezo.yoonetApp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.cytezo.yoonet.R;

/**
 * Signs in with the cellphone and password; accounts are stored as "<cellphone>@mail.example".
 */
public class SignInActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_activity);
        final EditText cellphone = findViewById(R.id.signin_cellphone);
        final EditText password = findViewById(R.id.signin_password);
        Button signin = findViewById(R.id.signin_btn);
        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String cellphoneString = cellphone.getText().toString();
                String passwordString = password.getText().toString();
                // TextUtils.isEmpty checks only for null or zero length, so a field of spaces
                // passes and is sent unchanged; nothing is trimmed.
                if (TextUtils.isEmpty(cellphoneString)) {
                    Toast.makeText(SignInActivity.this, "Cellphone is Required !!", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(passwordString)) {
                    Toast.makeText(SignInActivity.this, "Password is Required !!", Toast.LENGTH_LONG).show();
                } else {
                    // The suffix is appended directly to the typed digits, with no trimming or
                    // formatting, so the typed cellphone must match the stored account character
                    // for character.
                    FirebaseAuth.getInstance().signInWithEmailAndPassword(cellphoneString + "@mail.example", passwordString)
                            .addOnCompleteListener(SignInActivity.this, new OnCompleteListener<AuthResult>() {
                                @Override
                                public void onComplete(@NonNull Task<AuthResult> task) {
                                    if (task.isSuccessful()) {
                                        startActivity(new Intent(SignInActivity.this, MainActivity.class));
                                        finish();
                                    } else {
                                        // The exception is joined as a string, so the toast shows
                                        // its toString, class name included.
                                        Toast.makeText(SignInActivity.this, "Error :" + task.getException(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                }
            }
        });
    }
}
