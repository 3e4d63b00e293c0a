/*
 * Binds a store card layout with a ConstraintLayout root to typed views for the store's address,
 * city, image, distance, opening time, curbside label and a select button. inflate creates the
 * view detached, adds it to the parent if asked and then calls bind. bind resolves each required
 * child by id in a fixed order and either returns a fully populated binding or throws, naming the
 * first id it could not find. The root is stored twice, as rootView and as the public
 * constraintLayout field, and all references are fixed once the binding is constructed.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class MapItemStoreLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView address;

    @NonNull
    public final CustomTextView btnSelect;

    /**
     * A child CardView found under R.id.card_layout, separate from the ConstraintLayout root.
     */
    @NonNull
    public final CardView cardLayout;

    @NonNull
    public final CustomTextView cityLocality;

    /**
     * Not a separate child: bind passes the root view here too, so this field and getRoot return
     * the same object.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView ivStore;

    @NonNull
    public final LinearLayout llAddressLayout;

    @NonNull
    public final LinearLayout llDistance;

    @NonNull
    public final LinearLayout llOpenTimings;

    @NonNull
    public final CustomTextView labelCurbsideDelivery;

    @NonNull
    public final CustomTextView labelDistance;

    @NonNull
    public final CustomTextView labelOpen;

    @NonNull
    public final RelativeLayout rlCurbside;

    /**
     * Despite the rl prefix this is an ImageView, the view found under R.id.rl_new_label.
     */
    @NonNull
    public final ImageView rlNewLabel;

    @NonNull
    public final CustomTextView tvDistance;

    @NonNull
    public final CustomTextView tvOpenTime;

    /**
     * Only bind calls this. The parameter order differs from the field declaration order: the
     * three label views come right after the ImageView and before the second ConstraintLayout, so
     * edits must follow the parameter list, not the field list. Eight parameters share
     * CustomTextView, so a swapped argument compiles unnoticed.
     */
    private MapItemStoreLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CustomTextView customTextView,
                                      @NonNull CustomTextView customTextView2, @NonNull CardView cardView,
                                      @NonNull CustomTextView customTextView3, @NonNull ImageView imageView,
                                      @NonNull CustomTextView customTextView4, @NonNull CustomTextView customTextView5,
                                      @NonNull CustomTextView customTextView6, @NonNull ConstraintLayout constraintLayout2,
                                      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
                                      @NonNull LinearLayout linearLayout3, @NonNull RelativeLayout relativeLayout,
                                      @NonNull ImageView imageView2, @NonNull CustomTextView customTextView7,
                                      @NonNull CustomTextView customTextView8) {
        this.rootView = constraintLayout;
        this.address = customTextView;
        this.btnSelect = customTextView2;
        this.cardLayout = cardView;
        this.cityLocality = customTextView3;
        this.ivStore = imageView;
        this.labelCurbsideDelivery = customTextView4;
        this.labelDistance = customTextView5;
        this.labelOpen = customTextView6;
        this.constraintLayout = constraintLayout2;
        this.llAddressLayout = linearLayout;
        this.llDistance = linearLayout2;
        this.llOpenTimings = linearLayout3;
        this.rlCurbside = relativeLayout;
        this.rlNewLabel = imageView2;
        this.tvDistance = customTextView7;
        this.tvOpenTime = customTextView8;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each of the fifteen required child lookups must return non-null for control to reach the
     * constructor; i is set before each lookup, so on failure it still holds the id that came back
     * null.
     */
    @NonNull
    public static MapItemStoreLayoutBinding bind(@NonNull View view) {
        int i = R.id.address;
        CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.address);
        if (customTextView != null) {
            i = R.id.btn_select;
            CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.btn_select);
            if (customTextView2 != null) {
                i = R.id.card_layout;
                CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.card_layout);
                if (cardView != null) {
                    i = R.id.city_locality;
                    CustomTextView customTextView3 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.city_locality);
                    if (customTextView3 != null) {
                        i = R.id.iv_store;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_store);
                        if (imageView != null) {
                            i = R.id.label_curbside_delivery;
                            CustomTextView customTextView4 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.label_curbside_delivery);
                            if (customTextView4 != null) {
                                i = R.id.label_distance;
                                CustomTextView customTextView5 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.label_distance);
                                if (customTextView5 != null) {
                                    i = R.id.label_open;
                                    CustomTextView customTextView6 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.label_open);
                                    if (customTextView6 != null) {
                                        // The root cast sits in the middle of the chain, after the
                                        // label lookups, so a root of another type throws
                                        // ClassCastException only once the first eight children
                                        // have been found.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                        i = R.id.ll_address_layout;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_address_layout);
                                        if (linearLayout != null) {
                                            i = R.id.ll_distance;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_distance);
                                            if (linearLayout2 != null) {
                                                i = R.id.ll_open_timings;
                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_open_timings);
                                                if (linearLayout3 != null) {
                                                    i = R.id.rl_curbside;
                                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_curbside);
                                                    if (relativeLayout != null) {
                                                        i = R.id.rl_new_label;
                                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.rl_new_label);
                                                        if (imageView2 != null) {
                                                            i = R.id.tv_distance;
                                                            CustomTextView customTextView7 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_distance);
                                                            if (customTextView7 != null) {
                                                                i = R.id.tv_open_time;
                                                                CustomTextView customTextView8 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_open_time);
                                                                if (customTextView8 != null) {
                                                                    // constraintLayout is passed twice, first as the
                                                                    // root and again for the public constraintLayout
                                                                    // field.
                                                                    return new MapItemStoreLayoutBinding(constraintLayout, customTextView, customTextView2, cardView, customTextView3, imageView, customTextView4, customTextView5, customTextView6, constraintLayout, linearLayout, linearLayout2, linearLayout3, relativeLayout, imageView2, customTextView7, customTextView8);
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
        // Example: if address, btn_select and card_layout are found but city_locality is not, i
        // was last set to R.id.city_locality, so the message names that resource and the later ids
        // are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * attachToRoot is false, so the returned view is the new ConstraintLayout itself, given the
     * parent's layout params. addView on viewGroup happens only when attachToParent is true, which
     * therefore requires a non-null viewGroup.
     */
    @NonNull
    public static MapItemStoreLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.map_item_store_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Binding runs on the freshly inflated root whether or not it was attached.
        return bind(inflate);
    }

}
