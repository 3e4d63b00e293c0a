/*
 * Shows the result of a just-paid order and keeps polling until that result is final. When the
 * launch intent carries a TrackOrderResponse under "extra_data", it is shown at once as a success.
 * Otherwise pollOrderStatus asks ThankyouViewModel for the transaction summary every
 * timerInterval, while a CountDownTimer sets timerFinished once timerDuration has passed. Each
 * reply that has a summary goes first through showOrderReceived and then to one of
 * showOrderSuccess, showOrderFailed, showOrderPending or showOrderUnknown, which switch between
 * the confirmed, failed and unknown layouts and fire analytics. The trackOrderResponse and
 * orderSummary fields hold the latest reply, and populateItems, showLoyaltyOffer, showCartPrices
 * and the click handlers read them. The success and pending paths also clear the stored cart and
 * several checkout preferences.
 */
package com.Bralenor.activity.payment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.Constants;
import com.Bralenor.Controllers.GenericApiController;
import com.Bralenor.MyApplication;
import com.Bralenor.ab.VwoImplementation;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.feedback.presentation.activity.UCRFeedbackActivity;
import com.Bralenor.activity.fragment.SurpriseGiftDialogFragment;
import com.Bralenor.activity.fragment.reward.RewardPointDialogFragment;
import com.Bralenor.activity.homenextgen.NextGenHomeActivity;
import com.Bralenor.activity.reward.EnrollNowRewardActivity;
import com.Bralenor.activity.reward.PotpPointsActivity;
import com.Bralenor.activity.trackorder.TrackOrderActivity;
import com.Bralenor.adapters.CartCalculationAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.analytics.order.OrderAnalytics;
import com.Bralenor.customviews.AnimatedProgressDialog;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.database.CartORM;
import com.Bralenor.database.MenuORM;
import com.Bralenor.database.menuroom.MenuDatabaseRepository;
import com.Bralenor.interfaces.LocationStatusListener;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.BaseToppings;
import com.Bralenor.models.ContactLessDeliveryResponse;
import com.Bralenor.models.CustomerIrctcDetail;
import com.Bralenor.models.DeliveryType;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.PizzaUpgradeMediumEvents;
import com.Bralenor.models.WidgetModel;
import com.Bralenor.models.cart.CartItemModel;
import com.Bralenor.models.cart.ServerCartItem;
import com.Bralenor.models.orders.OrderItems;
import com.Bralenor.models.orders.OrderResponse;
import com.Bralenor.models.orders.PaymentResponse;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.models.reward.PotpEnrollResponse;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.CartStatusHelper;
import com.Bralenor.utils.DateUtil;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.DominosPreferences;
import com.Bralenor.utils.LocationUtil;
import com.Bralenor.utils.MoengageUtils;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.UtilKt;
import com.Bralenor.utils.ViewAnimationUtils;
import com.Bralenor.utils.event.EventBuilder;
import com.Bralenor.utils.extension.OrderItemsKtKt;
import com.Bralenor.viewModel.ThankyouViewModel;
import com.bumptech.glide.Glide;
import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.location.LocationResult;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

/**
 * Screen that turns a payment transaction id into a confirmed, pending, failed or unknown order
 * view. Most state lives in fields because the poll reply, the timer, the handler and the click
 * handlers all run at different times and must see the same latest order.
 */
public class ThankyouActivity extends BaseActivity {
    static final String logTag = "ThankyouActivity";
    /**
     * Latest order reply. It is set in onCreate from the "extra_data" extra or by each poll reply
     * before any show method runs. populateItems, showLoyaltyOffer, showCartPrices, getPhoneNumber
     * and the click handlers read this field, not a parameter, so it must be assigned before they
     * are called.
     */
    private TrackOrderResponse trackOrderResponse;
    /**
     * Deadline timer created by startTimer. It stays null on the "extra_data" path, where no
     * polling happens, which is why onDestroy checks it for null before cancelling.
     */
    private CountDownTimer timer;
    private ThankyouViewModel viewModel;

    /**
     * Views bound by ButterKnife in onCreate. The three order_status_*_layout groups further down
     * are toggled so that each show method leaves exactly one of confirmed, unknown or failed
     * visible.
     */
    @BindView(R.id.home_logo)
    ImageView mHomeImage;

    @BindView(R.id.order_confirmation_image)
    ImageView mOrderConfirmationImage;

    @BindView(R.id.order_confirmation_text)
    TextView mOrderConfirmationText;

    @BindView(R.id.guest_care_id)
    CustomTextView mOrderGuestCareEmailIdText;

    @BindView(R.id.order_details)
    CustomTextView mOrderDetails;

    @BindView(R.id.call_helpdesk)
    CustomTextView mUnknownCAllHelpDesk;

    @BindView(R.id.failed_call_helpdesk)
    CustomTextView mOnfailedCallHelpDesk;

    @BindView(R.id.call_number_failed)
    CustomTextView ctvCallNumberFailed;

    @BindView(R.id.chat_bot_img)
    ImageView ivChatBotImg;

    @BindView(R.id.chat_text)
    CustomTextView ctvChatBoxText;

    @BindView(R.id.no_contact_section)
    CardView cvNocontact;

    @BindView(R.id.contact_text)
    TextView tvContactText;

    @BindView(R.id.contact_know_more)
    TextView tvContactKnowMore;

    @BindView(R.id.unknown_payment_refund)
    TextView mUnknoenPaymentRefund;

    @BindView(R.id.failed_refund_text)
    CustomTextView mFailedRefundText;

    @BindView(R.id.order_pending_text)
    TextView mOrderPendingText;

    @BindView(R.id.order_pending_detail_text)
    TextView mOrderPendingDetailText;

    @BindView(R.id.order_status_txt)
    TextView mOrderStatusTxt;

    /**
     * Shown by showOrderUnknown and hidden by every other show method.
     */
    @BindView(R.id.order_status_unknown_layout)
    LinearLayout mOrderStatusUnknownLayout;
    /**
     * Shown for received, pending and success states, which share this layout and differ only in
     * texts, images and the cards below.
     */
    @BindView(R.id.order_status_confirmed_layout)
    LinearLayout mOrderStatusConfirmedLayout;
    /**
     * Shown only by showOrderFailed.
     */
    @BindView(R.id.order_status_failed_layout)
    LinearLayout mOrderStatusFailedLayout;

    /**
     * Real summary card that replaces mOrderSummaryShimmer once a reply with an order summary has
     * been drawn.
     */
    @BindView(R.id.order_summary_layout)
    CardView mOrderSummaryLayout;

    @BindView(R.id.order_summary_shimmer)
    CardView mOrderSummaryShimmer;

    /**
     * Three animated dots behind the pending text. updatePendingDots reveals one, two or three of
     * them on each timer tick, and every final state hides all three.
     */
    @BindView(R.id.po_dot1)
    View dot1;
    @BindView(R.id.po_dot2)
    View dot2;
    @BindView(R.id.po_dot3)
    View dot3;

    /**
     * Placeholder animation started in onCreate. Every show method stops it and hides it before it
     * draws its own state.
     */
    @BindView(R.id.order_status_shimmer)
    ShimmerFrameLayout mShimmerLayout;

    @BindView(R.id.order_pending_message)
    TextView mOrderPendingMessage;

    @BindView(R.id.cv_loyalty_offer)
    CardView cvLoyaltyOffer;

    @BindView(R.id.loyalty_desc_text)
    TextView loyaltyDescText;

    @BindView(R.id.tv_loyalty_offer_title)
    TextView tvLoyaltyOfferTitle;

    @BindView(R.id.tv_loyalty_offer_desc)
    TextView tvLoyaltyOfferDesc;

    @BindView(R.id.tv_point_text)
    TextView tvPointText;

    @BindView(R.id.tv_say_cheese_text)
    TextView tvSayCheeseText;

    @BindView(R.id.points_earned)
    TextView mPointsEarned;

    @BindView(R.id.delivery_address)
    TextView mDeliveryAddress;

    @BindView(R.id.text_delivery_address)
    TextView mDeliveryAddressText;

    @BindView(R.id.delivery_img)
    ImageView mDeliveryImage;

    @BindView(R.id.delivery_image_progress_bar)
    ProgressBar mDeliveryImageProgressBar;

    @BindView(R.id.address_layout)
    RelativeLayout mAddressLayout;

    @BindView(R.id.train_info_address_layout)
    RelativeLayout mTrainAddressLayout;

    @BindView(R.id.order_arriving_on_text)
    TextView mOrderArrivingDateIRCTC;

    @BindView(R.id.iv_station_name)
    TextView mStationName;
    @BindView(R.id.iv_date)
    TextView mDate;
    @BindView(R.id.iv_train_name)
    TextView mTrainName;
    @BindView(R.id.tv_coach)
    TextView mCoachNumber;
    @BindView(R.id.tv_seat_number)
    TextView mSeatNumber;

    /**
     * Support card. It is disabled in onCreate and re-enabled in showOrderSuccess, so it stays
     * inert until the order succeeds.
     */
    @BindView(R.id.need_support_card_view)
    CardView mNeedSupport;

    @BindView(R.id.set_fav_layout)
    RelativeLayout mSetFavLayout;

    @BindView(R.id.tv_pizza_count)
    CustomTextView pizzaCount;

    @BindView(R.id.set_fav_card)
    CardView mSetAsFavCard;

    @BindView(R.id.share_layout)
    CardView mShareLayout;

    @BindView(R.id.rate_layout)
    CardView mRateLayout;

    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    @BindView(R.id.track_layout)
    CardView mTracklayout;

    @BindView(R.id.fav_order_layout)
    RelativeLayout mFavOrderLayout;

    @BindView(R.id.feedback_options_layout)
    ConstraintLayout mFeedBackOptionsLayout;

    @BindView(R.id.feedback_parent_layout)
    LinearLayout mFeedbackParentLayout;

    @BindView(R.id.items_layout)
    LinearLayout mItemsLayout;

    @BindView(R.id.payment_mode)
    TextView mPaymentMode;

    @BindView(R.id.sub_total)
    TextView mSubTotal;

    @BindView(R.id.discount)
    TextView mDiscount;

    @BindView(R.id.gst)
    TextView mGST;

    @BindView(R.id.grand_total)
    TextView mGrandTotal;

    @BindView(R.id.rl_delivery_charges)
    RelativeLayout rlDeliveryCharges;

    @BindView(R.id.rl_discount)
    RelativeLayout rlDiscount;

    @BindView(R.id.rl_gst)
    RelativeLayout rlGst;

    @BindView(R.id.tv_delivery_charges)
    TextView tvDeliveryCharges;

    @BindView(R.id.tv_delivery_charges_dots)
    TextView tvDeliveryChargesDots;

    @BindView(R.id.tv_gst_label)
    TextView tvGstLabel;

    @BindView(R.id.iv_potp_point_img)
    ImageView pizzaImageViewPotpCard;

    @BindView(R.id.tv_potp_point_status)
    CustomTextView potpPointCounts;

    @BindView(R.id.tv_potp_point_status_msg)
    CustomTextView potpPointAwayCount;

    @BindView(R.id.tv_potp_instruction)
    CustomTextView potpInstMessage;

    @BindView(R.id.tv_potp_points_earned)
    CustomTextView tvPointsEarned;

    /**
     * One-click cancel link. It is visible only when the config flag showOneClickOrderCancel is on
     * and the screen was opened from a one-click reorder, and it is hidden for advance orders on
     * the success path.
     */
    @BindView(R.id.txt_order_cancel)
    TextView mCancelOrder;

    @BindView(R.id.iv_potp_navigator)
    ImageView potpNavigateImageView;

    @BindView(R.id.rl_potp_point_card)
    CardView mPotpPointsCarView;

    @BindView(R.id.tv_vehicle_number)
    TextView tvVehicleNumber;

    @BindView(R.id.ll_curbside_address)
    LinearLayout llCurbsideAddressLayout;

    @BindView(R.id.tv_curbside_address_name)
    TextView tvCurbsideAddressName;

    @BindView(R.id.tv_curbside_address)
    TextView tvCurbsideAddress;

    @BindView(R.id.tv_parking_address)
    TextView tvParkAddress;

    @BindView(R.id.rl_vehicle_number)
    RelativeLayout rlVehicleInfo;

    @BindView(R.id.iv_curbside_confirmation)
    TextView mCurbsideText;

    /**
     * Price breakdown list filled by showCartPrices, which showLoyaltyOffer calls at its end.
     */
    @BindView(R.id.rv_cart_prices)
    RecyclerView rvCartPrices;

    /**
     * Advance-order card. The pending and success methods show it when orderSummary.advanceOrder
     * is set and fill it with the scheduled date and time.
     */
    @BindView(R.id.order_advance_delivery_card)
    CardView mAdvanceOrderCardLayout;

    @BindView(R.id.order_advance_delivery_time)
    CustomTextView mAdvanceDeliveryTime;

    /**
     * Progress dialog created in onCreate. pollOrderStatus shows it on the first networked call
     * and each reply dismisses it.
     */
    AnimatedProgressDialog loadingDialog;
    /**
     * Transaction id from the "ordertransactionid" extra, put in place of "xxx" in the summary
     * URL. A blank value makes pollOrderStatus retry without calling the network until the
     * deadline passes.
     */
    private String orderTransactionId;
    /**
     * Set by the timer's onFinish. The poll path checks it and then shows the unknown state
     * instead of scheduling another call.
     */
    private boolean timerFinished;
    private SimpleDateFormat dateTimeFormat;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;
    /**
     * Main-thread handler that schedules repeated pollOrderStatus calls. onDestroy removes every
     * pending callback from it.
     */
    private Handler handler;
    /**
     * Remote app config read from preferences in onCreate. It may be null, so each reader
     * null-checks it, and refreshBaseConfig replaces it in the background.
     */
    private BaseConfigResponse baseConfig;
    /**
     * Number of timer ticks so far. Its value modulo 3 picks how many pending dots show.
     */
    int tickCount = 0;
    /**
     * Total wait in milliseconds before timerFinished is set. The default is 80 000 ms, and
     * loadTimerConfig replaces it from config before startTimer runs.
     */
    long timerDuration = 80000;
    /**
     * Spacing in milliseconds between both timer ticks and poll retries. The default is 2 000 ms,
     * which loadTimerConfig can override.
     */
    long timerInterval = 2000;
    /**
     * Makes the loading dialog appear only on the first networked poll and not on each retry.
     */
    private boolean shouldShowLoading = true;
    /**
     * Set true by showOrderPending and showOrderSuccess. It picks the success or failure analytics
     * labels on home and back, and it gates the share and favourite actions.
     */
    private boolean orderSuccessful = false;
    /**
     * Read only when the intent has the "isForOneClickGTM" extra. It picks the one-click analytics
     * call in showOrderFailed and is passed to trackOrderEvent.
     */
    private boolean oneClickGtmOrder = false;
    /**
     * Becomes true after the first reply that carries an order summary. getOrderFetchedFlag turns
     * it into the "zzz" URL parameter.
     */
    private boolean orderFetched = false;
    /**
     * Cached store phone number. getPhoneNumber keeps the previous value whenever the current
     * reply has no store phone.
     */
    private String phoneNumber = null;
    /**
     * Stops a repeated poll reply from opening the reward dialog again.
     */
    private boolean rewardDialogShown = false;
    /**
     * Stops a repeated poll reply from opening the surprise-gift dialog again.
     */
    private boolean surpriseGiftShown = false;

    /**
     * Cart loaded in onCreate before the success path clears it, so promo and deal analytics can
     * still be built from it afterwards.
     */
    private ArrayList<CartItemModel> cartItems;
    ArrayList<Integer> itemIds = new ArrayList<>();
    /**
     * Sum of item quantities. The purchase trackers reset it to 0 and fill it, then report it in
     * the OrderCompleted event.
     */
    int totalQuantity = 0;
    /**
     * Per-item quantity strings appended by the purchase trackers and joined with "," into the
     * OrderCompleted event.
     */
    ArrayList<String> itemQuantities = new ArrayList<>();
    /**
     * Tax, net price and discount as text. The purchase trackers set them and the OrderCompleted
     * event reads them, including from the asynchronous callback in trackPurchaseEventsAlt.
     */
    String taxAmount = "";
    String netPriceText = "";
    String discountText = "";
    /**
     * Explicit promo code of the order, or empty when it has none. It is sent with both the
     * order-level and the per-item purchase events.
     */
    private String promoCode = "";
    /**
     * Loyalty enrollment data read once when the activity is constructed. Its issuanceMsg becomes
     * the message of the reward dialog.
     */
    PotpEnrollResponse potpEnrollResponse = Util.getLoyaltyResponse();
    /**
     * From the "isFromOneClickReOrder" extra. It is one of the conditions for showing the cancel
     * link.
     */
    private boolean fromOneClickReOrder;
    /**
     * Summary from the latest reply, set by showOrderReceived. The rating listener and
     * openFeedback need it, and showOrderFailed runs its analytics block only when it is set.
     */
    private OrderResponse orderSummary;
    /**
     * Contactless instructions picked from config for delivery or pickup. It is reused by the
     * "know more" click.
     */
    private ContactLessDeliveryResponse contactLessDelivery;
    /**
     * Points waiting to be used, copied from toBeConsumed on each WAIT reply.
     * trackOrderConfirmation reports them as redeemed.
     */
    int pendingPoints;


    /**
     * Sends the configured share text through the system share action without a chooser. If no app
     * handles it, the exception reaches the catch in onViewClicked.
     */
    private void shareApp() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.sharetxt));
        i.setType("text/plain");
        startActivity(i);
    }

    /**
     * Grows the dots on each tick and wraps every third tick. For tickCount 0, 1, 2, 3 the visible
     * dots are 1, 2, 3 and then 1 again.
     */
    private void updatePendingDots() {
        if (tickCount % 3 == 0) {
            dot1.setVisibility(View.VISIBLE);
            dot2.setVisibility(View.GONE);
            dot3.setVisibility(View.GONE);
        } else if (tickCount % 3 == 1) {
            dot1.setVisibility(View.VISIBLE);
            dot2.setVisibility(View.VISIBLE);
            dot3.setVisibility(View.GONE);
        } else if (tickCount % 3 == 2) {
            dot1.setVisibility(View.VISIBLE);
            dot2.setVisibility(View.VISIBLE);
            dot3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws the failed state, fires failure analytics, shows the refund amount when the reply has
     * one, and sends the failure purchase event. It takes the reply as a parameter, but its
     * analytics block also depends on the orderSummary field that showOrderReceived set earlier.
     */
    private void showOrderFailed(final TrackOrderResponse trackOrderResponse) {
        mShimmerLayout.stopShimmerAnimation();
        mShimmerLayout.setVisibility(View.GONE);
        mOrderStatusConfirmedLayout.setVisibility(View.GONE);
        mOrderStatusUnknownLayout.setVisibility(View.GONE);
        mOrderStatusFailedLayout.setVisibility(View.VISIBLE);
        mSetAsFavCard.setVisibility(View.GONE);
        setGuestCareEmail(mOrderGuestCareEmailIdText);
        mOrderStatusTxt.setText(getResources().getString(R.string.order_failed));

        // These stay null when the cart is empty, and the trackers then get no promo data.
        String categoryFlag = null;
        String categoryAction = null;
        String categoryLabel = null;
        String edvSummary = null;

        // fire screen view with promo data
        if (cartItems != null && cartItems.size() > 0) {
            categoryFlag = Util.getPromoFlag(cartItems);
            categoryAction = Util.buildDealCodes(cartItems);
            edvSummary = Util.buildEdvSummary(cartItems);
            categoryLabel = Util.buildPromoCodes(cartItems);
        }
        AnalyticsTracker.postScreenViewWithGps(ThankyouActivity.this, "Order Failed Screen", MyApplication.getInstance().selectedAddressId, categoryFlag, categoryAction, edvSummary, categoryLabel);

        // A one-click order uses a tracker call that carries an extra "Yes" flag. The JFlEvents
        // event is the same in both branches.
        if (oneClickGtmOrder) {
            AnalyticsTracker.trackOneClickEvent(ThankyouActivity.this, "orderFailure", "Failure", "Order Failure", "Oops! The Order Failed", "Yes", "Thankyou Screen", MyApplication.getInstance().selectedAddressId, categoryFlag, categoryAction, edvSummary, categoryLabel);
            JFlEvents.getInstance().generalEvents()
                    .setCategory("Failure")
                    .setAction("Order Failure")
                    .setLabel("Oops! The Order Failed")
                    .setScreenName("Thankyou Screen")
                    .setPromoFlag(categoryFlag)
                    .setDealCodes(categoryAction)
                    .setEdvSummary(edvSummary)
                    .setCouponCodes(categoryLabel)
                    .fireEventByName("orderFailure");
        } else {
            AnalyticsTracker.trackEvent(ThankyouActivity.this, "orderFailure", "Failure", "Order Failure", "Oops! The Order Failed", "Thankyou Screen", MyApplication.getInstance().selectedAddressId, null, null, categoryFlag, categoryAction, edvSummary, categoryLabel);
            JFlEvents.getInstance().generalEvents()
                    .setCategory("Failure")
                    .setAction("Order Failure")
                    .setLabel("Oops! The Order Failed")
                    .setScreenName("Thankyou Screen")
                    .setPromoFlag(categoryFlag)
                    .setDealCodes(categoryAction)
                    .setEdvSummary(edvSummary)
                    .setCouponCodes(categoryLabel)
                    .fireEventByName("orderFailure");
        }

        mHomeImage.setVisibility(View.VISIBLE);
        mOrderConfirmationImage.setVisibility(View.VISIBLE);
        mOrderConfirmationImage.setImageDrawable(getResources().getDrawable(R.drawable.react_assets_images_cancel_thnakyou));
        mOrderConfirmationText.setVisibility(View.VISIBLE);
        mOrderConfirmationText.setText("Oops! The Order Failed");
        mOrderPendingText.setVisibility(View.GONE);
        dot1.setVisibility(View.GONE);
        dot2.setVisibility(View.GONE);
        dot3.setVisibility(View.GONE);

        mOrderPendingDetailText.setVisibility(View.GONE);

        String mBillingValue = "";
        mOrderDetails.setVisibility(View.VISIBLE);
        String message;
        // orderFailure holds the failure time and refund. Without it the refund line stays hidden
        // and the order details show no date.
        if (trackOrderResponse.orderFailure != null) {
            mOrderDetails.setText(DateUtil.formatOrderDateTime(trackOrderResponse.orderFailure.orderDateAndTime));
            message = getResources().getString(R.string.refund_payment_on_failed);
            // Fills the two placeholders of the refund text with the currency symbol and
            // totalRefund.
            mFailedRefundText.setTextWithArgs(message, new String[]{getResources().getString(R.string.rupees), "" + trackOrderResponse.orderFailure.totalRefund});
            mFailedRefundText.setVisibility(View.VISIBLE);
        } else {
            mFailedRefundText.setVisibility(View.GONE);
        }

        // Reloads config from preferences first. If it is still null, refreshBaseConfig fetches it
        // in the background, so the rest of this call can still see null.
        if (baseConfig == null) {
            baseConfig = Util.getBaseConfig(this);
        }
        if (baseConfig == null) {
            refreshBaseConfig();
        }

        try {
            // Skips all failure analytics when no summary has been recorded yet. On the poll path
            // showOrderReceived has already set it, because it runs before the state handler.
            if (orderSummary != null) {
                noOp();

                // Joins every payment label with " & ", in the map's key order. Two entries "Card"
                // and "Wallet" give "Card & Wallet".
                if (trackOrderResponse.orderSummary.paymentResponse != null && trackOrderResponse.orderSummary.paymentResponse.size() > 0) {
                    ArrayList<String> paymentList = new ArrayList<>();
                    for (String key : trackOrderResponse.orderSummary.paymentResponse.keySet()) {
                        paymentList.add(trackOrderResponse.orderSummary.paymentResponse.get(key).paymentLabel);
                    }
                    mBillingValue = TextUtils.join(" & ", paymentList);
                }
                String zc_label_text;
                String zc_label_value;
                String delivery_instruction_label_text;
                String delivery_instruction_label_value;
                // Fires the contactless events only while isActivityVisible is true. The
                // preference "pref_is_delivery" then picks the delivery or the pickup event name.
                if (MyApplication.getInstance().isActivityVisible) {
                    if (PrefUtil.getBoolean2(ThankyouActivity.this, "pref_is_delivery", false)) {
                        zc_label_text = "ZC_Selected_Order";
                        zc_label_value = "Zero Contact";
                    } else {
                        zc_label_text = "ZC_Selected_Order_pick_up";
                        zc_label_value = "Zero Contact PU";
                    }
                    AnalyticsTracker.trackGeneralEvent(ThankyouActivity.this, zc_label_text, zc_label_value, "Order Failed", mBillingValue, "Order Failed Screen", MyApplication.getInstance().selectedAddressId, null);
                    JFlEvents.getInstance().generalEvents()
                            .setCategory(zc_label_value)
                            .setAction("Order Failed")
                            .setLabel(mBillingValue)
                            .setScreenName("Order Failed Screen")
                            .fireEventByName(zc_label_text);
                }

                // Reports stored delivery instructions, joined with "|", only for delivery orders
                // that have at least one entry.
                if (MyApplication.getInstance().recentSearches.size() > 0 && PrefUtil.getBoolean2(ThankyouActivity.this, "pref_is_delivery", false)) {
                    delivery_instruction_label_text = "Delivery_Instructions";
                    delivery_instruction_label_value = "Delivery instructions";

                    AnalyticsTracker.trackGeneralEvent(ThankyouActivity.this, delivery_instruction_label_text, delivery_instruction_label_value, "Order Failed", TextUtils.join("|", MyApplication.getInstance().recentSearches), "Order Failed Screen", MyApplication.getInstance().selectedAddressId, null);
                    JFlEvents.getInstance().generalEvents()
                            .setCategory(delivery_instruction_label_value)
                            .setAction("Order Failed")
                            .setLabel(TextUtils.join("|", MyApplication.getInstance().recentSearches))
                            .setScreenName("Order Failed Screen")
                            .fireEventByName(delivery_instruction_label_text);
                }

                // Sends the structured OrderPlaceFailed event. The train-delivery flag comes from
                // preferences.
                checkOrderFailure(trackOrderResponse.orderSummary, trackOrderResponse.orderFailure, PrefUtil.getBoolean2(this, "isDeliverOnTrain", false));

                // Failed orders report zero for every points attribute.
                EventBuilder.createNamed("Order Confirmation Status")
                        .withObjectAttribute("Order ID", orderTransactionId)
                        .withObjectAttribute("Status", "Order Failed")
                        .withObjectAttribute("Points Earned", 0)
                        .withObjectAttribute("Points Burned", 0)
                        .withObjectAttribute("POTP Points Balance", 0)
                        .withObjectAttribute("POTP Slice Balance", 0)
                        .withObjectAttribute("POTP Free Pizzas Balance", 0).withScreenName("Thankyou Screen")
                        .build();
            }
        } catch (Exception e) {
            // Any exception here is only logged, so the failed layout drawn above stays on screen.
            DominosLog.logError(logTag, e.getMessage());
        }
    }


    /**
     * Opens the reward dialog unless the activity is finishing. Its point count is the balance
     * modulo the program threshold: a balance of 950 with the default 400 gives 150. The dialog is
     * added with commitAllowingStateLoss so that adding it after onSaveInstanceState does not
     * throw.
     */
    private void showRewardPointDialog(OrderResponse orderResponse, FragmentActivity activity) {
        if (!isFinishing()) {
            try {
                final Bundle args = new Bundle();
                args.putString("message", potpEnrollResponse.issuanceMsg);
                // The threshold comes from "program_config_points" and defaults to 400.
                int points = orderResponse.earnableBurnable.updatedPointsBalance % PrefUtil.getInt2(this, "program_config_points", 400);
                args.putInt("points", points);
                args.putInt("pointsEarned", orderResponse.earnableBurnable.earnable.points);
                args.putInt("updatedPointsBalance", orderResponse.earnableBurnable.updatedPointsBalance);
                final Fragment dialogFragment = new RewardPointDialogFragment();
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                dialogFragment.setArguments(args);
                fragmentManager.beginTransaction().add(dialogFragment, "pizzaunlock").commitAllowingStateLoss();
            } catch (Exception ex) {
                DominosLog.logError(ThankyouActivity.class.getSimpleName(), ex.getMessage());
            }
        }
    }


    /**
     * Draws the neutral "order received" state and the summary for any reply that has an order
     * summary. It runs before the state handler, which then overwrites the status texts and
     * images. It also records orderSummary for the rating and feedback actions.
     */
    private void showOrderReceived(TrackOrderResponse trackOrderResponse) {

        orderSummary = trackOrderResponse.orderSummary;
        mShimmerLayout.stopShimmerAnimation();
        mShimmerLayout.setVisibility(View.GONE);
        mOrderStatusConfirmedLayout.setVisibility(View.VISIBLE);
        mOrderStatusUnknownLayout.setVisibility(View.GONE);
        mOrderStatusFailedLayout.setVisibility(View.GONE);
        mOrderStatusTxt.setText(getResources().getString(R.string.order_received));
        mHomeImage.setVisibility(View.GONE);
        mOrderConfirmationImage.setVisibility(View.GONE);
        mOrderConfirmationText.setVisibility(View.GONE);
        mOrderDetails.setVisibility(View.GONE);
        mOrderPendingText.setVisibility(View.VISIBLE);
        mOrderPendingDetailText.setVisibility(View.VISIBLE);
        mOrderSummaryShimmer.setVisibility(View.GONE);
        mOrderSummaryLayout.setVisibility(View.VISIBLE);

        // Picks the address line by deliveryType, ignoring case. "P" is takeaway or dine-in
        // depending on dineInOrder, "DINEIN" is dine-in at the store, "CURB" shows the
        // drive-and-pick block, and anything else is treated as home delivery.
        if (trackOrderResponse.orderSummary.deliveryType.equalsIgnoreCase("P")) {
            mDeliveryAddress.setText(trackOrderResponse.orderSummary.store.addressLine);
            if (trackOrderResponse.orderSummary.dineInOrder) {
                mDeliveryAddressText.setText(getResources().getString(R.string.text_dinein_at));
                mDeliveryAddressText.setBackground(getResources().getDrawable(R.drawable.dom_extra_light_blue_btn_bg_23_height));
            } else {
                mDeliveryAddressText.setText(getResources().getString(R.string.text_takeaway_from));
                mDeliveryAddressText.setBackground(getResources().getDrawable(R.drawable.dom_extra_light_blue_btn_bg_23_height));
            }
            mCurbsideText.setVisibility(View.GONE);
        } else if (trackOrderResponse.orderSummary.deliveryType.equalsIgnoreCase("DINEIN")) {
            mDeliveryAddress.setText(trackOrderResponse.orderSummary.store.addressLine);
            mDeliveryAddressText.setText(getResources().getString(R.string.text_dinein_at));
            mDeliveryAddressText.setBackground(getResources().getDrawable(R.drawable.dom_extra_light_blue_btn_bg_23_height));
            mCurbsideText.setVisibility(View.GONE);
        } else if (trackOrderResponse.orderSummary.deliveryType.equalsIgnoreCase("CURB")) {
            // The drive-and-pick block shows the store name, the store address and the station
            // name, plus the vehicle number when additonalUserIdentification is not blank.
            mDeliveryAddress.setVisibility(View.GONE);
            mDeliveryAddressText.setText(getResources().getString(R.string.text_takeway));
            mCurbsideText.setVisibility(View.VISIBLE);
            llCurbsideAddressLayout.setVisibility(View.VISIBLE);
            tvCurbsideAddressName.setText(trackOrderResponse.orderSummary.store.name);
            tvCurbsideAddress.setText(trackOrderResponse.orderSummary.store.addressLine);
            tvParkAddress.setText(trackOrderResponse.orderSummary.store.station.name);
            if (!StringUtils.isBlank(trackOrderResponse.orderSummary.additonalUserIdentification)) {
                rlVehicleInfo.setVisibility(View.VISIBLE);
                tvVehicleNumber.setText(trackOrderResponse.orderSummary.additonalUserIdentification);
            } else {
                rlVehicleInfo.setVisibility(View.GONE);
            }
        } else {
            // Delivery orders show the formatted delivery address and drop the pill background
            // that the pickup branches set.
            mDeliveryAddress.setText(Util.formatStoreAddress(trackOrderResponse.orderSummary.deliveryAddress));
            mDeliveryAddressText.setBackground(null);
            mCurbsideText.setVisibility(View.GONE);
        }

        mTrainAddressLayout.setVisibility(View.GONE);
        mDeliveryAddress.setVisibility(View.VISIBLE);
        if (trackOrderResponse.orderSummary.paymentResponse != null && trackOrderResponse.orderSummary.paymentResponse.size() > 0) {
            ArrayList<String> paymentList = new ArrayList<>();
            for (String key : trackOrderResponse.orderSummary.paymentResponse.keySet()) {
                paymentList.add(trackOrderResponse.orderSummary.paymentResponse.get(key).paymentLabel);
            }
            mPaymentMode.setText(TextUtils.join(" & ", paymentList));
        }

        // The delivery image and the track card stay hidden here. Only the success path decides
        // whether to show them.
        mDeliveryImage.setVisibility(View.GONE);
        mTracklayout.setVisibility(View.GONE);

        // These read the trackOrderResponse field, which pollOrderStatus assigns before calling
        // this method.
        populateItems();

        showLoyaltyOffer();

        loadContactlessInstructions();
        try {
            // Sends the points-redeemed event only when the wallet line of the payment summary has
            // a value. Values are parsed as floats, so a non-numeric value throws and is caught
            // and logged below. An empty discount is reported as 0.
            if (!StringUtils.isBlank(getBillingValue(trackOrderResponse, "Domino's Wallet"))) {
                String mDiscount;
                EventBuilder.createNamed("Points Redeemed")
                        .withObjectAttribute("Points Redeemed", !StringUtils.isBlank(getBillingValue(trackOrderResponse, "Domino's Wallet")) ? (Float.parseFloat(getBillingValue(trackOrderResponse, "Domino's Wallet"))) : (null))
                        .withObjectAttribute("Total Points", MyApplication.getInstance().cartPrice)
                        .withObjectAttribute("Order ID", trackOrderResponse.orderSummary.orderId)
                        .withObjectAttribute("Discount Applied", !StringUtils.isBlank(mDiscount = getBillingValue(trackOrderResponse, "Discount")) ? Float.parseFloat(mDiscount) : 0.0F)
                        .withObjectAttribute("Amount Paid", !StringUtils.isBlank(getBillingValue(trackOrderResponse, "Grand Total")) ? (Float.parseFloat(getBillingValue(trackOrderResponse, "Grand Total"))) : (null))
                        .withScreenName("Thankyou Screen")
                        .build();
            }
        } catch (Exception ex) {
            DominosLog.logError(ThankyouActivity.class.getSimpleName(), ex.getMessage());
        }
    }


    /**
     * Draws the INPROCESS state. It records the order as last order, fills the advance-order card,
     * the address and the items, and clears the cart. The screen view is sent before the null
     * check, so even a reply without a summary records "Order Pending Screen".
     */
    private void showOrderPending(TrackOrderResponse trackOrderResponse) {
        if (!isFinishing()) {
            sendScreenViewEvent("Order Pending Screen");
            if (trackOrderResponse == null || trackOrderResponse.orderSummary == null) {
                return;
            }

            // Advance orders are not stored as the last order id.
            if (!trackOrderResponse.orderSummary.advanceOrder) {
                PrefUtil.setString(ThankyouActivity.this, "pref_last_order_id", trackOrderResponse.orderSummary.id);
            }
            // Counts as success for the home, back, share and favourite actions even though the
            // order is not confirmed yet.
            orderSuccessful = true;
            mShimmerLayout.stopShimmerAnimation();
            mShimmerLayout.setVisibility(View.GONE);
            mOrderStatusConfirmedLayout.setVisibility(View.VISIBLE);
            mOrderStatusUnknownLayout.setVisibility(View.GONE);
            mOrderStatusFailedLayout.setVisibility(View.GONE);
            mOrderPendingMessage.setVisibility(View.VISIBLE);
            // Reads the field rather than the parameter. On the poll path both hold the same
            // reply.
            if (this.trackOrderResponse.orderSummary.advanceOrder) {
                mAdvanceOrderCardLayout.setVisibility(View.VISIBLE);

                // advanceOrderDeliveryTime is in seconds, and multiplying by 1000L turns it into
                // milliseconds for DateUtil, so 1 000 s becomes 1 000 000 ms. For pickup types
                // dineInOrder is checked before "CURB", so a flagged dine-in order gets the
                // dine-in text.
                if (trackOrderResponse.orderSummary.deliveryType.equalsIgnoreCase("P") || trackOrderResponse.orderSummary.deliveryType.equalsIgnoreCase("DINEIN") || trackOrderResponse.orderSummary.deliveryType.equalsIgnoreCase("CURB")) {
                    if (trackOrderResponse.orderSummary.dineInOrder) {
                        mAdvanceDeliveryTime.setTextWithArgs(getResources().getString(R.string.advance_dinein_time), new String[]{DateUtil.formatDate(this.trackOrderResponse.orderSummary.advanceOrderDeliveryTime * 1000L), DateUtil.formatTime(this.trackOrderResponse.orderSummary.advanceOrderDeliveryTime * 1000L)});

                    } else if (trackOrderResponse.orderSummary.deliveryType.equalsIgnoreCase("CURB")) {
                        mAdvanceDeliveryTime.setTextWithArgs(getResources().getString(R.string.advance_drive_n_pick_time), new String[]{DateUtil.formatDate(this.trackOrderResponse.orderSummary.advanceOrderDeliveryTime * 1000L), DateUtil.formatTime(this.trackOrderResponse.orderSummary.advanceOrderDeliveryTime * 1000L)});
                    } else {
                        mAdvanceDeliveryTime.setTextWithArgs(getResources().getString(R.string.advance_takeaway_time), new String[]{DateUtil.formatDate(this.trackOrderResponse.orderSummary.advanceOrderDeliveryTime * 1000L), DateUtil.formatTime(this.trackOrderResponse.orderSummary.advanceOrderDeliveryTime * 1000L)});
                    }


                } else {
                    mAdvanceDeliveryTime.setTextWithArgs(getResources().getString(R.string.advance_delivery_time), new String[]{DateUtil.formatDate(this.trackOrderResponse.orderSummary.advanceOrderDeliveryTime * 1000L), DateUtil.formatTime(this.trackOrderResponse.orderSummary.advanceOrderDeliveryTime * 1000L)});


                }
            }
            if (baseConfig != null && baseConfig.showOneClickOrderCancel && fromOneClickReOrder) {
                // Show One Click Cancel order
                mCancelOrder.setVisibility(View.VISIBLE);
            } else {
                mCancelOrder.setVisibility(View.GONE);
            }

            mOrderStatusTxt.setText(getResources().getString(R.string.order_status_awaited));
            mHomeImage.setVisibility(View.VISIBLE);
            mOrderConfirmationImage.setVisibility(View.VISIBLE);
            mOrderConfirmationImage.setImageDrawable(getResources().getDrawable(R.drawable.pending));
            mOrderConfirmationText.setVisibility(View.VISIBLE);
            mOrderConfirmationText.setText(getResources().getString(R.string.pending_confirmation));
            mOrderDetails.setVisibility(View.VISIBLE);
            mOrderPendingText.setVisibility(View.GONE);
            dot1.setVisibility(View.GONE);
            dot2.setVisibility(View.GONE);
            dot3.setVisibility(View.GONE);
            mOrderPendingDetailText.setVisibility(View.GONE);
            mOrderSummaryShimmer.setVisibility(View.GONE);
            mOrderSummaryLayout.setVisibility(View.VISIBLE);
            mDeliveryImageProgressBar.setVisibility(View.GONE);
            // Train orders show the train block and only the order date. Other orders show the
            // store date and time joined with "  |  ".
            if (PrefUtil.getBoolean2(this, "isDeliverOnTrain", false)) {
                showTrainDeliveryInfo(trackOrderResponse);
                mOrderDetails.setText(DateUtil.formatDate(trackOrderResponse.orderSummary.orderTimeStamp));
            } else {
                mOrderDetails.setText(trackOrderResponse.orderSummary.store.orderDate + "  |  " + trackOrderResponse.orderSummary.store.orderTime);
                // A blank formatted_address makes the type decide the address. Otherwise the text
                // is shown only when it is longer than 5 characters, so "Home", with 4 characters,
                // hides the address layout.
                if (StringUtils.isBlank(trackOrderResponse.orderSummary.deliveryAddress.formatted_address)) {
                    mAddressLayout.setVisibility(View.VISIBLE);
                    if (trackOrderResponse.orderSummary.deliveryType.equalsIgnoreCase("P")) {
                        mDeliveryAddress.setText(trackOrderResponse.orderSummary.store.addressLine);
                        if (trackOrderResponse.orderSummary.dineInOrder) {
                            mDeliveryAddressText.setText(getResources().getString(R.string.text_dinein_at));
                            mDeliveryAddressText.setBackground(getResources().getDrawable(R.drawable.dom_extra_light_blue_btn_bg_23_height));
                            mCurbsideText.setVisibility(View.GONE);
                            llCurbsideAddressLayout.setVisibility(View.GONE);
                        } else {
                            mDeliveryAddressText.setText(getResources().getString(R.string.text_takeaway_from));
                            mDeliveryAddressText.setBackground(getResources().getDrawable(R.drawable.dom_extra_light_blue_btn_bg_23_height));
                            mCurbsideText.setVisibility(View.GONE);
                            llCurbsideAddressLayout.setVisibility(View.GONE);
                        }
                    } else if (trackOrderResponse.orderSummary.deliveryType.equalsIgnoreCase("DINEIN")) {
                        mDeliveryAddress.setText(trackOrderResponse.orderSummary.store.addressLine);
                        mDeliveryAddressText.setText(getResources().getString(R.string.text_dinein_at));
                        mDeliveryAddressText.setBackground(getResources().getDrawable(R.drawable.dom_extra_light_blue_btn_bg_23_height));
                        llCurbsideAddressLayout.setVisibility(View.GONE);
                    } else if (trackOrderResponse.orderSummary.deliveryType.equalsIgnoreCase("CURB")) {
                        mDeliveryAddress.setVisibility(View.GONE);
                        mDeliveryAddressText.setText(getResources().getString(R.string.text_takeway));
                        mCurbsideText.setVisibility(View.VISIBLE);
                        llCurbsideAddressLayout.setVisibility(View.VISIBLE);
                        tvCurbsideAddressName.setText(trackOrderResponse.orderSummary.store.name);
                        tvCurbsideAddress.setText(trackOrderResponse.orderSummary.store.addressLine);
                        tvParkAddress.setText(trackOrderResponse.orderSummary.store.station.name);
                        if (!StringUtils.isBlank(trackOrderResponse.orderSummary.additonalUserIdentification)) {
                            rlVehicleInfo.setVisibility(View.VISIBLE);
                            tvVehicleNumber.setText(trackOrderResponse.orderSummary.additonalUserIdentification);
                        } else {
                            rlVehicleInfo.setVisibility(View.GONE);
                        }
                    } else {
                        mDeliveryAddress.setText(Util.formatStoreAddress(trackOrderResponse.orderSummary.deliveryAddress));
                        mDeliveryAddressText.setBackground(null);
                    }
                } else {
                    if (trackOrderResponse.orderSummary.deliveryAddress.formatted_address.length() > 5) {
                        mAddressLayout.setVisibility(View.VISIBLE);
                        mDeliveryAddress.setText(trackOrderResponse.orderSummary.deliveryAddress.formatted_address);
                    } else {
                        mAddressLayout.setVisibility(View.GONE);
                    }
                }

                mTrainAddressLayout.setVisibility(View.GONE);
                mDeliveryAddress.setVisibility(View.VISIBLE);

                // Check whether user was order a takeaway , Dinein or Delivery order to show delivery image.
                if (trackOrderResponse.orderSummary.deliveryType.equalsIgnoreCase("P") || trackOrderResponse.orderSummary.deliveryType.equalsIgnoreCase("DINEIN")) {
                    mDeliveryImage.setVisibility(View.GONE);
                } else {
                    if (!StringUtils.isBlank(trackOrderResponse.timeServiceGuarantee.imageUrl)) {
                        mDeliveryImage.setVisibility(View.VISIBLE);
                        Glide.with(ThankyouActivity.this).load(Util.resolveCdnUrl(trackOrderResponse.timeServiceGuarantee.imageUrl, ThankyouActivity.this)).into(mDeliveryImage);
                    } else {
                        mDeliveryImage.setVisibility(View.GONE);
                    }
                }
                mTracklayout.setVisibility(View.GONE);
            }

            if (trackOrderResponse.orderSummary.paymentResponse != null && trackOrderResponse.orderSummary.paymentResponse.size() > 0) {
                ArrayList<String> paymentList = new ArrayList<>();
                for (String key : trackOrderResponse.orderSummary.paymentResponse.keySet()) {
                    paymentList.add(trackOrderResponse.orderSummary.paymentResponse.get(key).paymentLabel);
                }
                mPaymentMode.setText(TextUtils.join(" & ", paymentList));
            }

            // A pending order cannot be marked favourite or shared yet, but the rate card stays
            // active.
            mNeedSupport.setVisibility(View.GONE); //  Hide Need Support for Pending Order
            mSetAsFavCard.setVisibility(View.GONE);
            mShareLayout.setVisibility(View.GONE);
            mRateLayout.setAlpha(1f);
            mRateLayout.setClickable(true);
            populateItems();
            showLoyaltyOffer();
            loadContactlessInstructions();
            mRatingBar.setIsIndicator(false);
            // The cart is cleared here as well as on success, because an order that is in process
            // has already been placed.
            CartORM.clearCart(ThankyouActivity.this);
            UtilKt.instance.clearReorderItemwiseData();
            try {
                // Earned points are truncated to int. Burned points come from the
                // "mo_points_burned" preference string, and a non-numeric value there throws and
                // is logged.
                int myPoints = 0, burnedPoints = 0;
                if (this.trackOrderResponse.orderSummary.paymentSummary != null) {
                    myPoints = (int) this.trackOrderResponse.orderSummary.paymentSummary.loyaltyEarnedPoints;
                }
                burnedPoints = Integer.parseInt(PrefUtil.getString2(MyApplication.getInstance(), "mo_points_burned", "0"));
                EventBuilder.createNamed("Order Confirmation Status")
                        .withObjectAttribute("Payment Mode", mPaymentMode.getText().toString())
                        .withObjectAttribute("Order ID", trackOrderResponse.orderSummary.id)
                        .withScreenName("Thankyou Screen")
                        .withObjectAttribute("Status", "Pending Order")
                        .withObjectAttribute("Points Burned", burnedPoints)
                        .withObjectAttribute("Points Earned", myPoints)
                        .build();
            } catch (Exception ex) {
                DominosLog.logError(logTag, ex.getMessage());
            }
        }
    }

    /**
     * Fills the points card. pointOffset is only the fallback threshold used when the preference
     * is missing. When the balance reaches the threshold, the card shows the unlocked text and
     * balance / threshold free pizzas, so 950 with 400 gives 2. Otherwise it shows
     * "counts/threshold" and a slice image picked by counts / points-per-order: counts 150 with 50
     * per order selects the drawable "pizza_slice_3".
     */
    private void showPotpPointsCard(int counts, OrderResponse orderResponse, int point, int pointOffset) {

        tvPointsEarned.setText(getString(R.string.point_earned_msg_potp, orderResponse.earnableBurnable.earnable.points));
        potpPointAwayCount.setText(getString(R.string.potp_msg_text) + " " + point + " " + getString(R.string.point_away_msg_potp));
        potpInstMessage.setText(orderResponse.earnableBurnable.earnable.message);
        if (orderResponse.earnableBurnable.updatedPointsBalance >= PrefUtil.getInt2(this, "program_config_points", pointOffset)) {
            tvPointsEarned.setText(getString(R.string.point_earned_msg_potp, orderResponse.earnableBurnable.earnable.points));
            pizzaImageViewPotpCard.setImageResource(R.drawable.pizza_reward);
            potpPointCounts.setText(R.string.free_pizza_unlocked_text);
            potpPointAwayCount.setText(R.string.free_unlcoked_pizza_msg);
            pizzaCount.setVisibility(View.VISIBLE);
            int freePizzaCount = orderResponse.earnableBurnable.updatedPointsBalance / PrefUtil.getInt2(this, "program_config_points", pointOffset);
            pizzaCount.setText(String.valueOf(freePizzaCount));
        } else {
            pizzaCount.setVisibility(View.GONE);
            int itemPrice = Util.getPointsPerOrder();
            potpPointCounts.setText(String.format("%d/%d", counts, PrefUtil.getInt2(this, "program_config_points", pointOffset)));
            int pizzaSliceCount = counts / itemPrice;
            // The drawable is looked up by name at runtime, so each possible slice count needs a
            // matching "pizza_slice_N" resource.
            int img = getResources().getIdentifier("pizza_slice_" + pizzaSliceCount, "drawable", getPackageName());
            pizzaImageViewPotpCard.setImageResource(img);
        }
        mPotpPointsCarView.setVisibility(View.VISIBLE);

    }

    /**
     * Draws the success state and runs all post-order work: experiment goals, revenue values,
     * last-order and tracking preferences, cart and checkout cleanup, purchase analytics and
     * confirmation events. The goals and the favourite card run before the null and finishing
     * guard. Everything after that guard needs a reply with an order summary.
     */
    private void showOrderSuccess(TrackOrderResponse trackOrderResponse) {

        // Every order success reports this fixed list of experiment goals. The loyalty goal is
        // added only when the stored card code belongs to the POTP program.
        VwoImplementation.getInstance().trackGoal("ORDERPLACED");
        VwoImplementation.getInstance().trackGoal("OrderPlaced");
        VwoImplementation.getInstance().trackGoal("OrderPlacedUpdatedAndroid");
        VwoImplementation.getInstance().trackGoal("Thankyou");
        if (Util.isPotpProgram(PrefUtil.getString2(this, "pref_loyality_card_code", ""))) {
            VwoImplementation.getInstance().trackGoal("Order_Conversion_Loyalty");
        }
        VwoImplementation.getInstance().trackGoal("OrderSuccessAfterLocationDeniedUpdatedAndroid");
        VwoImplementation.getInstance().trackGoal("OrderPlacedEDV49Experiment");
        VwoImplementation.getInstance().trackGoal("HometoOrder_Mar_Live");
        VwoImplementation.getInstance().trackGoal("OrderConversion_Mar_Live");
        VwoImplementation.getInstance().trackGoal("OrderSuccess");
        VwoImplementation.getInstance().trackGoal("OrderPlacedLocationAddressRevamp_Mar_Live");
        VwoImplementation.getInstance().trackGoal("PlaceOrderNextGenCouponsmsgv1");
        VwoImplementation.getInstance().trackGoal("CSAT_NPS_Conversion_7june");
        VwoImplementation.getInstance().trackGoal("HomeToOrderBestsellerTop10Oct");
        VwoImplementation.getInstance().trackGoal("Conversion_OODA_Message");
        VwoImplementation.getInstance().trackGoal("OrderConversion_Videos_Live");
        VwoImplementation.getInstance().trackGoal("change_pizza_size");
        VwoImplementation.getInstance().trackGoal("Promoting_medium_size");

        VwoImplementation.getInstance().trackGoal("HomeToOrderRatings");
        VwoImplementation.getInstance().trackGoal("PlaceOrder_OrderComplete");

        VwoImplementation.getInstance().trackGoal("payment_to_order");
        VwoImplementation.getInstance().trackGoal("retry_to_order");

        if (baseConfig != null) {
            // Stores whether the wallet should be applied by default on the next cart, copied from
            // config.
            PrefUtil.setBoolean(this, "is_cart_wallet_applied", baseConfig.isDefaultWalletApplied);
        }

        if (PrefUtil.getBoolean2(this, "is_login", false)) {
            mSetAsFavCard.setVisibility(View.VISIBLE);
        } else {
            mSetAsFavCard.setVisibility(View.GONE);
        }

        if (trackOrderResponse != null && trackOrderResponse.orderSummary != null && !isFinishing()) {
            // Net price is the revenue value for each experiment metric below.
            double revenueAmount = trackOrderResponse.orderSummary.netPrice;

            VwoImplementation.getInstance().setCustomDouble("Revenue", revenueAmount);
            VwoImplementation.getInstance().setCustomDouble("RevenueEDV49Experiment", revenueAmount);
            VwoImplementation.getInstance().setCustomDouble("revenue_new_order_history", revenueAmount);
            VwoImplementation.getInstance().setCustomDouble("TotalRevenue_Mar_Live", revenueAmount);

            // A non-advance order is kept as last order only when it is trackable. Otherwise any
            // earlier id is removed, so the stored id never points to an order that cannot be
            // tracked.
            if (!trackOrderResponse.orderSummary.advanceOrder) {
                if (trackOrderResponse.orderSummary.trackable) {
                    PrefUtil.setString(ThankyouActivity.this, "pref_last_order_id", trackOrderResponse.orderSummary.id);
                } else {
                    PrefUtil.remove2(this, "pref_last_order_id");
                }
            }
            orderSuccessful = true;

            String categoryFlag = null;
            String categoryAction = null;
            String categoryLabel = null;
            String edvSummary = null;

            // fire screen view with promo data
            if (cartItems != null && cartItems.size() > 0) {
                categoryFlag = Util.getPromoFlag(cartItems);
                categoryAction = Util.buildDealCodes(cartItems);
                edvSummary = Util.buildEdvSummary(cartItems);
                categoryLabel = Util.buildPromoCodes(cartItems);
            }
            reserveOrderScreen(categoryFlag, categoryAction, edvSummary, categoryLabel);

            mShimmerLayout.stopShimmerAnimation();
            mShimmerLayout.setVisibility(View.GONE);
            mOrderStatusConfirmedLayout.setVisibility(View.VISIBLE);
            mOrderStatusUnknownLayout.setVisibility(View.GONE);
            mOrderStatusFailedLayout.setVisibility(View.GONE);
            // Advance orders show the scheduled time through formatDayDate and hide the cancel
            // link. A "P" order picks the dine-in or takeaway text from dineInOrder.
            if (this.trackOrderResponse.orderSummary.advanceOrder) {
                mAdvanceOrderCardLayout.setVisibility(View.VISIBLE);
                if (trackOrderResponse.orderSummary.deliveryType.equalsIgnoreCase("P")) {
                    mAdvanceDeliveryTime.setTextWithArgs(getResources().getString(trackOrderResponse.orderSummary.dineInOrder ? R.string.advance_dinein_time : R.string.advance_takeaway_time), new String[]{DateUtil.formatDayDate(this.trackOrderResponse.orderSummary.advanceOrderDeliveryTime * 1000L), DateUtil.formatTime(this.trackOrderResponse.orderSummary.advanceOrderDeliveryTime * 1000L)});
                } else if (trackOrderResponse.orderSummary.deliveryType.equalsIgnoreCase("CURB")) {
                    mAdvanceDeliveryTime.setTextWithArgs(getResources().getString(R.string.advance_drive_n_pick_time), new String[]{DateUtil.formatDayDate(this.trackOrderResponse.orderSummary.advanceOrderDeliveryTime * 1000L), DateUtil.formatTime(this.trackOrderResponse.orderSummary.advanceOrderDeliveryTime * 1000L)});
                } else if (trackOrderResponse.orderSummary.deliveryType.equalsIgnoreCase("DINEIN")) {
                    mAdvanceDeliveryTime.setTextWithArgs(getResources().getString(R.string.advance_dinein_time), new String[]{DateUtil.formatDayDate(this.trackOrderResponse.orderSummary.advanceOrderDeliveryTime * 1000L), DateUtil.formatTime(this.trackOrderResponse.orderSummary.advanceOrderDeliveryTime * 1000L)});

                } else {
                    mAdvanceDeliveryTime.setTextWithArgs(getResources().getString(R.string.advance_delivery_time), new String[]{DateUtil.formatDayDate(this.trackOrderResponse.orderSummary.advanceOrderDeliveryTime * 1000L), DateUtil.formatTime(this.trackOrderResponse.orderSummary.advanceOrderDeliveryTime * 1000L)});
                }
                mCancelOrder.setVisibility(View.GONE);
            } else if (baseConfig != null && baseConfig.showOneClickOrderCancel && fromOneClickReOrder) {
                // Show One Click Cancel order
                mCancelOrder.setVisibility(View.VISIBLE);
            } else {
                mCancelOrder.setVisibility(View.GONE);
            }


            mOrderStatusTxt.setText(getResources().getString(R.string.thank_you_for_your_order));
            mHomeImage.setVisibility(View.VISIBLE);
            mOrderConfirmationImage.setVisibility(View.VISIBLE);
            mOrderConfirmationText.setVisibility(View.VISIBLE);
            mOrderDetails.setVisibility(View.VISIBLE);
            mOrderPendingText.setVisibility(View.GONE);
            dot1.setVisibility(View.GONE);
            dot2.setVisibility(View.GONE);
            dot3.setVisibility(View.GONE);
            mOrderPendingDetailText.setVisibility(View.GONE);
            mOrderSummaryShimmer.setVisibility(View.GONE);
            mOrderSummaryLayout.setVisibility(View.VISIBLE);
            mDeliveryImageProgressBar.setVisibility(View.GONE);


            // Train orders replace the address block with train details. The store order number
            // and date go into mOrderDetails through the order_no_with_date template.
            if (PrefUtil.getBoolean2(this, "isDeliverOnTrain", false)) {
                showTrainDeliveryInfo(trackOrderResponse);
                mOrderDetails.setText(DateUtil.formatDate(trackOrderResponse.orderSummary.orderTimeStamp));

            } else {
                mOrderDetails.setTextWithArgs(getString(R.string.order_no_with_date), new String[]{trackOrderResponse.orderSummary.store.orderId, trackOrderResponse.orderSummary.store.orderDate + "  |  " + trackOrderResponse.orderSummary.store.orderTime});
                if (StringUtils.isBlank(trackOrderResponse.orderSummary.deliveryAddress.formatted_address)) {
                    mAddressLayout.setVisibility(View.VISIBLE);
                    if (trackOrderResponse.orderSummary.deliveryType.equalsIgnoreCase("P")) {
                        mDeliveryAddress.setText(trackOrderResponse.orderSummary.store.addressLine);
                        if (trackOrderResponse.orderSummary.dineInOrder) {
                            mDeliveryAddressText.setText(getResources().getString(R.string.text_dinein_at));
                            mDeliveryAddressText.setBackground(getResources().getDrawable(R.drawable.dom_extra_light_blue_btn_bg_23_height));
                            mCurbsideText.setVisibility(View.GONE);
                            llCurbsideAddressLayout.setVisibility(View.GONE);
                        } else {
                            mDeliveryAddressText.setText(getResources().getString(R.string.text_takeaway_from));
                            mDeliveryAddressText.setBackground(getResources().getDrawable(R.drawable.dom_extra_light_blue_btn_bg_23_height));
                            mCurbsideText.setVisibility(View.GONE);
                            llCurbsideAddressLayout.setVisibility(View.GONE);
                        }
                    } else if (trackOrderResponse.orderSummary.deliveryType.equalsIgnoreCase("DINEIN")) {
                        mDeliveryAddress.setText(trackOrderResponse.orderSummary.store.addressLine);
                        mDeliveryAddressText.setText(getResources().getString(R.string.text_dinein_at));
                        mDeliveryAddressText.setBackground(getResources().getDrawable(R.drawable.dom_extra_light_blue_btn_bg_23_height));
                        mCurbsideText.setVisibility(View.GONE);
                        llCurbsideAddressLayout.setVisibility(View.GONE);
                    } else if (trackOrderResponse.orderSummary.deliveryType.equalsIgnoreCase("CURB")) {
                        mDeliveryAddress.setVisibility(View.GONE);
                        mDeliveryAddressText.setText(getResources().getString(R.string.text_takeway));
                        mCurbsideText.setVisibility(View.VISIBLE);
                        llCurbsideAddressLayout.setVisibility(View.VISIBLE);
                        tvCurbsideAddressName.setText(trackOrderResponse.orderSummary.store.name);
                        tvCurbsideAddress.setText(trackOrderResponse.orderSummary.store.addressLine);
                        tvParkAddress.setText(trackOrderResponse.orderSummary.store.station.name);
                        if (!StringUtils.isBlank(trackOrderResponse.orderSummary.additonalUserIdentification)) {
                            rlVehicleInfo.setVisibility(View.VISIBLE);
                            tvVehicleNumber.setText(trackOrderResponse.orderSummary.additonalUserIdentification);
                        } else {
                            rlVehicleInfo.setVisibility(View.GONE);
                        }
                    } else {
                        mDeliveryAddress.setText(Util.formatStoreAddress(trackOrderResponse.orderSummary.deliveryAddress));
                        mDeliveryAddressText.setBackground(null);
                    }
                } else {
                    if (trackOrderResponse.orderSummary.deliveryAddress.formatted_address.length() > 5) {
                        mAddressLayout.setVisibility(View.VISIBLE);
                        mDeliveryAddress.setText(trackOrderResponse.orderSummary.deliveryAddress.formatted_address);
                    } else {
                        mAddressLayout.setVisibility(View.GONE);
                    }
                }

                mTrainAddressLayout.setVisibility(View.GONE);
                mDeliveryAddress.setVisibility(View.VISIBLE);

                // Check whether user was order a takeaway , Dinein or Delivery order to show delivery image.
                if (trackOrderResponse.orderSummary.deliveryType.equalsIgnoreCase("P") || trackOrderResponse.orderSummary.deliveryType.equalsIgnoreCase("DINEIN")) {
                    mDeliveryImage.setVisibility(View.GONE);
                } else {
                    if (!StringUtils.isBlank(trackOrderResponse.timeServiceGuarantee.imageUrl)) {
                        mDeliveryImage.setVisibility(View.VISIBLE);
                        Glide.with(ThankyouActivity.this).load(Util.resolveCdnUrl(trackOrderResponse.timeServiceGuarantee.imageUrl, ThankyouActivity.this)).into(mDeliveryImage);
                    } else {
                        mDeliveryImage.setVisibility(View.GONE);
                    }
                }

                // Check order is trackable or not here
                if (trackOrderResponse.orderSummary.trackable) {
                    mTracklayout.setVisibility(View.VISIBLE);
                    PrefUtil.setString(ThankyouActivity.this, "pref_track_order_id", trackOrderResponse.orderSummary.id);
                    PrefUtil.setString(ThankyouActivity.this, "pref_track_order_id_temp", trackOrderResponse.orderSummary.id);
                } else {
                    PrefUtil.remove2(this, "pref_track_order_id");
                    PrefUtil.remove2(this, "pref_track_order_id_temp");
                    mTracklayout.setVisibility(View.GONE);
                }

            }

            if (trackOrderResponse.orderSummary.paymentResponse != null && trackOrderResponse.orderSummary.paymentResponse.size() > 0) {
                ArrayList<String> paymentList = new ArrayList<>();
                for (String key : trackOrderResponse.orderSummary.paymentResponse.keySet()) {
                    paymentList.add(trackOrderResponse.orderSummary.paymentResponse.get(key).paymentLabel);
                }
                mPaymentMode.setText(TextUtils.join(" & ", paymentList));
            }

            // Re-enables the support card that onCreate disabled and makes the favourite and share
            // cards fully opaque and clickable.
            mNeedSupport.setClickable(true);
            mNeedSupport.setAlpha(1f);
            mNeedSupport.setEnabled(true);
            mSetAsFavCard.setClickable(true);
            mSetAsFavCard.setAlpha(1f);

            mShareLayout.setClickable(true);
            mShareLayout.setAlpha(1f);

            mRateLayout.setAlpha(1f);
            mRateLayout.setClickable(true);
            populateItems();
            showLoyaltyOffer();
            loadContactlessInstructions();
            mRatingBar.setIsIndicator(false);
            // Cleanup after a placed order: the cart, the tip, optional charges, the chosen
            // payment option and the loyalty choice are removed, and the menu filters are reset to
            // -1.
            DominosPreferences.getShared().putBoolean("pref_show_guest_contact_details_popup", true);
            CartORM.clearCart(ThankyouActivity.this);
            UtilKt.instance.clearReorderItemwiseData();
            PrefUtil.remove2(this, "selected_tip_amount");
            PrefUtil.remove2(this, "auto_Tip_Checked");
            PrefUtil.remove2(this, "optional_charges_pref");
            MyApplication.getInstance().isUpdateAvailable = false;
            PrefUtil.remove2(this, "pref_selected_payment_option");
            PrefUtil.remove2(this, "pref_loyalty_cart_enroll_user_preference");
            PrefUtil.setInt(this, "pref_filter_sorting_type", -1);
            PrefUtil.setInt(this, "pref_filter_pizza_type", -1);
            PrefUtil.setInt(this, "pref_edv_49_filter_sorting_type", -1);
            PrefUtil.setInt(this, "pref_edv_49_filter_pizza_type", -1);
            PrefUtil.setBoolean(this, "edv_mix_match_first_time_used", false);
            try {
                // The Alt tracker loads menu items asynchronously and fires its events from a
                // callback. The other one looks items up synchronously through MenuORM.
                if (UtilKt.isNxgEnabledForStore()) {
                    trackPurchaseEventsAlt(trackOrderResponse.orderSummary, PrefUtil.getBoolean2(this, "isDeliverOnTrain", false));

                } else {
                    trackPurchaseEvents(trackOrderResponse.orderSummary, PrefUtil.getBoolean2(this, "isDeliverOnTrain", false));
                }
                String zc_label_text;
                String zc_label_value;
                String delivery_instruction_label_text;
                String delivery_instruction_label_value;
                if (MyApplication.getInstance().isActivityVisible) {
                    if (PrefUtil.getBoolean2(ThankyouActivity.this, "pref_is_delivery", false)) {
                        zc_label_text = "ZC_Selected_Order";
                        zc_label_value = "Zero Contact";
                    } else {
                        zc_label_text = "ZC_Selected_Order_pick_up";
                        zc_label_value = "Zero Contact PU";
                    }
                    AnalyticsTracker.trackGeneralEvent(ThankyouActivity.this, zc_label_text, zc_label_value, "Order Successful", mPaymentMode.getText().toString(), "Order Success Screen", MyApplication.getInstance().selectedAddressId, null);
                    JFlEvents.getInstance().generalEvents()
                            .setCategory(zc_label_value)
                            .setAction("Order Successful")
                            .setLabel(mPaymentMode.getText().toString())
                            .setScreenName("Order Success Screen")
                            .fireEventByName(zc_label_text);
                }

                if (MyApplication.getInstance().recentSearches.size() > 0 && PrefUtil.getBoolean2(ThankyouActivity.this, "pref_is_delivery", false)) {
                    delivery_instruction_label_text = "Delivery_Instructions";
                    delivery_instruction_label_value = "Delivery instructions";

                    AnalyticsTracker.trackGeneralEvent(ThankyouActivity.this, delivery_instruction_label_text, delivery_instruction_label_value, "Order Successful", TextUtils.join("|", MyApplication.getInstance().recentSearches), "Order Success Screen", MyApplication.getInstance().selectedAddressId, null);
                    JFlEvents.getInstance().generalEvents()
                            .setCategory(delivery_instruction_label_value)
                            .setAction("Order Successful")
                            .setLabel(TextUtils.join("|", MyApplication.getInstance().recentSearches))
                            .setScreenName("Order Success Screen")
                            .fireEventByName(delivery_instruction_label_text);
                }

                //track order tracking events
                trackOrderConfirmation(this.trackOrderResponse, orderTransactionId, "Order Confirmation Status");
                trackOrderConfirmation(this.trackOrderResponse, orderTransactionId, "New user Purchase");
            } catch (Exception ex) {
                DominosLog.logError(ThankyouActivity.class.getSimpleName(), ex.getMessage());
            }

            getPreviousOrderIds();
        }
    }

    /**
     * Adds the dialog with commitAllowingStateLoss, so adding it from a late poll reply does not
     * throw after state is saved.
     */
    private void showSurpriseGiftDialog() {
        final SurpriseGiftDialogFragment dialogFragment = new SurpriseGiftDialogFragment();
        getSupportFragmentManager().beginTransaction().add(dialogFragment, "surpriseGift").commitAllowingStateLoss();
    }

    /**
     * Replaces the address with the train block. It fills station, date, train and seat from
     * customerIrctcDetail when that is set, and it hides the track and favourite cards for these
     * orders.
     */
    private void showTrainDeliveryInfo(final TrackOrderResponse trackOrderResponse) {
        mTrainAddressLayout.setVisibility(View.VISIBLE);
        mDeliveryAddress.setVisibility(View.GONE);
        mDeliveryAddressText.setText("Delivery Information");
        mOrderArrivingDateIRCTC.setText(DateUtil.formatDate(trackOrderResponse.orderSummary.orderTimeStamp));
        if (MyApplication.getInstance().customerIrctcDetail != null) {
            CustomerIrctcDetail customerIrctcDetail = MyApplication.getInstance().customerIrctcDetail;
            mStationName.setText(customerIrctcDetail.stationName);
            // The trailing "*" is appended to the delivery date as given.
            mDate.setText(DateUtil.formatDate(customerIrctcDetail.deliveryDate) + "*");
            mTrainName.setText(customerIrctcDetail.trainNo + "/" + customerIrctcDetail.trainName);
            mCoachNumber.setText(customerIrctcDetail.coach);
            mSeatNumber.setText(customerIrctcDetail.berth);
        }
        mTracklayout.setVisibility(View.GONE);
        mSetAsFavCard.setVisibility(View.GONE);

    }

    /**
     * Shown when no final status can be obtained. The reasons are a timeout, an error reply, a
     * null reply, an unhandled status, or no network or transaction id at the deadline. The label
     * reads mPaymentMode's current text, which is empty if no reply has filled it yet.
     */
    private void showOrderUnknown() {
        mShimmerLayout.stopShimmerAnimation();
        mShimmerLayout.setVisibility(View.GONE);
        AnalyticsTracker.postScreenViewSimple(ThankyouActivity.this, "Order Unknown Screen", MyApplication.getInstance().selectedAddressId);
        String zc_label_text;
        String zc_label_value;
        String delivery_instruction_label_text;
        String delivery_instruction_label_value;
        if (baseConfig == null) {
            baseConfig = Util.getBaseConfig(this);
        }
        mOrderStatusConfirmedLayout.setVisibility(View.GONE);
        mOrderStatusUnknownLayout.setVisibility(View.VISIBLE);
        mOrderStatusFailedLayout.setVisibility(View.GONE);
        mSetAsFavCard.setVisibility(View.GONE);
        dot1.setVisibility(View.GONE);
        dot2.setVisibility(View.GONE);
        dot3.setVisibility(View.GONE);
        setGuestCareEmail(mOrderGuestCareEmailIdText);

        mOrderStatusTxt.setText(getResources().getString(R.string.order_status_awaited));
        mHomeImage.setVisibility(View.VISIBLE);
        mOrderConfirmationImage.setVisibility(View.VISIBLE);
        mOrderConfirmationImage.setImageDrawable(getResources().getDrawable(R.drawable.react_assets_images_ok_thankyou));
        mOrderConfirmationText.setVisibility(View.VISIBLE);
        mOrderPendingText.setVisibility(View.GONE);
        mOrderPendingDetailText.setVisibility(View.GONE);
        dot1.setVisibility(View.GONE);
        dot2.setVisibility(View.GONE);
        dot3.setVisibility(View.GONE);
        mOrderConfirmationText.setText(getResources().getString(R.string.sorry_unable_to_coonfirm_your_order_status));
        mOrderDetails.setVisibility(View.GONE);
        mUnknoenPaymentRefund.setText(getResources().getString(R.string.unknown_payment_refund));
        try {
            if (MyApplication.getInstance().isActivityVisible) {
                if (PrefUtil.getBoolean2(ThankyouActivity.this, "pref_is_delivery", false)) {
                    zc_label_text = "ZC_Selected_Order";
                    zc_label_value = "Zero Contact";
                } else {
                    zc_label_text = "ZC_Selected_Order_pick_up";
                    zc_label_value = "Zero Contact PU";
                }
                AnalyticsTracker.trackGeneralEvent(ThankyouActivity.this, zc_label_text, zc_label_value, "Order Unknown", mPaymentMode.getText().toString(), "Order Unknown Screen", MyApplication.getInstance().selectedAddressId, null);
                JFlEvents.getInstance().generalEvents()
                        .setCategory(zc_label_value)
                        .setAction("Order Unknown")
                        .setLabel(mPaymentMode.getText().toString())
                        .setScreenName("Order Unknown Screen")
                        .fireEventByName(zc_label_text);
            }

            if (MyApplication.getInstance().recentSearches.size() > 0 && PrefUtil.getBoolean2(ThankyouActivity.this, "pref_is_delivery", false)) {
                delivery_instruction_label_text = "Delivery_Instructions";
                delivery_instruction_label_value = "Delivery instructions";

                AnalyticsTracker.trackGeneralEvent(ThankyouActivity.this, delivery_instruction_label_text, delivery_instruction_label_value, "Order Unknown", TextUtils.join("|", MyApplication.getInstance().recentSearches), "Order Unknown Screen", MyApplication.getInstance().selectedAddressId, null);
                JFlEvents.getInstance().generalEvents()
                        .setCategory(delivery_instruction_label_value)
                        .setAction("Order Unknown")
                        .setLabel(TextUtils.join("|", MyApplication.getInstance().recentSearches))
                        .setScreenName("Order Unknown Screen")
                        .fireEventByName(delivery_instruction_label_text);
            }

            EventBuilder.createNamed("Order Confirmation Status")
                    .withObjectAttribute("Order ID", orderTransactionId)
                    .withObjectAttribute("Status", "Unknown")
                    .withObjectAttribute("Points Burned", 0)
                    .withObjectAttribute("Points Earned", 0)
                    .withScreenName("Thankyou Screen")
                    .build();
        } catch (Exception e) {
            DominosLog.logError(logTag, e.getMessage());
        }
    }

    /**
     * Maps orderState, ignoring case, to a view. A blank state counts as success. A non-blank
     * state other than the four listed leaves the screen as showOrderReceived drew it.
     */
    private void handleOrderState(TrackOrderResponse trackOrderResponse) {
        if (!StringUtils.isBlank(trackOrderResponse.orderSummary.orderState)) {
            if (trackOrderResponse.orderSummary.orderState.equalsIgnoreCase("SUCCESS")) {
                showOrderSuccess(trackOrderResponse);
            } else if (trackOrderResponse.orderSummary.orderState.equalsIgnoreCase("FAILED")) {
                showOrderFailed(trackOrderResponse);
            } else if (trackOrderResponse.orderSummary.orderState.equalsIgnoreCase("INPROCESS")) {
                showOrderPending(trackOrderResponse);
            } else if (trackOrderResponse.orderSummary.orderState.equalsIgnoreCase("TIMEOUT")) {
                showOrderUnknown();
            }
        } else {
            showOrderSuccess(trackOrderResponse);
        }
    }

    /**
     * Returns "true" until a summary has been received and "false" afterwards. The value becomes
     * the "zzz" parameter of the summary URL.
     */
    private String getOrderFetchedFlag() {
        if (orderFetched) {
            return "false";
        }
        return "true";
    }

    /**
     * Fetches config in the background and reloads the field from preferences when the fetch calls
     * back. The callback may arrive after the caller has moved on.
     */
    private void refreshBaseConfig() {
        GenericApiController.getInstance().fetchAppConfig(() -> {
            baseConfig = Util.getBaseConfig(ThankyouActivity.this);
        });
    }

    /**
     * Prefixes the payment summary items, then returns the value of the first top-level line whose
     * label matches, ignoring case, or null. Child lines are not searched. It needs a non-null
     * paymentSummary.
     */
    private String getBillingValue(TrackOrderResponse trackOrderResponse, String label) {
        final ArrayList<ServerCartItem.CartCalculation> cartCalculationList = applyCartPrefixes(trackOrderResponse.orderSummary.paymentSummary.paymentSummaryItem);
        for (int i = 0; i < cartCalculationList.size(); i++) {
            if (cartCalculationList.get(i).label.equalsIgnoreCase(label)) {
                return cartCalculationList.get(i).value;
            }
        }
        return null;
    }

    /**
     * Takes the store phone from the current reply when every step of the chain is present and
     * otherwise returns the last cached number, which can be null.
     */
    private String getPhoneNumber() {
        if (trackOrderResponse != null && trackOrderResponse.orderSummary != null && trackOrderResponse.orderSummary.store != null && trackOrderResponse.orderSummary.store.phoneNumber != null) {
            phoneNumber = trackOrderResponse.orderSummary.store.phoneNumber;
        }
        return phoneNumber;
    }

    /**
     * Sets each line's prefix in place and returns the same list, recursing into child lists.
     * Without a usable prefixCart config every line gets the currency symbol. With one, the key
     * loop sets the symbol on each mismatch and the config prefix on a match, then stops. For keys
     * ["Wallet","Points"] a "points" line ends with the config prefix and a "Tax" line with the
     * symbol.
     */
    private ArrayList<ServerCartItem.CartCalculation> applyCartPrefixes(ArrayList<ServerCartItem.CartCalculation> originalCartCalculationList) {
        final BaseConfigResponse config = Util.getBaseConfig(ThankyouActivity.this);
        final String rupeeSymbol = getString(R.string.rupees);
        if (config == null || config.prefixLoyalty == null || config.prefixLoyalty.prefixCart == null || config.prefixLoyalty.prefixCart.keys == null || config.prefixLoyalty.prefixCart.keys.size() <= 0 || config.prefixLoyalty.prefixCart.prefix == null) {
            for (ServerCartItem.CartCalculation cartCalculation : originalCartCalculationList) {
                cartCalculation.prefix = rupeeSymbol;
                if (cartCalculation.hasChild && cartCalculation.childList != null && cartCalculation.childList.size() > 0) {
                    cartCalculation.childList = applyCartPrefixes(cartCalculation.childList);
                }
            }
        } else {
            for (ServerCartItem.CartCalculation cartCalculation : originalCartCalculationList) {
                for (String key : config.prefixLoyalty.prefixCart.keys) {
                    if (cartCalculation.label.equalsIgnoreCase(key)) {
                        cartCalculation.prefix = config.prefixLoyalty.prefixCart.prefix;
                        break;
                    } else {
                        cartCalculation.prefix = rupeeSymbol;
                    }
                }
                if (cartCalculation.hasChild && cartCalculation.childList != null && cartCalculation.childList.size() > 0) {
                    cartCalculation.childList = applyCartPrefixes(cartCalculation.childList);
                }
            }
        }
        for (ServerCartItem.CartCalculation cartCalculation : originalCartCalculationList) {
            if (cartCalculation.label.equalsIgnoreCase("Discount")) {
                break;
            }
        }
        return originalCartCalculationList;
    }

    /**
     * Fetches the order status once and decides what happens next. A WAIT reply schedules another
     * call after timerInterval through the handler. SUCCESS, FAILED, an error reply or a null
     * reply cancels the timer and shows a final state. When there is no network or
     * orderTransactionId is blank, the call is retried after timerInterval until the deadline
     * passes, and then the unknown state is shown.
     */
    private void pollOrderStatus() {
        // Calls the network only when it is available and a transaction id exists. Otherwise the
        // else branches below either give up at the deadline or retry after timerInterval.
        if (Util.isNetworkAvailable(ThankyouActivity.this) && !StringUtils.isBlank(orderTransactionId)) {
            if (shouldShowLoading) {
                loadingDialog.show();
                shouldShowLoading = false;
            }
            // Fills the URL template: "xxx" with the transaction id, "yyy" with the stored mobile
            // number ("" if none), and "zzz" with the fetched flag.
            final String url = Constants.TRANSACTION_SUMMARY_URL.replace("xxx", orderTransactionId);
            final String url1 = url.replace("yyy", PrefUtil.getString2(this, "pref_user_mobile", ""));
            final String url2 = url1.replace("zzz", getOrderFetchedFlag());
            // Each call observes a new LiveData with this activity as owner. Delivery waits until
            // the activity is started and stops when it is destroyed.
            viewModel.fetchThankyouOrder(url2).observe(this, trackOrderResponse -> {
                try {
                    loadingDialog.dismiss();
                    if (trackOrderResponse != null) {
                        // The field must be assigned before showOrderReceived, because the helpers
                        // it calls read the field.
                        this.trackOrderResponse = trackOrderResponse;
                        if (trackOrderResponse.orderSummary != null) {
                            orderFetched = true;
                            showOrderReceived(trackOrderResponse);
                            try {
                                // Rebuilds a zero updatedPointsBalance before the points UI reads
                                // it. On SUCCESS it is overall + earnable, so 300 + 100 = 400. On
                                // WAIT, points still to be consumed are also subtracted, so 300 +
                                // 100 - 200 = 200.
                                if (trackOrderResponse.orderSummary.earnableBurnable.updatedPointsBalance == 0 && trackOrderResponse.status.equalsIgnoreCase("SUCCESS")) {
                                    trackOrderResponse.orderSummary.earnableBurnable.updatedPointsBalance = trackOrderResponse.orderSummary.earnableBurnable.overall.points + trackOrderResponse.orderSummary.earnableBurnable.earnable.points;
                                } else if (trackOrderResponse.orderSummary.earnableBurnable.updatedPointsBalance == 0 && trackOrderResponse.status.equalsIgnoreCase("WAIT")) {
                                    trackOrderResponse.orderSummary.earnableBurnable.updatedPointsBalance = trackOrderResponse.orderSummary.earnableBurnable.overall.points + trackOrderResponse.orderSummary.earnableBurnable.earnable.points - trackOrderResponse.orderSummary.earnableBurnable.toBeConsumed.points;
                                }
                            } catch (Exception ex) {
                                DominosLog.logError(logTag, ex.getMessage());
                            }
                            // When config allows it, a surprise gift takes priority. The reward
                            // dialog and the POTP card are only considered when no gift is shown.
                            if (baseConfig != null && baseConfig.isSurpriseGiftEnable && trackOrderResponse.orderSummary.hasSurpriseGift) {
                                if (surpriseGiftShown == false && !isFinishing()) {
                                    try {
                                        trackSurpriseGiftImpression();
                                        showSurpriseGiftDialog();
                                        surpriseGiftShown = true;
                                    } catch (Exception ex) {
                                        DominosLog.logError(logTag, ex.getMessage());
                                    }
                                }
                            } else if (trackOrderResponse.orderSummary.earnableBurnable != null && Util.isPotpProgram(trackOrderResponse.orderSummary.earnableBurnable.loyaltyProgramCode) && trackOrderResponse.orderSummary.earnableBurnable.earnable.points > 0 && Util.isLoyaltyProgramEligible(ThankyouActivity.this, trackOrderResponse.orderSummary.earnableBurnable.loyaltyProgramCode)) {
                                if (!rewardDialogShown) {
                                    showRewardPointDialog(trackOrderResponse.orderSummary, this);
                                    rewardDialogShown = true;
                                }
                                JFlEvents.getInstance().userProperties().setPointsBalance(trackOrderResponse.orderSummary.earnableBurnable.overall.points).track();
                                showPotpPoints(trackOrderResponse.orderSummary);
                            }
                        }
                        // Any reply with errors, or with a status other than SUCCESS, WAIT or
                        // FAILED, falls through to the unknown state.
                        if (trackOrderResponse.errors == null && trackOrderResponse.status.equalsIgnoreCase("SUCCESS")) {
                            timer.cancel();
                            if (trackOrderResponse.orderSummary != null) {
                                handleOrderState(trackOrderResponse);
                            }
                        } else if (trackOrderResponse.errors == null && trackOrderResponse.status.equalsIgnoreCase("WAIT")) {
                            // WAIT after the deadline ends polling. Before the deadline, the next
                            // poll is scheduled timerInterval later.
                            if (timerFinished) {
                                timer.cancel();
                                showOrderUnknown();
                            } else {
                                mOrderStatusTxt.setText(getResources().getString(R.string.order_status_awaited));
                                if (handler != null) {
                                    handler.postDelayed(this::pollOrderStatus, timerInterval);
                                }

                                // Track pending points needs to be deduced.
                                pendingPoints = trackOrderResponse.orderSummary.earnableBurnable.toBeConsumed.points;
                            }
                        } else if (trackOrderResponse.errors == null && trackOrderResponse.status.equalsIgnoreCase("FAILED")) {
                            timer.cancel();
                            showOrderFailed(trackOrderResponse);
                        } else {
                            timer.cancel();
                            showOrderUnknown();
                        }
                    } else {
                        timer.cancel();
                        showOrderUnknown();
                    }
                } catch (Exception ex) {
                    DominosLog.logError(logTag, ex.getMessage());
                    if (trackOrderResponse != null && "WAIT".equalsIgnoreCase(trackOrderResponse.status)) {
                        // Drops the poll this reply may already have posted before deciding again,
                        // so at most one retry stays pending.
                        handler.removeCallbacksAndMessages(null);
                        if (timerFinished) {
                            timer.cancel();
                            showOrderUnknown();
                        } else {
                            handler.postDelayed(this::pollOrderStatus, timerInterval);
                        }
                    }
                }
            });
        } else if (timerFinished) {
            timer.cancel();
            showOrderUnknown();
        } else if (handler != null) {
            handler.postDelayed(this::pollOrderStatus, timerInterval);
        }
    }


    /**
     * Hides the rate card and opens the app's store listing through a market: URI. When no app
     * handles that URI, it falls back to the web listing URL.
     */
    private void openPlayStore() {
        mRateLayout.setVisibility(View.GONE);
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Returns to the home screen as a fresh task and finishes this one. When the trip comes from
     * back or home, extras ask the home screen to check for customer feedback and name this screen
     * as the previous one.
     */
    private void goHome(boolean isBackPressed) {
        PrefUtil.setBoolean(ThankyouActivity.this, "pref_is_home_load", true);
        MyApplication.getInstance().selectedAddressId = "Thankyou Screen";
        Intent i = new Intent(ThankyouActivity.this, NextGenHomeActivity.class);
        i.putExtra("no_need_to_show_location_popup", true);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (isBackPressed) {
            i.putExtra("CHECK_FOR_CUSTOMER_FEEDBACK", 8888);
            i.putExtra("PREVIOUS_SCREEN_NAME", "THANK_YOU_ACTIVITY");

        }
        startActivity(i);
        finish();
    }

    private void noOp() {
    }

    /**
     * Sends purchase analytics for a successful order through synchronous menu lookups. The work
     * is split into separate try blocks. A failure while setting up or while building the main
     * purchase events returns early and skips the later stages. A failure while collecting items
     * is only logged, and sending continues with whatever was collected.
     */
    private void trackPurchaseEvents(final OrderResponse orderResponse, final boolean isIrctc) {
        ArrayList<String> category_ids;
        ArrayList<String> product_ids;
        ArrayList<String> product_names;
        ArrayList<String> content_type;
        ArrayList<String> quantity;
        ArrayList<ArrayList<String>> toppings;
        ArrayList<ArrayList<String>> default_toppings;
        ArrayList<String> totalToppingsCount;
        ArrayList<String> totalDefToppingsCount;
        ArrayList<String> category_name;
        ArrayList<String> sizeNames;
        ArrayList<String> crustNames;
        ArrayList<String> categoryNames;
        ArrayList<String> sectionNames;
        ArrayList<HashMap<String, Object>> items;
        HashMap<String, Object> param4;
        try {
            HashMap<String, Object> params = new HashMap<>();
            // The summary event carries only the grand total. Quantity and type are sent as null.
            params.put("Grand_Total", orderResponse.netPrice);
            params.put("Item_Quantity", null);
            params.put("Item_Type", null);

            Util.sendAnalyticsEvent(this, "af_ordersummary", params);

            category_ids = new ArrayList<>();
            product_ids = new ArrayList<>();
            product_names = new ArrayList<>();
            content_type = new ArrayList<>();
            quantity = new ArrayList<>();
            toppings = new ArrayList<>();
            default_toppings = new ArrayList<>();
            totalToppingsCount = new ArrayList<>();
            totalDefToppingsCount = new ArrayList<>();
            category_name = new ArrayList<>();
            sizeNames = new ArrayList<>();
            crustNames = new ArrayList<>();
            categoryNames = new ArrayList<>();
            sectionNames = new ArrayList<>();
            // Reset before summing so that a repeated call does not add to an earlier total.
            totalQuantity = 0;
            items = new ArrayList<>();
            param4 = new HashMap<>();
        } catch (Exception ex) {
            DominosLog.logError(logTag, ex.getMessage());
            return;
        }

        // if an edv item is part of the purchase, the gross discount is not reported
        boolean ignoreGrossDiscount = false;
        int toppingCount = 0;
        try {
            if (orderResponse.orderId != null && orderResponse.items != null) {
                UtilKt.instance.cacheOrderCategoryHeaders(orderResponse.items, orderResponse.orderId, orderResponse.netPrice);
            }

            // Builds parallel per-item lists. quantity gets two entries per item, the count and
            // then count × pricePerQty, so 2 items at 150 add 2 and 300. Size, crust, food type,
            // section and category names are appended only when present, so their indices can
            // drift from item indices.
            for (OrderItems orderItems : orderResponse.items) {
                product_ids.add(orderItems.product.id);
                product_names.add(orderItems.product.name);
                itemQuantities.add(orderItems.quantity + "");
                category_ids.add(orderItems.product.foodType);
                content_type.add(orderItems.pizza ? "Pizza" : "Sides");
                quantity.add("" + orderItems.quantity);
                quantity.add("" + orderItems.quantity * orderItems.pricePerQty);
                totalQuantity = totalQuantity + orderItems.quantity;

                // The first item whose first promo code contains "EDV" or "edv" turns off
                // reporting of the gross discount for the whole order.
                if (!ignoreGrossDiscount && orderItems.promoPerQty != null && orderItems.promoPerQty.size() > 0 && !StringUtils.isBlank(orderItems.promoPerQty.get(0).promoCode) && (orderItems.promoPerQty.get(0).promoCode.contains("EDV") || orderItems.promoPerQty.get(0).promoCode.contains("edv"))) {
                    ignoreGrossDiscount = true;
                }

                HashMap<String, Object> params2 = new HashMap<>();
                params2.put("item_id", orderItems.product.id);
                params2.put("item_type", orderItems.product.foodType);
                params2.put("content", orderItems.pizza ? "Pizza" : "Sides");
                params2.put("item_quantity", orderItems.quantity);
                items.add(params2);

                if (orderItems.product.foodType != null) {
                    category_name.add(orderItems.product.foodType);
                }

                if (orderItems.size != null && orderItems.size.name != null) {
                    sizeNames.add(orderItems.size.name);
                }

                if (orderItems.crust != null && orderItems.crust.name != null) {
                    crustNames.add(orderItems.crust.name);
                }
                ArrayList<String> toppingsLabels = new ArrayList<>();
                if (orderItems.addTopngs != null) {
                    for (BaseToppings toppings1 : orderItems.addTopngs) {
                        toppingsLabels.add(toppings1.name);
                    }
                }
                String totalToppings = String.valueOf(toppingsLabels.size());
                totalToppingsCount.add(totalToppings);
                toppings.add(toppingsLabels);
                // toppingCount adds both extra and default toppings over all items, and it is
                // later reported as the total item count.
                toppingCount = toppingCount + toppingsLabels.size();
                ArrayList<String> defToppingsLabels = new ArrayList<>();
                if (orderItems.defTopngs != null) {
                    for (BaseToppings toppings1 : orderItems.defTopngs) {
                        defToppingsLabels.add(toppings1.name);
                    }
                }
                String defTotalToppings = String.valueOf(defToppingsLabels.size());
                totalDefToppingsCount.add(defTotalToppings);
                default_toppings.add(defToppingsLabels);
                toppingCount = toppingCount + defToppingsLabels.size();
                PizzaUpgradeMediumEvents pizzaUpgradeMediumEvent = UtilKt.instance.getPizzaUpgradeMediumEvents(orderItems.product.id);

                if (pizzaUpgradeMediumEvent != null && pizzaUpgradeMediumEvent.getSectionName() != null) {
                    sectionNames.add(pizzaUpgradeMediumEvent.getSectionName());
                }
                if (pizzaUpgradeMediumEvent != null && pizzaUpgradeMediumEvent.getCategoryName() != null) {
                    categoryNames.add(pizzaUpgradeMediumEvent.getCategoryName());
                }
            }
            if (orderResponse.explicitPromo != null) {
                promoCode = orderResponse.explicitPromo.promoCode;
            }
        } catch (Exception ex) {
            DominosLog.logError(logTag, ex.getMessage());
        }

        String paymentMode;
        String walletpayment;
        String edvLabel;
        HashMap<String, Object> paramsV2;
        try {
            paramsV2 = new HashMap<>();
            paramsV2.put("af_currency", "LKR");
            paramsV2.put("content_type", category_ids);
            paramsV2.put("content_id", product_ids);
            paramsV2.put("content", content_type);
            paramsV2.put("quantity", quantity);
            paramsV2.put("order_id", orderResponse.orderId);
            paramsV2.put("storeorderid", orderResponse.store.orderId);
            paramsV2.put("af_revenue", orderResponse.netPrice);

            // The order-level discount is omitted when an EDV promo was found.
            if (!ignoreGrossDiscount) {
                paramsV2.put("discount", orderResponse.discount);
            }
            paramsV2.put("coupon_code", "");

            param4.put("Amount", orderResponse.netPrice);
            param4.put("Charged ID", orderResponse.orderId.toString());
            if (orderResponse.paymentResponse != null && orderResponse.paymentResponse.size() > 0) {
                ArrayList<String> paymentList = new ArrayList<>();
                for (String key : orderResponse.paymentResponse.keySet()) {
                    paymentList.add(orderResponse.paymentResponse.get(key).paymentLabel);
                }
                paymentMode = TextUtils.join(" & ", paymentList);
            } else {
                paymentMode = "";
            }

            // Train orders report a fixed delivery type and "cod" as payment mode, whatever the
            // payment map holds.
            if (isIrctc) {
                paramsV2.put("deliveryType", "irctc");
                paramsV2.put("payment_mode", "cod");
                param4.put("Payment Mode", "cod");
                Util.ignoreAnalyticsData(param4, items);
                Util.sendAnalyticsEvent(this, "purchase_irctc", paramsV2);
                AnalyticsTracker.addSingularExtras(ThankyouActivity.this, paramsV2, "purchase_irctc");
                AnalyticsTracker.trackSingularRevenue(ThankyouActivity.this, paramsV2, "purchase_irctc", String.valueOf(orderResponse.netPrice));

            } else {
                paramsV2.put("deliveryType", orderResponse.deliveryType);
                paramsV2.put("payment_mode", paymentMode);
                Util.sendAnalyticsEvent(this, "purchase", paramsV2);
                param4.put("Payment Mode", paymentMode);
                Util.ignoreAnalyticsData(param4, items);
                AnalyticsTracker.addSingularExtras(ThankyouActivity.this, paramsV2, "purchase");
                // Delivery orders use one revenue event. Other orders are split by the stored
                // "order_type". A string that names no DeliveryType constant, empty included,
                // makes valueOf throw, and the catch then returns before the later events.
                if (PrefUtil.getBoolean2(ThankyouActivity.this, "pref_is_delivery", false)) {
                    AnalyticsTracker.trackSingularRevenue(ThankyouActivity.this, paramsV2, "Purchase_Delivery", String.valueOf(orderResponse.netPrice));
                } else {
                    switch (DeliveryType.valueOf(PrefUtil.getString2(ThankyouActivity.this, "order_type", ""))) {
                        case P:
                            AnalyticsTracker.trackSingularRevenue(ThankyouActivity.this, paramsV2, "Purchase_CarryOut", String.valueOf(orderResponse.netPrice));
                            break;
                        case DINEIN:
                            AnalyticsTracker.trackSingularRevenue(ThankyouActivity.this, paramsV2, "Purchase_DineIn", String.valueOf(orderResponse.netPrice));
                            break;
                        case CURBSIDE:
                            AnalyticsTracker.trackSingularRevenue(ThankyouActivity.this, paramsV2, "Purchase_CurbSide", String.valueOf(orderResponse.netPrice));
                            break;
                        default:
                            break;
                    }
                }
                PrefUtil.remove2(this, "pref_selected_deal_id");
            }

            OrderResponse.PaymentSummary paymentSummary = orderResponse.paymentSummary;
            String loyaltyPoint = null;
            if (paymentSummary != null && paymentSummary.loyaltyEarnedPoints > 0) {
                loyaltyPoint = String.valueOf(paymentSummary.loyaltyEarnedPoints);
            }

            // The wallet counts as used when the payment map has a "wl" entry, and is reported as
            // "yes" or "No".
            walletpayment = orderResponse.paymentResponse.get("wl") != null ? "yes" : "No";
            String walletText = "";
            // When several summary lines are wallet parents with children, the last one decides
            // walletText.
            if (orderResponse.paymentSummary.paymentSummaryItem != null && orderResponse.paymentSummary.paymentSummaryItem.size() > 0) {
                for (ServerCartItem.CartCalculation cartCalculation : orderResponse.paymentSummary.paymentSummaryItem) {
                    if (cartCalculation.hasChild && cartCalculation.wallet) {
                        walletText = DialogUtil.formatCalculations(cartCalculation.childList);
                    }
                }
            }

            // Kept in fields so the OrderCompleted event built further down uses the same values.
            taxAmount = orderResponse.tax.amount;
            netPriceText = Float.toString(orderResponse.netPrice);
            discountText = Float.toString(orderResponse.discount);

            String categoryFlag = null;
            String categoryAction = null;
            String categoryLabel = null;
            String edvSummary = null;

            if (cartItems != null && cartItems.size() > 0) {
                categoryFlag = Util.getPromoFlag(cartItems);
                categoryAction = Util.buildDealCodes(cartItems);
                edvSummary = Util.buildEdvSummary(cartItems);
                categoryLabel = Util.buildPromoCodes(cartItems);
            }

            AnalyticsTracker.logFacebookPurchase(ThankyouActivity.this, "" + orderResponse.netPrice);
            AnalyticsTracker.trackOrderEvent(ThankyouActivity.this, "purchase", "ecommerce_purchase", "Ecommerce", "Transaction", "Success", orderResponse.id, orderResponse.items, "Android App", orderResponse.price, orderResponse.tax.amount, String.valueOf(orderResponse.deliveryCharges), oneClickGtmOrder, orderResponse.advanceOrder, isIrctc, PrefUtil.getString2(ThankyouActivity.this, "pref_selected_deal_id", ""), walletpayment, loyaltyPoint, "Thankyou Screen", MyApplication.getInstance().selectedAddressId, walletText, categoryFlag, categoryAction, edvSummary, categoryLabel);
            // Customer type is "first" for an order flagged isFirstOrder and "repeat" otherwise.
            edvLabel = orderResponse.isFirstOrder ? "first" : "repeat";
            trackSurpriseGiftStatus(orderResponse);
            UtilKt.instance.sendOrderPurchaseEvents(orderResponse, this);
            OrderAnalytics orderAnalytics = OrderAnalytics.INSTANCE;
            orderAnalytics.trackPizzaPurchase(orderResponse, this);
            orderAnalytics.trackNonVegPurchase(orderResponse, this);
            AnalyticsTracker.trackSingularPurchase(orderResponse);
        } catch (Exception ex) {
            DominosLog.logError(logTag, ex.getMessage());
            return;
        }

        try {
            ArrayList<ServerCartItem.CartCalculation> paymentSummaryItems = new ArrayList<>();
            if (orderResponse.paymentSummary != null && orderResponse.paymentSummary.paymentSummaryItem != null) {
                paymentSummaryItems = orderResponse.paymentSummary.paymentSummaryItem;
            }
            // Builds discount, tax and delivery-charge values from the summary lines. An empty or
            // missing tax amount is passed as 0.0.
            LinkedHashMap<String, String> cartCalculationMap = CartStatusHelper.INSTANCE.buildCartCalculationMap(paymentSummaryItems, orderResponse.tax != null && StringUtils.isNotBlank(orderResponse.tax.amount) ? Double.parseDouble(orderResponse.tax.amount) : 0.0, orderResponse.discount, orderResponse.deliveryCharges);
            ArrayList<String> productId = new ArrayList<>();
            String categoryName = "";
            // Despite its name, productId collects each item's formatted best rating, with "-1.0"
            // when none exists. categoryName ends up holding the last item's category.
            for (int pid = 0; pid < orderResponse.items.size(); pid++) {
                MenuItemModel menuItemModel = MenuORM.getMenuItemByProductId(MyApplication.getInstance().getApplicationContext(), orderResponse.items.get(pid).product.id);
                Pair<Double, String> categoryDetails = UtilKt.instance.getBestRating(menuItemModel);
                productId.add(categoryDetails.getFirst() == null || UtilKt.formatRating(categoryDetails.getFirst()) == null ? "-1.0" : UtilKt.formatRating(categoryDetails.getFirst()));
                categoryName = categoryDetails.getSecond();
            }

            // One OrderCompleted event per order. The per-item lists are joined with "," and the
            // topping lists use their List.toString form.
            JFlEvents.getInstance().generalEvents()
                    .setCategory("Ecommerce")
                    .setCustomerType(edvLabel)
                    .setAction("Transaction")
                    .setLabel("Success")
                    .setProductNames(TextUtils.join(",", product_names))
                    .setProductIds(TextUtils.join(",", product_ids))
                    .setToppingNames(toppings.toString())
                    .setToppingIds(default_toppings.toString())
                    .setToppingCounts(TextUtils.join(",", totalToppingsCount))
                    .setDefaultToppingCounts(TextUtils.join(",", totalDefToppingsCount))
                    .setSizeNames(TextUtils.join(",", sizeNames))
                    .setCrustNames(TextUtils.join(",", crustNames))
                    .setFoodTypes(TextUtils.join(",", category_name))
                    .setSectionNames(TextUtils.join(",", sectionNames))
                    .setTotalItemCount(String.valueOf(toppingCount))
                    .setCategoryNames(TextUtils.join(",", categoryNames))
                    .setNetPrice(netPriceText)
                    .setCartItemQuantities(TextUtils.join(",", itemQuantities))
                    .setTotalQuantity(String.valueOf(totalQuantity))
                    .setPrice(String.valueOf(orderResponse.price))
                    .setCartId(PrefUtil.getString2(this, "pref_cart_id", ""))
                    .setTaxAmount(taxAmount)
                    .setDiscount(discountText)
                    .setPromoCode(promoCode)
                    .setWalletStatus(walletpayment)
                    .setOrderId(orderResponse.orderId)
                    .setPaymentMode(paymentMode)
                    .setComboCount(CartStatusHelper.INSTANCE.getOrderProductTypeStatus(orderResponse.items, CartStatusHelper.ProductCategory2.COMBOS.getValue()))
                    .setSidesCount(CartStatusHelper.INSTANCE.getOrderProductTypeStatus(orderResponse.items, CartStatusHelper.ProductCategory2.SIDES.getValue()))
                    .setPizzaManiaCount(CartStatusHelper.INSTANCE.getOrderProductTypeStatus(orderResponse.items, CartStatusHelper.ProductCategory2.PIZZA_MANIA.getValue()))
                    .setPizzaCount(CartStatusHelper.INSTANCE.getOrderProductTypeStatus(orderResponse.items, CartStatusHelper.ProductCategory2.PIZZA.getValue()))
                    .setNonVegFlag(CartStatusHelper.INSTANCE.getOrderVegNonVegStatus(orderResponse.items))
                    .setOrderMode(orderResponse.advanceOrder ? "Advance Order" : "Deliver Now")
                    .setDiscountValue(cartCalculationMap.get(CartStatusHelper.CartCalculationKey.DISCOUNT.getValue()))
                    .setTaxAndChargesValue(cartCalculationMap.get(CartStatusHelper.CartCalculationKey.TAX_AND_CHARGES.getValue()))
                    .setTaxValue(cartCalculationMap.get(CartStatusHelper.CartCalculationKey.TAX.getValue()))
                    .setDeliveryChargesValue(cartCalculationMap.get(CartStatusHelper.CartCalculationKey.DELIVERY_CHARGES.getValue()))
                    .setScreenName("Thankyou Screen")
                    .setPaymentSummaryItems(orderResponse.paymentSummary.paymentSummaryItem)
                    .setProductPrice(!productId.isEmpty() ? productId.toString() : "")
                    .setCategoryLabel(categoryName)
                    .setDeliveryTypeValue(orderResponse.deliveryType)
                    .setPhone(MyApplication.getInstance().lastLoggedPhone)
                    .fireEventByName("OrderCompleted");
            // One "Product Purchased" event per item. The optional per-item lists are read only
            // where pid is within their size, because they can be shorter than the item list. The
            // category label is left empty when the rating is missing or at most -1.0.
            for (int pid = 0; pid < orderResponse.items.size(); pid++) {
                MenuItemModel menuItemModel = MenuORM.getMenuItemByProductId(MyApplication.getInstance().getApplicationContext(), orderResponse.items.get(pid).product.id);
                Pair<Double, String> categoryDetails = UtilKt.instance.getBestRating(menuItemModel);
                String prodPrice = categoryDetails.getFirst() == null || UtilKt.formatRating(categoryDetails.getFirst()) == null ? "-1.0" : UtilKt.formatRating(categoryDetails.getFirst());
                String eLabel = categoryDetails.getFirst() == null || categoryDetails.getFirst() <= -1.0 ? "" : categoryDetails.getSecond();

                JFlEvents.getInstance().generalEvents()
                        .setCategory("Ecommerce").setAction("Transaction").setLabel("Success").setProductNames(orderResponse.items.get(pid).product.name)
                        .setProductIds(orderResponse.items.get(pid).product.id).setPrice(Float.toString(orderResponse.items.get(pid).pricePerQty))
                        .setTotalQuantity(Float.toString(orderResponse.items.get(pid).quantity)).setProductPrice(prodPrice).setCategoryLabel(eLabel).setProductIds(TextUtils.join(",", product_ids))
                        .setToppingNames(pid < toppings.size() ? toppings.get(pid).toString() : "").setToppingIds(pid < default_toppings.size() ? default_toppings.get(pid).toString() : "")
                        .setToppingCounts(pid < totalToppingsCount.size() ? totalToppingsCount.get(pid) : "")
                        .setDefaultToppingCounts(pid < totalDefToppingsCount.size() ? totalDefToppingsCount.get(pid) : "")
                        .setSizeNames(pid < sizeNames.size() ? sizeNames.get(pid) : "").setCrustNames(pid < crustNames.size() ? crustNames.get(pid) : "")
                        .setFoodTypes(pid < category_name.size() ? category_name.get(pid) : "").setSectionNames(pid < sectionNames.size() ? sectionNames.get(pid) : "")
                        .setCartId(PrefUtil.getString2(this, "pref_cart_id", "")).setTaxAmount(Float.toString(orderResponse.items.get(pid).taxAmount))
                        .setDiscount(Float.toString(orderResponse.items.get(pid).totalDiscount)).setPromoCode(promoCode).setWalletStatus(walletpayment)
                        .setOrderId(orderResponse.orderId).setProductType(orderResponse.items.get(pid).productType)
                        .setProductDetail(CartStatusHelper.INSTANCE.getFoodTypeLabel(orderResponse.items.get(pid).product))
                        .setScreenName("Thankyou Screen").fireEventByName("Product Purchased");
            }
        } catch (Exception ex) {
            DominosLog.logError(logTag, ex.getMessage());
        }

        try {
            // The first-order event fires once per install. The preference flag is set before
            // sending, so a later failure does not cause a resend.
            if (!PrefUtil.getBoolean2(this, "is_first_order_successed", false)) {
                PrefUtil.setBoolean(ThankyouActivity.this, "is_first_order_successed", true);
                //To trace this Order might be first order
                AnalyticsTracker.trackSingularEvent(this, paramsV2, "FirstOrderPaymentSuccesfully");
            }
        } catch (Exception ex) {
            DominosLog.logError(logTag, ex.getMessage());
        }
    }

    /**
     * Same purchase analytics as trackPurchaseEvents, with these differences: it returns early
     * when items is null, it rejects null payment entries through requireNonNull, and it loads
     * menu items asynchronously through MenuDatabaseRepository, firing OrderCompleted and the
     * per-item events from that callback. The first-order step at the end therefore runs before
     * those events are sent.
     */
    private void trackPurchaseEventsAlt(final OrderResponse orderResponse, final boolean isIrctc) {
        ArrayList<String> category_ids;
        ArrayList<String> product_ids;
        ArrayList<String> product_names;
        ArrayList<String> content_type;
        ArrayList<String> quantity;
        ArrayList<ArrayList<String>> toppings;
        ArrayList<ArrayList<String>> default_toppings;
        ArrayList<String> totalToppingsCount;
        ArrayList<String> totalDefToppingsCount;
        ArrayList<String> category_name;
        ArrayList<String> sizeNames;
        ArrayList<String> crustNames;
        ArrayList<String> categoryNames;
        ArrayList<String> sectionNames;
        ArrayList<HashMap<String, Object>> items;
        HashMap<String, Object> param4;
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("Grand_Total", orderResponse.netPrice);
            params.put("Item_Quantity", null);
            params.put("Item_Type", null);

            Util.sendAnalyticsEvent(this, "af_ordersummary", params);

            category_ids = new ArrayList<>();
            product_ids = new ArrayList<>();
            product_names = new ArrayList<>();
            content_type = new ArrayList<>();
            quantity = new ArrayList<>();
            toppings = new ArrayList<>();
            default_toppings = new ArrayList<>();
            totalToppingsCount = new ArrayList<>();
            totalDefToppingsCount = new ArrayList<>();
            category_name = new ArrayList<>();
            sizeNames = new ArrayList<>();
            crustNames = new ArrayList<>();
            categoryNames = new ArrayList<>();
            sectionNames = new ArrayList<>();
            totalQuantity = 0;
            items = new ArrayList<>();
            param4 = new HashMap<>();
        } catch (Exception ex) {
            DominosLog.logError(logTag, ex.getMessage());
            return;
        }

        // if an edv item is part of the purchase, the gross discount is not reported
        boolean ignoreGrossDiscount = false;
        int toppingCount = 0;
        try {
            if (orderResponse.orderId != null && orderResponse.items != null) {
                UtilKt.instance.cacheOrderCategoryHeaders(orderResponse.items, orderResponse.orderId, orderResponse.netPrice);
            }
            // Without items there is nothing to report, so every later event is skipped.
            if (orderResponse.items == null) {
                return;
            }

            for (OrderItems orderItems : orderResponse.items) {
                product_ids.add(orderItems.product.id);
                product_names.add(orderItems.product.name);
                itemQuantities.add(orderItems.quantity + "");
                category_ids.add(orderItems.product.foodType);
                content_type.add(orderItems.pizza ? "Pizza" : "Sides");
                quantity.add("" + orderItems.quantity);
                quantity.add("" + orderItems.quantity * orderItems.pricePerQty);
                totalQuantity = totalQuantity + orderItems.quantity;

                if (!ignoreGrossDiscount && orderItems.promoPerQty != null && !orderItems.promoPerQty.isEmpty() && !StringUtils.isBlank(orderItems.promoPerQty.get(0).promoCode) && (orderItems.promoPerQty.get(0).promoCode.contains("EDV") || orderItems.promoPerQty.get(0).promoCode.contains("edv"))) {
                    ignoreGrossDiscount = true;
                }

                HashMap<String, Object> params2 = new HashMap<>();
                params2.put("item_id", orderItems.product.id);
                params2.put("item_type", orderItems.product.foodType);
                params2.put("content", orderItems.pizza ? "Pizza" : "Sides");
                params2.put("item_quantity", orderItems.quantity);
                items.add(params2);

                if (orderItems.product.foodType != null) {
                    category_name.add(orderItems.product.foodType);
                }

                if (orderItems.size != null && orderItems.size.name != null) {
                    sizeNames.add(orderItems.size.name);
                }

                if (orderItems.crust != null && orderItems.crust.name != null) {
                    crustNames.add(orderItems.crust.name);
                }
                ArrayList<String> toppingsLabels = new ArrayList<>();
                if (orderItems.addTopngs != null) {
                    for (BaseToppings toppings1 : orderItems.addTopngs) {
                        toppingsLabels.add(toppings1.name);
                    }
                }
                String totalToppings = String.valueOf(toppingsLabels.size());
                totalToppingsCount.add(totalToppings);
                toppings.add(toppingsLabels);
                toppingCount = toppingCount + toppingsLabels.size();
                ArrayList<String> defToppingsLabels = new ArrayList<>();
                if (orderItems.defTopngs != null) {
                    for (BaseToppings toppings1 : orderItems.defTopngs) {
                        defToppingsLabels.add(toppings1.name);
                    }
                }
                String defTotalToppings = String.valueOf(defToppingsLabels.size());
                totalDefToppingsCount.add(defTotalToppings);
                default_toppings.add(defToppingsLabels);
                toppingCount = toppingCount + defToppingsLabels.size();
                PizzaUpgradeMediumEvents pizzaUpgradeMediumEvent = UtilKt.instance.getPizzaUpgradeMediumEvents(orderItems.product.id);
                if (pizzaUpgradeMediumEvent != null && pizzaUpgradeMediumEvent.getSectionName() != null) {
                    sectionNames.add(pizzaUpgradeMediumEvent.getSectionName());
                }
                if (pizzaUpgradeMediumEvent != null && pizzaUpgradeMediumEvent.getCategoryName() != null) {
                    categoryNames.add(pizzaUpgradeMediumEvent.getCategoryName());
                }
            }
            if (orderResponse.explicitPromo != null) {
                promoCode = orderResponse.explicitPromo.promoCode;
            }
        } catch (Exception ex) {
            DominosLog.logError(logTag, ex.getMessage());
        }

        String paymentMode;
        String walletpayment;
        String edvLabel;
        HashMap<String, Object> paramsV2;
        try {
            paramsV2 = new HashMap<>();
            paramsV2.put("af_currency", "LKR");
            paramsV2.put("content_type", category_ids);
            paramsV2.put("content_id", product_ids);
            paramsV2.put("content", content_type);
            paramsV2.put("quantity", quantity);
            paramsV2.put("order_id", orderResponse.orderId);
            paramsV2.put("storeorderid", orderResponse.store.orderId);
            paramsV2.put("af_revenue", orderResponse.netPrice);

            if (!ignoreGrossDiscount) {
                paramsV2.put("discount", orderResponse.discount);
            }
            paramsV2.put("coupon_code", "");

            param4.put("Amount", orderResponse.netPrice);
            param4.put("Charged ID", orderResponse.orderId);
            if (orderResponse.paymentResponse != null && !orderResponse.paymentResponse.isEmpty()) {
                ArrayList<String> paymentList = new ArrayList<>();
                for (String key : orderResponse.paymentResponse.keySet()) {
                    PaymentResponse.PaymentType paymentType = orderResponse.paymentResponse.get(key);
                    // A null payment entry throws here. The catch below then logs it and returns
                    // before any purchase event is sent.
                    Objects.requireNonNull(paymentType);
                    paymentList.add(paymentType.paymentLabel);
                }
                paymentMode = TextUtils.join(" & ", paymentList);
            } else {
                paymentMode = "";
            }

            if (isIrctc) {
                paramsV2.put("deliveryType", "irctc");
                paramsV2.put("payment_mode", "cod");
                param4.put("Payment Mode", "cod");
                Util.ignoreAnalyticsData(param4, items);
                Util.sendAnalyticsEvent(this, "purchase_irctc", paramsV2);
                AnalyticsTracker.addSingularExtras(ThankyouActivity.this, paramsV2, "purchase_irctc");
                AnalyticsTracker.trackSingularRevenue(ThankyouActivity.this, paramsV2, "purchase_irctc", String.valueOf(orderResponse.netPrice));

            } else {
                paramsV2.put("deliveryType", orderResponse.deliveryType);
                paramsV2.put("payment_mode", paymentMode);
                Util.sendAnalyticsEvent(this, "purchase", paramsV2);
                param4.put("Payment Mode", paymentMode);
                Util.ignoreAnalyticsData(param4, items);
                AnalyticsTracker.addSingularExtras(ThankyouActivity.this, paramsV2, "purchase");
                if (PrefUtil.getBoolean2(ThankyouActivity.this, "pref_is_delivery", false)) {
                    AnalyticsTracker.trackSingularRevenue(ThankyouActivity.this, paramsV2, "Purchase_Delivery", String.valueOf(orderResponse.netPrice));
                } else {
                    switch (DeliveryType.valueOf(PrefUtil.getString2(ThankyouActivity.this, "order_type", ""))) {
                        case P:
                            AnalyticsTracker.trackSingularRevenue(ThankyouActivity.this, paramsV2, "Purchase_CarryOut", String.valueOf(orderResponse.netPrice));
                            break;
                        case DINEIN:
                            AnalyticsTracker.trackSingularRevenue(ThankyouActivity.this, paramsV2, "Purchase_DineIn", String.valueOf(orderResponse.netPrice));
                            break;
                        case CURBSIDE:
                            AnalyticsTracker.trackSingularRevenue(ThankyouActivity.this, paramsV2, "Purchase_CurbSide", String.valueOf(orderResponse.netPrice));
                            break;
                        default:
                            break;
                    }
                }
                PrefUtil.remove2(this, "pref_selected_deal_id");
            }

            OrderResponse.PaymentSummary paymentSummary = orderResponse.paymentSummary;
            String loyaltyPoint = null;
            if (paymentSummary != null && paymentSummary.loyaltyEarnedPoints > 0) {
                loyaltyPoint = String.valueOf(paymentSummary.loyaltyEarnedPoints);
            }

            walletpayment = orderResponse.paymentResponse.get("wl") != null ? "yes" : "No";
            String walletText = "";
            if (orderResponse.paymentSummary.paymentSummaryItem != null && !orderResponse.paymentSummary.paymentSummaryItem.isEmpty()) {
                for (ServerCartItem.CartCalculation cartCalculation : orderResponse.paymentSummary.paymentSummaryItem) {
                    if (cartCalculation.hasChild && cartCalculation.wallet) {
                        walletText = DialogUtil.formatCalculations(cartCalculation.childList);
                    }
                }
            }

            taxAmount = orderResponse.tax.amount;
            netPriceText = Float.toString(orderResponse.netPrice);
            discountText = Float.toString(orderResponse.discount);

            String categoryFlag = null;
            String categoryAction = null;
            String categoryLabel = null;
            String edvSummary = null;

            if (cartItems != null && !cartItems.isEmpty()) {
                categoryFlag = Util.getPromoFlag(cartItems);
                categoryAction = Util.buildDealCodes(cartItems);
                edvSummary = Util.buildEdvSummary(cartItems);
                categoryLabel = Util.buildPromoCodes(cartItems);
            }

            AnalyticsTracker.logFacebookPurchase(ThankyouActivity.this, "" + orderResponse.netPrice);
            AnalyticsTracker.trackOrderEvent(ThankyouActivity.this, "purchase", "ecommerce_purchase", "Ecommerce", "Transaction", "Success", orderResponse.id, orderResponse.items, "Android App", orderResponse.price, orderResponse.tax.amount, String.valueOf(orderResponse.deliveryCharges), oneClickGtmOrder, orderResponse.advanceOrder, isIrctc, PrefUtil.getString2(ThankyouActivity.this, "pref_selected_deal_id", ""), walletpayment, loyaltyPoint, "Thankyou Screen", MyApplication.getInstance().selectedAddressId, walletText, categoryFlag, categoryAction, edvSummary, categoryLabel);
            edvLabel = orderResponse.isFirstOrder ? "first" : "repeat";
            trackSurpriseGiftStatus(orderResponse);
            UtilKt.instance.sendOrderPurchaseEvents(orderResponse, this);
            OrderAnalytics orderAnalytics = OrderAnalytics.INSTANCE;
            orderAnalytics.trackPizzaPurchase(orderResponse, this);
            orderAnalytics.trackNonVegPurchase(orderResponse, this);
            AnalyticsTracker.trackSingularPurchase(orderResponse);
        } catch (Exception ex) {
            DominosLog.logError(logTag, ex.getMessage());
            return;
        }

        try {
            ArrayList<ServerCartItem.CartCalculation> paymentSummaryItems = new ArrayList<>();
            if (orderResponse.paymentSummary != null && orderResponse.paymentSummary.paymentSummaryItem != null) {
                paymentSummaryItems = orderResponse.paymentSummary.paymentSummaryItem;
            }
            LinkedHashMap<String, String> cartCalculationMap = CartStatusHelper.INSTANCE.buildCartCalculationMap(paymentSummaryItems, orderResponse.tax != null && StringUtils.isNotBlank(orderResponse.tax.amount) ? Double.parseDouble(orderResponse.tax.amount) : 0.0, orderResponse.discount, orderResponse.deliveryCharges);
            // Unlike trackPurchaseEvents, this list really holds product ids, which feed the menu
            // lookup.
            List<String> productId = new ArrayList<>();
            for (int pid = 0; pid < orderResponse.items.size(); pid++) {
                productId.add(orderResponse.items.get(pid).product.id);
            }
            // Copied into a final local so the callback can read the count.
            final int totalToppings = toppingCount;
            // menu items are loaded asynchronously, events are fired once they are available
            MenuDatabaseRepository.getMenuItemsByProductIds(productId, menuItemModels -> {
                List<String> productPriceList = new ArrayList<>();
                String categoryLabel2 = "";
                // Ratings follow the order of the returned menu models, not the order items.
                // categoryLabel2 keeps the last non-null category.
                for (int i = 0; i < menuItemModels.size(); i++) {
                    Pair<Double, String> categoryDetails = UtilKt.instance.getBestRating(menuItemModels.get(i));
                    productPriceList.add(categoryDetails != null && categoryDetails.getFirst() != null && UtilKt.formatRating(categoryDetails.getFirst()) != null ? UtilKt.formatRating(categoryDetails.getFirst()) : "-1.0");
                    if (categoryDetails != null && categoryDetails.getSecond() != null) {
                        categoryLabel2 = categoryDetails.getSecond();
                    }
                }
                JFlEvents.getInstance().generalEvents()
                        .setCategory("Ecommerce")
                        .setCustomerType(edvLabel)
                        .setAction("Transaction")
                        .setLabel("Success")
                        .setProductNames(TextUtils.join(",", product_names))
                        .setProductIds(TextUtils.join(",", product_ids))
                        .setToppingNames(toppings.toString())
                        .setToppingIds(default_toppings.toString())
                        .setToppingCounts(TextUtils.join(",", totalToppingsCount))
                        .setDefaultToppingCounts(TextUtils.join(",", totalDefToppingsCount))
                        .setSizeNames(TextUtils.join(",", sizeNames))
                        .setCrustNames(TextUtils.join(",", crustNames))
                        .setFoodTypes(TextUtils.join(",", category_name))
                        .setSectionNames(TextUtils.join(",", sectionNames))
                        .setTotalItemCount(String.valueOf(totalToppings))
                        .setCategoryNames(TextUtils.join(",", categoryNames))
                        .setNetPrice(netPriceText)
                        .setCartItemQuantities(TextUtils.join(",", itemQuantities))
                        .setTotalQuantity(String.valueOf(totalQuantity))
                        .setPrice(String.valueOf(orderResponse.price))
                        .setCartId(PrefUtil.getString2(ThankyouActivity.this, "pref_cart_id", ""))
                        .setTaxAmount(taxAmount)
                        .setDiscount(discountText)
                        .setPromoCode(promoCode)
                        .setWalletStatus(walletpayment)
                        .setOrderId(orderResponse.orderId)
                        .setPaymentMode(paymentMode)
                        .setComboCount(CartStatusHelper.INSTANCE.getOrderProductTypeStatus(orderResponse.items, CartStatusHelper.ProductCategory2.COMBOS.getValue()))
                        .setSidesCount(CartStatusHelper.INSTANCE.getOrderProductTypeStatus(orderResponse.items, CartStatusHelper.ProductCategory2.SIDES.getValue()))
                        .setPizzaManiaCount(CartStatusHelper.INSTANCE.getOrderProductTypeStatus(orderResponse.items, CartStatusHelper.ProductCategory2.PIZZA_MANIA.getValue()))
                        .setPizzaCount(CartStatusHelper.INSTANCE.getOrderProductTypeStatus(orderResponse.items, CartStatusHelper.ProductCategory2.PIZZA.getValue()))
                        .setNonVegFlag(CartStatusHelper.INSTANCE.getOrderVegNonVegStatus(orderResponse.items))
                        .setOrderMode(orderResponse.advanceOrder ? "Advance Order" : "Deliver Now")
                        .setDiscountValue(cartCalculationMap.get(CartStatusHelper.CartCalculationKey.DISCOUNT.getValue()))
                        .setTaxAndChargesValue(cartCalculationMap.get(CartStatusHelper.CartCalculationKey.TAX_AND_CHARGES.getValue()))
                        .setTaxValue(cartCalculationMap.get(CartStatusHelper.CartCalculationKey.TAX.getValue()))
                        .setDeliveryChargesValue(cartCalculationMap.get(CartStatusHelper.CartCalculationKey.DELIVERY_CHARGES.getValue()))
                        .setScreenName("Thankyou Screen")
                        .setPaymentSummaryItems(orderResponse.paymentSummary.paymentSummaryItem)
                        .setProductPrice(!productPriceList.isEmpty() ? productPriceList.toString() : "")
                        .setCategoryLabel(categoryLabel2)
                        .setDeliveryTypeValue(orderResponse.deliveryType)
                        .fireEventByName("OrderCompleted");

                // Each item finds its own menu model by id. An item with no model gets the rating
                // "-1.0" and an empty category.
                for (int pid = 0; pid < orderResponse.items.size(); pid++) {
                    MenuItemModel model = OrderItemsKtKt.findMenuItemById(menuItemModels, orderResponse.items.get(pid).product.id);
                    Pair<Double, String> categoryDetails1 = null;
                    if (model != null) {
                        categoryDetails1 = UtilKt.instance.getBestRating(model);
                    }
                    String prodPrice = categoryDetails1 != null && categoryDetails1.getFirst() != null && UtilKt.formatRating(categoryDetails1.getFirst()) != null ? UtilKt.formatRating(categoryDetails1.getFirst()) : "-1.0";
                    // The category is reported only when a rating above -1.0 exists.
                    String categoryName = categoryDetails1 != null && categoryDetails1.getFirst() != null && categoryDetails1.getSecond() != null && categoryDetails1.getFirst() > -1.0 ? categoryDetails1.getSecond() : "";

                    JFlEvents.getInstance().generalEvents()
                            .setCategory("Ecommerce").setAction("Transaction").setLabel("Success").setProductNames(orderResponse.items.get(pid).product.name)
                            .setProductIds(orderResponse.items.get(pid).product.id).setPrice(Float.toString(orderResponse.items.get(pid).pricePerQty))
                            .setTotalQuantity(Float.toString(orderResponse.items.get(pid).quantity)).setProductPrice(prodPrice).setCategoryLabel(categoryName).setProductIds(TextUtils.join(",", product_ids))
                            .setToppingNames(pid < toppings.size() ? toppings.get(pid).toString() : "").setToppingIds(pid < default_toppings.size() ? default_toppings.get(pid).toString() : "")
                            .setToppingCounts(pid < totalToppingsCount.size() ? totalToppingsCount.get(pid) : "")
                            .setDefaultToppingCounts(pid < totalDefToppingsCount.size() ? totalDefToppingsCount.get(pid) : "")
                            .setSizeNames(pid < sizeNames.size() ? sizeNames.get(pid) : "").setCrustNames(pid < crustNames.size() ? crustNames.get(pid) : "")
                            .setFoodTypes(pid < category_name.size() ? category_name.get(pid) : "").setSectionNames(pid < sectionNames.size() ? sectionNames.get(pid) : "")
                            .setCartId(PrefUtil.getString2(ThankyouActivity.this, "pref_cart_id", "")).setTaxAmount(Float.toString(orderResponse.items.get(pid).taxAmount))
                            .setDiscount(Float.toString(orderResponse.items.get(pid).totalDiscount)).setPromoCode(promoCode).setWalletStatus(walletpayment)
                            .setOrderId(orderResponse.orderId).setProductType(orderResponse.items.get(pid).productType)
                            .setProductDetail(CartStatusHelper.INSTANCE.getFoodTypeLabel(orderResponse.items.get(pid).product))
                            .setScreenName("Thankyou Screen").fireEventByName("Product Purchased");
                }
                return null;
            });
        } catch (Exception ex) {
            DominosLog.logError(logTag, ex.getMessage());
        }

        try {
            if (!PrefUtil.getBoolean2(this, "is_first_order_successed", false)) {
                PrefUtil.setBoolean(ThankyouActivity.this, "is_first_order_successed", true);
                //To trace this Order might be first order
                AnalyticsTracker.trackSingularEvent(this, paramsV2, "FirstOrderPaymentSuccesfully");
            }
        } catch (Exception ex) {
            DominosLog.logError(logTag, ex.getMessage());
        }
    }

    /**
     * Sends the OrderPlaceFailed event with the same item and payment fields as the purchase
     * event. The order id comes from orderFailure and the store order id from store, each only
     * when present. Errors while reading items are logged and the event is still sent with what
     * was collected.
     */
    private void checkOrderFailure(OrderResponse orderResponse, TrackOrderResponse.OrderFailure orderFailure, boolean isIrctc) {
        try {
            String paymentMode = "";
            HashMap<String, Object> params = new HashMap<>();
            params.put("Grand_Total", orderResponse.netPrice);
            params.put("Item_Quantity", null);
            params.put("Item_Type", null);

            ArrayList<String> category_ids = new ArrayList<>();
            ArrayList<String> product_ids = new ArrayList<>();
            ArrayList<String> content_type = new ArrayList<>();
            ArrayList<String> quantity = new ArrayList<>();
            // if an edv item is part of the purchase, the gross discount is not reported
            boolean ignoreGrossDiscount = false;
            try {
                for (OrderItems orderItems : orderResponse.items) {
                    product_ids.add(orderItems.product.id);
                    category_ids.add(orderItems.product.foodType);
                    content_type.add(orderItems.pizza ? "Pizza" : "Sides");
                    quantity.add("" + orderItems.quantity);
                    quantity.add("" + orderItems.pricePerQty * orderItems.quantity);

                    if (!ignoreGrossDiscount && orderItems.promoPerQty != null && orderItems.promoPerQty.size() > 0 && !StringUtils.isBlank(orderItems.promoPerQty.get(0).promoCode) && (orderItems.promoPerQty.get(0).promoCode.contains("EDV") || orderItems.promoPerQty.get(0).promoCode.contains("edv"))) {
                        ignoreGrossDiscount = true;
                    }
                }
            } catch (Exception ex) {
                DominosLog.logError(logTag, ex.getMessage());
            }

            HashMap<String, Object> paramsV2 = new HashMap<>();
            paramsV2.put("af_currency", "LKR");
            paramsV2.put("content_type", category_ids);
            paramsV2.put("content_id", product_ids);
            paramsV2.put("content", content_type);
            paramsV2.put("quantity", quantity);
            if (orderFailure != null) {
                paramsV2.put("order_id", orderFailure.orderId);
            }

            if (orderResponse.store != null) {
                paramsV2.put("storeorderid", orderResponse.store.orderId);
            }
            paramsV2.put("af_revenue", orderResponse.netPrice);

            if (!ignoreGrossDiscount) {
                paramsV2.put("discount", orderResponse.discount);
            }
            paramsV2.put("coupon_code", "");

            if (isIrctc) {
                paramsV2.put("deliveryType", "irctc");
                paramsV2.put("payment_mode", "cod");
            } else {
                if (orderResponse.paymentResponse != null && orderResponse.paymentResponse.size() > 0) {
                    ArrayList<String> paymentList = new ArrayList<>();
                    for (String key : orderResponse.paymentResponse.keySet()) {
                        paymentList.add(orderResponse.paymentResponse.get(key).paymentLabel);
                    }
                    paymentMode = TextUtils.join(" & ", paymentList);
                }

                // Order failure Make info for order placed failed
                paramsV2.put("deliveryType", orderResponse.deliveryType);
                paramsV2.put("payment_mode", paymentMode);
            }
            AnalyticsTracker.trackSingularEvent(this, paramsV2, "OrderPlaceFailed");
        } catch (Exception exception) {
            DominosLog.logError(logTag, exception.getMessage());
        }
    }

    /**
     * Builds one named confirmation event. Because && binds tighter than ||, the event is built
     * whenever the name is "Order Confirmation Status", and otherwise only when the order is
     * flagged isFirstOrder. Loyalty attributes are added only when a card code is stored. A
     * "PAYMENT" code adds cashback values, and any other code adds POTP values from the stored
     * enrollment response.
     */
    private void trackOrderConfirmation(TrackOrderResponse trackOrderResponse, String orderId, String eventName) {
        try {
            if (trackOrderResponse.orderSummary != null && trackOrderResponse.orderSummary.isFirstOrder || eventName.equalsIgnoreCase("Order Confirmation Status")) {
                EventBuilder eventBuilder = EventBuilder.createNamed(eventName)
                        .withObjectAttribute("Order ID", orderId)
                        .withObjectAttribute("Store Order Number", trackOrderResponse.orderSummary.store.orderId)
                        .withObjectAttribute("Status", "Order Successful")
                        .withScreenName("Thankyou Screen");

                if (!StringUtils.isBlank(PrefUtil.getString2(this, "pref_loyality_card_code", ""))) {
                    final int points = trackOrderResponse.orderSummary.earnableBurnable.earnable.points;
                    Util.getLoyaltyDetails(this);

                    eventBuilder.withObjectAttribute("Loyalty Program Eligible", PrefUtil.getString2(this, "pref_loyality_card_code", "")).
                            withObjectAttribute("Loyalty Opt-in", PrefUtil.getBoolean2(this, "pref_user_enrollment", false));
                    if (PrefUtil.getString2(this, "pref_loyality_card_code", "").equals("PAYMENT")) {
                        eventBuilder.withObjectAttribute("Cashback Points Earned", trackOrderResponse.orderSummary.earnableBurnable.earnable.points)
                                .withObjectAttribute("Cashback Points Balance", trackOrderResponse.orderSummary.earnableBurnable.overall.points)
                                .withObjectAttribute("Cashback Points Redeemed", trackOrderResponse.orderSummary.earnableBurnable.burnable.points);
                        MoEAnalyticsHelper.INSTANCE.setUserAttribute(this, "Cashback Points Balance", trackOrderResponse.orderSummary.earnableBurnable.overall.points);

                    } else {
                        final String userLoyaltyResponse = PrefUtil.getString2(this, "pref_user_loyalty_response", "");
                        if (!StringUtils.isBlank(userLoyaltyResponse)) {
                            final PotpEnrollResponse potpEnrollResponse = Util.createGson().fromJson(userLoyaltyResponse, PotpEnrollResponse.class);
                            if (potpEnrollResponse != null) {
                                // With 50 points per order, 100 earned points give 2 slices earned
                                // and a 300-point balance gives 6 slices. A zero divisor throws,
                                // and the catch then skips building the event.
                                final int totalEarnedPizzaSlices = trackOrderResponse.orderSummary.earnableBurnable.earnable.points / potpEnrollResponse.programConfig.earnPointsPerOrder;
                                final int freePizza = trackOrderResponse.orderSummary.earnableBurnable.burnable.freeItems;
                                final int slicesEarned = trackOrderResponse.orderSummary.earnableBurnable.overall.points / potpEnrollResponse.programConfig.earnPointsPerOrder;
                                // balance + earned points decides the free-pizza flag. A total of
                                // 450 with 400 points per item leaves 50, so the flag is 1.
                                // Exactly 400 leaves 0, so the flag stays 0.
                                final int totalPointUsed = trackOrderResponse.orderSummary.earnableBurnable.overall.points + points;
                                int freePizzaFlag = 0;
                                if (totalPointUsed > 0) {
                                    if (totalPointUsed % potpEnrollResponse.programConfig.itemRedeemPoints > 0) {
                                        freePizzaFlag = 1;
                                    }
                                }

                                // Pending points are converted as well: 200 points at 50 per order
                                // are 4 slices redeemed, and 200 / 400 gives 0 free pizzas
                                // redeemed.
                                final int redeemSliceCount = pendingPoints / potpEnrollResponse.programConfig.earnPointsPerOrder;
                                eventBuilder.withObjectAttribute("POTP Points Earned", points)
                                        .withObjectAttribute("POTP Slice Earned", totalEarnedPizzaSlices)
                                        .withObjectAttribute("POTP Free Pizza Earned", freePizzaFlag)
                                        .withObjectAttribute("POTP Points Balance", trackOrderResponse.orderSummary.earnableBurnable.overall.points)
                                        .withObjectAttribute("POTP Slice Balance", slicesEarned)
                                        .withObjectAttribute("POTP Free Pizzas Balance", freePizza)
                                        .withObjectAttribute("POTP Points Redeemed", pendingPoints)
                                        .withObjectAttribute("POTP Slice Redeemed", redeemSliceCount)
                                        .withObjectAttribute("POTP Free Pizzas Redeemed", pendingPoints / PrefUtil.getInt2(this, "program_config_points", 400));
                                MoEAnalyticsHelper.INSTANCE.setUserAttribute(this, "POTP Points Balance", trackOrderResponse.orderSummary.earnableBurnable.overall.points);
                                MoEAnalyticsHelper.INSTANCE.setUserAttribute(this, "POTP Slice Balance", slicesEarned);
                                MoEAnalyticsHelper.INSTANCE.setUserAttribute(this, "POTP Free Pizzas Balance", freePizza);
                            }
                        }
                    }

                }
                eventBuilder.build();
            }
        } catch (Exception exception) {
            DominosLog.logError(logTag, exception.getMessage());
        }
    }

    /**
     * Reports "success" when the order has a surprise gift. Otherwise it reports "fail" with the
     * new-customer offer failure reasons joined by ", ".
     */
    private void trackSurpriseGiftStatus(final OrderResponse orderResponse) {
        try {
            final String status;
            String failureReason = "";
            if (orderResponse.hasSurpriseGift) {
                status = "success";
            } else {
                status = "fail";
                if (orderResponse.newCustomerOfferFailureReasons != null && orderResponse.newCustomerOfferFailureReasons.size() > 0) {
                    failureReason = TextUtils.join(", ", orderResponse.newCustomerOfferFailureReasons);
                }
            }
            final String fFailureReason = failureReason;
            JFlEvents.getInstance().generalEvents()
                    .setSgStatus(status)
                    .setSgFailureReasons(fFailureReason)
                    .setScreenName("Thankyou Screen")
                    .fireEventByName("SG Final Status");
        } catch (Exception ex) {
            DominosLog.logError(logTag, ex.getMessage());
        }
    }

    /**
     * Sent just before the surprise-gift dialog opens. It uses selectedAddressId as the screen
     * reference.
     */
    private void trackSurpriseGiftImpression() {
        try {
            JFlEvents.getInstance().generalEvents()
                    .setEventAction("impression")
                    .setEventLabel("surprise gift")
                    .setScreenName("Thankyou Screen")
                    .setScreenRef(MyApplication.getInstance().selectedAddressId)
                    .fireEventByName("SG Impression");
        } catch (Exception ex) {
            DominosLog.logError(logTag, ex.getMessage());
        }
    }

    /**
     * Sends the success screen view with promo data to AnalyticsTracker and JFlEvents.
     */
    private void reserveOrderScreen(String promo_flag, String deal_code, String edv_summary, String coupon_code) {
        AnalyticsTracker.postScreenViewWithGps(ThankyouActivity.this, "Order Success Screen", MyApplication.getInstance().selectedAddressId, promo_flag, deal_code, edv_summary, coupon_code);
        JFlEvents.getInstance().screenViewEvents()
                .setScreenName("Order Success Screen")
                .withPromoFlag(promo_flag)
                .withDealAdded(deal_code)
                .withEdvCodeAdded(edv_summary)
                .withCouponCode(coupon_code)
                .sendScreenView();
    }

    /**
     * Shows the contactless card with its label. "Know more" appears only when the instruction's
     * cta has at least one link. A null or blank instruction hides the card.
     */
    private void showContactlessInstructions(final ContactLessDeliveryResponse.DeliveryInstructions orderDeliveryInstructions) {
        if (orderDeliveryInstructions != null && !StringUtils.isBlank(orderDeliveryInstructions.label)) {
            this.cvNocontact.setVisibility(View.VISIBLE);
            tvContactText.setText(orderDeliveryInstructions.label);
            if (orderDeliveryInstructions.cta != null && orderDeliveryInstructions.cta.links != null && orderDeliveryInstructions.cta.links.size() > 0) {
                tvContactKnowMore.setVisibility(View.VISIBLE);
            } else {
                tvContactKnowMore.setVisibility(View.GONE);
            }
        } else {
            this.cvNocontact.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the delivery or pickup contactless config. Pickup instructions are then chosen by the
     * stored "order_type": takeaway, dine-in or drive-and-pick. Nothing is shown when config or a
     * label is missing, and the card is hidden while isActivityVisible is false.
     */
    private void loadContactlessInstructions() {
        if (MyApplication.getInstance().isActivityVisible) {
            final BaseConfigResponse baseConfigResponse = Util.getBaseConfig(ThankyouActivity.this);
            if (baseConfigResponse != null) {
                if (PrefUtil.getBoolean2(ThankyouActivity.this, "pref_is_delivery", false)) {
                    contactLessDelivery = baseConfigResponse.noContactDeliveryCV4;
                    if (contactLessDelivery != null && contactLessDelivery.thankYouInstructions != null && !StringUtils.isBlank(contactLessDelivery.thankYouInstructions.label)) {
                        showContactlessInstructions(contactLessDelivery.thankYouInstructions);
                    }
                } else {
                    contactLessDelivery = baseConfigResponse.noContactPickupCV4;
                    switch (DeliveryType.valueOf(PrefUtil.getString2(ThankyouActivity.this, "order_type", ""))) {
                        case P:
                            if (contactLessDelivery != null && contactLessDelivery.thankYouInstructions != null && !StringUtils.isBlank(contactLessDelivery.thankYouInstructions.label)) {
                                showContactlessInstructions(contactLessDelivery.thankYouInstructions);
                            }
                            break;
                        case DINEIN:
                            if (contactLessDelivery != null && contactLessDelivery.thankYouInstructionsDineIn != null && !StringUtils.isBlank(contactLessDelivery.thankYouInstructionsDineIn.label)) {
                                showContactlessInstructions(contactLessDelivery.thankYouInstructionsDineIn);
                            }
                            break;
                        case CURBSIDE:
                            if (contactLessDelivery != null && contactLessDelivery.thankYouInstructionsDriveAndPick != null && !StringUtils.isBlank(contactLessDelivery.thankYouInstructionsDriveAndPick.label)) {
                                showContactlessInstructions(contactLessDelivery.thankYouInstructionsDriveAndPick);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            this.cvNocontact.setVisibility(View.GONE);
        }
    }
    /**
     * Lists the payment summary lines with prefixes. Without lines it shows one "Grand Total" row
     * of netPrice rounded with Math.round, so 1234.6 is shown as 1235.
     */
    private void showCartPrices() {
        rvCartPrices.setVisibility(View.VISIBLE);
        rvCartPrices.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        if (trackOrderResponse.orderSummary.paymentSummary != null && trackOrderResponse.orderSummary.paymentSummary.paymentSummaryItem != null && trackOrderResponse.orderSummary.paymentSummary.paymentSummaryItem.size() > 0) {
            rvCartPrices.setAdapter(new CartCalculationAdapter(ThankyouActivity.this, applyCartPrefixes(trackOrderResponse.orderSummary.paymentSummary.paymentSummaryItem), "", "", true, null));
        } else {
            try {
                ServerCartItem serverCartItem = new ServerCartItem();
                ServerCartItem.CartCalculation grandTotal = serverCartItem.new CartCalculation();
                grandTotal.label = "Grand Total";
                grandTotal.value = Math.round(trackOrderResponse.orderSummary.netPrice) + "";
                grandTotal.prefix = getString(R.string.rupees);
                ArrayList<ServerCartItem.CartCalculation> grandTotalItem = new ArrayList<>();
                grandTotalItem.add(grandTotal);
                rvCartPrices.setAdapter(new CartCalculationAdapter(ThankyouActivity.this, grandTotalItem, "", "", true, null));
            } catch (Exception ex) {
                DominosLog.logError(logTag, ex.getMessage());
            }
        }
    }

    /**
     * Ticks every timerInterval to animate the dots, about timerDuration / timerInterval times, so
     * 40 ticks with the defaults. After timerDuration it sets timerFinished.
     */
    private void startTimer() {
        timer = new CountDownTimer(timerDuration, timerInterval) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                updatePendingDots();
                tickCount++;
            }

            @Override
            public void onFinish() {
                // This only raises the flag. The unknown state appears when the next WAIT reply
                // or retry arrives, not at the moment the deadline passes.
                timerFinished = true;
            }
        };
        timer.start();
    }

    /**
     * Marks the order as favourite through fetchTrackedOrder. A reply with no error swaps the
     * set-favourite row for the favourite row, and an error shows its message. Without network
     * nothing happens.
     */
    private void setAsFavourite(String orderId) {
        if (Util.isNetworkAvailable(ThankyouActivity.this)) {
            DialogUtil.showLoading(this, false);
            viewModel.fetchTrackedOrder(orderId).observe(this, new Observer<TrackOrderResponse>() {
                @Override
                public void onChanged(TrackOrderResponse trackOrderResponse) {

                    DialogUtil.dismissLoading();
                    try {
                        if (trackOrderResponse != null) {
                            if (trackOrderResponse.errorResponseModel == null) {
                                mSetFavLayout.setVisibility(View.GONE);
                                mFavOrderLayout.setVisibility(View.VISIBLE);
                            } else {
                                // Showing error alert
                                Util.showErrorMessage(ThankyouActivity.this, trackOrderResponse.errorResponseModel.displayMsg, trackOrderResponse.errorResponseModel.header);
                            }
                        } else {
                            Util.showErrorMessage(ThankyouActivity.this, null, null);
                        }
                    } catch (Exception ex) {
                        DominosLog.logError(logTag, ex.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Rebuilds one row per order item. The layout is emptied first, so repeated poll replies do
     * not duplicate rows. The child line is hidden only when childItems is an empty list.
     * Otherwise the name is bolded and the child names are shown. The price is the currency symbol
     * followed by quantity × pricePerQty.
     */
    private void populateItems() {
        try {
            LinearLayout itemsLayout = findViewById(R.id.items_layout);
            itemsLayout.removeAllViews();
            for (OrderItems orderItems : trackOrderResponse.orderSummary.items) {
                View itemView = getLayoutInflater().inflate(R.layout.item_payment, null);
                TextView itemName = itemView.findViewById(R.id.tv_item_name);
                itemName.setText(orderItems.product.name);

                TextView childItemName = itemView.findViewById(R.id.tv_child_item_name);
                if (orderItems.childItems != null && orderItems.childItems.isEmpty()) {
                    childItemName.setVisibility(View.GONE);
                } else {
                    childItemName.setVisibility(View.VISIBLE);
                    itemName.setTypeface(null, Typeface.BOLD);
                    childItemName.setText(Util.getOrderItemNames(this, orderItems));
                }
                TextView itemQuantity = itemView.findViewById(R.id.item_quantity);
                itemQuantity.setText(orderItems.quantity + "");
                TextView itemPrice = itemView.findViewById(R.id.item_price);
                itemPrice.setText(getResources().getString(R.string.rupees) + " " + (orderItems.quantity * orderItems.pricePerQty));
                itemsLayout.addView(itemView);
            }
        } catch (Exception ex) {
            DominosLog.logError(logTag, ex.getMessage());
        }
    }

    /**
     * Shows the earned-points card for a payment-type loyalty program with earned points above
     * zero. Config texts replace the defaults only when they are not blank. It then refreshes the
     * price list in every case, so callers rely on it for showCartPrices.
     */
    private void showLoyaltyOffer() {
        if (trackOrderResponse.orderSummary.paymentSummary != null && trackOrderResponse.orderSummary.earnableBurnable != null && Util.isPaymentProgram(trackOrderResponse.orderSummary.earnableBurnable.loyaltyProgramCode)) {
            if (trackOrderResponse.orderSummary.paymentSummary.loyaltyEarnedPoints > 0) {
                cvLoyaltyOffer.setVisibility(View.VISIBLE);
                int points = (int) trackOrderResponse.orderSummary.paymentSummary.loyaltyEarnedPoints;
                mPointsEarned.setText(String.valueOf(points));
                final BaseConfigResponse baseConfigResponse = Util.getBaseConfig(ThankyouActivity.this);
                if (baseConfigResponse != null && baseConfigResponse.loyaltyThankyouText != null) {
                    if (!StringUtils.isBlank(baseConfigResponse.loyaltyThankyouText.leftText)) {
                        tvPointText.setText(baseConfigResponse.loyaltyThankyouText.leftText);
                    }
                    if (!StringUtils.isBlank(baseConfigResponse.loyaltyThankyouText.topText)) {
                        tvSayCheeseText.setText(baseConfigResponse.loyaltyThankyouText.topText);
                    }
                    if (!StringUtils.isBlank(baseConfigResponse.loyaltyThankyouText.bottomText)) {
                        loyaltyDescText.setText(baseConfigResponse.loyaltyThankyouText.bottomText);
                    }
                }
            } else {
                cvLoyaltyOffer.setVisibility(View.GONE);
            }
        } else {
            cvLoyaltyOffer.setVisibility(View.GONE);
        }
        showCartPrices();
    }

    /**
     * Uses the customer-care email from config and falls back to the bundled string.
     */
    private void setGuestCareEmail(CustomTextView tv) {
        if (baseConfig != null && baseConfig.customercareemail != null) {
            tv.setText(baseConfig.customercareemail);

        } else {
            tv.setText(getString(R.string.guestcare_email));
        }
    }

    /**
     * Splits the balance into points within the current cycle and points still missing. With 950
     * and a threshold of 400, counts is 150 and 250 points are still needed. It then writes
     * "counts/threshold" into the status text once the card has been filled.
     */
    private void showPotpPoints(OrderResponse orderResponse) {
        try {
            if (orderResponse.earnableBurnable != null) {
                int counts = orderResponse.earnableBurnable.updatedPointsBalance % PrefUtil.getInt2(this, "program_config_points", 400);
                showPotpPointsCard(counts, orderResponse, PrefUtil.getInt2(this, "program_config_points", 400) - counts, 400);
                potpPointCounts.setText(String.format("%d/%d", counts, PrefUtil.getInt2(this, "program_config_points", 400)));
            }
        } catch (Exception ex) {
            DominosLog.logError(logTag, ex.getMessage());
        }
    }

    /**
     * Converts config seconds to milliseconds, so 60 becomes 60 000, and falls back to 80 000 and
     * 2 000 for values that are not positive. When baseConfig is null the current values stay. It
     * must run before startTimer and pollOrderStatus.
     */
    private void loadTimerConfig() {
        try {
            if (baseConfig != null) {
                if (baseConfig.orderConfirmationTimer > 0) {
                    timerDuration = baseConfig.orderConfirmationTimer * 1000L;
                } else {
                    timerDuration = 80000;
                }
                if (baseConfig.orderConfirmationInterval > 0) {
                    timerInterval = baseConfig.orderConfirmationInterval * 1000L;
                } else {
                    timerInterval = 2000;
                }
            }
        } catch (Exception ex) {
            DominosLog.logError(logTag, ex.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Binds views, reads the intent extras, draws the placeholder state, then either shows the
     * order passed in "extra_data" or starts polling with a deadline. After that it clears
     * checkout preferences and wires the rating, scroll, GPS and points listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(ThankyouViewModel.class);
        String text2 = getResources().getString(R.string.text_contact_us);
        Drawable imgChatBotIcon = getResources().getDrawable(R.drawable.phone_call);


        String textMsgUnkown = getResources().getString(R.string.text_please_try_again_after_15_minute_or_contact_us);
        String textMsgLinkUnkown = getResources().getString(R.string.text_you_can_also_contact_with_us);
        String actionUnknown = getResources().getString(R.string.text_contact_us);
        ctvCallNumberFailed.setText(actionUnknown);
        mUnknownCAllHelpDesk.setText(textMsgLinkUnkown);
        mOnfailedCallHelpDesk.setText(textMsgUnkown);
        ctvChatBoxText.setText(text2);
        ivChatBotImg.setImageDrawable(imgChatBotIcon);


        dateTimeFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
        dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        timeFormat = new SimpleDateFormat("HH:mm");
        // Disabled until showOrderSuccess enables it.
        mNeedSupport.setEnabled(false);
        // Created on the main thread, so scheduled polls run there and can touch views.
        handler = new Handler();

        if (getIntent() != null && getIntent().getExtras() != null) {
            orderTransactionId = getIntent().getStringExtra("ordertransactionid");
            fromOneClickReOrder = getIntent().getBooleanExtra("isFromOneClickReOrder", false);
            // The one-click flag is read only when the extra exists and keeps its false default
            // otherwise.
            if (getIntent().hasExtra("isForOneClickGTM")) {
                oneClickGtmOrder = getIntent().getBooleanExtra("isForOneClickGTM", false);
            }
        }
        // Placeholder "received" state with shimmers, shown until the first reply or the passed-in
        // order replaces it.
        mOrderStatusTxt.setText(getResources().getString(R.string.order_received));
        mHomeImage.setVisibility(View.GONE);
        mOrderConfirmationImage.setVisibility(View.GONE);
        mOrderConfirmationText.setVisibility(View.GONE);
        mOrderDetails.setVisibility(View.GONE);
        mOrderPendingText.setVisibility(View.VISIBLE);
        mOrderPendingDetailText.setVisibility(View.VISIBLE);
        mShimmerLayout.setVisibility(View.VISIBLE);
        mShimmerLayout.startShimmerAnimation();
        mOrderSummaryShimmer.setVisibility(View.VISIBLE);
        loadingDialog = new AnimatedProgressDialog(this);
        baseConfig = Util.getBaseConfig(this);
        PrefUtil.setBoolean(ThankyouActivity.this, "pref_reorder_refresh_required", true);
        if (PrefUtil.getBoolean2(this, "is_login", false)) {
            mSetAsFavCard.setVisibility(View.VISIBLE);
        } else {
            mSetAsFavCard.setVisibility(View.GONE);
        }

        // Loaded before any success path clears the cart, so analytics can still read it.
        cartItems = CartORM.loadCartItems(this);

        // A passed-in order is treated as final. No poll, timer or loading dialog is used, and a
        // summary-less order leaves the placeholder on screen.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getSerializableExtra("extra_data") != null) {
            trackOrderResponse = (TrackOrderResponse) getIntent().getSerializableExtra("extra_data");
            if (trackOrderResponse.orderSummary != null) {
                showOrderSuccess(trackOrderResponse);
            }

        } else {
            // Config first, then the first poll, then the timer. The poll touches timer only in
            // observer callbacks, which run once the activity is started, or after timerFinished
            // is set, and both come after startTimer.
            loadTimerConfig();
            pollOrderStatus();
            startTimer();
        }
        // Ratings up to 3 open feedback with the rating rounded, so 2.5 becomes 3. Higher ratings
        // open the store listing. Each rating is also reported to analytics.
        mRatingBar
                .setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                    try {
                        String orderID = orderSummary != null && StringUtils.isNotBlank(orderSummary.orderId) ? orderSummary.orderId : "";
                        if (rating <= 3) {
                            openFeedback(Math.round(rating));
                            MoengageUtils.trackFeedback(-1, orderID);

                        } else {
                            openPlayStore();
                        }
                        AnalyticsTracker.trackEventWithCd3(ThankyouActivity.this, "orderSuccessful", "Order Successful", "Rating", "" + rating, "Thankyou Screen", MyApplication.getInstance().selectedAddressId);
                        JFlEvents.getInstance().generalEvents()
                                .setCategory("Order Successful")
                                .setAction("Rating")
                                .setLabel("" + rating)
                                .setScreenName("Thankyou Screen")
                                .fireEventByName("orderSuccessful");
                    } catch (Exception ex) {
                        DominosLog.logError(logTag, ex.getMessage());
                    }
                });

        // Removes leftover cart and checkout preferences so the next order starts clean.
        PrefUtil.remove2(this, "pref_cart_items");
        PrefUtil.remove2(this, "pref_cart_discount");
        PrefUtil.remove2(this, "pref_is_meal_added");
        PrefUtil.remove2(this, "pref_advance_order_time");
        PrefUtil.remove2(this, "is_diwali_offer_confety_visible");
        PrefUtil.remove2(this, "is_saving_strip_animation_visible");
        PrefUtil.setBoolean(this, "extra_cheese_temp", false);
        UtilKt.instance.clearReorderItemwiseData();

        // Only the GPS on/off result is used. It is stored in "gps_status" before user properties
        // are tracked.
        LocationUtil.checkGpsStatus(ThankyouActivity.this, new LocationStatusListener() {
            @Override
            public void gpsStatus(boolean isGPSEnable) {
                if (isGPSEnable) {
                    PrefUtil.setBoolean(ThankyouActivity.this, "gps_status", true);
                } else {
                    PrefUtil.setBoolean(ThankyouActivity.this, "gps_status", false);
                }
                JFlEvents.getInstance().userProperties().setGpsStatus(null).track();
            }

            @Override
            public void onLastLocationUpdate(Location location) {
            }

            @Override
            public void onLocationCallBackResult(LocationResult locationResult, int locationType) {
            }

            @Override
            public void onPermissionDenied(int pendingLocationTask) {
            }

            @Override
            public void onPermissionGranted(int pendingLocationTask) {
            }

            @Override
            public void onProviderDisabled(int pendingLocationTask) {
            }
        });

        try {
            mScrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> MoengageUtils.reserved(scrollY, "Thankyou Screen"));
        } catch (Exception ex) {
            DominosLog.logError(logTag, ex.getMessage());
        }
        PrefUtil.remove2(this, "pref_optional_charges_status");

        // Enrolled users open their points screen and others open the enrollment screen.
        potpNavigateImageView.setOnClickListener(v -> {
            if (PrefUtil.getBoolean2(ThankyouActivity.this, "pref_user_enrollment", false)) {
                startActivity(new Intent(ThankyouActivity.this, PotpPointsActivity.class));
            } else {
                startActivity(new Intent(ThankyouActivity.this, EnrollNowRewardActivity.class));
            }
        });

    }

    /**
     * Stops the timer and removes pending polls so no callback runs against a destroyed screen. It
     * then clears the recent searches and the visibility and location flags shared through
     * MyApplication.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        try {
            MyApplication.getInstance().recentSearches.clear();
            MyApplication.getInstance().isActivityVisible = false;
            MyApplication.getInstance().isLocationReady = false;
        } catch (Exception ex) {
            DominosLog.logError(logTag, ex.getMessage());
        }
        super.onDestroy();
    }

    /**
     * Opens order tracking for the current order id. A missing reply or summary throws and is only
     * logged.
     */
    public void openTrackOrder() {
        try {
            final String orderId = trackOrderResponse.orderSummary.id;
            MyApplication.getInstance().selectedAddressId = "Thankyou Screen";
            startActivity(new Intent(this, TrackOrderActivity.class).putExtra("key_track_id", orderId).putExtra("is_from_home", false).putExtra("is_from_thanku", true));
        } catch (Exception ex) {
            DominosLog.logError(logTag, ex.getMessage());
        }
    }

    /**
     * Hides the rate card, then opens the feedback screen with the rating and the last order when
     * feedback is enabled, or when config is missing. It does nothing without a recorded
     * orderSummary.
     */
    public void openFeedback(int rating) {
        mRateLayout.setVisibility(View.GONE);
        if (baseConfig == null || baseConfig.isFeadbackEnable) {
            MyApplication.getInstance().selectedAddressId = "Thankyou Screen";
            if (orderSummary != null) {
                startActivity(new Intent(ThankyouActivity.this, UCRFeedbackActivity.class).putExtra("rating", rating).putExtra("is_from_cart", true).putExtra("last_order", orderSummary).putExtra("previous_feedback_selected_order", orderSummary.id));
            }
        }
    }


    @Override
    protected void onResume() {
        // Refreshes config on every resume so later reads see current values.
        refreshBaseConfig();
        sendScreenViewEvent("Thankyou Screen");
        JFlEvents.getInstance().userProperties().setAppOpenProperties().setLoginState().track();
        super.onResume();
    }

    /**
     * Handles every tappable card on the screen. The store phone is refreshed first so the support
     * and call actions use the latest reply.
     */
    @OnClick({R.id.home_logo, R.id.need_support_card_view, R.id.set_fav_layout, R.id.share_layout, R.id.track_layout, R.id.call_number_failed, R.id.tv_contact_know_more, R.id.failed_call_helpdesk, R.id.call_helpdesk, R.id.guest_care_id, R.id.guest_care_id_unknown, R.id.txt_order_cancel})
    public void onViewClicked(View view) {
        phoneNumber = getPhoneNumber();

        try {
            switch (view.getId()) {
                case R.id.home_logo:
                    // Home taps are reported as success or failure according to orderSuccessful,
                    // then go home with the back-style extras.
                    if (orderSuccessful) {
                        AnalyticsTracker.trackEventWithCd3(ThankyouActivity.this, "orderSuccessful", "Order Successful", "Home", null, "Thankyou Screen", MyApplication.getInstance().selectedAddressId);
                        JFlEvents.getInstance().generalEvents()
                                .setCategory("Order Successful")
                                .setAction("Home")
                                .setScreenName("Thankyou Screen")
                                .fireEventByName("orderSuccessful");
                    } else {
                        AnalyticsTracker.trackEventWithCd3(ThankyouActivity.this, "orderFailed", "Order Failed", "Home", null, "Thankyou Screen", MyApplication.getInstance().selectedAddressId);
                        JFlEvents.getInstance().generalEvents()
                                .setCategory("Order Failed")
                                .setAction("Home")
                                .setScreenName("Thankyou Screen")
                                .fireEventByName("orderFailed");
                    }
                    goHome(true);
                    break;

                case R.id.call_number_failed:
                case R.id.failed_call_helpdesk:
                case R.id.call_helpdesk:
                    openChatBot("", null, null, null, "Thankyou Screen", phoneNumber);
                    break;

                // Logged-in users get the generic support chat. Guests get order context: a
                // SUCCESS reply passes the store order id, order id and timestamp, and a FAILED
                // reply passes the failure id and time.
                case R.id.need_support_card_view:
                    if (PrefUtil.getBoolean2(this, "is_login", false)) {
                        openChatBot("", null, null, null, "Thankyou Screen", phoneNumber);
                    } else {
                        if (trackOrderResponse != null && !StringUtils.isBlank(trackOrderResponse.status) && trackOrderResponse.orderSummary.userDetail != null) {
                            if (trackOrderResponse.status.equals("SUCCESS")) {
                                openChatBot("thank-you-page", trackOrderResponse.orderSummary.store.orderId, trackOrderResponse.orderSummary.orderId, "" + trackOrderResponse.orderSummary.orderTimeStamp, "Thankyou Screen", phoneNumber);
                            } else if (trackOrderResponse.status.equals("FAILED")) {
                                openChatBot("thank-you-page", null, trackOrderResponse.orderFailure.orderId, "" + trackOrderResponse.orderFailure.orderDateAndTime, "Thankyou Screen", phoneNumber);
                            }
                        } else {
                            openChatBot("", null, null, null, "Thankyou Screen", phoneNumber);
                        }
                    }

                    EventBuilder.createNamed("Order Confirmation").withObjectAttribute("Help", true).withScreenName("Thankyou Screen").build();
                    break;

                // Re-reads the delivery or pickup contactless config and opens its cta links. This
                // uses thankYouInstructions even for dine-in and drive-and-pick orders.
                case R.id.tv_contact_know_more:
                    final BaseConfigResponse baseConfigResponse = Util.getBaseConfig(ThankyouActivity.this);
                    if (baseConfigResponse != null) {
                        if (PrefUtil.getBoolean2(ThankyouActivity.this, "pref_is_delivery", false)) {
                            contactLessDelivery = baseConfigResponse.noContactDeliveryCV4;
                        } else {
                            contactLessDelivery = baseConfigResponse.noContactPickupCV4;
                        }
                    }
                    if (contactLessDelivery != null && contactLessDelivery.thankYouInstructions != null && contactLessDelivery.thankYouInstructions.cta != null) {
                        final WidgetModel widgetModel = contactLessDelivery.thankYouInstructions.cta;
                        Util.openDeeplink(widgetModel.links, ThankyouActivity.this, widgetModel.label);
                    }
                    break;


                // Shares the customer-care email as text, from config or the bundled string.
                case R.id.guest_care_id:
                case R.id.guest_care_id_unknown:
                    Util.shareText(ThankyouActivity.this, baseConfig != null && baseConfig.customercareemail != null ? baseConfig.customercareemail : getResources().getString(R.string.guestcare_email));
                    break;
                case R.id.set_fav_layout: {
                    // The favourite request is sent only after a success or pending state, but the
                    // tap is tracked either way.
                    if (trackOrderResponse != null && trackOrderResponse.orderSummary != null && orderSuccessful) {
                        setAsFavourite(trackOrderResponse.orderSummary.id);
                    }
                    AnalyticsTracker.trackEventWithCd3(ThankyouActivity.this, "orderSuccessful", "Order Successful", "Set As Favourite", null, "Thankyou Screen", MyApplication.getInstance().selectedAddressId);
                    JFlEvents.getInstance().generalEvents()
                            .setCategory("Order Successful")
                            .setAction("Set As Favourite")
                            .setScreenName("Thankyou Screen")
                            .fireEventByName("orderSuccessful");
                    try {
                        EventBuilder.createNamed("Order Confirmation").withObjectAttribute("Favorite Order", true).withScreenName("Thankyou Screen").build();
                    } catch (Exception ex) {
                        DominosLog.logError(logTag, ex.getMessage());
                    }
                    break;
                }
                case R.id.share_layout: {
                    // Sharing needs orderSuccessful. Train orders use the tracker call with the
                    // extra "Yes" flag.
                    if (orderSuccessful) {
                        shareApp();
                    }
                    if (PrefUtil.getBoolean2(ThankyouActivity.this, "isDeliverOnTrain", false)) {
                        AnalyticsTracker.trackEventWithCd15(ThankyouActivity.this, "orderSuccessful", "Order Successful", "Share With Friends", null, "Yes", "Thankyou Screen", MyApplication.getInstance().selectedAddressId);
                        JFlEvents.getInstance().generalEvents()
                                .setCategory("Order Successful")
                                .setAction("Share With Friends")
                                .setScreenName("Thankyou Screen")
                                .fireEventByName("orderSuccessful");
                    } else {
                        AnalyticsTracker.trackEventWithCd3(ThankyouActivity.this, "orderSuccessful", "Order Successful", "Share With Friends", null, "Thankyou Screen", MyApplication.getInstance().selectedAddressId);
                        JFlEvents.getInstance().generalEvents()
                                .setCategory("Order Successful")
                                .setAction("Share With Friends")
                                .setScreenName("Thankyou Screen")
                                .fireEventByName("orderSuccessful");
                    }
                    try {
                        EventBuilder.createNamed("Order Confirmation").withObjectAttribute("Share With Friends", true).withScreenName("Thankyou Screen").build();
                    } catch (Exception ex) {
                        DominosLog.logError(logTag, ex.getMessage());
                    }
                    break;
                }
                case R.id.track_layout: {
                    AnalyticsTracker.trackEventWithCd3(ThankyouActivity.this, "orderSuccessful", "Order Successful", "Track Order", null, "Thankyou Screen", MyApplication.getInstance().selectedAddressId);
                    JFlEvents.getInstance().generalEvents()
                            .setCategory("Order Successful")
                            .setAction("Track Order")
                            .setScreenName("Thankyou Screen")
                            .fireEventByName("orderSuccessful");
                    openTrackOrder();
                    try {
                        EventBuilder.createNamed("Order Confirmation").withObjectAttribute("Track Your Oder Clicked", true).withScreenName("Thankyou Screen").build();
                    } catch (Exception ex) {
                        DominosLog.logError(logTag, ex.getMessage());
                    }
                    break;
                }
                case R.id.txt_order_cancel:
                    // Shows a confirmation dialog whose positive button opens support chat, then
                    // tracks the tap with the store order id.
                    DialogUtil.showDefaultDialog(this, null, getResources().getString(R.string.call_cancel_message), getResources().getString(R.string.text_call_support), getResources().getString(R.string.text_dismiss), (dialog, whichButton) -> openChatBot("", null, null, null, "Thankyou Screen", phoneNumber),
                            0, 109);
                    AnalyticsTracker.trackEventWithCd3(ThankyouActivity.this, "cancelOrderClick", "Cancel Order", "Click", trackOrderResponse.orderSummary.store.orderId, "Thankyou Screen", MyApplication.getInstance().selectedAddressId);
                    JFlEvents.getInstance().generalEvents()
                            .setCategory("Cancel Order")
                            .setAction("Click")
                            .setLabel(trackOrderResponse.orderSummary.store.orderId)
                            .setScreenName("Thankyou Screen")
                            .fireEventByName("cancelOrderClick");
                    break;

                default:
                    break;
            }
        } catch (Exception ex) {
            DominosLog.logError(logTag, ex.getMessage());
        }
    }

    /**
     * While the feedback options are visible, back only fades them out. Otherwise it finishes
     * through super, reports the back tap as success or failure, and then opens the home screen.
     */
    @Override
    public void onBackPressed() {
        if (mFeedBackOptionsLayout.getVisibility() == View.VISIBLE) {
            ViewAnimationUtils.fadeOutAndHide(mFeedBackOptionsLayout, mFeedBackOptionsLayout, () -> {

            });
        } else {
            super.onBackPressed();
            if (orderSuccessful) {
                AnalyticsTracker.trackBackClick(ThankyouActivity.this, "Order Success Screen", true, "Thankyou Screen", MyApplication.getInstance().selectedAddressId);
                JFlEvents.getInstance().generalEvents()
                        .setScreenName("Thankyou Screen")
                        .setDimensionFlag(true)
                        .fireBackClick();
            } else {
                AnalyticsTracker.trackBackClick(ThankyouActivity.this, "Order Failed Screen", true, "Thankyou Screen", MyApplication.getInstance().selectedAddressId);
                JFlEvents.getInstance().generalEvents()
                        .setScreenName("Thankyou Screen")
                        .setDimensionFlag(true)
                        .fireBackClick();
            }
            goHome(true);
        }
    }
}
