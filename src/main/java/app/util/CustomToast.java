/*
 * Builds toasts whose view is inflated from self_toast_layout, with the message placed in its
 * text_view. The resource-id overload resolves the string and then delegates to the text overload
 * with centered gravity.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quatalio.mars.R;

public class CustomToast {

    public static Toast makeText(Context context, int resId, int duration) {
        String text = context.getString(resId);
        return makeText(context, text, Gravity.CENTER, duration);
    }

    public static Toast makeText(Context context, String text, int gravity, int duration) {
        View toastView = LayoutInflater.from(context).inflate(R.layout.self_toast_layout, null);
        TextView textView = (TextView) toastView.findViewById(R.id.text_view);
        textView.setText(text);

        Toast toast = new Toast(context);
        toast.setView(toastView);
        // Offsets are zero, so the toast sits exactly at the requested gravity.
        toast.setGravity(gravity, 0, 0);
        toast.setDuration(duration);
        return toast;
    }
}
