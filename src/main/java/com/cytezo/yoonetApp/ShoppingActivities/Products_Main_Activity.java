/*
 * Lists the products of one category. A subclass passes the category to the constructor, and
 * onCreate binds a list adapter to the products list. A value listener on the whole "Products"
 * node then refills that list on each change, keeping only entries whose ProductCategory equals
 * the category. The list object is made once and cleared in place, so the adapter always sees the
 * same instance. The listener is kept in a field so that onDestroy can detach it, and updates stop
 * once the screen is gone.
 */
package com.cytezo.yoonetApp.ShoppingActivities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.Adapters.ProductsAdapter;
import com.cytezo.yoonetApp.Models.ProductData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The products under "Products" whose ProductCategory is this screen's category, with their name,
 * price and picture. Each shopping screen of ShopInside names its category.
 */
public abstract class Products_Main_Activity extends AppCompatActivity {
    private final String category;
    private final List<ProductData> products = new ArrayList<>();
    private RecyclerView recyclerView;
    private ValueEventListener productsListener;

    protected Products_Main_Activity(String category) {
        this.category = category;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.veil_mainactivity);
        recyclerView = findViewById(R.id.rv_id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same products list that the listener fills, together with a new
        // empty HashMap.
        recyclerView.setAdapter(new ProductsAdapter(products, new HashMap<String, ProductData>(), this));

        productsListener = FirebaseDatabase.getInstance().getReference("Products").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Clearing first makes each snapshot replace the list, so removed products vanish
                // and repeated snapshots add no duplicates.
                products.clear();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    ProductData product = dataSnapshot.getValue(ProductData.class);
                    // Calling equals on the category handles a null ProductCategory by returning
                    // false, which skips that entry. The match is exact and case-sensitive, so
                    // "men" does not match the "Men" screen.
                    if (category.equals(product.getProductCategory())) {
                        products.add(product);
                    }
                }
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        FirebaseDatabase.getInstance().getReference("Products").removeEventListener(productsListener);
        super.onDestroy();
    }
}
