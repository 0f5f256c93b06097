package app.oblanex;

/**
 * Tells pack files apart by name.
 */
public final class FileChecks {
    private FileChecks() {
    }

    /**
     * A pack file is an APK: for example "base.apk" or "pack_1.apk".
     */
    public static boolean isPackFile(String filename) {
        return filename.endsWith(".apk");
    }
}
