package app.oblanex;

/**
 * One ZIP local file header as ZipStreamReader read it. A name of null means the header was not
 * read whole.
 */
public final class ZipEntryInfo {
    public final String name;
    public final long size;
    public final int compressionMethod;
    public final boolean isDirectory;
    public final boolean endOfArchive;
    public final byte[] header;

    public ZipEntryInfo(String name, long size, int compressionMethod, boolean isDirectory, boolean endOfArchive, byte[] header) {
        this.name = name;
        this.size = size;
        this.compressionMethod = compressionMethod;
        this.isDirectory = isDirectory;
        this.endOfArchive = endOfArchive;
        this.header = header;
    }

    public final long getSize() {
        return size;
    }

    public final boolean isEndOfArchive() {
        return endOfArchive;
    }
}
