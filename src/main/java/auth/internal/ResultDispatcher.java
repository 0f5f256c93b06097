package auth.internal;

import app.auth.PhoneAuthCallbacks;

/**
 * One outcome of a phone verification, handed to a listener of the request.
 */
public interface ResultDispatcher {
    void dispatchTo(PhoneAuthCallbacks callbacks, Object... params);
}
