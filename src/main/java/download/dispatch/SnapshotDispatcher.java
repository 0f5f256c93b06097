/*
 * Delivers snapshots to a listener on a fixed set of single-thread flows while keeping the order
 * within each download. Each flow records one id entry per queued snapshot. While a download still
 * has entries, its snapshots go to the same flow and so run in order. A new download goes to the
 * first idle flow, or else to the flow with the fewest pending entries. The flows list is the lock
 * both for choosing a flow and for removing entries after delivery.
 */
package download.dispatch;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.util.FileDownloadExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class SnapshotDispatcher {

    public final List<Flow> flows;
    public final DownloadMessageRouter.SnapshotListener listener;

    public SnapshotDispatcher(int count, DownloadMessageRouter.SnapshotListener listener) {
        this.listener = listener;
        flows = new ArrayList<>();
        for (int i = 0; i < count; i++)
            flows.add(new Flow(i));
    }

    public void dispatch(final MessageSnapshot snapshot) {
        Flow flow = null;

        synchronized (flows) {
            final int downloadId = snapshot.getId();

            for (Flow f : flows) {
                if (f.ids.contains(downloadId)) {
                    flow = f;
                    break;
                }
            }

            if (flow == null) {
                int min = 0;
                for (Flow f : flows) {
                    // the num of that queue's message is zero, just use it.
                    if (f.ids.size() <= 0) {
                        flow = f;
                        break;
                    }

                    // With pending counts 3, 1, 2, 4, 5 the loop picks the second flow. Because
                    // min starts at 0, the first flow is always taken as the first candidate.
                    if (min == 0 || f.ids.size() < min) {
                        min = f.ids.size();
                        flow = f;
                    }
                }
            }


            flow.add(downloadId);
        }

        flow.postToExecutor(snapshot);
    }

    public class Flow {

        public final List<Integer> ids = new ArrayList<>();
        public final Executor executor;

        public Flow(int id) {
            executor = FileDownloadExecutors.newDefaultThreadPool(1, "Flow-" + id);
        }

        public void add(int id) {
            ids.add(id);
        }

        public void postToExecutor(final MessageSnapshot snapshot) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    listener.onMessage(snapshot);
                    synchronized (flows) {
                        // The Integer cast removes one matching id entry rather than the element
                        // at that index.
                        ids.remove((Integer) snapshot.getId());
                    }
                }
            });
        }
    }

}
