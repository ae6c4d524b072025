/*
 * Lists activated beauty-salon users with their business records and offers a search by username.
 * onStart attaches a Users listener that keeps users whose fullname is "Beauty Salon", whose
 * Whoactivated is "Yes", and whose image is set and differs from the fixed image URL. The search
 * button removes whichever listener is current and attaches one that keeps users whose username
 * equals the search text, applying the same image test but neither the category nor the activation
 * test. Either listener ends by reading each kept user's Businessinfo record and rebuilding the
 * adapter. onStop removes whichever listener is current.
 */
package com.cytezo.yoonetApp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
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
import java.util.Objects;

public class Beautysalonlist extends AppCompatActivity {
    private String usertype;
    RecyclerView recyclerView;
    DatabaseReference mydatabasereference;
    ValueEventListener usersListener;
    /**
     * Holds the users passing whichever filter is current; both listeners clear and refill it.
     */
    List<User> beautysalonuserList;
    RecyclerView.Adapter recyclerviewadapter;
    /**
     * Business records keyed by uid, shared by both filters and never cleared here.
     */
    Map<String, Businessinfo> businessDetails = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beautysalonlist);
        final ImageView goback = findViewById(R.id.goback_arrow);

        goback.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The back arrow starts Departmentsall as a new screen.
                Intent intent = new Intent(Beautysalonlist.this, Departmentsall.class);
                startActivity(intent);
            }
        });
        recyclerView= findViewById(R.id.rv_id);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        beautysalonuserList = new ArrayList<>();

        mydatabasereference=FirebaseDatabase.getInstance().getReference("Users");


        Button searchbtn = findViewById(R.id.gosearch_arrow1);
        searchbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the search's listener takes the place of the list's, or of an earlier search's
                mydatabasereference.removeEventListener(usersListener);
                // Stored in usersListener so that onStop, or the next search, removes it. It fires
                // at once with current data and again on each change.
                usersListener = mydatabasereference.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        beautysalonuserList.clear();

                        for(DataSnapshot dataSnapshot:snapshot.getChildren()){
                            User employer=dataSnapshot.getValue(User.class);
                            usertype=employer.getUsername();
                            String imageurl=employer.getImage();
                            String whoactivatedUser=employer.getWhoactivated();
                            // requireNonNull throws when no user is signed in, so both listeners
                            // need a signed-in user to run.
                            String usercellphoneemail = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail();
                            final EditText etSearch = findViewById(R.id.search_text);
                            // The field is read inside each callback, so a later data change
                            // filters by what the field holds then, not by the text that was
                            // searched.
                            String searchedText =  etSearch.getText().toString();


                            // An exact, case-sensitive match of username to the text: searching
                            // "salon1" does not match "Salon1", and an empty search matches only
                            // an empty username.
                            if(searchedText.equals(usertype) && imageurl != null && !imageurl.equals("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/default_images%2Fprofile.png?alt=media&token=YOUR_STORAGE_TOKEN") ){
                                beautysalonuserList.add(employer);
                            }
                        }
                        // Details are fetched for the search results just as for the category
                        // list.
                        getBusinessDetail();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

            }
        });
    }
    /**
     * Adds the category listener on every start. A search listener removed in onStop is not
     * restored, so returning to the screen shows the category list again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        usersListener = mydatabasereference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                beautysalonuserList.clear();

                for(DataSnapshot dataSnapshot:snapshot.getChildren()){
                    User employer=dataSnapshot.getValue(User.class);
                    // The category is taken from fullname, while the search compares username.
                    usertype=employer.getFullname();
                    String imageurl=employer.getImage();
                    String whoactivatedUser=employer.getWhoactivated();
                    String usercellphoneemail = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getEmail();

                    // All three tests must hold: fullname exactly "Beauty Salon", Whoactivated
                    // exactly "Yes" (the value an admin can pick on the edit screen), and a set
                    // image other than the fixed URL.
                    if("Beauty Salon".equals(usertype) && "Yes".equals(whoactivatedUser) && imageurl != null && !imageurl.equals("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/default_images%2Fprofile.png?alt=media&token=YOUR_STORAGE_TOKEN")){
                        beautysalonuserList.add(employer);
                    }
                }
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
        // Removes whichever listener is current, the category one or the last search one.
        mydatabasereference.removeEventListener(usersListener);
    }

    /**
     * One asynchronous single read per kept user; responses arrive in any order.
     */
    private void getBusinessDetail() {
        for (int i = 0; i < beautysalonuserList.size(); i++) {
            FirebaseDatabase.getInstance().getReference("Businessinfo")
                    .child(beautysalonuserList.get(i).getUid())
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // A user without a Businessinfo node gets no map entry but is still
                            // shown.
                            if (dataSnapshot.exists()) {
                                Businessinfo businessinfoModel = dataSnapshot.getValue(Businessinfo.class);
                                businessDetails.put(dataSnapshot.getKey(), businessinfoModel);
                            }

                            // Rebuilds after each response, so with four results the adapter is
                            // built four times. With no results nothing is rebuilt, and the
                            // earlier rows stay on screen.
                            showBusinessLis();
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            showBusinessLis();
                        }
                    });

        }
    }

    private void showBusinessLis() {
        // A fresh adapter over the shared list and map on every call.
        recyclerviewadapter= new CommonBusinessListAddapter(beautysalonuserList, businessDetails, Beautysalonlist.this);
        recyclerView.setAdapter((recyclerviewadapter));
        recyclerviewadapter.notifyDataSetChanged();
    }
}
