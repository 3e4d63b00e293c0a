/*
 * Binds a saved-card row. Each view of the card row is looked up in the row's view and stored in
 * the matching holder field. No listeners are set here, because the holder sets its own whole-row
 * click listener. unbind nulls those fields again and throws if called twice.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class SavedCardOptionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SavedCardOptionListAdapter.ViewHolder target;

  public SavedCardOptionListAdapter$ViewHolder_ViewBinding(SavedCardOptionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the inflated layout or the view has a
    // different type. A layout change that drops any of these ids therefore fails when the holder
    // is created, not later during binding.
    target.ivCardType = Utils.findRequiredViewAsType(source, R.id.iv_card_type, "field 'ivCardType'", ImageView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.card_no, "field 'tvCardNumber'", TextView.class);
    target.ivSelection = Utils.findRequiredViewAsType(source, R.id.iv_selection, "field 'ivSelection'", ImageView.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", RelativeLayout.class);
    target.cardDetailLayout = Utils.findRequiredViewAsType(source, R.id.card_detai_layout, "field 'cardDetailLayout'", RelativeLayout.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.offerTitle = Utils.findRequiredViewAsType(source, com.facebook.R.id.title, "field 'offerTitle'", TextView.class);
    target.offerLayout = Utils.findRequiredViewAsType(source, R.id.offer_layout, "field 'offerLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SavedCardOptionListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind fails at the check above.
    this.target = null;

    target.ivCardType = null;
    target.tvCardNumber = null;
    target.ivSelection = null;
    target.cardLayout = null;
    target.cardDetailLayout = null;
    target.tvCardType = null;
    target.tvBankName = null;
    target.offerTitle = null;
    target.offerLayout = null;
  }
}
