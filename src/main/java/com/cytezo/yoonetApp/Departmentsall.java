/*
 * Shows a grid of department icons and sends each tap to the screen for that department. onCreate
 * inflates the layout, looks up each ImageView by id and attaches a click listener to it. Most
 * listeners start an in-app activity with an explicit Intent. Three hand off to an external
 * package, either through its launch intent or through a Play Store page. The logo acts only when
 * the signed-in Firebase user's e-mail matches one of three fixed addresses.
 */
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
 * Has no fields beyond mActivity and keeps no data between taps; every listener only builds an
 * Intent and starts it.
 */
public class Departmentsall extends AppCompatActivity {

    /**
     * Set in onCreate and read only by the three listeners that pass a Context to
     * Utils.isAppInstalled. It is null until onCreate runs, but listeners cannot fire before then,
     * because they are attached in onCreate.
     */
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the same object as Departmentsall.this and the local context below; the three
        // names are interchangeable as a Context here.
        mActivity = this;
        // Must run before the findViewById calls below. Until the content view is set there are no
        // views to find, so every lookup would return null.
        setContentView(R.layout.departmentsall);
        // Each variable is named for the screen its icon opens, which some ids don't tell:
        // imgsport opens the vibes and imgkal the shopping. If an id is
        // missing from the layout, findViewById returns null and the setOnClickListener call on it
        // throws.
        final ImageView zeny = findViewById(R.id.img_logo2);
        final ImageView beauty = findViewById(R.id.btnsalon);
        final ImageView photographers = findViewById(R.id.imgphotograph);
        final ImageView vibes = findViewById(R.id.imgsport);
        final ImageView shopping = findViewById(R.id.imgkal);
        final ImageView decores = findViewById(R.id.imgdecore);
        final ImageView makeup = findViewById(R.id.imgmakeupart);
        final ImageView pastry = findViewById(R.id.imgpastry);
        final ImageView veilRental = findViewById(R.id.imgveilrental);
        final ImageView fashion = findViewById(R.id.imgfashioner);
        final ImageView cosmetics = findViewById(R.id.imgcosmetics);
        final ImageView dj = findViewById(R.id.imgdjer);
        final ImageView travel = findViewById(R.id.imgtraveler);
        final ImageView restaurants = findViewById(R.id.imgrestauranter);
        final ImageView pharmacy = findViewById(R.id.imgpharmacyer);
        final ImageView clinics = findViewById(R.id.imgclinicker);
        final ImageView cafteria = findViewById(R.id.imgcafteriaer);
        final ImageView hotels = findViewById(R.id.imghoteler);
        final ImageView airbnb = findViewById(R.id.imgairbnber);
        final ImageView property = findViewById(R.id.imgpropertyer);
        final ImageView stations = findViewById(R.id.imgstations);
        final ImageView cinema = findViewById(R.id.imgcinemas);
        final ImageView banks = findViewById(R.id.imgbanks);
        final ImageView factories = findViewById(R.id.imgmanufacturers);
        final ImageView schools = findViewById(R.id.imgschools);
        final ImageView colleges = findViewById(R.id.imgcolleges);
        final ImageView universities = findViewById(R.id.imguniversity);
        final ImageView onDemand = findViewById(R.id.ondemands);
        final ImageView bankApp = findViewById(R.id.yoobank);
        final ImageView ride = findViewById(R.id.podnride);
        final ImageView shops = findViewById(R.id.ekub);
        final ImageView events = findViewById(R.id.imgevents);
        final ImageView models = findViewById(R.id.yodels);
        final ImageView news = findViewById(R.id.news);
        final ImageView goback = findViewById(R.id.goback_arrow_ondepartments);

        // Starts MainActivity with no Intent flags and does not call finish, so this screen stays
        // on the back stack beneath it. Whether a fresh MainActivity is created depends on its
        // manifest launch mode, which is not set here.
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Departmentsall.this is needed here because, inside the anonymous listener, a
                // bare this refers to the OnClickListener, which is not a Context.
                Intent i = new Intent(Departmentsall.this, MainActivity.class);
                startActivity(i);

            }
        });

        events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Departmentsall.this, Events_Main_Activity.class);
                startActivity(i);

            }
        });
        // The view with id ekub is stored as shops and opens Shops_Main_Activity. This is a
        // different screen from the shopping icon further down, which opens ShopInside.
        shops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Departmentsall.this, Shops_Main_Activity.class);
                startActivity(i);

            }
        });
        models.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Departmentsall.this, Models_Main_Activity.class);
                startActivity(i);

            }
        });
        news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Departmentsall.this, News_Main_Activity.class);
                startActivity(i);

            }
        });
        // Captured as a final local so the anonymous listeners below can use the activity without
        // writing Departmentsall.this; it is the same object.
        final Context context = this;
        stations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the stations icon builds an explicit Intent naming Stations_MainActivity
                // and starts it from this activity. No extras are attached, so the target screen
                // gets no data about which icon was tapped.
                Intent i = new Intent(context, Stations_MainActivity.class);
                startActivity(i);

            }
        });
        cinema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Cinema_MainActivity.class);
                startActivity(i);

            }
        });
        banks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Banking_MainActivity.class);
                startActivity(i);

            }
        });
        factories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Factory_MainActivity.class);
                startActivity(i);

            }
        });
        schools.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, School_MainActivity.class);
                startActivity(i);

            }
        });
        colleges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Colleges_MainActivity.class);
                startActivity(i);

            }
        });
        universities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Universities_MainActivity.class);
                startActivity(i);

            }
        });
        // Opens the external app if installed, otherwise its Play Store page
        onDemand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks for the external package first. The launch intent is requested only when
                // Utils.isAppInstalled reports true for that package name.
                if (Utils.isAppInstalled(mActivity, "com.nain.hop")) {
                    // getLaunchIntentForPackage asks the package manager for the entry activity
                    // that the external app declares for launching.
                    Intent i = getPackageManager().getLaunchIntentForPackage("com.nain.hop");
                    startActivity(i);
                } else {
                    // An ACTION_VIEW Intent with an https Play Store URL. Android hands it to
                    // whichever installed app handles that link, such as the store app or a
                    // browser.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.nain.hop"));
                    startActivity(intent);
                }

            }
        });
        beauty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent salon = new Intent(context, Beautysalonlist.class);
                // Calling context.startActivity is the same call as startActivity, because context
                // is this activity. The two styles in this file behave the same.
                context.startActivity(salon);

            }
        });
        photographers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photograph = new Intent(context, Photographers_MainActivity.class);
                context.startActivity(photograph);

            }
        });
        // The variable vibes holds the view with id imgsport, so the sports-named icon opens
        // Vibe_Activity.
        vibes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Vibe_Activity.class);
                context.startActivity(i);

            }
        });
        // The variable shopping holds the view with id imgkal and opens ShopInside.
        shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ShopInside.class);
                context.startActivity(i);

            }
        });
        decores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Decore_MainActivity.class);
                context.startActivity(i);

            }
        });
        makeup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Makeup_MainActivity.class);
                context.startActivity(i);

            }
        });
        pastry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Pastry_MainActivity.class);
                context.startActivity(i);

            }
        });
        // Each remaining listener follows the same pattern: one icon maps to one activity class,
        // with no extras and no checks. To add a department, add a findViewById lookup above and a
        // listener like this one.
        veilRental.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Veil_MainActivity.class);
                context.startActivity(i);

            }
        });
        fashion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Fashion_MainActivity.class);
                context.startActivity(i);

            }
        });
        cosmetics.setOnClickListener(new View.OnClickListener() {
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
        travel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Travel_MainActivity.class);
                context.startActivity(i);

            }
        });
        restaurants.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Restaurant_MainActivity.class);
                context.startActivity(i);

            }
        });
        pharmacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Pharmacy_MainActivity.class);
                context.startActivity(i);

            }
        });
        clinics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Clinic_MainActivity.class);
                context.startActivity(i);

            }
        });
        cafteria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Cafteria_MainActivity.class);
                context.startActivity(i);

            }
        });
        hotels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Hotel_MainActivity.class);
                context.startActivity(i);

            }
        });
        airbnb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, AirBnB_MainActivity.class);
                context.startActivity(i);

            }
        });
        property.setOnClickListener(new View.OnClickListener() {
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

                // equals is called on the string literals, so a null e-mail gives false instead of
                // throwing. The match is exact and case-sensitive: an address that differs only in
                // letter case is not accepted. When nothing matches, the tap does nothing and
                // shows no message.
                if ("first.admin@mail.example".equals(currentUserEmail) || "second.admin@mail.example".equals(currentUserEmail) || "third.admin@mail.example".equals(currentUserEmail)) {

                    // Opens Beautysalonlist_Admins, while the beauty icon opens the ordinary
                    // Beautysalonlist screen for everyone.
                    Intent i = new Intent(Departmentsall.this, Beautysalonlist_Admins.class);
                    startActivity(i);

                }

            }
        });
        ride.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same package name and store link as the onDemand listener, so the ride
                // icon and the on-demand icon both lead to the same external app.
                if (Utils.isAppInstalled(mActivity, "com.nain.hop")) {
                    Intent i = getPackageManager().getLaunchIntentForPackage("com.nain.hop");
                    startActivity(i);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.nain.hop"));
                    startActivity(intent);
                }

            }
        });
        bankApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same install check, then launch or store page, as onDemand, but for a different
                // package. Changing the package name means editing all three string literals in
                // this listener: the check, the launch intent and the store URL.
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
