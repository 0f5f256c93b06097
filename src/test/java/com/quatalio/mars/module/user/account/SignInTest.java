/*
 * Drives login and launch flows end to end against the driver's test server. It covers Facebook
 * sign-in through its result screen, and the id and password shown in account info being used to
 * sign in again. It also covers stored device credentials, the splash route for a user already
 * signed in, the policy checkbox that gates Google and Facebook, and a deep link carried through
 * sign-in. Outcomes are checked through the started intent's target class, UserCenter's current
 * user and the server's accounts array, which serverAccount scans.
 */
package com.quatalio.mars.module.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.quatalio.mars.AppDriver;
import com.quatalio.mars.R;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.deeplink.EkkoDeepLinkActivity;
import com.quatalio.mars.module.home.EkkoMainActivity;
import com.quatalio.mars.module.home.EkkoWelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.util.AppUtils;

/** The sign-in paths beside Google's: Facebook, account id and password, the splash's routes, the policy gate. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        // Cleared so that the Facebook id set by one test does not reach later tests in the same
        // JVM.
        System.clearProperty("ekko.signin.facebook.id");
        app.stop();
    }

    /**
     * Scans the server store's accounts array linearly by userId and returns null when none
     * matches, so a caller's next get then fails the test.
     */
    private JsonObject serverAccount(String userId) {
        for (var e : app.server.store().getAsJsonArray("accounts")) {
            if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void facebookSignInCreatesTheAccountOnTheServerAndOpensHome() {
        // These properties give Facebook sign-in its id and name; the name comes back below as the
        // server account's userName.
        System.setProperty("ekko.signin.facebook.id", "fb-1");
        System.setProperty("ekko.signin.facebook.name", "Fiona");
        Activity login = app.start();
        ((CheckBox) login.findViewById(R.id.cb_agree_policy)).setChecked(true);
        // The policy box is ticked first; googleAndFacebookWaitForThePolicyCheckbox shows that
        // without it no screen opens.
        AppDriver.click(login, R.id.btn_facebook);
        ShadowActivity.IntentForResult pick = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull("Facebook sign-in opens its screen", pick);
        // Robolectric also records a start-for-result in the plain started queue. Popping it here
        // leaves the home intent as the next start that waitForStarted finds.
        shadowOf(login).getNextStartedActivity();
        // The test runs the Facebook screen itself and hands its result code and data back to the
        // login activity, as the system would.
        Activity screen = app.launch(pick.intent);
        shadowOf(login).receiveResult(pick.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Intent home = AppDriver.waitForStarted(login);
        assertEquals(EkkoMainActivity.class.getName(), home.getComponent().getClassName());
        JsonObject account = serverAccount(UserCenter.getUserId());
        // The facebook: prefix on loginKey shows the account was created through the Facebook
        // path.
        assertTrue(account.get("loginKey").getAsString().startsWith("facebook:"));
        assertEquals("Fiona", account.get("userName").getAsString());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theIdAndPasswordThatAccountInfoShowsSignInAndAreKeptForTheNextStart() throws Exception {
        EkkoMainActivity home = app.signIn("google-account-1");
        ViewGroup bar = home.findViewById(R.id.home_bar);
        // Child 4 of the home bar is the Mine tab, whose fragment is found under the tag f4.
        bar.getChildAt(4).performClick();
        AppDriver.idle();
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag("f4");
        View row = mine.requireView().findViewById(R.id.ll_account_info);
        // The row must be shown and have height before a tap can land on it.
        AppDriver.waitFor(() -> row.isShown() && row.getHeight() > 0, () -> "Mine shows its content");
        AppDriver.tap(row);
        DialogFragment shown = (DialogFragment) mine.getChildFragmentManager().findFragmentByTag("AccountInfoDialog");
        View info = shown.requireView();
        String id = ((TextView) info.findViewById(R.id.user_id)).getText().toString();
        String password = ((TextView) info.findViewById(R.id.user_password)).getText().toString();
        assertEquals(UserCenter.getUserId(), id);
        // The password shown must be the one the server stored for this account.
        assertEquals(serverAccount(id).get("password").getAsString(), password);
        AppDriver.assertDrawn(info.findViewById(R.id.user_id));
        AppDriver.assertDrawn(info.findViewById(R.id.user_password));
        AppDriver.snap(shown.requireDialog(), home, "account-info");
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) home.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Each copy button must put its own value on the clipboard's primary clip, replacing the
        // previous one.
        AppDriver.tap(info.findViewById(R.id.view_copy_id));
        assertEquals(id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AppDriver.tap(info.findViewById(R.id.view_copy_password));
        assertEquals(password, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AppDriver.assertWorded(info.findViewById(R.id.iv_close));
        AppDriver.tap(info.findViewById(R.id.iv_close));
        assertFalse("Close closes account info", shown.isAdded());

        // Clears the signed-in user, so the next start goes through the login screen, where the
        // copied id and password are typed.
        UserCenter.getInstance().clearLoginUser();
        Activity login = app.start();
        AppDriver.click(login, R.id.view_account_login);
        // The account form is a dialog fragment nested in the login screen's first fragment, under
        // the tag AccountLoginFragment.
        DialogFragment dialog = (DialogFragment) ((androidx.fragment.app.FragmentActivity) login).getSupportFragmentManager()
                .getFragments().get(0).getChildFragmentManager().findFragmentByTag("AccountLoginFragment");
        // The form's children are taken by position: the id field, the password field, then the
        // sign-in button.
        ViewGroup form = (ViewGroup) dialog.requireView();
        ((EditText) form.getChildAt(0)).setText(id);
        ((EditText) form.getChildAt(1)).setText(password);
        ((Button) form.getChildAt(2)).performClick();
        Intent next = AppDriver.waitForStarted(login);
        assertEquals(EkkoMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, UserCenter.getUserId());
        // The credentials saved on the device after this sign-in must carry the same id as their
        // first part.
        assertEquals(id, AppUtils.parseCredentials(AppUtils.loadCredentials(RuntimeEnvironment.getApplication())).getFirst());
    }

    @Test
    public void storedCredentialsSignInSilentlyAtTheStartAndWrongOnesLeadToSignIn() {
        // Stored demo credentials must take the start straight to home, signed in as user 100001,
        // with no login screen.
        AppUtils.saveCredentials(RuntimeEnvironment.getApplication(), "demo", "1", "demo123");
        assertEquals(EkkoMainActivity.class, app.start().getClass());
        assertEquals("100001", UserCenter.getUserId());

        UserCenter.getInstance().clearLoginUser();
        // The same account with a wrong password must route the splash to login and leave no
        // current user.
        AppUtils.saveCredentials(RuntimeEnvironment.getApplication(), "demo", "1", "wrong");
        // The package's launch intent runs the splash the way an app start would.
        Activity splash = app.launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        Intent next = AppDriver.waitForStarted(splash);
        assertEquals(EkkoLoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(UserCenter.getCurrentLoginUser());
    }

    @Test
    public void aSignedInUserGoesFromTheSplashStraightHome() {
        app.signIn("google-again-1");
        assertEquals(EkkoMainActivity.class, app.start().getClass());
    }

    @Test
    public void googleAndFacebookWaitForThePolicyCheckbox() {
        Activity login = app.start();
        assertTrue(!((CheckBox) login.findViewById(R.id.cb_agree_policy)).isChecked());
        while (shadowOf(login).getNextStartedActivityForResult() != null) ;
        // Each provider button, clicked with the box unticked, must start nothing and show the
        // agree-policy message as a toast.
        for (int button : new int[]{R.id.btn_google, R.id.btn_facebook}) {
            AppDriver.click(login, button);
            assertNull(shadowOf(login).getNextStartedActivityForResult());
            assertEquals(login.getString(R.string.msg_agree_policy), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aLinkOpenedBeforeSignInIsFollowedAfterIt() {
        // The link is opened while signed out; its action and data must come back unchanged once
        // sign-in completes.
        Uri link = Uri.parse("ekko://share?title=Hi&content=Come");
        Activity router = app.launch(new Intent(Intent.ACTION_VIEW, link).setClass(RuntimeEnvironment.getApplication(), EkkoDeepLinkActivity.class));
        // The deep-link activity hands off to the splash first.
        Intent toSplash = AppDriver.nextStarted(router);
        assertEquals(EkkoWelcomeActivity.class.getName(), toSplash.getComponent().getClassName());
        // Running the splash leads to the login screen, and its Google sign-in returns the intent
        // that resumes the link.
        Activity login = app.launch(AppDriver.nextStarted(app.launch(toSplash)));
        assertEquals(EkkoLoginActivity.class, login.getClass());
        Intent next = app.googleSignIn(login, "google-link-1");
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(link, next.getData());
    }
}
