/*
 * Holds typed references to the views of the item_home_reorder layout, whose root is a
 * LinearLayout. It offers only the three-argument inflate plus bind; inflate ends in bind. bind
 * finds five children in order, wraps the included layout under R.id.moduleHeader in its own
 * binding, and throws when any child is missing.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class ItemHomeReorderBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * A binding for the included layout, built by ModuleCtaTitleBinding.bind; its children are
     * reached through this object.
     */
    public final ModuleCtaTitleBinding moduleHeader;

    public final RelativeLayout rlTitle;

    public final RecyclerView rvReorder;

    public final CustomTextView tvItemCounter;

    public final CustomTextView tvReorderTitle;

    private ItemHomeReorderBinding(LinearLayout rootView, ModuleCtaTitleBinding moduleHeader,
            RelativeLayout rlTitle, RecyclerView rvReorder, CustomTextView tvItemCounter,
            CustomTextView tvReorderTitle) {
        this.rootView = rootView;
        this.moduleHeader = moduleHeader;
        this.rlTitle = rlTitle;
        this.rvReorder = rvReorder;
        this.tvItemCounter = tvItemCounter;
        this.tvReorderTitle = tvReorderTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument variant, so detached inflation means passing a null parent with
     * attachToParent false; with attachToParent true, parent must be non-null or addView throws.
     */
    public static ItemHomeReorderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so that addView below is the only attach step.
        View root = inflater.inflate(R.layout.item_home_reorder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks moduleHeader, rlTitle, rvReorder, tvItemCounter and tvReorderTitle in that order; the
     * first missing one breaks out of the block and its id is named in the exception.
     */
    public static ItemHomeReorderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.moduleHeader;
            View moduleHeader = ViewBindings.findChildViewById(rootView, id);
            if (moduleHeader == null) {
                break missingId;
            }
            // The nested bind checks the included layout's own views and can throw before rlTitle
            // and the later ids are looked up.
            ModuleCtaTitleBinding binding_moduleHeader = ModuleCtaTitleBinding.bind(moduleHeader);

            id = R.id.rlTitle;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.rvReorder;
            RecyclerView rvReorder = ViewBindings.findChildViewById(rootView, id);
            if (rvReorder == null) {
                break missingId;
            }

            id = R.id.tvItemCounter;
            CustomTextView tvItemCounter = ViewBindings.findChildViewById(rootView, id);
            if (tvItemCounter == null) {
                break missingId;
            }

            id = R.id.tvReorderTitle;
            CustomTextView tvReorderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReorderTitle == null) {
                break missingId;
            }

            // Casting the root happens last, so a root that is not a LinearLayout throws
            // ClassCastException only after every child is found.
            return new ItemHomeReorderBinding((LinearLayout) rootView, binding_moduleHeader, rlTitle,
                    rvReorder, tvItemCounter, tvReorderTitle);
        }
        // Reached only through a break, with id still set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
