/*
 * Wraps an already inflated large-items layout so callers reach its child views, and five included
 * placeholder layouts, through typed fields instead of repeated ID lookups. No inflate method is
 * offered here, so the caller must already hold the root view. bind walks the required IDs in a
 * fixed order and wraps each included layout in its own PlaceholderBinding2. It then hands every
 * result to the private constructor. getRoot returns the same root view that bind received, and
 * rootLayout refers to that same object.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * Instances are created only through bind, because the constructor is private. Every field is
 * final and is set once.
 */
public final class LargeItemsLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clLarge;

    @NonNull
    public final ConstraintLayout headerContainer;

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
     * Same object as rootView, exposed as a public field because getRoot is otherwise the only way
     * to reach it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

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
    public final View viewIndicator;

    private LargeItemsLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clLarge,
            @NonNull ConstraintLayout headerContainer,
            @NonNull PlaceholderBinding2 l1large,
            @NonNull PlaceholderBinding2 l2large,
            @NonNull PlaceholderBinding2 l3large,
            @NonNull PlaceholderBinding2 l4large,
            @NonNull PlaceholderBinding2 l5large,
            @NonNull ConstraintLayout rootLayout,
            @NonNull CustomTextView view1,
            @NonNull CustomTextView view2,
            @NonNull CustomTextView view3,
            @NonNull View view4,
            @NonNull View view5,
            @NonNull View viewIndicator
    ) {
        this.rootView = rootView;
        this.clLarge = clLarge;
        this.headerContainer = headerContainer;
        this.l1large = l1large;
        this.l2large = l2large;
        this.l3large = l3large;
        this.l4large = l4large;
        this.l5large = l5large;
        this.rootLayout = rootLayout;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.viewIndicator = viewIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Fails with a NullPointerException rather than returning null when any required child is
     * absent. As a result, every public field of a returned binding is non-null.
     */
    @NonNull
    public static LargeItemsLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up at each step. After a break it still names the view that
        // was not found, and the throw at the end reports that view.
        @IdRes int id;
        // Each lookup breaks out of this labeled block on the first missing view, skipping the
        // later lookups and the return, so only the first missing ID is reported. For example, if
        // header_container is absent, cl_large is found and id equals R.id.header_container when
        // control reaches the throw.
        missingId: {
            id = R.id.cl_large;
            ConstraintLayout clLarge = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clLarge == null) {
                break missingId;
            }
            id = R.id.header_container;
            ConstraintLayout headerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }
            id = R.id.l1large;
            View l1large = ViewBindings.findChildViewById(rootView, id);
            // An included layout is found by the ID on its include, and its root is then passed to
            // PlaceholderBinding2.bind. That call handles the views inside the included layout.
            PlaceholderBinding2 l1largeBinding;
            if (l1large != null) {
                l1largeBinding = PlaceholderBinding2.bind(l1large);
            } else {
                break missingId;
            }
            id = R.id.l2large;
            View l2large = ViewBindings.findChildViewById(rootView, id);
            PlaceholderBinding2 l2largeBinding;
            if (l2large != null) {
                l2largeBinding = PlaceholderBinding2.bind(l2large);
            } else {
                break missingId;
            }
            id = R.id.l3large;
            View l3large = ViewBindings.findChildViewById(rootView, id);
            PlaceholderBinding2 l3largeBinding;
            if (l3large != null) {
                l3largeBinding = PlaceholderBinding2.bind(l3large);
            } else {
                break missingId;
            }
            id = R.id.l4large;
            View l4large = ViewBindings.findChildViewById(rootView, id);
            PlaceholderBinding2 l4largeBinding;
            if (l4large != null) {
                l4largeBinding = PlaceholderBinding2.bind(l4large);
            } else {
                break missingId;
            }
            id = R.id.l5large;
            View l5large = ViewBindings.findChildViewById(rootView, id);
            PlaceholderBinding2 l5largeBinding;
            if (l5large != null) {
                l5largeBinding = PlaceholderBinding2.bind(l5large);
            } else {
                break missingId;
            }
            // The root itself is cast rather than searched for, since findChildViewById looks only
            // below rootView. A root that is not a ConstraintLayout throws ClassCastException
            // here, before the remaining lookups run.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.view1;
            CustomTextView view1 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }
            id = R.id.view2;
            CustomTextView view2 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }
            id = R.id.view3;
            CustomTextView view3 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }
            id = R.id.view4;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }
            id = R.id.view5;
            View view5 = ViewBindings.findChildViewById(rootView, id);
            if (view5 == null) {
                break missingId;
            }
            id = R.id.view_indicator;
            View viewIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewIndicator == null) {
                break missingId;
            }
            return new LargeItemsLayoutBinding((ConstraintLayout) rootView, clLarge, headerContainer,
                    l1largeBinding, l2largeBinding, l3largeBinding, l4largeBinding, l5largeBinding,
                    rootLayout, view1, view2, view3, view4, view5, viewIndicator);
        }
        // Reached only through a break. getResourceName turns the numeric ID still held in id into
        // its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
