/*
 * Gives typed access to the views of item_pizza_upgrade, whose root is a MaterialCardView rather
 * than a ConstraintLayout. inflate builds the layout and calls bind. bind resolves seven required
 * children in order, throws naming the first missing id, and passes the card and the views to the
 * constructor; getRoot returns the card.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class PizzaUpgradeItemBinding implements ViewBinding {
    private final MaterialCardView rootView;
    /**
     * Bound from the id barrier1.
     */
    public final Barrier barrier;
    public final ConstraintLayout clTextContainer;
    public final ImageView ivImagePizza;
    /**
     * Typed as MaterialTextView while the other texts are plain TextView, so the view with id
     * tvPizzaName must be that class or a subclass, or the cast in bind fails.
     */
    public final MaterialTextView tvPizzaName;
    public final TextView tvPrice;
    public final TextView tvSelect;
    public final TextView tvSocialProofingMessage;

    private PizzaUpgradeItemBinding(MaterialCardView materialCardView, Barrier barrier, ConstraintLayout constraintLayout, ImageView imageView, MaterialTextView materialTextView, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = materialCardView;
        this.barrier = barrier;
        this.clTextContainer = constraintLayout;
        this.ivImagePizza = imageView;
        this.tvPizzaName = materialTextView;
        this.tvPrice = textView;
        this.tvSelect = textView2;
        this.tvSocialProofingMessage = textView3;
    }

    /**
     * i tracks the id being searched. For example, if everything up to tvPrice is found but
     * tvSelect is absent, the throw names tvSelect.
     */
    public static PizzaUpgradeItemBinding bind(View view) {
        int i = R.id.barrier1;
        Barrier barrier = (Barrier)ViewBindings.findChildViewById(view, i);
        if (barrier != null) {
            i = R.id.cl_text_container;
            ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, i);
            if (constraintLayout != null) {
                i = R.id.ivImagePizza;
                ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.tvPizzaName;
                    MaterialTextView materialTextView = (MaterialTextView)ViewBindings.findChildViewById(view, i);
                    if (materialTextView != null) {
                        i = R.id.tvPrice;
                        TextView textView = (TextView)ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.tvSelect;
                            TextView textView2 = (TextView)ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = R.id.tvSocialProofingMessage;
                                TextView textView3 = (TextView)ViewBindings.findChildViewById(view, i);
                                if (textView3 != null) {
                                    // The root is cast to MaterialCardView only here, after all
                                    // children were found; a root of another class throws
                                    // ClassCastException.
                                    return new PizzaUpgradeItemBinding((MaterialCardView)view, barrier, constraintLayout, imageView, materialTextView, textView, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with attachToRoot false and attaches manually when bl is true, which then requires
     * a non-null viewGroup.
     */
    public static PizzaUpgradeItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(R.layout.item_pizza_upgrade, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return PizzaUpgradeItemBinding.bind(view);
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }
}
