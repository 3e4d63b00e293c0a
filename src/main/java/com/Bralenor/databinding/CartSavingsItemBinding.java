/*
 * Wraps one savings row, a ConstraintLayout root with a ShapeableImageView and a CustomTextView,
 * as typed fields. inflate creates the row from its layout and passes it to bind. bind finds both
 * children in order and returns the binding, or throws for the first absent id.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class CartSavingsItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ShapeableImageView tickIcon;

    public final CustomTextView savingText;

    private CartSavingsItemBinding(
            ConstraintLayout rootView,
            ShapeableImageView tickIcon,
            CustomTextView savingText) {
        this.rootView = rootView;
        this.tickIcon = tickIcon;
        this.savingText = savingText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CartSavingsItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns this row's root rather than the
        // parent. Attaching, when asked, happens by hand in the next step and needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.item_cart_savings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CartSavingsItemBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.ivTick;
            ShapeableImageView tickIcon = ViewBindings.findChildViewById(rootView, id);
            if (tickIcon == null) {
                break missingId;
            }

            id = R.id.tvSaving;
            CustomTextView savingText = ViewBindings.findChildViewById(rootView, id);
            if (savingText == null) {
                break missingId;
            }

            return new CartSavingsItemBinding((ConstraintLayout) rootView, tickIcon, savingText);
        }
        // Reached only after a break. At that point id holds the id that was being looked up,
        // which getResourceName turns into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
