/*
 * Binds the offer_next_gen_transparent_ui layout, a FrameLayout root holding an OK card, three
 * coupon texts and two Lottie animations. bind requires these six children in a fixed order and
 * throws on the first missing one, naming its resource. A seventh view, root_fm_view, is looked up
 * without any check. The root is stored twice: as rootView for getRoot and as the public container
 * field.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class OfferCouponBinding implements ViewBinding {
    /**
     * The same object as rootView, since bind passes the root for both.
     */
    public final FrameLayout container;
    public final CardView confettiOkButton;
    public final CustomTextView couponCodeText;
    public final CustomTextView couponDescText;
    public final CustomTextView couponSubtitleText;
    public final LottieAnimationView offerAnimation;
    public final LottieAnimationView offerDiscountAnimation;
    private final FrameLayout rootView;

    /**
     * May be null, because bind takes it from an unchecked findViewById; a layout without
     * root_fm_view still binds.
     */
    public final View rootFmView;

    /**
     * Order is root, OK card, code, description, subtitle, the two animations, container, then
     * rootFmView; the three text views share a type, so mixing them up would still compile.
     */
    private OfferCouponBinding(FrameLayout frameLayout, CardView cardView, CustomTextView customTextView, CustomTextView customTextView2, CustomTextView customTextView3, LottieAnimationView lottieAnimationView, LottieAnimationView lottieAnimationView2, FrameLayout frameLayout2,
      View rootFmView) {
        this.rootView = frameLayout;
        this.confettiOkButton = cardView;
        this.couponCodeText = customTextView;
        this.couponDescText = customTextView2;
        this.couponSubtitleText = customTextView3;
        this.offerAnimation = lottieAnimationView;
        this.offerDiscountAnimation = lottieAnimationView2;
        this.container = frameLayout2;
        this.rootFmView = rootFmView;
    }

    public static OfferCouponBinding bind(View view) {
        // Each ID is written to i before its lookup, so the final throw reports the first one
        // missing, for example lottie_offer when the first animation view is absent.
        int i = R.id.confettiOkButton;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.confettiOkButton);
        if (cardView != null) {
            i = R.id.couponcode;
            CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.couponcode);
            if (customTextView != null) {
                i = R.id.couponcode_desc;
                CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.couponcode_desc);
                if (customTextView2 != null) {
                    i = R.id.couponcode_subtitle;
                    CustomTextView customTextView3 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.couponcode_subtitle);
                    if (customTextView3 != null) {
                        i = R.id.lottie_offer;
                        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottie_offer);
                        if (lottieAnimationView != null) {
                            i = R.id.lottie_offerdiscount;
                            LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottie_offerdiscount);
                            if (lottieAnimationView2 != null) {
                                // The cast comes only after all six children are found, so a
                                // non-FrameLayout root throws ClassCastException here rather than
                                // the NullPointerException below.
                                FrameLayout frameLayout = (FrameLayout) view;
                                // findViewById also matches the root itself, unlike the checked
                                // lookups above, which search only its children.
                                View rootFmView = view.findViewById(R.id.root_fm_view);

                                return new OfferCouponBinding(frameLayout, cardView, customTextView, customTextView2, customTextView3, lottieAnimationView, lottieAnimationView2, frameLayout, rootFmView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static OfferCouponBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated detached so bind receives the layout's own root; viewGroup must be non-null
        // when z is true, because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.offer_next_gen_transparent_ui, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
