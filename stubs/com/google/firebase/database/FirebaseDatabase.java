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
        Registration registration = once ? null : new Registration(ref.path, listener);
        if (!once) {
            listeners.add(registration);
        }
        deliver(ref, registration, listener);
    }

    /** Detaches the listener from this path; events not yet delivered to it are dropped. */
    synchronized void unlisten(DatabaseReference ref, ValueEventListener listener) {
        listeners.removeIf(r -> r.listener == listener && r.path.equals(ref.path));
    }

    private synchronized boolean listening(Registration registration) {
        return registration == null || listeners.contains(registration);
    }

    /** Tells each listener whose path is at, above or below the written path. */
    synchronized void changed(List<String> written) {
        for (Registration r : new ArrayList<>(listeners)) {
            int n = Math.min(r.path.size(), written.size());
            if (r.path.subList(0, n).equals(written.subList(0, n))) {
                deliver(new DatabaseReference(this, r.path), r, r.listener);
            }
        }
    }

    private void deliver(DatabaseReference ref, Registration registration, ValueEventListener listener) {
        DataSnapshot snapshot = ref.snapshot();
        main.post(() -> {
            if (listening(registration)) {
                listener.onDataChange(snapshot);
            }
        });
    }
}
