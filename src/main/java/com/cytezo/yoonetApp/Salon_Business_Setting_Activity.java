/*
 * Shows a settings screen whose three text items each open another screen when tapped: txtsetmenu
 * opens the business setup screen, txtseeorders the orders-by-customer screen, and
 * txtcheckmyorders MainActivity. No extras are passed and this activity is not finished, so Back
 * returns here.
 */
package com.cytezo.yoonetApp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cytezo.yoonet.R;

public class Salon_Business_Setting_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salon_business_setting_activity);

        // All three ids must exist in salon_business_setting_activity, because findViewById
        // returns null for a missing id and the setOnClickListener calls below would then throw.
        TextView txtsetmenu = findViewById(R.id.txtsetmenu);
        TextView txtseeorders=findViewById(R.id.txtseeorders);

        TextView txtcheckmyorders=findViewById(R.id.txtcheckmyorders);
        txtsetmenu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent callpage = new Intent(Salon_Business_Setting_Activity.this, Salon_Business_SetUp_Activity.class);
                startActivity(callpage);
            }
        });
        txtseeorders.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent callpage = new Intent(Salon_Business_Setting_Activity.this, Salon_Orders_byCustomer_Main_Activity.class);
                startActivity(callpage);
            }
        });
        // Whatever its id suggests, this item starts MainActivity.
        txtcheckmyorders.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent callpage = new Intent(Salon_Business_Setting_Activity.this, MainActivity.class);
                startActivity(callpage);
            }
        });
    }

}
