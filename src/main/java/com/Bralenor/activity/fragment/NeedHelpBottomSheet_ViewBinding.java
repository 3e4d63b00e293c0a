/*
 * ButterKnife binding that assigns the two TextView fields of NeedHelpBottomSheet and sends clicks
 * on both buttons to onViewClicked. It keeps each button view so unbind can detach its listener,
 * and findRequiredView throws if either id is absent from the layout.
 */
package com.Bralenor.activity.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class NeedHelpBottomSheet_ViewBinding implements Unbinder {
  private NeedHelpBottomSheet target;

  private View callButton;
  private View cancelButton;

  public NeedHelpBottomSheet_ViewBinding(final NeedHelpBottomSheet target, View source) {
    this.target = target;

    View view;
    // The btn_call view is stored in tvCancel, exactly as the sheet's field declaration binds it.
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.btn_call, "field 'tvCancel'", TextView.class);
    // Kept only so unbind can remove this listener.
    callButton = view;
    // The debouncing listener drops a rapid repeat tap, so one quick double tap does not dismiss
    // and notify twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'tvCall' and method 'onViewClicked'");
    target.tvCall = Utils.castView(view, R.id.btn_cancel, "field 'tvCall'", TextView.class);
    // Kept only so unbind can remove this listener.
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NeedHelpBottomSheet target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvCall = null;

    // Removing the listeners stops the button views from holding a reference to the sheet after
    // unbind.
    callButton.setOnClickListener(null);
    callButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
