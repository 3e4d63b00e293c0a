/*
 * Binds an OffersListAdapter.ViewHolder to its offer row. The constructor resolves twelve views by
 * id into the holder's fields and sends clicks on the terms text and the apply button to the
 * holder's onViewClicked, which branches on the clicked view's id. Those two views are also kept
 * in this object's own fields, so unbind can remove their listeners after clearing the holder.
 * Unbind may run only once.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.flexbox.FlexboxLayout;

public class OffersListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OffersListAdapter.ViewHolder target;

    /**
     * Kept only so unbind can remove the click listener from the same view it was set on.
     */
    private View tvTncView;
    private View applyButtonView;

    public OffersListAdapter$ViewHolder_ViewBinding(final OffersListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click listener: it is found once,
        // cast into the field, then given the listener.
        View view;
        target.tvCouponCode = Utils.findRequiredViewAsType(source, R.id.tv_coupon_code, "field 'tvCouponCode'", CustomTextView.class);
        target.tvCouponDiscount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_discount, "field 'tvCouponDiscount'", CustomTextView.class);
        target.tvCouponDiscountSec = Utils.findRequiredViewAsType(source, R.id.tv_coupon_discount_sec, "field 'tvCouponDiscountSec'", CustomTextView.class);
        target.tvCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'", CustomTextView.class);
        // The description names both the field and the method, so a missing view reports both uses
        // in the exception message.
        view = Utils.findRequiredView(source, R.id.tv_tnc, "field 'tvTnc' and method 'onViewClicked'");
        target.tvTnc = Utils.castView(view, R.id.tv_tnc, "field 'tvTnc'", CustomTextView.class);
        tvTncView = view;
        // The debounced listener passes the clicked view itself, so onViewClicked sees R.id.tv_tnc
        // and takes the terms branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", CardView.class);
        view = Utils.findRequiredView(source, R.id.apply_button, "field 'applyButton' and method 'onViewClicked'");
        target.applyButton = Utils.castView(view, R.id.apply_button, "field 'applyButton'", CustomTextView.class);
        applyButtonView = view;
        // Same handler as the terms text; only the view's id selects the apply branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mOfferLayout = Utils.findRequiredViewAsType(source, R.id.offerContainer, "field 'mOfferLayout'", ConstraintLayout.class);
        target.mOfferError = Utils.findRequiredViewAsType(source, R.id.offer_error, "field 'mOfferError'", TextView.class);
        target.tncLayout = Utils.findRequiredViewAsType(source, R.id.tncHolder, "field 'tncLayout'", RelativeLayout.class);

        // The flexbox receives milestone chips at bind time, and because this lookup is required,
        // every row layout must contain it.
        target.milestoneOffersContainer = Utils.findRequiredViewAsType(source, R.id.milestoneOffersContainer, "field 'milestoneOffersContainer'", FlexboxLayout.class);
        target.expireDate = Utils.findRequiredViewAsType(source, R.id.expireDate, "field 'expireDate'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        OffersListAdapter.ViewHolder target = this.target;
        // A second unbind throws here instead of clearing a holder that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCouponCode = null;
        target.tvCouponDiscount = null;
        target.tvCouponDiscountSec = null;
        target.tvCouponDesc = null;
        target.tvTnc = null;
        target.rlMain = null;
        target.applyButton = null;
        target.mOfferLayout = null;
        target.mOfferError = null;
        target.tncLayout = null;
        target.milestoneOffersContainer = null;
        target.expireDate = null;

        // The listeners can still be removed after the holder's fields are nulled because these
        // views are held in this object's fields.
        tvTncView.setOnClickListener(null);
        tvTncView = null;
        applyButtonView.setOnClickListener(null);
        applyButtonView = null;
    }

}
