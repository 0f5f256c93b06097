/*
 * Returns the free space on the data partition as block size times available blocks, or 0 if the
 * query throws.
 */
package app.util3;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtils {

	public static long getAvailableStorageBytes() {
		try {
			StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
			return ((long) statFs.getBlockSize()) * statFs.getAvailableBlocks();
		} catch (Throwable t) {
			return 0;
		}
	}
}
