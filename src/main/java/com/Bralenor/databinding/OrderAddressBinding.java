/*
 * Binds three required children of an order-address layout: bind looks them up in order, throws
 * naming the first absent id, and hands the cast ConstraintLayout root plus the three views to the
 * constructor, whose root getRoot returns.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class OrderAddressBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final CustomTextView deliveryAddress;
    public final ImageView icon;
    public final AppCompatTextView titleOrderAddressTag;

    private OrderAddressBinding(ConstraintLayout constraintLayout, CustomTextView customTextView, ImageView imageView, AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.deliveryAddress = customTextView;
        this.icon = imageView;
        this.titleOrderAddressTag = appCompatTextView;
    }

    public static OrderAddressBinding bind(View view) {
        int i = R.id.delivery_address;
        CustomTextView customTextView = (CustomTextView)ViewBindings.findChildViewById(view, i);
        if (customTextView != null) {
            // This id is taken from the com.facebook R class rather than the app's R, so the
            // layout's image view must carry that library id for the lookup to succeed.
            i = com.facebook.R.id.icon;
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.title_order_address_tag;
                AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    // The root is cast inline; a root that is not a ConstraintLayout throws
                    // ClassCastException.
                    return new OrderAddressBinding((ConstraintLayout)view, customTextView, imageView, appCompatTextView);
                }
            }
        }
        // i still holds the id that failed, which getResourceName expands into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
