package com.Bralenor.interfaces;

/**
 * Told when updating the cart failed.
 */
public interface CartUpdateListener {

    void onFailure();
}
