/*
 * Connects a LastOrderBottomSheetFragment to its inflated sheet layout. The constructor stores the
 * close icon, title, message, both buttons and the progress bar on the target's fields, and sends
 * clicks on the close icon, track button and continue button to the target's onViewClicked. The
 * three clickable views are also kept here so unbind can detach their listeners. unbind clears
 * everything and may run only once.
 */
package com.Bralenor.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public class LastOrderBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private LastOrderBottomSheetFragment target;

  private View closeIconView;

  private View trackOrderView;

  private View continueOrderView;

  public LastOrderBottomSheetFragment_ViewBinding(final LastOrderBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws with the quoted field in the message, so the
    // layout must keep all six ids.
    view = Utils.findRequiredView(source, R.id.iv_last_order_close, "field 'ivLastOrderClose' and method 'onViewClicked'");
    target.ivLastOrderClose = Utils.castView(view, R.id.iv_last_order_close, "field 'ivLastOrderClose'", ImageView.class);
    closeIconView = view;
    // Debounced, so a fast repeat tap is dropped before it reaches onViewClicked; this matters for
    // the track button, whose handler can start a network request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLastOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_last_order_title, "field 'tvLastOrderTitle'", CustomTextView.class);
    target.tvLastOrderMessage = Utils.findRequiredViewAsType(source, R.id.tv_last_order_message, "field 'tvLastOrderMessage'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_track_last_order, "field 'tvTrackLastOrder' and method 'onViewClicked'");
    target.tvTrackLastOrder = Utils.castView(view, R.id.tv_track_last_order, "field 'tvTrackLastOrder'", CustomTextView.class);
    trackOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_order_continue, "field 'tvLastOrderContinue' and method 'onViewClicked'");
    target.tvLastOrderContinue = Utils.castView(view, R.id.tv_last_order_continue, "field 'tvLastOrderContinue'", CustomTextView.class);
    continueOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.fetch_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LastOrderBottomSheetFragment target = this.target;
    // A second unbind fails here, before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout that is gone.
    target.ivLastOrderClose = null;
    target.tvLastOrderTitle = null;
    target.tvLastOrderMessage = null;
    target.tvTrackLastOrder = null;
    target.tvLastOrderContinue = null;
    target.progressBar = null;

    // Detaching the listeners breaks the link from the views back to the target through the
    // anonymous listener classes.
    closeIconView.setOnClickListener(null);
    closeIconView = null;
    trackOrderView.setOnClickListener(null);
    trackOrderView = null;
    continueOrderView.setOnClickListener(null);
    continueOrderView = null;
  }
}
