/*
 * Finds the five text views of a wallet history row inside the source view and stores them on the
 * holder. unbind clears those fields and drops the target. A second unbind call fails because
 * target is already null. No click listeners are set, so there is nothing else to detach.
 */
package com.Bralenor.adapters;

import androidx.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class WalletHistoryAdapter$ViewHolder_ViewBinding<T extends WalletHistoryAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public WalletHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each id must match a TextView in the row layout; the quoted text names the field in the
        // error raised when the lookup fails.
        target.tvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'tvMoneyType'", TextView.class);
        target.tvMoneyDesc = Utils.findRequiredViewAsType(source, R.id.tv_money_desc, "field 'tvMoneyDesc'", TextView.class);
        target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tvExpiryDate'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvMoneyType = null;
        target.tvMoneyDesc = null;
        target.tvExpiryDate = null;
        target.tvMoney = null;
        target.tvOrderNo = null;

        this.target = null;
    }
}
