/*
 * Lists users from the "Users" node whose fullname field holds "Photographer" and whose image is
 * set to something other than the default URL, together with each one's Businessinfo record.
 * onCreate wires the RecyclerView and the database reference. onStart attaches a live listener
 * that rebuilds the filtered list on every change, and each rebuild starts one single read per
 * listed user through getBusinessDetail. Every single read, whether it answers or is cancelled,
 * rebuilds the adapter from the shared list and map. onStop detaches the live listener.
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

public class Photographers_MainActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    RecyclerView.Adapter recyclerviewadapter;
    DatabaseReference mydatabasereference;
    /**
     * Kept so onStop can remove the exact listener instance that onStart attached.
     */
    ValueEventListener usersListener;
    List<User>beautysalonuserList;
    /**
     * Keyed by user uid; entries are only added or overwritten, so details fetched in earlier
     * passes stay in the map.
     */
    Map<String,Businessinfo> businessDetails = new HashMap<>();
    private String usertype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photographers_mainactivity);

        recyclerView = findViewById(R.id.rv_id);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(Photographers_MainActivity.this);
        recyclerView.setLayoutManager(layoutManager);

        beautysalonuserList = new ArrayList<>();

        mydatabasereference = FirebaseDatabase.getInstance().getReference("Users");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener fires once with the current data and again on every change under "Users";
        // attaching it here and removing it in onStop keeps one live listener per visible period.
        usersListener = mydatabasereference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Emptied first so each pass rebuilds the list from the full snapshot.
                beautysalonuserList.clear();
                for(DataSnapshot dataSnapshot: snapshot.getChildren()){

                    User user = dataSnapshot.getValue(User.class);
                    String imgurl = user.getImage();
                    // The type check reads the fullname value, so only users whose fullname is
                    // exactly "Photographer" pass.
                    usertype = user.getFullname();
                    // only photographers that have replaced the default profile image are listed
                    if ("Photographer".equals(usertype)){
                        if(imgurl != null && !imgurl.equals("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/default_images%2Fprofile.png?alt=media&token=YOUR_DOWNLOAD_TOKEN")){
                            beautysalonuserList.add(user);
                        }}

                }
                // With zero matches the loop in getBusinessDetail never runs, so the adapter is
                // not rebuilt and the previous list stays on screen.
                getBusinessDetail();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
    /**
     * Reads each listed user's node once, and each read redraws the list when it answers. With
     * 3 users the adapter is rebuilt at least 3 times.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Without this the listener from onStart would keep firing, and the next onStart would add
        // a second one.
        mydatabasereference.removeEventListener(usersListener);
    }

    private void getBusinessDetail(){
        for (int j = 0; j<beautysalonuserList.size();j++){
            FirebaseDatabase.getInstance().getReference("Businessinfo")
                    .child(beautysalonuserList.get(j).getUid())
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if(snapshot.exists()){
                                Businessinfo b = snapshot.getValue(Businessinfo.class);
                                // The snapshot key is the uid passed to child(), so the map is
                                // keyed by user uid.
                                businessDetails.put(snapshot.getKey(),b);
                            }
                            showBusinessLis();
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            // A failed read still redraws, so the list appears even without that
                            // user's details.
                            showBusinessLis();

                        }
                    });
        }
    }
    private void showBusinessLis(){
        recyclerviewadapter = new CommonBusinessListAddapter(beautysalonuserList,businessDetails, this);
        recyclerView.setAdapter(recyclerviewadapter);
        recyclerviewadapter.notifyDataSetChanged();

    }

}
