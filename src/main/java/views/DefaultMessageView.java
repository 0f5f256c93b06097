package views;

import android.app.Activity;
import android.widget.TextView;

import app.garrimex.upload.LocalizedResources;
import garrimex.evaluation.BaseMessageView;
import model.ChatMessage;

/**
 * A message of any other type in the help centre's chat (a notice from the system): its text,
 * centred.
 */
public class DefaultMessageView extends BaseMessageView {
    public TextView contentView;

    public DefaultMessageView(Activity context, ChatMessage message) {
        super(context, message, "garrimex_msg_default");
    }

    @Override
    public void initView() {
        contentView = rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_msg_default_content"));
    }

    @Override
    public void bindView() {
        contentView.setText(message.getMsg());
    }
}
