/*
 * Fills the activity's view fields by looking up each id in a view tree and casting the result to
 * the field's type. The one-argument constructor uses the activity window's decor view as that
 * tree. The two-argument constructor assigns the ten fields in turn, passing
 * Utils.findRequiredViewAsType a field description for each lookup. That helper names the field
 * when a lookup fails.
 */
package com.Bralenor.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public class UserLedgerActivityForSriLanka_ViewBinding implements Unbinder {
    private UserLedgerActivityForSriLanka activity;

    public UserLedgerActivityForSriLanka_ViewBinding(UserLedgerActivityForSriLanka target) {
        // Searches the decor view, so the activity's content must already be set, or every
        // required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public UserLedgerActivityForSriLanka_ViewBinding(UserLedgerActivityForSriLanka activity, View sourceView) {
        this.activity = activity;
        activity.mToolBar = Utils.findRequiredViewAsType(sourceView, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        activity.mBalance = Utils.findRequiredViewAsType(sourceView, R.id.wallet_balance, "field 'mBalance'", TextView.class);
        activity.mLedgerDetailView = Utils.findRequiredViewAsType(sourceView, R.id.recycler_view, "field 'mLedgerDetailView'", RecyclerView.class);
        activity.mWalletImg = Utils.findRequiredViewAsType(sourceView, R.id.wallet_img, "field 'mWalletImg'", ImageView.class);
        activity.rlNoData = Utils.findRequiredViewAsType(sourceView, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        activity.ivNoDataIcon = Utils.findRequiredViewAsType(sourceView, R.id.iv_no_data_icon, "field 'ivNoDataIcon'", ImageView.class);
        activity.tvNoData = Utils.findRequiredViewAsType(sourceView, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        activity.tvDataDesc = Utils.findRequiredViewAsType(sourceView, R.id.tv_data_desc, "field 'tvDataDesc'", TextView.class);
        activity.mTransactionsNo = Utils.findRequiredViewAsType(sourceView, R.id.tv_transactions_no, "field 'mTransactionsNo'", TextView.class);
        // Every view is required, so the layout must contain all ten ids with matching view types,
        // including the CustomTextView.
        activity.mPotpWalletPointTv =  Utils.findRequiredViewAsType(sourceView, R.id.potp_points_value, "field 'mPotpWalletPointTv'", CustomTextView.class);

    }

    @Override
    public void unbind() {
    }
}
