/*
 * Shows a list of brand users. While the screen is started it listens to the "Users" node and
 * keeps users whose full-name field equals "Brands" and whose image is set and differs from the
 * default profile image. It then reads each kept user's "Businessinfo" record once. The user list
 * and the uid-to-details map are shared by the live listener and the per-user reads, and the
 * adapter is rebuilt from both after each read replies. The listener is added in onStart and
 * removed in onStop, so that pair must stay balanced.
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

public class Brands_Main_Activity extends AppCompatActivity  {
    RecyclerView.Adapter recyclerviewadapter;
    private String usertype;




    RecyclerView recyclerView;
    List<User> beautysalonuserList;
    DatabaseReference mydatabasereference;
    ValueEventListener usersListener;
    /**
     * Keyed by the snapshot key of each Businessinfo node, which is the user's uid. Entries are
     * only added, never removed, so details from earlier passes stay in the map.
     */
    Map<String, Businessinfo> businessDetails = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brands_main_activity);

        recyclerView=findViewById(R.id.rv_id);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        beautysalonuserList=new ArrayList<>();
        mydatabasereference= FirebaseDatabase.getInstance().getReference("Users");



    }


    @Override
    protected void onStart() {
        super.onStart();
        // This listener stays registered until onStop and fires again on every change under
        // "Users". Each call rebuilds the list from scratch, which is why it is cleared first.
        usersListener = mydatabasereference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                    beautysalonuserList.clear();
                    for(DataSnapshot snaps:snapshot.getChildren()){
                        User user=snaps.getValue(User.class);

                        //get all users ,exclude userWithDefault Image
                        String userImage =user.getImage();
                        // The full-name field holds the value compared with "Brands" below. The
                        // field is written here and read only in this loop.
                        usertype=user.getFullname();

                        //keep only brand users that have set their own profile image
                        if("Brands".equals(usertype)&&userImage != null && !userImage.equals("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/default_images%2Fprofile.png?alt=media&token=YOUR_DOWNLOAD_TOKEN")){
                                beautysalonuserList.add(user);
                        }
                    }
                // Runs after the loop so the reads use the finished list. If no user matches, no
                // read starts and no adapter is set.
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
        // Uses the handle saved in onStart, so no rebuild happens while the screen is stopped.
        mydatabasereference.removeEventListener(usersListener);
    }

    private void getBusinessDetail() {

        // One single-shot read per listed user, looked up by uid; replies can arrive in any order.
        for(int index=0; index< beautysalonuserList.size();index++){
            DatabaseReference mydatabasereference1 = FirebaseDatabase.getInstance().getReference("Businessinfo").child(beautysalonuserList.get(index).getUid());
            mydatabasereference1.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        Businessinfo businessinfo = snapshot.getValue(Businessinfo.class);
                        businessDetails.put(snapshot.getKey(), businessinfo);
                    }
                    // Called on every reply, found or not. With three brand users the adapter is
                    // built three times, each time showing the details gathered so far.
                    showBusinessLis();

                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    // A failed read still refreshes the list, so that user is shown without
                    // details.
                    showBusinessLis();
                }
            });
        }
    }


    private void showBusinessLis() {
        // Each call makes a fresh adapter over the same list and map.
        recyclerviewadapter=new CommonBusinessListAddapter(beautysalonuserList, businessDetails, Brands_Main_Activity.this);
        recyclerView.setAdapter(recyclerviewadapter);
        recyclerviewadapter.notifyDataSetChanged();
    }
}
