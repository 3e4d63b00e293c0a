/*
 * Binds a row whose whole layout is one CustomTextView, so root and filterTypeText are the same
 * view.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class OrderFilterTypeRowBinding implements ViewBinding {
    private final CustomTextView root;
    public final CustomTextView filterTypeText;

    @Override // androidx.viewbinding.ViewBinding
    public CustomTextView getRoot() {
        return this.root;
    }

    private OrderFilterTypeRowBinding(CustomTextView customTextView, CustomTextView customTextView2) {
        this.root = customTextView;
        this.filterTypeText = customTextView2;
    }

    /**
     * Inflates detached and adds the row to viewGroup only when z is true, in which case viewGroup
     * must be non-null.
     */
    public static OrderFilterTypeRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.order_filter_type_row, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static OrderFilterTypeRowBinding bind(View view) {
        // The only check is for null because there are no children to look up; the cast throws
        // ClassCastException if the inflated root is not a CustomTextView.
        if (view != null) {
            CustomTextView customTextView = (CustomTextView) view;
            return new OrderFilterTypeRowBinding(customTextView, customTextView);
        }
        throw new NullPointerException("rootView");
    }
}
