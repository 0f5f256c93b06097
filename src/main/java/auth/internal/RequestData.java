/*
 * Base for one auth operation, holding its inputs, the server replies and the final result.
 * toApiCall wraps the request in a TaskApiCall. When the connection runs it, the call creates a
 * ResultCompletionCallback around the task source and calls send with RequestCallbacks. The
 * subclass's doExecute must end in succeed or fail. Both set done and close operationCallback, so
 * they only work after that run has assigned it. The setters reject null and return this so calls
 * can be chained.
 */
package auth.internal;

import app.auth.PhoneAuthCallbacks;
import authinternal.ResultCallback2;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth_api.zzmg;
import com.google.android.gms.internal.firebase_auth_api.zzml;
import com.google.android.gms.internal.firebase_auth_api.zzmz;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zznr;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class RequestData<ResultT, CallbackT>

        implements SignInRequest<AuthServiceClient, ResultT> {


    /**
     * Stored once at construction; nothing here reads it.
     */
    public final int operationType;
    public FirebaseApp app;
    public CallbackT callback;
    public OperationCallback<ResultT> operationCallback;
    public Executor executor;
    public zzmz userResponse;
    public ResultCallback2 failureCallback;

    
    public AuthCredential credential;
    public zzni tokenResponse;
    public FirebaseUser user;
    public String sessionToken;
    public String email;
    public String phoneNumber;
    public String tenantId;
    /** The provider and its access token, for requests that sign in with a provider's token. */
    public String providerId;
    public String accessToken;
    public zzmg accountResponse;
    public zznr verificationResponse;
    public zzml linkResponse;

    public boolean done;
    public boolean captchaRequired;
    
    @VisibleForTesting
    public boolean newUser;
    @VisibleForTesting
    public ResultT result;

    @VisibleForTesting
    public final TaskHolder taskHolder = new TaskHolder(this);
    public final List<PhoneAuthCallbacks> listeners = new ArrayList<>();

    public RequestData(int operationType) {
        this.operationType = operationType;

    }

    /**
     * Static helpers that let other classes drive the request's execute and notifyFailure.
     */
    public static void executeRequest(RequestData request) {
        request.execute();
    }

    // Marks the request as done; the flag argument is not used.
    public static boolean setDone(RequestData request, boolean value) {
        request.done = true;
        return true;
    }

    public static void dispatchFailure(RequestData request, Status status) {
        request.notifyFailure(status);
    }

    public abstract void doExecute();

    /** The name of the operation, as the failure of its task reports it. */
    public abstract String getOperationName();

    /** Makes the request's call on the auth service; the results come back to callbacks. */
    public abstract void send(AuthService service, AuthCallbacks callbacks) throws RemoteException;

    /**
     * The call the connection runs: the task completes through ResultCompletionCallback once
     * doExecute has dealt with the service's results.
     */
    @Override
    public final TaskApiCall<AuthServiceClient, ResultT> toApiCall() {
        return TaskApiCall.<AuthServiceClient, ResultT>builder()
                .run((client, source) -> {
                    // Each run replaces operationCallback, so succeed and fail report to the task
                    // source of the latest run.
                    operationCallback = new ResultCompletionCallback<>(this, source);
                    send(client.getServiceClient(), new RequestCallbacks(this));
                })
                .build();
    }

    
    public final void succeed(ResultT result) {
        this.done = true;
        this.result = result;
        // A success closes with the result and a null status; fail does the opposite.
        operationCallback.onClose(result, null);
    }
    
    public final RequestData<ResultT, CallbackT> setApp(FirebaseApp app) {
        this.app = Preconditions.checkNotNull(app, "firebaseApp cannot be null");
        return this;
    }
    
    public final RequestData<ResultT, CallbackT> setUser(FirebaseUser user) {
        this.user = Preconditions.checkNotNull(user, "firebaseUser cannot be null");
        return this;
    }

    
    public final void fail(Status status) {
        this.done = true;
        operationCallback.onClose(null, status);
    }

    
    public final RequestData<ResultT, CallbackT> setFailureCallback(
            ResultCallback2 failureCallback) {
        this.failureCallback =
                Preconditions.checkNotNull(failureCallback, "external failure callback cannot be null");
        return this;
    }
    
    public final void notifyFailure(Status status) {
        // The field stays null unless setFailureCallback was called, as with the sign-in requests
        // built by AuthManager, and then the status is dropped.
        if (failureCallback != null) {
            this.failureCallback.onError(status);
        }
    }
    
    public final RequestData<ResultT, CallbackT> setCallback(CallbackT callback) {
        this.callback = Preconditions.checkNotNull(callback, "external callback cannot be null");
        return this;
    }

        
    public final void execute() {

        this.doExecute();

        // Throws IllegalStateException if doExecute returned without calling succeed, fail or
        // setDone.
        Preconditions.checkState(done, "no success or failure set on method implementation");
    }

    @Override
    public final SignInRequest<AuthServiceClient, ResultT> requireCaptcha() {
    // Only sets the flag; nothing here reads it.
    captchaRequired = true;
        return this;
    }

    @Override
    public final SignInRequest<AuthServiceClient, ResultT> prepare() {
        // Returns the request unchanged; FallbackFlow calls it before toApiCall.
        return this;
    }
}
