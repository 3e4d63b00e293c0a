/*
 * Binds the track-order-map activity's toolbar, WebView and refresh view, and sends refresh taps
 * to onViewClicked through a debouncing listener. unbind clears those fields and detaches the
 * listener, and throws if called twice.
 */
package com.Bralenor.activity.trackorder;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class TrackOrderMapActivity_ViewBinding implements Unbinder {
  private TrackOrderMapActivity target;

  /**
   * Held so unbind can remove the refresh click listener.
   */
  private View refreshView;

  public TrackOrderMapActivity_ViewBinding(TrackOrderMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrackOrderMapActivity_ViewBinding(final TrackOrderMapActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.wvTrackOrder = Utils.findRequiredViewAsType(source, R.id.wv_track_order, "field 'wvTrackOrder'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TrackOrderMapActivity target = this.target;
    // target is cleared before the fields are, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.wvTrackOrder = null;
    target.tvRefresh = null;

    // Detaching the listener drops the view's reference to the activity held by the anonymous
    // handler.
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
