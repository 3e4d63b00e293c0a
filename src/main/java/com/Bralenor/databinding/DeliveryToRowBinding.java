/*
 * Binds a constraint-layout row holding a text button, an image and two text lines to typed
 * fields. inflate creates the row detached, adds it to parent only on request, and passes it to
 * bind. bind checks button, image, text1 and text2 in that order and throws on the first absent
 * one.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;

public final class DeliveryToRowBinding implements androidx.viewbinding.ViewBinding {
    public final TextView button;
    public final AppCompatImageView image;
    private final ConstraintLayout rootView;
    public final TextView text1;
    public final TextView text2;

    private DeliveryToRowBinding(ConstraintLayout rootView, TextView button, AppCompatImageView image, TextView text1, TextView text2) {
        this.rootView = rootView;
        this.button = button;
        this.image = image;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * parent supplies layout params even when not attaching. It must be non-null when
     * attachToParent is true because addView is called on it.
     */
    public static DeliveryToRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.bralenor.srilanka.R.layout.row_n_g_order_tracking_delivery_to, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DeliveryToRowBinding bind(View rootView) {
        // R in this file is com.facebook.R, so button, image and text2 are looked up by that
        // class's id constants. Only text1 and the layout use com.bralenor.srilanka.R, so changing
        // the import changes which ids are searched.
        int i = R.id.button;
        TextView button = (TextView) ViewBindings.findChildViewById(rootView, R.id.button);
        if (button != null) {
            i = R.id.image;
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image);
            if (image != null) {
                i = com.bralenor.srilanka.R.id.text1;
                TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, com.bralenor.srilanka.R.id.text1);
                if (text1 != null) {
                    i = R.id.text2;
                    TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.text2);
                    if (text2 != null) {
                        // The root is cast to ConstraintLayout, so a layout with another root type
                        // fails here with ClassCastException.
                        return new DeliveryToRowBinding((ConstraintLayout) rootView, button, image, text1, text2);
                    }
                }
            }
        }
        // i holds the id of the last lookup attempted, which is the one that returned null.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
