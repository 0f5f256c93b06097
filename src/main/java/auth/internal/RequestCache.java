package auth.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.google.android.gms.common.logging.Logger;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Pending phone verifications, keyed by phone number. A second request for the same number joins
 * the pending one instead of sending another SMS; the outcome of the one request reaches every
 * callback that joined it (see SmsCodeSendCallback). Once a code is sent, the verification times
 * out after its wait, and each callback is told.
 */
public final class RequestCache {
    private static final Logger LOGGER = new Logger("FirebaseAuth", "RequestCache:");
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor();

    public final Context context;
    private final Map<String, TimeoutState> requests = new HashMap<>();

    public RequestCache(Context context) {
        this.context = context;
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static Map<String, TimeoutState> getRequests(RequestCache cache) {
        return cache.requests;
    }

    public final synchronized boolean contains(String key) {
        return requests.containsKey(key);
    }

    /** Starts a pending verification for the key with its first callback. */
    public final synchronized void put(String key, AuthCallback2 callback, long waitMillis,
                                       boolean appHashRequested) {
        TimeoutState state = new TimeoutState(waitMillis, appHashRequested);
        state.pendingCallbacks.add(callback);
        requests.put(key, state);
    }

    /** Joins a callback to the pending verification of the key, telling it of a code already sent. */
    public final synchronized void store(AuthCallback2 callback, String key) {
        TimeoutState state = requests.get(key);
        if (state == null) {
            return;
        }
        state.pendingCallbacks.add(callback);
        if (state.completed) {
            callback.onCodeSent(state.sessionId);
        }
        if (state.timedOut) {
            callback.onTimedOut(state.sessionId);
        }
    }

    /** The callback that reports the one request's outcome to every callback of the key. */
    public final AuthCallback2 get(AuthCallback2 callback, String key) {
        return new SmsCodeSendCallback(this, callback, key);
    }

    public final synchronized void remove(String key) {
        removeTimeout(key);
    }

    public final synchronized void removeTimeout(String key) {
        TimeoutState state = requests.remove(key);
        if (state != null && state.timeoutFuture != null) {
            state.timeoutFuture.cancel(false);
        }
    }

    /** Marks the verification timed out and tells every callback waiting on it. */
    public static void markTimedOut(RequestCache cache, String key) {
        synchronized (cache) {
            TimeoutState state = cache.requests.get(key);
            if (state == null || state.timedOut) {
                return;
            }
            state.timedOut = true;
            for (AuthCallback2 callback : state.pendingCallbacks) {
                callback.onTimedOut(state.sessionId);
            }
        }
    }

    /** Times the verification out once its wait has passed. */
    public static void scheduleResend(RequestCache cache, String key) {
        synchronized (cache) {
            TimeoutState state = cache.requests.get(key);
            if (state == null) {
                return;
            }
            state.timeoutFuture = TIMER.schedule(() -> markTimedOut(cache, key),
                    state.timeoutMillis, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Play services' SMS retriever, which would read the code from the incoming SMS, can't be had
     * here: the verification waits for the code to be typed and times out like any other.
     */
    public static void startSmsRetriever(RequestCache cache, String key) {
        scheduleResend(cache, key);
    }

    /**
     * The hash that the SMS retriever expects at the end of the message: the package name and the
     * first signing certificate, SHA-256, base64, first 11 characters. Null when it can't be read.
     */
    public final String getClientInfo() {
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(packageName.getBytes(StandardCharsets.UTF_8));
            digest.update(" ".getBytes(StandardCharsets.UTF_8));
            digest.update(signatures[0].toCharsString().getBytes(StandardCharsets.UTF_8));
            String hash = Base64.encodeToString(digest.digest(), Base64.NO_PADDING | Base64.NO_WRAP);
            return hash.substring(0, 11);
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            LOGGER.e("The app hash could not be read.", e);
            return null;
        }
    }
}
