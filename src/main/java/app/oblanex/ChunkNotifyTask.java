/*
 * A queued unit of work that tells a remote chunk service that one chunk of a module in a pack has
 * been transferred. The constructor captures the pack coordinates and a completion source. Execute
 * takes the binder from the service holder and sends four things: the session id, a bundle built
 * from the version code, pack, module and chunk number, the shared extras, and an AppModule
 * callback that wraps the completion source for the reply.
 */
package app.oblanex;

import android.os.RemoteException;

import app.play.protocol.ChunkService;
import app.play.protocol.MoreItem;
import app.tasks.TaskCompletionSource2;

public final class ChunkNotifyTask extends MoreItem {

    public final PrefsUtils service;
    public final int versionCode;
    public final String packName;
    public final String moduleName;
    public final int chunkNumber;
    public final TaskCompletionSource2 callback;

    public ChunkNotifyTask(PrefsUtils service, TaskCompletionSource2 taskSource, int versionCode, String packName, String moduleName, int chunkNumber, TaskCompletionSource2 callback) {
        super(taskSource);
        this.service = service;
        this.versionCode = versionCode;
        this.packName = packName;
        this.moduleName = moduleName;
        this.chunkNumber = chunkNumber;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        // A RemoteException is logged and swallowed, so execute always returns normally.
        try {
            ((ChunkService) PrefsUtils.getServiceHolder(this.service).getBinder()).notifyChunkTransferred(PrefsUtils.getSessionId(this.service), PrefsUtils.buildChunkBundle(this.versionCode, this.packName, this.moduleName, this.chunkNumber), PrefsUtils.getExtras(), new AppModule<>(this.service, this.callback, (char[]) null));
        } catch (RemoteException e) {
            PrefsUtils.getLogger().error(e, "notifyChunkTransferred");
        }
    }
}
