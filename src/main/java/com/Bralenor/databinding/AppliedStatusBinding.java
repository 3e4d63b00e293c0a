/*
 * Binds an inflated tree rooted at a ConstraintLayout, exposing a Guideline, two
 * AppCompatImageView children and a CustomTextView. bind casts the root first, then resolves the
 * four children in order. It builds the binding only if all four are present and otherwise reports
 * the first missing id in a NullPointerException. The root appears twice: as the private rootView
 * behind getRoot and as the public rootLayout field, both holding the same object.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class AppliedStatusBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, so callers can reach the root through this field as well
     * as through getRoot.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView ivDoneWhite;

    @NonNull
    public final AppCompatImageView separator;

    @NonNull
    public final CustomTextView tvApplied;

    private AppliedStatusBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ConstraintLayout rootLayout,
                                 @NonNull Guideline guideline,
                                 @NonNull AppCompatImageView ivDoneWhite,
                                 @NonNull AppCompatImageView separator,
                                 @NonNull CustomTextView tvApplied) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.ivDoneWhite = ivDoneWhite;
        this.separator = separator;
        this.tvApplied = tvApplied;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppliedStatusBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Cast before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException before any child id is checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // The field name differs from the id it is read from, so search the layout for gl, not
            // guideline.
            id = R.id.gl;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.ivDoneWhite;
            AppCompatImageView ivDoneWhite = ViewBindings.findChildViewById(rootView, id);
            if (ivDoneWhite == null) {
                break missingId;
            }

            // The id is spelled seperator while the field is separator; search the layout by the
            // id as written.
            id = R.id.seperator;
            AppCompatImageView separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.tvApplied;
            CustomTextView tvApplied = ViewBindings.findChildViewById(rootView, id);
            if (tvApplied == null) {
                break missingId;
            }

            return new AppliedStatusBinding((ConstraintLayout) rootView, rootLayout, guideline, ivDoneWhite,
                    separator, tvApplied);
        }
        // id holds the last value assigned before the break. For example, if the guideline was
        // found but not the image, the message names ivDoneWhite.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
