/*
 * Wraps the payment-offer list layout, whose root LinearLayout holds a module header and a
 * RecyclerView. bind turns the header child into a nested ModuleCtaTitleBinding, then finds the
 * RecyclerView. If either is missing, it throws a NullPointerException naming that id. inflate
 * builds the layout from payment_offer_recyclerview and binds its root.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class PaymentOfferRecyclerviewBinding implements ViewBinding {
    public final ModuleCtaTitleBinding moduleHeader;
    public final RecyclerView paymentOfferRecyclerview;
    private final LinearLayout rootView;

    private PaymentOfferRecyclerviewBinding(LinearLayout linearLayout, ModuleCtaTitleBinding moduleHeaderBinding, RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.moduleHeader = moduleHeaderBinding;
        this.paymentOfferRecyclerview = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static PaymentOfferRecyclerviewBinding bind(View rootView) {
        int id = R.id.moduleHeader;
        View moduleHeaderView = ViewBindings.findChildViewById(rootView, id);
        if (moduleHeaderView != null) {
            ModuleCtaTitleBinding bind = ModuleCtaTitleBinding.bind(moduleHeaderView);
            // The second id is kept in a separate variable, so a failed header lookup still
            // reports moduleHeader.
            int id2 = R.id.paymentoffer_receyclerview;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id2);
            if (recyclerView != null) {
                return new PaymentOfferRecyclerviewBinding((LinearLayout) rootView, bind, recyclerView);
            }
            // This copies the RecyclerView's id into id, so when only the list is missing, the
            // message names paymentoffer_receyclerview, not the header that was found.
            id = id2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * This method inflates without attaching and then calls addView only when attachToParent is
     * true. A null parent with true throws at addView.
     */
    public static PaymentOfferRecyclerviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.payment_offer_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
