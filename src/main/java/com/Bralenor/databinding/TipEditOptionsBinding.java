/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout, and is built
 * only through bind because this class has no inflate method. bind finds seven children in a fixed
 * order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomEditText;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class TipEditOptionsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed as CustomEditText, so the view under R.id.et_amount_tip must be that class or a
     * subclass, or bind throws ClassCastException.
     */
    public final CustomEditText etAmountTip;

    public final AppCompatImageView ivTickAmount;

    public final LinearLayout llEditOption;

    public final CustomTextView tvMostTipped;

    public final CustomTextView tvTipOption;

    /**
     * Typed as plain View, so any view class under R.id.view_overlapped is accepted and only a
     * missing view makes bind fail.
     */
    public final View viewOverlapped;

    public final View viewRound;

    private TipEditOptionsBinding(ConstraintLayout rootView, CustomEditText etAmountTip,
            AppCompatImageView ivTickAmount, LinearLayout llEditOption, CustomTextView tvMostTipped,
            CustomTextView tvTipOption, View viewOverlapped, View viewRound) {
        this.rootView = rootView;
        this.etAmountTip = etAmountTip;
        this.ivTickAmount = ivTickAmount;
        this.llEditOption = llEditOption;
        this.tvMostTipped = tvMostTipped;
        this.tvTipOption = tvTipOption;
        this.viewOverlapped = viewOverlapped;
        this.viewRound = viewRound;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks et_amount_tip, iv_tick_amount, ll_edit_option, tv_most_tipped, tv_tip_option,
     * view_overlapped and view_round in that order. The first missing view breaks out of the block
     * with id still set to it. For example, a layout lacking ll_edit_option produces a message
     * naming R.id.ll_edit_option, and the four later ids are never looked up.
     */
    public static TipEditOptionsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.et_amount_tip;
            CustomEditText etAmountTip = ViewBindings.findChildViewById(rootView, id);
            if (etAmountTip == null) {
                break missingId;
            }

            id = R.id.iv_tick_amount;
            AppCompatImageView ivTickAmount = ViewBindings.findChildViewById(rootView, id);
            if (ivTickAmount == null) {
                break missingId;
            }

            id = R.id.ll_edit_option;
            LinearLayout llEditOption = ViewBindings.findChildViewById(rootView, id);
            if (llEditOption == null) {
                break missingId;
            }

            id = R.id.tv_most_tipped;
            CustomTextView tvMostTipped = ViewBindings.findChildViewById(rootView, id);
            if (tvMostTipped == null) {
                break missingId;
            }

            id = R.id.tv_tip_option;
            CustomTextView tvTipOption = ViewBindings.findChildViewById(rootView, id);
            if (tvTipOption == null) {
                break missingId;
            }

            id = R.id.view_overlapped;
            // With a View target the generic result needs no narrower cast, so this lookup can
            // fail only by returning null.
            View viewOverlapped = ViewBindings.findChildViewById(rootView, id);
            if (viewOverlapped == null) {
                break missingId;
            }

            id = R.id.view_round;
            View viewRound = ViewBindings.findChildViewById(rootView, id);
            if (viewRound == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a ConstraintLayout
            // throws ClassCastException after all seven children are found.
            return new TipEditOptionsBinding((ConstraintLayout) rootView, etAmountTip, ivTickAmount,
                    llEditOption, tvMostTipped, tvTipOption, viewOverlapped, viewRound);
        }
        // getResourceName turns the failed id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
