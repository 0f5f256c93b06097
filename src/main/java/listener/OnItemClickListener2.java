package listener;

/**
 * Listener for a tap on one item of a list (new interface).
 */
public interface OnItemClickListener2<T> {
    void onItemClick(T item);
}
