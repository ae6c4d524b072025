/*
 * Lists users whose fullname field reads "Property" and whose image differs from the stored
 * default URL, each shown with its entry under "Businessinfo". onStart attaches a live listener on
 * "Users". Each change rebuilds the filtered user list and starts one single read per listed user.
 * Every reply builds a fresh adapter from that list and the shared details map. onStop removes the
 * listener, so updates arrive only while the screen is in the started state.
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

public class Property_MainActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    RecyclerView.Adapter recyclerviewadapter;
    private String  usertype;
    /**
     * Keyed by user id, which is the key of each "Businessinfo" child; it is never cleared, so
     * entries from earlier passes stay in it.
     */
    Map<String,Businessinfo> businessDetails = new HashMap<>();

    /**
     * Filtered users in the database's child order; refilled on every change under "Users".
     */
    List<User> beautysalonuserList;

    DatabaseReference mydatabasereference;
    ValueEventListener usersListener;

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.property_main_activity);

        // set up the RecyclerView

        recyclerView = findViewById(R.id.rv_id);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        beautysalonuserList = new ArrayList<>();
        // Only a reference is made here; nothing is read until onStart attaches the listener.
        mydatabasereference = FirebaseDatabase.getInstance().getReference("Users");
    }

    @Override
    protected void onStart(){
        super.onStart();
        // Registered in onStart and removed in onStop.
        usersListener = mydatabasereference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Cleared first so that each change refills the list instead of appending the same
                // users again.
                beautysalonuserList.clear();

                // keep property users that have replaced the default profile image
                for (DataSnapshot registeru:  dataSnapshot.getChildren()) {
                    User user = registeru.getValue(User.class);

                    // The business type is read from fullname and compared exactly, case included.
                    // A user node lacking fullname or image is skipped.
                    usertype = user.getFullname();

                    String imageuri = user.getImage();


                    if ("Property".equals(usertype)) {
                        if (imageuri != null && !imageuri.equals("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/default_images%2Fprofile.png?alt=media&token=YOUR_DOWNLOAD_TOKEN")) {
                            beautysalonuserList.add(user);
                        }
                    }
                }

                // Runs after every filtered pass; with no matching users it makes no reads and
                // builds no new adapter in that pass.
                getBusinessDetail();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Removes the listener added in onStart; single reads already started by getBusinessDetail
        // may still reply after this.
        mydatabasereference.removeEventListener(usersListener);
    }

    private void getBusinessDetail(){

        // One read per listed user. Every reply, including a missing node or an error,
        // rebuilds the adapter, so with 3 users the list is rebuilt at least 3 times and shows
        // whatever details have arrived so far.
        for (int i=0;i<beautysalonuserList.size();i++){

            FirebaseDatabase.getInstance().getReference("Businessinfo").child(beautysalonuserList.get(i).getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    if (dataSnapshot.exists()){
                        Businessinfo businessinfo = dataSnapshot.getValue(Businessinfo.class);
                        // Stored under the snapshot key, which is the uid used in the child path
                        // above, so the adapter can pair each user with their details.
                        businessDetails.put(dataSnapshot.getKey(),businessinfo);
                    }
                    showBusinessLis();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                    showBusinessLis();

                }
            });
        }

    }

    private void showBusinessLis(){

        // Builds and sets a new adapter on each call instead of updating the existing one,
        // replacing whatever adapter the view held.
        recyclerviewadapter = new CommonBusinessListAddapter(beautysalonuserList,businessDetails,Property_MainActivity.this);
        recyclerView.setAdapter(recyclerviewadapter);
        recyclerviewadapter.notifyDataSetChanged();

    }
}
