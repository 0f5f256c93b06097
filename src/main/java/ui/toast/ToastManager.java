/*
 * Lets at most one display be current and one waiting, each keyed by a weakly held caller
 * callback, and times out the current one on the main looper. show2 either restarts the current
 * record's timer or queues a next record and asks the current one to dismiss; onDismissed then
 * promotes the waiting record. Timeouts arrive as message 0 carrying the record and end in
 * dismissRecord with event 2. The public entry points take lock before touching the records.
 */
package ui.toast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 *  弹层管理器
 *
 */
public class ToastManager {
    /**
     * Created lazily by getInstance.
     */
    public static ToastManager instance;
    @NonNull
    public final Object lock = new Object();
    @Nullable
    public Record currentRecord;
    @Nullable
    public Record nextRecord;
    @NonNull
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what) {
                // What 0 marks a timeout and carries its Record as obj.
                case 0:
                    handleTimeout((Record) message.obj);
                    return true;
            }
            return false;
        }
    });

    public static ToastManager getInstance() {
        if (instance == null) instance = new ToastManager();
        return instance;
    }

    /**
     * Holds the callback weakly, so a collected callback makes its record match nothing.
     */
    public static class Record {
        public int duration;
        @NonNull
        public final WeakReference<Callback2> callback;
        public boolean paused;

        public Record(int duration, Callback2 callback) {
            this.callback = new WeakReference<>(callback);
            this.duration = duration;
        }

        public boolean matches(@Nullable Callback2 callback) {
            // Compares identity; a null argument never matches.
            return callback != null && this.callback.get() == callback;
        }
    }

    public final boolean isCurrent(Callback2 callback) {
        return (currentRecord != null) && currentRecord.matches(callback);
    }

    public final boolean isNext(Callback2 callback) {
        return (nextRecord != null) && nextRecord.matches(callback);
    }

    /**
     * Promotes the waiting record to current. If its callback has been collected, current is
     * cleared and nothing is shown.
     */
    public final void showNext() {
        if (nextRecord != null) {
            currentRecord = nextRecord;
            nextRecord = null;
            Callback2 callback = currentRecord.callback.get();
            if (callback != null) {
                callback.show();
            } else {
                currentRecord = null;
            }
        }
    }

    public final boolean dismissRecord(@NonNull Record record, int event) {
        Callback2 callback = record.callback.get();
        if (callback != null) {
            // Removes any pending timeout whose obj is this record before the callback is told to
            // dismiss.
            handler.removeCallbacksAndMessages(record);
            callback.dismiss(event);
            return true;
        } else {
            // False tells show2 that there is no callback to wait for, so the next record can be
            // shown at once.
            return false;
        }
    }

    public final void scheduleTimeout(@NonNull Record record) {
        // A duration of -2 never times out. -1 maps to 1500 ms, a positive value is taken as
        // milliseconds (3000 gives 3000 ms), and 0 or any other negative value gives 2750 ms.
        if (record.duration == -2) {
            return;
        }
        int durationMs;
        if (record.duration > 0) {
            durationMs = record.duration;
        } else if (record.duration == -1) {
            durationMs = 1500;
        } else {
            durationMs = 2750;
        }
        // Clearing first keeps at most one pending timeout per record.
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), durationMs);
    }

    public void show2(int duration, Callback2 callback) {
        synchronized (lock) {
            // The same callback already showing only gets its duration updated and its timer
            // restarted; it is not shown again.
            if (isCurrent(callback)) {
                currentRecord.duration = duration;
                handler.removeCallbacksAndMessages(currentRecord);
                scheduleTimeout(currentRecord);
                return;
            }
            if (isNext(callback)) {
                nextRecord.duration = duration;
            } else {
                // Any different waiting record is overwritten without its callback being told.
                nextRecord = new Record(duration, callback);
            }
            // The current record is dismissed with event 4, and the next one waits for
            // onDismissed. With no current record, or a collected callback, the next record is
            // shown right away.
            if (currentRecord != null && dismissRecord(currentRecord, 4)) {
                return;
            } else {
                currentRecord = null;
                showNext();
            }
        }
    }

    public void dismiss(Callback2 callback, int event) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                dismissRecord(currentRecord, event);
            } else if (isNext(callback)) {
                dismissRecord(nextRecord, event);
            }
        }
    }

    public void onDismissed(Callback2 callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                // Only the current record's dismissal promotes the waiting one.
                currentRecord = null;
                if (nextRecord != null) {
                    showNext();
                }
            }
        }
    }

    public void pause(Callback2 callback) {
        synchronized (lock) {
            if (isCurrent(callback) && !currentRecord.paused) {
                currentRecord.paused = true;
                // Pausing drops the pending timeout.
                handler.removeCallbacksAndMessages(currentRecord);
            }
        }
    }

    public void resume(Callback2 callback) {
        synchronized (lock) {
            if (isCurrent(callback) && currentRecord.paused) {
                currentRecord.paused = false;
                // The timer restarts with the full duration, not the remainder: paused 1000 ms
                // into 2750 ms, it waits another 2750 ms.
                scheduleTimeout(currentRecord);
            }
        }
    }

    public void restartTimeout(Callback2 callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                scheduleTimeout(currentRecord);
            }
        }
    }

    public boolean isActive(Callback2 callback) {
        synchronized (lock) {
            // True while the callback is either showing or waiting.
            return isCurrent(callback) || isNext(callback);
        }
    }

    public void handleTimeout(@NonNull Record record) {
        synchronized (lock) {
            // A timeout for a record that has already been replaced is ignored.
            if (currentRecord == record || nextRecord == record) {
                dismissRecord(record, 2);
            }
        }
    }

    public interface Callback2 {
        void show();

        void dismiss(int event);
    }
}
