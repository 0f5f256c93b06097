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

/**
 * Concentric stroked rings grow outward from the centre and fade as they grow. The animation runs
 * only between start() and stop().
 */
public final class WaterRippleView extends View {
  /**
   * A ring's colour is chosen by its position modulo 3.
   */
  public final List<Integer> colors = CollectionsKt.listOf(
      new Integer[] { Integer.valueOf(Color.parseColor("#A3806DFF")), Integer.valueOf(Color.parseColor("#69E26DFF")), Integer.valueOf(Color.parseColor("#42FF6D6D")) });
  
  public int height;
  
  public Paint paint;
  
  public int[] ringOffsets;
  
  public int ringWidth;
  
  public int ringLimit;
  
  public int measuredWidth;
  
  public int ringCount;
  
  public int index;
  
  public boolean running;
  
  public int ringSpacing;

  // Bits 2 and 4 of the mask select the default attribute set and default style.
  public WaterRippleView(Context paramContext, AttributeSet paramAttributeSet, int paramInt, int mask, DefaultConstructorMarker marker) {
    this(paramContext, (mask & 2) != 0 ? null : paramAttributeSet, (mask & 4) != 0 ? 0 : paramInt);
  }
  
  public WaterRippleView(Context paramContext) {
    // Mask 6 uses the default attributes and the default style.
    this(paramContext, null, 0, 6, (DefaultConstructorMarker)null);
  }
  
  public WaterRippleView(Context paramContext, AttributeSet paramAttributeSet) {
    // Mask 4 uses the default style only.
    this(paramContext, paramAttributeSet, 0, 4, (DefaultConstructorMarker)null);
  }
  
  public WaterRippleView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super(paramContext, paramAttributeSet, paramInt);
    parseAttributes(paramContext, paramAttributeSet);
  }
  
  public final int getIndex() {
    return this.index;
  }
  
  public void onDraw(Canvas paramCanvas) {
    if (this.running) {
      drawRings(paramCanvas);
      // Redraws almost every frame while running. Each draw advances every ring 4 px.
      postInvalidateDelayed(1L);
    } 
  }
  
  public void onMeasure(int paramInt1, int paramInt2) {
    super.onMeasure(paramInt1, paramInt2);
    // With the defaults (2 rings, 16 px spacing, 88 dp width at density 1): (2*16 + 44)*2 = 152
    // px.
    int i = (this.ringCount * this.ringSpacing + this.ringWidth / 2) * 2;
    this.measuredWidth = resolveSize(i, paramInt1);
    this.height = resolveSize(i, paramInt2);
    setMeasuredDimension(this.measuredWidth, this.height);
    // An offset reaches at most ringLimit, so when the width exceeds ringWidth the radius
    // ringWidth/2 + offset/2 never exceeds half the width. The limit is kept at least 1.
    this.ringLimit = Math.max(1, this.measuredWidth - this.ringWidth);
    resetOffsets();
  }
  
  public final void setIndex(int paramInt) {
    this.index = paramInt;
  }
  
  public final void drawRings(Canvas paramCanvas) {
    int[] arrayOfInt = this.ringOffsets;
    int j = arrayOfInt.length;
    int b1;
    for (b1 = 0; b1 < j; b1++) {
      int k = arrayOfInt[b1];
      // A negative offset marks a ring that has not started yet, and it is not drawn.
      if (k >= 0) {
        Paint paint1 = this.paint;
        arrayOfInt = this.ringOffsets;
        paint1.setColor(((Number)this.colors.get(ArraysKt.indexOf(arrayOfInt, k) % 3)).intValue());
        Paint paint2 = this.paint;
        paint2.setStrokeWidth(ResourceUtils.dpToPx(1.0F));
        paint2 = this.paint;
        // Alpha goes from 255 at offset 0 to 0 at ringLimit. It is set after setColor because
        // setColor also replaces alpha. With ringLimit 200 and offset 100, alpha is 128.
        paint2.setAlpha(255 - k * 255 / this.ringLimit);
        float f1 = this.measuredWidth / 2.0F;
        float f2 = this.height / 2.0F;
        float f3 = (this.ringWidth / 2);
        float f4 = k / 2.0F;
        Paint paint3 = this.paint;
        paramCanvas.drawCircle(f1, f2, f3 + f4, paint3);
      } 
    } 
    // Grow every ring and restart it once it passes the outer limit.
    arrayOfInt = this.ringOffsets;
    j = arrayOfInt.length;
    for (b1 = 0; b1 < j; b1++) {
      int[] arrayOfInt1 = this.ringOffsets;
      arrayOfInt1[b1] = arrayOfInt1[b1] + 4;
      arrayOfInt1 = this.ringOffsets;
      if (arrayOfInt1[b1] > this.ringLimit) {
        arrayOfInt1 = this.ringOffsets;
        // A ring that passes the limit restarts at 0, which keeps the rings evenly staggered.
        arrayOfInt1[b1] = 0;
      } 
    } 
  }
  
  public final void resetOffsets() {
    this.ringOffsets = new int[this.ringCount];
    int[] arrayOfInt = this.ringOffsets;
    int j = arrayOfInt.length;
    for (int b = 0; b < j; b++) {
      arrayOfInt = this.ringOffsets;
      // Staggers the start points. With ringLimit 200 and 2 rings, the offsets are 0 and -100. A
      // ringCount of 0 gives no rings and no division.
      arrayOfInt[b] = -this.ringLimit / this.ringCount * b;
    } 
  }
  
  public final void stop() {
    this.running = false;
    // The single redraw after clearing running draws nothing, which clears the rings.
    resetOffsets();
    postInvalidate();
  }
  
  public final void parseAttributes(Context paramContext, AttributeSet paramAttributeSet) {
    TypedArray typedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.WaterRippleView);
    // This colour is overwritten per ring in drawRings before anything is drawn.
    int i = typedArray.getColor(3, ContextCompat.getColor(paramContext, 2131099763));
    this.ringCount = typedArray.getInt(4, 2);
    this.ringWidth = typedArray.getDimensionPixelSize(1, ResourceUtils.dpToPx(88.0F));
    typedArray.getDimensionPixelSize(0, ResourceUtils.dpToPx(88.0F));
    // This default is raw pixels, unlike the 88 dp defaults.
    this.ringSpacing = typedArray.getDimensionPixelSize(5, 16);
    boolean bool = typedArray.getBoolean(2, false);
    this.running = bool;
    typedArray.recycle();
    this.paint = new Paint();
    Paint paint = this.paint;
    paint.setAntiAlias(true);
    paint = this.paint;
    paint.setStyle(Paint.Style.STROKE);
    paint = this.paint;
    paint.setColor(i);
  }
  
  public final void start() {
    this.running = true;
    // The first invalidate starts the self-repeating redraw in onDraw.
    postInvalidate();
  }
}
