package com.Bralenor.interfaces;

/**
 * Reports the list position of the item the user chose.
 */
public interface StoreItemListener {
    void onItemSelected(int pos);
}
