/*
 * Builds an IdTokenResult for the signed-in user. send passes the stored token to the service.
 * doExecute then does three things: it fails when no tokenResponse came back; when a zzx user
 * holds a different token object, it writes the new one onto the user and calls callback.onSignIn;
 * and it succeeds with the token string and the claims decoded from its JWT payload.
 */
package auth.internal;

import android.os.RemoteException;
import android.util.Base64;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.internal.zzx;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.auth.IdTokenResult;
import authinternal.SignInCallback;

/**
 * Gets the signed-in user's ID token, renewed when it has run out, with its claims. A renewed
 * token is kept on the user and the callback is told.
 */
public final class TokenRequest extends RequestData<IdTokenResult, SignInCallback> {
    public final String token;

    public TokenRequest(String token) {
        super(1);
        this.token = token;
    }

    @Override
    public String getOperationName() {
        return "getAccessToken";
    }

    @Override
    public void send(AuthService service, AuthCallbacks callbacks) throws RemoteException {
        // doExecute expects the answer in tokenResponse, which RequestCallbacks fills in
        // onTokenResponse or onTokenAndProfile.
        service.getAccountByEmail(token, callbacks);
    }

    @Override
    public void doExecute() {
        if (tokenResponse == null) {
            fail(new Status(CommonStatusCodes.INTERNAL_ERROR, "No token came back."));
            return;
        }
        // The comparison is by reference. If the user already holds this exact object, nothing is
        // written and onSignIn is not called; a user that is not a zzx is also left untouched.
        if (user instanceof zzx && tokenResponse != ((zzx) user).getTokens()) {
            ((zzx) user).setTokens(tokenResponse);
            callback.onSignIn(tokenResponse, user);
        }
        // zzc() gives both the token string of the result and the input that claims decodes.
        succeed(new IdTokenResult(tokenResponse.zzc(), claims(tokenResponse.zzc())));
    }

    /** The claims of a JWT's payload; none when it can't be read. */
    private static Map<String, Object> claims(String idToken) {
        // The -1 limit keeps trailing empty parts, so "h.p." still yields 3 parts. "h.p" yields 2,
        // and a null token yields 0; both of those return empty claims.
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.", -1);
        if (parts.length != 3) {
            return new HashMap<>();
        }
        try {
            // The middle part is read as URL-safe base64. Bad base64 throws
            // IllegalArgumentException and bad JSON throws JSONException; both end in an empty
            // map.
            return toMap(new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE),
                    StandardCharsets.UTF_8)));
        } catch (JSONException | IllegalArgumentException e) {
            return new HashMap<>();
        }
    }

    /**
     * Recursion through toValue turns nested objects into maps and arrays into lists, at any
     * depth.
     */
    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes a Java null; strings, numbers and booleans pass through as they
        // are.
        return value == JSONObject.NULL ? null : value;
    }
}
