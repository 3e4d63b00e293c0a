/*
 * Binds an already-inflated size-selector view tree, whose root is a ConstraintLayout, to typed
 * fields for a header, five nested placeholder sections and several text and plain views. Only
 * bind is offered, so callers inflate the layout themselves and pass its root in. bind resolves
 * each required child by ID in a fixed order and wraps each of the five placeholder children in
 * its own PlaceholderBinding2. As soon as a lookup returns null, it throws an exception carrying
 * the missing view's resource name.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * Holds references only; every field is final and set once by the private constructor, which only
 * bind calls.
 */
public final class LargeSizeSelectorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clLarge;

    @NonNull
    public final ConstraintLayout headerContainer;

    /**
     * l1large through l5large are PlaceholderBinding2 objects built from the matching child views,
     * not the child views themselves.
     */
    @NonNull
    public final PlaceholderBinding2 l1large;

    @NonNull
    public final PlaceholderBinding2 l2large;

    @NonNull
    public final PlaceholderBinding2 l3large;

    @NonNull
    public final PlaceholderBinding2 l4large;

    @NonNull
    public final PlaceholderBinding2 l5large;

    /**
     * Same object as rootView; both fields come from the single cast of the root in bind.
     */
    @NonNull
    public final ConstraintLayout pizzaPlaceholderLayout;

    @NonNull
    public final CustomTextView view1;

    @NonNull
    public final CustomTextView view2;

    @NonNull
    public final CustomTextView view3;

    @NonNull
    public final View view4;

    @NonNull
    public final View view5;

    @NonNull
    public final CustomTextView view6;

    @NonNull
    public final CustomTextView view7;

    @NonNull
    public final View viewIndicator;

    @NonNull
    public final View viewMenu;

    /**
     * The first argument becomes getRoot's result. bind passes the same cast root here and again
     * as pizzaPlaceholderLayout, so keep positions aligned with bind's call when adding fields.
     */
    private LargeSizeSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLarge,
                                     @NonNull ConstraintLayout headerContainer, @NonNull PlaceholderBinding2 l1large,
                                     @NonNull PlaceholderBinding2 l2large, @NonNull PlaceholderBinding2 l3large,
                                     @NonNull PlaceholderBinding2 l4large, @NonNull PlaceholderBinding2 l5large,
                                     @NonNull ConstraintLayout pizzaPlaceholderLayout, @NonNull CustomTextView view1,
                                     @NonNull CustomTextView view2, @NonNull CustomTextView view3, @NonNull View view4,
                                     @NonNull View view5, @NonNull CustomTextView view6, @NonNull CustomTextView view7,
                                     @NonNull View viewIndicator, @NonNull View viewMenu) {
        this.rootView = rootView;
        this.clLarge = clLarge;
        this.headerContainer = headerContainer;
        this.l1large = l1large;
        this.l2large = l2large;
        this.l3large = l3large;
        this.l4large = l4large;
        this.l5large = l5large;
        this.pizzaPlaceholderLayout = pizzaPlaceholderLayout;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
        this.viewIndicator = viewIndicator;
        this.viewMenu = viewMenu;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LargeSizeSelectorBinding bind(@NonNull View rootView) {
        // id tracks the ID being looked up; after a break out of the labeled block it still holds
        // the one that returned null, which the code after the block turns into a readable name.
        int id;
        missingId:
        {
            // Lookups run top to bottom, so when several views are absent only the first in this
            // order is reported; e.g. with both view2 and view_menu missing, the exception names
            // view2.
            id = R.id.cl_large;
            ConstraintLayout clLarge = ViewBindings.findChildViewById(rootView, R.id.cl_large);
            if (clLarge == null) {
                break missingId;
            }

            id = R.id.header_container;
            ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, R.id.header_container);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.l1large;
            View l1large = ViewBindings.findChildViewById(rootView, R.id.l1large);
            if (l1large == null) {
                break missingId;
            }
            // Each nested binding is built right after its child is found and before later IDs are
            // checked, so a failure inside PlaceholderBinding2.bind surfaces ahead of any missing
            // view further down.
            PlaceholderBinding2 binding_l1large = PlaceholderBinding2.bind(l1large);

            id = R.id.l2large;
            View l2large = ViewBindings.findChildViewById(rootView, R.id.l2large);
            if (l2large == null) {
                break missingId;
            }
            PlaceholderBinding2 binding_l2large = PlaceholderBinding2.bind(l2large);

            id = R.id.l3large;
            View l3large = ViewBindings.findChildViewById(rootView, R.id.l3large);
            if (l3large == null) {
                break missingId;
            }
            PlaceholderBinding2 binding_l3large = PlaceholderBinding2.bind(l3large);

            id = R.id.l4large;
            View l4large = ViewBindings.findChildViewById(rootView, R.id.l4large);
            if (l4large == null) {
                break missingId;
            }
            PlaceholderBinding2 binding_l4large = PlaceholderBinding2.bind(l4large);

            id = R.id.l5large;
            View l5large = ViewBindings.findChildViewById(rootView, R.id.l5large);
            if (l5large == null) {
                break missingId;
            }
            PlaceholderBinding2 binding_l5large = PlaceholderBinding2.bind(l5large);

            // The root view itself serves as this layout
            ConstraintLayout pizzaPlaceholderLayout = (ConstraintLayout) rootView;

            id = R.id.view1;
            CustomTextView view1 = ViewBindings.findChildViewById(rootView, R.id.view1);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            CustomTextView view2 = ViewBindings.findChildViewById(rootView, R.id.view2);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view3;
            CustomTextView view3 = ViewBindings.findChildViewById(rootView, R.id.view3);
            if (view3 == null) {
                break missingId;
            }

            // view4, view5, view_indicator and view_menu are typed as plain View, so these lookups
            // need no particular widget subclass, unlike the CustomTextView ones.
            id = R.id.view4;
            View view4 = ViewBindings.findChildViewById(rootView, R.id.view4);
            if (view4 == null) {
                break missingId;
            }

            id = R.id.view5;
            View view5 = ViewBindings.findChildViewById(rootView, R.id.view5);
            if (view5 == null) {
                break missingId;
            }

            id = R.id.view6;
            CustomTextView view6 = ViewBindings.findChildViewById(rootView, R.id.view6);
            if (view6 == null) {
                break missingId;
            }

            id = R.id.view7;
            CustomTextView view7 = ViewBindings.findChildViewById(rootView, R.id.view7);
            if (view7 == null) {
                break missingId;
            }

            id = R.id.view_indicator;
            View viewIndicator = ViewBindings.findChildViewById(rootView, R.id.view_indicator);
            if (viewIndicator == null) {
                break missingId;
            }

            id = R.id.view_menu;
            View viewMenu = ViewBindings.findChildViewById(rootView, R.id.view_menu);
            if (viewMenu == null) {
                break missingId;
            }

            // The root cast runs after the l5large lookup and before the view1 lookup. With a root
            // that is not a ConstraintLayout, the ClassCastException therefore comes before any
            // missing-view check from view1 onward.
            return new LargeSizeSelectorBinding(pizzaPlaceholderLayout, clLarge, headerContainer,
                binding_l1large, binding_l2large, binding_l3large, binding_l4large, binding_l5large,
                pizzaPlaceholderLayout, view1, view2, view3, view4, view5, view6, view7, viewIndicator,
                viewMenu);
        }
        // getResourceName turns the int ID into its package:type/name form for the message; this
        // runs only after a break, never when every view was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
