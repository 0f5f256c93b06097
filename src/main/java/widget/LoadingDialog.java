package widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.cache2.entity.ContentItem;
import help.data.ContentFacade;
import model.ChatMessage;

/**
 * The FAQ entry a chat answer links to, shown over the chat: its question and its answer, looked up
 * by the entry's key in the FAQ database.
 */
public class LoadingDialog extends Dialog {
    public final String faqKey;
    public final ChatMessage chatMessage;

    public LoadingDialog(Activity activity, String faqKey, ChatMessage chatMessage) {
        super(activity);
        this.faqKey = faqKey;
        this.chatMessage = chatMessage;
        ContentItem item = new ContentFacade().findItemByKey(faqKey);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        title.setTextSize(18);
        TextView body = new TextView(activity);
        if (item != null) {
            title.setText(item.getTitle());
            body.setText(Html.fromHtml(item.getContent() == null ? "" : item.getContent()));
        }
        layout.addView(title);
        layout.addView(body);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(layout);
        setContentView(scroll);
        setCanceledOnTouchOutside(true);
    }

    /** Shows the dialog again after it was hidden. */
    public void reshow() {
        show();
    }

    public void updateCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }
}
