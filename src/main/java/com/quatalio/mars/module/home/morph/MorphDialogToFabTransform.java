/*
 * Morphs a view between a dialog's look and a fab's while its bounds change. The capture methods
 * record a colour and a corner radius for each end, and createAnimator plays the ChangeBounds
 * animation, a radius animation and a colour animation together on a CircleMorphDrawable. That
 * drawable is set as the end view's background. A view with zero width or height records neither
 * value, so createAnimator returns null for it.
 */
package com.quatalio.mars.module.home.morph;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.quatalio.mars.R;

import drawable.CircleMorphDrawable;

/**
 * A {@link android.transition.Transition} which morphs a Dialog back to a Fab: the reverse of
 * MorphFabToDialogTransform.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class MorphDialogToFabTransform extends ChangeBounds {

    /**
     * Keys into TransitionValues.values; TRANSITION_PROPERTIES lists them so the framework
     * compares them between the start and end scenes.
     */
    public static final String PROP_COLOR = "circleMorph:color";
    public static final String PROP_CORNER_RADIUS = "circleMorph:cornerRadius";
    /**
     * Used as the start state's colour in captureStartValues.
     */
    public int fabColor;


    public MorphDialogToFabTransform(int fabColor) {
        this.fabColor = fabColor;
    }

    /**
     * The keys getTransitionProperties declares for this transition.
     */
    public static final String[] TRANSITION_PROPERTIES = new String[]{
            PROP_COLOR,
            PROP_CORNER_RADIUS
    };


    /**
     * The start state is the dialog: fabColor plus the dialog corner radius. Zero-sized views record
     * nothing, so createAnimator finds null values and skips the morph.
     */
    @Override
    public void captureStartValues(TransitionValues values) {
        super.captureStartValues(values);
        final View startView = values.view;
        if (startView.getWidth() <= 0 || startView.getHeight() <= 0) {
            return;
        }
        values.values.put(PROP_COLOR, fabColor);
        values.values.put(PROP_CORNER_RADIUS, startView.getResources()
                .getDimensionPixelSize(R.dimen.dialog_corners));
    }

    /** The end state is the fab: its colour and fully rounded ends. */
    @Override
    public void captureEndValues(TransitionValues values) {
        super.captureEndValues(values);
        final View endView = values.view;
        if (endView.getWidth() <= 0 || endView.getHeight() <= 0) {
            return;
        }
        values.values.put(PROP_COLOR, Color.parseColor("#9186FB"));
        // Half the height makes the ends semicircles: a 56 px tall view gets a 28 px radius.
        values.values.put(PROP_CORNER_RADIUS, endView.getHeight() / 2);
    }

    @Override
    public String[] getTransitionProperties() {
        return TRANSITION_PROPERTIES;
    }

    @Override
    public Animator createAnimator(final ViewGroup sceneRoot,
                                   TransitionValues startValues,
                                   final TransitionValues endValues) {

        // ChangeBounds builds the bounds animator first; it returns null when it finds nothing to
        // animate, and then no morph runs either.
        Animator changeBounds = super.createAnimator(sceneRoot, startValues, endValues);
        if (startValues == null || endValues == null || changeBounds == null) {
            // don't animate
            return null;
        }

        Integer startColor = (Integer) startValues.values.get(PROP_COLOR);
        Integer startCornerRadius = (Integer) startValues.values.get(PROP_CORNER_RADIUS);
        Integer endColor = (Integer) endValues.values.get(PROP_COLOR);
        Integer endCornerRadius = (Integer) endValues.values.get(PROP_CORNER_RADIUS);
        // A value is missing when that view had zero width or height at capture time.
        if (startColor == null || startCornerRadius == null ||
                endColor == null || endCornerRadius == null) {
            // invalid values
            return null;
        }

        // The drawable starts in the dialog state and becomes the end view's background, so the
        // view shows the morph and keeps the drawable afterwards.
        CircleMorphDrawable background = new CircleMorphDrawable(startColor, startCornerRadius);
        endValues.view.setBackground(background);

        // ofArgb blends each colour channel separately; a plain int animation would pass through
        // unrelated colours.
        Animator morph = ObjectAnimator.ofArgb(background, CircleMorphDrawable.PROPERTIES.getColorProperty(), endColor);
        Animator cornerRadius = ObjectAnimator.ofFloat(background, CircleMorphDrawable.PROPERTIES.getCornerRadiusProperty(),
                endCornerRadius);


        final AnimatorSet animators = new AnimatorSet();
        animators.playTogether(changeBounds, cornerRadius, morph);
        // Duration and interpolator set on the AnimatorSet apply to all three animators, so they
        // start and finish together.
        animators.setDuration(500L);
        Interpolator interpolator = AnimationUtils.loadInterpolator(sceneRoot.getContext(), android.R.interpolator.fast_out_slow_in);
        animators.setInterpolator(interpolator);


        return animators;
    }
}
