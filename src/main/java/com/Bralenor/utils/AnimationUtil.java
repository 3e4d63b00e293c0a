/*
 * Starts the bounce animation resource on a view, after replacing its interpolator with a
 * DampedCosineInterpolator built from two fixed arguments.
 */
package com.Bralenor.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bralenor.srilanka.R;

public class AnimationUtil {

    public static void applyBounce(Context context, View view) {
        Animation bounce = AnimationUtils.loadAnimation(context, R.anim.bounce);
        bounce.setInterpolator(new DampedCosineInterpolator(0.2, 20.0));
        view.startAnimation(bounce);
    }
}
