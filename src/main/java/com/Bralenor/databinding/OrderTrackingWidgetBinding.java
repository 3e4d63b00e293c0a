/*
 * Wraps a layout whose root view is itself the step progress view, so the root and the single
 * exposed field are the same object and bind needs no child lookup.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.Bralenor.nextGenPostOrderTracking.presentation.widget.StepProgressView;
import com.bralenor.srilanka.R;

/**
 * Binding for R.layout.order_tracking_widget, whose root is the step progress view itself.
 */
public final class OrderTrackingWidgetBinding implements ViewBinding {
    private final StepProgressView rootView;
    public final StepProgressView progressView;

    private OrderTrackingWidgetBinding(StepProgressView rootView, StepProgressView progressView) {
        this.rootView = rootView;
        this.progressView = progressView;
    }

    public static OrderTrackingWidgetBinding bind(View view) {
        // Null is rejected explicitly because no lookup would otherwise fail on it; a view that is
        // not a StepProgressView fails the cast below with ClassCastException.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        StepProgressView progressView = (StepProgressView) view;
        return new OrderTrackingWidgetBinding(progressView, progressView);
    }

    public static OrderTrackingWidgetBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching returns the StepProgressView root itself,
        // which the cast in bind needs.
        View root = layoutInflater.inflate(R.layout.order_tracking_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public StepProgressView getRoot() {
        return rootView;
    }
}
