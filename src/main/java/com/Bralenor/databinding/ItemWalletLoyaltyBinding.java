/*
 * Binds the wallet loyalty card item, whose root is a CardView, to typed references for its
 * amount, title, subtitle, icons, separator and know-more row. inflate builds the layout without
 * attaching it, adds it to the parent if asked, then hands the root to bind. bind looks up each
 * required child in order and either constructs the binding or throws, naming the first missing
 * id. The fields are final and set once, so a binding stays tied to one inflated view tree.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class ItemWalletLoyaltyBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CustomTextView amount;

    @NonNull
    public final ImageView arrow;

    /**
     * The same instance as the root: bind passes the cast root view both for rootView and for this
     * field.
     */
    @NonNull
    public final CardView card;

    @NonNull
    public final LinearLayout knowMoreLayout;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RelativeLayout rlLayout;

    /**
     * Typed as a plain View, since bind only needs it to be present and never casts it.
     */
    @NonNull
    public final View seprator;

    @NonNull
    public final CustomTextView subTitle;

    @NonNull
    public final CustomTextView title;

    @NonNull
    public final CustomTextView tvKnowMore;

    private ItemWalletLoyaltyBinding(@NonNull CardView cardView, @NonNull CustomTextView customTextView,
                                     @NonNull ImageView imageView, @NonNull CardView cardView2,
                                     @NonNull LinearLayout linearLayout, @NonNull ImageView imageView2,
                                     @NonNull LinearLayout linearLayout2, @NonNull RelativeLayout relativeLayout,
                                     @NonNull View view, @NonNull CustomTextView customTextView2,
                                     @NonNull CustomTextView customTextView3, @NonNull CustomTextView customTextView4) {
        this.rootView = cardView;
        this.amount = customTextView;
        this.arrow = imageView;
        this.card = cardView2;
        this.knowMoreLayout = linearLayout;
        this.leftIcon = imageView2;
        this.linearLayout = linearLayout2;
        this.rlLayout = relativeLayout;
        this.seprator = view;
        this.subTitle = customTextView2;
        this.title = customTextView3;
        this.tvKnowMore = customTextView4;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * The ten required children are checked in a fixed order, and the method returns only when all
     * of them are found; i tracks the id currently sought so the closing exception names the first
     * one that is absent.
     */
    @NonNull
    public static ItemWalletLoyaltyBinding bind(@NonNull View view) {
        int i = R.id.amount;
        CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.amount);
        if (customTextView != null) {
            i = R.id.arrow;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.arrow);
            if (imageView != null) {
                // The root is cast only after amount and arrow are found, so a root that is not a
                // CardView throws ClassCastException here, before the remaining lookups run.
                CardView cardView = (CardView) view;
                i = R.id.know_more_layout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.know_more_layout);
                if (linearLayout != null) {
                    i = R.id.left_icon;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.left_icon);
                    if (imageView2 != null) {
                        i = R.id.linear_layout;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linear_layout);
                        if (linearLayout2 != null) {
                            i = R.id.rl_layout;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view,
                                    R.id.rl_layout);
                            if (relativeLayout != null) {
                                i = R.id.seprator;
                                View separatorView = ViewBindings.findChildViewById(view, R.id.seprator);
                                if (separatorView != null) {
                                    i = R.id.sub_title;
                                    CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.sub_title);
                                    if (customTextView2 != null) {
                                        // The title id is taken from the Facebook SDK's R class
                                        i = com.facebook.R.id.title;
                                        CustomTextView customTextView3 = (CustomTextView) ViewBindings.findChildViewById(view, com.facebook.R.id.title);
                                        if (customTextView3 != null) {
                                            i = R.id.tv_know_more;
                                            CustomTextView customTextView4 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_know_more);
                                            if (customTextView4 != null) {
                                                return new ItemWalletLoyaltyBinding(cardView, customTextView, imageView, cardView, linearLayout, imageView2, linearLayout2, relativeLayout, separatorView, customTextView2, customTextView3, customTextView4);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view up to sub_title exists but the title view does not, i holds
        // com.facebook.R.id.title and the message names that id's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with attachToRoot false, so LayoutInflater returns the item's own CardView rather
     * than the parent while viewGroup still supplies layout params. The view is added by hand only
     * when attachToParent is true, which therefore needs a non-null viewGroup.
     */
    @NonNull
    public static ItemWalletLoyaltyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_wallet_loyalty, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, so if a child is missing the exception is thrown while the
        // item is already attached to the parent.
        return bind(inflate);
    }

}
