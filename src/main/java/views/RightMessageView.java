/*
 * Shows the user's own chat message in the right-side layout. initView finds the three text views
 * by resource name. bindView then fills them from the message, so it depends on initView having
 * run first.
 */
package views;

import android.app.Activity;
import android.widget.TextView;

import app.garrimex.upload.LocalizedResources;
import garrimex.evaluation.BaseMessageView;
import model.ChatMessage;

/**
 * The user's own message in the help centre's chat (type 0): its text, time and send status.
 */
public class RightMessageView extends BaseMessageView {
    public TextView contentView;
    public TextView timeView;
    public TextView statusView;

    public RightMessageView(Activity context, ChatMessage message) {
        super(context, message, "garrimex_msg_right");
    }

    @Override
    public void initView() {
        // Ids are looked up by name at run time, so the layout must define exactly these names.
        contentView = rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_msg_right_content"));
        timeView = rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_msg_right_timestr"));
        statusView = rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_msg_right_status"));
    }

    @Override
    public void bindView() {
        contentView.setText(message.getMsg());
        timeView.setText(message.getTimeStr());
        // status 1: sending, 2: not answered in time (MessageStatusUpdater.markSent), 3: delivered
        int status = message.getStatus();
        // Only statuses 1 and 2 show a mark: an ellipsis while sending, an exclamation mark when
        // not answered in time. A delivered message, or any other status, shows an empty status.
        statusView.setText(status == 2 ? "!" : status == 1 ? "…" : "");
    }
}
