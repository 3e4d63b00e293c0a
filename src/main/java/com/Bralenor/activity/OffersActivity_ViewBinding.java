/*
 * Binds OffersActivity's fields to views from its layout: the coupon entry and error views, the
 * lists of applicable, non-applicable and payment offers, and the empty-state views. It routes
 * three clickable views to onViewClicked(View). Each required lookup fails fast with the field's
 * description if the id is absent or the class differs. The binding remembers the three clicked
 * views so that unbind() can detach their listeners after nulling every activity field. unbind()
 * may be called once; later calls throw.
 */
package com.Bralenor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class OffersActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It stays non-null from construction until the first unbind(), which nulls
   * it.
   */
  private OffersActivity target;

  /**
   * References used only by unbind() to remove listeners. cancelView is also the ivCancel field;
   * applyView and viewAllView have no activity field.
   */
  private View cancelView;

  private View applyView;

  private View viewAllView;

  public OffersActivity_ViewBinding(OffersActivity target) {
    // The one-argument form depends on the decor view already holding the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups happen in declaration order, so the first missing or mistyped view stops binding.
   * Fields assigned before that point stay set on the activity, with no binding returned to clear
   * them.
   */
  public OffersActivity_ViewBinding(final OffersActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etCouponCode = Utils.findRequiredViewAsType(source, R.id.et_coupon_code, "field 'etCouponCode'", EditText.class);
    // A single lookup feeds both the ivCancel field and its click listener, so both refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    cancelView = view;
    // Every listener here forwards the tapped view to the same onViewClicked. The debounce is
    // shared with other debounced views, so a click on one briefly blocks clicks on the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is kept as a plain View with no cast, so any view class at this id is accepted.
    target.viewCouponCode = Utils.findRequiredView(source, R.id.view_coupon_code, "field 'viewCouponCode'");
    target.tvCouponError = Utils.findRequiredViewAsType(source, R.id.tv_coupon_error, "field 'tvCouponError'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.rlNote = Utils.findRequiredViewAsType(source, R.id.rl_note, "field 'rlNote'", RelativeLayout.class);
    target.tvAllOffers = Utils.findRequiredViewAsType(source, R.id.tv_all_offers, "field 'tvAllOffers'", TextView.class);
    // Both offer lists are required. A layout variant without either RecyclerView fails at
    // construction, not when the list is first used.
    target.rvAllOffers = Utils.findRequiredViewAsType(source, R.id.rv_all_offers, "field 'rvAllOffers'", RecyclerView.class);
    target.tvNonApplicableOffers = Utils.findRequiredViewAsType(source, R.id.tv_non_applicable_offers, "field 'tvNonApplicableOffers'", TextView.class);
    target.rvNonApplicableOffers = Utils.findRequiredViewAsType(source, R.id.rv_non_applicable_offers, "field 'rvNonApplicableOffers'", RecyclerView.class);
    target.ivNoDataIcon = Utils.findRequiredViewAsType(source, R.id.iv_no_data_icon, "field 'ivNoDataIcon'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvDataDesc = Utils.findRequiredViewAsType(source, R.id.tv_data_desc, "field 'tvDataDesc'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.cvCouponCode = Utils.findRequiredViewAsType(source, R.id.cv_coupon_code, "field 'cvCouponCode'", CardView.class);
    target.nsvOffer = Utils.findRequiredViewAsType(source, R.id.nsv_offer, "field 'nsvOffer'", NestedScrollView.class);
    // The lookup ids and the field names differ here, for example rv_edv_offers into
    // mEdvOffersRecyclerView. Renaming an id in the layout must be mirrored in this call.
    target.mEdvOffersTxtLayout = Utils.findRequiredViewAsType(source, R.id.edv_offers_txt_layout, "field 'mEdvOffersTxtLayout'", RelativeLayout.class);
    target.mEdvOffersRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_edv_offers, "field 'mEdvOffersRecyclerView'", RecyclerView.class);
    target.mPaymentOffersRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_payment_offers, "field 'mPaymentOffersRecyclerView'", RecyclerView.class);
    target.mPaymentLayout = Utils.findRequiredViewAsType(source, R.id.payment_layout, "field 'mPaymentLayout'", LinearLayout.class);
    target.mPaymentTitle = Utils.findRequiredViewAsType(source, R.id.tv_payment_offers, "field 'mPaymentTitle'", TextView.class);
    target.mPaymentSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mPaymentSubTitle'", TextView.class);
    target.mEdvTitle = Utils.findRequiredViewAsType(source, R.id.tv_edv_offers, "field 'mEdvTitle'", TextView.class);
    target.mEdvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_edv_offers_sub_title, "field 'mEdvSubTitle'", TextView.class);
    target.mNonApplicableSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_non_applicable_offers_sub_title, "field 'mNonApplicableSubTitle'", TextView.class);
    target.mAllOffersSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_all_offers_sub_title, "field 'mAllOffersSubTitle'", TextView.class);
    // This view is used only as a click source; nothing stores it in the activity.
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClicked'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The local variable is reused, so viewAllView must be captured before the next reassignment,
    // as it is.
    view = Utils.findRequiredView(source, R.id.tv_view_all, "method 'onViewClicked'");
    viewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OffersActivity target = this.target;
    // The check comes before any field is touched, so a repeated unbind() leaves the activity
    // unchanged.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etCouponCode = null;
    target.ivCancel = null;
    target.viewCouponCode = null;
    target.tvCouponError = null;
    target.tvNote = null;
    target.rlNote = null;
    target.tvAllOffers = null;
    target.rvAllOffers = null;
    target.tvNonApplicableOffers = null;
    target.rvNonApplicableOffers = null;
    target.ivNoDataIcon = null;
    target.tvNoData = null;
    target.tvDataDesc = null;
    target.tvAdd = null;
    target.rlNoData = null;
    target.cvCouponCode = null;
    target.nsvOffer = null;
    target.mEdvOffersTxtLayout = null;
    target.mEdvOffersRecyclerView = null;
    target.mPaymentOffersRecyclerView = null;
    target.mPaymentLayout = null;
    target.mPaymentTitle = null;
    target.mPaymentSubTitle = null;
    target.mEdvTitle = null;
    target.mEdvSubTitle = null;
    target.mNonApplicableSubTitle = null;
    target.mAllOffersSubTitle = null;

    // Clearing the listeners releases the anonymous listeners, which hold the final target
    // parameter.
    cancelView.setOnClickListener(null);
    cancelView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    viewAllView.setOnClickListener(null);
    viewAllView = null;
  }
}
