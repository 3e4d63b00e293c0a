/*
 * Binds a two-view timer layout by ID, a CircularProgressIndicator and a TextView; no inflate
 * method is offered, so callers pass an already inflated root to bind.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class TimerBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final CircularProgressIndicator progressIndicator;

    public final TextView timerText;

    private TimerBinding(ConstraintLayout constraintLayout,
            CircularProgressIndicator circularProgressIndicator, TextView textView) {
        this.root = constraintLayout;
        this.progressIndicator = circularProgressIndicator;
        this.timerText = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Checks progress_timer, then timerText, recording each ID in viewId; if progress_timer is
     * missing, the message names it and timerText is never looked up. A root that is not a
     * ConstraintLayout throws ClassCastException when the binding is constructed.
     */
    public static TimerBinding bind(View view) {
        int viewId = R.id.progress_timer;
        CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, R.id.progress_timer);
        if (progressIndicator != null) {
            viewId = R.id.timerText;
            TextView timerText = (TextView) ViewBindings.findChildViewById(view, R.id.timerText);
            if (timerText != null) {
                return new TimerBinding((ConstraintLayout) view, progressIndicator, timerText);
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
