package app.ui.loading;

import android.view.View;

/**
 * Clicks on a loading view's reload (failed) state and on its empty state.
 */
public interface ViewBinder {
    void onReloadClick(View view);

    void onEmptyClick(View view);
}
