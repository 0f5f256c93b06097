package firebase;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import supplier.Supplier;

/**
 * A {@link Supplier} that hands the captured {@link FirebaseApp} and {@link Context}
 * to the app's deferred initialization lambda.
 */
public final class FirebaseAppFactory implements Supplier {
    public final FirebaseApp app;
    public final Context context;

    public FirebaseAppFactory(FirebaseApp app, Context context) {
        this.app = app;
        this.context = context;
    }

    /**
     * Same as calling the constructor, typed as a Supplier.
     */
    public static Supplier create(final FirebaseApp app, final Context context) {
        return new FirebaseAppFactory(app, context);
    }

    @Override
    public Object get() {
        // Each call runs the initialization lambda again; the result is not cached here.
        return FirebaseApp._lambda$new$0(app, context);
    }
}
