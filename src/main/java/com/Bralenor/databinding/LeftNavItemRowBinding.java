/*
 * Binds the left_nav_item_row layout: inflate creates the row, and bind resolves its child views
 * into final fields that callers read directly. bind checks six children in a fixed order, icon
 * first, and stops at the first one that is absent; clContainer is looked up separately and is the
 * only field that may hold null. The root ConstraintLayout is stored twice, as rootView for
 * getRoot and as the public rootLayout.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.facebook.R;

public final class LeftNavItemRowBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final ImageView icon;
    public final ImageView ivBackground;
    public final ImageView ivNew;
    public final LinearLayout llData;
    public final CustomTextView secTxt;
    public final CustomTextView titleTxt;

    /**
     * Unlike the other fields, this one comes from a plain findViewById whose result bind does not
     * check, so it is null when no view with that ID is found.
     */
    public final View clContainer;

    private LeftNavItemRowBinding(
        ConstraintLayout constraintLayout,
        ConstraintLayout constraintLayout2,
        ImageView imageView,
        ImageView imageView2,
        ImageView imageView3,
        LinearLayout linearLayout,
        CustomTextView customTextView,
        CustomTextView customTextView2,
      View clContainer) {
        this.rootView = constraintLayout;
        this.rootLayout = constraintLayout2;
        this.icon = imageView;
        this.ivBackground = imageView2;
        this.ivNew = imageView3;
        this.llData = linearLayout;
        this.secTxt = customTextView;
        this.titleTxt = customTextView2;
        this.clContainer = clContainer;
    }

    /**
     * id always holds the ID that was looked up last, so when a lookup returns null the exception
     * names that view. For example, if icon and iv_background exist but iv_new does not, the
     * message ends with iv_new's resource name. The root cast runs before any lookup, so a root
     * that is not a ConstraintLayout fails before anything is searched.
     */
    public static LeftNavItemRowBinding bind(View view) {
        int id;
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        id = R.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = com.bralenor.srilanka.R.id.iv_background;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = com.bralenor.srilanka.R.id.iv_new;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView3 != null) {
                    id = com.bralenor.srilanka.R.id.ll_data;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = com.bralenor.srilanka.R.id.sec_txt;
                        CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, id);
                        if (customTextView != null) {
                            id = com.bralenor.srilanka.R.id.title_txt;
                            CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, id);
                            if (customTextView2 != null) {
                                View clContainer = view.findViewById(R.id.cl_container);

                                return new LeftNavItemRowBinding(constraintLayout, constraintLayout, imageView, imageView2, imageView3, linearLayout, customTextView, customTextView2, clContainer);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * viewGroup must be non-null when attachToParent is true, because addView is called on it;
     * passing it to inflate with false only lets it provide layout params.
     */
    public static LeftNavItemRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(com.bralenor.srilanka.R.layout.left_nav_item_row, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
