/*
 * Lists Shops businesses using the veil_mainactivity layout. While the activity is started, a
 * listener on the Users node keeps the accounts whose fullname field says Shops and whose image is
 * set and differs from the default profile image. After each refresh, getBusinessDetail reads each
 * kept account's Businessinfo entry once, by uid. Each answer, whether the entry is found, missing
 * or the read failed, rebuilds the CommonBusinessListAddapter over the user list and the shared
 * businessDetails map. The listener is added in onStart and removed in onStop, so updates arrive
 * only while the screen is visible.
 */
package com.cytezo.yoonetApp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.Adapters.CommonBusinessListAddapter;
import com.cytezo.yoonetApp.Models.Businessinfo;
import com.cytezo.yoonetApp.Models.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Shops_Main_Activity  extends AppCompatActivity {
    RecyclerView recyclerView;
    List<User> beautysalonuserList;
    /**
     * Maps a user uid to that user's business details. The one-off reads fill it, and each new
     * adapter receives the whole map. A later answer for the same uid overwrites the earlier one.
     */
    Map<String, Businessinfo> businessDetails = new HashMap<>();
    DatabaseReference mydatabasereference;
    ValueEventListener usersListener;
    RecyclerView.Adapter recyclerviewadapter;
    private String usertype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.veil_mainactivity);




        recyclerView = findViewById(R.id.rv_id);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        beautysalonuserList = new ArrayList<>();
        // Only the reference is created here. Listening starts in onStart so that it pairs with
        // the removal in onStop.
        mydatabasereference = FirebaseDatabase.getInstance().getReference("Users");

    }


    @Override
    protected void onStart() {
        super.onStart();

        usersListener = mydatabasereference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The list is cleared first because every change delivers the full Users node
                // again.
                beautysalonuserList.clear();
                for(DataSnapshot ds :dataSnapshot.getChildren()){
                    User userprofile = ds.getValue(User.class);
                    // The account type is stored in the fullname field
                    usertype = userprofile.getFullname();
                    String imgpath = userprofile.getImage();
                    // Skip accounts that still use the default profile image
                    if ("Shops".equals(usertype) && imgpath != null && !imgpath.equals("https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/default_images%2Fprofile.png?alt=media&token=YOUR_TOKEN")) {
                        beautysalonuserList.add(userprofile);
                    }


                }
                // Runs after the filter pass, so the reads cover exactly the users kept in this
                // pass. When nothing matches, no read runs and the adapter is not rebuilt.
                getBusinessDetail();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        mydatabasereference.removeEventListener(usersListener);
    }

    private void getBusinessDetail() {

        // One single-value read is made per listed user. Answers can arrive in any order, and each
        // one redraws the list, so with two users the adapter is rebuilt twice.
        for(int num=0; num<beautysalonuserList.size(); num++) {
            DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Businessinfo").child(beautysalonuserList.get(num).getUid());
            reference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        Businessinfo businessdetails = dataSnapshot.getValue(Businessinfo.class);
                        businessDetails.put(dataSnapshot.getKey(), businessdetails);
                    }
                    // Also called when the entry does not exist, so users without business details
                    // still appear in the list.
                    showBusinessLis();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    showBusinessLis();
                }
            });
        }
    }

    private void showBusinessLis() {
        // Each call creates a new adapter over the current list and map, so each redraw includes
        // every detail received so far.
        recyclerviewadapter = new CommonBusinessListAddapter(beautysalonuserList, businessDetails, this);
        recyclerView.setAdapter(recyclerviewadapter);
        recyclerviewadapter.notifyDataSetChanged();

    }
}
