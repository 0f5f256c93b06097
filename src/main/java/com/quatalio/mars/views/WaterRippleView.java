/*
 * Draws stroked circles that expand outward from the centre and fade as they grow. Attributes set
 * the ring count, smallest ring diameter, spacing and whether animation starts at once. onMeasure
 * picks a square size, derives ringLimit and staggers the starting offsets. While running, each
 * onDraw draws the started rings, grows every offset by 4 px and schedules another frame; start
 * and stop switch the running flag.
 */
package com.quatalio.mars.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quatalio.mars.R;

import java.util.List;

import app.util.ResourceUtils;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WaterRippleView extends View {
  /**
   * Ring colours cycle through these three by position modulo 3, found with indexOf, so rings with
   * equal offsets share the colour of the first one.
   */
  public final List<Integer> colors = CollectionsKt.listOf(
      new Integer[] { Integer.valueOf(Color.parseColor("#A3806DFF")), Integer.valueOf(Color.parseColor("#69E26DFF")), Integer.valueOf(Color.parseColor("#42FF6D6D")) });
  
  public int height;
  
  public Paint paint;
  
  /**
   * Per-ring growth in pixels; a negative value means the ring has not started yet and is not
   * drawn.
   */
  public int[] ringOffsets;
  
  public int ringWidth;
  
  public int ringLimit;
  
  public int measuredWidth;
  
  public int ringCount;
  
  public int index;
  
  public boolean running;
  
  public int ringSpacing;

  // Bits 2 and 4 of the mask select the default attribute set and default style.
  public WaterRippleView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }
  
  public WaterRippleView(Context context) {
    // Mask 6 sets both bits, so attrs becomes null and defStyleAttr 0.
    this(context, null, 0, 6, (DefaultConstructorMarker)null);
  }
  
  public WaterRippleView(Context context, AttributeSet attrs) {
    this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
  }
  
  public WaterRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    parseAttributes(context, attrs);
  }
  
  public final int getIndex() {
    return this.index;
  }
  
  public void onDraw(Canvas canvas) {
    if (this.running) {
      drawRings(canvas);
      // Asks for another frame, so drawing continues until running is cleared; after that onDraw
      // neither draws nor reschedules.
      postInvalidateDelayed(1L);
    } 
  }
  
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // With 2 rings, 16 px spacing and an 88 dp ring width of, say, 264 px, size is (32 + 132) * 2
    // = 328; resolveSize then fits it to the parent's constraint.
    int size = (this.ringCount * this.ringSpacing + this.ringWidth / 2) * 2;
    this.measuredWidth = resolveSize(size, widthMeasureSpec);
    this.height = resolveSize(size, heightMeasureSpec);
    setMeasuredDimension(this.measuredWidth, this.height);
    // An offset reaches at most ringLimit, so when the width exceeds ringWidth the radius
    // ringWidth/2 + offset/2 never exceeds half the width. The limit is kept at least 1.
    this.ringLimit = Math.max(1, this.measuredWidth - this.ringWidth);
    resetOffsets();
  }
  
  public final void setIndex(int index) {
    this.index = index;
  }
  
  public final void drawRings(Canvas canvas) {
    int[] offsets = this.ringOffsets;
    int count = offsets.length;
    int i;
    for (i = 0; i < count; i++) {
      int offset = offsets[i];
      if (offset >= 0) {
        Paint paint1 = this.paint;
        offsets = this.ringOffsets;
        paint1.setColor(((Number)this.colors.get(ArraysKt.indexOf(offsets, offset) % 3)).intValue());
        Paint paint2 = this.paint;
        paint2.setStrokeWidth(ResourceUtils.dpToPx(1.0F));
        paint2 = this.paint;
        // Set after setColor, which replaces alpha with the colour's own; it falls from 255 at
        // offset 0 to 0 at ringLimit, so offset 32 of 64 gives 255 - 127 = 128.
        paint2.setAlpha(255 - offset * 255 / this.ringLimit);
        float centerX = this.measuredWidth / 2.0F;
        float centerY = this.height / 2.0F;
        float ringHalfWidth = (this.ringWidth / 2);
        float halfOffset = offset / 2.0F;
        Paint paint3 = this.paint;
        canvas.drawCircle(centerX, centerY, ringHalfWidth + halfOffset, paint3);
      } 
    } 
    // Grow every ring and restart it once it passes the outer limit.
    offsets = this.ringOffsets;
    count = offsets.length;
    for (i = 0; i < count; i++) {
      int[] ringOffsets = this.ringOffsets;
      // Negative offsets count up to 0 before their ring appears, and a ring past the limit starts
      // again as the smallest circle.
      ringOffsets[i] = ringOffsets[i] + 4;
      ringOffsets = this.ringOffsets;
      if (ringOffsets[i] > this.ringLimit) {
        ringOffsets = this.ringOffsets;
        ringOffsets[i] = 0;
      } 
    } 
  }
  
  public final void resetOffsets() {
    this.ringOffsets = new int[this.ringCount];
    int[] offsets = this.ringOffsets;
    int count = offsets.length;
    for (int i = 0; i < count; i++) {
      offsets = this.ringOffsets;
      // Spaces the rings evenly: with ringLimit 64 and ringCount 2, offsets are 0 and -32. With
      // zero rings the array is empty and no division happens.
      offsets[i] = -this.ringLimit / this.ringCount * i;
    } 
  }
  
  public final void stop() {
    // Resetting means a later start begins from the staggered layout, and the redraw clears the
    // rings because onDraw skips drawing while stopped.
    this.running = false;
    resetOffsets();
    postInvalidate();
  }
  
  public final void parseAttributes(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaterRippleView);
    int color = typedArray.getColor(3, ContextCompat.getColor(context, 2131099763));
    this.ringCount = typedArray.getInt(4, 2);
    this.ringWidth = typedArray.getDimensionPixelSize(1, ResourceUtils.dpToPx(88.0F));
    typedArray.getDimensionPixelSize(0, ResourceUtils.dpToPx(88.0F));
    this.ringSpacing = typedArray.getDimensionPixelSize(5, 16);
    // Lets the ripple animate from the first draw without a call to start.
    boolean running = typedArray.getBoolean(2, false);
    this.running = running;
    typedArray.recycle();
    this.paint = new Paint();
    Paint paint = this.paint;
    paint.setAntiAlias(true);
    paint = this.paint;
    paint.setStyle(Paint.Style.STROKE);
    paint = this.paint;
    paint.setColor(color);
  }
  
  public final void start() {
    this.running = true;
    postInvalidate();
  }
}
