/*
 * Holds typed references to a cart coupon item: coupon and offer icons, code, nudge and offer
 * messages, two saving texts, a progress indicator, an action text button, a layout barrier and a
 * countdown timer with its own nested ExplodingCountdownBinding2. inflate builds the item under a
 * parent and passes the root to bind. bind looks up thirteen required children in a fixed order
 * and stops at the first one that is absent. The root must be a ConstraintLayout, because bind
 * casts it when building the result.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class HorizontalVerticalCartCouponItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Bound from the barrier_1 id, so search for that id, not the field name, when tracing this
     * view in the layout.
     */
    public final Barrier couponBarrier;
    public final CustomTextView btnCouponAction;
    /**
     * A nested binding over the timer's view rather than a single widget.
     */
    public final ExplodingCountdownBinding2 cartCarouselTimer;
    public final ConstraintLayout couponLayout;
    public final ConstraintLayout couponNudgeLayout;
    public final ImageView couponIcon;
    public final ImageView offerIcon;
    public final LinearProgressIndicator couponProgress;
    public final TextView couponCode;
    public final TextView couponNudgeMessage;
    public final TextView offerMessage;
    public final TextView savingTextBottom;
    public final TextView savingTextTop;

    /**
     * Five consecutive parameters are TextView, so only their position keeps them straight. A swap
     * among couponCode, couponNudgeMessage, offerMessage, savingTextBottom and savingTextTop would
     * compile and silently mislabel views.
     */
    private HorizontalVerticalCartCouponItemBinding(
            ConstraintLayout rootView,
            Barrier couponBarrier,
            CustomTextView btnCouponAction,
            ExplodingCountdownBinding2 cartCarouselTimer,
            ConstraintLayout couponLayout,
            ConstraintLayout couponNudgeLayout,
            ImageView couponIcon,
            ImageView offerIcon,
            LinearProgressIndicator couponProgress,
            TextView couponCode,
            TextView couponNudgeMessage,
            TextView offerMessage,
            TextView savingTextBottom,
            TextView savingTextTop
    ) {
        this.rootView = rootView;
        this.couponBarrier = couponBarrier;
        this.btnCouponAction = btnCouponAction;
        this.cartCarouselTimer = cartCarouselTimer;
        this.couponLayout = couponLayout;
        this.couponNudgeLayout = couponNudgeLayout;
        this.couponIcon = couponIcon;
        this.offerIcon = offerIcon;
        this.couponProgress = couponProgress;
        this.couponCode = couponCode;
        this.couponNudgeMessage = couponNudgeMessage;
        this.offerMessage = offerMessage;
        this.savingTextBottom = savingTextBottom;
        this.savingTextTop = savingTextTop;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static HorizontalVerticalCartCouponItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates without attaching. If attachToParent is true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.horizontal_vertical_cart_coupon_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HorizontalVerticalCartCouponItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.barrier_1;
            Barrier couponBarrier = ViewBindings.findChildViewById(rootView, R.id.barrier_1);
            if (couponBarrier == null) break missingId;

            id = R.id.btn_coupon_action;
            CustomTextView btnCouponAction = ViewBindings.findChildViewById(rootView, R.id.btn_coupon_action);
            if (btnCouponAction == null) break missingId;

            id = R.id.cart_carousel_timer;
            // Found as a plain View; the typed nested wrapper is built only after this null check
            // passes.
            View cartCarouselTimerView = ViewBindings.findChildViewById(rootView, R.id.cart_carousel_timer);
            if (cartCarouselTimerView == null) break missingId;
            // Built before the remaining lookups, so any exception from the nested bind propagates
            // at once, even if later views such as cl_coupon are also missing, and without using
            // id.
            ExplodingCountdownBinding2 cartCarouselTimer =
                    ExplodingCountdownBinding2.bind(cartCarouselTimerView);

            id = R.id.cl_coupon;
            ConstraintLayout couponLayout = ViewBindings.findChildViewById(rootView, R.id.cl_coupon);
            if (couponLayout == null) break missingId;

            id = R.id.cl_coupon_nudge;
            ConstraintLayout couponNudgeLayout = ViewBindings.findChildViewById(rootView, R.id.cl_coupon_nudge);
            if (couponNudgeLayout == null) break missingId;

            id = R.id.iv_coupon_icon;
            ImageView couponIcon = ViewBindings.findChildViewById(rootView, R.id.iv_coupon_icon);
            if (couponIcon == null) break missingId;

            id = R.id.iv_offer_icon;
            ImageView offerIcon = ViewBindings.findChildViewById(rootView, R.id.iv_offer_icon);
            if (offerIcon == null) break missingId;

            // The view at this id must be a LinearProgressIndicator or a subclass; otherwise the
            // typed assignment fails with ClassCastException.
            id = R.id.progress_cart_coupon;
            LinearProgressIndicator couponProgress = ViewBindings.findChildViewById(rootView, R.id.progress_cart_coupon);
            if (couponProgress == null) break missingId;

            id = R.id.tv_coupon_code;
            TextView couponCode = ViewBindings.findChildViewById(rootView, R.id.tv_coupon_code);
            if (couponCode == null) break missingId;

            id = R.id.tv_coupon_nudge_message;
            TextView couponNudgeMessage = ViewBindings.findChildViewById(rootView, R.id.tv_coupon_nudge_message);
            if (couponNudgeMessage == null) break missingId;

            id = R.id.tv_offer_message;
            TextView offerMessage = ViewBindings.findChildViewById(rootView, R.id.tv_offer_message);
            if (offerMessage == null) break missingId;

            id = R.id.tv_saving_text_bottom;
            TextView savingTextBottom = ViewBindings.findChildViewById(rootView, R.id.tv_saving_text_bottom);
            if (savingTextBottom == null) break missingId;

            // The last lookup; reaching the return below means all thirteen views were found.
            id = R.id.tv_saving_text_top;
            TextView savingTextTop = ViewBindings.findChildViewById(rootView, R.id.tv_saving_text_top);
            if (savingTextTop == null) break missingId;

            return new HorizontalVerticalCartCouponItemBinding(
                    (ConstraintLayout) rootView,
                    couponBarrier,
                    btnCouponAction,
                    cartCarouselTimer,
                    couponLayout,
                    couponNudgeLayout,
                    couponIcon,
                    offerIcon,
                    couponProgress,
                    couponCode,
                    couponNudgeMessage,
                    offerMessage,
                    savingTextBottom,
                    savingTextTop
            );
        }

        // Reached only by a break. id names the first missing view in lookup order, for example
        // R.id.tv_offer_message if both it and tv_saving_text_top were absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
