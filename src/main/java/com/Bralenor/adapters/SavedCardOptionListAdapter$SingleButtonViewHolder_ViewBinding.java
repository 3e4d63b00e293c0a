/*
 * Binds a single-button banner row. The holder's message text and link-again button are looked up
 * in the row's view, and the button's clicks are sent to the holder's onViewClicked. unbind clears
 * the holder's fields, detaches the listener and can run only once.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class SavedCardOptionListAdapter$SingleButtonViewHolder_ViewBinding implements Unbinder {
  private SavedCardOptionListAdapter.SingleButtonViewHolder target;

  /**
   * This holds the same view as the holder's tvLinkYourCard, so unbind can still reach it after
   * the holder's fields are nulled.
   */
  private View btnLinkCardAgainView;

  public SavedCardOptionListAdapter$SingleButtonViewHolder_ViewBinding(
      final SavedCardOptionListAdapter.SingleButtonViewHolder target, View source) {
    this.target = target;

    target.tvMessageSingleButton = Utils.findRequiredViewAsType(source, R.id.message_single_button, "field 'tvMessageSingleButton'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_link_card_again, "field 'tvLinkYourCard' and method 'onViewClicked'");
    target.tvLinkYourCard = Utils.castView(view, R.id.btn_link_card_again, "field 'tvLinkYourCard'", TextView.class);
    btnLinkCardAgainView = view;
    // The debouncing listener filters out repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SavedCardOptionListAdapter.SingleButtonViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessageSingleButton = null;
    target.tvLinkYourCard = null;

    btnLinkCardAgainView.setOnClickListener(null);
    btnLinkCardAgainView = null;
  }
}
