/*
 * Inflates or wraps a store card layout and resolves fourteen required child views into public
 * final fields: seven text views, two custom buttons, three plain divider views, an image and a
 * material card. inflate builds the tree and calls bind. bind does the lookups in field order and
 * returns a binding only when every one succeeds; otherwise it throws, naming the first id it
 * could not find. The field references are final and point into the same view tree, so changes
 * made through them show in the displayed views.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding for `take_away_store_card_layout.xml`.
 */
public final class TakeAwayStoreCardBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the view bind received.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView dineInCta;
    @NonNull
    public final CustomTextView distanceTv;
    /**
     * The three divider fields are typed View, so any widget with these ids satisfies the lookup;
     * bind checks only that each is present.
     */
    @NonNull
    public final View dividerLine;
    @NonNull
    public final View dividerLine1;
    @NonNull
    public final View dividerLine2;
    @NonNull
    public final CustomTextView header;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final CustomTextView offerTitleTv;
    @NonNull
    public final CustomTextView storeTitleTv;
    @NonNull
    public final CustomButton takeAwayBtn;
    @NonNull
    public final CustomTextView takeAwayCta;
    @NonNull
    public final MaterialCardView takeawayProceedCard;
    /**
     * Bound as a CustomTextView, unlike the two CustomButton fields. The generic result of
     * findChildViewById is cast to this type on assignment, so if the widget class in the layout
     * changed, bind would fail with ClassCastException.
     */
    @NonNull
    public final CustomTextView viewAllStoreBtn;
    @NonNull
    public final CustomButton viewRestaurantsBtn;

    /**
     * Fifteen parameters, ten of them CustomTextView or plain View in adjacent runs. bind must
     * pass them in declaration order, since swapping arguments of the same type compiles without
     * error.
     */
    private TakeAwayStoreCardBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull CustomTextView dineInCta,
                                     @NonNull CustomTextView distanceTv,
                                     @NonNull View dividerLine,
                                     @NonNull View dividerLine1,
                                     @NonNull View dividerLine2,
                                     @NonNull CustomTextView header,
                                     @NonNull ImageView logo,
                                     @NonNull CustomTextView offerTitleTv,
                                     @NonNull CustomTextView storeTitleTv,
                                     @NonNull CustomButton takeAwayBtn,
                                     @NonNull CustomTextView takeAwayCta,
                                     @NonNull MaterialCardView takeawayProceedCard,
                                     @NonNull CustomTextView viewAllStoreBtn,
                                     @NonNull CustomButton viewRestaurantsBtn) {
        this.rootView = rootView;
        this.dineInCta = dineInCta;
        this.distanceTv = distanceTv;
        this.dividerLine = dividerLine;
        this.dividerLine1 = dividerLine1;
        this.dividerLine2 = dividerLine2;
        this.header = header;
        this.logo = logo;
        this.offerTitleTv = offerTitleTv;
        this.storeTitleTv = storeTitleTv;
        this.takeAwayBtn = takeAwayBtn;
        this.takeAwayCta = takeAwayCta;
        this.takeawayProceedCard = takeawayProceedCard;
        this.viewAllStoreBtn = viewAllStoreBtn;
        this.viewRestaurantsBtn = viewRestaurantsBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TakeAwayStoreCardBinding inflate(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup parent,
                                                   boolean attachToParent) {
        // attach is false here so parent supplies layout params without the inflater attaching the
        // view. addView below attaches it when asked, and bind runs either way.
        View root = inflater.inflate(R.layout.take_away_store_card_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TakeAwayStoreCardBinding bind(@NonNull View rootView) {
        // Left unassigned until the first lookup inside the block. Each lookup sets it before
        // searching, so after a break it names the view that was not found.
        int id;
        missingId: {
            id = R.id.dine_in_cta;
            CustomTextView dineInCta = ViewBindings.findChildViewById(rootView, id);
            if (dineInCta == null) {
                break missingId;
            }

            id = R.id.distance_tv;
            CustomTextView distanceTv = ViewBindings.findChildViewById(rootView, id);
            if (distanceTv == null) {
                break missingId;
            }

            // Each divider id is checked separately; e.g. if divider_line_1 is absent,
            // divider_line has already passed and the message names divider_line_1.
            id = R.id.divider_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.divider_line_1;
            View dividerLine1 = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine1 == null) {
                break missingId;
            }

            id = R.id.divider_line_2;
            View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine2 == null) {
                break missingId;
            }

            id = R.id.header;
            CustomTextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.offer_title_tv;
            CustomTextView offerTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (offerTitleTv == null) {
                break missingId;
            }

            id = R.id.store_title_tv;
            CustomTextView storeTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (storeTitleTv == null) {
                break missingId;
            }

            id = R.id.take_away_btn;
            CustomButton takeAwayBtn = ViewBindings.findChildViewById(rootView, id);
            if (takeAwayBtn == null) {
                break missingId;
            }

            id = R.id.take_away_cta;
            CustomTextView takeAwayCta = ViewBindings.findChildViewById(rootView, id);
            if (takeAwayCta == null) {
                break missingId;
            }

            id = R.id.takeaway_proceed_card;
            MaterialCardView takeawayProceedCard = ViewBindings.findChildViewById(rootView, id);
            if (takeawayProceedCard == null) {
                break missingId;
            }

            id = R.id.view_all_store_btn;
            CustomTextView viewAllStoreBtn = ViewBindings.findChildViewById(rootView, id);
            if (viewAllStoreBtn == null) {
                break missingId;
            }

            id = R.id.view_restaurants_btn;
            CustomButton viewRestaurantsBtn = ViewBindings.findChildViewById(rootView, id);
            if (viewRestaurantsBtn == null) {
                break missingId;
            }

            // The root cast runs only after all fourteen lookups pass, so a root that is not a
            // ConstraintLayout throws ClassCastException here rather than the NullPointerException
            // below.
            return new TakeAwayStoreCardBinding((ConstraintLayout) rootView, dineInCta, distanceTv,
                    dividerLine, dividerLine1, dividerLine2, header, logo, offerTitleTv, storeTitleTv,
                    takeAwayBtn, takeAwayCta, takeawayProceedCard, viewAllStoreBtn, viewRestaurantsBtn);
        }
        // getResourceName resolves the numeric id to its full resource name, which concat appends
        // to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
