/*
 * Immutable concrete AppUpdateInfo that stores all fourteen values in final fields and returns
 * them from its getters. The constructor rejects only a null packageName; every other reference
 * field may be null. equals, hashCode and toString all cover the same fourteen fields. equals
 * reads the other object through the AppUpdateInfo getters, so it can compare against any
 * implementation of that type.
 */
package app.update;

import android.app.PendingIntent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class AutoValueAppUpdateInfo extends AppUpdateInfo {

	public final String packageName;
	public final int availableVersionCode;
	public final int updateAvailability;
	public final int installStatus;
	/**
	 * This is the only nullable scalar field, and equals and hashCode give null its own case.
	 */
	@Nullable
	 public final Integer clientVersionStalenessDays;
	public final int updatePriority;
	public final long bytesDownloaded;
	public final long totalBytesToDownload;
	/**
	 * This value and assetPackStorageSize are compared by AppUpdateInfo.isImmediateUpdateAllowed.
	 */
	public final long additionalSpaceRequired;
	public final long assetPackStorageSize;
	@Nullable
	public final PendingIntent immediateUpdateIntent;
	@Nullable
	public final PendingIntent flexibleUpdateIntent;
	@Nullable
	public final PendingIntent immediateDestructiveUpdateIntent;
	@Nullable
	public final PendingIntent flexibleDestructiveUpdateIntent;

	public AutoValueAppUpdateInfo(String packageName_, int availableVersionCode_, int updateAvailability_, int installStatus_, @Nullable Integer clientVersionStalenessDays_, int updatePriority_, long bytesDownloaded_, long totalBytesToDownload_, long additionalSpaceRequired_, long assetPackStorageSize_, @Nullable PendingIntent immediateUpdateIntent_, @Nullable PendingIntent flexibleUpdateIntent_, @Nullable PendingIntent immediateDestructiveUpdateIntent_, @Nullable PendingIntent flexibleDestructiveUpdateIntent_) {
		// Throws NullPointerException with the message "Null packageName" before any field is
		// assigned. This lets equals and hashCode call packageName methods without a null check.
		Objects.requireNonNull(packageName_, "Null packageName");
		this.packageName = packageName_;
		this.availableVersionCode = availableVersionCode_;
		this.updateAvailability = updateAvailability_;
		this.installStatus = installStatus_;
		this.clientVersionStalenessDays = clientVersionStalenessDays_;
		this.updatePriority = updatePriority_;
		this.bytesDownloaded = bytesDownloaded_;
		this.totalBytesToDownload = totalBytesToDownload_;
		this.additionalSpaceRequired = additionalSpaceRequired_;
		this.assetPackStorageSize = assetPackStorageSize_;
		this.immediateUpdateIntent = immediateUpdateIntent_;
		this.flexibleUpdateIntent = flexibleUpdateIntent_;
		this.immediateDestructiveUpdateIntent = immediateDestructiveUpdateIntent_;
		this.flexibleDestructiveUpdateIntent = flexibleDestructiveUpdateIntent_;
	}

	@NonNull
	 @Override
	public String getPackageName() {
		return this.packageName;
	}

	 @Override
	public int getAvailableVersionCode() {
		return this.availableVersionCode;
	}

	 @Override
	public int getUpdateAvailability() {
		return this.updateAvailability;
	}

	 @Override
	public int getInstallStatus() {
		return this.installStatus;
	}

	@Nullable
	 @Override
	public Integer getClientVersionStalenessDays() {
		return this.clientVersionStalenessDays;
	}

	 @Override
	public int getUpdatePriority() {
		return this.updatePriority;
	}

	 @Override
	public long getBytesDownloaded() {
		return this.bytesDownloaded;
	}

	 @Override
	public long getTotalBytesToDownload() {
		return this.totalBytesToDownload;
	}

	 @Override
	public long getAdditionalSpaceRequired() {
		return this.additionalSpaceRequired;
	}

	 @Override
	public long getAssetPackStorageSize() {
		return this.assetPackStorageSize;
	}

	@Nullable
	 @Override
	public PendingIntent getImmediateUpdateIntent() {
		return this.immediateUpdateIntent;
	}

	@Nullable
	 @Override
	public PendingIntent getFlexibleUpdateIntent() {
		return this.flexibleUpdateIntent;
	}

	@Nullable
	 @Override
	public PendingIntent getImmediateDestructiveUpdateIntent() {
		return this.immediateDestructiveUpdateIntent;
	}

	@Nullable
	 @Override
	public PendingIntent getFlexibleDestructiveUpdateIntent() {
		return this.flexibleDestructiveUpdateIntent;
	}

	@Override
	public final boolean equals(Object o) {
		// Comparing an object with itself returns true without reading any fields.
		if (o == this) {
			return true;
		}
		else if (o instanceof AppUpdateInfo) {
			AppUpdateInfo appupdateinfo = (AppUpdateInfo)o;
			// The package name is compared by value and the int fields with ==. A mismatch here
			// falls through to return false.
			if (this.packageName.equals(appupdateinfo.getPackageName()) && this.availableVersionCode == appupdateinfo.getAvailableVersionCode() && this.updateAvailability == appupdateinfo.getUpdateAvailability() && this.installStatus == appupdateinfo.getInstallStatus()) {
				Integer integer = this.clientVersionStalenessDays;
				// Staleness is compared null-safely: two nulls are equal, and one null against a
				// value is not. The long fields are compared with ==.
				if ((integer == null ? appupdateinfo.getClientVersionStalenessDays() == null : integer.equals(appupdateinfo.getClientVersionStalenessDays())) && this.updatePriority == appupdateinfo.getUpdatePriority() && this.bytesDownloaded == appupdateinfo.getBytesDownloaded() && this.totalBytesToDownload == appupdateinfo.getTotalBytesToDownload() && this.additionalSpaceRequired == appupdateinfo.getAdditionalSpaceRequired() && this.assetPackStorageSize == appupdateinfo.getAssetPackStorageSize()) {
					// Each of the four intents is compared null-safely in turn. A null here
					// matches only a null from the other object.
					return (this.immediateUpdateIntent != null ? this.immediateUpdateIntent.equals(appupdateinfo.getImmediateUpdateIntent()) : appupdateinfo.getImmediateUpdateIntent() == null) && (this.flexibleUpdateIntent != null ? this.flexibleUpdateIntent.equals(appupdateinfo.getFlexibleUpdateIntent()) : appupdateinfo.getFlexibleUpdateIntent() == null) && (this.immediateDestructiveUpdateIntent != null ? this.immediateDestructiveUpdateIntent.equals(appupdateinfo.getImmediateDestructiveUpdateIntent()) : appupdateinfo.getImmediateDestructiveUpdateIntent() == null) && (this.flexibleDestructiveUpdateIntent != null ? this.flexibleDestructiveUpdateIntent.equals(appupdateinfo.getFlexibleDestructiveUpdateIntent()) : appupdateinfo.getFlexibleDestructiveUpdateIntent() == null);
				}
			}
		}
		// Reached for non-AppUpdateInfo arguments, for null, and when any field in the first two
		// groups differs.
		return false;
	}

	@Override
	public final int hashCode() {
		// Each step multiplies the running value by 1000003 and XORs in the next field. Int
		// overflow simply wraps, so the result stays deterministic.
		int i1 = (this.packageName.hashCode() ^ 1000003) * 1000003 ^ this.availableVersionCode;
		int i2 = (i1 * 1000003 ^ this.updateAvailability) * 1000003 ^ this.installStatus;
		int j;
		int k;

		Integer integer = this.clientVersionStalenessDays;
		// j starts at 0 and keeps that value when flexibleDestructiveUpdateIntent is null, so it
		// is the final term in that case.
		j = 0;
		// A null staleness value contributes 0 to the hash.
		if (integer == null) {
			k = 0;
		}
		else {
			k = integer.hashCode();
		}
		int l1 = (i2 * 1000003 ^ k) * 1000003 ^ this.updatePriority;
		long l2 = this.bytesDownloaded;
		// Each long is folded to an int by XORing its high and low 32 bits. For 5,000,000,000
		// (0x12A05F200), the high part 1 XOR the low part 705,032,704 gives 705,032,705.
		int l3 = (l1 * 1000003 ^ (int)(l2 ^ l2 >>> 32)) * 1000003;
		long l4 = this.totalBytesToDownload;
		int l5 = (l3 ^ (int)(l4 ^ l4 >>> 32)) * 1000003;
		long l6 = this.additionalSpaceRequired;
		int l7 = (l5 ^ (int)(l6 ^ l6 >>> 32)) * 1000003;
		long l8 = this.assetPackStorageSize;
		int l9 = l7 ^ (int)(l8 ^ l8 >>> 32);
		PendingIntent pendingintent = this.immediateUpdateIntent;
		int i;
		int i10;
		int j1;
		// A null intent contributes 0, matching equals, which treats two nulls as equal.
		if (pendingintent == null) {
			i = 0;
		}
		else {
			i = pendingintent.hashCode();
		}
		int i3 = (l9 * 1000003 ^ i) * 1000003;
		PendingIntent pendingintent1 = this.flexibleUpdateIntent;
		if (pendingintent1 == null) {
			i10 = 0;
		}
		else {
			i10 = pendingintent1.hashCode();
		}
		int i5 = (i3 ^ i10) * 1000003;
		PendingIntent pendingintent2 = this.immediateDestructiveUpdateIntent;
		if (pendingintent2 == null) {
			j1 = 0;
		}
		else {
			j1 = pendingintent2.hashCode();
		}
		int k1 = (i5 ^ j1) * 1000003;
		PendingIntent pendingintent3 = this.flexibleDestructiveUpdateIntent;
		if (pendingintent3 != null) {
			j = pendingintent3.hashCode();
		}
		// The last field is XORed in without a further multiply, which ends the chain.
		return k1 ^ j;
	}

	@Override
	public final String toString() {
		String s = this.packageName;
		int i = this.availableVersionCode;
		int j = this.updateAvailability;
		int k = this.installStatus;
		// String.valueOf turns null fields into the text "null", so toString never throws on the
		// nullable values.
		String s1 = String.valueOf(this.clientVersionStalenessDays);
		int l = this.updatePriority;
		long l1 = this.bytesDownloaded;
		long l2 = this.totalBytesToDownload;
		long l3 = this.additionalSpaceRequired;
		long l4 = this.assetPackStorageSize;
		String s2 = String.valueOf(this.immediateUpdateIntent);
		String s3 = String.valueOf(this.flexibleUpdateIntent);
		String s4 = String.valueOf(this.immediateDestructiveUpdateIntent);
		String s5 = String.valueOf(this.flexibleDestructiveUpdateIntent);
		// The capacity is only a presizing estimate. StringBuilder grows on its own if the text
		// turns out longer.
		StringBuilder sb = new StringBuilder(463 + (String.valueOf(s).length() + s1.length() + s2.length() + s3.length() + s4.length()) + s5.length());
		sb.append("AppUpdateInfo{packageName=");
		sb.append(s);
		sb.append(", availableVersionCode=");
		sb.append(i);
		sb.append(", updateAvailability=");
		sb.append(j);
		sb.append(", installStatus=");
		sb.append(k);
		sb.append(", clientVersionStalenessDays=");
		sb.append(s1);
		sb.append(", updatePriority=");
		sb.append(l);
		sb.append(", bytesDownloaded=");
		sb.append(l1);
		sb.append(", totalBytesToDownload=");
		sb.append(l2);
		sb.append(", additionalSpaceRequired=");
		sb.append(l3);
		sb.append(", assetPackStorageSize=");
		sb.append(l4);
		sb.append(", immediateUpdateIntent=");
		sb.append(s2);
		sb.append(", flexibleUpdateIntent=");
		sb.append(s3);
		sb.append(", immediateDestructiveUpdateIntent=");
		sb.append(s4);
		sb.append(", flexibleDestructiveUpdateIntent=");
		sb.append(s5);
		sb.append("}");
		return sb.toString();
	}

}
