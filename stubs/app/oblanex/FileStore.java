/*
 * Stand-in for Play Core's asset pack engine (the Play Store's asset pack service can't be had
 * here): the pack files' folder. No file is kept here.
 */
package app.oblanex;

import android.content.Context;

public final class FileStore {
    public FileStore(Context context) {
    }
}
