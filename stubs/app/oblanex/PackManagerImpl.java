/*
 * Stand-in for Play Core's asset pack engine (the Play Store's asset pack service can't be had here): the local-testing service, which serves packs from a folder of the device. No pack is
 * served here, so each request's task fails.
 */
package app.oblanex;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import app.play.protocol.UpdateListener;
import app.tasks.Task2;
import app.tasks.Tasks2;
import common.Lazy;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class PackManagerImpl implements AssetPackService {
    public static final UpdateListener logger = new UpdateListener("FakeAssetPackService");

    public final File root;

    public PackManagerImpl(File root, PackStore packStore, Settings2 settings, Context context, FileStore fileStore, Lazy<Executor> executor) {
        this.root = root;
    }

    @Override
    public Task2<List<String>> requestPackDownloads(Map<String, Long> versionCodeMap) {
        return Tasks2.forException(new IllegalStateException("No local testing packs in " + root));
    }

    @Override
    public Task2<ParcelFileDescriptor> getPackFileDescriptor(int versionCode, String type, String slice, int chunkNumber) {
        return Tasks2.forException(new IllegalStateException("No local testing packs in " + root));
    }

    @Override
    public void cancelSession(int start) {
    }

    @Override
    public void fetchPackFileDescriptor(int versionCode, String type, String slice, int chunkNumber) {
    }

    @Override
    public void removePack(int versionCode, String type) {
    }

    @Override
    public void cancelPacks(List<String> packNames) {
    }

    @Override
    public void keepAlive() {
    }
}
