/*
 * Binds a small rating layout: a text label and a RatingBar, with the root itself as the
 * container. Only bind exists, so the caller supplies an already created tree. bind throws an
 * exception naming the first of the two ids it cannot find.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class RatingBarLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CustomTextView label;
    public final RatingBar ratingBar;
    /**
     * The same object as rootView, taken from the root rather than found by id.
     */
    public final ConstraintLayout container;

    private RatingBarLayoutBinding(
            ConstraintLayout rootView,
            CustomTextView label,
            RatingBar ratingBar,
            ConstraintLayout container
    ) {
        this.rootView = rootView;
        this.label = label;
        this.ratingBar = ratingBar;
        this.container = container;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RatingBarLayoutBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.customTextView;
            CustomTextView label = ViewBindings.findChildViewById(rootView, R.id.customTextView);
            if (label == null) break missingId;

            // The resource id is spelled ratinBar, while the field is ratingBar.
            id = R.id.ratinBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, R.id.ratinBar);
            if (ratingBar == null) break missingId;

            // The cast comes after both lookups, so a wrong root type is detected only once the
            // label and rating bar are found. It then throws ClassCastException rather than the
            // missing-view exception.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new RatingBarLayoutBinding(
                    container,
                    label,
                    ratingBar,
                    container
            );
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
