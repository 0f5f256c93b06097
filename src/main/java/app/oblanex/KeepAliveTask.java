/*
 * A MoreItem whose run sends a keepAlive call over the manager's keep-alive connection, passing
 * the package name, the default options and a KeepAliveCallback that carries completionSource.
 */
package app.oblanex;

import android.os.RemoteException;

import app.play.protocol.MoreItem;
import app.play.protocol.PackProtocol;
import app.tasks.TaskCompletionSource2;

public final class KeepAliveTask extends MoreItem {
    public final PrefsUtils manager;
    public final TaskCompletionSource2 completionSource;

    /**
     * task goes to MoreItem, and completionSource goes to KeepAliveCallback.
     */
    public KeepAliveTask(PrefsUtils manager, TaskCompletionSource2 task, TaskCompletionSource2 completionSource) {
        super(task);
        this.manager = manager;
        this.completionSource = completionSource;
    }

    @Override
    public final void run() {
        try {
            ((PackProtocol) PrefsUtils.getKeepAliveConnection(this.manager).getService()).keepAlive(PrefsUtils.getPackageName(this.manager), PrefsUtils.getDefaultOptions(), new KeepAliveCallback(this.manager, this.completionSource));
        } catch (RemoteException e) {
            // A RemoteException is logged and not rethrown, so run itself completes neither
            // source.
            PrefsUtils.getLogger().error(e, "keepAlive");
        }
    }
}
