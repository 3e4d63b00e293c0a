/*
 * Holds the views of a placeholder layout built from MaterialCardView shapes and two
 * ShimmerFrameLayout containers under a ConstraintLayout root. bind resolves thirteen children in
 * a fixed order (container_1, rect_1 to rect_5, shimmer_1, shimmer_2, square_1 to square_4, then
 * title) and builds the binding only if all of them are present. There is no inflate method, so
 * callers inflate the layout, pass its root to bind, and then reach the shimmer containers and
 * cards through the public final fields.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class ShimmerPlaceholderBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns it.
     */
    private final ConstraintLayout rootView;
    public final MaterialCardView container1;
    public final MaterialCardView rect1;
    public final MaterialCardView rect2;
    public final MaterialCardView rect3;
    public final MaterialCardView rect4;
    public final MaterialCardView rect5;
    /**
     * The two ShimmerFrameLayout fields are the only ones that are not MaterialCardView; bind
     * casts the views under shimmer_1 and shimmer_2 to that class.
     */
    public final ShimmerFrameLayout shimmer1;
    public final ShimmerFrameLayout shimmer2;
    public final MaterialCardView square1;
    public final MaterialCardView square2;
    public final MaterialCardView square3;
    public final MaterialCardView square4;
    /**
     * bind casts the view under the title ID to MaterialCardView, so any other view class there
     * throws ClassCastException instead of the missing-view exception.
     */
    public final MaterialCardView title;

    /**
     * Parameters map to fields by position, and eleven of them are MaterialCardView, so bind must
     * keep the argument order exact: materialCardView7 to 10 become square1 to square4, and
     * materialCardView11 becomes title.
     */
    private ShimmerPlaceholderBinding(
        ConstraintLayout constraintLayout,
        MaterialCardView materialCardView,
        MaterialCardView materialCardView2,
        MaterialCardView materialCardView3,
        MaterialCardView materialCardView4,
        MaterialCardView materialCardView5,
        MaterialCardView materialCardView6,
        ShimmerFrameLayout shimmerFrameLayout,
        ShimmerFrameLayout shimmerFrameLayout2,
        MaterialCardView materialCardView7,
        MaterialCardView materialCardView8,
        MaterialCardView materialCardView9,
        MaterialCardView materialCardView10,
        MaterialCardView materialCardView11) {
        this.rootView = constraintLayout;
        this.container1 = materialCardView;
        this.rect1 = materialCardView2;
        this.rect2 = materialCardView3;
        this.rect3 = materialCardView4;
        this.rect4 = materialCardView5;
        this.rect5 = materialCardView6;
        this.shimmer1 = shimmerFrameLayout;
        this.shimmer2 = shimmerFrameLayout2;
        this.square1 = materialCardView7;
        this.square2 = materialCardView8;
        this.square3 = materialCardView9;
        this.square4 = materialCardView10;
        this.title = materialCardView11;
    }

    /**
     * Each lookup is nested inside the previous null check, so later IDs are searched only after
     * earlier ones succeed, and id always holds the one just tried. For example, with container_1
     * and rect_1 to rect_5 present but shimmer_1 absent, the descent stops there, the exception
     * names shimmer_1, and the remaining six lookups never run.
     */
    public static ShimmerPlaceholderBinding bind(View view) {
        int id;
        id = R.id.container_1;
        // findChildViewById searches below view, not view itself, and finds nothing when view is
        // not a ViewGroup, so a root of that kind fails here at container_1.
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, id);
        if (materialCardView != null) {
            id = R.id.rect_1;
            MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (materialCardView2 != null) {
                id = R.id.rect_2;
                MaterialCardView materialCardView3 = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                if (materialCardView3 != null) {
                    id = R.id.rect_3;
                    MaterialCardView materialCardView4 = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                    if (materialCardView4 != null) {
                        id = R.id.rect_4;
                        MaterialCardView materialCardView5 = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                        if (materialCardView5 != null) {
                            id = R.id.rect_5;
                            MaterialCardView materialCardView6 = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                            if (materialCardView6 != null) {
                                id = R.id.shimmer_1;
                                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, id);
                                if (shimmerFrameLayout != null) {
                                    id = R.id.shimmer_2;
                                    ShimmerFrameLayout shimmerFrameLayout2 = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, id);
                                    if (shimmerFrameLayout2 != null) {
                                        id = R.id.square_1;
                                        MaterialCardView materialCardView7 = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                                        if (materialCardView7 != null) {
                                            id = R.id.square_2;
                                            MaterialCardView materialCardView8 = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                                            if (materialCardView8 != null) {
                                                id = R.id.square_3;
                                                MaterialCardView materialCardView9 = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                                                if (materialCardView9 != null) {
                                                    id = R.id.square_4;
                                                    MaterialCardView materialCardView10 = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                                                    if (materialCardView10 != null) {
                                                        id = com.facebook.R.id.title;
                                                        MaterialCardView materialCardView11 = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                                                        if (materialCardView11 != null) {
                                                            // The root cast happens only after all thirteen
                                                            // lookups succeed, so a root of the wrong type is
                                                            // reported by ClassCastException, not by the
                                                            // missing-view message.
                                                            return new ShimmerPlaceholderBinding((ConstraintLayout) view, materialCardView, materialCardView2, materialCardView3, materialCardView4, materialCardView5, materialCardView6, shimmerFrameLayout, shimmerFrameLayout2, materialCardView7, materialCardView8, materialCardView9, materialCardView10, materialCardView11);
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
        // getResourceName gives the package:type/entry form of the last ID tried; an ID that the
        // resources do not know throws Resources.NotFoundException instead.
        throw new NullPointerException(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
