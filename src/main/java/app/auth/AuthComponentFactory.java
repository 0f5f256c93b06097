package app.auth;

import com.google.firebase.FirebaseApp;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class AuthComponentFactory implements ComponentFactory {
    public static final ComponentFactory INSTANCE = new AuthComponentFactory();

    @Override
    public final Object create(ComponentContainer container) {
        // A FirebaseApp must be available in the container. Each call builds a new FirebaseAuth.
        FirebaseApp app = container.get(FirebaseApp.class);
        return new FirebaseAuth(app);
    }
}
