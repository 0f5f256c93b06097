package app.ui.loading;

/**
 * One callback per screen state: loading, main content, reload (failed) or empty.
 */
public interface LoadingStateCallbacks {
    void showLoading();

    void showMain();

    void showReload();

    void showEmpty();
}
