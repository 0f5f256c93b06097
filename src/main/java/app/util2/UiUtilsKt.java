/*
 * Holds Kotlin extension helpers compiled as static methods, with the receiver passed as the first
 * parameter. They show short toasts from a fragment, convert dp to pixels and filter out rapid
 * repeat clicks through one shared timestamp.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public final class UiUtilsKt {

    /**
     * 显示toast
     */
    public static final void toast(Fragment $this$toast, String msg) {
        if (msg == null || msg.length() == 0) {
            return;
        }
        // A fragment that is not attached has no context, and then the toast is silently skipped.
        Context context = $this$toast.getContext();
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            return;
        }
    }

    public static final void toast(Fragment $this$toast, int msgResId) {
        Context context = $this$toast.getContext();
        if (context != null) {
            CharSequence text = $this$toast.getString(msgResId);
            // The string resource is looked up, and nothing is shown when it resolves to empty
            // text.
            if ((text.length() == 0) == false) {
                Toast.makeText(context, $this$toast.getString(msgResId), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 将普通尺寸转化为像素尺寸
     */
    public static final int dpToPx(int dpValue) {
        Resources system = Resources.getSystem();
        // System metrics are used, not the activity's. The float result is truncated, so 10 dp at
        // density 2.75 gives 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, system.getDisplayMetrics());
    }

    /**
     * This is shared by every caller across the app, so a click on one view can mark a click on
     * another view as fast.
     */
    public static long lastClickTime;

    /**
     * 是否是快速点击 默认快速点击时间间隔为500ms
     *
     * @return true 表示快速点击
     */
    public static final boolean isFastDoubleClick(int intervalTime) {
        // The timestamp moves only when a click is accepted. With 500 ms and an accepted click at
        // 1000, clicks at 1300 and 1500 are fast, and 1600 is accepted. A gap of exactly the
        // interval also counts as fast.
        if (System.currentTimeMillis() - lastClickTime > intervalTime) {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    /**
     * 是否快速点击
     *
     * @return true 表示快速点击
     */
    public static final boolean isFastClick() {
        return isFastDoubleClick(500);
    }

    /**
     * 是否不是快速点击
     *
     * @return true 表示不是快速点击
     */
    public static final boolean isNotFastClick() {
        return !isFastClick();
    }
}
