/*
 * Binds a terms row made of a dot image and a text view, giving typed access to both. inflate
 * creates the row detached, optionally adds it to parent and calls bind. bind requires iv_dot and
 * then tv_tnc, and throws naming whichever is first found absent.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class OfferTncRowBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatImageView ivDot;
    private final ConstraintLayout rootView;
    public final CustomTextView tvTnc;

    private OfferTncRowBinding(ConstraintLayout rootView, AppCompatImageView ivDot, CustomTextView tvTnc) {
        this.rootView = rootView;
        this.ivDot = ivDot;
        this.tvTnc = tvTnc;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passing false keeps the row detached while parent still supplies layout params; addView
     * attaches it only when asked, so parent must be non-null then.
     */
    public static OfferTncRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.next_gen_offer_tnc_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OfferTncRowBinding bind(View rootView) {
        int i = R.id.iv_dot;
        AppCompatImageView ivDot = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_dot);
        if (ivDot != null) {
            i = R.id.tv_tnc;
            CustomTextView tvTnc = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.tv_tnc);
            if (tvTnc != null) {
                // Reached only when both views exist; the root must be a ConstraintLayout for the
                // cast to succeed.
                return new OfferTncRowBinding((ConstraintLayout) rootView, ivDot, tvTnc);
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
