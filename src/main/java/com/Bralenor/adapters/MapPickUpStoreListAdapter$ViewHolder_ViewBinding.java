/*
 * Binds the views of one pickup-store card to the fields of a MapPickUpStoreListAdapter.ViewHolder
 * and later releases them. The constructor looks up each view by resource id and assigns it to the
 * holder. unbind then clears those fields and the stored target, and it may run only once per
 * binding.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public class MapPickUpStoreListAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields were filled in. unbind sets it to null, which marks the binding as
     * cleared.
     */
    public MapPickUpStoreListAdapter.ViewHolder target;

    public MapPickUpStoreListAdapter$ViewHolder_ViewBinding(MapPickUpStoreListAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each lookup requires the id to exist in the given view with the named type. When it does
        // not, the quoted field name is the text used in the error.
        viewHolder.layout = Utils.findRequiredViewAsType(view, R.id.layout, "field 'layout'", ConstraintLayout.class);
        viewHolder.tvCityLocality = Utils.findRequiredViewAsType(view, R.id.city_locality, "field 'tvCityLocality'", TextView.class);
        viewHolder.tvAddress = Utils.findRequiredViewAsType(view, R.id.address, "field 'tvAddress'", TextView.class);
        viewHolder.tvDistance = Utils.findRequiredViewAsType(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        viewHolder.btnSelect = Utils.findRequiredViewAsType(view, R.id.btn_select, "field 'btnSelect'", TextView.class);
        viewHolder.tvOpenTime = Utils.findRequiredViewAsType(view, R.id.tv_open_time, "field 'tvOpenTime'", CustomTextView.class);
        viewHolder.llOpenTimings = Utils.findRequiredViewAsType(view, R.id.ll_open_timings, "field 'llOpenTimings'", LinearLayout.class);
        viewHolder.rlCurbside = Utils.findRequiredViewAsType(view, R.id.rl_curbside, "field 'rlCurbside'", RelativeLayout.class);
        viewHolder.llDistance = Utils.findRequiredViewAsType(view, R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
        viewHolder.imgNewTag = Utils.findRequiredViewAsType(view, R.id.rl_new_label, "field 'imgNewTag'", ImageView.class);
    }

    @Override
    public void unbind() {
        MapPickUpStoreListAdapter.ViewHolder viewHolder = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared first so the holder can no longer be reached through this binding;
        // then each view field is dropped.
        this.target = null;
        viewHolder.layout = null;
        viewHolder.tvCityLocality = null;
        viewHolder.tvAddress = null;
        viewHolder.tvDistance = null;
        viewHolder.btnSelect = null;
        viewHolder.tvOpenTime = null;
        viewHolder.llOpenTimings = null;
        viewHolder.rlCurbside = null;
        viewHolder.llDistance = null;
        viewHolder.imgNewTag = null;
    }
}
