/*
 * Binds four children of a ConstraintLayout-rooted coupon row to typed fields: an icon, a coupon
 * container and two text views. Callers then reach these views without doing their own lookups.
 * Only bind is offered, so the caller must already hold the inflated root and pass it in. bind
 * looks up each child by id in a fixed order, stops at the first one that is absent, and reports
 * that id.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class CouponOrderTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageView ivIcon;
    public final LinearLayoutCompat llCoupon;
    public final AppCompatTextView tvCoupon;
    public final AppCompatTextView tvOrderText;

    private CouponOrderTextBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, LinearLayoutCompat linearLayoutCompat, AppCompatTextView textView, AppCompatTextView appCompatTextView2) {
        this.rootView = constraintLayout;
        this.ivIcon = appCompatImageView;
        this.llCoupon = linearLayoutCompat;
        this.tvCoupon = textView;
        this.tvOrderText = appCompatTextView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Precondition: view must be a ConstraintLayout, or the cast that builds the binding throws
     * ClassCastException. Each child that is found must also match its declared class, or its cast
     * throws first.
     */
    public static CouponOrderTextBinding bind(View view) {
        String str = "Missing required view with ID: ";
        int i = R.id.ivIcon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.llCoupon;
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
            if (linearLayoutCompat != null) {
                // The id tvCoupons fills the field tvCoupon, so search by the id when tracing that
                // field.
                i = R.id.tvCoupons;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    i = R.id.tvOrderText;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (appCompatTextView2 != null) {
                        return new CouponOrderTextBinding((ConstraintLayout) view, appCompatImageView, linearLayoutCompat, appCompatTextView, appCompatTextView2);
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and i still holds the id that failed. Example:
        // ivIcon is found but llCoupon is missing, so i is R.id.llCoupon and the message ends with
        // that id's full name from getResourceName, in package:type/entry form.
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }
}
