/*
 * Binds a yes/no banner row's views to its holder. The constructor finds the message text and the
 * two buttons in the row's view and stores them in the holder's fields. It also gives each button
 * a click listener that passes the click to the holder's shared onViewClicked, which tells the
 * buttons apart by view id. unbind reverses all of this and can run only once.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.R;

public class SavedCardOptionListAdapter$DoubleButtonViewHolder_ViewBinding implements Unbinder {
  private SavedCardOptionListAdapter.DoubleButtonViewHolder target;

  /**
   * The button views are kept here so that unbind can remove the listeners from the same views it
   * attached them to.
   */
  private View btnYesView;

  private View btnNoView;

  public SavedCardOptionListAdapter$DoubleButtonViewHolder_ViewBinding(
      final SavedCardOptionListAdapter.DoubleButtonViewHolder target, View source) {
    this.target = target;

    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.bralenor.srilanka.R.id.btn_yes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = Utils.castView(view, com.bralenor.srilanka.R.id.btn_yes, "field 'btnYes'", TextView.class);
    btnYesView = view;
    // A DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.bralenor.srilanka.R.id.btn_no, "field 'btnNo' and method 'onViewClicked'");
    target.btnNo = Utils.castView(view, com.bralenor.srilanka.R.id.btn_no, "field 'btnNo'", TextView.class);
    btnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local and nulled before the fields are cleared, so a second unbind
    // call hits the null check and throws instead of clearing the fields again.
    SavedCardOptionListAdapter.DoubleButtonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.btnYes = null;
    target.btnNo = null;

    btnYesView.setOnClickListener(null);
    btnYesView = null;
    btnNoView.setOnClickListener(null);
    btnNoView = null;
  }
}
