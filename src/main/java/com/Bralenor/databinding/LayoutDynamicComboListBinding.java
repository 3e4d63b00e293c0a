/*
 * Binds a combo list section whose RelativeLayout root holds a background image, a left icon with
 * title and subtitle, several LinearLayout containers and a RecyclerView of products. bind casts
 * the root first, then checks eight required children in order and throws naming the first one
 * absent. Two extra fields are aliases of views already bound, and one more is looked up without a
 * check.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.ImageView;

public final class LayoutDynamicComboListBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final AppCompatImageView ivBackground;
    public final AppCompatImageView ivLeftIcon;
    public final LinearLayout llDataOuter;
    public final LinearLayout llLeftHeaderOuter;
    public final LinearLayout llLeftTitleOuter;
    public final RelativeLayout rootLayout;
    public final RecyclerView rvProducts;
    public final CustomTextView tvTopSubTitleLeft;
    public final CustomTextView tvTopTitleLeft;

    /**
     * Same object as ivBackground, typed as ImageView.
     */
    public final ImageView background;

    /**
     * May be null, because bind reads fl_outer with findViewById and does not check the result.
     */
    public final View flOuter;

    /**
     * Same RecyclerView as rvProducts, so an adapter or layout manager set through either field
     * affects both.
     */
    public final RecyclerView products;

    private LayoutDynamicComboListBinding(RelativeLayout rootView2, AppCompatImageView ivBackground2, AppCompatImageView ivLeftIcon2, LinearLayout llDataOuter2, LinearLayout llLeftHeaderOuter2, LinearLayout llLeftTitleOuter2, RelativeLayout rootLayout2, RecyclerView rvProducts2, CustomTextView tvTopSubTitleLeft2, CustomTextView tvTopTitleLeft2,
      ImageView background,
      View flOuter,
      RecyclerView products) {
        this.rootView = rootView2;
        this.ivBackground = ivBackground2;
        this.ivLeftIcon = ivLeftIcon2;
        this.llDataOuter = llDataOuter2;
        this.llLeftHeaderOuter = llLeftHeaderOuter2;
        this.llLeftTitleOuter = llLeftTitleOuter2;
        this.rootLayout = rootLayout2;
        this.rvProducts = rvProducts2;
        this.tvTopSubTitleLeft = tvTopSubTitleLeft2;
        this.tvTopTitleLeft = tvTopTitleLeft2;
        this.background = background;
        this.flOuter = flOuter;
        this.products = products;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * The view is inflated detached and added to parent only when attachToParent is true, which
     * then requires a non-null parent. bind runs after addView, so a missing child throws once the
     * root is already attached.
     */
    public static LayoutDynamicComboListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dynamic_combo_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutDynamicComboListBinding bind(View rootView2) {
        // The cast runs before any lookup, so a root that is not a RelativeLayout throws
        // ClassCastException even if every child exists.
        RelativeLayout rootLayout2 = (RelativeLayout) rootView2;
        int i = R.id.iv_background;
        AppCompatImageView ivBackground2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, i);
        if (ivBackground2 != null) {
            i = R.id.iv_left_icon;
            AppCompatImageView ivLeftIcon2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, i);
            if (ivLeftIcon2 != null) {
                i = R.id.ll_data_outer;
                LinearLayout llDataOuter2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, i);
                if (llDataOuter2 != null) {
                    i = R.id.ll_left_header_outer;
                    LinearLayout llLeftHeaderOuter2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, i);
                    if (llLeftHeaderOuter2 != null) {
                        i = R.id.ll_left_title_outer;
                        LinearLayout llLeftTitleOuter2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, i);
                        if (llLeftTitleOuter2 != null) {
                            // The id is referenced as R.id.rvProducts, in camel case unlike the
                            // other ids here, and must match the layout's id exactly.
                            i = R.id.rvProducts;
                            RecyclerView rvProducts2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, i);
                            if (rvProducts2 != null) {
                                i = R.id.tv_top_sub_title_left;
                                CustomTextView tvTopSubTitleLeft2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, i);
                                if (tvTopSubTitleLeft2 != null) {
                                    i = R.id.tv_top_title_left;
                                    CustomTextView tvTopTitleLeft2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, i);
                                    if (tvTopTitleLeft2 != null) {
                                        // Aliasing instead of a second lookup means background is
                                        // never null here and is always the same view as
                                        // ivBackground2.
                                        ImageView background = ivBackground2;

                                        View flOuter = rootView2.findViewById(R.id.fl_outer);

                                        RecyclerView products = rvProducts2;

                                        return new LayoutDynamicComboListBinding(rootLayout2, ivBackground2, ivLeftIcon2, llDataOuter2, llLeftHeaderOuter2, llLeftTitleOuter2, rootLayout2, rvProducts2, tvTopSubTitleLeft2, tvTopTitleLeft2, background, flOuter, products);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null. i still holds that lookup's id, which
        // getResourceName turns into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
