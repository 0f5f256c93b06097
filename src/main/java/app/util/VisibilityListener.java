/*
 * Static helpers build, and in some cases start, Android property animations that show, hide,
 * slide, pulse, count and cycle views, and the class itself is an animator listener that
 * fadeVisibility attaches to set visibility at the start and end of a fade. The translation,
 * alpha, scale, wobble and count builders return unstarted animators that callers can combine with
 * createTogetherSet or playTogether. The slide and fade helpers start ViewPropertyAnimator runs
 * directly and pair the alpha change with a starting VISIBLE or a final GONE. updateLayout ties
 * these together for one screen: it finds the text layout, quick gift view and gift guide by id,
 * slides them in or out, and starts or stops the Lottie entrance animation. The pulse, slide-down
 * and carousel helpers start their animators at once, and the first two run a callback when the
 * animation ends.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quatalio.mars.R;
import com.quatalio.mars.views.NoFocusScrollView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import io.reactivex.functions.Action;
import app.config.ConfigStore;

/**
 * As a listener it makes the view VISIBLE when a showing animation starts and applies the stored
 * visibility when the animation ends.
 */
public class VisibilityListener extends AnimatorListenerAdapter {
    public final View view;
    /**
     * Visibility applied in onAnimationEnd whatever show is; fadeVisibility passes VISIBLE or
     * GONE.
     */
    public final int visibility;
    /**
     * When true, onAnimationStart makes the view VISIBLE so a fade-in is on screen from its first
     * frame.
     */
    public final boolean show;

    public VisibilityListener(boolean show, View view, int visibility) {
        this.show = show;
        this.view = view;
        this.visibility = visibility;
    }

    /**
     * Lets callers cancel an animator that may never have been created; a null argument does
     * nothing.
     */
    public static void cancelSafely(Animator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Scale goes 1 to peakScale at the quarter mark, holds holdScale from half to three quarters, then returns to
     * 1. Rotation swings between -rotation and rotation every tenth and ends at 0, so the view finishes at
     * rest.
     */
    public static Animator createWobbleAnimator(View view, float peakScale, float holdScale, float rotation, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.25f, peakScale),
                        Keyframe.ofFloat(0.5f, holdScale),
                        Keyframe.ofFloat(0.75f, holdScale), Keyframe.ofFloat(1.0f, 1.0f)),
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.25f, peakScale),
                        Keyframe.ofFloat(0.5f, holdScale),
                        Keyframe.ofFloat(0.75f, holdScale), Keyframe.ofFloat(1.0f, 1.0f)),
                PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0.0f, 0.0f),
                        Keyframe.ofFloat(0.1f, -rotation), Keyframe.ofFloat(0.2f, rotation),
                        Keyframe.ofFloat(0.3f, -rotation), Keyframe.ofFloat(0.4f, rotation),
                        Keyframe.ofFloat(0.5f, -rotation), Keyframe.ofFloat(0.6f, rotation),
                        Keyframe.ofFloat(0.7f, -rotation), Keyframe.ofFloat(0.8f, rotation),
                        Keyframe.ofFloat(0.9f, -rotation), Keyframe.ofFloat(1.0f, 0.0f)));
        // No interpolator is set, so the default applies; with a duration of 1000 ms each rotation
        // swing lasts 100 ms and the scale peak lands at 250 ms. The animator is returned
        // unstarted.
        animator.setDuration(duration);
        return animator;
    }

    /**
     * With onlyIfNotShown false this always returns the guide view. With onlyIfNotShown true it returns the view only while
     * the "video_gift_guide_has_show" flag is false; otherwise it returns null, which the slide
     * methods skip.
     */
    public static View findGiftGuideView(View view, boolean onlyIfNotShown) {
        // Trace: onlyIfNotShown true with the flag false fails both tests and reaches the lookup
        // at the end; with the flag true it falls through to the null return.
        if (!onlyIfNotShown || ConfigStore.getOrCreateInstance().getBoolean("video_gift_guide_has_show")) {
            if (!onlyIfNotShown) {
                return view.findViewById(R.id.layout_video_gift_guide);
            }
            return null;
        }
        return view.findViewById(R.id.layout_video_gift_guide);
    }

    /**
     * Returns an unstarted translationY animator through the given pixel values; the listener is
     * optional and skipped when null.
     */
    public static ObjectAnimator createTranslationYAnimator(View target, int duration, Interpolator interpolator, Animator.AnimatorListener listener, float... values) {
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, values);
        objectAnimatorOfFloat.setDuration(duration);
        objectAnimatorOfFloat.setInterpolator(interpolator);
        if (listener != null) {
            objectAnimatorOfFloat.addListener(listener);
        }
        return objectAnimatorOfFloat;
    }

    /**
     * Scrolls the container fully first, then after 500 ms pulses the image between scale 1.0 and
     * 1.2 while nudging the scroll down 10 px on each frame, so the total scroll depends on the
     * frame count. One pass takes 1000 ms and one reversed repeat follows, 2000 ms in all, after
     * which the action runs.
     */
    public static ValueAnimator startPulseScroll(final NoFocusScrollView noFocusScrollView, final SimpleDraweeView simpleDraweeView, final Action action) {
        noFocusScrollView.fullScroll(130);
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 1.1f, 1.2f, 1.1f, 1.0f);
        animator.addUpdateListener(
                animatedValue -> {
                    // The image is only revealed on the first update, which comes after the start
                    // delay, so it stays as it was during the 500 ms wait.
                    if (simpleDraweeView.getVisibility() != View.VISIBLE) {
                        simpleDraweeView.setVisibility(View.VISIBLE);
                    }
                    float scale = ((Float) animatedValue.getAnimatedValue()).floatValue();
                    simpleDraweeView.setScaleX(scale);
                    simpleDraweeView.setScaleY(scale);
                    noFocusScrollView.scrollBy(0, 10);
                });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Action.run declares a checked exception, so failures are caught and printed
                // instead of escaping the animator callback.
                try {
                    action.run();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
        animator.setStartDelay(500L);
        animator.setDuration(1000L);
        // The value sequence is symmetric, so the reversed repeat plays the same 1.0 to 1.2 to 1.0
        // pulse a second time.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(1);
        animator.start();
        return animator;
    }

    /**
     * With panelShown true, the text, the gift guide and the quick gift view slide out and the Lottie
     * animation stops. With panelShown and imeVisible both false, they slide back in. With panelShown false and imeVisible true,
     * only the Lottie animation is started.
     */
    public static void updateLayout(View view, boolean panelShown, boolean imeVisible) {
        View textLayout = view.findViewById(R.id.tl_text);
        View quickGiftView = view.findViewById(R.id.r_quick_gift_view);
        if (panelShown) {
            // Hiding takes the gift guide regardless of the stored flag, while the show branch
            // below brings it back only while the flag is false.
            slideVertical(false, textLayout, findGiftGuideView(view, false),
                    view.findViewById(R.id.layout_video_gift_guide));
            slideHorizontal(false, quickGiftView);
        } else if (!imeVisible) {
            slideVertical(true, textLayout, findGiftGuideView(view, true));
            slideHorizontal(true, quickGiftView);
        }
        // Runs in every case, including when neither slide ran: panelShown true stops and hides
        // the Lottie view, false shows it and plays it.
        toggleLottieAnimation(view, panelShown);
    }

    public static void setVisibilityAnimated(final View view, final int visibility) {
        // With the same visibility, a VISIBLE view is faded back to alpha 1 in case a hide was
        // under way. Cancelling first and clearing the listener keep an earlier hide listener from
        // setting GONE, because ViewPropertyAnimator keeps its listener for later runs.
        if (view.getVisibility() == visibility) {
            if (visibility == View.VISIBLE) {
                view.animate().cancel();
                view.animate().alpha(1.0f).setListener(null).setDuration(300L).start();
            }
            return;
        }
        // A request for INVISIBLE on a GONE view, or the reverse, counts as already hidden and
        // returns.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE) {
                return;
            }
            // Either hide request ends as GONE, with alpha reset to 1 so that a later plain
            // setVisibility(VISIBLE) is not transparent.
            view.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
                private boolean canceled;

                @Override
                public void onAnimationCancel(Animator animator) {
                    super.onAnimationCancel(animator);
                    // Android also calls onAnimationEnd after a cancel, so this flag stops a
                    // cancelled fade-out from hiding the view.
                    canceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    if (!canceled) {
                        view.setVisibility(View.GONE);
                        view.setAlpha(1.0f);
                    }
                    animator.removeAllListeners();
                }
            }).setDuration(300L).start();
            return;
        }
        // Only a VISIBLE request on a hidden view gets past this check; any other visibility value
        // returns here.
        if (visibility != View.VISIBLE || view.getVisibility() == View.VISIBLE) {
            return;
        }
        // Alpha is set to 0 before VISIBLE is applied at animation start, so the view does not
        // flash at full opacity.
        view.setAlpha(0.0f);
        view.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                view.setVisibility(View.VISIBLE);
            }
        }).setDuration(300L).start();
    }

    /**
     * With show true, views slide to translationX 0 and fade in. With show false, they slide right by
     * their width plus 16 dp, fade out, and end GONE. A view already at its target is not
     * animated. Returns true if any element is non-null.
     */
    public static boolean slideHorizontal(final boolean show, final View... viewArr) {
        if (viewArr != null && viewArr.length > 0) {
            boolean anyView = false;
            for (final View view : viewArr) {
                if (view != null) {
                    float targetAlpha = 0.0f;
                    // Example: for a view 200 px wide, if 16 dp comes to 32 px, hiding moves it to
                    // translationX 232, fully off its own slot to the right.
                    final float targetX = show ? 0.0f : ResourceUtils.dpToPx(16.0f) + view.getWidth();
                    // Exact float comparison: a view left partway through a slide does not match
                    // and is animated again from where it is.
                    if (view.getTranslationX() != targetX) {
                        // Alpha jumps to the start value before the fade, so a partially faded
                        // view restarts from fully transparent or fully opaque.
                        view.setAlpha(show ? 0.0f : 1.0f);
                        ViewPropertyAnimator viewPropertyAnimatorAlpha = view.animate();
                        if (show) {
                            targetAlpha = 1.0f;
                        }
                        viewPropertyAnimatorAlpha.alpha(targetAlpha).setDuration(300L).start();
                        // VISIBLE is set when the slide starts and GONE only when it ends, so the
                        // view stays drawn while it moves out.
                        view.animate().translationX(targetX).setDuration(300L).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                super.onAnimationStart(animator);
                                if (show) {
                                    view.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                if (!show) {
                                    view.setVisibility(View.GONE);
                                }
                            }
                        }).start();
                    }
                    // Counted even when the view was already at its target and nothing was
                    // animated.
                    anyView = true;
                }
            }
            return anyView;
        }
        return false;
    }

    /**
     * Shows each animated value truncated to a whole number, so 99.9 displays as 99; the animator
     * is returned unstarted.
     */
    public static Animator createCountAnimator(final TextView textView, int duration, Interpolator interpolator, float... values) {
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(values);
        valueAnimatorOfFloat.addUpdateListener(
                animatedValue -> textView.setText(String.valueOf(((Float) animatedValue.getAnimatedValue()).longValue())));

        valueAnimatorOfFloat.setInterpolator(interpolator);
        valueAnimatorOfFloat.setDuration(duration);
        return valueAnimatorOfFloat;
    }

    /**
     * stop true cancels the entrance Lottie animation and hides its view; false shows the view and
     * calls playAnimation.
     */
    public static void toggleLottieAnimation(View view, boolean stop) {
        if (stop) {
            ((LottieAnimationView) view.findViewById(R.id.lav_sipmle_live_room_entrance_anim)).cancelAnimation();
            view.findViewById(R.id.lav_sipmle_live_room_entrance_anim).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.lav_sipmle_live_room_entrance_anim).setVisibility(View.VISIBLE);
            ((LottieAnimationView) view.findViewById(R.id.lav_sipmle_live_room_entrance_anim)).playAnimation();
        }
    }

    /**
     * Vertical counterpart of slideHorizontal: show false pushes each view down by its height plus
     * 16 dp, fades it to 0 and ends GONE, while show true brings it to translationY 0, fades it to
     * 1 and makes it VISIBLE at the start. Views already at their target are skipped, and the
     * result is true when any element is non-null.
     */
    public static boolean slideVertical(final boolean show, final View... viewArr) {
        if (viewArr != null && viewArr.length > 0) {
            boolean anyView = false;
            for (final View view : viewArr) {
                if (view != null) {
                    float targetAlpha = 1.0f;
                    float startAlpha = show ? 0.0f : 1.0f;
                    if (!show) {
                        targetAlpha = 0.0f;
                    }
                    final float targetY = show ? 0.0f : view.getHeight() + ResourceUtils.dpToPx(16.0f);
                    if (view.getTranslationY() != targetY) {
                        view.setAlpha(startAlpha);
                        view.animate().alpha(targetAlpha).setDuration(300L).start();
                        view.animate().translationY(targetY).setDuration(300L).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                super.onAnimationStart(animator);
                                if (show) {
                                    view.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                if (!show) {
                                    view.setVisibility(View.GONE);
                                }
                            }
                        }).start();
                    }
                    anyView = true;
                }
            }
            return anyView;
        }
        return false;
    }

    /**
     * Moves the image from its current y to an absolute y of 120 dp in 200 ms, which is a downward
     * move only if it starts above that point; the action runs at the end, with failures printed.
     */
    public static ValueAnimator createSlideDownAnimator(final SimpleDraweeView simpleDraweeView, final Action action) {
        ValueAnimator animator = ValueAnimator.ofFloat(simpleDraweeView.getY(), ResourceUtils.dpToPx(120.0f));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                simpleDraweeView.setY(((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                try {
                    action.run();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
        animator.setDuration(200L);
        animator.start();
        return animator;
    }

    public static ObjectAnimator createAlphaAnimator(View view, int duration, Interpolator interpolator, Animator.AnimatorListener animatorListener, float... values) {
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(view, View.ALPHA, values).setDuration(duration);
        objectAnimatorOfFloat.setInterpolator(interpolator);
        if (animatorListener != null) {
            objectAnimatorOfFloat.addListener(animatorListener);
        }
        return objectAnimatorOfFloat;
    }

    public static ValueAnimator startImageCarousel(final SimpleDraweeView simpleDraweeView, final List<String> list) {
        // A one-element array lets the anonymous listener advance the counter, since captured
        // locals must be final.
        final int[] index = {0};
        // Nine values give eight steps of 312.5 ms over 2500 ms: the image fades from 0.3 to 1 in
        // the first step, holds at 1 for six steps, and fades back to 0.3 in the last.
        ValueAnimator animator = ValueAnimator.ofFloat(0.3f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.3f);
        animator.addUpdateListener(
                animatedValue -> simpleDraweeView.setAlpha(((Float) animatedValue.getAnimatedValue()).floatValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animator) {
                // Each repeat swaps to the next URI, so the first swap shows index 1 and index 0
                // returns only after wrapping; with three URIs the order is 1, 2, 0, 1. The list
                // must be non-empty, because a size of 0 makes the modulo throw
                // ArithmeticException.
                simpleDraweeView.setImageURI((String) list.get((index[0] = index[0] + 1) % list.size()));
            }
        });
        // A repeat count of -1 repeats forever, so the caller must cancel the returned animator to
        // stop it.
        animator.setRepeatCount(-1);
        animator.setDuration(2500L);
        animator.start();
        return animator;
    }

    /**
     * The set is returned unstarted, and all the given animators begin together once it starts.
     */
    public static AnimatorSet createTogetherSet(Animator... animatorArr) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorArr);
        return animatorSet;
    }

    /**
     * The same values drive both axes, so the scaling is always uniform.
     */
    public static ObjectAnimator createScaleAnimator(View view, int duration, Interpolator interpolator, Animator.AnimatorListener animatorListener, float... values) {
        ObjectAnimator objectAnimatorOfPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.SCALE_X, values),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, values));
        objectAnimatorOfPropertyValuesHolder.setInterpolator(interpolator);
        objectAnimatorOfPropertyValuesHolder.setDuration(duration);
        if (animatorListener != null) {
            objectAnimatorOfPropertyValuesHolder.addListener(animatorListener);
        }
        return objectAnimatorOfPropertyValuesHolder;
    }

    /**
     * The view starts screenFraction screen heights below its place and rises to 0 while fading in; for
     * example, screenFraction = 0.5 starts half a screen down.
     */
    public static ObjectAnimator createFadeSlideAnimator(View view, float screenFraction) {
        // No duration or interpolator is set, so the animator defaults apply; the string property
        // names are resolved to the view's alpha and translationY setters.
        return ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat("translationY", ResourceUtils.getScreenHeight() * screenFraction, 0.0f));
    }

    /**
     * show true fades from 0 to 1 and ends VISIBLE. show false fades from 1 to 0 and ends GONE (8).
     * Nothing runs when both the visibility and the alpha already match the target.
     */
    public static void fadeVisibility(View view, boolean show) {
        int visibility;
        float targetAlpha = 0.0f;
        float startAlpha = show ? 0.0f : 1.0f;
        if (show) {
            targetAlpha = 1.0f;
        }
        if (show) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        // Otherwise alpha jumps to the start value first, so a half-faded view restarts the whole
        // fade.
        if (visibility != view.getVisibility() || view.getAlpha() != targetAlpha) {
            view.setAlpha(startAlpha);
            // No duration is set, so the ViewPropertyAnimator default is used.
            view.animate().alpha(targetAlpha).setListener(new VisibilityListener(show, view, visibility)).start();
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        if (this.show) {
            this.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Also applied after a cancel, since Android reports the end after a cancel, so an
        // interrupted fade still lands on the target visibility.
        this.view.setVisibility(this.visibility);
    }

    /**
     * Like createTogetherSet, this returns an unstarted set that plays all the given animators at
     * once.
     */
    public static AnimatorSet playTogether(Animator... animatorArr) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorArr);
        return animatorSet;
    }
}
