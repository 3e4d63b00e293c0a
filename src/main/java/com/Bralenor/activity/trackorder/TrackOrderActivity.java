/*
 * Shows the live progress of one order. It fetches the order's tracking record through
 * TrackOrderViewModel. On the first response it builds a layout chosen by the order's
 * deliveryType; on later responses it only redraws the stage icons, the connector lines, the
 * panels and the bottom-sheet peek height for the current stage string. onResume starts the fetch
 * and a 30-second polling loop that ends once the stage reaches 5 or more, and onStop clears that
 * loop. Shared fields hold the latest record, the previous and current stage passed to
 * trackOrderStatus, the live-map data and a persisted map of customer-arrival taps. Map pins and
 * an arc route are drawn once both the GoogleMap and the order data exist.
 */
package com.Bralenor.activity.trackorder;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.WebviewActivity;
import com.Bralenor.activity.fragment.NeedHelpBottomSheet;
import com.Bralenor.activity.homenextgen.NextGenHomeActivity;
import com.Bralenor.activity.order.NewOrderDetailActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customerfeedback.presentation.CustomerFeedbackFragment;
import com.Bralenor.customviews.dashedprogress.DashedCircularProgress;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.ErrorResponseModel;
import com.Bralenor.models.TrackOrderMapResponse;
import com.Bralenor.models.orders.OrderItems;
import com.Bralenor.models.orders.OrderResponse;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.orderTracking.presentation.TrackOtherOrderActivity;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.CircularTimerDrawable;
import com.Bralenor.utils.DateUtil;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.MoengageUtils;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.event.EventBuilder;
import com.Bralenor.utils.map.MapDistanceUtil;
import com.Bralenor.viewModel.TrackOrderViewModel;
import com.bumptech.glide.Glide;
import com.bralenor.srilanka.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Extends Hilt_TrackOrderActivity and acts as the OnMapReadyCallback that initMap hands to the map
 * fragment, so onMapReady receives the GoogleMap and tries to place pins. The fields below are
 * bound by ButterKnife.bind in onCreate and must not be touched before that call.
 */
public class TrackOrderActivity extends Hilt_TrackOrderActivity implements OnMapReadyCallback {
    /**
     * Log tag used by most catch blocks and returned by getLogTag; it is static but not final.
     */
    private static String TAG = "TrackOrderActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_track_header)
    RelativeLayout rlTrackHeader;
    @BindView(R.id.iv_cross)
    ImageView ivCross;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_id)
    CustomTextView tvOrderId;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_go_home)
    TextView tvGoHome;
    @BindView(R.id.tv_view_detail)
    TextView tvViewDetail;
    @BindView(R.id.tv_items)
    TextView tvItems;
    @BindView(R.id.tv_items_count)
    CustomTextView tvItemsCount;
    @BindView(R.id.tv_items_amount)
    TextView tvItemsAmount;
    @BindView(R.id.tv_need_help)
    TextView tvNeedHelp;
    @BindView(R.id.tv_delivered_status)
    TextView tvDeliveredStatus;
    @BindView(R.id.rl_reached_layout)
    RelativeLayout rlReachedLayout;
    @BindView(R.id.tv_flotter_message)
    TextView tvFlotterMessage;
    @BindView(R.id.btn_close)
    ImageView ivClose;
    @BindView(R.id.delivered_placeholder)
    TextView tvDeliveredPlaceholder;
    @BindView(R.id.ll_delivered_stage)
    RelativeLayout llDeliveredStage;
    @BindView(R.id.delivered_img)
    ImageView deliveredImg;
    @BindView(R.id.dashed_circular_progress)
    DashedCircularProgress dashedCircularProgress;
    @BindView(R.id.ll_Order_stages)
    LinearLayout llOrderStages;
    @BindView(R.id.iv_confirmed)
    ImageView ivConfirmed;
    @BindView(R.id.tv_confirmed)
    TextView tvConfirmed;
    @BindView(R.id.iv_baked)
    ImageView ivBaked;
    @BindView(R.id.tv_baked)
    TextView tvBaked;
    @BindView(R.id.iv_dispatched)
    ImageView ivDispatched;
    @BindView(R.id.tv_dispatched)
    TextView tvDispatched;
    @BindView(R.id.iv_delivered)
    ImageView ivDelivered;
    @BindView(R.id.tv_delivered)
    TextView tvDelivered;
    @BindView(R.id.cv_store_detail)
    LinearLayout cvStoreDetail;
    @BindView(R.id.btn_i_am_here)
    TextView btnIamHere;
    @BindView(R.id.ll_btn_layout)
    RelativeLayout llBtnLayout;
    @BindView(R.id.tv_interaction_message)
    CustomTextView tvInteractionMessage;
    @BindView(R.id.tv_scheduled_delivery)
    TextView tvScheduledDelivery;
    @BindView(R.id.tv_delivery_scheduled_date)
    TextView tvDeliveryScheduledDate;
    @BindView(R.id.tv_delivery_scheduled_time)
    TextView tvDeliveryScheduledTime;
    @BindView(R.id.ll_interaction_layout)
    LinearLayout llInteractionLayout;
    @BindView(R.id.ll_i_am_here_layout)
    RelativeLayout llIAmHereLayout;
    @BindView(R.id.tv_track_map)
    TextView tvTrackMap;
    @BindView(R.id.call)
    CustomTextView ctvCall;
    @BindView(R.id.tv_call_executive)
    CustomTextView tvCallExecutive;
    @BindView(R.id.tv_body_temprature)
    TextView tvBodyTemprature;
    @BindView(R.id.tv_healthy)
    TextView tvHelthyTag;
    @BindView(R.id.ll_assistance)
    RelativeLayout llAssistance;
    @BindView(R.id.ll_delivered)
    LinearLayout llDelivered;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_curbside_address_heading)
    TextView tvCurbsideTitle;
    @BindView(R.id.tv_curbside_tag)
    TextView tvCurbsideTag;
    @BindView(R.id.tv_curbside_address)
    TextView tvCurbsideAddress;
    @BindView(R.id.ll_curbside_address_layout)
    RelativeLayout llCurbsideAddressLayout;
    @BindView(R.id.tv_pickup)
    TextView tvPickup;
    @BindView(R.id.ll_pickup)
    LinearLayout llPickup;
    @BindView(R.id.ll_takeaway_layout)
    RelativeLayout llTakeawayLayout;
    @BindView(R.id.rl_store_detail_layout)
    RelativeLayout llStoreDetailLayout;
    @BindView(R.id.ll_takeaway_with_direction)
    RelativeLayout llTakeawayLayoutWithDirection;
    @BindView(R.id.rl_delivery_time)
    RelativeLayout rlDeliveryTime;
    @BindView(R.id.rl_no_delivery)
    RelativeLayout rlNoDelivery;
    @BindView(R.id.tv_no_delivery)
    TextView tvNoDelivery;
    @BindView(R.id.tv_track_order)
    TextView tvTrackOrder;
    @BindView(R.id.view_items)
    View viewItems;
    @BindView(R.id.ll_track_order)
    LinearLayout llTrackOrder;
    /**
     * Shows the live-map page at stage "4". loadMapWebView sets its tag to true, and
     * updateDeliveryStages checks that tag so polling does not reload the page.
     */
    @BindView(R.id.wv_track_order)
    WebView mWebView;
    @BindView(R.id.root_view)
    CoordinatorLayout mRootView;
    @BindView(R.id.line1)
    ImageView mLine1;
    @BindView(R.id.line2)
    ImageView mLine2;
    @BindView(R.id.line3)
    ImageView mLine3;
    @BindView(R.id.line4)
    ImageView mLine4;
    @BindView(R.id.line5)
    ImageView mLine5;
    @BindView(R.id.line6)
    ImageView mLine6;
    /**
     * Image and counter text that timerProgress draws the main countdown into. The three Pip
     * fields below get a second CircularTimerDrawable that always receives the same values.
     */
    @BindView(R.id.mContainerView)
    ImageView mTimerContainer;
    @BindView(R.id.mCounter)
    TextView mTimerCounterText;
    @BindView(R.id.min_left)
    TextView mMinLeftTv;
    /**
     * Content of the bottom sheet. initViews wraps it in BottomSheetBehavior, and every stage case
     * posts a Runnable on it so the peek height is computed from measured view heights.
     */
    @BindView(R.id.order_status_bottomview)
    LinearLayout mBottomLayout;
    @BindView(R.id.static_map_layout)
    RelativeLayout mStaticMapView;
    @BindView(R.id.mTimerViewLlPip)
    RelativeLayout mTimerViewLlPip;
    @BindView(R.id.mContainerViewPip)
    ImageView mContainerViewPip;
    @BindView(R.id.mCounterPip)
    TextView mCounterPip;
    @BindView(R.id.mStateTimerView)
    CardView mStateTimerView;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.mTimerViewLl)
    RelativeLayout mTimerLayout;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.static_delivery_layout)
    RelativeLayout mStaticDeliveryView;
    @BindView(R.id.iv_store_image_bg)
    ImageView ivStoreBg;
    @BindView(R.id.ll_takeaway_layout1)
    RelativeLayout llTakeawayLayout1;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.mMapContainer)
    RelativeLayout mMapContainer;
    @BindView(R.id.mWebViewContainer)
    RelativeLayout mWebViewContainer;
    @BindView(R.id.iv_assitance)
    ImageView ivAssitance;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.mPickupContainer)
    RelativeLayout mPickupContainer;
    @BindView(R.id.mIrctcContainer)
    RelativeLayout mIrctcContainer;
    @BindView(R.id.tv_irctc_station)
    TextView mIrctcStation;
    @BindView(R.id.iv_pickup_icon)
    ImageView ivPickupTopIcon;
    @BindView(R.id.tv_pickup_type_txt)
    TextView mTopPickupTypeTxt;
    @BindView(R.id.tv_pickup_type)
    TextView mPickupTypeText;
    @BindView(R.id.cv_pickup_store_detail_layout)
    CardView mPickupStoreDetailLayout;
    @BindView(R.id.pick_up_header)
    TextView pickUpHeader;
    @BindView(R.id.pickup_top_view)
    RelativeLayout mTopPickupTypeView;
    @BindView(R.id.tv_track_other_order)
    TextView tvTrackOtherOrder;
    @BindView(R.id.ll_pickedup)
    LinearLayout llPickedup;
    @BindView(R.id.tv_pickup_scheduled_date)
    TextView tvPickupScheduledDate;
    @BindView(R.id.tv_pickup_scheduled_time)
    TextView tvPickupScheduledTime;
    @BindView(R.id.tv_scheduled_pickup)
    TextView tvScheduledPickup;
    @BindView(R.id.tv_pickup_processing)
    TextView tvPickupProcessing;
    @BindView(R.id.ll_interaction_layout1)
    LinearLayout llInteractionLayout1;
    @BindView(R.id.tv_address_heading)
    TextView tvAddressHeading;
    @BindView(R.id.tv_interaction_heading)
    TextView tvInteractionHeading;
    @BindView(R.id.tv_address_title)
    TextView tvPickUpStoreTitle;
    @BindView(R.id.tv_address_description)
    TextView tvPickUpStoreAddress;
    @BindView(R.id.iv_pickup)
    ImageView ivPickup;
    @BindView(R.id.iv_delivered_status)
    ImageView ivDeliveredStatus;
    @BindView(R.id.ll_interaction_layout2)
    LinearLayout llInteractionLayout2;
    @BindView(R.id.seprator)
    View seprator;
    @BindView(R.id.tv_bottom_desc)
    TextView tvBottomDesc;
    /**
     * When this row is visible at stage "9", the delivered peek height is measured from its bottom
     * edge instead of from tvDeliveredPlaceholder's.
     */
    @BindView(R.id.not_delivered_got_it_btn)
    LinearLayout mNotdeliveredGotItLL;
    @BindView(R.id.mCancelledContainer)
    RelativeLayout mCancelledContainer;
    @BindView(R.id.iv_cancelled)
    ImageView imgCancelled;
    @BindView(R.id.img_chat_bot)
    FrameLayout imgChatBot;
    @BindView(R.id.iv_no_delivery)
    ImageView ivNoDelivery;
    /**
     * Set to true after the camera has been fitted to the pins. From then on updateMapMarkers
     * returns at once, so the repeated calls from polling never add duplicate pins or routes.
     */
    private boolean boundsFitted = false;
    private String contactUsLabel = "";
    /**
     * Null until onMapReady runs. updateMapMarkers checks it because the first fetch may finish
     * before the map is ready.
     */
    GoogleMap googleMap;
    private TrackOrderViewModel viewModel;
    /**
     * The latest tracking record. loadOrderFromIntent sets it from the intent extra, and each
     * successful fetch replaces it; an error response leaves the previous value. Most stage and
     * click code dereferences it without a null check.
     */
    private TrackOrderResponse trackOrderResponse;
    /**
     * The minute countdown for the guarantee time. startCountdown creates it, and
     * updateStageVisibility(4) and onDestroy cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * The polling Handler. schedulePolling puts a new instance here on every round, so onStop
     * always clears the one that holds the pending round.
     */
    private Handler handler;
    /**
     * False until a full layout method has run (updateDeliveryEstimate, showTakeawayLayout or
     * showDineInLayout). fetchOrder reads it to choose between building the whole layout and
     * refreshing only the stage.
     */
    private boolean orderStatusShown = false;
    /**
     * Created in initViews. updateDeliveryEstimate sets the mode from the expected minutes, and
     * each countdown tick updates the progress.
     */
    private CircularTimerDrawable timerProgress;
    private CircularTimerDrawable pipProgress;
    /**
     * Wraps mBottomLayout. The stage methods change only its peek height and, at stage "9", force
     * the collapsed state.
     */
    BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    /**
     * App config, read once in onCreate. It supplies the terms link and the "CURB" stage-4
     * secondary message. Both users check for null.
     */
    private BaseConfigResponse baseConfig;
    /**
     * Result of the live-map request. It is assigned as soon as any response arrives, even one
     * with errorResponseModel set, and fetchOrder stops asking for it because it only asks while
     * this field is null.
     */
    private TrackOrderMapResponse trackOrderMap;
    /**
     * trackedStage is set to the new stage before the stage methods run, and lastStage is set
     * afterwards, so trackOrderStatus receives the previous and the current stage. For example, a
     * poll that moves from "2" to "4" sends ("On the way", "2", "4", orderId). On the first
     * response lastStage is still empty.
     */
    private String lastStage = "", trackedStage = "", orderId = "";
    /**
     * Maps an order id to the epoch-millisecond time of the customer's arrival tap, persisted
     * under "order_reached_status_map". onCreate drops entries older than two hours, and the
     * pickup stage cases show the reached banner only for order ids present here.
     */
    private ConcurrentHashMap<String, String> reachedStatusMap;

    /**
     * Reports the customer's arrival for the current order. Only when the response has no
     * errorResponseModel and its status is "SUCCESS" (in any case) does it replace the arrival
     * button with the reached banner and record the tap. Without a network connection nothing is
     * sent and nothing changes on screen.
     */
    private void markOrderReached() {
        if (Util.isNetworkAvailable(this)) {
            DialogUtil.showProgressDialog(this, false);
            viewModel.markCustomerReached(trackOrderResponse.orderSummary).observe(this, baseResponseModel -> {
                DialogUtil.hideProgressDialog();
                // Both conditions are needed: a SUCCESS status that comes with an error model
                // still leaves the button visible and records nothing.
                if (baseResponseModel.errorResponseModel == null && "SUCCESS".equalsIgnoreCase(baseResponseModel.status)) {
                    // INVISIBLE rather than GONE keeps the button's space in the layout.
                    llIAmHereLayout.setVisibility(View.INVISIBLE);
                    rlReachedLayout.setVisibility(View.VISIBLE);
                    // Stage "1" or "2" gets the wait-for-ready message. Stage "4" also rewrites
                    // the interaction heading. At any other stage the banner keeps whatever text
                    // it already had.
                    if (trackOrderResponse.tracker.stage.equalsIgnoreCase("1") || trackOrderResponse.tracker.stage.equalsIgnoreCase("2")) {
                        tvFlotterMessage.setText(getString(R.string.text_We_will_contact_you_once_the_order_is_ready));
                    } else if (trackOrderResponse.tracker.stage.equalsIgnoreCase("4")) {
                        tvFlotterMessage.setText(getString(R.string.text_We_are_bringing_your_order_shortly));
                        tvInteractionHeading.setText(getString(R.string.text_we_will_be_outside_shortly));
                    }
                    // onCreate's cleanup normally leaves a non-null map, but it is created here
                    // again if missing so the put below cannot throw.
                    if (reachedStatusMap == null)
                        reachedStatusMap = new ConcurrentHashMap<>();
                    // The key is orderSummary.orderId and the value is the current time as a
                    // decimal string, which cleanupReachedStatus later parses back with
                    // Long.valueOf.
                    reachedStatusMap.put(trackOrderResponse.orderSummary.orderId, Long.toString(Calendar.getInstance().getTimeInMillis()));
                    // Written to prefs immediately, so the banner state survives a restart within
                    // the two-hour window.
                    PrefUtil.putMap(this, "order_reached_status_map", reachedStatusMap);
                }
            });
        }
    }

    /**
     * Turns the end of tvBottomDesc's current text into a link that opens WebviewActivity with the
     * config's tnclink and the terms title. With a null config the text stays plain.
     */
    private void setupTermsLink(BaseConfigResponse baseConfigResponse) {
        if (baseConfigResponse != null) {
            ClickableSpan tnc = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    MyApplication.getInstance().selectedAddressId = "Track Order Screen";
                    startActivity(new Intent(TrackOrderActivity.this, WebviewActivity.class).putExtra("extra_data", baseConfigResponse.tnclink)
                            .putExtra("extra_title", getResources().getString(R.string.text_term_condition)));
                }

                // super runs first and sets the default link paint; the colour and the underline
                // are then set explicitly on top of it.
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(TrackOrderActivity.this, R.color.dom_colorLightBlue));
                    ds.setUnderlineText(true);
                }
            };
            String tncText = tvBottomDesc.getText().toString();
            Spannable s = new SpannableString(tncText);
            // the link covers the last 18 characters of the text
            s.setSpan(tnc, tncText.length() - 18, tncText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvBottomDesc.setText(s);
            // LinkMovementMethod passes touches on the TextView to the ClickableSpan; without it
            // the span is drawn but never receives clicks.
            tvBottomDesc.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Runs on every onResume, so each resume re-applies the terms link and refetches the order
     * with the loader shown. A serialized "track_order_response" extra is shown at once and
     * refetched by its orderSummary.id; otherwise a "key_track_id" extra is fetched directly. With
     * neither extra nothing is fetched, trackOrderResponse stays null and the first polling round
     * ends the loop.
     */
    @SuppressLint("SetTextI18n")
    private void loadOrderFromIntent () {
        setupTermsLink(baseConfig);
        if (getIntent().hasExtra("track_order_response")) {
            // Made visible before the network call returns; fetchOrder also sets it on every
            // response.
            llTrackOrder.setVisibility(View.VISIBLE);
            // This record becomes trackOrderResponse at once, so polling has an id even if the
            // first fetch has not returned within 30 seconds.
            trackOrderResponse = (TrackOrderResponse) getIntent().getSerializableExtra("track_order_response");
            if (trackOrderResponse != null && trackOrderResponse.orderSummary != null) {
                fetchOrder(trackOrderResponse.orderSummary.id, true);
            }
        } else if (getIntent().hasExtra("key_track_id")) {
            String trackId = getIntent().getStringExtra("key_track_id");
            fetchOrder(trackId, true);
        }
    }

    /**
     * Redraws the stage strip and the main panel of delivery and "IRCTC" orders from the
     * tracker.stage string. The handled stages are "1", "2", "4", "5" and "9"; any other value
     * leaves the screen unchanged and sends no stage event. Heights are set inside posted
     * Runnables because getHeight returns real sizes only after layout. There is no try block
     * here, so a null tracker or summary throws to the caller's catch.
     */
    private void updateDeliveryStages () {
        switch (trackOrderResponse.tracker.stage) {
            case "1":
                llOrderStages.setVisibility(View.VISIBLE);
                ivConfirmed.setImageResource(R.drawable.pizza_green);
                tvConfirmed.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                ivBaked.setImageResource(R.drawable.oven_gray);
                tvBaked.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));
                ivDispatched.setImageResource(R.drawable.dispatched_gray);
                tvDispatched.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));
                ivDelivered.setImageResource(R.drawable.delivered_gray);
                tvDelivered.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));
                // The map button is hidden at stages "1", "2", "5" and "9"; stage "4" leaves it as
                // it was.
                tvTrackMap.setVisibility(View.GONE);

                mLine1.setBackgroundColor(getResources().getColor(R.color.dom_green));
                mLine2.setBackgroundColor(getResources().getColor(R.color.dom_green));
                mLine3.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                mLine4.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                mLine5.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                mLine6.setBackground(getResources().getDrawable(R.drawable.line_dashed));

                // An irctcOrder flag or deliveryType "IRCTC" replaces the map with the station
                // panel. When irctcOrder is false, deliveryType must be non-null or equals throws.
                if (trackOrderResponse.orderSummary.irctcOrder || trackOrderResponse.orderSummary.deliveryType.equals("IRCTC")) {
                    llDelivered.setVisibility(View.GONE);
                    mMapContainer.setVisibility(View.GONE);
                    mWebViewContainer.setVisibility(View.GONE);
                    mIrctcContainer.setVisibility(View.VISIBLE);
                    mPickupContainer.setVisibility(View.GONE);
                    mCancelledContainer.setVisibility(View.GONE);
                    mBottomLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            // The peek leaves the station panel uncovered. A 1800 px scroll view
                            // with a 700 px panel gives a 1100 px peek.
                            bottomSheetBehavior.setPeekHeight(mScrollView.getHeight() - (mIrctcContainer.getHeight()));
                        }
                    });
                } else {
                    llDelivered.setVisibility(View.GONE);
                    mMapContainer.setVisibility(View.VISIBLE);
                    mWebViewContainer.setVisibility(View.GONE);
                    mIrctcContainer.setVisibility(View.GONE);
                    mPickupContainer.setVisibility(View.GONE);
                    mCancelledContainer.setVisibility(View.GONE);
                    mBottomLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            // The peek is the timer card's height plus 15 px. With a 300 px card
                            // the peek is 315 px.
                            bottomSheetBehavior.setPeekHeight(mStateTimerView.getHeight() + 15);
                        }
                    });
                    mMapContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            // A new LinearLayout.LayoutParams replaces the container's old params,
                            // so any margins or weight it had before are dropped.
                            LinearLayout.LayoutParams paramsMap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            // The map fills the rest of the scroll view plus 15 px. With an 1800
                            // px scroll view and a 300 px card it becomes 1800 - 300 + 15 = 1515
                            // px.
                            paramsMap.height = mScrollView.getHeight() - (mStateTimerView.getHeight()) + 15;
                            mMapContainer.setLayoutParams(paramsMap);
                        }
                    });
                }
                // Sent every time this case runs, whether or not the stage changed; the previous
                // and current stage strings carry that difference.
                MoengageUtils.trackOrderStatus("Confirmation", lastStage, trackedStage, orderId);
                break;

            case "2":
                llOrderStages.setVisibility(View.VISIBLE);
                ivConfirmed.setImageResource(R.drawable.pizza_green);
                tvConfirmed.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                ivBaked.setImageResource(R.drawable.oven_green);
                tvBaked.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                ivDispatched.setImageResource(R.drawable.dispatched_gray);
                tvDispatched.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));
                ivDelivered.setImageResource(R.drawable.delivered_gray);
                tvDelivered.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));
                tvTrackMap.setVisibility(View.GONE);

                mLine1.setBackgroundColor(getResources().getColor(R.color.dom_green));
                mLine2.setBackgroundColor(getResources().getColor(R.color.dom_green));
                mLine3.setBackgroundColor(getResources().getColor(R.color.dom_green));
                mLine4.setBackgroundColor(getResources().getColor(R.color.dom_green));
                mLine5.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                mLine6.setBackground(getResources().getDrawable(R.drawable.line_dashed));

                if (trackOrderResponse.orderSummary.irctcOrder || trackOrderResponse.orderSummary.deliveryType.equals("IRCTC")) {
                    llDelivered.setVisibility(View.GONE);
                    mMapContainer.setVisibility(View.GONE);
                    mWebViewContainer.setVisibility(View.GONE);
                    mIrctcContainer.setVisibility(View.VISIBLE);
                    mPickupContainer.setVisibility(View.GONE);
                    mCancelledContainer.setVisibility(View.GONE);
                    mBottomLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            bottomSheetBehavior.setPeekHeight(mScrollView.getHeight() - (mIrctcContainer.getHeight()));
                        }
                    });
                } else {
                    llDelivered.setVisibility(View.GONE);
                    mMapContainer.setVisibility(View.VISIBLE);
                    mWebViewContainer.setVisibility(View.GONE);
                    mIrctcContainer.setVisibility(View.GONE);
                    mPickupContainer.setVisibility(View.GONE);
                    mCancelledContainer.setVisibility(View.GONE);
                    mBottomLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            bottomSheetBehavior.setPeekHeight(mStateTimerView.getHeight() + 15);
                        }
                    });
                    mMapContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams paramsMap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            paramsMap.height = mScrollView.getHeight() - (mStateTimerView.getHeight()) + 15;
                            mMapContainer.setLayoutParams(paramsMap);
                        }
                    });
                }
                MoengageUtils.trackOrderStatus("in oven", lastStage, trackedStage, orderId);
                break;

            // Every icon except the last, and all six lines, are green. Orders that are not
            // "IRCTC" use the WebView container, which shows the live map only when the tracker
            // allows map tracking and a map URL has already been fetched.
            case "4":

                llOrderStages.setVisibility(View.VISIBLE);
                ivConfirmed.setImageResource(R.drawable.pizza_green);
                tvConfirmed.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                ivBaked.setImageResource(R.drawable.oven_green);
                tvBaked.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                ivDispatched.setImageResource(R.drawable.dispatched_green);
                tvDispatched.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                ivDelivered.setImageResource(R.drawable.delivered_gray);
                tvDelivered.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));

                mLine1.setBackgroundColor(getResources().getColor(R.color.dom_green));
                mLine2.setBackgroundColor(getResources().getColor(R.color.dom_green));
                mLine3.setBackgroundColor(getResources().getColor(R.color.dom_green));
                mLine4.setBackgroundColor(getResources().getColor(R.color.dom_green));
                mLine5.setBackgroundColor(getResources().getColor(R.color.dom_green));
                mLine6.setBackgroundColor(getResources().getColor(R.color.dom_green));

                if (trackOrderResponse.orderSummary.irctcOrder || trackOrderResponse.orderSummary.deliveryType.equals("IRCTC")) {
                    llDelivered.setVisibility(View.GONE);
                    mMapContainer.setVisibility(View.GONE);
                    mWebViewContainer.setVisibility(View.GONE);
                    mIrctcContainer.setVisibility(View.VISIBLE);
                    mPickupContainer.setVisibility(View.GONE);
                    mCancelledContainer.setVisibility(View.GONE);
                    mBottomLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            bottomSheetBehavior.setPeekHeight(mScrollView.getHeight() - (mIrctcContainer.getHeight()));
                        }
                    });
                } else {
                    llDelivered.setVisibility(View.GONE);
                    mMapContainer.setVisibility(View.GONE);
                    mWebViewContainer.setVisibility(View.VISIBLE);
                    mIrctcContainer.setVisibility(View.GONE);
                    mPickupContainer.setVisibility(View.GONE);
                    mCancelledContainer.setVisibility(View.GONE);
                    // trackOrderMap is null until loadTrackOnMap's response arrives, so the first
                    // stage-4 draw takes the static branch. showStaticMapWebView switches to the
                    // live map when that response comes in.
                    if (trackOrderResponse.tracker.trackOnMap && trackOrderMap != null && !StringUtils.isEmpty(trackOrderMap.mapUrl)) {
                        mStaticMapView.setVisibility(View.GONE);
                        mBottomLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                // The sheet peeks only as far as the stage strip plus 15 px, and
                                // the WebView container takes the rest of the height minus 25 px.
                                bottomSheetBehavior.setPeekHeight(llOrderStages.getHeight() + 15);
                            }
                        });
                        mWebViewContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                LinearLayout.LayoutParams paramsMap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                paramsMap.height = mScrollView.getHeight() - (llOrderStages.getHeight()) - 25;
                                mWebViewContainer.setLayoutParams(paramsMap);
                            }
                        });
                        // The tag stays null until loadMapWebView has run once; checking it keeps
                        // each poll from reloading the page.
                        if (mWebView.getTag() == null) {
                            loadMapWebView(trackOrderMap.mapUrl);
                        }
                    } else {
                        mStaticMapView.setVisibility(View.VISIBLE);
                        mBottomLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                // The peek leaves a band two thirds of the screen width tall
                                // uncovered. A width of 1080 gives 1080 - 360 = 720, so an 1800 px
                                // scroll view peeks 1080 px. width / 3 is integer division.
                                bottomSheetBehavior.setPeekHeight(mScrollView.getHeight() - (mScrollView.getWidth() - (mScrollView.getWidth() / 3)));
                            }
                        });
                        mWebViewContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                LinearLayout.LayoutParams paramsMap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                paramsMap.height = mScrollView.getHeight() - (mStateTimerView.getHeight()) + 15;
                                mWebViewContainer.setLayoutParams(paramsMap);
                            }
                        });
                    }
                }
                // Stage "4" sends two stage events in a row, each with the same previous and
                // current stages.
                MoengageUtils.trackOrderStatus("On the way", lastStage, trackedStage, orderId);
                MoengageUtils.trackOrderStatus("Pickup up by delivery person", lastStage, trackedStage, orderId);
                break;

            // Reported as "Cancelled": every icon is grey, every line is dashed and only the
            // cancelled panel is shown. updateStageVisibility(5) runs first, hiding the timer and,
            // for all order types, showing the assistance row.
            case "5":
                llOrderStages.setVisibility(View.VISIBLE);
                tvTrackMap.setVisibility(View.GONE);
                updateStageVisibility(5);
                ivConfirmed.setImageResource(R.drawable.pizza_gray);
                tvConfirmed.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));
                ivBaked.setImageResource(R.drawable.oven_gray);
                tvBaked.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));
                ivDispatched.setImageResource(R.drawable.dispatched_gray);
                tvDispatched.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));
                ivDelivered.setImageResource(R.drawable.delivered_gray);
                tvDelivered.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));

                mLine1.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                mLine2.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                mLine3.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                mLine4.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                mLine5.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                mLine6.setBackground(getResources().getDrawable(R.drawable.line_dashed));

                llDelivered.setVisibility(View.GONE);
                mMapContainer.setVisibility(View.GONE);
                mWebViewContainer.setVisibility(View.GONE);
                mIrctcContainer.setVisibility(View.GONE);
                mPickupContainer.setVisibility(View.GONE);
                mCancelledContainer.setVisibility(View.VISIBLE);
                // Only the code "en", which is also the default when no code is stored, gets
                // map_cancelled; every other stored language code gets map_cancelled_hindi.
                if (PrefUtil.getString(TrackOrderActivity.this, "selected_language_code", "en").equals("en"))
                    imgCancelled.setImageResource(R.drawable.map_cancelled);
                else
                    imgCancelled.setImageResource(R.drawable.map_cancelled_hindi);
                mBottomLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the same two-thirds-of-width formula as the static map branch of
                        // stage "4".
                        bottomSheetBehavior.setPeekHeight(mScrollView.getHeight() - (mScrollView.getWidth() - (mScrollView.getWidth() / 3)));
                    }
                });

                MoengageUtils.trackOrderStatus("Cancelled", lastStage, trackedStage, orderId);
                break;

            // Reported as "Delivered": every icon and line is active and the delivered panel is
            // shown. updateStageVisibility(4) cancels any countdown and sets the delivered text.
            case "9":
                llOrderStages.setVisibility(View.VISIBLE);
                ivConfirmed.setImageResource(R.drawable.pizza_green);
                tvConfirmed.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                ivBaked.setImageResource(R.drawable.oven_green);
                tvBaked.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                ivDispatched.setImageResource(R.drawable.dispatched_green);
                tvDispatched.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                ivDelivered.setImageResource(R.drawable.delivered_green);
                tvDelivered.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                tvTrackMap.setVisibility(View.GONE);
                updateStageVisibility(4);
                mLine1.setBackgroundColor(getResources().getColor(R.color.dom_green));
                mLine2.setBackgroundColor(getResources().getColor(R.color.dom_green));
                mLine3.setBackgroundColor(getResources().getColor(R.color.dom_green));
                mLine4.setBackgroundColor(getResources().getColor(R.color.dom_green));
                mLine5.setBackgroundColor(getResources().getColor(R.color.dom_green));
                mLine6.setBackgroundColor(getResources().getColor(R.color.dom_green));

                llDelivered.setVisibility(View.VISIBLE);
                mMapContainer.setVisibility(View.GONE);
                mWebViewContainer.setVisibility(View.GONE);
                mIrctcContainer.setVisibility(View.GONE);
                mPickupContainer.setVisibility(View.GONE);
                mCancelledContainer.setVisibility(View.GONE);

                mBottomLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mNotdeliveredGotItLL.getVisibility() == View.VISIBLE) {
                            // The sheet starts 50 px below the bottom of the got-it row when that
                            // row shows, or below the placeholder text otherwise. With the
                            // placeholder at y 400 and 60 px tall in an 1800 px scroll view, the
                            // peek is 1800 - 510 = 1290. getY returns a float, hence the int cast.
                            bottomSheetBehavior.setPeekHeight((int) (mScrollView.getHeight() - (mNotdeliveredGotItLL.getY() + mNotdeliveredGotItLL.getHeight() + 50)));
                            // Setting STATE_COLLAPSED applies the new peek even when the user had
                            // dragged the sheet open.
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        } else {
                            bottomSheetBehavior.setPeekHeight((int) (mScrollView.getHeight() - (tvDeliveredPlaceholder.getY() + tvDeliveredPlaceholder.getHeight() + 50)));
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                    }
                });
                MoengageUtils.trackOrderStatus("Delivered", lastStage, trackedStage, orderId);
                break;
        }
    }

    /**
     * Chooses which of the delivery-time, no-delivery, assistance and delivered rows show, using
     * an int code that is not tracker.stage: 1 shows the delivery-time row, 2 the no-delivery row,
     * 3 and 5 the assistance row, and 4 the delivered text. Every call hides the timer row first,
     * so the countdown stays visible only when updateDeliveryEstimate shows it afterwards. Errors
     * are logged, and row changes made before the error stay in place.
     */
    private void updateStageVisibility(int state) {
        try {
            mTimerLayout.setVisibility(View.GONE);
            // For "IRCTC" orders only codes 3 and 5 change rows; any other code just hides the
            // timer.
            if (trackOrderResponse.orderSummary.irctcOrder || trackOrderResponse.orderSummary.deliveryType.equals("IRCTC")) {
                switch (state) {
                    case 3:
                    case 5:
                        rlDeliveryTime.setVisibility(View.GONE);
                        rlNoDelivery.setVisibility(View.GONE);
                        llAssistance.setVisibility(View.VISIBLE);
                        llDelivered.setVisibility(View.GONE);
                        break;
                }
            } else {
                switch (state) {
                    case 1:
                        rlDeliveryTime.setVisibility(View.VISIBLE);
                        rlNoDelivery.setVisibility(View.GONE);
                        llAssistance.setVisibility(View.GONE);
                        llDelivered.setVisibility(View.GONE);
                        break;
                    case 2:
                        rlDeliveryTime.setVisibility(View.GONE);
                        rlNoDelivery.setVisibility(View.VISIBLE);
                        llAssistance.setVisibility(View.GONE);
                        llDelivered.setVisibility(View.GONE);
                        // The no-delivery text is replaced only when the guarantee text is
                        // non-empty. A null timeServiceGuarantee throws here after the rows above
                        // were already switched.
                        if (!StringUtils.isEmpty(trackOrderResponse.timeServiceGuarantee.text)) {
                            tvNoDelivery.setText(trackOrderResponse.timeServiceGuarantee.text);
                        }
                        break;
                    case 3:
                    case 5:
                        rlDeliveryTime.setVisibility(View.GONE);
                        rlNoDelivery.setVisibility(View.GONE);
                        llAssistance.setVisibility(View.VISIBLE);
                        llDelivered.setVisibility(View.GONE);
                        break;
                    case 4:
                        // Cancelling stops a running countdown whose onFinish would otherwise call
                        // updateStageVisibility(3) and bring the assistance row back over the
                        // delivered state.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        rlDeliveryTime.setVisibility(View.GONE);
                        rlNoDelivery.setVisibility(View.GONE);
                        llAssistance.setVisibility(View.GONE);
                        // llDelivered is not changed here; the stage "9" case of
                        // updateDeliveryStages shows it.
                        tvDeliveredStatus.setText(getResources().getString(R.string.text_delivered));
                        break;
                }
            }
        } catch (Exception e) {
            DominosLog.log(TAG, e.getMessage());
        }
    }

    /**
     * First layout pass for delivery and "IRCTC" orders. Before stage 5 it either shows an advance
     * order's scheduled slot or starts the guarantee countdown. From stage 5 on it picks the
     * delivered or assistance rows. It then draws the stages and the order details.
     * orderStatusShown is set before anything can throw, so even a failed pass makes later polls
     * use the stage-only refresh.
     */
    private void updateDeliveryEstimate() {
        try {
            orderStatusShown = true;
            // tracker.stage is parsed as an int here. A non-numeric stage throws, and the catch
            // skips the rest of this pass.
            if (Integer.parseInt(trackOrderResponse.tracker.stage) < 5) {
                if (trackOrderResponse.orderSummary.advanceOrder) {
                    // advancedTime is in seconds and is multiplied by 1000 for the date helpers. A
                    // value of 0 or less falls through to updateStageVisibility(2).
                    if (trackOrderResponse.tracker.advancedTime > 0) {
                        // A slot on the same calendar day, compared by getDateKey, shows "today";
                        // any other day shows the formatted date.
                        if (DateUtil.getDateKey(trackOrderResponse.tracker.advancedTime * 1000).equals(DateUtil.getDateKey(Calendar.getInstance().getTimeInMillis()))) {
                            tvDeliveryScheduledDate.setText(getResources().getString(R.string.text_today));
                        } else {
                            tvDeliveryScheduledDate.setText(DateUtil.formatDate(trackOrderResponse.tracker.advancedTime * 1000));
                        }
                        tvDeliveryScheduledTime.setText(DateUtil.formatTime(trackOrderResponse.tracker.advancedTime * 1000));
                        updateStageVisibility(1);
                    } else {
                        updateStageVisibility(2);
                    }
                } else {
                    // An empty guarantee type starts no timer and changes no rows. A numeric type
                    // is the expected minutes. Any other text shows the guarantee message through
                    // code 2.
                    if (!StringUtils.isEmpty(trackOrderResponse.timeServiceGuarantee.type)) {
                        if (isNumeric(trackOrderResponse.timeServiceGuarantee.type)) {
                            int expectedTime = Integer.parseInt(trackOrderResponse.timeServiceGuarantee.type);
                            timerProgress.setMode(expectedTime);
                            timerProgress.attachToImageView();
                            pipProgress.setMode(expectedTime);
                            pipProgress.attachToImageView();
                            // Whole minutes between the order timestamp and the server's current
                            // time, truncated; timestamps 600,000 ms apart give 10.
                            int interval = (int) TimeUnit.MILLISECONDS.toMinutes(trackOrderResponse.tracker.currentTime - trackOrderResponse.orderSummary.orderTimeStamp);
                            // With 30 expected minutes and 10 elapsed, both drawables start at 20
                            // and a 21-minute countdown runs. Once 30 or more minutes have
                            // elapsed, the assistance row shows instead.
                            if (interval < expectedTime) {
                                timerProgress.updateProgress(expectedTime - interval);
                                pipProgress.updateProgress(expectedTime - interval);
                                startCountdown(expectedTime, interval);
                                mTimerLayout.setVisibility(View.VISIBLE);
                            } else {
                                updateStageVisibility(3);
                            }
                        } else {
                            updateStageVisibility(2);
                        }
                    }
                }
            } else {
                // Stage 9 uses code 4 (delivered); any other stage of 5 or more, such as 5, uses
                // code 3.
                if (Integer.parseInt(trackOrderResponse.tracker.stage) == 9)
                    updateStageVisibility(4);
                else
                    updateStageVisibility(3);

            }
            // The stages and order details are drawn after every branch above, including when no
            // guarantee type is set.
            updateDeliveryStages();
            updateOrderDetails(trackOrderResponse.orderSummary);
        } catch (Exception e) {
            DominosLog.log(TAG, e.getMessage());
        }
    }

    /**
     * Stage redraw for "DINEIN" orders. The four icons use the confirmed, baked, ready and
     * picked-up images, the pickup panel replaces the map, and the peek height uncovers that
     * panel. Exceptions are logged, so a bad record can leave the screen partly updated.
     */
    private void updateDineInStages() {
        try {
            switch (trackOrderResponse.tracker.stage) {
                case "1":
                    llOrderStages.setVisibility(View.VISIBLE);
                    ivConfirmed.setImageResource(R.drawable.pizza_green);
                    tvConfirmed.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                    ivBaked.setImageResource(R.drawable.oven_gray);
                    tvBaked.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));
                    ivDispatched.setImageResource(R.drawable.delivered_gray);
                    tvDispatched.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));
                    ivDelivered.setImageResource(R.drawable.order_pickedup);
                    tvDelivered.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));

                    // An advance order with a positive advancedTime shows the scheduled slot
                    // instead of the interaction block. The wording is checked in the order
                    // dine-in, "CURB", takeaway, so the dineInOrder flag wins over deliveryType.
                    if (trackOrderResponse.orderSummary.advanceOrder) {
                        if (trackOrderResponse.tracker.advancedTime > 0) {
                            llInteractionLayout.setVisibility(View.GONE);
                            tvPickupScheduledDate.setVisibility(View.VISIBLE);
                            tvPickupScheduledTime.setVisibility(View.VISIBLE);
                            tvScheduledPickup.setVisibility(View.VISIBLE);
                            if (trackOrderResponse.orderSummary.dineInOrder)
                                tvScheduledPickup.setText(R.string.text_dinein_scheduled_for);
                            else if (trackOrderResponse.orderSummary.deliveryType.equals("CURB"))
                                tvScheduledPickup.setText(R.string.text_drive_n_pick_scheduled_for);
                            else
                                tvScheduledPickup.setText(R.string.text_takeaway_scheduled_for);
                            tvPickupProcessing.setVisibility(View.VISIBLE);
                            if (trackOrderResponse.orderSummary.dineInOrder)
                                tvPickupProcessing.setText(R.string.text_we_will_start_processing_dinein);
                            else if (trackOrderResponse.orderSummary.deliveryType.equals("CURB"))
                                tvPickupProcessing.setText(R.string.text_we_will_start_processing_drive_n_pick);
                            else
                                tvPickupProcessing.setText(R.string.text_we_will_start_processing_takeaway);

                            // advancedTime is seconds; "today" is used when the slot falls on the
                            // current calendar day.
                            if (DateUtil.getDateKey(trackOrderResponse.tracker.advancedTime * 1000).equals(DateUtil.getDateKey(Calendar.getInstance().getTimeInMillis()))) {
                                tvPickupScheduledDate.setText(getResources().getString(R.string.text_today));
                            } else {
                                tvPickupScheduledDate.setText(DateUtil.formatDate(trackOrderResponse.tracker.advancedTime * 1000));
                            }
                            tvPickupScheduledTime.setText(DateUtil.formatTime(trackOrderResponse.tracker.advancedTime * 1000));
                        } else {
                            tvPickupScheduledDate.setVisibility(View.GONE);
                            tvPickupScheduledTime.setVisibility(View.GONE);
                            tvScheduledPickup.setVisibility(View.GONE);
                            tvPickupProcessing.setVisibility(View.GONE);
                            llInteractionLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llInteractionLayout.setVisibility(View.VISIBLE);
                    }

                    // At this stage the heading always shows the server's tracker.msg, and the
                    // secondary message is hidden.
                    tvInteractionHeading.setText(trackOrderResponse.tracker.msg);
                    tvInteractionMessage.setVisibility(View.GONE);
                    tvAddressHeading.setText(getString(R.string.pls_reach));

                    mLine1.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine2.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine3.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                    mLine4.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                    mLine5.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                    mLine6.setBackground(getResources().getDrawable(R.drawable.line_dashed));

                    llDelivered.setVisibility(View.GONE);
                    mTopPickupTypeView.setVisibility(View.VISIBLE);
                    mMapContainer.setVisibility(View.GONE);
                    mWebViewContainer.setVisibility(View.GONE);
                    mIrctcContainer.setVisibility(View.GONE);
                    mPickupContainer.setVisibility(View.VISIBLE);
                    mCancelledContainer.setVisibility(View.GONE);
                    llAssistance.setVisibility(View.GONE);
                    llPickup.setVisibility(View.VISIBLE);
                    mBottomLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            // The peek uncovers the whole pickup panel; an 1800 px scroll view
                            // with a 900 px panel peeks 900 px.
                            bottomSheetBehavior.setPeekHeight(mScrollView.getHeight() - (mPickupContainer.getHeight()));
                        }
                    });

                    MoengageUtils.trackOrderStatus("Confirmation", lastStage, trackedStage, orderId);
                    break;

                // Unlike stage "1", this stage always hides the scheduled-slot views.
                case "2":
                    llOrderStages.setVisibility(View.VISIBLE);
                    ivConfirmed.setImageResource(R.drawable.pizza_green);
                    tvConfirmed.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                    ivBaked.setImageResource(R.drawable.oven_green);
                    tvBaked.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                    ivDispatched.setImageResource(R.drawable.delivered_gray);
                    tvDispatched.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));
                    ivDelivered.setImageResource(R.drawable.order_pickedup);
                    tvDelivered.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));

                    tvPickupScheduledDate.setVisibility(View.GONE);
                    tvPickupScheduledTime.setVisibility(View.GONE);
                    tvScheduledPickup.setVisibility(View.GONE);
                    tvPickupProcessing.setVisibility(View.GONE);
                    llInteractionLayout.setVisibility(View.VISIBLE);

                    tvInteractionHeading.setText(trackOrderResponse.tracker.msg);
                    tvAddressHeading.setText(getString(R.string.pls_reach));
                    tvInteractionMessage.setVisibility(View.GONE);

                    mLine1.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine2.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine3.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine4.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine5.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                    mLine6.setBackground(getResources().getDrawable(R.drawable.line_dashed));

                    llDelivered.setVisibility(View.GONE);
                    mTopPickupTypeView.setVisibility(View.VISIBLE);
                    mMapContainer.setVisibility(View.GONE);
                    mWebViewContainer.setVisibility(View.GONE);
                    mIrctcContainer.setVisibility(View.GONE);
                    mPickupContainer.setVisibility(View.VISIBLE);
                    mCancelledContainer.setVisibility(View.GONE);
                    llAssistance.setVisibility(View.GONE);
                    llPickup.setVisibility(View.VISIBLE);
                    mBottomLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            bottomSheetBehavior.setPeekHeight(mScrollView.getHeight() - (mPickupContainer.getHeight()));
                        }
                    });
                    MoengageUtils.trackOrderStatus("in oven", lastStage, trackedStage, orderId);
                    break;

                case "4":
                    llOrderStages.setVisibility(View.VISIBLE);
                    ivConfirmed.setImageResource(R.drawable.pizza_green);
                    tvConfirmed.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                    ivBaked.setImageResource(R.drawable.oven_green);
                    tvBaked.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                    ivDispatched.setImageResource(R.drawable.delivered_green);
                    tvDispatched.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                    ivDelivered.setImageResource(R.drawable.order_pickedup);
                    tvDelivered.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));

                    tvPickupScheduledDate.setVisibility(View.GONE);
                    tvPickupScheduledTime.setVisibility(View.GONE);
                    tvScheduledPickup.setVisibility(View.GONE);
                    tvPickupProcessing.setVisibility(View.GONE);
                    llInteractionLayout.setVisibility(View.VISIBLE);

                    tvAddressHeading.setText(getString(R.string.pls_reach));
                    tvInteractionHeading.setText(trackOrderResponse.tracker.msg);
                    tvInteractionMessage.setVisibility(View.GONE);

                    mLine1.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine2.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine3.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine4.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine5.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                    mLine6.setBackground(getResources().getDrawable(R.drawable.line_dashed));

                    llDelivered.setVisibility(View.GONE);
                    mTopPickupTypeView.setVisibility(View.VISIBLE);
                    llPickedup.setVisibility(View.GONE);
                    mMapContainer.setVisibility(View.GONE);
                    mWebViewContainer.setVisibility(View.GONE);
                    mIrctcContainer.setVisibility(View.GONE);
                    mPickupContainer.setVisibility(View.VISIBLE);
                    mCancelledContainer.setVisibility(View.GONE);
                    llAssistance.setVisibility(View.GONE);
                    llPickup.setVisibility(View.VISIBLE);
                    mBottomLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            bottomSheetBehavior.setPeekHeight(mScrollView.getHeight() - (mPickupContainer.getHeight()));
                        }
                    });
                    MoengageUtils.trackOrderStatus("Order ready for pickup", lastStage, trackedStage, orderId);
                    break;

                // Cancelled dine-in order: the pickup panel is hidden, the cancelled panel and the
                // assistance row are shown, and the image follows the same language rule as the
                // delivery case.
                case "5":
                    llOrderStages.setVisibility(View.VISIBLE);
                    ivConfirmed.setImageResource(R.drawable.pizza_gray);
                    tvConfirmed.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));
                    ivBaked.setImageResource(R.drawable.oven_gray);
                    tvBaked.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));
                    ivDispatched.setImageResource(R.drawable.delivered_gray);
                    tvDispatched.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));
                    ivDelivered.setImageResource(R.drawable.order_pickedup);
                    tvDelivered.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));

                    mLine1.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                    mLine2.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                    mLine3.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                    mLine4.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                    mLine5.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                    mLine6.setBackground(getResources().getDrawable(R.drawable.line_dashed));

                    llDelivered.setVisibility(View.GONE);
                    mMapContainer.setVisibility(View.GONE);
                    mWebViewContainer.setVisibility(View.GONE);
                    mIrctcContainer.setVisibility(View.GONE);
                    mPickupContainer.setVisibility(View.GONE);
                    mCancelledContainer.setVisibility(View.VISIBLE);
                    if (PrefUtil.getString(TrackOrderActivity.this, "selected_language_code", "en").equals("en"))
                        imgCancelled.setImageResource(R.drawable.map_cancelled);
                    else
                        imgCancelled.setImageResource(R.drawable.map_cancelled_hindi);
                    llAssistance.setVisibility(View.VISIBLE);
                    llPickup.setVisibility(View.GONE);
                    mBottomLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            bottomSheetBehavior.setPeekHeight(mScrollView.getHeight() - (mScrollView.getWidth() - (mScrollView.getWidth() / 3)));
                        }
                    });

                    MoengageUtils.trackOrderStatus("Cancelled", lastStage, trackedStage, orderId);
                    break;

                // Picked up: the last icon uses the active image, the picked-up row replaces the
                // top pickup-type view, and the interaction block is hidden.
                case "9":
                    llOrderStages.setVisibility(View.VISIBLE);
                    ivConfirmed.setImageResource(R.drawable.pizza_green);
                    tvConfirmed.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                    ivBaked.setImageResource(R.drawable.oven_green);
                    tvBaked.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                    ivDispatched.setImageResource(R.drawable.delivered_green);
                    tvDispatched.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                    ivDelivered.setImageResource(R.drawable.order_pickedup_active);
                    tvDelivered.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                    // tvTrackMap is restyled here but its visibility is not changed;
                    // showDineInLayout already hid it.
                    tvTrackMap.setBackground(ContextCompat.getDrawable(this, R.drawable.white_rounded_corner_background));
                    tvTrackMap.setTextColor(ContextCompat.getColor(this, R.color.dom_white));

                    llInteractionLayout.setVisibility(View.GONE);
                    tvAddressHeading.setText(getString(R.string.text_pickup_point));

                    mLine1.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine2.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine3.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine4.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine5.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine6.setBackgroundColor(getResources().getColor(R.color.dom_green));

                    mTopPickupTypeView.setVisibility(View.GONE);
                    llPickedup.setVisibility(View.VISIBLE);
                    mMapContainer.setVisibility(View.GONE);
                    mWebViewContainer.setVisibility(View.GONE);
                    mIrctcContainer.setVisibility(View.GONE);
                    mCancelledContainer.setVisibility(View.GONE);
                    llAssistance.setVisibility(View.GONE);
                    llPickup.setVisibility(View.VISIBLE);
                    mBottomLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            bottomSheetBehavior.setPeekHeight(mScrollView.getHeight() - (mPickupContainer.getHeight()));
                        }
                    });

                    MoengageUtils.trackOrderStatus("Order Picked up", lastStage, trackedStage, orderId);

                    break;
            }
        } catch (Exception e) {
            DominosLog.log(TAG, e.getMessage());
        }
    }

    /**
     * First layout pass for "DINEIN" orders. It shows the pickup panel with the dine-in icon and
     * label, renames the last two stage labels and fills the store card. It then runs
     * updateDineInStages and updateOrderDetails. Setting orderStatusShown makes later polls call
     * updateDineInStages alone.
     */
    private void showDineInLayout() {
        llDelivered.setVisibility(View.GONE);
        mMapContainer.setVisibility(View.GONE);
        mWebViewContainer.setVisibility(View.GONE);
        mIrctcContainer.setVisibility(View.GONE);
        mPickupContainer.setVisibility(View.VISIBLE);
        mCancelledContainer.setVisibility(View.GONE);
        mPickupStoreDetailLayout.setVisibility(View.VISIBLE);
        ivPickupTopIcon.setImageResource(R.drawable.dine_in_big);
        mTopPickupTypeTxt.setText(R.string.text_dinein);

        try {
            // Analytics failures are logged and never stop the layout.
            AnalyticsTracker.trackEvent(this, "trackOrder", "Track Order", "Order type", "Dinein", "Track Order Screen", MyApplication.getInstance().selectedAddressId);
            JFlEvents.getInstance().newEvent().category("Track Order").action("Order type").label("Dinein").screenName("Track Order Screen").send("trackOrder");
        } catch (Exception e) {
            DominosLog.log(TAG, e.getMessage());
        }

        orderStatusShown = true;

        llPickup.setVisibility(View.VISIBLE);
        cvStoreDetail.setVisibility(View.GONE);
        mTimerLayout.setVisibility(View.GONE);
        tvTrackMap.setVisibility(View.GONE);
        // The labels of stages three and four are set only here; stage-only refreshes keep these
        // texts.
        tvDispatched.setText(getResources().getString(R.string.text_ready_for_pickup));
        tvDelivered.setText(getResources().getString(R.string.text_order_picked_up));

        if (trackOrderResponse.orderSummary != null) {
            // From stage 5 on the scheduled-slot views are hidden. This method has no try block,
            // so a non-numeric stage throws to fetchOrder's catch.
            if (Integer.parseInt(trackOrderResponse.tracker.stage) >= 5) {
                tvPickupScheduledDate.setVisibility(View.GONE);
                tvPickupScheduledTime.setVisibility(View.GONE);
                tvScheduledPickup.setVisibility(View.GONE);
                tvPickupProcessing.setVisibility(View.GONE);
            }
            // Without a store the card keeps its layout defaults, but the stages and order details
            // are still drawn.
            if (trackOrderResponse.orderSummary.store != null) {
                tvPickUpStoreTitle.setText(trackOrderResponse.orderSummary.store.name);
                tvPickUpStoreAddress.setText(trackOrderResponse.orderSummary.store.addressLine);
                llTakeawayLayout.setBackground(getResources().getDrawable(R.drawable.gray_light_rounded_bg));
                llTakeawayLayout.setClickable(true);
                // Adds a 20 px left margin to the store details and a 10 px top margin to the
                // title. The title gets fresh RelativeLayout params, which carry none of the rules
                // it had in the layout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llStoreDetailLayout.getLayoutParams();
                params.setMargins(20, 0, 0, 0);
                llStoreDetailLayout.setLayoutParams(params);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params2.setMargins(0, 10, 0, 0);
                tvPickUpStoreTitle.setLayoutParams(params2);
                llTakeawayLayoutWithDirection.setVisibility(View.VISIBLE);
            }
            updateDineInStages();
            updateOrderDetails(trackOrderResponse.orderSummary);
        }
    }

    /**
     * Fills the header and summary: a status image chosen by stage and delivery type, the order
     * number with its date, the item text, the item count, the net price and, for "IRCTC" orders,
     * the station name. Nothing runs when the summary is null or the activity is finishing. Errors
     * are logged, and views set before the error keep their new values.
     */
    @SuppressLint("SetTextI18n")
    private void updateOrderDetails(OrderResponse orderSummary) {
        try {
            // A poll response that arrives while the activity is finishing changes nothing.
            if(orderSummary != null && !isFinishing()) {
                // Stage 5 shows the cancelled image, chosen by the stored language code in the
                // same way as the cancelled map image.
                if (Integer.parseInt(trackOrderResponse.tracker.stage) == 5) {
                    deliveredImg.setVisibility(View.VISIBLE);
                    if (PrefUtil.getString(TrackOrderActivity.this, "selected_language_code", "en").equals("en"))
                        deliveredImg.setImageResource(R.drawable.cancelled);
                    else
                        deliveredImg.setImageResource(R.drawable.cancelled_hindi);
                } else // Check status of ETA
                {
                    // Without a guarantee type the status image is hidden. With one, "D" and
                    // "IRCTC" load the guarantee image, while "P" and "DINEIN" switch the
                    // delivered texts to ready-for-pickup. "CURB" matches none of these branches
                    // and leaves the image as it was.
                    if (!StringUtils.isEmpty(trackOrderResponse.timeServiceGuarantee.type)) {

                        if (orderSummary.deliveryType.equals("D")) {
                            if (!StringUtils.isEmpty(trackOrderResponse.timeServiceGuarantee.imageUrl)) {
                                deliveredImg.setVisibility(View.VISIBLE);
                                // Glide is given the application context, so this load follows the
                                // application's lifecycle rather than this activity's.
                                Glide.with(getApplicationContext()).load(Util.getImageUrl(trackOrderResponse.timeServiceGuarantee.imageUrl, TrackOrderActivity.this)).into(deliveredImg);
                            } else {
                                deliveredImg.setVisibility(View.GONE);
                            }
                        } else if (orderSummary.deliveryType.equals("IRCTC")) {
                            if (!StringUtils.isEmpty(trackOrderResponse.timeServiceGuarantee.imageUrl)) {
                                deliveredImg.setVisibility(View.VISIBLE);
                                Glide.with(getApplicationContext()).load(Util.getImageUrl(trackOrderResponse.timeServiceGuarantee.imageUrl, TrackOrderActivity.this)).into(deliveredImg);
                            } else {
                                deliveredImg.setVisibility(View.GONE);
                            }
                        } else if (orderSummary.deliveryType.equals("P")) {
                            deliveredImg.setVisibility(View.GONE);
                            tvDeliveredStatus.setText(getString(R.string.ready_for_pickup));
                            tvDeliveredPlaceholder.setText(getString(R.string.your_order_is_ready_to_be_pickup));
                            ((TextView) findViewById(R.id.btn_not_delivered)).setText(getString(R.string.get_help));
                        } else if (orderSummary.deliveryType.equals("DINEIN")) {
                            deliveredImg.setVisibility(View.GONE);
                            tvDeliveredStatus.setText(getString(R.string.ready_for_pickup));
                            tvDeliveredPlaceholder.setText(getString(R.string.your_order_is_ready_to_be_pickup));
                            ((TextView) findViewById(R.id.btn_not_delivered)).setText(getString(R.string.get_help));
                        }
                    } else {
                        deliveredImg.setVisibility(View.GONE);
                    }
                }

                // The order number comes from store.orderId, not orderSummary.orderId, and is
                // filled into the order_no_with_date template with the formatted order time.
                tvOrderId.setFormattedText(getResources().getString(R.string.order_no_with_date), new String[]{orderSummary.store.orderId, DateUtil.formatOrderDate(orderSummary.orderTimeStamp)});
                tvItems.setText(Util.getItemsText(this, orderSummary.items));

                // Counts quantities, not lines: two lines with quantities 2 and 1 give 3 and use
                // the plural string; a total of 1 or 0 uses the singular.
                if (countItems(orderSummary.items) > 1) {
                    tvItemsCount.setFormattedText(getResources().getString(R.string.items), new String[]{countItems(orderSummary.items) + ""});
                } else {
                    tvItemsCount.setFormattedText(getResources().getString(R.string.item), new String[]{countItems(orderSummary.items) + ""});
                }

                // The amount is the rupees string, a space, and netPrice exactly as it prints.
                tvItemsAmount.setText(getResources().getString(R.string.rupees) + " " + orderSummary.netPrice);
                if (trackOrderResponse.orderSummary != null &&
                        (trackOrderResponse.orderSummary.irctcOrder || trackOrderResponse.orderSummary.deliveryType.equals("IRCTC")) &&
                        trackOrderResponse.orderSummary.deliveryAddress != null) {
                    // city_region is preferred and city is used only when city_region is empty;
                    // when both are empty the station text is left unchanged.
                    if (!StringUtils.isEmpty(trackOrderResponse.orderSummary.deliveryAddress.city_region)) {
                        mIrctcStation.setText(trackOrderResponse.orderSummary.deliveryAddress.city_region);
                    } else if (!StringUtils.isEmpty(trackOrderResponse.orderSummary.deliveryAddress.city)) {
                        mIrctcStation.setText(trackOrderResponse.orderSummary.deliveryAddress.city);
                    }
                }
            }
        } catch (Exception e) {
            DominosLog.log(TAG, e.getMessage());
        }
    }

    /**
     * First layout pass for "P" and "CURB" orders. It shows the pickup panel with the takeaway
     * icon, switches the delivered texts to ready-for-pickup and sets up the store card: "CURB"
     * orders show the station name in a curbside block and disable the card's directions tap,
     * other orders get the styled card with directions. It ends with updatePickupStages and
     * updateOrderDetails, and sets orderStatusShown for later polls.
     */
    private void showTakeawayLayout() {
        llDelivered.setVisibility(View.GONE);
        mMapContainer.setVisibility(View.GONE);
        mWebViewContainer.setVisibility(View.GONE);
        mIrctcContainer.setVisibility(View.GONE);
        mPickupContainer.setVisibility(View.VISIBLE);
        mCancelledContainer.setVisibility(View.GONE);
        mPickupStoreDetailLayout.setVisibility(View.VISIBLE);
        ivPickupTopIcon.setImageResource(R.drawable.takeaway_big_icon);
        // The label reads takeaway for both types; the curbside block below is what sets "CURB"
        // orders apart.
        mTopPickupTypeTxt.setText(R.string.takeaway);

        try {
            AnalyticsTracker.trackEvent(this, "trackOrder", "Track Order", "Order type", "Takeaway", "Track Order Screen", MyApplication.getInstance().selectedAddressId);
            JFlEvents.getInstance().newEvent().category("Track Order").action("Order type").label("Takeaway").screenName("Track Order Screen").send("trackOrder");
        } catch (Exception e) {
            DominosLog.log(TAG, e.getMessage());
        }

        tvDeliveredStatus.setText(getString(R.string.ready_for_pickup));
        tvDeliveredPlaceholder.setText(getString(R.string.your_order_is_ready_to_be_pickup));
        ((TextView) findViewById(R.id.btn_not_delivered)).setText(getString(R.string.get_help));

        orderStatusShown = true;

        llPickup.setVisibility(View.VISIBLE);
        cvStoreDetail.setVisibility(View.GONE);
        mTimerLayout.setVisibility(View.GONE);
        tvTrackMap.setVisibility(View.GONE);
        tvDispatched.setText(getResources().getString(R.string.text_ready_for_pickup));
        tvDelivered.setText(getResources().getString(R.string.text_order_picked_up));

        if (trackOrderResponse.orderSummary != null) {
            if (Integer.parseInt(trackOrderResponse.tracker.stage) >= 5) {
                tvPickupScheduledDate.setVisibility(View.GONE);
                tvPickupScheduledTime.setVisibility(View.GONE);
                tvScheduledPickup.setVisibility(View.GONE);
                tvPickupProcessing.setVisibility(View.GONE);
            }
            if (trackOrderResponse.orderSummary.store != null) {
                tvPickUpStoreTitle.setText(trackOrderResponse.orderSummary.store.name);
                tvPickUpStoreAddress.setText(trackOrderResponse.orderSummary.store.addressLine);

                // The curbside address is the station's name. The store card is made
                // non-clickable, so directions for these orders come from the curbside block,
                // which onViewClicked points at the station's coordinates.
                if (trackOrderResponse.orderSummary.deliveryType.equals("CURB")) {
                    llTakeawayLayout1.setBackground(null);
                    ivStoreBg.setVisibility(View.GONE);
                    llTakeawayLayout.setClickable(false);
                    llTakeawayLayoutWithDirection.setVisibility(View.GONE);
                    llCurbsideAddressLayout.setVisibility(View.VISIBLE);
                    tvCurbsideTag.setVisibility(View.VISIBLE);
                    tvCurbsideAddress.setText(trackOrderResponse.orderSummary.store.station.name);
                } else {
                    llTakeawayLayout1.setBackground(getResources().getDrawable(R.drawable.gray_light_rounded_bg));
                    ivStoreBg.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llStoreDetailLayout.getLayoutParams();
                    params.setMargins(20, 0, 0, 0);
                    llStoreDetailLayout.setLayoutParams(params);
                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params2.setMargins(0, 10, 0, 0);
                    tvPickUpStoreTitle.setLayoutParams(params2);

                    llTakeawayLayout.setClickable(true);
                    llTakeawayLayoutWithDirection.setVisibility(View.VISIBLE);
                }
            }
            updatePickupStages();
            updateOrderDetails(trackOrderResponse.orderSummary);
        }
    }

    /**
     * Stage redraw for "P" and "CURB" orders, following the same pattern as updateDineInStages,
     * plus the curbside arrival flow. The server's customerReachTime decides whether the arrival
     * button shows, and this device's reachedStatusMap decides whether the reached banner shows.
     * Stages other than the five handled ones fall into the empty default.
     */
    private void updatePickupStages() {
        try {
            switch (trackOrderResponse.tracker.stage) {
                case "1":
                    llOrderStages.setVisibility(View.VISIBLE);
                    ivConfirmed.setImageResource(R.drawable.pizza_green);
                    tvConfirmed.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                    ivBaked.setImageResource(R.drawable.oven_gray);
                    tvBaked.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));
                    ivDispatched.setImageResource(R.drawable.delivered_gray);
                    tvDispatched.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));
                    ivDelivered.setImageResource(R.drawable.order_pickedup);
                    tvDelivered.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));

                    if (trackOrderResponse.orderSummary.advanceOrder) {
                        if (trackOrderResponse.tracker.advancedTime > 0) {
                            llInteractionLayout.setVisibility(View.GONE);
                            tvPickupScheduledDate.setVisibility(View.VISIBLE);
                            tvPickupScheduledTime.setVisibility(View.VISIBLE);
                            tvScheduledPickup.setVisibility(View.VISIBLE);
                            if (trackOrderResponse.orderSummary.dineInOrder)
                                tvScheduledPickup.setText(R.string.text_dinein_scheduled_for);
                            else if (trackOrderResponse.orderSummary.deliveryType.equals("CURB"))
                                tvScheduledPickup.setText(R.string.text_drive_n_pick_scheduled_for);
                            else
                                tvScheduledPickup.setText(R.string.text_takeaway_scheduled_for);
                            tvPickupProcessing.setVisibility(View.VISIBLE);
                            if (trackOrderResponse.orderSummary.dineInOrder)
                                tvPickupProcessing.setText(R.string.text_we_will_start_processing_dinein);
                            else if (trackOrderResponse.orderSummary.deliveryType.equals("CURB"))
                                tvPickupProcessing.setText(R.string.text_we_will_start_processing_drive_n_pick);
                            else
                                tvPickupProcessing.setText(R.string.text_we_will_start_processing_takeaway);

                            if (DateUtil.getDateKey(trackOrderResponse.tracker.advancedTime * 1000).equals(DateUtil.getDateKey(Calendar.getInstance().getTimeInMillis()))) {
                                tvPickupScheduledDate.setText(getResources().getString(R.string.text_today));
                            } else {
                                tvPickupScheduledDate.setText(DateUtil.formatDate(trackOrderResponse.tracker.advancedTime * 1000));
                            }
                            tvPickupScheduledTime.setText(DateUtil.formatTime(trackOrderResponse.tracker.advancedTime * 1000));
                        } else {
                            tvPickupScheduledDate.setVisibility(View.GONE);
                            tvPickupScheduledTime.setVisibility(View.GONE);
                            tvScheduledPickup.setVisibility(View.GONE);
                            tvPickupProcessing.setVisibility(View.GONE);
                            llInteractionLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llInteractionLayout.setVisibility(View.VISIBLE);
                    }

                    tvInteractionHeading.setText(trackOrderResponse.tracker.msg);
                    tvAddressHeading.setText(getString(R.string.pls_reach));
                    tvInteractionMessage.setVisibility(View.GONE);

                    mLine1.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine2.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine3.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                    mLine4.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                    mLine5.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                    mLine6.setBackground(getResources().getDrawable(R.drawable.line_dashed));

                    llDelivered.setVisibility(View.GONE);
                    mTopPickupTypeView.setVisibility(View.VISIBLE);
                    llPickedup.setVisibility(View.GONE);
                    mMapContainer.setVisibility(View.GONE);
                    mWebViewContainer.setVisibility(View.GONE);
                    mIrctcContainer.setVisibility(View.GONE);
                    mPickupContainer.setVisibility(View.VISIBLE);
                    mCancelledContainer.setVisibility(View.GONE);
                    llAssistance.setVisibility(View.GONE);
                    llPickup.setVisibility(View.VISIBLE);

                    // A non-empty customerReachTime from the server hides the arrival button. The
                    // banner shows only if this device recorded the tap within the last two hours
                    // and the banner was not closed. reachedStatusMap is non-null here because
                    // cleanupReachedStatus creates it in onCreate.
                    if (trackOrderResponse.orderSummary.deliveryType.equals("CURB")) {
                        if (!StringUtils.isEmpty(trackOrderResponse.orderSummary.customerReachTime)) {
                            llIAmHereLayout.setVisibility(View.INVISIBLE);
                            if (reachedStatusMap.containsKey(trackOrderResponse.orderSummary.orderId)) {
                                rlReachedLayout.setVisibility(View.VISIBLE);
                                tvFlotterMessage.setText(getString(R.string.text_We_will_contact_you_once_the_order_is_ready));
                            } else {
                                rlReachedLayout.setVisibility(View.GONE);
                            }
                        } else {
                            llIAmHereLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    mBottomLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            bottomSheetBehavior.setPeekHeight(mScrollView.getHeight() - (mPickupContainer.getHeight()));
                        }
                    });

                    MoengageUtils.trackOrderStatus("Confirmation", lastStage, trackedStage, orderId);
                    break;

                // Same as stage "1" without the scheduled slot; the curbside banner keeps the
                // wait-for-ready message.
                case "2":
                    llOrderStages.setVisibility(View.VISIBLE);
                    ivConfirmed.setImageResource(R.drawable.pizza_green);
                    tvConfirmed.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                    ivBaked.setImageResource(R.drawable.oven_green);
                    tvBaked.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                    ivDispatched.setImageResource(R.drawable.delivered_gray);
                    tvDispatched.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));
                    ivDelivered.setImageResource(R.drawable.order_pickedup);
                    tvDelivered.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));

                    tvPickupScheduledDate.setVisibility(View.GONE);
                    tvPickupScheduledTime.setVisibility(View.GONE);
                    tvScheduledPickup.setVisibility(View.GONE);
                    tvPickupProcessing.setVisibility(View.GONE);
                    llInteractionLayout.setVisibility(View.VISIBLE);

                    tvInteractionHeading.setText(trackOrderResponse.tracker.msg);
                    tvAddressHeading.setText(getString(R.string.pls_reach));
                    tvInteractionMessage.setVisibility(View.GONE);

                    mLine1.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine2.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine3.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine4.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine5.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                    mLine6.setBackground(getResources().getDrawable(R.drawable.line_dashed));

                    llDelivered.setVisibility(View.GONE);
                    mTopPickupTypeView.setVisibility(View.VISIBLE);
                    llPickedup.setVisibility(View.GONE);
                    mMapContainer.setVisibility(View.GONE);
                    mWebViewContainer.setVisibility(View.GONE);
                    mIrctcContainer.setVisibility(View.GONE);
                    mPickupContainer.setVisibility(View.VISIBLE);
                    mCancelledContainer.setVisibility(View.GONE);
                    llAssistance.setVisibility(View.GONE);
                    llPickup.setVisibility(View.VISIBLE);

                    if (trackOrderResponse.orderSummary.deliveryType.equals("CURB")) {
                        if (!StringUtils.isEmpty(trackOrderResponse.orderSummary.customerReachTime)) {
                            llIAmHereLayout.setVisibility(View.INVISIBLE);
                            if (reachedStatusMap.containsKey(trackOrderResponse.orderSummary.orderId)) {
                                rlReachedLayout.setVisibility(View.VISIBLE);
                                tvFlotterMessage.setText(getString(R.string.text_We_will_contact_you_once_the_order_is_ready));
                            } else {
                                rlReachedLayout.setVisibility(View.GONE);
                            }
                        } else {
                            llIAmHereLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    mBottomLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            bottomSheetBehavior.setPeekHeight(mScrollView.getHeight() - (mPickupContainer.getHeight()));
                        }
                    });
                    MoengageUtils.trackOrderStatus("in oven", lastStage, trackedStage, orderId);
                    break;

                // Ready for pickup. A "CURB" customer who has arrived gets the bringing-shortly
                // banner and heading. One who has not arrived gets tracker.msg, the arrival button
                // and, when configured, the config's secondary message. Orders that are not "CURB"
                // just show tracker.msg.
                case "4":
                    llOrderStages.setVisibility(View.VISIBLE);
                    ivConfirmed.setImageResource(R.drawable.pizza_green);
                    tvConfirmed.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                    ivBaked.setImageResource(R.drawable.oven_green);
                    tvBaked.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                    ivDispatched.setImageResource(R.drawable.delivered_green);
                    tvDispatched.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                    ivDelivered.setImageResource(R.drawable.order_pickedup);
                    tvDelivered.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));

                    tvPickupScheduledDate.setVisibility(View.GONE);
                    tvPickupScheduledTime.setVisibility(View.GONE);
                    tvScheduledPickup.setVisibility(View.GONE);
                    tvPickupProcessing.setVisibility(View.GONE);
                    llInteractionLayout.setVisibility(View.VISIBLE);

                    tvAddressHeading.setText(getString(R.string.pls_reach));

                    if (trackOrderResponse.orderSummary.deliveryType.equals("CURB")) {
                        if (!StringUtils.isEmpty(trackOrderResponse.orderSummary.customerReachTime)) {
                            if (reachedStatusMap.containsKey(trackOrderResponse.orderSummary.orderId)) {
                                rlReachedLayout.setVisibility(View.VISIBLE);
                                tvFlotterMessage.setText(getString(R.string.text_We_are_bringing_your_order_shortly));
                            } else {
                                rlReachedLayout.setVisibility(View.GONE);
                            }
                            llIAmHereLayout.setVisibility(View.INVISIBLE);
                            tvInteractionHeading.setText(getString(R.string.text_we_will_be_outside_shortly));
                        } else {
                            if (baseConfig != null && !StringUtils.isEmpty(baseConfig.trackOrderSecondaryMessage)) {
                                tvInteractionMessage.setVisibility(View.VISIBLE);
                                tvInteractionMessage.setText(baseConfig.trackOrderSecondaryMessage);
                            }
                            tvInteractionHeading.setText(trackOrderResponse.tracker.msg);
                            llIAmHereLayout.setVisibility(View.VISIBLE);
                        }
                        // Runner details replace any secondary message: the name is filled into
                        // the template with a leading space, and each of the two extra lines shows
                        // only when it is non-empty.
                        if (trackOrderResponse.tracker.posEventRunnerInfo != null) {
                            tvInteractionMessage.setVisibility(View.VISIBLE);
                            tvInteractionMessage.setFormattedText(getString(R.string.text_your_order_will_be_delivered_by), new String[]{" " + trackOrderResponse.tracker.posEventRunnerInfo.name});
                            llInteractionLayout2.setVisibility(View.VISIBLE);

                            if (!StringUtils.isEmpty(trackOrderResponse.tracker.posEventRunnerInfo.otherInfo)) {
                                tvBodyTemprature.setVisibility(View.VISIBLE);
                                tvBodyTemprature.setText(trackOrderResponse.tracker.posEventRunnerInfo.otherInfo);
                            } else {
                                tvBodyTemprature.setVisibility(View.GONE);
                            }
                            if (!StringUtils.isEmpty(trackOrderResponse.tracker.posEventRunnerInfo.secondaryInfo)) {
                                tvHelthyTag.setVisibility(View.VISIBLE);
                                tvHelthyTag.setText(trackOrderResponse.tracker.posEventRunnerInfo.secondaryInfo);
                            } else {
                                tvHelthyTag.setVisibility(View.GONE);
                            }
                        }
                    } else
                        tvInteractionHeading.setText(trackOrderResponse.tracker.msg);


                    mLine1.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine2.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine3.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine4.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine5.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                    mLine6.setBackground(getResources().getDrawable(R.drawable.line_dashed));

                    llDelivered.setVisibility(View.GONE);
                    mTopPickupTypeView.setVisibility(View.VISIBLE);
                    llPickedup.setVisibility(View.GONE);
                    mMapContainer.setVisibility(View.GONE);
                    mWebViewContainer.setVisibility(View.GONE);
                    mIrctcContainer.setVisibility(View.GONE);
                    mPickupContainer.setVisibility(View.VISIBLE);
                    mCancelledContainer.setVisibility(View.GONE);
                    llAssistance.setVisibility(View.GONE);
                    llPickup.setVisibility(View.VISIBLE);
                    mBottomLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            bottomSheetBehavior.setPeekHeight(mScrollView.getHeight() - (mPickupContainer.getHeight()));
                        }
                    });

                    MoengageUtils.trackOrderStatus("Dispatched", lastStage, trackedStage, orderId);
                    break;

                // Cancelled pickup: the cancelled panel and the assistance row replace the pickup
                // panel.
                case "5":
                    llOrderStages.setVisibility(View.VISIBLE);
                    ivConfirmed.setImageResource(R.drawable.pizza_gray);
                    tvConfirmed.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));
                    ivBaked.setImageResource(R.drawable.oven_gray);
                    tvBaked.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));
                    ivDispatched.setImageResource(R.drawable.delivered_gray);
                    tvDispatched.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));
                    ivDelivered.setImageResource(R.drawable.order_pickedup);
                    tvDelivered.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black));

                    mLine1.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                    mLine2.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                    mLine3.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                    mLine4.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                    mLine5.setBackground(getResources().getDrawable(R.drawable.line_dashed));
                    mLine6.setBackground(getResources().getDrawable(R.drawable.line_dashed));

                    llDelivered.setVisibility(View.GONE);
                    mMapContainer.setVisibility(View.GONE);
                    mWebViewContainer.setVisibility(View.GONE);
                    mIrctcContainer.setVisibility(View.GONE);
                    mPickupContainer.setVisibility(View.GONE);
                    mCancelledContainer.setVisibility(View.VISIBLE);
                    if (PrefUtil.getString(TrackOrderActivity.this, "selected_language_code", "en").equals("en"))
                        imgCancelled.setImageResource(R.drawable.map_cancelled);
                    else
                        imgCancelled.setImageResource(R.drawable.map_cancelled_hindi);
                    llAssistance.setVisibility(View.VISIBLE);
                    llPickup.setVisibility(View.GONE);

                    if (trackOrderResponse.orderSummary.deliveryType.equals("CURB")) {
                        if (!StringUtils.isEmpty(trackOrderResponse.orderSummary.customerReachTime)) {
                            llIAmHereLayout.setVisibility(View.INVISIBLE);
                            // The entry is removed from the in-memory map only. The prefs copy
                            // keeps it until a later putMap in this activity writes the map, or
                            // until the two-hour cleanup drops it.
                            reachedStatusMap.remove(trackOrderResponse.orderSummary.orderId);
                        } else {
                            llIAmHereLayout.setVisibility(View.VISIBLE);
                        }
                        rlReachedLayout.setVisibility(View.GONE);
                    }
                    mBottomLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            bottomSheetBehavior.setPeekHeight(mScrollView.getHeight() - (mScrollView.getWidth() - (mScrollView.getWidth() / 3)));
                        }
                    });

                    MoengageUtils.trackOrderStatus("Cancelled", lastStage, trackedStage, orderId);
                    break;

                // Picked up: the last icon uses the active image and the picked-up row replaces
                // the top pickup-type view.
                case "9":
                    llOrderStages.setVisibility(View.VISIBLE);
                    ivConfirmed.setImageResource(R.drawable.pizza_green);
                    tvConfirmed.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                    ivBaked.setImageResource(R.drawable.oven_green);
                    tvBaked.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                    ivDispatched.setImageResource(R.drawable.delivered_green);
                    tvDispatched.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                    ivDelivered.setImageResource(R.drawable.order_pickedup_active);
                    tvDelivered.setTextColor(ContextCompat.getColor(this, R.color.dom_track_black_active));
                    tvTrackMap.setBackground(ContextCompat.getDrawable(this, R.drawable.white_rounded_corner_background));
                    tvTrackMap.setTextColor(ContextCompat.getColor(this, R.color.dom_white));

                    llInteractionLayout.setVisibility(View.GONE);
                    tvAddressHeading.setText(getString(R.string.text_pickup_point));

                    mLine1.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine2.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine3.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine4.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine5.setBackgroundColor(getResources().getColor(R.color.dom_green));
                    mLine6.setBackgroundColor(getResources().getColor(R.color.dom_green));

                    mTopPickupTypeView.setVisibility(View.GONE);
                    llPickedup.setVisibility(View.VISIBLE);
                    mMapContainer.setVisibility(View.GONE);
                    mWebViewContainer.setVisibility(View.GONE);
                    mIrctcContainer.setVisibility(View.GONE);
                    mCancelledContainer.setVisibility(View.GONE);
                    llAssistance.setVisibility(View.GONE);
                    llPickup.setVisibility(View.VISIBLE);

                    // For "CURB" orders the entry is dropped from memory and the banner is hidden.
                    // The arrival button ends up INVISIBLE whichever branch ran, because the last
                    // setVisibility call wins.
                    if (trackOrderResponse.orderSummary.deliveryType.equals("CURB")) {
                        if (!StringUtils.isEmpty(trackOrderResponse.orderSummary.customerReachTime)) {
                            reachedStatusMap.remove(trackOrderResponse.orderSummary.orderId);
                        } else {
                            llIAmHereLayout.setVisibility(View.VISIBLE);
                        }
                        rlReachedLayout.setVisibility(View.GONE);
                        llIAmHereLayout.setVisibility(View.INVISIBLE);
                    }
                    mBottomLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            bottomSheetBehavior.setPeekHeight(mScrollView.getHeight() - (mPickupContainer.getHeight()));
                        }
                    });
                    // The event label records whether runner details were present at pickup.
                    try {
                        if (trackOrderResponse.tracker.posEventRunnerInfo != null) {
                            AnalyticsTracker.trackEventWithDimensions(this, "TrackOrder", "Track Order", "Order Picked up", "Delivery boy details available", "Track Order Screen", MyApplication.getInstance().selectedAddressId, null, null, null, trackOrderResponse.tracker.stage, null);
                            JFlEvents.getInstance().newEvent().category("Track Order").action("Order Picked up").label("Delivery boy details available").screenName("Track Order Screen").orderStage(trackOrderResponse.tracker.stage).send("TrackOrder");
                        } else {
                            AnalyticsTracker.trackEventWithDimensions(this, "TrackOrder", "Track Order", "Order Picked up", "Delivery boy details not available", "Track Order Screen", MyApplication.getInstance().selectedAddressId, null, null, null, trackOrderResponse.tracker.stage, null);
                            JFlEvents.getInstance().newEvent().category("Track Order").action("Order Picked up").label("Delivery boy details not available").screenName("Track Order Screen").orderStage(trackOrderResponse.tracker.stage).send("TrackOrder");
                        }
                    } catch (Exception e) {
                        DominosLog.log(TAG, e.getMessage());
                    }
                    MoengageUtils.trackOrderStatus("Order Pickup up", lastStage, trackedStage, orderId);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            DominosLog.log(TAG, e.getMessage());
        }


    }

    /**
     * When "is_from_home" is true, the status bar is made transparent and the custom header
     * replaces the toolbar. A false or missing extra shows the toolbar instead.
     */
    private void setupToolbar() {
        if (getIntent().hasExtra("is_from_home")) {
            if (getIntent().getBooleanExtra("is_from_home", false)) {
                Util.setTransparentStatusBar(this);
                toolbar.setVisibility(View.GONE);
                rlTrackHeader.setVisibility(View.VISIBLE);
            } else {
                toolbar.setVisibility(View.VISIBLE);
                rlTrackHeader.setVisibility(View.GONE);
            }
        } else {
            toolbar.setVisibility(View.VISIBLE);
            rlTrackHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Draws a curved route between two points as the arc of a circle through both. For a distance
     * d, multiFactor 2.5 gives radius 0.725·d and a centre offset of -0.525·d; since 0.525² + 0.5²
     * = 0.725², both ends lie on the circle. With changeColor the factor is 5, giving radius 1.3·d
     * and offset -1.2·d. changeColor also picks an unbroken dash pattern and a different colour.
     */
    @SuppressLint("Range")
    private void drawRoute(LatLng source, LatLng destination, boolean changeColor) {
        List<PatternItem> pattern;
        double multiFactor;
        String color;
        if (changeColor) {
            pattern = Arrays.asList(new Dash(30), new Gap(0));
            multiFactor = 5;
            color = "#343434";
        } else {
            pattern = Arrays.asList(new Dash(10), new Gap(10));
            multiFactor = 2.5;
            color = "#212121";
        }
        // MapDistanceUtil supplies the distance, heading and offset between coordinates; the arc
        // is built only from headings and offsets around the computed centre.
        double distance = MapDistanceUtil.computeDistance(source, destination);

        double bearing = MapDistanceUtil.computeHeading(source, destination);
        LatLng mid = MapDistanceUtil.computeOffset(source, distance * 0.5, bearing);

        // arc through both points: radius and offset of the circle's centre from the midpoint
        double squared = multiFactor * multiFactor;
        // For factor f the radius is (f² + 1)·d / (4f) and the offset is (1 - f²)·d / (4f),
        // matching the two lines below.
        double divisor = multiFactor * 2;
        double radius = (squared + 1) * distance * 0.5 / divisor;
        double offset = (1 - squared) * distance * 0.5 / divisor;
        LatLng center = MapDistanceUtil.computeOffset(mid, offset, bearing + 90);

        PolylineOptions polylineOptions = new PolylineOptions();

        // 500 steps give 501 points, both ends included. step is the change in heading from the
        // centre, from source to destination, divided by 500.
        int max = 500;
        double startAngle = MapDistanceUtil.computeHeading(center, source);
        double step = (MapDistanceUtil.computeHeading(center, destination) - startAngle) / max;

        for (int i = 0; i <= max; i++) {
            double angle = startAngle + (step * i);
            LatLng point = MapDistanceUtil.computeOffset(center, radius, angle);
            polylineOptions.add(point);
        }
        // Width 3 and not geodesic, so the short segments between arc points are drawn as straight
        // screen lines.
        googleMap.addPolyline(polylineOptions.width(3).color(Color.parseColor(color)).geodesic(false).pattern(pattern));
    }

    /**
     * Sums quantity over all lines; an empty list gives 0. A null list throws, which
     * updateOrderDetails' catch handles.
     */
    private int countItems(ArrayList<OrderItems> items) {
        int count = 0;
        for (OrderItems obj : items) {
            count += obj.quantity;
        }
        return count;
    }

    /**
     * Requests the live-map data once per activity, because fetchOrder calls this only while
     * trackOrderMap is null. The response is stored even when it carries an error, which stops
     * further requests. Only an error-free response shows the map and sends the track-on-map
     * event, whose category depends on "is_from_home". Offline, nothing is requested and the next
     * poll tries again.
     */
    private void loadTrackOnMap(String orderId, String actualStoreId, long orderTime) {
        if (Util.isNetworkAvailable(this)) {
            DialogUtil.showProgressDialog(this, false);
            viewModel.getTrackOrderMap(orderId, actualStoreId, orderTime).observe(this, trackMapResponse -> {
                DialogUtil.hideProgressDialog();
                if (trackMapResponse != null) {
                    try {
                        trackOrderMap = trackMapResponse;
                        if (trackOrderMap.errorResponseModel == null) {
                            // showStaticMapWebView acts only at stage "4"; at other stages the
                            // response is kept for a later stage-4 draw.
                            showStaticMapWebView();

                            if (getIntent().hasExtra("is_from_home")) {
                                if (getIntent().getBooleanExtra("is_from_home", false)) {
                                    AnalyticsTracker.trackEvent(this, "trackOrderOnReopen", "Track Order on Reopen", "Track on Map", null, "Track Order Screen", MyApplication.getInstance().selectedAddressId);
                                    JFlEvents.getInstance().newEvent().category("Track Order on Reopen").action("Track on Map").screenName("Track Order Screen").send("trackOrderOnReopen");
                                } else {
                                    AnalyticsTracker.trackEvent(this, "trackOrder", "Track Order", "Track on Map", null, "Track Order Screen", MyApplication.getInstance().selectedAddressId);
                                    JFlEvents.getInstance().newEvent().category("Track Order").action("Track on Map").screenName("Track Order Screen").send("trackOrder");
                                }
                            } else {
                                AnalyticsTracker.trackEvent(this, "trackOrder", "Track Order", "Track on Map", null, "Track Order Screen", MyApplication.getInstance().selectedAddressId);
                                JFlEvents.getInstance().newEvent().category("Track Order").action("Track on Map").screenName("Track Order Screen").send("trackOrder");
                            }
                        }
                    } catch (Exception e) {
                        DominosLog.log(TrackOrderActivity.class.getSimpleName(), e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Runs a countdown that ticks once a minute for the guarantee time. The second parameter
     * receives the elapsed minutes from updateDeliveryEstimate, and the countdown lasts total
     * minus elapsed plus one minute: total 30 and elapsed 10 give 21 minutes. onFinish switches to
     * the assistance row. The timer is kept in countDownTimer so it can be cancelled.
     */
    private void startCountdown(int total, int remaining) {
        countDownTimer = new CountDownTimer((total - remaining + 1) * 60000, 60000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies to millisUntilFinished before the division, so the value is
                // whole minutes left. With 20.5 minutes left and a total of 30, both drawables get
                // 30 - 20 = 10.
                timerProgress.updateProgress(total - (int) millisUntilFinished / 60000);
                pipProgress.updateProgress(total - (int) millisUntilFinished / 60000);
            }

            @Override
            public void onFinish() {
                updateStageVisibility(3);
            }
        };
        this.countDownTimer.start();
    }

    /**
     * Requests the tracking record and routes the response. An error response shows an error
     * dialog and keeps the previous record. Otherwise the record replaces trackOrderResponse: the
     * first time, a full layout method runs by deliveryType; after that, only the stage method and
     * the order details run. The live-map data is then requested if needed, lastStage and orderId
     * are updated and pins are tried. Offline, nothing happens. Exceptions in the handler are
     * logged.
     */
    private void fetchOrder(String orderid, boolean showLoader) {
        if (Util.isNetworkAvailable(this)) {
            if (showLoader) {
                DialogUtil.showProgressDialog(this, false);
            }
            viewModel.getTrackOrder(orderid).observe(this, trackOrderResponsing -> {
                // Hidden on every response, including polls that never showed a loader.
                DialogUtil.hideProgressDialog();
                try {
                    llTrackOrder.setVisibility(View.VISIBLE);
                    if (trackOrderResponsing != null) {
                        if (trackOrderResponsing.errorResponseModel != null) {
                            ErrorResponseModel errorResponseModel = trackOrderResponsing.errorResponseModel;
                            Util.showErrorDialog(TrackOrderActivity.this, errorResponseModel.displayMsg, errorResponseModel.header);
                            try {
                                AnalyticsTracker.trackEvent(MyApplication.getInstance(), "trackOrder", "Track Order", "No Order Found", "Dismiss", "Track Order Screen", MyApplication.getInstance().selectedAddressId);
                                JFlEvents.getInstance().newEvent().category("Track Order").action("No Order Found").label("Dismiss").screenName("Track Order Screen").send("trackOrder");
                            } catch (Exception e) {
                                DominosLog.log(TrackOrderActivity.class.getSimpleName(), e.getMessage());
                            }

                        } else {
                            trackOrderResponse = trackOrderResponsing;
                            if (trackOrderResponse != null) {
                                // Set before the stage methods run, so trackOrderStatus sees the
                                // new stage as trackedStage.
                                trackedStage = trackOrderResponse.tracker.stage;

                                // "D" and "IRCTC" share the delivery path, "P" and "CURB" share
                                // the takeaway path, and "DINEIN" has its own. Any other type
                                // draws nothing and leaves orderStatusShown false, so the next
                                // response tries the full layout again.
                                if (!orderStatusShown) {
                                    if (trackOrderResponse.orderSummary != null && trackOrderResponse.orderSummary.deliveryType.equals("D")) {
                                        updateDeliveryEstimate();
                                    } else if (trackOrderResponse.orderSummary != null && trackOrderResponse.orderSummary.deliveryType.equals("IRCTC")) {
                                        updateDeliveryEstimate();
                                    } else if ((trackOrderResponse.orderSummary != null && trackOrderResponse.orderSummary.deliveryType.equals("P")) || (trackOrderResponse.orderSummary != null && trackOrderResponse.orderSummary.deliveryType.equals("CURB"))) {
                                        showTakeawayLayout();
                                    } else if (trackOrderResponse.orderSummary != null && trackOrderResponse.orderSummary.deliveryType.equals("DINEIN")) {
                                        showDineInLayout();
                                    }
                                } else {
                                    // A null stage skips the refresh entirely, because the stage
                                    // switches cannot take null.
                                    if (trackOrderResponse.tracker.stage != null) {
                                        if (trackOrderResponse.orderSummary != null && trackOrderResponse.orderSummary.deliveryType.equals("D")) {
                                            updateDeliveryStages();
                                        } else if ((trackOrderResponse.orderSummary != null && trackOrderResponse.orderSummary.deliveryType.equals("P")) || (trackOrderResponse.orderSummary != null && trackOrderResponse.orderSummary.deliveryType.equals("CURB"))) {
                                            updatePickupStages();
                                        } else if (trackOrderResponse.orderSummary != null && trackOrderResponse.orderSummary.deliveryType.equals("IRCTC")) {
                                            updateDeliveryStages();
                                        } else if (trackOrderResponse.orderSummary != null && trackOrderResponse.orderSummary.deliveryType.equals("DINEIN")) {
                                            updateDineInStages();
                                        }
                                        updateOrderDetails(trackOrderResponse.orderSummary);
                                    }
                                }

                                // Live-map data is requested only for orders that are not "IRCTC",
                                // that the tracker allows map tracking for, and only while none
                                // has been received. store.orderId, store.id and tracker.orderTime
                                // identify the order to that request.
                                if ((trackOrderResponse.orderSummary != null && !trackOrderResponse.orderSummary.deliveryType.equals("IRCTC")) &&
                                        (!trackOrderResponse.orderSummary.irctcOrder) &&
                                        trackOrderResponse.tracker.trackOnMap && trackOrderMap == null) {
                                    loadTrackOnMap(trackOrderResponse.orderSummary.store.orderId, trackOrderResponse.orderSummary.store.id, trackOrderResponse.tracker.orderTime);
                                }
                            }

                            // Updated after all stage methods, so the next refresh reports this
                            // stage as the previous one.
                            lastStage = trackOrderResponse.tracker.stage;
                            orderId = trackOrderResponse.orderSummary.orderId;

                            // Called on every response; it does nothing until the map exists, and
                            // stops after the first successful fit.
                            updateMapMarkers();
                        }
                    }
                } catch (Exception ex) {
                    DominosLog.log(getLogTag(), ex.getMessage());
                }
            });
        }
    }

    /**
     * Package-visible access to TAG; the fetch handler logs with it.
     */
    static String getLogTag(){
        return TAG;
    }

    /**
     * Polls every 30 seconds while the order is below stage 5. Each round fetches without a loader
     * and schedules the next round on a new Handler. The loop ends when the record or its tracker
     * is null, or when the stage is 5 or more ("5" and "9" both count); a null stage keeps
     * polling. onResume starts a loop and onStop clears the current Handler, so polling runs only
     * between those two calls.
     */
    private void schedulePolling() {
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If no record exists yet when the first round fires, 30 seconds after onResume,
                // the loop ends here without fetching.
                if (trackOrderResponse == null || trackOrderResponse.tracker == null || (trackOrderResponse.tracker.stage != null && Integer.parseInt(trackOrderResponse.tracker.stage) >= 5)) {
                    handler.removeCallbacksAndMessages(null);
                } else {
                    // Uses orderSummary.id from the latest record, the same id loadOrderFromIntent
                    // fetched with.
                    fetchOrder(trackOrderResponse.orderSummary.id, false);
                    schedulePolling();
                }
            }
        }, 30000);
    }

    /**
     * True when the whole string parses as an int: "30" passes, while "30 min" and "" fail and log
     * the exception.
     */
    private boolean isNumeric(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            DominosLog.log(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * Drops entries whose tap is more than two hours old (AlarmManager.INTERVAL_HOUR * 2 =
     * 7,200,000 ms) and writes the map back to prefs. A tap stored at 10:00 is kept at 11:59 and
     * removed at 12:01. Removing while iterating is allowed because ConcurrentHashMap iterators
     * are weakly consistent. A null map becomes a new empty map and is not saved.
     */
    private void cleanupReachedStatus() {
        try {
            if (reachedStatusMap != null) {
                for (Map.Entry<String, String> entry : reachedStatusMap.entrySet()) {
                    // An empty value is skipped. A non-numeric value makes Long.valueOf throw,
                    // which ends the loop, skips the save and is logged.
                    if (!StringUtils.isEmpty(reachedStatusMap.get(entry.getKey())) && System.currentTimeMillis() - Long.valueOf(reachedStatusMap.get(entry.getKey())) > AlarmManager.INTERVAL_HOUR * 2) {
                        reachedStatusMap.remove(entry.getKey());
                    }
                }
                PrefUtil.putMap(this, "order_reached_status_map", reachedStatusMap);
            } else {
                reachedStatusMap = new ConcurrentHashMap<>();
            }
        } catch (Exception e) {
            DominosLog.log(TAG, e.getMessage());
        }
    }

    /**
     * Shows the customer feedback dialog when CustomerFeedbackFragment reports that it is
     * available and isNotFinishing returns true. It sets selectedAddressId first and passes the
     * config's questionaireId and the given order-time label. onResume calls it on every resume
     * while "is_from_thanku" is true.
     */
    private void showFeedbackIfNeeded(final Context context, final String orderTime, final String selectedAddressId) {
        try {
            if (CustomerFeedbackFragment.isAvailable(context) && isNotFinishing()) {
                MyApplication.getInstance().selectedAddressId = selectedAddressId;
                CustomerFeedbackFragment.newInstance(Util.getBaseConfig(context).questionaireId, orderTime).show(getSupportFragmentManager(), CustomerFeedbackFragment.Factory.getTAG());
            }
        } catch (Exception e) {
            DominosLog.log(TAG, e.getMessage());
        }
    }

    /**
     * Called when live-map data arrives. At stage "4" it switches to the WebView container, sizes
     * it the same way as the live-map branch of updateDeliveryStages and loads mapUrl without
     * checking the WebView tag. At other stages it changes nothing.
     */
    private void showStaticMapWebView() {

        if (trackOrderResponse.tracker.stage.equalsIgnoreCase("4")) {
            llDelivered.setVisibility(View.GONE);
            mMapContainer.setVisibility(View.GONE);
            mWebViewContainer.setVisibility(View.VISIBLE);
            mIrctcContainer.setVisibility(View.GONE);
            mPickupContainer.setVisibility(View.GONE);
            mCancelledContainer.setVisibility(View.GONE);
            mStaticMapView.setVisibility(View.GONE);
            mBottomLayout.post(new Runnable() {
                @Override
                public void run() {
                    bottomSheetBehavior.setPeekHeight(llOrderStages.getHeight() + 15);
                }
            });
            mWebViewContainer.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams paramsMap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    paramsMap.height = mScrollView.getHeight() - (llOrderStages.getHeight()) - 25;
                    mWebViewContainer.setLayoutParams(paramsMap);
                }
            });
            loadMapWebView(trackOrderMap.mapUrl);
        }

    }

    /**
     * Asks the fragment with id map for its GoogleMap; onMapReady receives the map asynchronously.
     */
    public void initMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Adds a store pin and a delivery-address pin for whichever coordinates are present, draws the
     * arc between them when both exist, and fits the camera once. Coordinates are strings parsed
     * with Double.parseDouble; a value that fails to parse throws and is logged. With neither pin
     * the static delivery view is shown and boundsFitted stays false, so a later call can try
     * again.
     */
    public void updateMapMarkers() {
        try {
            if (googleMap != null && !boundsFitted) {
                MarkerOptions omarker = null;
                if (trackOrderResponse != null && trackOrderResponse.orderSummary != null && trackOrderResponse.orderSummary.store != null && trackOrderResponse.orderSummary.store.latitude != null && trackOrderResponse.orderSummary.store.longitude != null) {

                    omarker = new MarkerOptions()
                            .position(new LatLng(Double.parseDouble(trackOrderResponse.orderSummary.store.latitude), Double.parseDouble(trackOrderResponse.orderSummary.store.longitude)))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.store_pin));
                    googleMap.addMarker(omarker);
                }
                MarkerOptions dmarker = null;

                if (!boundsFitted && trackOrderResponse != null && trackOrderResponse.orderSummary != null &&
                        trackOrderResponse.orderSummary.deliveryAddress != null &&
                        trackOrderResponse.orderSummary.deliveryAddress.latitude != null &&
                        trackOrderResponse.orderSummary.deliveryAddress.longitude != null) {

                    dmarker = new MarkerOptions()
                            .position(new LatLng(Double.parseDouble(trackOrderResponse.orderSummary.deliveryAddress.latitude), Double.parseDouble(trackOrderResponse.orderSummary.deliveryAddress.longitude)))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.home_pin));
                    googleMap.addMarker(dmarker);

                }
                // The route is drawn only when both pins exist; pickup orders with no delivery
                // address get just the store pin.
                if (omarker != null && dmarker != null) {
                    drawRoute(omarker.getPosition(), dmarker.getPosition(), false);
                }

                if (omarker != null || dmarker != null) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    if (omarker != null) {
                        builder.include(omarker.getPosition());
                    }
                    if (dmarker != null) {
                        builder.include(dmarker.getPosition());
                    }
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    int width = displayMetrics.widthPixels;
                    int height = mScrollView.getHeight();
                    // The padding is 34% of the screen width on each side of a width-by-width
                    // square. A 1080 px wide screen pads 367 px, which leaves a 346 px box for the
                    // pins.
                    int padding = (int) (width * 0.34);
                    // This overload of newLatLngBounds takes explicit dimensions, so it works even
                    // before the map view has been laid out.
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), width, width, padding);
                    googleMap.moveCamera(cu);
                    mStaticDeliveryView.setVisibility(View.GONE);
                    boundsFitted = true;
                } else {
                    mStaticDeliveryView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            DominosLog.logError("TrackOrder", e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Logs a device back press (deviceBack true) before the default back handling; the header's
     * back icon logs false instead.
     */
    @Override
    public void onBackPressed() {
        try {
            AnalyticsTracker.trackBackClick(this, "Track Order Screen", true, "Track Order Screen", MyApplication.getInstance().selectedAddressId);
            JFlEvents.getInstance().newEvent().screenName("Track Order Screen").deviceBack(true).sendBack();
        } catch (Exception e) {
            DominosLog.log(TAG, e.getMessage());
        }
        super.onBackPressed();
    }

    /**
     * Sets up in a fixed order. Views are bound before any field is touched. The ViewModel, the
     * config and the reached-status map are loaded. initViews then creates the timer drawables and
     * the bottom-sheet behaviour that every stage method uses. The order itself is first fetched
     * in onResume, which runs after onCreate, and the map is requested last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_order);
        ButterKnife.bind(this);

        viewModel = ViewModelProviders.of(this).get(TrackOrderViewModel.class);
        baseConfig = Util.getBaseConfig(this);
        reachedStatusMap = PrefUtil.getMap(this, "order_reached_status_map");
        // The cleanup also guarantees a non-null reachedStatusMap for the pickup stage methods.
        cleanupReachedStatus();

        setSupportActionBar(toolbar);
        setupToolbar();
        // Both contact views show the same text_contact_us label, held in contactUsLabel.
        imgChatBot.setBackground(getResources().getDrawable(R.drawable.phone_call));
        contactUsLabel = getResources().getString(R.string.text_contact_us);
        tvCallExecutive.setText(contactUsLabel);
        ctvCall.setText(contactUsLabel);

        initViews();
        initMap();
    }


    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration config) {
    }

    /**
     * Each resume sends a screen view, refetches the order with a loader and starts a new polling
     * loop. Because orderStatusShown stays true after the first layout, a resume only refreshes
     * the stage.
     */
    @Override
    protected void onResume() {

        super.onResume();
        trackScreenView();

        loadOrderFromIntent();

        // A new Handler is created here; onStop cleared the previous one.
        schedulePolling();

        // The feedback check runs on every resume while "is_from_thanku" is true.
        if (getIntent().hasExtra("is_from_thanku") && getIntent().getBooleanExtra("is_from_thanku", false))
            showFeedbackIfNeeded(this, "track order page", "Track Order Screen");
    }

    /**
     * Clears pending polling so no fetch runs while stopped; the countdown keeps running until
     * onDestroy.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Cancels the countdown so its ticks and onFinish cannot touch views after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onUserLeaveHint() {
    }

    /**
     * One click handler, bound by ButterKnife, chosen by view id. Most branches read
     * trackOrderResponse without a null check and log any exception that results.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The header back icon logs a non-device back and finishes without calling
            // onBackPressed.
            case R.id.iv_back:
                try {
                    AnalyticsTracker.trackBackClick(this, "Track Order Screen", false, "Track Order Screen", MyApplication.getInstance().selectedAddressId);
                    JFlEvents.getInstance().newEvent().screenName("Track Order Screen").deviceBack(false).sendBack();
                } catch (Exception e) {
                    DominosLog.log(TAG, e.getMessage());
                }
                finish();
                break;
            // The close icon logs under the reopen category and finishes.
            case R.id.iv_cross:
                try {
                    AnalyticsTracker.trackEvent(this, "trackOrderOnReopen", "Track Order on Reopen", "Close", null, "Track Order Screen", MyApplication.getInstance().selectedAddressId);
                    JFlEvents.getInstance().newEvent().category("Track Order on Reopen").action("Close").screenName("Track Order Screen").send("trackOrderOnReopen");
                } catch (Exception e) {
                    DominosLog.log(TAG, e.getMessage());
                }
                finish();
                break;
            // Chat and call share one action. Logged-in users open the chat bot with no order
            // context, while guests pass the store order id, the order id and the order timestamp;
            // both pass the store phone number.
            case R.id.img_chat_bot:
            case R.id.call:
                try {
                    if (PrefUtil.getBoolean(TrackOrderActivity.this, "is_login", false)) {
                        openChatBot("", null, null, null,
                                "Track Order Screen", trackOrderResponse.orderSummary.store.phoneNumber);
                    } else {
                        openChatBot("thank-you-page", trackOrderResponse.orderSummary.store.orderId, trackOrderResponse.orderSummary.orderId, "" + trackOrderResponse.orderSummary.orderTimeStamp, "Track Order Screen", trackOrderResponse.orderSummary.store.phoneNumber);
                    }
                } catch (Exception e) {
                    DominosLog.log(TAG, e.getMessage());
                }
                break;
            // Closing the banner also forgets the tap and persists that, so the next refresh does
            // not show the banner again.
            case R.id.btn_close:
                rlReachedLayout.setVisibility(View.GONE);
                reachedStatusMap.remove(trackOrderResponse.orderSummary.orderId);
                PrefUtil.putMap(this, "order_reached_status_map", reachedStatusMap);
                break;
            // Opens turn-by-turn navigation in the maps app: "CURB" orders go to the station's
            // coordinates and other orders to the store's. setPackage limits the intent to that
            // app, and resolveActivity skips the launch when no activity can handle it. The event
            // is logged either way.
            case R.id.ll_takeaway_layout:
            case R.id.ll_curbside_address_layout:

                try {
                    Uri gmmIntentUri = null;
                    if (trackOrderResponse.orderSummary.deliveryType.equals("CURB"))
                        gmmIntentUri = Uri.parse("google.navigation:q=" + trackOrderResponse.orderSummary.store.station.latitude + "," + trackOrderResponse.orderSummary.store.station.longitude);
                    else
                        gmmIntentUri = Uri.parse("google.navigation:q=" + trackOrderResponse.orderSummary.store.latitude + "," + trackOrderResponse.orderSummary.store.longitude);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    if (mapIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(mapIntent);
                    }
                    AnalyticsTracker.trackEventWithDimensions(this, "TrackOrder", "Track Order", "Curbside directions", null, "Track Order Screen", MyApplication.getInstance().selectedAddressId, null, null, null, trackOrderResponse.tracker.stage, null);
                    JFlEvents.getInstance().newEvent().category("Track Order").action("Curbside directions").screenName("Track Order Screen").orderStage(trackOrderResponse.tracker.stage).send("TrackOrder");
                } catch (Exception e) {
                    DominosLog.log(TAG, e.getMessage());
                }

                break;
            // Opens the order details with the summary. "is_from_thanku" is forwarded only when
            // that extra exists.
            case R.id.tv_view_detail:
                try {
                    if (trackOrderResponse != null) {

                        if (getIntent().hasExtra("is_from_thanku")) {
                            Intent intent = new Intent(this, NewOrderDetailActivity.class).putExtra("extra_data", trackOrderResponse.orderSummary).putExtra("is_from_thanku", getIntent().getBooleanExtra("is_from_thanku", false));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this, NewOrderDetailActivity.class).putExtra("extra_data", trackOrderResponse.orderSummary);
                            startActivity(intent);
                        }

                    }

                    if (getIntent().hasExtra("is_from_home")) {
                        if (getIntent().getBooleanExtra("is_from_home", false)) {
                            AnalyticsTracker.trackEvent(this, "trackOrderOnReopen", "Track Order on Reopen", "View Detail", null, "Track Order Screen", MyApplication.getInstance().selectedAddressId);
                            JFlEvents.getInstance().newEvent().category("Track Order on Reopen").action("View Detail").screenName("Track Order Screen").send("trackOrderOnReopen");
                        } else {
                            AnalyticsTracker.trackEvent(this, "trackOrder", "Track Order", "View Detail", null, "Track Order Screen", MyApplication.getInstance().selectedAddressId);
                            JFlEvents.getInstance().newEvent().category("Track Order").action("View Detail").screenName("Track Order Screen").send("trackOrder");
                        }
                    } else {
                        AnalyticsTracker.trackEvent(this, "trackOrder", "Track Order", "View Detail", null, "Track Order Screen", MyApplication.getInstance().selectedAddressId);
                        JFlEvents.getInstance().newEvent().category("Track Order").action("View Detail").screenName("Track Order Screen").send("trackOrder");
                    }
                    // The events above carry the previous selectedAddressId; only afterwards is it
                    // set to this screen's name.
                    MyApplication.getInstance().selectedAddressId = "Track Order Screen";
                } catch (Exception e) {
                    DominosLog.log(TAG, e.getMessage());
                }
                break;
            // Sends the arrival first; the event label depends on whether runner details are
            // present.
            case R.id.btn_i_am_here:
                markOrderReached();
                try {
                    if (trackOrderResponse.tracker.posEventRunnerInfo != null) {
                        AnalyticsTracker.trackEventWithDimensions(this, "TrackOrder", "Track Order", "I am here", "Delivery boy details available", "Track Order Screen", MyApplication.getInstance().selectedAddressId, null, null, null, trackOrderResponse.tracker.stage, null);
                        JFlEvents.getInstance().newEvent().category("Track Order").action("I am here").label("Delivery boy details available").screenName("Track Order Screen").orderStage(trackOrderResponse.tracker.stage).send("TrackOrder");
                    } else {
                        AnalyticsTracker.trackEventWithDimensions(this, "TrackOrder", "Track Order", "I am here", "Delivery boy details not available", "Track Order Screen", MyApplication.getInstance().selectedAddressId, null, null, null, trackOrderResponse.tracker.stage, null);
                        JFlEvents.getInstance().newEvent().category("Track Order").action("I am here").label("Delivery boy details not available").screenName("Track Order Screen").orderStage(trackOrderResponse.tracker.stage).send("TrackOrder");
                    }
                } catch (Exception e) {
                    DominosLog.log(TAG, e.getMessage());
                }
                break;
            // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing
            // TrackOtherOrderActivity in the task, and this screen then finishes.
            case R.id.tv_track_other_order:
                try {
                    AnalyticsTracker.trackEvent(this, "trackOrder", "Track Order", "Track Other Orders", null, "Track Order Screen", MyApplication.getInstance().selectedAddressId);
                    JFlEvents.getInstance().newEvent().category("Track Order").action("Track Other Orders").screenName("Track Order Screen").send("trackOrder");
                } catch (Exception e) {
                    DominosLog.log(TAG, e.getMessage());
                }

                MyApplication.getInstance().selectedAddressId = "Track Order Screen";
                startActivity(new Intent(this, TrackOtherOrderActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();

                break;
            // Opens the help sheet and logs the request; the event label is the station address
            // for "CURB" orders and empty otherwise.
            case R.id.tv_need_help:
                try {
                    NeedHelpBottomSheet needHelpBottomSheet = new NeedHelpBottomSheet(new NeedHelpBottomSheet.NeedHelpListener() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void onCallClicked() {
                            Uri number;
                            // Dials the store at stage "9" or "5" or when no runner is assigned,
                            // and the runner's mobile otherwise. ACTION_DIAL only opens the dialer
                            // with the number filled in.
                            if (trackOrderResponse.tracker.stage.equals("9") || trackOrderResponse.tracker.stage.equals("5") || trackOrderResponse.tracker.posEventRunnerInfo == null) {
                                number = Uri.parse("tel:" + trackOrderResponse.orderSummary.store.phoneNumber);
                                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                                startActivity(callIntent);
                            } else {
                                number = Uri.parse("tel:" + trackOrderResponse.tracker.posEventRunnerInfo.mobile);
                                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                                startActivity(callIntent);
                            }
                        }
                    });
                    needHelpBottomSheet.show(getSupportFragmentManager(), needHelpBottomSheet.getTag());
                    if (trackOrderResponse.orderSummary.deliveryType.equals("CURB")) {
                        AnalyticsTracker.trackEventWithDimensions(this, "TrackOrder", "Track Order", "Need Help", trackOrderResponse.orderSummary.store.station.address, "Track Order Screen", MyApplication.getInstance().selectedAddressId, null, null, null, trackOrderResponse.tracker.stage, null);
                        JFlEvents.getInstance().newEvent().category("Track Order").action("Need Help").label(trackOrderResponse.orderSummary.store.station.address).screenName("Track Order Screen").orderStage(trackOrderResponse.tracker.stage).send("TrackOrder");
                    } else {
                        AnalyticsTracker.trackEventWithDimensions(this, "TrackOrder", "Track Order", "Need Help", null, "Track Order Screen", MyApplication.getInstance().selectedAddressId, null, null, null, trackOrderResponse.tracker.stage, null);
                        JFlEvents.getInstance().newEvent().category("Track Order").action("Need Help").screenName("Track Order Screen").orderStage(trackOrderResponse.tracker.stage).send("TrackOrder");
                    }
                } catch (Exception e) {
                    DominosLog.log(TAG, e.getMessage());
                }

                break;
            // Confirms delivery: hides the buttons, reports "delivered" and collapses the sheet to
            // uncover the pickup panel. The event action is "Yes_" plus deliveryType, for example
            // "Yes_D".
            case R.id.btn_received:
                llBtnLayout.setVisibility(View.GONE);
                viewModel.updateDeliveryStatus(trackOrderResponse.orderSummary.store.id, trackOrderResponse.orderSummary.orderId, "delivered");
                mBottomLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        bottomSheetBehavior.setPeekHeight((mScrollView.getHeight() - (mPickupContainer.getHeight())));
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                });
                try {
                    String DIMENTION_2 = "Yes_" + trackOrderResponse.orderSummary.deliveryType;
                    AnalyticsTracker.trackEventWithDimensions(this, "TrackOrder", "Track Order", DIMENTION_2, null, "Track Order Screen", MyApplication.getInstance().selectedAddressId, null, null, null, trackOrderResponse.tracker.stage, null);
                    JFlEvents.getInstance().newEvent().category("Track Order").action(DIMENTION_2).screenName("Track Order Screen").orderStage(trackOrderResponse.tracker.stage).send("TrackOrder");
                } catch (Exception e) {
                    DominosLog.log(TAG, e.getMessage());
                }
                break;
            // Runs only when a store phone number exists. It reports "not_delivered", opens chat
            // like the call action and logs "No_" plus deliveryType.
            case R.id.btn_not_delivered:
                try {
                    if (trackOrderResponse != null && trackOrderResponse.orderSummary != null && trackOrderResponse.orderSummary.store != null && trackOrderResponse.orderSummary.store.phoneNumber != null) {

                        viewModel.updateDeliveryStatus(trackOrderResponse.orderSummary.store.id, trackOrderResponse.orderSummary.orderId, "not_delivered");
                        try {
                            if (PrefUtil.getBoolean(TrackOrderActivity.this, "is_login", false)) {
                                openChatBot("", null, null, null,
                                        "Track Order Screen", trackOrderResponse.orderSummary.store.phoneNumber);
                            } else {
                                openChatBot("thank-you-page", trackOrderResponse.orderSummary.store.orderId, trackOrderResponse.orderSummary.orderId, "" + trackOrderResponse.orderSummary.orderTimeStamp, "Track Order Screen", trackOrderResponse.orderSummary.store.phoneNumber);
                            }
                        } catch (Exception e) {
                            DominosLog.log(TAG, e.getMessage());
                        }
                        String DIMENTION_2 = "No_" + trackOrderResponse.orderSummary.deliveryType;
                        EventBuilder.createNamed("TrackOrder")
                                .withEventCategory("Track Order")
                                .withEventAction(DIMENTION_2)
                                .withScreenName("Track Order Screen")
                                .withIrctcStore()
                                .withDimension57()
                                .withDimension70(trackOrderResponse.tracker.stage)
                                .withPersonalizedEligibility()
                                .withPersonalizedMenuServe()
                                .track();
                        JFlEvents.getInstance().newEvent().category("Track Order").action(DIMENTION_2).screenName("Track Order Screen").orderStage(trackOrderResponse.tracker.stage).send("TrackOrder");
                    }
                } catch (Exception e) {
                    DominosLog.log(TAG, e.getMessage());
                }
                break;
            // Hides the got-it row, reports "delivered" and re-peeks the sheet from the
            // placeholder text, because the row the peek was measured from is now gone.
            case R.id.btn_got_it:
                try {
                    mNotdeliveredGotItLL.setVisibility(View.GONE);
                    viewModel.updateDeliveryStatus(trackOrderResponse.orderSummary.store.id, trackOrderResponse.orderSummary.orderId, "delivered");
                    mBottomLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            bottomSheetBehavior.setPeekHeight((int) (mScrollView.getHeight() - (tvDeliveredPlaceholder.getY() + tvDeliveredPlaceholder.getHeight() + 50)));
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                    });
                    String DIMENTION_2 = "Yes_" + trackOrderResponse.orderSummary.deliveryType;
                    EventBuilder.createNamed("TrackOrder")
                            .withEventCategory("Track Order")
                            .withEventAction(DIMENTION_2)
                            .withScreenName("Track Order Screen")
                            .withIrctcStore()
                            .withDimension57()
                            .withDimension70(trackOrderResponse.tracker.stage)
                            .withPersonalizedEligibility()
                            .withPersonalizedMenuServe()
                            .track();
                    JFlEvents.getInstance().newEvent().category("Track Order").action(DIMENTION_2).screenName("Track Order Screen").orderStage(trackOrderResponse.tracker.stage).send("TrackOrder");
                } catch (Exception e) {
                    DominosLog.log(TrackOrderActivity.class.getSimpleName(), e.getMessage());
                }
                break;
            // Starts the home screen, logs the event and finishes; finish runs even if starting or
            // logging threw.
            case R.id.tv_go_home:
                try {
                    startActivity(new Intent(this, NextGenHomeActivity.class));
                    AnalyticsTracker.trackEvent(this, "trackOrderOnReopen", "Track Order on Reopen", "Go to Home", null, "Track Order Screen", MyApplication.getInstance().selectedAddressId);
                    JFlEvents.getInstance().newEvent().category("Track Order on Reopen").action("Go to Home").screenName("Track Order Screen").send("trackOrderOnReopen");
                    MyApplication.getInstance().selectedAddressId = "Track Order Screen";
                } catch (Exception e) {
                    DominosLog.log(TAG, e.getMessage());
                }
                finish();
                break;
            // This help sheet always dials the store, whatever the stage.
            case R.id.btn_not_received:
                try {
                    NeedHelpBottomSheet needHelpBottomSheet1 = new NeedHelpBottomSheet(new NeedHelpBottomSheet.NeedHelpListener() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void onCallClicked() {
                            Uri number = Uri.parse("tel:" + trackOrderResponse.orderSummary.store.phoneNumber);
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                            startActivity(callIntent);
                        }
                    });
                    needHelpBottomSheet1.show(getSupportFragmentManager(), needHelpBottomSheet1.getTag());
                    String DIMENTION_2 = "No_" + trackOrderResponse.orderSummary.deliveryType;
                    AnalyticsTracker.trackEventWithDimensions(this, "TrackOrder", "Track Order", DIMENTION_2, null, "Track Order Screen", MyApplication.getInstance().selectedAddressId, null, null, null, trackOrderResponse.tracker.stage, null);
                    JFlEvents.getInstance().newEvent().category("Track Order").action(DIMENTION_2).screenName("Track Order Screen").orderStage(trackOrderResponse.tracker.stage).send("TrackOrder");
                } catch (Exception e) {
                    DominosLog.log(TAG, e.getMessage());
                }
                break;
        }
    }

    /**
     * Sends the screen-view event. Returns false only when sending threw and true otherwise;
     * onResume ignores the result.
     */
    public boolean trackScreenView() {
        try {
            BaseActivity.sendScreenViewEvent("Track Order Screen");
        } catch (Exception e) {
            DominosLog.log(TAG, e.getMessage());
            return false;
        }
        return true;
    }


    /**
     * Handles tel: links from the map page. It logs a call CTA and opens the dialer with the whole
     * tel: URL, so the number is passed through unchanged.
     */
    protected void dialPhone(String url) {
        try {
            EventBuilder.createNamed("CTAClick").withEventAction("click").withEventLabel("Call").withEventCategory("CTA Click").withScreenName("Track Order Screen").track();
            JFlEvents.getInstance().newEvent().category("CTA Click").action("click").label("Call").screenName("Track Order Screen").send("CTAClick");
        } catch (Exception e) {
            DominosLog.logError(TAG, e.getMessage());
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Keeps the map and makes it a fixed picture: terrain tiles, with tilt, zoom and scroll
     * gestures turned off. Pins are tried at once, since the order may already be loaded.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        this.googleMap.getUiSettings().setTiltGesturesEnabled(false);
        this.googleMap.getUiSettings().setZoomGesturesEnabled(false);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.googleMap.getUiSettings().setScrollGesturesEnabled(false);
        // Returning true consumes marker taps, so the map neither re-centres nor opens an info
        // window.
        this.googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
        updateMapMarkers();
    }

    /**
     * Must run before any stage method: both CircularTimerDrawable instances and
     * bottomSheetBehavior are used there without null checks.
     */
    public void initViews() {
        timerProgress = new CircularTimerDrawable(this, this.mTimerContainer, this.mTimerCounterText);
        pipProgress = new CircularTimerDrawable(this, this.mContainerViewPip, this.mCounterPip);
        bottomSheetBehavior = BottomSheetBehavior.from(this.mBottomLayout);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void loadMapWebView(String url) {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // One dialog is created per call and reused by the error callback below.
        AlertDialog alertDialog = new AlertDialog.Builder(TrackOrderActivity.this).create();

        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                url.contains("https://maps.google.com/maps/vt");
                if (mWebView.getProgress() == 100)
                    DialogUtil.hideProgressDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            // Shows the error description and finishes the activity when OK is pressed; nothing is
            // shown if the activity is already finishing.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (!isFinishing()) {
                    alertDialog.setTitle(getResources().getString(R.string.text_error));
                    alertDialog.setMessage(description);
                    alertDialog.setButton(getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // pages with an invalid certificate are never loaded
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("intent://")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        if (intent != null) {
                            // The fallback URL is loaded here instead of launching the intent, and
                            // the loader stays up until onLoadResource sees 100%.
                            view.loadUrl(intent.getStringExtra("browser_fallback_url"));
                            DialogUtil.showProgressDialog(TrackOrderActivity.this, true);
                            return true;
                        }
                    } catch (URISyntaxException e) {
                    }
                } else if (url.startsWith("tel:")) {
                    dialPhone(url);
                    return true;
                }
                // Returning false lets the WebView load any other URL itself.
                return false;
            }


        });

        mWebView.loadUrl(url);
        // Set only after loadUrl, so updateDeliveryStages skips loading only when a page was
        // actually requested.
        mWebView.setTag(true);
    }
}
