// Stand-in for com.google.firebase.components.ComponentFactory (firebase-components, stood in with
// Firebase Auth): builds one component from its container (app.auth.AuthComponentFactory builds
// FirebaseAuth).
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
