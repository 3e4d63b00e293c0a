/*
 * Runs the app's home screen: it finds a store for the user's location, loads that store's widget
 * list and draws each widget into a scroll container. On top of the list it shows location
 * tooltips, order-tracking banners, offer banners, alerts and seasonal animations. Location
 * arrives by two routes. Application-wide LiveData (device fix and IP lookup) feeds
 * handleLocationStatus and handleLocationFetchStatus. The activity's own fused-location request
 * runs requestLocationSettings, then requestLocationUpdates, then onLocationResult, which looks up
 * and saves a store through fetchStoreId. The stored pref_store_id decides what onResume shows: a
 * placeholder or the no-location view when it is empty, and otherwise widgets, alerts, loyalty
 * state and order tracking. Network work goes through HomeViewModel LiveData observed with this
 * activity as owner, and the static helpers at the end let inner classes and lambdas reach fields
 * and methods through an activity instance.
 */
package com.Bralenor.activity.home;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.Bralenor.activity.widgets.PickupDeliveryToggle;
import com.google.android.gms.common.api.ResolvableApiException;
import com.Bralenor.utils.event.EventBuilder;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DominosPreferences;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.MyApplication;
import com.Bralenor.ab.VwoImplementation;
import com.Bralenor.activity.BaseDrawerActivity;
import com.Bralenor.activity.fragment.language.ChooseLanguageBottomSheetFragment;
import com.Bralenor.activity.widgets.StoreNotFoundView;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.analytics.UserPropertyBuilder;
import com.Bralenor.coachmarks.CoachMark;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.customviews.navigation.CustomBottomNav;
import com.Bralenor.customviews.navigation.CustomBottomNavData;
import com.Bralenor.customviews.stripedprogressbar.DimenUtils;
import com.Bralenor.inappupdate.InAppUpdateManager;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.BaseLanguageFileModel;
import com.Bralenor.models.BaseStoreResponse;
import com.Bralenor.models.BaseWidgetResponse;
import com.Bralenor.models.WelcomeOfferModel;
import com.Bralenor.models.alerts.BaseAlertsResponse;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.models.reward.PotpEnrollResponse;
import com.Bralenor.receivers.InternetConnectionReceiver;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.MoengageUtils;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.location.LocationFetchStatus;
import com.Bralenor.viewModel.HomeViewModel;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.Instrumented;

import com.Bralenor.interfaces.OnResultListener;
import com.google.firebase.iid.InstanceIdResult;
import com.Bralenor.fcm.FcmNotificationHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.http.SslError;
import android.text.SpannableString;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;
import com.Bralenor.FirebaseState;
import com.Bralenor.activity.MenuActivity;
import com.Bralenor.activity.MenuDetailActivity;
import com.Bralenor.activity.OffersActivity;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.CrustModel;
import android.Manifest;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.Bralenor.Controllers.GenericApiController;
import com.Bralenor.Controllers.StoreLocationHelper;
import com.Bralenor.storestatus.StoreMessageStatus;
import com.Bralenor.activity.location.ManualLocationSearchActivity;
import com.Bralenor.adapters.HomeProductListingAdapter;
import com.Bralenor.database.FavItemORM;
import com.Bralenor.database.MenuORM;
import com.Bralenor.models.WidgetModel;
import com.Bralenor.models.orders.OrderResponse;
import com.Bralenor.utils.EmptyAnimationListener;
import androidx.lifecycle.Observer;
import java.util.List;
import java.util.ListIterator;
import android.graphics.Typeface;
import androidx.core.content.ContextCompat;
import com.Bralenor.activity.order.OrderStatusActivity;
import com.Bralenor.activity.trackorder.TrackOrderActivity;
import com.Bralenor.database.CartORM;
import com.Bralenor.utils.DateUtil;
import android.content.pm.PackageManager;
import com.Bralenor.activity.location.FindStoreMapActivity;
import com.Bralenor.Controllers.StoreController;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.utils.MiscFunctionsKt;
import java.util.Map;
import com.Bralenor.activity.feedback.CustomerFeedbackActivity;
import com.Bralenor.activity.location.PickUpLocationActivity;
import com.Bralenor.activity.widgets.OrderWidget;
import com.Bralenor.utils.LocationUtil;
import com.google.android.gms.location.LocationResult;
import com.Bralenor.activity.widgets.HomeWidgetView;
import com.Bralenor.activity.widgets.TextWidgetView;
import android.app.Activity;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import com.Bralenor.enums.LoyaltyProgramType;
import com.Bralenor.models.MyAddress;
import com.Bralenor.utils.ManthanEvents;
import com.Bralenor.nextGenCart.domain.NextGenCartNavigator;
import com.Bralenor.activity.cart.CartOneClickOrderActivity;
import java.util.concurrent.CopyOnWriteArrayList;
import android.os.Bundle;
import android.view.MenuItem;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.Bralenor.ab.VwoState;
import com.Bralenor.activity.pizzapal.PizzaPalDetailActivity;
import com.Bralenor.activity.reward.EnrollNowRewardActivity;
import com.Bralenor.activity.reward.PotpPointsActivity;
import com.Bralenor.models.Anim;
import com.Bralenor.models.CoachmarkEvent;
import com.Bralenor.models.CurbsideEvent;
import com.Bralenor.models.DeliveryType;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.Bralenor.inappupdate.UpdateMode;
import org.greenrobot.eventbus.ThreadMode;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.Bralenor.Constants;
import com.Bralenor.utils.SnowflakeAnimationUtil.SnowflakeView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.view.Menu;
import android.view.animation.AccelerateInterpolator;
import com.Bralenor.models.IpLocationModel;
import com.Bralenor.models.TrackOrderMapResponse;
import com.Bralenor.models.orders.OrderItems;
import com.Bralenor.utils.EmptyLocationUtilsListener;
import navigation.NavDataHolder;
import particles.AnimationBuilder;
import com.Bralenor.utils.ResolutionHandler;
import com.Bralenor.interfaces.LocationStatusListener;

/**
 * PickupDeliveryToggle widgets are created with this activity as their listener, and connectivity
 * changes arrive through onNetworkConnectionChanged, which onCreate also calls once to set the
 * first state.
 */
@Instrumented
public class HomeActivity extends BaseDrawerActivity implements PickupDeliveryToggle.AddressSelectionListener, InternetConnectionReceiver.NetworkConnectionListener {

  /**
   * Outcomes that updateLocationState turns into tooltips. PERMISSION_NOT_GRANTED and GPS_ISSUE
   * share the "location not found" tooltip with a retry button. FETCHING shows a blinking "setting
   * delivery location" tooltip. OUT_OF_SERVICE shows the saved-address tooltip. FETCH_SUCCESS has
   * no case there and leaves the current tooltip as it is.
   */
  public enum HomeLocationState {
    PERMISSION_NOT_GRANTED,
    FETCHING,
    FETCH_SUCCESS,
    OUT_OF_SERVICE,
    GPS_ISSUE
  }

  public static final String logTag = "HomeActivity";
  public View divider;
  public LinearLayout bannerLayout;
  public AnimationDrawable animationDrawable;
  public RelativeLayout locationLayout;
  /**
   * Particle and snowflake images, written by Glide callbacks in setupAnimation and
   * playRocketAnimation and read by the snowflake view and the particle timers through the static
   * accessors at the end.
   */
  public Bitmap bitmapOne, bitmapTwo, bitmapThree;
  @BindView(R.id.ok_btn)
  TextView ok_btn;
  public StoreNotFoundView storeNotFoundView;
  @BindView(R.id.track_order_button)
  TextView trackOrderButton;
  /**
   * The single location tooltip window. Each showLocationTooltip call builds a new one, and
   * dismissPopup closes it and sets it to null, so a non-null value means a tooltip was built and
   * not yet dismissed.
   */
  public PopupWindow locationPopup;
  /**
   * Holds the tooltip's auto-dismiss callback. Its queue is emptied before a new delay is posted
   * and again in dismissPopup, so an old timer cannot close a newer tooltip.
   */
  public Handler popupHandler = null;
  @BindView(R.id.pizza_pal_count)
  CustomTextView mPizzaPalCount;
  @BindView(R.id.potp_pizza_count)
  CustomTextView mPotpPizzaCount;
  @BindView(R.id.order_details)
  CustomTextView orderDetails;
  /**
   * Created in onCreate; every server request on this screen (widgets, alerts, language file,
   * enrollment, order tracking, ETA, welcome offer) goes through it.
   */
  public HomeViewModel homeViewModel;
  /**
   * Set only when checkTrackOrder gets a response without errors, through setTrackOrderResponse.
   * The track-order, delivered and not-delivered buttons read it.
   */
  public TrackOrderResponse trackOrderResponse;
  @BindView(R.id.all_toolbar)
  Toolbar mToolbar;
  @BindView(R.id.customBottomNav)
  CustomBottomNav customBottomNav;
  /**
   * Set by onNewIntent and resumeStoreCheck; showHomeOverlayAlert opens the web overlay only while
   * it is true.
   */
  public boolean hasNewIntent;
  /**
   * The offer banner's auto-collapse countdown. toggleLocationTimer starts one only when this is
   * null and cancels and clears it otherwise, so at most one runs at a time.
   */
  public CountDownTimer animTimer;
  /**
   * Registered in onCreate and unregistered in onDestroy; it delivers CoachmarkEvent and
   * CurbsideEvent to the subscriber methods on the main thread.
   */
  public EventBus eventBus = EventBus.getDefault();
  public CoachMark coachMark;
  /**
   * While true, the back key closes the coach mark and runs onOkClicked instead of starting the
   * double-press exit.
   */
  public boolean coachMarksShowing = false;
  /**
   * Set by showPendingTooltip. refreshLocationState changes the blocking placeholder only while
   * this is true and clears it when called with false; onResume leaves the screen blocked while it
   * is set.
   */
  public boolean isLocationDialogShown = false;
  /**
   * Fused client created in onCreate; onDestroy uses it to stop the updates that locationCallback
   * receives.
   */
  public FusedLocationProviderClient locationClient;
  /**
   * Receives fixes requested in requestLocationUpdates. The updates are removed after the first
   * result, by the 30-second timeout in finishLocationFlow, and in onDestroy.
   */
  public LocationCallback locationCallback;
  /**
   * The same values also appear as literals in requestCurrentLocation, onLocationSettingsRetry,
   * onActivityResult and onRequestPermissionsResult, where the results are matched.
   */
  public final int locationRequestCode = 3000;
  public final int locationSettingsRequestCode = 3001;
  public Handler mHandler;
  /**
   * Stored from a LOCATION_FETCH_FAILURE status so the tooltip's retry button can open the system
   * dialog that turns location on; onLocationSettingsRetry uses it once and clears it.
   */
  public ResolvableApiException mResolvableApiException;
  /**
   * Widget names joined with commas into the widgetImpressions event. populateWidgets sends the
   * list and then clears it.
   */
  public ArrayList<String> selectedItems = new ArrayList<String>();
  /**
   * The curbside drop-down shown under the address tag; the static getPopupWindow accessor lets
   * its OK button dismiss it.
   */
  public PopupWindow curbsidePopup;
  /**
   * Built in onCreate in flexible mode. checkInAppUpdate and onResume ask it to check for an
   * update, and onActivityResult hands it every result.
   */
  public InAppUpdateManager inAppUpdateManager;
  /**
   * Set when the address bar is tapped while a tooltip is showing; the next onNewIntent sends the
   * home page event and resets it.
   */
  public boolean isFlagSet = false;
  /**
   * Created in onCreate, registered in onResume only when a store is stored, and unregistered in
   * onPause.
   */
  public InternetConnectionReceiver internetReceiver;
  public IntentFilter connectivityFilter;
  /**
   * Created the first time the device is seen offline and reused afterwards, so repeated offline
   * reports show one snackbar.
   */
  public Snackbar internetSnackbar = null;
  /**
   * The last alerts response, read and written through the static accessors; showHomeOverlayAlert
   * takes the overlay URL from it.
   */
  public BaseAlertsResponse alertsResponse;
  public boolean alertsShown;
  /**
   * The last welcome offer response; the banner listeners read the coupon code from it when
   * tapped.
   */
  public WelcomeOfferModel welcomeOffer;
  public AlertDialog alertDialog;
  /**
   * The overlay web dialog from showOverlayPopup. handleDeepLink dismisses it after each action it
   * handles.
   */
  public Dialog dialog;
  public String searchAction = "com.google.android.gms.actions.SEARCH_ACTION";
  public BaseWidgetResponse widgetResponse;
  /**
   * Created in requestLocationUpdates to hold the 30-second give-up timer. onLocationResult,
   * finishLocationFlow and onDestroy clear its queue.
   */
  public Handler locationTimeoutHandler;

  public ImageView headerIcon;
  public ImageView animationImage;
  public ImageView closeIcon;
  public CustomTextView titleText;
  public CustomTextView subtitleText;
  public CustomTextView messageText;
  public ImageView leftIcon;
  public ImageView rightIcon;
  public LinearLayout offerLayout;
  public LinearLayout timerLayout;
  public LinearLayout footerLayout;
  public ImageView offerImage;
  public CustomTextView offerTitleText;
  public CustomTextView offerDescText;
  public CustomTextView timerHoursText;
  public CustomTextView timerMinutesText;
  public CustomTextView timerSecondsText;
  public View offerView;

  /**
   * Holders for the welcome-offer banner; the offer display mode chooses which one
   * loadWelcomeOffer fills.
   */
  @BindView(R.id.ll_floating_banner_layout_top)
  LinearLayout llFloatingBannerLayoutTop;
  @BindView(R.id.ll_floating_banner_layout_bottom)
  LinearLayout llFloatingBannerLayoutBottom;

  /**
   * Placeholder header and body that setBlockingState shows in place of the toolbar and content
   * while a location result is awaited.
   */
  @BindView(R.id.blocking_header)
  FrameLayout blockingHeader;
  @BindView(R.id.blocking_home_content)
  FrameLayout blockingHomeContent;

  @BindView(R.id.nsv_home)
  NestedScrollView nsvHome;

  @BindView(R.id.img_language_menu)
  ImageView imgLanguageMenu;

  @BindView(R.id.address)
  TextView address;
  @BindView(R.id.address_tag)
  TextView addressTag;
  @BindView(R.id.change_ll)
  LinearLayout change_ll;
  @BindView(R.id.appBar)
  AppBarLayout appBarLayout;
  @BindView(R.id.coordinator)
  CoordinatorLayout coordinatorLayout;
  /**
   * The scroll content that populateWidgets fills; its last child is the spacer that
   * showTrackOrder and hideTrackOrder resize.
   */
  public LinearLayout containerLayout;
  @BindView(R.id.addressLL)
  public LinearLayout addressLL;

  @BindView(R.id.cartbtn)
  public FrameLayout cartbtn;

  @BindView(R.id.bottomNavHolder)
  LinearLayout bottomNavHolder;
  @BindView(R.id.bottom_nav_shadow)
  View bottomNavShadow;
  @BindView(R.id.bottom_nav_border)
  View bottomNavBorder;
  @BindView(R.id.llAddCart)
  LinearLayout llAddCart;

  @BindView(R.id.dummy_layout)
  LinearLayout dummy_layout;

  @BindView(R.id.left)
  public ImageView left;

  @BindView(R.id.right)
  public ImageView right;
  @BindView(R.id.mPizzaImageEmpty)
  ImageView mPizzaImageEmpty;

  @BindView(R.id.rl_pizza_points)
  RelativeLayout rlPizzaPalPoints;

  @BindView(R.id.lottiePizzaRwddAnim)
  LottieAnimationView lottiePizzaRwddAnim;

  @BindView(R.id.pizzaCheeseRwdTextView)
  TextView pizzaCheeseRwdTextView;

  /**
   * Overlay that onActivityResult (code 107), onNewIntent and the fl_overlay click hide again.
   */
  @BindView(R.id.flOverLay)
  public FrameLayout flOverLay;

  @BindView(R.id.main_view)
  public RelativeLayout mMainView;

  @BindView(R.id.rl_language_menu)
  RelativeLayout rlLanguageMenu;

  @BindView(R.id.rl_potp_points)
  RelativeLayout rlPOTPPoints;

  /**
   * The live tracking banner and the delivered banner. While either is visible,
   * setBottomNavVisible refuses to hide the bottom-nav border.
   */
  @BindView(R.id.layoutBottomTrack)
  View layoutBottomTrack;

  @BindView(R.id.layout_bottom_delivered)
  View layoutBottomDelivered;

  @BindView(R.id.deliveryIcon)
  ImageView deliveryIcon;

  @BindView(R.id.deliveryText)
  TextView deliveryText;

  @BindView(R.id.deliverySubText)
  TextView deliverySubText;

  @BindView(R.id.tv_delivered_text)
  TextView delivereredText;

  @BindView(R.id.not_delivered_button)
  TextView notDeliveredBtn;

  /**
   * Container for both order banners; showTrackOrder and hideTrackOrder toggle it.
   */
  @BindView(R.id.ll_track_order)
  LinearLayout llTrackOrder;

  @BindView(R.id.qty_text)
  TextView mQtyText;

  @BindView(R.id.tv_call_restaurant)
  TextView tvCallRestaurant;

  @BindView(R.id.tv_order_type)
  TextView tvOrderType;

  /**
   * Observer for the application's cart count. It finds the bottom-nav item named "Cart", sets its
   * badge and writes the item back under the same name.
   */
  private void updateCartBadge(Integer count) {
    CustomBottomNavData cartItem = customBottomNav.findItemByName("Cart");

    // A null count, such as a LiveData with no value yet, or a nav without a "Cart" item leaves
    // the badge unchanged.
    if (cartItem != null && count != null) {
      cartItem.setBadgeCount(count);
      customBottomNav.replaceItem("Cart", cartItem);
    }
  }

  /**
   * Reacts to each status that the application's location LiveData posts once startLocationFlow
   * observes it. Failure statuses log the "previous location" event and show a tooltip, and
   * success saves the store and reloads widgets. A pending in-app update check flagged in
   * MyApplication runs with the first failure outcome that arrives; the success path only clears
   * the flag.
   */
  private void handleLocationStatus(LocationFetchStatus status) {

    // Unblocking first means the LOADING case, which blocks again, is the only one that leaves the
    // placeholder up.
    setBlockingState(false);

    switch (status.getStatus()) {

      // API failure and timeout both mean no store came back for the point, so the app stays with
      // whatever store was saved earlier.
      case LOCATION_FETCH_API_FAILURE:
      case LOCATION_FETCH_TIMEOUT:

        sendPreviousNormalEvent();

        updateLocationState(HomeLocationState.OUT_OF_SERVICE);
        // The no-location view is used only under the three new location-flow variants and only
        // when no store was saved before, since then there is nothing to fall back to.
        if (StringUtils.isEmpty(PrefUtil.getString(this, "pref_store_id", ""))) {
          switch (VwoImplementation.getInstance().getLocationFlowVariant()) {
            case NEW_HOME_NEW_LOCATION_FLOW:
            case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
            case NEW_LOCATION_FLOW:
              showNoLocationState();
              break;
            default:
              break;
          }
        }


        // The flag is cleared before the check, so later statuses in the same session do not start
        // a second check.
        if (MyApplication.getInstance().isAppUpdateCheckPending) {
          MyApplication.getInstance().isAppUpdateCheckPending = false;
          checkInAppUpdate();
        }

        break;

      case LOCATION_FETCH_LOADING:

        // Show loading UI
        setBlockingState(true);

        updateLocationState(HomeLocationState.FETCHING);

        break;


      // The device location could not be read. A resolvable exception is kept so the tooltip's
      // retry button can open the system dialog that turns location on.
      case LOCATION_FETCH_FAILURE:

        sendPreviousNormalEvent();
        DominosLog.log("Location", "gps issue fetch failure");
        // Only a non-null exception replaces the stored one, so an earlier resolvable exception
        // survives a status that carries none.
        if (status.getResolvableException() != null)
          this.mResolvableApiException = status.getResolvableException();

        // Update UI
        updateLocationState(HomeLocationState.GPS_ISSUE);

        // With no stored store, the new variants go straight back through the permission and
        // settings checks; otherwise only the pending update check runs.
        if (StringUtils.isEmpty(PrefUtil.getString(this, "pref_store_id", ""))) {

          switch (VwoImplementation.getInstance().getLocationFlowVariant()) {

            case NEW_HOME_NEW_LOCATION_FLOW:
            case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
            case NEW_LOCATION_FLOW:
              checkLocationEnabledAndProceed();
              break;


            default:
              // Control and unlisted variants do not retry here; the GPS_ISSUE tooltip's button is
              // their way to retry.
              if (MyApplication.getInstance().isAppUpdateCheckPending) {
                MyApplication.getInstance().isAppUpdateCheckPending = false;
                checkInAppUpdate();
              }

              break;
          }
        } else {
          if (MyApplication.getInstance().isAppUpdateCheckPending) {
            MyApplication.getInstance().isAppUpdateCheckPending = false;
            checkInAppUpdate();
          }
        }

        break;


      // Both the cast of getData and the read of getLocation sit inside the try; if either throws,
      // the out-of-service tooltip replaces the success state.
      case LOCATION_FETCH_SUCCESS:

        try {
          // Update UI first
          updateLocationState(HomeLocationState.FETCH_SUCCESS);
          // The same store response is logged and then saved with the fix's latitude and longitude
          // and the "gps" source.
          BaseStoreResponse baseStoreResponse = (BaseStoreResponse) status.getData();
          sendHomeNormalEvent(baseStoreResponse);
          saveStoreDetail(
              (BaseStoreResponse) status.getData(),
              status.getLocation().getLatitude(),
              status.getLocation().getLongitude(),
              false
          );

        } catch (Exception e) {
          // The store may already be partly saved when this runs, since the catch covers
          // saveStoreDetail as well.
          updateLocationState(HomeLocationState.OUT_OF_SERVICE);
        }

        if (MyApplication.getInstance().isAppUpdateCheckPending) {
          MyApplication.getInstance().isAppUpdateCheckPending = false;
        }

        break;


      // Permission is missing. Only the tooltip and the pending update check follow; no permission
      // request is made from here.
      case LOCATION_PERMISSION_NOT_GRANTED:

        sendPreviousNormalEvent();
        DominosLog.log("Location", "permission not granted");
        // UI state
        updateLocationState(HomeLocationState.PERMISSION_NOT_GRANTED);

        if (MyApplication.getInstance().isAppUpdateCheckPending) {
          MyApplication.getInstance().isAppUpdateCheckPending = false;
          checkInAppUpdate();
        }
        break;

      default:
        break;
    }
  }

  /**
   * The store found for the device location is saved as the current store, with "gps" (or "ip")
   * as its discovery source, and the home widgets are reloaded for it.
   */
  private void saveStoreDetail(BaseStoreResponse storeResponse, double latitude, double longitude, boolean isViaIp) {
    // The source label passed on is "ip" for true and "gps" for false. loadHomeWidgets builds its
    // URL from pref_store_id at call time, so it runs after the save.
    new StoreLocationHelper(this).saveStoreResponse(storeResponse, latitude, longitude, isViaIp ? "ip" : "gps", isViaIp, false);
    loadHomeWidgets(false, false);
  }

  /** Logs the store found for the device location, as the IP branch logs its own. */
  private void sendHomeNormalEvent(BaseStoreResponse storeResponse) {
    // A null response or data logs an empty store id instead of throwing.
    String storeId = storeResponse != null && storeResponse.data != null ? storeResponse.data.id : "";
    EventBuilder.create("Home_Screen_Event")
        .withEventCategory("Home Screen")
        .withEventLabel("Background-Normal Location")
        .withStringAttribute("store_id", storeId)
        .withDefaults()
        .track();
    // Each home event is sent to two pipelines, EventBuilder and JFlEvents, with the same label;
    // the other logging methods follow this pairing.
    JFlEvents.getInstance().getGeneralEvents().setScreenName("Home Screen").setEventAction("Background-Normal Location")
        .trackEvent("Home_Screen_Event");
  }

  /** Logs that the device location gave no store, so the previously saved store stays. */
  private void sendPreviousNormalEvent() {
    // Sent from every failure status of the device location flow, before its tooltip is chosen.
    EventBuilder.create("Home_Screen_Event")
        .withEventCategory("Home Screen")
        .withEventLabel("Previous-Normal Location")
        .withDefaults()
        .track();
    JFlEvents.getInstance().getGeneralEvents().setScreenName("Home Screen").setEventAction("Previous-Normal Location")
        .trackEvent("Home_Screen_Event");
  }

  /** What a store lookup for a device location reports back (see fetchStoreId). */
  interface StoreFetchCallback {
    void onStoreFetched();

    void onStoreFetchFailed();
  }

  /** Looks up the store serving the given point; a store found is saved before it is reported. */
  private void fetchStoreId(double latitude, double longitude, StoreFetchCallback callback) {
    // The request body carries the point and addressRequired=true, so the store response also
    // contains an address for saving.
    JsonObject query = new JsonObject();
    query.addProperty("latitude", latitude);
    query.addProperty("longitude", longitude);
    query.addProperty("addressRequired", true);
    Map<String, String> headers = new HashMap<>();
    // The loyalty flag header is read from MiscFunctionsKt at request time.
    headers.put("getStoreLoyaltyProgramCode", MiscFunctionsKt.getLoyaltyEnabledFlag());
    mStoreController.fetchStores(Constants.STORES_URL, query, headers, new StoreController.StoreCallback() {
      @Override
      public void onSuccess(Object resp) {
        BaseStoreResponse storeResponse = (BaseStoreResponse) resp;
        // A response without data or without an id counts as a failure, so callers never get
        // onStoreFetched for an empty result, and the store is saved before the callback runs.
        if (storeResponse != null && storeResponse.data != null && storeResponse.data.id != null) {
          saveStoreDetail(storeResponse, latitude, longitude, false);
          callback.onStoreFetched();
        } else {
          callback.onStoreFetchFailed();
        }
      }

      @Override
      public void onFailure(BaseResponseModel errorStoreModel, String msg, String title) {
        // Error details from the server are dropped; the callback learns only that the lookup
        // failed.
        callback.onStoreFetchFailed();
      }
    });
  }

  /** Opens the store map at the given point, as the location search screen does. */
  private void openFindStoreMapActivity(double latitude, double longitude, String placeId) {
    // Opens the store map centred on the point with "home" as the source; onLocationResult passes
    // null as placeId.
    Intent mapIntent = new Intent(this, FindStoreMapActivity.class);
    mapIntent.putExtra("latitude", latitude);
    mapIntent.putExtra("longitude", longitude);
    mapIntent.putExtra("from", "home");
    mapIntent.putExtra("placeId", placeId);
    startActivity(mapIntent);
  }

  /** Re-reads the saved store's online flag into the shared store status. */
  private void checkStoreOpenStatus() {
    StoreMessageStatus.Companion.getInstance().refreshStatus();
  }

  /**
   * Shows a drop-down once under the given view. The CurbsideEvent handler calls it one second
   * after curbside is chosen, anchored on the address tag. It returns at once when the activity is
   * finishing, so no window is attached to a closing activity.
   */
  public final void showCurbsidePopup(View view) {
    if (isFinishing()) {
      return;
    }
    try {
      LayoutInflater inflater = (LayoutInflater) this
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View layout = inflater.inflate(R.layout.layout_show_curbside_selected, null);
      // On API 23 and later the popup is created from the context and receives its content below;
      // older versions need the content and a wrap-content size in the constructor.
      if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        curbsidePopup = new PopupWindow(this);
      } else {
        curbsidePopup = new PopupWindow(layout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
      }
      layout.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Dismisses whatever curbsidePopup holds when tapped, which is this popup unless a newer
          // one has replaced it.
          getPopupWindow(HomeActivity.this).dismiss();
        }
      });
      curbsidePopup.setContentView(layout);
      // Outside-touchable and focusable with a transparent background let a tap outside or the
      // back key close the popup.
      curbsidePopup.setOutsideTouchable(true);
      curbsidePopup.setFocusable(true);
      curbsidePopup.setBackgroundDrawable(new ColorDrawable(
          Color.TRANSPARENT));
      // Errors from inflating or showing are printed, and no popup appears.
      curbsidePopup.showAsDropDown(view);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }



  /**
   * Opens the language bottom sheet tagged "Homepage" and handles the choice through the result
   * listener.
   */
  private void showLanguageChooser() {

    ChooseLanguageBottomSheetFragment fragment =
        ChooseLanguageBottomSheetFragment.newInstance("Homepage");
    fragment.setListener(new OnResultListener() {

      @Override
      public void onResult(String selectedLanguage) {

        // An empty result changes nothing. A code other than "en" is fetched from the server, and
        // "en" is applied at once through changeLanguage with no fetch.
        if (!StringUtils.isEmpty(selectedLanguage)) {

          if (!selectedLanguage.equals("en")) {

            fetchLanguageFile(selectedLanguage);

          } else {

            // English is applied locally
            changeLanguage("en", true);

          }
        }

        // The selection is passed to the tracking helper whether or not it was empty.
        MoengageUtils.trackLanguage(selectedLanguage, HomeActivity.this);
      }

    });


    // The fragment's own tag, which is null for a fragment not yet added, is used as the
    // transaction tag.
    fragment.show(getSupportFragmentManager(), fragment.getTag());
  }

  /**
   * Observer target for the IP-location LiveData; each posted status goes to
   * handleLocationFetchStatus.
   */
  private void onLocationObserved(LocationFetchStatus status) {
    DominosLog.log("xxx","observe call");
    handleLocationFetchStatus(status);
  }

  /**
   * Posted by requestLocationUpdates and run only when no fix arrives within 30 seconds, ending
   * the location attempt with the saved-address tooltip.
   */
  private void finishLocationFlow() {


    // Removes any pending run of the timeout so it cannot trigger this flow again, and stops the
    // location updates. The steps that follow run in order: tooltip, deep link, state refresh,
    // update check.
    locationTimeoutHandler.removeCallbacksAndMessages(null);
    // Stops updates registered with locationCallback, so a late fix cannot start a store lookup
    // after this flow has ended.
    LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(locationCallback);
    showMyCurrentLocationTooltipPopUp(addressLL);
    // onhandleIntent(mDeepLinkIntent) comes after the tooltip here, as it does at the other places
    // the location flow ends: permission results, settings results and new intents.
    onhandleIntent(mDeepLinkIntent);
    refreshLocationState(false);
    checkInAppUpdate();
  }


  /**
   * Starts fused updates with the request that passed the settings check and arms the 30-second
   * give-up timer. The first onLocationResult stops the updates and clears the timer.
   */
  private void requestLocationUpdates(
      LocationRequest request,
      LocationSettingsResponse response
  ) {
    // Callbacks are delivered on the looper of the calling thread, which is the main thread when
    // reached from the settings task's listener.
    LocationServices.getFusedLocationProviderClient(this).requestLocationUpdates(
        request,
        locationCallback,
        Looper.myLooper()
    );

    // Give up waiting for a location fix after 30 seconds
    locationTimeoutHandler = new Handler();
    // finishLocationFlow runs after 30000 ms unless onLocationResult or onDestroy clears this
    // handler's queue first.
    locationTimeoutHandler.postDelayed(
        this::finishLocationFlow,
        30000
    );



  }




  /**
   * Failure path of requestLocationSettings. A resolvable failure logs that the "turn on GPS"
   * popup appeared and asks the system to show it under request code 131, whose answer returns to
   * onActivityResult. Any other failure, or one whose dialog cannot start, ends the pending
   * tooltip's blocking and runs the update check.
   */
  private void handleLocationSettingsException(Exception e) {
    if (e instanceof ResolvableApiException) {
      try {
        // The "Appeared" label is logged before the dialog starts, so it is sent even when
        // startResolutionForResult then fails.
        EventBuilder.create("Location_Permission_On_Home")
            .withEventCategory("Location Permission On Home Screen")
            .withEventAction("Allow-GPS Off-Next popup")
            .withEventLabel("Appeared")
            .withScreenName("Home Screen")
            .build().track();
        JFlEvents.getInstance().newEvent()
            .setCategory("Location Permission On Home Screen")
            .setAction("Allow-GPS Off-Next popup")
            .setLabel("Appeared")
            .setScreenName("Home Screen")
            .send("Location_Permission_On_Home");
        ((ResolvableApiException) e).startResolutionForResult(this, 131);
      } catch (IntentSender.SendIntentException ignored) {
        // fallback
        refreshLocationState(false);
        checkInAppUpdate();
      }
    } else {
      // fallback
      refreshLocationState(false);
      checkInAppUpdate();
    }
  }


  /**
   * Completes fetchFirebaseToken. On success the instance token goes to the SDK's
   * setFCMDeviceToken and to FcmNotificationHelper; a failed task returns before either.
   */
  private void handleFcmToken(Task task) {
    try {
      // The task's exception is read and discarded; nothing is retried.
      if (!task.isSuccessful()) {
        task.getException();
        return;
      }
      // The cast assumes the task is the instance-id task started in fetchFirebaseToken.
      String data = ((InstanceIdResult) task.getResult()).getToken();

      com.singular.sdk.Singular.setFCMDeviceToken(data);
      FcmNotificationHelper.onNewToken(data, getApplicationContext());

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Hides the progress dialog and applies the downloaded file for the chosen language.
   */
  private void onLanguageFileLoaded(
      String selectedLanguage,
      BaseLanguageFileModel response
  ) {

    DialogUtil.dismissProgressDialog();

    applyLanguageFile(
        response,
        selectedLanguage
    );


  }

  /**
   * Handles the enrollment response observed in loadPotpEnrollment. A null response hides the
   * three reward views, and exceptions are printed with the views left as they were.
   */
  private void handlePotpEnrollment(PotpEnrollResponse potpEnrollResponse) {
    try {
      if (potpEnrollResponse != null) {
        // An empty card code means the user is not yet in a program, so the stored code is cleared
        // before the "POTP2" check below.
        if (StringUtils.isEmpty(potpEnrollResponse.loyaltyCardCode)) {
          PrefUtil.putString(this, "pref_loyality_card_code", "");
          // The eligible-program value is read here as one string, so contains is a substring
          // match: any stored text containing "POTP2" qualifies.
          String loyaltyProgramList = PrefUtil.getSavedString(this, "pref_loyality_eligible_program", null);
          if (loyaltyProgramList.contains("POTP2")) {
            JsonObject object = new JsonObject();
            object.addProperty("loyaltyCardCode", "POTP2");
            // Asks for widgets with the "POTP2" card code. The result of that request is applied
            // by refreshPotpEnrollment.
            requestWidgets(object, false);
            PrefUtil.putString(this, "pref_loyality_card_code", "POTP2");

            HashMap<String, Object> eventDataMap = new HashMap<>();
            eventDataMap.put("program_name", "POTP2");
            // Records that the user was tagged into the "POTP2" program.
            AnalyticsTracker.trackUserEvent(this, eventDataMap, "TagInProgram");
          }
        } else {
          noOp();
          // A card code is already known, so the reward views are set from this response and the
          // bottom nav is rebuilt to match.
          applyPotpEnrollment(potpEnrollResponse);
          customBottomNav.setupItems(this);
        }
      } else {
        // A null response hides the reward animation, its text and the empty-state image, but not
        // the points panels.
        lottiePizzaRwddAnim.setVisibility(View.GONE);
        pizzaCheeseRwdTextView.setVisibility(View.GONE);
        mPizzaImageEmpty.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Observer target for requestWidgets. The result is applied as an enrollment response and the
   * bottom nav is rebuilt so its loyalty items match.
   */
  private void refreshPotpEnrollment(PotpEnrollResponse potpEnrollResponse) {
    try {
      applyPotpEnrollment(potpEnrollResponse);
      customBottomNav.setupItems(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Run 200 ms after showAddedItemSnack fills the container. It shows the snack and asks for the
   * bottom-nav border.
   */
  private void showAddCart() {
    llAddCart.setVisibility(View.VISIBLE);
    setBottomNavVisible(true);
  }

  /**
   * Run by handler2 2000 ms after the snack is built. The container is emptied so the next snack
   * starts clean.
   */
  private void hideAddCart() {
    setBottomNavVisible(false);
    // Removing the views here means a later call to showAddCart alone would show an empty bar.
    llAddCart.removeAllViews();
    llAddCart.setVisibility(View.GONE);
  }

  /**
   * Positive button of the permission dialog. It opens this app's system settings page without
   * keeping it in history or recents.
   */
  private void openAppSettings(DialogInterface dialog, int which) {
    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    Uri uri = Uri.fromParts("package", getPackageName(), null);
    intent.setData(uri);
    // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings page from staying on the back stack
    // once the user returns.
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

    // The answer returns under request code 132, which onActivityResult handles only with
    // RESULT_CANCELED: a permission granted meanwhile restarts the home refresh and the location
    // request.
    startActivityForResult(intent, 132);
    dialog.dismiss();
  }

  /**
   * Cancel button of the permission dialog; the saved-address tooltip is shown instead.
   */
  private void onLocationDialogDismissed(DialogInterface dialog, int which) {
    dialog.dismiss();
    showMyCurrentLocationTooltipPopUp(addressLL);
  }

  /**
   * Click handler for the tooltip's action button, shown for permission and GPS problems. It
   * closes the tooltip, retries and logs the "Use location" tap.
   */
  private void onLocationSettingsRetry(View anchor) {
    dismissPopup();

    // With fine permission and a stored resolvable exception, the system dialog is opened directly
    // under 3001. Otherwise requestCurrentLocation checks permission and settings again.
    if (hasFineLocationPermission() && mResolvableApiException != null) {
      try {
        mResolvableApiException.startResolutionForResult(this, 3001);
      } catch (IntentSender.SendIntentException e) {
        showMyCurrentLocationTooltipPopUp(addressLL);
      }
      // Cleared even when the dialog failed to start, so each stored exception is used once and a
      // second tap goes through requestCurrentLocation.
      mResolvableApiException = null;
    } else {
      // Without permission this path asks for it under 3000; with permission it runs the settings
      // check.
      requestCurrentLocation();
    }
    trackUseLocationClick();
  }

  /**
   * Close button of the tooltip: dismisses it and logs a cross click.
   */
  private void onTooltipDismissClicked(View view) {
    dismissPopup();
    logCrossClick();
  }

  /**
   * Second stage of showing the tooltip. The long overload posts it to the anchor's queue so the
   * app bar has been laid out and can be measured. The long overload passes its showLocationIcon
   * flag as autoDismiss, so only the saved-address tooltip from showMyCurrentLocationTooltipPopUp
   * closes on its own.
   */
  private void showLocationTooltip(View anchor, boolean autoDismiss) {
    try {
      // dismissPopup may have set the popup to null between the post and this run.
      if (locationPopup == null)
        return;

      // The popup's top edge is placed at the app bar's bottom edge on screen minus 15 px, so it
      // slightly overlaps the bar.
      Rect moveToUnderToolbar = DimenUtils.getBoundsOnScreen(appBarLayout);

      if (moveToUnderToolbar != null) {
        // If the bounds are unavailable, a fixed offset of (10, 185) px from the top is used
        // instead.
        locationPopup.showAtLocation(anchor, Gravity.TOP, 0, moveToUnderToolbar.bottom - 15);
      } else {
        locationPopup.showAtLocation(anchor, Gravity.TOP, 10, 185);
      }

      locationPopup.setOutsideTouchable(true);
      locationPopup.setTouchable(true);
      locationPopup.setFocusable(true);

      // The dismiss is scheduled only when the popup actually appeared and auto-dismiss was asked
      // for.
      if (locationPopup.isShowing() && autoDismiss) {
        BaseConfigResponse configData = Util.getConfigResponse(this);
        // Any earlier dismiss timer is removed so only one is pending.
        if (popupHandler != null)
          popupHandler.removeCallbacksAndMessages(null);
        popupHandler = new Handler();
        // The delay is config locationPopUpTimeInSec times 1000, so 6 gives 6000 ms. A missing
        // config or a value of 0 or less gives 4000 ms.
        popupHandler.postDelayed(
            this::dismissPopup,
            configData != null && configData.locationPopUpTimeInSec > 0 ? configData.locationPopUpTimeInSec * 1000 : 4000
        );
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Callback of the reverse geocoding in showNoLocationState. A non-empty address is shown and
   * cached; an empty one hides the address bar.
   */
  private void updateTempDisplayAddress(String address, String latLng) {
    if (!StringUtils.isEmpty(address)) {
      // Caching under pref_no_store_temp_display_address lets the next showNoLocationState show
      // the text without a lookup.
      DominosPreferences.getInstance().putString("pref_no_store_temp_display_address", address);
      addressLL.setVisibility(View.VISIBLE);
      this.address.setText(address);
    } else {
      addressLL.setVisibility(View.GONE);
    }
  }
    public ImageView loaderImageView;
    public AnimationDrawable loaderAnimation;
    public ImageView iconImageView;
    public CustomTextView hintText;

    /**
     * Carries the snack's 2-second hide. Created in onCreate; each new snack and onStop clear its
     * queue.
     */
    public Handler handler2;

    /**
     * How the tooltip's location row moves: BLINKING_ANIMATION repeats a 1 s fade-out forever,
     * NO_ANIMATION clears any animation, and SWIPE_UP_ANIMATION plays an 800 ms slide-in once.
     */
    public enum AnimationType {
        NO_ANIMATION,
        BLINKING_ANIMATION,
        SWIPE_UP_ANIMATION
    }

    /**
     * Shows a short bar confirming an item added to the cart, with size, crust, price and a
     * customize link. It needs handler2, which onCreate creates.
     */
    public void showAddedItemSnack(final MenuItemModel menuItemModel, CrustModel crustModel, String price) {
        try {
            llAddCart.removeAllViews();
            llAddCart.setVisibility(View.GONE);
            // Any earlier snack is cleared and its pending hide cancelled, so a quick second add
            // restarts the full 2-second lifetime.
            handler2.removeCallbacksAndMessages(null);
            LayoutInflater factory = getLayoutInflater();
            View layout = factory.inflate(R.layout.fav_snack_item,
                    null);
            TextView size = layout.findViewById(R.id.size);
            TextView crust = layout.findViewById(R.id.crust);
            TextView mPrice = layout.findViewById(R.id.price);
            LinearLayout sizeLayout = layout.findViewById(R.id.size_layout);
            // Items without crust data hide both the size row and the customize link.
            if (menuItemModel.crust != null) {

                // The selected size alone decides: with no selected size, the default size and
                // default crust are shown together; otherwise both selected ids are used.
                if (StringUtils.isNullOrEmpty(menuItemModel.selectedSizeId)) {
                    size.setText(menuItemModel.getSelectedSizeName(menuItemModel.defaultselectedSizeId));
                    crust.setText(menuItemModel.getSelectedCrutName(menuItemModel.defaultselectedCrustId));
                } else {
                    size.setText(menuItemModel.getSelectedSizeName(menuItemModel.selectedSizeId));
                    crust.setText(menuItemModel.getSelectedCrutName(menuItemModel.selectedCrustId));
                }

                sizeLayout.setVisibility(View.VISIBLE);

                // A crust item that cannot be customized keeps the size row but hides the link.
                if (!menuItemModel.isCustomizable) {
                    layout.findViewById(R.id.customize).setVisibility(View.GONE);
                }
            } else {
                sizeLayout.setVisibility(View.GONE);
                layout.findViewById(R.id.customize).setVisibility(View.GONE);
            }
            mPrice.setText( price);

            // Customize opens the detail screen for this item, marked as coming from home.
            layout.findViewById(R.id.customize).setOnClickListener(view -> {
                MyApplication.getInstance().navigationSource = "Home Screen";
                Intent mIntent = new Intent(this, MenuDetailActivity.class);
                mIntent.putExtra("extra_data",
                        menuItemModel);
                mIntent.putExtra("is_from_home", true);
                startActivity(mIntent);
            });
            llAddCart.addView(layout);

            // The show runs after 200 ms on a separate handler, so only the 2000 ms hide on
            // handler2 can be cancelled by the next snack or onStop.
            Handler handler = new Handler();
            handler.postDelayed(this::showAddCart, 200);
            // Both delays are measured from now, so the snack is on screen for about 1.8 s.
            handler2.postDelayed(this::hideAddCart, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Asks the user to open app settings to grant location, for use once a permanent deny is
     * recorded.
     */
    public final void showLocationPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.location_permission_is_needed));
        // Not cancelable, so the user has to choose one of the two buttons.
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.please_turn_on_permission));
        // Both buttons hand off to the private handlers above, which also dismiss the dialog.
        builder.setPositiveButton(getString(R.string.open_setting), (dialog, which) -> openAppSettings(dialog, which));
        String ok = getString(R.string.cancel);
        builder.setNegativeButton(ok, (dialog, which) -> onLocationDialogDismissed(dialog, which));
        alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Toggles the bottom-nav border and shadow together. Showing is always applied; hiding is
     * refused while any order banner is visible.
     */
    public final void setBottomNavVisible(boolean show) {
        if (!show) {
            // The track, live and delivered banners sit above the nav and need the border to stay,
            // so a hide request returns without changes.
            if (llTrackOrder.getVisibility() == View.VISIBLE
                    || layoutBottomTrack.getVisibility() == View.VISIBLE
                    || layoutBottomDelivered.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        // Border and shadow are set to opposite states: border visible with shadow invisible, or
        // border gone with shadow visible.
        bottomNavBorder.setVisibility(show ? View.VISIBLE : View.GONE);
        bottomNavShadow.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Acts on the blocking placeholder only while a pending tooltip is flagged. For example,
     * showPendingTooltip sets the flag and blocks, and the first fix then calls this with false,
     * which unblocks and clears the flag.
     */
    public final void refreshLocationState(boolean locationPermissionEnabled) {
        if (isLocationDialogShown) {
            setBlockingState(locationPermissionEnabled);
        }
        // After the flag is cleared, later calls with true do nothing until showPendingTooltip
        // sets it again.
        if (!locationPermissionEnabled) isLocationDialogShown = false;
    }

    /**
     * Shows the home overlay page from the alerts in a full-width dialog with no title that cannot
     * be cancelled.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void showOverlayPopup(final String linkUrl) {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_home_overlay_popup);
        dialog.setCancelable(false);
        WebView webView = dialog.findViewById(R.id.wv_overlay);
        webView.setScrollbarFadingEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // JavaScript is on so the overlay page can run its scripts; the lint warning is suppressed
        // on the method.
        webView.getSettings().setJavaScriptEnabled(true);
        // The cache is cleared before each load, so the overlay page is fetched again rather than
        // reused.
        webView.clearCache(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The default WebViewClient handling is kept, which cancels the load on an SSL
                // error.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is passed to handleDeepLink, which acts on the link's "action"
                // parameter; returning the default lets the WebView load the link as well.
                HomeActivity.this.handleDeepLink(url, Uri.parse(url));
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
        });

        webView.loadUrl(linkUrl);
        // The close button dismisses through the dialog field and logs the close.
        dialog.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog(HomeActivity.this).dismiss();
                JFlEvents.getInstance().newEvent().setClickText("Close").setClickLabel(null).sendOverlayCloseEvent();
            }
        });
        // The dialog window's attributes are copied, widened to MATCH_PARENT with wrap-content
        // height, and applied after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The params are applied after show() because the dialog's window only holds its final
        // attributes once shown.
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Fetches the alert texts when online and stores the response for showHomeOverlayAlert.
     */
    public void loadAlerts() {
        if (!Util.isNetworkAvailable(this)) {
            return;
        }
        homeViewModel.fetchAlerts().observe(this, baseAlertsResponse -> {
            try {
            if (baseAlertsResponse != null) {
                setAlertsResponse(HomeActivity.this, baseAlertsResponse);

                    // The Home alert is shown on each load unless pref_is_home_alert_message is
                    // true.
                    if (getAlertsResponse(HomeActivity.this).Home != null
                            && !StringUtils.isNullOrEmpty(getAlertsResponse(HomeActivity.this).Home.alertMessage)
                            && !PrefUtil.getBoolean(HomeActivity.this, "pref_is_home_alert_message", false)) {
                        // The progress dialog is closed first so the alert is not hidden behind
                        // it.
                        if (DialogUtil.isProgressDialogShowing()) {
                            DialogUtil.hideProgressDialog();
                        }
                        DialogUtil.showAlertMessage(HomeActivity.this, mToolbar, baseAlertsResponse.Home);
                    }

                // Payment and ThankYou alerts are stored as JSON only when their key is absent, so
                // the first stored copy is kept for other screens to read.
                if (!PrefUtil.contains(this, "pref_is_payment_alert_message")
                        && getAlertsResponse(HomeActivity.this).Payment != null
                        && !StringUtils.isNullOrEmpty(getAlertsResponse(HomeActivity.this).Payment.alertMessage)) {
                    PrefUtil.putString(this, "pref_is_payment_alert_message", Util.getGson().toJson(getAlertsResponse(HomeActivity.this).Payment));
                }
                if (!PrefUtil.contains(this, "pref_is_thank_you_alert_message")
                        && getAlertsResponse(HomeActivity.this).ThankYou != null
                        && !StringUtils.isNullOrEmpty(getAlertsResponse(HomeActivity.this).ThankYou.alertMessage)) {
                    PrefUtil.putString(this, "pref_is_thank_you_alert_message", Util.getGson().toJson(getAlertsResponse(HomeActivity.this).ThankYou));
                }
                // The overlay check runs after every non-null response, after the Home alert.
                onAlertsLoaded(this);
            } else {
                // A null response only hides the progress dialog.
                DialogUtil.hideProgressDialog();
            }
                }catch (Exception ex){
                 ex.printStackTrace();
                }
        });
    }

    /**
     * Maps a location state to a tooltip anchored on the address text.
     */
    public final void updateLocationState(HomeLocationState homeLocationState) {
        switch (homeLocationState) {
            case PERMISSION_NOT_GRANTED:
            case GPS_ISSUE:
                SpannableString headerText = new SpannableString(getResources().getString(R.string.text_current_location_not_found));
                SpannableString bodyText = new SpannableString(getResources().getString(R.string.text_enable_your_device_location_for_a_hassle_free_experience));
                // Grey subtitle and black title; the retry button is on, there is no animation,
                // and there is no auto-dismiss.
                showLocationTooltip(address, headerText, bodyText, AnimationType.NO_ANIMATION, true, false, false, getResources().getColor(R.color.dom_tooltip_title_grey_text), getResources().getColor(R.color.dom_black));
                break;
            case FETCHING:
                SpannableString headerText2 = new SpannableString(getResources().getString(R.string.text_setting_delivery_location));
                // Only the body line is set and the header is null, so the title line is hidden
                // while the location row blinks and the bounce animations run.
                showLocationTooltip(address, null, headerText2, AnimationType.BLINKING_ANIMATION, false, true, false, getResources().getColor(R.color.dom_tooltip_title_grey_text), getResources().getColor(R.color.dom_black));
                break;
            case OUT_OF_SERVICE:
                // Out of service falls back to showing the saved address.
                showMyCurrentLocationTooltipPopUp(address);
                break;
        }
    }

    /**
     * Called from onResume for signed-in users with eligible programs; when offline nothing is
     * requested.
     */
    public void loadPotpEnrollment() {
        if (Util.isNetworkAvailable(this)) {
            homeViewModel.fetchPotpEnrollment().observe(this, response -> handlePotpEnrollment(response));
        }
    }

    /**
     * Fetches the chosen language file behind a progress dialog; the observer applies each result
     * with the same language code.
     */
    @Override
    public void fetchLanguageFile(String language) {
        try {
            // The connection check returns early, before the progress dialog is shown.
            if (!Util.checkInternetConnection(this, null)) {
                return;
            }
            // The dialog is not cancelable, so it stays up until the loaded file is applied.
            DialogUtil.showProgressDialog(HomeActivity.this, false);
            homeViewModel.fetchLanguageFile(language, false).observe(this, baseLanguageFileModel -> {
                applyLanguageFile(baseLanguageFileModel, language);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Hides the order banner, asks to hide the bottom-nav border (refused while another banner
     * shows) and sets the trailing spacer back to 80 dp.
     */
    public final void hideTrackOrder() {
        llTrackOrder.setVisibility(View.GONE);
        setBottomNavVisible(false);
        try {
            // The last child is the spacer populateWidgets appends; an empty container gives a
            // null child, which is skipped.
            View lastChild = containerLayout.getChildAt(containerLayout.getChildCount() - 1);
            if (lastChild != null) {
                lastChild.setMinimumHeight(Util.dpToPx(80, this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LinearLayout offerDetailLayout;
    public CustomTextView discountText;
    public CustomTextView footerText;
    public CustomTextView detailText;
    public LinearLayout cartLayout;
    public ImageView cartIcon;
    public LinearLayout bannerLayoutTop;

    /**
     * Fetches the welcome offer and shows it as a floating banner in the holder the display mode
     * chooses. A banner appears only when the offer has data, a promo title and a coupon code.
     */
    public final void loadWelcomeOffer() {

        // Replaces "xxx" in the configured URL with the cart id; with cart id "c1" and user id
        // "u1" the URL ends in "c1" followed by "?userId=u1".
        String url = Util.resolveAbsoluteUrl(MyApplication.getInstance().welcomeOfferUrl).replace("xxx", PrefUtil.getString(this, "pref_cart_id", ""));

        // The user id is appended without encoding, and an empty id gives "?userId=".
        url = url + "?userId=" + PrefUtil.getString(this, "user_id", "");

        homeViewModel.fetchWelcomeOffer(url).observe(this, baseWelcomeOffer -> {
            if (baseWelcomeOffer != null) {
                try {
                    setWelcomeOffer(HomeActivity.this, baseWelcomeOffer);
                    // data.couponDetail is read without its own null check; an exception from here
                    // lands in the catch below and no banner is shown.
                    if (getWelcomeOffer(HomeActivity.this).data != null &&
                            getWelcomeOffer(HomeActivity.this).data.couponDetail.promoTitle != null && getWelcomeOffer(HomeActivity.this).data.couponCode != null) {

                        // The two top modes inflate into the top holder and the two bottom modes
                        // into the bottom holder; other modes inflate nothing here.
                        if (MyApplication.getInstance().getOfferDisplayMode()
                                == FirebaseState.OfferDisplayMode.SHOW_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE ||
                                MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_SAME_LIKE_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE) {
                            divider = LayoutInflater.from(this).inflate(R.layout.floating_banner_layout, llFloatingBannerLayoutTop, false);
                        } else if (MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_BOTH_OFFERS_FLOATING_ON_BOTTOM ||
                                MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_SAME_LIKE_BOTH_OFFERS_FLOATING_ON_BOTTOM) {
                            divider = LayoutInflater.from(this).inflate(R.layout.floating_banner_layout, llFloatingBannerLayoutBottom, false);
                        }



                        // The coupon code is placed into the localized "use code" text as its only
                        // argument.
                        subtitleText = divider.findViewById(R.id.tv_coupon_code);
                        subtitleText.setFormattedText(getString(R.string.text_use_code), new String[]{getWelcomeOffer(HomeActivity.this).data.couponCode});
                        discountText = divider.findViewById(R.id.tv_discount);
                        footerText = divider.findViewById(R.id.tv_rupees);
                        detailText = divider.findViewById(R.id.tv_percentage);
                        hintText = divider.findViewById(R.id.tv_off);


                        // The prefix chooses the amount layout. "fixDiscount" shows discountAmount
                        // with the currency view, "percentDiscount" shows discountPercentage with
                        // the percent view, and other prefixes keep the layout's defaults.
                        if (!StringUtils.isNullOrEmpty(getWelcomeOffer(HomeActivity.this).data.couponDetail.templatePrefix)) {
                            if (getWelcomeOffer(HomeActivity.this).data.couponDetail.templatePrefix.equalsIgnoreCase("fixDiscount")) {
                                footerText.setVisibility(View.VISIBLE);
                                discountText.setVisibility(View.VISIBLE);
                                detailText.setVisibility(View.GONE);
                                hintText.setVisibility(View.VISIBLE);
                                discountText.setText(getWelcomeOffer(HomeActivity.this).data.couponDetail.discountAmount + "");
                            } else if (getWelcomeOffer(HomeActivity.this).data.couponDetail.templatePrefix.equalsIgnoreCase("percentDiscount")) {
                                footerText.setVisibility(View.GONE);
                                discountText.setVisibility(View.VISIBLE);
                                detailText.setVisibility(View.VISIBLE);
                                hintText.setVisibility(View.VISIBLE);
                                discountText.setText(getWelcomeOffer(HomeActivity.this).data.couponDetail.discountPercentage + "");
                            }
                        }

                        // References to the expanded and collapsed parts are kept in fields so
                        // toggleLocationTimer can collapse the banner when its countdown ends.
                        offerDetailLayout = divider.findViewById(R.id.ll_offer_detail);
                        cartLayout = divider.findViewById(R.id.ll_offer_arrow_white_bg);
                        cartIcon = divider.findViewById(R.id.iv_side_arrow);

                        bannerLayoutTop = divider.findViewById(R.id.ll_offer_arrow);
                        // The arrow switches between expanded and collapsed. Collapsing passes 0,
                        // which cancels a running countdown. Expanding passes 4000, which starts
                        // one only if none is running and otherwise cancels it.
                        bannerLayoutTop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (offerDetailLayout.getVisibility() == View.VISIBLE) {
                                    offerDetailLayout.setVisibility(View.GONE);
                                    cartLayout.setVisibility(View.VISIBLE);
                                    cartIcon.setVisibility(View.GONE);
                                    bannerLayoutTop.setBackground(getResources().getDrawable(R.drawable.white_bg_with_right_rounded_corner));
                                    // 0 is not a positive duration, so this call can only cancel.
                                    scheduleOfferBannerCollapse(HomeActivity.this, 0);
                                } else {
                                    bannerLayoutTop.setBackground(getResources().getDrawable(R.drawable.blue_bg_with_right_rounded_corner));
                                    offerDetailLayout.setVisibility(View.VISIBLE);
                                    cartIcon.setVisibility(View.VISIBLE);
                                    cartLayout.setVisibility(View.GONE);
                                    // If the earlier countdown is still running when the banner is
                                    // expanded, this call cancels it instead of restarting it.
                                    scheduleOfferBannerCollapse(HomeActivity.this, 4000);

                                }
                            }
                        });

                        // Tapping the details opens the offers screen in the top-with-milestone
                        // mode. Every other mode copies the coupon code to the clipboard, shows a
                        // toast and opens the menu.
                        offerDetailLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent mIntent;
                                // Only SHOW_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE opens the
                                // offers screen; its "same like" variant copies the code instead.
                                if (MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE) {
                                    mIntent = new Intent(HomeActivity.this, OffersActivity.class);

                                } else {
                                    // The clip is labelled "coupon code" and holds only the code
                                    // text.
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("coupon code", getWelcomeOffer(HomeActivity.this).data.couponCode);
                                    clipboard.setPrimaryClip(clip);
                                    String toast = getString(R.string.code_copied);
                                    toast = Util.getLocalizedString(HomeActivity.this, toast);
                                    Toast.makeText(HomeActivity.this, toast, Toast.LENGTH_LONG).show();
                                    mIntent = new Intent(HomeActivity.this, MenuActivity.class);
                                    mIntent.putExtra("home", true);

                                }
                                // The navigation source is set before starting either screen so
                                // the target can read it.
                                MyApplication.getInstance().navigationSource = "Home Screen";
                                startActivity(mIntent);
                                JFlEvents.getInstance().newEvent().trackEvent("offerBannerClick");


                            }
                        });

                        // The same four modes used for inflating choose the holder, so the banner
                        // goes into the holder it was inflated for.
                        if (MyApplication.getInstance().getOfferDisplayMode()
                                == FirebaseState.OfferDisplayMode.SHOW_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE ||
                                MyApplication.getInstance().getOfferDisplayMode()
                                        == FirebaseState.OfferDisplayMode.SHOW_SAME_LIKE_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE) {
                            llFloatingBannerLayoutTop.setVisibility(View.VISIBLE);
                            // The holder is emptied before adding, so repeated loads leave one
                            // banner.
                            llFloatingBannerLayoutTop.removeAllViews();
                            llFloatingBannerLayoutTop.addView(divider);
                            JFlEvents.getInstance().newEvent().trackEvent("offerBannerShown");

                        } else if (MyApplication.getInstance().getOfferDisplayMode()
                                == FirebaseState.OfferDisplayMode.SHOW_BOTH_OFFERS_FLOATING_ON_BOTTOM ||
                                MyApplication.getInstance().getOfferDisplayMode()
                                        == FirebaseState.OfferDisplayMode.SHOW_SAME_LIKE_BOTH_OFFERS_FLOATING_ON_BOTTOM) {
                            llFloatingBannerLayoutBottom.setVisibility(View.VISIBLE);
                            llFloatingBannerLayoutBottom.removeAllViews();
                            llFloatingBannerLayoutBottom.addView(divider);
                            JFlEvents.getInstance().newEvent().trackEvent("offerBannerShown");

                        }

                        // The banner first shows expanded and collapses after 4 s unless a
                        // countdown is already running.
                        scheduleOfferBannerCollapse(this, 4000);
                        offerDetailLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * Fallback in ms for scheduleTooltipTimeout when config is missing or its value is negative.
     */
    private final int TOOLTIP_TIME_OUT = 5000;
    public View placeholderView;
    public ImageView alertImage;
    public ImageView tooltipImage;
    public ImageView iv_img1;
    public ImageView tooltipBackgroundImage;
    public ImageView closeButton;
    public CustomTextView tooltipTitle;
    public CustomTextView tooltipAddress;
    public CustomTextView primaryActionButton;
    public RelativeLayout rl_location;
    public BaseWidgetResponse widgetResponse2;
    public LinearLayout emptyStateLayout;

    /**
     * Builds and shows the location tooltip. Every call dismisses the current tooltip and inflates
     * fresh views, so no state carries over between tooltips. showLocationSwitchButton shows the
     * alert icon and the retry button. setActionString hides the close button and runs the bounce,
     * dash and frame animations. showLocationIcon becomes autoDismiss in the second stage. A null
     * header or subheader hides that line.
     */
    public void showLocationTooltip(View anchorView, SpannableString headerString, SpannableString subHeaderString,
                                     AnimationType animationType, boolean showLocationSwitchButton, boolean setActionString, boolean showLocationIcon,
                                     int subTitleTextColor, int titleTextColor) {
        if (isFinishing()) return;
        try {
            // Dismissing first also stops the old auto-dismiss timer, so it cannot close the new
            // tooltip.
            dismissPopup();
            // The tooltip fields are rebound to the new layout before any of them is touched
            // below.
            initTooltipViews();

            Animation animation;
            // On API 23 and later the popup is created from the context and its content is set
            // further down; older versions take the placeholder view in the constructor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                locationPopup = new PopupWindow(HomeActivity.this);
            } else {
                locationPopup = new PopupWindow(placeholderView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The animation plays on the location row inside the tooltip.
            switch (animationType) {
                case BLINKING_ANIMATION:
                    animation = AnimationUtils.loadAnimation(MyApplication.getInstance(), android.R.anim.fade_out);
                    animation.setDuration(1000);
                    // INFINITE repeat makes the fade-out blink until the row's animation is
                    // cleared by a later tooltip.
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

            // The alert icon and the retry button both follow the same flag: both visible or both
            // gone.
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

            // The "fetching" look: the close button keeps its space but is hidden, so the tooltip
            // cannot be closed while location is being set.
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
                // The dash image repeats its vertical scale animation by restarting it from its
                // own end callback.
                Animation dashAnimation = AnimationUtils.loadAnimation(MyApplication.getInstance(), R.anim.scale_y_axis);
                dashAnimation.setDuration(1000L);
                dashAnimation.setAnimationListener(new EmptyAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        HomeActivity.getPromoImageAlt(HomeActivity.this).startAnimation(dashAnimation);
                    }
                });

                // Both loops started here restart through the static accessors, which return the
                // current tooltip's image views.
                ImageView ivIcon = HomeActivity.this.tooltipImage;
                ivIcon.startAnimation(connectedPart2Animation);
                // animationDrawable was taken from the freshly inflated background in
                // initTooltipViews, so this starts the current tooltip's frame animation.
                animationDrawable.start();
                iv_img1.startAnimation(dashAnimation);
            } else {
                closeButton.setVisibility(View.VISIBLE);
                iv_img1.clearAnimation();
                tooltipImage.clearAnimation();
                // Resetting to frame 0 leaves the background on its first frame.
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
            // The subheader uses the first colour argument and the header uses the second.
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
            // The close handler dismisses the tooltip and logs a cross click.
            closeButton.setOnClickListener(this::onTooltipDismissClicked);
            if (locationPopup == null) return;
            locationPopup.setContentView(placeholderView);
            // Posting waits for the anchor's next pass through the message queue, so the app bar
            // has bounds when the popup is placed.
            anchorView.post(() -> showLocationTooltip(anchorView, showLocationIcon));

            locationPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The subheader text, or "NA" when there is none, is logged as the screen event value.
            logScreenEvent(subHeaderString != null ? subHeaderString.toString() : "NA");
        } catch (Exception e) {
            e.printStackTrace();
            DominosLog.error(logTag, e.getMessage());
        }
    }

    /**
     * Requests widgets with the given body, such as a loyalty card code, when online.
     */
    public void requestWidgets(JsonObject body, boolean isLocationChanged) {

        if (!Util.isNetworkAvailable(this)) {
            return;
        }
        // The response is treated as an enrollment result and applied by refreshPotpEnrollment.
        homeViewModel.getWidgets(body, isLocationChanged).observe(this, response -> refreshPotpEnrollment(response));
    }


    /**
     * Switches to the no-store view: unblocks the screen, hides the placeholder and language menu,
     * and shows the store-not-found view with a remembered address if there is one.
     */
    public final void showNoLocationState() {
        setBlockingState(false);
        // The flag makes onResume return to this view instead of the blocking placeholder while no
        // store is stored.
        PrefUtil.setBoolean(HomeActivity.this, "show_no_location_popup_new", true);
        dummy_layout.setVisibility(View.GONE);
        storeNotFoundView.setVisibility(View.VISIBLE);
        rlLanguageMenu.setVisibility(View.GONE);

        if (StringUtils.isNullOrEmpty(DominosPreferences.getInstance().getString("pref_no_store_temp_display_address", ""))) {
            // The stored temporary point is reverse geocoded only when both coordinates are
            // non-zero, so a point at exactly 0 latitude or 0 longitude counts as unset and hides
            // the address bar.
            if (DominosPreferences.getInstance().getDouble("pref_no_store_temp_lat", 0.0) != 0.0
                    && DominosPreferences.getInstance().getDouble("pref_no_store_temp_long", 0.0) != 0.0)
                mLocationController.getAddressFromLatLng(
                        DominosPreferences.getInstance().getDouble("pref_no_store_temp_lat", 0.0),
                        DominosPreferences.getInstance().getDouble("pref_no_store_temp_long", 0.0),
                        HomeActivity.this::updateTempDisplayAddress);
            else
                addressLL.setVisibility(View.GONE);
        } else {
            // A cached temporary address is shown directly with no lookup.
            addressLL.setVisibility(View.VISIBLE);
            address.setText(DominosPreferences.getInstance().getString("pref_no_store_temp_display_address", ""));
        }
    }
    
    /**
     * Opens manual location search under request code 1; a RESULT_OK answer refreshes the store
     * status in onActivityResult.
     */
    @Override
    public void openLocationSearch() {
        MyApplication.getInstance().sourceScreen = "Home Screen";
        startActivityForResult(new Intent(this, ManualLocationSearchActivity.class)
                .putExtra("from", "home"), 1);
    }

    /**
     * Inflates a new tooltip layout and rebinds every tooltip field to it.
     */
    public final void initTooltipViews() {
        placeholderView = getLayoutInflater().inflate(R.layout.layout_location_dialog_new, null);
        tooltipImage = placeholderView.findViewById(R.id.locationTooltipImage);
        tooltipBackgroundImage = placeholderView.findViewById(R.id.locationToolTipBackgroundImage);
        // The cast assumes the background of the background image is a frame animation.
        animationDrawable = (AnimationDrawable) tooltipBackgroundImage.getBackground();
        iv_img1 = placeholderView.findViewById(R.id.locationToolTipDashImage);
        tooltipTitle = placeholderView.findViewById(R.id.tv_title);
        tooltipAddress = placeholderView.findViewById(R.id.tv_tooltip_address);
        alertImage = placeholderView.findViewById(R.id.locationTooltipAlertImage);
        primaryActionButton = placeholderView.findViewById(R.id.locationPopUpprimaryActionBtn);
        closeButton = placeholderView.findViewById(R.id.tooltip_close);
        rl_location = placeholderView.findViewById(R.id.rl_location);
    }

    /**
     * Refreshes the store status, marks the intent as new so the overlay alert can show, and sends
     * the home page event; runs when coach marks close.
     */
    public final void resumeStoreCheck() {
        checkStoreOpenStatus();

        hasNewIntent = true;
        sendHomePageEvent();
    }


    /**
     * Chooses the bottom banner for a tracked order. A finishing activity or a null response hides
     * it.
     */
    public void handleTrackOrder(TrackOrderResponse trackOrderResponse) {
        if (!isFinishing() && trackOrderResponse != null) {
            // The stage string is parsed as an integer; a non-numeric stage throws to the caller's
            // catch.
            int tracker = Integer.valueOf(trackOrderResponse.tracker.stage);
            // Stage 9 shows the delivered banner and removes the tracked order id, so the next
            // checkTrackOrder finds none and hides the banner.
            if (tracker == 9) {
                OrderResponse orderData = trackOrderResponse.orderSummary;
                showDeliveredOrder(orderData.store.id, orderData.orderId, orderData.store.phoneNumber, orderData.deliveryType);
                PrefUtil.remove(this, "pref_track_order_id");
            } else {
                // Stages without banner text, any value other than 1, 2, 4 or 5, make
                // updateTrackOrderStatus return false, and the banner is hidden.
                if (!updateTrackOrderStatus(tracker, trackOrderResponse)) {
                    hideTrackOrder();
                }
            }
        } else {
            hideTrackOrder();
        }
    }

    /**
     * Runs only when config enables the track view; a null config does nothing.
     */
    public void checkTrackOrder(BaseConfigResponse body) {

        // With a stored order id and a connection the order is fetched; without a stored id the
        // banner is hidden.
        if (body != null && body.showTrackView) {
            if (!StringUtils.isNullOrEmpty(PrefUtil.getString(this, "pref_track_order_id", ""))) {
                if (Util.isNetworkAvailable(this)) {
                    homeViewModel.getTrackOrder(PrefUtil.getString(this, "pref_track_order_id", ""))
                            .observe(this, new Observer<TrackOrderResponse>() {
                                @Override
                                public void onChanged(TrackOrderResponse trackOrderResponse) {
                                    // A null emission leaves the banner as it is.
                                    if (trackOrderResponse == null) return;
                                    try {
                                        // A response without an error model is stored for the
                                        // buttons and drives the banner.
                                        if (trackOrderResponse.errorResponseModel == null) {

                                            setTrackOrderResponse(HomeActivity.this, trackOrderResponse);
                                            handleTrackOrder(trackOrderResponse);
                                            OrderResponse orderData = trackOrderResponse.orderSummary;
                                            // Orders not marked irctcOrder and tracked on map also
                                            // fetch an ETA, which updateTrackOrderStatus shows for
                                            // dispatched delivery orders.
                                            if (orderData != null && !orderData.irctcOrder &&
                                                    trackOrderResponse.tracker.trackOnMap) {
                                                forwardFetchTrackOrderMap(HomeActivity.this, orderData.store.orderId, orderData.store.id,
                                                        trackOrderResponse.tracker.orderTime);
                                            }
                                        } else {
                                            // An error response with errors drops the stored order
                                            // id, so it is not requested again, and logs a "No
                                            // Order Found" dismissal.
                                            if (trackOrderResponse.errorResponseModel.errors != null) {
                                                PrefUtil.remove(HomeActivity.this, "pref_track_order_id");
                                                JFlEvents.getInstance().getGeneralEvents().setDialogTitle("No Order Found")
                                                        .setUserAction("Dismiss").trackEvent("popupClick");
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

    /**
     * Marks a pending location request and blocks the screen until refreshLocationState(false)
     * releases it; reached from an intent with requestLocationChanged.
     */
    public final void showPendingTooltip() {
        isLocationDialogShown = true;
        refreshLocationState(true);
    }


    /**
     * Passes a tooltip timeout to the application, only when the tooltip feature is enabled.
     */
    public final void scheduleTooltipTimeout() {
        if (!MyApplication.getInstance().isLocationTooltipEnabled()) {
            return;
        }
        int tooltipTime;
        BaseConfigResponse configResponse = Util.getBaseConfig(this);
        // Config seconds times 1000: 3 gives 3000 ms and 0 gives 0. A missing config or a negative
        // value gives 5000 ms.
        if (configResponse != null && configResponse.locationTimeToolTipInSec >= 0) {
            tooltipTime = configResponse.locationTimeToolTipInSec * 1000;
        } else {
            tooltipTime = TOOLTIP_TIME_OUT;
        }
        MyApplication.getInstance().setTooltipTimeout(tooltipTime);
    }

    /**
     * Logs that the permission prompt appeared and asks for fine location. The answer reaches
     * onRequestPermissionsResult with this code: 34 from checkLocationEnabledAndProceed, 3000 from
     * requestCurrentLocation.
     */
    public final void requestLocationPermission(int locationRequestCode) {
        EventBuilder.create("Location_Permission_On_Home").
                withEventCategory("Location Permission On Home Screen").
                withEventAction("Appeared").
                withEventLabel("Home Screen").
                build().
                track();
        JFlEvents.getInstance().newEvent().setCategory("Location Permission On Home Screen")
                .setAction("Appeared").setScreenName("Home Screen").sendEvent("Location_Permission_On_Home");
        // Only ACCESS_FINE_LOCATION is requested, and grantResults[0] answers for it.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                locationRequestCode);
    }


    /**
     * Runs the offer banner's auto-collapse countdown. With no countdown and a positive duration
     * it starts one; otherwise any running countdown is cancelled. Calling twice with 4000
     * therefore starts one and then cancels it.
     */
    public final void toggleLocationTimer(int timer) {
        try {
            // The 1000 ms interval only satisfies CountDownTimer; onTick does nothing.
            if (animTimer == null && timer > 0) {
                animTimer = new CountDownTimer(timer, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    // On finish the banner collapses to the arrow, as the collapse branch of the
                    // arrow's click does.
                    @Override
                    public void onFinish() {
                        offerDetailLayout.setVisibility(View.GONE);
                        cartLayout.setVisibility(View.VISIBLE);
                        cartIcon.setVisibility(View.GONE);
                        bannerLayoutTop.setBackground(getResources().getDrawable(R.drawable.white_bg_with_right_rounded_corner));
                        // Clearing the field lets the next expand start a new countdown.
                        setAnimTimer(HomeActivity.this, null);
                    }
                }.start();
            } else if (animTimer != null) {
                // Cancelling also clears the field, so the next positive call starts fresh.
                animTimer.cancel();
                animTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Rebuilds the "favourite_local" widget from stored favourites plus items from previous
     * orders. With nothing to show the widget is hidden. With no adapter yet, the whole list is
     * redrawn from the last widget response.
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
                        widget = new WidgetModel();
                    }
                    List<MenuItemModel> itemModels = FavItemORM.getFavItems(this);
                    // Previous-order ids are merged only when the shared list is non-empty;
                    // otherwise only stored favourites are used.
                    if (!GenericApiController.previousOrderProductIds.isEmpty()) {
                        List<MenuItemModel> menuItemModels;
                        ArrayList<String> ids = new ArrayList<>();
                        ids.addAll(GenericApiController.previousOrderProductIds);
                        // Favourites {A,B} with previous ids {B,C} look up only C, giving A, B, C
                        // with each product once. With no favourites, all previous ids are looked
                        // up.
                        if (itemModels != null && !itemModels.isEmpty()) {
                            // Only ids that are not already stored locally are looked up in the menu
                            ListIterator<MenuItemModel> itemModelListIterator = itemModels.listIterator();
                            while (itemModelListIterator.hasNext()) {
                                MenuItemModel favItem = itemModelListIterator.next();
                                if (ids.contains(favItem.id)) {
                                    ids.remove(favItem.id);
                                }
                            }
                            // Ids not found in the menu table are dropped.
                            menuItemModels = MenuORM.getMenuItemsByIds(this, ids);
                            if (menuItemModels != null && !menuItemModels.isEmpty()) {
                                itemModels.addAll(menuItemModels);
                            }
                        } else {
                            itemModels = MenuORM.getMenuItemsByIds(this, ids);
                        }
                    }
                    // A widget model is created when the adapter had none, and only its data is
                    // replaced.
                    if (itemModels != null && !itemModels.isEmpty()) {
                        widget.data = Util.convertToWidgetData(itemModels);
                        adapter.setWidgetModel(widget);
                        locationFavLayout.setVisibility(View.VISIBLE);
                    } else {
                        locationFavLayout.setVisibility(View.GONE);
                    }

                } else {
                    // populateWidgets with false redraws the full list, not just this widget.
                    populateWidgets(widgetResponse2, false);
                }
            }
        }
    }
    public ResolvableApiException pendingLocationResolution;
    public LinearLayout headerLayout;
    public CustomTextView pointsText;

    /**
     * Fills the "trackorder" card in the widget list. Type 1 shows live progress, and any other
     * type shows the last order as an easy reorder card. A missing card does nothing.
     */
    public final void populateTrackOrderCard(int type, TrackOrderResponse trackOrderResponse) {
        View trackIngView = containerLayout.findViewWithTag("trackorder");
        if (trackIngView != null) {
            ImageView confirmedImageView = (ImageView) trackIngView.findViewById(R.id.iv_confirmed);
            ImageView bakedImageView = (ImageView) trackIngView.findViewById(R.id.iv_baked);
            ImageView dispatchedImageView = (ImageView) trackIngView.findViewById(R.id.iv_dispatched);
            ImageView deliveredImageView = (ImageView) trackIngView.findViewById(R.id.iv_delivered);
            TextView confirmedTextView = (TextView) trackIngView.findViewById(R.id.tv_confirmed);
            TextView bakedTextView = (TextView) trackIngView.findViewById(R.id.tv_baked);
            TextView dispatchedTextView = (TextView) trackIngView.findViewById(R.id.tv_dispatched);
            TextView deliveredTextView = (TextView) trackIngView.findViewById(R.id.tv_delivered);
            RelativeLayout deliveredRelativeLayout = (RelativeLayout) trackIngView.findViewById(R.id.rl_delivered);
            LinearLayout trackLinearLayout = (LinearLayout) trackIngView.findViewById(R.id.ll_trackorder);
            CustomTextView trackIdCustomTextView = (CustomTextView) trackIngView.findViewById(R.id.tv_trackorder_id);
            TextView trackIdTextView = (TextView) trackIngView.findViewById(R.id.tv_trackorder_items);
            View trackViewConfirmed = trackIngView.findViewById(R.id.v_confirmed);
            View trackiewBaked = trackIngView.findViewById(R.id.v_baked);
            View trackViewDispatch = trackIngView.findViewById(R.id.v_dispatched);
            View trackViewDeliveredLeft = trackIngView.findViewById(R.id.v_delivered_left);
            View trackViewBakedLeft = trackIngView.findViewById(R.id.v_baked_left);
            View trackViewDispatchLeft = trackIngView.findViewById(R.id.v_dispatched_left);
            View trackViewItems = trackIngView.findViewById(R.id.track_view_items);
            RelativeLayout widgetInfoLayout = (RelativeLayout) trackIngView.findViewById(R.id.widgetInfoLayout);
            LinearLayout easyOrderLinearLayout = (LinearLayout) trackIngView.findViewById(R.id.ll_easy_order);
            TextView widgetTitleTextView = (TextView) trackIngView.findViewById(R.id.widgetTitle);
            TextView viewAllOrdersTextView = (TextView) trackIngView.findViewById(R.id.txtViewMore);
            CustomTextView easyOrderCustomtextview = (CustomTextView) trackIngView.findViewById(R.id.tv_order_id);
            TextView orderFailedTextView = (TextView) trackIngView.findViewById(R.id.tv_order_failure);
            TextView favTextView = (TextView) trackIngView.findViewById(R.id.tv_set_as_fav);
            TextView viewFavTextView = (TextView) trackIngView.findViewById(R.id.tv_fav);
            CustomTextView itemsCountCustomTextView = (CustomTextView) trackIngView.findViewById(R.id.tv_items_count);
            TextView itemsTextView = (TextView) trackIngView.findViewById(R.id.tv_items);
            CustomTextView orderDateCustomTextView = (CustomTextView) trackIngView.findViewById(R.id.tv_order_date);
            CustomTextView amountCustomTextView = (CustomTextView) trackIngView.findViewById(R.id.tv_amount);
            TextView reorderTextView = (TextView) trackIngView.findViewById(R.id.tv_reorder);
            TextView reorderSelectedTextView = (TextView) trackIngView.findViewById(R.id.tv_reorder_fav);
            TextView txtItemsBelow = (TextView) trackIngView.findViewById(R.id.tv_txt);
            View itemsView = trackIngView.findViewById(R.id.view_items);
            // Live view: header texts, the progress row, the order number and the item names.
            if (type == 1) {
                viewAllOrdersTextView.setText("Track Order");
                widgetTitleTextView.setText("Order Status");
                trackLinearLayout.setVisibility(View.VISIBLE);
                easyOrderLinearLayout.setVisibility(View.GONE);
                trackIdCustomTextView.setFormattedText(getResources().getString(R.string.order_no), new String[]{trackOrderResponse.orderSummary.store.orderId});
                trackIdTextView.setText(Util.getItemNames(this, trackOrderResponse.orderSummary.items));
                // Stage "5" removes the card, clears the last order id and reports a cancellation;
                // nothing else is filled.
                if (trackOrderResponse.tracker.stage.equalsIgnoreCase("5")) {
                    containerLayout.removeView(trackIngView);
                    PrefUtil.putString(this, "pref_last_order_id", "");
                    MoengageUtils.trackOrder(trackOrderResponse.orderSummary.orderId, "Cancelled");
                    return;
                }
                // Delivery types "D" and "IRCTC" show the dispatched connector and the delivered
                // step. "P", "DINEIN" and "CURB" hide both and relabel the dispatched step as
                // ready for pickup.
                if (trackOrderResponse.orderSummary.deliveryType.equals("D") || trackOrderResponse.orderSummary.deliveryType.equals("IRCTC")) {
                    deliveredRelativeLayout.setVisibility(View.VISIBLE);
                    trackViewDispatch.setVisibility(View.VISIBLE);
                    dispatchedTextView.setText(getResources().getString(R.string.text_dispatched));
                } else if (trackOrderResponse.orderSummary.deliveryType.equals("P") || trackOrderResponse.orderSummary.deliveryType.equals("DINEIN") || trackOrderResponse.orderSummary.deliveryType.equals("CURB")) {
                    trackViewDispatch.setVisibility(View.GONE);
                    deliveredRelativeLayout.setVisibility(View.GONE);
                    dispatchedTextView.setText(getResources().getString(R.string.text_ready_for_pickup));
                }
                // Tracker stages: 1 confirmed, 2 in the oven, 4 dispatched, 9 delivered or picked up
                switch (trackOrderResponse.tracker.stage) {
                    case "1":
                        confirmedImageView.setImageResource(R.drawable.confirmed_active);
                        trackViewConfirmed.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        trackViewBakedLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.dom_green));
                        trackiewBaked.setBackgroundColor(ContextCompat.getColor(this, R.color.dom_green));
                        trackViewDispatchLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.dom_green));
                        trackViewDispatch.setBackgroundColor(ContextCompat.getColor(this, R.color.dom_green));
                        trackViewDeliveredLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.dom_green));
                        bakedImageView.setImageResource(R.drawable.being_baked);
                        dispatchedImageView.setImageResource(R.drawable.dispatched);
                        deliveredImageView.setImageResource(R.drawable.delivered);
                        confirmedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                        bakedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_green));
                        dispatchedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_green));
                        deliveredTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_green));
                        MoengageUtils.trackOrder(trackOrderResponse.orderSummary.orderId, "Confirmation");
                        break;
                    case "2":
                        confirmedImageView.setImageResource(R.drawable.confirmed_active);
                        trackViewConfirmed.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        bakedImageView.setImageResource(R.drawable.being_baked_active);
                        trackiewBaked.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        trackViewBakedLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        trackViewDispatchLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.dom_green));
                        trackViewDispatch.setBackgroundColor(ContextCompat.getColor(this, R.color.dom_green));
                        trackViewDeliveredLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.dom_green));
                        dispatchedImageView.setImageResource(R.drawable.dispatched);
                        deliveredImageView.setImageResource(R.drawable.delivered);
                        confirmedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                        bakedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                        dispatchedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_green));
                        deliveredTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_green));
                        MoengageUtils.trackOrder(trackOrderResponse.orderSummary.orderId, "in oven");
                        break;
                    case "4":
                        confirmedImageView.setImageResource(R.drawable.confirmed_active);
                        trackViewConfirmed.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        bakedImageView.setImageResource(R.drawable.being_baked_active);
                        trackiewBaked.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        trackViewBakedLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        dispatchedImageView.setImageResource(R.drawable.dispatched_active);
                        trackViewDispatch.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        trackViewDispatchLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        trackViewDeliveredLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.dom_green));
                        deliveredImageView.setImageResource(R.drawable.delivered);
                        confirmedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                        bakedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                        dispatchedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                        deliveredTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_green));
                        MoengageUtils.trackOrder(trackOrderResponse.orderSummary.orderId, "Dispatched");
                        break;
                    // For delivery orders every step and connector turns active. Pickup and
                    // dine-in keep the delivered step inactive, since it is hidden for them.
                    case "9":
                        if (trackOrderResponse.orderSummary.deliveryType.equals("D") || trackOrderResponse.orderSummary.deliveryType.equals("IRCTC")) {
                            confirmedImageView.setImageResource(R.drawable.confirmed_active);
                            trackViewConfirmed.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            bakedImageView.setImageResource(R.drawable.being_baked_active);
                            trackiewBaked.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            trackViewBakedLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            dispatchedImageView.setImageResource(R.drawable.dispatched_active);
                            trackViewDispatch.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            trackViewDispatchLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            deliveredImageView.setImageResource(R.drawable.delivered_active);
                            trackViewDeliveredLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            confirmedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                            bakedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                            dispatchedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                            deliveredTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                            MoengageUtils.trackOrder(trackOrderResponse.orderSummary.orderId, "Delivered");
                        } else if (trackOrderResponse.orderSummary.deliveryType.equals("P") || trackOrderResponse.orderSummary.deliveryType.equals("DINEIN")) {
                            confirmedImageView.setImageResource(R.drawable.confirmed_active);
                            trackViewConfirmed.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            bakedImageView.setImageResource(R.drawable.being_baked_active);
                            trackiewBaked.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            trackViewBakedLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            dispatchedImageView.setImageResource(R.drawable.dispatched_active);
                            trackViewDispatch.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            trackViewDispatchLeft.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                            deliveredImageView.setImageResource(R.drawable.delivered);
                            confirmedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                            bakedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                            dispatchedTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_color_blue));
                            deliveredTextView.setTextColor(ContextCompat.getColor(this, R.color.dom_green));
                            MoengageUtils.trackOrder(trackOrderResponse.orderSummary.orderId, "Order Pickup up");
                        }
                        break;
                }
            } else {
                // Easy-order view: header texts change and the reorder block replaces the progress
                // row.
                viewAllOrdersTextView.setText("View All Orders");
                widgetTitleTextView.setText("Easy Order");
                trackLinearLayout.setVisibility(View.GONE);
                easyOrderLinearLayout.setVisibility(View.VISIBLE);
                OrderResponse previousOrderResponse = trackOrderResponse.orderSummary;
                if (previousOrderResponse != null) {
                    // Only a successful previous order fills its number, date and amount; a failed
                    // one removes the card from the container.
                    if (previousOrderResponse.orderStatus) {
                        easyOrderCustomtextview.setFormattedText(getResources().getString(R.string.order_no), new String[]{previousOrderResponse.store.orderId});
                        orderDateCustomTextView.setFormattedText(getResources().getString(R.string.for_this_order), new String[]{DateUtil.formatOrderDate(previousOrderResponse.orderTimeStamp)});
                        amountCustomTextView.setFormattedText(getResources().getString(R.string.you_paid), new String[]{getResources().getString(R.string.rupees), "" + previousOrderResponse.netPrice});
                        favTextView.setVisibility(View.GONE);
                        orderFailedTextView.setVisibility(View.GONE);
                        easyOrderCustomtextview.setVisibility(View.VISIBLE);
                    } else {
                        // The code below still runs on the detached card.
                        containerLayout.removeView(trackIngView);
                    }
                    BaseConfigResponse baseConfigResponse = Util.getBaseConfig(this);
                    reorderTextView.setVisibility(View.GONE);
                    reorderSelectedTextView.setVisibility(View.VISIBLE);
                    txtItemsBelow.setVisibility(View.VISIBLE);
                    // With the one-click timer enabled, the icon is chosen by language ("en" or
                    // the other asset) and the hint text changes; otherwise the icon is removed
                    // and the "view cart on next step" text is used.
                    if (baseConfigResponse != null && baseConfigResponse.showOneClickReorderTimer) {
                        if (PrefUtil.getString(this, "selected_language_code", "en").equals("en"))
                            reorderSelectedTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.oneclick, 0, 0, 0);
                        else
                            reorderSelectedTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.oneclick_hindi, 0, 0, 0);
                        txtItemsBelow.setText(getResources().getString(R.string.reorder_below_text));
                        reorderSelectedTextView.setTypeface(null, Typeface.BOLD);
                    } else {
                        reorderSelectedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        txtItemsBelow.setText(getResources().getString(R.string.view_cart_on_next_step));
                    }
                    // reorderId is stored when the card is filled, before any tap.
                    PrefUtil.putString(this, "reorderId", previousOrderResponse.id);
                    // The tap opens the cart for this order with or without the timer, following
                    // the config read above; a null config means no timer.
                    reorderSelectedTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (baseConfigResponse != null)
                                HomeActivity.this.showCartForReorder(previousOrderResponse.id, baseConfigResponse.showOneClickReorderTimer);
                            else
                                HomeActivity.this.showCartForReorder(previousOrderResponse.id, false);
                            JFlEvents.getInstance().newEvent().setLabel(itemsTextView.getText().toString()).setAction("Reorder").sendClick();
                            MoengageUtils.trackReorder(previousOrderResponse.orderId, previousOrderResponse.store.id, previousOrderResponse.store.city, previousOrderResponse.store.city_region, previousOrderResponse.store.name, "Home Screen");
                        }
                    });
                    // The count sums quantities, so 2 pizzas and 1 drink read 3 with the plural
                    // string, and a total of 1 or 0 uses the singular.
                    if (getTotalQuantity(previousOrderResponse.items) > 1) {
                        itemsCountCustomTextView.setFormattedText(getResources().getString(R.string.items), new String[]{"" + getTotalQuantity(previousOrderResponse.items)});
                    } else {
                        itemsCountCustomTextView.setFormattedText(getResources().getString(R.string.item), new String[]{"" + getTotalQuantity(previousOrderResponse.items)});
                    }
                    itemsTextView.setText(Util.getItemNames(this, previousOrderResponse.items));
                } else {
                    containerLayout.removeView(trackIngView);
                }
            }
            // Type 1 opens tracking: OrderStatusActivity for "D", TrackOrderActivity otherwise.
            // Other types open the orders list.
            viewAllOrdersTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type == 1) {
                        MyApplication.getInstance().previousScreenName = "Home Screen";
                        if (trackOrderResponse.orderSummary.deliveryType.equals("D")) {
                            HomeActivity.this.startActivity(new Intent(HomeActivity.this, OrderStatusActivity.class).putExtra("order_status_response", trackOrderResponse));
                        } else {
                            HomeActivity.this.startActivity(new Intent(HomeActivity.this, TrackOrderActivity.class).putExtra("track_order_response", trackOrderResponse));
                        }
                    } else {
                        JFlEvents.getInstance().newEvent().setLabel(itemsTextView.getText().toString()).setAction("View All Orders").sendClick();
                        MyApplication.getInstance().previousScreenName = "Home Screen";
                        HomeActivity.this.startActivity(Util.getMyOrdersIntent().putExtra("open_from_home", true));
                    }
                }
            });
        }
    }

    /**
     * Starts the location flow when the app arrives from splash or a login screen in delivery
     * mode, then attaches the IP-location, cart-count and delivery-amount observers.
     */
    public final void refreshHomeScreen() {
        if (MyApplication.getInstance().previousScreenName != null && (MyApplication.getInstance().previousScreenName.equalsIgnoreCase("Splash Screen") ||
                MyApplication.getInstance().previousScreenName.equalsIgnoreCase("Enter OTP Screen") ||
                MyApplication.getInstance().previousScreenName.equalsIgnoreCase("Login Screen") ||
                MyApplication.getInstance().previousScreenName.equalsIgnoreCase("Social Login Screen") ||
                MyApplication.getInstance().previousScreenName.equalsIgnoreCase("Login With Password Screen")) &&
                PrefUtil.getBoolean(this, "pref_is_delivery", false)) {
            startLocationFlow();
        }
        // These observers are attached on every call, including from onCreate, the settings return
        // and a store refresh.
        observeIpLocation();
        observeOrderCount();
        observeDeliveryAmount();
    }

    /**
     * Observes the application's location status at most once per process while
     * MyApplication.isLocationObserverAdded stays true.
     */
    public void startLocationFlow() {
        // The guard is a static application field, so another HomeActivity instance does not add
        // its own observer.
        if(MyApplication.isLocationObserverAdded){
            return;
        }
        // The session is cleared and the tooltip timeout re-sent before the first status can
        // arrive.
        clearSessionAndRefresh();
        MyApplication.isLocationObserverAdded = true;
        MyApplication.getInstance().getLocationStatusLiveData().observe(this, status -> {
            handleLocationStatus(status);
        });
    }

    /**
     * Only the three new location-flow variants use the IP result, and none do while
     * skipIpLocationFetch is set.
     */
    public void observeIpLocation() {
        DominosLog.debug("xxx", "addLocationFetchViaIpObserver");

        // With IP fetching skipped, the IP LiveData is neither read nor observed.
        if (MyApplication.getInstance().skipIpLocationFetch) {
            return;
        }

        switch (VwoImplementation.getInstance().getLocationFlowVariant()) {
            case NEW_HOME_NEW_LOCATION_FLOW:
            case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
            case NEW_LOCATION_FLOW:
                DominosLog.debug("xxx", "inside new address flow");
                // A value already posted is handled directly; otherwise the LiveData is observed
                // and each later value goes through onLocationObserved.
                if (MyApplication.getInstance().getIpLocationStatusLiveData().getValue() != null) {
                    DominosLog.debug("xxx", "IP response ready");
                    LocationFetchStatus status = MyApplication.getInstance().getIpLocationStatusLiveData().getValue();
                    handleLocationFetchStatus(status);
                } else {
                    DominosLog.debug("xxx", "Waiting for IP response");
                    MyApplication.getInstance().getIpLocationStatusLiveData().observe(this, status -> onLocationObserved(status));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Adds one unit of a menu item to the cart for a deep link. Items missing from the menu table
     * or without an id are skipped, and errors are printed, not thrown.
     */
    public final void addOrderNowItem(String id) {
        try {
            MenuItemModel menuItemModel;
            // An id of the form "sku|crustId|sizeId" also selects crust and size
            if (id.contains("|")) {
                String crustAndSizeSKU[] = id.split("\\|");
                // "P12|C3|S2" looks up P12 and selects crust C3 and size S2; an id with "|" but
                // not three parts is ignored.
                if (crustAndSizeSKU.length == 3) {
                    menuItemModel = MenuORM.getMenuItem(this, crustAndSizeSKU[0]);
                    if (menuItemModel != null) {
                        menuItemModel.selectedCrustId = crustAndSizeSKU[1];
                        menuItemModel.selectedSizeId = crustAndSizeSKU[2];
                    }
                } else return;
            } else menuItemModel = MenuORM.getMenuItem(this, id);
            // The crust and size chosen above travel in the serialized checkout JSON.
            if (menuItemModel != null) {
                if (StringUtils.isNullOrEmpty(menuItemModel.id)) return;
                String checkoutData = Util.getGson().toJson(menuItemModel);
                // Quantity "1" and the item's qtyModifiable flag go to the cart; the empty strings
                // and null leave the other cart fields unset.
                CartORM.addToCart(this, null, checkoutData, menuItemModel.id, Util.getCartItemDetails(menuItemModel, ""), "1", "", "", menuItemModel.qtyModifiable, false);
                JFlEvents.getInstance().newEvent().setLabel("Order Now").itemName(menuItemModel.name).trackEvent("addToCart");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Swaps the real header and content for placeholders: true shows the placeholders, hides the
     * toolbar and asks to hide the bottom-nav border, and false reverses all three.
     */
    public final void setBlockingState(boolean blocked) {
        // The placeholder body's drawable is set on every call, whether blocking or not.
        blockingHomeContent.setBackground(getResources().getDrawable(R.drawable.ic_body_holder_new));
        blockingHeader.setVisibility(blocked ? View.VISIBLE : View.GONE);
        blockingHomeContent.setVisibility(blocked ? View.VISIBLE : View.GONE);
        mToolbar.setVisibility(blocked ? View.GONE : View.VISIBLE);
        setBottomNavVisible(!blocked);
    }
    public ImageView loadingImage;
    public Handler handler3;

    /**
     * Handles a fused-location result. With a last location its store is looked up. Whatever the
     * outcome, pending timeouts are cleared and updates stopped, so one fix is used per request.
     */
    public void onLocationResult(LocationResult locationResult) {
        try {
            if (locationResult != null) {
                if (locationResult.getLastLocation() != null) {
                    // fetchStoreId saves a found store before calling back, so the branches below
                    // see it already saved.
                    fetchStoreId(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude(), new StoreFetchCallback() {
                        @Override
                        public void onStoreFetched() {
                            switch (VwoImplementation.getInstance().getLocationFlowVariant()) {
                                case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
                                case NEW_HOME_NEW_LOCATION_FLOW:
                                case NEW_LOCATION_FLOW:
                                    // When the location_from_ip flag is set, it is cleared and the
                                    // store map opens at the fix.
                                    if (DominosPreferences.getInstance()
                                            .getBoolean("location_from_ip", false)) {
                                        DominosPreferences.getInstance().putBoolean("location_from_ip", false);
                                        openFindStoreMapActivity(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude(), null);
                                    } else {
                                        // Otherwise the home screen refreshes only while no store
                                        // id is stored, and the update check runs.
                                        if (StringUtils.isEmpty(PrefUtil.getString(HomeActivity.this, "pref_store_id", ""))) {
                                            forwardHomeRefresh(HomeActivity.this);
                                        }
                                        forwardCheckInAppUpdate(HomeActivity.this);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onStoreFetchFailed() {
                            // A failed lookup only clears the IP flag; the tooltip shown before
                            // stays.
                            DominosPreferences.getInstance().putBoolean("location_from_ip", false);
                        }
                    });
                }
            }

            // handler3 is cleared here but not created in the shown code paths.
            if (handler3 != null)
                handler3.removeCallbacksAndMessages(null);
            if (locationTimeoutHandler != null)
                locationTimeoutHandler.removeCallbacksAndMessages(null);

            // Stopping updates here makes this a one-shot request, although the request asked for
            // 1-second intervals.
            LocationServices.getFusedLocationProviderClient(HomeActivity.this).removeLocationUpdates(locationCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Acts on links from the overlay page through their "action" query parameter. For example
     * "?action=gotomenu&page=pizzas/p1" opens the menu at category "pizzas" and product "p1" and
     * logs "p1".
     */
    public void handleDeepLink(String deepLink, Uri segments) {
        try {
            // The checks use contains on the whole link text before the parameters are read.
            if (deepLink.contains("action")) {
                String action = segments.getQueryParameter("action");
                if (action.equals("addtocart")) {
                    if (deepLink.contains("items")) {
                        String items = segments.getQueryParameter("items");
                        // "addtocart" adds each comma-separated id in "items" through
                        // addOrderNowItem, so "a,b" adds two items.
                        String[] itemsArray = items.split(",");
                        if (itemsArray.length > 0) {
                            for (int i = 0; i < itemsArray.length; i++) {
                                addOrderNowItem(itemsArray[i]);
                            }
                        }
                    }

                    // Each handled action closes the overlay dialog; errors land in the catch.
                    dialog.dismiss();
                } else if (action.equals("gotomenu")) {
                    if (deepLink.contains("page")) {
                        Intent menu = new Intent(HomeActivity.this, MenuActivity.class);
                        menu.putExtra("home", true);
                        String page = segments.getQueryParameter("page");
                        if (!StringUtils.isEmpty(page)) {
                            // A page with "/" sends category and product; a page without "/" sends
                            // the category only, and an empty page opens the menu plainly.
                            if (page.contains("/")) {
                                String[] productSearch = page.split("/");
                                menu.putExtra("categoryId", productSearch[0]);
                                menu.putExtra("productId", productSearch[1]);
                                JFlEvents.getInstance().getGeneralEvents().setClickText(productSearch[1]).trackEvent("popupClick");
                            } else {
                                menu.putExtra("categoryId", page);
                            }
                        }
                        MyApplication.getInstance().sourceScreen = "Home Screen";
                        startActivity(menu);
                    } else {
                        MyApplication.getInstance().sourceScreen = "Home Screen";
                        startActivity(new Intent(HomeActivity.this, MenuActivity.class).putExtra("home", true));
                    }
                    // The dialog is closed after the menu screen is started.
                    dialog.dismiss();
                } else if (action.equals("dismiss")) {
                    // "dismiss" only closes the overlay and logs the close.
                    dialog.dismiss();
                    JFlEvents.getInstance().getGeneralEvents().setClickText("Close").trackEvent("popupClick");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Continues after the answer to permission request 34. The true branch also runs when
     * onRequestPermissionsResult sees a repeat denial already recorded.
     */
    public final void handleLocationPermissionResult(boolean isGranted) {

        if (!isGranted) {
            switch (VwoImplementation.getInstance().getLocationFlowVariant()) {
                case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
                case NEW_LOCATION_FLOW:
                    // Under NEW_LOCATION_FLOW_NEW_ON_BOARDING and NEW_LOCATION_FLOW the denial is
                    // stored as a custom variable and the experiments are logged.
                    VwoImplementation.getInstance().setCustomVariable("DENYCLICKED", "TRUE");
                    logAbExperiments();
                    switch (VwoImplementation.getInstance().getDenyOptionsVariant()) {
                        case TYPE_LOCATION:
                            // The TYPE_LOCATION option opens manual search only when no store is
                            // stored; with a store it shows the tooltip and continues.
                            if (StringUtils.isEmpty(PrefUtil.getString(HomeActivity.this, "pref_store_id", ""))) {
                                startActivity(new Intent(HomeActivity.this, ManualLocationSearchActivity.class).putExtra("from", "home").putExtra("key_location_requested_from_home_inside_location_flow", true));
                                // This break leaves only the inner switch; the outer case ends
                                // right after, so the tooltip lines below are skipped.
                                break;
                            }
                            showMyCurrentLocationTooltipPopUp(addressLL);

                            onhandleIntent(mDeepLinkIntent);
                            checkInAppUpdate();
                            break;
                        default:
                            startActivity(new Intent(HomeActivity.this, ManualLocationSearchActivity.class).putExtra("from", "home").putExtra("key_location_requested_from_home_inside_location_flow", true));
                            break;
                    }
                    break;
                default:
                    showMyCurrentLocationTooltipPopUp(addressLL);
                    onhandleIntent(mDeepLinkIntent);
                    checkInAppUpdate();
                    break;
            }
        } else {

            // The true branch: the new variants with no stored store show the no-location view;
            // CONTROL and NA show the tooltip.
            switch (VwoImplementation.getInstance().getLocationFlowVariant()) {
                case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
                case NEW_HOME_NEW_LOCATION_FLOW:
                case NEW_LOCATION_FLOW:
                    if (StringUtils.isEmpty(PrefUtil.getString(HomeActivity.this, "pref_store_id", ""))) {
                        showNoLocationState();

                    }
                    break;

                // Only CONTROL and NA continue with onhandleIntent here.
                case CONTROL:
                case NA:
                    showMyCurrentLocationTooltipPopUp(addressLL);
                    onhandleIntent(mDeepLinkIntent);
                    break;
                default:
                    break;

            }
            // The update check runs for every variant in this branch.
            checkInAppUpdate();
        }
    }


    /**
     * Opens the pickup picker with CLEAR_TOP and CLEAR_TASK and sets home as the source screen
     * after starting it.
     */
    public final void openPickUpLocationActivity() {
        startActivity(new Intent(this, PickUpLocationActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("from", "home"));
        MyApplication.getInstance().sourceScreen = "Home Screen";
    }

    /**
     * Keeps the response for refreshFavouriteItems and draws it on the main thread. The theme is
     * applied first. A refresh updates favourites and reloads an order widget for signed-in users.
     * A full draw clears the container, may add the generic offer, inflates each visible widget
     * with a position starting at 1, and appends a spacer.
     */
    public final void populateWidgets(BaseWidgetResponse response, final boolean isRefresh) {
        // Stored before the null check, so a null response also replaces the kept one.
        widgetResponse2 = response;
        if (response != null) {
            // Posted to the main looper, so the drawing runs after the current message even when
            // called on the main thread.
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A theme error is printed and the widgets are still drawn.
                        forwardWidgetResponse(HomeActivity.this, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Refresh pass: nothing is removed or inflated.
                    if (isRefresh) {
                        if (getContainerLayout(HomeActivity.this) != null && getContainerLayout(HomeActivity.this)
                                .findViewWithTag("favourite_local") != null) {
                            forwardFavouriteRefresh(HomeActivity.this);
                        }
                        // Only signed-in users reload order widgets on refresh.
                        boolean isSignedIn = PrefUtil.getBoolean(HomeActivity.this, "is_login", false);
                        if (isSignedIn) {
                            for (WidgetModel model : response.data.widgets) {
                                if (model.type.equals("trackorder_reorder")) {
                                    loadTrackOrder(model);
                                    JFlEvents.getInstance().getGeneralEvents().setScreenName("Home Screen").setValue(TextUtils.join(",", selectedItems)).trackEvent("widgetImpressions");
                                    selectedItems.clear();
                                    // Returning here skips the impressions call at the end of run,
                                    // so it is sent just above instead.
                                    return;
                                } else if (model.type.equals("trackorder")) {
                                    final String LastorderId = PrefUtil.getString(HomeActivity.this
                                            , "pref_last_order_id", "");
                                    // "trackorder" reloads only when a last order id is stored,
                                    // and the loop stops at the first one.
                                    if (!StringUtils.isEmpty(LastorderId)) {
                                        loadTrackOrder(model);
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // A full pass starts from an empty container.
                        getContainerLayout(HomeActivity.this).removeAllViews();
                        //GenericOffer
                        if (MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_GENERIC_OFFER_ONLY
                                || MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_BOTH_OFFERS_FLOATING_ON_BOTTOM
                                || MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE
                                || MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_SAME_LIKE_GENERIC_OFFER_ONLY
                                || MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_SAME_LIKE_BOTH_OFFERS_FLOATING_ON_BOTTOM
                                || MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_SAME_LIKE_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE) {
                            // The generic offer is parsed from the app-wide JSON and inserted
                            // before "menu"; for [banner, product, menu] it goes to index 2, and
                            // with no menu widget it is appended.
                            WidgetModel GenericOffer = Util.getGson().fromJson(MyApplication.getInstance().genericOfferJson, WidgetModel.class);
                            // Insert the offer right before the menu widget
                            int position = 0;
                            for (WidgetModel model : response.data.widgets) {
                                if (model.type.equals("menu")) {
                                    break;
                                }
                                position++;
                            }
                            // The insert changes the response's own widget list, which
                            // refreshFavouriteItems may draw again later.
                            response.data.widgets.add(position, GenericOffer);
                        }
                        // Positions start at 1 and grow for every visible widget, including ones
                        // that the switch skips or leaves uninflated, such as order widgets for
                        // signed-out users.
                        int widgetPosition = 1;
                        for (WidgetModel model : response.data.widgets) {
                            // Invisible widgets get no position and are not drawn.
                            if (Util.isWidgetVisible(model)) {
                                switch (model.type) {
                                    case "banner":
                                    case "pizzapals_banner_new":
                                        new HomeWidgetView(HomeActivity.this, model, widgetPosition).inflateAndLoad(getContainerLayout(HomeActivity.this), "banner");
                                        break;
                                    case "product":
                                        new HomeWidgetView(HomeActivity.this, model, widgetPosition).inflateAndLoad(getContainerLayout(HomeActivity.this), "product");
                                        break;
                                    case "product1":
                                        new HomeWidgetView(HomeActivity.this, model, widgetPosition).inflateAndLoad(getContainerLayout(HomeActivity
                                                .this), "product1");
                                        break;
                                    case "advance_banner":
                                        new HomeWidgetView(HomeActivity.this, model, widgetPosition).inflateAndLoad(getContainerLayout(HomeActivity
                                                .this), "advance_banner");
                                        break;
                                    case "favourites":
                                        new HomeWidgetView(HomeActivity.this, model, widgetPosition).inflateAndLoad(getContainerLayout(HomeActivity
                                                .this), "fav");
                                        break;
                                    case "generic_offer":
                                        new HomeWidgetView(HomeActivity.this, model, widgetPosition).inflateAndLoad(getContainerLayout(HomeActivity.this), "generic_banner");
                                        break;
                                    case "item_widget":
                                        new HomeWidgetView(HomeActivity.this, model, widgetPosition).inflateAndLoad(getContainerLayout(HomeActivity.this), "items");
                                        break;
                                    case "favourite_local":
                                        new HomeWidgetView(HomeActivity.this, model, widgetPosition).inflateAndLoad(getContainerLayout(HomeActivity.this), "favourite_local");
                                        break;
                                    case "trackorder":
                                        // The track widget needs both sign-in and a stored last
                                        // order id.
                                        boolean isSignedIn = PrefUtil.getBoolean(HomeActivity.this, "is_login", false);
                                        if (isSignedIn) {
                                            String orderData = PrefUtil.getString(HomeActivity.this, "pref_last_order_id", "");
                                            if (!StringUtils.isEmpty(orderData)) {
                                                new OrderWidget(HomeActivity.this, model).setupView(getContainerLayout(HomeActivity.this), "trackorder");
                                            }
                                        }
                                        break;
                                    // This banner type is drawn only under the
                                    // EXISTING_CORE_PLUS_SEPARATE_49_EDV variant.
                                    case "banner_old_edv49":
                                        switch (VwoImplementation.getInstance().getEdv49Variant()) {
                                            case EXISTING_CORE_PLUS_SEPARATE_49_EDV:
                                                new HomeWidgetView(HomeActivity.this, model, widgetPosition).inflateAndLoad(getContainerLayout(HomeActivity
                                                        .this), "banner");
                                                break;
                                            default:
                                                break;
                                        }
                                        break;
                                    case "six_widget_menu":
                                        new HomeWidgetView(HomeActivity.this, model, widgetPosition).inflateAndLoad(getContainerLayout(HomeActivity
                                                .this), "menu");
                                        break;
                                    case "reorder":
                                        boolean isRegistered = PrefUtil.getBoolean(HomeActivity.this, "is_login", false);
                                        if (isRegistered) {
                                            new OrderWidget(HomeActivity.this, model).setupView(getContainerLayout(HomeActivity.this), "reorder");
                                        }
                                        break;
                                    case "trackorder_reorder":
                                        isRegistered = PrefUtil.getBoolean(HomeActivity.this, "is_login", false);
                                        if (isRegistered) {
                                            new OrderWidget(HomeActivity.this, model).setupView(getContainerLayout(HomeActivity.this), "trackorder_reorder");
                                        }
                                        break;
                                    // Delivery/pickup toggles get this activity as their address
                                    // listener.
                                    case "deliverypickup":
                                        new PickupDeliveryToggle(HomeActivity.this, model, HomeActivity.this).attach(getContainerLayout(HomeActivity.this), null, "deliverypickup");
                                        break;
                                    case "info_banner":
                                        new HomeWidgetView(HomeActivity.this, model, widgetPosition).inflateAndLoad(getContainerLayout(HomeActivity.this), "banner");
                                        break;
                                    case "user_banner":
                                        isRegistered = PrefUtil.getBoolean(HomeActivity.this, "is_login", false);
                                        if (isRegistered) {
                                            new HomeWidgetView(HomeActivity.this, model, widgetPosition).inflateAndLoad(getContainerLayout(HomeActivity.this), "banner");
                                        }
                                        break;
                                    case "delpictrain":
                                        new PickupDeliveryToggle(HomeActivity.this, model, HomeActivity.this).attach(getContainerLayout(HomeActivity.this), null, "deliverytrain");
                                        break;
                                    // Plain and curved text widgets use TextWidgetView rather than
                                    // HomeWidgetView.
                                    case "info_plain":
                                        new TextWidgetView(HomeActivity.this, model, widgetPosition).inflateAndLoad(getContainerLayout(HomeActivity.this), "plain_banner");
                                        break;
                                    case "info_curved":
                                        new TextWidgetView(HomeActivity.this, model, widgetPosition).inflateAndLoad(getContainerLayout(HomeActivity.this), "curved_banner");
                                        break;
                                }
                                widgetPosition++;
                            } else {
                                new StringBuilder().append("Widget Not visible: ").append(model.type).append(", ").append(model.label);
                            }
                        }
                        // A trailing spacer keeps the last widget clear of the bottom banners: 156
                        // dp while the track banner shows and 80 dp otherwise. showTrackOrder and
                        // hideTrackOrder later resize it.
                        View view = new View(HomeActivity.this);

                        if (llTrackOrder.getVisibility() == View.VISIBLE) {
                            view.setMinimumHeight(Util.dpToPx(156, HomeActivity.this));
                        } else {
                            view.setMinimumHeight(Util.dpToPx(80, HomeActivity.this));
                        }
                        getContainerLayout(HomeActivity.this).addView(view);
                    }
                    JFlEvents.getInstance().getGeneralEvents().setScreenName("Home Screen").setValue(TextUtils.join(",", selectedItems)).trackEvent("widgetImpressions");
                    selectedItems.clear();
                }
            });
        }
    }

    /**
     * Runs after widgets load. Feedback opens only for an intent whose CHECK_FOR_CUSTOMER_FEEDBACK
     * extra equals 8888.
     */
    public final void showCustomerFeedbackIfNeeded() {
        // With the language-changed flag it opens for that reason; otherwise only when
        // PREVIOUS_SCREEN_NAME is THANK_YOU_ACTIVITY.
        if (getIntent().getIntExtra("CHECK_FOR_CUSTOMER_FEEDBACK", 0) == 8888) {
            if (getIntent().getBooleanExtra("language changed on home screen", false)) {
                CustomerFeedbackActivity.launch(HomeActivity.this, "language changed on home screen", "Home Screen");
            } else {
                if (Util.getStringExtra(getIntent(), "PREVIOUS_SCREEN_NAME", "").equals("THANK_YOU_ACTIVITY")) {
                    CustomerFeedbackActivity.launch(HomeActivity.this, "home from thankyou", "Home Screen");
                    return;
                }
            }
        }
    }

    /**
     * Handles the IP lookup's status. Statuses other than the two cases are ignored, but every
     * call marks the IP result as handled.
     */
    public final void handleLocationFetchStatus(LocationFetchStatus status) {

        BaseStoreResponse storeResponse;
        switch (status.getStatus()) {

            case LOCATION_FETCH_SUCCESS_VIA_IP:
                EventBuilder.create("Home_Screen_Event")
                        .withEventCategory("Home Screen")
                        .withEventLabel("Background-IP Location")
                        .withDefaults()
                        .track();
                JFlEvents.getInstance().getGeneralEvents().setScreenName("Home Screen").setEventAction("Background-IP Location")
                        .trackEvent("Home_Screen_Event");
                DominosLog.log("Location IP", "IP LOCATION_FETCH_SUCCESS_VIA_IP");
                storeResponse = (BaseStoreResponse) status.getData();
                // The IP store is saved with the "ip" source and the widgets reload.
                saveStoreDetail(storeResponse, status.getLocation().getLatitude(), status.getLocation().getLongitude(), true);
                break;

            case LOCATION_FETCH_API_FAILURE:
                // Fall back to the device location when the IP lookup fails
                DominosLog.log("Location IP", "IP LOCATION_FETCH_API_FAILURE");
                checkLocationEnabledAndProceed();
                break;

        }
        // The marker is set for ignored statuses too.
        MyApplication.getInstance().ipLocationHandled = true;
    }

    /**
     * Shows the web overlay when an intent is marked new, the alerts have a non-empty overlay URL,
     * and PrefUtil.shouldShow allows the key; markShown then records it.
     */
    public final void showHomeOverlayAlert() {
        if (hasNewIntent) {
            if (alertsResponse != null) {
                if (alertsResponse.homeOverlayUrl != null &&
                        !(StringUtils.isEmpty(alertsResponse.homeOverlayUrl.alertMessage)) &&
                        PrefUtil.shouldShow(HomeActivity.this, "pref_is_home_overlay")) {
                    showOverlayPopup(alertsResponse.homeOverlayUrl.alertMessage);
                    PrefUtil.markShown(HomeActivity.this, "pref_is_home_overlay");
                }
            }
        }
    }

    /**
     * Hides every reward element, including both points panels.
     */
    public final void hidePizzaRewardViews() {
        lottiePizzaRwddAnim.setVisibility(View.GONE);
        pizzaCheeseRwdTextView.setVisibility(View.GONE);
        mPizzaImageEmpty.setVisibility(View.GONE);
        rlPOTPPoints.setVisibility(View.GONE);
        rlPizzaPalPoints.setVisibility(View.GONE);
        mPotpPizzaCount.setVisibility(View.GONE);
    }


    /**
     * For the four floating modes, hides both holders; for signed-in users it also empties them
     * and reloads the offer, which shows the right holder again.
     */
    public final void refreshFloatingBanners() {
        if (MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_BOTH_OFFERS_FLOATING_ON_BOTTOM
                || MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE
                || MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_SAME_LIKE_BOTH_OFFERS_FLOATING_ON_BOTTOM
                || MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_SAME_LIKE_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE) {
            llFloatingBannerLayoutBottom.setVisibility(View.GONE);
            llFloatingBannerLayoutTop.setVisibility(View.GONE);
            // Signed-out users keep both holders hidden with their old content.
            boolean isRegistered = PrefUtil.getBoolean(HomeActivity.this, "is_login", false);
            if (isRegistered) {
                if (llFloatingBannerLayoutBottom != null)
                    llFloatingBannerLayoutBottom.removeAllViews();
                if (llFloatingBannerLayoutTop != null)
                    llFloatingBannerLayoutTop.removeAllViews();
                loadWelcomeOffer();
            }
        }
    }

    /**
     * Always posts, even on the main thread, so the runnable waits for the current message; a
     * failure to post is printed.
     */
    public final void postOnMainThread(Runnable runnable) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(runnable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads location flags from an intent; an intent with neither flag, or null, changes nothing.
     */
    public void handleNewIntent(Intent intent) {
        if (intent != null &&
                intent.getBooleanExtra("whenLocationChanged", false)) {
            showMyCurrentLocationTooltipPopUp(addressLL);
            onhandleIntent(mDeepLinkIntent);
            checkInAppUpdate();
        } else if (intent != null && intent.getBooleanExtra("requestLocationChanged", false)) {
            showPendingTooltip();
            checkLocationEnabledAndProceed();
        }
    }

    /**
     * Sends the application's experiment string as both action and value of the "abexpr" event,
     * and also to JFlEvents.
     */
    public final void logAbExperiments() {
        EventBuilder.create("abexpr")
                .withEventCategory("AB Experiments")
                .withEventAction(MyApplication.getInstance().abExperiments)
                .withAttribute("value", MyApplication.getInstance().abExperiments)
                .withDefaults()
                .withEventLabel("")
                .track();

        JFlEvents.getInstance().getGeneralEvents().setEventCategory("AB Experiments").setEventAction(MyApplication.getInstance().abExperiments).trackEvent("abexpr");
    }

    public void logCrossClick() {
        JFlEvents.getInstance().getGeneralEvents().setClickAction("ClickCross").trackEvent("crossClick");
    }

    /**
     * With permission, the settings check and location updates start; without it, permission is
     * asked under 34, whose answer goes to handleLocationPermissionResult.
     */
    public final void checkLocationEnabledAndProceed() {

        if (LocationUtil.hasLocationPermission(HomeActivity.this)) {
            requestLocationSettings();
        } else {
            requestLocationPermission(34);
        }
    }

    /**
     * Ends the coach-mark state; the back key while coach marks show and the language coach-mark
     * event both call it.
     */
    public final void onOkClicked() {
        coachMarksShowing = false;
        resumeStoreCheck();
        JFlEvents.getInstance().getGeneralEvents().setClickText("OK").trackEvent("okClick");
    }

    /**
     * True only for an explicit grant of fine location.
     */
    public final boolean hasFineLocationPermission() {
        int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Logs a home screen event with the given value; the tooltip passes its body text or "NA".
     */
    public void logScreenEvent(String eventValue) {

        JFlEvents.getInstance().getGeneralEvents().setScreenName("Home Screen").setEventValue(eventValue).trackEvent("Home_Screen_Event");

    }
	/**
	 * True for two seconds after the first back press; a second press in that window exits.
	 */
	public boolean backPressedOnce;

	/**
	 * Shows the delivered banner in place of the live one. Only deliveryType is read; for types
	 * other than "P", "DINEIN" and "CURB" the texts stay as they were.
	 */
	public final void showDeliveredOrder(String orderId, String name, String time, String deliveryType) {
		showTrackOrder();
		layoutBottomDelivered.setVisibility(View.VISIBLE);
		layoutBottomTrack.setVisibility(View.GONE);
		setBottomNavVisible(true);
		// Pickup and curbside say picked up, dine-in says served, and all three show "received"
		// and call-restaurant buttons.
		if (deliveryType.equals("P")) {
			delivereredText.setText(getString(R.string.order_picked_up));
			deliverySubText.setText(getString(R.string.your_order_has_been_picked_up));
			notDeliveredBtn.setText(getString(R.string.not_received));
			tvCallRestaurant.setText(R.string.text_call_restaurant);
			ok_btn.setText(getString(R.string.received));
		} else if (deliveryType.equals("DINEIN")){
			delivereredText.setText(getString(R.string.order_picked_up));
			deliverySubText.setText(getString(R.string.your_order_has_been_served));
			notDeliveredBtn.setText(getString(R.string.not_received));
			tvCallRestaurant.setText(R.string.text_call_restaurant);
			ok_btn.setText(getString(R.string.received));
		} else if (deliveryType.equals("CURB")){
			delivereredText.setText(getString(R.string.order_picked_up));
			deliverySubText.setText(getString(R.string.your_order_has_been_picked_up));
			notDeliveredBtn.setText(getString(R.string.not_received));
			tvCallRestaurant.setText(R.string.text_call_restaurant);
			ok_btn.setText(getString(R.string.received));
		}
	}

	/**
	 * Marks the saved address that matches the current delivery point and shows it in the header.
	 * Returns true after storing its id and name and setting the "deliver to" label; false lets
	 * onResume build the label from the order type.
	 */
	public final boolean restoreSelectedAddress() {
		CopyOnWriteArrayList<MyAddress> myAddresses = MyApplication.getInstance().savedAddresses;
		int selectedAddress = -1;
		String discoverySourceValue = PrefUtil.getString(this,"discovery_source_value","");
		// For a "gps" discovery source with no stored address_id, the first address with
		// coordinates that matches the stored user latitude and longitude is chosen.
		if (discoverySourceValue != null && discoverySourceValue.contains("gps")
				&& StringUtils.isEmpty(PrefUtil.getString(this,"address_id",null))) {
			// pick the first saved address whose location matches the current one
			if (myAddresses != null && myAddresses.size()>0) {
				for (int k = 0; k < myAddresses.size(); k++) {
					// A match is an address for which checkIfNewLocationNotMatchesSavedAddress
					// returns false.
					if (!StringUtils.isEmpty(myAddresses.get(k).latitude) && !StringUtils.isEmpty(myAddresses.get(k).longitude)
							&& !checkIfNewLocationNotMatchesSavedAddress(PrefUtil.getString(this, "pref_user_lat", ""), PrefUtil.getString(this, "pref_user_long", ""), myAddresses.get(k))) {
						selectedAddress = k;
						break;
					}
				}
			}
		} else if (myAddresses != null && myAddresses.size()>0) {

			// Otherwise the address whose id equals the stored address_id wins, compared without
			// case.
			for (int i = 0; i < myAddresses.size(); i++) {
				if (!StringUtils.isEmpty(PrefUtil.getString(this, "address_id",null))) {
					if (myAddresses.get(i).address_id.equalsIgnoreCase(PrefUtil.getString(this, "address_id",null))) {
						selectedAddress = i;
						break;
					}
				}

			}
		}
		// Every address is unselected first, so at most one ends up selected.
		for (MyAddress myAddress : myAddresses) {
			myAddress.isSelected = false;
		}
		if (selectedAddress > -1) {
			PrefUtil.putString(this, "address_id", myAddresses.get(selectedAddress).address_id);
			PrefUtil.putString(this, "customer_address_name", myAddresses.get(selectedAddress).customer_address_name);
			// The customer location property is reset to null in the user properties.
			JFlEvents.getInstance().getUserPropertyBuilder().setCustomerLocation(null).sendUserProperties();
			myAddresses.get(selectedAddress).isSelected = true;
			if (myAddresses.get(selectedAddress).customer_address_name != null) {
				addressTag.setVisibility(View.VISIBLE);
				addressTag.setText(myAddresses.get(selectedAddress).customer_address_name);
			} else {
				addressTag.setVisibility(View.GONE);
			}
			address.setText(PrefUtil.getString(this, "address", ""));
			tvOrderType.setText(getResources().getString(R.string.text_deliver_to));
			return true;
		} else {
			return false;
		}

	}

	/**
	 * send Home Page event in Manthan
	 */
	public final void sendHomePageEvent() {
		try {
			new ManthanEvents().sendEvent(HomeActivity.this, "eventHomePage", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the live banner and fills it for the numeric stage; true means the banner has content.
	 */
	public final boolean updateTrackOrderStatus(int status, TrackOrderResponse trackOrder) {

		showTrackOrder();
		setBottomNavVisible(true);
		layoutBottomTrack.setVisibility(View.VISIBLE);
		layoutBottomDelivered.setVisibility(View.GONE);

		// The default label comes before case 4, which Java allows; only values that match no case
		// reach it.
		switch (status) {
			case 1: {
				deliveryIcon.setImageDrawable(getResources().getDrawable(R.drawable.pizza_green));
				deliveryText.setText(getString(R.string.Your_order_is_Confirmed));
				orderDetails.setTextWithArgs(getResources().getString(R.string.order_no_with_date), new String[]{trackOrder.orderSummary.store.orderId, DateUtil.formatOrderTime(trackOrder.orderSummary.orderTimeStamp)});

				return true;
			}
			case 2: {
				deliveryIcon.setImageDrawable(getResources().getDrawable(R.drawable.oven_green));
				deliveryText.setText(getString(R.string.Your_order_is_being_Prepared));
				orderDetails.setTextWithArgs(getResources().getString(R.string.order_no_with_date), new String[]{trackOrder.orderSummary.store.orderId, DateUtil.formatOrderTime(trackOrder.orderSummary.orderTimeStamp)});
				return true;
			}
			// Stages other than 1, 2, 4 and 5 return false, and handleTrackOrder hides the banner.
			default: {
				return false;
			}
			case 4: {

				// Delivery orders ("D" or "IRCTC", any case) show dispatched with the stored
				// arrival time.
				if (trackOrder.orderSummary.deliveryType.equalsIgnoreCase("D") || trackOrder.orderSummary.deliveryType.equalsIgnoreCase("IRCTC")) {
					deliveryIcon.setImageDrawable(getResources().getDrawable(R.drawable.dispatched_green));
					deliveryText.setText(getString(R.string.Your_order_is_dispatched));
					// eta_delivery is written by fetchTrackOrderEta; without it the details line
					// is hidden.
					if (!(StringUtils.isEmpty(PrefUtil.getString(this, "eta_delivery", "")))) {
						orderDetails.setTextWithArgs(getString(R.string.arriving_by), new String[]{" " + PrefUtil.getString(this, "eta_delivery", "")});
					} else {
						orderDetails.setVisibility(View.GONE);
					}
				} else if (trackOrder.orderSummary.deliveryType.equals("P")) {
					deliveryIcon.setImageDrawable(getResources().getDrawable(R.drawable.delivered));
					deliveryText.setText(getString(R.string.text_your_order_is_ready_to_be_picked_up));
					orderDetails.setTextWithArgs(getResources().getString(R.string.order_no_with_date), new String[]{trackOrder.orderSummary.store.orderId, DateUtil.formatOrderTime(trackOrder.orderSummary.orderTimeStamp)});
				} else if (trackOrder.orderSummary.deliveryType.equals("DINEIN")){
					deliveryIcon.setImageDrawable(getResources().getDrawable(R.drawable.delivered));
					deliveryText.setText(getString(R.string.text_order_is_ready));
					orderDetails.setTextWithArgs(getResources().getString(R.string.order_no_with_date), new String[]{trackOrder.orderSummary.store.orderId, DateUtil.formatOrderTime(trackOrder.orderSummary.orderTimeStamp)});
				} else if (trackOrder.orderSummary.deliveryType.equals("CURB")){
					deliveryIcon.setImageDrawable(getResources().getDrawable(R.drawable.delivered));
					deliveryText.setText(getString(R.string.text_your_order_is_ready_for_drivenpick));
					orderDetails.setTextWithArgs(getResources().getString(R.string.order_no_with_date), new String[]{trackOrder.orderSummary.store.orderId, DateUtil.formatOrderTime(trackOrder.orderSummary.orderTimeStamp)});
				}
				return true;
			}
			// Cancelled: the details line is hidden and the track button keeps its space.
			case 5: {
				deliveryIcon.setImageDrawable(getResources().getDrawable(R.drawable.react_assets_images_cancel_thnakyou));
				deliveryText.setText(getString(R.string.Your_order_is_cancelled));
				orderDetails.setVisibility(View.GONE);
				// INVISIBLE, not GONE, so the button keeps its layout space instead of collapsing.
				trackOrderButton.setVisibility(View.INVISIBLE);
				// Forgetting the tracked id stops later polling of the cancelled order.
				PrefUtil.remove(this,"pref_track_order_id");
				return true;
			}
		}
	}

	/**
	 * Stores a non-empty card code, then shows reward views only for a code in the
	 * eligible-program list.
	 */
	public final void applyPotpEnrollment(PotpEnrollResponse response) {

		// The eligible list is read as a list here, unlike the substring check in
		// handlePotpEnrollment.
		ArrayList<String> mLoyalityEligibleProgarm = PrefUtil.getStringList(this, "pref_loyality_eligible_program",null);
		if (response != null && !StringUtils.isEmpty(response.loyaltyCardCode)) {
			PrefUtil.putString(this, "pref_loyality_card_code", response.loyaltyCardCode);

		}
		// "OPTED_OUT" also hides the pizza count.
		if (response != null && mLoyalityEligibleProgarm.contains(response.loyaltyCardCode)) {
			if (response.enrollmentStatus.equalsIgnoreCase("OPTED_OUT")) {
				mPotpPizzaCount.setVisibility(View.GONE);
			}
			// "POTP2" shows the points panel by enrollment status; any other eligible code hides
			// the reward views.
			if (LoyaltyProgramType.Program.POTP2.name().equalsIgnoreCase(response.loyaltyCardCode)) {
				handleEnrollmentStatus(response.enrollmentStatus);

				PrefUtil.putString(this, "pref_loyality_card_code", response.loyaltyCardCode);

			} else {
				hidePizzaRewardViews();
			}

		} else {
			hidePizzaRewardViews();

		}
	}
	/**
	 * Sends a "Click" event with the given category and action.
	 */
	public final void trackJflEvent(String eventName, String eventType)
	{
		JFlEvents.getInstance().getGeneralEvents().setEventCategory(eventName).setEventAction(eventType).trackEvent("Click");
	}
	/**
	 * On API 25 and later, rebuilds the dynamic launcher shortcuts: signed-in users get one "id2"
	 * reorder shortcut, and signed-out users get none.
	 */
	public final void updateAppShortcuts() {
		try {
			if (PrefUtil.getBoolean(HomeActivity.this, "is_login", false)) {
				if (android.os.Build.VERSION.SDK_INT >= 25) {
					// Activate dynamic short cuts.
					ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
					// Existing dynamic shortcuts are removed first, so only the one built here
					// remains.
					shortcutManager.removeAllDynamicShortcuts();
					ArrayList<ShortcutInfo> shortcutInfoList = new ArrayList<>();
					BaseConfigResponse baseConfigResponse = Util.getBaseConfig(HomeActivity.this);
					if (baseConfigResponse != null && baseConfigResponse.showOneClickReorderTimer) {
						// With the one-click timer enabled, the label is "1-Click Reorder" and
						// showTimer is true; otherwise the label is "Reorder" and showTimer is
						// false.
						ShortcutInfo shortcutTutorial = new ShortcutInfo.Builder(HomeActivity.this, "id2")
								.setShortLabel("1-Click Reorder")
								.setIcon(Icon.createWithResource(HomeActivity.this, R.drawable.reorder_icon))
								.setIntent(new Intent(HomeActivity.this, CartOneClickOrderActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
										.setAction("com.bralenor.action.cart")
										.putExtra("isReorder", true)
										.putExtra("showTimer", true)
										.putExtra("fromOneClick", true)).build();
						shortcutInfoList.add(shortcutTutorial);
					} else {
						ShortcutInfo shortcutTutorial = new ShortcutInfo.Builder(HomeActivity.this, "id2")
								.setShortLabel("Reorder")
								.setIcon(Icon.createWithResource(HomeActivity.this, R.drawable.reorder_icon))
								.setIntent(new Intent(HomeActivity.this, CartOneClickOrderActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
										.setAction("com.bralenor.action.cart")
										.putExtra("isReorder", true)
										.putExtra("showTimer", false)
										.putExtra("fromOneClick", true)).build();
						shortcutInfoList.add(shortcutTutorial);
					}
					shortcutManager.setDynamicShortcuts(shortcutInfoList);
				}
			} else {
				if (android.os.Build.VERSION.SDK_INT >= 25) {
					ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
					shortcutManager.removeAllDynamicShortcuts();
				}

			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Logs a "Use location" call-to-action tap.
	 */
	public void trackUseLocationClick() {
		JFlEvents.getInstance().getGeneralEvents().setCtaText("Use location").trackEvent("ctaClick");
	}

	/**
	 * Routes returned results by request code and hands every result to the in-app update manager.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// 107 with RESULT_OK closes a showing tooltip and unlocks the drawer, cart and
			// overlay.
			if (requestCode == 107) {
				if (locationPopup != null) {
					dismissPopup();
					drawerLayout.setDrawerLockMode(0);
					cartbtn.setEnabled(true);
					flOverLay.setVisibility(View.GONE);
				}
			} else if (requestCode == 131) {
				// 131 is the "turn on GPS" dialog from handleLocationSettingsException; Ok is
				// logged and the settings check runs again after 1 s.
				EventBuilder.create("Location_Permission_On_Home")
						.withEventCategory("Location Permission On Home Screen").withEventAction("Allow-GPS Off-Next popup")
						.withEventLabel("Ok").withScreenName("Home Screen")
						.build().track();


				JFlEvents.getInstance().getGeneralEvents().setEventCategory("Location Permission On Home Screen")
								.setEventAction("Allow-GPS Off-Next popup").setEventLabel("Ok").setScreenName("Home Screen")
								.trackEvent("Location_Permission_On_Home");
					// On Pressing OK button from location permission on App home screen.
					new Handler().postDelayed(() -> {
						requestLocationSettings();
								}, 1000);

			}else if (requestCode == 3001) {
				// 3001 with RESULT_OK, the settings resolution, clears the session after 1 s; its
				// location status then follows through the observers.
				new Handler().postDelayed(() -> clearSessionAndRefresh(), 1000);
			} else if (requestCode == 1) {
				// 1 is manual location search; a chosen location refreshes the store status.
				checkStoreOpenStatus();
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			// "No Thanks" on the GPS dialog ends the pending tooltip's blocking and follows the
			// same variant branches as a permission denial.
			if (requestCode == 131) {
				EventBuilder.create("Location_Permission_On_Home")
						.withEventCategory("Location Permission On Home Screen").withEventAction("Allow-GPS Off-Next popup")
						.withEventLabel("No Thanks").withScreenName("Home Screen")
						.build().track();

				JFlEvents.getInstance().getGeneralEvents().setEventCategory("Location Permission On Home Screen")
								.setEventAction("Allow-GPS Off-Next popup").setEventLabel("No Thanks").setScreenName("Home Screen")
						.trackEvent("Location_Permission_On_Home");
				// Unblocking happens before the branches, so manual search or the tooltip appears
				// on an unblocked screen.
				refreshLocationState(false);
				switch (VwoImplementation.getInstance().getLocationFlowVariant()) {
					case NEW_HOME_NEW_LOCATION_FLOW:
					case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
					case NEW_LOCATION_FLOW:
						VwoImplementation.getInstance().setCustomVariable("DENYCLICKED", "TRUE");
						logAbExperiments();
						switch (VwoImplementation.getInstance().getDenyOptionsVariant()) {
							case TYPE_LOCATION:
								// TYPE_LOCATION opens search only when no store is stored; with a
								// store it shows the tooltip and continues.
								if (StringUtils.isEmpty(PrefUtil.getString(HomeActivity.this, "pref_store_id", ""))) {
									Intent mLocationSearch = new Intent(this, ManualLocationSearchActivity.class);
									mLocationSearch.putExtra("from", "home");
									mLocationSearch.putExtra("key_location_requested_from_home_inside_location_flow", true);
									startActivity(mLocationSearch);
								} else {
									showMyCurrentLocationTooltipPopUp(addressLL);
									onhandleIntent(mDeepLinkIntent);
									checkInAppUpdate();
								}
								break;
							default:
								Intent mLocationSearch = new Intent(this, ManualLocationSearchActivity.class);
								mLocationSearch.putExtra("from", "home");
								mLocationSearch.putExtra("key_location_requested_from_home_inside_location_flow", true);
								startActivity(mLocationSearch);
								break;
						}
						break;
					default:
						showMyCurrentLocationTooltipPopUp(addressLL);
						onhandleIntent(mDeepLinkIntent);
						checkInAppUpdate();
						break;
				}
			} 
			else if(requestCode == 3001) {
				// A cancelled 3001 resolution falls back to the saved-address tooltip.
				showMyCurrentLocationTooltipPopUp(addressLL);
			}
			else if (requestCode == 132) {
				// Back from app settings (132): a newly granted permission refreshes home and
				// requests the location; otherwise the tooltip is shown.
				if (hasFineLocationPermission()) {
					refreshHomeScreen();
					requestCurrentLocation();
				} else {
					showMyCurrentLocationTooltipPopUp(addressLL);
				}
			}
		}
		// Called for every code and result, including ones not matched above.
		inAppUpdateManager.onActivityResult(requestCode, resultCode);
	}

	/**
	 * The back key closes coach marks when they show. Otherwise the first press shows a toast and
	 * arms a 2-second window, and a second press within it exits.
	 */
	@Override
	public void onBackPressed() {
		JFlEvents.getInstance().getGeneralEvents().setBackPressed(true);
		MyApplication.getInstance().screenName = "Home Screen";
		// While coach marks show, back never starts the exit sequence.
		if(coachMarksShowing){
			if (coachMark != null) {
				coachMark.dismiss();
			}
			onOkClicked();
		}else {
			// finishAffinity finishes this task's activities; if it throws, finish closes this
			// one.
			if (backPressedOnce) {
				try {
					finishAffinity();
				} catch (Exception ex) {
					finish();
					ex.printStackTrace();
				}
				super.onBackPressed();
				return;
			}
			// The first press logs a screen exit before arming the window.
			CustomerFeedbackActivity.logScreenExit(HomeActivity.this,
					"mobile back on home screen", "Home Screen");

			this.backPressedOnce = true;
			Util.showToast(this, getString(R.string.text_back_again_exit), Toast.LENGTH_SHORT);


			// The window closes 2 s after the first press.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					backPressedOnce = false;
				}
			}, 2000);
		}
	}
    public LinearLayout contentLayout;
    public ArrayList<String> cachedItems = new ArrayList<>();

    /**
     * Sets up the screen. Observers added here get values only once the activity is started, so
     * homeViewModel and containerLayout, assigned further down, exist by then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views are bound before any code below touches them.
        ButterKnife.bind(this);
        // Flexible-mode update manager labelled with the home screen name.
        inAppUpdateManager = new InAppUpdateManager().initialize(this).setUpdateMode(UpdateMode.FLEXIBLE).setScreenName("Home Screen");
        updateAppLaunchOldFlow(false);
        // The client and callback exist before any path below can request location.
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Each fix first releases a pending tooltip's blocking state and then goes to the
                // activity's onLocationResult.
                refreshLocationStateFor(HomeActivity.this, false);
                HomeActivity.this.onLocationResult(locationResult);
            }


        };
        // Records the home page load goal for the experiments.
        VwoImplementation.getInstance().trackGoal("HomePageLoaded");
        initBottomNav();
        setBottomNavVisible(true);

        // Starts location and observers while views are bound but before the view model is
        // created, relying on the deferred delivery noted above.
        refreshHomeScreen();
        fetchFirebaseToken();

        // Personalization follows sign-in; signed-in users also have the final address cleared.
        if (!PrefUtil.getBoolean(this, "is_login", false)) {
            MyApplication.getInstance().isPersonalizedEligible = false;
            PrefUtil.putString(this, "is_personalized_eligible", "Not Eligible");
        } else {
            MyApplication.getInstance().isPersonalizedEligible = true;
            Util.clearFinalAddress(HomeActivity.this);
            PrefUtil.putString(this, "is_personalized_eligible", "Eligible");
        }

        // Passes the launching intent to handleSingularDeferredDeeplink.
        handleSingularDeferredDeeplink(getIntent());

        // The language menu starts invisible but keeps its space.
        rlLanguageMenu.setVisibility(View.INVISIBLE);
        try {
            if (PrefUtil.getBoolean(HomeActivity.this, "is_login", false)) {
                ManthanEvents.trackScreenView(HomeActivity.this);

                String userFirstName = PrefUtil.getString(HomeActivity.this, "pref_first_name", "");
                String userLastName = PrefUtil.getString(HomeActivity.this, "pref_last_name", "");
                String userPhone = PrefUtil.getString(HomeActivity.this, "pref_user_mobile_address", "");
                String userEmail = PrefUtil.getString(HomeActivity.this, "pref_email_address", "");
                MoengageUtils.setUserIdentity(this, userPhone);
                MoengageUtils.setUserAttributes(this, userFirstName, userLastName,
                        userPhone, userEmail, false);
            }

            // Crash reports are tagged with the stored user id, which is empty when signed out.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(PrefUtil.getString(this, "user_id", ""));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Created before any snack can be shown.
        handler2 = new Handler();

        // Scoped to this activity through ViewModelProviders.
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        containerLayout = findViewById(com.bralenor.srilanka.R.id.scroll_content);
        storeNotFoundView = findViewById(com.bralenor.srilanka.R.id.ll_no_store_view);
        setSupportActionBar(mToolbar);
        internetSnackbar = null;
        // Records that home has loaded at least once.
        PrefUtil.putBoolean(this, "pref_is_home_load", true);
        // The drawer toggle logs opening and closing and updates the current screen name.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout,
                mToolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                JFlEvents.getInstance().getGeneralEvents().setScreenName("Home Screen").trackEvent("drawerOpened");
                MyApplication.getInstance().currentScreenName = "Home Screen";
                JFlEvents.getInstance().getGeneralEvents().setClickLabel("Open").trackEvent("drawerClick");
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                MyApplication.getInstance().currentScreenName = "Left Menu Screen";
                JFlEvents.getInstance().getGeneralEvents().setClickLabel("Close").trackEvent("drawerClick");
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The tooltip is dismissed as soon as the drawer starts to slide, so it does not
                // float over the drawer.
                dismissPopupFor(HomeActivity.this);
            }
        };
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();


        // The placeholder stays until the first widget response hides it.
        dummy_layout.setVisibility(View.VISIBLE);

        // Only prepared here; onResume registers the receiver when a store is stored.
        connectivityFilter = new IntentFilter();
        connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        internetReceiver = new InternetConnectionReceiver();

        // Run once now so an already offline device shows the snackbar.
        onNetworkConnectionChanged();


        // Logs the UTM source, medium and campaign of the opening dynamic link as campaign_details
        // and app_open events.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new com.google.android.gms.tasks.OnSuccessListener<com.google.firebase.dynamiclinks.PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(com.google.firebase.dynamiclinks.PendingDynamicLinkData pendingDynamicLinkData) {
                        // Log the campaign parameters of the opening dynamic link
                        if (pendingDynamicLinkData != null) {
                            Uri deepLink = pendingDynamicLinkData.getLink();
                            // Each value is the list of matching parameters turned into text, such
                            // as "[newsletter]", or "[]" when absent.
                            String utm_source = String.valueOf(deepLink.getQueryParameters("utm_source"));
                            String utm_campaign = String.valueOf(deepLink.getQueryParameters("utm_campaign"));
                            String utm_medium = String.valueOf(deepLink.getQueryParameters("utm_medium"));
                            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                            Bundle firebase_params = new Bundle();
                            firebase_params.putString("source", utm_source);
                            firebase_params.putString("medium", utm_medium);
                            firebase_params.putString("campaign", utm_campaign);
                            mFirebaseAnalytics.logEvent("campaign_details", firebase_params);
                            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, firebase_params);

                        }
                    }
                })
                .addOnFailureListener(this, new com.google.android.gms.tasks.OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                    }
                });

        // The launching intent's location flags are handled before event-bus registration.
        handleNewIntent(getIntent());
        // The registration check avoids registering twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // Starts the GPS status callback that stores gps_status.
        startGpsStatusMonitor();
        if (getIntent() != null) {
            Intent intent = getIntent();
            // A logged-in arrival flag records a separate experiment goal.
            boolean isLocationFlow = intent.getBooleanExtra("key_track_after_login_home_viewed", false);
            if (isLocationFlow) {

                VwoImplementation.getInstance().trackGoal("HomeViewLoggedInLocationAddressRevamp_Mar_Live");
            }
        }
    }

    /**
     * Stops the location timeout and updates so no callback reaches a destroyed activity, then
     * leaves the event bus.
     */
    @Override
    public void onDestroy() {
        if (locationTimeoutHandler != null)
            locationTimeoutHandler.removeCallbacksAndMessages(null);
        if (locationClient != null && locationCallback != null)
            locationClient.removeLocationUpdates(locationCallback);
        eventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * The language coach mark finishing ends the coach-mark state and shows the saved-address
     * tooltip; an error also shows the tooltip.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCoachMark(CoachmarkEvent event) {
        if (event != null) {
            try {
                switch (event.type) {
                    case language:
                        onOkClicked();
                        showMyCurrentLocationTooltipPopUp(addressLL);

                        break;
                }
            } catch (Exception ex) {
                showMyCurrentLocationTooltipPopUp(addressLL);
                ex.printStackTrace();
            }
        }
    }

    /**
     * Waits one second after curbside is chosen, then shows the popup under the address tag.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CurbsideEvent event) {

        if (event != null && event.isCurbsideSelected) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    forwardViewAction(HomeActivity.this, addressTag);

                }
            }, 1000);
        }

    }


    /**
     * Offline: shows an indefinite snackbar, created the first time. Online after a snackbar has
     * existed: reloads widgets and the left menu and dismisses it.
     */
    @Override
    public void onNetworkConnectionChanged() {
        if (!Util.isNetworkAvailable(this)) {
            if (internetSnackbar == null) {
                if (mToolbar != null) {
                    internetSnackbar = Util.makeSnackbar(this, mToolbar,
                            getResources().getString(R.string.text_internet_connection_lost), Snackbar.LENGTH_INDEFINITE);
                    internetSnackbar.show();
                }

            } else {
                internetSnackbar.show();
            }
        } else {
            // Online with no snackbar yet does nothing, so the first call from onCreate does not
            // reload.
            if (internetSnackbar != null) {
                loadHomeWidgets(false, false);
                loadLeftMenu();
                internetSnackbar.dismiss();
            }
        }
    }

    /**
     * Handles the activity being reused with a new intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent first, so later getIntent calls see the new extras.
        setIntent(intent);
        handleSingularDeferredDeeplink(intent);
        // A tooltip that was built is dismissed, and the drawer, cart and overlay are restored.
        if (locationPopup != null) {
            dismissPopup();

            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            cartbtn.setEnabled(true);
            flOverLay.setVisibility(View.GONE);
        }


        // A pending address tap sends the home page event once.
        if (isFlagSet) {
            isFlagSet = false;
            sendHomePageEvent();
        }

        // Lets the overlay alert show again for this intent.
        this.hasNewIntent = true;
        checkStoreOpenStatus();
        handleNewIntent(intent);
        // The stored deep-link intent is handled after the location flags.
        onhandleIntent(mDeepLinkIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Drops short-lived UI and unregisters the connectivity receiver. If onResume did not register
     * it, unregisterReceiver throws, and the catch absorbs it.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            dismissPopup();
            hideTrackOrder();
            DialogUtil.dismissDialog();
            // Registration happens only in onResume's store branch, which is why the catch is
            // needed here.
            if (internetReceiver != null)
                unregisterReceiver(internetReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles the two location permission requests.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 34) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                EventBuilder.create("Location_Permission_On_Home").category("Location Permission On Home Screen").action("Allow").label("Click").screenName("Home Screen").build().send();
                JFlEvents.getInstance().customEvent().setCategory("Location Permission On Home Screen").setAction("Allow").setLabel("Click").setScreenName("Home Screen").send("Location_Permission_On_Home");
                // Request 34 granted: the new variants also request the current location before
                // the recorded deny is cleared and settings are checked.
                switch (VwoImplementation.getInstance().getLocationFlowVariant()) {

                    case NEW_HOME_NEW_LOCATION_FLOW:
                    case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
                    case NEW_LOCATION_FLOW:
                    requestCurrentLocation();
                    break;
                }
                // A grant clears any permanent-deny record.
                PrefUtil.putBoolean(this, "is_location_permission_deny", false);
                requestLocationSettings();
            } else {
                refreshLocationState(false);

                EventBuilder.create("Location_Permission_On_Home").category("Location Permission On Home Screen").action("Deny").label("Click").screenName("Home Screen").build().send();
                JFlEvents.getInstance().customEvent().setCategory("Location Permission On Home Screen").setAction("Deny").setLabel("Click").setScreenName("Home Screen").send("Location_Permission_On_Home");

                // A deny already recorded from an earlier prompt takes the true branch of
                // handleLocationPermissionResult.
                if (PrefUtil.getBoolean(this, "is_location_permission_deny", false)) {
                    handleLocationPermissionResult(true);

                } else {
                    // When no rationale would be shown after a denial, the deny is recorded as
                    // permanent for the next prompt.
                    if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(HomeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        PrefUtil.putBoolean(this, "is_location_permission_deny", true);
                    }
                    handleLocationPermissionResult(false);

                }
            }

        } else if (requestCode == 3000) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestCurrentLocation();
            } else {
                // Request 3000 denied: the settings dialog appears when a permanent deny is
                // recorded, the tooltip otherwise.
                if (PrefUtil.getBoolean(this, "is_location_permission_deny", false)) {
                    showLocationPermissionDialog();
                } else {
                    showMyCurrentLocationTooltipPopUp(addressLL);
                }
                // The record is written after the choice above, so the first permanent denial
                // shows the tooltip and later ones the dialog.
                if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(HomeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    PrefUtil.putBoolean(this, "is_location_permission_deny", true);
                }
            }
        }

    }

    /**
     * Rebuilds the screen for the stored store, or the no-store state when there is none.
     * super.onResume runs last.
     */
    @Override
    public void onResume() {


        VwoImplementation.getInstance().trackGoal("HomeViewLocationAddressRevamp_Mar_Live");
        // Outstanding API calls are cancelled before this screen starts its own.
        cancelPendingApiCalls();

        JFlEvents.getInstance().getScreenViewEvents().setScreenName("Home Screen").trackScreenView();
        mPizzaPalCount.setText(getString(R.string.text_pizza_pal));
        ((UserPropertyBuilder) JFlEvents.getInstance().userProperties().setCouponCode(null).setPaymentMethod(null)).apply();


        // No stored store: content, placeholder and bottom nav are hidden below.
        if (StringUtils.isEmpty(PrefUtil.getString(HomeActivity.this, "pref_store_id", ""))) {
            switch (VwoImplementation.getInstance().getLocationFlowVariant()) {

                case NEW_HOME_NEW_LOCATION_FLOW:
                case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
                case NEW_LOCATION_FLOW:
                    // New variants show the no-location view once it has been flagged; otherwise
                    // they block with the placeholder.
                    if (PrefUtil.getBoolean(HomeActivity.this, "show_no_location_popup_new", false)) {
                        setBlockingState(false);
                        showNoLocationState();

                    } else {
                        setBlockingState(true);
                        storeNotFoundView.setVisibility(View.GONE);
                    }
                    break;
                case NA:
                case CONTROL:
                    rlLanguageMenu.setVisibility(View.INVISIBLE);
                    setBlockingState(true);
                    storeNotFoundView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            // Hidden for every variant while no store is stored.
            dummy_layout.setVisibility(View.GONE);
            nsvHome.setVisibility(View.GONE);
            bottomNavHolder.setVisibility(View.GONE);
        } else {
            // store exist > hide no store view
            if (!isLocationDialogShown) {
                setBlockingState(false);
            }
            rlLanguageMenu.setVisibility(View.INVISIBLE);
            nsvHome.setVisibility(View.VISIBLE);
            bottomNavHolder.setVisibility(View.VISIBLE);
            storeNotFoundView.setVisibility(View.GONE);
            mPizzaPalCount.setText(getString(R.string.text_pizza_pal));
            // Signed-in users with eligible programs load enrollment, and the others hide the
            // rewards.
            if (PrefUtil.getBoolean(HomeActivity.this, "is_login", false)) {
                ArrayList<String> pref_loyality_eligible_program = PrefUtil.getStringList(HomeActivity.this, "pref_loyality_eligible_program", null);
                if (pref_loyality_eligible_program != null && pref_loyality_eligible_program.size() > 0) {
                    loadPotpEnrollment();
                } else {
                    noOp();
                    hidePizzaRewardViews();

                }
            } else {
                // Signed-out users get zero points and a fresh bottom nav and menu.
                MyApplication.getInstance().setLoyaltyPoints(0.0);
                MyApplication.getInstance().loyaltyBalance = 0.0;
                hidePizzaRewardViews();
                initBottomNav();
                refreshMenu();
            }
            // When no saved address matches, the header label and tag come from the order type.
            if (!restoreSelectedAddress()) {
                String ord_type = "", ord_sub_type = "";
                // DeliveryType.valueOf needs order_type to name a constant; an empty or unknown
                // value throws.
                if (!PrefUtil.getBoolean(this, "pref_is_delivery", false)) {
                    switch (DeliveryType.valueOf(PrefUtil.getString(HomeActivity.this, "order_type", ""))) {
                        case P:
                            tvOrderType.setText(getResources().getString(R.string.text_takeaway_from));
                            addressTag.setVisibility(View.VISIBLE);
                            addressTag.setText(getString(R.string.restaurant));
                            ord_type = "Takeaway";
                            ord_sub_type = "Restaurant";
                            break;
                        case DINEIN:
                            tvOrderType.setText(getResources().getString(R.string.text_dinein_at));
                            addressTag.setVisibility(View.GONE);
                            ord_type = "Dinein";
                            break;
                        case CURBSIDE:
                            tvOrderType.setText(getResources().getString(R.string.text_takeaway_from));
                            addressTag.setVisibility(View.VISIBLE);
                            addressTag.setText(getString(R.string.curbside));
                            ord_type = "Takeaway";
                            ord_sub_type = "Drive n Pick";
                            break;

                    }
                } else {
                    tvOrderType.setText(getResources().getString(R.string.text_deliver_to));
                    // In delivery mode the delivery address is also copied to pickup_user_address.
                    PrefUtil.putString(this, "pickup_user_address", PrefUtil.getString(this, "address", ""));
                    addressTag.setVisibility(View.GONE);
                    ord_type = "Delivery";
                }
                // The order type and sub-type are logged after the labels are set.
                JFlEvents.getInstance().getGeneralEvents().setOrderType(ord_type).setSubCategory(ord_sub_type).trackEvent("orderType");
                address.setVisibility(View.VISIBLE);
                address.setText(PrefUtil.getString(HomeActivity.this, "address", ""));
            }
            // Registered only in this branch; onPause unregisters it.
            registerReceiver(internetReceiver, connectivityFilter);
            MyApplication.getInstance().setCurrentActivity(this);
            loadHomeWidgets(false, false);
            loadAlerts();
            // The forced-logout notice shows once and its flag is reset.
            if (PrefUtil.getBoolean(this, "pref_force_logout", false)) {

                Util.showAlert(this, getResources().getString(R.string.text_relogin), null);
                PrefUtil.putBoolean(this, "pref_force_logout", false);
            }

            // Cached data is cleared on each resume with a store.
            Util.clearCachedData();

            PrefUtil.putBoolean(HomeActivity.this, "PrefisFromOneClickReOrder",
                    false);
            JFlEvents.getInstance().userProperties().setReorderId(null).apply();
            try {
                MyApplication.getInstance().refreshUserSession();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Shortcuts follow the current sign-in state on each resume.
            updateAppShortcuts();

            // Tracking follows the stored config's showTrackView flag.
            checkTrackOrder(Util.getBaseConfig(this));
            flOverLay.setVisibility(View.GONE);
            checkInAppUpdate();
            // The application's API retry counter is reset.
            MyApplication.getInstance().apiRetryCount = 0;

        }
        // A pending reload flag reloads widgets once, with or without a stored store.
        if (MyApplication.getInstance().reloadHomePending) {
            MyApplication.getInstance().reloadHomePending = false;
            loadHomeWidgets(false, false);
        }
        // The CONTROL variant reloads widgets on every resume, even with no stored store.
        if (VwoImplementation.getInstance().getLocationFlowVariant() == VwoState.Flow.CONTROL)
            loadHomeWidgets(false, false);
        // Checks for an app update on every resume.
        inAppUpdateManager.checkForUpdate();
        super.onResume();
    }

    /**
     * Hides the tracking banner and the added-item snack and cancels its pending hide.
     */
    @Override
    public void onStop() {

        hideTrackOrder();
        try {
            // Both the snack and its 2-second hide are cleared together.
            if (handler2 != null) {
                llAddCart.setVisibility(View.GONE);
                handler2.removeCallbacksAndMessages(null);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onStop();
    }


    /**
     * Handles every bound click; each one first dismisses the tooltip.
     */
    @OnClick({com.bralenor.srilanka.R.id.address_ll, R.id.fl_overlay, R.id.btn_not_delivered, R.id.track_order_button, R.id.cart_btn, com.bralenor.srilanka.R.id.rl_potp_point, com.bralenor.srilanka.R.id.rl_pazza_pals_point, com.bralenor.srilanka.R.id.ok_btn, com.bralenor.srilanka.R.id.language_menu_item
    })
    public void onViewClicked(View view) {
        dismissPopup();
        switch (view.getId()) {
            case R.id.address_ll: {
                try {
                    // A tap while the tooltip shows makes the next onNewIntent send the home page
                    // event.
                    if (locationPopup != null && locationPopup.isShowing()) {
                        isFlagSet = true;
                    }

                    // The mode chooses the screen: pickup opens the pickup picker, delivery opens
                    // location search.
                    if (!PrefUtil.getBoolean(HomeActivity.this, "pref_is_delivery", false)) {
                        JFlEvents.getInstance().getGeneralEvents().setClickLabel("Pickup From").trackEvent("addressClick");
                        openPickUpLocationActivity();
                    } else {
                        JFlEvents.getInstance().getGeneralEvents().setClickLabel("Locality").trackEvent("addressClick");
                        openLocationSearch();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            // "D" orders open OrderStatusActivity, and other types open TrackOrderActivity.
            case R.id.track_order_button:
                if (trackOrderResponse.orderSummary.deliveryType.equals("D"))
                    startActivity(new Intent(this, OrderStatusActivity.class).putExtra("order_status_response", trackOrderResponse));
                else
                    startActivity(new Intent(this, TrackOrderActivity.class)
                            .putExtra("track_order_response", trackOrderResponse));
                JFlEvents.getInstance().getGeneralEvents().setClickLabel("Home Screen").setClickText("Track Order").trackEvent("trackOrderClick");
                MyApplication.getInstance().currentScreenName = "Home Screen";
                break;
            case com.bralenor.srilanka.R.id.cart_btn:
                // The cart opens only when online, otherwise a toast is shown.
                if (Util.isNetworkAvailable(this)) {
                    JFlEvents.getInstance().getGeneralEvents().setScreenName("Home Screen").trackEvent("cartClick");
                    MyApplication.getInstance().currentScreenName = "Home Screen";
                    startActivity(new Intent(HomeActivity.this, NextGenCartNavigator.getCartActivityClass()));
                } else {
                    Util.showToast(
                            HomeActivity.this,
                            "Please Check Your Internet Connectivity.",
                            Toast.LENGTH_SHORT);
                }
                break;
            // The overlay is hidden only when a dialog is showing.
            case R.id.fl_overlay:
                if (DialogUtil.isDialogShowing()) {
                    flOverLay.setVisibility(View.GONE);
                    DialogUtil.dismissDialog();
                }
                break;
            case R.id.btn_not_delivered:

                // Not delivered: feedback is sent, then help is offered by order type, and the
                // banner is hidden.
                if (trackOrderResponse != null) {
                    if (homeViewModel != null)
                        homeViewModel.submitDeliveryFeedback(trackOrderResponse.orderSummary.store.id, trackOrderResponse.orderSummary.orderId, "not_delivered");
                    try {
                        // Takeaway types dial the store's number through the dialer, which needs
                        // no call permission.
                        if (trackOrderResponse.orderSummary.deliveryType.equals("P") || trackOrderResponse.orderSummary.deliveryType.equals("DINEIN") || trackOrderResponse.orderSummary.deliveryType.equals("CURB")) {
                            Uri number = Uri.parse("tel:" + trackOrderResponse.orderSummary.store.phoneNumber);
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                            startActivity(callIntent);
                        } else if (PrefUtil.getBoolean(this, "is_login", false)) {
                            openChatBot("", null, null, null, "Home Screen", null);
                        } else {
                            openChatBot("thank-you-page", trackOrderResponse.orderSummary.store.orderId,
                                    trackOrderResponse.orderSummary.orderId,
                                    trackOrderResponse.orderSummary.orderTimeStamp + "", "Home Screen", null);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                hideTrackOrder();
                break;
            case R.id.ok_btn:

                // Confirms delivery when a tracked order exists, then hides the banner.
                if (homeViewModel != null && trackOrderResponse != null)
                    homeViewModel.submitDeliveryFeedback(trackOrderResponse.orderSummary.store.id, trackOrderResponse.orderSummary.orderId, "delivered");
                hideTrackOrder();
                break;
            case R.id.language_menu_item:
                JFlEvents.getInstance().getGeneralEvents().setScreenName("Home Screen").trackEvent("languageMenuClick");
                MyApplication.getInstance().currentScreenName = "Home Screen";
                showLanguageChooser();
                break;
            case R.id.rl_pazza_pals_point:
                JFlEvents.getInstance().getGeneralEvents().setScreenName("Home Screen").trackEvent("pizzaPalClick");
                startActivity(new Intent(this, PizzaPalDetailActivity.class));
                break;
            case R.id.rl_potp_point:

                JFlEvents.getInstance().getGeneralEvents().setScreenName("Home Screen").trackEvent("potpPointsClick");
                // The stored enrollment flag chooses the points screen or the enroll screen.
                if (PrefUtil.getBoolean(this, "pref_user_enrollment", false))
                    startActivity(new Intent(this, PotpPointsActivity.class));
                else
                    startActivity(new Intent(this, EnrollNowRewardActivity.class));
                JFlEvents.getInstance().getGeneralEvents().setScreenName("Home Screen").trackEvent("potpScreenOpened");
                break;
            default:
                break;
        }
    }


    /**
     * Clears the auto-dismiss timer, closes the tooltip and sets it to null.
     */
    public final void dismissPopup() {
        // A tooltip that was built but not yet shown is kept, to be shown by its posted second
        // stage.
        if (this.locationPopup != null && this.locationPopup.isShowing()) {

            if (popupHandler != null)
                this.popupHandler.removeCallbacksAndMessages(null);
            this.locationPopup.dismiss();
            this.locationPopup = null;
        }

    }

    /**
     * "christmas" with at least one image starts the snowflake view, "newyear" starts the particle
     * rockets, and other types do nothing.
     */
    public final void showSeasonalAnimation(Anim anim) {


        try {
            if ("christmas".equalsIgnoreCase(anim.animType)) {
                if (anim.animImages != null && anim.animImages.size() > 0)
                    setupAnimation(anim);
            } else if (anim.animType.equalsIgnoreCase("newyear")) {
                playRocketAnimation(anim);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public CustomTextView cartCountText;

    /**
     * Sets the theme background on the scroll view when loaded. On API 23 and later the first
     * scroll removes it and each scroll reports its offset.
     */
    public final void loadBackgroundImage(String url) {
        try {

            // The image loads asynchronously, so the background appears when Glide delivers it.
            Glide.with(this)
                    .load(Util.resolveImageUrl(url,this))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            nsvHome.setBackground(drawable);
                        }
                    });

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The background is cleared on every scroll change, so once removed it stays
                // removed.
                nsvHome.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        nsvHome.setBackground(null);
                        MoengageUtils.reserved(scrollY,"Home Screen");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Checks that high-accuracy location every second is possible. Success starts updates with
     * this same request; failure goes to handleLocationSettingsException.
     */
    @SuppressLint("MissingPermission")
    public final void requestLocationSettings() {

        LocationRequest locationRequest = LocationRequest.create();
        // High accuracy and 1000 ms intervals are both checked against the device settings.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());

        // The listeners are scoped to this activity, so they are removed when it stops.
        task.addOnSuccessListener(this, locationSettingsResponse -> {
            requestLocationUpdates(locationRequest, locationSettingsResponse);
        });

        task.addOnFailureListener(this, exception -> {
            handleLocationSettingsException(exception);
        });
    }

    /**
     * Loads one to three snowflake images and hands them to the view as each finishes loading.
     */
    public final void setupAnimation(Anim anim) {
        SnowflakeView snowflakeView = (SnowflakeView) findViewById(R.id.animation);
        // One image is set when it loads; two are set together when the second loads; three are
        // set when the third loads.
        if (anim.animImages.size() == 1) {
            Glide.with(this)
                    .load(Util.resolveImageUrl(anim.animImages.get(0),this))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            setFirstAnimBitmap(HomeActivity.this, convertDrawable(HomeActivity.this, drawable));
                            snowflakeView.setBitmaps(getFirstAnimBitmap(HomeActivity.this), null, null);

                        }
                    });
        }
        // The first load only stores its bitmap, so the view is updated by the second load.
        if (anim.animImages.size() == 2) {
            Glide.with(this)
                    .load(Util.resolveImageUrl(anim.animImages.get(0),this))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            setFirstAnimBitmap(HomeActivity.this, convertDrawable(HomeActivity.this, drawable));

                        }
                    });
            Glide.with(this)
                    .load(Util.resolveImageUrl(anim.animImages.get(1),this))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            setSecondAnimBitmap(HomeActivity.this, convertDrawable(HomeActivity.this, drawable));
                            // Posted to the main looper before the view is updated.
                            postOnHandler(HomeActivity.this, () -> snowflakeView.setBitmaps(getFirstAnimBitmap(HomeActivity.this), getSecondAnimBitmap(HomeActivity.this), null));
                        }
                    });
        }
        // The third load sets all three bitmaps at once.
        if (anim.animImages.size() == 3) {
            Glide.with(this)
                    .load(Util.resolveImageUrl(anim.animImages.get(0),this))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            setFirstAnimBitmap(HomeActivity.this, convertDrawable(HomeActivity.this, drawable));

                        }
                    });
            Glide.with(this)
                    .load(Util.resolveImageUrl(anim.animImages.get(1),this))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            setSecondAnimBitmap(HomeActivity.this, convertDrawable(HomeActivity.this, drawable));
                        }
                    });

            Glide.with(this)
                    .load(Util.resolveImageUrl(anim.animImages.get(2),this))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            setThirdAnimBitmap(HomeActivity.this, convertDrawable(HomeActivity.this, drawable));
                            snowflakeView.setBitmaps(getFirstAnimBitmap(HomeActivity.this), getSecondAnimBitmap(HomeActivity.this), getThirdAnimBitmap(HomeActivity.this));
                        }
                    });

            // Only the three-image case sets a timer: animDuration, or 3000 ms when it is 0.
            long animDuration = anim.animDuration;
            if (animDuration != 0) {
                snowflakeView.setTimer(animDuration);
            } else {
                snowflakeView.setTimer(3000);
            }

        }

    }

    /**
     * Clears the application session and re-sends the tooltip timeout; runs before observing
     * location and after a settings resolution.
     */
    public final void clearSessionAndRefresh() {
        MyApplication.getInstance().clearSession();
        scheduleTooltipTimeout();
    }


    /**
     * Applies optional theme parts: a non-empty background image and a seasonal animation; missing
     * parts are skipped.
     */
    public final void applyTheme(BaseWidgetResponse home) {
        try {
            if (home.data.theme != null) {

                if(!StringUtils.isNullOrEmpty(home.data.theme.bgImageUrl))
                    loadBackgroundImage(home.data.theme.bgImageUrl);

                if (home.data.theme.anim != null) {
                    Anim anim = home.data.theme.anim;
                    showSeasonalAnimation(anim);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the saved address in the tooltip, the only tooltip that closes on its own.
     */
    public void showMyCurrentLocationTooltipPopUp(View v) {
        try {
            SpannableString spannableAddress;
            // With a visible tag the text reads "TAG - <address>" with the uppercased tag in bold,
            // such as "HOME - <address>"; otherwise only the address.
            if (addressTag.getVisibility() == View.VISIBLE) {
                spannableAddress = new SpannableString(addressTag.getText().toString().toUpperCase() + " - " + PrefUtil.getString(this, "address", ""));
                StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);

                if (addressTag != null && addressTag.getText() != null)
                    spannableAddress.setSpan(boldStyle, 0, addressTag.getText().toString().length(), 0);
            } else {
                spannableAddress = new SpannableString(PrefUtil.getString(this, "address", ""));
            }

            // The title is the delivery-location label in uppercase and grey.
            String stringTitle = getResources().getString(R.string.text_delivery_location).toUpperCase();
            SpannableString spannableTitle = new SpannableString(stringTitle);
            spannableTitle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dom_tooltip_title_grey_text)), 0, stringTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            // No animation, no retry button and no loops; showLocationIcon true turns on
            // auto-dismiss.
            showLocationTooltip(v, spannableTitle, spannableAddress, AnimationType.NO_ANIMATION, false, false, true, getResources().getColor(R.color.dom_black), getResources().getColor(R.color.dom_tooltip_title_grey_text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the not-enrolled state with the stored card code and shows the cheesy-rewards text and
     * animation.
     */
    public final void showNotEnrolledRewards() {
        trackJflEvent("Not Enrolled" + "-" + PrefUtil.getString(this, "pref_loyality_card_code", ""), "");
        mPizzaImageEmpty.setVisibility(View.GONE);
        pizzaCheeseRwdTextView.setVisibility(View.VISIBLE);
        pizzaCheeseRwdTextView.setText(R.string.text_cheesy_rewards);
        lottiePizzaRwddAnim.setVisibility(View.VISIBLE);
        // The slices image is set only the first time, recorded by pref_home_reward_animation.
        if (!PrefUtil.getBoolean(this, "pref_home_reward_animation", false)) {
            lottiePizzaRwddAnim.setImageResource(R.drawable.loyalty_slices_4);
            PrefUtil.putBoolean(this, "pref_home_reward_animation", true);
        }
    }
    /**
     * Signed-in users fetch the order for a widget. A response with a tracker fills the card as
     * live tracking, and one without removes the "trackorder" card.
     */
    public void loadTrackOrder(WidgetModel widget) {

        if (Util.isUserLoggedIn(this)) {

            homeViewModel.getTrackOrder(widget).observe(this, new Observer<TrackOrderResponse>() {
                @Override
                public void onChanged(TrackOrderResponse response) {
                    if (response != null) {
                        try {
                            // Type 1 selects the live layout of populateTrackOrderCard.
                            if (response.tracker != null) {
                               forwardTrackOrderUpdate(HomeActivity.this,1,response);
                            } else {
                                View myView =getContainerLayout(HomeActivity.this).findViewWithTag("trackorder");
                                if (myView != null)
                                    getContainerLayout(HomeActivity.this).removeView(myView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        }


    }

    /**
     * Shows the empty rewards image and text, without the animation.
     */
    public final void showEmptyRewards() {
        lottiePizzaRwddAnim.setVisibility(View.GONE);
        pizzaCheeseRwdTextView.setVisibility(View.VISIBLE);
        mPizzaImageEmpty.setVisibility(View.VISIBLE);
    }


    /**
     * Requests the Firebase instance id; handleFcmToken forwards the token.
     */
    public final void fetchFirebaseToken() {
        try {
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
                handleFcmToken(task);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the points panel instead of the pizza pal one and records enrollment for the points
     * click.
     */
    public final void handleEnrollmentStatus(String status) {
        rlPOTPPoints.setVisibility(View.VISIBLE);
        rlPizzaPalPoints.setVisibility(View.GONE);

        // "ENROLLED" records true and shows the empty state; any other status records false and
        // shows the not-enrolled state.
        if ("ENROLLED".equalsIgnoreCase(status)) {
            PrefUtil.putBoolean(this, "pref_user_enrollment", true);
            showEmptyRewards();
        } else if ("ENABLED".equalsIgnoreCase(status)) {
            showNotEnrolledRewards();
            PrefUtil.putBoolean(this, "pref_user_enrollment", false);
        } else {
            showNotEnrolledRewards();
            PrefUtil.putBoolean(this, "pref_user_enrollment", false);
        }
    }

    /**
     * Same label rules as onResume's fallback, without changing the address text or logging.
     */
    @Override
    public void updateOrderTypeLabel() {
        if (PrefUtil.getBoolean(this, "pref_is_delivery", false)) {
            tvOrderType.setText(getResources().getString(R.string.text_deliver_to));
        } else {
            DeliveryType orderType = DeliveryType.valueOf(PrefUtil.getString(this, "order_type", ""));
            switch (orderType) {
                case P:
                    tvOrderType.setText(getResources().getString(R.string.text_takeaway_from));
                    addressTag.setVisibility(View.VISIBLE);
                    addressTag.setText(getString(R.string.restaurant));
                    break;
                case DINEIN:
                    tvOrderType.setText(getResources().getString(R.string.text_dinein_at));
                    addressTag.setVisibility(View.GONE);
                    break;
                case CURBSIDE:
                    tvOrderType.setText(getResources().getString(R.string.text_takeaway_from));
                    addressTag.setVisibility(View.VISIBLE);
                    addressTag.setText(getString(R.string.curbside));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Loads the widget list for the stored store. Each response hides the progress dialog and the
     * placeholder, then draws the widgets with auto as the refresh flag and checks for feedback.
     */
    public void loadHomeWidgets(boolean showProgress, boolean auto ) {


        // The URL template holds "xxx" where the selected store id goes
        String homeWidgetUrl = Constants.HOME_WIDGET_URL.replace("xxx", PrefUtil.getString(this, "pref_store_id", ""));


        // A progress dialog is shown only when asked.
        if (showProgress)
            DialogUtil.showProgressDialog(this, false);

        homeViewModel.getHomeWidgets(homeWidgetUrl).observe(this, new Observer<BaseWidgetResponse>() {
            @Override
            public void onChanged(BaseWidgetResponse response) {
                // Hidden for null responses too.
                DialogUtil.hideProgressDialog();
                dummy_layout.setVisibility(View.GONE);
                if (response != null) {

                    try {
                          forwardWidgetVisibility(HomeActivity.this,response,auto);
                          afterHomeWidgetsLoaded(HomeActivity.this);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

         });
    }
    public PopupWindow popupWindow;

    public ImageView emptyStateIcon;
    public ImageView promoImageAlt;
    public LinearLayout rootLayout;
    /**
     * Sets up the bottom nav and publishes its item list to NavDataHolder.
     */
    public final void initBottomNav(){
        customBottomNav.setUp(this);

        NavDataHolder.setDataList(customBottomNav.getDataList());
    }

    public final void noOp() {}

    public final void checkInAppUpdate(){
        inAppUpdateManager.checkForUpdate();
    }

    /**
     * Passes null to cancelCalls, as every caller here does.
     */
    public final void cancelPendingApiCalls() {
        GenericApiController.getInstance().cancelCalls(null);
    }

    /**
     * Observer for the delivery amount; each change rebuilds the nav from scratch.
     */
    private void refreshBottomNav(Double orderCount) {
        customBottomNav.setUp(this);
    }

    /**
     * Cart count changes update the Cart badge.
     */
    public final void observeOrderCount() {
        MyApplication.getInstance().getCartCount().observe(this, this::updateCartBadge);
    }

    /**
     * Observes the delivery amount LiveData from
     * {@link MyApplication#getDeliveryDistanceLiveData()} and refreshes the bottom
     * navigation whenever it changes.
     */
    public final void observeDeliveryAmount() {
        MyApplication
                .getInstance()
                .getDeliveryDistanceLiveData()
                .observe(this, this::refreshBottomNav);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Fetches the map tracking data and keeps only its formatted ETA.
     */
    public final void fetchTrackOrderEta(String orderId, String storeId, long timestamp) {
        if (Util.isNetworkAvailable(this)) {
            homeViewModel.getTrackOrderMap(orderId, storeId, timestamp).observe(this, new Observer<TrackOrderMapResponse>() {
                @Override
                public void onChanged(TrackOrderMapResponse response) {
                    try {
                        // Stored only when the response has no errors and a non-empty ETA.
                        if (response != null && response.errors == null && !StringUtils.isEmpty(response.eta)) {
                            PrefUtil.putString(HomeActivity.this, "eta_delivery", DateUtil.formatTimeFromString(response.eta));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Shows the tracking container and raises the trailing spacer to 156 dp so the last widget is
     * not covered.
     */
    public final void showTrackOrder() {
        llTrackOrder.setVisibility(View.VISIBLE);
        try {
            ViewGroup container = containerLayout;
            View lastChild = container.getChildAt(container.getChildCount() - 1);
            if (lastChild != null) {
                lastChild.setMinimumHeight(Util.dpToPx(156.0F, this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the GPS status callback does work: it stores gps_status and logs a gpsStatus event; the
     * other callbacks are empty.
     */
    public final void startGpsStatusMonitor() {

        LocationUtil.checkGpsStatus(this, new LocationStatusListener() {
            @Override
            public void onLastLocationUpdate(Location location) {

            }

            @Override
            public void onPermissionDenied(int requestCode) {

            }

            @Override
            public void onPermissionGranted(int requestCode) {

            }

            public void onLocationUpdateViaIp(IpLocationModel.LocationModel ipLocationModel) {

            }

            @Override
            public void onLocationCallBackResult(LocationResult locationResult, int requestCode) {

            }

            @Override
            public void onProviderDisabled(int requestCode) {

            }

            @Override
            public void gpsStatus(boolean b) {
                if (b) {
                    PrefUtil.putBoolean(HomeActivity.this, "gps_status", true);

                } else {
                    PrefUtil.putBoolean(HomeActivity.this, "gps_status", false);
                }
                JFlEvents.getInstance().getGeneralEvents().setValue(null).trackEvent("gpsStatus");
            }
        });
    }



    /**
     * Checks location settings through LocationUtil and continues with the settings check, a
     * resolution or a permission request.
     */
    public final void requestCurrentLocation() {
        LocationUtil.checkLocationSettings(this, new EmptyLocationUtilsListener() {
            @Override
            public void onLocationSettingsResult(boolean isOutside, ResolutionHandler resolution) {
                // isOutside true goes straight to requestLocationSettings; false tries the
                // resolution under 3001 and falls back to the tooltip.
                if (isOutside) {
                    requestLocationSettings();
                } else {
                    if (resolution != null) {
                        try {
                            resolution.startResolution(HomeActivity.this, 3001);
                        } catch (Exception e) {
                            // Fallback to tooltip if resolution fails.
                            showMyCurrentLocationTooltipPopUp(address);
                        }
                    } else {
                        // Fallback for cases resolution is unavailable.
                        showMyCurrentLocationTooltipPopUp(address);
                    }
                }
            }


            @Override
            public void onLocationPermissionResult(boolean hasAccess) {
                // Missing permission is requested under 3000.
                if(!hasAccess){
                    requestLocationPermission(3000);

                }
            }
        });
    }

    /**
     * Sums item quantities; an empty list gives 0.
     */
    public final int getTotalQuantity(ArrayList<OrderItems> orderItems) {
        int total = 0;

        for (OrderItems item : orderItems) {
            total += item.quantity;
        }

        return total;
    }

    /**
     * New-year particle show drawn in fl_animation with one to three images.
     */
    public final void playRocketAnimation(Anim rocketAnimation){

        try{

            // The duration is animDuration, or 3000 ms when it is 0.
            final long animationTime = rocketAnimation.animDuration == 0 ? 3000 : rocketAnimation.animDuration;


            // Each image count loads its bitmaps asynchronously, starts a 1750 ms timer, and that
            // timer's finish hides the rocket images and starts a 1500 ms timer.
            if(rocketAnimation.animImages != null && rocketAnimation.animImages.size() > 0){

                if(rocketAnimation.animImages.size() == 1){
                    Glide.with(this).load(Util.getImageUrl(rocketAnimation.animImages.get(0),this )).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            bitmapOne =  drawableToBitmap(resource);

                        }
                    });



                    // The second timer's finish emits particles for the full duration; the first
                    // timer's emission is centred.
                    CountDownTimer timer = new CountDownTimer(1500,1000) {
                        @Override
                        public void onTick(long l) {
                            // onTick emits only when the remaining time is an exact multiple of
                            // 1000 ms.
                            if(l % 1000 == 0){
                                AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 20, bitmapOne, 1000L);
                                FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                                builder.setScaleRange(0.7f,2.0f);
                                builder.setSpeedModuleAndAngleRange(0.07f, 0.16f, 0,180);
                                builder.setRotationSpeedRange(90f, 180f);
                                builder.setAcceleration(0.00013f, 90);
                                builder.setFadeOut(200L,new AccelerateInterpolator());
                                builder.emit(layout, 100, (int) animationTime);
                            }

                        }

                        @Override
                        public void onFinish() {

                            // Finish emits 200 particles for animationTime ms.
                            AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 200, bitmapOne, 1000L);
                            FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                            builder.setScaleRange(0.7f,2.0f);
                            builder.setSpeedModuleAndAngleRange(0.07f, 0.16f, 0,180);
                            builder.setRotationSpeedRange(90f, 180f);
                            builder.setAcceleration(0.00013f, 90);
                            builder.setFadeOut(200L,new AccelerateInterpolator());
                            builder.emitForDuration(layout, 100, animationTime);
                        }
                    };

                    // Started first; its finish chains into timer.
                    CountDownTimer ufoTimer = new CountDownTimer(1750, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if(millisUntilFinished % 1000 == 0){
                                AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 100, bitmapOne, 1500L);
                                FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                                builder.setScaleRange(0.7f,2.0f);
                                builder.setSpeedRange(0.1f,0.25f);
                                builder.setRotationSpeedRange(90f, 180f);
                                builder.setFadeOut(300L, new AccelerateInterpolator());
                                builder.emitWithGravity(layout, 50, Gravity.CENTER);
                            }
                        }

                        @Override
                        public void onFinish() {
                            AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 100, bitmapOne, 1500L);
                            FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                            builder.setScaleRange(0.7f,2.0f);
                            builder.setSpeedRange(0.1f,0.25f);
                            builder.setRotationSpeedRange(90f, 180f);
                            builder.setFadeOut(300L, new AccelerateInterpolator());
                            builder.emitWithGravity(layout, 50, Gravity.CENTER);
                            // The rocket images are hidden before the final burst.
                            left.setVisibility(View.GONE);
                            right.setVisibility(View.GONE);
                            timer.start();
                        }
                    };
                    ufoTimer.start();


                }

                // With two images the centred bursts use the second bitmap.
                if(rocketAnimation.animImages.size() == 2){
                    Glide.with(this).load(Util.getImageUrl(rocketAnimation.animImages.get(0),this )).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            bitmapOne = drawableToBitmap(resource);

                        }
                    });

                    Glide.with(this).load(Util.getImageUrl(rocketAnimation.animImages.get(1),this )).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            bitmapTwo = drawableToBitmap(resource);

                            // Posts only a debug log of the loaded bitmaps.
                            postOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    DominosLog.debug("Jordan", "Inside set animation" + bitmapOne + bitmapTwo);                   }
                            });
                        }
                    });


                    CountDownTimer timer = new CountDownTimer(1500,1000) {
                        @Override
                        public void onTick(long l) {
                            if(l % 1000 == 0){
                                AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 20, bitmapOne, 1000L);
                                FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                                builder.setScaleRange(0.7f,2.0f);
                                builder.setSpeedModuleAndAngleRange(0.07f, 0.16f, 0,180);
                                builder.setRotationSpeedRange(50f, 100f);
                                builder.setAcceleration(0.00013f, 90);
                                builder.setFadeOut(200L,new AccelerateInterpolator());
                                builder.emit(layout, 100, (int) animationTime);
                            }

                        }

                        @Override
                        public void onFinish() {

                            AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 200, bitmapOne, 1000L);
                            FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                            builder.setScaleRange(0.7f,2.0f);
                            builder.setSpeedModuleAndAngleRange(0.07f, 0.16f, 0,180);
                            builder.setRotationSpeedRange(50f, 100f);
                            builder.setAcceleration(0.00013f, 90);
                            builder.setFadeOut(200L,new AccelerateInterpolator());
                            builder.emitForDuration(layout, 100, animationTime);
                        }
                    };

                    CountDownTimer ufoTimer = new CountDownTimer(1750, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if(millisUntilFinished % 1000 == 0){
                                AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 100, bitmapTwo, 1500L);
                                FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                                builder.setScaleRange(0.7f,2.0f);
                                builder.setSpeedRange(0.1f,0.25f);
                                builder.setRotationSpeedRange(90f, 180f);
                                builder.setFadeOut(300L, new AccelerateInterpolator());
                                builder.emitWithGravity(layout, 100, Gravity.CENTER);
                            }
                        }

                        @Override
                        public void onFinish() {
                            AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 100, bitmapTwo, 1500L);
                            FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                            builder.setScaleRange(0.7f,2.0f);
                            builder.setSpeedRange(0.1f,0.25f);
                            builder.setRotationSpeedRange(90f, 180f);
                            builder.setFadeOut(300L, new AccelerateInterpolator());
                            builder.emitWithGravity(layout, 100, Gravity.CENTER);
                            left.setVisibility(View.GONE);
                            right.setVisibility(View.GONE);
                            timer.start();
                        }
                    };
                    ufoTimer.start();


                }

                // With three images the third also flies as the left and right rockets.
                if(rocketAnimation.animImages.size() == 3){

                    Glide.with(this).load(Util.getImageUrl(rocketAnimation.animImages.get(0),this )).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            bitmapOne = drawableToBitmap(resource);

                        }
                    });

                    Glide.with(this).load(Util.getImageUrl(rocketAnimation.animImages.get(1),this )).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            bitmapTwo = drawableToBitmap(resource);
                        }
                    });

                    Glide.with(this).load(Util.getImageUrl(rocketAnimation.animImages.get(2),this )).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            bitmapThree = drawableToBitmap(resource);


                            // The rockets show the third bitmap once it has loaded.
                            left.setImageBitmap(bitmapThree);
                            right.setImageBitmap(bitmapThree);





                            // Left and right rockets play opposite slide animations.
                            Animation leftToRight = AnimationUtils.loadAnimation(MyApplication.getInstance(), R.anim.left_to_right_rocket);
                            left.startAnimation(leftToRight);


                            Animation rightToLeft = AnimationUtils.loadAnimation(MyApplication.getInstance(), R.anim.right_to_left_rocket);
                            right.startAnimation(rightToLeft);



                            postOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    DominosLog.debug("Jordan", "Inside set animation" + bitmapOne + bitmapTwo + bitmapThree);                   }
                            });
                        }
                    });


                    CountDownTimer timer = new CountDownTimer(1500,1000) {
                        @Override
                        public void onTick(long l) {
                            if(l % 1000 == 0){
                                AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 20, bitmapOne, 1000L);
                                FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                                builder.setScaleRange(0.7f,2.0f);
                                builder.setSpeedModuleAndAngleRange(0.07f, 0.16f, 0,180);
                                builder.setRotationSpeedRange(50f, 100f);
                                builder.setAcceleration(0.00013f, 90);
                                builder.setFadeOut(200L,new AccelerateInterpolator());
                                builder.emit(layout, 100, (int) animationTime);
                            }

                        }

                        @Override
                        public void onFinish() {

                            AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 200, bitmapOne, 1000L);
                            FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                            builder.setScaleRange(0.7f,2.0f);
                            builder.setSpeedModuleAndAngleRange(0.07f, 0.16f, 0,180);
                            builder.setRotationSpeedRange(50f, 100f);
                            builder.setAcceleration(0.00013f, 90);
                            builder.setFadeOut(200L,new AccelerateInterpolator());
                            builder.emitForDuration(layout, 100, animationTime);
                        }
                    };

                    CountDownTimer ufoTimer = new CountDownTimer(1750, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if(millisUntilFinished % 1000 == 0){
                                AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 100, bitmapTwo, 1500L);
                                FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                                builder.setScaleRange(0.7f,2.0f);
                                builder.setSpeedRange(0.1f,0.25f);
                                builder.setRotationSpeedRange(90f, 180f);
                                builder.setFadeOut(300L, new AccelerateInterpolator());
                                builder.emitWithGravity(layout, 50, Gravity.CENTER);
                            }
                        }

                        @Override
                        public void onFinish() {
                            AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 100, bitmapTwo, 1500L);
                            FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                            builder.setScaleRange(0.7f,2.0f);
                            builder.setSpeedRange(0.1f,0.25f);
                            builder.setRotationSpeedRange(90f, 180f);
                            builder.setFadeOut(300L, new AccelerateInterpolator());
                            builder.emitWithGravity(layout, 50, Gravity.CENTER);
                            left.setVisibility(View.GONE);
                            right.setVisibility(View.GONE);
                            timer.start();
                        }
                    };
                    ufoTimer.start();
                }
            }

        } catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Casts to BitmapDrawable, so only bitmap-backed drawables convert; null gives null.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {

        Bitmap bitmap = null;

        if (drawable != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }

        return bitmap;

    }


    // Accessors the inner classes and lambdas above call in static form.
    static LinearLayout getContainerLayout(HomeActivity a) { return a.containerLayout; }
    static WelcomeOfferModel getWelcomeOffer(HomeActivity a) { return a.welcomeOffer; }
    static void setWelcomeOffer(HomeActivity a, WelcomeOfferModel offer) { a.welcomeOffer = offer; }
    static BaseAlertsResponse getAlertsResponse(HomeActivity a) { return a.alertsResponse; }
    static void setAlertsResponse(HomeActivity a, BaseAlertsResponse response) { a.alertsResponse = response; }
    static void setTrackOrderResponse(HomeActivity a, TrackOrderResponse response) { a.trackOrderResponse = response; }
    static void setAnimTimer(HomeActivity a, CountDownTimer timer) { a.animTimer = timer; }
    static Bitmap getFirstAnimBitmap(HomeActivity a) { return a.bitmapOne; }
    static Bitmap getSecondAnimBitmap(HomeActivity a) { return a.bitmapTwo; }
    static Bitmap getThirdAnimBitmap(HomeActivity a) { return a.bitmapThree; }
    static void setFirstAnimBitmap(HomeActivity a, Bitmap bitmap) { a.bitmapOne = bitmap; }
    static void setSecondAnimBitmap(HomeActivity a, Bitmap bitmap) { a.bitmapTwo = bitmap; }
    static void setThirdAnimBitmap(HomeActivity a, Bitmap bitmap) { a.bitmapThree = bitmap; }
    static Bitmap convertDrawable(HomeActivity a, Drawable drawable) { return a.drawableToBitmap(drawable); }
    static Dialog getDialog(HomeActivity a) { return a.dialog; }
    static PopupWindow getPopupWindow(HomeActivity a) { return a.curbsidePopup; }
    static ImageView getPromoImage(HomeActivity a) { return a.tooltipImage; }
    static ImageView getPromoImageAlt(HomeActivity a) { return a.iv_img1; }
    static void postOnHandler(HomeActivity a, Runnable runnable) { a.postOnMainThread(runnable); }
    static void dismissPopupFor(HomeActivity a) { a.dismissPopup(); }
    static void refreshLocationStateFor(HomeActivity a, boolean enabled) { a.refreshLocationState(enabled); }
    /**
     * Gives the offer banner's click handlers the collapse countdown through toggleLocationTimer.
     */
    static void scheduleOfferBannerCollapse(HomeActivity a, int timer) { a.toggleLocationTimer(timer); }
    static void onAlertsLoaded(HomeActivity a) { a.showHomeOverlayAlert(); }
    /**
     * Runs after every widget response, so the feedback check repeats on each reload.
     */
    static void afterHomeWidgetsLoaded(HomeActivity a) { a.showCustomerFeedbackIfNeeded(); }
    static void forwardWidgetResponse(HomeActivity a, BaseWidgetResponse response) { a.applyTheme(response); }
    /**
     * Passes loadHomeWidgets' auto flag as populateWidgets' isRefresh.
     */
    static void forwardWidgetVisibility(HomeActivity a, BaseWidgetResponse response, boolean isRefresh) { a.populateWidgets(response, isRefresh); }
    static void forwardFavouriteRefresh(HomeActivity a) { a.refreshFavouriteItems(); }
    static void forwardHomeRefresh(HomeActivity a) { a.refreshHomeScreen(); }
    static void forwardCheckInAppUpdate(HomeActivity a) { a.checkInAppUpdate(); }
    static void forwardViewAction(HomeActivity a, TextView anchor) { a.showCurbsidePopup(anchor); }
    /**
     * Type 1 is the live tracking layout.
     */
    static void forwardTrackOrderUpdate(HomeActivity a, int type, TrackOrderResponse response) { a.populateTrackOrderCard(type, response); }
    static void forwardFetchTrackOrderMap(HomeActivity a, String orderId, String storeId, long timestamp) { a.fetchTrackOrderEta(orderId, storeId, timestamp); }
}
