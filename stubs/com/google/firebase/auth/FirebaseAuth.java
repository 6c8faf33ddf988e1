// Stand-in for Firebase's sign-in service, which can't be had here: nobody is ever signed in.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Object getCurrentUser() {
        return null;
    }
}
