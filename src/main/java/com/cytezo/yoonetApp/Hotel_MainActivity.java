/*
 * Lists users whose fullname is "Hotel" and whose image is set and differs from the fixed URL
 * literal. Each listed user's Businessinfo record is then added to the list. onStart attaches a
 * listener on Users; each snapshot rebuilds beautysalonuserList and then calls getBusinessDetail.
 * That method starts one single read per listed user. Every read, whether it succeeds or fails,
 * calls showBusinessLis, which hands the shared list and the businessDetails map to a new
 * CommonBusinessListAddapter. onStop detaches the Users listener.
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

public class Hotel_MainActivity extends AppCompatActivity {


    RecyclerView recyclerView;
    RecyclerView.Adapter recyclerviewadapter;
    /**
     * Holds the users that pass the filter; the adapter reads this same list object.
     */
    List<User> beautysalonuserList;
    DatabaseReference mydatabasereference;
    ValueEventListener usersListener;
    private String usertype;
    /**
     * Holds details keyed by uid. It outlives each Users refresh, so earlier results stay
     * available.
     */
    Map<String, Businessinfo> businessDetails = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_main_activity);

        recyclerView = findViewById(R.id.rv_id);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        beautysalonuserList = new ArrayList<>();
        mydatabasereference = FirebaseDatabase.getInstance().getReference("Users");


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop; each change under Users rebuilds the list
        // from scratch.
        usersListener = mydatabasereference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Clearing first means each snapshot yields only the users present now, with no
                // duplicates from earlier passes.
                beautysalonuserList.clear();
                for (DataSnapshot dataSnapshot: snapshot.getChildren()) {
                    User user = dataSnapshot.getValue(User.class);
                    // "Hotel".equals(...) is null-safe, so a user with no fullname is simply left
                    // out.
                    usertype = user.getFullname();
                    String imagepref= user.getImage();
                    if ("Hotel".equals(usertype) && imagepref != null && !imagepref.equals("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/default_images%2Fprofile.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"))
                    {
                        beautysalonuserList.add(user);
                    }
                }
               // This is called even for an empty list, in which case the loop below starts no
               // reads.
               getBusinessDetail();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

    /**
     * Reads Businessinfo/<uid> once per listed user. Results land in businessDetails
     * keyed by uid, and entries are never removed. With no matching users nothing is requested and
     * the adapter is not refreshed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // A later onStart attaches a new listener, and its first callback reloads the whole list.
        mydatabasereference.removeEventListener(usersListener);
    }

    private void getBusinessDetail() {
        for(int i = 0 ; i< beautysalonuserList.size() ;i++){
            // Reads complete independently and in any order. With three hotels the adapter is
            // rebuilt three times, each time over the full list with whatever details have arrived
            // so far.
            FirebaseDatabase.getInstance().getReference("Businessinfo").child(beautysalonuserList.get(i).getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()){
                        Businessinfo obj = snapshot.getValue(Businessinfo.class);
                        businessDetails.put(snapshot.getKey(),obj);
                    }
                    // Called even when no record exists, so users without details still appear.
                    showBusinessLis();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    // A failed read still refreshes the list, so one error does not hide the other
                    // users.
                    showBusinessLis();
                }
            });
        }
    }

    private void showBusinessLis() {
        // Each call builds a new adapter over the same list and map objects.
        recyclerviewadapter = new CommonBusinessListAddapter(beautysalonuserList,businessDetails,this);
        recyclerView.setAdapter(recyclerviewadapter);
        recyclerviewadapter.notifyDataSetChanged();
    }
}
