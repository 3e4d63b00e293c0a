/*
 * Connects one station row's views to the fields of a ChooseStationAdapter.ViewHolder and sends
 * clicks on the select button to the holder's onViewClicked. The constructor finds each view by id
 * under the row's root and fails if a view is missing or has the wrong type. unbind nulls the
 * holder's fields and detaches the one listener, and it may be called only once.
 */
package com.Bralenor.activity.irctc;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class ChooseStationAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ChooseStationAdapter.ViewHolder target;

    public View viewSelectBtn;

    /**
     * There is no convenience constructor, because a holder has no window; the caller passes the
     * inflated row as the source.
     */
    public ChooseStationAdapter$ViewHolder_ViewBinding(final ChooseStationAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.aboveSeprator = Utils.findRequiredView(source, R.id.above_seprator, "field 'aboveSeprator'");
        target.belowSeprator = Utils.findRequiredView(source, R.id.below_seprator, "field 'belowSeprator'");
        // This id comes from the Facebook SDK's R class, not the app's, and the holder's own
        // BindView uses the same id, so the row layout must use that id for the time view.
        target.time = Utils.findRequiredViewAsType(source, com.facebook.R.id.time, "field 'time'", TextView.class);
        target.stationName = Utils.findRequiredViewAsType(source, R.id.station, "field 'stationName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.select_btn, "field 'selectBtn' and method 'onViewClicked'");
        target.selectBtn = Utils.castView(view, R.id.select_btn, "field 'selectBtn'", TextView.class);
        viewSelectBtn = view;
        // The debouncing listener drops a repeat click that comes too soon, so one quick double
        // tap selects the station once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.serviceableHours = Utils.findRequiredViewAsType(source, R.id.outside_service, "field 'serviceableHours'", TextView.class);
        target.trainJourneyDate = Utils.findRequiredViewAsType(source, R.id.date_train, "field 'trainJourneyDate'", TextView.class);
        target.trainStatus = Utils.findRequiredViewAsType(source, R.id.train_status, "field 'trainStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseStationAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw rather than touching a released
        // holder.
        this.target = null;

        target.aboveSeprator = null;
        target.belowSeprator = null;
        target.time = null;
        target.stationName = null;
        target.selectBtn = null;
        target.serviceableHours = null;
        target.trainJourneyDate = null;
        target.trainStatus = null;

        // The listener captures the holder, so it is removed before the last reference is dropped.
        viewSelectBtn.setOnClickListener(null);
        viewSelectBtn = null;
    }
}
