/*
 * An attached popup with two actions, pin to top and delete, each supplied by the caller as a
 * no-argument callback. onCreate binds the two text views of the popup layout to those callbacks.
 * A click runs the callback and then dismisses the popup. The setters can swap a callback at any
 * time, because the click handlers fetch it through the getters when clicked.
 */
package com.quatalio.mars.module.message.pop;

import android.content.Context;
import android.view.View;

import com.quatalio.mars.R;
import com.lxj.xpopup.core.AttachPopupView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * 会话编辑弹窗：置顶、删除
 */
public final class EditConversationPop extends AttachPopupView {
    private Context mContext;

    /**
     * Both callbacks are non-null by contract: the constructor and setters reject null with an
     * exception.
     */
    private Function0<Unit> clickTop;
    private Function0<Unit> clickDelete;


    /**
     * All three arguments are checked for null before being stored, so a null argument throws
     * before any field is set.
     */
    public EditConversationPop(Context context, Function0<Unit> top, Function0<Unit> deletes) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(top, "clickTop");
        Intrinsics.checkNotNullParameter(deletes, "clickDelete");
        this.mContext = context;
        this.clickTop = top;
        this.clickDelete = deletes;

    }

    public final Function0<Unit> getClickDelete() {
        return this.clickDelete;
    }

    public final Function0<Unit> getClickTop() {
        return this.clickTop;
    }

    public final Context getMContext() {
        return this.mContext;
    }

    @Override
    public int getImplLayoutId() {
        // The layout must contain views with ids tv_toStick and tv_delete, or findViewById in
        // onCreate returns null and setting the listener throws.
        return R.layout.pop_custom_attach;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_toStick).setOnClickListener(new View.OnClickListener() {
            @Override

            public final void onClick(View view) {
                // The callback runs before dismiss, so it sees the popup still showing. If the
                // callback throws, the popup stays open.
                EditConversationPop.this.getClickTop().invoke();
                EditConversationPop.this.dismiss();
            }
        });
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override

            public final void onClick(View view) {
                EditConversationPop.this.getClickDelete().invoke();
                EditConversationPop.this.dismiss();
            }
        });
    }

    public final void setClickDelete(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.clickDelete = callback;
    }

    /**
     * Takes effect at the next click even after onCreate, since the handler calls getClickTop
     * rather than capturing the original function.
     */
    public final void setClickTop(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.clickTop = callback;
    }

    public final void setMContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.mContext = context;
    }
}
