/*
 * Callback pair that is told when the keyboard is shown or hidden.
 */
package app.ui.click;

public interface KeyboardVisibilityListener {
    void onShow();
    void onHide();
}
