/*
 * Binds the payment-offer row: inflate creates the view tree, and bind walks nine IDs in order,
 * collecting a Barrier, two FrameLayouts, four text views, a logo image and a nested
 * AppliedStatusBinding built from the clPaymentSelected child. The constructor runs only when
 * every lookup succeeds; the first miss stops the walk and throws a NullPointerException naming
 * that ID. The root doubles as the container field, so callers reach it through either getRoot or
 * container.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * View binding for the layout payment_offer_ui.
 */
public final class PaymentOfferUiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    /**
     * Holds a nested binding for the view with ID clPaymentSelected, not the view itself.
     */
    @NonNull
    public final AppliedStatusBinding paymentSelected;

    /**
     * Bound from ID fl; the field name differs from the ID, so search the layout for fl when
     * changing it.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final FrameLayout applyFrame;

    @NonNull
    public final CustomTextView offerApply;

    @NonNull
    public final CustomTextView offerDescription;

    /**
     * Not a separate child: bind assigns the root itself here.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CustomTextView offerMoreDetails;

    @NonNull
    public final CustomTextView offerTitle;

    @NonNull
    public final ImageView offerLogo;

    private PaymentOfferUiBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
            @NonNull AppliedStatusBinding paymentSelected, @NonNull FrameLayout frameLayout,
            @NonNull FrameLayout applyFrame, @NonNull CustomTextView offerApply,
            @NonNull CustomTextView offerDescription, @NonNull ConstraintLayout container,
            @NonNull CustomTextView offerMoreDetails, @NonNull CustomTextView offerTitle,
            @NonNull ImageView offerLogo) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.paymentSelected = paymentSelected;
        this.frameLayout = frameLayout;
        this.applyFrame = applyFrame;
        this.offerApply = offerApply;
        this.offerDescription = offerDescription;
        this.container = container;
        this.offerMoreDetails = offerMoreDetails;
        this.offerTitle = offerTitle;
        this.offerLogo = offerLogo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentOfferUiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater compute layout params, while false defers attaching to
        // the explicit addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.payment_offer_ui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentOfferUiBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this fixed order and id is updated before each, so when the block is left
        // by break, id identifies the first absent view.
        missingId : {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.clPaymentSelected;
            View clPaymentSelected = ViewBindings.findChildViewById(rootView, id);
            if (clPaymentSelected == null) {
                break missingId;
            }
            // The nested bind runs as soon as clPaymentSelected is found, before the remaining IDs
            // are checked; a later miss discards its result.
            AppliedStatusBinding binding_paymentSelected = AppliedStatusBinding.bind(clPaymentSelected);

            id = R.id.fl;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.flApply;
            FrameLayout applyFrame = ViewBindings.findChildViewById(rootView, id);
            if (applyFrame == null) {
                break missingId;
            }

            id = R.id.paymentoffer_apply;
            CustomTextView offerApply = ViewBindings.findChildViewById(rootView, id);
            if (offerApply == null) {
                break missingId;
            }

            id = R.id.paymentoffer_desc;
            CustomTextView offerDescription = ViewBindings.findChildViewById(rootView, id);
            if (offerDescription == null) {
                break missingId;
            }

            // Unchecked cast; a root that is not a ConstraintLayout throws ClassCastException here
            // rather than the NullPointerException below.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.paymentoffer_more_details;
            CustomTextView offerMoreDetails = ViewBindings.findChildViewById(rootView, id);
            if (offerMoreDetails == null) {
                break missingId;
            }

            id = R.id.paymentoffer_title;
            CustomTextView offerTitle = ViewBindings.findChildViewById(rootView, id);
            if (offerTitle == null) {
                break missingId;
            }

            id = R.id.paymentoffers_iv_logo;
            ImageView offerLogo = ViewBindings.findChildViewById(rootView, id);
            if (offerLogo == null) {
                break missingId;
            }

            return new PaymentOfferUiBinding((ConstraintLayout) rootView, barrier,
                    binding_paymentSelected,
                    frameLayout, applyFrame, offerApply, offerDescription, container,
                    offerMoreDetails, offerTitle, offerLogo);
        }
        // Reached only through break; the ID is turned into its resource name using the root's
        // Resources, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
