/*
 * Binds a price row with a label and a value text in a RelativeLayout root. bind requires name and
 * priceTxt, then reads price_label and price_value without a check, so those two fields may be
 * null.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class OrderPriceLabelValueRowLayoutBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final CustomTextView name;
    public final RelativeLayout rootLayout;
    public final CustomTextView priceTxt;

    public final TextView priceLabel;

    public final TextView priceValue;

    private OrderPriceLabelValueRowLayoutBinding(RelativeLayout rootView2, CustomTextView name2, RelativeLayout rootLayout2, CustomTextView priceTxt2,
      TextView priceLabel,
      TextView priceValue) {
        this.rootView = rootView2;
        this.name = name2;
        this.rootLayout = rootLayout2;
        this.priceTxt = priceTxt2;
        this.priceLabel = priceLabel;
        this.priceValue = priceValue;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for inflating without a parent, so the root gets no LayoutParams from a container
     * and is never attached.
     */
    public static OrderPriceLabelValueRowLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OrderPriceLabelValueRowLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.order_price_lable_value_row_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OrderPriceLabelValueRowLayoutBinding bind(View rootView2) {
        int i = R.id.name;
        CustomTextView name2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, i);
        if (name2 != null) {
            RelativeLayout rootLayout2 = (RelativeLayout) rootView2;
            // Unlike the first lookup, this one passes R.id.priceTxt directly and leaves i
            // unchanged, so the failure path below must set i itself.
            CustomTextView priceTxt2 = (CustomTextView) ViewBindings.findChildViewById(rootView2, R.id.priceTxt);
            if (priceTxt2 != null) {
                TextView priceLabel = rootView2.findViewById(R.id.price_label);

                TextView priceValue = rootView2.findViewById(R.id.price_value);

                return new OrderPriceLabelValueRowLayoutBinding(rootLayout2, name2, rootLayout2, priceTxt2, priceLabel, priceValue);
            }
            // Example: name is found but priceTxt is missing. i still holds R.id.name until this
            // line, so without it the message would name the wrong view.
            i = R.id.priceTxt;
        }
        // Also reached straight from the outer check when name is missing, with i still holding
        // R.id.name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
