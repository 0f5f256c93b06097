/*
 * Handles the update-info response requested by UpgradeManager.checkUpdate. A response that
 * ResponseChecker flags as an error is ignored, and missing data or a blank update URL is only
 * logged. Any other response goes to UpgradeManager.handleUpdateInfo, which decides whether to
 * show the upgrade screen.
 */
package app.countdown;

import android.text.TextUtils;

import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.data.model.other.UpdateInfo;

import app.log.Logger2;
import app.network.ResponseChecker;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateResponseConsumer<T> implements Consumer<ApiResponse<UpdateInfo>> {
    public static final UpdateResponseConsumer instance = new UpdateResponseConsumer();

    @Override
    public final void accept(ApiResponse<UpdateInfo> it) {
        if (!ResponseChecker.hasError(it)) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            UpdateInfo updateInfo = it.getData();
            if (updateInfo == null || TextUtils.isEmpty(updateInfo.getUpdateUrl())) {
                Logger2.info("UpgradeService", "get update info empty");
            } else {
                UpgradeManager.instance.handleUpdateInfo(updateInfo);
            }
        }
    }
}
