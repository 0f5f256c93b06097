package interaction;

/**
 * Told when a touch listener of ui.touch recognises its gesture (a click, a long press, a swipe).
 */
public interface ActionListener {
    void onAction();
}
