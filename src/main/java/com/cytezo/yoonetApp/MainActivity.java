/*
 * Acts as the signed-in home screen. It marks Users/<uid>/status as "online" on create and
 * "offline" on destroy, and stores the uid under "UID" in UserPreference. A signed-out user is
 * sent to SignInActivity. The screen hosts HomeFragmentFacebook and prepares a Huawei location
 * request. The options menu opens Departmentsall, or the PictureSelector gallery, whose first pick
 * is passed to PostActivity with its path and media type.
 */
package com.cytezo.yoonetApp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationServices;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.Fragments.HomeFragmentFacebook;
import com.cytezo.yoonetApp.InstaGallery.GlideCacheEngine;
import com.cytezo.yoonetApp.Utils.UserPreference;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {
    private FirebaseAuth firebaseAuth;
    private FirebaseUser user;

    /**
     * Gives the log tag "MainActivity" for messages from this class.
     */
    private static final String TAG = MainActivity.class.getSimpleName();

    private FusedLocationProviderClient mFusedLocation;

    // declare a global request code used to check the callback if needed
    private static final int LOCATION_REQUEST_CODE = 1;

    private final static int SETTINGS_REQUEST_CODE = 2;

    private LocationRequest mLocationRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_facebook);

        // setStatus reads FirebaseAuth itself, so it runs correctly before firebaseAuth is
        // assigned, and it does nothing when signed out.
        setStatus("online");

        firebaseAuth = FirebaseAuth.getInstance();
        user = firebaseAuth.getCurrentUser();
        if (FirebaseAuth.getInstance().getCurrentUser() != null){
            String UserId = FirebaseAuth.getInstance().getCurrentUser().getUid();
            UserPreference.getInstance().set("UID",UserId);

        }
        if (user == null) {
            Intent intent = new Intent(this, SignInActivity.class);
            // onCreate does not return here, so the fragment and location setup below still run
            // before the activity closes.
            finish();
            startActivity(intent);
        }

        // replace swaps out any fragment already in frag_container.
        getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, new HomeFragmentFacebook()).commit();

        // Location services client for Huawei devices
        mFusedLocation = LocationServices.getFusedLocationProviderClient(this);

        mLocationRequest = new LocationRequest();

        // The below two lines are used to set the time interval for the location updates
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        // High-accuracy priority asks for the most precise fixes available.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Set the smallest displacement, it is 5 meters...
        mLocationRequest.setSmallestDisplacement(5.0f);

    }

    private void setStatus(String status) {

        if (FirebaseAuth.getInstance().getCurrentUser() == null)
            return;

        // requireNonNull cannot fail here, because the check above returned when no user is signed
        // in.
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Users").child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid()));

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("status", status);

        // updateChildren writes only the status key and leaves the user's other fields untouched.
        reference.updateChildren(hashMap);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    // "Departments" opens the department grid; "New post" opens the gallery, whose pick opens PostActivity.
    // isAndroidQTransform copies the pick to the path that OnResultCallbackListenerImpl reads.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.departments) {
            startActivity(new Intent(this, Departmentsall.class));
            return true;
        }
        if (item.getItemId() == R.id.newpost) {
            PictureSelector.create(this).openGallery(PictureMimeType.ofAll()).isAndroidQTransform(true).loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine()).forResult(new OnResultCallbackListenerImpl());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // After the sign-in redirect there is no user, so this call returns without writing.
        setStatus("offline");
        super.onDestroy();
    }

    // Opens the post screen; the media type is the part of the MIME type before the slash
    private void redirectActivity(String mediaURL, String mimeType) {
        // For example, "video/mp4" gives "video" and "image/jpeg" gives "image"; a string with no
        // slash is passed whole.
        String[] parts = mimeType.split("/");
        startActivity(new Intent(this, PostActivity.class).putExtra("mediaURL", mediaURL).putExtra("mediaType", parts[0]));
    }

    private class OnResultCallbackListenerImpl implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(List<LocalMedia> result) {
            // Only the first selected item is passed to PostActivity, as its transformed path and
            // MIME type.
            redirectActivity(result.get(0).getAndroidQToPath(), result.get(0).getMimeType());
        }

        @Override
        public void onCancel() {
            // Cancelling the gallery only writes a log entry; the screen stays as it was.
            Log.e(TAG, "PictureSelector Cancel");
        }
    }

}
