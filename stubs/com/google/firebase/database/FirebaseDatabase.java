// Stand-in for Firebase Realtime Database (not served here): see README. One in-memory JSON tree
// of Maps, Strings, Longs, Doubles and Booleans, kept for the life of the process. Listeners hear
// of every write at, above or below their path; like Firebase, events reach the main thread after
// the call that caused them has returned.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    final Map<String, Object> root = new TreeMap<>();
    private final List<Registration> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    synchronized void listen(DatabaseReference ref, ValueEventListener listener, boolean once) {
        if (!once) {
            listeners.add(new Registration(ref.path, listener));
        }
        deliver(ref, listener);
    }

    /** Tells each listener whose path is at, above or below the written path. */
    synchronized void changed(List<String> written) {
        for (Registration r : new ArrayList<>(listeners)) {
            int n = Math.min(r.path.size(), written.size());
            if (r.path.subList(0, n).equals(written.subList(0, n))) {
                deliver(new DatabaseReference(this, r.path), r.listener);
            }
        }
    }

    private void deliver(DatabaseReference ref, ValueEventListener listener) {
        DataSnapshot snapshot = ref.snapshot();
        main.post(() -> listener.onDataChange(snapshot));
    }
}
