/*
 * Binds one crust option, rooted in a ConstraintLayout with nested outer and border layouts, an
 * image, a tick icon, a tag box and title, description, price and tag texts. bind checks nine
 * required children in order and throws naming the first missing one. It then collects seven more
 * views through unchecked findViewById calls. inflate builds the layout detached, optionally adds
 * it to a parent and routes it through bind.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemCustomisationCrustBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout clOuter;
    public final ConstraintLayout clOuterBorder;
    public final ShapeableImageView ivCrust;
    public final AppCompatImageView ivTick;
    /**
     * Same object as rootView, because bind casts the root once and passes it in both places.
     */
    public final ConstraintLayout rootLayout;
    public final RelativeLayout rlTag;
    public final CustomTextView tvCrustDescription;
    public final CustomTextView tvCrustPrice;
    /**
     * A plain TextView, unlike the CustomTextView title, description and price, so bind casts the
     * tag child to TextView.
     */
    public final TextView tvCrustTag;
    public final CustomTextView tvCrustTitle;

    /**
     * This field and the six below it are filled by findViewById with no null check, so any of
     * them is null when the layout has no such id.
     */
    public final TextView crustDescription;

    public final TextView crustPrice;

    public final TextView crustTag;

    public final TextView crustTitle;

    public final View outerBorder;

    public final View tick;

    public final ShapeableImageView crust;

    /**
     * bind passes its arguments by position, and several share a type (three ConstraintLayouts,
     * three CustomTextViews, many TextViews). A reordering here can therefore compile yet wire the
     * wrong views unless the call in bind changes with it, and rlTag already comes before
     * rootLayout, unlike the field order.
     */
    private ItemCustomisationCrustBinding(ConstraintLayout rootView2, ConstraintLayout clOuter2, ConstraintLayout clOuterBorder2, ShapeableImageView ivCrust2, AppCompatImageView ivTick2, RelativeLayout rlTag2, ConstraintLayout rootLayout2, CustomTextView tvCrustDescription2, CustomTextView tvCrustPrice2, TextView tvCrustTag2, CustomTextView tvCrustTitle2,
      TextView crustDescription,
      TextView crustPrice,
      TextView crustTag,
      TextView crustTitle,
      View outerBorder,
      View tick,
      ShapeableImageView crust) {
        this.rootView = rootView2;
        this.clOuter = clOuter2;
        this.clOuterBorder = clOuterBorder2;
        this.ivCrust = ivCrust2;
        this.ivTick = ivTick2;
        this.rlTag = rlTag2;
        this.rootLayout = rootLayout2;
        this.tvCrustDescription = tvCrustDescription2;
        this.tvCrustPrice = tvCrustPrice2;
        this.tvCrustTag = tvCrustTag2;
        this.tvCrustTitle = tvCrustTitle2;
        this.crustDescription = crustDescription;
        this.crustPrice = crustPrice;
        this.crustTag = crustTag;
        this.crustTitle = crustTitle;
        this.outerBorder = outerBorder;
        this.tick = tick;
        this.crust = crust;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null. The view is added before bind runs, so
     * a missing child throws after the root is already in parent.
     */
    public static ItemCustomisationCrustBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_customisation_crust, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCustomisationCrustBinding bind(View rootView2) {
        int i = R.id.cl_outer;
        ConstraintLayout clOuter2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, i);
        if (clOuter2 != null) {
            i = R.id.cl_outer_border;
            ConstraintLayout clOuterBorder2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, i);
            if (clOuterBorder2 != null) {
                i = R.id.iv_crust;
                ShapeableImageView ivCrust2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView2, i);
                if (ivCrust2 != null) {
                    i = R.id.iv_tick;
                    AppCompatImageView ivTick2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, i);
                    if (ivTick2 != null) {
                        i = R.id.rl_tag;
                        RelativeLayout rlTag2 = (RelativeLayout) ViewBindings.findChildViewById(rootView2, i);
                        if (rlTag2 != null) {
                            // The root is cast only once the first five children were found, so a
                            // root that is not a ConstraintLayout but lacks an early child reports
                            // the missing id instead of ClassCastException.
                            ConstraintLayout rootLayout2 = (ConstraintLayout) rootView2;
                            i = R.id.tv_crust_description;
                            CustomTextView tvCrustDescription2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, i);
                            if (tvCrustDescription2 != null) {
                                i = R.id.tv_crust_price;
                                CustomTextView tvCrustPrice2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, i);
                                if (tvCrustPrice2 != null) {
                                    i = R.id.tv_crust_tag;
                                    TextView tvCrustTag2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
                                    if (tvCrustTag2 != null) {
                                        i = R.id.tv_crust_title;
                                        CustomTextView tvCrustTitle2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, i);
                                        if (tvCrustTitle2 != null) {
                                            TextView crustDescription = rootView2.findViewById(R.id.crust_description);

                                            TextView crustPrice = rootView2.findViewById(R.id.crust_price);

                                            TextView crustTag = rootView2.findViewById(R.id.crust_tag);

                                            TextView crustTitle = rootView2.findViewById(R.id.crust_title);

                                            View outerBorder = rootView2.findViewById(R.id.outer_border);

                                            View tick = rootView2.findViewById(R.id.tick);

                                            // The generic findViewById result is cast to
                                            // ShapeableImageView on assignment, so a crust view of
                                            // another type throws ClassCastException, while a
                                            // missing one yields null.
                                            ShapeableImageView crust = rootView2.findViewById(R.id.crust);

                                            return new ItemCustomisationCrustBinding(rootLayout2, clOuter2, clOuterBorder2, ivCrust2, ivTick2, rlTag2, rootLayout2, tvCrustDescription2, tvCrustPrice2, tvCrustTag2, tvCrustTitle2, crustDescription, crustPrice, crustTag, crustTitle, outerBorder, tick, crust);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the required lookup that failed, since each id is assigned just before
        // its search.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
