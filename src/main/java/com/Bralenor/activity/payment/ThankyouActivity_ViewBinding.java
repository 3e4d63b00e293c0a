/*
 * Connects the thank-you screen's layout to its activity by looking up each required view by id,
 * storing it in a field of the activity, and sending every clickable view's clicks to the
 * activity's single onViewClicked method. The constructor that takes only the activity uses the
 * window's decor view as the root and hands off to the two-argument constructor, which does all
 * the lookups in one pass. The twelve clickable views are also kept in this object, so that unbind
 * can later null the activity fields and remove those listeners. Construction must come first;
 * unbind may run only once after that.
 */
package com.Bralenor.activity.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the bound activity plus one reference for each clickable view, because the activity has no
 * field for some of them (the unknown-status guest care id) and unbind needs every one to detach
 * its listener.
 */
public class ThankyouActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses a null here to detect a second
   * call.
   */
  private ThankyouActivity activity;

  /**
   * Each of the twelve View fields below holds a view that got a click listener in the
   * constructor, typed as plain View because unbind only needs setOnClickListener. The activity's
   * typed field for the same view is cleared separately in unbind.
   */
  private View homeLogoView;

  private View callHelpdeskView;

  private View guestCareIdView;

  private View failedCallHelpdeskView;

  private View trackLayoutView;

  private View needSupportView;

  private View setFavLayoutView;

  private View shareLayoutView;

  private View cancelOrderView;

  private View contactKnowMoreView;

  private View callNumberFailedView;

  /**
   * The only clickable view with no matching activity field, so this reference is the one way to
   * reach its listener when unbinding.
   */
  private View guestCareIdUnknownView;

  /**
   * Convenience form for binding straight to the activity's own window: the decor view is the root
   * of the whole window hierarchy, so ids anywhere in the activity's content can be found. The
   * window must already hold the inflated layout, or the required lookups fail.
   */
  public ThankyouActivity_ViewBinding(ThankyouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches the given root for every required id and assigns the results to the activity's fields
   * in order; the first id that is missing or has the wrong view class throws, and the assignments
   * made before it stay in place. The target is final because every anonymous click listener below
   * captures it.
   */
  public ThankyouActivity_ViewBinding(final ThankyouActivity target, View source) {
    // Stored before any lookup so the binding knows its target; unbind reads it back and clears
    // it.
    this.activity = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class in one call. The
    // quoted text is used only to build the exception message when the id is missing or the cast
    // fails, naming the field so the failure can be traced.
    target.mOrderStatusTxt = Utils.findRequiredViewAsType(source, R.id.thanks_txt, "field 'mOrderStatusTxt'", TextView.class);
    // Reused for each view that needs both a typed field and a click listener, so the untyped
    // lookup result can be kept before casting.
    View view;
    // For clickable views the lookup and the cast are separate steps: the untyped View is needed
    // for the listener and for the saved reference, and the cast result goes into the activity
    // field. The message names both the field and the method because a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.home_logo, "field 'mHomeImage' and method 'onViewClicked'");
    // castView checks the view found above against ImageView and throws with this message if the
    // layout supplies another class; the same id is passed only for the message.
    target.mHomeImage = Utils.castView(view, R.id.home_logo, "field 'mHomeImage'", ImageView.class);
    // Kept here so unbind can remove the listener even after the activity's mHomeImage field has
    // been nulled.
    homeLogoView = view;
    // Butter Knife's debouncing listener accepts one click and ignores further clicks on any
    // debounced view until it re-enables itself on a later pass of the main loop, so a quick
    // double tap reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view in this binding calls the same activity method with the clicked
        // view, so the activity has to tell the sources apart by the view it receives.
        target.onViewClicked(clickedView);
      }
    });
    target.mOrderConfirmationImage = Utils.findRequiredViewAsType(source, R.id.order_confirmed_image, "field 'mOrderConfirmationImage'", ImageView.class);
    target.mOrderConfirmationText = Utils.findRequiredViewAsType(source, R.id.order_confirmed_txt, "field 'mOrderConfirmationText'", TextView.class);
    // The requested class is the app's CustomTextView, so the layout must declare that exact type
    // (or a subclass) at this id; a plain TextView there would fail the cast and throw.
    target.mOrderDetails = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderDetails'", CustomTextView.class);
    target.mOrderPendingText = Utils.findRequiredViewAsType(source, R.id.order_pending_txt, "field 'mOrderPendingText'", TextView.class);
    target.mOrderPendingDetailText = Utils.findRequiredViewAsType(source, R.id.order_pending_txt2, "field 'mOrderPendingDetailText'", TextView.class);
    target.mOrderStatusUnknownLayout = Utils.findRequiredViewAsType(source, R.id.order_status_unknown, "field 'mOrderStatusUnknownLayout'", LinearLayout.class);
    // Same lookup, cast, save and listener sequence as the home logo; the field name's spelling is
    // used as it stands because the message text must match the activity's field.
    view = Utils.findRequiredView(source, R.id.call_helpdesk, "field 'mUnknownCAllHelpDesk' and method 'onViewClicked'");
    target.mUnknownCAllHelpDesk = Utils.castView(view, R.id.call_helpdesk, "field 'mUnknownCAllHelpDesk'", CustomTextView.class);
    callHelpdeskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mUnknoenPaymentRefund = Utils.findRequiredViewAsType(source, R.id.payment_refund_unknown, "field 'mUnknoenPaymentRefund'", TextView.class);
    target.mOrderStatusFailedLayout = Utils.findRequiredViewAsType(source, R.id.order_status_failed, "field 'mOrderStatusFailedLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.guest_care_id, "field 'mOrderGuestCareEmailIdText' and method 'onViewClicked'");
    target.mOrderGuestCareEmailIdText = Utils.castView(view, R.id.guest_care_id, "field 'mOrderGuestCareEmailIdText'", CustomTextView.class);
    guestCareIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.failed_call_helpdesk, "field 'mOnfailedCallHelpDesk' and method 'onViewClicked'");
    target.mOnfailedCallHelpDesk = Utils.castView(view, R.id.failed_call_helpdesk, "field 'mOnfailedCallHelpDesk'", CustomTextView.class);
    failedCallHelpdeskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mFailedRefundText = Utils.findRequiredViewAsType(source, R.id.payment_refund_failed, "field 'mFailedRefundText'", CustomTextView.class);
    target.mOrderStatusConfirmedLayout = Utils.findRequiredViewAsType(source, R.id.order_status_confirmed, "field 'mOrderStatusConfirmedLayout'", LinearLayout.class);
    // Both the shimmer placeholder card and the real summary card are bound; which one shows is
    // decided in the activity, and both ids must exist in the layout even if one starts hidden.
    target.mOrderSummaryShimmer = Utils.findRequiredViewAsType(source, R.id.order_summary_shimmer, "field 'mOrderSummaryShimmer'", CardView.class);
    target.mOrderSummaryLayout = Utils.findRequiredViewAsType(source, R.id.order_summary_layout, "field 'mOrderSummaryLayout'", CardView.class);
    target.mDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.delivery_address, "field 'mDeliveryAddress'", TextView.class);
    target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'mAddressLayout'", RelativeLayout.class);
    target.mPaymentMode = Utils.findRequiredViewAsType(source, R.id.payment_mode, "field 'mPaymentMode'", TextView.class);
    target.mItemsLayout = Utils.findRequiredViewAsType(source, R.id.items_layout, "field 'mItemsLayout'", LinearLayout.class);
    target.mSubTotal = Utils.findRequiredViewAsType(source, R.id.tv_sub_total, "field 'mSubTotal'", TextView.class);
    target.mGST = Utils.findRequiredViewAsType(source, R.id.tv_gst, "field 'mGST'", TextView.class);
    target.tvGstLabel = Utils.findRequiredViewAsType(source, R.id.tv_gst_label, "field 'tvGstLabel'", TextView.class);
    target.rlGst = Utils.findRequiredViewAsType(source, R.id.rl_gst, "field 'rlGst'", RelativeLayout.class);
    target.mDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mDiscount'", TextView.class);
    target.mGrandTotal = Utils.findRequiredViewAsType(source, R.id.tv_grand_total, "field 'mGrandTotal'", TextView.class);
    target.mDeliveryImage = Utils.findRequiredViewAsType(source, R.id.delivery_image, "field 'mDeliveryImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.track_layout, "field 'mTracklayout' and method 'onViewClicked'");
    target.mTracklayout = Utils.castView(view, R.id.track_layout, "field 'mTracklayout'", CardView.class);
    trackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPointText = Utils.findRequiredViewAsType(source, R.id.point_text, "field 'tvPointText'", TextView.class);
    target.tvSayCheeseText = Utils.findRequiredViewAsType(source, R.id.say_cheese_txt, "field 'tvSayCheeseText'", TextView.class);
    target.loyaltyDescText = Utils.findRequiredViewAsType(source, R.id.desc_text, "field 'loyaltyDescText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.need_support_card_view, "field 'mNeedSupport' and method 'onViewClicked'");
    target.mNeedSupport = Utils.castView(view, R.id.need_support_card_view, "field 'mNeedSupport'", CardView.class);
    needSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mSetAsFavCard = Utils.findRequiredViewAsType(source, R.id.set_as_fav_card, "field 'mSetAsFavCard'", CardView.class);
    target.mFavOrderLayout = Utils.findRequiredViewAsType(source, R.id.fav_order, "field 'mFavOrderLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.set_fav_layout, "field 'mSetFavLayout' and method 'onViewClicked'");
    target.mSetFavLayout = Utils.castView(view, R.id.set_fav_layout, "field 'mSetFavLayout'", RelativeLayout.class);
    setFavLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_layout, "field 'mShareLayout' and method 'onViewClicked'");
    target.mShareLayout = Utils.castView(view, R.id.share_layout, "field 'mShareLayout'", CardView.class);
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRateLayout = Utils.findRequiredViewAsType(source, R.id.rate_layout, "field 'mRateLayout'", CardView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mShimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerLayout'", ShimmerFrameLayout.class);
    // The three dot views are bound as plain View with no cast, so any view class at these ids is
    // accepted.
    target.dot1 = Utils.findRequiredView(source, R.id.dot1, "field 'dot1'");
    target.dot2 = Utils.findRequiredView(source, R.id.dot2, "field 'dot2'");
    target.dot3 = Utils.findRequiredView(source, R.id.dot3, "field 'dot3'");
    target.mOrderArrivingDateIRCTC = Utils.findRequiredViewAsType(source, R.id.txt_order_date, "field 'mOrderArrivingDateIRCTC'", TextView.class);
    target.mDeliveryAddressText = Utils.findRequiredViewAsType(source, R.id.delivery_add_txt, "field 'mDeliveryAddressText'", TextView.class);
    target.mCurbsideText = Utils.findRequiredViewAsType(source, R.id.curbside_txt, "field 'mCurbsideText'", TextView.class);
    // The train, curbside, vehicle and standard address views are all required, so the layout must
    // contain each group even when only one applies to an order.
    target.mTrainAddressLayout = Utils.findRequiredViewAsType(source, R.id.train_address_layout, "field 'mTrainAddressLayout'", RelativeLayout.class);
    target.llCurbsideAddressLayout = Utils.findRequiredViewAsType(source, R.id.rv_curbside_address_layout, "field 'llCurbsideAddressLayout'", LinearLayout.class);
    target.tvCurbsideAddressName = Utils.findRequiredViewAsType(source, R.id.tv_curbside_address_name, "field 'tvCurbsideAddressName'", TextView.class);
    target.tvCurbsideAddress = Utils.findRequiredViewAsType(source, R.id.tv_curbside_address, "field 'tvCurbsideAddress'", TextView.class);
    target.tvParkAddress = Utils.findRequiredViewAsType(source, R.id.tv_park_address, "field 'tvParkAddress'", TextView.class);
    target.rlVehicleInfo = Utils.findRequiredViewAsType(source, R.id.rl_vehicle_info, "field 'rlVehicleInfo'", RelativeLayout.class);
    target.tvVehicleNumber = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_number, "field 'tvVehicleNumber'", TextView.class);
    target.mStationName = Utils.findRequiredViewAsType(source, R.id.station, "field 'mStationName'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mTrainName = Utils.findRequiredViewAsType(source, R.id.train, "field 'mTrainName'", TextView.class);
    target.mCoachNumber = Utils.findRequiredViewAsType(source, R.id.coach_num, "field 'mCoachNumber'", TextView.class);
    target.mSeatNumber = Utils.findRequiredViewAsType(source, R.id.seat_no, "field 'mSeatNumber'", TextView.class);
    // Clicks on the cancel text go to onViewClicked like the rest; this binding adds no
    // confirmation or state check before the call.
    view = Utils.findRequiredView(source, R.id.txt_order_cancel, "field 'mCancelOrder' and method 'onViewClicked'");
    target.mCancelOrder = Utils.castView(view, R.id.txt_order_cancel, "field 'mCancelOrder'", TextView.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mAdvanceOrderCardLayout = Utils.findRequiredViewAsType(source, R.id.advance_order_layout, "field 'mAdvanceOrderCardLayout'", CardView.class);
    target.mAdvanceDeliveryTime = Utils.findRequiredViewAsType(source, R.id.advance_delivery_time, "field 'mAdvanceDeliveryTime'", CustomTextView.class);
    target.mDeliveryImageProgressBar = Utils.findRequiredViewAsType(source, R.id.delivery_image_progress_bar, "field 'mDeliveryImageProgressBar'", ProgressBar.class);
    target.mOrderPendingMessage = Utils.findRequiredViewAsType(source, R.id.order_msg, "field 'mOrderPendingMessage'", TextView.class);
    target.tvDeliveryCharges = Utils.findRequiredViewAsType(source, R.id.tv_delivery_charges, "field 'tvDeliveryCharges'", TextView.class);
    target.tvDeliveryChargesDots = Utils.findRequiredViewAsType(source, R.id.tv_delivery_charges_dots, "field 'tvDeliveryChargesDots'", TextView.class);
    target.rlDeliveryCharges = Utils.findRequiredViewAsType(source, R.id.rl_delivery_charges, "field 'rlDeliveryCharges'", RelativeLayout.class);
    target.tvLoyaltyOfferTitle = Utils.findRequiredViewAsType(source, R.id.tv_congo, "field 'tvLoyaltyOfferTitle'", TextView.class);
    target.tvLoyaltyOfferDesc = Utils.findRequiredViewAsType(source, R.id.tv_loyalty_offer_desc, "field 'tvLoyaltyOfferDesc'", TextView.class);
    target.mPointsEarned = Utils.findRequiredViewAsType(source, R.id.points_earned, "field 'mPointsEarned'", TextView.class);
    target.cvLoyaltyOffer = Utils.findRequiredViewAsType(source, R.id.cv_loyalty_offer, "field 'cvLoyaltyOffer'", CardView.class);
    target.cvNocontact = Utils.findRequiredViewAsType(source, R.id.cv_nocontact, "field 'cvNocontact'", CardView.class);
    target.tvContactText = Utils.findRequiredViewAsType(source, R.id.tv_contact_banner_text, "field 'tvContactText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_know_more, "field 'tvContactKnowMore' and method 'onViewClicked'");
    target.tvContactKnowMore = Utils.castView(view, R.id.tv_contact_know_more, "field 'tvContactKnowMore'", TextView.class);
    contactKnowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The RecyclerView is only found and assigned here; its adapter and layout manager must be set
    // by the activity, or the list stays empty.
    target.rvCartPrices = Utils.findRequiredViewAsType(source, R.id.rv_cart_prices, "field 'rvCartPrices'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mFeedbackParentLayout = Utils.findRequiredViewAsType(source, R.id.feedback_layout_ll, "field 'mFeedbackParentLayout'", LinearLayout.class);
    target.mFeedBackOptionsLayout = Utils.findRequiredViewAsType(source, R.id.feedback_question_layout, "field 'mFeedBackOptionsLayout'", ConstraintLayout.class);
    target.ivChatBotImg = Utils.findRequiredViewAsType(source, R.id.img_chat_bot, "field 'ivChatBotImg'", ImageView.class);
    target.ctvChatBoxText = Utils.findRequiredViewAsType(source, R.id.chat_bot_text, "field 'ctvChatBoxText'", CustomTextView.class);
    // Although this id comes late in the constructor, it follows the same pattern as the other
    // clickable views and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.call_number_failed, "field 'ctvCallNumberFailed' and method 'onViewClicked'");
    target.ctvCallNumberFailed = Utils.castView(view, R.id.call_number_failed, "field 'ctvCallNumberFailed'", CustomTextView.class);
    callNumberFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlDiscount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
    target.potpNavigateImageView = Utils.findRequiredViewAsType(source, R.id.iv_arrow_to_navigate, "field 'potpNavigateImageView'", ImageView.class);
    target.tvPointsEarned = Utils.findRequiredViewAsType(source, R.id.potp_earned_points_new, "field 'tvPointsEarned'", CustomTextView.class);
    target.potpPointCounts = Utils.findRequiredViewAsType(source, R.id.potp_points_count, "field 'potpPointCounts'", CustomTextView.class);
    target.potpPointAwayCount = Utils.findRequiredViewAsType(source, R.id.potp_earned_points_away_text, "field 'potpPointAwayCount'", CustomTextView.class);
    target.potpInstMessage = Utils.findRequiredViewAsType(source, R.id.potp_will_credit_point_text, "field 'potpInstMessage'", CustomTextView.class);
    target.mPotpPointsCarView = Utils.findRequiredViewAsType(source, R.id.cv_potp_offer, "field 'mPotpPointsCarView'", CardView.class);
    target.pizzaImageViewPotpCard = Utils.findRequiredViewAsType(source, R.id.iv_loyalty_potp_offer, "field 'pizzaImageViewPotpCard'", ImageView.class);
    target.pizzaCount = Utils.findRequiredViewAsType(source, R.id.frame_pizza_count, "field 'pizzaCount'", CustomTextView.class);
    // Only a listener is wanted for this view, so the lookup is untyped with no castView, and the
    // message names just the method.
    view = Utils.findRequiredView(source, R.id.guest_care_id_unknown, "method 'onViewClicked'");
    // Without this saved reference unbind could not reach this view, since no activity field
    // points at it.
    guestCareIdUnknownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Releases the binding: nulls every view field assigned in the constructor, then removes each
   * click listener, so neither the activity nor the listeners that capture it keep the view
   * hierarchy reachable through this object. Must be called at most once.
   */
  @Override
  public void unbind() {
    // Copied to a local before the member is cleared, so the field assignments below still have a
    // target.
    ThankyouActivity target = this.activity;
    // A second unbind finds the activity reference already null and throws instead of silently
    // doing nothing, so a double teardown is caught at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so that a later call sees null even if one of the steps below
    // throws.
    this.activity = null;

    // Each field set in the constructor is set back to null here, in the same order, so any
    // activity code that runs after unbind finds null instead of a detached view; a field added to
    // the constructor must also be added to this list.
    target.mOrderStatusTxt = null;
    target.mHomeImage = null;
    target.mOrderConfirmationImage = null;
    target.mOrderConfirmationText = null;
    target.mOrderDetails = null;
    target.mOrderPendingText = null;
    target.mOrderPendingDetailText = null;
    target.mOrderStatusUnknownLayout = null;
    target.mUnknownCAllHelpDesk = null;
    target.mUnknoenPaymentRefund = null;
    target.mOrderStatusFailedLayout = null;
    target.mOrderGuestCareEmailIdText = null;
    target.mOnfailedCallHelpDesk = null;
    target.mFailedRefundText = null;
    target.mOrderStatusConfirmedLayout = null;
    target.mOrderSummaryShimmer = null;
    target.mOrderSummaryLayout = null;
    target.mDeliveryAddress = null;
    target.mAddressLayout = null;
    target.mPaymentMode = null;
    target.mItemsLayout = null;
    target.mSubTotal = null;
    target.mGST = null;
    target.tvGstLabel = null;
    target.rlGst = null;
    target.mDiscount = null;
    target.mGrandTotal = null;
    target.mDeliveryImage = null;
    target.mTracklayout = null;
    target.tvPointText = null;
    target.tvSayCheeseText = null;
    target.loyaltyDescText = null;
    target.mNeedSupport = null;
    target.mSetAsFavCard = null;
    target.mFavOrderLayout = null;
    target.mSetFavLayout = null;
    target.mShareLayout = null;
    target.mRateLayout = null;
    target.mRatingBar = null;
    target.mShimmerLayout = null;
    target.dot1 = null;
    target.dot2 = null;
    target.dot3 = null;
    target.mOrderArrivingDateIRCTC = null;
    target.mDeliveryAddressText = null;
    target.mCurbsideText = null;
    target.mTrainAddressLayout = null;
    target.llCurbsideAddressLayout = null;
    target.tvCurbsideAddressName = null;
    target.tvCurbsideAddress = null;
    target.tvParkAddress = null;
    target.rlVehicleInfo = null;
    target.tvVehicleNumber = null;
    target.mStationName = null;
    target.mDate = null;
    target.mTrainName = null;
    target.mCoachNumber = null;
    target.mSeatNumber = null;
    target.mCancelOrder = null;
    target.mAdvanceOrderCardLayout = null;
    target.mAdvanceDeliveryTime = null;
    target.mDeliveryImageProgressBar = null;
    target.mOrderPendingMessage = null;
    target.tvDeliveryCharges = null;
    target.tvDeliveryChargesDots = null;
    target.rlDeliveryCharges = null;
    target.tvLoyaltyOfferTitle = null;
    target.tvLoyaltyOfferDesc = null;
    target.mPointsEarned = null;
    target.cvLoyaltyOffer = null;
    target.cvNocontact = null;
    target.tvContactText = null;
    target.tvContactKnowMore = null;
    target.rvCartPrices = null;
    target.mScrollView = null;
    target.mFeedbackParentLayout = null;
    target.mFeedBackOptionsLayout = null;
    target.ivChatBotImg = null;
    target.ctvChatBoxText = null;
    target.ctvCallNumberFailed = null;
    target.rlDiscount = null;
    target.potpNavigateImageView = null;
    target.tvPointsEarned = null;
    target.potpPointCounts = null;
    target.potpPointAwayCount = null;
    target.potpInstMessage = null;
    target.mPotpPointsCarView = null;
    target.pizzaImageViewPotpCard = null;
    target.pizzaCount = null;

    // The listeners are anonymous classes holding the activity, so each one is removed from its
    // view and the saved reference dropped. These calls assume the constructor finished; after a
    // failed constructor some of these references are still null.
    homeLogoView.setOnClickListener(null);
    homeLogoView = null;
    callHelpdeskView.setOnClickListener(null);
    callHelpdeskView = null;
    guestCareIdView.setOnClickListener(null);
    guestCareIdView = null;
    failedCallHelpdeskView.setOnClickListener(null);
    failedCallHelpdeskView = null;
    trackLayoutView.setOnClickListener(null);
    trackLayoutView = null;
    needSupportView.setOnClickListener(null);
    needSupportView = null;
    setFavLayoutView.setOnClickListener(null);
    setFavLayoutView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    contactKnowMoreView.setOnClickListener(null);
    contactKnowMoreView = null;
    callNumberFailedView.setOnClickListener(null);
    callNumberFailedView = null;
    // This view is released the same way, though only its listener was ever bound, since the
    // activity has no field for it.
    guestCareIdUnknownView.setOnClickListener(null);
    guestCareIdUnknownView = null;
  }
}
