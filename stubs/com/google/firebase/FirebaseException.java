// Stand-in for com.google.firebase.FirebaseException (firebase-common): the base of the sign-in
// stand-in's failures. Only the members called.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
