/*
 * Shows a bottom sheet telling the user that the cart repeats a previous order, with three
 * choices: close, continue with the order, or track that last order. newInstance packs the
 * message, order id and delivery type into the arguments, and onCreateView reads them back, binds
 * the views, expands the sheet once it is shown and logs an impression. Each button press, and
 * each cancel or collapse of the sheet, is logged to both analytics trackers. Tracking a delivery
 * order fetches its status through the view model and opens a tracking screen; any other order
 * type is passed to the host through the callback from setCartCallback.
 */
package com.Bralenor.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.MyApplication;
import com.Bralenor.interfaces.OnIndexSelectedListener;
import com.Bralenor.activity.order.OrderStatusActivity;
import com.Bralenor.activity.trackorder.TrackOrderActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.models.LeftNavEnum;
import com.Bralenor.models.cart.DuplicateOrderResponse;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil;
import com.Bralenor.orderTracking.presentation.TrackOtherOrderActivity;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.viewModel.TrackOtherOrderViewModel;
import com.bralenor.srilanka.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet shown when the cart duplicates the last order.
 * <p>
 * Use the {@link LastOrderBottomSheetFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LastOrderBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Argument keys: newInstance writes each of them and onCreateView reads it back, so a rename
     * must change both sides together.
     */
    private static final String DUPLICATE_MESSAGE = "duplicate_message";
    private static final String KEY_AUTO_TIP = "key_auto_tip";
    private static final String ORDER_ID = "order_id";
    private static final String LAST_ORDER_TYPE = "last_order_type";


    @BindView(R.id.iv_last_order_close)
    ImageView ivLastOrderClose;
    @BindView(R.id.tv_last_order_title)
    CustomTextView tvLastOrderTitle;
    @BindView(R.id.tv_last_order_message)
    CustomTextView tvLastOrderMessage;
    @BindView(R.id.tv_track_last_order)
    CustomTextView tvTrackLastOrder;
    @BindView(R.id.tv_last_order_continue)
    CustomTextView tvLastOrderContinue;
    @BindView(R.id.fetch_progress_bar)
    ProgressBar progressBar;

    /**
     * Copied from the arguments in onCreateView; a missing key leaves null, and duplicateMessage
     * is also the action text of every popup analytics event sent from here.
     */
    private String duplicateMessage, orderId;
    private boolean autoTip;
    private String lastOrderType;
    /**
     * Host activity, captured in onCreateView; it is the context for analytics, the network check,
     * error dialogs and starting the tracking screens.
     */
    private AppCompatActivity activity;
    private TrackOtherOrderViewModel trackOrderViewModel;
    /**
     * Receives index 1 when a non-delivery order is tracked; stays null unless the host calls
     * setCartCallback.
     */
    private OnIndexSelectedListener cartCallback;

    /**
     * The framework recreates fragments through this constructor, so state has to travel in the
     * arguments bundle set by newInstance rather than in constructor parameters.
     */
    public LastOrderBottomSheetFragment() {
        // Required empty public constructor
    }

    /**
     * Precondition: duplicateOrderResponse and its lastOrderDetails are non-null, since both are
     * dereferenced here. Storing the values as arguments lets them survive the fragment being
     * recreated.
     */
    public static LastOrderBottomSheetFragment newInstance(DuplicateOrderResponse duplicateOrderResponse, boolean autoTip) {
        Bundle args = new Bundle();
        args.putString(DUPLICATE_MESSAGE, duplicateOrderResponse.duplicateOrderMessage);
        args.putBoolean(KEY_AUTO_TIP, autoTip);
        args.putString(ORDER_ID, duplicateOrderResponse.lastOrderDetails.id);
        args.putString(LAST_ORDER_TYPE, duplicateOrderResponse.lastOrderDetails.deliveryType);
        LastOrderBottomSheetFragment fragment = new LastOrderBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressLint({"SetTextI18n", "WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 0 is DialogFragment.STYLE_NORMAL, so only the theme changes, to the transparent dialog
        // style.
        this.setStyle(0, R.style.DialogStyleTransparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Arguments are read here rather than in onCreate; any exception is only logged, which
        // leaves the fields null or false.
        try {
            if (getArguments() != null) {
                duplicateMessage = getArguments().getString(DUPLICATE_MESSAGE);
                autoTip = getArguments().getBoolean(KEY_AUTO_TIP);
                orderId = getArguments().getString(ORDER_ID);
                lastOrderType = getArguments().getString(LAST_ORDER_TYPE);
            }
        } catch (Exception e) {
            DominosLog.log("LastOrderBottomSheetFragment", e.getMessage());
        }

        // Inflating through an AppTheme wrapper gives the layout the app theme's attributes
        // instead of those of the transparent dialog style set in onCreate.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        View v = localInflater.inflate(R.layout.layout_last_order_bottom_sheet, container, false);
        // Fills the @BindView fields and hooks up the @OnClick method; none of those fields may be
        // used before this call.
        ButterKnife.bind(this, v);


        // The sheet's window resizes when the keyboard opens, while the activity underneath is set
        // not to adjust.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Scoped to this fragment, so the view model lasts across its configuration changes and is
        // not shared with the host activity.
        trackOrderViewModel = ViewModelProviders.of(this).get(TrackOtherOrderViewModel.class);
        activity = (AppCompatActivity) getActivity();

        // The sheet's container has a measured height only once the dialog is shown, so the expand
        // and peek-height setup waits for this listener; any exception in it is only logged.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                try {
                    BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                    View bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                    // Setting the peek height to the sheet's full measured height makes the
                    // collapsed position show the whole sheet.
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                    BottomSheetBehavior.from(bottomSheet).setPeekHeight(bottomSheet.getHeight());
                    // A cancel reports with true and a collapsed state reports with
                    // false. trackOutsideClick logs the same event in both cases.
                    bottomSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            trackOutsideClick(true);
                        }
                    });

                    BottomSheetBehavior.from(bottomSheet)
                            .addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                                @Override
                                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                                    // Only COLLAPSED is reported here; HIDDEN cancels the dialog,
                                    // whose cancel listener reports it. Dragging, settling
                                    // and expanded states are ignored.
                                    switch (newState) {
                                        case BottomSheetBehavior.STATE_HIDDEN:
                                            break;
                                        case BottomSheetBehavior.STATE_COLLAPSED:
                                            trackOutsideClick(false);
                                            break;
                                    }
                                }

                                @Override
                                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                                }
                            });
                } catch (Exception e) {
                    DominosLog.log("LastOrderBottomSheetFragment", e.getMessage());
                }
            }
        });

        // With an empty or null message the layout's own text stays in place.
        if (!StringUtils.isNullOrEmpty(duplicateMessage))
            tvLastOrderMessage.setText(duplicateMessage);

        try {
            // The impression is logged once per view creation, with the message as the event
            // action; an exception from either tracker is only logged and does not stop the sheet
            // from showing.
            AnalyticsTracker.trackEvent(activity, "popupInteractions", "Popup",
                    duplicateMessage, "Impression", "Cart Screen", MyApplication.getInstance().screenName);
            JFlEvents.getInstance().eventBuilder().setCategory("Popup").setAction(duplicateMessage).setLabel("Impression").setScreenName("Cart Screen").send("popupInteractions");
        } catch (Exception e) {
            DominosLog.log("LastOrderBottomSheetFragment", e.getMessage());
        }

        return v;
    }

    /**
     * One handler for all three buttons, chosen by view id.
     */
    @OnClick({R.id.iv_last_order_close, R.id.tv_last_order_continue, R.id.tv_track_last_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Close and continue differ only in the analytics event they send; both end by
            // dismissing the sheet.
            case R.id.iv_last_order_close:
                try {
                    AnalyticsTracker.trackEvent(activity, "Close_icon", "Close icon", "Close", "Icon", "Cart Screen", MyApplication.getInstance().screenName);
                    JFlEvents.getInstance().eventBuilder().setCategory("Close icon").setAction("Close").setLabel("Icon").setScreenName("Cart Screen").send("Close_icon");
                } catch (Exception e) {
                    DominosLog.log("LastOrderBottomSheetFragment", e.getMessage());
                }

                dismiss();
                break;

            case R.id.tv_last_order_continue:
                try {
                    AnalyticsTracker.trackEvent(activity, "popupInteractions", "Popup",
                            duplicateMessage, "Continue & Place Order", "Cart Screen", MyApplication.getInstance().screenName);
                    JFlEvents.getInstance().eventBuilder().setCategory("Popup").setAction(duplicateMessage).setLabel("Continue & Place Order").setScreenName("Cart Screen").send("popupInteractions");
                } catch (Exception e) {
                    DominosLog.log("LastOrderBottomSheetFragment", e.getMessage());
                }

                dismiss();
                break;

            case R.id.tv_track_last_order:
                // Only delivery type "D" is fetched here. Any other type goes to the host as index
                // 1 through cartCallback, and nothing happens if no callback was set. On this path
                // the sheet is not dismissed.
                if (lastOrderType.equals("D")) {
                    trackOrder(orderId);
                } else {
                    if (cartCallback != null) {
                        cartCallback.onIndexSelected(1);
                    }
                }

                // This event is sent right after the request or callback starts, before any
                // tracking result arrives.
                try {
                    AnalyticsTracker.trackEvent(activity, "popupInteractions", "Popup",
                            duplicateMessage, "Track Last Order", "Cart Screen", MyApplication.getInstance().screenName);
                    JFlEvents.getInstance().eventBuilder().setCategory("Popup").setAction(duplicateMessage).setLabel("Track Last Order").setScreenName("Cart Screen").send("popupInteractions");
                } catch (Exception e) {
                    DominosLog.log("LastOrderBottomSheetFragment", e.getMessage());
                }
                break;
        }

    }

    /**
     * Sends the popupInteractions event with the label "Clicked Outside Popup" and the current
     * message as action to both trackers; an exception from either is only logged.
     */
    public void trackOutsideClick(boolean isFromCancel) {
        try {
            AnalyticsTracker.trackEvent(activity, "popupInteractions", "Popup",
                    duplicateMessage, "Clicked Outside Popup", "Cart Screen", MyApplication.getInstance().screenName);
            JFlEvents.getInstance().eventBuilder().setCategory("Popup").setAction(duplicateMessage).setLabel("Clicked Outside Popup").setScreenName("Cart Screen").send("popupInteractions");
        } catch (Exception e) {
            DominosLog.log("LastOrderBottomSheetFragment", e.getMessage());
        }

    }

    /**
     * Runs only when a network connection is reported; otherwise the tap does nothing here.
     */
    public void trackOrder(String trackId) {
        if (Util.isNetworkAvailable(activity)) {
            // Both buttons are disabled and dimmed to 0.4 alpha while the request runs, so neither
            // can be tapped again. Every failure branch below restores them to enabled at 1.0
            // alpha, while a successful navigation leaves them disabled.
            progressBar.setVisibility(View.VISIBLE);
            tvTrackLastOrder.setEnabled(false);
            tvTrackLastOrder.setAlpha(0.4f);
            tvLastOrderContinue.setEnabled(false);
            tvLastOrderContinue.setAlpha(0.4f);
            // Observed with the fragment as lifecycle owner, so results are delivered only while
            // the fragment is started and the observer is removed when the fragment is destroyed.
            trackOrderViewModel.fetchTrackOrder(trackId).observe(this, new Observer<TrackOrderResponse>() {
                @Override
                public void onChanged(TrackOrderResponse trackOrderResponse) {
                    // The progress bar is hidden before the result is inspected, so it goes away
                    // on every outcome, including an exception.
                    DialogUtil.hideProgressDialog();
                    progressBar.setVisibility(View.GONE);
                    try {
                        // Success needs a non-null response with no errorResponseModel and a
                        // non-null tracker. A null response or a missing tracker shows a generic
                        // error dialog; an error model shows its displayMsg and header.
                        if (trackOrderResponse != null) {
                            if (trackOrderResponse.errorResponseModel == null) {
                                if (trackOrderResponse.tracker != null) {
                                    // The shared screen name is changed before any tracking screen
                                    // is opened.
                                    MyApplication.getInstance().screenName = "Track Other Order Screen";
                                    // Delivery orders ("D") open the next-gen screen when that
                                    // variant is on and the order is neither an irctcOrder nor an
                                    // advanceOrder, and OrderStatusActivity otherwise; other types
                                    // open TrackOrderActivity with is_from_home false. For
                                    // example, a delivery order with advanceOrder true opens
                                    // OrderStatusActivity even with the variant on.
                                    if (trackOrderResponse.orderSummary.deliveryType.equals("D")) {
                                        if (NextGenOrderTrackingUtil.INSTANCE.getNGPostOrderVariant() && !trackOrderResponse.orderSummary.irctcOrder && !trackOrderResponse.orderSummary.advanceOrder) {
                                            NextGenOrderTrackingUtil.INSTANCE.openNextGenPostOrderActivity(activity, LeftNavEnum.ng_post_order.name(), trackOrderResponse.orderSummary.id,"last_order_sheet");
                                        } else {
                                            startActivity(new Intent(activity, OrderStatusActivity.class).putExtra("order_status_response", trackOrderResponse));
                                        }
                                    } else
                                        startActivity(new Intent(activity, TrackOrderActivity.class).putExtra("track_order_response", trackOrderResponse).putExtra("is_from_home", false));
                                } else {
                                    Util.showErrorDialog(activity, null, null);
                                    tvTrackLastOrder.setEnabled(true);
                                    tvTrackLastOrder.setAlpha(1.0f);
                                    tvLastOrderContinue.setEnabled(true);
                                    tvLastOrderContinue.setAlpha(1.0f);
                                }
                            } else {
                                Util.showErrorDialog(activity,
                                        trackOrderResponse.errorResponseModel.displayMsg, trackOrderResponse.errorResponseModel.header);
                                tvTrackLastOrder.setEnabled(true);
                                tvTrackLastOrder.setAlpha(1.0f);
                                tvLastOrderContinue.setEnabled(true);
                                tvLastOrderContinue.setAlpha(1.0f);
                            }
                        } else {
                            Util.showErrorDialog(activity, null, null);
                            tvTrackLastOrder.setEnabled(true);
                            tvTrackLastOrder.setAlpha(1.0f);
                            tvLastOrderContinue.setEnabled(true);
                            tvLastOrderContinue.setAlpha(1.0f);
                        }

                    } catch (Exception e) {
                        // Any exception in the handling, such as a null orderSummary, is logged
                        // under both tags and the buttons are re-enabled; no dialog is shown.
                        DominosLog.log("LastOrderBottomSheetFragment", e.getMessage());
                        DominosLog.log(TrackOtherOrderActivity.class.getSimpleName(),
                                e.getMessage());
                        tvTrackLastOrder.setEnabled(true);
                        tvTrackLastOrder.setAlpha(1.0f);
                        tvLastOrderContinue.setEnabled(true);
                        tvLastOrderContinue.setAlpha(1.0f);
                    }
                }
            });
        }
    }

    /**
     * The host must set this before a non-delivery order is tracked; it is a plain field, so it is
     * not restored if the fragment is recreated.
     */
    public void setCartCallback(OnIndexSelectedListener cartCallback) {
        this.cartCallback = cartCallback;
    }

}
