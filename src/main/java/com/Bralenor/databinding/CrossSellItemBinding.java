/*
 * Holds typed references to the views of the recycler_item_cross_sell layout so callers can reach
 * each child without doing their own lookups. inflate builds the layout and passes its root to
 * bind. bind looks up fourteen required children in a fixed order and stops at the first one
 * missing, throwing an exception that names its resource. When all are found, six of those IDs are
 * looked up a second time with View.findViewById and stored in extra fields, and the root, cast to
 * CardView, is kept for getRoot. Every field is final and set once in the private constructor.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class CrossSellItemBinding implements ViewBinding {
    /**
     * Filled from the btnCrossSellAdd ID; this field and the others down to separator each come
     * from one required ID in bind, such as exploreIcon from ivExplore and qtyText from tvQty.
     */
    public final RelativeLayout addButtonLayout;
    public final CustomTextView addText;
    public final RelativeLayout categoryLayout;
    public final CustomTextView categoryNameText;
    public final AppCompatImageView exploreIcon;
    public final LinearLayout qtyLayout;
    public final AppCompatImageView productIcon;
    public final CustomTextView productNameText;
    public final CustomTextView productPriceText;
    public final AppCompatImageView productTypeIcon;
    public final AppCompatImageView qtyMinusIcon;
    public final AppCompatImageView qtyPlusIcon;
    public final CustomTextView qtyText;
    /**
     * The inflated root, kept private and exposed only through getRoot as a CardView.
     */
    private final CardView rootView;
    public final View separator;

    /**
     * This field and the five after it come from the second findViewById pass in bind, using the
     * same IDs as addButtonLayout, productIcon, qtyMinusIcon, qtyPlusIcon, qtyLayout and
     * categoryLayout; that pass has no null check of its own.
     */
    public final RelativeLayout btnCrossSellAdd;

    public final AppCompatImageView ivProduct;

    public final AppCompatImageView ivQtyMinus;

    public final AppCompatImageView ivQtyPlus;

    public final LinearLayout llQty;

    public final RelativeLayout rlCategory;

    /**
     * Arguments are matched by position, and their order differs from the field order. The first
     * fifteen are the root, the add layout, five icons, the quantity row, the category row, the
     * separator and five texts, followed by the six second-pass views. A call that mixes up views
     * of the same type still compiles and puts them in the wrong fields.
     */
    private CrossSellItemBinding(CardView cardView, RelativeLayout relativeLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, LinearLayout linearLayout, RelativeLayout relativeLayout2, View view, CustomTextView customTextView, CustomTextView customTextView2, CustomTextView customTextView3, CustomTextView customTextView4, CustomTextView customTextView5,
      RelativeLayout btnCrossSellAdd,
      AppCompatImageView ivProduct,
      AppCompatImageView ivQtyMinus,
      AppCompatImageView ivQtyPlus,
      LinearLayout llQty,
      RelativeLayout rlCategory) {
        this.rootView = cardView;
        this.addButtonLayout = relativeLayout;
        this.exploreIcon = appCompatImageView;
        this.productIcon = appCompatImageView2;
        this.productTypeIcon = appCompatImageView3;
        this.qtyMinusIcon = appCompatImageView4;
        this.qtyPlusIcon = appCompatImageView5;
        this.qtyLayout = linearLayout;
        this.categoryLayout = relativeLayout2;
        this.separator = view;
        this.addText = customTextView;
        this.categoryNameText = customTextView2;
        this.productNameText = customTextView3;
        this.productPriceText = customTextView4;
        this.qtyText = customTextView5;
        this.btnCrossSellAdd = btnCrossSellAdd;
        this.ivProduct = ivProduct;
        this.ivQtyMinus = ivQtyMinus;
        this.ivQtyPlus = ivQtyPlus;
        this.llQty = llQty;
        this.rlCategory = rlCategory;
    }

    /**
     * findChildViewById searches below the given view, not the view itself. The root is cast to
     * CardView only at the end, so a root of any other type fails with ClassCastException.
     */
    public static CrossSellItemBinding bind(View view) {
        // i is set to each ID before its lookup so that, on failure, it still holds the missing
        // ID; if tvProductName is absent, the chain stops there with i equal to
        // R.id.tvProductName.
        int i = R.id.btnCrossSellAdd;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.btnCrossSellAdd);
        if (relativeLayout != null) {
            i = R.id.ivExplore;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivExplore);
            if (appCompatImageView != null) {
                i = R.id.ivProduct;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivProduct);
                if (appCompatImageView2 != null) {
                    i = R.id.ivProductType;
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivProductType);
                    if (appCompatImageView3 != null) {
                        i = R.id.ivQtyMinus;
                        AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivQtyMinus);
                        if (appCompatImageView4 != null) {
                            i = R.id.ivQtyPlus;
                            AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivQtyPlus);
                            if (appCompatImageView5 != null) {
                                i = R.id.llQty;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llQty);
                                if (linearLayout != null) {
                                    i = R.id.rlCategory;
                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlCategory);
                                    if (relativeLayout2 != null) {
                                        i = R.id.separator;
                                        // Taken as a plain View, so any view type carrying the
                                        // separator ID is accepted.
                                        View separatorView = ViewBindings.findChildViewById(view, R.id.separator);
                                        if (separatorView != null) {
                                            i = R.id.tvAdd;
                                            CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tvAdd);
                                            if (customTextView != null) {
                                                i = R.id.tvCategoryName;
                                                CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tvCategoryName);
                                                if (customTextView2 != null) {
                                                    i = R.id.tvProductName;
                                                    CustomTextView customTextView3 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tvProductName);
                                                    if (customTextView3 != null) {
                                                        i = R.id.tvProductPrice;
                                                        CustomTextView customTextView4 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tvProductPrice);
                                                        if (customTextView4 != null) {
                                                            i = R.id.tvQty;
                                                            CustomTextView customTextView5 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tvQty);
                                                            if (customTextView5 != null) {
                                                                // Second lookup of six IDs already found above;
                                                                // unlike findChildViewById, View.findViewById also
                                                                // checks the root itself before its children, and
                                                                // these results are passed on without a null check.
                                                                RelativeLayout btnCrossSellAdd = view.findViewById(R.id.btnCrossSellAdd);

                                                                AppCompatImageView ivProduct = view.findViewById(R.id.ivProduct);

                                                                AppCompatImageView ivQtyMinus = view.findViewById(R.id.ivQtyMinus);

                                                                AppCompatImageView ivQtyPlus = view.findViewById(R.id.ivQtyPlus);

                                                                LinearLayout llQty = view.findViewById(R.id.llQty);

                                                                RelativeLayout rlCategory = view.findViewById(R.id.rlCategory);

                                                                // Reached only when all fourteen checked lookups
                                                                // succeeded; the arguments must follow the
                                                                // constructor's positional order.
                                                                return new CrossSellItemBinding((CardView) view, relativeLayout, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5, linearLayout, relativeLayout2, separatorView, customTextView, customTextView2, customTextView3, customTextView4, customTextView5, btnCrossSellAdd, ivProduct, ivQtyMinus, ivQtyPlus, llQty, rlCategory);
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
        // Reached from whichever check failed first; the message ends with the full
        // package:type/entry resource name of i, for example the tvQty entry when only that view
        // is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The layout is always inflated with attachToRoot false, so bind gets the new root rather than
     * the parent. The parent is still passed so its layout params apply. The view is added by hand
     * only when z is true, and viewGroup must then be non-null.
     */
    public static CrossSellItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.recycler_item_cross_sell, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
