/*
 * Shows the signed-in salon the orders placed with it. onCreate sets up a vertical RecyclerView,
 * then attaches a listener to the SalonOrder node of the Firebase Realtime Database. On every
 * change the whole node is re-read, and an order is kept when its salon phone plus a fixed mail
 * suffix equals the current user's login e-mail. A new ImageAdapter is then built over the kept
 * orders. onDestroy removes the same listener, which is why the reference and the listener are
 * held in fields.
 */
package com.cytezo.yoonetApp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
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

public class Salon_Orders_byCustomer_Main_Activity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Holds the filtered orders that back the adapter; it is cleared and refilled on each database
     * change, so it only holds the latest snapshot's matches.
     */
    private ArrayList<SalonOrder> imagesList;
    private static final String TAG = "SalonOrdersByCustomersActivity";
    private ImageAdapter imageAdapter = null;
    private Context mContext;

    private Activity mActivity;


    DatabaseReference databaseReference;
    ValueEventListener ordersListener;


    private List<User> users;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salon_my_orders);

        mActivity = Salon_Orders_byCustomer_Main_Activity.this;
        mContext = getApplicationContext();



        FirebaseApp.initializeApp(this);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        imagesList = new ArrayList<>();



        databaseReference = FirebaseDatabase.getInstance().getReference().child("SalonOrder");
        // addValueEventListener fires once with the current data and again after every change to
        // any order; it returns the listener, which is kept so onDestroy can remove it.
        ordersListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                imagesList.clear();
                for(DataSnapshot ds : snapshot.getChildren()){
                    SalonOrder imageData = ds.getValue(SalonOrder.class);

                    // Orders belong to the signed-in salon when its login e-mail is built from the salon phone
                    String email = FirebaseAuth.getInstance().getCurrentUser() == null ? null : FirebaseAuth.getInstance().getCurrentUser().getEmail();
                    // When nobody is signed in, email is null and equals returns false, so nothing
                    // is added. Example: a salon phone of 5551234 matches only the user whose
                    // e-mail is 5551234 followed by the suffix.
                    if ((imageData.getSalonphone()  + "@mail.example").equals(email)) {
                        imagesList.add(imageData);

                    }

                }
                // A new adapter is set on each change rather than the old one being updated, so
                // the list shows exactly the current matches.
                imageAdapter = new ImageAdapter(mContext, mActivity, imagesList);
                recyclerView.setAdapter(imageAdapter);
                imageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // On a read failure the list on screen is left unchanged, and only a toast shows
                // the error message.
                Toast.makeText(Salon_Orders_byCustomer_Main_Activity.this, "Error:" +error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy so its callback cannot run against a
        // destroyed activity.
        databaseReference.removeEventListener(ordersListener);
        super.onDestroy();
    }
}
