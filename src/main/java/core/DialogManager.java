/*
 * Keeps one shared loading dialog and routes its display and cancelable changes through a static
 * Handler, so those steps run on the handler's thread. show builds a new LoadingDialog, then posts
 * message 0, which reshows it only if it is not showing. postCancelable posts message 4 carrying a
 * Boolean, which is applied only while the dialog is showing. dismiss acts directly on the
 * caller's thread.
 */
package core;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import model.ChatMessage;
import widget.LoadingDialog;

public class DialogManager {

    public LoadingDialog loadingDialog;

    /**
     * The no-argument Handler binds to the looper of the thread that first initializes this class,
     * so messages are handled there; codes other than 0 and 4 are ignored.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    DialogManager.reshowInstance(DialogManager.getInstance());
                    break;
                case 4:
                    // msg.obj is unboxed from the Boolean set in postCancelable; a message with
                    // code 4 and any other obj would fail at this cast.
                    DialogManager.applyCancelable(DialogManager.getInstance(), (Boolean) msg.obj);
                    break;
            }

        }
    };
    public static DialogManager instance;

    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }

        return instance;
    }

    public void postCancelable(boolean cancelable) {
        Message message = Message.obtain();
        message.what = 4;
        message.obj = cancelable;
        handler.sendMessage(message);
    }

    public static void applyCancelable(DialogManager instance, boolean cancelable) {
        instance.setCancelable(cancelable);
    }

    public final void setCancelable(boolean cancelable) {
        // A change requested while the dialog is hidden or absent is dropped, not kept for later.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.updateCancelable(cancelable);
        }
    }

    public static void reshowInstance(DialogManager instance) {
        instance.reshowIfHidden();
    }

    public final void reshowIfHidden() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.reshow();
        }
    }

    // Method to show the loading dialog
    public void show(Activity activity, String message, ChatMessage chatMessage) {
        // Any earlier dialog reference is replaced without being dismissed; the dialog only
        // appears later, when the handler takes message 0.
        loadingDialog = new LoadingDialog(activity, message, chatMessage);
        Message message2 = Message.obtain();
        message2.what = 0;
        handler.sendMessage(message2);
    }

    public void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
