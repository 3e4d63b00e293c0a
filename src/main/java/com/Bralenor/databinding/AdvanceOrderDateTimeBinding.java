/*
 * Inflates or wraps the date-row layout and resolves its four required child views into final
 * public fields, so callers reach them without repeated lookups. inflate builds the view tree and
 * hands it to bind. bind looks up each child by id in a fixed order. It either returns a filled
 * instance or throws, naming the first id it could not find.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * View binding for `recycler_item_advance_order_date_time.xml`.
 */
public final class AdvanceOrderDateTimeBinding implements ViewBinding {
    /**
     * The view bind received, cast to ConstraintLayout; getRoot returns this same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Group groupSelectedDate;
    @NonNull
    public final CustomTextView tvDate;
    @NonNull
    public final CustomTextView tvDateSelected;
    @NonNull
    public final View viewSelected;

    /**
     * Private, so bind is the only way to get an instance, and every field has been found non-null
     * before construction.
     */
    private AdvanceOrderDateTimeBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull Group groupSelectedDate,
                                        @NonNull CustomTextView tvDate,
                                        @NonNull CustomTextView tvDateSelected,
                                        @NonNull View viewSelected) {
        this.rootView = rootView;
        this.groupSelectedDate = groupSelectedDate;
        this.tvDate = tvDate;
        this.tvDateSelected = tvDateSelected;
        this.viewSelected = viewSelected;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdvanceOrderDateTimeBinding inflate(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent,
                                                      boolean attachToParent) {
        // Passing parent with attach false lets it supply layout params without the inflater
        // adding the view; addView below attaches only on request, and when it is false the caller
        // must attach root itself.
        View root = inflater.inflate(R.layout.recycler_item_advance_order_date_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdvanceOrderDateTimeBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the failing
        // lookup's id; e.g. if tv_date is absent, id equals R.id.tv_date and the message names
        // that resource.
        int id;
        missingId: {
            id = R.id.group_selected_date;
            Group groupSelectedDate = ViewBindings.findChildViewById(rootView, id);
            if (groupSelectedDate == null) {
                break missingId;
            }

            id = R.id.tv_date;
            CustomTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_date_selected;
            CustomTextView tvDateSelected = ViewBindings.findChildViewById(rootView, id);
            if (tvDateSelected == null) {
                break missingId;
            }

            id = R.id.view_selected;
            View viewSelected = ViewBindings.findChildViewById(rootView, id);
            if (viewSelected == null) {
                break missingId;
            }

            // The cast runs only after all four lookups succeed, so a root of another type throws
            // ClassCastException here instead of the NullPointerException below.
            return new AdvanceOrderDateTimeBinding((ConstraintLayout) rootView, groupSelectedDate, tvDate,
                    tvDateSelected, viewSelected);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
