/*
 * Makes a ConstraintLayout react to touch like a pressable button. A press animates its scale
 * toward MIN_SCALE or MAX_SCALE and, in SCALE_MIN style, tints the background toward maskColor. A
 * release animates the scale back to 1 and the tint back to transparent, then calls callOnClick if
 * the last touch point lies inside the view. Each new animation first cancels the one kept in
 * prevAnim, and curColor carries the tint over so the next colour animation starts where the last
 * one stopped.
 */
package com.quatalio.mars.views.animtebtn;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quatalio.mars.R;

import interpolator.SmoothInterpolator;
import interpolator.EaseOutInterpolator;

public class BasicButtonLayout extends ConstraintLayout implements View.OnTouchListener {

    public enum Style {
        SCALE_MAX,

        SCALE_MIN
    }

    /**
     * Scale reached on press in SCALE_MAX style; it also sizes the padding set by
     * applyScalePadding. Read from blScaleMax, default 1.1.
     */
    public float MAX_SCALE;//最大放大上限

    /**
     * Scale reached on press in SCALE_MIN style; read from blScaleMin, default 0.9.
     */
    public float MIN_SCALE;//最小放大上限

    /**
     * Set on every press; only a release that ends as a click sets it back to false.
     */
    public volatile boolean isInTouch = false;//是否正在touch

    /**
     * Tint currently applied as a SRC_ATOP colour filter; each colour animation starts from it, so
     * a press that interrupts a release continues from the partly faded tint instead of jumping.
     */
    public int curColor = 0;//记录当前颜色

    public Style style = Style.SCALE_MIN;//放大类型

    @ColorInt
    public int maskColor;//遮罩

    /**
     * Set started by the last press or release; the next one cancels it first so two sets never
     * drive scale and tint at once.
     */
    public Animator prevAnim;//记录上一次Anim

    /**
     * Touch point of the latest event in this view's own coordinates, checked when the release
     * animation ends to decide on the click.
     */
    public float lastX;

    public float lastY;

    public BasicButtonLayout (Context context) {
        this(context, null);
    }

    public BasicButtonLayout (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasicButtonLayout (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BasicButtonLayout);
        // A blScaleStyle of 1, which is also the default, selects SCALE_MIN; any other value
        // selects SCALE_MAX.
        int sty = array.getInt(R.styleable.BasicButtonLayout_blScaleStyle, 1);
        setStyle(sty == 1 ? Style.SCALE_MIN : Style.SCALE_MAX);
        MAX_SCALE = array.getFloat(R.styleable.BasicButtonLayout_blScaleMax, 1.1f);
        MIN_SCALE = array.getFloat(R.styleable.BasicButtonLayout_blScaleMin, 0.9f);
        array.recycle();
        // One tint serves both the press animation and the disabled state.
        maskColor = getResources().getColor(R.color.colorBlackLayout);
        setOnTouchListener(this);
        // Deferred with post so the padding reads the view's size when the runnable runs, not the
        // zero width and height it has during construction.
        post(this::applyScalePadding);
    }

    /**
     * 设置当前放大尺寸的边距
     */
    private void applyScalePadding () {
        // Leaves room to grow to MAX_SCALE: a 200 x 100 view with MAX_SCALE 1.1 gets (220 - 200) /
        // 2 = 10 px left and right and (110 - 100) / 2 = 5 px top and bottom. The cast drops
        // fractions, and MAX_SCALE is used whatever the style.
        int sideX = (int) ((getWidth() * MAX_SCALE - getWidth()) / 2);
        int sideY = (int) ((getHeight() * MAX_SCALE - getHeight()) / 2);

        setPadding(sideX, sideY, sideX, sideY);
    }

    @Override
    public boolean onTouch (View v, MotionEvent event) {
        lastX = event.getX();
        lastY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startActionDownAnimation();
                break;
            }
            case MotionEvent.ACTION_UP: {
                startActionUpAnimation(true);
                // break: the cancel handling below does not run
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                startActionUpAnimation(false);
                break;
            }
            default:
        }
        // Returning true consumes the whole gesture, so clicks come only from callOnClick after
        // the release animation.
        return true;
    }

    /**
     * 添加遮罩层
     *
     * @param enabled 是否启用
     */
    @Override
    public void setEnabled (boolean enabled) {
        super.setEnabled(enabled);
        Drawable drawable = getBackground();
        if (drawable != null) {
            // mutate keeps the filter from reaching other users of the drawable's shared state.
            // TRANSPARENT with SRC_ATOP leaves the background as it is, while maskColor covers it.
            drawable.mutate().setColorFilter(enabled
                    ? Color.TRANSPARENT
                    : maskColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * 设置放大样式
     *
     * @param style 样式
     */
    public void setStyle (Style style) {
        this.style = style;
    }

    /**
     * Action Down 动画
     */
    public void startActionDownAnimation () {
        if (prevAnim != null && prevAnim.isRunning()) {
            prevAnim.cancel();
        }
        isInTouch = true;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", getScaleX(),
                style == Style.SCALE_MIN ? MIN_SCALE : MAX_SCALE);
        scaleX.setInterpolator(new SmoothInterpolator());
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", getScaleY(),
                style == Style.SCALE_MIN ? MIN_SCALE : MAX_SCALE);
        scaleY.setInterpolator(new SmoothInterpolator());
        ValueAnimator colorAnim = ValueAnimator.ofArgb(curColor, maskColor);
        colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate (ValueAnimator animation) {
                // In SCALE_MAX style the colour animator still runs, but its values are ignored,
                // so the background stays untinted and curColor is unchanged.
                if (style == Style.SCALE_MAX) {
                    return;
                }
                curColor = (int) animation.getAnimatedValue();
                Drawable drawable = getBackground();
                if (drawable != null) {
                    drawable.mutate().setColorFilter(curColor, PorterDuff.Mode.SRC_ATOP);
                }
            }
        });
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleX, scaleY, colorAnim);
        // The press takes 100 ms and the release 500 ms.
        animSet.setDuration(100);
        animSet.start();
        prevAnim = animSet;
    }

    /**
     * Action Up 动画
     */
    public void startActionUpAnimation (final boolean clickEvent) {
        if (prevAnim != null && prevAnim.isRunning()) {
            prevAnim.cancel();
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", getScaleX(), 1f);
        scaleX.setInterpolator(new EaseOutInterpolator(0.2f));
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", getScaleY(), 1f);
        scaleY.setInterpolator(new EaseOutInterpolator(0.2f));
        ValueAnimator colorAnim = ValueAnimator.ofArgb(curColor, Color.TRANSPARENT);
        colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate (ValueAnimator animation) {
                curColor = (int) animation.getAnimatedValue();
                Drawable drawable = getBackground();
                if (drawable != null) {
                    drawable.mutate().setColorFilter(curColor, PorterDuff.Mode.SRC_ATOP);
                }
            }
        });
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleX, scaleY, colorAnim);
        animSet.setDuration(500);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd (Animator animation) {
                super.onAnimationEnd(animation);
                // Only a release from ACTION_UP can click, never a cancel. cancel() on this set
                // also delivers onAnimationEnd, so a new press that cuts the release short still
                // runs this check, using the new press's coordinates.
                if (clickEvent) {
                    // Bounds are inclusive, so a release at x = getWidth() still counts as inside.
                    if ((lastX >= 0 && lastX <= getWidth()) && (lastY >= 0 && lastY <= getHeight())) {
                        callOnClick();
                    }
                    isInTouch = false;
                    onActionUpEnd();
                }
            }
        });
        animSet.start();
        prevAnim = animSet;
    }

    /**
     * Empty hook, run after a clicking release animation ends and isInTouch is cleared.
     */
    public void onActionUpEnd () {
    }
}
