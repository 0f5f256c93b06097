/*
 * Holds a fixed snapshot of an install's progress as a concrete InstallState: status code, bytes
 * downloaded, total bytes, error code and package name. The constructor sets the five final fields
 * once, and the accessors return them unchanged. equals, hashCode and toString all read the same
 * five values, so snapshots with matching values compare equal and hash alike.
 */
package app.install.state;

import com.google.android.play.core.install.InstallState;

import java.util.Objects;

public final class InstallStateData extends InstallState {
    public final int installStatus;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final int installErrorCode;
    public final String packageName;

    public InstallStateData(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.installErrorCode = installErrorCode;
        // Rejects a null name with a NullPointerException saying "Null packageName", so equals,
        // hashCode and toString can call methods on it without null checks.
        Objects.requireNonNull(packageName, "Null packageName");
        this.packageName = packageName;
    }

    @Override
    public final int installStatus() {
        return installStatus;
    }

    @Override
    public final long bytesDownloaded() {
        return bytesDownloaded;
    }

    @Override
    public final long totalBytesToDownload() {
        return totalBytesToDownload;
    }

    @Override
    public final int installErrorCode() {
        return installErrorCode;
    }

    @Override
    public final String packageName() {
        return packageName;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any InstallState, not only this class, and compares all five values through its
        // accessor methods.
        if (o instanceof InstallState) {
            InstallState installState = (InstallState) o;
            if (installStatus == installState.installStatus() &&
                    bytesDownloaded == installState.bytesDownloaded() &&
                    totalBytesToDownload == installState.totalBytesToDownload() &&
                    installErrorCode == installState.installErrorCode() &&
                    packageName.equals(installState.packageName())) return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 1000003 and XORs in the next field, in
        // constructor order.
        int hashCode = 1000003 * (installStatus ^ 1000003);
        long downloaded = bytesDownloaded;
        // Folds the long into an int by XORing its high and low halves; e.g. 4294967301 (high half
        // 1, low half 5) folds to 4.
        int hashCode2 = 1000003 * (hashCode ^ ((int) (downloaded ^ (downloaded >>> 32))));
        long total = totalBytesToDownload;
        return ((((hashCode2 ^ ((int) (total ^ (total >>> 32)))) * 1000003) ^ installErrorCode) * 1000003) ^ packageName.hashCode();
    }

    @Override
    public final String toString() {
        int status = installStatus;
        long downloaded = bytesDownloaded;
        long total = totalBytesToDownload;
        int errorCode = installErrorCode;
        String name = packageName;
        return "InstallState{installStatus=" + status + ", bytesDownloaded=" + downloaded + ", totalBytesToDownload=" + total + ", installErrorCode=" + errorCode + ", packageName=" + name + "}";
    }
}
