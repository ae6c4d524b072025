// Stand-in for Firebase Auth's FirebaseUser (not served here): see README.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /** Null, as for an account that signs in by e-mail. */
    public String getPhoneNumber() {
        return null;
    }
}
