package app.ui.loading;

/**
 * One callback per screen state: loading, content, error or empty.
 */
public interface LoadingStateCallbacks {
    void showLoading();

    void showContent();

    void showError();

    void showEmpty();
}
