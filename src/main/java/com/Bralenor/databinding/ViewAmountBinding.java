/*
 * Gives typed access to an already-inflated shimmer placeholder whose root is a ShimmerFrameLayout
 * holding three plain Views found by id. Only bind exists, so the tree must be inflated elsewhere
 * and passed in.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewAmountBinding implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final View viewAmount;

    @NonNull
    public final View viewAmountSubtitle;

    @NonNull
    public final View viewSubmit;

    private ViewAmountBinding(@NonNull ShimmerFrameLayout rootView, @NonNull View viewAmount,
            @NonNull View viewAmountSubtitle, @NonNull View viewSubmit) {
        this.rootView = rootView;
        this.viewAmount = viewAmount;
        this.viewAmountSubtitle = viewAmountSubtitle;
        this.viewSubmit = viewSubmit;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAmountBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first one missing aborts with its id.
        int id;
        // All three lookups run before the root is cast. A missing child is therefore reported by
        // its id even when the root type is also wrong.
        missingId: {
            id = R.id.viewAmount;
            View viewAmount = ViewBindings.findChildViewById(rootView, id);
            if (viewAmount == null) {
                break missingId;
            }

            id = R.id.viewAmountSubtitle;
            View viewAmountSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (viewAmountSubtitle == null) {
                break missingId;
            }

            id = R.id.viewSubmit;
            View viewSubmit = ViewBindings.findChildViewById(rootView, id);
            if (viewSubmit == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a ShimmerFrameLayout, after
            // every child has been found.
            return new ViewAmountBinding((ShimmerFrameLayout) rootView, viewAmount,
                    viewAmountSubtitle, viewSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
