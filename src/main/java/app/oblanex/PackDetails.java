/*
 * Pack metadata record. Name, version, total bytes and the file list are fixed at construction,
 * while status is the only field that is not final and can be updated in place.
 */
package app.oblanex;

import java.util.List;

public final class PackDetails {
    public final String name;
    public final long version;
    public int status;
    public final long bytesTotal;
    public final List<PackSummary> fileList;

    public PackDetails(String name, long version, int status, long bytesTotal, List<PackSummary> fileList) {
        this.name = name;
        this.version = version;
        this.status = status;
        this.bytesTotal = bytesTotal;
        this.fileList = fileList;
    }
}
