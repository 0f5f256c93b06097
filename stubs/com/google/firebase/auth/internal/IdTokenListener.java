// Stand-in for com.google.firebase.auth.internal.IdTokenListener (firebase-auth-interop, stood in
// with Firebase Auth): an internal listener that app.auth.AuthListenersNotifier tells of a new ID
// token.
package com.google.firebase.auth.internal;

import com.google.firebase.internal.InternalTokenResult;

public interface IdTokenListener {
    void onIdTokenChanged(InternalTokenResult tokenResult);
}
