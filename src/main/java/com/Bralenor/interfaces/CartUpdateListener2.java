package com.Bralenor.interfaces;

import android.view.View;

/**
 * Told by the menu lists when the cart changed: to refresh the quantity shown, or that the item
 * at a position was added.
 */
public interface CartUpdateListener2 {

    void updateQty(View view);

    void onItemAdded(int position);
}
