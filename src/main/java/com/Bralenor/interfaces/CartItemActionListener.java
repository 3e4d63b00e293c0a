package com.Bralenor.interfaces;

/**
 * Told of an action on a row of a cart or payment list: which row and which action, or for a
 * row with sub-rows (e.g. a payment option's offers) also which sub-row. A listener implements
 * the form its list uses.
 */
public interface CartItemActionListener {

    default void onItemAction(int position, int actionType) {
    }

    default void onItemAction(int position, int subPosition, int actionType) {
    }
}
