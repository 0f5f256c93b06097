package auth.internal;

import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Continuation that sends the request again when the API call was unsupported.
 */
public final class ViewUtils implements Continuation {

    public final AuthManager manager;
    public final SignInRequest request;

    public ViewUtils(AuthManager manager, SignInRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public Object then(Task task) throws Exception {
        // Only UnsupportedApiCallException triggers a resend.
        if (task.getException() instanceof UnsupportedApiCallException) {
            AuthManager api = manager;
            SignInRequest signInOptions = request;
            // The same request object is marked and then written again.
            signInOptions.requireCaptcha();
            return api.write(signInOptions);
        }

        // Other outcomes return the original task as is.
        return task;
    }
}
