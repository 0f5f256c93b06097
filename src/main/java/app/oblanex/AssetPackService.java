/*
 * Declares the asset-pack operations a backend must supply; the two Task2-returning methods hand
 * back results asynchronously, while the void methods return nothing to the caller.
 */
package app.oblanex;

import android.os.ParcelFileDescriptor;

import app.tasks.Task2;

import java.util.List;
import java.util.Map;

public interface AssetPackService {
    Task2<List<String>> requestPackDownloads(Map<String, Long> versionCodeMap);

    Task2<ParcelFileDescriptor> getPackFileDescriptor(int versionCode, String type, String slice, int chunkNumber);

    void cancelSession(int start);

    void fetchPackFileDescriptor(int versionCode, String type, String slice, int chunkNumber);

    void removePack(int versionCode, String type);

    void cancelPacks(List<String> packNames);

    void keepAlive();
}
