package app.ui.loading;

import android.view.View;

/**
 * Each binder pairs a setup call and a teardown call for a view.
 */
public interface ViewBinder {
    void bind(View view);

    void unbind(View view);
}
