/*
 * Gives typed access to the views of the cancel-order progress row. Either inflate overload builds
 * the view tree and passes it to bind. bind finds each child by id and hands the views to the
 * private constructor, which stores them in final fields. bind can also wrap a tree that was
 * inflated elsewhere. The constraintLayout8 field is the root view itself, so it is the same
 * object that getRoot returns.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class CancelOrderProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View anchor;

    @NonNull
    public final ImageView circleImage;

    /**
     * This holds the root, not a child, because bind sets it by casting rootView instead of
     * looking it up.
     */
    @NonNull
    public final ConstraintLayout constraintLayout8;

    @NonNull
    public final CustomTextView leftTxt;

    @NonNull
    public final View progressLineDivider;

    @NonNull
    public final CustomTextView rightTxt;

    @NonNull
    public final View statusDividerColor;

    private CancelOrderProgressBinding(@NonNull ConstraintLayout rootView, @NonNull View anchor,
            @NonNull ImageView circleImage, @NonNull ConstraintLayout constraintLayout8,
            @NonNull CustomTextView leftTxt, @NonNull View progressLineDivider,
            @NonNull CustomTextView rightTxt, @NonNull View statusDividerColor) {
        this.rootView = rootView;
        this.anchor = anchor;
        this.circleImage = circleImage;
        this.constraintLayout8 = constraintLayout8;
        this.leftTxt = leftTxt;
        this.progressLineDivider = progressLineDivider;
        this.rightTxt = rightTxt;
        this.statusDividerColor = statusDividerColor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CancelOrderProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so the new root is not attached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CancelOrderProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets LayoutInflater build layout params from the
        // parent but leaves attaching to addView below. A true attachToParent therefore needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_progress_bar_cancel_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CancelOrderProgressBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first one missing aborts with its id.
        int id;
        // A failed lookup breaks out of this labeled block to the throw below. At that point id
        // still holds the id that was not found, so the error names the first missing view in
        // lookup order.
        missingId: {
            id = R.id.anchor;
            View anchor = ViewBindings.findChildViewById(rootView, id);
            if (anchor == null) {
                break missingId;
            }

            id = R.id.circleImage;
            ImageView circleImage = ViewBindings.findChildViewById(rootView, id);
            if (circleImage == null) {
                break missingId;
            }

            // findChildViewById searches only the root's descendants, never the root, so the root
            // field comes from a cast. A root that is not a ConstraintLayout throws
            // ClassCastException here, not the missing-view error.
            ConstraintLayout constraintLayout8 = (ConstraintLayout) rootView;

            id = R.id.leftTxt;
            CustomTextView leftTxt = ViewBindings.findChildViewById(rootView, id);
            if (leftTxt == null) {
                break missingId;
            }

            id = R.id.progressLineDivider;
            View progressLineDivider = ViewBindings.findChildViewById(rootView, id);
            if (progressLineDivider == null) {
                break missingId;
            }

            id = R.id.rightTxt;
            CustomTextView rightTxt = ViewBindings.findChildViewById(rootView, id);
            if (rightTxt == null) {
                break missingId;
            }

            id = R.id.statusDividerColor;
            View statusDividerColor = ViewBindings.findChildViewById(rootView, id);
            if (statusDividerColor == null) {
                break missingId;
            }

            return new CancelOrderProgressBinding((ConstraintLayout) rootView, anchor, circleImage,
                    constraintLayout8, leftTxt, progressLineDivider, rightTxt, statusDividerColor);
        }
        // getResourceName turns the int id into its "package:id/name" form. For example, a missing
        // anchor is reported as "Missing required view with ID: <package>:id/anchor".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
