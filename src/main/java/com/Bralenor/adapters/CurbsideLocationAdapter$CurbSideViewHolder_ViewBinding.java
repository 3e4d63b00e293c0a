/*
 * Fills the curbside location row holder's five views from its item layout and releases them again
 * on unbind. The constructor looks each view up by id with a required class; a missing id or the
 * wrong view class throws IllegalStateException naming the field. unbind() works once and then
 * nulls the same fields.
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

public class CurbsideLocationAdapter$CurbSideViewHolder_ViewBinding implements Unbinder {
  public CurbsideLocationAdapter.CurbSideViewHolder target;

  public CurbsideLocationAdapter$CurbSideViewHolder_ViewBinding(
      CurbsideLocationAdapter.CurbSideViewHolder target, View source) {
    this.target = target;

    // These types must match the holder's declared fields, such as RelativeLayout for the
    // clickable row and ImageView for the radio icon, or the lookup throws.
    target.rlCurbsideLayout = Utils.findRequiredViewAsType(source, R.id.rl_curbside_layout, "field 'rlCurbsideLayout'", RelativeLayout.class);
    target.rbSelect = Utils.findRequiredViewAsType(source, R.id.rb_select, "field 'rbSelect'", ImageView.class);
    target.tvCurbsideAddress = Utils.findRequiredViewAsType(source, R.id.tv_curbside_address, "field 'tvCurbsideAddress'", TextView.class);
    target.llOpenTimings = Utils.findRequiredViewAsType(source, R.id.ll_timings, "field 'llOpenTimings'", LinearLayout.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    CurbsideLocationAdapter.CurbSideViewHolder target = this.target;
    // A repeat call throws, because the first call set target to null before releasing the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCurbsideLayout = null;
    target.rbSelect = null;
    target.tvCurbsideAddress = null;
    target.llOpenTimings = null;
    target.tvOpenTime = null;
  }
}
