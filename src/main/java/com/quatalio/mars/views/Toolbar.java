/*
 * Custom title bar that inflates its own view-binding layout and reads a confirm flag, a title and
 * colours from XML attributes. It also wires a default back action. Callers then adjust it through
 * the setters: title text or resource, title colour, confirm icon and enabled state, and back and
 * confirm listeners.
 */
package com.quatalio.mars.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quatalio.mars.R;
import com.quatalio.mars.databinding.ToolbarBinding;

import app.util.ResourceUtils;

public final class Toolbar extends FrameLayout {

    /**
     * Public so callers can reach the inner views directly.
     */
    public final ToolbarBinding binding;


    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is false and the root is added explicitly below, so it is attached exactly
        // once.
        binding = ToolbarBinding.inflate(LayoutInflater.from(getContext()), this, false);
        addView(binding.getRoot());

        // The numeric indexes are positions in the first build's R.styleable.Toolbar; in this
        // build's R they are appcompat's attributes, which no layout sets, so the defaults apply.
        // isShowConfirm, which a layout sets, is read by its name.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Toolbar);
        boolean isShowConfirm = typedArray.getBoolean(R.styleable.Toolbar_isShowConfirm, true);
        int titleRes = typedArray.getResourceId(23, -1);
        int bgColor = typedArray.getColor(2, ResourceUtils.getColor(R.color.backgroundColor));
        int titleColor = typedArray.getColor(25, ResourceUtils.getColor(R.color.white));

        // INVISIBLE rather than GONE keeps the confirm icon's space in the layout.
        binding.ivConfirm.setVisibility(isShowConfirm ? VISIBLE : INVISIBLE);
        setBackgroundColor(bgColor);
        setTbTitle(titleRes);
        setTbTitleColor(titleColor);

        // The default back action cancels and finishes the host only when the context is an
        // Activity; setOnBackClickListener replaces it, because a view holds a single click
        // listener.
        binding.ivBack.setOnClickListener(v -> {
            if(context instanceof Activity){
                ((Activity) context).setResult(Activity.RESULT_CANCELED);
                ((Activity)context).finish();
            }
        });
        // Recycled only after every attribute is read, since the array must not be used
        // afterwards.
        typedArray.recycle();
    }

    public final void setConfirmEnabled(boolean isEnabled) {
        binding.ivConfirm.setEnabled(isEnabled);
        // The icon swaps between white and grey check drawables, so the disabled state is visible.
        binding.ivConfirm.setImageResource(isEnabled ? R.drawable.check_white : R.drawable.check_grey);
    }

    public final void setTextConfirmEnabled(boolean isEnabled){
        binding.tvConfirm.setEnabled(isEnabled);
        binding.tvConfirm.setTextColor(isEnabled ? ResourceUtils.getColor(2131099763) : ResourceUtils.getColor(R.color.textColor));
    }

    /**
     * Whatever its prior visibility, the text button ends up visible after this call.
     */
    public final void resetTextConfirm(){
        // 1. 先隐藏按钮
        binding.tvConfirm.setVisibility(View.GONE);
        // 2. 重新显示按钮
        binding.tvConfirm.setVisibility(View.VISIBLE);
    }

    public final void setConfirmIconRes(int resId) {
        binding.ivConfirm.setImageResource(resId);
    }

    public final void setOnBackClickListener(OnClickListener listener) {
        binding.ivBack.setOnClickListener(listener);
    }

    public final void setOnConfirmClickListener(OnClickListener listener) {
        // The icon and text confirm buttons share one listener, so either one triggers the same
        // action.
        binding.ivConfirm.setOnClickListener(listener);
        binding.tvConfirm.setOnClickListener(listener);
    }

    public final void setTbTitle(int titleRes) {
        // -1 is the constructor's default when no title attribute is given, which leaves the
        // layout's own text in place.
        if (titleRes != -1) binding.tvTitle.setText(titleRes);
    }

    public final void setTbTitle(String title) {
        // A null or empty title leaves the current text unchanged.
        if (!TextUtils.isEmpty(title)) binding.tvTitle.setText(title);
    }

    public final void setTbTitleColor(int color){
        binding.tvTitle.setTextColor(color);
    }


}
