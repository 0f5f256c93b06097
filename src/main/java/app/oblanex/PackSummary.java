/*
 * Plain record of one pack's state: its name, version name, size, file list, status and error
 * code, all fixed at construction. The constructor takes status and error code last, after the
 * files.
 */
package app.oblanex;

import java.util.List;

public final class PackSummary {
    public final String packName;
    public final int status;
    public final int errorCode;
    public final String versionName;
    public final long size;
    public final List<PackFile> files;

    public PackSummary(String packName, String versionName, long size, List<PackFile> files, int status, int errorCode) {
        this.packName = packName;
        this.versionName = versionName;
        this.size = size;
        this.files = files;
        this.status = status;
        this.errorCode = errorCode;
    }
}
