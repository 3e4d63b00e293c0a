/*
 * Binds one tax and charges row whose root is a ConstraintLayout, exposing an arrow image, a child
 * list container, label and value texts and a line view. inflate creates the row from its layout
 * and hands the root to bind. bind looks up each child in a fixed order, takes rootLayout from the
 * root by a cast, and throws naming the first id that returns null. It returns a binding only
 * after all five lookups succeed.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class TaxChargesRowBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivUpDown;

    public final LinearLayout llChildListContainer;

    /**
     * Holds the same object as rootView, taken by a cast in bind because the root's own id is
     * never searched.
     */
    public final ConstraintLayout rootLayout;

    public final CustomTextView tvLabel;

    public final CustomTextView tvValue;

    public final LinearLayoutCompat viewLine;

    private TaxChargesRowBinding(
            ConstraintLayout rootView,
            ImageView ivUpDown,
            LinearLayout llChildListContainer,
            ConstraintLayout rootLayout,
            CustomTextView tvLabel,
            CustomTextView tvValue,
            LinearLayoutCompat viewLine) {
        this.rootView = rootView;
        this.ivUpDown = ivUpDown;
        this.llChildListContainer = llChildListContainer;
        this.rootLayout = rootLayout;
        this.tvLabel = tvLabel;
        this.tvValue = tvValue;
        this.viewLine = viewLine;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TaxChargesRowBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is forced off so the inflater returns the row's root, and the row is added by
        // hand when attachToParent is true. That step needs parent to be non-null.
        View root = inflater.inflate(R.layout.tax_charges_row_ui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TaxChargesRowBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.iv_up_down;
            ImageView upDownIcon = ViewBindings.findChildViewById(rootView, id);
            if (upDownIcon == null) {
                break missingId;
            }

            id = R.id.ll_child_list_container;
            LinearLayout childListContainer = ViewBindings.findChildViewById(rootView, id);
            if (childListContainer == null) {
                break missingId;
            }

            // Cast between lookups. A root that is not a ConstraintLayout throws
            // ClassCastException once the first two children were found, not the missing-view
            // exception.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.tv_label;
            CustomTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.tv_value;
            CustomTextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // The view under view_line must be a LinearLayoutCompat or subclass. Another class
            // makes this assignment throw ClassCastException.
            id = R.id.view_line;
            LinearLayoutCompat viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new TaxChargesRowBinding((ConstraintLayout) rootView, upDownIcon, childListContainer, rootLayout,
                    label, value, viewLine);
        }
        // If only tv_value is absent, id holds R.id.tv_value at the break, so the message ends
        // with the resource name whose entry is tv_value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
