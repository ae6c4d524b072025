/*
 * Lists users whose full name is "Wedding Dress" and who have a non-default profile image, each
 * shown with its business info. While the screen is started, a live listener on Users rebuilds the
 * user list on every change. getBusinessDetail then makes one read of Businessinfo/<uid> per
 * listed user. Each answer goes into the shared map, and the adapter is rebuilt from the list and
 * the map.
 */
package com.cytezo.yoonetApp;

import android.os.Bundle;

import androidx.annotation.NonNull;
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

public class WeddingDress_Main_Activity extends AppCompatActivity {

    private String usertype;
    RecyclerView recyclerView;
    RecyclerView.Adapter recyclerviewadapter;
    List<User> beautysalonuserList;
    DatabaseReference mydatabasereference;
    ValueEventListener usersListener;
    /**
     * Keyed by uid; entries are added but never removed, so details from earlier updates stay in
     * the map.
     */
    Map<String, Businessinfo> beautysalonbusinessDetails = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.veil_mainactivity);
        recyclerView = findViewById(R.id.rv_id);
        recyclerView.setHasFixedSize(true);//fixed size
        recyclerView.setLayoutManager(new LinearLayoutManager(this));//linear layout configures the list view of Business list view

        beautysalonuserList = new ArrayList<>();
        // The listener is attached in onStart rather than here, so it is added again each time the
        // screen comes back.
        mydatabasereference = FirebaseDatabase.getInstance().getReference("Users");
    }

    @Override
    protected void onStart() {// after onCreate method then it is called
        super.onStart();
        // Fires immediately with the full Users node and then again on every change under it.
        usersListener = mydatabasereference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                beautysalonuserList.clear();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    User user = dataSnapshot.getValue(User.class);
                    // usertype holds the full name, and that is the value the category test
                    // compares.
                    usertype = user.getFullname();
                    String usertime =user.getImage();

                    // skip users that still have the default profile image
                    if("Wedding Dress".equals(usertype)){
                        // A null image also keeps the user out of the list.
                        if(usertime != null && !usertime.equals("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/default_images%2Fprofile.png?alt=media&token=YOUR_DOWNLOAD_TOKEN")) {
                            beautysalonuserList.add(user);
                        }
                    }



                }
                // With no matching users the loop runs zero times and showBusinessLis is not
                // called, so the adapter is not rebuilt on that pass.
                getBusinessDetail();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Removing the listener in onStop pairs with adding it in onStart, so only one Users
        // listener is attached at a time.
        mydatabasereference.removeEventListener(usersListener);
    }

    private void getBusinessDetail() {// loads the business info of every listed user

        // One read per listed user on Businessinfo/<uid>. Every answer, including a missing
        // node or a cancel, rebuilds the list, so users without business info still appear.
        for (int i = 0; i < beautysalonuserList.size(); i++) {
            // For three listed users this issues three reads, and the adapter is rebuilt up to
            // three times, each time with whatever details have arrived so far.
            FirebaseDatabase.getInstance().getReference("Businessinfo").child(beautysalonuserList.get(i).getUid())
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()) {
                                Businessinfo businessinfo = snapshot.getValue(Businessinfo.class);
                                beautysalonbusinessDetails.put(snapshot.getKey(), businessinfo);//business details are kept per user id
                            }
                            showBusinessLis();//refresh the list
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            showBusinessLis();
                        }
                    });

        }
    }


    private void showBusinessLis() {


        // A new adapter is built on each call rather than the old one being updated;
        // notifyDataSetChanged then redraws from the current list and map.
        recyclerviewadapter = new CommonBusinessListAddapter(beautysalonuserList, beautysalonbusinessDetails, this);//the following data is saved into adapter
        recyclerView.setAdapter(recyclerviewadapter);
        recyclerviewadapter.notifyDataSetChanged();
    }
}
