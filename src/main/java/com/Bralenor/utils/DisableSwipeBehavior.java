/*
 * Swipe-dismiss behavior for snackbar layouts whose canSwipeDismissView always returns false, so
 * users cannot swipe such a snackbar away.
 */
package com.Bralenor.utils;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.Snackbar;

public class DisableSwipeBehavior extends SwipeDismissBehavior<Snackbar.SnackbarLayout> {

    @Override
    public boolean canSwipeDismissView(View child) {
        // Return false to prevent swipe-to-dismiss
        return false;
    }
}
