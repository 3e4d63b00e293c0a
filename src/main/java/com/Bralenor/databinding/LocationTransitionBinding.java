/*
 * Gives typed access to the views of location_transition_layout. inflate creates that layout and
 * hands it to bind, which looks up each required child by id in a fixed order and throws as soon
 * as one is missing. Only a complete set reaches the private constructor. The root view is cast to
 * ConstraintLayout and stored twice: as the private root returned by getRoot and as the public
 * container field.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.utils.map.MapRipple;
import com.bralenor.srilanka.R;

public final class LocationTransitionBinding implements ViewBinding {
    /**
     * The same object as container, because bind passes its cast root for both parameters.
     */
    private final ConstraintLayout rootView;
    /**
     * Declared as plain View, so casting to a widget type is left to the caller.
     */
    public final View bg;
    /**
     * The guidelines are required like every other child, so a layout without either one fails
     * bind.
     */
    public final Guideline centerGuideline;
    public final Guideline centerGuidelineStatic;
    public final AppCompatImageView icMarker;
    public final AppCompatImageView icMarkerHolder;
    public final AppCompatImageView icShadow;
    public final AppCompatImageView mapFrame;
    public final ConstraintLayout container;

    public final MapRipple rippleCircle;
    public final CustomTextView tvAddress;
    public final CustomTextView tvAddressHolder;
    public final CustomTextView tvAddressType;
    public final CustomTextView tvAddressTypeHolder;

    /**
     * Only assigns fields, in parameter order. The argument order in bind must follow this list,
     * and constraintLayout and constraintLayout2 receive the same root.
     */
    private LocationTransitionBinding(ConstraintLayout constraintLayout, View view, Guideline guideline, Guideline guideline2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, ConstraintLayout constraintLayout2, MapRipple ripplePlaceLayout, CustomTextView customTextView, CustomTextView customTextView2, CustomTextView customTextView3, CustomTextView customTextView4) {
        this.rootView = constraintLayout;
        this.bg = view;
        this.centerGuideline = guideline;
        this.centerGuidelineStatic = guideline2;
        this.icMarker = appCompatImageView;
        this.icMarkerHolder = appCompatImageView2;
        this.icShadow = appCompatImageView3;
        this.mapFrame = appCompatImageView4;
        this.container = constraintLayout2;
        this.rippleCircle = ripplePlaceLayout;
        this.tvAddress = customTextView;
        this.tvAddressHolder = customTextView2;
        this.tvAddressType = customTextView3;
        this.tvAddressTypeHolder = customTextView4;
    }

    /**
     * i is updated before each lookup, so at the throw it holds the id that was missing. Example:
     * if every image view is found but ripple_circle is not, i equals R.id.ripple_circle and the
     * message names it.
     */
    public static LocationTransitionBinding bind(View view) {
        int i = R.id.bg;
        // bg is the only child fetched without a cast, since its field type is plain View.
        View view2 = ViewBindings.findChildViewById(view, i);
        if (view2 != null) {
            i = R.id.center_guideline;
            Guideline guideline = (Guideline)ViewBindings.findChildViewById(view, i);
            if (guideline != null) {
                i = R.id.center_guideline_static;
                Guideline guideline2 = (Guideline)ViewBindings.findChildViewById(view, i);
                if (guideline2 != null) {
                    i = R.id.ic_marker;
                    AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, i);
                    if (appCompatImageView != null) {
                        i = R.id.icMarkerHolder;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView)ViewBindings.findChildViewById(view, i);
                        if (appCompatImageView2 != null) {
                            i = R.id.ic_shadow;
                            AppCompatImageView appCompatImageView3 = (AppCompatImageView)ViewBindings.findChildViewById(view, i);
                            if (appCompatImageView3 != null) {
                                i = R.id.map_frame;
                                AppCompatImageView appCompatImageView4 = (AppCompatImageView)ViewBindings.findChildViewById(view, i);
                                if (appCompatImageView4 != null) {
                                    // Cast after the image lookups succeed; a root of another
                                    // class throws ClassCastException rather than the missing-view
                                    // exception.
                                    ConstraintLayout constraintLayout = (ConstraintLayout)view;
                                    i = R.id.ripple_circle;
                                    // The cast throws ClassCastException if the view with id
                                    // ripple_circle is not a MapRipple.
                                    MapRipple ripplePlaceLayout = (MapRipple)ViewBindings.findChildViewById(view, i);
                                    if (ripplePlaceLayout != null) {
                                        i = R.id.tvAddress;
                                        CustomTextView customTextView = (CustomTextView)ViewBindings.findChildViewById(view, i);
                                        if (customTextView != null) {
                                            i = R.id.tvAddressHolder;
                                            CustomTextView customTextView2 = (CustomTextView)ViewBindings.findChildViewById(view, i);
                                            if (customTextView2 != null) {
                                                i = R.id.tvAddressType;
                                                CustomTextView customTextView3 = (CustomTextView)ViewBindings.findChildViewById(view, i);
                                                if (customTextView3 != null) {
                                                    i = R.id.tvAddressTypeHolder;
                                                    CustomTextView customTextView4 = (CustomTextView)ViewBindings.findChildViewById(view, i);
                                                    if (customTextView4 != null) {
                                                        // constraintLayout is passed twice, filling rootView
                                                        // and container.
                                                        return new LocationTransitionBinding(constraintLayout, view2, guideline, guideline2, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, constraintLayout, ripplePlaceLayout, customTextView, customTextView2, customTextView3, customTextView4);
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
        // getResourceName converts the failing id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with attachToRoot false, so viewGroup only supplies layout parameters, then adds
     * the view itself when bl is true. When bl is true, viewGroup must be non-null. The binding
     * returned by bind is the same whether or not the view was attached.
     */
    public static LocationTransitionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.location_transition_layout, viewGroup, false);
        if (bl) {
            // addView appends the new root as the last child of viewGroup, using the layout
            // parameters generated during inflation.
            viewGroup.addView(view);
        }
        return LocationTransitionBinding.bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root cast in bind, identical to container.
        return this.rootView;
    }
}
