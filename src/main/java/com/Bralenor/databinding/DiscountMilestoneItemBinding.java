/*
 * Wraps a discount milestone row whose root is a RelativeLayout, holding typed references to its
 * two text views, divider image and inner LinearLayout. The only entry point is bind, which takes
 * an already inflated view, checks each required child in a fixed order and either builds the
 * binding or throws naming the first id it could not find.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class DiscountMilestoneItemBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final CustomTextView discountOffPercentage;
    public final ImageView ivDivider;
    public final LinearLayout ll;
    public final CustomTextView nthOrderMilestone;
    /**
     * Holds the same object as rootView, because bind passes the root, cast to RelativeLayout, for
     * both.
     */
    public final RelativeLayout rootLayout;

    private DiscountMilestoneItemBinding(RelativeLayout rootView2, CustomTextView discountOffPercentage2, ImageView ivDivider2, LinearLayout ll2, CustomTextView nthOrderMilestone2, RelativeLayout rootLayout2) {
        this.rootView = rootView2;
        this.discountOffPercentage = discountOffPercentage2;
        this.ivDivider = ivDivider2;
        this.ll = ll2;
        this.nthOrderMilestone = nthOrderMilestone2;
        this.rootLayout = rootLayout2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * ViewBindings.findChildViewById searches only beneath the given view, so a matching id on the
     * root itself does not count. The variable i always holds the id looked up last, and that is
     * the id the failure message names.
     */
    public static DiscountMilestoneItemBinding bind(View rootView2) {
        int i = R.id.discount_off_percentage;
        CustomTextView discountOffPercentage2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, i);
        if (discountOffPercentage2 != null) {
            // This cast runs only after the first child was found, so a root that is not a
            // RelativeLayout throws ClassCastException here rather than the missing-view error.
            RelativeLayout relativeLayout = (RelativeLayout) rootView2;
            i = R.id.iv_divider;
            ImageView ivDivider2 = (ImageView) ViewBindings.findChildViewById(rootView2, i);
            if (ivDivider2 != null) {
                i = R.id.ll;
                LinearLayout ll2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, i);
                if (ll2 != null) {
                    i = R.id.nth_order_milestone;
                    CustomTextView nthOrderMilestone2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, i);
                    if (nthOrderMilestone2 != null) {
                        return new DiscountMilestoneItemBinding(relativeLayout, discountOffPercentage2, ivDivider2, ll2, nthOrderMilestone2, relativeLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
