// Stand-in for Google Sign-In's sign-in screen, SignInHubActivity (com.google.android.gms:play-services-auth).
// Google's servers can't be had here: the screen signs in the local identity named by the Java
// system property "ekko.signin.google.id" (optional "ekko.signin.google.name", "ekko.signin.google.photo" and
// "ekko.signin.google.email") and finishes with RESULT_OK and the account; without that property
// it finishes with RESULT_CANCELED and no account.
// The ID token, made only when the options asked for one, is an unsigned JWT-shaped string,
// base64url("{"alg":"none","typ":"JWT"}") + "." + base64url(payload) + ".", whose payload holds
// iss "google", aud (the server client id), sub (the id), name and picture when set, email when set and
// asked for, so that the replacement of the sign-in server can read the identity from it.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class SignInHubActivity extends Activity {

    public static final String EXTRA_SERVER_CLIENT_ID = "com.google.android.gms.auth.server_client_id";
    public static final String EXTRA_REQUEST_EMAIL = "com.google.android.gms.auth.request_email";
    public static final String EXTRA_ACCOUNT_ID = "com.google.android.gms.auth.account_id";
    public static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.id_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = System.getProperty("ekko.signin.google.id");
        if (id == null || id.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent intent = getIntent();
            String clientId = intent.getStringExtra(EXTRA_SERVER_CLIENT_ID);
            String idToken = clientId == null ? null
                    : idToken(id, clientId, intent.getBooleanExtra(EXTRA_REQUEST_EMAIL, false));
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT_ID, id).putExtra(EXTRA_ID_TOKEN, idToken));
        }
        finish();
    }

    private static String idToken(String id, String clientId, boolean withEmail) {
        try {
            JSONObject payload = new JSONObject().put("iss", "google").put("aud", clientId).put("sub", id)
                    .putOpt("name", System.getProperty("ekko.signin.google.name"))
                    .putOpt("picture", System.getProperty("ekko.signin.google.photo"));
            if (withEmail) {
                payload.putOpt("email", System.getProperty("ekko.signin.google.email"));
            }
            return base64Url("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64Url(payload.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64Url(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
