/*
 * Binds one row of the reached-gate widget, rooted at a ConstraintLayout, to typed fields for its
 * card container, three Lottie animation views, status and expand icons, several texts and a
 * nested OfferBoxesBinding. inflate builds the ngpo_reached_gate_widget_row layout and passes it
 * to bind. bind looks up fourteen children in order and stops with a named NullPointerException at
 * the first absent one. One child is an included layout: bind finds its root view and wraps it
 * with OfferBoxesBinding.bind before going on, so shimmerLayout holds that nested binding rather
 * than a view.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachedGateWidgetRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView boltAnim;

    @NonNull
    public final MaterialCardView clParent;

    @NonNull
    public final LottieAnimationView confettiGuaranteeFulfilled;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView ivExpand;

    @NonNull
    public final AppCompatImageView ivStatus;

    @NonNull
    public final ConstraintLayout llTimeStatus;

    @NonNull
    public final LottieAnimationView lottieGuaranteeFulfilled;

    @NonNull
    public final TextView orderDetails;

    @NonNull
    public final View separator;

    /**
     * A nested binding built from the view with id shimmer_layout, not the view itself.
     */
    @NonNull
    public final OfferBoxesBinding shimmerLayout;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView timeStatus;

    @NonNull
    public final TextView title;

    /**
     * Private; bind is its only caller, after every lookup has succeeded.
     */
    private ReachedGateWidgetRowBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView boltAnim,
            @NonNull MaterialCardView clParent, @NonNull LottieAnimationView confettiGuaranteeFulfilled,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView ivExpand,
            @NonNull AppCompatImageView ivStatus, @NonNull ConstraintLayout llTimeStatus,
            @NonNull LottieAnimationView lottieGuaranteeFulfilled, @NonNull TextView orderDetails,
            @NonNull View separator, @NonNull OfferBoxesBinding shimmerLayout, @NonNull TextView subtitle,
            @NonNull TextView timeStatus, @NonNull TextView title) {
        this.rootView = rootView;
        this.boltAnim = boltAnim;
        this.clParent = clParent;
        this.confettiGuaranteeFulfilled = confettiGuaranteeFulfilled;
        this.contentLayout = contentLayout;
        this.ivExpand = ivExpand;
        this.ivStatus = ivStatus;
        this.llTimeStatus = llTimeStatus;
        this.lottieGuaranteeFulfilled = lottieGuaranteeFulfilled;
        this.orderDetails = orderDetails;
        this.separator = separator;
        this.shimmerLayout = shimmerLayout;
        this.subtitle = subtitle;
        this.timeStatus = timeStatus;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReachedGateWidgetRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the row's own root, which
        // bind needs. The parent still supplies layout params, and addView below does the
        // attaching when asked, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.ngpo_reached_gate_widget_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReachedGateWidgetRowBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be named in the exception.
        int id;
        // A break leaves id on the id that just failed. For example, if the first three views are
        // found but content_layout is not, id equals the value of content_layout, the exception
        // names it, and no later lookups run.
        missingId: {
            id = R.id.bolt_anim;
            LottieAnimationView boltAnim = ViewBindings.findChildViewById(rootView, id);
            if (boltAnim == null) {
                break missingId;
            }

            id = R.id.cl_parent;
            MaterialCardView clParent = ViewBindings.findChildViewById(rootView, id);
            if (clParent == null) {
                break missingId;
            }

            id = R.id.confetti_guarantee_fulfilled;
            LottieAnimationView confettiGuaranteeFulfilled = ViewBindings.findChildViewById(rootView, id);
            if (confettiGuaranteeFulfilled == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.iv_expand;
            AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }

            id = R.id.iv_status;
            AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.ll_time_status;
            ConstraintLayout llTimeStatus = ViewBindings.findChildViewById(rootView, id);
            if (llTimeStatus == null) {
                break missingId;
            }

            id = R.id.lottie_guarantee_fulfilled;
            LottieAnimationView lottieGuaranteeFulfilled = ViewBindings.findChildViewById(rootView, id);
            if (lottieGuaranteeFulfilled == null) {
                break missingId;
            }

            id = R.id.order_details;
            TextView orderDetails = ViewBindings.findChildViewById(rootView, id);
            if (orderDetails == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.shimmer_layout;
            // Looked up as a plain View because it is only handed on to OfferBoxesBinding.bind. A
            // null here means the include itself is absent, and the error is reported under
            // shimmer_layout.
            View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }
            // Runs before subtitle, time_status and title are checked, so anything thrown by
            // OfferBoxesBinding.bind comes before those checks.
            OfferBoxesBinding binding_shimmerLayout = OfferBoxesBinding.bind(shimmerLayout);

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.time_status;
            TextView timeStatus = ViewBindings.findChildViewById(rootView, id);
            if (timeStatus == null) {
                break missingId;
            }

            // This id is taken from com.facebook.R, not the app's R class, so the row's title
            // TextView must carry that resource value.
            id = com.facebook.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Passes the nested binding, not the shimmer_layout view, into the constructor; the
            // root cast needs a ConstraintLayout root.
            return new ReachedGateWidgetRowBinding((ConstraintLayout) rootView, boltAnim, clParent,
                    confettiGuaranteeFulfilled, contentLayout, ivExpand, ivStatus, llTimeStatus,
                    lottieGuaranteeFulfilled, orderDetails, separator, binding_shimmerLayout, subtitle,
                    timeStatus, title);
        }
        // Reached only through a break; the numeric id becomes its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
