/*
 * A PackStatusBase that adds an error code, a downloaded byte count and a version tag string, all
 * final and set once in the constructor.
 */
package app.oblanex;

public final class TransferPackState extends PackStatusBase {
    public final int errorCode;
    public final long bytesDownloaded;
    public final String versionTag;

    public TransferPackState(int status, String packName, int errorCode, long bytesDownloaded, String versionTag) {
        super(status, packName);
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.versionTag = versionTag;
    }
}
