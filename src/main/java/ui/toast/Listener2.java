/*
 * Receives start and stop notices, each with a show count and an index.
 */
package ui.toast;

public interface Listener2 {
    void onStart(int show_cnt, int show_index);

    void onStop(int show_cnt, int show_index);
}
