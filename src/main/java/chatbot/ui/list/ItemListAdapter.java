/*
 * Turns chat messages into list rows, choosing the row view class from each message's type and
 * building a new view on every call without reusing convertView; rows are not selectable.
 */
package chatbot.ui.list;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import views.DefaultMessageView;
import garrimex.evaluation.EvaluationPanel;
import garrimex.evaluation.LeftMessageView;
import views.RightMessageView;
import model.ChatMessage;

public class ItemListAdapter extends BaseAdapter {

    public Activity activity;
    public ArrayList<ChatMessage> items;

    public ItemListAdapter(Activity act, ArrayList<ChatMessage> items) {
        this.activity = act;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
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
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage item = items.get(position);
        int type = item.getType();
        // Type 10 gives an evaluation panel, 1 a left-side message, 0 a right-side message, and
        // any other value the default view.
        return (10 == type ? new EvaluationPanel(activity, item)
                : 1 == type ? new LeftMessageView(activity, item)
                : type == 0 ? new RightMessageView(activity, item)
                : new DefaultMessageView(activity, item)).createView();
    }
}
