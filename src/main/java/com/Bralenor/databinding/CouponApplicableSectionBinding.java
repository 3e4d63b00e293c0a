/*
 * Wraps an inflated coupon-section row so callers reach its text view and two separator views
 * through fields instead of repeated lookups. inflate builds the layout and hands it to bind. bind
 * finds each child by id and checks that it exists, and only then builds the binding. A missing
 * child aborts with an exception naming that id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class CouponApplicableSectionBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final CustomTextView tvText;
    public final View viewSeparatorLeft;
    public final View viewSeparatorRight;

    private CouponApplicableSectionBinding(ConstraintLayout constraintLayout, CustomTextView customTextView, View view, View view2) {
        this.root = constraintLayout;
        this.tvText = customTextView;
        this.viewSeparatorLeft = view;
        this.viewSeparatorRight = view2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates without attaching so the parent's layout params still apply, then adds the view
     * itself only when z is true; viewGroup must then be non-null or addView throws.
     */
    public static CouponApplicableSectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_coupon_applicable_section, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CouponApplicableSectionBinding bind(View view) {
        // i always holds the id being looked up, so if tvText is found but viewSeparatorLeft is
        // not, the exception below names viewSeparatorLeft.
        int i = R.id.tvText;
        CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tvText);
        if (customTextView != null) {
            i = R.id.viewSeparatorLeft;
            View findChildViewById = ViewBindings.findChildViewById(view, R.id.viewSeparatorLeft);
            if (findChildViewById != null) {
                i = R.id.viewSeparatorRight;
                View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.viewSeparatorRight);
                if (findChildViewById2 != null) {
                    return new CouponApplicableSectionBinding((ConstraintLayout) view, customTextView, findChildViewById, findChildViewById2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
