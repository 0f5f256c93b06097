/*
 * A PackStatusBase that adds an error code and a downloaded byte count, both final and fixed at
 * construction.
 */
package app.oblanex;

public final class ProgressPackState extends PackStatusBase {
    public final int errorCode;
    public final long bytesDownloaded;

    public ProgressPackState(int status, String packName, int errorCode, long bytesDownloaded) {
        super(status, packName);
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
    }
}
