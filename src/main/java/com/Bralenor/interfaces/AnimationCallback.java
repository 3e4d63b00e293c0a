package com.Bralenor.interfaces;

/**
 * Told when the add-to-cart animation has finished, so the cart count can be updated.
 */
public interface AnimationCallback {

    void onAnimationFinished();
}
