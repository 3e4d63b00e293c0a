/*
 * Binds the ten views of a pickup-store row to the fields of a PickUpStoreListAdapter.ViewHolder
 * and nulls them again on unbind. Each lookup is required and typed. A row layout that lacks one
 * of these ids, or has another view type under it, fails in the constructor with the quoted field
 * name in the message.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

import butterknife.internal.Utils;

public class PickUpStoreListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    public PickUpStoreListAdapter.ViewHolder target;

    public PickUpStoreListAdapter$ViewHolder_ViewBinding(PickUpStoreListAdapter.ViewHolder holder, View view) {
        this.target = holder;
        holder.tvCityLocality = Utils.findRequiredViewAsType(view, R.id.city_locality, "field 'tvCityLocality'", TextView.class);
        holder.tvAddress = Utils.findRequiredViewAsType(view, R.id.address, "field 'tvAddress'", TextView.class);
        holder.tvDistance = Utils.findRequiredViewAsType(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        holder.btnSelect = Utils.findRequiredViewAsType(view, R.id.btn_select, "field 'btnSelect'", TextView.class);
        holder.tvOpenTime = Utils.findRequiredViewAsType(view, R.id.tv_open_time, "field 'tvOpenTime'", CustomTextView.class);
        holder.tvViewOnMap = Utils.findRequiredViewAsType(view, R.id.tv_view_on_map, "field 'tvViewOnMap'", TextView.class);
        holder.llOpenTimings = Utils.findRequiredViewAsType(view, R.id.ll_open_timings, "field 'llOpenTimings'", LinearLayout.class);
        holder.rlCurbside = Utils.findRequiredViewAsType(view, R.id.rl_curbside, "field 'rlCurbside'", RelativeLayout.class);
        holder.llDistance = Utils.findRequiredViewAsType(view, R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
        // imgNewTag is found under the id rl_new_label, and the view there must be an ImageView.
        holder.imgNewTag = Utils.findRequiredViewAsType(view, R.id.rl_new_label, "field 'imgNewTag'", ImageView.class);
    }

    @Override  // butterknife.Unbinder
    public void unbind() {
        PickUpStoreListAdapter.ViewHolder holder = this.target;
        // Makes a second unbind fail here, because by then target has been set to null.
        if(holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulls the same ten fields the constructor set, so the holder no longer points at the
        // row's views.
        this.target = null;
        holder.tvCityLocality = null;
        holder.tvAddress = null;
        holder.tvDistance = null;
        holder.btnSelect = null;
        holder.tvOpenTime = null;
        holder.tvViewOnMap = null;
        holder.llOpenTimings = null;
        holder.rlCurbside = null;
        holder.llDistance = null;
        holder.imgNewTag = null;
    }
}
