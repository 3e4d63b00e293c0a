/*
 * Gives typed access to the child views of the widget_cart_free_item layout. Callers either call
 * inflate, which builds the layout and passes its root to bind, or call bind on a root they
 * already hold. bind looks up each required child by id in a fixed order and only then calls the
 * private constructor, so every public field of a returned instance refers to a view in that same
 * tree. The first id that cannot be found stops the lookups with a NullPointerException naming
 * that id, so a partly filled binding is never returned.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances never change after construction: every field is final and set once, and the root is
 * reached only through getRoot.
 */
public final class CartFreeItemBinding implements ViewBinding {

    /**
     * The same view that was passed to bind, cast to ConstraintLayout and kept private behind
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cardItemQuantity;

    /**
     * A ConstraintLayout positioning helper; it is bound like the visible children, so bind fails
     * if the layout drops it.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final AppCompatImageView ivVegNonVeg;

    @NonNull
    public final MaterialTextView tvCustomizationsAdded;

    @NonNull
    public final MaterialTextView tvCustomizationsReplaced;

    @NonNull
    public final MaterialTextView tvIncreaseQuantity;

    @NonNull
    public final MaterialTextView tvItemOriginalPrice;

    @NonNull
    public final MaterialTextView tvItemPrice;

    @NonNull
    public final CustomTextView tvItemSubtitle;

    @NonNull
    public final CustomTextView tvItemTitle;

    @NonNull
    public final CustomTextView tvPizzaRedeemedMessage;

    @NonNull
    public final MaterialTextView tvQuantity;

    @NonNull
    public final ImageView tvReduceQuantity;

    /**
     * Private so that bind is the only way to build an instance, which is what keeps every field
     * non-null; it only stores the references it is given and checks nothing itself.
     */
    private CartFreeItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cardItemQuantity, @NonNull Guideline guideline,
            @NonNull AppCompatImageView ivVegNonVeg,
            @NonNull MaterialTextView tvCustomizationsAdded,
            @NonNull MaterialTextView tvCustomizationsReplaced,
            @NonNull MaterialTextView tvIncreaseQuantity,
            @NonNull MaterialTextView tvItemOriginalPrice, @NonNull MaterialTextView tvItemPrice,
            @NonNull CustomTextView tvItemSubtitle, @NonNull CustomTextView tvItemTitle,
            @NonNull CustomTextView tvPizzaRedeemedMessage, @NonNull MaterialTextView tvQuantity,
            @NonNull ImageView tvReduceQuantity) {
        this.rootView = rootView;
        this.cardItemQuantity = cardItemQuantity;
        this.guideline = guideline;
        this.ivVegNonVeg = ivVegNonVeg;
        this.tvCustomizationsAdded = tvCustomizationsAdded;
        this.tvCustomizationsReplaced = tvCustomizationsReplaced;
        this.tvIncreaseQuantity = tvIncreaseQuantity;
        this.tvItemOriginalPrice = tvItemOriginalPrice;
        this.tvItemPrice = tvItemPrice;
        this.tvItemSubtitle = tvItemSubtitle;
        this.tvItemTitle = tvItemTitle;
        this.tvPizzaRedeemedMessage = tvPizzaRedeemedMessage;
        this.tvQuantity = tvQuantity;
        this.tvReduceQuantity = tvReduceQuantity;
    }

    /**
     * Required by ViewBinding; when inflate ran with attachToParent true this view already has a
     * parent, and Android refuses to add a view that has a parent to a second one.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartFreeItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater resolve the root's layout_ attributes against it, while
        // attaching is done separately below so that bind receives the new row and not parent.
        View root = inflater.inflate(R.layout.widget_cart_free_item, parent, false);
        // With false the row is left detached and only the binding is returned; with true it is
        // appended as the last child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any root that holds the expected children, whether just inflated or taken from
     * elsewhere; the root must be a ConstraintLayout, or the cast at the return throws
     * ClassCastException after every lookup has already succeeded.
     */
    @NonNull
    public static CartFreeItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // Each failed lookup breaks out of this labelled block to the shared error path below, so
        // reaching the return inside it means every child was found.
        missingId: {
            id = R.id.cardItemQuantity;
            // findChildViewById searches below rootView and yields null when no view has the id;
            // its generic result is cast to the declared type on assignment, so a view of another
            // class throws ClassCastException here instead of reaching the null check.
            ConstraintLayout cardItemQuantity = ViewBindings.findChildViewById(rootView, id);
            if (cardItemQuantity == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.ivVegNonVeg;
            AppCompatImageView ivVegNonVeg = ViewBindings.findChildViewById(rootView, id);
            if (ivVegNonVeg == null) {
                break missingId;
            }

            id = R.id.tvCustomizationsAdded;
            MaterialTextView tvCustomizationsAdded = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomizationsAdded == null) {
                break missingId;
            }

            id = R.id.tvCustomizationsReplaced;
            MaterialTextView tvCustomizationsReplaced = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomizationsReplaced == null) {
                break missingId;
            }

            id = R.id.tvIncreaseQuantity;
            MaterialTextView tvIncreaseQuantity = ViewBindings.findChildViewById(rootView, id);
            if (tvIncreaseQuantity == null) {
                break missingId;
            }

            id = R.id.tvItemOriginalPrice;
            MaterialTextView tvItemOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvItemOriginalPrice == null) {
                break missingId;
            }

            id = R.id.tvItemPrice;
            MaterialTextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvItemPrice == null) {
                break missingId;
            }

            id = R.id.tvItemSubtitle;
            CustomTextView tvItemSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemSubtitle == null) {
                break missingId;
            }

            id = R.id.tvItemTitle;
            CustomTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTitle == null) {
                break missingId;
            }

            // The resource id and the field are spelled differently; the lookup depends only on
            // the id, so renaming the field alone leaves binding unchanged, while renaming the id
            // in the layout requires this line to change as well.
            id = R.id.tvPizzaRedeeemedMessage;
            CustomTextView tvPizzaRedeemedMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvPizzaRedeemedMessage == null) {
                break missingId;
            }

            id = R.id.tvQuantity;
            MaterialTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
            if (tvQuantity == null) {
                break missingId;
            }

            id = R.id.tvReduceQuantity;
            ImageView tvReduceQuantity = ViewBindings.findChildViewById(rootView, id);
            if (tvReduceQuantity == null) {
                break missingId;
            }

            // Several parameters share a type, for example the six MaterialTextView ones, so a
            // swapped argument would still compile; the order here must match the constructor
            // exactly.
            return new CartFreeItemBinding((ConstraintLayout) rootView, cardItemQuantity, guideline,
                    ivVegNonVeg, tvCustomizationsAdded, tvCustomizationsReplaced, tvIncreaseQuantity,
                    tvItemOriginalPrice, tvItemPrice, tvItemSubtitle, tvItemTitle,
                    tvPizzaRedeemedMessage, tvQuantity, tvReduceQuantity);
        }
        // Only a break reaches here, with id still holding the lookup that failed. For example, if
        // ivVegNonVeg and tvQuantity are both absent, the order above stops at ivVegNonVeg, and
        // only that name is reported. getResourceName gives it in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
