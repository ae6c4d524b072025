package com.cytezo.yoonetApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cytezo.yoonet.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Test helpers: a fresh database and sign-in for each test, users as the app stores them. */
final class TestData {
    static final String PICTURE = "https://pictures.example/salon.png";

    private TestData() {
    }

    /** An empty database with no listeners of earlier tests, and nobody signed in. */
    static void reset() throws Exception {
        Field instance = FirebaseDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        FirebaseAuth.getInstance().signOut();
    }

    static void signIn(String cellphone) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(cellphone + "@mail.example", "secret");
    }

    static DatabaseReference ref(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    /** Users/<uid> as the sign-up writes it; the account e-mail is "<uid>@mail.example". */
    static void user(String uid, String username, String fullname, String image, String whoactivated) {
        Map<String, Object> user = new HashMap<>();
        user.put("uid", uid);
        user.put("username", username);
        user.put("fullname", fullname);
        user.put("email", uid + "@mail.example");
        user.put("image", image);
        user.put("bio", "");
        user.put("phone", uid);
        user.put("push_token", "");
        user.put("Whoactivated", whoactivated);
        ref("Users").child(uid).setValue(user);
    }

    static void businessinfo(String uid, String cellphone, String address) {
        Map<String, Object> info = new HashMap<>();
        info.put("businesscellphone", cellphone);
        info.put("status", "Open");
        info.put("workinghours", "8-18");
        info.put("address", address);
        info.put("email", uid + "@mail.example");
        ref("Businessinfo").child(uid).setValue(info);
    }

    /** Runs what the main thread has queued: database events, task callbacks, layout. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The value at path, read as the app reads it. */
    static Object read(String path) {
        final Object[] value = new Object[1];
        ref(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    /** Posts/<key> as the app writes a post. */
    static void post(String key, String publisher, String type, String postType, String caption) {
        Map<String, Object> post = new HashMap<>();
        post.put("postId", key);
        post.put("postUser", publisher);
        post.put("postUrl", "https://pictures.example/" + key + ".mp4");
        post.put("postCaption", caption);
        post.put("type", type);
        post.put("postType", postType);
        post.put("timestamp", 1700000000000L);
        ref("Posts").child(key).setValue(post);
    }

    /** The texts a list shows, row by row, after the main thread has run. */
    static List<String> texts(View root) {
        idle();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && !(view instanceof EditText)) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** How many listeners the screens keep attached to the database. */
    static int listeners() throws Exception {
        Field listeners = FirebaseDatabase.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        return ((List<?>) listeners.get(FirebaseDatabase.getInstance())).size();
    }

    /** Picks the first real month, day, hour, minute and count on a booking form. */
    static void chooseArrival(Activity form) {
        for (int id : new int[]{R.id.Booking_ratingstxt, R.id.txtdate, R.id.textaboutspinner, R.id.spinnerminute, R.id.customerspinner}) {
            ((Spinner) form.findViewById(id)).setSelection(1);
        }
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
