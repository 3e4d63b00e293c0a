/*
 * Gives typed access to the views of the product category dialog: a RecyclerView list inside a
 * LinearLayout and a NestedScrollView, plus a close control with a title. inflate builds the tree
 * from product_category_dialog_fragment and passes it to bind. bind finds five children and builds
 * the holder. The root ConstraintLayout is reachable both through getRoot and as root.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class ProductCategoryDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView categoryList;

    @NonNull
    public final LinearLayoutCompat closeBtn;

    @NonNull
    public final CustomTextView closeTitle;

    @NonNull
    public final LinearLayout listContainer;

    /**
     * This is the same object as rootView. It is set by casting in bind, not found by id.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NestedScrollView scroll;

    private ProductCategoryDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView categoryList, @NonNull LinearLayoutCompat closeBtn,
            @NonNull CustomTextView closeTitle, @NonNull LinearLayout listContainer,
            @NonNull ConstraintLayout root, @NonNull NestedScrollView scroll) {
        this.rootView = rootView;
        this.categoryList = categoryList;
        this.closeBtn = closeBtn;
        this.closeTitle = closeTitle;
        this.listContainer = listContainer;
        this.root = root;
        this.scroll = scroll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductCategoryDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching. A true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.product_category_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductCategoryDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first one missing aborts with its id.
        int id;
        // A failed lookup breaks here to the throw with id still holding the missing view's id.
        // Later children are not looked up.
        missingId: {
            id = R.id.category_list;
            RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
            if (categoryList == null) {
                break missingId;
            }

            id = R.id.close_btn;
            LinearLayoutCompat closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.close_title;
            CustomTextView closeTitle = ViewBindings.findChildViewById(rootView, id);
            if (closeTitle == null) {
                break missingId;
            }

            id = R.id.list_container;
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            // The root is cast because findChildViewById searches only descendants. A root that is
            // not a ConstraintLayout throws ClassCastException here, before scroll is checked.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.scroll;
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. rootView and root are passed as
            // the same object.
            return new ProductCategoryDialogBinding((ConstraintLayout) rootView, categoryList,
                    closeBtn, closeTitle, listContainer, root, scroll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
