/*
 * Wires the ten view fields of a ledger row holder to the views with matching ids inside a row,
 * and clears them again on unbind. The constructor looks up each id under the given source view
 * and stores the view, cast to its type, into the holder. unbind first drops its own reference to
 * the holder and then nulls each field, so the holder's fields exist only between construction and
 * the first unbind.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

import butterknife.internal.Utils;

public class UserLedgerAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how a repeated unbind is
     * detected.
     */
    public UserLedgerAdapter.ViewHolder target;

    public UserLedgerAdapter$ViewHolder_ViewBinding(UserLedgerAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found under source or the view is not of
        // the given class; the quoted field name goes into that error message.
        target.mOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'mOrderDate'", TextView.class);
        target.mOrderDetails = Utils.findRequiredViewAsType(source, R.id.tv_order_details, "field 'mOrderDetails'", CustomTextView.class);
        target.mOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mOrderAmount'", CustomTextView.class);
        target.mBurnedAmount = Utils.findRequiredViewAsType(source, R.id.burned_amount, "field 'mBurnedAmount'", TextView.class);
        target.mBurnedExpired = Utils.findRequiredViewAsType(source, R.id.is_expired, "field 'mBurnedExpired'", TextView.class);
        target.mEarnedAmount = Utils.findRequiredViewAsType(source, R.id.earned_amount, "field 'mEarnedAmount'", TextView.class);
        target.mExpDate = Utils.findRequiredViewAsType(source, R.id.exp_date, "field 'mExpDate'", CustomTextView.class);
        target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
        target.mBurnedLayout = Utils.findRequiredViewAsType(source, R.id.burned_layout, "field 'mBurnedLayout'", LinearLayout.class);
        target.mEarnedLayout = Utils.findRequiredViewAsType(source, R.id.earned_layout, "field 'mEarnedLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UserLedgerAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran, so a second call fails loudly here instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later unbind call throws above.
        this.target = null;

        target.mOrderDate = null;
        target.mOrderDetails = null;
        target.mOrderAmount = null;
        target.mBurnedAmount = null;
        target.mBurnedExpired = null;
        target.mEarnedAmount = null;
        target.mExpDate = null;
        target.mBalance = null;
        target.mBurnedLayout = null;
        target.mEarnedLayout = null;
    }
}
