/*
 * Draws the banner's page indicator as a row of circles, with the selected dot mirrored under
 * right-to-left layout. onMeasure recomputes both radii and the vertical centre from the shared
 * config. onDraw paints with those values, so drawing relies on measuring having run first. With
 * one page or fewer, no dots are drawn and the base measurement stands.
 */
package com.quatalio.mars.module.discover.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

import app.util.ViewUtils;

public class RTLCircleIndicator extends BaseIndicator {
    public int centerY;
    /**
     * The starting radii are half the configured widths; onMeasure recomputes them.
     */
    public int normalRadius = (config.getNormalWidth() / 2);
    public int selectedRadius = (config.getSelectedWidth() / 2);

    public RTLCircleIndicator(Context context) {
        this(context, null);
    }

    private int getCurrentPosition() {
        // Example: with 5 dots and position 1, RTL gives 5 - 1 - 1 = 3, so the fourth dot from the
        // left is selected.
        int currentPosition = config.getCurrentPosition();
        // Mirror the selected position for right-to-left layouts.
        return ViewUtils.isRtl() ? (config.getIndicatorSize() - currentPosition) - 1 : currentPosition;
    }

    public RTLCircleIndicator(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RTLCircleIndicator(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int indicatorSize = config.getIndicatorSize();
        if (indicatorSize > 1) {
            float x = 0.0f;
            for(int i = 0; i < indicatorSize; ++i) {
                this.mPaint.setColor(this.getCurrentPosition() == i ? this.config.getSelectedColor() : this.config.getNormalColor());
                int space = this.getCurrentPosition() == i ? this.config.getSelectedWidth() : this.config.getNormalWidth();
                float radius = (float)(this.getCurrentPosition() == i ? this.selectedRadius : this.normalRadius);
                // Each circle is centred at x + radius, so its left edge sits at x. x then
                // advances by that dot's full width plus the gap.
                canvas.drawCircle(x + radius, (float)this.centerY, radius, this.mPaint);
                x += (float)(space + this.config.getIndicatorSpace());
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int indicatorSize = config.getIndicatorSize();
        if (indicatorSize > 1) {
            normalRadius = config.getNormalWidth() / 2;
            selectedRadius = config.getSelectedWidth() / 2;
            // centerY is the larger radius, which centres every circle in a height equal to the
            // larger width.
            centerY = Math.max(selectedRadius, normalRadius);
            int gapCount = indicatorSize - 1;
            // The width is one selected dot, the other dots at normal width, and a gap between
            // each neighbouring pair. For example, 4 dots with widths 10 and 6 and spacing 8 give
            // 3*8 + 10 + 3*6 = 52.
            int indicatorSpace = (config.getIndicatorSpace() * gapCount) + config.getSelectedWidth() + (gapCount * config.getNormalWidth());
            setMeasuredDimension(indicatorSpace, Math.max(config.getNormalWidth(), config.getSelectedWidth()));
        }
    }
}
