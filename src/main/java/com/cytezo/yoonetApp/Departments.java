/*
 * Shows a screen of nineteen service checkboxes. When the order-summary image is tapped, it joins
 * the labels of the checked boxes into one comma-terminated string and opens
 * For_Service_Bookings_Activity with that string as Intent.EXTRA_TEXT. onCreate binds every box to
 * a field once, and the click handler reads those fields later, so the checked state at the moment
 * of the tap decides the result. Nothing carries over between taps: each tap starts a fresh
 * builder and launches a new booking screen.
 */
package com.cytezo.yoonetApp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.cytezo.yoonet.R;

/**
 * The checkbox references are fields so that the anonymous click listener created inside onCreate
 * can still read them after onCreate has returned.
 */
public class Departments extends AppCompatActivity {
    WebView webView;
    ProgressBar progressBar;
    /**
     * One field per service box. Each is assigned once in onCreate from R.layout.departments and
     * read once per tap in the click handler.
     */
    CheckBox styling,bobcut,blowout,braiding,colouring,waxing,extension,albaso,treatment,combo,grooming,
            bridal,spa,manicure,makeup,pedicure,veilrental,eyebrow,eyelash;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, as Android requires, before the activity sets its content or
        // looks up views.
        super.onCreate(savedInstanceState);
        // The lookups below find views only after this layout is inflated; moving them above this
        // call would make every lookup return null.
        setContentView(R.layout.departments);
        // Each id must exist in the departments layout and name a CheckBox. A missing id leaves
        // the field null, so the first tap throws a NullPointerException at isChecked. A view of
        // another type fails with ClassCastException here, on assignment.
        styling = findViewById(R.id.stylingc);
        blowout = findViewById(R.id.blowoutc);
        bobcut = findViewById(R.id.bobcutc);
        braiding = findViewById(R.id.braidingc);
        colouring = findViewById(R.id.colouringc);
        waxing = findViewById(R.id.waxingc);
        extension = findViewById(R.id.extensionc);
        albaso = findViewById(R.id.albasoc);
        treatment = findViewById(R.id.treatmentc);
        combo = findViewById(R.id.comboc);
        grooming = findViewById(R.id.groomingc);
        bridal = findViewById(R.id.bridalc);
        spa = findViewById(R.id.spac);
        manicure = findViewById(R.id.manicurec);
        makeup = findViewById(R.id.makeupc);
        pedicure = findViewById(R.id.pedicurec);
        // The veil rental box uses the id veilc, while every other lookup uses the field name
        // followed by c; renaming either side must keep this pair in step.
        veilrental = findViewById(R.id.veilc);
        eyebrow = findViewById(R.id.eyebrowc);
        eyelash = findViewById(R.id.eyelashc);

        // This image is the only trigger in this class that opens the booking screen. The view is
        // used only to attach the listener.
        ImageView gotoordersummary = findViewById(R.id.gotoordersummary);
        // An anonymous listener reaches the enclosing activity's checkbox fields and
        // Departments.this directly.
        gotoordersummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each block below adds its box's text to services (an unchecked box adds ""), and
                // one For_Service_Bookings_Activity then receives them all, in the order styling,
                // bobcut, blowout, braiding, colouring, waxing, extension, albaso, treatment,
                // combo, grooming, bridal, spa, manicure, makeup, pedicure, veilrental, eyebrow,
                // eyelash.
                final StringBuilder services = new StringBuilder();
                // A trace, assuming a styling box labelled Styling: if it is checked, this block
                // appends "Styling," and no separator goes before it, because the string starts
                // empty.
                if(styling.isChecked()){
                    // toString turns the box's label into a String. The label text, not the field
                    // or view id, is what ends up in the result.
                    String  value = styling.getText().toString();
                    // This Intent is only a holder: it is built, filled and read back inside the
                    // block and then dropped, so it starts nothing.
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    // The comma goes after each label, so it acts as a terminator. Every checked
                    // box adds its label plus one comma, the last one included.
                    i.putExtra(Intent.EXTRA_TEXT,value+",");
                    // getStringExtra returns the string stored one line earlier under the same
                    // key, so this appends exactly value plus a comma.
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                else{
                    // An unchecked box leaves no empty slot between commas, so the result does not
                    // show which positions were skipped.
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,"");
                    // Appending the empty string leaves services unchanged.
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                if(bobcut.isChecked()){
                    String  value = bobcut.getText().toString();
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,value+",");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                else{
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,"");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                // blowout comes third here even though onCreate binds it before bobcut; these
                // blocks, not the lookups, set the append order.
                if(blowout.isChecked()){
                    String  value = blowout.getText().toString();
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,value+",");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                else{
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,"");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                if(braiding.isChecked()){
                    String  value = braiding.getText().toString();
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,value+",");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                else{
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,"");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                // The trace continues with only styling checked so far: services is still
                // "Styling," after this block, whatever colouring's label is.
                if(colouring.isChecked()){
                    String  value = colouring.getText().toString();
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,value+",");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                else{
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,"");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                if(waxing.isChecked()){
                    String  value = waxing.getText().toString();
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,value+",");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                else{
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,"");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }

                if(extension.isChecked()){
                    String  value = extension.getText().toString();
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,value+",");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                else{
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,"");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                 if(albaso.isChecked()){
                    String  value = albaso.getText().toString();
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,value+",");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                else{
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,"");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                // Each block reads only its own box and the shared builder, so reordering blocks
                // changes only the order of the labels in the result, not which labels appear.
                if(treatment.isChecked()){
                    String  value = treatment.getText().toString();
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,value+",");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                else{
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,"");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                // With every box since styling unchecked, services in the trace still holds only
                // "Styling," at this point.
                if(combo.isChecked()){
                    String  value = combo.getText().toString();
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,value+",");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                else{
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,"");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                if(grooming.isChecked()){
                    String  value = grooming.getText().toString();
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,value+",");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                else{
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,"");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                if(bridal.isChecked()){
                    String  value = bridal.getText().toString();
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,value+",");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                else{
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,"");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                // If a spa box labelled Spa is also checked, this block turns the trace's services
                // into "Styling,Spa,".
                if(spa.isChecked()){
                    String  value = spa.getText().toString();
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,value+",");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                else{
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,"");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                if(manicure.isChecked()){
                    String  value = manicure.getText().toString();
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,value+",");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                else{
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,"");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                if(makeup.isChecked()){
                    String  value = makeup.getText().toString();
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,value+",");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                else{
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,"");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                // Nothing is removed from the builder; later blocks only append, so earlier labels
                // keep their place.
                if(pedicure.isChecked()){
                    String  value = pedicure.getText().toString();
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,value+",");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                else{
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,"");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                if(veilrental.isChecked()){
                    String  value = veilrental.getText().toString();
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,value+",");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                else{
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,"");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                if(eyebrow.isChecked()){
                    String  value = eyebrow.getText().toString();
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,value+",");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                else{
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,"");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                // eyelash is the last block, so if it is checked its label ends the string,
                // followed by its trailing comma.
                if(eyelash.isChecked()){
                    String  value = eyelash.getText().toString();
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,value+",");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                else{
                    Intent i = new Intent(Departments.this,For_Service_Bookings_Activity.class);
                    i.putExtra(Intent.EXTRA_TEXT,"");
                    services.append(i.getStringExtra(Intent.EXTRA_TEXT));
                }
                // A new Intent carries the joined string under Intent.EXTRA_TEXT. In the trace the
                // extra is "Styling,Spa,", and with nothing checked it is the empty string rather
                // than absent. A label that itself contains a comma cannot be told apart from two
                // entries in this format.
                startActivity(new Intent(Departments.this,For_Service_Bookings_Activity.class).putExtra(Intent.EXTRA_TEXT,services.toString()));
            }
        });
    }

}
