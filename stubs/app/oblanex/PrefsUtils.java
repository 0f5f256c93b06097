/*
 * Stand-in for Play Core's asset pack engine (the Play Store's asset pack service can't be had
 * here): the client of the asset module service. No service binds, so each request's task fails.
 */
package app.oblanex;

import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import app.play.protocol.ContextSupplier;
import app.play.protocol.UpdateListener;
import app.tasks.Task2;
import app.tasks.Tasks2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Requests answer with tasks that have already failed, and the other service calls return at once.
 * The static accessors hand out the two connections, the keep-alive flag and the package name, and
 * the bundle helpers fill only the session, module, slice and chunk keys.
 */
public final class PrefsUtils implements AssetPackService {
    public static final UpdateListener logger = new UpdateListener("AssetPackServiceImpl");

    public final String packageName;
    public final ContextSupplier serviceConnection = new ContextSupplier("AssetPackService");
    public final ContextSupplier keepAliveConnection = new ContextSupplier("AssetPackService-keepAlive");
    public final AtomicBoolean keepingAlive = new AtomicBoolean();

    public PrefsUtils(Context context) {
        this.packageName = context.getPackageName();
    }

    public static UpdateListener getLogger() {
        return logger;
    }

    public static ContextSupplier getServiceHolder(PrefsUtils service) {
        return service.serviceConnection;
    }

    public static ContextSupplier getServiceConnection(PrefsUtils service) {
        return service.serviceConnection;
    }

    public static ContextSupplier getKeepAliveConnection(PrefsUtils service) {
        return service.keepAliveConnection;
    }

    public static AtomicBoolean getKeepingAlive(PrefsUtils service) {
        return service.keepingAlive;
    }

    public static String getPackageName(PrefsUtils service) {
        return service.packageName;
    }

    public static String getSessionId(PrefsUtils service) {
        return service.packageName;
    }

    public static Bundle getDefaultOptions() {
        return new Bundle();
    }

    public static Bundle getExtras() {
        return new Bundle();
    }

    public static Bundle buildChunkBundle(int sessionId, String packName, String sliceId, int chunkNumber) {
        Bundle bundle = createSessionBundle(sessionId, packName);
        bundle.putString("slice_id", sliceId);
        bundle.putInt("chunk_number", chunkNumber);
        return bundle;
    }

    public static Bundle createSessionBundle(int sessionId, String packName) {
        Bundle bundle = new Bundle();
        bundle.putInt("session_id", sessionId);
        bundle.putString("module_name", packName);
        return bundle;
    }

    /**
     * Only logs: retriesLeft is ignored and nothing is retried.
     */
    public static void retryNotifyModuleCompleted(PrefsUtils service, int sessionId, String packName, int retriesLeft) {
        logger.onEvent("notifyModuleCompleted(%s, %d) not sent: no asset module service", packName, sessionId);
    }

    public final void keepServiceAlive() {
        keepingAlive.set(false);
    }

    @Override
    public Task2<List<String>> requestPackDownloads(Map<String, Long> versionCodeMap) {
        return Tasks2.forException(new IllegalStateException("No asset module service"));
    }

    @Override
    public Task2<ParcelFileDescriptor> getPackFileDescriptor(int versionCode, String type, String slice, int chunkNumber) {
        return Tasks2.forException(new IllegalStateException("No asset module service"));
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
