/*
 * Binds the views of the item_loyalty_2x layout: a RelativeLayout button container, two images,
 * three text views and a frame view. inflate builds the layout against a required parent and
 * passes the root to bind. bind resolves each child in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. rootLayout is the root itself rather
 * than a looked-up child, so a successful bind yields a binding whose fields are all non-null and
 * whose rootLayout and getRoot() return the same object.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class ItemLoyalty2xBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a RelativeLayout, so a click listener or enabled state set on it applies to the
     * whole container and all its children.
     */
    @NonNull
    public final RelativeLayout btnAdd;

    @NonNull
    public final AppCompatImageView ivLoyaltyBanner;

    @NonNull
    public final AppCompatImageView ivLoyaltyBg;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tv2xCheesySubTitle;

    @NonNull
    public final TextView tv2xCheesyTitle;

    @NonNull
    public final CustomTextView tvEnroll;

    /**
     * Added as the last field, the last constructor parameter and the last lookup in bind. A new
     * view has to be added to all three places in the same way.
     */
    @NonNull
    public final View loyaltyFrame;

    private ItemLoyalty2xBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout btnAdd, @NonNull AppCompatImageView ivLoyaltyBanner,
            @NonNull AppCompatImageView ivLoyaltyBg,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView tv2xCheesySubTitle,
            @NonNull TextView tv2xCheesyTitle, @NonNull CustomTextView tvEnroll,
      @NonNull View loyaltyFrame) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.ivLoyaltyBanner = ivLoyaltyBanner;
        this.ivLoyaltyBg = ivLoyaltyBg;
        this.rootLayout = rootLayout;
        this.tv2xCheesySubTitle = tv2xCheesySubTitle;
        this.tv2xCheesyTitle = tv2xCheesyTitle;
        this.tvEnroll = tvEnroll;
        this.loyaltyFrame = loyaltyFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLoyalty2xBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_loyalty_2x, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLoyalty2xBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.btnAdd;
            RelativeLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.ivLoyaltyBanner;
            AppCompatImageView ivLoyaltyBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivLoyaltyBanner == null) {
                break missingId;
            }

            id = R.id.ivLoyaltyBg;
            AppCompatImageView ivLoyaltyBg = ViewBindings.findChildViewById(rootView, id);
            if (ivLoyaltyBg == null) {
                break missingId;
            }

            // The root is cast once here, before the later lookups run. A root that is not a
            // ConstraintLayout throws ClassCastException before tv2xCheesySubTitle is checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.tv2xCheesySubTitle;
            TextView tv2xCheesySubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tv2xCheesySubTitle == null) {
                break missingId;
            }

            id = R.id.tv2xCheesyTitle;
            TextView tv2xCheesyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tv2xCheesyTitle == null) {
                break missingId;
            }

            id = R.id.tvEnroll;
            CustomTextView tvEnroll = ViewBindings.findChildViewById(rootView, id);
            if (tvEnroll == null) {
                break missingId;
            }

            // The lookup uses the underscore id loyalty_frame while the field is camel case; only
            // the id has to match the layout.
            id = R.id.loyalty_frame;
            View loyaltyFrame = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyFrame == null) {
              break missingId;
            }

            // The argument order has to match the constructor. Mixing up tv2xCheesySubTitle and
            // tv2xCheesyTitle would still compile, because both are TextView.
            return new ItemLoyalty2xBinding((ConstraintLayout) rootView, btnAdd, ivLoyaltyBanner,
                    ivLoyaltyBg, rootLayout, tv2xCheesySubTitle, tv2xCheesyTitle, tvEnroll, loyaltyFrame);
        }
        // Only a break reaches here. id names the first view that was missing: if both ivLoyaltyBg
        // and tvEnroll are absent, the message names ivLoyaltyBg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
