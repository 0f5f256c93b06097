package app.auth;

import com.google.firebase.FirebaseApp;

import authinternal.AuthComponent;
import component.ComponentContainer;
import component.ComponentFactory;

public final class AuthComponentFactory implements ComponentFactory {
    public static final ComponentFactory INSTANCE = new AuthComponentFactory();

    @Override
    public final Object create(ComponentContainer container) {
        // A FirebaseApp must be available in the container. Each call builds a new AuthComponent.
        FirebaseApp app = container.get(FirebaseApp.class);
        return new AuthComponent(app);
    }
}
