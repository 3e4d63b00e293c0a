/*
 * Inflates and binds a list-item layout whose root is a ConstraintLayout, exposing ten child views
 * as public final fields. inflate creates the tree from item_type_nps and hands its root to bind.
 * bind runs ten lookups in a fixed order and throws on the first id it cannot find, then casts the
 * root when building the binding. Several fields come in pairs with similar names that are read
 * from different or identical ids, so check the id for each field before relying on it.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.material.chip.ChipGroup;
import android.widget.LinearLayout;

public final class ItemTypeNpsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Read from the id cg_nps, which is distinct from the cgNps id behind the cgNps field.
     */
    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final TextView categoryTitle;

    @NonNull
    public final TextView titleLine1;

    @NonNull
    public final TextView titleLine2;

    @NonNull
    public final View viewNps;

    @NonNull
    public final View viewOrdering;

    /**
     * Read from the id cgNps and typed as LinearLayout, unlike chipGroup, which comes from cg_nps
     * and is a ChipGroup.
     */
    @NonNull
    public final LinearLayout cgNps;

    /**
     * Looked up with the same id as categoryTitle, tv_category_title, so both fields resolve to
     * the same view object.
     */
    @NonNull
    public final TextView tvCategoryTitle;

    /**
     * Read from tv_title_line1, while titleLine1 comes from tv_title_line_1; the two fields refer
     * to different ids.
     */
    @NonNull
    public final TextView tvTitleLine1;

    @NonNull
    public final TextView tvTitleLine2;

    private ItemTypeNpsBinding(@NonNull ConstraintLayout rootView, @NonNull ChipGroup chipGroup,
                               @NonNull TextView categoryTitle, @NonNull TextView titleLine1,
                               @NonNull TextView titleLine2, @NonNull View viewNps,
                               @NonNull View viewOrdering,
      @NonNull LinearLayout cgNps,
      @NonNull TextView tvCategoryTitle,
      @NonNull TextView tvTitleLine1,
      @NonNull TextView tvTitleLine2) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
        this.categoryTitle = categoryTitle;
        this.titleLine1 = titleLine1;
        this.titleLine2 = titleLine2;
        this.viewNps = viewNps;
        this.viewOrdering = viewOrdering;
        this.cgNps = cgNps;
        this.tvCategoryTitle = tvCategoryTitle;
        this.tvTitleLine1 = tvTitleLine1;
        this.tvTitleLine2 = tvTitleLine2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTypeNpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot stays false so bind receives the item's own root. When attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_type_nps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTypeNpsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.cg_nps;
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }

            id = R.id.tv_category_title;
            TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (categoryTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_line_1;
            TextView titleLine1 = ViewBindings.findChildViewById(rootView, id);
            if (titleLine1 == null) {
                break missingId;
            }

            id = R.id.tv_title_line_2;
            TextView titleLine2 = ViewBindings.findChildViewById(rootView, id);
            if (titleLine2 == null) {
                break missingId;
            }

            // viewNps and viewOrdering are bound as plain View, so only View methods are available
            // through them without a cast.
            id = R.id.view_nps;
            View viewNps = ViewBindings.findChildViewById(rootView, id);
            if (viewNps == null) {
                break missingId;
            }

            id = R.id.view_ordering;
            View viewOrdering = ViewBindings.findChildViewById(rootView, id);
            if (viewOrdering == null) {
                break missingId;
            }

            // Both ids, cg_nps and cgNps, must exist in the layout; either one missing stops the
            // bind.
            id = R.id.cgNps;
            LinearLayout cgNps = ViewBindings.findChildViewById(rootView, id);
            if (cgNps == null) {
              break missingId;
            }

            // Repeats the tv_category_title lookup done for categoryTitle. This check can only
            // fail if the earlier one did, and that case already broke out above.
            id = R.id.tv_category_title;
            TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryTitle == null) {
              break missingId;
            }

            id = R.id.tv_title_line1;
            TextView tvTitleLine1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleLine1 == null) {
              break missingId;
            }

            id = R.id.tv_title_line2;
            TextView tvTitleLine2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleLine2 == null) {
              break missingId;
            }

            // The root is cast only here, so a root that is not a ConstraintLayout throws
            // ClassCastException after all ten lookups succeeded.
            return new ItemTypeNpsBinding((ConstraintLayout) rootView, chipGroup, categoryTitle,
                    titleLine1, titleLine2, viewNps, viewOrdering, cgNps, tvCategoryTitle, tvTitleLine1, tvTitleLine2);
        }
        // id holds the failing lookup. For example, a layout with tv_title_line_1 but without
        // tv_title_line1 is reported under tv_title_line1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
