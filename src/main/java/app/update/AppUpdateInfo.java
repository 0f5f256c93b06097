/*
 * Describes one available app update: the package, the available version, availability and install
 * status, staleness and priority, download progress, storage figures, and up to four
 * PendingIntents. create builds the concrete AutoValueAppUpdateInfo. getIntentForUpdateType picks
 * the intent for the requested update type from the options. It falls back to the destructive
 * variant only when isImmediateUpdateAllowed holds. isUpdateTypeAllowed is true exactly when that
 * choice is non-null.
 */
package app.update;

import android.app.PendingIntent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AppUpdateInfo {

	public static AppUpdateInfo create(@NonNull String packageName_, int availableVersionCode_, int updateAvailability_, int installStatus_, @Nullable Integer clientVersionStalenessDays_, int updatePriority_, long bytesDownloaded_, long totalBytesToDownload_, long additionalSpaceRequired_, long assetPackStorageSize_, @Nullable PendingIntent immediateUpdateIntent_, @Nullable PendingIntent flexibleUpdateIntent_, @Nullable PendingIntent immediateDestructiveUpdateIntent_, @Nullable PendingIntent flexibleDestructiveUpdateIntent_) {
		return (AppUpdateInfo)(new AutoValueAppUpdateInfo(packageName_, availableVersionCode_, updateAvailability_, installStatus_, clientVersionStalenessDays_, updatePriority_, bytesDownloaded_, totalBytesToDownload_, additionalSpaceRequired_, assetPackStorageSize_, immediateUpdateIntent_, flexibleUpdateIntent_, immediateDestructiveUpdateIntent_, flexibleDestructiveUpdateIntent_));
	}

	@Nullable
	public abstract Integer getClientVersionStalenessDays();

	public abstract long getTotalBytesToDownload();

	public abstract int getUpdatePriority();

	@Nullable
	public abstract PendingIntent getFlexibleDestructiveUpdateIntent();

	public abstract int getUpdateAvailability();

	public abstract int getAvailableVersionCode();

	public abstract long getAssetPackStorageSize();

	@Nullable
	public abstract PendingIntent getFlexibleUpdateIntent();

	public abstract long getAdditionalSpaceRequired();

	@Nullable
	public abstract PendingIntent getImmediateDestructiveUpdateIntent();

	@NonNull
	public abstract String getPackageName();

	public abstract long getBytesDownloaded();

	public abstract int getInstallStatus();

	@Nullable
	public abstract PendingIntent getImmediateUpdateIntent();

	public boolean isUpdateTypeAllowed(@NonNull  PriceHelper appUpdateOptions)
	{
		// Shares the selection logic in getIntentForUpdateType, so the two methods always agree.
		return getIntentForUpdateType(appUpdateOptions) != null;
	}


	@Nullable
	public final PendingIntent getIntentForUpdateType(  PriceHelper appUpdateOptions) {
		// Type 0 uses the flexible intents and type 1 uses the immediate ones. Example: type 0
		// with no flexible intent, options enabled, additionalSpaceRequired 100 and
		// assetPackStorageSize 500 returns the flexible destructive intent. With 600 required
		// instead, it returns null.
		if (appUpdateOptions.getUpdateType() == 0) {
			if (getFlexibleUpdateIntent() != null) {
				return getFlexibleUpdateIntent();
			} else {
				return isImmediateUpdateAllowed(appUpdateOptions) ? getFlexibleDestructiveUpdateIntent() : null;
			}
		} else if (appUpdateOptions.getUpdateType() == 1) {
			if (getImmediateUpdateIntent() != null) {
				return getImmediateUpdateIntent();
			} else {
				return isImmediateUpdateAllowed(appUpdateOptions) ? getImmediateDestructiveUpdateIntent() : null;
			}
		}
		// Any update type other than 0 or 1 yields null, so isUpdateTypeAllowed reports false for
		// it.
		return null;
	}




	public final boolean isImmediateUpdateAllowed(PriceHelper appUpdateOptions) {
		// Gates the destructive fallback for both update types. The comparison is <=, so equal
		// values pass, for example 500 required against 500 stored.
		return appUpdateOptions.isEnabled() && this.getAdditionalSpaceRequired() <= this.getAssetPackStorageSize();
	}

}
