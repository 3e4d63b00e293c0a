/*
 * Maps animation progress t to 1 − e^(−t/decay)·cos(frequency·t), which starts at 0 and, for
 * positive decay, swings around 1 with shrinking amplitude.
 */
package com.Bralenor.utils;

import android.view.animation.Interpolator;

public class DampedCosineInterpolator implements Interpolator {

    private double decay;
    private double frequency;

    public DampedCosineInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (-1.0 * Math.pow(Math.E, (-input / decay)) * Math.cos(frequency * input) + 1);
    }

}
