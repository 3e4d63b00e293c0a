/*
 * Slides a view down by its own height while fading it out, then hides it and a header view and
 * notifies the listener.
 */
package com.Bralenor.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class ViewAnimationUtils {

    public static void fadeOutAndHide(View view, View headerLayout, OnAnimationFinishedListener listener) {
        // Uses the current height, so a view that has not been laid out yet only fades.
        int animationDistance = view.getHeight();
        ViewPropertyAnimator animate = view
                .animate()
                .translationY(animationDistance)
                .alpha(0f);

        // The ViewPropertyAnimator belongs to the view and is reused, so this listener stays
        // attached and also fires on later animate() calls on the view unless those set their own
        // listener.
        animate.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Restore for possible reuse
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
                view.setTranslationY(0f);

                view.clearAnimation();
                headerLayout.setVisibility(View.GONE);
                listener.onFinished();
            }
        });


    }

    public interface OnAnimationFinishedListener {
        void onFinished();
    }
}
