/*
 * Snapshots a source view into a circular image laid over the activity's decor view, grows it,
 * moves it onto a target view and shrinks it away. The calls must come in order: attach supplies
 * the activity and the finish callback, setSourceView and setTargetView read sizes at call time,
 * and start2 shows the circle and starts the expand phase. The expand phase's end listener builds
 * and starts the move-then-shrink phase. When that phase ends, it notifies the optional listener
 * and calls cleanUp, which removes the view, recycles the snapshot and calls the callback. The
 * circle view, snapshot and sizes are instance state shared by these steps, so a second start2
 * before cleanUp reuses the same circle view and snapshot field.
 */
package com.Bralenor.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.Bralenor.interfaces.AnimationCallback;

import java.lang.ref.WeakReference;

public class CircleAnimationUtil {
    /**
     * Durations are in milliseconds. Only moveDuration has a setter, so the other two always keep
     * these values.
     */
    private int expandDuration = 1000;
    private int moveDuration = 1000;
    private int shrinkDuration = 200;
    /**
     * Applied to the circle view in showCircleView. This class has no setter for either, so each
     * run uses these defaults.
     */
    private int borderWidth = 4;
    private int borderColor = Color.TRANSPARENT;

    private Bitmap snapshot;

    private View sourceView;
    private float sourceWidth;
    private float sourceHeight;

    private View targetView;
    private float targetWidth;
    private float targetHeight;

    private Animator.AnimatorListener listener;
    /**
     * Held weakly so a pending animation does not keep a finished activity alive. showCircleView
     * checks get() before using it.
     */
    private WeakReference<Activity> activityRef;
    private AnimationCallback callback;

    // The circle view that animate to the target view.
    private BorderedCircleImageView circleView;

    /**
     * Draws an empty BitmapDrawable and then the view onto a new ARGB_8888 bitmap of the given
     * size. A width or height of 0, as for a view not yet laid out, makes Bitmap.createBitmap
     * throw IllegalArgumentException.
     */
    private Bitmap captureBitmap(View bitmapView, int width, int height) {
        Drawable background = new BitmapDrawable();
        Bitmap bitmap = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        background.setBounds(new Rect(0, 0, width, height));
        background.draw(canvas);
        bitmapView.draw(canvas);

        return bitmap;
    }

    private AnimatorSet createAnimatorSet() {
        // endRadius is half the larger target side. Example: target 100x60 gives endRadius = 50, and the radius
        // keyframes run startRadius, 52.5, 45, 50, an overshoot then settle.
        final float endRadius = Math.max(targetWidth, targetHeight) / 2.0f;
        // startRadius is the full larger side of the source, not half of it, so an 80x40 source
        // starts at radius 80.
        float startRadius = Math.max(sourceWidth, sourceHeight);

        Animator expandAnimator = ObjectAnimator.ofFloat(circleView,
                 "drawableRadius", startRadius, endRadius * 1.05f, endRadius * 0.9f, endRadius);
        expandAnimator.setInterpolator(new AccelerateInterpolator());

        // Four evenly spaced keyframes. The circle keeps full scale for the first third of
        // expandDuration, halves between about 333 ms and 667 ms of the default 1000 ms, then
        // holds at 0.5, the value the shrink phase starts from.
        Animator scaleYAnimator = ObjectAnimator.ofFloat(circleView, View.SCALE_Y, 1.0f, 1.0f, 0.5f, 0.5f);
        Animator scaleXAnimator = ObjectAnimator.ofFloat(circleView, View.SCALE_X, 1.0f, 1.0f, 0.5f, 0.5f);

        final AnimatorSet expandAnimatorSet = new AnimatorSet();
        expandAnimatorSet.setDuration(expandDuration);
        expandAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator, expandAnimator);

        expandAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Screen positions are read only now, after expansion, so the move aims from where
                // the circle and the target sit at that moment.
                final int[] sourceViewLocation = new int[2];
                final int[] targetViewLocation = new int[2];
                circleView.getLocationOnScreen(sourceViewLocation);
                targetView.getLocationOnScreen(targetViewLocation);

                final float circleTranslationYStart = circleView.getY();
                final float circleTranslationXStart = circleView.getX();

                // The end X aligns the circle with the target's screen position, corrected for the
                // circle's own screen offset and sized by endRadius.
                float translationXTarget = targetViewLocation[0] + circleTranslationXStart - (sourceViewLocation[0] + (sourceWidth * 0.5f - (endRadius * 2.0f) * 0.5f) / 2.0f) + (targetWidth * 0.5f - endRadius * 0.5f);
                Animator translationXAnimator = ObjectAnimator.ofFloat(circleView, View.X, circleTranslationXStart, translationXTarget);
                // Ease-out curve 1 - (t - 1)^2: at t = 0.5 it returns 0.75. X slows toward the end
                // while Y below moves linearly, which bends the path into an arc.
                translationXAnimator.setInterpolator(new TimeInterpolator() {
                    @Override
                    public float getInterpolation(float input) {
                        return (float) (-1.0 * Math.pow(input - 1, 2) + 1);
                    }
                });

                // Same formula as X, using the vertical screen positions, sourceHeight and
                // targetHeight.
                float translationYTarget = targetViewLocation[1] + circleTranslationYStart - (sourceViewLocation[1] + (sourceHeight * 0.5f - (endRadius * 2.0f) * 0.5f) / 2.0f) + (targetHeight * 0.5f - endRadius * 0.5f);
                Animator translationYAnimator = ObjectAnimator.ofFloat(circleView, View.Y, circleTranslationYStart, translationYTarget);
                translationYAnimator.setInterpolator(new LinearInterpolator());

                final AnimatorSet translationAnimatorSet = new AnimatorSet();
                translationAnimatorSet.playTogether(translationXAnimator, translationYAnimator);
                translationAnimatorSet.setDuration(moveDuration);

                final AnimatorSet circleShrinkAnimatorSet = new AnimatorSet();
                Animator circleSrinkAnimatorY = ObjectAnimator.ofFloat(circleView, View.SCALE_Y, 0.5f, 0.0f);
                Animator circleSrinkAnimatorX = ObjectAnimator.ofFloat(circleView, View.SCALE_X, 0.5f, 0.0f);
                circleShrinkAnimatorSet.setDuration(shrinkDuration);
                circleShrinkAnimatorSet.playTogether(circleSrinkAnimatorX, circleSrinkAnimatorY);

                final AnimatorSet translationAndCircleShrinkAnimatorSet = new AnimatorSet();
                // The move runs first, then the shrink from scale 0.5 to 0 follows for
                // shrinkDuration ms.
                translationAndCircleShrinkAnimatorSet.playSequentially(translationAnimatorSet, circleShrinkAnimatorSet);
                translationAndCircleShrinkAnimatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener's end fires only here, after the whole sequence, while its
                        // start fired when expansion began. Cancel and repeat are not passed on.
                        if (listener != null) {
                            listener.onAnimationEnd(animation);
                        }
                        cleanUp();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                translationAndCircleShrinkAnimatorSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return expandAnimatorSet;
    }

    /**
     * Returns true in every case. Only when the activity is still reachable does it snapshot the
     * source, reuse or create the circle view, and add it to the decor view at the source's size,
     * with margins equal to the source's screen coordinates.
     */
    private boolean showCircleView() {
        if (activityRef.get() != null) {
            //capture the sourceView bitmap;
            ViewGroup root = (ViewGroup) activityRef.get().getWindow().getDecorView();
            snapshot = captureBitmap(sourceView, sourceView.getWidth(), sourceView.getHeight());
            // A circle left from an earlier run is reused, and one that is still attached is not
            // added again, so only one overlay is shown.
            if (circleView == null) {
                circleView = new BorderedCircleImageView(activityRef.get());
            }
            circleView.setImageBitmap(snapshot);
            circleView.setBorderWidth(this.borderWidth);
            circleView.setBorderColor(this.borderColor);

            int[] sourceViewLocation = new int[2];
            sourceView.getLocationOnScreen(sourceViewLocation);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(sourceView.getWidth(), sourceView.getHeight());
            layoutParams.setMargins(sourceViewLocation[0], sourceViewLocation[1], 0, 0);
            if (circleView.getParent() == null) {
                root.addView(circleView, layoutParams);
            }
        }
        return true;
    }

    /**
     * Assumes showCircleView created a snapshot and a circle view. Both are dropped so the next
     * start2 builds fresh ones, and callback, set by attach, must not be null.
     */
    private void cleanUp() {
        // Recycle the Bitmap.
        snapshot.recycle();
        snapshot = null;
        if (circleView.getParent() != null) {
            ((ViewGroup)circleView.getParent()).removeView(circleView);
        }
        circleView = null;
        callback.onAnimationFinished();
    }

    /**
     * Must be called before start2, since showCircleView and cleanUp read activityRef and
     * callback.
     */
    public CircleAnimationUtil attach(Activity activity, AnimationCallback callback) {
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
        return this;
    }

    public CircleAnimationUtil setListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public CircleAnimationUtil setTargetView(View targetView) {
        this.targetView = targetView;
        // Target size comes from the pivot, not the view's bounds. With the default centered
        // pivot, a 200x80 view gives pivotX 100 and pivotY 40, so the size is 50x40.
        setTargetSize(this.targetView.getPivotX() / 2.0f, this.targetView.getPivotY());
        return this;
    }

    public CircleAnimationUtil setSourceView(View souceView) {
        this.sourceView = souceView;
        // Width and height are read now, so the source must already be laid out. The snapshot
        // later uses the view's size at start time.
        setSourceSize(this.sourceView.getWidth(), this.sourceView.getHeight());
        return this;
    }

    public CircleAnimationUtil setMoveDuration(int duration) {
        this.moveDuration = duration;
        return this;
    }

    private CircleAnimationUtil setSourceSize(float width, float height) {
        this.sourceWidth = width;
        this.sourceHeight = height;
        return this;
    }

    private CircleAnimationUtil setTargetSize(float width, float height) {
        // If either dimension is 0, as for a target with a zero pivot, the fixed 270x70 size is
        // used instead.
        if (width != 0 && height != 0) {
            this.targetWidth = width;
            this.targetHeight = height;
        } else {
            this.targetWidth = 270.0f;
            this.targetHeight = 70.0f;
        }
        return this;
    }

    /**
     * Call after attach, setSourceView and setTargetView. The expand phase starts here and chains
     * the rest from its end listener.
     */
    public void start2() {
        if (!showCircleView()) {
            return;
        }
        AnimatorSet animatorSet = createAnimatorSet();
        animatorSet.start();
    }

}
