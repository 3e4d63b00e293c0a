/*
 * Declares the one injection entry point that the activity component offers for
 * NextGenCartActivity.
 */
package com.Bralenor.nextGenCart;

public interface NextGenCartInjector {
    void injectActivity(NextGenCartActivity activity);
}
