/*
 * Asks the server for update info and decides how to present it. checkUpdate holds the activity
 * weakly, cancels any earlier request and subscribes. The response passes through
 * UpdateResponseConsumer back into handleUpdateInfo, which acts only while the stored activity is
 * alive and valid. release() drops the activity and cancels the request.
 */
package app.countdown;

import android.app.Activity;

import com.quatalio.mars.data.model.other.UpdateInfo;
import com.quatalio.mars.module.upgrade.EkkoUpgradeActivity;

import java.lang.ref.WeakReference;
import java.util.Set;

import app.config.ConfigStore;
import app.http.RetrofitFactory;
import app.integration.AppUpdateHelper;
import app.log.Logger2;
import app.network.FriendsApi;
import io.reactivex.disposables.Disposable;
import app.util.AppUtils;
import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeManager {
    public static Disposable disposable;
    /**
     * A weak reference, so a pending response does not keep a finished activity alive; once it is
     * cleared or collected, handleUpdateInfo does nothing.
     */
    public static WeakReference<Activity> activityRef;

    public static final UpgradeManager instance = new UpgradeManager();

    public final void checkUpdate(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activityRef = new WeakReference<>(activity);
        // Only the newest request stays live; an earlier one is cancelled so its response cannot
        // arrive late.
        if (disposable != null) {
            Disposable disposable2 = disposable;
            if (disposable2 != null) {
                disposable2.dispose();
            }
        }
        disposable = AppUtils.subscribeSafely(RetrofitFactory.getRetrofit().create(FriendsApi.class).getUpdateInfo("com.quatalio.mars", 0),
                UpdateResponseConsumer.instance);
    }

    public final void handleUpdateInfo(UpdateInfo updateInfo) {
        WeakReference<Activity> ref = activityRef;
        if (ref != null) {
            final Activity activity = ref.get();
            if (activity != null) {
                final UpdateInfo info = updateInfo;
                Logger2.info("UpgradeService", "handleUpdateInfo");
                if (!ViewUtils.isActivityValid(activity)) {
                    return;
                }
                // Order matters: internal updates go to AppUpdateHelper, forced updates always
                // open the upgrade screen, and optional ones open it only when shouldRemind
                // allows. For example, versionCode 42 with "42" saved in versions_never_remind
                // shows nothing.
                if (info.isInternal()) {
                    AppUpdateHelper.resumeUpdate(activity);
                    return;
                }
                if (info.isForce()) {
                    EkkoUpgradeActivity.Launcher companion = EkkoUpgradeActivity.Launcher;
                    Intrinsics.checkNotNullExpressionValue(activity, "it");
                    companion.start(activity, info.isForce(), info.getChangelog(), info.getUpdateUrl(), info.getVersionCode());
                    return;
                }
                if (!instance.shouldRemind(info.getVersionCode())) {
                    return;
                }
                EkkoUpgradeActivity.Launcher companion2 = EkkoUpgradeActivity.Launcher;
                Intrinsics.checkNotNullExpressionValue(activity, "it");
                companion2.start(activity, info.isForce(), info.getChangelog(), info.getUpdateUrl(), info.getVersionCode());
            }
        }
    }

    // Versions the user asked never to be reminded about are skipped.
    public final boolean shouldRemind(int newVersionCode) {
        // The codes are stored as strings, so the int is converted before the lookup; a missing
        // set means always remind.
        Set<String> versions = ConfigStore.Companion.getOrCreateInstance().getStringSet("versions_never_remind");
        if (versions != null) {
            return !versions.contains(String.valueOf(newVersionCode));
        }
        return true;
    }

    public final void release() {
        // Clearing the reference first stops a response already in flight from opening any screen.
        activityRef = null;
        if (disposable == null) {
            return;
        }
        Disposable disposable2 = disposable;
        // XOR with true negates isDisposed, so dispose runs only on a subscription that is still
        // active.
        if ((disposable2 != null ? disposable2.isDisposed() : false) ^ true) {
            Disposable disposable3 = disposable;
            if (disposable3 != null) {
                disposable3.dispose();
            }
        }
    }
}
