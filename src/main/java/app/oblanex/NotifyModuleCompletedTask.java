/*
 * A MoreItem whose run reports a completed module over the manager's service connection, sending
 * the package name, a session Bundle built from status and extensionType, the default options and
 * a ModuleCompletedRetryCallback.
 */
package app.oblanex;

import android.os.RemoteException;

import app.play.protocol.MoreItem;
import app.play.protocol.PackProtocol;
import app.tasks.TaskCompletionSource2;

public final class NotifyModuleCompletedTask extends MoreItem {
    public final PrefsUtils manager;
    public final int status;
    public final String extensionType;
    public final TaskCompletionSource2 completionSource;
    public final int sessionId;

    /**
     * task goes to MoreItem, while completionSource is passed on to the callback together with
     * status, extensionType and sessionId.
     */
    public NotifyModuleCompletedTask(PrefsUtils manager, TaskCompletionSource2 task, int status, String extensionType, TaskCompletionSource2 completionSource, int sessionId) {
        super(task);
        this.manager = manager;
        this.status = status;
        this.extensionType = extensionType;
        this.completionSource = completionSource;
        this.sessionId = sessionId;
    }

    @Override
    public final void run() {
        // createSessionBundle receives only status and extensionType, so sessionId never enters
        // the Bundle and travels to the callback alone.
        try {
            ((PackProtocol) PrefsUtils.getServiceConnection(this.manager).getService()).notifyModuleCompleted(PrefsUtils.getPackageName(this.manager), PrefsUtils.createSessionBundle(this.status, this.extensionType), PrefsUtils.getDefaultOptions(), new ModuleCompletedRetryCallback(this.manager, this.completionSource, this.status, this.extensionType, this.sessionId));
        } catch (RemoteException e) {
            // A RemoteException is logged under the call name and not rethrown, so run itself sets
            // neither completion source.
            PrefsUtils.getLogger().error(e, "notifyModuleCompleted");
        }
    }
}
