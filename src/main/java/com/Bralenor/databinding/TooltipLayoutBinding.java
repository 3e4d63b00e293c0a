/*
 * Binds the tool_tip_layout layout, whose ConstraintLayout root must contain a cv_tooltip
 * ConstraintLayout and a tv_input_tooltip text. inflate creates the layout, and bind checks both
 * children in that order, throwing with the name of the missing ID.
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

public final class TooltipLayoutBinding implements ViewBinding {
    public final ConstraintLayout tooltipContainer;
    public final CustomTextView inputTooltipText;
    private final ConstraintLayout rootView;

    private TooltipLayoutBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, CustomTextView customTextView) {
        this.rootView = constraintLayout;
        this.tooltipContainer = constraintLayout2;
        this.inputTooltipText = customTextView;
    }

    public static TooltipLayoutBinding bind(View view) {
        // i holds the ID being looked up, so if cv_tooltip is found but tv_input_tooltip is not,
        // the message names tv_input_tooltip.
        int i = R.id.cv_tooltip;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cv_tooltip);
        if (constraintLayout != null) {
            i = R.id.tv_input_tooltip;
            CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_input_tooltip);
            if (customTextView != null) {
                return new TooltipLayoutBinding((ConstraintLayout) view, constraintLayout, customTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static TooltipLayoutBinding inflate(LayoutInflater layoutInflater) {
        // Passes no parent and does not attach, so the null viewGroup is never used by addView.
        return inflate(layoutInflater, null, false);
    }

    public static TooltipLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated unattached so bind gets the new root; when z is true, viewGroup must be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.tool_tip_layout, viewGroup, false);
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
