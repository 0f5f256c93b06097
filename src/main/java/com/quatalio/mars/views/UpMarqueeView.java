/*
 * Cycles one line of text at a time in a ViewFlipper, filling each line with a randomly chosen
 * tip. The constructor loads a tips array and a languages array, sets the in and out animations,
 * and builds text views from the tips through addTextViews and setViews. A main-looper Handler
 * drives the cycle: each flip message fills the next child, calls showNext and posts the next
 * message after flipInterval. Inflation, attachment and visibility changes start that loop, while
 * detaching or GONE stops it.
 */
package com.quatalio.mars.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mbridge.msdk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.ResourceUtils;

import kotlin.Unit;

import kotlin.collections.ArraysKt;

import kotlin.text.StringsKt;

public final class UpMarqueeView extends ViewFlipper implements Handler.Callback {
  public Context context;
  
  public Handler handler;
  
  public int flipInterval;
  
  public OnItemClickListener itemClickListener;
  
  public int animationDuration = 500;
  
  public boolean durationEnabled;

  public String[] tipsArray;
  /**
   * Values put into "@" placeholders; picks use indices 1 through length-2, so the first and last
   * entries are never chosen.
   */
  public String[] languages;
  
  public UpMarqueeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    String[] array = getResources().getStringArray(2130903047);
    languages = array;
    // Uses the main looper with this view as callback, so handleMessage runs on the UI thread and
    // the loop is a single message that reposts itself.
    handler = new Handler(Looper.getMainLooper(), this);
    flipInterval = 4000;
    this.context = context;
    Animation animation = AnimationUtils.loadAnimation(context, 2130771982);
    if (durationEnabled)
      animation.setDuration(animationDuration); 
    setInAnimation(animation);
    animation = AnimationUtils.loadAnimation(context, 2130771983);
    if (durationEnabled)
      animation.setDuration(animationDuration); 
    setOutAnimation(animation);
    getTipsRes();
  }
  
  private Unit getTipsRes() {
    String[] array = context.getResources().getStringArray(2130903044);
    this.tipsArray = array;
    addTextViews(ArraysKt.toList((String[])Arrays.copyOf(array, array.length)), 14.0F, this.context.getResources().getColor(R.color.white));
    return Unit.INSTANCE;
  }

  public static final OnItemClickListener getItemClickListener(UpMarqueeView view) {
    return view.itemClickListener;
  }
  
  /**
   * Fills the child that showNext is about to reveal, flips, then queues the next message; keeping
   * one message in the queue is what keeps the loop going.
   */
  public boolean handleMessage(Message msg) {
    if (msg.what == 100001) {
      // The next index wraps from the last child to 0, as showNext() does, so nextIndex is the child about
      // to appear.
      int nextIndex = indexOfChild(getCurrentView());
      if (nextIndex == getChildCount() - 1) {
        nextIndex = 0;
      } else {
        nextIndex++;
      } 
      double random = Math.random();
      String[] tips = tipsArray;
      // tipIndex falls in 0..length-2, so the last tip is never picked. With 5 tips, tipIndex is 0 to 3.
      int tipIndex = (int)(random * (tips.length - 1));
      View view = getChildAt(nextIndex);
      if ((tipIndex == 0 && TextUtils.equals("select_sex", "male")) || (tipIndex == 1 && TextUtils.equals("select_sex", "female"))) {
        String[] tipsArray = this.tipsArray;
        tipIndex = (int)(Math.random() * (tipsArray.length - 1));
      } 
      if (view instanceof TextView) {
        String[] tipsArray = this.tipsArray;
        String tip = tipsArray[tipIndex];
        // Tips 0 and 1 get a language in place of "@"; tip 3 gets a language for "@" and a number
        // for "#"; other tips are shown as they are.
        if (tipIndex != 0 && tipIndex != 1) {
          if (tipIndex == 3) {
            // With 6 languages, random times 4 plus 1 lies from 1.0 to just under 5.0, which
            // truncates to indices 1 through 4.
            tip = StringsKt.replace(tip, "@", this.languages[(int)(Math.random() * (this.languages.length - 2) + 1.0D)], false);
            // random times 11 plus 19 truncates to 19 through 29; a draw of 0.5 gives 24.5, shown
            // as 24.
            tip = StringsKt.replace(tip, "#", String.valueOf((int)(Math.random() * 11.0D + 19.0D)), false);
          } 
        } else {
          tip = StringsKt.replace(tip, "@", this.languages[(int)(Math.random() * (this.languages.length - 2) + 1.0D)], false);
        } 
        ((TextView)view).setText(tip);
        // The text starts transparent and fades in over 200 ms after a 200 ms delay while the
        // flipper's in-animation runs.
        view.setAlpha(0.0F);
        view.animate().alpha(1.0F).setDuration(200L).setStartDelay(200L).start();
      } 
      showNext();
      this.handler.sendMessageDelayed(this.handler.obtainMessage(100001), this.flipInterval);
    } 
    return false;
  }
  
  public void onFinishInflate() {
    super.onFinishInflate();
    // This check and the ones in the other lifecycle callbacks keep at most one flip message
    // queued, so parallel loops cannot shorten the interval.
    if (!this.handler.hasMessages(100001))
      this.handler.sendMessageDelayed(this.handler.obtainMessage(100001), this.flipInterval); 
  }
  
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (getVisibility() != View.GONE && !this.handler.hasMessages(100001))
      this.handler.sendMessageDelayed(this.handler.obtainMessage(100001), this.flipInterval);
  }

  @Override
  protected void onDetachedFromWindow() {
    // Removing pending flips first stops the handler from changing the view after it leaves the
    // window.
    this.handler.removeMessages(100001);
    super.onDetachedFromWindow();
  }

  public void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    // 8 is GONE and 0 is VISIBLE; INVISIBLE leaves the loop running.
    if (visibility == 8) {
      this.handler.removeMessages(100001);
    } else if (visibility == 0 && !this.handler.hasMessages(100001)) {
      this.handler.sendMessageDelayed(this.handler.obtainMessage(100001), this.flipInterval);
    } 
  }
  
  public final void setOnItemClickListener(OnItemClickListener listener) {
  }
  
  /**
   * Null or empty input keeps the current children; otherwise every child is replaced and each
   * gets a click handler that reports its position in the list.
   */
  public final void setViews(List<? extends View> views) {
    if (views == null || views.isEmpty())
      return; 
    removeAllViews();
    int count = views.size();
    for (int i = 0; i < count; i++) {
      final View child = views.get(i);
      final int index = i;
      child.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
              // The listener is read at click time, so one set after setViews still gets clicks.
              if (UpMarqueeView.getItemClickListener(UpMarqueeView.this) != null) {
                UpMarqueeView.OnItemClickListener onItemClickListener = UpMarqueeView.getItemClickListener(UpMarqueeView.this);
                if (onItemClickListener != null) {
                  onItemClickListener.onItemClick(index, child);
                } 
              } 
            }
          });
      // addView rejects a view that already has a parent, so the old parent is cleared first; this
      // removes every child of that parent, not just this one.
      ViewParent viewParent = child.getParent();
      if (viewParent != null) {
        ((ViewGroup)viewParent).removeAllViews(); 
      } 
      addView(views.get(i));
    } 
    setFlipInterval(this.flipInterval);
  }
  
  // Builds text views for the last three non-empty entries, starting from the end.
  public final void addTextViews(List<String> texts, float textSize, int textColor) {
    if (texts == null)
      return; 
    ArrayList<View> views = new ArrayList();
    int i = texts.size();
    do {
      int index = i - 1;
      // Walks index from size-1 down, but not below size-3 or 0. Empty entries are skipped yet still
      // use up one of the three slots. With 5 entries, indices 4, 3 and 2 are checked.
      if (index >= 0 && index >= texts.size() - 3) {
        i = index;
        if (!TextUtils.isEmpty(texts.get(index))) {
          TextView textView = new TextView(this.context);
          textView.setGravity(Gravity.CENTER);
          textView.setTextSize(textSize);
          textView.setTextColor(textColor);
          textView.setPadding(0, ResourceUtils.dpToPx(5.0F), 0, ResourceUtils.dpToPx(5.0F));
          textView.setText(texts.get(index));
          textView.setEllipsize(TextUtils.TruncateAt.END);
          views.add(textView);
          i = index;
        } 
        continue;
      } 
      // views holds the strings in reverse order, so the last entry becomes the first child.
      setViews(views);
      return;
    } while (true);
  }
  
  public static interface OnItemClickListener {
    void onItemClick(int param1Int, View param1View);
  }
}
