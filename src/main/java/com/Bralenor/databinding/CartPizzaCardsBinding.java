/*
 * Binds an already inflated cart layout whose root is a ConstraintLayout, exposing its buttons,
 * layouts, lists and texts as public final fields. There is no inflate method, so callers build or
 * find the view themselves and pass it to bind. bind looks each child up by id in a fixed order
 * and stops at the first lookup that returns null, throwing with that id's resource name. Only
 * when every lookup succeeds does it cast the root and build the binding.
 */
package com.Bralenor.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class CartPizzaCardsBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout so callers need no cast.
     */
    private final ConstraintLayout rootView;

    public final CustomButton goToCartButton;

    public final ConstraintLayout goToCartLayout;

    public final ConstraintLayout infoCartLayout;

    public final RecyclerView pizzaCards;

    public final AppCompatTextView informationText;

    public final View separatorView;

    public final CustomButton btnGoToCart;

    public final View infoCartButton;

    public final RecyclerView rvBottomCards;

    public final TextView tvPrice;

    private CartPizzaCardsBinding(
            ConstraintLayout rootView,
            CustomButton goToCartButton,
            ConstraintLayout goToCartLayout,
            ConstraintLayout infoCartLayout,
            RecyclerView pizzaCards,
            AppCompatTextView informationText,
            View separatorView,
      CustomButton btnGoToCart,
      View infoCartButton,
      RecyclerView rvBottomCards,
      TextView tvPrice) {
        this.rootView = rootView;
        this.goToCartButton = goToCartButton;
        this.goToCartLayout = goToCartLayout;
        this.infoCartLayout = infoCartLayout;
        this.pizzaCards = pizzaCards;
        this.informationText = informationText;
        this.separatorView = separatorView;
        this.btnGoToCart = btnGoToCart;
        this.infoCartButton = infoCartButton;
        this.rvBottomCards = rvBottomCards;
        this.tvPrice = tvPrice;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each child is found with ViewBindings.findChildViewById, which searches only the root's
     * descendants and returns null when the root is not a ViewGroup. Passing a plain View
     * therefore fails on the first id with the missing-view exception.
     */
    public static CartPizzaCardsBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.btn_go_to_cart;
            CustomButton goToCartButton = ViewBindings.findChildViewById(rootView, id);
            if (goToCartButton == null) {
                break missingId;
            }

            id = R.id.cl_go_to_cart;
            ConstraintLayout goToCartLayout = ViewBindings.findChildViewById(rootView, id);
            if (goToCartLayout == null) {
                break missingId;
            }

            id = R.id.info_cart_button;
            // The view under this id must be a ConstraintLayout. findChildViewById returns a
            // generic type, so a view of another class fails as a ClassCastException at this
            // assignment, not as the missing-id exception.
            ConstraintLayout infoCartLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoCartLayout == null) {
                break missingId;
            }

            id = R.id.rv_pizza_cards;
            RecyclerView pizzaCards = ViewBindings.findChildViewById(rootView, id);
            if (pizzaCards == null) {
                break missingId;
            }

            id = R.id.tv_information_edv;
            AppCompatTextView informationText = ViewBindings.findChildViewById(rootView, id);
            if (informationText == null) {
                break missingId;
            }

            id = R.id.view_separator_btn;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            id = R.id.btn_go_to_cart;
            CustomButton btnGoToCart = ViewBindings.findChildViewById(rootView, id);
            if (btnGoToCart == null) {
              break missingId;
            }

            id = R.id.info_cart_button;
            View infoCartButton = ViewBindings.findChildViewById(rootView, id);
            if (infoCartButton == null) {
              break missingId;
            }

            id = R.id.rv_pizza_cards;
            RecyclerView rvBottomCards = ViewBindings.findChildViewById(rootView, id);
            if (rvBottomCards == null) {
              break missingId;
            }

            id = R.id.tv_information_edv;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
              break missingId;
            }

            // The root cast assumes a ConstraintLayout root. The constructor only stores
            // references, so the fields point at the live views inside this tree.
            return new CartPizzaCardsBinding((ConstraintLayout) rootView, goToCartButton, goToCartLayout,
                    infoCartLayout, pizzaCards, informationText, separatorView, btnGoToCart, infoCartButton, rvBottomCards, tvPrice);
        }
        // If, say, tv_information_edv is absent, id still holds that value at the break. The
        // message then reads "Missing required view with ID: " followed by the full resource name
        // ending in id/tv_information_edv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
