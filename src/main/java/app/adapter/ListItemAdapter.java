/*
 * Wraps a list of values as a wheel adapter, so each wheel position shows the list element at that
 * index.
 */
package app.adapter;

import java.util.List;

import com.contrarywind.adapter.WheelAdapter;

/**
 * list item adapter
 */
public class ListItemAdapter<T> implements WheelAdapter {

    public List<T> items;

    public ListItemAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public Object getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        // Positions outside the list give an empty string instead of throwing.
        return "";
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}
