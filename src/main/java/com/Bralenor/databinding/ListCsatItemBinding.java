/*
 * Binds the item_list_csat layout, whose root is a ConstraintLayout containing a card, a
 * RecyclerView and three CustomTextViews that bind requires, plus two more views that it fetches
 * without requiring them. inflate creates the view tree and bind fills the final fields. A missing
 * required child throws NullPointerException naming it, while a missing optional one leaves its
 * field null.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;
import android.widget.TextView;

public final class ListCsatItemBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final MaterialCardView listingCard;

    /**
     * Not a separate child: bind passes the root view for both root and rootLayout, so the two
     * fields always refer to the same object.
     */
    public final ConstraintLayout rootLayout;

    public final RecyclerView itemsRecycler;

    public final CustomTextView listHeaderText;

    public final CustomTextView totalItemsText;

    public final CustomTextView viewAllItemsText;

    /**
     * May be null: bind fetches cl_list with plain findViewById and no null check, and the field
     * is typed View, so no cast happens.
     */
    public final View clList;

    /**
     * May also be null, since it is fetched under tvViewAllItems by findViewById; unlike the
     * required viewAllItemsText, its absence does not stop bind.
     */
    public final TextView tvViewAllItems;

    private ListCsatItemBinding(ConstraintLayout constraintLayout,
            MaterialCardView materialCardView, ConstraintLayout constraintLayout2,
            RecyclerView recyclerView, CustomTextView customTextView, CustomTextView customTextView2,
            CustomTextView customTextView3,
      View clList,
      TextView tvViewAllItems) {
        this.root = constraintLayout;
        this.listingCard = materialCardView;
        this.rootLayout = constraintLayout2;
        this.itemsRecycler = recyclerView;
        this.listHeaderText = customTextView;
        this.totalItemsText = customTextView2;
        this.viewAllItemsText = customTextView3;
        this.clList = clList;
        this.tvViewAllItems = tvViewAllItems;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The root is cast to ConstraintLayout only after card_listing is found, so if the card is
     * absent the missing card is reported first, even for a root of the wrong type. viewId follows
     * each required lookup; the two optional lookups after the last check never change it.
     */
    public static ListCsatItemBinding bind(View view) {
        int viewId = R.id.card_listing;
        MaterialCardView listingCard = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_listing);
        if (listingCard != null) {
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            viewId = R.id.recycl_list_items;
            RecyclerView itemsRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycl_list_items);
            if (itemsRecycler != null) {
                viewId = R.id.tv_list_header;
                CustomTextView listHeaderText = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_list_header);
                if (listHeaderText != null) {
                    viewId = R.id.tv_total_item;
                    CustomTextView totalItemsText = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_total_item);
                    if (totalItemsText != null) {
                        viewId = R.id.tv_view_all_items;
                        CustomTextView viewAllItemsText = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_view_all_items);
                        if (viewAllItemsText != null) {
                            View clList = view.findViewById(R.id.cl_list);

                            TextView tvViewAllItems = view.findViewById(R.id.tvViewAllItems);

                            return new ListCsatItemBinding(rootLayout, listingCard,
                                    rootLayout, itemsRecycler, listHeaderText, totalItemsText, viewAllItemsText, clList, tvViewAllItems);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates against parent without attaching, then attaches through addView when attachToParent
     * is true, which needs a non-null parent, and finally binds the new root.
     */
    public static ListCsatItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_list_csat, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
