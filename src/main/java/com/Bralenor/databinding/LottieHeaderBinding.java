/*
 * Gives typed access to an already-inflated header that holds a Lottie animation inside a
 * MaterialCardView, a DotAnimatedTextView and a title. Only bind is provided, so the view tree
 * must be created elsewhere and passed in. contentLayout is the root itself, the same object
 * getRoot returns.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.utils.DotAnimatedTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;

public final class LottieHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView containerLottie;

    /**
     * This is the same object as rootView; bind sets it by casting the root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final DotAnimatedTextView dots;

    @NonNull
    public final LottieAnimationView headerLottie;

    @NonNull
    public final CustomTextView title;

    private LottieHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView containerLottie, @NonNull ConstraintLayout contentLayout,
            @NonNull DotAnimatedTextView dots, @NonNull LottieAnimationView headerLottie,
            @NonNull CustomTextView title) {
        this.rootView = rootView;
        this.containerLottie = containerLottie;
        this.contentLayout = contentLayout;
        this.dots = dots;
        this.headerLottie = headerLottie;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LottieHeaderBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first one missing aborts with its id.
        int id;
        // A missing child breaks to the throw with id still naming it, so the error reports the
        // first absent view in the order container_lottie, dots, header_lottie, title.
        missingId: {
            id = R.id.container_lottie;
            MaterialCardView containerLottie = ViewBindings.findChildViewById(rootView, id);
            if (containerLottie == null) {
                break missingId;
            }

            id = R.id.dots;
            DotAnimatedTextView dots = ViewBindings.findChildViewById(rootView, id);
            if (dots == null) {
                break missingId;
            }

            id = R.id.header_lottie;
            LottieAnimationView headerLottie = ViewBindings.findChildViewById(rootView, id);
            if (headerLottie == null) {
                break missingId;
            }

            // Child lookups never return the root, so the root is cast. A non-ConstraintLayout
            // root throws ClassCastException here, after three children have already been found.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // This id is read from com.facebook.R rather than the app's R.
            id = com.facebook.R.id.title;
            CustomTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new LottieHeaderBinding((ConstraintLayout) rootView, containerLottie,
                    contentLayout, dots, headerLottie, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
