// Stand-in for the Facebook SDK's sign-in screen, FacebookActivity (com.facebook.android:facebook-login).
// Facebook's servers can't be had here: the screen signs in the local identity named by the Java
// system property "ekko.signin.facebook.id" (optional "ekko.signin.facebook.name" and
// "ekko.signin.facebook.email") and finishes with RESULT_OK and its access token; without that
// property it finishes with RESULT_CANCELED, which LoginManager reports as a cancel.
// The access token is an unsigned JWT-shaped string, base64url("{"alg":"none","typ":"JWT"}") + "."
// + base64url(payload) + ".", whose payload holds iss "facebook", sub (the id), and name and email
// when set, so that the replacement of the sign-in server can read the identity from it.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FacebookActivity extends Activity {

    public static final String EXTRA_TOKEN = "com.facebook.sdk.token";
    public static final String EXTRA_USER_ID = "com.facebook.sdk.user_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = System.getProperty("ekko.signin.facebook.id");
        if (id == null || id.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_TOKEN, token(id)).putExtra(EXTRA_USER_ID, id));
        }
        finish();
    }

    private static String token(String id) {
        try {
            JSONObject payload = new JSONObject().put("iss", "facebook").put("sub", id)
                    .putOpt("name", System.getProperty("ekko.signin.facebook.name"))
                    .putOpt("email", System.getProperty("ekko.signin.facebook.email"));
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
