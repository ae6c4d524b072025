package com.cytezo.yoonetApp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.Utils.Utils;


/**
 * Department picker: each icon in the departmentsall layout opens one screen. Three icons hand off
 * to separate apps, or to their Play Store pages when those apps are not installed.
 */
public class Departmentsall extends AppCompatActivity {

    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so the install checks in the listeners below can use this activity. It
        // is set before any listener exists, so it is never null when one runs.
        mActivity = this;
        setContentView(R.layout.departmentsall);
        // Variable names often differ from the ids they hold: kl holds imgsport and spt holds
        // imgkal. Check the id, not the name, before changing where an icon leads. If an id is
        // missing from the layout, findViewById returns null and the setOnClickListener call on it
        // throws.
        final ImageView zeny = findViewById(R.id.img_logo2);
        final ImageView beauty = findViewById(R.id.btnsalon);
        final ImageView ph = findViewById(R.id.imgphotograph);
        final ImageView kl = findViewById(R.id.imgsport);
        final ImageView spt = findViewById(R.id.imgkal);
        final ImageView dc = findViewById(R.id.imgdecore);
        final ImageView mp = findViewById(R.id.imgmakeupart);
        final ImageView pst = findViewById(R.id.imgpastry);
        final ImageView vl = findViewById(R.id.imgveilrental);
        final ImageView sh = findViewById(R.id.imgfashioner);
        final ImageView csm = findViewById(R.id.imgcosmetics);
        final ImageView dj = findViewById(R.id.imgdjer);
        final ImageView trl = findViewById(R.id.imgtraveler);
        final ImageView dj2 = findViewById(R.id.imgrestauranter);
        final ImageView tr2 = findViewById(R.id.imgpharmacyer);
        final ImageView res = findViewById(R.id.imgclinicker);
        final ImageView fr1 = findViewById(R.id.imgcafteriaer);
        final ImageView fr3 = findViewById(R.id.imghoteler);
        final ImageView cl2 = findViewById(R.id.imgairbnber);
        final ImageView pr3 = findViewById(R.id.imgpropertyer);
        final ImageView prt2 = findViewById(R.id.imgstations);
        final ImageView dj3 = findViewById(R.id.imgcinemas);
        final ImageView dj4 = findViewById(R.id.imgbanks);
        final ImageView dj5 = findViewById(R.id.imgmanufacturers);
        final ImageView ps2 = findViewById(R.id.imgschools);
        final ImageView rs1 = findViewById(R.id.imgcolleges);
        final ImageView rs3 = findViewById(R.id.imguniversity);
        final ImageView pdm = findViewById(R.id.ondemands);
        final ImageView yb4 = findViewById(R.id.yoobank);
        final ImageView pdn = findViewById(R.id.podnride);
        final ImageView eb = findViewById(R.id.ekub);
        final ImageView vnt = findViewById(R.id.imgevents);
        final ImageView yd = findViewById(R.id.yodels);
        final ImageView ns = findViewById(R.id.news);
        final ImageView goback = findViewById(R.id.goback_arrow_ondepartments);

        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This starts a new MainActivity instead of finishing this screen, so this screen
                // stays beneath it on the back stack.
                Intent i = new Intent(Departmentsall.this, MainActivity.class);
                startActivity(i);

            }
        });

        vnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Departmentsall.this, Events_Main_Activity.class);
                startActivity(i);

            }
        });
        eb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Departmentsall.this, Shops_Main_Activity.class);
                startActivity(i);

            }
        });
        yd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Departmentsall.this, Models_Main_Activity.class);
                startActivity(i);

            }
        });
        ns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Departmentsall.this, News_Main_Activity.class);
                startActivity(i);

            }
        });
        // Final so the anonymous listeners can capture it. It is an Activity context, so
        // context.startActivity needs no FLAG_ACTIVITY_NEW_TASK.
        final Context context = this;
        prt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Stations_MainActivity.class);
                startActivity(i);

            }
        });
        dj3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Cinema_MainActivity.class);
                startActivity(i);

            }
        });
        dj4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Banking_MainActivity.class);
                startActivity(i);

            }
        });
        dj5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Factory_MainActivity.class);
                startActivity(i);

            }
        });
        ps2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, School_MainActivity.class);
                startActivity(i);

            }
        });
        rs1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Colleges_MainActivity.class);
                startActivity(i);

            }
        });
        rs3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Universities_MainActivity.class);
                startActivity(i);

            }
        });
        // Opens the external app if installed, otherwise its Play Store page
        pdm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package name checked here must match the one launched and the one in the
                // store link. Otherwise a tap could open the store for an app that is already
                // installed.
                if (Utils.isAppInstalled(mActivity, "com.nain.hop")) {
                    Intent i = getPackageManager().getLaunchIntentForPackage("com.nain.hop");
                    startActivity(i);
                } else {
                    // An ACTION_VIEW intent with an https store link opens in the Play Store app
                    // if present, otherwise in a browser.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.nain.hop"));
                    startActivity(intent);
                }

            }
        });
        beauty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent salon = new Intent(context, Beautysalonlist.class);
                context.startActivity(salon);

            }
        });
        ph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photograph = new Intent(context, Photographers_MainActivity.class);
                context.startActivity(photograph);

            }
        });
        kl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Vibe_Activity.class);
                context.startActivity(i);

            }
        });
        spt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ShopInside.class);
                context.startActivity(i);

            }
        });
        dc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Decore_MainActivity.class);
                context.startActivity(i);

            }
        });
        mp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Makeup_MainActivity.class);
                context.startActivity(i);

            }
        });
        pst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Pastry_MainActivity.class);
                context.startActivity(i);

            }
        });
        vl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Veil_MainActivity.class);
                context.startActivity(i);

            }
        });
        sh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Fashion_MainActivity.class);
                context.startActivity(i);

            }
        });
        csm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Cosmetics_MainActivity.class);
                context.startActivity(i);

            }
        });
        dj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, DJ_MainActivity.class);
                context.startActivity(i);

            }
        });
        trl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Travel_MainActivity.class);
                context.startActivity(i);

            }
        });
        dj2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Restaurant_MainActivity.class);
                context.startActivity(i);

            }
        });
        tr2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Pharmacy_MainActivity.class);
                context.startActivity(i);

            }
        });
        res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Clinic_MainActivity.class);
                context.startActivity(i);

            }
        });
        fr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Cafteria_MainActivity.class);
                context.startActivity(i);

            }
        });
        fr3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Hotel_MainActivity.class);
                context.startActivity(i);

            }
        });
        cl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, AirBnB_MainActivity.class);
                context.startActivity(i);

            }
        });
        pr3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Property_MainActivity.class);
                context.startActivity(i);

            }
        });
        // The logo opens the salon admin list, but only for the admin accounts
        zeny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getCurrentUser returns null when nobody is signed in; the e-mail is then null and
                // the tap is ignored.
                String currentUserEmail = FirebaseAuth.getInstance().getCurrentUser() == null ? null : FirebaseAuth.getInstance().getCurrentUser().getEmail();

                // Each literal is placed first so a null email gives false instead of throwing.
                // The match is exact and case-sensitive. For any other account the tap does
                // nothing.
                if ("first.admin@mail.example".equals(currentUserEmail) || "second.admin@mail.example".equals(currentUserEmail) || "third.admin@mail.example".equals(currentUserEmail)) {

                    Intent i = new Intent(Departmentsall.this, Beautysalonlist_Admins.class);
                    startActivity(i);

                }

            }
        });
        // Same package as the ondemands icon, so both icons lead to the same external app or store
        // page.
        pdn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isAppInstalled(mActivity, "com.nain.hop")) {
                    Intent i = getPackageManager().getLaunchIntentForPackage("com.nain.hop");
                    startActivity(i);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.nain.hop"));
                    startActivity(intent);
                }

            }
        });
        yb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same install check and store fallback as above, for a different package.
                if (Utils.isAppInstalled(mActivity, "com.bytesbee.ybank")) {
                    Intent i = getPackageManager().getLaunchIntentForPackage("com.bytesbee.ybank");
                    startActivity(i);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.bytesbee.ybank"));
                    startActivity(intent);
                }

            }
        });

    }
}
