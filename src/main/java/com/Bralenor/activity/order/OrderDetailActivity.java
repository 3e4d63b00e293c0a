/*
 * Shows one order's details, taken from a serialized OrderResponse passed in the launching intent
 * under "extra_data". onCreate binds the views, sets up the toolbar and view model, then
 * populateOrderDetails fills labels, status text, address, the item list and any advance-order
 * schedule from that response. The order's status fields decide which reorder, failure and state
 * views are visible, and onCreate afterwards overrides the reorder views by login state. Tapping
 * cancel sends a cancellation through OrderDetailViewModel; on success orderCancelled is set, and
 * both back paths return it to the caller as the "IsRefreshNeeded" result extra. Analytics events
 * are sent on screen display, back navigation, cancellation and reorder.
 */
package com.Bralenor.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.adapters.OrderItemListAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.interfaces.OnRangeChangedListener;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.ErrorResponseModel;
import com.Bralenor.models.orders.OrderItems;
import com.Bralenor.models.orders.OrderResponse;
import com.Bralenor.models.orders.StoreAddress;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DateUtil;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.viewModel.OrderDetailViewModel;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.advanceOrerLayout)
    RelativeLayout advanceOrderLayout;
    @BindView(R.id.cancel_advance_order)
    TextView cancelAdvanceOrder;
    @BindView(R.id.cv_order_address)
    CardView cvOrderAddress;
    /**
     * Created anew in setupRecyclerView each time an order is populated.
     */
    private OrderItemListAdapter itemAdapter;
    @BindView(R.id.tv_fav)
    TextView mFavOrder;
    @BindView(R.id.tv_order_id)
    CustomTextView mOrderId;
    @BindView(R.id.order_state)
    TextView mOrderState;
    @BindView(R.id.tv_order_failure)
    TextView mOrderfailed;
    @BindView(R.id.tv_set_as_fav)
    TextView mSetfavourite;
    /**
     * Set only from the intent. Only populateOrderDetails checks it for null; the click handlers
     * and updateOrderDateText dereference it directly.
     */
    private OrderResponse orderResponse;
    @BindView(R.id.rv_order_items)
    RecyclerView rvOrderItems;
    @BindView(R.id.time_date)
    CustomTextView scheduledDate;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_amount)
    CustomTextView tvAmount;
    @BindView(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @BindView(R.id.tv_items)
    TextView tvItems;
    @BindView(R.id.tv_items_count)
    TextView tvItemsCount;
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;
    @BindView(R.id.tv_order_date)
    CustomTextView tvOrderDate;
    @BindView(R.id.tv_reorder)
    TextView tvReorder;
    @BindView(R.id.tv_txt)
    TextView tvShowcartTxt;
    @BindView(R.id.view_items)
    View viewItems;
    private ArrayList<OrderItems> orderItems;
    private OrderDetailViewModel viewModel;
    /**
     * Becomes true only after a successful cancellation response and is handed back to the caller
     * as "IsRefreshNeeded"; nothing resets it.
     */
    private boolean orderCancelled = false;

    /**
     * When offline, this only shows a no-internet message. Otherwise it shows progress and
     * observes the LiveData returned by the view model. Each emitted value hides the progress
     * first, so a null response closes the progress without any alert.
     */
    public void cancelOrder(final OrderResponse order) {
        if (Util.isNetworkAvailable(this)) {
            DialogUtil.showProgress(this, false);
            this.viewModel.cancelOrder(order).observe(this, new Observer<BaseResponseModel>() {
                @Override
                public void onChanged(BaseResponseModel data) {
                    DialogUtil.hideProgress();
                    if (data != null) {
                        try {
                            // A non-null errorResponseModel takes precedence over the status, so
                            // it is shown as an error alert even when the status is "SUCCESS".
                            ErrorResponseModel errorResponse = data.errorResponseModel;
                            if (errorResponse != null) {
                                DialogUtil.showAlert(OrderDetailActivity.this, errorResponse.header, errorResponse.displayMsg, OrderDetailActivity.this.getResources().getString(R.string.text_ok), "", new OnRangeChangedListener() {
                                    @Override
                                    public void onRangeChanged(int actionFrom, int actionTO) {
                                    }
                                }, 0, 0);
                            } else if ("SUCCESS".equalsIgnoreCase(data.status)) {
                                // The status check ignores case. The flag is set before the alert,
                                // so the back navigation started from the alert already carries
                                // the refresh request.
                                OrderDetailActivity.this.orderCancelled = true;
                                AnalyticsTracker.trackProductEvent(OrderDetailActivity.this, "cancelOrder", "Ecommerce", "Order Cancel", order.store.orderId, order.store.orderId, false, true, order.irctcOrder, "Order Detail Screen", MyApplication.getInstance().lastScreen);
                                JFlEvents.getInstance().event().category("Ecommerce").action("Order Cancel").label(order.store.orderId).orderId(order.store.orderId).statusFlag(Boolean.FALSE).actionFlag(Boolean.TRUE).irctcOrder(order.irctcOrder).screenName("Order Detail Screen").track("cancelOrder");
                                DialogUtil.showAlert(OrderDetailActivity.this, data.header, data.displayMsg, OrderDetailActivity.this.getResources().getString(R.string.text_ok), "", new OnRangeChangedListener() {
                                    @Override
                                    public void onRangeChanged(int actionFrom, int actionTO) {
                                        // Pressing OK leaves the screen through onBackPressed,
                                        // which sets the result with orderCancelled now true.
                                        OrderDetailActivity.this.onBackPressed();
                                    }
                                }, 0, 0);
                            } else {
                                // Any other status shows an alert with no header or message, only
                                // the OK button.
                                DialogUtil.showAlert(OrderDetailActivity.this, null, null, OrderDetailActivity.this.getResources().getString(R.string.text_ok), "", new OnRangeChangedListener() {
                                    @Override
                                    public void onRangeChanged(int actionFrom, int actionTO) {
                                    }
                                }, 0, 0);
                            }
                        } catch (Exception e) {
                            // Failures while handling the response are printed, logged and
                            // swallowed; the progress has already been hidden by then.
                            e.printStackTrace();
                            DominosLog.logError(OrderDetailActivity.class.getSimpleName(), e.getMessage());
                        }
                    }
                }
            });
        } else {
            DialogUtil.showMessage(getResources().getString(R.string.no_internet), this);
        }
    }

    /**
     * When the extra is missing, populateOrderDetails is never called and every view keeps its
     * layout default.
     */
    private void loadOrderFromIntent() {
        if (getIntent().getSerializableExtra("extra_data") != null) {
            this.orderResponse = (OrderResponse) getIntent().getSerializableExtra("extra_data");
            populateOrderDetails();
        }
    }

    private void populateOrderDetails() {
        OrderResponse orderResponse = this.orderResponse;
        if (orderResponse != null) {
            // Currency string, used later for the paid amount.
            String string = getResources().getString(R.string.rupees);
            if (!StringUtils.isEmpty(orderResponse.store.orderId)) {
                this.mOrderId.setFormattedText(getResources().getString(R.string.order_no), new String[]{orderResponse.store.orderId});
            } else {
                this.mOrderId.setVisibility(View.GONE);
            }
            // Only "D" and "IRCTC", compared case-sensitively here, get the delivery-address
            // label; every other type gets the pick-up label. A null deliveryType throws at this
            // line.
            if (!orderResponse.deliveryType.equals("D") && !orderResponse.deliveryType.equals("IRCTC")) {
                this.tvDeliveryAddress.setText(getResources().getString(R.string.text_pick_up_address));
            } else {
                this.tvDeliveryAddress.setText(getResources().getString(R.string.text_delivery_address));
            }
            // The favourite and item-count views are always hidden on this screen.
            this.mFavOrder.setVisibility(View.GONE);
            this.mSetfavourite.setVisibility(View.GONE);
            this.tvItems.setVisibility(View.GONE);
            this.tvItemsCount.setVisibility(View.GONE);
            this.viewItems.setVisibility(View.GONE);
            // This first pass chooses visibility from the boolean orderStatus; the orderState
            // checks below override it whenever orderState is non-empty.
            if (orderResponse.orderStatus) {
                this.tvReorder.setVisibility(View.VISIBLE);
                this.tvShowcartTxt.setVisibility(View.VISIBLE);
                this.mOrderfailed.setVisibility(View.GONE);
                updateOrderDateText(false);
            } else {
                this.tvReorder.setVisibility(View.GONE);
                this.tvShowcartTxt.setVisibility(View.GONE);
                this.mOrderfailed.setVisibility(View.VISIBLE);
                updateOrderDateText(true);
            }
            // The case-insensitive orderState decides the final status views. SUCCESS and FAILED
            // mirror the boolean branches, and CANCELLED also hides the order number. Any other
            // state only replaces the failure text and keeps the visibility chosen above.
            if (orderResponse != null && !StringUtils.isEmpty(orderResponse.orderState)) {
                if (orderResponse.orderState.equalsIgnoreCase("SUCCESS")) {
                    this.tvReorder.setVisibility(View.VISIBLE);
                    this.tvShowcartTxt.setVisibility(View.VISIBLE);
                    this.mOrderfailed.setVisibility(View.GONE);
                    updateOrderDateText(false);
                } else if (orderResponse.orderState.equalsIgnoreCase("FAILED")) {
                    this.tvReorder.setVisibility(View.GONE);
                    this.tvShowcartTxt.setVisibility(View.GONE);
                    this.mOrderfailed.setVisibility(View.VISIBLE);
                    this.mOrderfailed.setText(getResources().getString(R.string.order_failed));
                    updateOrderDateText(true);
                } else if (orderResponse.orderState.equalsIgnoreCase("CANCELLED")) {
                    this.tvReorder.setVisibility(View.GONE);
                    this.tvShowcartTxt.setVisibility(View.GONE);
                    this.mOrderfailed.setVisibility(View.VISIBLE);
                    this.mOrderfailed.setText("Order Cancelled");
                    this.mOrderId.setVisibility(View.GONE);
                    updateOrderDateText(false);
                } else {
                    // Underscores are removed before formatting: "OUT_FOR_DELIVERY" reaches
                    // StringUtils.formatOrderState as "OUTFORDELIVERY".
                    this.mOrderfailed.setText("Order " + StringUtils.formatOrderState(orderResponse.orderState.replace("_", "")));
                }
            } else if (orderResponse.orderStatus) {
                // With an empty orderState the boolean alone decides, and a failed order gets the
                // standard failed text.
                this.tvReorder.setVisibility(View.VISIBLE);
                this.tvShowcartTxt.setVisibility(View.VISIBLE);
                this.mOrderfailed.setVisibility(View.GONE);
                updateOrderDateText(false);
            } else {
                this.tvReorder.setVisibility(View.GONE);
                this.tvShowcartTxt.setVisibility(View.GONE);
                this.mOrderfailed.setVisibility(View.VISIBLE);
                this.mOrderfailed.setText(getResources().getString(R.string.order_failed));
                updateOrderDateText(true);
            }
            // The net price is rounded to a whole number (1249.6 shows as 1250, 1249.4 as 1249)
            // and passed with the currency string into the paid-amount template.
            this.tvAmount.setFormattedText(getResources().getString(R.string.you_paid), new String[]{string, "" + Math.round(orderResponse.netPrice)});
            // Here deliveryType is compared ignoring case, and only "D" shows the customer
            // address; "IRCTC" and all other types show the store's addressLine. The customer
            // address prefers formatted_address and falls back to Util.formatAddress when it is
            // empty.
            if (orderResponse.deliveryType.equalsIgnoreCase("D")) {
                if (StringUtils.isEmpty(orderResponse.deliveryAddress.formatted_address)) {
                    this.tvOrderAddress.setText(Util.formatAddress(orderResponse.deliveryAddress));
                } else {
                    this.tvOrderAddress.setText(orderResponse.deliveryAddress.formatted_address);
                }
            } else {
                this.tvOrderAddress.setText(orderResponse.store.addressLine);
            }
            this.orderItems = orderResponse.items;
            setupRecyclerView();
            // Advance-order details appear only when the flag is set and the delivery time is
            // positive; a zero time is treated as no schedule.
            if (orderResponse.advanceOrder && orderResponse.advanceOrderDeliveryTime > 0) {
                this.advanceOrderLayout.setVisibility(View.VISIBLE);
                // Types other than P, DINEIN and CURB use the delivery template. Among those
                // three, the dineInOrder flag is checked before the type, so a DINEIN order
                // without the flag falls through to the takeaway template.
                if (!orderResponse.deliveryType.equalsIgnoreCase("P") && !orderResponse.deliveryType.equalsIgnoreCase("DINEIN") && !orderResponse.deliveryType.equalsIgnoreCase("CURB")) {
                    this.scheduledDate.setFormattedText(getResources().getString(R.string.advance_order_time_date), new String[]{DateUtil.formatDeliveryTime(orderResponse.advanceOrderDeliveryTime)});
                } else if (orderResponse.dineInOrder) {
                    this.scheduledDate.setFormattedText(getResources().getString(R.string.advance_order_dinein_time_date), new String[]{DateUtil.formatDeliveryTime(orderResponse.advanceOrderDeliveryTime)});
                } else if (orderResponse.deliveryType.equalsIgnoreCase("CURB")) {
                    this.scheduledDate.setFormattedText(getResources().getString(R.string.advance_order_drive_n_pick_time_date), new String[]{DateUtil.formatDeliveryTime(orderResponse.advanceOrderDeliveryTime)});
                } else {
                    this.scheduledDate.setFormattedText(getResources().getString(R.string.advance_order_takeaway_time_date), new String[]{DateUtil.formatDeliveryTime(orderResponse.advanceOrderDeliveryTime)});
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so the cancel button shows only for
                // cancellable orders.
                this.cancelAdvanceOrder.setVisibility(orderResponse.cancellable ? 0 : 8);
                if (!StringUtils.isEmpty(orderResponse.orderState)) {
                    // For an in-process advance order, the order-number view is reused to show the
                    // order time, the state view is shown and the failure view is hidden. Any
                    // other non-empty state keeps the views set above. Both paths return early, so
                    // the non-advance handling below does not run.
                    if (orderResponse.orderState.equalsIgnoreCase("INPROCESS")) {
                        this.mOrderId.setText(DateUtil.formatOrderTime(orderResponse.orderTimeStamp));
                        this.mOrderState.setVisibility(View.VISIBLE);
                        this.mOrderfailed.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                // With no orderState the order number is shown again, even if it was hidden
                // earlier because orderId was empty.
                this.mOrderId.setFormattedText(getResources().getString(R.string.order_no), new String[]{orderResponse.store.orderId});
                this.mOrderId.setVisibility(View.VISIBLE);
                return;
            }
            // Non-advance orders only adjust the in-process case, showing the pending-confirmation
            // text in the failure view and hiding the state view.
            this.advanceOrderLayout.setVisibility(View.GONE);
            if (orderResponse != null && !StringUtils.isEmpty(orderResponse.orderState) && orderResponse.orderState.equalsIgnoreCase("INPROCESS")) {
                this.mOrderfailed.setVisibility(View.VISIBLE);
                this.mOrderfailed.setText(getResources().getString(R.string.pending_confirmation));
                this.mOrderState.setVisibility(View.GONE);
            }
        }
    }

    private void setupRecyclerView() {
        // Called after orderItems is assigned, so the adapter receives this order's items.
        OrderItemListAdapter orderItemListAdapter = new OrderItemListAdapter(this, this.orderItems);
        this.itemAdapter = orderItemListAdapter;
        // A vertical list, not reversed.
        this.rvOrderItems.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.rvOrderItems.setAdapter(this.itemAdapter);
    }

    /**
     * Sets the title, the white title colour and the back icon; onCreate then passes the same
     * toolbar to setUpToolBar.
     */
    private void setupToolbar() {
        Toolbar toolbar = this.toolbar;
        toolbar.setTitle(getResources().getString(R.string.text_order_details));
        this.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.dom_white));
        this.toolbar.setNavigationIcon(R.drawable.back_white);
    }

    private void trackScreen() {
        try {
            // A failure in this tracker is printed and ignored, so the second tracker still runs.
            AnalyticsTracker.trackScreenView(this, "Order Detail Screen", MyApplication.getInstance().lastScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JFlEvents.getInstance().screenEvent().track("Order Detail Screen").sendScreenView();
    }

    /**
     * fail selects the "attempted" wording instead of the "for this order" wording.
     * deliveryAddress must be non-null, even for non-delivery orders. When the order was placed
     * for someone else, the recipient name is inserted along with the formatted order date.
     */
    private void updateOrderDateText(boolean fail) {
        OrderResponse orderResponse = this.orderResponse;
        StoreAddress address = orderResponse.deliveryAddress;
        if (address.order_for_someone_else) {
            if (fail) {
                this.tvOrderDate.setText(getString(R.string.order_attempted_recipient, address.recipient_name, DateUtil.formatOrderDate(orderResponse.orderTimeStamp)));
                return;
            } else {
                this.tvOrderDate.setText(getString(R.string.for_this_order_recipient, address.recipient_name, DateUtil.formatOrderDate(orderResponse.orderTimeStamp)));
                return;
            }
        }
        if (fail) {
            this.tvOrderDate.setFormattedText(getResources().getString(R.string.order_attempted), new String[]{DateUtil.formatOrderDate(orderResponse.orderTimeStamp)});
        } else {
            this.tvOrderDate.setFormattedText(getResources().getString(R.string.for_this_order), new String[]{DateUtil.formatOrderDate(orderResponse.orderTimeStamp)});
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Hardware back is tracked with deviceBack true. It then returns RESULT_OK with
            // IsRefreshNeeded taken from orderCancelled and records this screen as lastScreen,
            // matching setBackResult.
            AnalyticsTracker.trackBackClick(this, "Order Detail Screen", true, "Order Detail Screen", MyApplication.getInstance().lastScreen);
            JFlEvents.getInstance().event().screenName("Order Detail Screen").deviceBack(true).sendBackEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("Devon", "Inside OnBackPressed");
        Intent intent = new Intent(this, MyOrdersActivity.class);
        intent.putExtra("IsRefreshNeeded", this.orderCancelled);
        MyApplication.getInstance().lastScreen = "Order Detail Screen";
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        this.viewModel = ViewModelProviders.of(this).get(OrderDetailViewModel.class);
        setupToolbar();
        setUpToolBar(this.toolbar);
        // Must follow ButterKnife.bind, since populateOrderDetails writes to the bound views.
        loadOrderFromIntent();
        // This runs after the order is populated, so it overrides the reorder visibility chosen
        // from the order state. Logged-out users, and screens opened with "is_from_thanku", never
        // see reorder; otherwise logged-in users always see it, even for failed orders.
        if (PrefUtil.getBoolean(this, "is_login", false)) {
            if (getIntent().hasExtra("is_from_thanku")) {
                this.tvReorder.setVisibility(View.GONE);
                this.tvShowcartTxt.setVisibility(View.GONE);
            } else {
                this.tvReorder.setVisibility(View.VISIBLE);
                this.tvShowcartTxt.setVisibility(View.VISIBLE);
            }
        } else {
            this.tvReorder.setVisibility(View.GONE);
            this.tvShowcartTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow is tracked with deviceBack false; it then sets the same result as
        // hardware back and finishes.
        if (item.getItemId() == android.R.id.home) {
            try {
                AnalyticsTracker.trackBackClick(this, "Order Detail Screen", false, "Order Detail Screen", MyApplication.getInstance().lastScreen);
                JFlEvents.getInstance().event().screenName("Order Detail Screen").deviceBack(false).sendBackEvent();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setBackResult();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setBackResult() {
        // The result carries orderCancelled under IsRefreshNeeded so the caller can decide whether
        // to reload.
        Intent intent = new Intent(this, MyOrdersActivity.class);
        intent.putExtra("IsRefreshNeeded", this.orderCancelled);
        MyApplication.getInstance().lastScreen = "Order Detail Screen";
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onResume() {
        // Tracking runs on every resume, including returns from other screens.
        trackScreen();
        super.onResume();
    }

    @OnClick
    public void onViewClicked(View view) {
        // Dispatches by view id; clicks from any other id are ignored.
        int id = view.getId();
        if (id == R.id.cancel_advance_order) {
            // No cancel request is sent when the store id is empty.
            if (StringUtils.isEmpty(this.orderResponse.store.id)) {
                return;
            }
            cancelOrder(this.orderResponse);
            return;
        }
        if (id == R.id.tv_reorder) {
            try {
                // Reorders by the order's id with false as the second argument. Advance orders add
                // "Advance Order" as the order type in analytics. Any exception, including one
                // from the reorder call, is printed and ignored.
                showCartForReorder(this.orderResponse.id, false);
                if (this.orderResponse.advanceOrder) {
                    AnalyticsTracker.trackEventWithCd13Cd14(this, "myOrders", "My Orders", "Order Details", "Reorder", "Advance Order", null, "Order Detail Screen", MyApplication.getInstance().lastScreen);
                    JFlEvents.getInstance().event().category("My Orders").action("Order Details").label("Reorder").orderType("Advance Order").screenName("Order Detail Screen").track("myOrders");
                } else {
                    AnalyticsTracker.trackEvent(this, "myOrders", "My Orders", "Order Details", "Reorder", "Order Detail Screen", MyApplication.getInstance().lastScreen);
                    JFlEvents.getInstance().event().category("My Orders").action("Order Details").label("Reorder").screenName("Order Detail Screen").track("myOrders");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
