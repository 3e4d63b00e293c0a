/*
 * Connects each @BindView field of MySavedCardActivity to its view in the layout and clears those
 * fields again. The one-argument constructor looks the views up from the activity window's decor
 * view. The two-argument constructor does every lookup by id, and each lookup checks the expected
 * type. unbind() sets all the fields to null and fails if it is called twice.
 */
package com.Bralenor.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class MySavedCardActivity_ViewBinding implements Unbinder {
    private MySavedCardActivity target;

    public MySavedCardActivity_ViewBinding(MySavedCardActivity target) {
        // The window's decor view is the root of the layout the activity set, so every id is
        // searched from the top.
        this(target, target.getWindow().getDecorView());
    }

    public MySavedCardActivity_ViewBinding(MySavedCardActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent under source or the view is not of the
        // given class; the field-name string appears in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvSavedCards = Utils.findRequiredViewAsType(source, R.id.rv_saved_cards, "field 'rvSavedCards'", RecyclerView.class);
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.cvSavedCard = Utils.findRequiredViewAsType(source, R.id.cv_saved_card, "field 'cvSavedCard'", CardView.class);
        target.tvTncLabel = Utils.findRequiredViewAsType(source, R.id.tv_tnc_label, "field 'tvTncLabel'", TextView.class);
        target.rvTnc = Utils.findRequiredViewAsType(source, R.id.rv_tnc, "field 'rvTnc'", RecyclerView.class);
        target.cvTnc = Utils.findRequiredViewAsType(source, R.id.cv_tnc, "field 'cvTnc'", CardView.class);
        target.ivNoDataIcon = Utils.findRequiredViewAsType(source, R.id.iv_no_data_icon, "field 'ivNoDataIcon'", ImageView.class);
        target.tvDataDesc = Utils.findRequiredViewAsType(source, R.id.tv_data_desc, "field 'tvDataDesc'", TextView.class);
        target.tvExtra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'tvExtra'", TextView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MySavedCardActivity target = this.target;
        // A second unbind finds target already null and throws, so bindings can be cleared only
        // once per instance.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is detached before its fields are cleared, so this binder keeps no reference
        // to the activity afterwards.
        this.target = null;

        target.toolbar = null;
        target.rvSavedCards = null;
        target.pbProgress = null;
        target.tvNoData = null;
        target.cvSavedCard = null;
        target.tvTncLabel = null;
        target.rvTnc = null;
        target.cvTnc = null;
        target.ivNoDataIcon = null;
        target.tvDataDesc = null;
        target.tvExtra = null;
        target.rlNoData = null;
    }

}
