/*
 * Connects the cart screen's views to fields of a CartActivity and sends their clicks to that
 * activity. The constructor looks up each view by resource id under a root view, checks its type,
 * and stores it in the activity. For the clickable views it also attaches a debounced listener
 * that calls target.onViewClicked, and keeps a private reference to the view. unbind() reverses
 * this: it clears the activity's view fields, detaches every listener, and drops the private
 * references. The activity must have its layout in place before construction, and unbind may run
 * only once per instance.
 */
package com.Bralenor.activity.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps the returned instance and calls unbind()
 * on it when the views are torn down. Every click listener it installs calls the same target
 * method, onViewClicked(View). The clicked view is the only argument that tells one control from
 * another, so that method has to branch on the view or its id.
 */
public class CartActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind() runs. unbind() sets it to null first, and that
   * null is how a second unbind() call is detected and rejected.
   */
  private CartActivity target;

  /**
   * Each of these private view fields exists only so unbind() can remove the click listener
   * attached in the constructor. The target fields can't serve, because unbind() has already
   * nulled them by the time the listeners are detached.
   */
  private View viewIvBack;

  private View viewTvEdit;

  private View viewCvExploreMenu;

  private View viewExploreMenuTv;

  private View viewCvApplyOffer;

  private View viewTvCancelTimerOrder;

  private View viewTvAdd;

  private View viewTvKnowMore;

  private View viewRlAsap;

  private View viewRlAdvanceTime;

  private View viewRlDate;

  private View viewRlTime;

  private View viewAdvanceRootLayout;

  private View viewLlKnowMore;

  private View viewTvChangeNewAddress;

  private View viewTvChangeNewPayment;

  private View viewRlNewPayment;

  private View viewTvNewAddAddressView;

  private View viewSetLocationAddAddressBtn;

  private View viewTvNewAddContactDetails;

  private View viewTvNewSelectPaymentMode;

  private View viewTvNewPlaceOrder;

  private View viewNewLayoutOfferStripNew;

  private View viewNewTvKnowDetails;

  private View viewNewIvOfferDelete;

  /**
   * Holds the view with id cb_cheesy_rewards. The constructor attaches a click listener to it just
   * like the others, so clicks on this box go through onViewClicked and not through a
   * checked-change callback.
   */
  private View viewCbCheesyRewards;

  private View viewTvRewardKnowMore;

  /**
   * This field and the next two are the only references kept to their views. Those views are bound
   * for clicks alone and have no matching field on the activity.
   */
  private View viewTvExploreMenuBtn;

  private View viewRlHeaderContact;

  private View viewTvChangeNewPickup;

  /**
   * Binds against the activity's window decor view, which holds the content view. So the layout
   * must already be set, for example by setContentView. Otherwise the first required lookup,
   * iv_back, finds nothing and throws IllegalStateException.
   */
  public CartActivity_ViewBinding(CartActivity target) {
    // Delegates to the two-argument constructor, so both entry points run exactly the same lookups
    // and listener setup.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it. Each listener
   * therefore holds a reference to the activity until unbind() removes it from its view. Lookups
   * run in source order. If any required view is missing or of the wrong type, the constructor
   * throws at that point, and earlier fields and listeners stay assigned.
   */
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    // A single local that is reused for each view needing both a field and a listener. It is
    // reassigned before every use, so each listener attaches to the right view.
    View view;
    // findRequiredView throws IllegalStateException when the id is not found under source. The
    // quoted description is only used to build that error message, naming the field and method
    // that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against the declared class and throws IllegalStateException
    // with the field description on a mismatch. A layout change that swaps widget types fails here
    // at bind time, not later at first use.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept here as well as in target.ivBack, because unbind() nulls the target field before it
    // removes this listener.
    viewIvBack = view;
    // DebouncingOnClickListener runs doClick only when no other debounced click is pending. Its
    // enabled flag is shared across all such listeners and is re-enabled by a post to the main
    // thread. So a second tap on this or any other bound control, arriving before that post runs,
    // is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view passed on is the one that was clicked. This lets the single handler in the
        // activity decide what action to take.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines the two steps above: a required lookup and a checked cast.
    // It is used for views that need a field but no click listener.
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
    // The field's declared type is the custom CustomTextView class, so the layout must use that
    // class or a subclass for price_toolbar.
    target.mPriceAtToolBar = Utils.findRequiredViewAsType(source, R.id.price_toolbar, "field 'mPriceAtToolBar'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cast to the androidx Toolbar class. A framework android.widget.Toolbar in the layout would
    // fail the type check here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // RecyclerViews are only looked up here. Adapters and layout managers are not set in this
    // class and must be attached by the activity after binding.
    target.rvCartItems = Utils.findRequiredViewAsType(source, R.id.rv_cart_items, "field 'rvCartItems'", RecyclerView.class);
    target.tvUpsellItems = Utils.findRequiredViewAsType(source, R.id.tv_upsell_items, "field 'tvUpsellItems'", TextView.class);
    target.rvUpsellItems = Utils.findRequiredViewAsType(source, R.id.rv_upsell_items, "field 'rvUpsellItems'", RecyclerView.class);
    target.ivExplrMenu = Utils.findRequiredViewAsType(source, R.id.iv_explr_menu, "field 'ivExplrMenu'", ImageView.class);
    target.tvExploreMenu = Utils.findRequiredViewAsType(source, R.id.tv_explore_menu, "field 'tvExploreMenu'", TextView.class);
    // The card and the text view with id explore_menu_tv each get their own listener. Both route
    // to onViewClicked, so either one can trigger the same handling.
    view = Utils.findRequiredView(source, R.id.cv_explore_menu, "field 'cvExploreMenu' and method 'onViewClicked'");
    target.cvExploreMenu = Utils.castView(view, R.id.cv_explore_menu, "field 'cvExploreMenu'", CardView.class);
    viewCvExploreMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.explore_menu_tv, "field 'mExploreMenu' and method 'onViewClicked'");
    target.mExploreMenu = Utils.castView(view, R.id.explore_menu_tv, "field 'mExploreMenu'", TextView.class);
    viewExploreMenuTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivApplyOffer = Utils.findRequiredViewAsType(source, R.id.iv_apply_offer, "field 'ivApplyOffer'", ImageView.class);
    target.rlApplyOffer = Utils.findRequiredViewAsType(source, R.id.rl_apply_offer, "field 'rlApplyOffer'", RelativeLayout.class);
    target.tvApplyOfferNew = Utils.findRequiredViewAsType(source, R.id.tv_apply_offer_new, "field 'tvApplyOfferNew'", TextView.class);
    // Only the card cv_apply_offer is clickable. The image, layout and text found just above are
    // looked up without listeners, so taps on them act as clicks on the card only if the layout
    // passes them up.
    view = Utils.findRequiredView(source, R.id.cv_apply_offer, "field 'cvApplyOffer' and method 'onViewClicked'");
    target.cvApplyOffer = Utils.castView(view, R.id.cv_apply_offer, "field 'cvApplyOffer'", CardView.class);
    viewCvApplyOffer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEDVnudge = Utils.findRequiredViewAsType(source, R.id.tv_EDV_nudge, "field 'tvEDVnudge'", TextView.class);
    target.nsvCart = Utils.findRequiredViewAsType(source, R.id.nsv_cart, "field 'nsvCart'", NestedScrollView.class);
    target.tvTimerAmount = Utils.findRequiredViewAsType(source, R.id.tv_timer_amount, "field 'tvTimerAmount'", TextView.class);
    target.llTimerAmount = Utils.findRequiredViewAsType(source, R.id.ll_timer_amount, "field 'llTimerAmount'", LinearLayout.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    // The cancel control inside the timer area is debounced like the rest. A quick double tap
    // delivers one click to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_cancel_timer_order, "field 'tvCancelTimerOrder' and method 'onViewClicked'");
    target.tvCancelTimerOrder = Utils.castView(view, R.id.tv_cancel_timer_order, "field 'tvCancelTimerOrder'", TextView.class);
    viewTvCancelTimerOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flTimer = Utils.findRequiredViewAsType(source, R.id.fl_timer, "field 'flTimer'", FrameLayout.class);
    target.ivNoDataIcon = Utils.findRequiredViewAsType(source, R.id.iv_no_data_icon, "field 'ivNoDataIcon'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvDataDesc = Utils.findRequiredViewAsType(source, R.id.tv_data_desc, "field 'tvDataDesc'", TextView.class);
    // tv_add sits among the no-data views looked up around it. Its click is still bound
    // unconditionally, whatever the screen's current visibility state.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.ivOffer = Utils.findRequiredViewAsType(source, R.id.iv_offer, "field 'ivOffer'", ImageView.class);
    target.rlOfferImage = Utils.findRequiredViewAsType(source, R.id.rl_offer_image, "field 'rlOfferImage'", RelativeLayout.class);
    target.rlOfferStatus = Utils.findRequiredViewAsType(source, R.id.rl_offer_status, "field 'rlOfferStatus'", RelativeLayout.class);
    target.tvOfferStatus = Utils.findRequiredViewAsType(source, R.id.tv_offer_status, "field 'tvOfferStatus'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_know_more, "field 'tvKnowMore' and method 'onViewClicked'");
    target.tvKnowMore = Utils.castView(view, R.id.tv_know_more, "field 'tvKnowMore'", TextView.class);
    viewTvKnowMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cvOfferStatus = Utils.findRequiredViewAsType(source, R.id.cv_offer_status, "field 'cvOfferStatus'", CardView.class);
    target.cvOfferDetails = Utils.findRequiredViewAsType(source, R.id.cv_offer_details, "field 'cvOfferDetails'", CardView.class);
    target.tvEDVnudgeOfferNotApplied = Utils.findRequiredViewAsType(source, R.id.tv_EDV_nudge_offer_not_applied, "field 'tvEDVnudgeOfferNotApplied'", TextView.class);
    target.ivBike = Utils.findRequiredViewAsType(source, R.id.iv_bike, "field 'ivBike'", ImageView.class);
    target.tvAsap = Utils.findRequiredViewAsType(source, R.id.tv_asap, "field 'tvAsap'", TextView.class);
    target.ivAsap = Utils.findRequiredViewAsType(source, R.id.iv_asap, "field 'ivAsap'", ImageView.class);
    // The ASAP row and the advance-time row below are separate click targets. Both call
    // onViewClicked, which receives the row that was tapped.
    view = Utils.findRequiredView(source, R.id.rl_asap, "field 'rlAsap' and method 'onViewClicked'");
    target.rlAsap = Utils.castView(view, R.id.rl_asap, "field 'rlAsap'", RelativeLayout.class);
    viewRlAsap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound with findRequiredView and no cast, so the field is a plain View. Any widget type with
    // this id satisfies the binding.
    target.viewSeperator = Utils.findRequiredView(source, R.id.view_seperator, "field 'viewSeperator'");
    target.tvAdvanceTime = Utils.findRequiredViewAsType(source, R.id.tv_advance_time, "field 'tvAdvanceTime'", TextView.class);
    target.ivAdvanceTime = Utils.findRequiredViewAsType(source, R.id.iv_advance_time, "field 'ivAdvanceTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_advance_time, "field 'rlAdvanceTime' and method 'onViewClicked'");
    target.rlAdvanceTime = Utils.castView(view, R.id.rl_advance_time, "field 'rlAdvanceTime'", RelativeLayout.class);
    viewRlAdvanceTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlAdvanceOrder = Utils.findRequiredViewAsType(source, R.id.rl_advance_order, "field 'rlAdvanceOrder'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The date and time rows each get a listener. The text views inside them, tv_date and tv_time,
    // are bound as plain fields for the activity to update.
    view = Utils.findRequiredView(source, R.id.rl_date, "field 'rlDate' and method 'onViewClicked'");
    target.rlDate = Utils.castView(view, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
    viewRlDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
    target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    viewRlTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDateTime = Utils.findRequiredViewAsType(source, R.id.ll_date_time, "field 'llDateTime'", LinearLayout.class);
    target.cvAdvanceTime = Utils.findRequiredViewAsType(source, R.id.cv_advance_time, "field 'cvAdvanceTime'", CardView.class);
    target.tvSelectedDateTime = Utils.findRequiredViewAsType(source, R.id.tv_selected_date_time, "field 'tvSelectedDateTime'", TextView.class);
    target.ivAdvanceHeader = Utils.findRequiredViewAsType(source, R.id.iv_advance_header, "field 'ivAdvanceHeader'", ImageView.class);
    target.tvOnlyCash = Utils.findRequiredViewAsType(source, R.id.tv_only_cash, "field 'tvOnlyCash'", TextView.class);
    // The field name and the layout id differ: rlTimereBottom is bound to layout_timer_view as an
    // untyped View. Renaming either one means keeping this pair in step.
    target.rlTimereBottom = Utils.findRequiredView(source, R.id.layout_timer_view, "field 'rlTimereBottom'");
    target.rvBottomAddressView = Utils.findRequiredViewAsType(source, R.id.rv_bottom_address_view, "field 'rvBottomAddressView'", RelativeLayout.class);
    target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottomView'", RelativeLayout.class);
    // cvAmount is bound to layout_amount with no type check, so the activity sees only a View
    // here.
    target.cvAmount = Utils.findRequiredView(source, R.id.layout_amount, "field 'cvAmount'");
    // The id tv_header is generic. If the screen's hierarchy holds more than one view with it, the
    // lookup returns whichever match is found first in traversal, not necessarily the one in the
    // advance-time list.
    target.tvAdvanchTimeListHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvAdvanchTimeListHeader'", TextView.class);
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_advance_date, "field 'rvDate'", RecyclerView.class);
    target.rvTime = Utils.findRequiredViewAsType(source, R.id.rv_advance_time, "field 'rvTime'", RecyclerView.class);
    target.tvScheduleOrder = Utils.findRequiredViewAsType(source, R.id.tv_schedule_order, "field 'tvScheduleOrder'", TextView.class);
    // The container advance_root_layout itself has a click listener. Its clicks reach
    // onViewClicked separately from the date and time rows looked up above.
    view = Utils.findRequiredView(source, R.id.advance_root_layout, "field 'mAdvanceRootView' and method 'onViewClicked'");
    target.mAdvanceRootView = Utils.castView(view, R.id.advance_root_layout, "field 'mAdvanceRootView'", ConstraintLayout.class);
    viewAdvanceRootLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAdvanceContainerView = Utils.findRequiredViewAsType(source, R.id.advance_container, "field 'mAdvanceContainerView'", ConstraintLayout.class);
    target.rvCartPrices = Utils.findRequiredViewAsType(source, R.id.rv_cart_prices, "field 'rvCartPrices'", RecyclerView.class);
    target.tvLoyaltyError = Utils.findRequiredViewAsType(source, R.id.tv_loyalty_error, "field 'tvLoyaltyError'", TextView.class);
    target.cvLoyaltyError = Utils.findRequiredViewAsType(source, R.id.cv_loyalty_error, "field 'cvLoyaltyError'", CardView.class);
    target.tvLoyaltyOfferTitle = Utils.findRequiredViewAsType(source, R.id.tv_congo, "field 'tvLoyaltyOfferTitle'", CustomTextView.class);
    target.cvLoyaltyOffer = Utils.findRequiredViewAsType(source, R.id.cv_loyalty_offer, "field 'cvLoyaltyOffer'", CardView.class);
    // Despite the suffix in the field name, this field is typed CardView. The view with id
    // free_delivery_info_ll must be a CardView or the cast throws.
    target.mFreeDeliveryLl = Utils.findRequiredViewAsType(source, R.id.free_delivery_info_ll, "field 'mFreeDeliveryLl'", CardView.class);
    target.mTvDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.tv_delivery_info, "field 'mTvDeliveryInfo'", TextView.class);
    target.mDominosWalletCard = Utils.findRequiredViewAsType(source, R.id.dominos_wallet_layout, "field 'mDominosWalletCard'", CardView.class);
    target.mTvDominosBurnerAmount = Utils.findRequiredViewAsType(source, R.id.dominos_use_momey, "field 'mTvDominosBurnerAmount'", TextView.class);
    // Looked up by the generic id check_box. As with tv_header, the first match in traversal is
    // the one bound.
    target.mDominosMoneyCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mDominosMoneyCheckBox'", CheckBox.class);
    target.mUpsellExploreTitleLayout = Utils.findRequiredViewAsType(source, R.id.upsell_explore_title, "field 'mUpsellExploreTitleLayout'", RelativeLayout.class);
    target.paymentModeProgressBar = Utils.findRequiredViewAsType(source, R.id.fetch_progress_bar, "field 'paymentModeProgressBar'", ProgressBar.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.tvWalletUncheckMessage = Utils.findRequiredViewAsType(source, R.id.tv_wallet_uncheck_message, "field 'tvWalletUncheckMessage'", TextView.class);
    target.mLoyaltyOfferLeftImage = Utils.findRequiredViewAsType(source, R.id.iv_loyalty_offer, "field 'mLoyaltyOfferLeftImage'", ImageView.class);
    target.mRightLoyaltyOfferBg = Utils.findRequiredViewAsType(source, R.id.right_bg, "field 'mRightLoyaltyOfferBg'", RelativeLayout.class);
    target.tvLoyaltyOfferDesc = Utils.findRequiredViewAsType(source, R.id.tv_loyalty_offer_desc, "field 'tvLoyaltyOfferDesc'", TextView.class);
    target.rvDeliveryInstructions = Utils.findRequiredViewAsType(source, R.id.rv_delivery_instructions, "field 'rvDeliveryInstructions'", RecyclerView.class);
    target.cvDeliveryInsturctions = Utils.findRequiredViewAsType(source, R.id.cv_delivery_insturctions, "field 'cvDeliveryInsturctions'", CardView.class);
    target.cbContactLess = Utils.findRequiredViewAsType(source, R.id.cb_contact_less, "field 'cbContactLess'", CheckBox.class);
    target.rvContactLess = Utils.findRequiredViewAsType(source, R.id.rv_contact_less, "field 'rvContactLess'", RecyclerView.class);
    target.cvContactLess = Utils.findRequiredViewAsType(source, R.id.cv_contact_less_delivery, "field 'cvContactLess'", CardView.class);
    target.tvContactLess = Utils.findRequiredViewAsType(source, R.id.tv_contact_less, "field 'tvContactLess'", TextView.class);
    target.tvContactKnowMore = Utils.findRequiredViewAsType(source, R.id.tv_contact_know_more, "field 'tvContactKnowMore'", TextView.class);
    target.llContactLess = Utils.findRequiredViewAsType(source, R.id.ll_contact_less, "field 'llContactLess'", LinearLayout.class);
    target.ivContactDownArrow = Utils.findRequiredViewAsType(source, R.id.iv_contact_down_arrow, "field 'ivContactDownArrow'", ImageView.class);
    target.rlMainContact = Utils.findRequiredViewAsType(source, R.id.rl_main_contact, "field 'rlMainContact'", RelativeLayout.class);
    target.tvContactHeader = Utils.findRequiredViewAsType(source, R.id.tv_contact_header, "field 'tvContactHeader'", TextView.class);
    // llKnowMore and tvKnowMore earlier are separate clickable views with their own listeners.
    // Both call onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_know_more, "field 'llKnowMore' and method 'onViewClicked'");
    target.llKnowMore = Utils.castView(view, R.id.ll_know_more, "field 'llKnowMore'", LinearLayout.class);
    viewLlKnowMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewMore, like the other untyped lookups, only requires that some view with id view_more
    // exists.
    target.viewMore = Utils.findRequiredView(source, R.id.view_more, "field 'viewMore'");
    target.tvReadyMessage = Utils.findRequiredViewAsType(source, R.id.tv_ready_message, "field 'tvReadyMessage'", TextView.class);
    // Bound as a plain View. The address and payment fields that follow are looked up from the
    // same root source, not from inside this layout.
    target.layoutNewCartAddressPayment = Utils.findRequiredView(source, R.id.layout_new_cart_address_payment, "field 'layoutNewCartAddressPayment'");
    target.tvNewAddressType = Utils.findRequiredViewAsType(source, R.id.tv_new_address_type, "field 'tvNewAddressType'", CustomTextView.class);
    target.tvNewAddressTag = Utils.findRequiredViewAsType(source, R.id.tv_new_address_tag, "field 'tvNewAddressTag'", CustomTextView.class);
    // Several controls from here to tv_new_place_order are clickable. Each gets its own debounced
    // listener and its own private field for unbind().
    view = Utils.findRequiredView(source, R.id.tv_change_new_address, "field 'tvChangeNewAddress' and method 'onViewClicked'");
    target.tvChangeNewAddress = Utils.castView(view, R.id.tv_change_new_address, "field 'tvChangeNewAddress'", CustomTextView.class);
    viewTvChangeNewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNewHouseNo = Utils.findRequiredViewAsType(source, R.id.tv_new_house_no, "field 'tvNewHouseNo'", CustomTextView.class);
    target.tvNewAddress = Utils.findRequiredViewAsType(source, R.id.tv_new_address, "field 'tvNewAddress'", CustomTextView.class);
    target.rlNewAddressView = Utils.findRequiredViewAsType(source, R.id.rl_new_address_view, "field 'rlNewAddressView'", RelativeLayout.class);
    target.viewNewAddress = Utils.findRequiredView(source, R.id.view_new_address, "field 'viewNewAddress'");
    target.ivNewPayment = Utils.findRequiredViewAsType(source, R.id.iv_new_payment, "field 'ivNewPayment'", ImageView.class);
    target.tvNewPaymentPay = Utils.findRequiredViewAsType(source, R.id.tv_new_payment_pay, "field 'tvNewPaymentPay'", CustomTextView.class);
    target.tvNewPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_new_payment_amount, "field 'tvNewPaymentAmount'", CustomTextView.class);
    target.tvNewPaymentOption = Utils.findRequiredViewAsType(source, R.id.tv_new_payment_option, "field 'tvNewPaymentOption'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_new_payment, "field 'tvChangeNewPayment' and method 'onViewClicked'");
    target.tvChangeNewPayment = Utils.castView(view, R.id.tv_change_new_payment, "field 'tvChangeNewPayment'", CustomTextView.class);
    viewTvChangeNewPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_new_payment and tv_change_new_payment above both have listeners. A tap handled by the
    // inner view does not also reach the outer one's listener, and the two calls arrive as
    // separate onViewClicked invocations.
    view = Utils.findRequiredView(source, R.id.rl_new_payment, "field 'rlNewPayment' and method 'onViewClicked'");
    target.rlNewPayment = Utils.castView(view, R.id.rl_new_payment, "field 'rlNewPayment'", RelativeLayout.class);
    viewRlNewPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_add_address_view, "field 'tvNewAddAddressView' and method 'onViewClicked'");
    target.tvNewAddAddressView = Utils.castView(view, R.id.tv_new_add_address_view, "field 'tvNewAddAddressView'", CustomTextView.class);
    viewTvNewAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field is typed CustomButton, so the layout must declare that class for
    // set_location_add_address_btn.
    view = Utils.findRequiredView(source, R.id.set_location_add_address_btn, "field 'setLocationAddAddressBtn' and method 'onViewClicked'");
    target.setLocationAddAddressBtn = Utils.castView(view, R.id.set_location_add_address_btn, "field 'setLocationAddAddressBtn'", CustomButton.class);
    viewSetLocationAddAddressBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_add_contact_details, "field 'tvNewAddContactDetails' and method 'onViewClicked'");
    target.tvNewAddContactDetails = Utils.castView(view, R.id.tv_new_add_contact_details, "field 'tvNewAddContactDetails'", CustomTextView.class);
    viewTvNewAddContactDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_select_payment_mode, "field 'tvNewSelectPaymentMode' and method 'onViewClicked'");
    target.tvNewSelectPaymentMode = Utils.castView(view, R.id.tv_new_select_payment_mode, "field 'tvNewSelectPaymentMode'", CustomTextView.class);
    viewTvNewSelectPaymentMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Debouncing applies here too. Two taps on this control before the main-thread re-enable runs
    // reach onViewClicked only once.
    view = Utils.findRequiredView(source, R.id.tv_new_place_order, "field 'tvNewPlaceOrder' and method 'onViewClicked'");
    target.tvNewPlaceOrder = Utils.castView(view, R.id.tv_new_place_order, "field 'tvNewPlaceOrder'", CustomTextView.class);
    viewTvNewPlaceOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNewPaymentWalletLink = Utils.findRequiredViewAsType(source, R.id.iv_new_payment_wallet_link, "field 'ivNewPaymentWalletLink'", ImageView.class);
    target.tvNewPaymentCutAmount = Utils.findRequiredViewAsType(source, R.id.tv_new_payment_cut_amount, "field 'tvNewPaymentCutAmount'", CustomTextView.class);
    target.tvNewPickupType = Utils.findRequiredViewAsType(source, R.id.tv_new_pickup_type, "field 'tvNewPickupType'", CustomTextView.class);
    target.tvSeparator = Utils.findRequiredViewAsType(source, R.id.tv_separator, "field 'tvSeparator'", CustomTextView.class);
    target.tvNewPickupTag = Utils.findRequiredViewAsType(source, R.id.tv_new_pickup_tag, "field 'tvNewPickupTag'", CustomTextView.class);
    target.tvNewStoreName = Utils.findRequiredViewAsType(source, R.id.tv_new_store_name, "field 'tvNewStoreName'", CustomTextView.class);
    target.tvNewStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_new_store_address, "field 'tvNewStoreAddress'", CustomTextView.class);
    target.tvNewCurbsideAddress = Utils.findRequiredViewAsType(source, R.id.tv_new_curbside_address, "field 'tvNewCurbsideAddress'", CustomTextView.class);
    target.llNewCurbside = Utils.findRequiredViewAsType(source, R.id.ll_new_curbside, "field 'llNewCurbside'", LinearLayout.class);
    target.rlNewPickupView = Utils.findRequiredViewAsType(source, R.id.rl_new_pickup_view, "field 'rlNewPickupView'", RelativeLayout.class);
    target.ivNewDeliveryCheck = Utils.findRequiredViewAsType(source, R.id.iv_new_delivery_check, "field 'ivNewDeliveryCheck'", ImageView.class);
    target.ivNewPickupCheck = Utils.findRequiredViewAsType(source, R.id.iv_new_pickup_check, "field 'ivNewPickupCheck'", ImageView.class);
    // Bound to the id rl_offer_strip but typed CardView. The type check is against CardView,
    // whatever the id's prefix suggests.
    target.rlOfferStripForNewAddressView = Utils.findRequiredViewAsType(source, R.id.rl_offer_strip, "field 'rlOfferStripForNewAddressView'", CardView.class);
    // animPointer and imgPointer are untyped Views. The activity can only use View methods on them
    // without casting.
    target.animPointer = Utils.findRequiredView(source, R.id.anim_pointer, "field 'animPointer'");
    target.imgPointer = Utils.findRequiredView(source, R.id.img_pointer, "field 'imgPointer'");
    // The field newOfferStripForNewAddressView is bound to new_layout_offer_strip_new and is
    // clickable. The layouts and text views after it are lookup-only.
    view = Utils.findRequiredView(source, R.id.new_layout_offer_strip_new, "field 'newOfferStripForNewAddressView' and method 'onViewClicked'");
    target.newOfferStripForNewAddressView = Utils.castView(view, R.id.new_layout_offer_strip_new, "field 'newOfferStripForNewAddressView'", RelativeLayout.class);
    viewNewLayoutOfferStripNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvApplyOfferStripNew = Utils.findRequiredViewAsType(source, R.id.tv_new_apply_offer_strip_new, "field 'tvApplyOfferStripNew'", TextView.class);
    target.llNewOfferDetails = Utils.findRequiredViewAsType(source, R.id.ll_new_offer_details, "field 'llNewOfferDetails'", LinearLayout.class);
    target.rlNewOfferCode = Utils.findRequiredViewAsType(source, R.id.rl_new_offer_code, "field 'rlNewOfferCode'", RelativeLayout.class);
    target.tvNewOfferApplied = Utils.findRequiredViewAsType(source, R.id.new_tv_offer_applied, "field 'tvNewOfferApplied'", TextView.class);
    target.rlNewOfferDetails = Utils.findRequiredViewAsType(source, R.id.new_rl_offer_details, "field 'rlNewOfferDetails'", RelativeLayout.class);
    target.tvNewOfferCode = Utils.findRequiredViewAsType(source, R.id.new_tv_offer_code, "field 'tvNewOfferCode'", CustomTextView.class);
    target.tvNewOfferDetails = Utils.findRequiredViewAsType(source, R.id.new_tv_offer_details, "field 'tvNewOfferDetails'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.new_tv_know_details, "field 'tvNewMoreDetails' and method 'onViewClicked'");
    target.tvNewMoreDetails = Utils.castView(view, R.id.new_tv_know_details, "field 'tvNewMoreDetails'", TextView.class);
    viewNewTvKnowDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The offer-delete image gets its own listener next to new_tv_know_details. A tap on either is
    // told apart only by the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.new_iv_offer_delete, "field 'ivNewOfferDelete' and method 'onViewClicked'");
    target.ivNewOfferDelete = Utils.castView(view, R.id.new_iv_offer_delete, "field 'ivNewOfferDelete'", ImageView.class);
    viewNewIvOfferDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNewOffer = Utils.findRequiredViewAsType(source, R.id.new_offer_img, "field 'ivNewOffer'", ImageView.class);
    // ivOfferArrow is declared as CustomTextView, so iv_offer_arrow must be that text view class
    // in the layout, not an image.
    target.ivOfferArrow = Utils.findRequiredViewAsType(source, R.id.iv_offer_arrow, "field 'ivOfferArrow'", CustomTextView.class);
    target.cvCheesyyRewards = Utils.findRequiredViewAsType(source, R.id.cv_cheesy_rewards, "field 'cvCheesyyRewards'", CardView.class);
    view = Utils.findRequiredView(source, R.id.cb_cheesy_rewards, "field 'cbCheesyRewards' and method 'onViewClicked'");
    // The field is declared as ImageView and cast to it. The view with id cb_cheesy_rewards must
    // therefore be an ImageView or subclass, and its clicks arrive through the listener below.
    target.cbCheesyRewards = Utils.castView(view, R.id.cb_cheesy_rewards, "field 'cbCheesyRewards'", ImageView.class);
    viewCbCheesyRewards = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These reward text fields are typed AppCompatTextView. A plain TextView in the layout would
    // fail the cast.
    target.tvCheesyRewardsTitle = Utils.findRequiredViewAsType(source, R.id.tv_cheesy_reward_title, "field 'tvCheesyRewardsTitle'", AppCompatTextView.class);
    target.tvcheesyordermetric = Utils.findRequiredViewAsType(source, R.id.tv_order_point_metric, "field 'tvcheesyordermetric'", AppCompatTextView.class);
    target.tvcheesypizzametric = Utils.findRequiredViewAsType(source, R.id.tv_point_pizza_metric, "field 'tvcheesypizzametric'", AppCompatTextView.class);
    target.ivCheesyNewLogo = Utils.findRequiredViewAsType(source, R.id.new_label, "field 'ivCheesyNewLogo'", ImageView.class);
    target.llLoyaltyNudge = Utils.findRequiredViewAsType(source, R.id.ll_loyalty_nudge, "field 'llLoyaltyNudge'", LinearLayout.class);
    target.ivCheesyNudgeInfoLogo = Utils.findRequiredViewAsType(source, R.id.nudge_info_logo, "field 'ivCheesyNudgeInfoLogo'", ImageView.class);
    target.tvCheesyNudgeInfo = Utils.findRequiredViewAsType(source, R.id.tv_loyalty_nudge, "field 'tvCheesyNudgeInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reward_know_more, "field 'tvRewardsKnowMore' and method 'onViewClicked'");
    target.tvRewardsKnowMore = Utils.castView(view, R.id.tv_reward_know_more, "field 'tvRewardsKnowMore'", TextView.class);
    viewTvRewardKnowMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLoyaltyRewardInfo = Utils.findRequiredViewAsType(source, R.id.tv_loyalty_rewards_info, "field 'tvLoyaltyRewardInfo'", TextView.class);
    target.mReedem_tv = Utils.findRequiredViewAsType(source, R.id.tv_redeem_unlock, "field 'mReedem_tv'", CustomTextView.class);
    target.mReedemCardView = Utils.findRequiredViewAsType(source, R.id.reedeem_cardview, "field 'mReedemCardView'", CardView.class);
    target.pizza_count_tv = Utils.findRequiredViewAsType(source, R.id.pizza_count, "field 'pizza_count_tv'", CustomTextView.class);
    target.bottom_button_layout = Utils.findRequiredViewAsType(source, R.id.bottom_button_layout, "field 'bottom_button_layout'", LinearLayout.class);
    target.applyCouponDescription = Utils.findRequiredViewAsType(source, R.id.applyCouponDescription, "field 'applyCouponDescription'", TextView.class);
    target.orderForSomeonelayout = Utils.findRequiredViewAsType(source, R.id.order_for_someone_ll, "field 'orderForSomeonelayout'", LinearLayout.class);
    target.tvRecipientDetails = Utils.findRequiredViewAsType(source, R.id.tv_recipient_details, "field 'tvRecipientDetails'", CustomTextView.class);
    target.stickyTopOfferBar = Utils.findRequiredViewAsType(source, R.id.sticky_top_bar, "field 'stickyTopOfferBar'", RelativeLayout.class);
    // Both Lottie views are only looked up. Starting or loading animations is left to the
    // activity.
    target.lottieAnimation = Utils.findRequiredViewAsType(source, R.id.lottieAnimation, "field 'lottieAnimation'", LottieAnimationView.class);
    target.loyaltyLottieAnimation = Utils.findRequiredViewAsType(source, R.id.loyaltyLottieAnimation, "field 'loyaltyLottieAnimation'", LottieAnimationView.class);
    target.tvTopStickyOffer = Utils.findRequiredViewAsType(source, R.id.tv_top_sticky_offer, "field 'tvTopStickyOffer'", TextView.class);
    target.tvApplyOfferSubtext = Utils.findRequiredViewAsType(source, R.id.tv_apply_offer_subtext, "field 'tvApplyOfferSubtext'", CustomTextView.class);
    target.tvApplyOfferEDVtext = Utils.findRequiredViewAsType(source, R.id.tv_apply_offer_edv_text, "field 'tvApplyOfferEDVtext'", CustomTextView.class);
    target.iv_bottom_strip_left_icon = Utils.findRequiredViewAsType(source, R.id.new_img_offer_strip, "field 'iv_bottom_strip_left_icon'", ImageView.class);
    // Typed AppCompatImageView, unlike the neighbouring ImageView fields, so iv_sticky_left must
    // be that class or a subclass.
    target.iv_top_strip_left_icon = Utils.findRequiredViewAsType(source, R.id.iv_sticky_left, "field 'iv_top_strip_left_icon'", AppCompatImageView.class);
    target.rvTipItems = Utils.findRequiredViewAsType(source, R.id.rv_tip_amount, "field 'rvTipItems'", RecyclerView.class);
    target.ivTipArrow = Utils.findRequiredViewAsType(source, R.id.iv_tip_arrow, "field 'ivTipArrow'", ImageView.class);
    target.viewTip = Utils.findRequiredView(source, R.id.view_tip, "field 'viewTip'");
    target.tvRemoveTip = Utils.findRequiredViewAsType(source, R.id.tv_remove_tip, "field 'tvRemoveTip'", TextView.class);
    target.tvTipMsg = Utils.findRequiredViewAsType(source, R.id.tv_tip_your_delivery_partner, "field 'tvTipMsg'", TextView.class);
    target.tvTipDescription = Utils.findRequiredViewAsType(source, R.id.tv_tip_description, "field 'tvTipDescription'", TextView.class);
    target.tvTipError = Utils.findRequiredViewAsType(source, R.id.tv_tip_error, "field 'tvTipError'", TextView.class);
    target.laTipHeart = Utils.findRequiredViewAsType(source, R.id.la_tip_heart, "field 'laTipHeart'", LottieAnimationView.class);
    target.ivTipHeart = Utils.findRequiredViewAsType(source, R.id.iv_tip_heart, "field 'ivTipHeart'", ImageView.class);
    target.ivTipHeartHeader = Utils.findRequiredViewAsType(source, R.id.iv_tip_heart_header, "field 'ivTipHeartHeader'", ImageView.class);
    target.tvTipHeaderTxt = Utils.findRequiredViewAsType(source, R.id.tv_tip_header_txt, "field 'tvTipHeaderTxt'", TextView.class);
    target.checkboxTip = Utils.findRequiredViewAsType(source, R.id.checkbox_tip, "field 'checkboxTip'", CheckBox.class);
    target.clTip = Utils.findRequiredViewAsType(source, R.id.cl_tip, "field 'clTip'", ConstraintLayout.class);
    target.tipHeaderLayout = Utils.findRequiredViewAsType(source, R.id.tip_header_layout, "field 'tipHeaderLayout'", ConstraintLayout.class);
    target.cvTip = Utils.findRequiredViewAsType(source, R.id.cv_tip, "field 'cvTip'", CardView.class);
    // The shimmer container for the tip section is bound as ShimmerFrameLayout. The activity must
    // start and stop the shimmer itself.
    target.tipShimmerLayout = Utils.findRequiredViewAsType(source, R.id.tip_shimmer_layout, "field 'tipShimmerLayout'", ShimmerFrameLayout.class);
    // Bound for its click only: the description names just the method. findRequiredView still
    // throws if tv_explore_menu_btn is missing, even though no field needs it.
    view = Utils.findRequiredView(source, R.id.tv_explore_menu_btn, "method 'onViewClicked'");
    viewTvExploreMenuBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_header_contact, like the controls above and below, is reachable only through this class's
    // field, which unbind() uses to remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_header_contact, "method 'onViewClicked'");
    viewRlHeaderContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last lookup. If it succeeds, every required view and listener has been set up and
    // construction completes.
    view = Utils.findRequiredView(source, R.id.tv_change_new_pickup, "method 'onViewClicked'");
    viewTvChangeNewPickup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called at most once per instance. Afterwards the activity's view fields are null, and
   * any later code that reads them gets null.
   */
  @Override
  public void unbind() {
    // A local copy is taken so the instance field can be cleared before the activity fields are
    // reset.
    CartActivity target = this.target;
    // A null target means unbind() already ran. Calling it again fails fast here, before any
    // listener is touched a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this drops this object's own reference to the activity.
    this.target = null;

    // Resets every view field that the constructor set on the activity, in the same order, so the
    // activity no longer holds views from the bound layout.
    target.ivBack = null;
    target.ivArrow = null;
    target.tvTitle = null;
    target.mPriceAtToolBar = null;
    target.tvEdit = null;
    target.toolbar = null;
    target.rvCartItems = null;
    target.tvUpsellItems = null;
    target.rvUpsellItems = null;
    target.ivExplrMenu = null;
    target.tvExploreMenu = null;
    target.cvExploreMenu = null;
    target.mExploreMenu = null;
    target.ivApplyOffer = null;
    target.rlApplyOffer = null;
    target.tvApplyOfferNew = null;
    target.cvApplyOffer = null;
    target.tvEDVnudge = null;
    target.nsvCart = null;
    target.tvTimerAmount = null;
    target.llTimerAmount = null;
    target.tvTimer = null;
    target.tvCancelTimerOrder = null;
    target.flTimer = null;
    target.ivNoDataIcon = null;
    target.tvNoData = null;
    target.tvDataDesc = null;
    target.tvAdd = null;
    target.rlNoData = null;
    target.ivOffer = null;
    target.rlOfferImage = null;
    target.rlOfferStatus = null;
    target.tvOfferStatus = null;
    target.tvKnowMore = null;
    target.cvOfferStatus = null;
    target.cvOfferDetails = null;
    target.tvEDVnudgeOfferNotApplied = null;
    target.ivBike = null;
    target.tvAsap = null;
    target.ivAsap = null;
    target.rlAsap = null;
    target.viewSeperator = null;
    target.tvAdvanceTime = null;
    target.ivAdvanceTime = null;
    target.rlAdvanceTime = null;
    target.rlAdvanceOrder = null;
    target.tvDate = null;
    target.rlDate = null;
    target.tvTime = null;
    target.rlTime = null;
    target.llDateTime = null;
    target.cvAdvanceTime = null;
    target.tvSelectedDateTime = null;
    target.ivAdvanceHeader = null;
    target.tvOnlyCash = null;
    target.rlTimereBottom = null;
    target.rvBottomAddressView = null;
    target.rlBottomView = null;
    target.cvAmount = null;
    target.tvAdvanchTimeListHeader = null;
    target.rvDate = null;
    target.rvTime = null;
    target.tvScheduleOrder = null;
    target.mAdvanceRootView = null;
    target.mAdvanceContainerView = null;
    target.rvCartPrices = null;
    target.tvLoyaltyError = null;
    target.cvLoyaltyError = null;
    target.tvLoyaltyOfferTitle = null;
    target.cvLoyaltyOffer = null;
    target.mFreeDeliveryLl = null;
    target.mTvDeliveryInfo = null;
    target.mDominosWalletCard = null;
    target.mTvDominosBurnerAmount = null;
    target.mDominosMoneyCheckBox = null;
    target.mUpsellExploreTitleLayout = null;
    target.paymentModeProgressBar = null;
    target.rlMain = null;
    target.tvWalletUncheckMessage = null;
    target.mLoyaltyOfferLeftImage = null;
    target.mRightLoyaltyOfferBg = null;
    target.tvLoyaltyOfferDesc = null;
    target.rvDeliveryInstructions = null;
    target.cvDeliveryInsturctions = null;
    target.cbContactLess = null;
    target.rvContactLess = null;
    target.cvContactLess = null;
    target.tvContactLess = null;
    target.tvContactKnowMore = null;
    target.llContactLess = null;
    target.ivContactDownArrow = null;
    target.rlMainContact = null;
    target.tvContactHeader = null;
    target.llKnowMore = null;
    target.viewMore = null;
    target.tvReadyMessage = null;
    target.layoutNewCartAddressPayment = null;
    target.tvNewAddressType = null;
    target.tvNewAddressTag = null;
    target.tvChangeNewAddress = null;
    target.tvNewHouseNo = null;
    target.tvNewAddress = null;
    target.rlNewAddressView = null;
    target.viewNewAddress = null;
    target.ivNewPayment = null;
    target.tvNewPaymentPay = null;
    target.tvNewPaymentAmount = null;
    target.tvNewPaymentOption = null;
    target.tvChangeNewPayment = null;
    target.rlNewPayment = null;
    target.tvNewAddAddressView = null;
    target.setLocationAddAddressBtn = null;
    target.tvNewAddContactDetails = null;
    target.tvNewSelectPaymentMode = null;
    target.tvNewPlaceOrder = null;
    target.ivNewPaymentWalletLink = null;
    target.tvNewPaymentCutAmount = null;
    target.tvNewPickupType = null;
    target.tvSeparator = null;
    target.tvNewPickupTag = null;
    target.tvNewStoreName = null;
    target.tvNewStoreAddress = null;
    target.tvNewCurbsideAddress = null;
    target.llNewCurbside = null;
    target.rlNewPickupView = null;
    target.ivNewDeliveryCheck = null;
    target.ivNewPickupCheck = null;
    target.rlOfferStripForNewAddressView = null;
    target.animPointer = null;
    target.imgPointer = null;
    target.newOfferStripForNewAddressView = null;
    target.tvApplyOfferStripNew = null;
    target.llNewOfferDetails = null;
    target.rlNewOfferCode = null;
    target.tvNewOfferApplied = null;
    target.rlNewOfferDetails = null;
    target.tvNewOfferCode = null;
    target.tvNewOfferDetails = null;
    target.tvNewMoreDetails = null;
    target.ivNewOfferDelete = null;
    target.ivNewOffer = null;
    target.ivOfferArrow = null;
    target.cvCheesyyRewards = null;
    target.cbCheesyRewards = null;
    target.tvCheesyRewardsTitle = null;
    target.tvcheesyordermetric = null;
    target.tvcheesypizzametric = null;
    target.ivCheesyNewLogo = null;
    target.llLoyaltyNudge = null;
    target.ivCheesyNudgeInfoLogo = null;
    target.tvCheesyNudgeInfo = null;
    target.tvRewardsKnowMore = null;
    target.tvLoyaltyRewardInfo = null;
    target.mReedem_tv = null;
    target.mReedemCardView = null;
    target.pizza_count_tv = null;
    target.bottom_button_layout = null;
    target.applyCouponDescription = null;
    target.orderForSomeonelayout = null;
    target.tvRecipientDetails = null;
    target.stickyTopOfferBar = null;
    target.lottieAnimation = null;
    target.loyaltyLottieAnimation = null;
    target.tvTopStickyOffer = null;
    target.tvApplyOfferSubtext = null;
    target.tvApplyOfferEDVtext = null;
    target.iv_bottom_strip_left_icon = null;
    target.iv_top_strip_left_icon = null;
    target.rvTipItems = null;
    target.ivTipArrow = null;
    target.viewTip = null;
    target.tvRemoveTip = null;
    target.tvTipMsg = null;
    target.tvTipDescription = null;
    target.tvTipError = null;
    target.laTipHeart = null;
    target.ivTipHeart = null;
    target.ivTipHeartHeader = null;
    target.tvTipHeaderTxt = null;
    target.checkboxTip = null;
    target.clTip = null;
    target.tipHeaderLayout = null;
    target.cvTip = null;
    target.tipShimmerLayout = null;

    // Removing each listener drops the anonymous instance that captured the activity, so the views
    // no longer point back to it. Each call depends on the field being non-null, which holds from
    // a completed constructor until this point.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewCvExploreMenu.setOnClickListener(null);
    viewCvExploreMenu = null;
    viewExploreMenuTv.setOnClickListener(null);
    viewExploreMenuTv = null;
    viewCvApplyOffer.setOnClickListener(null);
    viewCvApplyOffer = null;
    viewTvCancelTimerOrder.setOnClickListener(null);
    viewTvCancelTimerOrder = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvKnowMore.setOnClickListener(null);
    viewTvKnowMore = null;
    viewRlAsap.setOnClickListener(null);
    viewRlAsap = null;
    viewRlAdvanceTime.setOnClickListener(null);
    viewRlAdvanceTime = null;
    viewRlDate.setOnClickListener(null);
    viewRlDate = null;
    viewRlTime.setOnClickListener(null);
    viewRlTime = null;
    viewAdvanceRootLayout.setOnClickListener(null);
    viewAdvanceRootLayout = null;
    viewLlKnowMore.setOnClickListener(null);
    viewLlKnowMore = null;
    viewTvChangeNewAddress.setOnClickListener(null);
    viewTvChangeNewAddress = null;
    viewTvChangeNewPayment.setOnClickListener(null);
    viewTvChangeNewPayment = null;
    viewRlNewPayment.setOnClickListener(null);
    viewRlNewPayment = null;
    viewTvNewAddAddressView.setOnClickListener(null);
    viewTvNewAddAddressView = null;
    viewSetLocationAddAddressBtn.setOnClickListener(null);
    viewSetLocationAddAddressBtn = null;
    viewTvNewAddContactDetails.setOnClickListener(null);
    viewTvNewAddContactDetails = null;
    viewTvNewSelectPaymentMode.setOnClickListener(null);
    viewTvNewSelectPaymentMode = null;
    viewTvNewPlaceOrder.setOnClickListener(null);
    viewTvNewPlaceOrder = null;
    viewNewLayoutOfferStripNew.setOnClickListener(null);
    viewNewLayoutOfferStripNew = null;
    viewNewTvKnowDetails.setOnClickListener(null);
    viewNewTvKnowDetails = null;
    viewNewIvOfferDelete.setOnClickListener(null);
    viewNewIvOfferDelete = null;
    viewCbCheesyRewards.setOnClickListener(null);
    viewCbCheesyRewards = null;
    viewTvRewardKnowMore.setOnClickListener(null);
    viewTvRewardKnowMore = null;
    viewTvExploreMenuBtn.setOnClickListener(null);
    viewTvExploreMenuBtn = null;
    viewRlHeaderContact.setOnClickListener(null);
    viewRlHeaderContact = null;
    // The last listener removal. After this line neither this object nor the bound views hold any
    // reference set up by the constructor.
    viewTvChangeNewPickup.setOnClickListener(null);
    viewTvChangeNewPickup = null;
  }
}
