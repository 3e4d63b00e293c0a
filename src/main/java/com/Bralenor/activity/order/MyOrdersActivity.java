/*
 * Fetches the saved order first and, from that response's observer, the first page of order
 * history, then follows each page's next link as the scroll view nears its bottom. Three flags tie
 * these requests together. isLoadingPage blocks repeat page requests, isPaginating decides whether
 * a page is appended or replaces the list, and refreshNeeded, set from the detail screen's result,
 * clears old rows before the next page lands. Cancelling goes through CancelOrderCallback and its
 * dialog listeners, which reach back into adapter. Confirming the set-favourite dialog calls
 * trackOrder, which reloads everything starting from the saved order.
 */
package com.Bralenor.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.MenuActivity;
import com.Bralenor.adapters.MyOrdersListAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.interfaces.OnRangeChangedListener;
import com.Bralenor.interfaces.DeliveryTipListener;
import com.Bralenor.models.orders.IrctcOrderResponse;
import com.Bralenor.models.orders.OrderHistoryResponse;
import com.Bralenor.models.orders.OrderItems;
import com.Bralenor.models.orders.OrderResponse;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DateUtil;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.event.EventBuilder;
import com.Bralenor.viewModel.MyOrderViewModel;
import com.bralenor.srilanka.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Shows the saved order in a card at the top and the paged order history below it. Answers from
 * the set-favourite dialog (request 103) come back through onRangeChanged.
 */
public class MyOrdersActivity extends BaseActivity implements OnRangeChangedListener {

    /**
     * Log tag used when building the history-click event fails in setupOrdersList.
     */
    public final String tag = MyOrdersActivity.class.getSimpleName();

    @BindView(R.id.tv_item_count)
    CustomTextView tvItemsCount;

    @BindView(R.id.tv_date)
    CustomTextView tvOrderDate;

    @BindView(R.id.order_id)
    CustomTextView orderId;

    @BindView(R.id.tv_items)
    TextView tvItems;

    @BindView(R.id.view_items)
    View viewItems;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.sub_heading)
    TextView subHeading;

    @BindView(R.id.tv_data_desc)
    TextView tvDataDesc;

    @BindView(R.id.tv_favourite_label)
    TextView tvFavouriteLabel;

    @BindView(R.id.tv_favourite_desc)
    TextView tvFavouriteDesc;

    @BindView(R.id.orderfailed)
    TextView orderfailed;

    @BindView(R.id.reorder)
    TextView reorder;

    @BindView(R.id.setfavourite)
    TextView setfavourite;

    @BindView(R.id.tv_add)
    TextView tvAdd;

    @BindView(R.id.tv_extra)
    TextView tvExtra;

    @BindView(R.id.llSavedOrder)
    LinearLayout llSavedOrder;

    @BindView(R.id.ll_all_order)
    LinearLayout llAllOrder;

    @BindView(R.id.tv_all_order)
    TextView tvAllOrder;

    @BindView(R.id.rv_all_orders)
    RecyclerView rvAllOrders;

    @BindView(R.id.favorder)
    TextView favOrder;

    @BindView(R.id.reorder_fav)
    TextView reorderFav;

    @BindView(R.id.iv_no_data_icon)
    ImageView ivNoDataIcon;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.orderLayout)
    LinearLayout mOrderLayout;

    @BindView(R.id.tv_amount)
    CustomTextView tvAmount;

    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    @BindView(R.id.order_scrollview)
    NestedScrollView mScrollView;

    @BindView(R.id.irctc_order_layout)
    CardView cvIRCTCOrder;

    /**
     * Package-private so CancelConfirmedListener can redraw a cancelled row; stays null until the
     * first non-empty history page builds it in setupOrdersList.
     */
    MyOrdersListAdapter adapter;
    /**
     * Rows shown in the list. The first page's list replaces it and later pages are appended to
     * it. Both the click handler and onRangeChanged index into it by position. It is null until a
     * non-empty page arrives.
     */
    private ArrayList<OrderResponse> orders;
    /**
     * Last non-empty history page; its link.href is the next page to fetch, and a null link ends
     * paging. An empty page does not overwrite it.
     */
    private OrderHistoryResponse orderHistory;
    /**
     * Saved order shown in the card; set only from a successful saved-order response, never
     * cleared, and read by the card's click handlers.
     */
    private OrderResponse latestOrder;
    private MyOrderViewModel viewModel;
    /**
     * Set from the detail screen's result; while true, the next non-empty page clears orders
     * before it is added, then the flag resets.
     */
    private boolean refreshNeeded;
    /**
     * True when the next page should be appended to orders rather than replace it; it also keeps
     * the list visible while that page loads.
     */
    private boolean isPaginating;
    /**
     * True while a history request is waiting for its response, so scrolling does not request
     * the same page again.
     */
    private boolean isLoadingPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        ButterKnife.bind(this);
        // Must be obtained before loadLatestOrder below, which issues the first request through
        // it.
        viewModel = ViewModelProviders.of(this).get(MyOrderViewModel.class);
        styleToolbar();
        setUpToolBar(toolbar);
        cvIRCTCOrder.setVisibility(View.GONE);
        // The list scrolls as part of the outer NestedScrollView rather than on its own, so paging
        // is driven by that view's scroll position below.
        rvAllOrders.setNestedScrollingEnabled(false);
        loadLatestOrder();
        // Loads the next page of order history when scrolled near the bottom.
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The last child is the scroll view's content; its bottom edge is compared with
                // the bottom of the visible area.
                View view = mScrollView.getChildAt(mScrollView.getChildCount() - 1);

                // Distance left to scroll: with content bottom 2000, view height 800 and scrollY
                // 1160, diff is 40, so the next page is requested; at scrollY 1000 it is 200 and
                // nothing happens.
                int diff = (view.getBottom() - (mScrollView.getHeight() + mScrollView.getScrollY()));

                // Scroll callbacks fire repeatedly; isLoadingPage stays true until the pending
                // page's observer runs, so only one request is sent per page.
                if (diff < 50 && !isLoadingPage) {
                    if (orderHistory != null && orderHistory.link != null) {
                        isPaginating = true;
                        loadOrderHistory(orderHistory.link.href);
                    } else {
                        // No stored page, or no next link, means there is nothing more to fetch.
                        isPaginating = false;
                    }
                }
            }
        });

        showOfferAppliedDialog();

    }

    private void styleToolbar() {
        toolbar.setTitle(getResources().getString(R.string.text_my_orders_history));
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.dom_white));
        toolbar.setNavigationIcon(R.drawable.back_white);
    }

    /**
     * Fetches the saved order from the server and then loads the order history.
     */
    private void loadLatestOrder() {
        if (Util.isNetworkAvailable(this)) {
            // This dialog is dismissed by loadOrderHistory's observer once the history response
            // arrives, not by the saved-order observer.
            DialogUtil.showProgressDialog(this, false);
            // The card stays hidden until a saved order summary is received.
            llSavedOrder.setVisibility(View.GONE);
            viewModel.getSavedOrder().observe(this, new Observer<TrackOrderResponse>() {
                @Override
                public void onChanged(TrackOrderResponse response) {
                    try {
                        // Reset so the first history page replaces orders and builds a fresh
                        // adapter.
                        isPaginating = false;
                        // History is requested on every saved-order response, including error or
                        // null ones, so the list still appears when there is no saved order.
                        loadOrderHistory(Constants.ORDER_HISTORY_URL);
                        // Any other response leaves the card hidden and latestOrder at its
                        // previous value.
                        if (response != null &&
                                response.errorResponseModel == null &&
                                response.orderSummary != null) {
                            latestOrder = response.orderSummary;
                            showOrderSummary(response.orderSummary);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DominosLog.log(MyOrdersActivity.class.getSimpleName(), e.getMessage());
                        // An exception here, such as from showOrderSummary, falls back to the
                        // empty-state logic.
                        showEmptyState();
                    }
                }
            });
        } else {
            // Offline, showEmptyState picks its layout from whatever latestOrder and orderHistory
            // already hold.
            showEmptyState();
        }
    }

    /**
     * Fetches all order given by provided url @param href.
     */
    private void loadOrderHistory(String href) {
        if (Util.isNetworkAvailable(this)) {
            // Cleared as the first step of the observer, so even a failed or empty response lets
            // the next scroll retry.
            isLoadingPage = true;
            // Only a fresh load hides the list; while paging, the rows already shown stay visible.
            if (!isPaginating)
                mOrderLayout.setVisibility(View.GONE);

            viewModel.getOrderHistory(href).observe(this, new Observer<OrderHistoryResponse>() {
                @Override
                public void onChanged(OrderHistoryResponse response) {
                    isLoadingPage = false;
                    try {
                        if (response != null &&
                                response.errorResponseModel == null) {
                            if (response.orders != null &&
                                    response.orders.size() > 0) {
                                // Stored only for a non-empty page, so the scroll listener keeps
                                // following the last page that had orders.
                                orderHistory = response;
                                cvIRCTCOrder.setVisibility(View.GONE);
                                rlNoData.setVisibility(View.GONE);
                                mOrderLayout.setVisibility(View.VISIBLE);
                                // A refresh from the detail screen discards the old rows once. On
                                // the append path this makes the new page the whole list while
                                // keeping the current adapter.
                                if (refreshNeeded) {
                                    orders.clear();
                                    refreshNeeded = false;
                                }
                                if (isPaginating) {
                                    // Later pages grow the existing list and redraw the existing
                                    // adapter instead of building a new one.
                                    orders.addAll(response.orders);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // First page: the response's list becomes orders and a new
                                    // adapter is built over it.
                                    orders = response.orders;
                                    setupOrdersList(orders);
                                }
                            }
                        } else {
                            // On an error or null response, the empty state is used only when no
                            // rows have been shown yet; otherwise the previous list is kept
                            // visible.
                            if (orders == null || orders.size() <= 0) {
                                showEmptyState();
                            } else {
                                mOrderLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        // Hides the progress dialog shown by loadLatestOrder, for both success and
                        // error responses, unless an exception is thrown first.
                        DialogUtil.hideProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Offline with rows already shown, the screen is left as it is.
            if (orders == null || orders.size() <= 0) {
                showEmptyState();
            }
        }
    }

    /**
     * Handles clicks on the saved order, reorder, explore menu and IRCTC views.
     */
    @OnClick({R.id.order_item, R.id.tv_add, R.id.tv_reorder_fav
            , R.id.tv_extra, R.id.irctc_order_layout})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.order_item:
                // Recorded before leaving so the next screen reports this one as the previous
                // screen.
                MyApplication.getInstance().previousScreenName = "My Orders Screen";
                startActivity(new Intent(this, OrderDetailActivity.class)
                        .putExtra("extra_data", latestOrder));
                break;
            case R.id.tv_reorder_fav:
                // Both branches pass the same order; the advance flag only selects which analytics
                // events reorder sends.
                if (latestOrder.advanceOrder) {
                    reorder(latestOrder.id, true, latestOrder.irctcOrder, "Easy Reorder");
                } else {
                    reorder(latestOrder.id, false, latestOrder.irctcOrder, "Easy Reorder");
                }
                break;
            // tv_extra, made visible by the empty state, calls fetchIrctcOrders without sending
            // analytics first, unlike the irctc_order_layout click.
            case R.id.tv_extra:
                fetchIrctcOrders();
                break;
            case R.id.tv_add:
                // Both analytics calls, the screen-name update and the navigation share one try,
                // so an exception while tracking also skips opening the menu.
                try {
                    AnalyticsTracker.trackEvent(this, "myOrders",
                            "My Orders", "Empty Orders"
                            , "Explore Menu",
                            "My Orders Screen", MyApplication.getInstance().previousScreenName);

                    JFlEvents.getInstance().getGeneralEvents().setCategory("My Orders").setAction("Empty Orders").setLabel("Explore Menu").setScreenName("My Orders Screen").sendEvent("myOrders");
                    MyApplication.getInstance().previousScreenName = "My Orders Screen";
                    startActivity(new Intent(this, MenuActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.irctc_order_layout:
                // Here analytics sit in their own try, so fetchIrctcOrders runs even if tracking
                // throws.
                try {
                    AnalyticsTracker.trackEventWithCd15(this, "myOrders",
                            "My Orders", "IRCTC",
                            "IRCTC Orders",
                            "Yes", "My Orders Screen", MyApplication.getInstance().previousScreenName);
                    JFlEvents.getInstance().getGeneralEvents().setCategory("My Orders").setAction("IRCTC").setLabel("IRCTC Orders").setScreenName("My Orders Screen").sendEvent("myOrders");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fetchIrctcOrders();
                break;

        }

    }

    /**
     * Tries to cancel the order.
     * updates the UI when succeeded.
     */
    public void cancelOrder(final OrderResponse response, int position) {
        // The progress dialog is hidden by CancelOrderCallback when the response arrives; position
        // is the adapter row its listeners later redraw.
        if (Util.isNetworkAvailable(this)) {
            DialogUtil.showProgressDialog(MyOrdersActivity.this, false);
            viewModel.cancelOrder(response).observe(this, new CancelOrderCallback(this, response, position));
        } else {
            DialogUtil.showMessage(getResources().getString(R.string.no_internet), this);
        }
    }

    /**
     * show summary of the saved order.
     */

    private void showOrderSummary(OrderResponse response) {
        // Without an order number, the card shows the formatted order timestamp in its place.
        if (StringUtils.isEmpty(response.store.orderId))
            orderId.setText("" + DateUtil.formatDate(response.orderTimeStamp));
        else
            orderId.setFormattedText(getResources().getString(R.string.order_no),
                    new String[]{response.store.orderId});
        // Only the reorder-favourite button is shown on the card; the failed, reorder and
        // favourite views stay hidden.
        orderfailed.setVisibility(View.GONE);
        reorder.setVisibility(View.GONE);
        reorderFav.setVisibility(View.VISIBLE);
        setfavourite.setVisibility(View.GONE);
        favOrder.setVisibility(View.GONE);
        // The count is the sum of item quantities, not the number of lines: quantities 2 and 1
        // show 3.
        tvItemsCount.setFormattedText(getResources().getString(R.string.items),
                new String[]{totalQuantity(response.items) + ""});
        tvItems.setText(Util.getItemsDescription(this, response.items));
        tvOrderDate.setFormattedText(getResources().getString(R.string.for_this_order),
                new String[]{DateUtil.formatDate(response.orderTimeStamp)});
        // netPrice is cast to int, dropping any fraction: 549.75 is shown as 549, after the
        // R.string.rupees text.
        tvAmount.setFormattedText(getResources().getString(R.string.you_paid), new String[]{getResources()
                .getString(R.string.rupees), (int) response.netPrice + ""});

        llSavedOrder.setVisibility(View.VISIBLE);
        subHeading.setVisibility(View.VISIBLE);
        // The adapter exists only once a history page has been shown, as on reloads after
        // trackOrder; then the saved order is marked in the list.
        if (adapter != null)
            adapter.setFavouriteOrder(response.store.orderId);
    }

    private int totalQuantity(ArrayList<OrderItems> items) {
        // An empty list gives 0; each item's quantity is added in turn.
        int quantity = 0;
        for (OrderItems item : items) {
            quantity += item.quantity;
        }
        return quantity;
    }

    /**
     * show a confirmation dialog before setting or removing the saved order .
     */
    public void showFavouriteDialog(int position, boolean isShow, boolean isAdvance) {

        // The set dialog uses request 103, which onRangeChanged acts on; the remove dialog uses
        // 102, which onRangeChanged does not handle.
        if (isShow) {
            try {
                // Advance orders are tracked with their order type instead of the plain
                // set-favourite event; tracking errors are caught so the dialog still opens.
                if (isAdvance) {
                    AnalyticsTracker.trackEventWithCd13Cd14(this, "myOrders", "My Orders",
                            "Set As Favourite", null, "Advance Order", null, "My Orders Screen", MyApplication.getInstance().previousScreenName);
                    JFlEvents.getInstance().getGeneralEvents().setCategory("My Orders").setOrderType("Advance Order").setScreenName("My Orders Screen")
                            .sendEvent("myOrders");
                } else {
                    AnalyticsTracker.trackEvent(this, "myOrders",
                            "My Orders",
                            "Set As Favourite", null,
                            "My Orders Screen", MyApplication.getInstance().previousScreenName);
                    JFlEvents.getInstance().getGeneralEvents().setCategory("My Orders").setAction("Set As Favourite").setScreenName("My Orders Screen")
                            .sendEvent("myOrders");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // position is passed along so the answer can be mapped back to a row of orders.
            DialogUtil.showAlertDialog(this,
                    getResources().getString(R.string.text_set_order_favourte),
                    getResources().getString(R.string.text_favourite_order_alert_message),
                    getResources().getString(R.string.text_ok_gotit),
                    getResources().getString(android.R.string.cancel),
                    this, position, 103);

        } else {
            DialogUtil.showAlertDialog(this,
                    getResources().getString(R.string.text_remove_item_from_saved),
                    getResources().getString(R.string.text_remove_saved_order_message),
                    getResources().getString(R.string.text_yes),
                    getResources().getString(R.string.text_no),
                    this, position, 102);
        }
    }

    /**
     * called when the dialog for setting an order as saved is answered.
     */
    @Override
    public void onRangeChanged(int which, int requestId) {
        // Only the set-favourite dialog's answers are acted on.
        if (requestId == 103) {
            try {
                // A which of -1 is treated as the cancel button; any other value is used as an
                // index into orders.
                if (which == -1) {

                    AnalyticsTracker.trackEvent(this, "myOrders",
                            "My Orders", "Favourite"
                            , "Cancel", "My Orders Screen", MyApplication.getInstance().previousScreenName);
                    JFlEvents.getInstance().getGeneralEvents().setCategory("My Orders").setAction("Favourite").setLabel("Cancel").setScreenName("My Orders Screen").sendEvent("myOrders");
                } else {
                    // The saved order is updated before tracking; an index outside orders throws
                    // here, and the catch then skips the analytics.
                    trackOrder(orders.get(which).id);
                    AnalyticsTracker.trackEvent(this, "myOrders",
                            "My Orders", "Favourite"
                            , "Got It", "My Orders Screen", MyApplication.getInstance().previousScreenName);
                    JFlEvents.getInstance().getGeneralEvents().setCategory("My Orders").setAction("Favourite").setLabel("Got It").setScreenName("My Orders Screen").sendEvent("myOrders");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Shows the empty state when there is neither a saved order nor any order history.
     */
    private void showEmptyState() {

        // History counts as absent until a non-empty page has been stored.
        boolean isNoOrders = orderHistory == null || orderHistory.orders == null;
        // There are three cases. Nothing at all shows the full empty screen with the explore-menu
        // button and tv_extra. A saved order without history keeps the layout but hides the
        // all-orders heading. When history is present, both are shown.
        if (latestOrder == null && isNoOrders) {
            mOrderLayout.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getResources().getString(R.string.text_all_no_orders));
            tvDataDesc.setText(getResources().getString(R.string.text_order_something));
            tvAdd.setText(getResources().getString(R.string.text_explore_menu));
            ivNoDataIcon.setImageResource(R.drawable.empty_order);
            tvExtra.setVisibility(View.VISIBLE);
        } else if (isNoOrders) {
            mOrderLayout.setVisibility(View.VISIBLE);
            tvAllOrder.setVisibility(View.GONE);
        } else {
            tvAllOrder.setVisibility(View.VISIBLE);
            mOrderLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setup adapter to show all orders.
     */
    private void setupOrdersList(ArrayList<OrderResponse> orders) {

        // A new adapter is built on each first-page load; the click listener ignores negative
        // positions.
        adapter = new MyOrdersListAdapter(this, new DeliveryTipListener() {
            @Override
            public void onItemClick(int position) {
                if (position > -1) {
                    MyApplication.getInstance().previousScreenName = "My Orders Screen";
                    // Request code 100 is matched in onActivityResult, where the detail screen can
                    // ask for the history to be reloaded.
                    startActivityForResult(new Intent(MyOrdersActivity.this,
                            OrderDetailActivity.class)
                            .putExtra("extra_data", (Serializable) MyOrdersActivity.this.orders.get(position)), 100);
                    try {
                        EventBuilder
                                .createNamed("Order History Clicked")
                                .withObjectAttribute("Order Type", MyOrdersActivity.this.orders.get(position).deliveryType)
                                .withObjectAttribute("Order ID", MyOrdersActivity.this.orders.get(position).orderId)
                                .withObjectAttribute("Screen Name", "My Orders Screen")
                                .withObjectAttribute("Order Index", position).build();
                    } catch (Exception e) {
                        e.printStackTrace();
                        DominosLog.log(tag, e.toString());
                    }
                }
            }
        }, orders);
        rvAllOrders.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvAllOrders.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the detail screen asks for a refresh, the first page is fetched again and
        // refreshNeeded clears the old rows when it arrives. If scrolling left isPaginating true,
        // the page is appended to the emptied list; otherwise the list is replaced and a new
        // adapter is built.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            refreshNeeded = data.getBooleanExtra("IsRefreshNeeded", false);
            if (refreshNeeded) {
                loadOrderHistory(Constants.ORDER_HISTORY_URL);
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            AnalyticsTracker.trackBackClick(this, "My Orders Screen", true, "My Orders Screen", MyApplication.getInstance().previousScreenName);
            JFlEvents.getInstance().getGeneralEvents().setScreenName("My Orders Screen").setHardwareBack(true).sendBackEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set before leaving so the screen returned to reports this one as the previous screen.
        MyApplication.getInstance().previousScreenName = "My Orders Screen";
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar arrow reports a non-hardware back and finishes; the call still falls through
        // to the superclass.
        if (item.getItemId() == android.R.id.home) {
            try {
                AnalyticsTracker.trackBackClick(this, "My Orders Screen",
                        false, "My Orders Screen", MyApplication.getInstance().previousScreenName);
                JFlEvents.getInstance().getGeneralEvents().setScreenName("My Orders Screen").setHardwareBack(false).sendBackEvent();
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including returns from the detail and other screens opened from
        // here.
        trackScreenView();
        super.onResume();
    }

    private void trackScreenView() {
        try {
            AnalyticsTracker.trackScreenView(this, "My Orders Screen",
                    MyApplication.getInstance().previousScreenName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JFlEvents.getInstance().getScreenViewEvents().withScreenName("My Orders Screen").send();
    }


    /**
     * reorder the selected order.
     */
    public void reorder(String orderId, boolean isAdvanceOrder, boolean isIrctcOrder, String type) {

        try {
            // showCartForReorder is called before analytics, inside the same try.
            showCartForReorder(orderId, false);
            // Only one set of events is sent, and the advance flag wins over irctc: advance true
            // with irctc true sends the Advance Order events.
            if (isAdvanceOrder) {
                AnalyticsTracker.trackEventWithCd13Cd14(this, "myOrders",
                        "My Orders", "Reorder", type,
                        "Advance Order", null, "My Orders Screen", MyApplication.getInstance().previousScreenName);
                JFlEvents.getInstance().getGeneralEvents().setCategory("My Orders").setAction("Reorder").setLabel(type)
                        .setOrderType("Advance Order").setScreenName("My Orders Screen").sendEvent("myOrders");

            } else if (isIrctcOrder) {
                AnalyticsTracker.trackEventWithCd15(this, "myOrders",
                        "My Orders", "IRCTC"
                        , "Reorder",
                        "Yes", "My Orders Screen", MyApplication.getInstance().previousScreenName);
                JFlEvents.getInstance().getGeneralEvents().setCategory("My Orders").setAction("IRCTC").setLabel("Reorder")
                        .setScreenName("My Orders Screen").sendEvent("myOrders");
            } else {
                AnalyticsTracker.trackEvent(this, "myOrders",
                        "My Orders", "Reorder", type,
                        "My Orders Screen", MyApplication.getInstance().previousScreenName);
                JFlEvents.getInstance().getGeneralEvents().setCategory("My Orders").setAction("Reorder").setLabel(type).setScreenName("My Orders Screen").sendEvent("myOrders");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Marks the given order as the saved order and reloads it.
     */
    private void trackOrder(final String href) {
        // href receives an order id from onRangeChanged, not a URL.
        if (Util.isNetworkAvailable(this)) {
            DialogUtil.showProgressDialog(MyOrdersActivity.this, false);
            viewModel.setSavedOrder(href).observe(this, new Observer<TrackOrderResponse>() {
                @Override
                public void onChanged(TrackOrderResponse response) {
                    // Hidden before loadLatestOrder shows a new progress dialog for the reload.
                    DialogUtil.hideProgressDialog();
                    try {
                        if (response != null) {
                            if (response.errorResponseModel == null) {
                                // Success reloads the saved order, which in turn restarts the
                                // history from its first page with isPaginating reset.
                                loadLatestOrder();
                            } else {
                                Util.showErrorDialog(MyOrdersActivity.this,
                                        response.errorResponseModel.displayMsg, response
                                                .errorResponseModel.header);
                            }
                        } else {
                            Util.showErrorDialog(MyOrdersActivity.this, null, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            DialogUtil.showMessage(getResources().getString(R.string.no_internet), this);
        }
    }

    /**
     * Fetches irctc orders and opens IrctcOrdersActivity with the whole response when there is at
     * least one; otherwise it shows a dialog and logs it as a popup event.
     */
    private void fetchIrctcOrders() {
        if (Util.isNetworkAvailable(this)) {

            DialogUtil.showProgressDialog(MyOrdersActivity.this, false);
            viewModel.getIrctcOrders().observe(this, new Observer<IrctcOrderResponse>() {
                @Override
                public void onChanged(IrctcOrderResponse response) {
                    DialogUtil.hideProgressDialog();

                    try {
                        if (response != null) {
                            if (response.errorResponseModel == null) {
                                // Opening the list requires status SUCCESS, in any case, and a
                                // non-empty result; an empty or non-success result shows the
                                // no-orders dialog.
                                if ("SUCCESS".equalsIgnoreCase(response.status) &&
                                        response.result != null &&
                                        response.result.size() > 0) {
                                    MyApplication.getInstance().previousScreenName = "My Orders Screen";
                                    startActivity(new Intent(MyOrdersActivity.this, IrctcOrdersActivity.class)
                                            .putExtra("extra_data", response));
                                    return;
                                }
                                else {

                                    // With a null listener and request 0, the answer to this
                                    // dialog is not handled.
                                    DialogUtil.showAlertDialog(MyOrdersActivity.this,
                                            getResources().getString(R.string.no_irctc_order_heading),
                                            getResources().getString(R.string.no_irctc_order_message),
                                            getResources().getString(R.string.text_ok),
                                            "", null, 0, 0);

                                    AnalyticsTracker.trackEvent(MyOrdersActivity.this, "Popup",
                                            "Popup", "My Orders Screen"
                                            , getResources().getString(R.string.no_irctc_order_message),
                                            "My Orders Screen", MyApplication.getInstance().previousScreenName);
                                    JFlEvents.getInstance().getGeneralEvents().setCategory("Popup").setAction("My Orders Screen")
                                            .setLabel(getResources().getString(R.string.no_irctc_order_message))
                                            .setScreenName("My Orders Screen").sendEvent("Popup");

                                }
                            } else {
                                // Server errors show the server's own header and message, and the
                                // same message is logged as the popup label.
                                Util.showErrorDialog(MyOrdersActivity.this,
                                        response.errorResponseModel.displayMsg, response
                                                .errorResponseModel.header);
                                AnalyticsTracker.trackEvent(MyOrdersActivity.this, "Popup",
                                        "Popup", "My Orders Screen"
                                        , response.errorResponseModel.displayMsg,
                                        "My Orders Screen", MyApplication.getInstance().previousScreenName);
                                JFlEvents.getInstance().getGeneralEvents().setCategory("Popup").setAction("My Orders Screen")
                                        .setLabel(response.errorResponseModel.displayMsg)
                                        .setScreenName("My Orders Screen").sendEvent("Popup");


                            }
                        } else {
                            // A null response is treated like an empty one, with the same dialog
                            // and events.
                            DialogUtil.showAlertDialog(MyOrdersActivity.this,
                                    getResources().getString(R.string.no_irctc_order_heading),
                                    getResources().getString(R.string.no_irctc_order_message),
                                    getResources().getString(R.string.text_ok),
                                    "", null, 0, 0);
                            AnalyticsTracker.trackEvent(MyOrdersActivity.this, "Popup",
                                    "Popup", "My Orders Screen"
                                    , getResources().getString(R.string.no_irctc_order_message),
                                    "My Orders Screen", MyApplication.getInstance().previousScreenName);
                            JFlEvents.getInstance().getGeneralEvents().setCategory("Popup").setAction("My Orders Screen")
                                    .setLabel(getResources().getString(R.string.no_irctc_order_message))
                                    .setScreenName("My Orders Screen").sendEvent("Popup");

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            DialogUtil.showMessage(getResources().getString(R.string.no_internet), this);
        }

    }

}
