/*
 * Concrete binding for the conversation layout: it locates the views, wires nine click listeners,
 * and forwards each click to the current KeyboardCallbacks handler. The constructor maps the view
 * tree into a 37-slot array, hands the slots to the parent constructor, and creates one
 * ClickCallback with a distinct id per clickable view. It then calls invalidateAll, which sets the
 * 0x2 dirty bit and schedules executeBindings; that pass attaches the callbacks. When a callback
 * fires, it reaches _internalCallbackOnClick with its id. mDirtyFlags is shared state, and every
 * method that touches it holds the lock on this instance.
 */
package com.quatalio.mars.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatalio.mars.BR;

import callback.ClickCallback;
import app.ui.click.KeyboardCallbacks;

/**
 * Implements ClickCallback.Listener so that each ClickCallback built in the constructor can call
 * back into this instance.
 */
public class FragmentConversationBindingImpl extends FragmentConversationBinding implements ClickCallback.Listener {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363426, 10);
        sViewsWithIds.put(2131363862, 11);
        sViewsWithIds.put(2131363872, 12);
        sViewsWithIds.put(2131363736, 13);
        sViewsWithIds.put(2131362276, 14);
        sViewsWithIds.put(2131362703, 15);
        sViewsWithIds.put(2131363720, 16);
        sViewsWithIds.put(2131362184, 17);
        sViewsWithIds.put(2131363869, 18);
        sViewsWithIds.put(2131363746, 19);
        sViewsWithIds.put(2131362282, 20);
        sViewsWithIds.put(2131362238, 21);
        sViewsWithIds.put(2131362517, 22);
        sViewsWithIds.put(2131363754, 23);
        sViewsWithIds.put(2131363443, 24);
        sViewsWithIds.put(2131363294, 25);
        sViewsWithIds.put(2131362141, 26);
        sViewsWithIds.put(2131362140, 27);
        sViewsWithIds.put(2131362139, 28);
        sViewsWithIds.put(2131362138, 29);
        sViewsWithIds.put(2131363223, 30);
        sViewsWithIds.put(2131363939, 31);
        sViewsWithIds.put(2131362609, 32);
        sViewsWithIds.put(2131362538, 33);
        sViewsWithIds.put(2131363933, 34);
        sViewsWithIds.put(2131363359, 35);
        sViewsWithIds.put(2131362827, 36);
    }
    /**
     * Root ConstraintLayout taken from slot 0; it is kept only so that its tag can be reset.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each callback is created once in the constructor and never replaced; the field suffix
     * differs from the id it carries, for example mCallback17 is built with id 8.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * 37 is the size of the bindings array, covering slots 0 to 36: the root, the nine clickable
     * views and the id-mapped views.
     */
    public FragmentConversationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which is why onFieldChange
        // returns false. Each cast slot must line up with the parent's parameter order, for
        // example slot 29 becomes askGiftImageView and slot 1 becomes videoWidget.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.FrameLayout) bindings[26]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[17]
            , (com.quatalio.mars.views.CountDownRing) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , (com.quatalio.mars.module.live.view.ClockCountDownView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[22]
            , (com.quatalio.mars.module.live.view.GiftsView) bindings[33]
            , (com.quatalio.mars.module.live.view.VideoChatInputView) bindings[32]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.Space) bindings[25]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[35]
            , (android.widget.Space) bindings[10]
            , (com.quatalio.mars.views.notify.TrumpetQueueView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (com.quatalio.mars.module.detail.view.FollowingView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[12]
            , (android.widget.FrameLayout) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            );
        // Slots 0 to 9 are the root and the nine clickable views; their tags are reset to null
        // after the lookup.
        this.coinBtn.setTag(null);
        this.countDownView.setTag(null);
        this.ivCameraSwitch.setTag(null);
        this.ivClose.setTag(null);
        this.ivEmoji.setTag(null);
        this.ivGift.setTag(null);
        this.ivMessage.setTag(null);
        this.ivReport.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.videoWidget.setTag(null);
        // Lets the library find this binding again from the root view.
        setRootTag(root);
        // the id passed to each callback selects the case in _internalCallbackOnClick
        mCallback17 = new ClickCallback(this, 8);
        mCallback15 = new ClickCallback(this, 6);
        mCallback13 = new ClickCallback(this, 4);
        mCallback11 = new ClickCallback(this, 2);
        mCallback16 = new ClickCallback(this, 7);
        mCallback14 = new ClickCallback(this, 5);
        mCallback12 = new ClickCallback(this, 3);
        mCallback10 = new ClickCallback(this, 1);
        mCallback18 = new ClickCallback(this, 9);
        // Must come after the callbacks exist, because the pass it schedules attaches them to
        // views. The field initializer has already set mDirtyFlags to all ones, and this call
        // replaces that value with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; executeBindings never
                // reads 0x1, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later pass instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including a 0x1 bit left by setClick after an earlier full bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 routes to setClick, and the cast throws ClassCastException for an object that is
        // not a KeyboardCallbacks. Any other id returns false, telling the caller that this layout
        // does not hold that variable.
        if (3 == variableId) {
            setClick((KeyboardCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable KeyboardCallbacks Click) {
        // The field is written before the dirty bit, so a click handled after this line already
        // sees the new handler.
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 records the variable change, but executeBindings does not act on it, because
            // the listeners read mClick at click time rather than capturing it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the bindable click property that it changed.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, then touches the views outside it, so a
        // setClick arriving mid-pass sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation (0x2) attaches listeners. After construction the flags are 0x2,
        // so all nine views get their callbacks. A later setClick leaves the flags at 0x1 and this
        // pass attaches nothing, yet clicks still reach the new handler because dispatch reads
        // mClick.
        if ((dirtyFlags & 0x2L) != 0) {
            this.coinBtn.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.countDownView.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivCameraSwitch.setOnClickListener(mCallback11);
            this.ivClose.setOnClickListener(mCallback13);
            this.ivEmoji.setOnClickListener(mCallback17);
            this.ivGift.setOnClickListener(mCallback15);
            this.ivMessage.setOnClickListener(mCallback16);
            this.ivReport.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.videoWidget.setOnClickListener(mCallback10);
        }
    }

    /**
     * Reads mClick once into a local, so a concurrent setClick cannot swap the handler between the
     * null check and the call. callbackArg_0 is the clicked view and is not used.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean clickJavaLangObjectNull = false;
        KeyboardCallbacks click = mClick;

        // Mapping of id to view to callback: 1 videoWidget onDestroy, 2 ivCameraSwitch onHide, 3
        // ivReport onResume, 4 ivClose close, 5 coinBtn onPause, 6 ivGift onStop, 7 ivMessage
        // onShow, 8 ivEmoji onStart, 9 countDownView onPause. Any other id does nothing.
        switch(sourceId) {
            // With no handler set, each case does nothing instead of throwing.
            case 1: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onDestroy();
                }
                break;
            }
            case 2: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onHide();
                }
                break;
            }
            case 3: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onResume();
                }
                break;
            }
            case 4: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.close();
                }
                break;
            }
            // Cases 5 and 9 both call onPause, so coinBtn and countDownView reach the same handler
            // method.
            case 5: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onPause();
                }
                break;
            }
            case 6: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onStop();
                }
                break;
            }
            case 7: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onShow();
                }
                break;
            }
            case 8: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onStart();
                }
                break;
            }
            case 9: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onPause();
                }
                break;
            }
        }
    }
    /**
     * Bit 0x1 marks a new click handler and bit 0x2 marks a full rebind; the all-ones starting
     * value is replaced by invalidateAll during construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
