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

import addresses.AddressSelectionHost;
import api.ResolvableLocationException;
import events.AnalyticsEventBuilder;
import helpers.AnalyticsHelper;
import helpers.AppPreferences;
import helpers.PrefsHelper;
import com.Bralenor.MyApplication;
import com.Bralenor.ab.VwoImplementation;
import com.Bralenor.activity.BaseDrawerActivity;
import com.Bralenor.activity.fragment.language.ChooseLanguageBottomSheetFragment;
import com.Bralenor.activity.widgets.StoreNotFoundView;
import com.Bralenor.analytics.JFlEvents;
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

import listeners.LanguageSelectListener;
import location.FusedLocationClient;
import location.FusedLocationHelper;
import messaging.TokenResult;
import notifications.TokenRegistrar;
import push.PushTokenStore;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

@Instrumented
public class HomeActivity extends BaseDrawerActivity implements AddressSelectionHost.AddressSelectionListener {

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
  public Bitmap bitmapOne, bitmapTwo, bitmapThree;
  @BindView(R.id.ok_btn)
  TextView ok_btn;
  public StoreNotFoundView storeNotFoundView;
  @BindView(R.id.track_order_button)
  TextView trackOrderButton;
  public PopupWindow locationPopup;
  public Handler popupHandler = null;
  @BindView(R.id.pizza_pal_count)
  CustomTextView mPizzaPalCount;
  @BindView(R.id.potp_pizza_count)
  CustomTextView mPotpPizzaCount;
  @BindView(R.id.order_details)
  CustomTextView orderDetails;
  public HomeViewModel homeViewModel;
  public TrackOrderResponse trackOrderResponse;
  @BindView(R.id.all_toolbar)
  Toolbar mToolbar;
  @BindView(R.id.customBottomNav)
  CustomBottomNav customBottomNav;
  public boolean hasNewIntent;
  public CountDownTimer animTimer;
  public EventBus eventBus = EventBus.getDefault();
  public CoachMark coachMark;
  public boolean coachMarksShowing = false;
  public boolean isLocationDialogShown = false;
  public FusedLocationClient locationClient;
  public LocationCallback locationCallback;
  /**
   * Request code for the location permission request.
   */
  public final int locationRequestCode = 3000;
  /**
   * Request code for the location settings resolution, matching the literal used in
   * onLocationSettingsRetry.
   */
  public final int locationSettingsRequestCode = 3001;
  public Handler mHandler;
  public ResolvableLocationException mResolvableApiException;
  public ArrayList<String> selectedItems = new ArrayList<String>();
  public PopupWindow curbsidePopup;
  public InAppUpdateManager inAppUpdateManager;
  public boolean isFlagSet = false;
  public InternetConnectionReceiver internetReceiver;
  public IntentFilter connectivityFilter;
  public Snackbar internetSnackbar = null;
  public BaseAlertsResponse alertsResponse;
  public boolean alertsShown;
  public WelcomeOfferModel welcomeOffer;
  public AlertDialog alertDialog;
  public Dialog dialog;
  public String searchAction = "com.google.android.gms.actions.SEARCH_ACTION";
  public BaseWidgetResponse widgetResponse;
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

  @BindView(R.id.ll_floating_banner_layout_top)
  LinearLayout llFloatingBannerLayoutTop;
  @BindView(R.id.ll_floating_banner_layout_bottom)
  LinearLayout llFloatingBannerLayoutBottom;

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
  @BindView(R.id.container)
  CoordinatorLayout containerLayout;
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

  @BindView(R.id.flOverLay)
  public FrameLayout flOverLay;

  @BindView(R.id.main_view)
  public RelativeLayout mMainView;

  @BindView(R.id.rl_language_menu)
  RelativeLayout rlLanguageMenu;

  @BindView(R.id.rl_potp_points)
  RelativeLayout rlPOTPPoints;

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

  @BindView(R.id.ll_track_order)
  LinearLayout llTrackOrder;

  @BindView(R.id.qty_text)
  TextView mQtyText;

  @BindView(R.id.tv_call_restaurant)
  TextView tvCallRestaurant;

  @BindView(R.id.tv_order_type)
  TextView tvOrderType;

  /**
   * The badge changes only when a "Cart" item exists and count is non-null. replaceItem is what
   * pushes the change to the nav.
   */
  private void updateCartBadge(Integer count) {
    CustomBottomNavData cartItem = customBottomNav.findItemByName("Cart");

    if (cartItem != null && count != null) {
      cartItem.setBadgeCount(count);
      customBottomNav.replaceItem("Cart", cartItem);
    }
  }

  /**
   * Maps each location fetch result to a screen state. Every branch except LOADING ends with the
   * blocking overlay off. Every branch except SUCCESS and LOADING consumes isAppUpdateCheckPending
   * and runs checkInAppUpdate at most once.
   */
  private void handleLocationStatus(LocationFetchStatus status) {

    // Clear blocking first so each outcome starts unblocked; only LOADING turns it back on.
    setBlockingState(false);

    switch (status.getStatus()) {

      case LOCATION_FETCH_API_FAILURE:
      case LOCATION_FETCH_TIMEOUT:

        sendPreviousNormalEvent();

        updateLocationState(HomeLocationState.OUT_OF_SERVICE);
        // With no saved store id, only these location flow variants show the empty no-location
        // state. Other variants leave the screen as it is.
        if (StringUtils.isEmpty(PrefsHelper.getString(this, "pref_store_id", ""))) {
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


        // The flag is cleared before the call so one pending request triggers only one check.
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


      case LOCATION_FETCH_FAILURE:

        sendPreviousNormalEvent();
        DominosLog.log("Location", "gps issue fetch failure");
        // A failure without a resolvable exception keeps the previously stored one, so the retry
        // path can still resolve it.
        if (status.getResolvableException() != null)
          this.mResolvableApiException = status.getResolvableException();

        // Update UI
        updateLocationState(HomeLocationState.GPS_ISSUE);

        if (StringUtils.isEmpty(PrefsHelper.getString(this, "pref_store_id", ""))) {

          switch (VwoImplementation.getInstance().getLocationFlowVariant()) {

            case NEW_HOME_NEW_LOCATION_FLOW:
            case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
            case NEW_LOCATION_FLOW:
              // In these variants the pending update check is not consumed here and the flag stays
              // set.
              checkLocationEnabledAndProceed();
              break;


            default:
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


      case LOCATION_FETCH_SUCCESS:

        // A bad cast of the data or a missing location throws and falls back to OUT_OF_SERVICE,
        // even though FETCH_SUCCESS was already shown.
        try {
          // Update UI first
          updateLocationState(HomeLocationState.FETCH_SUCCESS);
          BaseStoreResponse baseStoreResponse = (BaseStoreResponse) status.getData();
          sendHomeNormalEvent(baseStoreResponse);
          saveStoreDetail(
              (BaseStoreResponse) status.getData(),
              status.getLocation().getLatitude(),
              status.getLocation().getLongitude(),
              false
          );

        } catch (Exception e) {
          updateLocationState(HomeLocationState.OUT_OF_SERVICE);
        }

        // Success clears the pending flag without running the update check.
        if (MyApplication.getInstance().isAppUpdateCheckPending) {
          MyApplication.getInstance().isAppUpdateCheckPending = false;
        }

        break;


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

  public final void showCurbsidePopup(View view) {
    // Showing a window on a finishing activity can fail with a bad window token, so nothing is
    // shown then.
    if (isFinishing()) {
      return;
    }
    try {
      LayoutInflater inflater = (LayoutInflater) this
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View layout = inflater.inflate(R.layout.layout_show_curbside_selected, null);
      // On M and above the popup starts without content or size. Content is set below for both
      // paths.
      if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        curbsidePopup = new PopupWindow(this);
      } else {
        curbsidePopup = new PopupWindow(layout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
      }
      layout.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          getPopupWindow(HomeActivity.this).dismiss();
        }
      });
      curbsidePopup.setContentView(layout);
      curbsidePopup.setOutsideTouchable(true);
      curbsidePopup.setFocusable(true);
      // A non-null background lets touches outside dismiss the popup on older platform versions.
      curbsidePopup.setBackgroundDrawable(new ColorDrawable(
          Color.TRANSPARENT));
      curbsidePopup.showAsDropDown(view);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }



  private void showLanguageChooser() {

    ChooseLanguageBottomSheetFragment fragment =
        ChooseLanguageBottomSheetFragment.newInstance("Homepage");
    fragment.setListener(new LanguageSelectListener() {

      @Override
      public void onLanguageSelected(String selectedLanguage) {

        if (!StringUtils.isEmpty(selectedLanguage)) {

          // Languages other than "en" need their file fetched first. onLanguageFileLoaded
          // dismisses the progress dialog and then applies it.
          if (!selectedLanguage.equals("en")) {

            fetchLanguageFile(selectedLanguage);

          } else {

            // English is applied locally
            changeLanguage("en", true);

          }
        }

        // Runs even for an empty selection, which sends the empty value as the attribute.
        MoengageUtils.updateLanguageAttribute(selectedLanguage, HomeActivity.this);
      }

    });


    fragment.show(getSupportFragmentManager(), fragment.getTag());
  }

  private void onLocationObserved(LocationFetchStatus status) {
    DominosLog.log("xxx","observe call");
    handleLocationFetchStatus(status);
  }

  private void finishLocationFlow() {


    // Removes any pending run of the timeout so it cannot trigger this flow again. The steps that
    // follow run in order: tooltip, deep link, state refresh, update check.
    locationTimeoutHandler.removeCallbacksAndMessages(null);
    showMyCurrentLocationTooltipPopUp(addressLL);
    onhandleIntent(mDeepLinkIntent);
    refreshLocationState(false);
    checkInAppUpdate();
  }


  private void requestLocationUpdates(
      LocationRequest request,
      LocationSettingsResponse response
  ) {
    // Updates are delivered on the looper of the calling thread, so this must run on a thread that
    // has one.
    FusedLocationHelper.getClient(this).requestLocationUpdates(
        request,
        locationCallback,
        Looper.myLooper()
    );

    // Give up waiting for a location fix after 30 seconds
    locationTimeoutHandler = new Handler();
    locationTimeoutHandler.postDelayed(
        this::finishLocationFlow,
        30000
    );



  }




  /**
   * A resolvable exception opens the system dialog with request code 131, and the result arrives
   * in onActivityResult. Any other exception, or a failure to send the intent, falls back to
   * refreshing state and checking for updates.
   */
  private void handleLocationSettingsException(Exception e) {
    if (e instanceof ResolvableLocationException) {
      try {
        AnalyticsEventBuilder.create("Location_Permission_On_Home")
            .setCategory("Location Permission On Home Screen")
            .setAction("Allow-GPS Off-Next popup")
            .setLabel("Appeared")
            .setScreenName("Home Screen")
            .build().send();
        JFlEvents.getInstance().newEvent()
            .setCategory("Location Permission On Home Screen")
            .setAction("Allow-GPS Off-Next popup")
            .setLabel("Appeared")
            .setScreenName("Home Screen")
            .send("Location_Permission_On_Home");
        ((ResolvableLocationException) e).startResolutionForResult(this, 131);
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
   * A failed task is dropped without saving anything. On success the token is stored locally
   * before it is registered.
   */
  private void handleFcmToken(Task task) {
    try {
      if (!task.isSuccessful()) {
        task.getException();
        return;
      }
      String data = ((TokenResult) task.getResult()).getToken();

      PushTokenStore.saveToken(data);
      TokenRegistrar.registerToken(data, getApplicationContext());

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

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
   * An empty loyaltyCardCode first clears the stored card code. If the eligible program list
   * contains "POTP2", the user is tagged into it: widgets are requested with that code and the
   * code is stored. The match is by substring, so a list such as "POTP1,POTP2" qualifies.
   */
  private void handlePotpEnrollment(PotpEnrollResponse potpEnrollResponse) {
    try {
      if (potpEnrollResponse != null) {
        if (StringUtils.isEmpty(potpEnrollResponse.loyaltyCardCode)) {
          PrefsHelper.putString(this, "pref_loyality_card_code", "");
          String loyaltyProgramList = PrefsHelper.getSavedString(this, "pref_loyality_eligible_program", null);
          if (loyaltyProgramList.contains("POTP2")) {
            JsonObject object = new JsonObject();
            object.addProperty("loyaltyCardCode", "POTP2");
            requestWidgets(object, false);
            PrefsHelper.putString(this, "pref_loyality_card_code", "POTP2");

            HashMap<String, Object> eventDataMap = new HashMap<>();
            eventDataMap.put("program_name", "POTP2");
            AnalyticsHelper.trackEvent(this, eventDataMap, "TagInProgram");
          }
        } else {
          clearPendingState();
          showPotpDetails(potpEnrollResponse);
          customBottomNav.setupItems(this);
        }
      } else {
        // No response at all hides the reward animation, its text and the empty pizza image.
        lottiePizzaRwddAnim.setVisibility(View.GONE);
        pizzaCheeseRwdTextView.setVisibility(View.GONE);
        mPizzaImageEmpty.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  private void refreshPotpEnrollment(PotpEnrollResponse potpEnrollResponse) {
    try {
      showPotpDetails(potpEnrollResponse);
      customBottomNav.setupItems(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void showAddCart() {
    llAddCart.setVisibility(View.VISIBLE);
    setBottomNavVisible(true);
  }

  private void hideAddCart() {
    // The bottom nav is hidden before the cart views are cleared.
    setBottomNavVisible(false);
    llAddCart.removeAllViews();
    llAddCart.setVisibility(View.GONE);
  }

  /**
   * NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack and
   * recents. Request code 132 brings the return to onActivityResult.
   */
  private void openAppSettings(DialogInterface dialog, int which) {
    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    Uri uri = Uri.fromParts("package", getPackageName(), null);
    intent.setData(uri);
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

    startActivityForResult(intent, 132);
    dialog.dismiss();
  }

  private void onLocationDialogDismissed(DialogInterface dialog, int which) {
    dialog.dismiss();
    showMyCurrentLocationTooltipPopUp(addressLL);
  }

  private void onLocationSettingsRetry(View anchor) {
    dismissPopup();

    // Resolution is tried only when fine location permission is held and an earlier failure left a
    // resolvable exception. The exception is cleared after this one attempt, so the next tap calls
    // requestCurrentLocation instead. 3001 equals locationSettingsRequestCode.
    if (hasFineLocationPermission() && mResolvableApiException != null) {
      try {
        mResolvableApiException.startResolutionForResult(this, 3001);
      } catch (IntentSender.SendIntentException e) {
        showMyCurrentLocationTooltipPopUp(addressLL);
      }
      mResolvableApiException = null;
    } else {
      requestCurrentLocation();
    }
    trackUseLocationClick();
  }

  private void onTooltipDismissClicked(View view) {
    dismissPopup();
    logCrossClick();
  }

  private void showLocationTooltip(View anchor, boolean autoDismiss) {
    try {
      if (locationPopup == null)
        return;

      // The popup's top sits 15 px above the bottom of the app bar. When the bounds are
      // unavailable, a fixed offset of 10, 185 is used.
      Rect moveToUnderToolbar = DimenUtils.getBoundsOnScreen(appBarLayout);

      if (moveToUnderToolbar != null) {
        locationPopup.showAtLocation(anchor, Gravity.TOP, 0, moveToUnderToolbar.bottom - 15);
      } else {
        locationPopup.showAtLocation(anchor, Gravity.TOP, 10, 185);
      }

      locationPopup.setOutsideTouchable(true);
      locationPopup.setTouchable(true);
      locationPopup.setFocusable(true);

      // Auto-dismiss is armed only if the popup really appeared. Callbacks pending on the old
      // handler are removed first, so only the newest timer fires. A configured
      // locationPopUpTimeInSec of 6 gives 6000 ms; zero, a negative value or no config gives 4000
      // ms.
      if (locationPopup.isShowing() && autoDismiss) {
        BaseConfigResponse configData = Util.getConfigResponse(this);
        if (popupHandler != null)
          popupHandler.removeCallbacksAndMessages(null);
        popupHandler = new Handler();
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
   * An empty address hides the address row and leaves the stored temporary address unchanged.
   */
  private void updateTempDisplayAddress(String address, String latLng) {
    if (!StringUtils.isEmpty(address)) {
      AppPreferences.getInstance().putString("pref_no_store_temp_display_address", address);
      addressLL.setVisibility(View.VISIBLE);
      this.address.setText(address);
    } else {
      addressLL.setVisibility(View.GONE);
    }
  }

}
