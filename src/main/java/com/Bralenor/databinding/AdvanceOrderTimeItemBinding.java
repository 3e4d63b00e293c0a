/*
 * Wraps one time row, a ConstraintLayout root holding two CustomTextViews, so callers reach both
 * children through fields instead of repeated id lookups. inflate builds the view tree from its
 * layout and hands the root to bind. bind resolves the two children in a fixed order and either
 * returns a binding or throws with the resource name of the first id it could not find.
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

public final class AdvanceOrderTimeItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CustomTextView time;

    public final CustomTextView timeSelected;

    private AdvanceOrderTimeItemBinding(
            ConstraintLayout rootView,
            CustomTextView time,
            CustomTextView timeSelected) {
        this.rootView = rootView;
        this.time = time;
        this.timeSelected = timeSelected;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attach set to false so the inflater returns this row's own root rather than
     * the parent. The parent is still passed, so the root gets layout params from it. When
     * attachToParent is true, the row is added by hand in the next step, and that step needs a
     * non-null parent.
     */
    public static AdvanceOrderTimeItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_item_advance_order_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdvanceOrderTimeItemBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.tv_time;
            CustomTextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tv_time_selected;
            CustomTextView timeSelected = ViewBindings.findChildViewById(rootView, id);
            if (timeSelected == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; any other root type throws
            // ClassCastException here, after both children were found.
            return new AdvanceOrderTimeItemBinding((ConstraintLayout) rootView, time, timeSelected);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
