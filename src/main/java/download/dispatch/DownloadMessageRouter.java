/*
 * Routes download message snapshots through one shared instance. Snapshots that implement
 * PassThroughSnapshot go straight to the listener on the calling thread. All others pass through a
 * SnapshotDispatcher, which setListener rebuilds with five flows each time it runs.
 */
package download.dispatch;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public class DownloadMessageRouter {

    public volatile SnapshotDispatcher dispatcher;
    public volatile SnapshotListener listener;

    public static DownloadMessageRouter getInstance() {
        return InstanceHolder.getInstance();
    }

    public void route(MessageSnapshot snapshot) {
        if (snapshot instanceof PassThroughSnapshot) {
            if (null != listener)
                listener.onMessage(snapshot);
        } else if (null != dispatcher)
            dispatcher.dispatch(snapshot);
    }

    public void setListener(SnapshotListener listener) {
        this.listener = listener;
        // Clearing the listener also drops the dispatcher, so later snapshots of either kind are
        // discarded.
        if (null == listener)
            dispatcher = null;
        else
            dispatcher = new SnapshotDispatcher(5, listener);
    }

    public interface SnapshotListener {
        void onMessage(MessageSnapshot messageSnapshot);
    }

    public static final class InstanceHolder {
        public static final DownloadMessageRouter INSTANCE = new DownloadMessageRouter();

        public static DownloadMessageRouter getInstance() {
            return INSTANCE;
        }
    }
}
