/*
 * Exposes the views of an item widget. It has top and bottom banners with text, an item list, two
 * price texts and a quantity stepper made of increase and reduce icons around a quantity text
 * inside cardItemQuantity. inflate creates the widget_edv_items layout, and bind resolves eleven
 * children by id, throwing on the first absent one. The root is reachable both through getRoot and
 * through the rootLayout field. Two tv-prefixed fields are images, not text views, so field names
 * here do not tell a view's type.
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

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.textview.MaterialTextView;

public final class WidgetEdvItemsBinding implements ViewBinding {
    public final ConstraintLayout cardItemQuantity;
    public final ImageView ivEdvBannerBottom;
    public final ImageView ivEdvBannerTop;
    public final RecyclerView recyclerviewItemsList;
    /**
     * Holds the same object as rootView, because bind passes the root view for both.
     */
    public final ConstraintLayout rootLayout;
    private final ConstraintLayout rootView;
    public final CustomTextView tvBottomEdvBannerText;
    /**
     * Declared as ImageView despite its tv prefix. The lookup casts to ImageView, so the view
     * under this id must be one.
     */
    public final ImageView tvIncreaseQuantity;
    public final MaterialTextView tvItemPrice;
    public final MaterialTextView tvOriginalPrice;
    public final MaterialTextView tvQuantity;
    /**
     * Declared as AppCompatImageView despite its tv prefix. A plain ImageView under this id would
     * fail the cast with ClassCastException.
     */
    public final AppCompatImageView tvReduceQuantity;
    public final CustomTextView tvTopEdvBannerText;

    /**
     * The second and third parameters are cardItemQuantity and then rootLayout. bind passes the
     * found card first and the root view second, so the two ConstraintLayouts are not swapped.
     */
    private WidgetEdvItemsBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ImageView imageView, ImageView imageView2, RecyclerView recyclerView, CustomTextView customTextView, ImageView imageView3, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, AppCompatImageView appCompatImageView, CustomTextView customTextView2) {
        this.rootView = constraintLayout;
        this.cardItemQuantity = constraintLayout2;
        this.rootLayout = constraintLayout3;
        this.ivEdvBannerBottom = imageView;
        this.ivEdvBannerTop = imageView2;
        this.recyclerviewItemsList = recyclerView;
        this.tvBottomEdvBannerText = customTextView;
        this.tvIncreaseQuantity = imageView3;
        this.tvItemPrice = materialTextView;
        this.tvOriginalPrice = materialTextView2;
        this.tvQuantity = materialTextView3;
        this.tvReduceQuantity = appCompatImageView;
        this.tvTopEdvBannerText = customTextView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * When z is true, viewGroup must be non-null, because it is attached with addView. The root is
     * inflated without attaching so that bind always receives the widget's own root, never the
     * parent.
     */
    public static WidgetEdvItemsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.widget_edv_items, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Precondition: view must be a ConstraintLayout. Each lookup stores its id in i first, so the
     * final throw names the id that failed.
     */
    public static WidgetEdvItemsBinding bind(View view) {
        String str = "Missing required view with ID: ";
        int i = R.id.cardItemQuantity;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            // The root is cast right after the first lookup succeeds. A root that is not a
            // ConstraintLayout fails here with ClassCastException, before the other ten children
            // are sought.
            ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
            i = R.id.ivEdvBannerBottom;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.ivEdvBannerTop;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.recyclerviewItemsList;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = R.id.tvBottomEdvBannerText;
                        CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, i);
                        if (customTextView != null) {
                            i = R.id.tvIncreaseQuantity;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView3 != null) {
                                i = R.id.tvItemPrice;
                                // The next three lookups are MaterialTextViews: item price,
                                // original price and quantity. A view of another class under these
                                // ids throws ClassCastException rather than the missing-view
                                // NullPointerException.
                                MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                if (materialTextView != null) {
                                    i = R.id.tvOriginalPrice;
                                    MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                    if (materialTextView2 != null) {
                                        i = R.id.tvQuantity;
                                        MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(view, i);
                                        if (materialTextView3 != null) {
                                            i = R.id.tvReduceQuantity;
                                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                            if (appCompatImageView != null) {
                                                i = R.id.tvTopEdvBannerText;
                                                CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, i);
                                                if (customTextView2 != null) {
                                                    // The root is passed twice, once cast afresh as the
                                                    // root and once as the earlier cast value for
                                                    // rootLayout. Both refer to one object.
                                                    WidgetEdvItemsBinding widgetEdvItemsBinding = new WidgetEdvItemsBinding((ConstraintLayout) view, constraintLayout, constraintLayout2, imageView, imageView2, recyclerView, customTextView, imageView3, materialTextView, materialTextView2, materialTextView3, appCompatImageView, customTextView2);
                                                    return widgetEdvItemsBinding;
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
        // Example: cardItemQuantity and both banner images are found but recyclerviewItemsList is
        // absent. Then i is R.id.recyclerviewItemsList, the message names it, and no id after it
        // was searched.
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }
}
