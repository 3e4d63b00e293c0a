/*
 * Binds an already inflated section header whose root is a ConstraintLayout, exposing a
 * MaterialTextView and two separator views. bind is the only entry point. It looks up the three
 * children in order and returns a binding only when all are found, otherwise throwing a
 * NullPointerException naming the first missing id.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.material.textview.MaterialTextView;

public final class SectionTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView viewSectionTitle;

    /**
     * Bound as plain View, so only View methods such as visibility apply without a cast; the same
     * holds for viewSeparatorStart.
     */
    @NonNull
    public final View viewSeparatorEnd;

    @NonNull
    public final View viewSeparatorStart;

    private SectionTitleBinding(@NonNull ConstraintLayout rootView,
                                @NonNull MaterialTextView viewSectionTitle,
                                @NonNull View viewSeparatorEnd, @NonNull View viewSeparatorStart) {
        this.rootView = rootView;
        this.viewSectionTitle = viewSectionTitle;
        this.viewSeparatorEnd = viewSeparatorEnd;
        this.viewSeparatorStart = viewSeparatorStart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookup order is title, end separator, start separator. A layout missing both
            // separators reports viewSeparatorEnd.
            id = R.id.viewSectionTitle;
            MaterialTextView viewSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewSectionTitle == null) {
                break missingId;
            }

            id = R.id.viewSeparatorEnd;
            View viewSeparatorEnd = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparatorEnd == null) {
                break missingId;
            }

            id = R.id.viewSeparatorStart;
            View viewSeparatorStart = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparatorStart == null) {
                break missingId;
            }

            // The root cast runs only after all three lookups succeed; a root of another type
            // throws ClassCastException here.
            return new SectionTitleBinding((ConstraintLayout) rootView, viewSectionTitle, viewSeparatorEnd,
                    viewSeparatorStart);
        }
        // id holds the failing lookup's id, which getResourceName turns into a readable name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
