/*
 * Inflates and binds a sort panel layout whose root is a LinearLayout, exposing an
 * AppCompatImageView, a RecyclerView, a CustomTextView and the root itself. inflate creates the
 * tree from the edv_sort_layout layout and passes its root to bind. bind looks up the three
 * children by id, casting the root midway, and either returns a fully populated binding or throws
 * a NullPointerException naming the first missing id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class EdvSortLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView icClose;

    @NonNull
    public final RecyclerView rvSorting;

    /**
     * Holds the same object as rootView, obtained by casting the root rather than by an id lookup.
     */
    @NonNull
    public final LinearLayout sortLayout;

    @NonNull
    public final CustomTextView tvResetSort;

    private EdvSortLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icClose,
                                 @NonNull RecyclerView rvSorting, @NonNull LinearLayout sortLayout,
                                 @NonNull CustomTextView tvResetSort) {
        this.rootView = rootView;
        this.icClose = icClose;
        this.rvSorting = rvSorting;
        this.sortLayout = sortLayout;
        this.tvResetSort = tvResetSort;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EdvSortLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root, not the parent. The parent,
        // if given, only supplies layout params for that root.
        View root = inflater.inflate(R.layout.edv_sort_layout, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // unconditionally in that branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EdvSortLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.icClose;
            AppCompatImageView icClose = ViewBindings.findChildViewById(rootView, id);
            if (icClose == null) {
                break missingId;
            }

            // The id uses rv_sorting while the field is rvSorting; search the layout by the id.
            id = R.id.rv_sorting;
            RecyclerView rvSorting = ViewBindings.findChildViewById(rootView, id);
            if (rvSorting == null) {
                break missingId;
            }

            // The cast comes after two lookups. A non-LinearLayout root throws ClassCastException
            // here only if icClose and rv_sorting were both found.
            LinearLayout sortLayout = (LinearLayout) rootView;

            id = R.id.tvResetSort;
            CustomTextView tvResetSort = ViewBindings.findChildViewById(rootView, id);
            if (tvResetSort == null) {
                break missingId;
            }

            return new EdvSortLayoutBinding((LinearLayout) rootView, icClose, rvSorting, sortLayout, tvResetSort);
        }
        // id names the lookup that failed. For example, a layout lacking only tvResetSort is
        // reported under that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
