/*
 * Binds CardDetailBottomSheet's card-entry, expiry, CVV, name, saved-card and bank-offer views
 * from the inflated layout into its fields. Clicks on the month, year, bottom-submit and overlay
 * views go to its onViewClicked through debouncing listeners. Every lookup is required, so a
 * layout that lacks any listed id, or holds a view of another type there, fails while the binding
 * is constructed. unbind runs once: it nulls the target reference and every bound field, then
 * detaches the four click listeners; a second call throws IllegalStateException.
 */
package com.Bralenor.activity.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public class CardDetailBottomSheet_ViewBinding implements Unbinder {
  private CardDetailBottomSheet target;

  /**
   * These four clickable views are remembered here so unbind can remove their listeners after the
   * target's own fields have been nulled.
   */
  private View tvMonthView;

  private View tvYearView;

  private View tvBottomSubmitView;

  private View overlayView;

  /**
   * Must run on the UI thread. Each id must exist and match the declared type, or construction
   * throws before the later fields are set.
   */
  @UiThread
  public CardDetailBottomSheet_ViewBinding(final CardDetailBottomSheet target, View source) {
    this.target = target;

    target.ivOffer = Utils.findRequiredViewAsType(source, R.id.iv_offer, "field 'ivOffer'", ImageView.class);
    target.rlOfferImage = Utils.findRequiredViewAsType(source, R.id.rl_offer_image, "field 'rlOfferImage'", RelativeLayout.class);
    target.tvOfferStatus = Utils.findRequiredViewAsType(source, R.id.tv_offer_status, "field 'tvOfferStatus'", TextView.class);
    target.rlOfferStatus = Utils.findRequiredViewAsType(source, R.id.rl_offer_status, "field 'rlOfferStatus'", RelativeLayout.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    target.tvInvalidCard = Utils.findRequiredViewAsType(source, R.id.tv_invalid_card, "field 'tvInvalidCard'", TextView.class);
    target.tvExpiry = Utils.findRequiredViewAsType(source, R.id.tv_expiry, "field 'tvExpiry'", TextView.class);
    View view;
    // The month and year pickers share onViewClicked with submit and the overlay, so the target
    // has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    tvYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCvv = Utils.findRequiredViewAsType(source, R.id.tv_cvv, "field 'tvCvv'", TextView.class);
    target.etCvv = Utils.findRequiredViewAsType(source, R.id.et_cvv, "field 'etCvv'", EditText.class);
    target.tvExpiryDateError = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tvExpiryDateError'", TextView.class);
    target.tvInvalidCvv = Utils.findRequiredViewAsType(source, R.id.tv_invalid_cvv, "field 'tvInvalidCvv'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.cbSaved = Utils.findRequiredViewAsType(source, R.id.cb_saved, "field 'cbSaved'", CheckBox.class);
    // Typed as LinearLayout, so the view with this id must be a LinearLayout or a subclass of it.
    target.svCardDetails = Utils.findRequiredViewAsType(source, R.id.sv_card_details, "field 'svCardDetails'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_submit, "field 'tvBottomSubmit' and method 'onViewClicked'");
    target.tvBottomSubmit = Utils.castView(view, R.id.tv_bottom_submit, "field 'tvBottomSubmit'", CustomTextView.class);
    tvBottomSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no type cast check applies to this one.
    target.rlBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'rlBottom'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mSavedCardslayout = Utils.findRequiredViewAsType(source, R.id.saved_cards_layout, "field 'mSavedCardslayout'", LinearLayout.class);
    target.mSavedCardsRecyclerView = Utils.findRequiredViewAsType(source, R.id.saved_cards_recycler_view, "field 'mSavedCardsRecyclerView'", RecyclerView.class);
    // The overlay is both a field and a click target, and taps on it reach onViewClicked just like
    // the buttons.
    view = Utils.findRequiredView(source, R.id.overlay, "field 'mCardDetailsOverlay' and method 'onViewClicked'");
    target.mCardDetailsOverlay = view;
    overlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The applied and not-applied bank offer containers are both bound as plain Views.
    target.llBankOfferApplied = Utils.findRequiredView(source, R.id.bankOfferApplied, "field 'llBankOfferApplied'");
    target.llBankOfferNotApplied = Utils.findRequiredView(source, R.id.bankNotOfferApplied, "field 'llBankOfferNotApplied'");
    // This id is taken from the com.facebook resource class, not the app's R, so the lookup uses
    // that library's id value; the view found must still be a CustomTextView.
    target.tvOfferAppliedTitle = Utils.findRequiredViewAsType(source, com.facebook.R.id.title, "field 'tvOfferAppliedTitle'", CustomTextView.class);
    target.tvOfferAppliedSubTitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'tvOfferAppliedSubTitle'", CustomTextView.class);
    target.tvOfferNotAppliedTitle = Utils.findRequiredViewAsType(source, R.id.not_applied_title, "field 'tvOfferNotAppliedTitle'", CustomTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CardDetailBottomSheet target = this.target;
    // Guards against a second unbind, because target is cleared before any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOffer = null;
    target.rlOfferImage = null;
    target.tvOfferStatus = null;
    target.rlOfferStatus = null;
    target.tvCardNumber = null;
    target.etCardNumber = null;
    target.tvInvalidCard = null;
    target.tvExpiry = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.tvCvv = null;
    target.etCvv = null;
    target.tvExpiryDateError = null;
    target.tvInvalidCvv = null;
    target.tvName = null;
    target.etName = null;
    target.cbSaved = null;
    target.svCardDetails = null;
    target.tvBottomSubmit = null;
    target.rlBottom = null;
    target.tvTitle = null;
    target.mSavedCardslayout = null;
    target.mSavedCardsRecyclerView = null;
    target.mCardDetailsOverlay = null;
    target.llBankOfferApplied = null;
    target.llBankOfferNotApplied = null;
    target.tvOfferAppliedTitle = null;
    target.tvOfferAppliedSubTitle = null;
    target.tvOfferNotAppliedTitle = null;

    // Listeners are removed through the saved views, because the target's references to them were
    // nulled just above.
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    tvYearView.setOnClickListener(null);
    tvYearView = null;
    tvBottomSubmitView.setOnClickListener(null);
    tvBottomSubmitView = null;
    overlayView.setOnClickListener(null);
    overlayView = null;
  }
}
