/*
 * Inflates or wraps a bottom card layout and resolves eleven required child views, plus the root
 * reused as container, into public final fields. The children are of several types, including a
 * custom strikethrough text view. inflate creates the tree and delegates to bind. bind checks each
 * id in turn and aborts with a NullPointerException naming the first one that yields null, so it
 * never returns a partly filled binding.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.AngleStrikethroughTextView;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * View binding for `edv_bottom_card_layout.xml`.
 */
public final class EdvBottomCardBinding implements ViewBinding {
    /**
     * Same object as container; getRoot returns it.
     */
    private final ConstraintLayout root;

    public final RelativeLayout clFirstPizzaDetails;
    public final ImageView deleteBtnFirst;
    public final ConstraintLayout container; // root
    public final CustomTextView firstPizza;
    public final CardView imageFirstCard;
    public final ImageView ivFirstPizza;
    public final LinearLayout pizzaCardShimmer;
    public final CustomTextView priceFirst;
    public final CustomTextView tvFirstPizzaText;
    public final AngleStrikethroughTextView tvOldPriceFirst;
    public final CustomTextView tvTitleFirst;

    /**
     * Typed as plain View, so any widget with this id satisfies the lookup; it is still required,
     * and if it is absent bind aborts.
     */
    public final View edvBottomCards;

    /**
     * Parameters follow field declaration order, with edvBottomCards last. bind must pass
     * arguments in exactly this order, because several adjacent parameters share a type and a swap
     * would still compile.
     */
    private EdvBottomCardBinding(ConstraintLayout root,
                                 RelativeLayout clFirstPizzaDetails,
                                 ImageView deleteBtnFirst,
                                 ConstraintLayout container,
                                 CustomTextView firstPizza,
                                 CardView imageFirstCard,
                                 ImageView ivFirstPizza,
                                 LinearLayout pizzaCardShimmer,
                                 CustomTextView priceFirst,
                                 CustomTextView tvFirstPizzaText,
                                 AngleStrikethroughTextView tvOldPriceFirst,
                                 CustomTextView tvTitleFirst,
      View edvBottomCards) {
        this.root = root;
        this.clFirstPizzaDetails = clFirstPizzaDetails;
        this.deleteBtnFirst = deleteBtnFirst;
        this.container = container;
        this.firstPizza = firstPizza;
        this.imageFirstCard = imageFirstCard;
        this.ivFirstPizza = ivFirstPizza;
        this.pizzaCardShimmer = pizzaCardShimmer;
        this.priceFirst = priceFirst;
        this.tvFirstPizzaText = tvFirstPizzaText;
        this.tvOldPriceFirst = tvOldPriceFirst;
        this.tvTitleFirst = tvTitleFirst;
        this.edvBottomCards = edvBottomCards;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static EdvBottomCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // parent is passed only for layout params. addView attaches the view when requested, and
        // bind runs on the attached or detached root alike.
        View root = inflater.inflate(R.layout.edv_bottom_card_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EdvBottomCardBinding bind(View rootView) {
        // Lookups run in a fixed order and id is reassigned before each one, so when several views
        // are absent only the first in this order is reported; e.g. with both delete_btn_first and
        // price_first absent, the message names delete_btn_first.
        int id = R.id.cl_first_pizza_details;
        missingId: {
            RelativeLayout clFirstPizzaDetails = ViewBindings.findChildViewById(rootView, id);
            if (clFirstPizzaDetails == null) {
                break missingId;
            }

            id = R.id.delete_btn_first;
            ImageView deleteBtnFirst = ViewBindings.findChildViewById(rootView, id);
            if (deleteBtnFirst == null) {
                break missingId;
            }

            // The container is not looked up; the root view itself is used. The cast throws
            // ClassCastException if the layout root is not a ConstraintLayout, but only after the
            // first two lookups have succeeded.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.first_pizza;
            CustomTextView firstPizza = ViewBindings.findChildViewById(rootView, id);
            if (firstPizza == null) {
                break missingId;
            }

            id = R.id.image_first_card;
            CardView imageFirstCard = ViewBindings.findChildViewById(rootView, id);
            if (imageFirstCard == null) {
                break missingId;
            }

            id = R.id.iv_first_pizza;
            ImageView ivFirstPizza = ViewBindings.findChildViewById(rootView, id);
            if (ivFirstPizza == null) {
                break missingId;
            }

            id = R.id.pizza_card_shimmer;
            LinearLayout pizzaCardShimmer = ViewBindings.findChildViewById(rootView, id);
            if (pizzaCardShimmer == null) {
                break missingId;
            }

            id = R.id.price_first;
            CustomTextView priceFirst = ViewBindings.findChildViewById(rootView, id);
            if (priceFirst == null) {
                break missingId;
            }

            id = R.id.tv_first_pizza_text;
            CustomTextView tvFirstPizzaText = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstPizzaText == null) {
                break missingId;
            }

            id = R.id.tv_old_price_first;
            AngleStrikethroughTextView tvOldPriceFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvOldPriceFirst == null) {
                break missingId;
            }

            id = R.id.tv_title_first;
            CustomTextView tvTitleFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleFirst == null) {
                break missingId;
            }

            // Checked last, after every field declared above it, so it only affects the error
            // message when every earlier view was found.
            id = R.id.edv_bottom_cards;
            View edvBottomCards = ViewBindings.findChildViewById(rootView, id);
            if (edvBottomCards == null) {
              break missingId;
            }

            // container is passed twice, once as root and once as the public container field.
            return new EdvBottomCardBinding(container, clFirstPizzaDetails, deleteBtnFirst, container,
                    firstPizza, imageFirstCard, ivFirstPizza, pizzaCardShimmer, priceFirst,
                    tvFirstPizzaText, tvOldPriceFirst, tvTitleFirst, edvBottomCards);
        }
        // Reached only through a break; id then still holds the value of the lookup that failed.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
