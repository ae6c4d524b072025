// Stand-in for Firebase Auth (not served here, and a sign-in service): see README. An e-mail and
// password sign-in succeeds when both are non-empty; the user's uid is the e-mail's part before '@'.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        int at = email.indexOf('@');
        currentUser = new FirebaseUser(at < 0 ? email : email.substring(0, at), email);
        FirebaseUser user = currentUser;
        return Tasks.forResult(() -> user);
    }
}
