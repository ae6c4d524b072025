/*
 * Lists users whose fullname field equals "Makeup Artistry" and whose image is not the default
 * one, each paired with its record from "Businessinfo". onCreate sets up the RecyclerView and the
 * "Users" reference. onStart attaches a live listener that rebuilds the filtered list on every
 * change. getBusinessDetail then reads each listed user's Businessinfo once, and every reply or
 * error calls showBusinessLis to rebuild the adapter. onStop removes the listener, so updates
 * arrive only while the activity is started.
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

public class Makeup_MainActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Replaced by a new adapter on every showBusinessLis call rather than updated in place.
     */
    RecyclerView.Adapter recyclerviewadapter;
    /**
     * This same list object is cleared and refilled on each change and is passed to every new
     * adapter.
     */
    List<User> beautysalonuserList;
    DatabaseReference mydatabasereference;
    /**
     * Kept so onStop can remove exactly the listener that onStart added. Each onStart attaches a
     * new one.
     */
    ValueEventListener usersListener;
    /**
     * Holds only the fullname of the child being checked in the current loop pass.
     */
    private String usertype;
    /**
     * Business records keyed by uid. Entries are only added or replaced here, never removed, so a
     * user who drops off the list keeps an entry.
     */
    Map<String , Businessinfo> businessDetails = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makeup_mainactivity);
        recyclerView = findViewById(R.id.rv_id);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        beautysalonuserList = new ArrayList<>();
        mydatabasereference = FirebaseDatabase.getInstance().getReference("Users");
    }

    @Override
    protected void onStart() {
        super.onStart();

        // This listener stays attached until onStop, so it runs on first load and again on every
        // change under "Users", rebuilding the list each time.
        usersListener = mydatabasereference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Clearing first makes each change produce a fresh list instead of appending the
                // same users again.
                beautysalonuserList.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    User upload = postSnapshot.getValue(User.class);
                    usertype = upload.getFullname();
                    String check = upload.getImage();
                    // The category is read from the fullname field. A child without fullname or
                    // image is skipped.
                    if ("Makeup Artistry".equals(usertype)) {
                        // skip accounts that still use the default profile picture
                        String newcheck = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/default_images%2Fprofile.png?alt=media&token=YOUR_DOWNLOAD_TOKEN";
                        if (check != null && !check.equals(newcheck))
                            beautysalonuserList.add(upload);
                    }
                }


                // A redraw comes only from the Businessinfo replies started here. If the list is
                // empty, no read starts and showBusinessLis is not called.
                getBusinessDetail();
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }

        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        mydatabasereference.removeEventListener(usersListener);
    }

    private void getBusinessDetail() {

        // One read per listed user, and each answer rebuilds the adapter. N users
        // give at least N redraws.
        for (int i = 0; i < beautysalonuserList.size(); i++) {
            // The uid is the child name, so snapshot.getKey() in the reply gives the uid back as
            // the map key. Replies can arrive in any order.
            FirebaseDatabase.getInstance().getReference("Businessinfo").child(beautysalonuserList.get(i).getUid()).
                    addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // A user with no Businessinfo record stays listed, just without a map
                            // entry.
                            if (snapshot.exists()) {
                                Businessinfo businessinfo = snapshot.getValue(Businessinfo.class);
                                businessDetails.put(snapshot.getKey(), businessinfo);
                            }
                            showBusinessLis();
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            // A failed read still redraws, so one error does not stop the list
                            // from appearing.
                            showBusinessLis();
                        }
                    });
        }
    }

    private void showBusinessLis() {
        // Each redraw builds an adapter over the whole list and map as they stand. For example,
        // with 5 users and 2 replies in, all 5 are shown and 2 have details.
        recyclerviewadapter = new CommonBusinessListAddapter(beautysalonuserList,businessDetails,Makeup_MainActivity.this);
        recyclerView.setAdapter(recyclerviewadapter);
        recyclerviewadapter.notifyDataSetChanged();

    }

}
