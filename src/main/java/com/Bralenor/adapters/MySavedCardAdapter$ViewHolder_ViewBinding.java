/*
 * Connects the seven view fields of a MySavedCardAdapter row holder to the views in a saved-card
 * row, and releases them on unbind. All lookups run in the constructor in one pass. unbind clears
 * the same fields once and throws if called a second time.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class MySavedCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MySavedCardAdapter.ViewHolder target;

  public MySavedCardAdapter$ViewHolder_ViewBinding(MySavedCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCardType = Utils.findRequiredViewAsType(source, R.id.iv_card_type, "field 'ivCardType'", ImageView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    // viewType is declared as a plain View, so it uses the untyped lookup, which still throws if
    // the id is missing.
    target.viewType = Utils.findRequiredView(source, R.id.view_type, "field 'viewType'");
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MySavedCardAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag, where null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCardType = null;
    target.tvCardNumber = null;
    target.tvCardType = null;
    target.tvBankName = null;
    target.viewType = null;
    target.tvDelete = null;
    target.llMain = null;
  }
}
