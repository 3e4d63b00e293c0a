/*
 * Binds an already inflated offer card whose root is a CardView, exposing its layouts, icon and
 * point texts as public final fields. There is no inflate method, so callers supply the view and
 * call bind. bind takes the card from the root by a cast, then looks up each child id in order. It
 * throws with the resource name of the first id that returns null, and builds the binding only
 * when all lookups succeed.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class PotpOfferBinding2 implements ViewBinding {
    /**
     * Returned by getRoot as a CardView. It holds the same object as cardViewCopy, since both come
     * from casting the root passed to bind.
     */
    private final CardView rootView;

    /**
     * Not found by id: findChildViewById searches only descendants, so the root card is obtained
     * by casting instead.
     */
    public final CardView cardViewCopy;

    public final CustomTextView enrollNow;

    public final FrameLayout pizzaIconFrame;

    public final ImageView loyaltyIcon;

    public final LinearLayout parentLayout;

    public final CustomTextView pizzaEqualToPoints;

    public final CustomTextView earnedPoints;

    public final CustomTextView earnedPointsAwayText;

    public final RelativeLayout imageLayout;

    public final RelativeLayout pointLayout;

    public final View cvBeforePotpOffer;

    public final View enrollNowTv;

    /**
     * Typed as a plain TextView, so any TextView subclass under points_text is accepted.
     */
    public final TextView pointsText;

    private PotpOfferBinding2(
            CardView rootView,
            CardView cardViewCopy,
            CustomTextView enrollNow,
            FrameLayout pizzaIconFrame,
            ImageView loyaltyIcon,
            LinearLayout parentLayout,
            CustomTextView pizzaEqualToPoints,
            CustomTextView earnedPoints,
            CustomTextView earnedPointsAwayText,
            RelativeLayout imageLayout,
            RelativeLayout pointLayout,
      View cvBeforePotpOffer,
      View enrollNowTv,
      TextView pointsText) {
        this.rootView = rootView;
        this.cardViewCopy = cardViewCopy;
        this.enrollNow = enrollNow;
        this.pizzaIconFrame = pizzaIconFrame;
        this.loyaltyIcon = loyaltyIcon;
        this.parentLayout = parentLayout;
        this.pizzaEqualToPoints = pizzaEqualToPoints;
        this.earnedPoints = earnedPoints;
        this.earnedPointsAwayText = earnedPointsAwayText;
        this.imageLayout = imageLayout;
        this.pointLayout = pointLayout;
        this.cvBeforePotpOffer = cvBeforePotpOffer;
        this.enrollNowTv = enrollNowTv;
        this.pointsText = pointsText;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Lookups go through ViewBindings.findChildViewById, which returns null for a root that is not
     * a ViewGroup. For a CardView root, though, the cast in the first step decides the type before
     * any lookup runs.
     */
    public static PotpOfferBinding2 bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // The cast comes before any id is assigned. A non-CardView root throws
            // ClassCastException here, and the exception path below is never reached without id
            // being set first.
            CardView cardViewCopy = (CardView) rootView;

            id = R.id.enroll_now_tv;
            CustomTextView enrollNow = ViewBindings.findChildViewById(rootView, id);
            if (enrollNow == null) {
                break missingId;
            }

            id = R.id.frame_pizza_icon;
            FrameLayout pizzaIconFrame = ViewBindings.findChildViewById(rootView, id);
            if (pizzaIconFrame == null) {
                break missingId;
            }

            id = R.id.iv_loyalty_potp_offer;
            ImageView loyaltyIcon = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyIcon == null) {
                break missingId;
            }

            id = R.id.parent_relative_layout_potp;
            // The declared class must match the view under the id. findChildViewById casts its
            // result generically, so a mismatch throws ClassCastException at this assignment
            // rather than the missing-view exception.
            LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentLayout == null) {
                break missingId;
            }

            id = R.id.pizza_equal_to_points;
            CustomTextView pizzaEqualToPoints = ViewBindings.findChildViewById(rootView, id);
            if (pizzaEqualToPoints == null) {
                break missingId;
            }

            id = R.id.potp_earned_points;
            CustomTextView earnedPoints = ViewBindings.findChildViewById(rootView, id);
            if (earnedPoints == null) {
                break missingId;
            }

            id = R.id.potp_earned_points_away_text;
            CustomTextView earnedPointsAwayText = ViewBindings.findChildViewById(rootView, id);
            if (earnedPointsAwayText == null) {
                break missingId;
            }

            id = R.id.rl_image_potp;
            RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.rl_potp_point;
            RelativeLayout pointLayout = ViewBindings.findChildViewById(rootView, id);
            if (pointLayout == null) {
                break missingId;
            }

            id = R.id.cv_before_potp_offer;
            View cvBeforePotpOffer = ViewBindings.findChildViewById(rootView, id);
            if (cvBeforePotpOffer == null) {
              break missingId;
            }

            id = R.id.enroll_now_tv;
            View enrollNowTv = ViewBindings.findChildViewById(rootView, id);
            if (enrollNowTv == null) {
              break missingId;
            }

            id = R.id.points_text;
            TextView pointsText = ViewBindings.findChildViewById(rootView, id);
            if (pointsText == null) {
              break missingId;
            }

            // Arguments follow the constructor's parameter order. Several share CustomTextView or
            // RelativeLayout types, so reordering two of them would compile but bind the wrong
            // views.
            return new PotpOfferBinding2((CardView) rootView, cardViewCopy, enrollNow, pizzaIconFrame, loyaltyIcon,
                    parentLayout, pizzaEqualToPoints, earnedPoints, earnedPointsAwayText, imageLayout, pointLayout, cvBeforePotpOffer, enrollNowTv, pointsText);
        }
        // If, for example, rl_potp_point is absent, id holds R.id.rl_potp_point at the break. The
        // message ends with the resource name whose entry is rl_potp_point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
