/*
 * Holds typed references to the views of the widget_cart_dynamic_combo layout, so callers can
 * reach them without their own lookups. inflate builds the layout from a LayoutInflater,
 * optionally adds it to a parent, then hands the root to bind. bind looks up each of seventeen
 * child views by ID in a fixed order and passes them, with the root, to the private constructor.
 * Every field is final and set once, so a binding mirrors one inflated view tree for its lifetime.
 * If any required child is absent, bind throws rather than returning a partly filled binding.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.material.textview.MaterialTextView;

public final class CartDynamicComboBinding implements ViewBinding {
    /**
     * The view that bind was called with, cast to ConstraintLayout; it stays private and is
     * reached only through getRoot.
     */
    private final ConstraintLayout root;

    /**
     * Nested layout found under the ID cardItemQuantity; it is the first lookup in bind, so a root
     * with none of the expected children produces an error naming this ID.
     */
    public final ConstraintLayout cardItemQuantity;

    public final AppCompatImageView comboExpandIcon;

    public final AppCompatImageView editComboIcon;

    public final AppCompatImageView showDetailsIcon;

    public final AppCompatImageView vegNonVegIcon;

    /**
     * The RecyclerView is only bound here; this class sets no adapter or layout manager on it.
     */
    public final RecyclerView comboStructureRecycler;

    public final MaterialTextView comboSavingsText;

    public final MaterialTextView editComboText;

    /**
     * The increase and reduce controls are typed as plain ImageView, unlike the other icons, which
     * are AppCompatImageView.
     */
    public final ImageView increaseQuantityIcon;

    /**
     * Typed as plain View, so bind does no cast here and accepts a view of any class under that
     * ID.
     */
    public final View itemCustomizationUnderline;

    public final View itemEditUnderline;

    public final MaterialTextView itemOriginalPrice;

    public final MaterialTextView itemPrice;

    public final MaterialTextView itemTitle;

    public final MaterialTextView quantityText;

    public final ImageView reduceQuantityIcon;

    public final MaterialTextView showDetailsText;

    /**
     * Private, so bind is the only way to create an instance; arguments are assigned in the order
     * bind passes them, with the root first.
     */
    private CartDynamicComboBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2,
            AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2,
            AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, RecyclerView recyclerView,
            MaterialTextView materialTextView, MaterialTextView materialTextView2, ImageView imageView,
            View view, View view2, MaterialTextView materialTextView3, MaterialTextView materialTextView4,
            MaterialTextView materialTextView5, MaterialTextView materialTextView6, ImageView imageView2,
            MaterialTextView materialTextView7) {
        this.root = constraintLayout;
        this.cardItemQuantity = constraintLayout2;
        this.comboExpandIcon = appCompatImageView;
        this.editComboIcon = appCompatImageView2;
        this.showDetailsIcon = appCompatImageView3;
        this.vegNonVegIcon = appCompatImageView4;
        this.comboStructureRecycler = recyclerView;
        this.comboSavingsText = materialTextView;
        this.editComboText = materialTextView2;
        this.increaseQuantityIcon = imageView;
        this.itemCustomizationUnderline = view;
        this.itemEditUnderline = view2;
        this.itemOriginalPrice = materialTextView3;
        this.itemPrice = materialTextView4;
        this.itemTitle = materialTextView5;
        this.quantityText = materialTextView6;
        this.reduceQuantityIcon = imageView2;
        this.showDetailsText = materialTextView7;
    }

    /**
     * Returns the ConstraintLayout root, narrowing the View return type of ViewBinding.getRoot so
     * callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches the descendants of view but
     * not view itself, and each result must be non-null before the next lookup runs. viewId is
     * reassigned just before each lookup, so when the nesting falls through it holds the ID of the
     * first missing view. Example: if ivEditCombo is absent, the first two lookups succeed, viewId
     * ends as R.id.ivEditCombo, and the message names that ID. A view that is found but has the
     * wrong class throws ClassCastException at its cast.
     */
    public static CartDynamicComboBinding bind(View view) {
        int viewId = R.id.cardItemQuantity;
        ConstraintLayout cardItemQuantity = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cardItemQuantity);
        if (cardItemQuantity != null) {
            viewId = R.id.ivComboExpand;
            AppCompatImageView comboExpandIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivComboExpand);
            if (comboExpandIcon != null) {
                viewId = R.id.ivEditCombo;
                AppCompatImageView editComboIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivEditCombo);
                if (editComboIcon != null) {
                    viewId = R.id.ivShowDetails;
                    AppCompatImageView showDetailsIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivShowDetails);
                    if (showDetailsIcon != null) {
                        viewId = R.id.ivVegNonVeg;
                        AppCompatImageView vegNonVegIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivVegNonVeg);
                        if (vegNonVegIcon != null) {
                            viewId = R.id.recyclerViewComboStructure;
                            RecyclerView comboStructureRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerViewComboStructure);
                            if (comboStructureRecycler != null) {
                                viewId = R.id.tvComboSavings;
                                MaterialTextView comboSavingsText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tvComboSavings);
                                if (comboSavingsText != null) {
                                    viewId = R.id.tvEditCombo;
                                    MaterialTextView editComboText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tvEditCombo);
                                    if (editComboText != null) {
                                        viewId = R.id.tvIncreaseQuantity;
                                        ImageView increaseQuantityIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.tvIncreaseQuantity);
                                        if (increaseQuantityIcon != null) {
                                            viewId = R.id.tvItemCustomizationDashedUnderline;
                                            View itemCustomizationUnderline = ViewBindings.findChildViewById(view, R.id.tvItemCustomizationDashedUnderline);
                                            if (itemCustomizationUnderline != null) {
                                                viewId = R.id.tvItemEditDashedUnderline;
                                                View itemEditUnderline = ViewBindings.findChildViewById(view, R.id.tvItemEditDashedUnderline);
                                                if (itemEditUnderline != null) {
                                                    viewId = R.id.tvItemOriginalPrice;
                                                    MaterialTextView itemOriginalPrice = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tvItemOriginalPrice);
                                                    if (itemOriginalPrice != null) {
                                                        viewId = R.id.tvItemPrice;
                                                        MaterialTextView itemPrice = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tvItemPrice);
                                                        if (itemPrice != null) {
                                                            viewId = R.id.tvItemTitle;
                                                            MaterialTextView itemTitle = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tvItemTitle);
                                                            if (itemTitle != null) {
                                                                viewId = R.id.tvQuantity;
                                                                MaterialTextView quantityText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tvQuantity);
                                                                if (quantityText != null) {
                                                                    viewId = R.id.tvReduceQuantity;
                                                                    ImageView reduceQuantityIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.tvReduceQuantity);
                                                                    if (reduceQuantityIcon != null) {
                                                                        viewId = R.id.tvShowDetails;
                                                                        MaterialTextView showDetailsText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tvShowDetails);
                                                                        if (showDetailsText != null) {
                                                                            // Reached only when all seventeen lookups succeed;
                                                                            // the root itself is cast to ConstraintLayout here,
                                                                            // so a root of any other class throws
                                                                            // ClassCastException.
                                                                            return new CartDynamicComboBinding((ConstraintLayout) view,
                                                                                    cardItemQuantity, comboExpandIcon, editComboIcon, showDetailsIcon, vegNonVegIcon,
                                                                                    comboStructureRecycler, comboSavingsText, editComboText, increaseQuantityIcon,
                                                                                    itemCustomizationUnderline, itemEditUnderline, itemOriginalPrice, itemPrice,
                                                                                    itemTitle, quantityText, reduceQuantityIcon, showDetailsText);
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
        // getResourceName turns the numeric ID into a package:type/entry string, such as one
        // ending in id/tvQuantity when that view is missing, so the exception message can be read.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with attachToRoot false even when a parent is given, so the inflater can use parent
     * to build layout params while the new view stays detached; attaching is then done by addView.
     * When attachToParent is true, parent must be non-null or addView throws NullPointerException.
     * bind then runs on the new root, so a layout missing any required child fails here.
     */
    public static CartDynamicComboBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.widget_cart_dynamic_combo, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
