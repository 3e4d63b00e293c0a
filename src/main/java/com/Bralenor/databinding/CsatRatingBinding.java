/*
 * Holds typed references to the views of a rating layout whose root is a ConstraintLayout
 * containing two EmojiRatingBar rows with their labels, containers and stripe views. The static
 * bind method takes a root that has already been inflated and looks up each child by resource id
 * in a fixed order. It then hands all results to the private constructor, so an instance exists
 * only when every lookup succeeded. A missing child stops binding with an exception that names the
 * first id not found. No inflate method is defined here, so callers inflate the layout themselves
 * and pass its root to bind.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.EmojiRatingBar;
import com.bralenor.srilanka.R;

public final class CsatRatingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout clCsatOrderParent;

    @NonNull
    public final ConstraintLayout clInnerHistory;

    @NonNull
    public final EmojiRatingBar emojiRatingBarFoodDelivery;

    @NonNull
    public final EmojiRatingBar emojiRatingBarOverall;

    @NonNull
    public final LinearLayout foodLayout;

    @NonNull
    public final LinearLayout overallLayout;

    @NonNull
    public final View seperatorRating;

    @NonNull
    public final CustomTextView tvFoodDeliveryText;

    @NonNull
    public final CustomTextView tvOverallText;

    @NonNull
    public final View viewCsatStripe;

    @NonNull
    public final View viewDetailCsatStripe;

    @NonNull
    public final LinearLayout viewLayout;

    /**
     * Private, so bind is the only way to build an instance. Several parameters share a type, so
     * the argument order in bind must match this list exactly; swapping two View or two
     * LinearLayout arguments still compiles but stores the wrong views.
     */
    private CsatRatingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout clInnerHistory,
            @NonNull EmojiRatingBar emojiRatingBarFoodDelivery,
            @NonNull EmojiRatingBar emojiRatingBarOverall,
            @NonNull LinearLayout foodLayout,
            @NonNull LinearLayout overallLayout,
            @NonNull View seperatorRating,
            @NonNull CustomTextView tvFoodDeliveryText,
            @NonNull CustomTextView tvOverallText,
            @NonNull View viewCsatStripe,
            @NonNull View viewDetailCsatStripe,
            @NonNull LinearLayout viewLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        // A second alias of the root, not the result of a separate lookup.
        this.clCsatOrderParent = rootLayout;
        this.clInnerHistory = clInnerHistory;
        this.emojiRatingBarFoodDelivery = emojiRatingBarFoodDelivery;
        this.emojiRatingBarOverall = emojiRatingBarOverall;
        this.foodLayout = foodLayout;
        this.overallLayout = overallLayout;
        this.seperatorRating = seperatorRating;
        this.tvFoodDeliveryText = tvFoodDeliveryText;
        this.tvOverallText = tvOverallText;
        this.viewCsatStripe = viewCsatStripe;
        this.viewDetailCsatStripe = viewDetailCsatStripe;
        this.viewLayout = viewLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view passed to bind, which is the same object as rootLayout.
        return rootView;
    }

    /**
     * Casts the given view to ConstraintLayout before any lookup, so a root of another type fails
     * at once with ClassCastException. Each lookup goes through ViewBindings.findChildViewById,
     * which searches beneath the root and yields null when no view has the id.
     */
    @NonNull
    public static CsatRatingBinding bind(@NonNull View rootView) {
        // The root layout is also exposed as a field of its own.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // Each lookup records its id so that a missing view can be named in the error.
        int id;
        // Every failed lookup breaks out of this labeled block, which skips the constructor call
        // and reaches the error path with id still holding the failed lookup. For example, if
        // emoji_rating_bar_overall is absent, the first two lookups succeed, id is then set to
        // that view's id, and the error names it.
        missingId: {
            id = R.id.cl_inner_history;
            // The declared local type fixes the cast: if the layout gives this id to a view of
            // another class, the assignment throws ClassCastException instead of producing null.
            ConstraintLayout clInnerHistory = ViewBindings.findChildViewById(rootView, id);
            if (clInnerHistory == null) {
                break missingId;
            }

            id = R.id.emoji_rating_bar_food_delivery;
            EmojiRatingBar emojiRatingBarFoodDelivery = ViewBindings.findChildViewById(rootView, id);
            if (emojiRatingBarFoodDelivery == null) {
                break missingId;
            }

            id = R.id.emoji_rating_bar_overall;
            EmojiRatingBar emojiRatingBarOverall = ViewBindings.findChildViewById(rootView, id);
            if (emojiRatingBarOverall == null) {
                break missingId;
            }

            id = R.id.foodLayout;
            LinearLayout foodLayout = ViewBindings.findChildViewById(rootView, id);
            if (foodLayout == null) {
                break missingId;
            }

            id = R.id.overallLayout;
            LinearLayout overallLayout = ViewBindings.findChildViewById(rootView, id);
            if (overallLayout == null) {
                break missingId;
            }

            id = R.id.seperatorRating;
            View seperatorRating = ViewBindings.findChildViewById(rootView, id);
            if (seperatorRating == null) {
                break missingId;
            }

            id = R.id.tv_food_delivery_text;
            CustomTextView tvFoodDeliveryText = ViewBindings.findChildViewById(rootView, id);
            if (tvFoodDeliveryText == null) {
                break missingId;
            }

            id = R.id.tv_overall_text;
            CustomTextView tvOverallText = ViewBindings.findChildViewById(rootView, id);
            if (tvOverallText == null) {
                break missingId;
            }

            id = R.id.view_csat_stripe;
            View viewCsatStripe = ViewBindings.findChildViewById(rootView, id);
            if (viewCsatStripe == null) {
                break missingId;
            }

            id = R.id.view_detail_csat_stripe;
            View viewDetailCsatStripe = ViewBindings.findChildViewById(rootView, id);
            if (viewDetailCsatStripe == null) {
                break missingId;
            }

            id = R.id.viewLayout;
            LinearLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewLayout == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; rootLayout is passed twice, once as
            // rootView and once as rootLayout.
            return new CsatRatingBinding(rootLayout, rootLayout, clInnerHistory, emojiRatingBarFoodDelivery, emojiRatingBarOverall, foodLayout, overallLayout, seperatorRating, tvFoodDeliveryText, tvOverallText, viewCsatStripe, viewDetailCsatStripe, viewLayout);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message points at the layout element to fix.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
