/*
 * Shows one user's profile, selected by the "profileID" intent extra, and keeps it live by
 * listening to Users/<profileID> in the Realtime Database. Each snapshot fills the username, full
 * name and bio fields and loads the avatar with Glide. The fullname value is also treated as a
 * business category, and it decides whether the ratings and stars grids are shown.
 * getUserDataOther runs from onCreate and keeps the listener in userListener. onDestroy removes
 * it, so no callbacks reach the views after the activity is gone.
 */
package com.cytezo.yoonetApp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.Adapters.MyPostsAdapter;
import com.cytezo.yoonetApp.Models.User;
import com.cytezo.yoonetApp.Models.post;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FragmentProfileBusiness extends AppCompatActivity {

    private CircleImageView circleImageView;
    private ImageView options;
    private TextView posts, followers, following, userName,FullName, Bio;
    private Button settings;
    private GridLayout starsgrid, ratingsgrid;

    private int PostsCount;
    private FirebaseAuth firebaseAuth;
    private String ProfileID,NewEmail,Newphone,usertype;
    private ImageButton saved, gridit;
    private ImageView Image1, Image2, Image3, Image4;
    private RecyclerView recyclerView, recyclerView_saves;
    private MyPostsAdapter myPostsAdapter;
    private MyPostsAdapter mysavesAdapter;

    private DatabaseReference  UserRef, Posts,  FollowRef ;
    private ValueEventListener userListener;

    private List<String> mysaves;

    private List<post> list_saves;
    private List<post> list;



    /**
     * PostsCount starts at zero; nothing else in this class changes it.
     */
    public FragmentProfileBusiness() {
        PostsCount = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_profile_business);
        // The caller must pass the uid to display as the "profileID" extra, because it selects the
        // Users child read in getUserDataOther.
        ProfileID = getIntent().getStringExtra("profileID");
        circleImageView = findViewById(R.id.image_profile);
        userName = findViewById(R.id.username);
        FullName = findViewById(R.id.fullname);
        Bio = findViewById(R.id.bio);
        ratingsgrid = findViewById(R.id.ratingsgrid);
        starsgrid = findViewById(R.id.starsgrid);

        getUserDataOther();
    }
    private void getUserDataOther() {
        UserRef = FirebaseDatabase.getInstance().getReference("Users").child(ProfileID);
        // addValueEventListener fires once now and again on every change under this user, until
        // the screen is destroyed, so the views follow live edits.
        userListener = UserRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing user node leaves every view as the layout drew it.
                if (snapshot.exists()) {
                    User user = snapshot.getValue(User.class);
                    userName.setText(user.getUsername());
                    FullName.setText(user.getFullname());
                    // The fullname field also serves as the account category tested below, so the
                    // same string is shown and compared.
                    usertype = user.getFullname();

                    FullName.setText(usertype);
                    // The match is exact and case-sensitive against 25 names. For example, "Hotel"
                    // shows both grids, while "hotel" or "Yootie" hides them.
                    if (usertype.equals("Beauty Salon") || usertype.equals("Photographer") || usertype.equals("Shopping Store") || usertype.equals("Decores") || usertype.equals("Makeup Artistry")|| usertype.equals("Pastry") || usertype.equals("Veil Rental") || usertype.equals("Fashion Design") || usertype.equals("Music DJ") || usertype.equals("Travel")|| usertype.equals("Restaurant")|| usertype.equals("Pharmacy")|| usertype.equals("Clinic")|| usertype.equals("Cafteria")|| usertype.equals("Hotel")|| usertype.equals("AirBnB")|| usertype.equals("cinema")|| usertype.equals("Property")|| usertype.equals("Mall") || usertype.equals("Banking")|| usertype.equals("Factory")|| usertype.equals("School")|| usertype.equals("University")|| usertype.equals("College")|| usertype.equals("Ondemand") )
                    {
                        ratingsgrid.setVisibility(View.VISIBLE);
                        starsgrid.setVisibility(View.VISIBLE);
                    }

                    else
                    {
                        // GONE rather than INVISIBLE, so the hidden grids take up no layout space.
                        ratingsgrid.setVisibility(View.GONE);
                        starsgrid.setVisibility(View.GONE);
                    }
                    // TextUtils.isEmpty is true for both null and "", so a user with no bio gets
                    // the fallback text.
                    if (!TextUtils.isEmpty(user.getBio()))
                        Bio.setText(user.getBio());
                    else
                        Bio.setText("Yoonet User");

                    // The placeholder drawable shows until the image loads.
                    Glide.with(FragmentProfileBusiness.this).load(user.getImage()).placeholder(R.drawable.profile).into(circleImageView);
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // UserRef is always set here, because getUserDataOther runs from onCreate; removing the
        // listener stops later database changes from touching destroyed views.
        UserRef.removeEventListener(userListener);
        super.onDestroy();
    }

}
