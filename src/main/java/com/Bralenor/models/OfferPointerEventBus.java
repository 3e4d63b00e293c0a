/*
 * Event object carrying a cancelAnimation flag, which is set by its constructor.
 */
package com.Bralenor.models;

public class OfferPointerEventBus {

    public OfferPointerEventBus(boolean cancelAnimation) {
        this.cancelAnimation = cancelAnimation;
    }

    public boolean cancelAnimation;
}
