/*
 * Links UserLedgerActivity's view fields to the views with matching ids and later clears them. The
 * one-argument constructor searches the activity window's decor view, while the two-argument form
 * takes any root view. Each lookup uses findRequiredViewAsType, which checks the view's type and
 * passes the field name for its error message. unbind sets every field and the stored target to
 * null, so calling it a second time throws IllegalStateException.
 */
package com.Bralenor.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

import butterknife.internal.Utils;

public class UserLedgerActivity_ViewBinding implements Unbinder
{
    /**
     * Activity whose fields are filled in. unbind sets it to null, and that is how a repeated
     * unbind is detected.
     */
    public UserLedgerActivity target;

    /**
     * Looks in the decor view, so it must run after setContentView has installed the layout.
     */
    public UserLedgerActivity_ViewBinding(UserLedgerActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is a required one, so each id must exist under source with the given type. A
     * layout that lacks any of these views fails here rather than at a later use.
     */
    public UserLedgerActivity_ViewBinding(UserLedgerActivity target, View source)
    {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.mWalletLabel = Utils.findRequiredViewAsType(source, R.id.wallet_txt, "field 'mWalletLabel'", TextView.class);
        target.mBalance = Utils.findRequiredViewAsType(source, R.id.wallet_balance, "field 'mBalance'", TextView.class);
        target.mLedgerDetailView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mLedgerDetailView'", RecyclerView.class);
        target.mWalletImg = Utils.findRequiredViewAsType(source, R.id.wallet_img, "field 'mWalletImg'", ImageView.class);
        target.mBurnedTitle = Utils.findRequiredViewAsType(source, R.id.burned_title, "field 'mBurnedTitle'", TextView.class);
        target.mEarnedTitle = Utils.findRequiredViewAsType(source, R.id.earned_title, "field 'mEarnedTitle'", TextView.class);
        target.mBalanceTitle = Utils.findRequiredViewAsType(source, R.id.balance_title, "field 'mBalanceTitle'", TextView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        target.ivNoDataIcon = Utils.findRequiredViewAsType(source, R.id.iv_no_data_icon, "field 'ivNoDataIcon'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.tvDataDesc = Utils.findRequiredViewAsType(source, R.id.tv_data_desc, "field 'tvDataDesc'", TextView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        target.walletPointsValue = Utils.findRequiredViewAsType(source, R.id.wallet_points_value, "field 'walletPointsValue'", TextView.class);
        target.aWalletPointsValue = Utils.findRequiredViewAsType(source, R.id.a_wallet_points_value, "field 'aWalletPointsValue'", TextView.class);
        target.mPotpWalletPointTv = Utils.findRequiredViewAsType(source, R.id.potp_points_value, "field 'mPotpWalletPointTv'", CustomTextView.class);
    }

    @Override
    public void unbind()
    {
        // The target is copied to a local and the field cleared before the views are set to null,
        // so unbind succeeds only once.
        UserLedgerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mWalletLabel = null;
        target.mBalance = null;
        target.mLedgerDetailView = null;
        target.mWalletImg = null;
        target.mBurnedTitle = null;
        target.mEarnedTitle = null;
        target.mBalanceTitle = null;
        target.rlNoData = null;
        target.ivNoDataIcon = null;
        target.tvNoData = null;
        target.tvDataDesc = null;
        target.tvAdd = null;
        target.walletPointsValue = null;
        target.aWalletPointsValue = null;
        target.mPotpWalletPointTv = null;
    }
}
