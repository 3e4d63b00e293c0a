/*
 * Wraps a layout whose root is a single CustomTextView: inflate creates it, optionally attaches
 * it, then bind casts it and stores it as both root and status.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class OrderStatusTagBinding implements ViewBinding {
    private final CustomTextView rootView;
    public final CustomTextView status;

    /**
     * Both fields receive the same view, so text set through status changes the root itself.
     */
    private OrderStatusTagBinding(CustomTextView customTextView, CustomTextView customTextView2) {
        this.rootView = customTextView;
        this.status = customTextView2;
    }

    public static OrderStatusTagBinding bind(View view) {
        if (view != null) {
            // The layout's root is itself the tag view
            CustomTextView customTextView = (CustomTextView) view;
            return new OrderStatusTagBinding(customTextView, customTextView);
        }
        throw new NullPointerException("rootView");
    }

    public static OrderStatusTagBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params, and addView below
        // needs a non-null viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.order_status_tag_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CustomTextView getRoot() {
        return this.rootView;
    }
}
