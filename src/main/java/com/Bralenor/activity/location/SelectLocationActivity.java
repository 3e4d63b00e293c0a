/*
 * Lets the user choose a delivery location in one of three ways: typing a query for debounced
 * place suggestions, tapping a saved or recent address, or detecting the device position. The
 * coordinate paths and the saved-address path each post a store lookup request. A matching store's
 * response is written to preferences and the user is sent on to the next screen; no match or an
 * error leads to NoLocationActivity instead. The "from" intent extra steers both which preference
 * keys are written and where the user goes next. Two lists, savedAddresses and recentSearches, are
 * shared by reference with their adapters and drive the empty-state illustration, while location
 * detection coordinates a fused-provider request, an optional GPS-provider listener and a
 * 30-second timeout through shared fields.
 */
package com.Bralenor.activity.location;

import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.event.EventBuilder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import androidx.annotation.StringRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.AppConstants;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.home.HomeActivity;
import com.Bralenor.activity.login.LoginActivity;
import com.Bralenor.activity.widgets.PickupDeliveryToggle;
import com.Bralenor.adapters.SavedAddressListAdapter;
import com.Bralenor.adapters.PredictionsAdapter;
import com.Bralenor.database.LocationStore;
import com.Bralenor.interfaces.OnRangeChangedListener;
import com.Bralenor.interfaces.DeliveryTipListener;
import com.Bralenor.customviews.AnimatedProgressDialog;
import com.Bralenor.listeners.AddressDeleteListener;
import com.Bralenor.network.ApiRequest;
import com.Bralenor.network.RequestManager;
import com.Bralenor.network.ResponseListener;
import com.Bralenor.network.ResponseListenerWrapper;
import com.Bralenor.models.BaseAddressResponse;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.BaseStoreDataResponse;
import com.Bralenor.models.BaseStoreResponse;
import com.Bralenor.models.MyAddress;
import com.Bralenor.models.autosuggestsearch.AddressComponents;
import com.Bralenor.models.autosuggestsearch.GooglePlaceItem;
import com.Bralenor.models.autosuggestsearch.PlacePredictions;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PlaceUtils;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.android.volley.VolleyError;
import com.bralenor.srilanka.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * LocationListener receives fixes from the GPS-provider registration made in
 * isGpsOrNetworkEnabled, and OnRangeChangedListener receives the delete confirmation started by
 * confirmRemoveAddress through DialogUtil.showConfirmDialog.
 */
public class SelectLocationActivity extends BaseActivity implements LocationListener, OnRangeChangedListener, AddressDeleteListener {

    private static final String LOG_TAG = SelectLocationActivity.class.getSimpleName();
    /**
     * Created on the first autocomplete response and reused for later responses as long as the
     * list view still shows this same instance.
     */
    PredictionsAdapter predictionsAdapter;
    /**
     * Holds the 30-second detection timeout posted by startLocationUpdates; handleLocation and
     * onStop clear it so the "unable to locate" snackbar does not appear after a fix or after the
     * screen stops.
     */
    private Handler handler;
    /**
     * Created lazily on the first query of three or more characters, then reused so each keystroke
     * can cancel the search still pending from the previous one.
     */
    private Handler searchHandler;
    /**
     * Backing list for savedAddressAdapter; the adapter holds this same reference, so every change
     * here must be followed by savedAddressAdapter.refresh() to show up.
     */
    private ArrayList<MyAddress> savedAddresses;
    /**
     * Backing list for recentSearchAdapter, reloaded from LocationStore; like savedAddresses,
     * changes need recentSearchAdapter.refresh() to appear.
     */
    private ArrayList<MyAddress> recentSearches;
    private SavedAddressListAdapter savedAddressAdapter;
    private SavedAddressListAdapter recentSearchAdapter;

    @BindView(R.id.clMain)
    CoordinatorLayout clMain;

    @BindView(R.id.mListLinearLayout)
    LinearLayout mListLinearLayout;
    @BindView(R.id.place_autocomplete_search_input)
    EditText addressEditText;

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;

    @BindView(R.id.btn_detect)
    TextView mDetectbtn;

    @BindView(R.id.pbLocation)
    ProgressBar pbLocation;

    @BindView(R.id.mRelativeLayout)
    RelativeLayout mRelativeLayout;

    @BindView(R.id.list_view_popup)
    ListView mListview;
    @BindView(R.id.cvSavedAddresses)
    CardView cvSavedAddresses;

    @BindView(R.id.cvRecentSearches)
    CardView cvRecentSearches;

    @BindView(R.id.rvSavedAddresses)
    RecyclerView rvSavedAddresses;

    @BindView(R.id.rvRecentSearches)
    RecyclerView rvRecentSearches;

    @BindView(R.id.tvSavedAddresses)
    TextView tvSavedAddresses;

    @BindView(R.id.tvRecentSearches)
    TextView tvRecentSearches;

    @BindView(R.id.tvViewAll)
    TextView tvViewAll;

    @BindView(R.id.desc)
    TextView tvDesc;

    @BindView(R.id.image)
    ImageView ivDeliveryBoy;

    @BindView(R.id.mPickupDeliveryLayout)
    LinearLayout mPickupDeliveryLayout;
    /**
     * Set by confirmRemoveAddress and read later by onRangeChanged to decide which list the
     * confirmed position refers to, so only one pending deletion can be tracked at a time.
     */
    private boolean isDeletingSavedAddress;


    /**
     * Registered in onResume and unregistered in onStop, so provider changes are only observed
     * while the screen is at least started.
     */
    private BroadcastReceiver providerChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // This only reacts once the GPS dialog has been created. gpsDialog stays set after it
            // is shown, so every later provider change while registered restarts updates when fine
            // location is granted.
            if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                if (gpsDialog != null) {
                    gpsDialog.dismiss();
                    if (hasLocationPermission()) {
                        startLocationUpdates();
                    }
                }
            }
        }
    };
    /**
     * Passed as the address_extra to NoLocationActivity when a lookup fails or returns no display
     * address; nothing in this class assigns it, so in those paths it carries whatever value it
     * held, null by default.
     */
    public String fallbackAddress;
    /**
     * Reassigned on every isGpsOrNetworkEnabled call; onLocationChanged and onStop only use it
     * once that check has run and set it.
     */
    private LocationManager locationManager;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * The dialog most recently built by showGpsDialog; it stays non-null after the first dialog,
     * which is what lets providerChangeReceiver react to later provider changes.
     */
    private AlertDialog gpsDialog;
    /**
     * The same callback instance must be handed to removeLocationUpdates, as done in
     * handleLocation, onPause and onStop, for the fused updates to actually stop.
     */
    private LocationCallback locationCallback;
    /**
     * Reset to false at the start of every startLocationUpdates call and set to true by
     * isGpsOrNetworkEnabled when it has already handled a cached GPS fix, telling the caller to
     * skip the fused request.
     */
    private boolean isCachedFixUsed;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        ButterKnife.bind(this);
        // Analytics failures are printed and ignored so tracking can never abort screen setup.
        try {
            AnalyticsTracker.trackScreenView(this, "Change Delivery Location Screen", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setUpToolBar(mToolbar);
        // Both checks are needed: the extra must exist and be true, so a caller passing false or
        // nothing gets no snackbar.
        if (getIntent().hasExtra("is_no_location") && getIntent().getBooleanExtra("is_no_location", false)) {
            Util.showSnackbar(SelectLocationActivity.this, clMain, getResources().getString(R.string.text_unable_to_locate_you), 0);
        }
        setUpToolBar(mToolbar);
        // initAdapters must run before setupRecyclerViews, which attaches the adapters created
        // here; reversing them would attach null adapters to both recycler views.
        initAdapters();
        setupRecyclerViews();
        pbLocation.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Each batch of fused results is reduced to its last location; handleLocation then removes
        // the updates and starts the store lookup.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                handleLocation(locationResult.getLastLocation());
            }
        };
        addressEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                // Only queries of three or more characters search: typing "Col" schedules a
                // search, while going back to "Co" falls into the else branch and cancels any
                // pending one.
                if (charSequence.toString().length() > 2) {
                    Runnable autoSearchRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The text is read again when the runnable fires, so after a 500 ms
                            // pause the search uses the latest text rather than the text that
                            // scheduled it; with no network nothing happens and the spinner stays
                            // hidden.
                            if (Util.isNetworkAvailable(SelectLocationActivity.this)) {
                                pbLocation.setVisibility(View.VISIBLE);
                                String url = PlaceUtils.formatQuery(addressEditText.getText().toString());
                                Map<String, String> params = new HashMap<>();
                                // A new request per search with an empty parameter map and no
                                // body; the numeric arguments 0 and 4 are passed to ApiRequest as
                                // they are.
                                ApiRequest<PlacePredictions> listRequest = new ApiRequest<>(SelectLocationActivity.this, 0, 4, url, params,
                                        null, PlacePredictions.class, new ResponseListenerWrapper<>(new ResponseListener<PlacePredictions>() {
                                    @Override
                                    public void onRecieve(PlacePredictions response) {
                                        pbLocation.setVisibility(View.GONE);
                                        mListLinearLayout.setVisibility(View.VISIBLE);
                                        ArrayList<GooglePlaceItem> predictions = response.predictions;
                                        // The existing adapter is refilled in place only when it
                                        // is the one attached to the list view; otherwise a new
                                        // adapter is built and replaces whatever the list view
                                        // shows.
                                        if (predictionsAdapter != null && mListview.getAdapter() != null && mListview.getAdapter() == predictionsAdapter) {
                                            predictionsAdapter.clearPredictions();
                                            predictionsAdapter.addPredictions(predictions);
                                            predictionsAdapter.notifyDataSetChanged();
                                        } else {
                                            // The activity is passed as context and twice as a
                                            // listener, which is how a tapped prediction comes
                                            // back through onPlaceSelected.
                                            predictionsAdapter = new PredictionsAdapter(SelectLocationActivity.this, predictions, SelectLocationActivity.this, SelectLocationActivity.this, "");
                                            mListview.setAdapter(predictionsAdapter);
                                        }
                                    }

                                    @Override
                                    public void onErrorRecive(VolleyError error, String message, String publicMessage) {
                                        pbLocation.setVisibility(View.GONE);

                                    }
                                }));
                                RequestManager.addRequest(listRequest);
                            }
                        }
                    };

                    // Debounce: only search once typing pauses for 500 ms
                    if (searchHandler != null) {
                        searchHandler.removeCallbacksAndMessages(null);
                    } else {
                        searchHandler = new Handler();
                    }
                    // Every qualifying keystroke clears the pending search and posts a fresh one,
                    // so a search runs only once 500 ms pass with no further change.
                    searchHandler.postDelayed(autoSearchRunnable, 500);
                } else {
                    // Fewer than three characters: any scheduled search is dropped so a stale
                    // query cannot fire after the user shortens the text.
                    if (searchHandler != null) {
                        searchHandler.removeCallbacksAndMessages(null);
                    }
                    // With one or two characters the suggestion panel keeps its current state; it
                    // is hidden only when the field is empty.
                    if (charSequence.toString().length() == 0) {
                        mListLinearLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field also hides the panel after the change is applied, so the
                // panel is gone whichever callback sees the empty text.
                if (editable.toString().length() == 0) {
                    mListLinearLayout.setVisibility(View.GONE);
                }
            }
        });

        // The pickup/delivery toggle is shown unless the screen was opened with from equal to
        // "address"; hasExtra is checked first so equals is never called on a missing extra, and a
        // missing extra still shows the toggle.
        if (!getIntent().hasExtra("from") || !getIntent().getStringExtra("from").equals("address")) {
            PickupDeliveryToggle toggle = new PickupDeliveryToggle(this, null);
            toggle.attach(mPickupDeliveryLayout, "delivery", "deliverypickup");
        }

        // Saved addresses come from the server and need the login flag; recent searches are local
        // and load for every user.
        if (PrefUtil.get(this, "is_login", false)) {
            loadSavedAddresses();
        }
        loadRecentSearches();

    }

    private void setupRecyclerViews() {
        // The empty-state illustration starts hidden; updateEmptyState decides later whether to
        // show it, once a list has loaded.
        ivDeliveryBoy.setVisibility(View.GONE);
        tvDesc.setVisibility(View.GONE);
        rvSavedAddresses.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvRecentSearches.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSavedAddresses.setAdapter(savedAddressAdapter);
        rvRecentSearches.setAdapter(recentSearchAdapter);
    }

    private void initAdapters() {
        // Both lists are created here and handed to the adapters, so the same objects must be
        // mutated afterwards rather than replaced.
        savedAddresses = new ArrayList<>();
        recentSearches = new ArrayList<>();

        // The trailing booleans false, true passed to this adapter are given to the adapter as
        // they are.
        savedAddressAdapter = new SavedAddressListAdapter(this, savedAddresses, new DeliveryTipListener() {
            @Override
            public void onItemClick(int pos) {
                // The tapped address id is stored under "address_type" before any lookup, so it is
                // written even when neither lookup path applies.
                PrefUtil.put(SelectLocationActivity.this, "address_type", savedAddresses.get(pos).address_id);
                // Coordinates win when both strings are present and both parse to non-zero:
                // latitude "0" with longitude "79.8" skips the coordinate lookup and falls to the
                // city and region lookup. Non-empty latitude and longitude must be numeric text
                // for Double.parseDouble.
                if (!StringUtils.isEmpty(savedAddresses.get(pos).latitude) && !StringUtils.isEmpty(savedAddresses.get(pos).longitude)) {
                    if (Double.parseDouble(savedAddresses.get(pos).latitude) != 0 && Double.parseDouble(savedAddresses.get(pos).longitude) != 0) {
                        // Passing true marks this as a saved address, which keeps the temp_city
                        // and temp_locality written just below when the lookup response has no
                        // city.
                        fetchStoreByCoordinates(Double.parseDouble(savedAddresses.get(pos).latitude), Double.parseDouble(savedAddresses.get(pos).longitude), true);
                    } else if (!StringUtils.isEmpty(savedAddresses.get(pos).city) && !StringUtils.isEmpty(savedAddresses.get(pos).city_region)) {

                        selectSavedAddress(savedAddresses.get(pos));
                    }
                    // These writes run right after the lookup request is queued and before its
                    // response arrives, so the response handler already sees them.
                    if (!StringUtils.isEmpty(savedAddresses.get(pos).city))
                        PrefUtil.put(SelectLocationActivity.this, "temp_city", savedAddresses.get(pos).city);
                    if (!StringUtils.isEmpty(savedAddresses.get(pos).city_region))
                        PrefUtil.put(SelectLocationActivity.this, "temp_locality", savedAddresses.get(pos).city_region);
                } else {
                    // Without coordinates the address is looked up by city and region, and only
                    // when both are present; otherwise the tap has no effect beyond
                    // "address_type".
                    if (!StringUtils.isEmpty(savedAddresses.get(pos).city) && !StringUtils.isEmpty(savedAddresses.get(pos).city_region)) {
                        selectSavedAddress(savedAddresses.get(pos));
                    }
                }
            }
        }, false, true);


        // Recent searches follow the same coordinate-first rule but pass false for isSavedAddress
        // and write no temp_city or temp_locality.
        recentSearchAdapter = new SavedAddressListAdapter(this, recentSearches, new DeliveryTipListener() {
            @Override
            public void onItemClick(int pos) {
                PrefUtil.put(SelectLocationActivity.this, "address_type", recentSearches.get(pos).address_id);
                if (!StringUtils.isEmpty(recentSearches.get(pos).latitude) && !StringUtils.isEmpty(recentSearches.get(pos).longitude)) {
                    if (Double.parseDouble(recentSearches.get(pos).latitude) != 0 && Double.parseDouble(recentSearches.get(pos).longitude) != 0) {
                        fetchStoreByCoordinates(Double.parseDouble(recentSearches.get(pos).latitude), Double.parseDouble(recentSearches.get(pos).longitude), false);
                    } else if (!StringUtils.isEmpty(recentSearches.get(pos).city) && !StringUtils.isEmpty(recentSearches.get(pos).city_region)) {
                        selectSavedAddress(recentSearches.get(pos));
                    }
                } else {
                    if (!StringUtils.isEmpty(recentSearches.get(pos).city) && !StringUtils.isEmpty(recentSearches.get(pos).city_region)) {
                        selectSavedAddress(recentSearches.get(pos));
                    }
                }
            }
        }, false, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated; returning true only asks for the options menu to be
        // displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        // The toolbar up button is tracked with false and the hardware back with true; both return
        // result code 1006 to the caller before closing.
        if (id == android.R.id.home) {
            try {
                EventBuilder.trackBackClick("Change Delivery Location Screen", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // setResult has to come before finish so the caller receives 1006.
            setResult(1006);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try {
            EventBuilder.trackBackClick("Change Delivery Location Screen", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setResult(1006);
        // The result is set before super.onBackPressed, which finishes the activity.
        super.onBackPressed();
    }


    @Override
    public void onPlaceSelected(GooglePlaceItem googlePlaceItem) {
        // Only the place id and its main text go to PlaceUtils.selectPlace, together with this
        // activity and the log tag, which carries on the lookup.
        PlaceUtils.selectPlace(googlePlaceItem.placeId, googlePlaceItem.structuredFormatting.mainText, this, LOG_TAG);
    }

    public void fetchStoreByCoordinates(double lat, double lng, final boolean isSavedAddress) {
        // Without network the method returns silently: no dialog, no request, no navigation.
        if (Util.isNetworkAvailable(this)) {
            JSONObject json = new JSONObject();
            // A failure building the JSON body is printed and the request is still sent with
            // whatever fields were added.
            try {
                json.put("latitude", lat);
                json.put("longitude", lng);
                json.put("addressRequired", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The progress dialog is dismissed as the first step of both the success and the error
            // callback.
            final AnimatedProgressDialog dialog = new AnimatedProgressDialog(this);
            dialog.show();
            // Final copies let the anonymous listener store the requested coordinates, not
            // anything from the response.
            final double finalLat = lat;
            final double finalLng = lng;
            Map<String, String> params = new HashMap<>();
            params.put("x-zippr-api-key", "YOUR_ZIPPR_API_KEY");
            ApiRequest<BaseStoreResponse> controlStoreRequest = new ApiRequest<>(this, 1,
                    3, AppConstants.STORE_LOOKUP_URL, params, json.toString(), BaseStoreResponse.class, new ResponseListenerWrapper<>(new ResponseListener<BaseStoreResponse>() {

                @Override
                public void onRecieve(BaseStoreResponse response) {
                    dialog.dismiss();
                    // A store counts as found only when data and data.id are both present;
                    // anything else goes to NoLocationActivity.
                    if (response.data != null && response.data.id != null) {
                        // During a one-click reorder delivery mode is forced on first, so the
                        // "address" branch below always takes its delivery path.
                        if (PrefUtil.get(SelectLocationActivity.this, "PrefisFromOneClickReOrder", false)) {
                            PrefUtil.put(SelectLocationActivity.this, "pref_is_delivery", true);
                        }

                        // Opened from the address flow: in delivery mode the committed location
                        // keys are written, otherwise only temp_ keys. Every other caller always
                        // writes the committed keys and switches to delivery.
                        if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals("address")) {
                            if (PrefUtil.get(SelectLocationActivity.this, "pref_is_delivery", false)) {
                                PrefUtil.put(SelectLocationActivity.this, "address", response.data.displayAddress);
                                PrefUtil.put(SelectLocationActivity.this, "pref_store_online_status", response.data.online);
                                PrefUtil.put(SelectLocationActivity.this, "pref_store_offline_msg", response.data.getMessage());
                                PrefUtil.put(SelectLocationActivity.this, "lat", finalLat);
                                PrefUtil.put(SelectLocationActivity.this, "long", finalLng);
                                if (response.data.addressComponent != null)
                                    PrefUtil.put(SelectLocationActivity.this, "address_component", Util.getGson().toJson(response.data.addressComponent));
                                else
                                    PrefUtil.remove(SelectLocationActivity.this, "address_component");
                                PrefUtil.put(SelectLocationActivity.this, "pref_is_delivery", true);
                                Util.notifyLocationChanged(SelectLocationActivity.this);
                                // A response without a city clears the temp city and locality only
                                // for non-saved addresses; for a saved address the values just
                                // written by the click handler are kept.
                                if (response.data.city == null) {
                                    if (!isSavedAddress) {
                                        PrefUtil.remove(SelectLocationActivity.this, "temp_city");
                                        PrefUtil.remove(SelectLocationActivity.this, "temp_locality");
                                    }
                                }
                            } else {
                                // Outside delivery mode only the temp_ keys change and no
                                // location-changed notification is sent, although the store ids
                                // below are still written.
                                PrefUtil.put(SelectLocationActivity.this, "temp_address", response.data.displayAddress);
                                PrefUtil.put(SelectLocationActivity.this, "temp_lat", finalLat);
                                PrefUtil.put(SelectLocationActivity.this, "temp_long", finalLng);
                                if (response.data.addressComponent != null)
                                    PrefUtil.put(SelectLocationActivity.this, "temp_address_component", Util.getGson().toJson(response.data.addressComponent));
                                else
                                    PrefUtil.remove(SelectLocationActivity.this, "temp_address_component");
                            }
                        } else {

                            PrefUtil.put(SelectLocationActivity.this, "address", response.data.displayAddress);
                            PrefUtil.put(SelectLocationActivity.this, "pref_store_online_status", response.data.online);
                            PrefUtil.put(SelectLocationActivity.this, "pref_store_offline_msg", response.data.getMessage());
                            PrefUtil.put(SelectLocationActivity.this, "lat", finalLat);
                            PrefUtil.put(SelectLocationActivity.this, "long", finalLng);
                            if (response.data.addressComponent != null) {
                                PrefUtil.put(SelectLocationActivity.this, "address_component", Util.getGson().toJson(response.data.addressComponent));
                            } else {
                                PrefUtil.remove(SelectLocationActivity.this, "address_component");
                            }
                            PrefUtil.put(SelectLocationActivity.this, "pref_is_delivery", true);
                            Util.notifyLocationChanged(SelectLocationActivity.this);
                        }

                        // update recent locations
                        LocationStore.save(SelectLocationActivity.this, response.data.footerAddress, String.valueOf(finalLat), String.valueOf(finalLng), response.data.displayAddress, Util.getGson().toJson(response.data.addressComponent));
                        // Navigation by "from": absent goes to HomeActivity with CLEAR_TOP,
                        // "splash" goes to LoginActivity, "address" starts nothing, and any other
                        // value goes to HomeActivity.
                        if (getIntent().hasExtra("from")) {
                            if (!getIntent().getStringExtra("from").equals("address")) {
                                if (getIntent().getStringExtra("from").equals("splash")) {
                                    startActivity(new Intent(SelectLocationActivity.this, LoginActivity.class).putExtra("from", "splash"));
                                } else {
                                    startActivity(new Intent(SelectLocationActivity.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                                }
                            }
                        } else {
                            startActivity(new Intent(SelectLocationActivity.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        }
                        // The store ids are written on every success path, including the address
                        // flow that starts no new screen.
                        PrefUtil.put(SelectLocationActivity.this, "pref_store_id", response.data.id);
                        PrefUtil.put(SelectLocationActivity.this, "pref_advance_store_id", response.data.advanceOrderStoreId);
                        // Every success path closes this screen, so the address flow simply
                        // returns to its caller.
                        finish();

                    } else {
                        // No matching store: the response's display address is shown when present,
                        // otherwise fallbackAddress.
                        if (response.data != null && response.data.displayAddress != null) {
                            if (getIntent().hasExtra("from")) {
                                // With a "from" extra NoLocationActivity is started for result
                                // 1003, which onActivityResult answers by opening the locality
                                // picker or finishing.
                                startActivityForResult(new Intent(SelectLocationActivity.this, NoLocationActivity.class).putExtra("address_extra", response.data.displayAddress), 1003);
                            } else {

                                // Without "from" NoLocationActivity is started plainly and this
                                // screen stays open underneath it.
                                startActivity(new Intent(SelectLocationActivity.this, NoLocationActivity.class).putExtra("address_extra", response.data.displayAddress));
                            }
                        } else {
                            if (getIntent().hasExtra("from")) {
                                startActivityForResult(new Intent(SelectLocationActivity.this, NoLocationActivity.class).putExtra("address_extra", fallbackAddress).putExtra("from", getIntent().getStringExtra("from")), 1003);
                            } else {
                                startActivity(new Intent(SelectLocationActivity.this, NoLocationActivity.class).putExtra("address_extra", fallbackAddress));
                            }
                        }
                    }
                }

                @Override
                public void onErrorRecive(VolleyError error, String message, String publicMessage) {
                    // A failed request is handled like a response without a display address, using
                    // fallbackAddress.
                    dialog.dismiss();
                    if (getIntent().hasExtra("from")) {
                        startActivityForResult(new Intent(SelectLocationActivity.this, NoLocationActivity.class).putExtra("address_extra", fallbackAddress).putExtra("from", getIntent().getStringExtra("from")), 1003);
                    } else {
                        startActivity(new Intent(SelectLocationActivity.this, NoLocationActivity.class).putExtra("address_extra", fallbackAddress));
                    }
                }
            }));
            // Caching is turned off so each lookup goes to the network instead of reusing an
            // earlier response for the same request.
            controlStoreRequest.setShouldCache(false);
            RequestManager.addRequest(controlStoreRequest);
        }
    }

    /**
     * Runs the same store lookup as fetchStoreByCoordinates from the given coordinates, with small
     * differences: no store online status is saved, the one-click reorder flag is not consulted,
     * and a failed match always uses fallbackAddress.
     */
    public void fetchStoreWithComponents(double lat, double lng, String placeId, ArrayList<AddressComponents> addressComponents, String address) {
        if (Util.isNetworkAvailable(this)) {
            JSONObject json = new JSONObject();
            try {
                json.put("latitude", lat);
                json.put("longitude", lng);
                json.put("addressRequired", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final AnimatedProgressDialog dialog = new AnimatedProgressDialog(this);
            dialog.show();
            final double finalLat = lat;
            final double finalLng = lng;

            Map<String, String> params = new HashMap<>();
            params.put("x-zippr-api-key", "YOUR_ZIPPR_API_KEY");
            ApiRequest<BaseStoreResponse> controlStoreRequest = new ApiRequest<>(this, 1,
                    3, AppConstants.STORE_LOOKUP_URL, params, json.toString(), BaseStoreResponse.class, new ResponseListenerWrapper<>(new ResponseListener<BaseStoreResponse>() {

                @Override
                public void onRecieve(BaseStoreResponse response) {
                    dialog.dismiss();
                    if (response.data != null && response.data.id != null) {
                        DominosLog.log(LOG_TAG, "responce location");
                        // A new Gson instance serializes addressComponent both for preferences and
                        // for the recent-locations store.
                        Gson gson = new Gson();
                        if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals("address")) {
                            if (PrefUtil.get(SelectLocationActivity.this, "pref_is_delivery", false)) {
                                PrefUtil.put(SelectLocationActivity.this, "address", response.data.displayAddress);
                                PrefUtil.put(SelectLocationActivity.this, "lat", finalLat);
                                PrefUtil.put(SelectLocationActivity.this, "long", finalLng);
                                if (response.data.addressComponent != null)
                                    PrefUtil.put(SelectLocationActivity.this, "address_component", gson.toJson(response.data.addressComponent));
                                else
                                    PrefUtil.remove(SelectLocationActivity.this, "address_component");
                                Util.notifyLocationChanged(SelectLocationActivity.this);
                                PrefUtil.put(SelectLocationActivity.this, "pref_is_delivery", true);
                                // Unlike the coordinate lookup, a response without a city clears
                                // temp_city and temp_locality unconditionally.
                                if (response.data.city == null) {
                                    PrefUtil.remove(SelectLocationActivity.this, "temp_city");
                                    PrefUtil.remove(SelectLocationActivity.this, "temp_locality");
                                }
                            } else {
                                PrefUtil.put(SelectLocationActivity.this, "temp_address", response.data.displayAddress);
                                PrefUtil.put(SelectLocationActivity.this, "temp_lat", finalLat);
                                PrefUtil.put(SelectLocationActivity.this, "temp_long", finalLng);
                                if (response.data.addressComponent != null)
                                    PrefUtil.put(SelectLocationActivity.this, "temp_address_component", gson.toJson(response.data.addressComponent));
                                else
                                    PrefUtil.remove(SelectLocationActivity.this, "temp_address_component");
                            }
                        } else {

                            PrefUtil.put(SelectLocationActivity.this, "address", response.data.displayAddress);
                            PrefUtil.put(SelectLocationActivity.this, "lat", finalLat);
                            PrefUtil.put(SelectLocationActivity.this, "long", finalLng);
                            if (response.data.addressComponent != null)
                                PrefUtil.put(SelectLocationActivity.this, "address_component", gson.toJson(response.data.addressComponent));
                            else
                                PrefUtil.remove(SelectLocationActivity.this, "address_component");
                            Util.notifyLocationChanged(SelectLocationActivity.this);
                            PrefUtil.put(SelectLocationActivity.this, "pref_is_delivery", true);
                        }

                        // The location is added to the recent-locations store before navigating,
                        // so it appears in recent searches the next time this screen opens.
                        LocationStore.save(SelectLocationActivity.this, response.data.footerAddress, String.valueOf(finalLat), String.valueOf(finalLng), response.data.displayAddress, gson.toJson(response.data.addressComponent));

                        // Same routing by "from" as in fetchStoreByCoordinates: Home, Login for
                        // "splash", or nothing for "address".
                        if (getIntent().hasExtra("from")) {
                            if (!getIntent().getStringExtra("from").equals("address")) {
                                if (getIntent().getStringExtra("from").equals("splash")) {
                                    startActivity(new Intent(SelectLocationActivity.this, LoginActivity.class).putExtra("from", "splash"));
                                } else {
                                    startActivity(new Intent(SelectLocationActivity.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                                }
                            }
                        } else {
                            startActivity(new Intent(SelectLocationActivity.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        }
                        PrefUtil.put(SelectLocationActivity.this, "pref_store_id", response.data.id);
                        PrefUtil.put(SelectLocationActivity.this, "pref_advance_store_id", response.data.advanceOrderStoreId);

                        finish();

                    } else {
                        // Without a matching store the response's display address is ignored and
                        // fallbackAddress is passed on.
                        if (getIntent().hasExtra("from")) {
                            startActivityForResult(new Intent(SelectLocationActivity.this, NoLocationActivity.class).putExtra("address_extra", fallbackAddress).putExtra("from", getIntent().getStringExtra("from")), 1003);
                        } else {
                            startActivity(new Intent(SelectLocationActivity.this, NoLocationActivity.class).putExtra("address_extra", fallbackAddress));
                        }
                    }
                }

                @Override
                public void onErrorRecive(VolleyError error, String message, String publicMessage) {
                    dialog.dismiss();
                    if (getIntent().hasExtra("from")) {
                        startActivityForResult(new Intent(SelectLocationActivity.this, NoLocationActivity.class).putExtra("address_extra", fallbackAddress).putExtra("from", getIntent().getStringExtra("from")), 1003);
                    } else {
                        startActivity(new Intent(SelectLocationActivity.this, NoLocationActivity.class).putExtra("address_extra", fallbackAddress));
                    }
                }
            }));
            controlStoreRequest.setShouldCache(false);
            RequestManager.addRequest(controlStoreRequest);
        }
    }

    private void detectLocation() {
        // Only the fine location permission is checked here; without it the permission is
        // requested, and updates start from onRequestPermissionsResult once it is granted.
        if (!hasLocationPermission()) {
            requestPermissionWithRationale();
        } else {
            startLocationUpdates();
        }
    }

    @SuppressLint("MissingPermission")
    protected void startLocationUpdates() {
        // The check has side effects: when only GPS is on, it also registers this activity with
        // LocationManager and may pass a cached GPS fix to handleLocation, in which case the fused
        // request below is not made.
        isCachedFixUsed = false;
        if (isGpsOrNetworkEnabled()) {
            // The check above may already have handed a cached GPS fix to handleLocation;
            // continuing would show a second progress and start a fused request that nothing waits
            // for.
            if (isCachedFixUsed) {
                return;
            }
            // This progress is hidden either by handleLocation on the first fix or by the
            // 30-second timeout below.
            DialogUtil.showProgress(this);
            // High-accuracy updates every 500 ms with no minimum distance; only the first
            // delivered fix matters, since handleLocation removes the updates.
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setInterval(500L)
                    .setFastestInterval(0L)
                    .setMaxWaitTime(0L)
                    .setSmallestDisplacement(0.0F)
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            // Callbacks arrive on the calling thread's looper; the callers shown here run on the
            // main thread.
            LocationServices.getFusedLocationProviderClient(this).requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
            // A new handler per call; when 30000 ms pass without a fix the progress is hidden and
            // a snackbar shown, while the fused request stays in place, so a later fix still
            // reaches handleLocation until onPause or onStop removes it.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.hideProgress();
                    handler.removeCallbacksAndMessages(null);
                    Util.showSnackbar(SelectLocationActivity.this, clMain, getResources().getString(R.string.text_unable_to_locate_you), 0);
                }
            }, 30000L);
        } else {
            // Both providers are off, so the user is asked to open the location settings.
            showGpsDialog(R.string.gps_network_not_enabled);
        }
    }

    /**
     * The positive button opens location settings, or the app settings for the permission
     * message, with request code 1, which onActivityResult handles. gpsDialog holds the last
     * dialog so both buttons can dismiss it.
     */
    private void showGpsDialog(@StringRes final int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(message));
        builder.setPositiveButton(getResources().getString(R.string.open_location_settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The message picks the target: the permission rationale opens this app's details
                // screen, and every other message opens the system location settings.
                Intent intent = message == R.string.permission_rationale
                        ? new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))
                        : new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Both targets return with request code 1, where onActivityResult restarts
                // detection only if fine location has been granted by then.
                startActivityForResult(intent, 1);
                gpsDialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                gpsDialog.dismiss();
            }
        });
        gpsDialog = builder.create();
        gpsDialog.show();

    }

    private boolean isGpsOrNetworkEnabled() {
        // Returns true when either provider is enabled; if an exception occurs, the flags read
        // before it decide the result.
        boolean isGpsEnabled = false;
        boolean isNetworkEnabled = false;
        try {
            // Storing the manager in the field lets onLocationChanged and onStop remove the GPS
            // listener later.
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            if (locationManager == null) {
                return false;
            }

            isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // Only GPS is on: also listen to the GPS provider directly
            if (!isNetworkEnabled && isGpsEnabled) {
                // Without fine or coarse permission no listener is registered; since GPS is on in
                // this branch, the method still returns true.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    return isGpsEnabled || isNetworkEnabled;
                }
                // Updates from the GPS provider every 5000 ms or 5 m go to this activity's
                // onLocationChanged.
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        5000L,
                        5.0F, this);
                // A cached GPS fix is used at once: the listener is removed, the flag tells
                // startLocationUpdates to stop, and the lookup starts from that fix.
                Location mLastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (mLastKnownLocation != null) {
                    locationManager.removeUpdates(this);
                    isCachedFixUsed = true;
                    handleLocation(mLastKnownLocation);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isGpsEnabled || isNetworkEnabled;
    }

    private void handleLocation(Location location) {
        // Every location source ends here: the fused callback, the GPS listener and the cached
        // fix.
        DialogUtil.hideProgress();
        // Clearing the timeout stops the "unable to locate" snackbar from appearing after a fix
        // has arrived.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        DominosLog.log(LOG_TAG, "location::" + location.getLatitude() + "  " + location.getLongitude());
        // Fused updates stop before the lookup so further fixes do not start more lookups; the GPS
        // listener is removed separately by its own callers.
        LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(locationCallback);
        // false marks a detected location, so a response without a city clears temp_city and
        // temp_locality.
        fetchStoreByCoordinates(location.getLatitude(), location.getLongitude(), false);
    }

    private boolean hasLocationPermission() {
        // Only fine location counts, so a coarse-only grant is treated as no permission here even
        // though isGpsOrNetworkEnabled accepts coarse.
        return ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestLocationPermission() {
        // Request code 34 is what onRequestPermissionsResult matches.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                34);
    }

    private void requestPermissionWithRationale() {
        // The request follows whatever the rationale check returns; the explanation dialog is
        // shown only after a denial, in onRequestPermissionsResult.
        ActivityCompat.shouldShowRequestPermissionRationale(SelectLocationActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        requestLocationPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        DominosLog.log(LOG_TAG, "onRequestPermissionResult");

        // An empty result means the prompt was dismissed without an answer; it is tracked as Deny
        // and detection is not retried.
        if (requestCode == 34) {
            if (grantResults.length <= 0) {
                DominosLog.log(LOG_TAG, "User interaction was cancelled.");
                try {
                    AnalyticsTracker.trackEvent(this, "location", "Location", "Location Permission", "Deny", null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    AnalyticsTracker.trackEvent(this, "location", "Location", "Location Permission", "Allow", null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Permission granted, so detection goes straight to the provider check and update
                // request.
                startLocationUpdates();
            } else {
                try {
                    AnalyticsTracker.trackEvent(this, "location", "Location", "Location Permission", "Deny", null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When the system will no longer show a rationale, such as after "don't ask
                // again", the dialog points the user at the app settings instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showGpsDialog(R.string.permission_rationale);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 comes back from the settings opened by showGpsDialog; the result code is not
        // consulted, only whether fine location is now granted.
        if (requestCode == 1) {
            if (hasLocationPermission()) {
                startLocationUpdates();
            }
        } else if (requestCode == 1003) {
            // Code 1003 comes from NoLocationActivity or the locality picker: OK opens the
            // locality picker, again for 1003 with the same "from", so the loop can repeat; result
            // 1 or cancel closes this screen; any other result keeps it open.
            if (resultCode == Activity.RESULT_OK) {
                startActivityForResult(new Intent(SelectLocationActivity.this, SelectLocationLocalityActivity.class).putExtra("from", getIntent().getStringExtra("from")), 1003);
            } else if (resultCode == 1) {
                finish();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            }
        }
    }

    @OnClick({R.id.btn_detect, R.id.list_linearlayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_detect:
                // Detection only starts with network, since every fix ends in a network store
                // lookup.
                if (Util.isNetworkAvailable(this)) {

                    try {
                        // Detection and its analytics share one try, so an exception from
                        // detectLocation skips the "Locate Me" event.
                        detectLocation();
                        AnalyticsTracker.trackEvent(this, "location", "Location", "Locate Me", null, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.list_linearlayout:
                // Tapping the suggestion panel's container hides it without changing the typed
                // text.
                mListLinearLayout.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.tvViewAll)
    public void onViewClicked() {
        try {
            AnalyticsTracker.trackEvent(this, "address", "Address", "View All", "Saved Addresses", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Expands the saved list to all entries; the link is shown only when there are more than
        // three saved addresses.
        if (savedAddressAdapter != null) {
            savedAddressAdapter.showAll();
            tvViewAll.setVisibility(View.GONE);
        }
    }

    public void loadSavedAddresses() {
        if (Util.isNetworkAvailable(this)) {
            Map<String, String> params = new HashMap<>();
            params.put("api_key", AppConstants.API_KEY);
            final AnimatedProgressDialog dialog = new AnimatedProgressDialog(this);
            dialog.show();
            // The "xxx" token in the URL is replaced with the stored user_id, or with "" when none
            // is stored.
            final String url = AppConstants.SAVED_ADDRESSES_URL.replace("xxx", PrefUtil.get(SelectLocationActivity.this, "user_id", ""));
            ApiRequest<BaseAddressResponse> addressListRequest = new ApiRequest<>(this, 0,
                    3, url, params, null, BaseAddressResponse.class, new ResponseListenerWrapper<>(new ResponseListener<BaseAddressResponse>() {
                @Override
                public void onRecieve(BaseAddressResponse response) {
                    dialog.dismiss();
                    // Entries are appended to savedAddresses, which is not cleared first; a status
                    // other than "success", or empty data, hides the saved section.
                    if (response.status.equalsIgnoreCase("success") && response.data != null && response.data.size() > 0) {
                        savedAddresses.addAll(response.data);
                        tvSavedAddresses.setVisibility(View.VISIBLE);
                        cvSavedAddresses.setVisibility(View.VISIBLE);
                        savedAddressAdapter.refresh();
                        // More than three entries shows "View all": 4 shows it, 3 hides it.
                        if (savedAddresses.size() > 3) {
                            tvViewAll.setVisibility(View.VISIBLE);
                        } else {
                            tvViewAll.setVisibility(View.GONE);
                        }
                    } else {
                        tvSavedAddresses.setVisibility(View.GONE);
                        cvSavedAddresses.setVisibility(View.GONE);
                    }
                    updateEmptyState();
                }

                @Override
                public void onErrorRecive(VolleyError error, String message, String publicMessage) {
                    // On error the saved section keeps its layout visibility and updateEmptyState
                    // is not called.
                    dialog.dismiss();
                    Util.showError(SelectLocationActivity.this, message, publicMessage);
                }
            }));
            addressListRequest.setShouldCache(false);
            RequestManager.addRequest(addressListRequest);
        }
    }

    public void loadRecentSearches() {
        // Clearing first makes reloads replace the list instead of duplicating its entries.
        recentSearches.clear();
        recentSearches.addAll(LocationStore.getAll(this));
        if (recentSearches.size() > 0) {
            tvRecentSearches.setVisibility(View.VISIBLE);
            cvRecentSearches.setVisibility(View.VISIBLE);
            recentSearchAdapter.refresh();
        } else {
            tvRecentSearches.setVisibility(View.GONE);
            cvRecentSearches.setVisibility(View.GONE);
        }
        updateEmptyState();
    }

    /**
     * Records which list the pending deletion targets. Confirmation comes back through
     * onRangeChanged with the same pos.
     */
    public void confirmRemoveAddress(int pos, boolean isSavedAddress) {
        isDeletingSavedAddress = isSavedAddress;
        // This activity is the result listener; pos comes back unchanged in onRangeChanged, and
        // 101 is passed to the dialog as it is.
        DialogUtil.showConfirmDialog(this, getResources().getString(R.string.text_remove_address),
                getResources().getString(R.string.text_address_remove_message), getResources().getString(R.string.text_yes),
                getResources().getString(R.string.text_no), this, pos, 101);
    }

    @Override
    public void onRangeChanged(int pos, int resultCode) {
        try {
            // Both branches check pos against the current list size, so a position that no longer
            // exists is ignored.
            if (isDeletingSavedAddress) {
                AnalyticsTracker.trackEvent(this, "address", "Address", "Delete", "Saved Addresses", null, null);
                if (pos < savedAddresses.size()) {
                    // Saved addresses are deleted on the server; the local list changes only when
                    // that request reports success.
                    deleteSavedAddress(savedAddresses.get(pos).address_id, pos);
                }
            } else {
                AnalyticsTracker.trackEvent(this, "address", "Address", "Delete", "Recent Searches", null, null);
                if (pos < recentSearches.size()) {
                    // Recent searches are removed locally, and the list and views change only when
                    // LocationStore.remove reports a removal.
                    if (LocationStore.remove(this, recentSearches.get(pos).address_id)) {
                        recentSearches.remove(pos);
                        recentSearchAdapter.refresh();

                        // A non-empty list leaves its card as it is; only an empty list hides both
                        // the title and the card.
                        if (recentSearches.size() > 0) {
                            tvRecentSearches.setVisibility(View.VISIBLE);
                        } else {
                            tvRecentSearches.setVisibility(View.GONE);
                            cvRecentSearches.setVisibility(View.GONE);
                        }
                        updateEmptyState();
                    }
                }
            }
        } catch (Exception exception) {
            // Every failure, including analytics, is printed and leaves the lists unchanged from
            // that point on.
            exception.printStackTrace();
        }
    }

    private void updateEmptyState() {
        // The illustration shows only when both lists are empty: 0 saved and 2 recent keeps it
        // hidden.
        if (savedAddresses.size() <= 0 && recentSearches.size() <= 0) {
            tvDesc.setVisibility(View.VISIBLE);
            ivDeliveryBoy.setVisibility(View.VISIBLE);
        } else {
            tvDesc.setVisibility(View.GONE);
            ivDeliveryBoy.setVisibility(View.GONE);
        }
    }

    public void deleteSavedAddress(String addressId, final int pos) {
        if (Util.isNetworkAvailable(this)) {
            HashMap<String, String> params = new HashMap<>();
            final AnimatedProgressDialog dialog = new AnimatedProgressDialog(this);
            dialog.show();
            // The address id is appended as a path segment to the delete URL; the request sends no
            // parameters and no body, and the numeric arguments 3 and 11 are passed to ApiRequest
            // as they are.
            final String url = AppConstants.DELETE_ADDRESS_URL + "/" + addressId;
            ApiRequest<BaseResponseModel> controlStoreRequest = new ApiRequest<>(this, 3,
                    11, url, params, null, BaseResponseModel.class, new ResponseListenerWrapper<>(new ResponseListener<BaseResponseModel>() {
                @Override
                public void onRecieve(BaseResponseModel response) {
                    dialog.dismiss();
                    // Any status other than "success" leaves the list unchanged and shows no
                    // message.
                    if (response.status.equalsIgnoreCase("success")) {
                        // pos is the index captured when the deletion was confirmed, so the list
                        // must not have shifted between confirmation and this response.
                        savedAddresses.remove(pos);
                        savedAddressAdapter.refresh();
                        if (savedAddresses.size() > 0) {
                            tvSavedAddresses.setVisibility(View.VISIBLE);
                            if (savedAddresses.size() > 3) {
                                tvViewAll.setVisibility(View.VISIBLE);
                            } else {
                                tvViewAll.setVisibility(View.GONE);
                            }
                        } else {
                            tvSavedAddresses.setVisibility(View.GONE);
                            cvSavedAddresses.setVisibility(View.GONE);
                            tvViewAll.setVisibility(View.GONE);
                        }
                        updateEmptyState();
                    }
                }

                @Override
                public void onErrorRecive(VolleyError error, String message, String publicMessage) {
                    dialog.dismiss();
                    Util.showError(SelectLocationActivity.this, message, publicMessage);
                }
            }));
            controlStoreRequest.setShouldCache(false);
            RequestManager.addRequest(controlStoreRequest);
        }
    }


    private void selectSavedAddress(final MyAddress address) {
        // Looks the store up by the address's city, locality and area fields instead of
        // coordinates, using the api_key parameter and the numeric arguments 1 and 5; unlike the
        // coordinate lookups, caching is not switched off here.
        if (Util.isNetworkAvailable(this)) {
            JSONObject json = new JSONObject();
            try {
                json.put("city", address.city);
                json.put("locality", address.city_region);
                json.put("sub_locality", address.area_level0);
                json.put("area1", address.area_level1);
                json.put("area2", address.area_level2);

            } catch (Exception e) {
                e.printStackTrace();
            }
            final AnimatedProgressDialog dialog = new AnimatedProgressDialog(this);
            dialog.show();
            Map<String, String> params = new HashMap<>();
            params.put("api_key", AppConstants.API_KEY);
            ApiRequest<BaseStoreDataResponse> controlStoreRequest = new ApiRequest<>(this, 1,
                    5, AppConstants.STORE_LOOKUP_URL, params, json.toString(), BaseStoreDataResponse.class, new ResponseListenerWrapper<>(new ResponseListener<BaseStoreDataResponse>() {
                @Override
                public void onRecieve(BaseStoreDataResponse response) {
                    dialog.dismiss();
                    // Success needs errors to be null and data present; errors null with no data
                    // closes the dialog and does nothing else.
                    if (response.errors == null) {
                        if (response.data != null) {

                            // Stored location values are reset before the new ones are written.
                            Util.resetLocation(SelectLocationActivity.this);
                            if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals("address")) {
                                if (PrefUtil.get(SelectLocationActivity.this, "pref_is_delivery", false)) {
                                    PrefUtil.put(SelectLocationActivity.this, "pref_is_delivery", true);
                                    // The display address is built as region, comma, city: region
                                    // "Northside" with city "Springfield" becomes
                                    // "Northside,Springfield".
                                    PrefUtil.put(SelectLocationActivity.this, "address", address.city_region + "," + address.city);
                                    PrefUtil.put(SelectLocationActivity.this, "pref_store_online_status", response.data.online);
                                    PrefUtil.put(SelectLocationActivity.this, "pref_store_offline_msg", response.data.getMessage());
                                    Util.notifyLocationChanged(SelectLocationActivity.this);
                                    if (response.data.city == null) {
                                        PrefUtil.remove(SelectLocationActivity.this, "temp_city");
                                        PrefUtil.remove(SelectLocationActivity.this, "temp_locality");
                                    }
                                } else {
                                    PrefUtil.put(SelectLocationActivity.this, "temp_address", address.city_region + "," + address.city);
                                }
                            } else {
                                // Callers other than the address flow get the full set of area
                                // preferences, not just the display address.
                                PrefUtil.put(SelectLocationActivity.this, "pref_is_delivery", true);
                                PrefUtil.put(SelectLocationActivity.this, "address", address.city_region + "," + address.city);
                                PrefUtil.put(SelectLocationActivity.this, "city", address.city);
                                PrefUtil.put(SelectLocationActivity.this, "locality", address.city_region);
                                PrefUtil.put(SelectLocationActivity.this, "pref_sublocality", address.area_level0);
                                PrefUtil.put(SelectLocationActivity.this, "pref_area_1", address.area_level1);
                                PrefUtil.put(SelectLocationActivity.this, "pref_area_2", address.area_level2);
                                PrefUtil.put(SelectLocationActivity.this, "pref_store_online_status", response.data.online);
                                PrefUtil.put(SelectLocationActivity.this, "pref_store_offline_msg", response.data.getMessage());
                                // An offline store (online == 0) shows a toast with the offline
                                // message just stored; the default text is used only when that
                                // preference is missing.
                                if (response.data.online == 0) {
                                    String msg = PrefUtil.get(SelectLocationActivity.this, "pref_store_offline_msg", getResources().getString(R.string.text_store_offline));
                                    Toast.makeText(SelectLocationActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                                Util.notifyLocationChanged(SelectLocationActivity.this);
                            }

                            if (getIntent().hasExtra("from")) {
                                if (!getIntent().getStringExtra("from").equals("address")) {
                                    if (getIntent().getStringExtra("from").equals("splash")) {
                                        startActivity(new Intent(SelectLocationActivity.this, LoginActivity.class).putExtra("from", "splash"));
                                    } else {
                                        startActivity(new Intent(SelectLocationActivity.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                                    }
                                }
                            } else {
                                startActivity(new Intent(SelectLocationActivity.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            }


                            // The store ids are written on every success path here as well,
                            // including the address flow's temp branch.
                            PrefUtil.put(SelectLocationActivity.this, "pref_store_id", response.data.id);
                            PrefUtil.put(SelectLocationActivity.this, "pref_advance_store_id", response.data.advanceOrderStoreId);

                            finish();
                        }
                    } else {
                        // A response with errors goes to NoLocationActivity with the built
                        // address; without "from" this screen also closes.
                        if (getIntent().hasExtra("from")) {
                            startActivityForResult(new Intent(SelectLocationActivity.this, NoLocationActivity.class).putExtra("address_extra", address.city_region + "," + address.city).putExtra("from", getIntent().getStringExtra("from")), 1003);
                        } else {
                            startActivity(new Intent(SelectLocationActivity.this, NoLocationActivity.class).putExtra("address_extra", address.city_region + "," + address.city));
                            finish();
                        }
                    }
                }

                @Override
                public void onErrorRecive(VolleyError error, String message, String publicMessage) {
                    dialog.dismiss();
                    // On a request error only a message is shown and the user stays on this
                    // screen.
                    Util.showError(SelectLocationActivity.this, message, publicMessage);
                }
            }));
            RequestManager.addRequest(controlStoreRequest);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Fused updates stop when the screen leaves the foreground; the GPS-provider listener is
        // left for onStop or its own first fix to remove.
        LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(locationCallback);
    }

    @Override
    protected void onResume() {
        // Registered on every resume and paired with the unregister in onStop.
        registerReceiver(providerChangeReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Releases the provider receiver, both location sources and any pending timeout; any
        // exception is printed rather than thrown.
        super.onStop();
        try {
            if (providerChangeReceiver != null) {
                unregisterReceiver(providerChangeReceiver);
            }
            if (locationCallback != null) {
                LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(locationCallback);
            }
            if (locationManager != null) {
                locationManager.removeUpdates(this);
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void onLocationChanged(Location location) {
        // Fires only for the GPS-provider registration; after the lookup starts the listener is
        // removed, so a single GPS fix is used.
        if (location != null && locationManager != null) {
            handleLocation(location);
            locationManager.removeUpdates(this);
        }
    }

    /**
     * These provider callbacks are required by LocationListener and are intentionally left empty.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    public void refreshLocationState() {
        // Only with no network is the autocomplete spinner hidden; with network it is left as it
        // is.
        if (!Util.isNetworkAvailable(this)) {
            if (pbLocation != null && pbLocation.getVisibility() == View.VISIBLE) {
                pbLocation.setVisibility(View.GONE);
            }
        }
    }
}
