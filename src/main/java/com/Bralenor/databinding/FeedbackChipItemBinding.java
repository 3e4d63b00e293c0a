/*
 * Wraps one inflated list-item layout whose root is a ConstraintLayout and exposes its chip group
 * and label as typed fields. inflate builds the view tree and hands it to bind. bind looks up each
 * required child by ID and stops at the first one that is absent, throwing an exception that
 * carries that view's resource name.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.chip.ChipGroup;

public final class FeedbackChipItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final CustomTextView chipName;

    @NonNull
    public final ConstraintLayout rootLayout;

    private FeedbackChipItemBinding(@NonNull ConstraintLayout rootView, @NonNull ChipGroup chipGroup,
                                    @NonNull CustomTextView chipName, @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
        this.chipName = chipName;
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackChipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating with attachToParent false still uses parent for layout params, and attaching
        // is done by hand below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.select_one_feedback_ucr_main_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackChipItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that after a break it names the view that was not found;
        // e.g. if chipGroup resolves but chipName does not, the message reports chipName's
        // resource name.
        int id;
        missingId:
        {
            id = R.id.chipGroup;
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, R.id.chipGroup);
            if (chipGroup == null) {
                break missingId;
            }

            id = R.id.chipName;
            CustomTextView chipName = ViewBindings.findChildViewById(rootView, R.id.chipName);
            if (chipName == null) {
                break missingId;
            }

            // rootView and rootLayout are the same object, and a root that is not a
            // ConstraintLayout fails this cast with a ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new FeedbackChipItemBinding((ConstraintLayout) rootView, chipGroup, chipName, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
