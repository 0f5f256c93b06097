/*
 * Measures the total bytes of all regular files under the "oblanex" directory inside the app's
 * files directory, walking subdirectories recursively.
 */
package app.update;

import android.content.Context;

import java.io.File;

public final class StorageSizeCalculator {
    public final Context context;

    public StorageSizeCalculator(Context context) {
        this.context = context;
    }

    public final long getAssetPackStorageSize() {
        File root = new File(context.getFilesDir(), "oblanex");
        return sizeOf(root);
    }

    public static long sizeOf(File file) {
        if (file.isDirectory()) {
            long size = 0;
            // listFiles returns null on an I/O error, and the size check below turns that into 0
            // bytes for this directory instead of failing.
            File[] children = file.listFiles();
            if (children != null)
                for (File child : children)
                    size += sizeOf(child);
            return size;
        }
        // File.length returns 0 for a path that does not exist, so a missing root reports a size
        // of 0.
        return file.length();
    }

}
