/*
 * Binds the bottom_sheet_fragment_medium_size_coupon layout. inflate creates the layout, and bind
 * finds its two button texts, the discount icon and two discount texts by ID in that order. bind
 * fails on the first missing child with an exception that names it. The root is cast to
 * ConstraintLayout and kept for getRoot.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class MediumCouponSheetBinding implements ViewBinding {
    public final CustomTextView chooseMediumButton;
    public final AppCompatImageView discountIcon;
    public final TextView discountDescriptionText;
    public final TextView discountTitleText;
    public final CustomTextView noThanksButton;
    private final ConstraintLayout rootView;

    /**
     * Positional order is root, choose button, no-thanks button, icon, description, then title;
     * the last two are both TextView, so swapping them would compile and silently swap the texts.
     */
    private MediumCouponSheetBinding(ConstraintLayout constraintLayout, CustomTextView customTextView, CustomTextView customTextView2, AppCompatImageView appCompatImageView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.chooseMediumButton = customTextView;
        this.noThanksButton = customTextView2;
        this.discountIcon = appCompatImageView;
        this.discountDescriptionText = textView;
        this.discountTitleText = textView2;
    }

    /**
     * i tracks the ID being looked up, so the exception after the chain names the first child not
     * found, such as tv_discount_title when only that one is absent. Lookups search below the root
     * only.
     */
    public static MediumCouponSheetBinding bind(View view) {
        int i = R.id.btnChooseMedium;
        CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.btnChooseMedium);
        if (customTextView != null) {
            i = R.id.btnNoThanks;
            CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.btnNoThanks);
            if (customTextView2 != null) {
                i = R.id.iv_discount;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_discount);
                if (appCompatImageView != null) {
                    i = R.id.tv_discount_description;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_discount_description);
                    if (textView != null) {
                        i = R.id.tv_discount_title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_discount_title);
                        if (textView2 != null) {
                            return new MediumCouponSheetBinding((ConstraintLayout) view, customTextView, customTextView2, appCompatImageView, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Passes no parent and does not attach; the null parent is never reached by addView because z
     * is false, but the root then gets no layout params from a parent.
     */
    public static MediumCouponSheetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static MediumCouponSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the inflated root rather than the parent is returned for bind;
        // attaching happens through addView only when z is true.
        View inflate = layoutInflater.inflate(R.layout.bottom_sheet_fragment_medium_size_coupon, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
