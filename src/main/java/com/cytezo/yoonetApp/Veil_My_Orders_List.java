/*
 * Lists, live, the SalonOrder records addressed to the signed-in salon account. onCreate attaches
 * a listener to SalonOrder that, on every change, clears imagesList, keeps orders whose salonphone
 * plus "@mail.example" equals the current user's email, and installs a fresh ImageAdapter;
 * onDestroy removes the listener.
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

public class Veil_My_Orders_List extends AppCompatActivity {
        private static final String TAG = "VeilOrdersByCustomersActivity";
        private Activity mActivity;
        private Context mContext;

        RecyclerView recyclerView;
        private ArrayList<SalonOrder> imagesList;
        private List<User> users;
        DatabaseReference databaseReference;
        ValueEventListener ordersListener;
        private ImageAdapter imageAdapter = null;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.salon_my_orders);
            mActivity = this;
            mContext = getApplicationContext();
            // Initializes Firebase before the database instance is obtained below.
            FirebaseApp.initializeApp(this);
            recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Nested scrolling is turned off so the list scrolls together with its parent.
            recyclerView.setNestedScrollingEnabled(false);
            imagesList = new ArrayList<SalonOrder>();
            //read and display data from firebase
            databaseReference = FirebaseDatabase.getInstance().getReference().child("SalonOrder");
            // Every order in the whole node is downloaded and filtered on the device; the stored
            // listener is what onDestroy detaches.
            ordersListener = databaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    imagesList.clear();

                    for (DataSnapshot ds : dataSnapshot.getChildren()) {


                        SalonOrder salonOrder = ds.getValue(SalonOrder.class);
                        if (FirebaseAuth.getInstance().getCurrentUser() != null && FirebaseAuth.getInstance().getCurrentUser().getEmail().equals(salonOrder.getSalonphone()+"@mail.example")) {

                            imagesList.add(salonOrder);
                        }

                    }
                    //to initialize the adapter

                    imageAdapter = new ImageAdapter(mContext, mActivity, imagesList);
                    // A new adapter per change replaces the old one; it receives the application
                    // context held in mContext.
                    recyclerView.setAdapter(imageAdapter);
                    imageAdapter.notifyDataSetChanged();


                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Toast.makeText(Veil_My_Orders_List.this, "Error:" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        }

        @Override
        protected void onDestroy() {
            // Removing the listener before super.onDestroy stops callbacks from touching this
            // finished screen.
            databaseReference.removeEventListener(ordersListener);
            super.onDestroy();
        }
}
