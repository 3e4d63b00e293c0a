/*
 * Binds the root ConstraintLayout of next_gen_offers_activity_layout to typed fields. These cover
 * a back image, a coupon-entry area (card, edit text, apply button, clear icon, separator, error
 * text), an offers RecyclerView, toolbar text views and three sub-layouts wrapped in their own
 * binding classes. inflate builds the tree, optionally adds it to a parent and calls bind. bind
 * resolves eighteen required ids in a fixed order and returns an instance only if every one is
 * found; otherwise it throws naming the first missing id. Fields are final and set once in the
 * private constructor, so the binding reflects the tree as it was when bind ran.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public final class NextGenOffersBinding implements ViewBinding {

    /**
     * The view bind was called with, cast to ConstraintLayout; getRoot hands back this same
     * object.
     */
    private final ConstraintLayout rootView;
    public final AppCompatImageView backIv;

    /**
     * Holds the binding built by PromoBannerBinding.bind over the view found at R.id.banner, not
     * the raw view.
     */
    public final PromoBannerBinding banner;

    public final MaterialCardView clManualCoupon;

    /**
     * Found by id below the root; it is not the root itself, which is a ConstraintLayout.
     */
    public final CoordinatorLayout coordinatorParent;

    /**
     * Declared as CustomButton. The result of findChildViewById is cast on assignment, so a view
     * of another type at et_apply throws ClassCastException in bind.
     */
    public final CustomButton etApply;

    public final AppBarLayout etContainer;

    public final ConstraintLayout etContainerInner;

    public final AppCompatEditText etCouponCode;

    /**
     * Typed as plain View, so any view class placed at et_cross_seprator is accepted.
     */
    public final View etCrossSepratar;

    public final AppCompatImageView ivEtCross;

    /**
     * Holds the binding built by NgcProgressBinding.bind from the view found at
     * ngc_progress_layout.
     */
    public final NgcProgressBinding ngcProgressLayout;

    /**
     * Holds the binding built by ShimmerBoxesBinding.bind from the view found at
     * placeholder_layout_coupons.
     */
    public final ShimmerBoxesBinding placeholderLayoutCoupons;

    public final RecyclerView rvOffers;

    /**
     * A ConstraintLayout rather than a toolbar widget. toolbarTitle and toolbarSubtitle are looked
     * up from the root, not from inside this view.
     */
    public final ConstraintLayout toolbar;

    public final TextView toolbarSubtitle;

    public final TextView toolbarTitle;

    public final TextView tvEtError;

    public final CustomTextView tvHaveAnOffer;

    /**
     * Parameters follow field declaration order, with rootView first.
     */
    private NextGenOffersBinding(
        ConstraintLayout rootView,
        AppCompatImageView backIv,
        PromoBannerBinding banner,
        MaterialCardView clManualCoupon,
        CoordinatorLayout coordinatorParent,
        CustomButton etApply,
        AppBarLayout etContainer,
        ConstraintLayout etContainerInner,
        AppCompatEditText etCouponCode,
        View etCrossSepratar,
        AppCompatImageView ivEtCross,
        NgcProgressBinding ngcProgressLayout,
        ShimmerBoxesBinding placeholderLayoutCoupons,
        RecyclerView rvOffers,
        ConstraintLayout toolbar,
        TextView toolbarSubtitle,
        TextView toolbarTitle,
        TextView tvEtError,
        CustomTextView tvHaveAnOffer
    ) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.banner = banner;
        this.clManualCoupon = clManualCoupon;
        this.coordinatorParent = coordinatorParent;
        this.etApply = etApply;
        this.etContainer = etContainer;
        this.etContainerInner = etContainerInner;
        this.etCouponCode = etCouponCode;
        this.etCrossSepratar = etCrossSepratar;
        this.ivEtCross = ivEtCross;
        this.ngcProgressLayout = ngcProgressLayout;
        this.placeholderLayoutCoupons = placeholderLayoutCoupons;
        this.rvOffers = rvOffers;
        this.toolbar = toolbar;
        this.toolbarSubtitle = toolbarSubtitle;
        this.toolbarTitle = toolbarTitle;
        this.tvEtError = tvEtError;
        this.tvHaveAnOffer = tvHaveAnOffer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: the root gets no LayoutParams from a parent and is never
     * attached.
     */
    @NonNull
    public static NextGenOffersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NextGenOffersBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToParent is always false here so inflate returns the layout's root rather than
        // parent. When parent is non-null it still supplies LayoutParams for that root.
        View root = inflater.inflate(R.layout.next_gen_offers_activity_layout, parent, false);
        // parent may be null per its annotation, so a caller passing true must also pass a
        // non-null parent or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sits inside the previous null check, so a failure anywhere skips all later
     * lookups and falls through to the throw.
     */
    @NonNull
    public static NextGenOffersBinding bind(@NonNull View rootView) {
        // Tracks the id currently being resolved; after a null result it still holds that id for
        // the error message.
        int id;
        id = R.id.back_iv;
        AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
        if (backIv != null) {
            id = R.id.banner;
            // Found as a plain View because another binding class wraps it right after; here only
            // its presence is checked.
            View bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView != null) {
                PromoBannerBinding banner = PromoBannerBinding.bind(bannerView);
                id = R.id.cl_manual_coupon;
                MaterialCardView clManualCoupon = ViewBindings.findChildViewById(rootView, id);
                if (clManualCoupon != null) {
                    id = R.id.coordinator_parent;
                    CoordinatorLayout coordinatorParent = ViewBindings.findChildViewById(rootView, id);
                    if (coordinatorParent != null) {
                        id = R.id.et_apply;
                        CustomButton etApply = ViewBindings.findChildViewById(rootView, id);
                        if (etApply != null) {
                            id = R.id.et_container;
                            AppBarLayout etContainer = ViewBindings.findChildViewById(rootView, id);
                            if (etContainer != null) {
                                id = R.id.et_container_inner;
                                ConstraintLayout etContainerInner = ViewBindings.findChildViewById(rootView, id);
                                if (etContainerInner != null) {
                                    id = R.id.et_coupon_code;
                                    AppCompatEditText etCouponCode = ViewBindings.findChildViewById(rootView, id);
                                    if (etCouponCode != null) {
                                        id = R.id.et_cross_seprator;
                                        View etCrossSepratar = ViewBindings.findChildViewById(rootView, id);
                                        if (etCrossSepratar != null) {
                                            id = R.id.iv_et_cross;
                                            AppCompatImageView ivEtCross = ViewBindings.findChildViewById(rootView, id);
                                            if (ivEtCross != null) {
                                                id = R.id.ngc_progress_layout;
                                                View ngcProgressLayoutView = ViewBindings.findChildViewById(rootView, id);
                                                if (ngcProgressLayoutView != null) {
                                                    // Wrapping happens before the next lookup. The
                                                    // nested bind therefore runs even when a later id
                                                    // turns out missing and this method then throws.
                                                    NgcProgressBinding ngcProgressLayout = NgcProgressBinding.bind(ngcProgressLayoutView);
                                                    id = R.id.placeholder_layout_coupons;
                                                    View placeholderLayoutCouponsView = ViewBindings.findChildViewById(rootView, id);
                                                    if (placeholderLayoutCouponsView != null) {
                                                        ShimmerBoxesBinding placeholderLayoutCoupons = ShimmerBoxesBinding.bind(placeholderLayoutCouponsView);
                                                        id = R.id.rv_offers;
                                                        RecyclerView rvOffers = ViewBindings.findChildViewById(rootView, id);
                                                        if (rvOffers != null) {
                                                            id = R.id.toolbar;
                                                            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
                                                            if (toolbar != null) {
                                                                id = R.id.toolbar_subtitle;
                                                                TextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
                                                                if (toolbarSubtitle != null) {
                                                                    id = R.id.toolbar_title;
                                                                    TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
                                                                    if (toolbarTitle != null) {
                                                                        id = R.id.tv_et_error;
                                                                        TextView tvEtError = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvEtError != null) {
                                                                            id = R.id.tv_have_an_offer;
                                                                            CustomTextView tvHaveAnOffer = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvHaveAnOffer != null) {
                                                                                // The root is cast only here, after all eighteen
                                                                                // lookups succeed. A root that is not a
                                                                                // ConstraintLayout fails with ClassCastException at
                                                                                // this point rather than with the missing-view
                                                                                // message.
                                                                                return new NextGenOffersBinding(
                                                                                    (ConstraintLayout) rootView,
                                                                                    backIv,
                                                                                    banner,
                                                                                    clManualCoupon,
                                                                                    coordinatorParent,
                                                                                    etApply,
                                                                                    etContainer,
                                                                                    etContainerInner,
                                                                                    etCouponCode,
                                                                                    etCrossSepratar,
                                                                                    ivEtCross,
                                                                                    ngcProgressLayout,
                                                                                    placeholderLayoutCoupons,
                                                                                    rvOffers,
                                                                                    toolbar,
                                                                                    toolbarSubtitle,
                                                                                    toolbarTitle,
                                                                                    tvEtError,
                                                                                    tvHaveAnOffer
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored int into package:type/entry text. For example, a
        // missing rv_offers yields a message ending in :id/rv_offers.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
