/*
 * Binds a topping row in a customization list: a name label, an arrow image, a replace-topping
 * image, a separator and two ConstraintLayout Group helpers. inflate creates the row, and bind
 * resolves the six children in declaration order. bind aborts with an exception that names the
 * first missing child. The returned object only keeps those references next to the root.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class CustomizationToppingItemBinding implements ViewBinding {
    /**
     * Group is a ConstraintLayout helper that applies its visibility to every view it references,
     * so setting visibility on grpCustomization or grpReplaceTopping changes all of its referenced
     * views at once.
     */
    public final Group grpCustomization;
    public final Group grpReplaceTopping;
    public final AppCompatImageView ivArrow;
    public final AppCompatImageView ivReplaceTopping;
    private final ConstraintLayout root;
    public final CustomTextView tvToppingName;
    public final View viewSeparator;

    /**
     * Stores the references as given; the root is the same object bind received, cast to
     * ConstraintLayout.
     */
    private CustomizationToppingItemBinding(ConstraintLayout constraintLayout, Group group, Group group2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, CustomTextView customTextView, View view) {
        this.root = constraintLayout;
        this.grpCustomization = group;
        this.grpReplaceTopping = group2;
        this.ivArrow = appCompatImageView;
        this.ivReplaceTopping = appCompatImageView2;
        this.tvToppingName = customTextView;
        this.viewSeparator = view;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates detached so parent layout params apply, then attaches only when z is true, which
     * needs a non-null viewGroup.
     */
    public static CustomizationToppingItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.recycler_item_customization_topping, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CustomizationToppingItemBinding bind(View view) {
        // i starts at the first id and advances before each lookup. For example, if both groups
        // and ivArrow resolve but ivReplaceTopping is null, the exception reports
        // ivReplaceTopping.
        int i = R.id.grpCustomization;
        Group group = (Group) ViewBindings.findChildViewById(view, R.id.grpCustomization);
        if (group != null) {
            i = R.id.grpReplaceTopping;
            Group group2 = (Group) ViewBindings.findChildViewById(view, R.id.grpReplaceTopping);
            if (group2 != null) {
                i = R.id.ivArrow;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivArrow);
                if (appCompatImageView != null) {
                    i = R.id.ivReplaceTopping;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivReplaceTopping);
                    if (appCompatImageView2 != null) {
                        i = R.id.tvToppingName;
                        CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tvToppingName);
                        if (customTextView != null) {
                            i = R.id.viewSeparator;
                            View findChildViewById = ViewBindings.findChildViewById(view, R.id.viewSeparator);
                            if (findChildViewById != null) {
                                // The root is cast only after all six children are found, so a
                                // non-ConstraintLayout root fails here with ClassCastException.
                                return new CustomizationToppingItemBinding((ConstraintLayout) view, group, group2, appCompatImageView, appCompatImageView2, customTextView, findChildViewById);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
