/*
 * Runs the cart screen opened to reorder a past order: it rebuilds a server cart from that order,
 * shows its rows, amounts, offer, address and delivery slot, and can place the order by itself
 * after a ten-second countdown. Data enters through loadReorder or updateCart, which store the
 * reply in serverCart and call renderCart; renderCart flattens it into cartItems with
 * groupCartItems, then renderOffer and renderAmounts fill the summary. placeOrder hands the
 * address to confirmOrderRequest, whose reply sets orderTransactionId and confirmOrderModel, and
 * the countdown can only end in placeOrderAfterCountdown and submitCashPayment once both exist.
 * isEditMode and shared preferences (cart id, store ids, deal id) tie the steps together, and
 * onViewClicked, item edits and onStop all call stopCountdown.
 */
package com.Bralenor.activity.cart;

import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.event.EventBuilder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.AppConstants;
import com.Bralenor.MyApplication;
import com.Bralenor.network.WebViewLauncher;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.MenuActivity;
import com.Bralenor.activity.MenuDetailActivity;
import com.Bralenor.activity.OffersActivity;
import com.Bralenor.activity.address.AddAddressActivity;
import com.Bralenor.activity.address.AddressListActivity;
import com.Bralenor.activity.payment.CodActivity;
import com.Bralenor.activity.payment.PaymentOptionsFragment;
import com.Bralenor.activity.payment.SelectPaymentActivity;
import com.Bralenor.activity.payment.ThankyouActivity;
import com.Bralenor.adapters.AdvanceOrderDateTimeAdapter;
import com.Bralenor.adapters.CartItemListAdapter;
import com.Bralenor.adapters.CartUpsellItemListAdapter;
import com.Bralenor.adapters.OffersTermsConditionAdapter;
import com.Bralenor.adapters.CartItemCallbacks;
import com.Bralenor.db.CartHelper;
import com.Bralenor.interfaces.OnRangeChangedListener;
import com.Bralenor.interfaces.DeliveryTipListener;
import com.Bralenor.customviews.AnimatedProgressDialog;
import com.Bralenor.network.ApiRequest;
import com.Bralenor.network.RequestManager;
import com.Bralenor.network.ResponseListener;
import com.Bralenor.network.ResponseListenerWrapper;
import com.Bralenor.models.BaseAddressResponse;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.BaseConfirmOrderModel;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.BaseStoreDataResponse;
import com.Bralenor.models.BaseStoreDetailResponse;
import com.Bralenor.models.BaseStoreResponse;
import com.Bralenor.models.ConfirmOrderModel;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.MyAddress;
import com.Bralenor.models.UserDetail;
import com.Bralenor.models.cart.AdvanceOrderTime;
import com.Bralenor.models.cart.CartReorderResponse;
import com.Bralenor.models.cart.ServerCartItem;
import com.Bralenor.models.payment.PaymentOptions;
import com.Bralenor.models.payment.PaymentWebResponse;
import com.Bralenor.utils.AnalyticsLogger;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.DateUtil;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.ManthanEvents;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.android.volley.VolleyError;
import com.bralenor.srilanka.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartOneClickOrderActivity extends BaseActivity implements CartItemCallbacks.PaymentOptionListener, OnRangeChangedListener {
    /**
     * Payment-options bottom sheet last opened from the other-payment link, kept so
     * onPaymentOptionsSelected can dismiss it. It stays null until that link first opens a sheet.
     */
    private BottomSheetDialogFragment paymentSheet;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cart_edit)
    TextView tvCartEdit;
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.iv_no_data_icon)
    ImageView ivNoDataIcon;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_data_desc)
    TextView tvDataDesc;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_set_delivery_time)
    TextView tvSetDeliveryTime;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.ll_view_Details)
    LinearLayout llViewDetails;
    @BindView(R.id.nsv_cart)
    NestedScrollView nsvCart;
    @BindView(R.id.layout_bottom)
    View rlBottom;
    @BindView(R.id.tv_place_order)
    TextView tvPlaceOrder;
    @BindView(R.id.layout_amount)
    View cvAmount;
    @BindView(R.id.ll_date_time)
    LinearLayout llDateTime;
    @BindView(R.id.rl_advance_header)
    RelativeLayout rlAdvanceHeader;
    @BindView(R.id.rl_asap)
    RelativeLayout rlAsap;
    @BindView(R.id.rl_advance_time)
    RelativeLayout rlAdvanceTime;
    @BindView(R.id.tv_asap)
    TextView tvAsap;
    @BindView(R.id.iv_asap)
    ImageView ivAsap;
    @BindView(R.id.iv_advance_time)
    ImageView ivAdvanceTime;
    @BindView(R.id.iv_advance_header)
    ImageView ivAdvanceHeader;
    @BindView(R.id.tv_advance_time)
    TextView tvAdvanceTime;
    @BindView(R.id.cv_advance_time)
    CardView cvAdvanceTime;
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_selected_date_time)
    TextView tvSelectedDateTime;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.rl_address_header)
    RelativeLayout rlAddressHeader;
    @BindView(R.id.iv_bike)
    ImageView ivBike;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.cv_last_address)
    CardView cvLastAddress;
    @BindView(R.id.cv_payment_mode)
    CardView cvPaymentMode;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.ll_timer_amount)
    LinearLayout llTimerAmount;
    @BindView(R.id.fl_timer)
    FrameLayout flTimer;
    @BindView(R.id.tv_locality)
    TextView tvLocality;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_payment_mode)
    LinearLayout llPaymentMode;
    @BindView(R.id.cv_apply_offer)
    CardView cvApplyOffer;
    @BindView(R.id.cv_offer_details)
    CardView cvOfferDetails;
    @BindView(R.id.rl_offer_image)
    RelativeLayout rlOfferImage;
    @BindView(R.id.iv_apply_offer)
    ImageView ivApplyOffer;
    @BindView(R.id.iv_offer)
    ImageView ivOffer;
    @BindView(R.id.tv_apply_offer)
    TextView tvApplyOffer;
    @BindView(R.id.tv_know_more)
    TextView tvKnowMore;
    @BindView(R.id.iv_offer_delete)
    ImageView ivOfferDelete;
    @BindView(R.id.cv_offer_status)
    CardView cvOfferStatus;
    @BindView(R.id.ll_payment_type)
    LinearLayout llPaymentType;
    @BindView(R.id.rl_offer_status)
    RelativeLayout rlOfferStatus;
    @BindView(R.id.ll_payment_header)
    RelativeLayout llPaymentHeader;
    @BindView(R.id.rl_offer_code)
    RelativeLayout rlOfferCode;
    @BindView(R.id.iv_payment_type)
    ImageView ivPaymentType;
    @BindView(R.id.tv_offer_code)
    TextView tvOfferCode;
    @BindView(R.id.tv_payment_type)
    TextView tvPaymentType;
    @BindView(R.id.tv_payment_mode)
    TextView tvPaymentMode;
    @BindView(R.id.tv_other_payment)
    TextView tvOtherPayment;
    @BindView(R.id.tv_payment_desc)
    TextView tvPaymentDesc;
    @BindView(R.id.rl_delivery_charges)
    RelativeLayout rlDeliveryCharges;
    @BindView(R.id.rl_discount)
    RelativeLayout rlDiscount;
    @BindView(R.id.rl_gst)
    RelativeLayout rlGst;
    @BindView(R.id.tv_extra)
    TextView tvExtra;
    @BindView(R.id.rl_sub_total)
    RelativeLayout rlSubTotal;
    @BindView(R.id.rl_grand_total)
    RelativeLayout rlGrandTotal;
    @BindView(R.id.rl_total_amount)
    RelativeLayout rlTotalAmount;
    @BindView(R.id.rv_cart_items)
    RecyclerView rvCartItems;
    @BindView(R.id.rv_upsell_items)
    RecyclerView rvUpsellItems;
    @BindView(R.id.tv_offer_details)
    TextView tvOfferDetails;
    @BindView(R.id.tv_offer_applied)
    TextView tvOfferApplied;
    @BindView(R.id.tv_delivery_charges)
    TextView tvDeliveryCharges;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.iv_explr_menu)
    ImageView ivExplrMenu;
    @BindView(R.id.cv_explore_menu)
    CardView cvExploreMenu;
    @BindView(R.id.tv_gst_label)
    TextView tvGstLabel;
    @BindView(R.id.tv_gst)
    TextView tvGst;
    @BindView(R.id.tv_sub_total)
    TextView tvSubTotal;
    @BindView(R.id.tv_grand_total)
    TextView tvGrandTotal;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_timer_amount)
    TextView tvTimerAmount;
    @BindView(R.id.tv_item_count)
    TextView tvItemCount;
    @BindView(R.id.tv_upsell_items)
    TextView tvUpsellItems;
    @BindView(R.id.tv_view_details)
    TextView tvViewDetails;
    @BindView(R.id.view_seperator)
    View viewSeperator;
    @BindView(R.id.tv_gst_dots)
    TextView tvGstDots;
    @BindView(R.id.tv_delivery_charges_dots)
    TextView tvDeliveryChargesDots;
    @BindView(R.id.tv_sub_dots)
    TextView tvSubDots;
    @BindView(R.id.tv_discount_dots)
    TextView tvDiscountDots;
    @BindView(R.id.tv_grand_dots)
    TextView tvGrandDots;
    @BindView(R.id.tv_know_details)
    TextView tvKnowDetails;
    @BindView(R.id.tv_offer_status)
    TextView tvOfferStatus;
    @BindView(R.id.rl_offer_details)
    RelativeLayout rlOfferDetails;
    @BindView(R.id.tv_only_cash)
    TextView tvOnlyCash;
    @BindView(R.id.tv_change_address)
    TextView tvChangeAddress;
    @BindView(R.id.rl_advance_order)
    RelativeLayout rlAdvanceOrder;
    @BindView(R.id.tv_cancel_timer_order)
    TextView tvCancelTimerOrder;
    @BindView(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @BindView(R.id.tv_explore_menu)
    TextView tvExploreMenu;
    /**
     * Built once in setupAdapters with the edit mode of that moment; setEditMode keeps it in step
     * afterwards.
     */
    private CartItemListAdapter cartItemAdapter;
    /**
     * Built once in setupAdapters; its tap listener calls addUpsellItem with the tapped position.
     */
    private CartUpsellItemListAdapter upsellAdapter;
    /**
     * Rows the cart adapter draws: single products plus synthetic parent rows that groupCartItems
     * makes for products sharing a promo group. The adapter holds this same list object, so it is
     * only cleared and refilled, never reassigned.
     */
    private ArrayList<ServerCartItem.Product> cartItems;
    /**
     * Upsell products from the last loadUpsellItems reply; shared with upsellAdapter the same way
     * and indexed by adapter position when a tile is tapped.
     */
    private ArrayList<ServerCartItem.Product> upsellItems;
    /**
     * advanceDates holds the store's delivery days from loadTimeSlots; advanceTimes holds the
     * slots of one day, rebuilt by DateUtil.getTimeSlots when a day is chosen. The isSelected flag
     * on each entry marks the user's pick, and placeOrder reads it to find the slot time.
     */
    private ArrayList<AdvanceOrderTime.Data> advanceDates, advanceTimes;
    /**
     * isEditMode switches between the order view and the item editor; hasPayableAmount is false
     * when the cart price is zero or less, which keeps the amount card and bottom bar hidden;
     * isAdvanceOrder is set by the scheduled-delivery option; showTimer comes from the launching
     * intent and allows the countdown.
     */
    private boolean isEditMode = false, hasPayableAmount = true, isAdvanceOrder = false, showTimer = false;
    /**
     * True only until the first onResume, which then skips its time-slot fetch; on launch the
     * slots arrive through the store lookup that applyAddress starts.
     */
    private boolean isFirstLoad;
    /**
     * Last cart reply from the server, read by renderCart, renderOffer, renderAmounts and the
     * order steps. renderAmounts writes the delivery charge into its displayNetPrice, and
     * groupCartItems removes grouped products from its item lists.
     */
    private ServerCartItem serverCart;
    /**
     * Row index carried from customiseItem or confirmRemoveItem to the later callback, since the
     * dialog reply arrives without it.
     */
    private int selectedCartIndex;
    /**
     * isOfferApplied is true while the server's explicit promo has no errors; isOfferValid turns
     * false when that promo carries errors, and the place-order button then stops with an alert
     * until the coupon is removed.
     */
    private boolean isOfferApplied = false, isOfferValid = true;
    /**
     * Delivery address for the order, taken from the reorder reply or from the address screens.
     * placeOrder and the place-order button stop with an alert while it is null.
     */
    private MyAddress selectedAddress;
    /**
     * Set by a successful confirmOrderRequest; the countdown submits payment only when it is
     * non-empty.
     */
    private String orderTransactionId = "";
    /**
     * Payment mode handed to submitCashPayment; starts as CASH and changes only when an option is
     * picked in the payment sheet.
     */
    private String paymentMode = "CASH";
    /**
     * Payment page URL from the confirmed order, passed to the payment sheet as its paymentUrl
     * argument.
     */
    private String paymentUrl = "";
    private PaymentOptions paymentOptions;
    /**
     * Order snapshot built after a successful confirm: address, advance time, delivery type, cart
     * id, price and user details. placeOrderAfterCountdown needs it non-null and sends it as JSON.
     */
    private ConfirmOrderModel confirmOrderModel;
    /**
     * True when a scheduled order falls on a day other than the first listed and the stored config
     * does not allow all payment types for advance orders; it limits the payment choices that
     * follow.
     */
    private boolean isCashOnlyAdvance;
    private boolean isFromOneClick = false;
    public ArrayList<String> termsList = new ArrayList<>();
    public ArrayList<String> offerNotes = new ArrayList<>();
    /** Product ids whose free upgrade the user took in a cart row; the rows show them as added. */
    public ArrayList<String> appliedOffers = new ArrayList<>();
    /** Item ids of grouped rows whose crust the user upgraded from the row. */
    public ArrayList<String> addedItems = new ArrayList<>();
    private boolean isPlacingOrder = false, hasPendingOrder;
    private String pendingOrderTag;
    /**
     * Label (the day text) of the chosen delivery date, empty until a date is picked;
     * findSelectedDateIndex matches it case-insensitively to restore the pick when slots reload.
     */
    public String selectedDate = "";
    /**
     * Label of the chosen time slot, matched the same way by findSelectedTimeIndex.
     */
    public String selectedTime = "";

    /**
     * Binds views, creates the shared lists before the adapters that hold them, then starts a
     * reorder load when the intent asks for one. isFirstLoad is set last so the onResume that
     * follows skips its slot fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_one_click_order);
        ButterKnife.bind(this);
        setupEmptyView();
        // These lists must exist before setupAdapters, which hands the same objects to the
        // adapters.
        cartItems = new ArrayList<>();
        upsellItems = new ArrayList<>();
        advanceDates = new ArrayList<>();
        advanceTimes = new ArrayList<>();
        setupAdapters();
        // Only with this extra can a successful reorder start the automatic countdown.
        showTimer = getIntent().getBooleanExtra("showTimer", false);
        // A non-empty reorderid loads that order; otherwise the isReorder flag loads with an empty
        // id, which makes loadReorder use the base reorder URL. With neither extra, nothing is
        // fetched here.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("reorderid")))
            loadReorder(getIntent().getStringExtra("reorderid"));
        else if (getIntent().getBooleanExtra("isReorder", false))
            loadReorder("");
        // Analytics only; any exception is printed and the screen carries on.
        try {
            if (getIntent().getBooleanExtra("fromOneClick", false))
                AnalyticsTracker.trackEvent((Context) this, "appIcon", "App Icon", "Reorder", "Reorder", null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        AnalyticsTracker.trackScreenView(CartOneClickOrderActivity.this, "Cart Screen", null);
        // Colours the ASAP label blue from offset 8 to its end; e.g. a 20-character text gets
        // characters 8 to 19 in blue. The label text must be at least 8 characters long, because
        // setSpan rejects a start past the end.
        Spannable spanStr = new SpannableString(tvAsap.getText().toString());
        spanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CartOneClickOrderActivity.this, R.color.color_blue)), 8, tvAsap.length(), 0);
        tvAsap.setText(spanStr);
        // Written to preferences and not read back in this class.
        PrefUtil.put(CartOneClickOrderActivity.this, "is_from_reorder", true);
        isFirstLoad = true;
        AnalyticsTracker.trackEvent((Context) this, "ABTesting", "ABTesting", "Upsell Recommednation Cart", Util.getAbTestingLabel(this), null, null);
    }

    /**
     * Each resume reloads the upsell list after a one-second delay, and every resume but the first
     * refetches time slots, so the slots are reloaded on return from the address, offer, customise
     * or payment screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadUpsellItems();
            }
        }, 1000);
        // Skipped on the first resume only; the flag is then cleared for good.
        if (!isFirstLoad) {
            loadTimeSlots();
        } else {
            isFirstLoad = false;
        }
        // Written on each resume and not read back in this class.
        PrefUtil.put(CartOneClickOrderActivity.this, "PrefisFromOneClickReOrder", true);
    }

    /**
     * Rebuilds the server cart from a past order with a request carrying the current cart id,
     * renders it, sets the address and looks up its store, and may start the countdown. A rejected
     * reply or a failed call replaces the cart with the empty-cart view. Offline, a retry prompt
     * calls this method again with the same id.
     */
    private void loadReorder(String orderId) {
        try {
            // Clears any stored reorder JSON before the request goes out.
            PrefUtil.put(CartOneClickOrderActivity.this, "reorder_json", "");
            if (Util.isNetworkAvailable(CartOneClickOrderActivity.this)) {
                final AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(this);
                loadingDialog.show();
                JSONObject object = new JSONObject();
                object.put("cartId", PrefUtil.getString(CartOneClickOrderActivity.this, "pref_cart_id", ""));
                String REORDER_URL_PARAM1 = AppConstants.REORDER_URL, url;
                // e.g. orderId "123" gives REORDER_URL + "/order/123"; an empty id uses
                // REORDER_URL alone.
                if (!StringUtils.isEmpty(orderId))
                    url = REORDER_URL_PARAM1 + "/order/" + orderId;
                else url = REORDER_URL_PARAM1;
                ApiRequest apiRequest = new ApiRequest(CartOneClickOrderActivity.this, 1, 41, url, null, object.toString(), CartReorderResponse.class, new ResponseListenerWrapper(new ResponseListener() {
                    @Override
                    public void onRecieve(Object obj) {
                        loadingDialog.dismiss();
                        CartReorderResponse cartReorderResponse = (CartReorderResponse) obj;
                        // SUCCESS, PARTIAL and FAILED all count as usable as long as errors is
                        // null; any other status, or any errors, goes to the empty view.
                        if (cartReorderResponse.errors == null && (cartReorderResponse.status.equals("SUCCESS") || cartReorderResponse.status.equals("PARTIAL") || cartReorderResponse.status.equals("FAILED"))) {
                            if (cartReorderResponse.data != null) {
                                // An address in the reply marks the order as delivery, which
                                // renderAmounts uses to add the configured charge. It is set
                                // before renderCart runs, so the first amounts already include it.
                                if (cartReorderResponse.data.customerAddress != null)
                                    PrefUtil.put(CartOneClickOrderActivity.this, "pref_is_delivery", true);
                                if (cartReorderResponse.data.cart != null) {
                                    // Rendered with isAddMode true, so the cart-item event is
                                    // tracked, and without placing an order.
                                    serverCart = cartReorderResponse.data.cart;
                                    renderCart(true, false);
                                }
                                // applyAddress starts the store lookup, which reloads time slots
                                // once it stores a store.
                                if (cartReorderResponse.data.customerAddress != null) {
                                    selectedAddress = cartReorderResponse.data.customerAddress;
                                    applyAddress(cartReorderResponse.data.customerAddress);
                                    renderAddress();
                                } else {
                                    // With no address the cart is fetched again with mode 0 and
                                    // the add-address link replaces the address card.
                                    refreshCart(0, null, false, false);
                                    rlAddress.setVisibility(View.GONE);
                                    tvAddAddress.setVisibility(View.VISIBLE);
                                }
                                // The countdown starts only when the reply has a cart whose
                                // invalidItems list is null, an address, and showTimer from the
                                // intent; in any other case stopCountdown hides the timer and the
                                // payment row.
                                if (cartReorderResponse.data.cart != null && cartReorderResponse.data.cart.invalidItems == null && cartReorderResponse.data.customerAddress != null && showTimer) {
                                    showTimerSection();
                                } else {
                                    stopCountdown();
                                }
                            }
                        } else {
                            // Replaces the cart with the empty-cart view and leaves edit mode.
                            nsvCart.setVisibility(View.GONE);
                            tvSetDeliveryTime.setVisibility(View.GONE);
                            tvEdit.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.VISIBLE);
                            rlBottom.setVisibility(View.GONE);
                            ivBack.setImageResource(R.drawable.back_white);
                            isEditMode = false;
                            if (cartReorderResponse.errors.size() > 0) {
                                Util.showErrorMessage(CartOneClickOrderActivity.this, cartReorderResponse.errors.get(0).displayMsg, cartReorderResponse.errors.get(0).header);
                            }
                        }
                    }

                    @Override
                    public void onErrorRecive(VolleyError volleyError, String errMessage, String header) {
                        // A failed call shows the same empty view, without an error message.
                        loadingDialog.dismiss();
                        nsvCart.setVisibility(View.GONE);
                        tvSetDeliveryTime.setVisibility(View.GONE);
                        tvEdit.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                        rlBottom.setVisibility(View.GONE);
                        ivBack.setImageResource(R.drawable.back_white);
                        isEditMode = false;
                    }
                }));
                // Each request in this class turns caching off so every call fetches a fresh
                // reply.
                apiRequest.setShouldCache(false);
                RequestManager.add(apiRequest);
            } else {
                // Offline: a retry prompt whose button calls loadReorder again with the same id.
                DialogUtil.showRetryMessage(R.string.no_internet, R.string.text_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadReorder(orderId);
                    }
                }, CartOneClickOrderActivity.this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the timer and starts it, then sends the order confirmation at once in countdown mode,
     * so the confirm can finish while the seconds tick down.
     */
    private void showTimerSection() {
        flTimer.setVisibility(View.VISIBLE);
        startCountdown();
        placeOrder(true);
    }

    /**
     * Seconds left on the auto-order timer; starts at 10 and is lowered by startCountdown.
     */
    int countdownSeconds = 10;
    /**
     * Created with the activity, so it posts to the main thread; the runOnUiThread calls inside
     * the countdown therefore run straight away.
     */
    private Handler timerHandler = new Handler();
    private Runnable countdownRunnable;

    /**
     * Ticks once per second: each tick decrements first and then shows the value, so the text
     * reads 9, 8, ... 0 and the tenth tick, about ten seconds after the start, ends the count.
     */
    private void startCountdown() {
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                countdownSeconds--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTimer.setText(countdownSeconds + "");
                    }
                });
                // At zero the countdown stops itself and submits payment, but only if the confirm
                // reply has already set orderTransactionId; otherwise the timer just ends and
                // nothing is submitted.
                if (countdownSeconds == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopCountdown();
                            if (!StringUtils.isEmpty(orderTransactionId)) {
                                placeOrderAfterCountdown();
                                AnalyticsTracker.trackCheckoutStep(CartOneClickOrderActivity.this, "No", "Yes", "1", "Place Order");
                            }
                        }
                    });
                } else {
                    // Not yet zero: the next tick is scheduled one second later.
                    timerHandler.postDelayed(countdownRunnable, 1000);
                }
            }
        };
        timerHandler.postDelayed(countdownRunnable, 1000);
    }

    /**
     * Cancels any pending tick and hides the timer and the payment-mode row. Called at the start
     * of onViewClicked, by quantity changes, customiseItem, confirmRemoveItem and updateCrust, on
     * confirm failures and in onStop, so each of these cancels the automatic order.
     */
    private void stopCountdown() {
        if (countdownRunnable != null) {
            timerHandler.removeCallbacks(countdownRunnable);
        }
        flTimer.setVisibility(View.GONE);
        llPaymentMode.setVisibility(View.GONE);
    }

    /**
     * Needs both serverCart and the confirmOrderModel from a successful confirm; if either is
     * missing it only stops the countdown.
     */
    private void placeOrderAfterCountdown() {
        if (serverCart != null && confirmOrderModel != null) {
            String adTime = "";
            // If several slots were marked, the last marked one wins; an ASAP order keeps an empty
            // time.
            if (isAdvanceOrder && advanceTimes != null) {
                for (int i = 0; i < advanceTimes.size(); i++) {
                    if (advanceTimes.get(i).isSelected)
                        adTime = advanceTimes.get(i).conVertedTime + "";
                }
            }
            // Passes the order id, net price as text, slot, confirmOrderModel as JSON and the
            // current paymentMode; the final true marks the payment as a one-click reorder, which
            // submitCashPayment forwards to the thank-you screen.
            submitCashPayment(orderTransactionId, serverCart.displayNetPrice + "", adTime, Util.getGson().toJson(confirmOrderModel), paymentMode, true);
        } else {
            // Without a confirmed order there is nothing to pay, so the timer is just taken down.
            stopCountdown();
        }
    }

    /**
     * Sends the change through updateCart and reloads the upsell list one second later. The reload
     * is not chained to the cart reply; it simply runs after the fixed delay.
     */
    private void refreshCart(int updateMode, ArrayList<ServerCartItem.Product> groupableList, boolean isOfferApplied, boolean placeOrderAfterUpdate) {
        updateCart(updateMode, groupableList, isOfferApplied, placeOrderAfterUpdate);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadUpsellItems();
            }
        }, 1000);
    }

    /**
     * Texts and icon for the empty-cart view shown whenever the cart has no rows or a cart call
     * fails.
     */
    private void setupEmptyView() {
        tvNoData.setText(getResources().getString(R.string.text_empty_cart));
        tvDataDesc.setText(getResources().getString(R.string.text_please_add_some_item));
        tvAdd.setText(getResources().getString(R.string.text_explore_menu));
        ivNoDataIcon.setImageResource(R.drawable.react_assets_images_empty_cart);
    }

    /**
     * The cart list scrolls vertically and the upsell list horizontally; both adapters hold the
     * list objects created in onCreate.
     */
    private void setupAdapters() {
        cartItemAdapter = new CartItemListAdapter(CartOneClickOrderActivity.this, cartItems, isEditMode);
        rvCartItems.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCartItems.setAdapter(cartItemAdapter);
        // Tapping an upsell tile adds that product to the cart, passing the tile position on for
        // analytics.
        upsellAdapter = new CartUpsellItemListAdapter(CartOneClickOrderActivity.this, upsellItems, new DeliveryTipListener() {
            @Override
            @SuppressLint({"CheckResult", "SetTextI18n"})
            public void onItemClick(int position) {
                addUpsellItem(upsellItems.get(position), position);
            }
        });
        rvUpsellItems.setLayoutManager(new LinearLayoutManager(CartOneClickOrderActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rvUpsellItems.setAdapter(upsellAdapter);
    }

    /**
     * Fetches store details for the advance-order store if one is stored, else the current store,
     * and fills the date and time pickers from its time slots. A previous pick is restored by
     * label; otherwise the first day is chosen. Offline, nothing is sent.
     */
    public void loadTimeSlots() {
        try {
            if (Util.isNetworkAvailable(CartOneClickOrderActivity.this)) {
                String url;
                Map<String, String> params = new HashMap<>();
                params.put("api_key", AppConstants.API_KEY);
                // e.g. a stored advance store id "42" replaces the xxx placeholder in
                // STORE_DETAIL_URL; an empty one falls back to the regular store id.
                if (!StringUtils.isEmpty(PrefUtil.getString(CartOneClickOrderActivity.this, "pref_advance_store_id", "")))
                    url = AppConstants.STORE_DETAIL_URL.replace("xxx", PrefUtil.getString(CartOneClickOrderActivity.this, "pref_advance_store_id", ""));
                else
                    url = AppConstants.STORE_DETAIL_URL.replace("xxx", PrefUtil.getString(CartOneClickOrderActivity.this, "pref_store_id", ""));
                ApiRequest apiRequest = new ApiRequest(CartOneClickOrderActivity.this, 0, 18, url, params, null, BaseStoreDetailResponse.class, new ResponseListenerWrapper(new ResponseListener() {
                    @Override
                    public void onRecieve(Object obj) {
                        BaseStoreDetailResponse response = (BaseStoreDetailResponse) obj;
                        // Only a reply with no error and at least one slot day changes the
                        // pickers; otherwise the previous slots stay as they were.
                        if (response.error == null && response.timeSlots != null && response.timeSlots.data != null && response.timeSlots.data.size() > 0) {
                            advanceDates.clear();
                            advanceDates.addAll(response.timeSlots.data);
                            if (advanceDates.size() > 0) {
                                // A saved date label puts that day back on screen, marks it
                                // selected, and rebuilds its time slots.
                                if (!StringUtils.isEmpty(selectedDate)) {
                                    tvDate.setText(advanceDates.get(findSelectedDateIndex()).day);
                                    advanceDates.get(findSelectedDateIndex()).isSelected = true;
                                    // startTime and endTime are in seconds; multiplying by 1000L
                                    // makes the product a long in milliseconds, e.g. 1700000000
                                    // becomes 1700000000000 without int overflow.
                                    if (DateUtil.getTimeSlots(advanceDates.get(findSelectedDateIndex()).startTime * 1000L, advanceDates.get(findSelectedDateIndex()).endTime * 1000L) != null) {
                                        advanceTimes.clear();
                                        advanceTimes.addAll(DateUtil.getTimeSlots(advanceDates.get(findSelectedDateIndex()).startTime * 1000L, advanceDates.get(findSelectedDateIndex()).endTime * 1000L));
                                        // findSelectedTimeIndex returns the list size when the
                                        // label is missing, so the size check separates found from
                                        // not found; e.g. 4 slots and no match give 4, which fails
                                        // the check.
                                        int timeIndex = findSelectedTimeIndex();
                                        if (!StringUtils.isEmpty(selectedTime) && timeIndex < advanceTimes.size()) {
                                            tvTime.setText(advanceTimes.get(timeIndex).day);
                                            advanceTimes.get(timeIndex).isSelected = true;
                                        } else if (!StringUtils.isEmpty(selectedTime)) {
                                            // The saved time is no longer offered, so a time must
                                            // be picked again.
                                            tvTime.setText("");
                                        } else {
                                            // No saved time: the first slot's label is shown.
                                            tvTime.setText(advanceTimes.get(0).day);
                                        }
                                        tvSelectedDateTime.setText(tvDate.getText().toString() + " " + tvTime.getText().toString());
                                    }
                                } else {
                                    // No saved date: the first day is shown and marked selected
                                    // and its slots loaded; the time text is left as it was.
                                    tvDate.setText(advanceDates.get(0).day);
                                    advanceDates.get(0).isSelected = true;
                                    if (DateUtil.getTimeSlots(advanceDates.get(0).startTime * 1000L, advanceDates.get(0).endTime * 1000L) != null) {
                                        advanceTimes.clear();
                                        advanceTimes.addAll(DateUtil.getTimeSlots(advanceDates.get(0).startTime * 1000L, advanceDates.get(0).endTime * 1000L));
                                    }
                                }
                                // With a single day the date row is disabled and dimmed to half
                                // opacity, since there is nothing to choose.
                                if (advanceDates.size() == 1) {
                                    rlDate.setEnabled(false);
                                    rlDate.setAlpha(0.5f);
                                } else {
                                    rlDate.setEnabled(true);
                                    rlDate.setAlpha(1f);
                                }
                                // The delivery-time card and the set-delivery-time link show only
                                // outside edit mode and with at least one cart row.
                                if (!isEditMode && cartItems.size() > 0) {
                                    cvAdvanceTime.setVisibility(View.VISIBLE);
                                    tvSetDeliveryTime.setVisibility(View.VISIBLE);
                                } else {
                                    cvAdvanceTime.setVisibility(View.GONE);
                                    tvSetDeliveryTime.setVisibility(View.GONE);
                                }
                            } else {
                                cvAdvanceTime.setVisibility(View.GONE);
                            }
                        }
                    }

                    // A failed call shows the server message; the pickers keep their old data.
                    @Override
                    public void onErrorRecive(VolleyError volleyError, String errMessage, String header) {
                        Util.showErrorMessage(CartOneClickOrderActivity.this, errMessage, header);
                    }
                }));
                apiRequest.setShouldCache(false);
                RequestManager.add(apiRequest);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Linear, case-insensitive search of advanceTimes for selectedTime. Returns the match's index,
     * or advanceTimes.size() when there is none, so callers must compare the result with the size.
     */
    private int findSelectedTimeIndex() {
        int index = 0;
        for (AdvanceOrderTime.Data data : advanceTimes) {
            if (data.day.equalsIgnoreCase(selectedTime)) {
                return index;
            }
            index++;
        }
        return index;
    }

    /**
     * Same search over advanceDates for selectedDate, except that an empty selectedDate returns 0,
     * the first day. Callers treat any result above 0 as a later day, which triggers the cash-only
     * rule; a saved label no longer listed returns the size and counts as a later day too.
     */
    private int findSelectedDateIndex() {
        int index = 0;
        if (!StringUtils.isEmpty(selectedDate)) {
            for (AdvanceOrderTime.Data data : advanceDates) {
                if (data.day.equalsIgnoreCase(selectedDate)) {
                    return index;
                }
                index++;
            }
        }
        return index;
    }

    /**
     * URL choice: mode 0 reads CART_URL with no body. Any other mode with a list sends that list
     * as item JSON. Otherwise isOfferApplied targets APPLY_OFFER_URL with the stored deal id.
     * Failing both, the items JSON from Util goes to CART_ITEMS_URL. The mode number is also
     * passed to ApiRequest as its method code. Offline, nothing is sent and nothing is shown.
     */
    public void updateCart(int method, ArrayList<ServerCartItem.Product> groupableList, boolean isOfferApplied, boolean placeOrderAfterUpdate) {
        String url = "", params = "";
        try {
            if (Util.isNetworkAvailable(CartOneClickOrderActivity.this)) {
                // Every branch fills the xxx placeholder with the stored cart id; the offer branch
                // also fills yyy with the stored deal id, which renderOffer last wrote.
                if (method != 0) {
                    if (groupableList != null) {
                        url = AppConstants.CART_ITEMS_URL;
                        url = url.replace("xxx", PrefUtil.getString(CartOneClickOrderActivity.this, "pref_cart_id", ""));
                        params = buildCartJson(groupableList);
                    } else if (isOfferApplied) {
                        url = AppConstants.APPLY_OFFER_URL;
                        url = url.replace("xxx", PrefUtil.getString(CartOneClickOrderActivity.this, "pref_cart_id", ""));
                        url = url.replace("yyy", PrefUtil.getString(CartOneClickOrderActivity.this, "pref_selected_deal_id", ""));
                    } else {
                        url = AppConstants.CART_ITEMS_URL;
                        url = url.replace("xxx", PrefUtil.getString(CartOneClickOrderActivity.this, "pref_cart_id", ""));
                        params = Util.buildOrderJson(CartOneClickOrderActivity.this, null).toString();
                    }
                } else {
                    url = AppConstants.CART_URL;
                    url = url.replace("xxx", PrefUtil.getString(CartOneClickOrderActivity.this, "pref_cart_id", ""));
                }
                // The query map stays empty for every mode.
                Map<String, String> param = new HashMap<>();
                // The loading dialog is dismissed in both callbacks.
                final AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(this);
                loadingDialog.show();
                ApiRequest apiRequest = new ApiRequest(CartOneClickOrderActivity.this, method, 48, url, param, params, ServerCartItem.class, new ResponseListenerWrapper(new ResponseListener() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onRecieve(Object obj) {
                        loadingDialog.dismiss();
                        serverCart = (ServerCartItem) obj;
                        // Same status rule as the reorder reply; the cart-change flag is cleared
                        // once the server has accepted the cart.
                        if (serverCart.errors == null && (serverCart.status.equals("SUCCESS") || serverCart.status.equals("PARTIAL") || serverCart.status.equals("FAILED"))) {
                            PrefUtil.put(CartOneClickOrderActivity.this, "pref_cart_change", false);
                            // Mode 1, used for quantity, removal, crust and upsell changes,
                            // renders without the cart-item event; modes 0, 2 and 3 track it.
                            // placeOrderAfterUpdate passes through so renderCart can place the
                            // order.
                            if (method != 1) {
                                renderCart(true, placeOrderAfterUpdate);
                            } else {
                                renderCart(false, placeOrderAfterUpdate);
                            }
                        } else {
                            // A rejected cart shows the empty view and, when there is one, the
                            // first server error.
                            nsvCart.setVisibility(View.GONE);
                            tvSetDeliveryTime.setVisibility(View.GONE);
                            tvEdit.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.VISIBLE);
                            rlBottom.setVisibility(View.GONE);
                            ivBack.setImageResource(R.drawable.back_white);
                            isEditMode = false;
                            if (serverCart.errors.size() > 0) {
                                Util.showErrorMessage(CartOneClickOrderActivity.this, serverCart.errors.get(0).displayMsg, serverCart.errors.get(0).header);
                            }
                        }
                    }

                    @Override
                    public void onErrorRecive(VolleyError volleyError, String errMessage, String header) {
                        // A failed call shows the error message and then the empty view.
                        loadingDialog.dismiss();
                        Util.showErrorMessage(CartOneClickOrderActivity.this, errMessage, header);
                        nsvCart.setVisibility(View.GONE);
                        tvSetDeliveryTime.setVisibility(View.GONE);
                        tvEdit.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                        rlBottom.setVisibility(View.GONE);
                        ivBack.setImageResource(R.drawable.back_white);
                        isEditMode = false;
                    }
                }));
                apiRequest.setShouldCache(false);
                RequestManager.add(apiRequest);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests upsell products for the current cart and shows them in the horizontal list. An
     * empty or failed reply hides the list; offline, nothing is sent and the list stays as it was.
     */
    public void loadUpsellItems() {
        try {
            if (Util.isNetworkAvailable(CartOneClickOrderActivity.this)) {
                String url = "";
                Map<String, String> params = new HashMap<>();
                // The variant query parameter is sent only when Util supplies a non-empty one.
                String variant = Util.getUpsellVariant(CartOneClickOrderActivity.this);
                if (!StringUtils.isEmpty(variant))
                    params.put("variant", variant);
                url = AppConstants.UPSELL_URL.replace("xxx", PrefUtil.getString(CartOneClickOrderActivity.this, "pref_cart_id", ""));
                ApiRequest apiRequest = new ApiRequest(CartOneClickOrderActivity.this, 0, 50, url, params, null, ServerCartItem.class, new ResponseListenerWrapper(new ResponseListener() {
                    @Override
                    public void onRecieve(Object obj) {
                        ServerCartItem response = (ServerCartItem) obj;
                        // A reply with products replaces the list; in edit mode the data is still
                        // loaded but the list stays hidden.
                        if (response.error == null && response.validItems != null && response.validItems.size() > 0) {
                            upsellItems.clear();
                            upsellItems.addAll(response.validItems);
                            if (!isEditMode) {
                                tvUpsellItems.setVisibility(View.VISIBLE);
                                rvUpsellItems.setVisibility(View.VISIBLE);
                            } else {
                                tvUpsellItems.setVisibility(View.GONE);
                                rvUpsellItems.setVisibility(View.GONE);
                            }
                            upsellAdapter.flushImpressions();
                        } else {
                            tvUpsellItems.setVisibility(View.GONE);
                            rvUpsellItems.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onErrorRecive(VolleyError volleyError, String errMessage, String header) {
                        Util.showErrorMessage(CartOneClickOrderActivity.this, errMessage, header);
                    }
                }));
                apiRequest.setShouldCache(false);
                RequestManager.add(apiRequest);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Draws serverCart: saves it locally, rebuilds cartItems, sets the item count, offer and
     * amount sections, stores the rows as JSON and, when asked and the status is SUCCESS, places
     * the order. A null cart, or one with no valid and no invalid items, shows the empty view
     * instead.
     */
    @SuppressLint("SetTextI18n")
    public void renderCart(boolean isAddMode, boolean isOrderFirstTime) {
        try {
            if (serverCart != null) {
                if ((serverCart.validItems != null && serverCart.validItems.size() > 0) || (serverCart.invalidItems != null && serverCart.invalidItems.size() > 0)) {
                    // The local cart store is wiped and refilled from the reply before grouping,
                    // so it holds the full server item lists.
                    CartHelper.clearCart(CartOneClickOrderActivity.this);
                    CartHelper.saveCart(this, serverCart);
                    nsvCart.setVisibility(View.VISIBLE);
                    // The set-delivery-time link appears only outside edit mode and once slot days
                    // are known.
                    if (!isEditMode && advanceDates.size() > 0)
                        tvSetDeliveryTime.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.VISIBLE);
                    // Valid products are grouped first and invalid ones after, so unavailable rows
                    // sit at the end with enabled false, which the place-order check looks for.
                    cartItems.clear();
                    if (serverCart.validItems != null && serverCart.validItems.size() > 0)
                        groupCartItems(serverCart.validItems, true);
                    if (serverCart.invalidItems != null && serverCart.invalidItems.size() > 0)
                        groupCartItems(serverCart.invalidItems, false);
                    // The count is the cart's quantity, which saveCart raised as it kept the lines.
                    // It can differ from cartItems.size(), because one grouped row holds several
                    // products. 1 gives "1 Item", 2 gives "2 Items", 0 gives "0 Item".
                    int count = MyApplication.getInstance().cartQuantity;
                    if (count > 1)
                        tvItemCount.setText(count + " Items");
                    else tvItemCount.setText(count + " Item");
                    // The adapter learns the edit mode before the offer and amount sections are
                    // redrawn.
                    cartItemAdapter.setEditMode(isEditMode);
                    renderOffer();
                    if (advanceDates.size() > 0) {
                        if (!isEditMode)
                            cvAdvanceTime.setVisibility(View.VISIBLE);
                        else
                            cvAdvanceTime.setVisibility(View.GONE);
                    } else {
                        cvAdvanceTime.setVisibility(View.GONE);
                    }

                    renderAmounts();
                    // Rows are stored as JSON under pref_cart_items; an empty list still
                    // serialises to "[]", which is non-empty and stored too.
                    String json = new Gson().toJson(cartItems);
                    if (!StringUtils.isEmpty(json))
                        PrefUtil.put(this, "pref_cart_items", json);
                    // The discount is stored only when the server sent one, so an earlier value
                    // stays otherwise.
                    if (!StringUtils.isEmpty(serverCart.discount)) {
                        PrefUtil.put(this, "pref_cart_discount", serverCart.discount);
                    }
                    // isAddMode is false for mode-1 updates, so item edits do not fire the
                    // cart-item event.
                    if (isAddMode) {
                        ManthanEvents.trackCartItemEvent(this, serverCart, count);
                    }
                    // Only a SUCCESS status places the order after an update; PARTIAL or FAILED
                    // carts are just shown. placeOrderWithoutUnavailable relies on this path.
                    if (serverCart.status.equals("SUCCESS") && isOrderFirstTime) {
                        placeOrder(false);
                    }
                } else {
                    // No rows at all: the local cart is cleared and the empty view shown.
                    CartHelper.clearCart(CartOneClickOrderActivity.this);
                    nsvCart.setVisibility(View.GONE);
                    tvSetDeliveryTime.setVisibility(View.GONE);
                    tvEdit.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.GONE);
                    ivBack.setImageResource(R.drawable.back_white);
                    isEditMode = false;
                }
            } else {
                // No cart object: the same empty view, without touching the local store.
                nsvCart.setVisibility(View.GONE);
                tvSetDeliveryTime.setVisibility(View.GONE);
                tvEdit.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.GONE);
                ivBack.setImageResource(R.drawable.back_white);
                isEditMode = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the amount card from serverCart. With a price above 0 it may add the delivery charge
     * into displayNetPrice and writes the sub total, tax, discount and the three total fields;
     * otherwise it hides the card and bottom bar. The delivery row is set last in both cases.
     */
    @SuppressLint("SetTextI18n")
    private void renderAmounts() {
        if (Float.parseFloat(serverCart.price) > 0) {
            final BaseConfigResponse configResponse;
            // Delivery applies when the stored delivery flag is set or the screen was opened with
            // the isReorder extra.
            if (PrefUtil.getBoolean(CartOneClickOrderActivity.this, "pref_is_delivery", false) || (getIntent() != null && getIntent().getBooleanExtra("isReorder", false))) {
                configResponse = Util.getConfig(CartOneClickOrderActivity.this);
                // A positive configured charge is stored and added to the net price as floats,
                // then turned back into text; e.g. "450" plus "49.5" gives "499.5".
                if (configResponse != null && !StringUtils.isEmpty(configResponse.deliveryCharge) && Float.parseFloat(configResponse.deliveryCharge) > 0) {
                    serverCart.deliveryCharges = Float.parseFloat(configResponse.deliveryCharge);
                    serverCart.displayNetPrice = Float.parseFloat(serverCart.displayNetPrice) + Float.parseFloat(configResponse.deliveryCharge) + "";
                }
            } else {
                // Non-delivery carts get a charge of 0, and displayNetPrice is passed through float, so
                // "500" becomes "500.0".
                serverCart.deliveryCharges = 0f;
                serverCart.displayNetPrice = Float.parseFloat(serverCart.displayNetPrice) + "";
            }
            // Marks the cart as payable so leaving edit mode shows the bottom bar again.
            hasPayableAmount = true;
            tvSubTotal.setText(getResources().getString(R.string.rupees) + " " + serverCart.price);
            // The tax row shows only when the reply has a tax object, using its own label.
            if (serverCart.tax != null) {
                rlGst.setVisibility(View.VISIBLE);
                tvGstLabel.setText(serverCart.tax.labelName);
                tvGst.setText(getResources().getString(R.string.rupees) + " " + serverCart.tax.amount);
            } else
                rlGst.setVisibility(View.GONE);
            // A discount of 0 or less shows a dash; e.g. "25" shows "- ", the currency sign and
            // "25".
            if (Float.parseFloat(serverCart.discount) > 0)
                tvDiscount.setText("- " + getResources().getString(R.string.rupees) + " " + serverCart.discount);
            else tvDiscount.setText("-");
            tvGrandTotal.setText(getResources().getString(R.string.rupees) + " " + serverCart.displayNetPrice);
            tvTotalAmount.setText(getResources().getString(R.string.rupees) + " " + serverCart.displayNetPrice);
            tvTimerAmount.setText(getResources().getString(R.string.rupees) + " " + serverCart.displayNetPrice);
            // In edit mode the amount card and bottom bar stay hidden even for a payable cart.
            if (!isEditMode) {
                cvAmount.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
            } else {
                cvAmount.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
            }
        } else {
            // A price of 0 or less hides the amount card and bottom bar, and applyEditMode keeps
            // them hidden.
            hasPayableAmount = false;
            cvAmount.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
        }
        // For a non-delivery cart this is 0, so the row is hidden.
        if (serverCart.deliveryCharges > 0) {
            tvDeliveryCharges.setText(getResources().getString(R.string.rupees) + " " + serverCart.deliveryCharges);
            rlDeliveryCharges.setVisibility(View.VISIBLE);
        } else
            rlDeliveryCharges.setVisibility(View.GONE);
    }

    /**
     * Chooses between the apply-offer card and the offer status cards. All three cards are hidden
     * when the store-id preference checked first is non-empty, when there is no cart, or when its
     * status is FAILED. With an explicit promo it shows the green applied state or the brown
     * not-applied state and sets the offer flags; without one it drops the stored deal id and
     * offers the apply card.
     */
    private void renderOffer() {
        try {
            if (StringUtils.isEmpty(PrefUtil.getString(CartOneClickOrderActivity.this, "irctc_store_id", ""))) {
                if (serverCart != null && !serverCart.status.equals("FAILED")) {
                    if (serverCart.explicitPromo != null) {
                        // Edit mode hides all offer cards; otherwise the status and details cards
                        // replace the apply card.
                        if (isEditMode) {
                            cvApplyOffer.setVisibility(View.GONE);
                            cvOfferStatus.setVisibility(View.GONE);
                            cvOfferDetails.setVisibility(View.GONE);
                        } else {
                            cvApplyOffer.setVisibility(View.GONE);
                            cvOfferStatus.setVisibility(View.VISIBLE);
                            cvOfferDetails.setVisibility(View.VISIBLE);
                        }
                        tvOfferCode.setText(serverCart.explicitPromo.promoCode);
                        // The promo code is stored as the selected deal id; updateCart builds the
                        // offer URL from it and the coupon analytics report it.
                        PrefUtil.put(CartOneClickOrderActivity.this, "pref_selected_deal_id", serverCart.explicitPromo.promoCode);
                        if (serverCart.explicitPromo.errors == null) {
                            isOfferApplied = true;
                            isOfferValid = true;
                            tvKnowMore.setVisibility(View.GONE);
                            rlOfferStatus.setBackgroundColor(ContextCompat.getColor(CartOneClickOrderActivity.this, R.color.colorGreenLight));
                            rlOfferImage.setBackgroundColor(ContextCompat.getColor(CartOneClickOrderActivity.this, R.color.colorGreenDark));
                            rlOfferDetails.setBackgroundColor(ContextCompat.getColor(CartOneClickOrderActivity.this, R.color.colorGreenLight));
                            rlOfferCode.setBackgroundColor(ContextCompat.getColor(CartOneClickOrderActivity.this, R.color.colorGreenDark));
                            tvOfferStatus.setTextColor(ContextCompat.getColor(CartOneClickOrderActivity.this, R.color.colorGreenDark));
                            tvOfferApplied.setText(getResources().getString(R.string.text_offer_applied));
                            // The savings text appears when the discount rounds to at least 1;
                            // e.g. "0.4" rounds to 0 and shows only "Applied.", while "0.6" shows
                            // the saving.
                            if (!StringUtils.isEmpty(serverCart.explicitPromo.discount) && Math.round(Float.parseFloat(serverCart.explicitPromo.discount)) > 0)
                                tvOfferStatus.setText("Offer " + serverCart.explicitPromo.promoCode + " Applied. You saved " + getResources().getString(R.string.rupees) + " " + serverCart.explicitPromo.discount + "!");
                            else
                                tvOfferStatus.setText("Offer " + serverCart.explicitPromo.promoCode + " Applied.");
                            tvOfferDetails.setText(serverCart.explicitPromo.description);
                        } else {
                            isOfferApplied = false;
                            isOfferValid = false;
                            // An empty errors list clears both flags but leaves colours and texts
                            // unchanged; with errors, the first error's description is shown.
                            if (serverCart.explicitPromo.errors.size() >= 1) {
                                rlOfferStatus.setBackgroundColor(ContextCompat.getColor(CartOneClickOrderActivity.this, R.color.colorBrownLight));
                                rlOfferImage.setBackgroundColor(ContextCompat.getColor(CartOneClickOrderActivity.this, R.color.colorBrownDark));
                                rlOfferDetails.setBackgroundColor(ContextCompat.getColor(CartOneClickOrderActivity.this, R.color.colorBrownLight));
                                rlOfferCode.setBackgroundColor(ContextCompat.getColor(CartOneClickOrderActivity.this, R.color.colorBrownDark));
                                tvOfferStatus.setTextColor(ContextCompat.getColor(CartOneClickOrderActivity.this, R.color.colorBrownDark));
                                tvKnowMore.setVisibility(View.VISIBLE);
                                tvOfferApplied.setText(getResources().getString(R.string.text_offer_not_applied));
                                tvOfferStatus.setText("Offer " + serverCart.explicitPromo.promoCode + " Not Applied.");
                                tvOfferDetails.setText(serverCart.explicitPromo.errors.get(0).description);
                            }
                        }
                    } else {
                        // No promo: the stored deal id is removed so a later offer request does
                        // not pick up the old code.
                        isOfferValid = true;
                        PrefUtil.remove(CartOneClickOrderActivity.this, "pref_selected_deal_id");
                        if (isEditMode) {
                            cvApplyOffer.setVisibility(View.GONE);
                            cvOfferStatus.setVisibility(View.GONE);
                            cvOfferDetails.setVisibility(View.GONE);
                        } else {
                            cvApplyOffer.setVisibility(View.VISIBLE);
                            cvOfferStatus.setVisibility(View.GONE);
                            cvOfferDetails.setVisibility(View.GONE);
                        }
                    }
                } else {
                    cvApplyOffer.setVisibility(View.GONE);
                    cvOfferStatus.setVisibility(View.GONE);
                    cvOfferDetails.setVisibility(View.GONE);
                }
            } else {
                cvApplyOffer.setVisibility(View.GONE);
                cvOfferStatus.setVisibility(View.GONE);
                cvOfferDetails.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * One click handler for the screen's views, chosen by view id. It stops the countdown first,
     * so any tap here cancels the automatic order; exceptions are printed and the tap is dropped.
     */
    @OnClick
    public void onViewClicked(View view) {
        try {
            stopCountdown();
            switch (view.getId()) {
                // The back icon leaves edit mode if it is on, otherwise closes the screen.
                case R.id.iv_back:
                    handleBack(false);
                    break;
                // Both the change and add links go through openAddressPicker, which picks the list
                // or add screen.
                case R.id.tv_change_address:
                case R.id.tv_add_address:
                    AnalyticsTracker.trackEventWithCd11(CartOneClickOrderActivity.this, "cartScreen", "Cart Screen", "Address Chage Click", null, "Yes", null, null, null, null, null, null);
                    openAddressPicker();
                    break;
                // The sheet gets the confirmed payment URL. For a cash-only scheduled order it
                // opens only when the config allows every payment type; otherwise the tap does
                // nothing more.
                case R.id.tv_other_payment:
                    Bundle bundle = new Bundle();
                    bundle.putString("paymentUrl", paymentUrl);
                    if (isCashOnlyAdvance) {
                        if (Util.getConfig(CartOneClickOrderActivity.this) != null && Util.getConfig(CartOneClickOrderActivity.this).showAllPaymentAdvanceOrder) {
                            paymentSheet = new PaymentOptionsFragment();
                            paymentSheet.setArguments(bundle);
                            paymentSheet.show(getSupportFragmentManager(), paymentSheet.getTag());
                        }
                    } else {
                        paymentSheet = new PaymentOptionsFragment();
                        paymentSheet.setArguments(bundle);
                        paymentSheet.show(getSupportFragmentManager(), paymentSheet.getTag());
                    }
                    break;
                // The Done button ends edit mode.
                case R.id.tv_edit:
                    AnalyticsTracker.trackEventWithCd11(CartOneClickOrderActivity.this, "cartScreen", "Cart Screen", "Done", null, "Yes", null, null, null, null, null, null);
                    isEditMode = false;
                    applyEditMode();
                    break;
                // Scrolls the cart to its bottom after 200 ms.
                case R.id.tv_set_delivery_time:
                case R.id.ll_view_Details:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nsvCart.smoothScrollTo(0, nsvCart.getBottom());
                        }
                    }, 200);
                    break;
                // Opens the terms for the promo code on the cart, if it has one.
                case R.id.tv_know_more:
                    if (serverCart != null && !StringUtils.isEmpty(serverCart.explicitPromo.promoCode))
                        fetchOfferTerms(serverCart.explicitPromo.promoCode);
                    AnalyticsTracker.trackEventWithCd11(CartOneClickOrderActivity.this, "coupon", "Coupon", "Know More", PrefUtil.getString(CartOneClickOrderActivity.this, "pref_selected_deal_id", ""), "Cart Screen", null, isOfferApplied + "", null, null, null, null, "Yes");
                    break;
                // Enters edit mode, which hides the order sections.
                case R.id.tv_cart_edit:
                    AnalyticsTracker.trackEventWithCd11(CartOneClickOrderActivity.this, "cartScreen", "Cart Screen", "Edit", null, "Yes", null, null, null, null, null, null);
                    isEditMode = true;
                    applyEditMode();
                    break;
                // Opens the menu with CLEAR_TOP and closes this screen.
                case R.id.cv_explore_menu:
                    startActivity(new Intent(CartOneClickOrderActivity.this, MenuActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                    break;
                // Offers open with request code 101; an OK result re-sends the cart with mode 2.
                case R.id.cv_apply_offer:
                    AnalyticsTracker.trackEventWithCd11(CartOneClickOrderActivity.this, "coupon", "Coupon", "Open", null, "Cart Screen", null, null, null, null, null, null, "Yes");
                    startActivityForResult(new Intent(this, OffersActivity.class).putExtra("is_from_cart", true), 101);
                    break;
                // The mode-3 offer request reads the deal id from preferences while building its
                // URL, before the id is removed on the next lines, so the URL still names the
                // promo being dropped.
                case R.id.iv_offer_delete:
                    AnalyticsTracker.trackEventWithCd11(CartOneClickOrderActivity.this, "coupon", "Coupon", "Cancel", PrefUtil.getString(CartOneClickOrderActivity.this, "pref_selected_deal_id", ""), "Cart Screen", null, isOfferApplied + "", null, null, null, null, "Yes");
                    refreshCart(3, null, true, false);
                    PrefUtil.remove(CartOneClickOrderActivity.this, "pref_selected_deal_id");
                    break;
                case R.id.tv_know_details:
                    if (serverCart != null && !StringUtils.isEmpty(serverCart.explicitPromo.promoCode))
                        fetchOfferTerms(serverCart.explicitPromo.promoCode);
                    AnalyticsTracker.trackEventWithCd11(CartOneClickOrderActivity.this, "coupon", "Coupon", "More Details", PrefUtil.getString(CartOneClickOrderActivity.this, "pref_selected_deal_id", ""), "Cart Screen", null, isOfferApplied + "", null, null, null, null, "Yes");
                    break;
                // ASAP delivery: clears the scheduled-order and cash-only flags and collapses the
                // date and time row.
                case R.id.rl_asap:
                    AnalyticsTracker.trackEventWithCd11(CartOneClickOrderActivity.this, "cartScreen", "Cart Screen", "Delivery", "ASAP", "Yes", null, null, null, null, null, null);
                    AnalyticsTracker.trackEventWithCd11(CartOneClickOrderActivity.this, "advanceOrder", "Advance Order", "Close", null, "Yes", "Cart Screen", null, null, null, null, null);
                    ivAdvanceHeader.setRotation(0);
                    isAdvanceOrder = false;
                    isCashOnlyAdvance = false;
                    llDateTime.setVisibility(View.GONE);
                    ivAsap.setImageResource(R.drawable.react_assets_images_check_circle_green);
                    ivAdvanceTime.setImageResource(R.drawable.react_assets_images_check_circle_gray);
                    break;
                // Scheduled delivery: expands the date and time row and applies the cash-only rule
                // for the saved day.
                case R.id.rl_advance_time:
                    AnalyticsTracker.trackEventWithCd11(CartOneClickOrderActivity.this, "advanceOrder", "Advance Order", "Open", null, "Yes", "Cart Screen", null, null, null, null, null);
                    ivAdvanceHeader.setRotation(180);
                    isAdvanceOrder = true;
                    llDateTime.setVisibility(View.VISIBLE);
                    ivAsap.setImageResource(R.drawable.react_assets_images_check_circle_gray);
                    ivAdvanceTime.setImageResource(R.drawable.react_assets_images_check_circle_green);
                    // A saved day other than the first counts as a later day; if the config then
                    // withholds other payment types, only cash is offered.
                    if (findSelectedDateIndex() > 0) {
                        BaseConfigResponse response = Util.getConfig(CartOneClickOrderActivity.this);
                        if (response != null && !response.showAllPaymentAdvanceOrder) {
                            tvOnlyCash.setVisibility(View.VISIBLE);
                            isCashOnlyAdvance = true;
                        } else {
                            isCashOnlyAdvance = false;
                            tvOnlyCash.setVisibility(View.GONE);
                        }
                    } else {
                        isCashOnlyAdvance = false;
                        tvOnlyCash.setVisibility(View.GONE);
                    }
                    break;
                case R.id.rl_date:
                    AnalyticsTracker.trackEventWithCd11(CartOneClickOrderActivity.this, "advanceOrder", "Advance Order", "Set Date", null, "Yes", "Cart Screen", null, null, null, null, null);
                    showDateSelector();
                    break;
                case R.id.rl_time:
                    AnalyticsTracker.trackEventWithCd11(CartOneClickOrderActivity.this, "advanceOrder", "Advance Order", "Set Time", null, "Yes", "Cart Screen", null, null, null, null, null);
                    showTimeSelector();
                    break;
                // Rows marked disabled (invalid items) first prompt to drop them; otherwise the
                // address, a chosen time for scheduled orders and a valid offer are checked before
                // placeOrder(false).
                case R.id.tv_place_order:
                    boolean isItemDisabled = false;
                    for (int i = 0; i < cartItems.size(); i++) {
                        if (!cartItems.get(i).enabled) {
                            isItemDisabled = true;
                            break;
                        }
                    }
                    if (isItemDisabled) {
                        // The dialog's callback sends the cart without the unavailable items;
                        // placing the order then follows from the cart reply.
                        DialogUtil.showConfirmDialog(CartOneClickOrderActivity.this, getResources().getString(R.string.text_alert), "Some items in your cart are unavailable. Do you want to place an order with the remaining items?", getResources().getString(R.string.text_yes), getResources().getString(R.string.text_no), new OnRangeChangedListener() {
                            @Override
                            public void onRangeChanged(int which, int requestCode) {
                                placeOrderWithoutUnavailable();
                            }
                        }, 0, 114);
                    } else {
                        // Checked in this order; only the first failing check is shown.
                        if (selectedAddress == null) {
                            Util.showAlert(CartOneClickOrderActivity.this, getResources().getString(R.string.text_please_add_address), null);
                        } else if (isAdvanceOrder && StringUtils.isEmpty(tvTime.getText().toString())) {
                            Util.showAlert(CartOneClickOrderActivity.this, getResources().getString(R.string.text_please_select_advance_time), null);
                        } else if (!isOfferValid) {
                            Util.showAlert(CartOneClickOrderActivity.this, getResources().getString(R.string.text_remove_coupon), getResources().getString(R.string.text_oops_offer_invalid));
                        } else {
                            placeOrder(false);
                            if (isAdvanceOrder)
                                AnalyticsTracker.trackCheckoutStep(CartOneClickOrderActivity.this, "Yes", "Yes", "1", "Place Order");
                            else
                                AnalyticsTracker.trackCheckoutStep(CartOneClickOrderActivity.this, "No", "Yes", "1", "Place Order");
                        }
                    }
                    break;
                // The empty view's button also opens the menu and closes this screen.
                case R.id.tv_add:
                    AnalyticsTracker.trackEventWithCd11(CartOneClickOrderActivity.this, "cartScreen", "Cart Screen", "Empty Cart", "Explore Menu", "Yes", null, null, null, null, null, null);
                    startActivity(new Intent(CartOneClickOrderActivity.this, MenuActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets quantity "0" on every product of each disabled row, expanding grouped rows into their
     * children, and sends them in one mode-1 update. placeOrderAfterUpdate is true, so renderCart
     * places the order if the server answers SUCCESS.
     */
    private void placeOrderWithoutUnavailable() {
        ArrayList<ServerCartItem.Product> removableProducts = new ArrayList<>();
        for (int i = 0; i < cartItems.size(); i++) {
            if (!cartItems.get(i).enabled) {
                if (cartItems.get(i).groupable) {
                    for (int j = 0; j < cartItems.get(i).groupableList.size(); j++) {
                        ServerCartItem.Product product = cartItems.get(i).groupableList.get(j);
                        product.quantity = "0";
                        removableProducts.add(product);
                    }
                } else {
                    ServerCartItem.Product product = cartItems.get(i);
                    product.quantity = "0";
                    removableProducts.add(product);
                }
            }
        }
        // e.g. a disabled grouped row with two products plus one disabled single row send three
        // entries, each with quantity "0".
        refreshCart(1, removableProducts, false, true);
    }

    /**
     * Requires an address, reads the chosen slot's conVertedTime for scheduled orders, stamps the
     * stored mobile number on the address and sends the confirmation. With fromCountdown true the
     * confirm shows no progress dialog and opens no payment screen.
     */
    private void placeOrder(boolean fromCountdown) {
        if (selectedAddress == null) {
            Util.showAlert(CartOneClickOrderActivity.this, getResources().getString(R.string.text_please_add_address), null);
            return;
        }
        if (serverCart != null) {
            String adTime = "";
            if (isAdvanceOrder && advanceTimes != null) {
                for (int i = 0; i < advanceTimes.size(); i++) {
                    if (advanceTimes.get(i).isSelected)
                        adTime = advanceTimes.get(i).conVertedTime + "";
                }
            } else
                adTime = "";
            // The address object is changed in place, so selectedAddress keeps the stored mobile
            // number afterwards.
            selectedAddress.mobile_no = PrefUtil.getString(CartOneClickOrderActivity.this, "pref_user_mobile", "");
            // The address goes over as JSON and confirmOrderRequest parses it back into a
            // MyAddress.
            confirmOrderRequest(fromCountdown, Util.getGson().toJson(selectedAddress), serverCart.displayNetPrice + "", adTime, true);
        }
    }

    /**
     * The system back key takes the same path as the back icon, flagged as a back press for
     * tracking.
     */
    @Override
    public void onBackPressed() {
        handleBack(true);
    }

    /**
     * Chooses the address screen: without a stored email it goes straight to adding one; otherwise
     * it fetches saved addresses and opens the list when there are any, the add screen when there
     * are none or the call fails. Every path uses request code 111.
     */
    public void openAddressPicker() {
        // Nothing happens while the activity is finishing.
        if (!CartOneClickOrderActivity.this.isFinishing()) {
            // Clears the stored final order amount; confirmOrderRequest writes it again on the
            // next confirm.
            PrefUtil.put(CartOneClickOrderActivity.this, "pref_final_order_amount", "");

            // Without a stored email the add screen opens directly, skipping the saved-address
            // request.
            if (StringUtils.isEmpty(PrefUtil.getString(CartOneClickOrderActivity.this, "pref_email_address", ""))) {
                startActivityForResult(new Intent(CartOneClickOrderActivity.this, AddAddressActivity.class).putExtra("is_from_cart", true).putExtra("type", "add"), 111);
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("api_key", AppConstants.API_KEY);
            String url = AppConstants.USER_ADDRESS_URL;
            url = url.replace("xxx", PrefUtil.getString(CartOneClickOrderActivity.this, "user_id", ""));
            ApiRequest apiRequest = new ApiRequest(CartOneClickOrderActivity.this, 0, 3, url, params, null, BaseAddressResponse.class, new ResponseListenerWrapper(new ResponseListener() {
                @Override
                public void onRecieve(Object obj) {
                    BaseAddressResponse response = (BaseAddressResponse) obj;
                    // At least one saved address opens the list; otherwise the add screen.
                    if (response.errors == null && response.data != null && response.data.size() > 0) {
                        startActivityForResult(new Intent(CartOneClickOrderActivity.this, AddressListActivity.class), 111);
                    } else {
                        startActivityForResult(new Intent(CartOneClickOrderActivity.this, AddAddressActivity.class).putExtra("type", "add").putExtra("is_from_cart", true), 111);
                    }
                }

                // A failed lookup also leads to the add screen.
                @Override
                public void onErrorRecive(VolleyError volleyError, String errMessage, String header) {
                    startActivityForResult(new Intent(CartOneClickOrderActivity.this, AddAddressActivity.class).putExtra("is_from_cart", true).putExtra("type", "add"), 111);
                }
            }));
            apiRequest.setShouldCache(false);
            RequestManager.add(apiRequest);
        }
    }

    /**
     * OK results from the offers (101), address (111) and customise (102) screens refresh the
     * cart. Any cancelled result, including from the payment screen (119), re-fetches it with mode
     * 0; an OK from the payment screen is not handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // After an offer pick, mode 2 sends the items JSON built by Util.
                case 101:
                    refreshCart(2, null, false, false);
                    break;
                // A returned address replaces selectedAddress and is drawn; the cart is fetched
                // again either way.
                case 111:
                    if (data != null && data.hasExtra("address")) {
                        selectedAddress = (MyAddress) data.getSerializableExtra("address");
                        renderAddress();
                    }
                    refreshCart(0, null, false, false);
                    break;
                case 102:
                    refreshCart(2, null, false, false);
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            refreshCart(0, null, false, false);
        }
    }

    /**
     * Shows the address card or the add link. The locality line joins region and city with ", ",
     * e.g. "Central, Springfield", and is hidden when both are empty. The street line joins
     * building number and street the same way and keeps its previous text when both are empty.
     */
    private void renderAddress() {
        if (selectedAddress != null) {
            tvAddAddress.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
            ArrayList<String> key = new ArrayList<>();
            ArrayList<String> value = new ArrayList<>();
            if (!StringUtils.isEmpty(selectedAddress.city_region)) {
                key.add(selectedAddress.city_region);
            }
            if (!StringUtils.isEmpty(selectedAddress.city)) {
                key.add(selectedAddress.city);
            }
            if (key.size() > 0) {
                tvLocality.setVisibility(View.VISIBLE);
                tvLocality.setText(TextUtils.join(", ", key));
            } else
                tvLocality.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(selectedAddress.building_number)) {
                value.add(selectedAddress.building_number);
            }
            if (!StringUtils.isEmpty(selectedAddress.street_name)) {
                value.add(selectedAddress.street_name);
            }
            if (value.size() > 0) {
                tvAddress.setText(TextUtils.join(", ", value));
            }
        } else {
            tvAddAddress.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the detail screen with code 102 for the row's menu item, only if CartHelper finds it
     * and it is customisable. The row's item id is stored in CartHelper before the lookup.
     */
    public void customiseItem(int position) {
        selectedCartIndex = position;
        stopCountdown();
        try {
            AnalyticsTracker.trackEventWithCd11(CartOneClickOrderActivity.this, "cartScreen", "Cart Screen", "Customise", cartItems.get(position).product.name, "Yes", null, null, null, null, null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Stored before getMenuItem runs.
        CartHelper.setSelectedItemId(CartOneClickOrderActivity.this, cartItems.get(position).itemId + "");
        MenuItemModel menuItemModel = CartHelper.getMenuItem(CartOneClickOrderActivity.this, cartItems.get(position));
        // A row whose item is missing or not customisable leaves the tap with no effect beyond
        // stopping the countdown.
        if (menuItemModel != null && menuItemModel.isCustomizable)
            startActivityForResult(new Intent(CartOneClickOrderActivity.this, MenuDetailActivity.class).putExtra("extra_data", menuItemModel).putExtra("is_from_cart", true), 102);
    }

    /**
     * Lowers a product by one through a mode-1 update, or, when the row would reach zero, asks to
     * remove it instead. Analytics follow the update.
     */
    public void decreaseQuantity(int position, ServerCartItem.Product decreaseItem) {
        try {
            stopCountdown();
            ArrayList<ServerCartItem.Product> groupableList = new ArrayList<>();
            // The test uses the row's quantity while the new value comes from decreaseItem; e.g. a
            // row of "2" passes (2 - 1 = 1 > 0) and the item goes from "2" to "1", while a row of
            // "1" opens the remove prompt.
            if ((Integer.parseInt(cartItems.get(position).quantity) - 1) > 0) {
                // The product is changed in place before the server answers; the reply then
                // redraws every row.
                decreaseItem.quantity = String.valueOf(Integer.parseInt(decreaseItem.quantity) - 1);
                groupableList.add(decreaseItem);
                refreshCart(1, groupableList, false, false);
                // Analytics label: "Non Veg Pizza" only for foodType NON_VEG, "Veg Pizza"
                // otherwise.
                String productType = "Veg Pizza";
                if (decreaseItem.product.foodType.equals("NON_VEG"))
                    productType = "Non Veg Pizza";
                // Size and crust names are logged only when both exist; otherwise the product's
                // size code is used.
                if (decreaseItem.size != null && decreaseItem.crust != null) {
                    AnalyticsLogger.logItemActionEvent(CartOneClickOrderActivity.this, "removeFromCart", "Ecommerce", "remove", "Remove From Cart", decreaseItem.product.id, decreaseItem.product.name, productType, position + "", "ExampleBrand", decreaseItem.size.name, decreaseItem.pricePerQty + "", "Cart", "1", decreaseItem.crust.name, "Yes", null, "Cart Screen", MyApplication.getInstance().previousScreen, false, false);
                    ManthanEvents.trackOfferEvent(CartOneClickOrderActivity.this, position, decreaseItem.product.id, decreaseItem.product.menuCode, decreaseItem.size.customAttribField, decreaseItem.pricePerQty, true);
                } else {
                    AnalyticsLogger.logItemActionEvent(CartOneClickOrderActivity.this, "removeFromCart", "Ecommerce", "remove", "Remove From Cart", decreaseItem.product.id, decreaseItem.product.name, productType, "" + position, "ExampleBrand", null, decreaseItem.pricePerQty + "", "Cart", "1", null, "Yes", null, "Cart Screen", MyApplication.getInstance().previousScreen, false, false);
                    ManthanEvents.trackOfferEvent(CartOneClickOrderActivity.this, position, decreaseItem.product.id, decreaseItem.product.menuCode, decreaseItem.product.sizeCode, decreaseItem.pricePerQty, true);
                }
                try {
                    AnalyticsTracker.trackCartUpdate(CartOneClickOrderActivity.this, "remove_from_cart", decreaseItem.product.foodType, decreaseItem.product.id, decreaseItem.productType, 1, decreaseItem.pricePerQty + "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                confirmRemoveItem(position);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Raises a product by one in place, e.g. "3" to "4", and sends it through a mode-1 update. A
     * quantity that is not an integer ends in the catch before anything is sent.
     */
    public void increaseQuantity(int position, ServerCartItem.Product increaseItem) {
        try {
            stopCountdown();
            ArrayList<ServerCartItem.Product> groupableList = new ArrayList<>();
            increaseItem.quantity = String.valueOf(Integer.parseInt(increaseItem.quantity) + 1);
            groupableList.add(increaseItem);
            refreshCart(1, groupableList, false, false);
            String productType = "Veg Pizza";
            if (increaseItem.product.foodType.equals("NON_VEG"))
                productType = "Non Veg Pizza";
            if (increaseItem.size != null && increaseItem.crust != null) {
                AnalyticsLogger.logItemActionEvent(CartOneClickOrderActivity.this, "addToCart", "Ecommerce", "add", "Add To Cart", increaseItem.product.id, increaseItem.product.name, productType, "" + position, "ExampleBrand", increaseItem.size.name, increaseItem.pricePerQty + "", "Cart", "1", increaseItem.crust.name, "Yes", null, "Cart Screen", MyApplication.getInstance().previousScreen, false, false);
                ManthanEvents.trackItemEvent(CartOneClickOrderActivity.this, increaseItem.product.id, increaseItem.product.menuCode, increaseItem.size.customAttribField, increaseItem.pricePerQty, 1, true);
            } else {
                AnalyticsLogger.logItemActionEvent(CartOneClickOrderActivity.this, "addToCart", "Ecommerce", "add", "Add To Cart", increaseItem.product.id, increaseItem.product.name, productType, "" + position, "ExampleBrand", null, increaseItem.pricePerQty + "", "Cart", "1", null, "Yes", null, "Cart Screen", MyApplication.getInstance().previousScreen, false, false);
                ManthanEvents.trackItemEvent(CartOneClickOrderActivity.this, increaseItem.product.id, increaseItem.product.menuCode, increaseItem.product.sizeCode, increaseItem.pricePerQty, 1, true);
            }
            try {
                AnalyticsTracker.trackCartUpdate(CartOneClickOrderActivity.this, "add_to_cart", increaseItem.product.foodType, increaseItem.product.id, increaseItem.productType, 1, increaseItem.pricePerQty + "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The dialog answers through onRangeChanged on this activity. selectedCartIndex carries
     * the row across to that callback.
     */
    public void confirmRemoveItem(int position) {
        selectedCartIndex = position;
        // Stopped before the prompt so the automatic order cannot fire while the user decides.
        stopCountdown();
        try {
            AnalyticsTracker.trackEventWithCd11(CartOneClickOrderActivity.this, "cartScreen", "Cart Screen", "Delete", "Regular", null, cartItems.get(position).product.name, null, null, null, null, null, "Yes");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        DialogUtil.showConfirmDialog(CartOneClickOrderActivity.this, getResources().getString(R.string.text_remove_item), getResources().getString(R.string.text_message_remove_item), getResources().getString(R.string.text_yes), getResources().getString(R.string.text_no), this, -5, 113);
    }

    /**
     * Builds the body for mode-1 cart updates, one entry per product with its absolute new
     * quantity, e.g. {"items":[{"quantity":"0","itemId":...,"product":{"id":...}}]} for a removal.
     * A JSON failure leaves items unset, so the body is "{}".
     */
    private String buildCartJson(ArrayList<ServerCartItem.Product> groupableList) {
        JSONObject jsonObj = new JSONObject();
        JSONArray items = new JSONArray();
        try {
            for (ServerCartItem.Product product : groupableList) {
                JSONObject addItem = new JSONObject();
                addItem.put("quantity", product.quantity);
                // Promo details are copied through Gson into a JSON array only for products that
                // carry at least one.
                if (product.promoPerQty != null && product.promoPerQty.size() > 0)
                    addItem.put("promoPerQty", new JSONArray(Util.getGson().toJson(product.promoPerQty)));
                addItemJson(addItem, product, items);
            }
            jsonObj.put("items", items);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonObj.toString();
    }

    /**
     * Adds the product's item id, crust, size and toppings to addItem, then appends it to items.
     * Each topping list goes in as an array of ids when it is non-null, so an empty list sends []
     * while a null one omits the key.
     */
    private static void addItemJson(JSONObject addItem, ServerCartItem.Product product, JSONArray items) throws JSONException {
        addItem.put("itemId", product.itemId);
        if (product.crust != null) {
            addItem.put("crustId", product.crust.id);
        }
        if (product.size != null)
            addItem.put("sizeId", product.size.id);
        if (product.addTopngs != null) {
            JSONArray addTop = new JSONArray();
            for (int i = 0; i < product.addTopngs.size(); i++) {
                addTop.put(product.addTopngs.get(i).id);
            }
            addItem.put("addTopngs", addTop);
        }
        if (product.repTopngs != null) {
            JSONArray repTop = new JSONArray();
            for (int i = 0; i < product.repTopngs.size(); i++) {
                repTop.put(product.repTopngs.get(i).id);
            }
            addItem.put("repTopngs", repTop);
        }
        if (product.remTopngs != null) {
            JSONArray remTop = new JSONArray();
            for (int i = 0; i < product.remTopngs.size(); i++) {
                remTop.put(product.remTopngs.get(i).id);
            }
            addItem.put("remTopngs", remTop);
        }
        // The product id is nested as {"id": ...} under product.
        JSONObject itemObj = new JSONObject();
        itemObj.put("id", product.product.id);
        addItem.put("product", itemObj);
        items.put(addItem);
    }

    /**
     * Reply from the remove prompt that confirmRemoveItem opens, for the row at selectedCartIndex.
     * button -1 only logs the refusal; any other value sets quantity "0" on the row, or on every
     * child of a grouped row, logs the removal and sends a mode-1 update. For rows without
     * isEDVOApplied, button -5 picks the banner-click event over the offer event.
     */
    @Override
    public void onRangeChanged(int button, int requestCode) {
        try {
            if (button == -1) {
                AnalyticsTracker.trackEventWithCd11(CartOneClickOrderActivity.this, "cartScreen", "Cart Screen", "Remove Item Pop Up", "No", null, cartItems.get(selectedCartIndex).product.name, null, null, null, null, null, "Yes");
            } else {
                if (cartItems.get(selectedCartIndex).groupable) {
                    // A grouped row with no children does nothing.
                    if (cartItems.get(selectedCartIndex).groupableList != null && cartItems.get(selectedCartIndex).groupableList.size() > 0) {
                        for (int i = 0; i < cartItems.get(selectedCartIndex).groupableList.size(); i++) {
                            if (cartItems.get(selectedCartIndex).enabled) {
                                if (cartItems.get(selectedCartIndex).isEDVOApplied)
                                    AnalyticsTracker.trackEvent(CartOneClickOrderActivity.this, "cartScreen", "Cart Screen", "Delete", "EDVO", null, cartItems.get(selectedCartIndex).groupableList.get(i).product.name, null, null, null, null, null, null, null, null);
                                else
                                    AnalyticsTracker.trackEvent(CartOneClickOrderActivity.this, "cartScreen", "Cart Screen", "Remove Item Pop Up", "Yes", null, cartItems.get(selectedCartIndex).groupableList.get(i).product.name, null, null, null, null, null, null, null, null);
                            } else {
                                AnalyticsTracker.trackEvent(CartOneClickOrderActivity.this, "cartScreen", "Cart Screen", "Item Not Available", "Delete", null, cartItems.get(selectedCartIndex).groupableList.get(i).product.name, null, null, null, null, null, null, null, null);
                            }
                            // Rows with isEDVOApplied are logged under the type "EDV"; the others
                            // use the veg or non-veg label.
                            if (cartItems.get(selectedCartIndex).isEDVOApplied) {
                                if (cartItems.get(selectedCartIndex).groupableList.get(i).size != null && cartItems.get(selectedCartIndex).groupableList.get(i).crust != null) {
                                    AnalyticsLogger.logItemActionEvent(CartOneClickOrderActivity.this, "removeFromCart", "Ecommerce", "remove", "Remove From Cart", cartItems.get(selectedCartIndex).groupableList.get(i).product.id, cartItems.get(selectedCartIndex).groupableList.get(i).product.name, "EDV", selectedCartIndex + "", "ExampleBrand", cartItems.get(selectedCartIndex).groupableList.get(i).size.name, cartItems.get(selectedCartIndex).groupableList.get(i).totalPriceAfterDiscount + "", "Cart", cartItems.get(selectedCartIndex).groupableList.get(i).quantity + "", cartItems.get(selectedCartIndex).groupableList.get(i).crust.name, null, null, "Cart Screen", MyApplication.getInstance().previousScreen, false, false);
                                    ManthanEvents.trackOfferEvent(CartOneClickOrderActivity.this, selectedCartIndex, cartItems.get(selectedCartIndex).groupableList.get(i).product.id, cartItems.get(selectedCartIndex).groupableList.get(i).product.menuCode, cartItems.get(selectedCartIndex).groupableList.get(i).size.customAttribField, cartItems.get(selectedCartIndex).groupableList.get(i).totalPriceAfterDiscount, true);
                                } else {
                                    AnalyticsLogger.logItemActionEvent(CartOneClickOrderActivity.this, "removeFromCart", "Ecommerce", "remove", "Remove From Cart", cartItems.get(selectedCartIndex).groupableList.get(i).product.id, cartItems.get(selectedCartIndex).groupableList.get(i).product.name, "EDV", selectedCartIndex + "", "ExampleBrand", null, cartItems.get(selectedCartIndex).groupableList.get(i).totalPriceAfterDiscount + "", "Cart", cartItems.get(selectedCartIndex).groupableList.get(i).quantity + "", null, null, null, "Cart Screen", MyApplication.getInstance().previousScreen, false, false);
                                    ManthanEvents.trackOfferEvent(CartOneClickOrderActivity.this, selectedCartIndex, cartItems.get(selectedCartIndex).groupableList.get(i).product.id, cartItems.get(selectedCartIndex).groupableList.get(i).product.menuCode, cartItems.get(selectedCartIndex).groupableList.get(i).product.sizeCode, cartItems.get(selectedCartIndex).groupableList.get(i).totalPriceAfterDiscount, true);
                                }
                            } else {
                                String productType = "Veg Pizza";
                                if (cartItems.get(selectedCartIndex).groupableList.get(i).product.foodType.equals("NON_VEG"))
                                    productType = "Non Veg Pizza";
                                if (cartItems.get(selectedCartIndex).groupableList.get(i).size != null && cartItems.get(selectedCartIndex).groupableList.get(i).crust != null) {
                                    AnalyticsLogger.logItemActionEvent(CartOneClickOrderActivity.this, "removeFromCart", "Ecommerce", "remove", "Remove From Cart", cartItems.get(selectedCartIndex).groupableList.get(i).product.id, cartItems.get(selectedCartIndex).groupableList.get(i).product.name, productType, selectedCartIndex + "", "ExampleBrand", cartItems.get(selectedCartIndex).groupableList.get(i).size.name, cartItems.get(selectedCartIndex).groupableList.get(i).totalPriceAfterDiscount + "", "Cart", cartItems.get(selectedCartIndex).groupableList.get(i).quantity + "", cartItems.get(selectedCartIndex).groupableList.get(i).crust.name, null, null, "Cart Screen", MyApplication.getInstance().previousScreen, false, false);
                                    if (button == -5) {
                                        ManthanEvents.trackBannerClick(CartOneClickOrderActivity.this, selectedCartIndex, cartItems.get(selectedCartIndex).groupableList.get(i).product.id, cartItems.get(selectedCartIndex).groupableList.get(i).product.menuCode, cartItems.get(selectedCartIndex).groupableList.get(i).size.customAttribField, cartItems.get(selectedCartIndex).groupableList.get(i).totalPriceAfterDiscount);
                                    } else
                                        ManthanEvents.trackOfferEvent(CartOneClickOrderActivity.this, selectedCartIndex, cartItems.get(selectedCartIndex).groupableList.get(i).product.id, cartItems.get(selectedCartIndex).groupableList.get(i).product.menuCode, cartItems.get(selectedCartIndex).groupableList.get(i).size.customAttribField, cartItems.get(selectedCartIndex).groupableList.get(i).totalPriceAfterDiscount, true);
                                } else {
                                    AnalyticsLogger.logItemActionEvent(CartOneClickOrderActivity.this, "removeFromCart", "Ecommerce", "remove", "Remove From Cart", cartItems.get(selectedCartIndex).groupableList.get(i).product.id, cartItems.get(selectedCartIndex).groupableList.get(i).product.name, productType, selectedCartIndex + "", "ExampleBrand", null, cartItems.get(selectedCartIndex).groupableList.get(i).totalPriceAfterDiscount + "", "Cart", cartItems.get(selectedCartIndex).groupableList.get(i).quantity + "", null, null, null, "Cart Screen", MyApplication.getInstance().previousScreen, false, false);
                                    if (button == -5) {
                                        ManthanEvents.trackBannerClick(CartOneClickOrderActivity.this, selectedCartIndex, cartItems.get(selectedCartIndex).groupableList.get(i).product.id, cartItems.get(selectedCartIndex).groupableList.get(i).product.menuCode, cartItems.get(selectedCartIndex).groupableList.get(i).product.sizeCode, cartItems.get(selectedCartIndex).groupableList.get(i).totalPriceAfterDiscount);
                                    } else
                                        ManthanEvents.trackOfferEvent(CartOneClickOrderActivity.this, selectedCartIndex, cartItems.get(selectedCartIndex).groupableList.get(i).product.id, cartItems.get(selectedCartIndex).groupableList.get(i).product.menuCode, cartItems.get(selectedCartIndex).groupableList.get(i).product.sizeCode, cartItems.get(selectedCartIndex).groupableList.get(i).totalPriceAfterDiscount, true);
                                }
                            }
                            // Zero quantity on each child; the whole group then goes in one
                            // request.
                            cartItems.get(selectedCartIndex).groupableList.get(i).quantity = "0";
                            AnalyticsTracker.trackCartUpdate(CartOneClickOrderActivity.this, "remove_from_cart", cartItems.get(selectedCartIndex).groupableList.get(i).product.foodType, cartItems.get(selectedCartIndex).groupableList.get(i).product.id, cartItems.get(selectedCartIndex).groupableList.get(i).productType, 0, cartItems.get(selectedCartIndex).groupableList.get(i).totalPriceAfterDiscount + "");
                        }
                        refreshCart(1, cartItems.get(selectedCartIndex).groupableList, false, false);
                    }
                } else {
                    if (cartItems.get(selectedCartIndex).enabled)
                        AnalyticsTracker.trackEvent(CartOneClickOrderActivity.this, "cartScreen", "Cart Screen", "Remove Item Pop Up", "Yes", null, cartItems.get(selectedCartIndex).product.name, null, null, null, null, null, null, null, null);
                    else
                        AnalyticsTracker.trackEvent(CartOneClickOrderActivity.this, "cartScreen", "Cart Screen", "Item Not Available", "Delete", null, cartItems.get(selectedCartIndex).product.name, null, null, null, null, null, null, null, null);
                    String productType = "Veg Pizza";
                    if (cartItems.get(selectedCartIndex).product.foodType.equals("NON_VEG"))
                        productType = "Non Veg Pizza";
                    if (cartItems.get(selectedCartIndex).size != null && cartItems.get(selectedCartIndex).crust != null) {
                        AnalyticsLogger.logItemActionEvent(CartOneClickOrderActivity.this, "removeFromCart", "Ecommerce", "remove", "Remove From Cart", cartItems.get(selectedCartIndex).product.id, cartItems.get(selectedCartIndex).product.name, productType, selectedCartIndex + "", "ExampleBrand", cartItems.get(selectedCartIndex).size.name, cartItems.get(selectedCartIndex).totalPriceAfterDiscount + "", "Cart", cartItems.get(selectedCartIndex).quantity + "", cartItems.get(selectedCartIndex).crust.name, null, null, "Cart Screen", MyApplication.getInstance().previousScreen, false, false);
                        if (button == -5) {
                            ManthanEvents.trackBannerClick(CartOneClickOrderActivity.this, selectedCartIndex, cartItems.get(selectedCartIndex).product.id, cartItems.get(selectedCartIndex).product.menuCode, cartItems.get(selectedCartIndex).size.customAttribField, cartItems.get(selectedCartIndex).totalPriceAfterDiscount);
                        } else
                            ManthanEvents.trackOfferEvent(CartOneClickOrderActivity.this, selectedCartIndex, cartItems.get(selectedCartIndex).product.id, cartItems.get(selectedCartIndex).product.menuCode, cartItems.get(selectedCartIndex).size.customAttribField, cartItems.get(selectedCartIndex).totalPriceAfterDiscount, true);
                    } else {
                        AnalyticsLogger.logItemActionEvent(CartOneClickOrderActivity.this, "removeFromCart", "Ecommerce", "remove", "Remove From Cart", cartItems.get(selectedCartIndex).product.id, cartItems.get(selectedCartIndex).product.name, productType, selectedCartIndex + "", "ExampleBrand", null, cartItems.get(selectedCartIndex).totalPriceAfterDiscount + "", "Cart", cartItems.get(selectedCartIndex).quantity + "", null, null, null, "Cart Screen", MyApplication.getInstance().previousScreen, false, false);
                        if (button == -5) {
                            ManthanEvents.trackBannerClick(CartOneClickOrderActivity.this, selectedCartIndex, cartItems.get(selectedCartIndex).product.id, cartItems.get(selectedCartIndex).product.menuCode, cartItems.get(selectedCartIndex).product.sizeCode, cartItems.get(selectedCartIndex).totalPriceAfterDiscount);
                        } else
                            ManthanEvents.trackOfferEvent(CartOneClickOrderActivity.this, selectedCartIndex, cartItems.get(selectedCartIndex).product.id, cartItems.get(selectedCartIndex).product.menuCode, cartItems.get(selectedCartIndex).product.sizeCode, cartItems.get(selectedCartIndex).totalPriceAfterDiscount, true);
                    }
                    AnalyticsTracker.trackCartUpdate(CartOneClickOrderActivity.this, "remove_from_cart", cartItems.get(selectedCartIndex).product.foodType, cartItems.get(selectedCartIndex).product.id, cartItems.get(selectedCartIndex).productType, 0, cartItems.get(selectedCartIndex).totalPriceAfterDiscount + "");
                    // A single row goes out as a one-item list with quantity "0".
                    ArrayList<ServerCartItem.Product> groupableList = new ArrayList<>();
                    cartItems.get(selectedCartIndex).quantity = "0";
                    groupableList.add(cartItems.get(selectedCartIndex));
                    refreshCart(1, groupableList, false, false);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the terms for a promo code placed in OFFER_TNC_URL and shows them in a sheet.
     * Offline, nothing is sent.
     */
    public void fetchOfferTerms(String offerCode) {
        String url = AppConstants.OFFER_TNC_URL;
        url = url.replace("xxx", offerCode);
        if (Util.isNetworkAvailable(CartOneClickOrderActivity.this)) {
            final AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(this);
            loadingDialog.show();
            ApiRequest apiRequest = new ApiRequest(CartOneClickOrderActivity.this, 0, 12, url, null, null, BaseResponseModel.class, new ResponseListenerWrapper(new ResponseListener() {
                @Override
                public void onRecieve(Object obj) {
                    loadingDialog.dismiss();
                    BaseResponseModel response = (BaseResponseModel) obj;
                    // A reply with no terms shows nothing and gives no message.
                    if (response.tnc != null && response.tnc.size() > 0) {
                        showOfferTerms(response.tnc);
                    }
                }

                @Override
                public void onErrorRecive(VolleyError volleyError, String errMessage, String header) {
                    loadingDialog.dismiss();
                    Util.showErrorMessage(CartOneClickOrderActivity.this, errMessage, header);
                }
            }));
            apiRequest.setShouldCache(false);
            RequestManager.add(apiRequest);
        }
    }

    /**
     * Non-cancelable sheet listing the terms under the current promo code and description from
     * serverCart; it closes only through its two buttons. The more-offers link opens the offers
     * screen with code 101 and then closes the sheet.
     */
    private void showOfferTerms(ArrayList<String> tncList) {
        View view = getLayoutInflater().inflate(R.layout.layout_offers_cart_details, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        TextView tvOfferTnc = (TextView) view.findViewById(R.id.tv_more_offers);
        RecyclerView rvTermsCondition = (RecyclerView) view.findViewById(R.id.rv_tnc_details);
        TextView tvCouponCode = (TextView) view.findViewById(R.id.tv_offer_code);
        TextView tvCouponDescription = (TextView) view.findViewById(R.id.tv_offer_details);
        TextView tvGotIt = (TextView) view.findViewById(R.id.tv_bottom_submit);
        tvCouponCode.setText(serverCart.explicitPromo.promoCode);
        tvCouponDescription.setText(serverCart.explicitPromo.description);
        tvGotIt.setText(getResources().getString(R.string.text_ok_got_it));
        rvTermsCondition.setLayoutManager(new LinearLayoutManager(CartOneClickOrderActivity.this, LinearLayoutManager.VERTICAL, false));
        OffersTermsConditionAdapter adapter = new OffersTermsConditionAdapter(CartOneClickOrderActivity.this, tncList);
        rvTermsCondition.setAdapter(adapter);
        tvOfferTnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Go to offers screen
                startActivityForResult(new Intent(CartOneClickOrderActivity.this, OffersActivity.class).putExtra("is_from_cart", true), 101);
                dialog.cancel();
            }
        });
        // Got It closes the sheet and logs the stored deal id and the applied flag.
        tvGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                try {
                    AnalyticsTracker.trackEventWithCd11(CartOneClickOrderActivity.this, "coupon", "Coupon", "Got It", PrefUtil.getString(CartOneClickOrderActivity.this, "pref_selected_deal_id", ""), "Cart Screen", null, isOfferApplied + "", null, null, null, null, "Yes");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Adds an upsell product with the quantity it came with through a mode-1 update, then logs it.
     * The logged value is totalPriceAfterDiscount times quantity, e.g. "150.0" and "2" give
     * "300.0".
     */
    public void addUpsellItem(ServerCartItem.Product product, int position) {
        ArrayList<ServerCartItem.Product> groupableList = new ArrayList<>();
        groupableList.add(product);
        refreshCart(1, groupableList, false, false);
        try {
            AnalyticsTracker.trackEvent(CartOneClickOrderActivity.this, "cartScreen", "Cart Screen", "Frequently Bought Together", "Add To Cart", null, product.product.name, null, null, null, null, null, null, null, null);
            AnalyticsLogger.logItemActionEvent(CartOneClickOrderActivity.this, "addToCart", "Ecommerce", "add", "Add To Cart", product.product.id, product.product.name, product.productType, "" + position, "ExampleBrand", null, product.pricePerQty + "", "Cart Upsell", "1", null, null, null, "Cart Screen", MyApplication.getInstance().previousScreen, false, false);
            if (product.size != null) {
                ManthanEvents.trackItemEvent(CartOneClickOrderActivity.this, product.product.id, product.product.menuCode, product.size.customAttribField, String.valueOf(Float.parseFloat(product.totalPriceAfterDiscount) * Integer.parseInt(product.quantity)), Integer.parseInt(product.quantity), true);
            } else {
                ManthanEvents.trackItemEvent(CartOneClickOrderActivity.this, product.product.id, product.product.menuCode, product.product.sizeCode, String.valueOf(Float.parseFloat(product.totalPriceAfterDiscount) * Integer.parseInt(product.quantity)), Integer.parseInt(product.quantity), true);
            }
            AnalyticsTracker.trackCartUpdate(CartOneClickOrderActivity.this, "add_to_cart", product.product.foodType, product.product.id, product.productType, Integer.parseInt(product.quantity), (Float.parseFloat(product.totalPriceAfterDiscount) * Integer.parseInt(product.quantity)) + "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sheet for picking a slot from advanceTimes. A pick updates the time texts and selectedTime
     * and leaves only that slot selected. Opening the sheet also re-applies the cash-only rule for
     * the saved day.
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void showTimeSelector() {
        View view = getLayoutInflater().inflate(R.layout.layout_advance_order_date_time, null);
        final BottomSheetDialog sheet = new BottomSheetDialog(CartOneClickOrderActivity.this);
        sheet.setContentView(view);
        TextView tvHeader = (TextView) view.findViewById(R.id.tv_header);
        RecyclerView rvAdvanceTime = (RecyclerView) view.findViewById(R.id.rv_advance_date_time);
        tvHeader.setText(getResources().getString(R.string.text_set_delivery_time));
        rvAdvanceTime.setLayoutManager(new LinearLayoutManager(CartOneClickOrderActivity.this, LinearLayoutManager.VERTICAL, false));
        AdvanceOrderDateTimeAdapter adapter = new AdvanceOrderDateTimeAdapter(CartOneClickOrderActivity.this, advanceTimes, new DeliveryTipListener() {
            @Override
            public void onItemClick(int position) {
                sheet.cancel();
                tvSelectedDateTime.setText(tvDate.getText() + " " + advanceTimes.get(position).day);
                tvTime.setText(advanceTimes.get(position).day);
                selectedTime = advanceTimes.get(position).day;
                try {
                    AnalyticsTracker.trackEvent(CartOneClickOrderActivity.this, "advanceOrder", "Advance Order", "Time Selection", advanceTimes.get(position).day, "Cart Screen", null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Exactly one slot ends up selected, which is the one placeOrder reads.
                for (int i = 0; i < advanceTimes.size(); i++) {
                    advanceTimes.get(i).isSelected = i == position;
                }
            }
        });
        // With no slots the list gets no adapter and shows empty.
        if (advanceTimes.size() > 0)
            rvAdvanceTime.setAdapter(adapter);
        // Same cash-only rule as the scheduled-delivery option.
        if (findSelectedDateIndex() > 0) {
            BaseConfigResponse response = Util.getConfig(CartOneClickOrderActivity.this);
            if (response != null && !response.showAllPaymentAdvanceOrder) {
                tvOnlyCash.setVisibility(View.VISIBLE);
                isCashOnlyAdvance = true;
            } else {
                isCashOnlyAdvance = false;
                tvOnlyCash.setVisibility(View.GONE);
            }
        } else {
            isCashOnlyAdvance = false;
            tvOnlyCash.setVisibility(View.GONE);
        }
        sheet.show();
    }

    /**
     * Sheet for picking a day. A pick rebuilds that day's slots, keeps the old time if the new day
     * offers the same label, applies the cash-only rule, and then opens the time sheet.
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void showDateSelector() {
        View view = getLayoutInflater().inflate(R.layout.layout_advance_order_date_time, null);
        final BottomSheetDialog sheet = new BottomSheetDialog(CartOneClickOrderActivity.this);
        sheet.setContentView(view);
        TextView tvHeader = (TextView) view.findViewById(R.id.tv_header);
        RecyclerView rvAdvanceTime = (RecyclerView) view.findViewById(R.id.rv_advance_date_time);
        tvHeader.setText(getResources().getString(R.string.text_set_delivery_date));
        rvAdvanceTime.setLayoutManager(new LinearLayoutManager(CartOneClickOrderActivity.this, LinearLayoutManager.VERTICAL, false));
        AdvanceOrderDateTimeAdapter adapter = new AdvanceOrderDateTimeAdapter(CartOneClickOrderActivity.this, advanceDates, new DeliveryTipListener() {
            @Override
            public void onItemClick(int position) {
                sheet.cancel();
                tvDate.setText(advanceDates.get(position).day);
                selectedDate = advanceDates.get(position).day;
                try {
                    AnalyticsTracker.trackEvent(CartOneClickOrderActivity.this, "advanceOrder", "Advance Order", "Date Selection", advanceDates.get(position).day, "Cart Screen", null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Slots are rebuilt only when DateUtil returns a list; otherwise the previous
                // day's slots stay.
                if (DateUtil.getTimeSlots(advanceDates.get(position).startTime * 1000L, advanceDates.get(position).endTime * 1000L) != null) {
                    advanceTimes.clear();
                    advanceTimes.addAll(DateUtil.getTimeSlots(advanceDates.get(position).startTime * 1000L, advanceDates.get(position).endTime * 1000L));
                }
                // Only the picked day stays selected.
                for (int i = 0; i < advanceDates.size(); i++) {
                    advanceDates.get(i).isSelected = i == position;
                }
                boolean isSelectedInTime = false;
                // This local index hides the field of the same name, which is why the field is
                // written through the activity reference below.
                int selectedTime = 0;
                for (int i = 0; i < advanceTimes.size(); i++) {
                    if (advanceTimes.get(i).day.equalsIgnoreCase(tvTime.getText().toString())) {
                        advanceTimes.get(i).isSelected = true;
                        isSelectedInTime = true;
                        selectedTime = i;
                        break;
                    }
                }
                // The old time label is not offered on the new day: both time texts are cleared,
                // so placing a scheduled order asks for a time.
                if (!isSelectedInTime) {
                    tvTime.setText("");
                    tvSelectedDateTime.setText("");
                } else {
                    tvSelectedDateTime.setText(tvDate.getText() + " " + advanceTimes.get(selectedTime).day);
                    tvTime.setText(advanceTimes.get(selectedTime).day);

                    CartOneClickOrderActivity.this.selectedTime = advanceTimes.get(selectedTime).day;
                }
                // Only the first day labelled today, in any letter case, is exempt from the
                // cash-only rule; e.g. picking the second day while the config withholds other
                // payment types sets cash-only.
                if (advanceDates.get(position).day.toLowerCase().equalsIgnoreCase("today") && position <= 0) {
                    isCashOnlyAdvance = false;
                    tvOnlyCash.setVisibility(View.GONE);
                } else {
                    BaseConfigResponse response = Util.getConfig(CartOneClickOrderActivity.this);
                    if (response != null && !response.showAllPaymentAdvanceOrder) {
                        tvOnlyCash.setVisibility(View.VISIBLE);
                        isCashOnlyAdvance = true;
                    } else {
                        isCashOnlyAdvance = false;
                        tvOnlyCash.setVisibility(View.GONE);
                    }
                }
                // Chaining to the time sheet asks for a time on the new day straight away.
                showTimeSelector();
            }
        });
        if (advanceDates.size() > 0)
            rvAdvanceTime.setAdapter(adapter);
        sheet.show();
    }

    /**
     * Sends the order confirmation with the address, user details from preferences, total, slot
     * and delivery type "D". On full success it stores the store and order details, builds
     * confirmOrderModel and, unless called from the countdown, opens the payment screen with code
     * 119. A failure hides the progress dialog, stops the countdown and shows the first error.
     */
    private void confirmOrderRequest(boolean fromCountdown, String selectedAddress, String orderTotalAmount, String advanceTime, boolean isSaveAddress) {
        if (Util.isNetworkAvailable(CartOneClickOrderActivity.this)) {
            try {
                UserDetail details = new UserDetail();
                details.email = PrefUtil.getString(CartOneClickOrderActivity.this, "pref_email_address", "");
                details.mobile = PrefUtil.getString(CartOneClickOrderActivity.this, "pref_user_mobile_address", "");
                details.firstName = PrefUtil.getString(CartOneClickOrderActivity.this, "pref_first_name_address", "");
                details.lastName = PrefUtil.getString(CartOneClickOrderActivity.this, "pref_last_name_address", "");
                // A guest's mobile number is saved through Util.saveUserDetails with the other
                // fields empty.
                if (!PrefUtil.getBoolean(CartOneClickOrderActivity.this, "is_login", false)) {
                    Util.saveUserDetails(CartOneClickOrderActivity.this, "", "", "", details.mobile);
                }
                MyAddress address = Util.getGson().fromJson(selectedAddress, MyAddress.class);
                ConfirmOrderModel requestModel = confirmOrderModel(address, details, orderTotalAmount, advanceTime, isSaveAddress, "D");
                // The countdown path runs without a progress dialog so the timer stays in view.
                if (!fromCountdown) {
                    DialogUtil.showProgressDialog(CartOneClickOrderActivity.this, true);
                }
                ApiRequest apiRequest = confirmOrderApiRequest(selectedAddress, requestModel, isSaveAddress, new ResponseListener() {
                    @Override
                    public void onRecieve(Object obj) {
                        BaseConfirmOrderModel model = (BaseConfirmOrderModel) obj;
                        if (model.errors == null) {
                            // Three levels must pass in order: top-level errors, store details,
                            // then the confirmed order; each failure has its own message.
                            if (model.storeDetails != null && model.storeDetails.errors == null) {
                                // The store returned with the order replaces the stored address,
                                // store ids and online status.
                                PrefUtil.put(CartOneClickOrderActivity.this, "address", model.storeDetails.displayAddress);
                                PrefUtil.put(CartOneClickOrderActivity.this, "pref_store_id", model.storeDetails.id);
                                PrefUtil.put(CartOneClickOrderActivity.this, "pref_advance_store_id", model.storeDetails.advanceOrderStoreId);
                                PrefUtil.put(CartOneClickOrderActivity.this, "pref_store_online_status", model.storeDetails.online);
                                // Only a confirmed order with no errors stores the mobile, email
                                // and transaction id.
                                if (model.confirmedOrder != null && model.confirmedOrder.errors == null) {
                                    PrefUtil.put(CartOneClickOrderActivity.this, "pref_user_mobile", details.mobile);
                                    PrefUtil.put(CartOneClickOrderActivity.this, "pref_email", details.email);
                                    PrefUtil.put(CartOneClickOrderActivity.this, "ordertransactionid", model.confirmedOrder.orderTransactionId);

                                    // Rebuilt on each success; the server's address is preferred
                                    // and the sent one used when the reply has none.
                                    confirmOrderModel = new ConfirmOrderModel();
                                    if (model.addresses != null)
                                        confirmOrderModel.address = model.addresses;
                                    else
                                        confirmOrderModel.address = address;
                                    confirmOrderModel.advancedTime = advanceTime;
                                    confirmOrderModel.deliveryType = "D";
                                    // The stored cart id is parsed as a long, e.g. "123456"
                                    // becomes 123456.
                                    confirmOrderModel.cartId = Long.parseLong(PrefUtil.getString(CartOneClickOrderActivity.this, "pref_cart_id", ""));
                                    if (!StringUtils.isEmpty(orderTotalAmount)) {
                                        confirmOrderModel.price = Double.parseDouble(orderTotalAmount);
                                    }
                                    confirmOrderModel.userDetails = details;
                                    orderTransactionId = model.confirmedOrder.orderTransactionId;
                                    paymentUrl = model.confirmedOrder.paymentUrl;
                                    PrefUtil.put(CartOneClickOrderActivity.this, "confirm_order_request", Util.getGson().toJson(confirmOrderModel));
                                    // Without a transaction id the dialog is hidden, no payment
                                    // screen opens, and the countdown will not submit.
                                    if (!StringUtils.isEmpty(orderTransactionId)) {
                                        if (!fromCountdown) {
                                            DialogUtil.hideProgressDialog();
                                            PrefUtil.put(CartOneClickOrderActivity.this, "pref_final_order_amount", orderTotalAmount);
                                            PrefUtil.put(CartOneClickOrderActivity.this, "pref_payment_url", model.confirmedOrder.paymentUrl);
                                            if (!StringUtils.isEmpty(model.confirmedOrder.paymentUrl)) {
                                                // A returned payment URL is preloaded through
                                                // WebViewLauncher before the payment screen opens.
                                                WebViewLauncher.preload(CartOneClickOrderActivity.this, model.confirmedOrder.paymentUrl, null, false);
                                            }
                                            // A cash-only scheduled order goes to CodActivity
                                            // unless the config allows every payment type for
                                            // advance orders; every other order goes to
                                            // SelectPaymentActivity with the order JSON, slot and
                                            // payment URL.
                                            if (isCashOnlyAdvance) {
                                                if (Util.getConfig(CartOneClickOrderActivity.this) != null && Util.getConfig(CartOneClickOrderActivity.this).showAllPaymentAdvanceOrder)
                                                    startActivityForResult(new Intent(CartOneClickOrderActivity.this, SelectPaymentActivity.class).putExtra("ordertransactionid", model.confirmedOrder.orderTransactionId).putExtra("page", "showPayment").putExtra("price", orderTotalAmount).putExtra("confirm_order_request_json", Util.getGson().toJson(confirmOrderModel)).putExtra("advanceTime", advanceTime).putExtra("paymentUrl", model.confirmedOrder.paymentUrl), 119);
                                                else
                                                    startActivityForResult(new Intent(CartOneClickOrderActivity.this, CodActivity.class).putExtra("ordertransactionid", model.confirmedOrder.orderTransactionId).putExtra("price", orderTotalAmount).putExtra("is_redeem_dominos_wallet", false), 119);
                                            } else
                                                startActivityForResult(new Intent(CartOneClickOrderActivity.this, SelectPaymentActivity.class).putExtra("ordertransactionid", model.confirmedOrder.orderTransactionId).putExtra("page", "showPayment").putExtra("price", orderTotalAmount).putExtra("confirm_order_request_json", Util.getGson().toJson(confirmOrderModel)).putExtra("advanceTime", advanceTime).putExtra("paymentUrl", model.confirmedOrder.paymentUrl), 119);

                                        } else {
                                            // Countdown path: the dialog is hidden and the timer
                                            // decides what happens next.
                                            DialogUtil.hideProgressDialog();
                                        }
                                    } else {
                                        DialogUtil.hideProgressDialog();
                                    }
                                } else {
                                    DialogUtil.hideProgressDialog();
                                    stopCountdown();
                                    if (model.confirmedOrder != null && model.confirmedOrder.errors != null && model.confirmedOrder.errors.size() > 0) {
                                        Util.showAlert(CartOneClickOrderActivity.this, model.confirmedOrder.errors.get(0).getMessage(), model.confirmedOrder.errors.get(0).header);
                                    } else {
                                        Util.showAlert(CartOneClickOrderActivity.this, "Please revisit your cart.", null);
                                    }
                                }
                            } else {
                                DialogUtil.hideProgressDialog();
                                stopCountdown();
                                if (model.storeDetails != null && model.storeDetails.errors != null && model.storeDetails.errors.size() > 0)
                                    Util.showAlert(CartOneClickOrderActivity.this, model.storeDetails.errors.get(0).getMessage(), model.storeDetails.errors.get(0).header);
                                else
                                    Util.showAlert(CartOneClickOrderActivity.this, getString(R.string.text_store_not_available), null);
                            }
                        } else {
                            DialogUtil.hideProgressDialog();
                            stopCountdown();
                            if (model.errors != null && model.errors.size() > 0)
                                Util.showAlert(CartOneClickOrderActivity.this, model.errors.get(0).getMessage(), model.errors.get(0).header);
                            else
                                Util.showAlert(CartOneClickOrderActivity.this, "Please revisit your cart.", null);
                        }
                    }

                    @Override
                    public void onErrorRecive(VolleyError volleyError, String errMessage, String header) {
                        // A failed call gets the same cleanup, with the title Error.
                        DialogUtil.hideProgressDialog();
                        stopCountdown();
                        Util.showAlert(CartOneClickOrderActivity.this, errMessage, "Error");
                    }
                });
                apiRequest.setShouldCache(false);
                RequestManager.add(apiRequest);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // Offline: a short snackbar on the toolbar and no request.
            if (toolbar != null)
                Snackbar.make(toolbar, getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts a cash payment for the confirmed order to PAYMENT_PROCESS_URL with the order id
     * appended, e.g. id "ABC1" gives PAYMENT_PROCESS_URL + "ABC1". A SUCCESS reply with action
     * THANKYOU opens the thank-you screen; other successful actions leave the screen as is.
     */
    private void submitCashPayment(String orderTransactionId, String orderTotal, String advanceTime, String confirmOrderJson, final String paymentMode, final boolean isFromOneClickReOrder) {
        try {
            if (Util.isNetworkAvailable(CartOneClickOrderActivity.this)) {
                String url = "";
                Map<String, String> params = new HashMap<>();
                JSONObject requestObj = new JSONObject();
                // The body names CASH, with the stored cart id and the order id.
                requestObj.put("primaryPaymentId", "CASH");
                requestObj.put("cartId", PrefUtil.getString(CartOneClickOrderActivity.this, "pref_cart_id", ""));
                requestObj.put("orderTransactionId", orderTransactionId);
                final AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(this);
                loadingDialog.show();
                url = AppConstants.PAYMENT_PROCESS_URL + orderTransactionId;
                ApiRequest apiRequest = new ApiRequest(CartOneClickOrderActivity.this, 1, 53, url, params, requestObj.toString(), PaymentWebResponse.class, new ResponseListenerWrapper(new ResponseListener() {
                    @Override
                    public void onRecieve(Object obj) {
                        loadingDialog.dismiss();
                        PaymentWebResponse response = (PaymentWebResponse) obj;
                        // status must be non-null and exactly SUCCESS.
                        if (response.errors == null && response.status != null && response.status.equals("SUCCESS")) {
                            if (response.action.equals("THANKYOU")) {
                                startActivity(new Intent(CartOneClickOrderActivity.this, ThankyouActivity.class).putExtra("ordertransactionid", orderTransactionId).putExtra("isFromOneClickReOrder", isFromOneClickReOrder).putExtra("isForOneClickGTM", true));
                            }
                        } else if (response.errors != null && response.errors.size() > 0) {
                            Util.showAlert(CartOneClickOrderActivity.this, response.errors.get(0).displayMsg, response.errors.get(0).header);
                        }
                    }

                    @Override
                    public void onErrorRecive(VolleyError volleyError, String errMessage, String header) {
                        loadingDialog.dismiss();
                        Util.showAlert(CartOneClickOrderActivity.this, errMessage, header);
                    }
                }));
                apiRequest.setShouldCache(false);
                RequestManager.add(apiRequest);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * In edit mode, back only leaves edit mode; otherwise the screen finishes. In edit mode the
     * system key and the toolbar icon log different events.
     */
    private void handleBack(boolean isFromBackPress) {
        if (isEditMode) {
            if (isFromBackPress)
                EventBuilder.trackBackClick("Cart Screen", isFromBackPress);
            else
                AnalyticsTracker.trackEvent((Context) this, "cartScreen", "Cart Screen", "Cross", (String) null, null, null);
            isEditMode = false;
            applyEditMode();
        } else {
            EventBuilder.trackBackClick("Cart Screen", isFromBackPress);
            finish();
        }
    }

    /**
     * Keeps the picked option, closes the sheet if one was opened, and updates the payment mode
     * and labels.
     */
    @Override
    public void onPaymentOptionsSelected(PaymentOptions options) {
        paymentOptions = options;
        if (paymentSheet != null)
            paymentSheet.dismiss();
        renderPaymentOption();
        renderPaymentOption();
    }

    /**
     * A picked option sets paymentMode, which the countdown passes to submitCashPayment; the
     * labels change only when the option has a label.
     */
    private void renderPaymentOption() {
        if (paymentOptions != null) {
            paymentMode = paymentOptions.paymentMode;
            if (!StringUtils.isEmpty(paymentOptions.label)) {
                tvPaymentType.setText(paymentOptions.label);
                tvPaymentDesc.setText(getResources().getString(R.string.text_pay_conventiently_using) + " " + paymentOptions.label);
            }
        }
    }

    /**
     * Edit mode hides everything but the item list and the Done button. Leaving it restores the
     * sections, re-runs renderOffer so the offer cards match the current promo, and shows the
     * bottom bar only for a payable cart. The adapter's edit flag is updated last in both cases.
     */
    private void applyEditMode() {
        if (isEditMode) {
            rlEdit.setVisibility(View.GONE);
            tvEdit.setVisibility(View.VISIBLE);
            tvEdit.setText(getResources().getString(R.string.text_done));
            tvSetDeliveryTime.setVisibility(View.GONE);
            ivBack.setImageResource(R.drawable.react_assets_images_close_big_white);
            tvUpsellItems.setVisibility(View.GONE);
            rvUpsellItems.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
            cvAmount.setVisibility(View.GONE);
            cvLastAddress.setVisibility(View.GONE);
            llPaymentMode.setVisibility(View.GONE);
            cvExploreMenu.setVisibility(View.GONE);
            cvApplyOffer.setVisibility(View.GONE);
            cvOfferStatus.setVisibility(View.GONE);
            cvOfferDetails.setVisibility(View.GONE);
            cvAdvanceTime.setVisibility(View.GONE);
        } else {
            // Restores the back icon, the Edit label and the sections hidden on entry.
            ivBack.setImageResource(R.drawable.back_white);
            tvEdit.setText(getResources().getString(R.string.text_edit));
            tvEdit.setVisibility(View.GONE);
            rlEdit.setVisibility(View.VISIBLE);
            if (advanceDates.size() > 0) {
                tvSetDeliveryTime.setVisibility(View.VISIBLE);
            }
            rvUpsellItems.setVisibility(View.VISIBLE);
            cvExploreMenu.setVisibility(View.VISIBLE);
            cvLastAddress.setVisibility(View.VISIBLE);
            llPaymentMode.setVisibility(View.VISIBLE);
            renderOffer();
            if (advanceDates.size() > 0) {
                cvAdvanceTime.setVisibility(View.VISIBLE);
            } else {
                cvAdvanceTime.setVisibility(View.GONE);
            }
            if (hasPayableAmount) {
                rlBottom.setVisibility(View.VISIBLE);
                cvAmount.setVisibility(View.VISIBLE);
            } else {
                rlBottom.setVisibility(View.GONE);
                cvAmount.setVisibility(View.GONE);
            }
        }
        // The adapter follows the new mode in both branches.
        if (cartItemAdapter != null)
            cartItemAdapter.setEditMode(isEditMode);
    }

    // Items sharing a promo group id are collected under one synthetic parent product.
    private void groupCartItems(ArrayList<ServerCartItem.Product> products, boolean isEnable) {
        // A product starts a group when it is groupable, has a promo and is not last; every
        // product from it on whose first promo shares its group id is removed from products and
        // collected under a new parent row. i does not advance after a group, because the starting
        // product was removed and the next one moved into its place. E.g. [A g1, B no promo, C g1]
        // gives a parent holding A and C, then B alone.
        int i = 0;
        while (i < products.size()) {
            products.get(i).enabled = isEnable;
            // Only the last product fails i + 1 < size, so a groupable product at the end is shown
            // alone.
            if (products.get(i).groupable && (i + 1) < products.size() && products.get(i).promoPerQty != null && products.get(i).promoPerQty.size() > 0) {
                ArrayList<ServerCartItem.Product> groupableList = new ArrayList<>();
                // The group key is the promoGroupid of the starting product's first promo.
                ServerCartItem.Promo parent = products.get(i).promoPerQty.get(0);
                ServerCartItem parentCart = new ServerCartItem();
                ServerCartItem.Product parentProduct = parentCart.new Product();
                parentProduct.isEDVOApplied = products.get(i).isEDVOApplied;
                parentProduct.groupable = products.get(i).groupable;
                parentProduct.enabled = isEnable;
                int j = i;
                while (j < products.size()) {
                    if (products.get(j).promoPerQty != null && products.get(j).promoPerQty.size() > 0) {
                        ServerCartItem.Promo child = products.get(j).promoPerQty.get(0);
                        // Empty group ids never match, so a starting product with an empty id
                        // collects nothing and falls to the single-row branch.
                        if (!StringUtils.isEmpty(parent.promoGroupid) && !StringUtils.isEmpty(child.promoGroupid)) {
                            if (parent.promoGroupid.equals(child.promoGroupid)) {
                                products.get(j).enabled = isEnable;
                                groupableList.add(products.get(j));
                                // Removing from the caller's list, which is one of serverCart's
                                // item lists, keeps later passes from seeing these products again;
                                // j stays put because the next product shifts into j.
                                products.remove(j);
                                continue;
                            }
                        }
                    }
                    j++;
                }
                // The parent row is marked isMultiple and holds the collected products; it copies
                // only the isEDVOApplied, groupable and enabled flags from the starting product.
                if (groupableList.size() > 0) {
                    parentProduct.isMultiple = true;
                    parentProduct.groupableList = groupableList;
                    cartItems.add(parentProduct);
                } else {
                    // Nothing collected: the product is shown alone with groupable cleared.
                    products.get(i).groupable = false;
                    cartItems.add(products.get(i));
                    i++;
                }
            } else {
                products.get(i).groupable = false;
                cartItems.add(products.get(i));
                i++;
            }
        }
    }

    public void setOrderFlags(boolean isFromOneClick, String pendingOrderTag, boolean hasPendingOrder) {
        this.isFromOneClick = isFromOneClick;
        this.pendingOrderTag = pendingOrderTag;
        this.hasPendingOrder = hasPendingOrder;
    }

    /**
     * Changes the crust id on the product in place and sends it through a mode-1 update; a product
     * with no crust object ends in the catch and nothing is sent.
     */
    public void updateCrust(ServerCartItem.Product item, String crustId) {
        stopCountdown();
        try {
            ArrayList<ServerCartItem.Product> selectedList = new ArrayList<>();
            item.crust.id = crustId;
            selectedList.add(item);
            refreshCart(1, selectedList, false, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Leaving the foreground cancels the automatic order; onResume does not restart it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopCountdown(); // Cleanup handler when activity is stopped
    }

    /**
     * Latitude and longitude both present use the coordinate lookup; otherwise the city fields are
     * sent.
     */
    public void applyAddress(MyAddress address) {
        if (!StringUtils.isEmpty(address.latitude) && !StringUtils.isEmpty(address.longitude)) {
            fetchStoreByLocation(Double.parseDouble(address.latitude), Double.parseDouble(address.longitude));
        } else {
            fetchStoreByCity(address);
        }
    }

    /**
     * Posts the coordinates to STORE_LOCATOR_URL with addressRequired set. A reply with a store id
     * replaces the stored store, coordinates and address component, refreshes the store config and
     * reloads time slots; a reply without one changes nothing.
     */
    public void fetchStoreByLocation(final double latitude, final double longitude) {
        if (Util.isNetworkAvailable(CartOneClickOrderActivity.this)) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("latitude", latitude);
                jsonObj.put("longitude", longitude);
                jsonObj.put("addressRequired", true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("x-zippr-api-key", "YOUR_ZIPPR_API_KEY");
            String url = AppConstants.STORE_LOCATOR_URL;
            ApiRequest apiRequest = new ApiRequest(CartOneClickOrderActivity.this, 1, 3, url, params, jsonObj.toString(), BaseStoreResponse.class, new ResponseListenerWrapper(new ResponseListener() {
                @Override
                public void onRecieve(Object obj) {
                    BaseStoreResponse response = (BaseStoreResponse) obj;
                    if (response.errors == null) {
                        if (response.data != null && !StringUtils.isEmpty(response.data.id)) {
                            PrefUtil.put(CartOneClickOrderActivity.this, "address", response.data.displayAddress);
                            PrefUtil.put(CartOneClickOrderActivity.this, "pref_store_id", response.data.id);
                            PrefUtil.put(CartOneClickOrderActivity.this, "pref_advance_store_id", response.data.advanceOrderStoreId);
                            PrefUtil.put(CartOneClickOrderActivity.this, "pref_store_online_status", response.data.online);
                            PrefUtil.put(CartOneClickOrderActivity.this, "lat", latitude);
                            PrefUtil.put(CartOneClickOrderActivity.this, "long", longitude);
                            // The address component is stored as JSON, or removed so an older one
                            // does not remain.
                            if (response.data.addressComponent != null)
                                PrefUtil.put(CartOneClickOrderActivity.this, "address_component", Util.getGson().toJson(response.data.addressComponent));
                            else
                                PrefUtil.remove(CartOneClickOrderActivity.this, "address_component");
                            Util.refreshStoreConfig(CartOneClickOrderActivity.this);
                            // With no city in the reply, the temporary city and locality
                            // preferences are removed.
                            if (response.data.city == null) {
                                PrefUtil.remove(CartOneClickOrderActivity.this, "temp_city");
                                PrefUtil.remove(CartOneClickOrderActivity.this, "temp_locality");
                            }
                            PrefUtil.put(CartOneClickOrderActivity.this, "new_store", response.data.id);
                            // The slot request reads the store ids just stored, so it runs last.
                            loadTimeSlots();
                        }
                    } else
                        Util.showAlert(CartOneClickOrderActivity.this, response.errors.get(0).displayMsg, response.errors.get(0).header);
                }

                @Override
                public void onErrorRecive(VolleyError volleyError, String errMessage, String header) {
                    try {
                        Util.showAlert(CartOneClickOrderActivity.this, errMessage, header);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }));
            apiRequest.setShouldCache(false);
            RequestManager.add(apiRequest);
        }
    }

    /**
     * Posts the address's city, locality and area fields to STORE_LOCATOR_URL + "/availability". A
     * reply with store data clears the stored location, stores the new store and the address
     * parts, refreshes the config and reloads time slots.
     */
    public void fetchStoreByCity(final MyAddress address) {
        if (Util.isNetworkAvailable(this)) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("city", address.city);
                jsonObj.put("locality", address.city_region);
                jsonObj.put("sub_locality", address.area_level0);
                jsonObj.put("area1", address.area_level1);
                jsonObj.put("area2", address.area_level2);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Map<String, String> params = new HashMap<>();
            params.put("api_key", AppConstants.API_KEY);
            String url = AppConstants.STORE_LOCATOR_URL + "/availability";
            RequestManager.add(new ApiRequest(CartOneClickOrderActivity.this, 1, 5, url, params, jsonObj.toString(), BaseStoreDataResponse.class, new ResponseListenerWrapper(new ResponseListener() {
                @Override
                public void onRecieve(Object obj) {
                    BaseStoreDataResponse response = (BaseStoreDataResponse) obj;
                    if (response.errors == null) {
                        if (response.data != null) {
                            Util.clearLocation(CartOneClickOrderActivity.this);
                            PrefUtil.put(CartOneClickOrderActivity.this, "pref_store_id", response.data.id);
                            PrefUtil.put(CartOneClickOrderActivity.this, "pref_advance_store_id", response.data.advanceOrderStoreId);
                            PrefUtil.put(CartOneClickOrderActivity.this, "pref_store_online_status", response.data.online);
                            PrefUtil.put(CartOneClickOrderActivity.this, "address", response.data.displayAddress);
                            PrefUtil.put(CartOneClickOrderActivity.this, "new_store", response.data.id);
                            PrefUtil.put(CartOneClickOrderActivity.this, "city", address.city);
                            PrefUtil.put(CartOneClickOrderActivity.this, "locality", address.city_region);
                            PrefUtil.put(CartOneClickOrderActivity.this, "pref_sublocality", address.area_level0);
                            PrefUtil.put(CartOneClickOrderActivity.this, "pref_area_1", address.area_level1);
                            PrefUtil.put(CartOneClickOrderActivity.this, "pref_area_2", address.area_level2);
                            Util.refreshStoreConfig(CartOneClickOrderActivity.this);
                            // As with the coordinate lookup, slots load only after the new store
                            // ids are written.
                            loadTimeSlots();
                        }
                    } else
                        Util.showAlert(CartOneClickOrderActivity.this, response.errors.get(0).displayMsg, response.errors.get(0).header);
                }

                @Override
                public void onErrorRecive(VolleyError volleyError, String errMessage, String header) {
                    try {
                        Util.showAlert(CartOneClickOrderActivity.this, errMessage, header);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            })));
        }
    }
}
