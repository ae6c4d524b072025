// Stand-in for Firebase Realtime Database's DatabaseReference (not served here): see README.
// A path into FirebaseDatabase's tree; writes apply at once and return a completed Task.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keys and paths are used as given: child() only splits on '/' and drops empty parts, with no
 * check on the characters that Firebase rejects with a DatabaseException, such as '.', '#', '$',
 * '[' and ']'.
 */
public class DatabaseReference {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long lastPushTime;
    private static int pushCounter;

    private final FirebaseDatabase database;
    final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String part : pathString.split("/")) {
            if (!part.isEmpty()) {
                childPath.add(part);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /** A child with a new key: a time stamp and a counter, so successive keys sort in creation order. */
    public DatabaseReference push() {
        // Keys here are a dash, 8 time characters and a 4-character counter, 13 characters with no
        // random part, unlike Firebase's 20-character push keys, which end in 12 random
        // characters.
        long now = System.currentTimeMillis();
        synchronized (DatabaseReference.class) {
            pushCounter = now == lastPushTime ? pushCounter + 1 : 0;
            lastPushTime = now;
            return child("-" + encode(now, 8) + encode(pushCounter, 4));
        }
    }

    private static String encode(long value, int length) {
        char[] chars = new char[length];
        for (int i = length - 1; i >= 0; i--) {
            chars[i] = PUSH_CHARS.charAt((int) (value % 64));
            value /= 64;
        }
        return new String(chars);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        synchronized (database) {
            write(path, Mapper.toTree(value));
        }
        return done(path);
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        synchronized (database) {
            for (Map.Entry<String, Object> entry : update.entrySet()) {
                write(child(entry.getKey()).path, Mapper.toTree(entry.getValue()));
            }
        }
        return done(path);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(this, listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(this, listener, true);
    }

    DataSnapshot snapshot() {
        synchronized (database) {
            Object node = database.root;
            for (String key : path) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
            }
            return new DataSnapshot(getKey(), Mapper.copy(node));
        }
    }

    /** Puts value at the path, making the parents on the way; null removes the node and empty parents. */
    @SuppressWarnings("unchecked")
    private void write(List<String> at, Object value) {
        if (at.isEmpty()) {
            database.root.clear();
            if (value instanceof Map) {
                database.root.putAll((Map<String, Object>) value);
            }
            return;
        }
        Map<String, Object> parent = database.root;
        List<Map<String, Object>> chain = new ArrayList<>(Arrays.asList(parent));
        for (String key : at.subList(0, at.size() - 1)) {
            Object next = parent.get(key);
            if (!(next instanceof Map)) {
                if (value == null) {
                    return;
                }
                next = new TreeMap<String, Object>();
                parent.put(key, next);
            }
            parent = (Map<String, Object>) next;
            chain.add(parent);
        }
        if (value == null) {
            parent.remove(at.get(at.size() - 1));
            for (int i = chain.size() - 1; i > 0 && chain.get(i).isEmpty(); i--) {
                chain.get(i - 1).remove(at.get(i - 1));
            }
        } else {
            parent.put(at.get(at.size() - 1), value);
        }
    }

    private Task<Void> done(List<String> written) {
        database.changed(written);
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
