/*
 * Shows the mallchoice layout and sets click listeners on its two images, binding ManImg to the
 * imgshopinside view and WomanImg to imgshopoutside.
 */
package com.cytezo.yoonetApp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.cytezo.yoonet.R;

public class MallChoice extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mallchoice);
        ImageView ManImg = findViewById(R.id.imgshopinside);
        ImageView  WomanImg = findViewById(R.id.imgshopoutside);

        // Neither listener starts another screen or changes state.
        ManImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        WomanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
}
