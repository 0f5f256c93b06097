// Stand-in for com.google.firebase.FirebaseApp (firebase-common, stood in with Firebase Auth): the
// app the vendored sign-in client (auth.internal, app.auth) builds its FirebaseAuth and requests
// for. They only hand it on, so it has no members.
package com.google.firebase;

public class FirebaseApp {
}
