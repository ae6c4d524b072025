/*
 * Lists users from the Users node whose fullname field equals "University" and whose image is not
 * the default picture, then pairs each with its Businessinfo record for the list adapter. onStart
 * attaches a live listener on Users and onStop removes it, so the two must stay paired. Each
 * change rebuilds beautysalonuserList and calls getBusinessDetail, which starts one read per
 * listed user. Every answer to those reads rebuilds the adapter from the shared list and the
 * businessDetails map, so the screen fills in as the reads return.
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

public class Universities_MainActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    List<User> beautysalonuserList;
    RecyclerView.Adapter recyclerviewadapter;

    DatabaseReference mydatabasereference;
    ValueEventListener usersListener;
    /**
     * Keyed by user uid and never cleared here, so entries from earlier data changes remain and
     * are overwritten only when the same uid is read again.
     */
    Map<String, Businessinfo> businessDetails = new HashMap<>();
    private String usertype;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.universities_main_activity);
        recyclerView = findViewById(R.id.rv_id);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created once and reused: onDataChange clears and refills this same instance, and it is
        // the list handed to every adapter.
        beautysalonuserList = new ArrayList<>();
        mydatabasereference = FirebaseDatabase.getInstance().getReference("Users");
    }
    @Override
    protected void onStart(){
        super.onStart();
        // Stays attached until onStop and reruns the whole filter on every change anywhere under Users.
        usersListener = mydatabasereference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Each callback delivers the whole Users node, so clearing first keeps users from
                // piling up across repeated callbacks.
                beautysalonuserList.clear();
                for (DataSnapshot snapshot1 : snapshot.getChildren()) {
                    User beautysalon = snapshot1.getValue(User.class);
                    // The fullname field holds the type that is compared below; the value is also
                    // kept in the usertype field.
                    usertype = beautysalon.getFullname();
                    String userimage =beautysalon.getImage();
                    // Only universities that have replaced the default profile picture
                    if ("University".equals(usertype) && userimage != null && !userimage.equals("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/default_images%2Fprofile.png?alt=media&token=YOUR_DOWNLOAD_TOKEN")) {
                        beautysalonuserList.add(beautysalon);
                    }
                }
                // Runs after the filter so the reads are issued for the final list; when no user
                // matches, no read starts and the previously set adapter stays.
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
        // Without this the listener would stay registered across stop/start cycles, and onStart
        // would add a second one each time.
        mydatabasereference.removeEventListener(usersListener);
    }

    private void getBusinessDetail() {
        // One Businessinfo read per university, and each answers on its own.
        int businessListSize=beautysalonuserList.size();
        // With three matching users, for example, three reads start and showBusinessLis runs three
        // times, each time with whatever details have arrived so far.
        for (int i=0; i < businessListSize; i++) {
            FirebaseDatabase.getInstance().getReference("Businessinfo").
                    child(beautysalonuserList.get(i).getUid()).
                    addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // A missing record is skipped, so that user gets no entry in
                            // businessDetails, yet the list is still redrawn.
                            if (snapshot.exists()) {
                                Businessinfo businessinfo = snapshot.getValue(Businessinfo.class);
                                // The key is the child name the read was made under, so the map is
                                // keyed by the same uid used in the path.
                                String businessId = snapshot.getKey();
                                businessDetails.put(businessId, businessinfo);
                            }
                            showBusinessLis();
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            // A failed read also redraws, so users already in the list still
                            // appear without business data.
                            showBusinessLis();
                        }
                    });

        }
    }

    private void showBusinessLis() {
        // Each call builds a new adapter over the same list and map, so every finished read
        // replaces the adapter set by the one before it.
        recyclerviewadapter = new CommonBusinessListAddapter(beautysalonuserList, businessDetails, Universities_MainActivity.this);
        recyclerView.setAdapter(recyclerviewadapter);
        recyclerviewadapter.notifyDataSetChanged();
    }

}
