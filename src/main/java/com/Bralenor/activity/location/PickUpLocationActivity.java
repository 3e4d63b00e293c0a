/*
 * Lets the user pick a takeaway, dine-in or curbside restaurant near a location, then opens the
 * home screen or returns to the cart. onCreate fixes the dine-in mode and a starting location:
 * stations handed back by the map screen, a location saved in preferences, or a device fix through
 * fetchCurrentLocation. A fix or a manual search result passes through updateLocationOnServer or
 * showSelectedLocation into loadNearbyStores, which fills pickUpStations and the adapter. A store
 * tap runs onStoreClicked, then selectStore, or showCurbsideChooser and selectCurbsideStore when
 * the store has curbside stations; these fetch the full store, save order type and mix-and-match
 * state, and close the screen. pickUpStations, currentLocation and isDineIn are shared across
 * these paths, and the global previousScreenName is set before navigating so the next screen's
 * analytics name this one.
 */
package com.Bralenor.activity.location;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.PrefUtil;

import com.Bralenor.MyApplication;
import com.Bralenor.ab.VwoImplementation;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.fragment.curbside.ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment;
import com.Bralenor.activity.home.HomeActivity;
import com.Bralenor.activity.homenextgen.NextGenHomeActivity;
import com.Bralenor.activity.location.presentation.activities.PickUpLocationListActivity;
import com.Bralenor.activity.location.presentation.activities.PickUpLocationMapActivity;
import com.Bralenor.adapters.PickUpStoreListAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.BasePickUpStoreResponse;
import com.Bralenor.models.BaseStoreResponse;
import com.Bralenor.models.CityNotFoundBackEvent;
import com.Bralenor.models.CurbsideEvent;
import com.Bralenor.models.CurrentLocationEvent;
import com.Bralenor.models.CurrentLocationResponseModel;
import com.Bralenor.models.DeliveryType;
import com.Bralenor.models.LocationUpdateModel;
import com.Bralenor.models.PickUpStation;
import com.Bralenor.models.PickUpStoreResponse;
import com.Bralenor.models.autosuggestsearch.GooglePlaceItem;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import com.Bralenor.viewModel.location.LocationViewModel;

import com.Bralenor.customviews.AnimatedProgressDialog;

import com.Bralenor.interfaces.CurbsideAction;
import com.Bralenor.interfaces.OnRangeChangedListener;
import com.Bralenor.interfaces.StoreItemListener;
import com.Bralenor.interfaces.StoreSelectionListener;

import com.Bralenor.utils.event.EventBuilder;

/**
 * Positions given to the StoreSelectionListener callbacks (onStoreClicked, onStoreAction,
 * onStoreDetailsClick) are indexes into pickUpStations, so that list must stay in step with what
 * the adapter shows.
 */
public class PickUpLocationActivity extends BaseActivity implements StoreSelectionListener {

    @BindView(R.id.tv_selected_location)
    TextView tvSelectedLocation;
    @BindView(R.id.tv_view_on_map)
    TextView tvViewOnMap;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.rv_store_list)
    RecyclerView rvStoreList;
    @BindView(R.id.btn_view_all_restaurant)
    TextView tvViewAllRestaurants;
    @BindView(R.id.btn_view_more_restaurant)
    TextView tvViewMoreRestaurantsBottom;
    @BindView(R.id.rv_nearest_restaurant)
    RelativeLayout rvNearestRestaurant;
    @BindView(R.id.tv_takeaway_title)
    TextView tvTitle;

    /**
     * Set to true whenever a fresh list is shown with its first entry flagged nearest. When
     * returning from the map screen it is taken from that screen's is_only_nearest_store_showing
     * extra.
     */
    public boolean onlyNearestStoreShowing;
    /**
     * Fixed once in onCreate. It picks the dine-in or takeaway analytics labels, the kind of store
     * query sent to getPickUpStores, and the order type saved when a store is chosen.
     */
    public boolean isDineIn;

    /**
     * The point that stores are searched around. It is passed to the map and list screens and
     * saved with the chosen store. It is replaced by fetchCurrentLocation, handleSelectedLocation
     * and CurrentLocationEvent. updateLocationOnServer writes into it, so it must be non-null
     * before that runs.
     */
    public CurrentLocationResponseModel currentLocation;


    public LocationViewModel locationViewModel;


    /**
     * Stores from the last search, nearest first. loadNearbyStores and onCreate reassign this
     * field to a new list rather than only refilling it, so each change is followed by
     * storeListAdapter.setStores to keep the adapter on the same list the callbacks index into.
     */
    public ArrayList<PickUpStation> pickUpStations = new ArrayList<>();
    public ArrayList<PickUpStation> nearbyStations = new ArrayList<>();
    /**
     * Label text saved when Change is tapped. handleSelectedLocation compares it with the new
     * label and logs a change as "old/new".
     */
    public String previousLocationText;
    public PickUpStoreListAdapter storeListAdapter;


    public EventBus eventBus = EventBus.getDefault();


    /**
     * One handler for back, view on map, change location, view all and view more. Every branch
     * sends its analytics inside its own try, so a tracking failure never blocks the navigation
     * that follows.
     */
    @OnClick({R.id.iv_back, R.id.tv_view_on_map, R.id.btn_change, R.id.btn_view_all_restaurant, R.id.btn_view_more_restaurant})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // previousScreenName is set before finishing, so the screen underneath reports
                // this screen as the one the user came from.
                if (isDineIn) {
                    MyApplication.getInstance().previousScreenName = "Select Dinein Restaurant screen";
                } else {
                    MyApplication.getInstance().previousScreenName = "Select Takeaway Restaurant screen";
                }
                finish();
                break;
            case R.id.tv_view_on_map:
                try {
                    // The same event goes to two trackers with matching category, action and
                    // label. The label is the location text on screen.
                    if (isDineIn) {
                        AnalyticsTracker.trackEvent(this, "SelectDinein", "Select Dinein", "View on Map", tvSelectedLocation.getText().toString(), "Select Dinein Restaurant screen", MyApplication.getInstance().previousScreenName);
                        JFlEvents.getInstance().newEvent().setCategory("Select Dinein").setAction("View on Map").setLabel(tvSelectedLocation.getText().toString()).setScreenName("Select Dinein Restaurant screen").send("SelectDinein");
                    } else {
                        AnalyticsTracker.trackEvent(this, "SelectTakeaway", "Select Takeaway", "View on Map", tvSelectedLocation.getText().toString(), "Select Takeaway Restaurant screen", MyApplication.getInstance().previousScreenName);
                        JFlEvents.getInstance().newEvent().setCategory("Select Takeaway").setAction("View on Map").setLabel(tvSelectedLocation.getText().toString()).setScreenName("Select Takeaway Restaurant screen").send("SelectTakeaway");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (isDineIn) {
                    MyApplication.getInstance().previousScreenName = "Select Dinein Restaurant screen";
                } else {
                    MyApplication.getInstance().previousScreenName = "Select Takeaway Restaurant screen";
                }

                // FLAG_ACTIVITY_FORWARD_RESULT hands this screen's result target to the map
                // screen. When this screen was started for a result, the map screen then answers
                // the original caller after this one finishes here.
                Intent intent = new Intent(PickUpLocationActivity.this, PickUpLocationMapActivity.class);
                intent.putExtra("user_location_detail", currentLocation);
                intent.putExtra("store_list", pickUpStations);
                intent.putExtra("from", getIntent().getStringExtra("from"));
                intent.putExtra("from_pickup_list", true);
                // is_dinein_clicked is forwarded only when this screen received it, so a missing
                // extra stays missing instead of turning into false.
                if (getIntent().hasExtra("is_dinein_clicked"))
                    intent.putExtra("is_dinein_clicked", getIntent().getBooleanExtra("is_dinein_clicked", false));
                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_change:
                try {
                    if (isDineIn) {
                        AnalyticsTracker.trackEvent(this, "SelectDinein", "Select Dinein", "Change", tvSelectedLocation.getText().toString(), "Select Dinein Restaurant screen", MyApplication.getInstance().previousScreenName);
                        JFlEvents.getInstance().newEvent().setCategory("Select Dinein").setAction("Change").setLabel(tvSelectedLocation.getText().toString()).setScreenName("Select Dinein Restaurant screen").send("SelectDinein");
                    } else {
                        // The first store's curbside count chooses the first-store-type label,
                        // "First curbside store" or "Blank". If the list is empty, get(0) throws
                        // inside the try, so only the event is lost and the location search still
                        // opens.
                        if (pickUpStations.get(0).curbsideStations.size() > 0) {
                            AnalyticsTracker.trackEventWithCd67(this, "SelectTakeaway", "Select Takeaway", "Change", tvSelectedLocation.getText().toString(), "Select Takeaway Restaurant screen", MyApplication.getInstance().previousScreenName, "First curbside store", null, null, null, null);
                            JFlEvents.getInstance().newEvent().setCategory("Select Takeaway").setAction("Change").setLabel(tvSelectedLocation.getText().toString()).setScreenName("Select Takeaway Restaurant screen").setFirstStoreType("First curbside store").send("SelectTakeaway");
                        } else {
                            AnalyticsTracker.trackEventWithCd67(this, "SelectTakeaway", "Select Takeaway", "Change", tvSelectedLocation.getText().toString(), "Select Takeaway Restaurant screen", MyApplication.getInstance().previousScreenName, "Blank", null, null, null, null);
                            JFlEvents.getInstance().newEvent().setCategory("Select Takeaway").setAction("Change").setLabel(tvSelectedLocation.getText().toString()).setScreenName("Select Takeaway Restaurant screen").setFirstStoreType("Blank").send("SelectTakeaway");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Saved before the search opens, so handleSelectedLocation can tell whether the
                // label actually changed.
                previousLocationText = tvSelectedLocation.getText().toString();
                if (isDineIn) {
                    MyApplication.getInstance().previousScreenName = "Select Dinein Restaurant screen";
                } else {
                    MyApplication.getInstance().previousScreenName = "Select Takeaway Restaurant screen";
                }
                Intent in = new Intent(PickUpLocationActivity.this, ManualLocationSearchActivity.class);
                in.putExtra("from", "pickup");
                in.putExtra("action_type", "");
                // Request 1010 comes back through onActivityResult, which hands any returned data
                // to handleSelectedLocation.
                startActivityForResult(in, 1010);
                break;
            case R.id.btn_view_all_restaurant:

                try {
                    if (isDineIn) {
                        AnalyticsTracker.trackEvent(this, "SelectDinein", "Select Dinein", "View All restaurants", tvSelectedLocation.getText().toString(), "Select Dinein Restaurant screen", MyApplication.getInstance().previousScreenName);
                        JFlEvents.getInstance().newEvent().setCategory("Select Dinein").setAction("View All restaurants").setLabel(tvSelectedLocation.getText().toString()).setScreenName("Select Dinein Restaurant screen").send("SelectDinein");
                    } else {
                        if (pickUpStations.get(0).curbsideStations.size() > 0) {
                            AnalyticsTracker.trackEventWithCd67(this, "SelectTakeaway", "Select Takeaway", "View All restaurants", tvSelectedLocation.getText().toString(), "Select Takeaway Restaurant screen", MyApplication.getInstance().previousScreenName, "First curbside store", null, null, null, null);
                            JFlEvents.getInstance().newEvent().setCategory("Select Takeaway").setAction("View All restaurants").setLabel(tvSelectedLocation.getText().toString()).setScreenName("Select Takeaway Restaurant screen").setFirstStoreType("First curbside store").send("SelectTakeaway");
                        } else {
                            AnalyticsTracker.trackEventWithCd67(this, "SelectTakeaway", "Select Takeaway", "View All restaurants", tvSelectedLocation.getText().toString(), "Select Takeaway Restaurant screen", MyApplication.getInstance().previousScreenName, "Blank", null, null, null, null);
                            JFlEvents.getInstance().newEvent().setCategory("Select Takeaway").setAction("View All restaurants").setLabel(tvSelectedLocation.getText().toString()).setScreenName("Select Takeaway Restaurant screen").setFirstStoreType("Blank").send("SelectTakeaway");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Passing false keeps this screen under the list screen and waits on request 1011.
                // A RESULT_OK from the list then closes this screen with OK as well.
                openLocationList(false);
                break;
            case R.id.btn_view_more_restaurant:
                try {
                    if (isDineIn) {
                        AnalyticsTracker.trackEvent(this, "SelectDinein", "Select Dinein", "View More restaurants", tvSelectedLocation.getText().toString(), "Select Dinein Restaurant screen", MyApplication.getInstance().previousScreenName);
                        JFlEvents.getInstance().newEvent().setCategory("Select Dinein").setAction("View More restaurants").setLabel(tvSelectedLocation.getText().toString()).setScreenName("Select Dinein Restaurant screen").send("SelectDinein");
                    } else {
                        AnalyticsTracker.trackEvent(this, "SelectTakeaway", "Select Takeaway", "View More restaurants", tvSelectedLocation.getText().toString(), "Select Takeaway Restaurant screen", MyApplication.getInstance().previousScreenName);
                        JFlEvents.getInstance().newEvent().setCategory("Select Takeaway").setAction("View More restaurants").setLabel(tvSelectedLocation.getText().toString()).setScreenName("Select Takeaway Restaurant screen").send("SelectTakeaway");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The map is opened as if from the list screen, so its analytics name the list
                // rather than this screen.
                MyApplication.getInstance().previousScreenName = "pickup location list Screen";
                Intent intentViewMore = new Intent(PickUpLocationActivity.this, PickUpLocationMapActivity.class);
                intentViewMore.putExtra("user_location_detail", currentLocation);
                intentViewMore.putExtra("store_list", pickUpStations);
                intentViewMore.putExtra("from", getIntent().getStringExtra("from"));
                intentViewMore.putExtra("from_pickup_list", true);
                if (getIntent().hasExtra("is_dinein_clicked"))
                    intentViewMore.putExtra("is_dinein_clicked", getIntent().getBooleanExtra("is_dinein_clicked", false));
                intentViewMore.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intentViewMore);

                // Only a cart caller loses this screen. Otherwise it stays under the map, so Back
                // returns here.
                if ("cart".equalsIgnoreCase(getIntent().getStringExtra("from")))
                    finish();
                break;
        }
    }


    /**
     * The order matters here: the view model and the adapter must exist before the location
     * branches below call loadNearbyStores or setStores, and the event bus is registered only
     * after the first load has been started.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_location);
        ButterKnife.bind(this);
        locationViewModel = ViewModelProviders.of(PickUpLocationActivity.this).get(LocationViewModel.class);

        // A title tag saved in preferences overrides the default pickup title.
        if (!StringUtils.isEmpty(PrefUtil.getString(PickUpLocationActivity.this, "pref_order_type_clicked_tag", null))) {
            tvTitle.setText(PrefUtil.getString(PickUpLocationActivity.this, "pref_order_type_clicked_tag", null));
        } else {
            tvTitle.setText(getResources().getString(R.string.text_pickup));
        }

        // An explicit extra always wins. Otherwise the saved order type decides: P and CURBSIDE
        // mean takeaway and DINEIN means dine-in. Any other DeliveryType constant leaves the field
        // at its default of false. DeliveryType.valueOf needs the saved string to be an exact
        // constant name.
        if (getIntent().hasExtra("is_dinein_clicked")) {
            if (getIntent().getBooleanExtra("is_dinein_clicked", false)) {
                isDineIn = true;
            } else {
                isDineIn = false;
            }
        } else
            switch (DeliveryType.valueOf(PrefUtil.getString(PickUpLocationActivity.this, "order_type", ""))) {
                case P:
                case CURBSIDE:
                    isDineIn = false;
                    break;
                case DINEIN:
                    isDineIn = true;
                    break;
            }


        // The adapter is created on the list that is still empty, so the setStores calls below
        // always have an adapter to update.
        setupStoreList(pickUpStations);

        // Coming back from the map screen, its extras are reused instead of searching again.
        if (getIntent().getBooleanExtra("from_pickup_map", false)) {
            if (getIntent().getSerializableExtra("store_list") != null) {
                onlyNearestStoreShowing = getIntent().getBooleanExtra("is_only_nearest_store_showing", false);
                pickUpStations = (ArrayList<PickUpStation>) getIntent().getSerializableExtra("store_list");
                // As in loadNearbyStores, index 0 is flagged as the nearest store. The list must
                // be non-empty here, because get(0) is not guarded.
                pickUpStations.get(0).isNearestStore = true;
                if (onlyNearestStoreShowing) {
                    storeListAdapter.setStores(pickUpStations);
                    onlyNearestStoreShowing = true;
                    // With more than one store, the bottom view-more link replaces view-all. For
                    // example, 3 stores show view-more and 1 store shows view-all.
                    if (pickUpStations.size() > 1) {
                        tvViewAllRestaurants.setVisibility(View.GONE);
                        tvViewMoreRestaurantsBottom.setVisibility(View.VISIBLE);
                    } else {
                        tvViewMoreRestaurantsBottom.setVisibility(View.GONE);
                        tvViewAllRestaurants.setVisibility(View.VISIBLE);
                    }
                } else {
                    // When the map was showing every store, the full list is shown here and only
                    // view-all stays visible.
                    storeListAdapter.setStores(pickUpStations);
                    tvViewMoreRestaurantsBottom.setVisibility(View.GONE);
                    tvViewAllRestaurants.setVisibility(View.VISIBLE);
                    onlyNearestStoreShowing = false;
                }
            }
            // The location label is restored from the map screen's location. currentLocation stays
            // null if that extra is missing.
            if (getIntent().getSerializableExtra("user_location_detail") != null) {
                currentLocation = (CurrentLocationResponseModel) getIntent().getSerializableExtra("user_location_detail");
                tvSelectedLocation.setText(currentLocation.formattedAddress);
            }
        } else {
            // A saved location counts only when both lat and long are above 0.0, so the 0.0
            // defaults mean nothing is saved. A saved point with a negative coordinate also falls
            // through to fetchCurrentLocation.
            if (PrefUtil.getDouble(PickUpLocationActivity.this, "lat", 0.0) > 0.0 && PrefUtil.getDouble(PickUpLocationActivity.this, "long", 0.0) > 0.0) {
                tvSelectedLocation.setText(PrefUtil.getString(PickUpLocationActivity.this, "pickup_user_address", ""));
                // A location model is rebuilt from preferences, because loadNearbyStores and the
                // later screens read currentLocation rather than the label.
                currentLocation = new CurrentLocationResponseModel();
                currentLocation.formattedAddress = PrefUtil.getString(PickUpLocationActivity.this, "pickup_user_address", "");
                currentLocation.latitude = PrefUtil.getDouble(PickUpLocationActivity.this, "lat", 0.0);
                currentLocation.longitude = PrefUtil.getDouble(PickUpLocationActivity.this, "long", 0.0);
                loadNearbyStores();
            } else {
                fetchCurrentLocation();
            }
        }

        // Register the event bus with the current activity.
        if (!eventBus.isRegistered(this)) {
            // The isRegistered check keeps this instance from being registered twice, which
            // EventBus rejects.
            eventBus.register(this);
        }

        showOfferAppliedDialog();
    }

    /**
     * Makes both list containers visible and attaches a new vertical adapter. The item listener
     * passed here does nothing.
     */
    public final void setupStoreList(ArrayList<PickUpStation> storesList) {
        rvNearestRestaurant.setVisibility(View.VISIBLE);
        rvStoreList.setVisibility(View.VISIBLE);
        rvStoreList.setLayoutManager(new LinearLayoutManager(PickUpLocationActivity.this, RecyclerView.VERTICAL, false));
        storeListAdapter = new PickUpStoreListAdapter(PickUpLocationActivity.this, storesList, false, true, new StoreItemListener() {
            @Override
            public void onItemSelected(int pos) {

            }
        });
        rvStoreList.setAdapter(storeListAdapter);
    }

    /**
     * Only request code 34 is handled, the code that requestLocationPermission sends.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permission is null when the arrays are empty, which happens if the request was
        // interrupted.
        String permission = permissions.length > 0 ? permissions[0] : null;
        switch (requestCode) {
            case 34:
                // An empty result is logged as a denial, but no manual search is opened and the
                // list stays as it was.
                if (grantResults.length <= 0) {

                    try {
                        AnalyticsTracker.trackEvent(this, "location", "Location", "Location Permission", "Deny", "Search location leaf", MyApplication.getInstance().previousScreenName);
                        JFlEvents.getInstance().newEvent().setCategory("Location").setAction("Location Permission").setLabel("Deny").setScreenName("Search location leaf").send("location");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (grantResults[0] == 0) {
                    // 0 is PackageManager.PERMISSION_GRANTED. The location is fetched again now
                    // that access is allowed.
                    fetchCurrentLocation();
                    try {
                        AnalyticsTracker.trackEvent(this, "location", "Location", "Location Permission", "Allow", "Search location leaf", MyApplication.getInstance().previousScreenName);
                        JFlEvents.getInstance().newEvent().setCategory("Location").setAction("Location Permission").setLabel("Allow").setScreenName("Search location leaf").send("location");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (grantResults[0] == -1) {
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                    // -1 is PackageManager.PERMISSION_DENIED. The user is sent to manual search
                    // instead, which returns through request 1010 like the Change button.
                    if (isDineIn) {
                        MyApplication.getInstance().previousScreenName = "Select Dinein Restaurant screen";
                    } else {
                        MyApplication.getInstance().previousScreenName = "Select Takeaway Restaurant screen";
                    }
                    Intent in = new Intent(PickUpLocationActivity.this, ManualLocationSearchActivity.class);
                    in.putExtra("from", "pickup");
                    in.putExtra("action_type", "");
                    startActivityForResult(in, 1010);
                    try {
                        AnalyticsTracker.trackEvent(this, "location", "Location", "Location Permission", "Deny", "Search location leaf", MyApplication.getInstance().previousScreenName);
                        JFlEvents.getInstance().newEvent().setCategory("Location").setAction("Location Permission").setLabel("Deny").setScreenName("Search location leaf").send("location");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Asks for fine location under code 34, so the reply comes back to onRequestPermissionsResult.
     */
    public final void requestLocationPermission() {
        ActivityCompat.requestPermissions(PickUpLocationActivity.this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 34);
    }


    /**
     * Shows the address right away and then searches around the given point. loadNearbyStores
     * reads the field currentLocation, not this parameter, so callers assign the field first.
     */
    public final void showSelectedLocation(CurrentLocationResponseModel currentLocation) {
        tvSelectedLocation.setText(currentLocation.formattedAddress);
        loadNearbyStores();
    }

    /**
     * backToHome true is the fallback when no stores are found: the list screen replaces this one,
     * takes over its result target through FLAG_ACTIVITY_FORWARD_RESULT, and gets
     * is_need_to_save_user_location_detail false. With false, the list opens on top for request
     * 1011 and gets that extra as true.
     */
    public final void openLocationList(boolean backToHome) {
        try {
            if (isDineIn) {
                MyApplication.getInstance().previousScreenName = "Select Dinein Restaurant screen";
            } else {
                MyApplication.getInstance().previousScreenName = "Select Takeaway Restaurant screen";
            }
            Intent intent = new Intent(PickUpLocationActivity.this, PickUpLocationListActivity.class);
            intent.putExtra("user_location_detail", currentLocation);
            intent.putExtra("from", getIntent().getStringExtra("from"));
            if (getIntent().hasExtra("is_dinein_clicked"))
                intent.putExtra("is_dinein_clicked", getIntent().getBooleanExtra("is_dinein_clicked", false));

            if (backToHome) {
                intent.putExtra("is_need_to_save_user_location_detail", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
            } else {
                intent.putExtra("is_need_to_save_user_location_detail", true);
                startActivityForResult(intent, 1011);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the map focused on one store. The rest of the list is passed too, so the map can show
     * the tapped store among the others.
     */
    @Override
    public void onStoreAction(int pos) {
        try {
            if (isDineIn) {
                AnalyticsTracker.trackEvent(this, "SelectDinein", "Select Dinein", "View on Map", tvSelectedLocation.getText().toString(), "Select Dinein Restaurant screen", MyApplication.getInstance().previousScreenName);
                JFlEvents.getInstance().newEvent().setCategory("Select Dinein").setAction("View on Map").setLabel(tvSelectedLocation.getText().toString()).setScreenName("Select Dinein Restaurant screen").send("SelectDinein");
            } else {

                // pos indexes pickUpStations, so the store-type label carries the position, for
                // example "Curbside Store-2" for the third row.
                if (pickUpStations.get(pos).curbsideStations.size() > 0) {
                    AnalyticsTracker.trackEventWithCd67(this, "SelectTakeaway", "Select Takeaway", "View on Map", tvSelectedLocation.getText().toString(), "Select Takeaway Restaurant screen", MyApplication.getInstance().previousScreenName, null, "Curbside Store-" + pos, null, null, null);
                    JFlEvents.getInstance().newEvent().setCategory("Select Takeaway").setAction("View on Map").setLabel(tvSelectedLocation.getText().toString()).setScreenName("Select Takeaway Restaurant screen").setStoreType("Curbside Store-" + pos).send("SelectTakeaway");

                } else {
                    AnalyticsTracker.trackEventWithCd67(this, "SelectTakeaway", "Select Takeaway", "View on Map", tvSelectedLocation.getText().toString(), "Select Takeaway Restaurant screen", MyApplication.getInstance().previousScreenName, null, "Non Curbside-" + pos, null, null, null);
                    JFlEvents.getInstance().newEvent().setCategory("Select Takeaway").setAction("View on Map").setLabel(tvSelectedLocation.getText().toString()).setScreenName("Select Takeaway Restaurant screen").setStoreType("Non Curbside-" + pos).send("SelectTakeaway");

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The map is recorded as coming from the list, matching the view-more button.
        MyApplication.getInstance().previousScreenName = "pickup location list Screen";
        Intent intent = new Intent(PickUpLocationActivity.this, PickUpLocationMapActivity.class);
        intent.putExtra("user_location_detail", currentLocation);
        intent.putExtra("selected_store_pos", pos);
        intent.putExtra("store_list", pickUpStations);
        intent.putExtra("from", getIntent().getStringExtra("from"));
        intent.putExtra("from_pickup_list", true);
        if (getIntent().hasExtra("is_dinein_clicked"))
            intent.putExtra("is_dinein_clicked", getIntent().getBooleanExtra("is_dinein_clicked", false));
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);

        // Only a cart caller loses this screen. Otherwise Back from the map returns here.
        if ("cart".equalsIgnoreCase(getIntent().getStringExtra("from")))
            finish();
    }

    /**
     * Dispatches results from the screens started here. The whole body is inside a try, so a
     * failure while handling a result is printed and the screen stays as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            switch (requestCode) {
                // Request code 1 only fetches the device location again.
                case 1:
                    fetchCurrentLocation();
                    break;
                // Request 1010 comes from the Change button or a denied permission. Backing out
                // with no data keeps the current list.
                case 1010:
                    if (data != null)
                        handleSelectedLocation(data);
                    break;
                // Request 1013 comes from the provider-disabled path in fetchCurrentLocation.
                // Without data there is no location at all, so the screen closes instead of
                // staying empty.
                case 1013:
                    if (data != null)
                        handleSelectedLocation(data);
                    else
                        finish();
                    break;
                // Request 1011 comes from openLocationList(false). Only RESULT_OK is passed on to
                // this screen's caller, which then closes this screen. Other non-cancel codes are
                // ignored.
                case 1011:
                    if (resultCode != RESULT_CANCELED) {
                        if (resultCode == RESULT_OK) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the location returned under selected_location as the new currentLocation before it is
     * shown or resolved.
     */
    public final void handleSelectedLocation(Intent data) {
        try {
            currentLocation = (CurrentLocationResponseModel) data.getSerializableExtra("selected_location");
            // Without a locality, the label and locality come from updateLocationOnServer, which
            // then loads stores. With a locality, the result is shown and stores load straight
            // away.
            boolean isCityValid = !StringUtils.isEmpty(currentLocation.locality);
            if (!isCityValid) {
                updateLocationOnServer(currentLocation.latitude, currentLocation.longitude, null);
            } else {
                showSelectedLocation(currentLocation);
            }

            // The label is read at this moment. On the lookup path it is only updated later in the
            // observer, so the old and new text can still match here and no change is logged. The
            // inner try keeps analytics failures away from the outer handler.
            try {
                if (isDineIn) {
                    if (!previousLocationText.equalsIgnoreCase(tvSelectedLocation.getText().toString())) {
                        AnalyticsTracker.trackEvent(this, "SelectDinein", "Select Dinein", "Location changed", previousLocationText + "/" + tvSelectedLocation.getText().toString(), "Select Dinein Restaurant screen", MyApplication.getInstance().previousScreenName);
                        JFlEvents.getInstance().newEvent().setCategory("Select Dinein").setAction("Location changed").setLabel(previousLocationText + "/" + tvSelectedLocation.getText().toString()).setScreenName("Select Dinein Restaurant screen").send("SelectDinein");
                    }
                } else {
                    if (!previousLocationText.equalsIgnoreCase(tvSelectedLocation.getText().toString())) {
                        AnalyticsTracker.trackEvent(this, "SelectTakeaway", "Select Takeaway", "Location changed", previousLocationText + "/" + tvSelectedLocation.getText().toString(), "Select Takeaway Restaurant screen", MyApplication.getInstance().previousScreenName);
                        JFlEvents.getInstance().newEvent().setCategory("Select Takeaway").setAction("Location changed").setLabel(previousLocationText + "/" + tvSelectedLocation.getText().toString()).setScreenName("Select Takeaway Restaurant screen").send("SelectTakeaway");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks the view model for a label for the coordinates. Either update status copies
     * locationText and locality into the label and currentLocation, then loads stores.
     * location_error leaves everything unchanged. The observer is tied to this activity's
     * lifecycle.
     */
    public final void updateLocationOnServer(double lat, double lng, GooglePlaceItem placeItem) {
        locationViewModel.getLocationLabel(lat, lng, null).observe(this, new Observer<LocationUpdateModel>() {
            @Override
            public void onChanged(LocationUpdateModel model) {
                // The status is compared first with the literal on the left, so a null status just
                // falls through to the next check.
                if ("location_label_update".equalsIgnoreCase(model.status) || "update_label".equalsIgnoreCase(model.status)) {
                    tvSelectedLocation.setText(model.locationText);
                    currentLocation.formattedAddress = model.locationText;
                    currentLocation.locality = model.locality;
                    loadNearbyStores();
                } else if ("location_error".equalsIgnoreCase(model.status)) {

                }
            }
        });

    }

    /**
     * Searches stores around currentLocation in the current mode. The list fills only when the
     * response has stations; an error, an empty result or an exception hands the user to the list
     * screen through openLocationList(true).
     */
    public final void loadNearbyStores() {
        try {

            // When offline, only a message is shown and the list is left as it is.
            if (Util.isNetworkAvailable(PickUpLocationActivity.this)) {

                AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(PickUpLocationActivity.this);
                loadingDialog.show();


                // The progress dialog is dismissed on the first emission. The old stores are
                // cleared before the response is checked, so an error response still leaves
                // pickUpStations empty.
                locationViewModel.getPickUpStores(currentLocation, isDineIn).observe(this, new Observer<BasePickUpStoreResponse>() {
                    @Override
                    public void onChanged(BasePickUpStoreResponse basePickUpStoreResponse) {
                        loadingDialog.dismiss();
                        pickUpStations.clear();

                        if (basePickUpStoreResponse.errorResponseModel == null) {
                            // The server's nearest city replaces the locality, so the store saved
                            // later carries that city with currentLocation.
                            if (!StringUtils.isEmpty(basePickUpStoreResponse.nearestCity))
                                currentLocation.locality = basePickUpStoreResponse.nearestCity;

                            if (basePickUpStoreResponse.storeStationDetails != null && basePickUpStoreResponse.storeStationDetails.size() > 0) {
                                // Util builds a new list from the response for the current mode,
                                // and the field is pointed at it.
                                pickUpStations = Util.getPickUpStations(basePickUpStoreResponse, isDineIn);
                                try {
                                    if (!isDineIn) {
                                        // The impression label is the store count as text, for
                                        // example "4" for four stores. The first store's curbside
                                        // count chooses the first-store-type label.
                                        if (pickUpStations.get(0).curbsideStations.size() > 0) {
                                            AnalyticsTracker.trackEventWithCd67(PickUpLocationActivity.this, "SelectTakeaway", "Select Takeaway", "Takeaway screen impression", pickUpStations.size() + "", "Select Takeaway Restaurant screen", MyApplication.getInstance().previousScreenName, "First curbside store", null, null, null, null);
                                            JFlEvents.getInstance().newEvent().setCategory("Select Takeaway").setAction("Takeaway screen impression").setLabel(String.valueOf(pickUpStations.size())).setScreenName("Select Takeaway Restaurant screen").setFirstStoreType("First curbside store").send("SelectTakeaway");
                                        } else {
                                            AnalyticsTracker.trackEventWithCd67(PickUpLocationActivity.this, "SelectTakeaway", "Select Takeaway", "Takeaway screen impression", pickUpStations.size() + "", "Select Takeaway Restaurant screen", MyApplication.getInstance().previousScreenName, "Blank", null, null, null, null);
                                            JFlEvents.getInstance().newEvent().setCategory("Select Takeaway").setAction("Takeaway screen impression").setLabel(String.valueOf(pickUpStations.size())).setScreenName("Select Takeaway Restaurant screen").setFirstStoreType("Blank").send("SelectTakeaway");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                nearbyStations.clear();
                                // Index 0 is flagged as the nearest store, and the
                                // view-more/view-all choice follows the same more-than-one rule as
                                // in onCreate.
                                pickUpStations.get(0).isNearestStore = true;
                                storeListAdapter.setStores(pickUpStations);
                                onlyNearestStoreShowing = true;
                                if (pickUpStations.size() > 1) {
                                    tvViewAllRestaurants.setVisibility(View.GONE);
                                    tvViewMoreRestaurantsBottom.setVisibility(View.VISIBLE);
                                } else {
                                    tvViewMoreRestaurantsBottom.setVisibility(View.GONE);
                                    tvViewAllRestaurants.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // No stations came back: the empty list is shown, then the list
                                // screen replaces this one. A takeaway impression with label "0"
                                // is logged.
                                storeListAdapter.setStores(pickUpStations);
                                tvViewMoreRestaurantsBottom.setVisibility(View.VISIBLE);
                                openLocationList(true);
                                try {
                                    if (!isDineIn) {
                                        AnalyticsTracker.trackEventWithCd67(PickUpLocationActivity.this, "SelectTakeaway", "Select Takeaway", "Takeaway screen impression", "0", "Select Takeaway Restaurant screen", MyApplication.getInstance().previousScreenName, "Blank", null, null, null, null);
                                        JFlEvents.getInstance().newEvent().setCategory("Select Takeaway").setAction("Takeaway screen impression").setLabel("0").setScreenName("Select Takeaway Restaurant screen").setFirstStoreType("Blank").send("SelectTakeaway");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // An error response takes the same fallback as an empty result.
                            storeListAdapter.setStores(pickUpStations);
                            tvViewMoreRestaurantsBottom.setVisibility(View.VISIBLE);
                            openLocationList(true);
                            try {
                                if (!isDineIn) {
                                    AnalyticsTracker.trackEventWithCd67(PickUpLocationActivity.this, "SelectTakeaway", "Select Takeaway", "Takeaway screen impression", "0", "Select Takeaway Restaurant screen", MyApplication.getInstance().previousScreenName, "Blank", null, null, null, null);
                                    JFlEvents.getInstance().newEvent().setCategory("Select Takeaway").setAction("Takeaway screen impression").setLabel("0").setScreenName("Select Takeaway Restaurant screen").setFirstStoreType("Blank").send("SelectTakeaway");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                DialogUtil.showMessage(getResources().getString(R.string.no_internet), PickUpLocationActivity.this);
            }
        } catch (Exception e) {
            // Any exception here also shows the current list and replaces this screen with the
            // list screen.
            storeListAdapter.setStores(pickUpStations);
            tvViewMoreRestaurantsBottom.setVisibility(View.VISIBLE);
            openLocationList(true);
            e.printStackTrace();
        }
    }

    /**
     * Confirms a non-curbside store: it fetches the full store by id, saves it together with
     * currentLocation, then goes home or back to the cart and closes this screen.
     */
    public final void selectStore(int pos) {
        try {
            if (Util.isNetworkAvailable(PickUpLocationActivity.this)) {
                AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(PickUpLocationActivity.this);
                loadingDialog.show();


                // The temporary order type is written before the request, so it is set even when
                // the store fetch then fails.
                if (isDineIn) {
                    PrefUtil.putString(PickUpLocationActivity.this, "pref_temp_order_type", "DINEIN");
                } else {
                    PrefUtil.putString(PickUpLocationActivity.this, "pref_temp_order_type", "P");
                }

                // pos must index pickUpStations. The observer is tied to this activity's
                // lifecycle.
                locationViewModel.getStore(pickUpStations.get(pos).storeId).observe(this, new Observer<BaseStoreResponse>() {
                    @Override
                    public void onChanged(BaseStoreResponse baseStoreResponse) {
                        loadingDialog.dismiss();
                        if (baseStoreResponse != null) {
                            if (baseStoreResponse.errorResponseModel == null) {
                                // Success needs data with a non-empty id. Otherwise a
                                // store-not-available dialog is shown and nothing is saved.
                                if (baseStoreResponse.data != null && !StringUtils.isEmpty(baseStoreResponse.data.id)) {
                                    try {
                                        if (baseStoreResponse.data.edvMixMatch) {

                                            // Eligible is written only when the preference is not
                                            // already Shown or Not Shown, so an earlier Shown
                                            // survives when another eligible store is picked. For
                                            // example, a stored Shown stays Shown and is what gets
                                            // logged. Not Eligible always overwrites.
                                            if (!PrefUtil.getString(PickUpLocationActivity.this, "pref_edv_mnm_shown", "").equalsIgnoreCase("Shown") && !PrefUtil.getString(PickUpLocationActivity.this, "pref_edv_mnm_shown", "").equalsIgnoreCase("Not Shown")) {
                                                PrefUtil.putString(PickUpLocationActivity.this, "pref_edv_mnm_shown", "Eligible");
                                                JFlEvents.getInstance().userProperties().setMixMatchStatus("Eligible").update();
                                            }
                                            AnalyticsTracker.logMmEligible(PickUpLocationActivity.this, PrefUtil.getString(PickUpLocationActivity.this, "pref_edv_mnm_shown", ""));
                                            JFlEvents.getInstance().newEvent().setAction(PrefUtil.getString(PickUpLocationActivity.this, "pref_edv_mnm_shown", "")).setCategory("M&M " + PrefUtil.getString(PickUpLocationActivity.this, "pref_edv_mnm_shown", "")).send("mmeligible");
                                        } else {
                                            PrefUtil.putString(PickUpLocationActivity.this, "pref_edv_mnm_shown", "Not Eligible");

                                            AnalyticsTracker.logMmEligible(PickUpLocationActivity.this, "Not Eligible");
                                            JFlEvents.getInstance().newEvent().setAction("Not Eligible").setCategory("M&M Not Eligible").send("mmeligible");
                                            JFlEvents.getInstance().userProperties().setMixMatchStatus("Not Eligible").update();
                                        }
                                        // The raw flag is stored separately from the shown-state
                                        // string above.
                                        PrefUtil.putBoolean(PickUpLocationActivity.this, "pref_edv_mix_match", baseStoreResponse.data.edvMixMatch);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // order_type is changed only after a successful store fetch.
                                    // Its value is what onCreate reads on the next visit without
                                    // is_dinein_clicked.
                                    if (isDineIn) {
                                        PrefUtil.putString(PickUpLocationActivity.this, "order_type", DeliveryType.DINEIN.name());
                                        MyApplication.getInstance().previousScreenName = "Select Dinein Restaurant screen";
                                        JFlEvents.getInstance().userProperties().setSelectedAddress(null).update();
                                    } else {
                                        PrefUtil.putString(PickUpLocationActivity.this, "order_type", DeliveryType.P.name());
                                        MyApplication.getInstance().previousScreenName = "Select Takeaway Restaurant screen";
                                        JFlEvents.getInstance().userProperties().setSelectedAddress(null).update();
                                    }
                                    // The fetched store and the tapped list entry are saved
                                    // together with the location searched from.
                                    Util.savePickUpStore(PickUpLocationActivity.this, baseStoreResponse.data, pickUpStations.get(pos), currentLocation);
                                    // A cart caller only gets RESULT_OK. finish() below then
                                    // returns the user to the cart.
                                    if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals("cart"))
                                        setResult(RESULT_OK);
                                    else {
                                        // All variants except NEW_HOME_NEW_LOCATION_FLOW open
                                        // HomeActivity. That variant opens HomeActivity only when
                                        // the config's useOldHomeV1 equals "yes" in any case;
                                        // otherwise, and when config or value is missing, it opens
                                        // NextGenHomeActivity. FLAG_ACTIVITY_CLEAR_TOP closes any
                                        // screens above an existing home instance.
                                        switch (VwoImplementation.getInstance().getLocationFlowVariant()) {
                                            case CONTROL:
                                            case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
                                            case NEW_LOCATION_FLOW:
                                            case NA:
                                                startActivity(new Intent(PickUpLocationActivity.this, HomeActivity.class).putExtra("isFromPickUp", true).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                break;
                                            case NEW_HOME_NEW_LOCATION_FLOW:
                                                BaseConfigResponse configResponse = Util.getBaseConfig(MyApplication.getInstance());
                                                if (configResponse != null && !StringUtils.isEmpty(configResponse.useOldHomeV1)) {
                                                    if (configResponse.useOldHomeV1.equalsIgnoreCase("yes")) {
                                                        startActivity(new Intent(PickUpLocationActivity.this, HomeActivity.class).putExtra("isFromPickUp", true).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                    } else {
                                                        startActivity(new Intent(PickUpLocationActivity.this, NextGenHomeActivity.class).putExtra("isFromPickUp", true).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                    }
                                                } else {
                                                    startActivity(new Intent(PickUpLocationActivity.this, NextGenHomeActivity.class).putExtra("isFromPickUp", true).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                }
                                                break;
                                        }
                                    }
                                    JFlEvents.getInstance().userProperties().setSelectedAddress(null).update();
                                    EventBuilder.create("Location").withAttribute("Manual/Auto", "Manual").withAttribute("City", baseStoreResponse.data.city).withAttribute("Region", baseStoreResponse.data.region).withAttribute("Address Available", false).withAttribute("Store Name", baseStoreResponse.data.name).withAttribute("Store ID", baseStoreResponse.data.id).withScreenName((isDineIn ? "Select Dinein Restaurant screen" : "Select PickUp Location Screen")).track();
                                    // Reached on both the cart and the home path, after the
                                    // location event has been tracked.
                                    finish();
                                } else {
                                    // Dialog id 109 offers dismiss and go back.
                                    DialogUtil.showDefaultDialog(PickUpLocationActivity.this, getResources().getString(R.string.text_alert), getResources().getString(R.string.text_store_not_available), getResources().getString(R.string.text_dismiss), getResources().getString(R.string.text_go_back), new OnRangeChangedListener() {
                                        @Override
                                        public void onRangeChanged(int button, int dialogID) {
                                            // Button -1 closes the screen; any other button leaves
                                            // the user on the list to choose again.
                                            if (button == -1)
                                                finish();
                                        }
                                    }, 0, 109);
                                }
                            } else
                                Util.showErrorMessage(PickUpLocationActivity.this, baseStoreResponse.errorResponseModel.displayMsg, baseStoreResponse.errorResponseModel.header);
                        } else
                            Util.showErrorMessage(PickUpLocationActivity.this, null, null);
                    }
                });
            } else {
                DialogUtil.showMessage(getResources().getString(R.string.no_internet), PickUpLocationActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the view model for the device location and acts on the returned status. A
     * location_error status does nothing and leaves the screen as it is.
     */
    public final void fetchCurrentLocation() {
        try {

            AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(PickUpLocationActivity.this);
            loadingDialog.show();

            locationViewModel.getCurrentLocation().observe(this, new Observer<CurrentLocationResponseModel>() {
                @Override
                public void onChanged(CurrentLocationResponseModel model) {
                    loadingDialog.dismiss();
                    // When permission is still needed, it is requested. The answer comes back
                    // through onRequestPermissionsResult under code 34, which calls this method
                    // again on grant.
                    if ("location_permission_request".equalsIgnoreCase(model.status)) {
                        requestLocationPermission();
                    } else if ("popup_for_provider_dissabled".equalsIgnoreCase(model.status)) {
                        if (isDineIn) {
                            MyApplication.getInstance().previousScreenName = "Select Dinein Restaurant screen";
                        } else {
                            MyApplication.getInstance().previousScreenName = "Select Takeaway Restaurant screen";
                        }
                        Intent intent = new Intent(PickUpLocationActivity.this, ManualLocationSearchActivity.class);
                        intent.putExtra("from", "pickup");
                        intent.putExtra("action_type", "");
                        startActivityForResult(intent, 1013);
                    } else if ("location_error".equalsIgnoreCase(model.status)) {

                    } else if ("location_found".equalsIgnoreCase(model.status)) {
                        // The raw fix becomes currentLocation before the lookup, because
                        // updateLocationOnServer writes the label and locality into it.
                        currentLocation = model;
                        updateLocationOnServer(model.latitude, model.longitude, null);
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The screen view is sent before super.onResume, under the name for the current mode.
     */
    @Override
    public void onResume() {
        if (isDineIn) {
            BaseActivity.sendScreenViewEvent("Select Dinein Restaurant screen");
        } else {
            BaseActivity.sendScreenViewEvent("Select Takeaway Restaurant screen");
        }

        super.onResume();

    }


    /**
     * Closes this screen when the event reports that the city was not found.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityNotFoundEventMainThread(final CityNotFoundBackEvent event) {
        if (event != null && event.isCityNotFound()) {
            finish();
        }
    }

    /**
     * A location change posted elsewhere replaces currentLocation and searches again around it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CurrentLocationEvent event) {
        if (event != null && event.isLocationChanged()) {
            currentLocation = event.getCurrentLocationResponseModel();
            showSelectedLocation(currentLocation);
        }
    }

    /**
     * Unregisters first so no event reaches a destroyed activity. The screen name is set last, so
     * it overrides any name set just before finish(), for example "pickup location list Screen" in
     * onStoreAction.
     */
    @Override
    public void onDestroy() {
        // Unregister the event bus when the activity has finished.
        eventBus.unregister(this);
        super.onDestroy();

        if (isDineIn) {
            MyApplication.getInstance().previousScreenName = "Select Dinein Restaurant screen";
        } else {
            MyApplication.getInstance().previousScreenName = "Select Takeaway Restaurant screen";
        }

    }



    /**
     * Logs the tap with the distance, then either opens the curbside chooser or confirms the store
     * directly.
     */
    @Override
    public void onStoreClicked(int pos) {
        try {
            // The distance is formatted for analytics: "0" becomes "~100 Meters", "2.5" becomes
            // "2.5 Km", and an empty value becomes "---".
            String distanceStr = Util.getStoreDistance(pickUpStations.get(pos));
            String distance;
            if (!StringUtils.isEmpty(distanceStr)) {
                if (distanceStr.equals("0")) {
                    distance = "~100 Meters";
                } else {
                    distance = distanceStr + " Km";
                }
            } else distance = "---";

            if (isDineIn) {
                AnalyticsTracker.trackEvent(this, "SelectDinein", "Select Dinein", "Select - " + pos, pickUpStations.get(pos).name, "Select Dinein Restaurant screen", MyApplication.getInstance().previousScreenName);
                JFlEvents.getInstance().newEvent().setCategory("Select Dinein").setAction("Select - " + pos).setDistance(distance).setLabel(pickUpStations.get(pos).name).setScreenName("Select Dinein Restaurant screen").send("SelectDinein");
            } else {

                if (pickUpStations.get(pos).curbsideStations.size() > 0) {
                    AnalyticsTracker.trackEventWithCd67(this, "SelectTakeaway", "Select Takeaway", "Select - " + pos, pickUpStations.get(pos).name, "Select Takeaway Restaurant screen", MyApplication.getInstance().previousScreenName, null, "Curbside Store-" + pos, null, null, null);
                    JFlEvents.getInstance().newEvent().setCategory("Select Takeaway").setAction("Select - " + pos).setDistance(distance).setLabel(pickUpStations.get(pos).name).setScreenName("Select Takeaway Restaurant screen").setStoreType("Curbside Store-" + pos).send("SelectTakeaway");
                } else {
                    AnalyticsTracker.trackEventWithCd67(this, "SelectTakeaway", "Select Takeaway", "Select - " + pos, pickUpStations.get(pos).name, "Select Takeaway Restaurant screen", MyApplication.getInstance().previousScreenName, null, "Non Curbside-" + pos, null, null, null);
                    JFlEvents.getInstance().newEvent().setCategory("Select Takeaway").setAction("Select - " + pos).setDistance(distance).setLabel(pickUpStations.get(pos).name).setScreenName("Select Takeaway Restaurant screen").setStoreType("Non Curbside-" + pos).send("SelectTakeaway");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A store with curbside stations goes to the chooser. A store without them, or with a
            // null list, is confirmed at once.
            if (pickUpStations.get(pos).curbsideStations != null && pickUpStations.get(pos).curbsideStations.size() > 0) {
                MyApplication.getInstance().previousScreenName = "pickup location list Screen";
                showCurbsideChooser(pos);
            } else {
                selectStore(pos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a bottom sheet of the store's curbside stations. Proceed with a station position leads
     * to selectCurbsideStore, while Done falls back to a plain pickup of the same store through
     * selectStore.
     */
    public final void showCurbsideChooser(int pos) {
        ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment chooseCurbsideBottomSheetFragment = ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment.Companion.newInstance(pickUpStations.get(pos).curbsideStations, "pickup location list Screen");
        chooseCurbsideBottomSheetFragment.setActionListener(action -> {
            if (action instanceof CurbsideAction.CurbsideProceed) {
                selectCurbsideStore(pos, ((CurbsideAction.CurbsideProceed) action).getCurbsideStorePos());
            } else if (action instanceof CurbsideAction.CurbsideDone) {
                selectStore(pos);
            }
            // The listener is a Kotlin function type, so it must return Unit.
            return kotlin.Unit.INSTANCE;
        });
        chooseCurbsideBottomSheetFragment.show(getSupportFragmentManager(), chooseCurbsideBottomSheetFragment.getTag());
    }

    /**
     * Confirms a curbside station: pos indexes pickUpStations and cPos indexes that store's
     * curbsideStations. Unlike selectStore, there is no surrounding try, so an out-of-range index
     * is not caught here.
     */
    public final void selectCurbsideStore(int pos, int cPos) {
        if (Util.isNetworkAvailable(PickUpLocationActivity.this)) {
            AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(PickUpLocationActivity.this);
            loadingDialog.show();

            // The temporary order type is CURB before the request, whatever the outcome.
            PrefUtil.putString(PickUpLocationActivity.this, "pref_temp_order_type", "CURB");

            locationViewModel.getCurbsideStore(pickUpStations.get(pos).storeId, pickUpStations.get(pos).curbsideStations.get(cPos).id).observe(this, new Observer<PickUpStoreResponse>() {
                @Override
                public void onChanged(PickUpStoreResponse response) {
                    loadingDialog.dismiss();
                    if (response != null) {
                        if (response.errorResponseModel == null) {
                            // An error-free response without a store shows a generic error and
                            // saves nothing.
                            if (response.store == null) {
                                Util.showErrorMessage(PickUpLocationActivity.this, null, null);
                                return;
                            }
                            // Set on any error-free response that carries a store, before checking
                            // its id. The store itself is saved only when it has a non-empty id.
                            PrefUtil.putString(PickUpLocationActivity.this, "order_type", DeliveryType.CURBSIDE.name());
                            JFlEvents.getInstance().userProperties().setSelectedAddress(null).update();

                            if (response.store != null && !StringUtils.isEmpty(response.store.id)) {
                                Util.saveCurbsideStore(PickUpLocationActivity.this, response.store, pickUpStations.get(pos).curbsideStations.get(cPos), currentLocation);
                            }
                            if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals("cart"))
                                setResult(RESULT_OK);
                            else {
                                // CurbsideEvent is posted only on the home path, just before
                                // navigating. Cart callers get only RESULT_OK.
                                EventBus.getDefault().post(new CurbsideEvent(true));
                                switch (VwoImplementation.getInstance().getLocationFlowVariant()) {
                                    case CONTROL:
                                    case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
                                    case NEW_LOCATION_FLOW:
                                    case NA:
                                        startActivity(new Intent(PickUpLocationActivity.this, HomeActivity.class).putExtra("isFromPickUp", true).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                        break;
                                    case NEW_HOME_NEW_LOCATION_FLOW:
                                        BaseConfigResponse configResponse = Util.getBaseConfig(MyApplication.getInstance());
                                        if (configResponse != null && !StringUtils.isEmpty(configResponse.useOldHomeV1)) {
                                            if (configResponse.useOldHomeV1.equalsIgnoreCase("yes")) {
                                                startActivity(new Intent(PickUpLocationActivity.this, HomeActivity.class).putExtra("isFromPickUp", true).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                            } else {
                                                startActivity(new Intent(PickUpLocationActivity.this, NextGenHomeActivity.class).putExtra("isFromPickUp", true).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                            }
                                        } else {
                                            startActivity(new Intent(PickUpLocationActivity.this, NextGenHomeActivity.class).putExtra("isFromPickUp", true).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                        }
                                        break;
                                }
                            }

                            try {
                                // Unlike selectStore, Eligible here overwrites any stored Shown or
                                // Not Shown state.
                                if (response.store.edvMixMatch) {
                                    PrefUtil.putString(PickUpLocationActivity.this, "pref_edv_mnm_shown", "Eligible");
                                    AnalyticsTracker.logMmEligible(PickUpLocationActivity.this, "Eligible");
                                    JFlEvents.getInstance().newEvent().setAction("Eligible").setCategory("M&M Eligible").send("mmeligible");
                                    JFlEvents.getInstance().userProperties().setMixMatchStatus("Eligible").update();
                                } else {
                                    PrefUtil.putString(PickUpLocationActivity.this, "pref_edv_mnm_shown", "Not Eligible");
                                    AnalyticsTracker.logMmEligible(PickUpLocationActivity.this, "Not Eligible");
                                    JFlEvents.getInstance().newEvent().setAction("Not Eligible").setCategory("M&M Not Eligible").send("mmeligible");
                                    JFlEvents.getInstance().userProperties().setMixMatchStatus("Not Eligible").update();
                                }
                                PrefUtil.putBoolean(PickUpLocationActivity.this, "pref_edv_mix_match", response.store.edvMixMatch);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            EventBuilder.create("Location").withAttribute("Manual/Auto", "Manual").withAttribute("City", response.store.city).withAttribute("Region", response.store.region).withAttribute("Address Available", false).withAttribute("Store Name", response.store.name).withAttribute("Store ID", response.store.id).withScreenName((isDineIn ? "Select Dinein Restaurant screen" : "Select PickUp Location Screen")).track();
                            // Reached on both paths. A cart caller sees RESULT_OK, and the home
                            // path has already started the home screen.
                            finish();
                        } else
                            Util.showErrorMessage(PickUpLocationActivity.this, response.errorResponseModel.displayMsg, response.errorResponseModel.header);
                    } else
                        Util.showErrorMessage(PickUpLocationActivity.this, null, null);
                }
            });
        } else {
            DialogUtil.showMessage(getResources().getString(R.string.no_internet), PickUpLocationActivity.this);
        }
    }

    /**
     * Detail taps from the list are ignored, with no navigation or analytics.
     */
    public void onStoreDetailsClick(int pos) {
    }


}
