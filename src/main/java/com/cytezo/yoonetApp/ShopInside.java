/*
 * Shopping category menu. onCreate finds five image views in the categories layout and gives each
 * a click listener that starts the matching screen: women's, men's, girls', boys' or brands. No
 * extras go with the intents. This activity is not finished when a category opens, so Back returns
 * to the menu.
 */
package com.cytezo.yoonetApp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.ShoppingActivities.Boys_Main_Shopping_Activity;
import com.cytezo.yoonetApp.ShoppingActivities.Girls_Main_Shopping_Activity;
import com.cytezo.yoonetApp.ShoppingActivities.Men_Main_Shopping_Activity;
import com.cytezo.yoonetApp.ShoppingActivities.Women_Main_Shopping_Activity;

public class ShopInside extends AppCompatActivity {
    ImageView imgwomanr, mencat, girlscat, boyscat, brandz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_all_categories);

        // Each of these ids must exist in shopping_all_categories. Otherwise findViewById returns
        // null and the setOnClickListener calls below throw.
        imgwomanr = findViewById(R.id.imgwoman);
        mencat = findViewById(R.id.mencategori);
        girlscat = findViewById(R.id.GirlsCategory);
        boyscat = findViewById(R.id.BoysCategory);
        brandz = findViewById(R.id.imagebrandz);

        imgwomanr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is an explicit intent without extras, so the only thing passed is which
                // screen to open.
                Intent mysucces =  new Intent(ShopInside.this,Women_Main_Shopping_Activity.class);
                startActivity(mysucces);
            }
        });


        mencat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mysucces =  new Intent(ShopInside.this,Men_Main_Shopping_Activity.class);
                startActivity(mysucces);
            }
        });
        girlscat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mysucces =  new Intent(ShopInside.this,Girls_Main_Shopping_Activity.class);
                startActivity(mysucces);
            }
        });





        boyscat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mysucces =  new Intent(ShopInside.this,Boys_Main_Shopping_Activity.class);
                startActivity(mysucces);
            }
        });


        brandz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brands_Main_Activity lives in this package, unlike the four category screens,
                // which are imported from ShoppingActivities.
                Intent mysucces =  new Intent(ShopInside.this,Brands_Main_Activity.class);
                startActivity(mysucces);
            }
        });

    }
}
