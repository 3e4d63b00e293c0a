/*
 * Callback that receives its result as a single JSON string.
 */
package com.Bralenor.interfaces;

public interface OnResultListener {
    void onResult(String json);
}
