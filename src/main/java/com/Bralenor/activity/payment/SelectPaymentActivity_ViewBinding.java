/*
 * Looks up this screen's views by resource id inside a source view, stores them in the fields of a
 * SelectPaymentActivity, and wires five of them to the activity's single onViewClicked handler.
 * The constructor does all lookups and listener setup in one pass. unbind reverses it by clearing
 * the activity's fields and detaching the listeners. Construction must come first, and unbind may
 * run only once, because the target field doubles as the bound/unbound flag.
 */
package com.Bralenor.activity.payment;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

/**
 * Implements ButterKnife's Unbinder so the activity can hold this object and release every binding
 * through one unbind call.
 */
public class SelectPaymentActivity_ViewBinding<T extends SelectPaymentActivity> implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind tests it to reject a second
   * call.
   */
  protected T target;

  /**
   * The clickable views are kept here as well as in the activity, so unbind can still reach them
   * to remove listeners after it has nulled the activity's fields.
   */
  private View checkDominosWalletView;

  private View makePaymentView;

  private View paytmCardView;

  private View amazonCardView;

  private View codCardView;

  /**
   * The source is the root searched by id. Each required lookup fails with an exception if the id
   * is absent, and each typed lookup fails if the view has a different type. A failure midway
   * leaves the fields assigned before it set.
   */
  public SelectPaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTotalOrderAmount = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'mTotalOrderAmount'", TextView.class);
    target.mDominosWalletLayout = Utils.findRequiredViewAsType(source, R.id.dominos_wallet_layout, "field 'mDominosWalletLayout'", RelativeLayout.class);
    // Reused for each clickable view, because the raw view is needed both for the cast into the
    // activity field and for the saved reference used by unbind.
    View view;
    // The description text appears only in the exception message when the id cannot be found,
    // naming both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.check_dominos_wallet, "field 'mCheckDominosWallet' and method 'onViewClicked'");
    target.mCheckDominosWallet = Utils.castView(view, R.id.check_dominos_wallet, "field 'mCheckDominosWallet'", TextView.class);
    checkDominosWalletView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before it re-enables
    // itself on the main thread, so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        // All five clickable views end in this same method, so the activity has to tell them apart
        // by the id of the view passed in. The listener captures target, which the constructor
        // therefore declares final.
        target.onViewClicked(p);
      }
    });
    target.mDominosDeductionAmount = Utils.findRequiredViewAsType(source, R.id.dominos_wallet_money_deduction, "field 'mDominosDeductionAmount'", TextView.class);
    target.mDominosWalletBalanceTxv = Utils.findRequiredViewAsType(source, R.id.dominos_money, "field 'mDominosWalletBalanceTxv'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mSeprator = Utils.findRequiredView(source,R.id.seprator,"field 'mSeprator'");
    target.mTxtAmountPaid = Utils.findRequiredViewAsType(source,R.id.amount_paid_tv,"field 'mTxtAmountPaid'", TextView.class);
    target.mAmountRemaining = Utils.findRequiredViewAsType(source,R.id.amount_total,"field 'mAmountRemaining'", TextView.class);
    view = Utils.findRequiredView(source,R.id.make_payment,"field 'mMakePaymentButton' and method 'onViewClicked'");
    target.mMakePaymentButton = Utils.castView(view,R.id.make_payment,"field 'mMakePaymentButton'", TextView.class);
    makePaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    target.mOffersBannerView = Utils.findRequiredViewAsType(source,R.id.offers_banner_view,"field 'mOffersBannerView'", RecyclerView.class);
    view = Utils.findRequiredView(source,R.id.paytm_layout,"field 'mPaytmCard' and method 'onViewClicked'");
    target.mPaytmCard = Utils.castView(view,R.id.paytm_layout,"field 'mPaytmCard'", CardView.class);
    paytmCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    target.mPaytmBalance = Utils.findRequiredViewAsType(source,R.id.paytm_balance,"field 'mPaytmBalance'", TextView.class);
    target.mPaytmLink = Utils.findRequiredViewAsType(source,R.id.paytm_link,"field 'mPaytmLink'", TextView.class);
    target.mPaytmOfferText = Utils.findRequiredViewAsType(source,R.id.offer_text,"field 'mPaytmOfferText'", TextView.class);
    view = Utils.findRequiredView(source,R.id.amazon_pay_layout,"field 'mAmazonCard' and method 'onViewClicked'");
    target.mAmazonCard = Utils.castView(view,R.id.amazon_pay_layout,"field 'mAmazonCard'", CardView.class);
    amazonCardView  = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    target.mAmazonBalance = Utils.findRequiredViewAsType(source,R.id.amazon_balance,"field 'mAmazonBalance'", TextView.class);
    target.mAmazonLink = Utils.findRequiredViewAsType(source,R.id.amazon_link,"field 'mAmazonLink'", TextView.class);
    target.mAmazonOfferText = Utils.findRequiredViewAsType(source,R.id.amazon_offer_text,"field 'mAmazonOfferText'", TextView.class);
    view = Utils.findRequiredView(source,R.id.cod_pay_layout, "field 'mCODCard' and method 'onViewClicked'");
    target.mCODCard = Utils.castView(view,R.id.cod_pay_layout, "field 'mCODCard'", CardView.class);
    codCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    target.tvOtherPaymentMode = Utils.findRequiredViewAsType(source,R.id.other_payment_mode, "field 'tvOtherPaymentMode'", TextView.class);
    target.tvPayOnline = Utils.findRequiredViewAsType(source,R.id.pay_online, "field 'tvPayOnline'", TextView.class);
    target.mOtherPaymentGridView =  Utils.findRequiredViewAsType(source,R.id.other_payment_options_grid, "field 'mOtherPaymentGridView'", RecyclerView.class);
    target.mPaytmProgressBar =  Utils.findRequiredViewAsType(source,R.id.pb_wallet, "field 'mPaytmProgressBar'", ProgressBar.class);
    target.mAmazonProgressBar =  Utils.findRequiredViewAsType(source,R.id.ap_wallet, "field 'mAmazonProgressBar'", ProgressBar.class);
    target.mDisabledView = Utils.findRequiredView(source,R.id.disabled_view, "field 'mDisabledView'");
  }

  @Override
  public void unbind() {
    // The activity is read into a local before the field is cleared, so the rest of the method can
    // still reach it. A second call then finds null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field keeps the activity from holding views after the layout it came from is
    // released.
    target.mToolbar = null;
    target.mTotalOrderAmount = null;
    target.mDominosWalletLayout = null;
    target.mCheckDominosWallet = null;
    target.mDominosDeductionAmount = null;
    target.mDominosWalletBalanceTxv = null;
    target.mSeprator = null;
    target.mTxtAmountPaid = null;
    target.mAmountRemaining = null;
    target.mMakePaymentButton = null;
    target.mOffersBannerView = null;
    target.mPaytmCard = null;
    target.mPaytmBalance = null;
    target.mPaytmLink = null;
    target.mPaytmOfferText = null;
    target.mAmazonCard = null;
    target.mAmazonBalance = null;
    target.mAmazonLink = null;
    target.mAmazonOfferText = null;
    target.mCODCard = null;
    target.tvOtherPaymentMode = null;
    target.tvPayOnline = null;
    target.mOtherPaymentGridView = null;
    target.mPaytmProgressBar = null;
    target.mAmazonProgressBar = null;
    target.mDisabledView = null;

    // Each listener holds the activity through its captured target. Removing the listeners keeps a
    // view that outlives unbind from keeping the activity reachable.
    checkDominosWalletView.setOnClickListener(null);
    checkDominosWalletView = null;
    makePaymentView.setOnClickListener(null);
    makePaymentView = null;
    paytmCardView.setOnClickListener(null);
    paytmCardView = null;
    amazonCardView.setOnClickListener(null);
    amazonCardView = null;
    codCardView.setOnClickListener(null);
    codCardView = null;
  }

}
