/*
 * Binds a collection list item, a ConstraintLayout root holding an image and a name text, and
 * exposes the root both through getRoot and as itemLayout. inflate creates the item detached,
 * attaches it on request and calls bind, which either builds the binding or throws with the id of
 * the first absent child.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class RecyclerItemCollectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final AppCompatImageView ivCollectionItem;

    @NonNull
    public final TextView tvCollectionName;

    private RecyclerItemCollectionBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatImageView appCompatImageView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.itemLayout = constraintLayout2;
        this.ivCollectionItem = appCompatImageView;
        this.tvCollectionName = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RecyclerItemCollectionBinding bind(@NonNull View view) {
        // The cast comes before any lookup, so a root of another type throws ClassCastException
        // before either child is looked up.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.id.iv_collection_item;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_collection_item);
        if (appCompatImageView != null) {
            i = R.id.tv_collection_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_collection_name);
            if (textView != null) {
                return new RecyclerItemCollectionBinding(constraintLayout, constraintLayout, appCompatImageView, textView);
            }
        }
        // Example: if iv_collection_item is found but tv_collection_name is not, i was updated to
        // R.id.tv_collection_name and the message names it; if the image is absent, i still holds
        // R.id.iv_collection_item.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static RecyclerItemCollectionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true, viewGroup must be non-null, since addView is called on it
        // directly.
        View inflate = layoutInflater.inflate(R.layout.recycler_item_collection, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

}
