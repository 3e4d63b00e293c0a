/*
 * Binds the track-order screen's layout views to fields of TrackOrderActivity and routes their
 * clicks to it, using ButterKnife helpers. The constructor finds each view by resource id inside a
 * source view and checks its type. It assigns the view to the activity and, for seventeen
 * clickable views, installs a debouncing listener that calls onViewClicked and keeps the view in a
 * field here. unbind reverses this once: it drops the activity reference, nulls every assigned
 * activity field, then detaches each stored listener. A missing or mistyped view aborts the bind
 * with an exception.
 */
package com.Bralenor.activity.trackorder;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.dashedprogress.DashedCircularProgress;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * Lifetime is one bind at construction and one unbind; the instance cannot be rebound after
 * unbind.
 */
public class TrackOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that bindings were
   * already cleared.
   */
  private TrackOrderActivity target;

  /**
   * Each of the seventeen view fields holds a view that received a click listener, so unbind can
   * still reach and detach it after the activity's own fields are nulled.
   */
  private View ivCrossView;

  private View tvTrackMapView;

  private View tvGoHomeView;

  private View ivBackView;

  private View tvTrackOtherOrderView;

  private View tvViewDetailView;

  private View imgChatBotView;

  private View llTakeawayLayoutView;

  private View llCurbsideAddressLayoutView;

  private View tvNeedHelpView;

  private View btnIamHereView;

  /**
   * Holds the view with id btn_close, which the activity receives as ivClose; the field name
   * follows the id, not the activity field.
   */
  private View btnCloseView;

  private View ctvCallView;

  /**
   * This view and the next three have no activity field; this field is their only reference, and
   * it exists only so unbind can remove the listener.
   */
  private View btnNotDeliveredView;

  private View btnGotItView;

  private View btnNotReceivedView;

  private View btnReceivedView;

  /**
   * Searches the whole window's decor view, so the activity's layout must already be set, or the
   * first required lookup throws.
   */
  public TrackOrderActivity_ViewBinding(TrackOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds from any source view; every lookup is required, so the layout under source must contain
   * all the ids used below.
   */
  public TrackOrderActivity_ViewBinding(final TrackOrderActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws an IllegalStateException whose message includes
    // this description; the description text serves only that message.
    view = Utils.findRequiredView(source, R.id.iv_cross, "field 'ivCross' and method 'onViewClicked'");
    // castView checks the found view against ImageView; a different view type at iv_cross throws
    // instead of assigning.
    target.ivCross = Utils.castView(view, R.id.iv_cross, "field 'ivCross'", ImageView.class);
    ivCrossView = view;
    // The listener captures the final target parameter, not the field, so clearing the field in
    // unbind does not disconnect it; unbind has to remove the listener from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view calls this same handler, so the activity must tell the click apart
        // by clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType performs lookup and cast in one step; views bound this way get no
    // listener, so no field here keeps them.
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.ivConfirmed = Utils.findRequiredViewAsType(source, R.id.iv_confirmed, "field 'ivConfirmed'", ImageView.class);
    target.tvConfirmed = Utils.findRequiredViewAsType(source, R.id.tv_confirmed, "field 'tvConfirmed'", TextView.class);
    target.ivBaked = Utils.findRequiredViewAsType(source, R.id.iv_baked, "field 'ivBaked'", ImageView.class);
    target.tvBaked = Utils.findRequiredViewAsType(source, R.id.tv_baked, "field 'tvBaked'", TextView.class);
    target.ivDispatched = Utils.findRequiredViewAsType(source, R.id.iv_dispatched, "field 'ivDispatched'", ImageView.class);
    target.tvDispatched = Utils.findRequiredViewAsType(source, R.id.tv_dispatched, "field 'tvDispatched'", TextView.class);
    target.ivDelivered = Utils.findRequiredViewAsType(source, R.id.iv_delivered, "field 'ivDelivered'", ImageView.class);
    target.tvDelivered = Utils.findRequiredViewAsType(source, R.id.tv_delivered, "field 'tvDelivered'", TextView.class);
    // Same pattern as iv_cross: lookup, cast to TextView, remember the view, attach the shared
    // click handler.
    view = Utils.findRequiredView(source, R.id.tv_track_map, "field 'tvTrackMap' and method 'onViewClicked'");
    target.tvTrackMap = Utils.castView(view, R.id.tv_track_map, "field 'tvTrackMap'", TextView.class);
    tvTrackMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_home, "field 'tvGoHome' and method 'onViewClicked'");
    target.tvGoHome = Utils.castView(view, R.id.tv_go_home, "field 'tvGoHome'", TextView.class);
    tvGoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The cast targets the custom DashedCircularProgress class, so the layout must declare that
    // class or a subclass at this id.
    target.dashedCircularProgress = Utils.findRequiredViewAsType(source, R.id.dashed_circular_progress, "field 'dashedCircularProgress'", DashedCircularProgress.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_track_other_order, "field 'tvTrackOtherOrder' and method 'onViewClicked'");
    target.tvTrackOtherOrder = Utils.castView(view, R.id.tv_track_other_order, "field 'tvTrackOtherOrder'", TextView.class);
    tvTrackOtherOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The check uses androidx Toolbar; a framework Toolbar placed at this id would fail the cast
    // and abort binding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.rlTrackHeader = Utils.findRequiredViewAsType(source, R.id.rl_track_header, "field 'rlTrackHeader'", RelativeLayout.class);
    target.tvDeliveryScheduledTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_scheduled_time, "field 'tvDeliveryScheduledTime'", TextView.class);
    target.tvScheduledDelivery = Utils.findRequiredViewAsType(source, R.id.tv_scheduled_delivery, "field 'tvScheduledDelivery'", TextView.class);
    target.tvBottomDesc = Utils.findRequiredViewAsType(source, R.id.tv_bottom_desc, "field 'tvBottomDesc'", TextView.class);
    target.rlDeliveryTime = Utils.findRequiredViewAsType(source, R.id.rl_delivery_time, "field 'rlDeliveryTime'", RelativeLayout.class);
    target.ivNoDelivery = Utils.findRequiredViewAsType(source, R.id.iv_no_delivery, "field 'ivNoDelivery'", ImageView.class);
    target.rlNoDelivery = Utils.findRequiredViewAsType(source, R.id.rl_no_delivery, "field 'rlNoDelivery'", RelativeLayout.class);
    target.ivAssitance = Utils.findRequiredViewAsType(source, R.id.iv_assitance, "field 'ivAssitance'", ImageView.class);
    // The requested class, not the field name, decides the check: ll_assistance must be a
    // RelativeLayout here.
    target.llAssistance = Utils.findRequiredViewAsType(source, R.id.ll_assistance, "field 'llAssistance'", RelativeLayout.class);
    target.ivDeliveredStatus = Utils.findRequiredViewAsType(source, R.id.iv_delivered_status, "field 'ivDeliveredStatus'", ImageView.class);
    target.tvDeliveredStatus = Utils.findRequiredViewAsType(source, R.id.tv_delivered_status, "field 'tvDeliveredStatus'", TextView.class);
    target.llDelivered = Utils.findRequiredViewAsType(source, R.id.ll_delivered, "field 'llDelivered'", LinearLayout.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", CustomTextView.class);
    target.deliveredImg = Utils.findRequiredViewAsType(source, R.id.delivered_img, "field 'deliveredImg'", ImageView.class);
    target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvItems'", TextView.class);
    // Lookup without a type, so any View subclass at view_items is accepted.
    target.viewItems = Utils.findRequiredView(source, R.id.view_items, "field 'viewItems'");
    view = Utils.findRequiredView(source, R.id.tv_view_detail, "field 'tvViewDetail' and method 'onViewClicked'");
    target.tvViewDetail = Utils.castView(view, R.id.tv_view_detail, "field 'tvViewDetail'", TextView.class);
    tvViewDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvItemsCount = Utils.findRequiredViewAsType(source, R.id.tv_items_count, "field 'tvItemsCount'", CustomTextView.class);
    // Like viewItems, bound untyped; only presence of the id is required.
    target.seprator = Utils.findRequiredView(source, R.id.seprator, "field 'seprator'");
    target.tvItemsAmount = Utils.findRequiredViewAsType(source, R.id.tv_items_amount, "field 'tvItemsAmount'", TextView.class);
    target.tvNoDelivery = Utils.findRequiredViewAsType(source, R.id.tv_no_delivery, "field 'tvNoDelivery'", TextView.class);
    // The id uses a capital letter, ll_Order_stages, and must match the layout exactly.
    target.llOrderStages = Utils.findRequiredViewAsType(source, R.id.ll_Order_stages, "field 'llOrderStages'", LinearLayout.class);
    target.llPickup = Utils.findRequiredViewAsType(source, R.id.ll_pickup, "field 'llPickup'", LinearLayout.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.tvTrackOrder = Utils.findRequiredViewAsType(source, R.id.tv_track_order, "field 'tvTrackOrder'", TextView.class);
    target.llDeliveredStage = Utils.findRequiredViewAsType(source, R.id.ll_delivered_stage, "field 'llDeliveredStage'", RelativeLayout.class);
    target.llTrackOrder = Utils.findRequiredViewAsType(source, R.id.ll_track_order, "field 'llTrackOrder'", LinearLayout.class);
    target.ivPickup = Utils.findRequiredViewAsType(source, R.id.iv_pickup, "field 'ivPickup'", ImageView.class);
    target.pickUpHeader = Utils.findRequiredViewAsType(source, R.id.pick_up_header, "field 'pickUpHeader'", TextView.class);
    target.cvStoreDetail = Utils.findRequiredViewAsType(source, R.id.cv_store_detail, "field 'cvStoreDetail'", LinearLayout.class);
    target.tvDeliveryScheduledDate = Utils.findRequiredViewAsType(source, R.id.tv_delivery_scheduled_date, "field 'tvDeliveryScheduledDate'", TextView.class);
    target.tvScheduledPickup = Utils.findRequiredViewAsType(source, R.id.tv_scheduled_pickup, "field 'tvScheduledPickup'", TextView.class);
    target.tvPickupScheduledDate = Utils.findRequiredViewAsType(source, R.id.tv_pickup_scheduled_date, "field 'tvPickupScheduledDate'", TextView.class);
    target.tvPickupScheduledTime = Utils.findRequiredViewAsType(source, R.id.tv_pickup_scheduled_time, "field 'tvPickupScheduledTime'", TextView.class);
    target.tvPickup = Utils.findRequiredViewAsType(source, R.id.tv_pickup, "field 'tvPickup'", TextView.class);
    target.tvPickupProcessing = Utils.findRequiredViewAsType(source, R.id.tv_pickup_processing, "field 'tvPickupProcessing'", TextView.class);
    // Field and id names differ here (mIrctcStation from tv_irctc_station); trace the layout by
    // id, not by field name.
    target.mIrctcStation = Utils.findRequiredViewAsType(source, R.id.tv_irctc_station, "field 'mIrctcStation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_chat_bot, "field 'imgChatBot' and method 'onViewClicked'");
    // The click listener sits on the FrameLayout container, so taps anywhere in it reach
    // onViewClicked.
    target.imgChatBot = Utils.castView(view, R.id.img_chat_bot, "field 'imgChatBot'", FrameLayout.class);
    imgChatBotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The WebView is only assigned here; nothing in this class configures it or listens to it.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_track_order, "field 'mWebView'", WebView.class);
    // Each of the six line images is bound by its own id, and all six must be present in the
    // layout.
    target.mLine1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'mLine1'", ImageView.class);
    target.mLine2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'mLine2'", ImageView.class);
    target.mLine3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'mLine3'", ImageView.class);
    target.mLine4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'mLine4'", ImageView.class);
    target.mLine5 = Utils.findRequiredViewAsType(source, R.id.line5, "field 'mLine5'", ImageView.class);
    target.mLine6 = Utils.findRequiredViewAsType(source, R.id.line6, "field 'mLine6'", ImageView.class);
    target.mMinLeftTv = Utils.findRequiredViewAsType(source, R.id.min_left, "field 'mMinLeftTv'", TextView.class);
    target.mMapContainer = Utils.findRequiredViewAsType(source, R.id.mMapContainer, "field 'mMapContainer'", RelativeLayout.class);
    target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.mWebViewContainer, "field 'mWebViewContainer'", RelativeLayout.class);
    target.mIrctcContainer = Utils.findRequiredViewAsType(source, R.id.mIrctcContainer, "field 'mIrctcContainer'", RelativeLayout.class);
    target.mPickupContainer = Utils.findRequiredViewAsType(source, R.id.mPickupContainer, "field 'mPickupContainer'", RelativeLayout.class);
    target.mTopPickupTypeTxt = Utils.findRequiredViewAsType(source, R.id.tv_pickup_type_txt, "field 'mTopPickupTypeTxt'", TextView.class);
    target.mTopPickupTypeView = Utils.findRequiredViewAsType(source, R.id.pickup_top_view, "field 'mTopPickupTypeView'", RelativeLayout.class);
    target.mCancelledContainer = Utils.findRequiredViewAsType(source, R.id.mCancelledContainer, "field 'mCancelledContainer'", RelativeLayout.class);
    // Bound as a LinearLayout with no listener; the clickable button with id btn_got_it is bound
    // separately near the end.
    target.mNotdeliveredGotItLL = Utils.findRequiredViewAsType(source, R.id.not_delivered_got_it_btn, "field 'mNotdeliveredGotItLL'", LinearLayout.class);
    target.mStaticMapView = Utils.findRequiredViewAsType(source, R.id.static_map_layout, "field 'mStaticMapView'", RelativeLayout.class);
    target.mStaticDeliveryView = Utils.findRequiredViewAsType(source, R.id.static_delivery_layout, "field 'mStaticDeliveryView'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.mStateTimerView = Utils.findRequiredViewAsType(source, R.id.mStateTimerView, "field 'mStateTimerView'", CardView.class);
    target.tvDeliveredPlaceholder = Utils.findRequiredViewAsType(source, R.id.delivered_placeholder, "field 'tvDeliveredPlaceholder'", TextView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.order_status_bottomview, "field 'mBottomLayout'", LinearLayout.class);
    // Like the timer views below, its field names follow the ids mTimerViewLlPip,
    // mContainerViewPip and mCounterPip.
    target.mTimerViewLlPip = Utils.findRequiredViewAsType(source, R.id.mTimerViewLlPip, "field 'mTimerViewLlPip'", RelativeLayout.class);
    target.mContainerViewPip = Utils.findRequiredViewAsType(source, R.id.mContainerViewPip, "field 'mContainerViewPip'", ImageView.class);
    target.mCounterPip = Utils.findRequiredViewAsType(source, R.id.mCounterPip, "field 'mCounterPip'", TextView.class);
    // The root must be a CoordinatorLayout at root_view, or the cast throws.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", CoordinatorLayout.class);
    // From here the field names differ from the ids (mTimerViewLl, mContainerView, mCounter), so
    // search by id when editing the layout.
    target.mTimerLayout = Utils.findRequiredViewAsType(source, R.id.mTimerViewLl, "field 'mTimerLayout'", RelativeLayout.class);
    target.mTimerContainer = Utils.findRequiredViewAsType(source, R.id.mContainerView, "field 'mTimerContainer'", ImageView.class);
    target.mTimerCounterText = Utils.findRequiredViewAsType(source, R.id.mCounter, "field 'mTimerCounterText'", TextView.class);
    target.mPickupTypeText = Utils.findRequiredViewAsType(source, R.id.tv_pickup_type, "field 'mPickupTypeText'", TextView.class);
    target.mPickupStoreDetailLayout = Utils.findRequiredViewAsType(source, R.id.cv_pickup_store_detail_layout, "field 'mPickupStoreDetailLayout'", CardView.class);
    target.llPickedup = Utils.findRequiredViewAsType(source, R.id.ll_pickedup, "field 'llPickedup'", LinearLayout.class);
    target.llInteractionLayout = Utils.findRequiredViewAsType(source, R.id.ll_interaction_layout, "field 'llInteractionLayout'", LinearLayout.class);
    target.llInteractionLayout1 = Utils.findRequiredViewAsType(source, R.id.ll_interaction_layout1, "field 'llInteractionLayout1'", LinearLayout.class);
    target.llInteractionLayout2 = Utils.findRequiredViewAsType(source, R.id.ll_interaction_layout2, "field 'llInteractionLayout2'", LinearLayout.class);
    target.tvInteractionHeading = Utils.findRequiredViewAsType(source, R.id.tv_interaction_heading, "field 'tvInteractionHeading'", TextView.class);
    target.tvInteractionMessage = Utils.findRequiredViewAsType(source, R.id.tv_interaction_message, "field 'tvInteractionMessage'", CustomTextView.class);
    // The address title and description ids feed fields named for the pickup store.
    target.tvPickUpStoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvPickUpStoreTitle'", TextView.class);
    target.tvPickUpStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_description, "field 'tvPickUpStoreAddress'", TextView.class);
    target.tvCurbsideTitle = Utils.findRequiredViewAsType(source, R.id.tv_curbside_address_heading, "field 'tvCurbsideTitle'", TextView.class);
    target.tvCurbsideAddress = Utils.findRequiredViewAsType(source, R.id.tv_curbside_address, "field 'tvCurbsideAddress'", TextView.class);
    target.llBtnLayout = Utils.findRequiredViewAsType(source, R.id.ll_btn_layout, "field 'llBtnLayout'", RelativeLayout.class);
    // The whole RelativeLayout is clickable and reports itself to onViewClicked as the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.ll_takeaway_layout, "field 'llTakeawayLayout' and method 'onViewClicked'");
    target.llTakeawayLayout = Utils.castView(view, R.id.ll_takeaway_layout, "field 'llTakeawayLayout'", RelativeLayout.class);
    llTakeawayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llTakeawayLayout1 = Utils.findRequiredViewAsType(source, R.id.ll_takeaway_layout1, "field 'llTakeawayLayout1'", RelativeLayout.class);
    target.llStoreDetailLayout = Utils.findRequiredViewAsType(source, R.id.rl_store_detail_layout, "field 'llStoreDetailLayout'", RelativeLayout.class);
    target.ivStoreBg = Utils.findRequiredViewAsType(source, R.id.iv_store_image_bg, "field 'ivStoreBg'", ImageView.class);
    target.llTakeawayLayoutWithDirection = Utils.findRequiredViewAsType(source, R.id.ll_takeaway_with_direction, "field 'llTakeawayLayoutWithDirection'", RelativeLayout.class);
    // Same clickable-container pattern as the takeaway layout, for the curbside address block.
    view = Utils.findRequiredView(source, R.id.ll_curbside_address_layout, "field 'llCurbsideAddressLayout' and method 'onViewClicked'");
    target.llCurbsideAddressLayout = Utils.castView(view, R.id.ll_curbside_address_layout, "field 'llCurbsideAddressLayout'", RelativeLayout.class);
    llCurbsideAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCurbsideTag = Utils.findRequiredViewAsType(source, R.id.tv_curbside_tag, "field 'tvCurbsideTag'", TextView.class);
    target.tvBodyTemprature = Utils.findRequiredViewAsType(source, R.id.tv_body_temprature, "field 'tvBodyTemprature'", TextView.class);
    target.tvHelthyTag = Utils.findRequiredViewAsType(source, R.id.tv_healthy, "field 'tvHelthyTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_need_help, "field 'tvNeedHelp' and method 'onViewClicked'");
    target.tvNeedHelp = Utils.castView(view, R.id.tv_need_help, "field 'tvNeedHelp'", TextView.class);
    tvNeedHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivPickupTopIcon = Utils.findRequiredViewAsType(source, R.id.iv_pickup_icon, "field 'ivPickupTopIcon'", ImageView.class);
    target.tvAddressHeading = Utils.findRequiredViewAsType(source, R.id.tv_address_heading, "field 'tvAddressHeading'", TextView.class);
    target.imgCancelled = Utils.findRequiredViewAsType(source, R.id.iv_cancelled, "field 'imgCancelled'", ImageView.class);
    target.llIAmHereLayout = Utils.findRequiredViewAsType(source, R.id.ll_i_am_here_layout, "field 'llIAmHereLayout'", RelativeLayout.class);
    // A TextView acting as a button; its clicks go through the shared handler like the rest.
    view = Utils.findRequiredView(source, R.id.btn_i_am_here, "field 'btnIamHere' and method 'onViewClicked'");
    target.btnIamHere = Utils.castView(view, R.id.btn_i_am_here, "field 'btnIamHere'", TextView.class);
    btnIamHereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlReachedLayout = Utils.findRequiredViewAsType(source, R.id.rl_reached_layout, "field 'rlReachedLayout'", RelativeLayout.class);
    // Id btn_close is cast to ImageView and stored as the activity's ivClose.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.btn_close, "field 'ivClose'", ImageView.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvFlotterMessage = Utils.findRequiredViewAsType(source, R.id.tv_flotter_message, "field 'tvFlotterMessage'", TextView.class);
    target.tvCallExecutive = Utils.findRequiredViewAsType(source, R.id.tv_call_executive, "field 'tvCallExecutive'", CustomTextView.class);
    // Id call is bound to ctvCall as a CustomTextView, so the layout must use that custom class
    // there.
    view = Utils.findRequiredView(source, R.id.call, "field 'ctvCall' and method 'onViewClicked'");
    target.ctvCall = Utils.castView(view, R.id.call, "field 'ctvCall'", CustomTextView.class);
    ctvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The description names only a method, so no cast is done and any View type is accepted; the
    // view is kept only for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_not_delivered, "method 'onViewClicked'");
    btnNotDeliveredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Click-only binding, same as btn_not_delivered.
    view = Utils.findRequiredView(source, R.id.btn_got_it, "method 'onViewClicked'");
    btnGotItView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Click-only binding; the activity gets no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_not_received, "method 'onViewClicked'");
    btnNotReceivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last click-only binding; it completes the seventeen stored views that unbind detaches.
    view = Utils.findRequiredView(source, R.id.btn_received, "method 'onViewClicked'");
    btnReceivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Single use: a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    TrackOrderActivity target = this.target;
    // The check runs before anything is cleared, so a repeated call leaves no partial state
    // behind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields keeps it from holding views after unbinding; any later
    // access to them sees null.
    target.ivCross = null;
    target.ivProgress = null;
    target.ivConfirmed = null;
    target.tvConfirmed = null;
    target.ivBaked = null;
    target.tvBaked = null;
    target.ivDispatched = null;
    target.tvDispatched = null;
    target.ivDelivered = null;
    target.tvDelivered = null;
    target.tvTrackMap = null;
    target.tvGoHome = null;
    target.tvTime = null;
    target.dashedCircularProgress = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTrackOtherOrder = null;
    target.toolbar = null;
    target.ivLogo = null;
    target.rlTrackHeader = null;
    target.tvDeliveryScheduledTime = null;
    target.tvScheduledDelivery = null;
    target.tvBottomDesc = null;
    target.rlDeliveryTime = null;
    target.ivNoDelivery = null;
    target.rlNoDelivery = null;
    target.ivAssitance = null;
    target.llAssistance = null;
    target.ivDeliveredStatus = null;
    target.tvDeliveredStatus = null;
    target.llDelivered = null;
    target.tvOrderId = null;
    target.deliveredImg = null;
    target.tvItems = null;
    target.viewItems = null;
    target.tvViewDetail = null;
    target.tvItemsCount = null;
    target.seprator = null;
    target.tvItemsAmount = null;
    target.tvNoDelivery = null;
    target.llOrderStages = null;
    target.llPickup = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.tvTrackOrder = null;
    target.llDeliveredStage = null;
    target.llTrackOrder = null;
    target.ivPickup = null;
    target.pickUpHeader = null;
    target.cvStoreDetail = null;
    target.tvDeliveryScheduledDate = null;
    target.tvScheduledPickup = null;
    target.tvPickupScheduledDate = null;
    target.tvPickupScheduledTime = null;
    target.tvPickup = null;
    target.tvPickupProcessing = null;
    target.mIrctcStation = null;
    target.imgChatBot = null;
    target.mWebView = null;
    target.mLine1 = null;
    target.mLine2 = null;
    target.mLine3 = null;
    target.mLine4 = null;
    target.mLine5 = null;
    target.mLine6 = null;
    target.mMinLeftTv = null;
    target.mMapContainer = null;
    target.mWebViewContainer = null;
    target.mIrctcContainer = null;
    target.mPickupContainer = null;
    target.mTopPickupTypeTxt = null;
    target.mTopPickupTypeView = null;
    target.mCancelledContainer = null;
    target.mNotdeliveredGotItLL = null;
    target.mStaticMapView = null;
    target.mStaticDeliveryView = null;
    target.mScrollView = null;
    target.mStateTimerView = null;
    target.tvDeliveredPlaceholder = null;
    target.mBottomLayout = null;
    target.mTimerViewLlPip = null;
    target.mContainerViewPip = null;
    target.mCounterPip = null;
    target.mRootView = null;
    target.mTimerLayout = null;
    target.mTimerContainer = null;
    target.mTimerCounterText = null;
    target.mPickupTypeText = null;
    target.mPickupStoreDetailLayout = null;
    target.llPickedup = null;
    target.llInteractionLayout = null;
    target.llInteractionLayout1 = null;
    target.llInteractionLayout2 = null;
    target.tvInteractionHeading = null;
    target.tvInteractionMessage = null;
    target.tvPickUpStoreTitle = null;
    target.tvPickUpStoreAddress = null;
    target.tvCurbsideTitle = null;
    target.tvCurbsideAddress = null;
    target.llBtnLayout = null;
    target.llTakeawayLayout = null;
    target.llTakeawayLayout1 = null;
    target.llStoreDetailLayout = null;
    target.ivStoreBg = null;
    target.llTakeawayLayoutWithDirection = null;
    target.llCurbsideAddressLayout = null;
    target.tvCurbsideTag = null;
    target.tvBodyTemprature = null;
    target.tvHelthyTag = null;
    target.tvNeedHelp = null;
    target.ivPickupTopIcon = null;
    target.tvAddressHeading = null;
    target.imgCancelled = null;
    target.llIAmHereLayout = null;
    target.btnIamHere = null;
    target.rlReachedLayout = null;
    target.ivClose = null;
    target.tvFlotterMessage = null;
    target.tvCallExecutive = null;
    target.ctvCall = null;

    // Listeners are removed after the activity fields are cleared because each one captured the
    // activity directly; detaching breaks the view-to-listener-to-activity chain.
    ivCrossView.setOnClickListener(null);
    ivCrossView = null;
    tvTrackMapView.setOnClickListener(null);
    tvTrackMapView = null;
    tvGoHomeView.setOnClickListener(null);
    tvGoHomeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTrackOtherOrderView.setOnClickListener(null);
    tvTrackOtherOrderView = null;
    tvViewDetailView.setOnClickListener(null);
    tvViewDetailView = null;
    imgChatBotView.setOnClickListener(null);
    imgChatBotView = null;
    llTakeawayLayoutView.setOnClickListener(null);
    llTakeawayLayoutView = null;
    llCurbsideAddressLayoutView.setOnClickListener(null);
    llCurbsideAddressLayoutView = null;
    tvNeedHelpView.setOnClickListener(null);
    tvNeedHelpView = null;
    btnIamHereView.setOnClickListener(null);
    btnIamHereView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    ctvCallView.setOnClickListener(null);
    ctvCallView = null;
    // The four click-only views have no activity field to clear, so removing their listeners is
    // all that unbinds them.
    btnNotDeliveredView.setOnClickListener(null);
    btnNotDeliveredView = null;
    btnGotItView.setOnClickListener(null);
    btnGotItView = null;
    btnNotReceivedView.setOnClickListener(null);
    btnNotReceivedView = null;
    // The stored view fields are all null after this, matching the cleared target.
    btnReceivedView.setOnClickListener(null);
    btnReceivedView = null;
  }
}
