package com.Bralenor.interfaces;

/**
 * Told which row of a list (tips, offers, dates, sides) was picked.
 */
public interface DeliveryTipListener {

    void onItemClick(int position);
}
