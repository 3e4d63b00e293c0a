/*
 * Holds a static method with an empty body, so calling it has no effect.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders;

public final class ViewHolderNoOps {
    public static void noOp() {
    }
}
