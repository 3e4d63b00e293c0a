/*
 * Callback reporting which index the user selected.
 */
package com.Bralenor.interfaces;

public interface OnIndexSelectedListener {
    void onIndexSelected(int index);
}
