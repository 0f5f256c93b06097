package garrimex.evaluation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import app.garrimex.upload.LocalizedResources;
import model.ChatMessage;

/**
 * One row of the help centre's chat list: inflates its layout (by name) for a message, then lets
 * the subclass find its views and bind the message.
 */
public abstract class BaseMessageView {
    public final Activity context;
    public final ChatMessage message;
    public final String layoutName;
    public View rootView;

    public BaseMessageView(Activity context, ChatMessage message, String layoutName) {
        this.context = context;
        this.message = message;
        this.layoutName = layoutName;
    }

    public View createView() {
        rootView = LayoutInflater.from(context).inflate(LocalizedResources.getLayoutId(context, layoutName), null);
        initView();
        bindData();
        bindView();
        refresh();
        return rootView;
    }

    /** Finds the views. */
    public void initView() {
    }

    /** Reads what the views show. */
    public void bindData() {
    }

    /** Shows the message. */
    public void bindView() {
    }

    /** Shows the state that changes after binding. */
    public void refresh() {
    }
}
