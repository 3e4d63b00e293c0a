/*
 * Binds the five @BindView fields of UPIPaymentActivity to their views under a root view, and sets
 * them back to null in unbind.
 */
package com.Bralenor.activity.payment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class UPIPaymentActivity_ViewBinding implements Unbinder {

    private UPIPaymentActivity target;

    /**
     * Uses the window's decor view as the root, so the content view must be set before this runs.
     */
    public UPIPaymentActivity_ViewBinding(UPIPaymentActivity upiPaymentActivity) {
        this(upiPaymentActivity, upiPaymentActivity.getWindow().getDecorView());
    }

    public UPIPaymentActivity_ViewBinding(UPIPaymentActivity upiPaymentActivity, View view) {
        this.target = upiPaymentActivity;
        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
        // type; the message names the field.
        upiPaymentActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        upiPaymentActivity.pbProgress = Utils.findRequiredViewAsType(view, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
        upiPaymentActivity.tvOpenApp = Utils.findRequiredViewAsType(view, R.id.tv_open_app, "field 'tvOpenApp'", TextView.class);
        upiPaymentActivity.tvComplete = Utils.findRequiredViewAsType(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        upiPaymentActivity.tvOnceYou = Utils.findRequiredViewAsType(view, R.id.tv_once_you, "field 'tvOnceYou'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only the first unbind clears the fields; target is nulled, so a later call returns
        // early.
        UPIPaymentActivity upiPaymentActivity = this.target;
        if (upiPaymentActivity == null) {
            return;
        }
        this.target = null;
        upiPaymentActivity.toolbar = null;
        upiPaymentActivity.pbProgress = null;
        upiPaymentActivity.tvOpenApp = null;
        upiPaymentActivity.tvComplete = null;
        upiPaymentActivity.tvOnceYou = null;
    }
}
