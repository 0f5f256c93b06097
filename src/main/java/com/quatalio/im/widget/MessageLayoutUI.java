/*
 * A RecyclerView subclass that adds no behavior of its own. The shorter constructors route through
 * the masked one, which picks given or default arguments before calling the three-argument
 * RecyclerView constructor.
 */
package com.quatalio.im.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MessageLayoutUI extends RecyclerView {
    public MessageLayoutUI(Context context) {
        this(context, null, 0, 6, null);
    }

    public MessageLayoutUI(Context context, AttributeSet attrs) {
        // Mask 4 keeps the caller's attrs and sets only defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    /**
     * Flag bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0, e.g. mask = 6
     * clears both.
     */
    public MessageLayoutUI(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public MessageLayoutUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
