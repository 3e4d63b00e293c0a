package com.Bralenor.interfaces;

/**
 * Told when the user asks to add a new address from the no-address sheet.
 */
public interface CartActionListener {

    void onAddNewAddress();
}
