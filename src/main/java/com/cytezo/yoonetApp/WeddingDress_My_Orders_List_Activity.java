/*
 * Lists the SalonOrder records that belong to the signed-in account. A persistent listener on
 * "SalonOrder" scans every order on each change. It keeps those whose salon phone, with a fixed
 * domain suffix appended, equals the user's email, then sets a new ImageAdapter with the result.
 * The listener is removed in onDestroy.
 */
package com.cytezo.yoonetApp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.Adapters.ImageAdapter;
import com.cytezo.yoonetApp.Models.SalonOrder;
import com.cytezo.yoonetApp.Models.User;

import java.util.ArrayList;
import java.util.List;

public class WeddingDress_My_Orders_List_Activity extends AppCompatActivity {
    DatabaseReference databaseReference;
    ValueEventListener ordersListener;
    RecyclerView recyclerView;
    private ArrayList<SalonOrder> imagesList;
    private ImageAdapter imageAdapter = null;
    private List<User> users;
    private Activity mActivity;
    private Context mContext;
    private static final String TAG = "VeilOrdersByCustomersActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salon_my_orders);

        mActivity =this;
        // The adapter gets the application context, with the activity passed separately as
        // mActivity.
        mContext = getApplicationContext();

        FirebaseApp.initializeApp(this);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        imagesList=new ArrayList<>();

        databaseReference = FirebaseDatabase.getInstance().getReference().child("SalonOrder");

        // Fires once with the current data and again on every change under "SalonOrder"; each call
        // rebuilds imagesList from scratch.
        ordersListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // get data
                imagesList.clear();

                for (DataSnapshot ds :snapshot.getChildren()){
                    SalonOrder sorder= ds.getValue(SalonOrder.class);

                    //get current user
                    FirebaseUser currentlyloggedinuser= FirebaseAuth.getInstance().getCurrentUser();

                    // Null when no one is signed in, and then no order matches, because
                    // equals(null) is false.
                    String email= currentlyloggedinuser == null ? null : currentlyloggedinuser.getEmail();
                    // An order matches when its salon phone, for example 5550100, plus the fixed
                    // suffix spells the account's email exactly.
                    if((sorder.getSalonphone()+"@mail.example").equals(email)){
                        imagesList.add(sorder);
                    }
                }

                // A new adapter is built on each snapshot from the refilled list.
                imageAdapter =new ImageAdapter(mContext, mActivity,imagesList);
                recyclerView.setAdapter(imageAdapter);
                imageAdapter.notifyDataSetChanged();
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Shows the database error message, for example when read access is denied.
                Toast.makeText(WeddingDress_My_Orders_List_Activity.this,"Error:"+error.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });



    }

    @Override
    protected void onDestroy() {
        // Detached only here, so updates keep arriving while the activity is stopped but not yet
        // destroyed.
        databaseReference.removeEventListener(ordersListener);
        super.onDestroy();
    }

}
