/*
 * Binds a special-offer bottom sheet. It holds an action button, a close image, an upper and a
 * lower image, two shimmer layouts, six plain views named view1 to view6 and two separators.
 * inflate creates the sheet, and bind resolves all fourteen children in a fixed order. bind fails
 * on the first missing child with an exception that names its id. Because every child is required,
 * a returned binding has no null view fields.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class SpecialOfferBottomSheetBinding implements ViewBinding {
    public final CustomButton btnAction;
    public final ImageView ivCrossTap;
    public final AppCompatImageView ivLowerImage;
    public final ShapeableImageView ivUpperImage;
    private final ConstraintLayout root;
    /**
     * ShimmerFrameLayout, from the Facebook Shimmer library, draws an animated shimmer over its
     * children while its shimmer is started.
     */
    public final ShimmerFrameLayout shimmerLower;
    public final ShimmerFrameLayout shimmerUpper;
    /**
     * view1 to view6 are filled positionally, and all share the type View, so swapping two
     * arguments in bind would silently exchange these fields.
     */
    public final View view1;
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;
    public final View view6;
    public final View viewSeparator1;
    public final View viewSeparator2;

    /**
     * Parameters follow bind's lookup order, except the root, which comes first. view7 and view8
     * become viewSeparator1 and viewSeparator2, so argument order alone decides which view lands
     * in which field.
     */
    private SpecialOfferBottomSheetBinding(ConstraintLayout constraintLayout, CustomButton customButton, ImageView imageView, AppCompatImageView appCompatImageView, ShapeableImageView shapeableImageView, ShimmerFrameLayout shimmerFrameLayout, ShimmerFrameLayout shimmerFrameLayout2, View view, View view2, View view3, View view4, View view5, View view6, View view7, View view8) {
        this.root = constraintLayout;
        this.btnAction = customButton;
        this.ivCrossTap = imageView;
        this.ivLowerImage = appCompatImageView;
        this.ivUpperImage = shapeableImageView;
        this.shimmerLower = shimmerFrameLayout;
        this.shimmerUpper = shimmerFrameLayout2;
        this.view1 = view;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.viewSeparator1 = view7;
        this.viewSeparator2 = view8;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates the bottom sheet layout detached, then attaches it only when z is true, which
     * requires a non-null viewGroup; either way the binding is built from the inflated view.
     */
    public static SpecialOfferBottomSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.bottom_sheet_nextgen_special_offer, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SpecialOfferBottomSheetBinding bind(View view) {
        // i is reassigned before every lookup, so it always names the id being searched. If the
        // first eight ids resolve and view3 returns null, i holds R.id.view3 when control drops to
        // the throw.
        int i = R.id.btn_action;
        CustomButton customButton = (CustomButton) ViewBindings.findChildViewById(view, R.id.btn_action);
        if (customButton != null) {
            // iv_cross_tap is the same id name MessageShapeMaskedBinding uses for its close image;
            // each lookup searches only its own root's tree, so the two layouts do not interfere.
            i = R.id.iv_cross_tap;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_cross_tap);
            if (imageView != null) {
                i = R.id.iv_lower_image;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_lower_image);
                if (appCompatImageView != null) {
                    i = R.id.iv_upper_image;
                    // Cast to ShapeableImageView while the lower image is an AppCompatImageView;
                    // the layout's view types must match these casts or bind throws
                    // ClassCastException.
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.iv_upper_image);
                    if (shapeableImageView != null) {
                        i = R.id.shimmer_lower;
                        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.shimmer_lower);
                        if (shimmerFrameLayout != null) {
                            i = R.id.shimmer_upper;
                            ShimmerFrameLayout shimmerFrameLayout2 = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, R.id.shimmer_upper);
                            if (shimmerFrameLayout2 != null) {
                                i = R.id.view1;
                                View findChildViewById = ViewBindings.findChildViewById(view, R.id.view1);
                                if (findChildViewById != null) {
                                    i = R.id.view2;
                                    View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.view2);
                                    if (findChildViewById2 != null) {
                                        i = R.id.view3;
                                        View findChildViewById3 = ViewBindings.findChildViewById(view, R.id.view3);
                                        if (findChildViewById3 != null) {
                                            i = R.id.view4;
                                            View findChildViewById4 = ViewBindings.findChildViewById(view, R.id.view4);
                                            if (findChildViewById4 != null) {
                                                i = R.id.view5;
                                                View findChildViewById5 = ViewBindings.findChildViewById(view, R.id.view5);
                                                if (findChildViewById5 != null) {
                                                    i = R.id.view6;
                                                    View findChildViewById6 = ViewBindings.findChildViewById(view, R.id.view6);
                                                    if (findChildViewById6 != null) {
                                                        i = R.id.view_separator1;
                                                        View findChildViewById7 = ViewBindings.findChildViewById(view, R.id.view_separator1);
                                                        if (findChildViewById7 != null) {
                                                            i = R.id.view_separator2;
                                                            View findChildViewById8 = ViewBindings.findChildViewById(view, R.id.view_separator2);
                                                            if (findChildViewById8 != null) {
                                                                // The root is cast to ConstraintLayout only here,
                                                                // after every required child has resolved.
                                                                return new SpecialOfferBottomSheetBinding((ConstraintLayout) view, customButton, imageView, appCompatImageView, shapeableImageView, shimmerFrameLayout, shimmerFrameLayout2, findChildViewById, findChildViewById2, findChildViewById3, findChildViewById4, findChildViewById5, findChildViewById6, findChildViewById7, findChildViewById8);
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
        // Reached when any lookup returned null; getResourceName converts i into the id's name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
