/*
 * Validates a phone number and order id, asks the view model for that order's tracking data, and
 * opens either OrderStatusActivity or TrackOrderActivity depending on the returned order summary.
 * onCreate binds views, creates the view model and reads the deeplink flag; onResume logs a screen
 * view and, when the "is_login" preference is true, reloads order history into the recent-orders
 * list. isFromDeeplink is shared state between onCreate and loadRecentOrders: while it is true,
 * the first non-empty history load also tracks its first order automatically. Every network call
 * is skipped with no message when no network is available, and each one shows a progress dialog
 * that its observer hides.
 */
package com.Bralenor.activity.trackorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.PrefUtil;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.order.OrderStatusActivity;
import com.Bralenor.adapters.TrackOtherOrderListAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.orders.OrderHistoryResponse;
import com.Bralenor.models.orders.OrderResponse;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.viewModel.TrackOtherOrderViewModel;
import com.bralenor.srilanka.R;

import androidx.core.content.ContextCompat;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import com.Bralenor.interfaces.OnRangeChangedListener;

/**
 * Screen for looking up an order by phone number and order id. For logged-in users it also lists
 * recent orders. Its own onRangeChanged has no body; each dialog shown here gets its own listener.
 */
public class TrackOtherOrderActivity extends BaseActivity implements OnRangeChangedListener {

    /**
     * Returned by getTAG and used as the log tag for exceptions caught in trackOrderFromInput.
     */
    public static final String TAG = "TrackOtherOrderActivity";
    /**
     * The bound view fields are filled by TrackOtherOrderActivity_ViewBinding when
     * ButterKnife.bind runs, and set back to null on unbind, so they are only usable between those
     * two calls.
     */
    @BindView(R.id.et_order_id)
    EditText etOrderId;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.recent_orders)
    LinearLayout llRecentOrder;
    @BindView(R.id.rv_recent_order)
    RecyclerView rvRecentOrder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Created in onCreate; each request method observes the LiveData returned by one of its calls
     * with this activity as the lifecycle owner.
     */
    public TrackOtherOrderViewModel viewModel;
    public TrackOtherOrderListAdapter listAdapter;
    /**
     * Read once from the "is_from_deeplink" extra. loadRecentOrders clears it before tracking an
     * order, so the automatic tracking happens at most once per activity instance even though
     * history reloads on every resume.
     */
    public boolean isFromDeeplink;

    /**
     * Needs the bound EditTexts, so it must run after ButterKnife.bind. The watchers undo the
     * errors set by validateInputs as the user types.
     */
    public final void addTextWatchers() {

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only non-empty text clears the error; deleting everything leaves no error shown
                // until the next submit re-validates.
                if (editable.toString().length() > 0) {
                    etPhone.setError(null);
                }
            }
        });
        etOrderId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    etOrderId.setError(null);
                }
            }
        });
    }

    public final void setupToolbar() {
        toolbar.setTitle(getResources().getString(R.string.text_track_current_order));
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.dom_white));
        toolbar.setNavigationIcon(R.drawable.back_white);
    }

    /**
     * The analytics calls are wrapped so a tracking failure cannot stop the back navigation.
     * trackBackClick receives the currentScreen value from before it is overwritten on the next
     * step.
     */
    @Override
    public void onBackPressed() {
        try {

            AnalyticsTracker.trackBackClick(this, "Track Other Order Screen", true, "Track Other Order Screen", MyApplication.getInstance().currentScreen);
            JFlEvents.getInstance().eventBuilder().setScreenName("Track Other Order Screen").setHardwareBack(true).sendBackEvent();

        } catch (Exception e) {
            e.printStackTrace();
        }
        /*
            update current screen
         */
        MyApplication.getInstance().currentScreen = "Track Other Order Screen";
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_other_order);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout; setupToolbar and addTextWatchers then dereference the bound fields.
        ButterKnife.bind(this);
        viewModel = ViewModelProviders.of(this).get(TrackOtherOrderViewModel.class);
        setupToolbar();
       setUpToolBar(toolbar);
        addTextWatchers();
        // Defaults to false when the extra is absent, so a normal launch never auto-tracks an
        // order.
        isFromDeeplink = getIntent().getBooleanExtra("is_from_deeplink", false);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The home (up) button does the same analytics and currentScreen update as hardware back,
        // but with the hardware-back flag false. It then finishes and still returns the superclass
        // result.
        if (id == android.R.id.home) {
            try {

                AnalyticsTracker.trackBackClick(this, "Track Other Order Screen", false, "Track Other Order Screen", MyApplication.getInstance().currentScreen);
                JFlEvents.getInstance().eventBuilder().setScreenName("Track Other Order Screen").setHardwareBack(false).sendBackEvent();

            } catch (Exception e) {
                e.printStackTrace();
            }
            /*
                update current screen
             */
            MyApplication.getInstance().currentScreen = "Track Other Order Screen";
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRangeChanged(int i, int i1) {

    }


    /**
     * Runs on every resume, including returns from the tracking screens this activity launches, so
     * the screen view is logged and the recent list is refreshed each time.
     */
    @Override
    public void onResume() {
        handleDeeplinkIntent();
        super.onResume();
        if (PrefUtil.getBoolean(this, "is_login", false)) {
            loadRecentOrders();
        }

    }

    /**
     * The binding class attaches this handler to the tv_submit view. The tracking request starts
     * before the analytics events are sent; the analytics label uses the untrimmed order id, while
     * the request trims both fields. Any exception is printed and swallowed.
     */
    @OnClick
    public void onViewClicked() {
        try {
            if (validateInputs()) {

                trackOrderFromInput();

                AnalyticsTracker.trackEvent(this, "trackOrder", "Track Order", "Submit",
                        etOrderId.getText().toString(), "Track Other Order Screen", MyApplication.getInstance().currentScreen);

                JFlEvents.getInstance().eventBuilder().setCategory("Track Order").setAction("Submit").setLabel(etOrderId.getText().toString())
                        .setScreenName("Track Other Order Screen").sendEvent("trackOrder");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the given order through viewModel.updateOrder. On a "SUCCESS" status
     * (case-insensitive) it shows the response's header and message, and pressing OK reloads the
     * recent orders. Any other status shows an alert with null header and message, and an error
     * model shows that error's header and message. A null response only hides the progress dialog.
     */
    public void handleOrderResponse(OrderResponse orderResponse) {

        if (Util.isNetworkAvailable(this)) {
            DialogUtil.showProgressDialog(this, false);
            viewModel.updateOrder(orderResponse)
                    .observe(this, new Observer<BaseResponseModel>() {
                        @Override
                        public void onChanged(BaseResponseModel responseModel) {
                            DialogUtil.hideProgressDialog();
                            if (responseModel != null) {
                                try {
                                    if (responseModel.errorResponseModel == null) {
                                        if ("SUCCESS".equalsIgnoreCase(responseModel.status)) {
                                            DialogUtil.showAlertDialog(TrackOtherOrderActivity.this, responseModel.header,
                                                    responseModel.displayMsg,
                                                    getResources().getString(R.string.text_ok),
                                                    "",
                                                    new OnRangeChangedListener() {
                                                        @Override
                                                        public void onRangeChanged(int i, int i1) {
                                                            loadRecentOrders();
                                                        }
                                                    }, 0, 0);
                                        } else {
                                            DialogUtil.showAlertDialog(TrackOtherOrderActivity.this, null, null,
                                                    getResources().getString(R.string.text_ok),
                                                    "",
                                                    new OnRangeChangedListener() {
                                                        @Override
                                                        public void onRangeChanged(int i, int i1) {

                                                        }
                                                    }, 0, 0);
                                        }
                                    } else {

                                        DialogUtil.showAlertDialog(TrackOtherOrderActivity.this, responseModel.errorResponseModel.header,
                                                responseModel.errorResponseModel.displayMsg,
                                                getResources().getString(R.string.text_ok),
                                                "",
                                                new OnRangeChangedListener() {
                                                    @Override
                                                    public void onRangeChanged(int i, int i1) {

                                                    }
                                                }, 0, 0);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    DominosLog.error(TrackOtherOrderActivity.class.getSimpleName(), e.getMessage());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * The checks run in order and stop at the first failure, so at most one field shows an error.
     * For example, phone "12345678" (8 characters) gets the length error; phone "123456789" with
     * an empty order id gets the order id error. The length is counted on the raw text, before the
     * trim applied when the request is sent.
     */
    public final boolean validateInputs() {
        if (StringUtils.isEmpty(etPhone.getText().toString())) {
            etPhone.setError(getResources().getString(R.string.error_mobile_number));
            return false;
        }
        if (etPhone.getText().length() < 9) {
            etPhone.setError(getResources().getString(R.string.error_mobile_number_length));
            return false;
        }
        if (StringUtils.isEmpty(etOrderId.getText().toString())) {
            etOrderId.setError(getResources().getString(R.string.error_order_id));
            return false;
        }
        return true;

    }

    /**
     * The list is shown only for a non-null response with no error model and a non-empty orders
     * list. A null response, an error or an empty list hides it, and an error also shows a dialog.
     * Exceptions in the observer are logged without further feedback.
     */
    public final void loadRecentOrders() {
        if (Util.isNetworkAvailable(this)) {
            DialogUtil.showProgressDialog(this, false);
            viewModel.getOrderHistory()
                    .observe(this, new Observer<OrderHistoryResponse>() {
                        @Override
                        public void onChanged(OrderHistoryResponse responseModel) {
                            DialogUtil.hideProgressDialog();
                            try {
                                if (responseModel != null) {
                                    if (responseModel.errorResponseModel == null) {
                                        if (responseModel.orders != null && responseModel.orders.size() > 0) {
                                            // opened from a deeplink: track the latest order once
                                            if (isFromDeeplink) {
                                                // Cleared before the request so that later loads,
                                                // such as the one on the next resume, do not launch
                                                // the tracking screen again.
                                                isFromDeeplink = false;
                                                trackOrderById(responseModel.orders.get(0).id);
                                            }
                                            llRecentOrder.setVisibility(View.VISIBLE);
                                            setupRecentOrdersList(responseModel.orders);
                                        } else {
                                            llRecentOrder.setVisibility(View.GONE);
                                        }
                                    } else {
                                        llRecentOrder.setVisibility(View.GONE);
                                        Util.showErrorDialog(TrackOtherOrderActivity.this, responseModel.errorResponseModel.displayMsg, responseModel.errorResponseModel.header);
                                    }
                                } else {
                                    llRecentOrder.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                DominosLog.error(TrackOtherOrderActivity.class.getSimpleName(), e.getMessage());
                            }
                        }
                    });
        }
    }


    /**
     * Used for the deeplink case. It routes the same way as trackOrderFromInput, but the
     * OrderStatusActivity intent also carries is_from_home=false. A null response or a missing
     * tracker shows the generic track-order error dialog, while an error model shows its message
     * and logs a "No Order Found"/"Dismiss" event.
     */
    public void trackOrderById(String orderId) {
        if (Util.isNetworkAvailable(this)) {
            DialogUtil.showProgressDialog(this, false);
            viewModel.getTrackOrder(orderId).observe(this, new Observer<TrackOrderResponse>() {
                @Override
                public void onChanged(TrackOrderResponse responseModel) {
                    DialogUtil.hideProgressDialog();
                    try {
                        if (responseModel != null) {
                            if (responseModel.errorResponseModel == null) {
                                if (responseModel.tracker != null) {

                                    /*
                                      update current screen
                                   */
                                    MyApplication.getInstance().currentScreen = "Track Other Order Screen";
                                    // A non-IRCTC order with deliveryType exactly "D"
                                    // (case-sensitive) opens OrderStatusActivity; anything else,
                                    // such as "P" or an IRCTC order, opens TrackOrderActivity. If
                                    // orderSummary or deliveryType is null, the resulting
                                    // exception is caught by the outer try and only logged, with
                                    // no screen or dialog.
                                    if (!responseModel.orderSummary.irctcOrder && responseModel.orderSummary.deliveryType.equals("D")) {
                                        startActivity(new Intent(TrackOtherOrderActivity.this, OrderStatusActivity.class)
                                                .putExtra("order_status_response", responseModel)
                                                .putExtra("is_from_home", false));
                                    } else {
                                        startActivity(new Intent(TrackOtherOrderActivity.this, TrackOrderActivity.class)
                                                .putExtra("track_order_response", responseModel)
                                                .putExtra("is_from_home", false));
                                    }
                                } else {
                                    Util.showTrackOrderErrorDialog(TrackOtherOrderActivity.this, null, null);
                                }
                            } else {
                                Util.showTrackOrderErrorDialog(TrackOtherOrderActivity.this, responseModel.errorResponseModel.displayMsg, responseModel.errorResponseModel.header);
                                try {
                                    AnalyticsTracker.trackEvent(TrackOtherOrderActivity.this, "trackOrder", "Track Order", "No Order Found",
                                            "Dismiss", "Track Other Order Screen", MyApplication.getInstance().currentScreen);
                                    JFlEvents.getInstance().eventBuilder().setCategory("Track Order").setAction("No Order Found").setLabel("Dismiss")
                                            .setScreenName("Track Other Order Screen").sendEvent("trackOrder");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    DominosLog.error(TrackOtherOrderActivity.class.getSimpleName(), e.getMessage());
                                }
                            }
                        } else {
                            Util.showTrackOrderErrorDialog(TrackOtherOrderActivity.this, null, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DominosLog.error(TrackOtherOrderActivity.class.getSimpleName(), e.getMessage());
                    }
                }
            });
        }
    }


    /**
     * Only logs a screen view, passing the intent's data URI to Util.trackScreenView and sending a
     * JFlEvents page view; no other intent data is read here.
     */
    public final void handleDeeplinkIntent() {

        Util.trackScreenView(this, "Track Other Order Screen", getIntent().getData(), false, false);

        JFlEvents.getInstance().screenViewBuilder()
                .setPageName("Track Other Order Screen")
                .sendScreenView();
    }

    /**
     * Builds a new adapter on every call, replacing any earlier one, so the list shows exactly the
     * latest history response.
     */
    public final void setupRecentOrdersList(ArrayList<OrderResponse> list) {
        listAdapter = new TrackOtherOrderListAdapter(this, list);
        rvRecentOrder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvRecentOrder.setAdapter(listAdapter);
    }

    /**
     * Sends the trimmed phone and order id. Unlike trackOrderById, a null response shows nothing
     * beyond hiding the progress dialog. The error path logs the "Got It" analytics event before
     * showing the error dialog, and the OrderStatusActivity intent has no is_from_home extra.
     */
    public final void trackOrderFromInput() {
        if (Util.isNetworkAvailable(this)) {
            DialogUtil.showProgressDialog(this, false);
            viewModel.getTrackOtherOrder(etPhone.getText()
                            .toString().trim(),
                    etOrderId.getText().toString().trim()).observe(this, new Observer<TrackOrderResponse>() {
                @Override
                public void onChanged(TrackOrderResponse responseModel) {
                    DialogUtil.hideProgressDialog();
                    if (responseModel != null) {
                        try {
                            if (responseModel.errorResponseModel == null) {
                                if (responseModel.tracker != null) {
                                    /*
                                      update current screen
                                   */
                                    MyApplication.getInstance().currentScreen = "Track Other Order Screen";
                                    if (!responseModel.orderSummary.irctcOrder && responseModel.orderSummary.deliveryType.equals("D")) {
                                        startActivity(new Intent(TrackOtherOrderActivity.this, OrderStatusActivity.class)
                                                .putExtra("order_status_response", responseModel));
                                    } else {
                                        startActivity(new Intent(TrackOtherOrderActivity.this, TrackOrderActivity.class)
                                                .putExtra("track_order_response", responseModel)
                                                .putExtra("is_from_home", false));
                                    }
                                } else {
                                    Util.showTrackOtherOrderErrorDialog(TrackOtherOrderActivity.this, null, null);
                                }
                            } else {
                                try {
                                    AnalyticsTracker.trackEvent(TrackOtherOrderActivity.this, "trackOrder", "Track Order", "No Order Found",
                                            "Got It", "Track Other Order Screen", MyApplication.getInstance().currentScreen);
                                    JFlEvents.getInstance().eventBuilder().setCategory("Track Order").setAction("No Order Found").setLabel("Got It")
                                            .setScreenName("Track Other Order Screen").sendEvent("trackOrder");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    DominosLog.error(getTAG(), e.getMessage());
                                }
                                Util.showTrackOtherOrderErrorDialog(TrackOtherOrderActivity.this, responseModel.errorResponseModel.displayMsg, responseModel.errorResponseModel.header);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            DominosLog.error(getTAG(), e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Static accessor for TAG, used for logging from inside the anonymous observer.
     */
    public static String getTAG() {
        return TAG;
    }
}
