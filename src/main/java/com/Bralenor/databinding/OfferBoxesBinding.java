/*
 * Gives typed references to the card and shimmer views of an offer layout rooted in a
 * ConstraintLayout. There is no inflate method, so the view tree must already exist when bind is
 * called. bind looks up each required ID in order, stops at the first one missing and throws with
 * its resource name, and otherwise passes the found views to the private constructor. Every field
 * is set once there.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class OfferBoxesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView box1;

    @NonNull
    public final MaterialCardView box2;

    @NonNull
    public final MaterialCardView box3;

    @NonNull
    public final MaterialCardView box4;

    @NonNull
    public final MaterialCardView box5;

    @NonNull
    public final MaterialCardView box8;

    @NonNull
    public final MaterialCardView box9;

    @NonNull
    public final MaterialCardView offerCard;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    public final ShimmerFrameLayout shimmerView;

    /**
     * Declared as ShimmerFrameLayout, so whatever sits under guarantee_lottie in the layout is
     * cast to that class, and any other view class there fails with ClassCastException during
     * bind.
     */
    @NonNull
    public final ShimmerFrameLayout guaranteeLottie;

    @NonNull
    public final ShimmerFrameLayout shimmerFrame;

    @NonNull
    public final ShimmerFrameLayout shimmerProgressBar;

    /**
     * Private and called only from bind; there is no parameter for shimmerView, which is filled
     * from shimmer.
     */
    private OfferBoxesBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView box1,
            @NonNull MaterialCardView box2, @NonNull MaterialCardView box3, @NonNull MaterialCardView box4,
            @NonNull MaterialCardView box5, @NonNull MaterialCardView box8, @NonNull MaterialCardView box9,
            @NonNull MaterialCardView offerCard, @NonNull ShimmerFrameLayout shimmer,
      @NonNull ShimmerFrameLayout guaranteeLottie,
      @NonNull ShimmerFrameLayout shimmerFrame,
      @NonNull ShimmerFrameLayout shimmerProgressBar) {
        this.rootView = rootView;
        this.box1 = box1;
        this.box2 = box2;
        this.box3 = box3;
        this.box4 = box4;
        this.box5 = box5;
        this.box8 = box8;
        this.box9 = box9;
        this.offerCard = offerCard;
        this.shimmer = shimmer;
        this.shimmerView = shimmer;
        this.guaranteeLottie = guaranteeLottie;
        this.shimmerFrame = shimmerFrame;
        this.shimmerProgressBar = shimmerProgressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Requires twelve IDs under rootView: box1 to box5, box8, box9, offerCard, shimmer,
     * guarantee_lottie, shimmer_frame and shimmer_progress_bar. box6 and box7 are not looked up.
     */
    @NonNull
    public static OfferBoxesBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing is reported by its resource name.
        int id;
        // Same labelled-block pattern as the other bindings: id is set before each lookup, so
        // after a break it names the lookup that failed.
        missingId: {
            id = R.id.box1;
            MaterialCardView box1 = ViewBindings.findChildViewById(rootView, id);
            if (box1 == null) {
                break missingId;
            }

            id = R.id.box2;
            MaterialCardView box2 = ViewBindings.findChildViewById(rootView, id);
            if (box2 == null) {
                break missingId;
            }

            id = R.id.box3;
            MaterialCardView box3 = ViewBindings.findChildViewById(rootView, id);
            if (box3 == null) {
                break missingId;
            }

            id = R.id.box4;
            MaterialCardView box4 = ViewBindings.findChildViewById(rootView, id);
            if (box4 == null) {
                break missingId;
            }

            id = R.id.box5;
            MaterialCardView box5 = ViewBindings.findChildViewById(rootView, id);
            if (box5 == null) {
                break missingId;
            }

            id = R.id.box8;
            MaterialCardView box8 = ViewBindings.findChildViewById(rootView, id);
            if (box8 == null) {
                break missingId;
            }

            id = R.id.box9;
            MaterialCardView box9 = ViewBindings.findChildViewById(rootView, id);
            if (box9 == null) {
                break missingId;
            }

            id = R.id.offerCard;
            MaterialCardView offerCard = ViewBindings.findChildViewById(rootView, id);
            if (offerCard == null) {
                break missingId;
            }

            id = R.id.shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            id = R.id.guarantee_lottie;
            ShimmerFrameLayout guaranteeLottie = ViewBindings.findChildViewById(rootView, id);
            if (guaranteeLottie == null) {
              break missingId;
            }

            id = R.id.shimmer_frame;
            ShimmerFrameLayout shimmerFrame = ViewBindings.findChildViewById(rootView, id);
            if (shimmerFrame == null) {
              break missingId;
            }

            id = R.id.shimmer_progress_bar;
            ShimmerFrameLayout shimmerProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (shimmerProgressBar == null) {
              break missingId;
            }

            // rootView is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException here after all twelve lookups succeed.
            return new OfferBoxesBinding((ConstraintLayout) rootView, box1, box2, box3, box4, box5, box8, box9,
                    offerCard, shimmer, guaranteeLottie, shimmerFrame, shimmerProgressBar);
        }
        // If box1 to box9 and offerCard are present but shimmer is not, id is R.id.shimmer and the
        // message ends in id/shimmer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
