/*
 * Holds a content block and its context, and builds the block's row on request as a plain TextView
 * with the block's title.
 */
package views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.cache2.entity.ContentBlock;

/**
 * One row of a GenericListAdapter: the entry's title as text.
 */
public class ContentBlockView {
    public final Context context;
    public final ContentBlock block;

    public ContentBlockView(Context context, ContentBlock block) {
        this.context = context;
        this.block = block;
    }

    public View createView() {
        // Each call makes a new view, so a caller that reuses rows must keep the view it gets
        // back.
        TextView textView = new TextView(context);
        textView.setText(block.getTitle());
        return textView;
    }
}
