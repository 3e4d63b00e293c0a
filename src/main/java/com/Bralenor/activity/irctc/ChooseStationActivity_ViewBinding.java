/*
 * Connects the station-choice screen's views to the activity's fields and sends clicks on the back
 * icon to the activity's onViewClicked, then clears everything in unbind. The constructor finds
 * each view by id under the source view and fails if a required view is missing or has the wrong
 * type. Only the back icon gets a listener, and this object keeps a reference to it so unbind can
 * detach it. Construct once after the layout is set and unbind once; a second unbind throws.
 */
package com.Bralenor.activity.irctc;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class ChooseStationActivity_ViewBinding implements Unbinder {
    public ChooseStationActivity target;

    public View viewIvBack;

    /**
     * Searches the whole activity window by passing its decor view as the root.
     */
    public ChooseStationActivity_ViewBinding(ChooseStationActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public ChooseStationActivity_ViewBinding(final ChooseStationActivity target, View source) {
        this.target = target;

        View view;
        // The back icon is both a field and a click target, so it is found once, cast to ImageView
        // and also kept in viewIvBack for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvback' and method 'onViewClicked'");
        target.mIvback = Utils.castView(view, R.id.iv_back, "field 'mIvback'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener drops a second click that comes too soon after the first, so
        // onViewClicked runs once per quick tap pair.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These lookups only assign fields and add no listeners, so unbind just sets them back to
        // null.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mTrainName = Utils.findRequiredViewAsType(source, R.id.txv_train, "field 'mTrainName'", TextView.class);
        target.mTrainDest = Utils.findRequiredViewAsType(source, R.id.txv_dest, "field 'mTrainDest'", TextView.class);
        target.mTrainNumber = Utils.findRequiredViewAsType(source, R.id.train_number, "field 'mTrainNumber'", TextView.class);
        target.mTrainCoach = Utils.findRequiredViewAsType(source, R.id.txv_coach, "field 'mTrainCoach'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
        target.mSeatNumber = Utils.findRequiredViewAsType(source, R.id.txv_seat, "field 'mSeatNumber'", TextView.class);
        target.mNote = Utils.findRequiredViewAsType(source, R.id.note_value, "field 'mNote'", TextView.class);
        target.mStationListView = Utils.findRequiredViewAsType(source, R.id.station_list, "field 'mStationListView'", RecyclerView.class);
        target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mNoDataLayout'", RelativeLayout.class);
        target.ivNoDataIcon = Utils.findRequiredViewAsType(source, R.id.iv_no_data_icon, "field 'ivNoDataIcon'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.tvDataDesc = Utils.findRequiredViewAsType(source, R.id.tv_data_desc, "field 'tvDataDesc'", TextView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseStationActivity target = this.target;
        // Reading and then nulling target makes a repeated unbind fail fast instead of nulling
        // fields on a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvback = null;
        target.toolbar = null;
        target.mTrainName = null;
        target.mTrainDest = null;
        target.mTrainNumber = null;
        target.mTrainCoach = null;
        target.mDate = null;
        target.mSeatNumber = null;
        target.mNote = null;
        target.mStationListView = null;
        target.mNoDataLayout = null;
        target.ivNoDataIcon = null;
        target.tvNoData = null;
        target.tvDataDesc = null;
        target.tvAdd = null;

        // The listener captures target, so it is removed before the reference is dropped; this
        // keeps the activity from staying reachable through the view.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
