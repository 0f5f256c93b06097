/*
 * Stacks children in a FrameLayout, where the last child is drawn on top, and gives child removal
 * a 300 ms layout transition that slides the view left and slightly fades it. The transition is
 * not built in the constructor because its slide distance is the layout's width. Instead, a global
 * layout listener waits for the first layout pass with a nonzero width, installs the transition on
 * this layout, and then unregisters itself. addBottomView inserts children beneath the existing
 * ones, and removeTopView removes the last child, which plays the removal animation once the
 * transition is installed.
 */
package com.quatalio.mars.views;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 自动滑动视图组
 * 支持顶部View向左滑出动画
 *
 * 动画效果：
 * 1. 顶部View向左平移（translationX减小）
 * 2. 顶部View透明度逐渐降低（alpha值减小）
 */
public class AutoSwipeLayout extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 布局参数，用于添加底层View
     */
    public FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    /**
     * Both shorter constructors delegate with defStyleAttr 0, so every construction path registers
     * the layout listener.
     */
    public AutoSwipeLayout(@NonNull Context context) {
        this(context, null, 0);
    }

    public AutoSwipeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSwipeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 在onGlobalLayout中应用LayoutTransition动画
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public final FrameLayout.LayoutParams getParams() {
        return params;
    }

    /**
     * Only later addBottomView calls use the new params; children already added keep theirs.
     */
    public final void setParams(FrameLayout.LayoutParams params) {
        this.params = params;
    }

    /**
     * 添加底层View
     */
    public void addBottomView(View bottomView) {
        // Index 0 puts the view beneath every current child, so the existing top view stays on
        // top.
        addView(bottomView, 0, params);
    }

    /**
     * 移除顶部View
     */
    public void removeTopView() {
        View topView = getTopView();
        if (topView != null) {
            // Removing through removeView lets the installed DISAPPEARING animation run; on an
            // empty layout nothing happens.
            removeView(topView);
        }
    }

    /**
     * 获取顶部View
     */
    @Nullable
    public final View getTopView() {
        if (getChildCount() > 0) {
            // The top view is the last child; an empty layout gives null.
            return getChildAt(getChildCount() - 1);
        }
        return null;
    }

    /**
     * 为被移除的子View设置向左滑出并淡出的过渡动画
     */
    public final void applySwipeTransition(ViewGroup parent) {
        // The slide distance is read once, at call time: at a width of 1080 px the removed view
        // moves from translationX 0 to -1080 while its alpha goes from 1 to 0.9. setDuration sets
        // 300 ms for every transition type, not only removal.
        LayoutTransition layoutTransition = new LayoutTransition();
        // 设置布局动画状态为移除状态
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("translationX", 0, -getWidth()),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0.9f)));
        // 设置动画的时长
        layoutTransition.setDuration(300);
        // 应用
        parent.setLayoutTransition(layoutTransition);
    }

    /**
     * 布局完成且宽度不为0时应用过渡动画，并移除监听
     */
    @Override
    public void onGlobalLayout() {
        // Before the first layout, the width is 0, which would make the slide distance 0. The
        // listener stays registered until a pass with a nonzero width, then removes itself so the
        // transition is installed once.
        if (getWidth() != 0) {
            applySwipeTransition(this);
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
