/*
 * Builds a DefaultLoadingView with FrameLayout layout params and returns it typed as LoadingView.
 */
package app.ui.loading;

import android.content.Context;
import android.widget.FrameLayout;

import com.quatalio.mars.base.loading.DefaultLoadingView;
import com.quatalio.mars.base.loading.LoadingView;

/**
 * Creates the default loading view, full width with the given height.
 */
public final class LoadingViewFactory {

    /**
     * topOffsetPx is used as the layout height, not as a margin. For example, 120 gives a view
     * MATCH_PARENT wide and 120 px tall.
     */
    public static final LoadingView create(Context context, int topOffsetPx) {
        DefaultLoadingView loadingView = new DefaultLoadingView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                topOffsetPx
        );
        loadingView.setLayoutParams(params);
        return loadingView;
    }
}
