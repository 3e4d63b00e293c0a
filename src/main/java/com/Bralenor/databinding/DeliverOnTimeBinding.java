/*
 * Binds a ConstraintLayout-rooted layout to typed fields so callers can reach each child without
 * repeated lookups. The children are a chevron image, an icon, a Lottie animation, a nested
 * container and four text views. inflate builds the tree from
 * nex_gen_order_deliver_on_time_layout, adds it to the parent if asked, and hands it to bind. bind
 * finds each required child by id and either returns a fully populated instance or throws naming
 * the first id it could not find. Fields are final and set once, so the instance only holds
 * references taken when bind ran.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class DeliverOnTimeBinding implements ViewBinding {
    /**
     * Same object as container, because bind passes the cast root for both.
     */
    private final ConstraintLayout rootView;

    public final AppCompatImageView chevron;
    public final ConstraintLayout container;
    public final ConstraintLayout deliveryWidgetContainer;
    public final AppCompatImageView ivPizzaIcon;
    public final LottieAnimationView lottieanimation;
    public final ConstraintLayout sgContainer;
    public final CustomTextView tvArrivingIn;
    public final CustomTextView tvDeliveryGuarantee;
    public final TextView tvDeliveryTime;
    public final TextView tvTime;

    /**
     * Parameters are not in field declaration order: container comes after lottieanimation here.
     * Callers must follow this list, not the field list.
     */
    private DeliverOnTimeBinding(
            ConstraintLayout rootView,
            AppCompatImageView chevron,
            ConstraintLayout deliveryWidgetContainer,
            AppCompatImageView ivPizzaIcon,
            LottieAnimationView lottieanimation,
            ConstraintLayout container,
            ConstraintLayout sgContainer,
            CustomTextView tvArrivingIn,
            CustomTextView tvDeliveryGuarantee,
            TextView tvDeliveryTime,
            TextView tvTime
    ) {
        this.rootView = rootView;
        this.chevron = chevron;
        this.deliveryWidgetContainer = deliveryWidgetContainer;
        this.ivPizzaIcon = ivPizzaIcon;
        this.lottieanimation = lottieanimation;
        this.container = container;
        this.sgContainer = sgContainer;
        this.tvArrivingIn = tvArrivingIn;
        this.tvDeliveryGuarantee = tvDeliveryGuarantee;
        this.tvDeliveryTime = tvDeliveryTime;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks eight children by id in a fixed order, each inside the previous null test, so an
     * instance exists only when all are present.
     */
    @NonNull
    public static DeliverOnTimeBinding bind(@NonNull View view) {
        // Reassigned before each lookup, so when a lookup returns null it still holds the failing
        // id, which the throw below turns into a resource name.
        int id;
        id = R.id.chevron;
        AppCompatImageView chevron = ViewBindings.findChildViewById(view, id);
        if (chevron != null) {
            id = R.id.delivery_widget_container;
            ConstraintLayout deliveryWidgetContainer = ViewBindings.findChildViewById(view, id);
            if (deliveryWidgetContainer != null) {
                id = R.id.iv_pizza_icon;
                AppCompatImageView ivPizzaIcon = ViewBindings.findChildViewById(view, id);
                if (ivPizzaIcon != null) {
                    id = R.id.lottieanimation;
                    LottieAnimationView lottieanimation = ViewBindings.findChildViewById(view, id);
                    if (lottieanimation != null) {
                        // The root itself becomes container instead of being found by id. A root
                        // that is not a ConstraintLayout throws ClassCastException here, before
                        // sg_container is checked.
                        ConstraintLayout container = (ConstraintLayout) view;
                        id = R.id.sg_container;
                        ConstraintLayout sgContainer = ViewBindings.findChildViewById(view, id);
                        if (sgContainer != null) {
                            id = R.id.tv_arriving_in;
                            CustomTextView tvArrivingIn = ViewBindings.findChildViewById(view, id);
                            if (tvArrivingIn != null) {
                                id = R.id.tv_delivery_guarantee;
                                CustomTextView tvDeliveryGuarantee = ViewBindings.findChildViewById(view, id);
                                if (tvDeliveryGuarantee != null) {
                                    id = R.id.tv_delivery_time;
                                    TextView tvDeliveryTime = ViewBindings.findChildViewById(view, id);
                                    if (tvDeliveryTime != null) {
                                        id = R.id.tv_time;
                                        TextView tvTime = ViewBindings.findChildViewById(view, id);
                                        if (tvTime != null) {
                                            return new DeliverOnTimeBinding(
                                                    container,
                                                    chevron,
                                                    deliveryWidgetContainer,
                                                    ivPizzaIcon,
                                                    lottieanimation,
                                                    container,
                                                    sgContainer,
                                                    tvArrivingIn,
                                                    tvDeliveryGuarantee,
                                                    tvDeliveryTime,
                                                    tvTime
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. For example, with tv_arriving_in absent, id holds
        // R.id.tv_arriving_in and the message ends with that id's full resource name in
        // package:id/entry form.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }

    @NonNull
    public static DeliverOnTimeBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated with attachToParent false so the call returns the layout's own root rather than
        // parent, while parent still supplies its LayoutParams. Attaching is done separately
        // below.
        View view = inflater.inflate(R.layout.nex_gen_order_deliver_on_time_layout, parent, false);
        if (attachToParent) {
            // Runs only when requested; the signature requires a non-null parent, so this add
            // always has a target.
            parent.addView(view);
        }
        return bind(view);
    }
}
