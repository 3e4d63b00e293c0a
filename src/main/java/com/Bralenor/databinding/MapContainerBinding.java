/*
 * Binds the views of a map screen to typed fields: map and fragment containers, a route overlay,
 * two shimmer images, a rain animation, and an error card with its text. Only bind is offered, so
 * the caller inflates the layout and passes its root in. bind looks up eleven required children in
 * a fixed order. It either returns a binding with every field set or throws, naming the first id
 * it could not find.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.RouteOverlayView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;

public final class MapContainerBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which returns the root cast to ConstraintLayout in
     * bind.
     */
    private final ConstraintLayout rootView;
    /**
     * Found among the root's children by the clMap id, so it is a separate object from rootView
     * although both are ConstraintLayouts.
     */
    public final ConstraintLayout clMap;
    public final CardView cvError;
    /**
     * Filled from fm_map. mapContainer is a second, distinct FrameLayout filled from the
     * mapContainer id.
     */
    public final FrameLayout fmMap;
    public final AppCompatImageView ivShimmer1;
    public final AppCompatImageView ivShimmer2;
    /**
     * Filled from the map id. mapFragment is a second, distinct FragmentContainerView from the
     * mapFragment id, so the two must not be confused when attaching fragments.
     */
    public final FragmentContainerView map;
    public final FrameLayout mapContainer;
    public final FragmentContainerView mapFragment;
    /**
     * Filled from the map_overlay id.
     */
    public final RouteOverlayView mapOverlay;
    public final LottieAnimationView rainAnimation;
    public final TextView tvMapError;

    /**
     * Private and positional. The same-typed pairs, fmMap with mapContainer, ivShimmer1 with
     * ivShimmer2, and map with mapFragment, would still compile if swapped, so the order must
     * match bind's call exactly.
     */
    private MapContainerBinding(ConstraintLayout rootView, ConstraintLayout clMap, CardView cvError, FrameLayout fmMap, AppCompatImageView ivShimmer1, AppCompatImageView ivShimmer2, FragmentContainerView map, FrameLayout mapContainer, FragmentContainerView mapFragment, RouteOverlayView mapOverlay, LottieAnimationView rainAnimation, TextView tvMapError) {
        this.rootView = rootView;
        this.clMap = clMap;
        this.cvError = cvError;
        this.fmMap = fmMap;
        this.ivShimmer1 = ivShimmer1;
        this.ivShimmer2 = ivShimmer2;
        this.map = map;
        this.mapContainer = mapContainer;
        this.mapFragment = mapFragment;
        this.mapOverlay = mapOverlay;
        this.rainAnimation = rainAnimation;
        this.tvMapError = tvMapError;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * rootView must be the root of the inflated map layout. Its children are searched for each id,
     * and the root is cast to ConstraintLayout only after every lookup succeeds.
     */
    public static MapContainerBinding bind(View rootView) {
        // id is reassigned before every lookup, so on a null result it still names the child that
        // failed.
        int id = R.id.clMap;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout != null) {
            id = R.id.cvError;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = R.id.fm_map;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (frameLayout != null) {
                    id = R.id.ivShimmer1;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (appCompatImageView != null) {
                        id = R.id.ivShimmer2;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (appCompatImageView2 != null) {
                            id = R.id.map;
                            FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
                            if (fragmentContainerView != null) {
                                id = R.id.mapContainer;
                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (frameLayout2 != null) {
                                    id = R.id.mapFragment;
                                    FragmentContainerView fragmentContainerView2 = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
                                    if (fragmentContainerView2 != null) {
                                        id = R.id.map_overlay;
                                        RouteOverlayView routeOverlayView = (RouteOverlayView) ViewBindings.findChildViewById(rootView, id);
                                        if (routeOverlayView != null) {
                                            id = R.id.rainAnimation;
                                            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                            if (lottieAnimationView != null) {
                                                id = R.id.tvMapError;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (textView != null) {
                                                    // The cast happens only here, so a root of another
                                                    // type fails with ClassCastException after all
                                                    // eleven lookups rather than with the missing-view
                                                    // exception.
                                                    return new MapContainerBinding((ConstraintLayout) rootView, constraintLayout, cardView, frameLayout, appCompatImageView, appCompatImageView2, fragmentContainerView, frameLayout2, fragmentContainerView2, routeOverlayView, lottieAnimationView, textView);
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
        // Reached on the first null lookup. For example, if map_overlay is absent, id still holds
        // map_overlay, the rainAnimation and tvMapError lookups never run, and the message names
        // map_overlay.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
