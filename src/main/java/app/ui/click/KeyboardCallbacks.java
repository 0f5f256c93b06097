/*
 * Callback contract for a keyboard component's lifecycle, its show and hide events, and closing.
 */
package app.ui.click;

public interface KeyboardCallbacks {
    void onResume();
    void onPause();
    void onDestroy();
    void onShow();
    void onHide();
    void close();
    void onStart();
    void onStop();
}
