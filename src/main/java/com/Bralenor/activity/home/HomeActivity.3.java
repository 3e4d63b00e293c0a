package com.Bralenor.activity.home;
import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import prefs.AppPreferences;
import prefs.PrefsHelper;
import com.Bralenor.Controllers.GenericApiController;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseDrawerActivity;
import com.Bralenor.activity.location.ManualLocationSearchActivity;
import com.Bralenor.activity.widgets.StoreNotFoundView;
import com.Bralenor.adapters.HomeProductListingAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.database.FavItemORM;
import com.Bralenor.database.MenuORM;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.BaseWidgetResponse;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.WidgetModel;
import com.Bralenor.models.orders.OrderResponse;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.EmptyAnimationListener;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.viewModel.HomeViewModel;
import com.bralenor.srilanka.R;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.Instrumented;

import tracking.AnalyticsEventBuilder;

import observers.ResponseObserver;

import dialogs.LocationDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

@Instrumented
public class HomeActivity extends BaseDrawerActivity implements LocationDialog.Listener {

    public static final String logTag = HomeActivity.class.getSimpleName();
    private final int TOOLTIP_TIME_OUT = 5000;

    public ImageView cartIcon;
    public View placeholderView;
    public ImageView alertImage;
    public ImageView tooltipImage;
    public ImageView iv_img1;
    public ImageView tooltipBackgroundImage;
    public ImageView closeButton;
    public CustomTextView tooltipTitle;
    @BindView(R.id.address)
    TextView address;
    public CustomTextView tooltipAddress;
    public CustomTextView primaryActionButton;
    public RelativeLayout rl_location;
    public CountDownTimer animTimer;
    public PopupWindow locationPopup;
    @BindView(R.id.addressLL)
    public LinearLayout addressLL;
    @BindView(R.id.dummy_layout)
    LinearLayout dummy_layout;

    public boolean hasNewIntent;
    public BaseWidgetResponse widgetResponse2;
    public AnimationDrawable animationDrawable;
    public boolean isLocationDialogShown = false;
    public HomeViewModel homeViewModel;
    public LinearLayout bannerLayoutTop, containerLayout, cartLayout;
    public LinearLayout emptyStateLayout;
    @BindView(R.id.rlLanguageMenu)
    RelativeLayout rlLanguageMenu;
    public StoreNotFoundView storeNotFoundView;

    public enum AnimationType {
        NO_ANIMATION, BLINKING_ANIMATION, SWIPE_UP_ANIMATION
    }

    public void showLocationTooltip(View anchorView, SpannableString headerString, SpannableString subHeaderString,
                                     AnimationType animationType, boolean showLocationSwitchButton, boolean setActionString, boolean showLocationIcon,
                                     int subTitleTextColor, int titleTextColor) {
        // Nothing is shown once the activity is finishing, because a popup attached to a closing
        // window cannot be displayed.
        if (isFinishing()) return;
        try {
            // Any previous popup is dismissed before the tooltip views are inflated again, so the
            // fields below always point at the views of the popup about to be shown.
            dismissPopup();
            initTooltipViews();

            Animation animation;
            // From API 23 the popup is built from the context and receives its content later; on
            // older versions the content view and wrap-content size are passed to the constructor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                locationPopup = new PopupWindow(HomeActivity.this);
            } else {
                locationPopup = new PopupWindow(placeholderView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            switch (animationType) {
                case BLINKING_ANIMATION:
                    // Blinking fades the location row out every 1000 ms and repeats without end
                    // until a later call with NO_ANIMATION clears it.
                    animation = AnimationUtils.loadAnimation(MyApplication.getInstance(), android.R.anim.fade_out);
                    animation.setDuration(1000);
                    animation.setRepeatCount(Animation.INFINITE);
                    rl_location.startAnimation(animation);
                    break;
                case NO_ANIMATION:
                    rl_location.clearAnimation();

                    break;
                case SWIPE_UP_ANIMATION:
                    animation = AnimationUtils.loadAnimation(MyApplication.getInstance(), R.anim.slide_in_up);
                    animation.setDuration(800);
                    rl_location.startAnimation(animation);
                    break;
            }

            if (showLocationSwitchButton) {
                alertImage.setVisibility(View.VISIBLE);
            } else {
                alertImage.setVisibility(View.GONE);
            }

            if (showLocationSwitchButton) {
                primaryActionButton.setVisibility(View.VISIBLE);
                primaryActionButton.setOnClickListener(view -> HomeActivity.this.onLocationSettingsRetry(view));
            } else {
                primaryActionButton.setVisibility(View.GONE);
            }

            // With an action string the close button is made INVISIBLE rather than GONE, so it
            // keeps its space in the layout while hidden.
            if (setActionString) {
                closeButton.setVisibility(View.INVISIBLE);
                Animation connectedPart2Animation = AnimationUtils.loadAnimation(MyApplication.getInstance(), R.anim.anim_bouncing);
                connectedPart2Animation.setDuration(1500L);
                // Restarts the bounce each time it ends so it keeps looping
                connectedPart2Animation.setAnimationListener(new EmptyAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        HomeActivity.getPromoImage(HomeActivity.this).startAnimation(connectedPart2Animation);
                    }
                });
                Animation dashAnimation = AnimationUtils.loadAnimation(MyApplication.getInstance(), R.anim.scale_y_axis);
                dashAnimation.setDuration(1000L);
                // Same restart-on-end loop as the bounce above, giving the dash image a continuous
                // 1000 ms scaling cycle.
                dashAnimation.setAnimationListener(new EmptyAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        HomeActivity.getPromoImageAlt(HomeActivity.this).startAnimation(dashAnimation);
                    }
                });

                ImageView ivIcon = HomeActivity.this.tooltipImage;
                // The bounce, the frame animation and the dash animation all start together and
                // keep looping until a later call without an action string stops them.
                ivIcon.startAnimation(connectedPart2Animation);
                animationDrawable.start();
                iv_img1.startAnimation(dashAnimation);
            } else {
                closeButton.setVisibility(View.VISIBLE);
                iv_img1.clearAnimation();
                tooltipImage.clearAnimation();
                // Stopping alone leaves the frame animation on whatever frame it reached;
                // selecting frame 0 resets it to the first frame.
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
            if (subHeaderString != null) {
                tooltipAddress.setText(subHeaderString);
                tooltipAddress.setTextColor(subTitleTextColor);
                tooltipAddress.setVisibility(View.VISIBLE);
            } else
                tooltipAddress.setVisibility(View.GONE);
            if (headerString != null) {
                tooltipTitle.setText(headerString, TextView.BufferType.SPANNABLE);
                tooltipTitle.setTextColor(titleTextColor);
                tooltipTitle.setVisibility(View.VISIBLE);

            } else {
                tooltipTitle.setVisibility(View.GONE);
            }
            closeButton.setOnClickListener(this::onTooltipDismissClicked);
            if (locationPopup == null) return;
            locationPopup.setContentView(placeholderView);
            // The popup is shown in a posted runnable so the anchor has been laid out before it is
            // used for positioning; the lines below run before that runnable does.
            anchorView.post(() -> showPopupAtAnchor(anchorView, showLocationIcon));

            locationPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A tooltip without a sub-header is logged as "NA".
            logScreenEvent(subHeaderString != null ? subHeaderString.toString() : "NA");
        } catch (Exception e) {
            e.printStackTrace();
            DominosLog.error(logTag, e.getMessage());
        }
    }

    public void requestWidgets(JsonObject body, boolean isLocationChanged) {

        // Offline, no request is made and nothing is shown to the user; widgets stay as they were.
        if (!Util.isInternetConnected(this)) {
            return;
        }
        homeViewModel.getWidgets(body, isLocationChanged).observe(this, response -> refreshPotpEnrollment(response));
    }


    public final void showNoLocationState() {
        setBlockingState(false);
        PrefsHelper.setBoolean(HomeActivity.this, "show_no_location_popup_new", true);
        dummy_layout.setVisibility(View.GONE);
        storeNotFoundView.show();
        rlLanguageMenu.setVisibility(View.GONE);

        // A saved display address is shown directly; otherwise the saved coordinates are
        // reverse-geocoded, and the address row is hidden when either one still has its 0.0
        // default.
        if (StringUtils.isNullOrEmpty(AppPreferences.getInstance().getString("pref_no_store_temp_display_address", ""))) {
            if (AppPreferences.getInstance().getDouble("pref_no_store_temp_lat", 0.0) != 0.0
                    && AppPreferences.getInstance().getDouble("pref_no_store_temp_long", 0.0) != 0.0)
                mLocationController.getAddressFromLatLng(
                        AppPreferences.getInstance().getDouble("pref_no_store_temp_lat", 0.0),
                        AppPreferences.getInstance().getDouble("pref_no_store_temp_long", 0.0),
                        HomeActivity.this::updateTempDisplayAddress);
            else
                addressLL.setVisibility(View.GONE);
        } else {
            addressLL.setVisibility(View.VISIBLE);
            address.setText(AppPreferences.getInstance().getString("pref_no_store_temp_display_address", ""));
        }
    }
    
    @Override
    public void openLocationSearch() {
        // The source screen is recorded before the search screen opens; its result comes back with
        // request code 1.
        MyApplication.getInstance().sourceScreen = "Home Screen";
        startActivityForResult(new Intent(this, ManualLocationSearchActivity.class)
                .putExtra("from", "home"), 1);
    }

    public final void initTooltipViews() {
        // The layout is inflated with no parent, so a new, detached view tree is created on every
        // call.
        placeholderView = getLayoutInflater().inflate(R.layout.layout_location_dialog_new, null);
        tooltipImage = placeholderView.findViewById(R.id.locationTooltipImage);
        tooltipBackgroundImage = placeholderView.findViewById(R.id.locationToolTipBackgroundImage);
        // The background of this image must be a frame animation; any other drawable makes this
        // cast throw, which the tooltip's catch block logs.
        animationDrawable = (AnimationDrawable) tooltipBackgroundImage.getBackground();
        iv_img1 = placeholderView.findViewById(R.id.locationToolTipDashImage);
        tooltipTitle = placeholderView.findViewById(R.id.tv_title);
        tooltipAddress = placeholderView.findViewById(R.id.tv_tooltip_address);
        alertImage = placeholderView.findViewById(R.id.locationTooltipAlertImage);
        primaryActionButton = placeholderView.findViewById(R.id.locationPopUpprimaryActionBtn);
        closeButton = placeholderView.findViewById(R.id.tooltip_close);
        rl_location = placeholderView.findViewById(R.id.rl_location);
    }

    public final void resumeStoreCheck() {
        checkStoreOpenStatus();

        hasNewIntent = true;
        sendHomePageEvent();
    }


    public void handleTrackOrder(TrackOrderResponse trackOrderResponse) {
        if (!isFinishing() && trackOrderResponse != null) {
            // The stage arrives as a string and is parsed here; a non-numeric value throws
            // NumberFormatException.
            int tracker = Integer.valueOf(trackOrderResponse.tracker.stage);
            // Stage 9 shows the delivered-order view and removes the stored order id, so later
            // checks hide the track view instead of requesting this order again.
            if (tracker == 9) {
                OrderResponse orderData = trackOrderResponse.orderSummary;
                showDeliveredOrder(orderData.store.id, orderData.orderId, orderData.store.phoneNumber, orderData.deliveryType);
                PrefsHelper.remove(this, "pref_track_order_id");
            } else {
                // For other stages, the track view is hidden when the status update reports that
                // it could not be applied.
                if (!updateTrackOrderStatus(tracker, trackOrderResponse)) {
                    hideTrackOrder();
                }
            }
        } else {
            hideTrackOrder();
        }
    }

    public void checkTrackOrder(BaseConfigResponse body) {

        // With no config, or when tracking is switched off, the track view is left exactly as it
        // is.
        if (body != null && body.showTrackView) {
            if (!StringUtils.isNullOrEmpty(PrefsHelper.getString(this, "pref_track_order_id", ""))) {
                // Offline, the stored order id is kept and no request is made, so the next check
                // can try again.
                if (Util.isInternetConnected(this)) {
                    homeViewModel.getTrackOrder(PrefsHelper.getString(this, "pref_track_order_id", ""))
                            .observe(this, new ResponseObserver<TrackOrderResponse>() {
                                @Override
                                public void onResponse(TrackOrderResponse trackOrderResponse) {
                                    if (trackOrderResponse == null) return;
                                    try {
                                        if (trackOrderResponse.errorResponseModel == null) {

                                            setTrackOrderResponse(HomeActivity.this, trackOrderResponse);
                                            handleTrackOrder(trackOrderResponse);
                                            OrderResponse orderData = trackOrderResponse.orderSummary;
                                            if (orderData != null && !orderData.irctcOrder &&
                                                    trackOrderResponse.tracker.trackOnMap) {
                                                forwardFetchTrackOrderMap(HomeActivity.this, orderData.store.orderId, orderData.store.id,
                                                        trackOrderResponse.tracker.orderTime);
                                            }
                                        } else {
                                            // Only an error carrying an error list clears the
                                            // stored id; an error without a list keeps it for a
                                            // later retry.
                                            if (trackOrderResponse.errorResponseModel.errors != null) {
                                                PrefsHelper.remove(HomeActivity.this, "pref_track_order_id");
                                                JFlEvents.getInstance().newPopupEvent().setPopupTitle("No Order Found")
                                                        .setClickedOption("Dismiss").send();
                                            }
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        DominosLog.error(HomeActivity.class.getSimpleName(), e.getMessage());
                                    }
                                }
                            });
                }
            } else {
                hideTrackOrder();
            }
        }
    }

    public final void showPendingTooltip() {
        isLocationDialogShown = true;
        refreshLocationState(true);
    }


    public final void scheduleTooltipTimeout() {
        if (!MyApplication.getInstance().isLocationTooltipEnabled()) {
            return;
        }
        int tooltipTime;
        BaseConfigResponse configResponse = Util.getBaseConfig(this);
        // The config gives seconds, so it is turned into milliseconds, for example 3 becomes 3000;
        // 0 is kept as 0 ms, and a negative value or missing config falls back to 5000 ms.
        if (configResponse != null && configResponse.locationTimeToolTipInSec >= 0) {
            tooltipTime = configResponse.locationTimeToolTipInSec * 1000;
        } else {
            tooltipTime = TOOLTIP_TIME_OUT;
        }
        MyApplication.getInstance().setTooltipTimeout(tooltipTime);
    }

    public final void requestLocationPermission(int locationRequestCode) {
        // Both analytics events are sent before the system permission dialog appears. Only fine
        // location is requested, and the result returns with the given request code.
        AnalyticsEventBuilder.newEvent("Location_Permission_On_Home").
                setCategory("Location Permission On Home Screen").
                setAction("Appeared").
                setLabel("Home Screen").
                build().
                send();
        JFlEvents.getInstance().newEvent().setCategory("Location Permission On Home Screen")
                .setAction("Appeared").setScreenName("Home Screen").sendEvent("Location_Permission_On_Home");
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                locationRequestCode);
    }


    /**
     * Each call toggles the timer: if none is running and the time is positive, a new one starts;
     * if one is running, it is cancelled and no new one starts. A non-positive time with no
     * running timer does nothing.
     */
    public final void toggleLocationTimer(int timer) {
        try {
            if (animTimer == null && timer > 0) {
                // Only onFinish does any work, so the one-second tick interval has no visible
                // effect.
                animTimer = new CountDownTimer(timer, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        emptyStateLayout.setVisibility(View.GONE);
                        cartLayout.setVisibility(View.VISIBLE);
                        cartIcon.setVisibility(View.GONE);
                        bannerLayoutTop.setBackground(getResources().getDrawable(R.drawable.white_bg_with_right_rounded_corner));
                        // The field is cleared once the timer finishes so that a later call can
                        // start a fresh one.
                        setAnimTimer(HomeActivity.this, null);
                    }
                }.start();
            } else if (animTimer != null) {
                // A cancelled CountDownTimer never calls onFinish, so the field is cleared here as
                // well.
                animTimer.cancel();
                animTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Rebuilds the favourites section from locally stored favourites plus any server favourite ids
     * that are not yet stored locally, and hides the section when the merged list is empty.
     */
    public final void refreshFavouriteItems() {
        View locationFavLayout = containerLayout.findViewWithTag("favourite_local");
        if (locationFavLayout != null) {
            RecyclerView recyclerView = locationFavLayout.findViewById(R.id.homeInnerRecycler);
            if (recyclerView != null) {
                HomeProductListingAdapter adapter = (HomeProductListingAdapter) recyclerView.getAdapter();
                if (adapter != null) {
                    WidgetModel widget = adapter.getWidgetModel();
                    if (widget == null) {
                        // A missing widget model is replaced with a new, empty one so the merged
                        // data has somewhere to go.
                        widget = new WidgetModel();
                    }
                    List<MenuItemModel> itemModels = FavItemORM.getFavItems(this);
                    if (!GenericApiController.favouriteItemIds.isEmpty()) {
                        List<MenuItemModel> menuItemModels;
                        ArrayList<String> ids = new ArrayList<>();
                        // The ids are copied so that removing entries below does not change the
                        // shared static collection.
                        ids.addAll(GenericApiController.favouriteItemIds);
                        if (itemModels != null && !itemModels.isEmpty()) {
                            // Only ids that are not already stored locally are looked up in the menu
                            ListIterator<MenuItemModel> itemModelListIterator = itemModels.listIterator();
                            while (itemModelListIterator.hasNext()) {
                                MenuItemModel favItem = itemModelListIterator.next();
                                if (ids.contains(favItem.id)) {
                                    ids.remove(favItem.id);
                                }
                            }
                            menuItemModels = MenuORM.getMenuItemsByIds(this, ids);
                            if (menuItemModels != null && !menuItemModels.isEmpty()) {
                                itemModels.addAll(menuItemModels);
                            }
                        } else {
                            // With no local favourites, every server id is looked up in the stored
                            // menu.
                            itemModels = MenuORM.getMenuItemsByIds(this, ids);
                        }
                    }
                    if (itemModels != null && !itemModels.isEmpty()) {
                        widget.data = Util.convertToWidgetData(itemModels);
                        adapter.setWidgetModel(widget);
                        locationFavLayout.setVisibility(View.VISIBLE);
                    } else {
                        locationFavLayout.setVisibility(View.GONE);
                    }

                } else {
                    // Without an adapter, the whole widget list is rebuilt from the last widget
                    // response instead.
                    populateWidgets(widgetResponse2, false);
                }
            }
        }
    }

}
