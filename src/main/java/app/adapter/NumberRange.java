/*
 * Turns an inclusive integer range into wheel items, so position 0 shows start and the last
 * position shows end.
 */
package app.adapter;

import com.contrarywind.adapter.WheelAdapter;

/**
 * number range adapter
 */
public class NumberRange implements WheelAdapter {

    public int start;
    public int end;

    public NumberRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public Object getItem(int position) {
        if (position >= 0 && position < getItemsCount()) {
            // For example start 1, end 12 gives 12 items, and position 3 shows 4; positions out of
            // range show 0.
            return start + position;
        }
        return 0;
    }

    @Override
    public int getItemsCount() {
        return end - start + 1;
    }
}
