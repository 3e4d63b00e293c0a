/*
 * Gives typed access to the views of a delivery-rating layout, so callers avoid repeated id
 * lookups. The static bind method walks a given root view and looks up each required child by id
 * in a fixed order. It stops at the first child that is absent; only when every required child is
 * found does it call the private constructor, which just stores the references. The root is cast
 * to ConstraintLayout and kept both as the private root returned by getRoot and as the public
 * container field, so both name the same object. Two more views are fetched without a presence
 * check and so may be null.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class DeliveryRatingBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy and the same object as container, because bind passes the cast
     * root for both constructor parameters.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout container;

    public final MaterialCardView deliveryRatingCard;

    public final MaterialCardView statusRatingCard;

    public final MaterialCardView recyclerStatusCard;
    public final ImageView cvImage;
    public final ImageView cvImage2;
    public final View emojiRatingBarDelivery;
    public final ImageView ivDelivery;
    public final ShimmerFrameLayout shimmerFeedback;
    /**
     * tvComment through viewTxt2 are declared as plain View, so a caller must cast before using
     * any widget-specific method.
     */
    public final View tvComment;
    public final View tvCommentBox;
    public final View tvDeliveryPerson;
    public final View tvRateYourDelivery;
    public final View viewTicket;
    public final View viewTxt;
    public final View viewTxt2;

    /**
     * Set from a plain findViewById with no null check in bind, so it is null when the layout has
     * no feedback_parent; shimmer below behaves the same way.
     */
    public final View feedbackParent;

    public final ShimmerFrameLayout shimmer;

    /**
     * Only stores references. Arguments are matched by position, so the argument order in bind
     * must follow this parameter list; constraintLayout and constraintLayout2 both receive the
     * root there.
     */
    private DeliveryRatingBinding(ConstraintLayout constraintLayout, MaterialCardView deliveryRatingCard, MaterialCardView statusRatingCard, MaterialCardView recyclerStatusCard, ImageView imageView, ImageView imageView2, View emojiRatingBarDelivery, ConstraintLayout constraintLayout2, ImageView imageView3, ShimmerFrameLayout shimmerFeedback, View view, View view2, View view3, View view4, View view5, View view6, View view7,
      View feedbackParent,
      ShimmerFrameLayout shimmer) {
        this.rootView = constraintLayout;
        this.deliveryRatingCard = deliveryRatingCard;
        this.statusRatingCard = statusRatingCard;
        this.recyclerStatusCard = recyclerStatusCard;
        this.cvImage = imageView;
        this.cvImage2 = imageView2;
        this.emojiRatingBarDelivery = emojiRatingBarDelivery;
        this.container = constraintLayout2;
        this.ivDelivery = imageView3;
        this.shimmerFeedback = shimmerFeedback;
        this.tvComment = view;
        this.tvCommentBox = view2;
        this.tvDeliveryPerson = view3;
        this.tvRateYourDelivery = view4;
        this.viewTicket = view5;
        this.viewTxt = view6;
        this.viewTxt2 = view7;
        this.feedbackParent = feedbackParent;
        this.shimmer = shimmer;
    }

    /**
     * view must be the layout's root ConstraintLayout. The local i always holds the id being
     * searched, so when a check fails the exception at the end reports that id. Example: if
     * card_rating_delivery is found but card_rating_status is not, i equals
     * R.id.card_rating_status at the throw and the message names that resource.
     */
    public static DeliveryRatingBinding bind(View view) {
        int i = R.id.card_rating_delivery;

        // The cast throws ClassCastException if a view with this id exists but is not a
        // MaterialCardView, while a missing view yields null and leads to the throw below.
        MaterialCardView deliveryRatingCard = (MaterialCardView) ViewBindings.findChildViewById(view, i);
        if (deliveryRatingCard != null) {
            i = R.id.card_rating_status;

            MaterialCardView statusRatingCard = (MaterialCardView) ViewBindings.findChildViewById(view, i);
            if (statusRatingCard != null) {
                i = R.id.card_recyler_status;

                MaterialCardView recyclerStatusCard = (MaterialCardView) ViewBindings.findChildViewById(view, i);
                if (recyclerStatusCard != null) {
                    i = R.id.cv_iv_image;

                    ImageView cvImage = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (cvImage != null) {
                        i = R.id.cv_iv_image2;

                        ImageView cvImage2 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (cvImage2 != null) {
                            i = R.id.emoji_rating_bar_delivery;


                            View emojiRatingBarDelivery = ViewBindings.findChildViewById(view, i);
                            if (emojiRatingBarDelivery != null) {
                                // The root is cast only after the earlier children have been
                                // found; a root that is not a ConstraintLayout raises
                                // ClassCastException here instead of the missing-view exception.
                                ConstraintLayout container = (ConstraintLayout) view;

                                i = R.id.iv_delivery;
                                ImageView ivDelivery = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (ivDelivery != null) {
                                    i = R.id.shimmer_feedback;

                                    ShimmerFrameLayout shimmerFeedback = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, i);
                                    if (shimmerFeedback != null) {
                                        i = R.id.tv_comment;

                                        View tvComment = ViewBindings.findChildViewById(view, i);
                                        if (tvComment != null) {
                                            i = R.id.tv_comment_box;

                                            View tvCommentBox = ViewBindings.findChildViewById(view, i);
                                            if (tvCommentBox != null) {
                                                i = R.id.tv_delivery_person;

                                                View tvDeliveryPerson = ViewBindings.findChildViewById(view, i);
                                                if (tvDeliveryPerson != null) {
                                                    i = R.id.tv_rate_your_delivery;

                                                    View tvRateYourDelivery = ViewBindings.findChildViewById(view, i);
                                                    if (tvRateYourDelivery != null) {
                                                        i = R.id.view_ticket;

                                                        View viewTicket = ViewBindings.findChildViewById(view, i);
                                                        if (viewTicket != null) {
                                                            i = R.id.view_txt;

                                                            View viewTxt = ViewBindings.findChildViewById(view, i);
                                                            if (viewTxt != null) {
                                                                i = R.id.view_txt2;

                                                                View viewTxt2 = ViewBindings.findChildViewById(view, i);
                                                                if (viewTxt2 != null) {
                                                                    // Unlike the lookups above, these two are optional:
                                                                    // findViewById may return null and the binding is
                                                                    // built either way.
                                                                    View feedbackParent = view.findViewById(R.id.feedback_parent);

                                                                    ShimmerFrameLayout shimmer = view.findViewById(R.id.shimmer);

                                                                    // container fills both the root slot and the public
                                                                    // container slot.
                                                                    return new DeliveryRatingBinding(container, deliveryRatingCard, statusRatingCard, recyclerStatusCard, cvImage, cvImage2, emojiRatingBarDelivery, container, ivDelivery, shimmerFeedback, tvComment, tvCommentBox, tvDeliveryPerson, tvRateYourDelivery, viewTicket, viewTxt, viewTxt2, feedbackParent, shimmer);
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
                        }
                    }
                }
            }
        }

        // Reached only when a required lookup returned null; getResourceName turns the numeric id
        // into its full package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root captured by bind, the same reference that container holds.
        return this.rootView;
    }
}
