/*
 * Collects extra business details for the signed-in user and writes them under that user's uid in
 * "Businessinfo". A tap on the sign-up button runs createAccount, which checks the fields in form
 * order and, once all are filled, shows a progress dialog and passes the values to saveUserInfo.
 * saveUserInfo writes the record and then either moves to the follow screen with a fresh task or
 * reports the error and signs the user out.
 */
package com.cytezo.yoonetApp;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.cytezo.yoonet.R;

import java.util.HashMap;
import java.util.Objects;

public class BusinessInfoActivity extends AppCompatActivity {
    private FirebaseAuth firebaseAuth;
    private DatabaseReference UserRef;


    final Context context = this;
    String BusinessType[] = {"Open","Closed"};





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.businessinfo);


        Button createAccountButton = findViewById(R.id.signup_btn);
        Button loginButton = findViewById(R.id.signin_link_btn);


        //loginButton always redirects to the sign-in screen
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent loginIntent = new Intent(BusinessInfoActivity.this, SignInActivity.class);
                startActivity(loginIntent);
            }
        });
        createAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createAccount();
            }
        });
    }

    private void createAccount()

    {


        // Views are looked up on each tap, so the text is read as it stands at submit time.
        EditText businesscellnumber = findViewById(R.id.business_cellphone);
        EditText status = findViewById(R.id.status);
        EditText workinghour= findViewById(R.id.working_hours);
        EditText address = findViewById(R.id.address);
        EditText email = findViewById(R.id.businessemail);
        EditText password = findViewById(R.id.password);





        String businesscellnumerString = businesscellnumber.getText().toString();
        String statusString = status.getText().toString();

        String workinghourString = workinghour.getText().toString();
        String addressString = address.getText().toString();
        String emailString = email.getText().toString();
        String passwordString = password.getText().toString();



        // Only the first empty field is reported, in form order. TextUtils.isEmpty only checks for
        // null or zero length, so text made only of spaces counts as filled.
        if(TextUtils.isEmpty(businesscellnumerString))
        {
            Toast.makeText(this, "Business cellphone is Required !!", Toast.LENGTH_LONG).show();
        }
       else if(TextUtils.isEmpty(statusString))
        {
            Toast.makeText(this, "Status is Required !!", Toast.LENGTH_LONG).show();
        }
        else  if(TextUtils.isEmpty(workinghourString))
        {
            Toast.makeText(this, "Working hours is Required !!", Toast.LENGTH_LONG).show();
        }
        else  if(TextUtils.isEmpty(addressString))

        {
            Toast.makeText(this, "Address is Required !!", Toast.LENGTH_LONG).show();
        }
        else  if(TextUtils.isEmpty(emailString))

        {
            Toast.makeText(this, "Email is not only required, but a must", Toast.LENGTH_LONG).show();
        }
        else  if(TextUtils.isEmpty(passwordString))

        {
            // The password must be non-empty before saving can start, even though it is only
            // checked for presence here.
            Toast.makeText(this, "Would like to verify with password that you owner of this profile to xtra update info" , Toast.LENGTH_LONG).show();
        }
        else{


            // Touches outside the dialog do not close it. saveUserInfo dismisses it on each of its
            // three outcomes: no signed-in user, a successful write or a failed write.
            ProgressDialog loadingbar = new ProgressDialog(this);
            loadingbar.setMessage("please wait While adding business extra info...");
            loadingbar.setTitle("Profile Setup");
            loadingbar.setCanceledOnTouchOutside(false);
            loadingbar.show();

            saveUserInfo(businesscellnumerString,statusString,workinghourString,addressString,emailString,passwordString,loadingbar);
        }
    }


    //stores the business info under the current user's id; the password is not stored
    private void saveUserInfo(String businessCellnumber,String status,String workingHour , String address, String email,String password,ProgressDialog loadingbar  )
    {
        // Stays null only on the signed-out path, which returns before the write, so the child key
        // below is always a real uid.
        String current_userid = null;
        if (FirebaseAuth.getInstance().getCurrentUser()!=null){
            current_userid=FirebaseAuth.getInstance().getCurrentUser().getUid();

        }
        else {
            // nobody to store it under: the sign-in link is on this screen
            loadingbar.dismiss();
            Toast.makeText(this, "Please sign in first", Toast.LENGTH_LONG).show();
            return;
        }

        // setValue replaces the whole node under the uid, so any keys stored there before that are
        // not in this map are removed.
        DatabaseReference businessRef= FirebaseDatabase.getInstance().getReference().child("Businessinfo");
        HashMap userMap=new HashMap();
        userMap.put("businesscellphone",businessCellnumber);
        userMap.put("status",status);
        userMap.put("workinghours",workingHour);
        userMap.put("address",address);
        userMap.put("email",email);
        // Tying the listener to this activity means the Tasks API drops it if the activity stops
        // before the write completes, so no toast or navigation follows then.
        businessRef.child(current_userid).setValue(userMap).addOnCompleteListener(BusinessInfoActivity.this,new OnCompleteListener<Void>(){
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if(task.isSuccessful()){
                    loadingbar.dismiss();
                    Toast.makeText(BusinessInfoActivity.this,"Account has been added successfully",Toast.LENGTH_LONG).show();

                    // The new task clears everything behind it, and finish also closes this screen
                    // explicitly.
                    Intent followactivity = new Intent(BusinessInfoActivity.this, Follow_Activity.class);

                    //ensure that all previous activity you will not able to access using back pressed button
                    followactivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


                    startActivity(followactivity);
                    finish();
                }else{
                    // requireNonNull throws if a failed task carries no exception.
                    String error = Objects.requireNonNull(task.getException()).toString();
                    Toast.makeText(BusinessInfoActivity.this,"Error :"+error,Toast.LENGTH_LONG).show();
                    // A failed write also signs the user out, so the next attempt needs a fresh
                    // sign-in.
                    FirebaseAuth.getInstance().signOut();
                    loadingbar.dismiss();
                }
            }
        });
    }



}
