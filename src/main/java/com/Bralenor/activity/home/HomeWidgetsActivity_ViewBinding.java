/*
 * Binds the five view fields of HomeWidgetsActivity to their layout views by id, and sets them
 * back to null on unbind.
 */
package com.Bralenor.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.bralenor.srilanka.R;

import butterknife.internal.Utils;

public class HomeWidgetsActivity_ViewBinding implements Unbinder {
  public HomeWidgetsActivity target;

  public HomeWidgetsActivity_ViewBinding(HomeWidgetsActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public HomeWidgetsActivity_ViewBinding(HomeWidgetsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or has the wrong type, and its message
    // names the field.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'linearLayout'", LinearLayout.class);
    target.dummy_layout = Utils.findRequiredViewAsType(source, R.id.dummy_layout, "field 'dummy_layout'", LinearLayout.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'containerLayout'", FrameLayout.class);
    target.nsvHome = Utils.findRequiredViewAsType(source, R.id.nsv_home, "field 'nsvHome'", NestedScrollView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeWidgetsActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.dummy_layout = null;
    target.containerLayout = null;
    target.nsvHome = null;
    target.btnBack = null;
  }


}
