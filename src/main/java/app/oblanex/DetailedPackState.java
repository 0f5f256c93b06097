/*
 * Holds a pack status and name through PackStatusBase, plus an error code, a downloaded byte count
 * and two strings; all fields are final and set only in the constructor.
 */
package app.oblanex;

public final class DetailedPackState extends PackStatusBase {
    public final int errorCode;
    public final long bytesDownloaded;
    public final String versionTag;
    public final String errorMessage;

    public DetailedPackState(int status, String packName, int errorCode, long bytesDownloaded, String versionTag, String errorMessage) {
        super(status, packName);
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.versionTag = versionTag;
        this.errorMessage = errorMessage;
    }
}
