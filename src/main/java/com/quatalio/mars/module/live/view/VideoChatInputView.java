/*
 * Runs a text input panel for video chat that slides above the soft keyboard. showView creates a
 * KeyboardHeightProvider on first use, moves the view up by the height that ViewUtils stores,
 * makes it visible and focuses the field; hideView moves it back and closes the keyboard. Keyboard
 * callbacks save the height, and they hide the panel when the keyboard closes. The send button
 * hands the field text to an InputTextEventsListener and then clears the field. The view registers
 * with ConfigStore in initView and unregisters on detach; turning "is_open_translate" on or off
 * sets the switch and shows or hides a tip that fades out after two seconds.
 */
package com.quatalio.mars.module.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatalio.mars.R;
import com.quatalio.mars.databinding.VideoMessageInputBinding;
import com.quatalio.mars.views.TranslateSwitchView;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.callback.ResponseCallback;
import app.config.ConfigStore;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import app.ui.click.KeyboardHeightProvider;
import app.util.ResourceUtils;
import app.util.ViewUtils;
import app.view.OnVisionChangeListener;

public final class VideoChatInputView extends AbsWidgetView<String, VideoMessageInputBinding> implements View.OnClickListener, ConfigStore.PreferencesListener {
    private KeyboardHeightProvider keyboardChangeListener;
    /**
     * Zero means no height has been recorded yet. The listener stores the first visible height and
     * calls showView only then; the shown code never resets this field. updateInputVision reads
     * ensureKeyboardHeight, not this field.
     */
    int keyboardHeight;
    /**
     * Holds the pending two-second hide of the translation tip. It is disposed before each show or
     * hide, so an old timer cannot hide a tip that has just been shown again.
     */
    private Disposable hideTranslationDisposable;
    /**
     * Set through setInputTextEventsListener. While it is null, the send button only clears the
     * field.
     */
    private InputTextEventsListener textRequestSendListener;
    /**
     * Attached to the provider in initKeyboardChangeListener, so it gets no callbacks until
     * showView has run once.
     */
    private final KeyboardHeightProvider.OnKeyboardHeightChangeListener keyboardListener = new KeyboardHeightProvider.OnKeyboardHeightChangeListener() {
        @Override
        public final void onKeyboardHeightChanged(boolean visible, int keyboardHeight) {
            // The reported height is saved each time the keyboard reports itself visible, not only
            // on the first report.
            if (visible) {
                ViewUtils.saveSoftInputHeight(keyboardHeight);
            }
            // A hidden keyboard always hides the panel. A visible keyboard calls showView only
            // while the keyboardHeight field is still 0.
            if (!visible) {
                hideView();
            } else if (VideoChatInputView.this.keyboardHeight == 0) {
                VideoChatInputView.this.keyboardHeight = keyboardHeight;
                showView();
            }
        }
    };

    public VideoChatInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoChatInputView(Context context) {
        super(context);
    }

    /**
     * Gets the field text as typed, with no trimming; it can be an empty string.
     */
    public interface InputTextEventsListener {
        void onTextSend(String inputText);
    }

    @Override
    public void initView() {
        VideoChatInputView videoChatInputView = this;
        VideoMessageInputBinding mBinding = this.mBinding;
        if (mBinding != null) {
            TranslateSwitchView translateSwitchView = mBinding.translateSwitch;
            translateSwitchView.loadSwitchBitmaps();
            translateSwitchView.setCheckedState(false, false);
            // The no-op listener takes the switch's taps, so the switch state changes only through
            // onConfigurationChange.
            translateSwitchView.setOnClickListener(VideoChatInputView$5.INSTANCE);
            // Both views send their taps to this class's onClick. setOutSideListener can replace
            // the vTouch handler, and resetListener puts this one back.
            mBinding.vTouch.setOnClickListener(videoChatInputView);
            mBinding.ibSend.setOnClickListener(videoChatInputView);
            mBinding.etInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The icon follows the total length, so it is grey only when the field is empty.
                    mBinding.ibSend.setImageResource(s != null && s.length() > 0 ? R.drawable.ic_send_0366d6 : R.drawable.ic_send_6a7180);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        // Paired with the unregister call in onDetachedFromWindow. Without it, translation toggles
        // would never reach onConfigurationChange.
        ConfigStore.getOrCreateInstance().registerListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_send:
                if (this.textRequestSendListener != null) {
                    VideoMessageInputBinding mBinding = this.mBinding;
                    EditText editText;
                    // The current Editable is turned into a String and passed on as it is.
                    String inputText = String.valueOf((mBinding == null || (editText = mBinding.etInput) == null) ? null : editText.getText());
                    InputTextEventsListener inputTextEventsListener = this.textRequestSendListener;
                    if (inputTextEventsListener != null) {
                        inputTextEventsListener.onTextSend(inputText);
                    }
                }
                // The field is cleared even when no listener is set. Clearing fires onTextChanged
                // with an empty sequence, which turns the send icon grey again.
                VideoMessageInputBinding mBinding2 = this.mBinding;
                EditText editText2;
                if (!(mBinding2 == null || (editText2 = mBinding2.etInput) == null)) {
                    editText2.setText("");
                }
                VideoMessageInputBinding mBinding3 = this.mBinding;
                EditText editText3;
                if (!(mBinding3 == null || (editText3 = mBinding3.etInput) == null)) {
                    editText3.setHint("");
                    return;
                }
                return;
            case R.id.vTouch:
                // This closes only the keyboard. The panel then hides when the keyboard listener
                // reports that the keyboard is not visible.
                hideKeyBoard();
                return;
            default:
                return;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_message_input;
    }

    @Override
    public boolean hideView() {
        // hideKeyBoard always returns true, so the result equals updateInputVision's result.
        // Because of the short-circuit, a panel that is already hidden does not try to close the
        // keyboard.
        return updateInputVision(false) && hideKeyBoard();
    }

    @Override
    public boolean showView() {
        // The provider must exist before the panel moves, so that a later keyboard close can hide
        // the panel.
        initKeyboardChangeListener();
        if (!updateInputVision(true)) {
            return false;
        }
        // updateInputVision also posts showKeyBoard, so focus and keyboard display are requested
        // twice on every successful show.
        showKeyBoard();
        return true;
    }

    @Override
    public boolean hideView(ResponseCallback<Boolean> responseCallback, boolean firstScroll) {
        // firstScroll is ignored; this behaves exactly like the one-argument overload.
        return hideView(responseCallback);
    }

    @Override
    public boolean hideView(ResponseCallback<Boolean> responseCallback) {
        // The callback gets TRUE only when the state actually changed and FALSE when the panel was
        // already hidden. A null callback is allowed.
        if (hideView()) {
            if (responseCallback != null) {
                responseCallback.onResponse(Boolean.TRUE);
            }
            return true;
        }
        if (responseCallback != null) {
            responseCallback.onResponse(Boolean.FALSE);
        }
        return false;
    }

    @Override
    public boolean showView(ResponseCallback<Boolean> responseCallback) {
        // Same contract as the hide overload: TRUE only when showView changed the state.
        if (showView()) {
            if (responseCallback != null) {
                responseCallback.onResponse(Boolean.TRUE);
            }
            return true;
        }
        if (responseCallback != null) {
            responseCallback.onResponse(Boolean.FALSE);
        }
        return false;
    }

    /**
     * Detaches the provider from the root view's global layout events and clears its listener, so
     * keyboard changes stop reaching this view. The provider field stays set, so a later showView
     * will not create a new provider.
     */
    public final void destroy() {
        KeyboardHeightProvider provider = this.keyboardChangeListener;
        View rootView;
        ViewTreeObserver viewTreeObserver;
        if (!(provider == null || (rootView = provider.rootView) == null || (viewTreeObserver = rootView.getViewTreeObserver()) == null)) {
            viewTreeObserver.removeOnGlobalLayoutListener(this.keyboardChangeListener);
        }
        KeyboardHeightProvider keyboardHeightProvider = this.keyboardChangeListener;
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.listener = null;
        }
    }

    public final int getKeyboardHeight() {
        // Returns the height held by ViewUtils, not the keyboardHeight field.
        return ensureKeyboardHeight();
    }

    private final void hideFooterTip(View view) {
        // Fades out and slides 10dp down over 250 ms. GONE is set only when the animation ends, so
        // the tip keeps its space while fading.
        view.animate().alpha(0.0f).translationY(ResourceUtils.dpToPx(10.0f)).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                view.setVisibility(View.GONE);
            }
        }).start();
    }

    private final void showFooterTip(View view, AnimatorListenerAdapter adapter) {
        // Fades in to full opacity and back to its rest position over 140 ms. The start, end and
        // cancel events are passed on to the caller's adapter.
        view.animate().alpha(1.0f).translationY(0.0f).setDuration(140).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                super.onAnimationCancel(animator);
                adapter.onAnimationCancel(animator);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                adapter.onAnimationEnd(animator);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                // The view becomes visible only when the animation starts, so a GONE tip can be
                // seen while it fades in.
                view.setVisibility(View.VISIBLE);
                adapter.onAnimationStart(animator);
            }
        }).start();
    }

    private final void showTranslationTip() {
        VideoMessageInputBinding mBinding = this.mBinding;
        if (mBinding != null) {
            TextView textView;
            // Cancels any countdown still running, so an earlier timer cannot cut the new tip
            // short.
            Disposable disposable = this.hideTranslationDisposable;
            if (disposable != null) {
                disposable.dispose();
            }
            VideoMessageInputBinding mBinding2 = this.mBinding;
            if (!(mBinding2 == null || (textView = mBinding2.tvTranslationTip) == null)) {
                TextView textView2 = textView;
                showFooterTip(textView2, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        super.onAnimationCancel(animator);
                        // A cancelled fade-in hides the tip at once instead of starting the
                        // countdown.
                        VideoChatInputView.this.hideTranslationTip();
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        // Hide the tip again two seconds after it has been shown
                        VideoChatInputView.this.hideTranslationDisposable = Observable.just(Integer.valueOf(0)).delay(2000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                            @Override
                            public final void accept(Integer integer) {
                                // observeOn(mainThread) makes sure the hide touches views on the
                                // UI thread.
                                VideoChatInputView.this.hideTranslationTip();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable throwable) {
                                // The error path also hides the tip, so the tip is not left on
                                // screen.
                                VideoChatInputView.this.hideTranslationTip();
                            }
                        });
                    }
                });
            }
        }
    }

    private final void hideTranslationTip() {
        TextView textView;
        Disposable disposable = this.hideTranslationDisposable;
        // Disposing here stops the pending timer from running a second hide after this one.
        if (disposable != null) {
            disposable.dispose();
        }
        VideoMessageInputBinding mBinding = this.mBinding;
        if (mBinding != null && (textView = mBinding.tvTranslationTip) != null) {
            hideFooterTip(textView);
        }
    }

    // Moves the input above the keyboard when opened; returns false if already in the requested state
    private final boolean updateInputVision(boolean opened) {
        // Example: with a stored height of 600, opening targets -600 (600 px up) and closing
        // targets +600, with visibility GONE.
        int keyboardHeight = -ensureKeyboardHeight();
        if (!opened) {
            keyboardHeight = -keyboardHeight;
        }
        int expectVisibility = opened ? View.VISIBLE : View.GONE;
        // Returns false only when both the translation and the visibility already match the
        // target. Example: hiding a view that is already at +600 and GONE does nothing and does
        // not notify the listener.
        if ((getTranslationY() == ((float) keyboardHeight) ? 1 : null) != null && getVisibility() == expectVisibility) {
            return false;
        }
        // The slide takes 200 ms, but alpha and visibility change at once below. A panel being
        // hidden therefore vanishes immediately and does not visibly slide.
        animate().translationY((float) keyboardHeight).setDuration(200).start();
        if (opened) {
            setAlpha(1.0f);
            setVisibility(View.VISIBLE);
            // Posting runs the keyboard request after the current message, once the view has been
            // made visible.
            post(new Runnable() {
                @Override
                public final void run() {
                    VideoChatInputView.this.showKeyBoard();
                }
            });
        } else {
            setAlpha(0.0f);
            setVisibility(View.GONE);
        }
        OnVisionChangeListener visibilityListener = this.visibilityListener;
        if (visibilityListener != null) {
            // The listener gets the open flag, a constant false, and the signed offset, for
            // example -600 or 600.
            visibilityListener.onVisionChanged(opened, false, keyboardHeight);
        }
        return true;
    }

    public final void resetListener() {
        VideoMessageInputBinding mBinding = this.mBinding;
        View vTouch;
        // Does nothing if the binding does not exist yet; the same holds for setOutSideListener
        // and setOnEmojiClickListener.
        if (!(mBinding == null || (vTouch = mBinding.vTouch) == null)) {
            vTouch.setOnClickListener(this);
        }
    }

    public final void setOutSideListener(View.OnClickListener onClickListener) {
        View.OnClickListener onClickListener2 = onClickListener;
        VideoMessageInputBinding mBinding = this.mBinding;
        View vTouch;
        if (!(mBinding == null || (vTouch = mBinding.vTouch) == null)) {
            vTouch.setOnClickListener(onClickListener2);
        }
    }

    private OnVisionChangeListener visibilityListener;

    public final void setOnVisionChangeListener(OnVisionChangeListener listener) {
        this.visibilityListener = listener;
    }

    public final void setOnEmojiClickListener(View.OnClickListener onClickListener) {
        VideoMessageInputBinding mBinding = this.mBinding;
        ImageView ivSmallEmoji;
        if (!(mBinding == null || (ivSmallEmoji = mBinding.ivSmallEmoji) == null)) {
            ivSmallEmoji.setOnClickListener(onClickListener);
        }
    }

    public final void setInputTextEventsListener(InputTextEventsListener inputTextEventsListener) {
        this.textRequestSendListener = inputTextEventsListener;
    }

    private final void initKeyboardChangeListener() {
        // The provider is built only once. The keyboardHeight field is not reset here, so only the
        // first visible report ever calls showView.
        if (this.keyboardChangeListener == null) {
            this.keyboardChangeListener = new KeyboardHeightProvider(this);
            KeyboardHeightProvider keyboardHeightProvider = this.keyboardChangeListener;
            if (keyboardHeightProvider != null) {
                keyboardHeightProvider.listener = this.keyboardListener;
            }
        }
    }

    private final void showKeyBoard() {
        VideoMessageInputBinding mBinding = this.mBinding;
        EditText etInput;
        if (!(mBinding == null || (etInput = mBinding.etInput) == null)) {
            // Focus is taken at once; the keyboard itself is requested 200 ms later.
            etInput.requestFocus();
        }
        postDelayed(new Runnable() {
            @Override
            public final void run() {
                Context context = VideoChatInputView.this.getContext();
                VideoMessageInputBinding mBinding = VideoChatInputView.this.mBinding;
                // The binding is read again when the task runs; if it is null by then, a null
                // field is passed to ViewUtils.
                ViewUtils.showKeyboard(context, mBinding != null ? mBinding.etInput : null);
            }
        }, 200);
    }

    private final boolean hideKeyBoard() {
        Context context = getContext();
        VideoMessageInputBinding mBinding = this.mBinding;
        ViewUtils.hideKeyboard(context, mBinding != null ? mBinding.etInput : null);
        // The constant true makes hideView's result depend only on updateInputVision.
        return true;
    }

    private final int ensureKeyboardHeight() {
        // Reads the value ViewUtils keeps under the key "video_input".
        return ViewUtils.getSoftInputHeight("video_input");
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregistered before super runs, so a detached view gets no more config events.
        ConfigStore.getOrCreateInstance().unregisterListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onConfigurationChange(ConfigStore.ConfigEvent<Object> e) {
        // Events that are null or have other keys are ignored. The new state is read from the
        // store, not taken from the event.
        if (e != null && Objects.equals(e.getKey(), "is_open_translate")) {
            if (ConfigStore.getOrCreateInstance().getBoolean("is_open_translate")) {
                showTranslationTip();
                VideoMessageInputBinding mBinding = this.mBinding;
                TranslateSwitchView translateSwitch;
                if (!(mBinding == null || (translateSwitch = mBinding.translateSwitch) == null)) {
                    translateSwitch.setCheckedState(true, true);
                    return;
                }
                return;
            }
            hideTranslationTip();
            VideoMessageInputBinding mBinding2 = this.mBinding;
            TranslateSwitchView translateSwitch2;
            if (!(mBinding2 == null || (translateSwitch2 = mBinding2.translateSwitch) == null)) {
                translateSwitch2.setCheckedState(false, true);
            }
        }
    }
}
