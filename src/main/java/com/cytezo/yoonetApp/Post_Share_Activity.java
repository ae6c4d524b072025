/*
 * Shows a post whose details were saved in the "PREFS" shared preferences and lets the signed-in
 * user publish it again under their own id. onCreate fills the caption, the one-entry type spinner
 * and the image from those preferences. It then keeps a live listener on the user's "Users" node
 * so the avatar and full name follow the database. The share button runs postshare, which repeats
 * that fill, pushes a new key under "Posts" and writes a post object built from the same
 * preferences. The node and the listener are held in fields so onDestroy can detach what onCreate
 * attached.
 */
package com.cytezo.yoonetApp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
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
import com.cytezo.yoonetApp.Models.post;

import java.util.Calendar;
import java.util.Objects;

public class Post_Share_Activity extends AppCompatActivity {

    private ImageView profileholder;
    private ImageView postimageholder;
    private EditText caption_on_share;
    private TextView user_on_share;
    private Spinner post_type_on_share;
    private Button btn_on_share;
    /**
     * Media kind read from the "MediaType" preference; postshare stores it through setPostType.
     */
    private String mediatype;
    /**
     * Set from the "Orginalpostby" preference each time postshare runs.
     */
    private String originaluser;
    /**
     * The signed-in user's node under "Users", kept together with userListener so onDestroy
     * removes the listener from the same reference.
     */
    private DatabaseReference userreference;
    private ValueEventListener userListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.post_share_activity);

        //call input valiables by their id's

        profileholder = findViewById(R.id.profile_on_postshare);
        postimageholder = findViewById(R.id.postImg_on_postshare);
        caption_on_share = findViewById(R.id.caption_on_postshare);
        user_on_share = findViewById(R.id.user_name_on_postshare);
        post_type_on_share = findViewById(R.id.spinType_on_postshare);
        btn_on_share = findViewById(R.id.postBtn_on_postshare);

        //set click listener on Post Share
        btn_on_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                postshare();

            }
        });


        // get data from share pref and set to layout components

        SharedPreferences prefs = this.getSharedPreferences("PREFS", MODE_PRIVATE);
        String postcaption = prefs.getString("PostText", "none");
        String pousturi = prefs.getString("Pousturi", "none");
        String usrname = prefs.getString("publisherID", "none");
         String posttype = prefs.getString("PostType", "none");
        // A missing key falls back to the literal "none", so a screen opened without saved
        // preferences shows that word and a share stores it.
        mediatype = prefs.getString("MediaType", "none");




        // set posttype in Spinner


        String[] items = new String[]{posttype};
        // The spinner gets a one-element array, so it offers only the saved type and the user
        // cannot pick another.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        post_type_on_share.setAdapter(adapter);







        //set user name and caption and load the post image
        user_on_share.setText(usrname);
        caption_on_share.setText(postcaption);
        // The saved URI string is handed to Glide as it is, and the image loads into the large
        // view asynchronously.
        Glide.with(Post_Share_Activity.this).load(pousturi).into(postimageholder);


        // access Database to set profile pic and username

        userreference = FirebaseDatabase.getInstance().getReference("Users").child(Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getUid());
        // The uid lookup above throws NullPointerException when no user is signed in. This
        // listener stays attached until the screen is destroyed and rewrites the image and name on
        // every change to the user node, replacing the publisherID text set earlier.
        userListener = userreference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // exists() is checked first, so a missing user node leaves the publisherID text
                // and an empty avatar in place.
                if (dataSnapshot.exists()) {

                    User dataobj = dataSnapshot.getValue(User.class);

                    Glide.with(Post_Share_Activity.this).load(dataobj.getImage()).into(profileholder);
                    user_on_share.setText(dataobj.getFullname());

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    /**
     * Re-reads preferences and refreshes the views, then writes the post. Each tap also reads the
     * user node once and pushes a new key, so two taps store two posts.
     */
    private void postshare() {

        // Looks the views up again and reloads every value from preferences, so the post written
        // below uses the values saved at tap time, not those read in onCreate.
        profileholder = findViewById(R.id.profile_on_postshare);
        postimageholder = findViewById(R.id.postImg_on_postshare);
        caption_on_share = findViewById(R.id.caption_on_postshare);
        user_on_share = findViewById(R.id.user_name_on_postshare);
        post_type_on_share = findViewById(R.id.spinType_on_postshare);
        btn_on_share = findViewById(R.id.postBtn_on_postshare);


        // get data from share pref and set to layout components

        SharedPreferences prefs = this.getSharedPreferences("PREFS", MODE_PRIVATE);
        String postcaption = prefs.getString("PostText", "none");
        String pousturi = prefs.getString("Pousturi", "none");
        String usrname = prefs.getString("publisherID", "none");
        String posttype = prefs.getString("PostType", "none");
        mediatype = prefs.getString("MediaType", "none");

        originaluser = prefs.getString("Orginalpostby","none");


        String[] items = new String[]{posttype};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        post_type_on_share.setAdapter(adapter);

        //set user name and caption and load the post image
        user_on_share.setText(usrname);
        caption_on_share.setText(postcaption);
        Glide.with(Post_Share_Activity.this).load(pousturi).into(postimageholder);


        // access Database to set profile pic and username

        DatabaseReference userreference = FirebaseDatabase.getInstance().getReference("Users").child(Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getUid());
        // This read fires once and detaches, unlike the one in onCreate, and the write below
        // starts without waiting for it.
        userreference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {

                    User dataobj = dataSnapshot.getValue(User.class);

                    Glide.with(Post_Share_Activity.this).load(dataobj.getImage()).into(profileholder);
                    user_on_share.setText(dataobj.getFullname());

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


        // post is loaded now share post in firebase database

        ProgressDialog pd = new ProgressDialog(Post_Share_Activity.this);
        pd.setTitle("Uploading image");
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("Please Wait While Uploading Post .. ");
        pd.show();

        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("Posts");

        // push() makes a new unique key on the client; it becomes both the child name and the
        // postId stored inside the object.
        String PostKey = databaseReference.push().getKey();

        Log.e("PostKey", PostKey);

        post PostObject = new post();
        PostObject.setPostId(PostKey);
        // The author is the current user, not the original publisher.
        PostObject.setPostUser(Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getUid());
        PostObject.setPostUrl(pousturi);
        // The caption gets a fixed prefix, e.g. "Nice view" is stored as "THIS IS A SHARED POST.
        // And original post discription is: Nice view".
        PostObject.setPostCaption("THIS IS A SHARED POST. And original post discription is: "+postcaption);
        // The "PostType" preference goes to setType and the "MediaType" preference goes to
        // setPostType.
        PostObject.setType(posttype);
        PostObject.setPostType(mediatype);
        PostObject.setTimestamp(getTimeStamp());
        databaseReference.child(PostKey).setValue(PostObject).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {

                pd.dismiss();

                // On failure only a toast is shown and the screen stays open, so the user can tap
                // again; each retry pushes a fresh key.
                if (!task.isSuccessful()) {

                    Toast.makeText(Post_Share_Activity.this, "Post Sharing Failed", Toast.LENGTH_SHORT).show();

                    return;
                }

                Toast.makeText(Post_Share_Activity.this, "Post Shared Successfully", Toast.LENGTH_SHORT).show();
                // On success MainActivity opens and this screen finishes, which leads to onDestroy
                // removing the user listener.
                startActivity(new Intent(Post_Share_Activity.this, MainActivity.class));
                finish();
            }
        });

    }

    /**
     * Sets a Calendar to the current time and reads it back, so the result equals
     * System.currentTimeMillis() at the call: milliseconds since 1970-01-01 UTC, boxed as a Long.
     */
    public Long getTimeStamp()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        return calendar.getTimeInMillis();
    }

    @Override
    protected void onDestroy() {
        // Detaches the listener added in onCreate so it stops writing into the views of a
        // destroyed screen.
        userreference.removeEventListener(userListener);
        super.onDestroy();
    }
}
