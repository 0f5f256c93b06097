/*
 * Shows toasts through one Toast built on the application context and reused for later messages,
 * always centered. The resource overloads resolve the text and fall back to the id as text.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    public static Toast toast;
    public static String lastMessage;

    public static void showLongResToast(Context context, int resId) {
        String text = "";

        try {
            text = context.getString(resId);
        }catch (Exception e) {
            e.printStackTrace();
            // A missing resource shows the numeric id instead of failing.
            text = "" + resId;
        }

        showLongText(context, text);
    }

    public static void showShortResToast(Context context, int resId) {
        String text = "";

        try {
            text = context.getString(resId);
        }catch (Exception e) {
            e.printStackTrace();
            text = "" + resId;
        }

        showShortText(context, text);
    }

    public static void showLongText(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    public static void showShortText(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg, int length) {

        if (context == null)
            return;

        try {

            if(msg == null) {
                msg = "null";
            }

            if(toast == null) { //还没初始化
                lastMessage = msg;
                // The Toast is built once on the application context, so the kept Toast holds no
                // Activity. The duration of this first call stays for later shows, since only the
                // text changes afterwards.
                toast = Toast.makeText(context.getApplicationContext(), lastMessage, length);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            } else { //已经初始化过了

                //如果要显示的消息和上一个消息相同，直接显示已经设置过的
                if(msg.equals(lastMessage)) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    lastMessage = msg;
                    // A different message replaces the text on the same Toast rather than building
                    // a new one.
                    toast.setText(msg);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }

        } catch (Exception e) {
            // A thread without a Looper can't build a toast: it is shown from the main thread.
            final String text = msg;
            // The fallback uses the caller's Context and always the short duration.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
        }
    }
}
