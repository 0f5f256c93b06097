package com.quatalio.mars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.module.home.EkkoMainActivity;
import com.quatalio.mars.module.user.account.EkkoLoginActivity;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import server.ApiServer;

/**
 * Drives the app as a user does from its start: the server replacement, the launcher activity,
 * sign-in through the Google sign-in stand-in, and the activities each step starts.
 */
public final class AppDriver {
    public final ApiServer server;
    private final java.util.List<ActivityController<? extends Activity>> launched = new java.util.ArrayList<>();
    private final java.util.Map<Activity, ActivityController<? extends Activity>> controllers = new java.util.HashMap<>();

    public AppDriver() throws Exception {
        server = ApiServer.startLocal(Paths.get("stubs/server/data.json"));
        bindServices();
    }

    /**
     * Robolectric, the host here, connects a bound service to the binder it is given: the app's
     * download engine (FileDownloader) binds its own service, which runs in this process.
     */
    public static void bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> type : java.util.List.of(FileDownloadService.SeparateProcessService.class,
                FileDownloadService.SharedMainProcessService.class)) {
            Intent intent = new Intent(app, type);
            Service service = Robolectric.buildService(type, intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), service.onBind(intent));
        }
    }

    /** Launches the manifest's launcher activity and returns the activity it starts next. */
    public Activity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = launch(launch);
        return launch(waitForStarted(splash));
    }

    /** From the start, signs in with the Google account given by the sign-in stand-in's setting; returns the home activity. */
    public EkkoMainActivity signIn(String googleId) {
        Activity login = start();
        assertEquals(EkkoLoginActivity.class, login.getClass());
        return (EkkoMainActivity) launch(googleSignIn(login, googleId));
    }

    /** On the sign-in screen, agrees to the policy and signs in with Google; returns what sign-in starts next. */
    public Intent googleSignIn(Activity login, String googleId) {
        System.setProperty("ekko.signin.google.id", googleId);
        System.setProperty("ekko.signin.google.name", "Tester " + googleId);
        System.setProperty("ekko.signin.google.photo", "http://127.0.0.1/avatar/" + googleId + ".png");
        ((CheckBox) login.findViewById(R.id.cb_agree_policy)).setChecked(true);
        click(login, R.id.btn_google);
        ShadowActivity.IntentForResult pick = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull("Google sign-in opens its account picker", pick);
        shadowOf(login).getNextStartedActivity();
        Activity picker = launch(pick.intent);
        shadowOf(login).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return waitForStarted(login);
    }

    public Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            launched.add(controller);
            idle();
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens an ekko:// link as the system does (the manifest's deep-link activity); a link the
     * router forwards to the running home activity reaches it as a new intent. Returns the activity
     * the link opens in the end.
     */
    public Activity deepLink(Activity home, String uri) {
        Activity link = launch(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri))
                .setClassName(RuntimeEnvironment.getApplication(), "com.quatalio.mars.deeplink.EkkoDeepLinkActivity"));
        Intent next = waitForStarted(link);
        if (next.getComponent() != null && next.getComponent().getClassName().equals(home.getClass().getName())) {
            controllers.get(home).newIntent(next);
            idle();
            next = waitForStarted(home);
        }
        return launch(next);
    }

    /** The first view under root that shows the given text. */
    public static View withText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view under root of the given type. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text shown under root: the nearest view around it that takes clicks. */
    public static void clickText(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        assertTrue(view.performClick());
        idle();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("view " + id, view);
        assertTrue(view.performClick());
        idle();
    }

    public static Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the server's answers to reach the main thread and start the next activity. */
    public static Intent waitForStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(from)) != null);
        return next[0];
    }

    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, () -> "timed out");
    }

    public static void waitFor(BooleanSupplier condition, java.util.function.Supplier<String> failure) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError(failure.get());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the home bar's tab and returns its page (the pager tags its pages "f0" to "f4"). */
    public static Fragment openTab(EkkoMainActivity home, int tab) {
        ((android.view.ViewGroup) home.findViewById(com.quatalio.mars.R.id.home_bar)).getChildAt(tab).performClick();
        idle();
        return home.getSupportFragmentManager().findFragmentByTag("f" + tab);
    }

    /** Asserts that the view is on screen with a size, as a user sees it, not only that it holds its data. */
    public static void assertDrawn(View view) {
        assertNotNull("the view", view);
        assertTrue(view + " is shown with a size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(new android.graphics.Rect()));
    }

    /** A button that is a picture shows a word: some of its pixels stand out from the others (a solid shape has none). */
    public static void assertWorded(View button) {
        android.graphics.Bitmap picture = drawn(button, android.graphics.Color.WHITE);
        double dark = 1, light = 0;
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                double luminance = androidx.core.graphics.ColorUtils.calculateLuminance(picture.getPixel(x, y));
                dark = Math.min(dark, luminance);
                light = Math.max(light, luminance);
            }
        }
        assertTrue(button + " shows a word on its picture", (light + 0.05) / (dark + 0.05) >= 4.5);
    }

    /** Each row of a BottomSelectDialog (a word on its picture, Cancel included) reads at >= 4.5:1. */
    public static void assertRowsRead(View sheet) {
        android.view.ViewGroup rows = sheet.findViewById(com.quatalio.mars.R.id.container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (!(rows.getChildAt(i) instanceof android.widget.TextView)) continue;
            android.widget.TextView row = (android.widget.TextView) rows.getChildAt(i);
            int under = ((android.graphics.drawable.BitmapDrawable) row.getBackground()).getBitmap().getPixel(0, 0);
            assertTrue(row.getText() + " reads", androidx.core.graphics.ColorUtils.calculateContrast(row.getCurrentTextColor(), under) >= 4.5);
        }
    }

    /** Taps the middle of the view as a finger does, through the window (so a view of no size or under another misses). */
    public static void tap(View view) {
        touch(view, 0, 0, 0);
    }

    /** Holds a finger on the middle of the view for ms milliseconds of the clock, through the window as tap does. */
    public static void hold(View view, long ms) {
        touch(view, 0, 0, ms);
    }

    /** Drags a finger from the middle of the view by dy pixels through the window, in small moves, as tap does for a tap. */
    public static void drag(View view, int dy) {
        touch(view, dy, 10, 0);
    }

    private static void touch(View view, int dy, int moves, long held) {
        assertDrawn(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long now = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= moves; i++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10 * i, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / (float) moves, 0));
        }
        if (held > 0) {
            try {
                Thread.sleep(held);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10 * moves + held, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** Saves what the window shows as target/screens/NAME.png (drawn under @GraphicsMode(NATIVE)); returns the file, or null before layout. */
    public static java.io.File snap(Activity activity, String name) throws java.io.IOException {
        View root = activity.getWindow().getDecorView().getRootView();
        if (root.getWidth() == 0 || root.getHeight() == 0) return null;
        android.graphics.Bitmap bitmap = drawn(root, android.graphics.Color.TRANSPARENT);
        return save(bitmap, name);
    }

    /** The view drawn on its own over the given background colour (real pixels under @GraphicsMode(NATIVE)). */
    public static android.graphics.Bitmap drawn(View view, int background) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(background);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    /** Leaves a launched activity for another app's screen and comes back to it. */
    public void leaveAndReturn(Activity activity) {
        controllers.get(activity).pause().resume();
        idle();
    }

    public static Fragment shown(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    /** Signs out: the account lives in static state that outlasts one test's application. */
    public void stop() {
        // Screens register with app-wide managers for their lifetime: they end with the test.
        for (int i = launched.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = launched.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        UserCenter.getInstance().clearLoginUser();
        UserCenter.getInstance().setMainInfo(null);
        // Downloads left running would bind the download service during the next test's set-up.
        FileDownloader.getImpl().pauseAll();
        FileDownloader.getImpl().unBindService();
        // The local database (block list, orders) belongs to this test's application.
        app.database.DbHelper.setInstance(null);
        System.clearProperty("ekko.signin.google.id");
        System.clearProperty("ekko.signin.google.name");
        System.clearProperty("ekko.signin.google.photo");
        server.stop();
    }

    /** Saves the dialog's window where it stands over the activity's, dimmed as the dialog asks, as target/screens/NAME.png. */
    public static java.io.File snap(android.app.Dialog dialog, Activity under, String name) throws java.io.IOException {
        View window = dialog.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = drawn(under.getWindow().getDecorView(), android.graphics.Color.BLACK);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        android.view.WindowManager.LayoutParams at = dialog.getWindow().getAttributes();
        if ((at.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(android.graphics.Color.argb((int) (at.dimAmount * 255), 0, 0, 0));
        int[] xy = new int[2];
        window.getLocationOnScreen(xy);
        canvas.translate(xy[0], xy[1]);
        window.draw(canvas);
        return save(bitmap, name);
    }

    private static java.io.File save(android.graphics.Bitmap bitmap, String name) throws java.io.IOException {
        java.io.File file = new java.io.File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
