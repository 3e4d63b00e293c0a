/*
 * Callback with no arguments, invoked to signal that an operation succeeded.
 */
package com.Bralenor.interfaces;

public interface OnSuccessListener {
    void onSuccess();
}
