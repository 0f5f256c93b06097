// Stand-in for com.google.firebase.components.ComponentContainer (firebase-components, stood in
// with Firebase Auth): what a component factory, such as app.auth.AuthComponentFactory, takes its
// dependencies from.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Class<T> type);
}
