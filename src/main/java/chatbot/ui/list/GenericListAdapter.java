/*
 * Shows a fixed list of ContentBlock items as non-clickable rows, building every row with a fresh
 * ContentBlockView and never reusing convertView. Each position is its own view type, so rows
 * share no recycling pool. Observer registration is ignored, so the list view receives no change
 * notifications from this adapter.
 */
package chatbot.ui.list;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import views.ContentBlockView;
import app.cache2.entity.ContentBlock;

public class GenericListAdapter extends BaseAdapter {

    public Context context;
    public List<? extends ContentBlock> items;

    public GenericListAdapter(Context context, List<? extends ContentBlock> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewTypeCount() {
        // At least one view type must be reported, so an empty list still returns 1, while three
        // items give 3.
        return Math.max(1, items.size());
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ContentBlock block = items.get(position);
        return new ContentBlockView(context, block).createView();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even when items has no elements.
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
