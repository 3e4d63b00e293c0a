/*
 * Wraps a banner whose root is a MaterialCardView and exposes its inner ConstraintLayout, two
 * images and a text view as fields. The caller passes an existing root to bind, which is the only
 * factory here. bind finds the four children by id in order and builds the holder, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;

public final class PromoBannerBinding implements ViewBinding {

    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ConstraintLayout clBanner;

    @NonNull
    public final AppCompatImageView ivNav;

    @NonNull
    public final AppCompatImageView ivPromo;

    @NonNull
    public final AppCompatTextView tvPromo;

    /**
     * Only bind calls this, after every lookup has succeeded, so each field is non-null for the
     * life of the object.
     */
    private PromoBannerBinding(@NonNull MaterialCardView rootView, @NonNull ConstraintLayout clBanner, @NonNull AppCompatImageView ivNav, @NonNull AppCompatImageView ivPromo, @NonNull AppCompatTextView tvPromo) {
        this.rootView = rootView;
        this.clBanner = clBanner;
        this.ivNav = ivNav;
        this.ivPromo = ivPromo;
        this.tvPromo = tvPromo;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PromoBannerBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        // A failed lookup jumps past the return to the throw below, with id naming the view that
        // was missing.
        missingId: {
            id = R.id.clBanner;
            // The variable's type fixes the expected class. A view of another class under
            // R.id.clBanner throws ClassCastException here.
            ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
            if (clBanner == null) {
                break missingId;
            }

            id = R.id.ivNav;
            AppCompatImageView ivNav = ViewBindings.findChildViewById(rootView, id);
            if (ivNav == null) {
                break missingId;
            }

            id = R.id.ivPromo;
            AppCompatImageView ivPromo = ViewBindings.findChildViewById(rootView, id);
            if (ivPromo == null) {
                break missingId;
            }

            id = R.id.tvPromo;
            AppCompatTextView tvPromo = ViewBindings.findChildViewById(rootView, id);
            if (tvPromo == null) {
                break missingId;
            }

            // The root is cast to MaterialCardView, so binding a view of another class throws
            // ClassCastException even when all four children exist.
            return new PromoBannerBinding((MaterialCardView) rootView, clBanner, ivNav, ivPromo,
                    tvPromo);
        }
        // getResourceName turns the numeric id into its full resource name for the message. For a
        // missing tvPromo, the message ends in id/tvPromo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
