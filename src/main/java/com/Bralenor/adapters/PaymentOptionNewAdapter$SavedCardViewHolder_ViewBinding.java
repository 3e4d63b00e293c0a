/*
 * Wires a saved-card row holder to its row view: ten fields are found by id and stored on the
 * holder. The no, yes and link-card-again buttons each get a click listener that forwards the
 * clicked view to the holder's onViewClicked. The button views are kept in fields so that unbind
 * can detach their listeners after clearing the holder's fields. unbind works once only.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class PaymentOptionNewAdapter$SavedCardViewHolder_ViewBinding implements Unbinder {
  private PaymentOptionNewAdapter.SavedCardViewHolder target;

  /**
   * Button views are kept only so unbind can remove their click listeners; the holder itself does
   * not store them.
   */
  private View viewBtnNo;

  private View viewBtnYes;

  private View viewBtnLinkCardAgain;

  public PaymentOptionNewAdapter$SavedCardViewHolder_ViewBinding(
      final PaymentOptionNewAdapter.SavedCardViewHolder target, View source) {
    this.target = target;

    target.paytmActionlayout = Utils.findRequiredViewAsType(source, R.id.paytm_action_layout, "field 'paytmActionlayout'", LinearLayout.class);
    // This message field is looked up through the Facebook SDK's R class rather than the app's, so
    // the layout must use that id for the text.
    target.tvMessage = Utils.findRequiredViewAsType(source, com.facebook.R.id.message, "field 'tvMessage'", TextView.class);
    target.paytmActionlayoutSingleButton = Utils.findRequiredViewAsType(source, R.id.paytm_action_layout_single_button, "field 'paytmActionlayoutSingleButton'", LinearLayout.class);
    target.tvSingleButtonMessage = Utils.findRequiredViewAsType(source, R.id.message_single_button, "field 'tvSingleButtonMessage'", TextView.class);
    target.paytmActionlayoutErrorView = Utils.findRequiredViewAsType(source, R.id.paytm_action_error_view, "field 'paytmActionlayoutErrorView'", LinearLayout.class);
    target.rlSavedCard = Utils.findRequiredViewAsType(source, R.id.rl_saved_card, "field 'rlSavedCard'", RelativeLayout.class);
    target.rvSavedCards = Utils.findRequiredViewAsType(source, R.id.rv_saved_cards, "field 'rvSavedCards'", RecyclerView.class);
    target.rlSaveCardParrentLayout = Utils.findRequiredViewAsType(source, R.id.rl_saved_card_parrent, "field 'rlSaveCardParrentLayout'", RelativeLayout.class);
    // Typed only as View, so no widget class check applies to this lookup.
    target.viewDotted = Utils.findRequiredView(source, R.id.view_dotted, "field 'viewDotted'");
    target.tvTnc = Utils.findRequiredViewAsType(source, R.id.tv_tnc, "field 'tvTnc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onViewClicked'");
    viewBtnNo = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same local is reused for each button; the field assignment just before is what keeps a
    // handle for unbind.
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onViewClicked'");
    viewBtnYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_link_card_again, "method 'onViewClicked'");
    viewBtnLinkCardAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentOptionNewAdapter.SavedCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paytmActionlayout = null;
    target.tvMessage = null;
    target.paytmActionlayoutSingleButton = null;
    target.tvSingleButtonMessage = null;
    target.paytmActionlayoutErrorView = null;
    target.rlSavedCard = null;
    target.rvSavedCards = null;
    target.rlSaveCardParrentLayout = null;
    target.viewDotted = null;
    target.tvTnc = null;

    // The listeners are removed so the button views stop holding the anonymous listeners, which
    // reference the holder.
    viewBtnNo.setOnClickListener(null);
    viewBtnNo = null;
    viewBtnYes.setOnClickListener(null);
    viewBtnYes = null;
    viewBtnLinkCardAgain.setOnClickListener(null);
    viewBtnLinkCardAgain = null;
  }
}
