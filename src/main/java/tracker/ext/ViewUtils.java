/*
 * Finds the activity that hosts a view by unwrapping the view's context chain.
 */
package tracker.ext;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public final class ViewUtils {

    /**
     * The activity that the view's context wraps, or null.
     */
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        // A view's context may be a wrapper around the activity, such as a theme wrapper. Base
        // contexts are unwrapped until an Activity turns up. A context that is not a wrapper ends
        // the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
