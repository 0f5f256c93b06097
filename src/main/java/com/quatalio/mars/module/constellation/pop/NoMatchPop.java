/*
 * A centered XPopup dialog built from the pop_no_matched layout. Its width is capped at 70% of the
 * screen, and tapping its ivClose view closes it.
 */
package com.quatalio.mars.module.constellation.pop;

import android.content.Context;
import android.view.View;

import com.quatalio.mars.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class NoMatchPop extends CenterPopupView {

    public NoMatchPop(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public int getMaxWidth() {
        // The cast truncates: on a 1080 px wide screen, 1080 * 0.7 gives 756 px.
        return (int) (ViewUtils.getScreenWidth(getContext()) * 0.7f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the close view dismisses the popup from inside its own layout.
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dismiss();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_no_matched;
    }

}
