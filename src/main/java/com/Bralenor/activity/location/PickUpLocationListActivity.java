/*
 * Lets the user pick a city and then a pickup, dine-in or curbside restaurant from that city's
 * list, saves the choice and leaves the screen. onCreate decides the dine-in mode and reads the
 * user's location, loadCities fills the city dropdown and may auto-select a city matching the
 * locality, and selectCity leads through fetchStores to handleStoreResponse, which fills
 * allStations and the adapter-backed filteredStations. filterStores narrows filteredStations from
 * allStations as the user types in the store search box. A tap on a store goes through
 * onStoreClicked either to chooseCurbside and openCurbsideStore, or to selectStore and
 * openHomeAfterStoreSelection. Both paths persist the store and order type, then either return a
 * result to a caller opened from the cart or start a home screen chosen by the location-flow
 * variant. Analytics events are sent at most of these steps, and shouldTrackViewAll and
 * isSearching limit some of them to a single send.
 */
package com.Bralenor.activity.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.AnalyticsTracker;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.ab.VwoImplementation;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.fragment.curbside.ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment;
import com.Bralenor.activity.home.HomeActivity;
import com.Bralenor.activity.homenextgen.NextGenHomeActivity;
import com.Bralenor.adapters.PickUpStoreListAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.models.BaseCityResponse;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.BasePickUpStoreResponse;
import com.Bralenor.models.BaseStoreResponse;
import com.Bralenor.models.CityNotFoundBackEvent;
import com.Bralenor.models.CurbsideEvent;
import com.Bralenor.models.CurrentLocationResponseModel;
import com.Bralenor.models.DeliveryType;
import com.Bralenor.models.PickUpStation;
import com.Bralenor.models.PickUpStoreResponse;
import com.Bralenor.models.StoreResponse;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.ManthanEvents;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import com.Bralenor.viewModel.location.LocationViewModel;

import com.Bralenor.customviews.AnimatedProgressDialog;

import com.Bralenor.interfaces.CurbsideAction;
import com.Bralenor.interfaces.OnRangeChangedListener;
import com.Bralenor.interfaces.StoreItemListener;
import com.Bralenor.interfaces.StoreSelectionListener;

import com.Bralenor.utils.event.EventBuilder;
import com.Bralenor.utils.extension.StringExtensionsKt;

/**
 * As a StoreSelectionListener it receives onStoreClicked, which drives the whole store-selection
 * flow, and onStoreAction, which has no effect here.
 */
public class PickUpLocationListActivity extends BaseActivity implements StoreSelectionListener {

    public static final String TAG = PickUpLocationMapActivity.class.getSimpleName();
    @BindView(R.id.city_autocomplete)
    AutoCompleteTextView cityAutoComplete;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_store)
    EditText etStoreSearch;
    @BindView(R.id.iv_close_store)
    ImageView ivCloseStore;
    @BindView(R.id.cv_store)
    CardView cvStore;
    @BindView(R.id.rv_store_list)
    RecyclerView rvStoreList;
    @BindView(R.id.ll_no_result)
    LinearLayout llNoResult;
    @BindView(R.id.tv_no_result_heading)
    TextView tvNoResultHeading;
    @BindView(R.id.tv_no_result_description)
    TextView tvNoResultDescription;
    @BindView(R.id.tv_restaurant_count)
    CustomTextView tvRestaurantCount;
    /**
     * The annotation applies to both declared variables, so both fields are bound to the same view
     * id and refer to the same TextInputLayout.
     */
    @BindView(R.id.input_layout_city)
    TextInputLayout mInputLayoutlocality, mInputLayoutcity;
    /**
     * setupStoreList replaces this each time a store list arrives; it is given filteredStations,
     * and every in-place change to that list in this class is followed by notifyDataSetChanged or
     * a rebuild.
     */
    public PickUpStoreListAdapter adapter;
    /**
     * True for dine-in, false for takeaway and curbside; it is chosen once in onCreate and then
     * steers the order type in fetchStores' URL, the temporary order type in selectStore and every
     * screen name and analytics branch.
     */
    public boolean dineIn;
    /**
     * The list shown on screen; after onCreate it is only cleared and refilled in place, never
     * reassigned, so the adapter built on it keeps working with the current contents.
     */
    public ArrayList<PickUpStation> filteredStations;
    /**
     * Store details from the last successful selectStore response; openHomeAfterStoreSelection
     * saves and navigates only when this is set.
     */
    public StoreResponse storeResponse;
    /**
     * Every station for the current city, unfiltered; handleStoreResponse replaces it with the
     * converted response, and it is the source for filterStores and for the unfiltered index
     * reported in onStoreClicked.
     */
    public ArrayList<PickUpStation> allStations;
    /**
     * Read from the intent in onCreate; when true the saved pickup or curbside store is stored
     * together with currentLocation, otherwise with null.
     */
    public boolean needToSaveLocation;
    /**
     * Copied from currentLocation.locality in onCreate; loadCities matches it against the city
     * names and handleStoreResponse uses it as the view-all event label.
     */
    public String locality;
    /**
     * Holds the latest city list under the single key "city"; written by loadCities.
     */
    public Map<String, ArrayList<String>> cityStations = new HashMap<>();
    /**
     * Starts true and is cleared the first time a view-all event is sent, from either
     * handleStoreResponse or loadCities, so at most one such event fires per activity instance.
     */
    public boolean shouldTrackViewAll = true;
    /**
     * Set on the first non-empty store query and reset only by selectCity, so "Restaurant Search
     * attempted" is reported once per selected city even if the box is cleared and typed into
     * again.
     */
    public boolean isSearching = false;
    /**
     * Obtained in onCreate; each of its calls returns data observed with this activity as
     * lifecycle owner, so results are delivered on the main thread while the screen is active.
     */
    public LocationViewModel storeViewModel;
    /**
     * Store from the last successful curbside lookup in openCurbsideStore.
     */
    public PickUpStoreResponse.Store store;
    /**
     * Location handed in through the "user_location_detail" extra; it may stay null, in which case
     * fetchStores cannot build its URL.
     */
    public CurrentLocationResponseModel currentLocation;
    /**
     * Set by loadCities when a city name contains the locality and never reset; a tap on the back
     * icon while it is false posts CityNotFoundBackEvent.
     */
    public boolean cityFound = false;

    /**
     * Observer target for fetchStores. It dismisses the spinner first, then takes one of four
     * paths: a null response asks to retry, an error model shows its own message and header, a
     * response with no stations or none that convert shows the no-store alert, and otherwise both
     * lists are filled and the adapter rebuilt.
     */
    private void handleStoreResponse(AnimatedProgressDialog loadingDialog, BasePickUpStoreResponse baseStoreResponse) {
        loadingDialog.dismiss();
        if (baseStoreResponse != null) {
            if (baseStoreResponse.errorResponseModel == null) {
                if (baseStoreResponse.storeStationDetails != null && baseStoreResponse.storeStationDetails.size() > 0) {
                    // Util.getPickUpStations turns the response into stations for the current
                    // mode; this replaces the allStations object, while filteredStations is
                    // refilled in place below so the adapter keeps the same list.
                    allStations = Util.getPickUpStations(baseStoreResponse, dineIn);
                    if (allStations != null && allStations.size() > 0) {
                        filteredStations.clear();
                        filteredStations.addAll(allStations);
                        BaseConfigResponse config = Util.getConfigResponse(PickUpLocationListActivity.this);
                        if (config != null) {
                            // The search card appears only for longer lists. With
                            // storeSearchViewVisibilityCounter at 5, eight stations show it and
                            // five or fewer hide it. If the config is missing, the card keeps its
                            // current visibility and no view-all event is sent.
                            if (allStations.size() > config.storeSearchViewVisibilityCounter) {
                                cvStore.setVisibility(View.VISIBLE);
                                // Analytics failures are caught here so they cannot stop
                                // setupStoreList from running below.
                                try {
                                    if (dineIn) {
                                        // The view-all event is labelled with the locality and
                                        // valued with the station count, e.g. "12" for twelve
                                        // stations.
                                        if (shouldTrackViewAll) {
                                            shouldTrackViewAll = false;
                                            // Fire event DineinViewall
                                            AnalyticsTracker.sendEvent(PickUpLocationListActivity.this, "DineinViewall", "Dinein Viewall", locality, allStations.size() + "", "View all Dinein restaurants Screen", MyApplication.getInstance().previousScreenName);

                                            JFlEvents.getInstance().getEventBuilder()
                                                    .setEventAction("Dinein Viewall")
                                                    .setEventLabel(locality)
                                                    .setEventValue(allStations.size() + "")
                                                    .setScreenName("View all Dinein restaurants Screen")
                                                    .sendEvent("DineinViewall");
                                        }
                                    } else {
                                        if (shouldTrackViewAll) {
                                            shouldTrackViewAll = false;
                                            // Fire event TakeawayViewall
                                            AnalyticsTracker.sendEvent(PickUpLocationListActivity.this, "TakeawayViewall", "Takeaway Viewall", locality, allStations.size() + "", "View all Takeaway restaurants Screen", MyApplication.getInstance().previousScreenName);

                                            JFlEvents.getInstance().getEventBuilder()
                                                    .setEventAction("Takeaway Viewall")
                                                    .setEventLabel(locality)
                                                    .setEventValue(allStations.size() + "")
                                                    .setScreenName("View all Takeaway restaurants Screen")
                                                    .sendEvent("TakeawayViewall");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                cvStore.setVisibility(View.GONE);
                            }
                        }
                        // Rebuilds the adapter on the refilled filteredStations and refreshes the
                        // count text.
                        setupStoreList();
                    } else {
                        // Reached when the response had station details but none survived
                        // conversion for the current mode.
                        Util.showErrorDialog(PickUpLocationListActivity.this, getResources().getString(R.string.text_no_store_this_city), getResources().getString(R.string.text_alert));
                    }
                } else {
                    Util.showErrorDialog(PickUpLocationListActivity.this, getResources().getString(R.string.text_no_store_this_city), getResources().getString(R.string.text_alert));
                }
            } else {
                // The server's error model supplies both the message and the header of the dialog.
                Util.showErrorDialog(PickUpLocationListActivity.this, baseStoreResponse.errorResponseModel.displayMsg, baseStoreResponse.errorResponseModel.header);
            }
        } else {
            Util.showErrorDialog(PickUpLocationListActivity.this, getResources().getString(R.string.text_please_retry), getResources().getString(R.string.text_alert));
        }
    }

    /**
     * Confirms a curbside choice. storeIndex indexes filteredStations and curbsideIndex indexes
     * that station's curbsideStations; both are read again inside the observer, so they refer to
     * whatever the lists hold when the response arrives. Without a network only the no-internet
     * dialog is shown.
     */
    public final void openCurbsideStore(int storeIndex, int curbsideIndex) {
        if (Util.isNetworkAvailable(PickUpLocationListActivity.this)) {
            AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(PickUpLocationListActivity.this);
            loadingDialog.show();

            // The temporary order type is written before the request, so it is set even if the
            // lookup fails; "order_type" itself is written only on success.
            PrefUtil.putString(PickUpLocationListActivity.this, "pref_temp_order_type", "CURB");

            storeViewModel.getCurbsideStore(filteredStations.get(storeIndex).storeId, filteredStations.get(storeIndex).curbsideStations.get(curbsideIndex).id).observe(this, new Observer<PickUpStoreResponse>() {
                @Override
                public void onChanged(PickUpStoreResponse pickUpStoreResponse) {
                    // The spinner is dismissed before any check, so every outcome of the request
                    // closes it.
                    loadingDialog.dismiss();
                    if (pickUpStoreResponse != null) {
                        if (pickUpStoreResponse.errorResponseModel == null) {

                            // Success needs a response with no error model and a store with a
                            // non-empty id. Anything else shows the store-not-available alert,
                            // whose positive button closes the screen and whose other button
                            // leaves it open.
                            if (pickUpStoreResponse != null && pickUpStoreResponse.store != null && !StringUtils.isEmpty(pickUpStoreResponse.store.id)) {
                                if (!StringUtils.isEmpty(pickUpStoreResponse.store.id)) {
                                    store = pickUpStoreResponse.store;
                                    // Set order type
                                    PrefUtil.putString(PickUpLocationListActivity.this, "order_type", DeliveryType.CURBSIDE.name());
                                    // With needToSaveLocation the chosen curbside spot is saved
                                    // with currentLocation, otherwise with null.
                                    if (needToSaveLocation) {
                                        Util.saveCurbsideStore(PickUpLocationListActivity.this, store, filteredStations.get(storeIndex).curbsideStations.get(curbsideIndex), currentLocation);
                                    } else {
                                        Util.saveCurbsideStore(PickUpLocationListActivity.this, store, filteredStations.get(storeIndex).curbsideStations.get(curbsideIndex), null);
                                    }
                                    try {
                                        // When opened from the cart the screen only returns
                                        // RESULT_OK with request_code 4 to its caller; otherwise
                                        // it posts CurbsideEvent and opens a home screen.
                                        if (getIntent().hasExtra("from") &&
                                                getIntent().getStringExtra("from").equals("cart")) {
                                            Intent returnIntent = new Intent();
                                            returnIntent.putExtra("request_code", 4);
                                            setResult(Activity.RESULT_OK, returnIntent);
                                        } else {
                                            EventBus.getDefault().post(new CurbsideEvent(true));
                                            // NEW_HOME_NEW_LOCATION_FLOW opens HomeActivity only
                                            // when the config's useOldHomeV1 equals "yes" ignoring
                                            // case, and NextGenHomeActivity when that value is
                                            // missing, empty or anything else; the other four
                                            // listed variants open HomeActivity.
                                            // FLAG_ACTIVITY_CLEAR_TOP brings an existing home
                                            // instance forward and closes the activities above it.
                                            switch (VwoImplementation.getInstance().getLocationFlowVariant()) {
                                                case NEW_LOCATION_FLOW:
                                                case NA:
                                                case CONTROL:
                                                case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
                                                    startActivity(new Intent(PickUpLocationListActivity.this,
                                                            HomeActivity.class).putExtra("isFromPickUp", true)
                                                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                    break;
                                                case NEW_HOME_NEW_LOCATION_FLOW:
                                                    BaseConfigResponse baseConfigResponse = Util.getConfigResponse(getApplicationContext());
                                                    if (baseConfigResponse != null && !StringUtils.isEmpty(baseConfigResponse.useOldHomeV1)) {
                                                        if (baseConfigResponse.useOldHomeV1.equalsIgnoreCase("yes")) {
                                                            startActivity(new Intent(PickUpLocationListActivity.this,
                                                                    HomeActivity.class).putExtra("isFromPickUp", true)
                                                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                        } else {
                                                            startActivity(new Intent(PickUpLocationListActivity.this,
                                                                    NextGenHomeActivity.class).putExtra("isFromPickUp", true)
                                                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                        }
                                                    } else {
                                                        startActivity(new Intent(PickUpLocationListActivity.this,
                                                                NextGenHomeActivity.class).putExtra("isFromPickUp", true)
                                                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                    }

                                                    break;
                                            }
                                        }

                                        // The Location event is tracked on both the cart and home
                                        // paths, with the store from this response and the screen
                                        // name for the current mode.
                                        EventBuilder.create("Location")
                                                .withAttribute("Manual/Auto", "Manual")
                                                .withAttribute("City", pickUpStoreResponse.store.city)
                                                .withAttribute("Region", pickUpStoreResponse.store.region)
                                                .withAttribute("Address Available", Boolean.FALSE)
                                                .withAttribute("Store Name", pickUpStoreResponse.store.name)
                                                .withAttribute("Store ID", pickUpStoreResponse.store.id)
                                                .withScreenName(dineIn ? "View all Dinein restaurants Screen" : "View all Takeaway restaurants Screen")
                                                .track();
                                        // Closes this screen once the result is set or the home
                                        // screen is started.
                                        finish();
                                    } catch (Exception e) {
                                        // The store has already been saved at this point; any
                                        // exception in the block above falls back to starting the
                                        // variant's home screen and finishing, without setting a
                                        // result or tracking the Location event.
                                        e.printStackTrace();
                                        switch (VwoImplementation.getInstance().getLocationFlowVariant()) {
                                            case NEW_LOCATION_FLOW:
                                            case NA:
                                            case CONTROL:
                                            case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
                                                startActivity(new Intent(PickUpLocationListActivity.this,
                                                        HomeActivity.class).putExtra("isFromPickUp", true)
                                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                break;
                                            case NEW_HOME_NEW_LOCATION_FLOW:
                                                BaseConfigResponse baseConfigResponse = Util.getConfigResponse(getApplicationContext());
                                                if (baseConfigResponse != null && !StringUtils.isEmpty(baseConfigResponse.useOldHomeV1)) {
                                                    if (baseConfigResponse.useOldHomeV1.equalsIgnoreCase("yes")) {
                                                        startActivity(new Intent(PickUpLocationListActivity.this,
                                                                HomeActivity.class).putExtra("isFromPickUp", true)
                                                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                    } else {
                                                        startActivity(new Intent(PickUpLocationListActivity.this,
                                                                NextGenHomeActivity.class).putExtra("isFromPickUp", true)
                                                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                    }
                                                } else {
                                                    startActivity(new Intent(PickUpLocationListActivity.this,
                                                            NextGenHomeActivity.class).putExtra("isFromPickUp", true)
                                                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                }

                                                break;
                                        }
                                        finish();
                                    }
                                } else {
                                    DialogUtil.showAlertDialogWithActionButton(PickUpLocationListActivity.this, getResources().getString(R.string.text_alert), getResources().getString(R.string.text_store_not_available), getResources().getString(R.string.text_dismiss), getResources().getString(R.string.text_go_back), new OnRangeChangedListener() {
                                        @Override
                                        public void onRangeChanged(int buttonPressed, int requestCode) {
                                            if (buttonPressed == DialogInterface.BUTTON_POSITIVE) {
                                                finish();
                                            }
                                        }
                                    }, 0, 109);
                                }
                            } else {
                                DialogUtil.showAlertDialogWithActionButton(PickUpLocationListActivity.this, getResources().getString(R.string.text_alert), getResources().getString(R.string.text_store_not_available), getResources().getString(R.string.text_dismiss), getResources().getString(R.string.text_go_back), new OnRangeChangedListener() {
                                    @Override
                                    public void onRangeChanged(int buttonPressed, int requestCode) {
                                        if (buttonPressed == DialogInterface.BUTTON_POSITIVE) {
                                            finish();
                                        }
                                    }
                                }, 0, 109);
                            }
                        } else {
                            Util.showErrorDialog(PickUpLocationListActivity.this, pickUpStoreResponse.errorResponseModel.displayMsg, pickUpStoreResponse.errorResponseModel.header);
                        }

                    } else {
                        // A null response shows the error dialog with no message or header of its
                        // own.
                        Util.showErrorDialog(PickUpLocationListActivity.this, null, null);
                    }
                }
            });
        } else {
            DialogUtil.showNoInternetDialog(getResources().getString(R.string.no_internet), PickUpLocationListActivity.this);
        }
    }

    /**
     * Requests the city list for the current mode and fills the dropdown. If a locality is known,
     * the first city whose name contains it, ignoring case, is selected automatically; otherwise a
     * prompt to pick a city is shown. It must run after onCreate has set locality and dineIn.
     */
    public void loadCities() {
        try {
            AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(PickUpLocationListActivity.this);
            loadingDialog.show();

            // The spinner is dismissed first in the callback, so every outcome closes it.
            storeViewModel.getCities(dineIn).observe(this, new Observer<BaseCityResponse>() {
                @Override
                public void onChanged(BaseCityResponse cityResponse) {
                    loadingDialog.dismiss();
                    if (cityResponse != null) {
                        if (cityResponse.errorResponseModel == null) {
                            if (StringExtensionsKt.isSuccessResponse(cityResponse.status)) {
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(PickUpLocationListActivity.this, R.layout.manual_locator_layout, cityResponse.data);
                                // A threshold of 1 makes suggestions appear after the first typed
                                // character.
                                cityAutoComplete.setThreshold(1);
                                cityAutoComplete.setAdapter(adapter);

                                // Stored as a new list copied from the response, under the key
                                // "city".
                                cityStations.put("city", new ArrayList<>(cityResponse.data));

                                if (!StringUtils.isEmpty(locality)) {
                                    // Example: with locality "north" and cities ["Northfield",
                                    // "North Harbour"], "Northfield" is chosen, because the test
                                    // is an upper-cased substring match in list order and the loop
                                    // stops at the first hit.
                                    for (String city : cityResponse.data) {
                                        if (city.toUpperCase().contains(locality.toUpperCase())) {
                                            cityFound = true;
                                            // selectCity starts the store request; setText below
                                            // then runs the city TextWatcher, whose
                                            // beforeTextChanged empties both station lists and
                                            // shows the select-city prompt, and dismissDropDown
                                            // closes the suggestion popup that the text change can
                                            // open.
                                            selectCity(city);
                                            cityAutoComplete.setText(city);
                                            cityAutoComplete.dismissDropDown();
                                            break;
                                        }
                                    }
                                    // No city matched the locality, so the no-result panel asks
                                    // the user to pick a city by hand.
                                    if (!cityFound) {
                                        // show alternative message in place of city layout
                                        llNoResult.setVisibility(View.VISIBLE);
                                        tvNoResultHeading.setText(getResources().getString(R.string.we_could_not_find_a_restaurant_near_your_location));
                                        tvNoResultDescription.setText(getResources().getString(R.string.please_select_your_city_and_try_again));

                                    } else {
                                        llNoResult.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Without a locality nothing is selected; the view-all event
                                    // is sent once with the label "No city selected" and a count
                                    // of "0".
                                    llNoResult.setVisibility(View.VISIBLE);
                                    tvNoResultHeading.setText(getResources().getString(R.string.we_could_not_find_a_restaurant_near_your_location));
                                    tvNoResultDescription.setText(getResources().getString(R.string.please_select_your_city_and_try_again));

                                    try {
                                        if (dineIn) {
                                            if (shouldTrackViewAll) {
                                                shouldTrackViewAll = false;
                                                // Fire event DineinViewall
                                                AnalyticsTracker.sendEvent(PickUpLocationListActivity.this, "DineinViewall", "Dinein Viewall", "No city selected", "0", "View all Dinein restaurants Screen", MyApplication.getInstance().previousScreenName);

                                                JFlEvents.getInstance().getEventBuilder()
                                                        .setEventAction("Dinein Viewall")
                                                        .setEventLabel("No city selected")
                                                        .setEventValue("0")
                                                        .setScreenName("View all Dinein restaurants Screen")
                                                        .sendEvent("DineinViewall");
                                            }
                                        } else {
                                            if (shouldTrackViewAll) {
                                                shouldTrackViewAll = false;
                                                // Fire event TakeawayViewall
                                                AnalyticsTracker.sendEvent(PickUpLocationListActivity.this, "TakeawayViewall", "Takeaway Viewall", "No city selected", "0", "View all Takeaway restaurants Screen", MyApplication.getInstance().previousScreenName);

                                                JFlEvents.getInstance().getEventBuilder()
                                                        .setEventAction("Takeaway Viewall")
                                                        .setEventLabel("No city selected")
                                                        .setEventValue("0")
                                                        .setScreenName("View all Takeaway restaurants Screen")
                                                        .sendEvent("TakeawayViewall");
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            } else {
                                // A response whose status is not a success shows a retry snackbar
                                // anchored to the store search card.
                                Util.showSnackbar(PickUpLocationListActivity.this, cvStore, getResources().getString(R.string.text_please_retry), Snackbar.LENGTH_SHORT);
                            }
                        } else {
                            Util.showErrorDialog(PickUpLocationListActivity.this, cityResponse.errorResponseModel.displayMsg, cityResponse.errorResponseModel.header);
                        }
                    } else {
                        Util.showErrorDialog(PickUpLocationListActivity.this, null, null);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the store-list URL for the city and current mode and hands the response to
     * handleStoreResponse. The URL needs currentLocation; if it is null the exception is caught,
     * the URL stays empty and a retry snackbar is shown instead of a request.
     */
    public void fetchStores(String city) {
        try {
            if (Util.isNetworkAvailable(PickUpLocationListActivity.this)) {
                String url;
                try {
                    if (dineIn) {
                        // Dine-in asks for orderDeliveryType DINEIN; takeaway asks for "P%2CCURB",
                        // the percent-encoded form of "P,CURB", and both pass the user's latitude
                        // and longitude.
                        url = Constants.STORE_LIST_URL + city + "?orderDeliveryType=DINEIN&" + "latitude=" + currentLocation.latitude + "&longitude=" + currentLocation.longitude;
                    } else {
                        url = Constants.STORE_LIST_URL + city + "?orderDeliveryType=P%2CCURB&" + "latitude=" + currentLocation.latitude + "&longitude=" + currentLocation.longitude;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    url = "";
                }

                if (!StringUtils.isEmpty(url)) {
                    AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(PickUpLocationListActivity.this);
                    loadingDialog.show();

                    // The cast matches handleStoreResponse's parameter type.
                    storeViewModel.getPickUpStores(url).observe(PickUpLocationListActivity.this,
                            response -> handleStoreResponse(loadingDialog, (BasePickUpStoreResponse) response));
                } else {
                    Util.showSnackbar(PickUpLocationListActivity.this, cvStore, getResources().getString(R.string.text_please_retry), Snackbar.LENGTH_SHORT);
                }
            } else {
                DialogUtil.showNoInternetDialog(getResources().getString(R.string.no_internet), PickUpLocationListActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * select store api called here to set store and store response
     */
    public void selectStore(int index) {
        // index points into filteredStations. Without a network only the no-internet dialog is
        // shown; any exception thrown while setting up the request is printed and ignored.
        try {
            if (Util.isNetworkAvailable(PickUpLocationListActivity.this)) {
                AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(PickUpLocationListActivity.this);
                loadingDialog.show();
                // The temporary order type is written before the request: "DINEIN" for dine-in and
                // "P" for takeaway, alongside the curbside path's "CURB".
                if (dineIn) {
                    PrefUtil.putString(PickUpLocationListActivity.this, "pref_temp_order_type", "DINEIN");
                } else {
                    PrefUtil.putString(PickUpLocationListActivity.this, "pref_temp_order_type", "P");
                }
                // index is used again after the response arrives, in openHomeAfterStoreSelection,
                // so it refers to whatever filteredStations holds at that time.
                storeViewModel.getStore(filteredStations.get(index).storeId).observe(this, new Observer<BaseStoreResponse>() {
                    @Override
                    public void onChanged(BaseStoreResponse baseStoreResponse) {
                        loadingDialog.dismiss();
                        if (baseStoreResponse != null) {
                            if (baseStoreResponse.errorResponseModel == null) {

                                // A usable response needs no error model and a non-empty store id;
                                // otherwise the store-not-available alert is shown, closing the
                                // screen on its positive button.
                                if (baseStoreResponse.data != null && !StringUtils.isEmpty(baseStoreResponse.data.id)) {
                                    if (!StringUtils.isEmpty(baseStoreResponse.data.id)) {
                                        storeResponse = baseStoreResponse.data;
                                        // Mix-and-match bookkeeping in "pref_edv_mnm_shown": when
                                        // the store supports it and the stored value is neither
                                        // "Shown" nor "Not Shown", it becomes "Eligible";
                                        // otherwise the value is kept. The event then logs
                                        // whatever is stored, so a prior "Shown" is logged as "M&M
                                        // Shown". A store without support always sets "Not
                                        // Eligible".
                                        if (storeResponse.edvMixMatch) {
                                            if (!PrefUtil.getString(PickUpLocationListActivity.this, "pref_edv_mnm_shown", "").equalsIgnoreCase("Shown")
                                                    && !PrefUtil.getString(PickUpLocationListActivity.this, "pref_edv_mnm_shown", "").equalsIgnoreCase("Not Shown")) {
                                                PrefUtil.putString(PickUpLocationListActivity.this, "pref_edv_mnm_shown", "Eligible");
                                                JFlEvents.getInstance().getUserPropertyBuilder().setMixMatchEligibility("Eligible").send();
                                            }
                                            String itemEvent = PrefUtil.getString(PickUpLocationListActivity.this, "pref_edv_mnm_shown", "");
                                            AnalyticsTracker.logMmEligible(PickUpLocationListActivity.this, itemEvent);

                                            JFlEvents.getInstance().getEventBuilder()
                                                    .setEventLabel(itemEvent)
                                                    .setEventAction("M&M " + itemEvent)
                                                    .sendEvent("mmeligible");

                                        } else {
                                            PrefUtil.putString(PickUpLocationListActivity.this, "pref_edv_mnm_shown", "Not Eligible");
                                            AnalyticsTracker.logMmEligible(PickUpLocationListActivity.this, "Not Eligible");

                                            JFlEvents.getInstance().getEventBuilder()
                                                    .setEventLabel("Not Eligible")
                                                    .setEventAction("M&M Not Eligible")
                                                    .sendEvent("mmeligible");

                                            JFlEvents.getInstance().getUserPropertyBuilder()
                                                    .setMixMatchEligibility("Not Eligible")
                                                    .send();
                                        }
                                        // The mix-and-match flag and "order_type" are written only
                                        // after a successful lookup, unlike the temporary order
                                        // type above.
                                        PrefUtil.putBoolean(PickUpLocationListActivity.this, "pref_edv_mix_match", storeResponse.edvMixMatch);
                                        if (dineIn) {
                                            PrefUtil.putString(PickUpLocationListActivity.this, "order_type", DeliveryType.DINEIN.name());
                                        } else {
                                            PrefUtil.putString(PickUpLocationListActivity.this, "order_type", DeliveryType.P.name());
                                        }
                                        EventBuilder.create("Location")
                                                .withAttribute("Manual/Auto", "Manual")
                                                .withAttribute("City", baseStoreResponse.data.city)
                                                .withAttribute("Region", baseStoreResponse.data.region)
                                                .withAttribute("Address Available", Boolean.FALSE)
                                                .withAttribute("Store Name", baseStoreResponse.data.name)
                                                .withAttribute("Store ID", baseStoreResponse.data.id)
                                                .withScreenName(dineIn ? "View all Dinein restaurants Screen" : "View all Takeaway restaurants Screen")
                                                .track();
                                        // storeResponse was set just above, and
                                        // openHomeAfterStoreSelection needs it before it will save
                                        // the store and navigate.
                                        openHomeAfterStoreSelection(index);
                                    } else {
                                        DialogUtil.showAlertDialogWithActionButton(PickUpLocationListActivity.this, getResources().getString(R.string.text_alert), getResources().getString(R.string.text_store_not_available), getResources().getString(R.string.text_dismiss), getResources().getString(R.string.text_go_back), new OnRangeChangedListener() {
                                            @Override
                                            public void onRangeChanged(int buttonPressed, int requestCode) {
                                                if (buttonPressed == DialogInterface.BUTTON_POSITIVE) {
                                                    finish();
                                                }
                                            }
                                        }, 0, 109);
                                    }
                                } else {
                                    DialogUtil.showAlertDialogWithActionButton(PickUpLocationListActivity.this, getResources().getString(R.string.text_alert), getResources().getString(R.string.text_store_not_available), getResources().getString(R.string.text_dismiss), getResources().getString(R.string.text_go_back), new OnRangeChangedListener() {
                                        @Override
                                        public void onRangeChanged(int buttonPressed, int requestCode) {
                                            if (buttonPressed == DialogInterface.BUTTON_POSITIVE) {
                                                finish();
                                            }
                                        }
                                    }, 0, 109);
                                }
                            } else {
                                Util.showErrorDialog(PickUpLocationListActivity.this, baseStoreResponse.errorResponseModel.displayMsg, baseStoreResponse.errorResponseModel.header);
                            }

                        } else {
                            Util.showErrorDialog(PickUpLocationListActivity.this, null, null);
                        }
                    }
                });
            } else {
                DialogUtil.showNoInternetDialog(getResources().getString(R.string.no_internet), PickUpLocationListActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setup order matters: views are bound before use, the lists exist before setupStoreList hands
     * filteredStations to the adapter, and dineIn and locality are set before loadCities reads
     * them. Everything, including super.onCreate, runs inside one try, so an exception skips the
     * rest of setup after printing its stack trace.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        try {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_pickup_location_list);
            ButterKnife.bind(this);

            storeViewModel = ViewModelProviders.of(this).get(LocationViewModel.class);
            // Init list
            filteredStations = new ArrayList<>();
            allStations = new ArrayList<>();
            // setupStoreList runs now so the adapter exists before any TextWatcher calls
            // notifyDataSetChanged on it.
            setupStoreList();

            tvTitle.setText(getResources().getString(R.string.all_restaurant));

            // The intent extra wins over the saved order type: "is_dinein_clicked" true means
            // dine-in, and present but false means takeaway.
            if (getIntent().hasExtra("is_dinein_clicked")) {
                if (getIntent().getBooleanExtra("is_dinein_clicked", false)) {
                    dineIn = true;
                } else {
                    dineIn = false;
                }
            } else {
                // Without the extra, the saved "order_type" decides. It must be a DeliveryType
                // constant name or valueOf throws and the outer catch ends setup. DINEIN gives
                // dine-in, P and CURBSIDE give takeaway, and an empty value leaves dineIn false.
                if (!StringUtils.isEmpty(PrefUtil.getString(PickUpLocationListActivity.this, "order_type", ""))) {
                    switch (DeliveryType.valueOf(PrefUtil.getString(PickUpLocationListActivity.this, "order_type", ""))) {
                        case DINEIN:
                            dineIn = true;
                            break;
                        case P:
                        case CURBSIDE:
                            dineIn = false;
                            break;
                    }
                }
            }

            // The location is optional; without it locality stays null, loadCities shows the
            // pick-a-city prompt and fetchStores cannot build a URL.
            if (getIntent().getSerializableExtra("user_location_detail") != null) {
                currentLocation = (CurrentLocationResponseModel) getIntent().getSerializableExtra("user_location_detail");
                locality = currentLocation.locality;
                needToSaveLocation = getIntent().getBooleanExtra("is_need_to_save_user_location_detail", false);
            }

            // Must follow the lines above because the city callback reads locality and dineIn.
            loadCities();

            cityAutoComplete.setOnTouchListener(new View.OnTouchListener() {
                @Override
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Returning false lets the view handle the touch normally after the
                    // suggestions are opened.
                    cityAutoComplete.showDropDown();
                    return false;
                }
            });

            cityAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The dropdown adapter holds city name strings, so the cast holds.
                    String selectedBranch = (String) parent.getItemAtPosition(position);
                    selectCity(selectedBranch);
                }
            });

            // city text change listener
            cityAutoComplete.addTextChangedListener(new TextWatcher() {
                // Runs before every change, including setText calls made in code such as
                // loadCities and the clear-city icon, emptying both lists and the count and
                // showing the select-city prompt until a new store list arrives.
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    cvStore.setVisibility(View.GONE);
                    filteredStations.clear();
                    allStations.clear();
                    adapter.notifyDataSetChanged();
                    updateRestaurantCount();
                    llNoResult.setVisibility(View.VISIBLE);
                    tvNoResultHeading.setVisibility(View.VISIBLE);
                    tvNoResultHeading.setText(getResources().getString(R.string.please_select_city));
                    tvNoResultDescription.setText(getResources().getString(R.string.find_res_near_you));
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(final Editable editable) {
                    // An empty field shows the drop-down arrow and hides the clear icon; any text
                    // swaps them.
                    if (editable.toString().length() == 0) {
                        ivClose.setVisibility(View.GONE);
                        cityAutoComplete.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_down_arrow, 0);
                    } else {
                        ivClose.setVisibility(View.VISIBLE);
                        cityAutoComplete.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    // From the third character on, each change sends a Search event with the whole
                    // text, so typing "abcd" sends events for "abc" and "abcd".
                    if (editable.toString().length() > 2) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!cityAutoComplete.isPerformingCompletion() && !cityAutoComplete.isPopupShowing()) {
                                }
                            }
                        }, 500L);
                        try {
                            EventBuilder.create("Search").withScreenName(dineIn ? "View all Dinein restaurants Screen" : "View all Takeaway restaurants Screen").withAttribute("Keyword", editable.toString()).track();
                        } catch (Exception e) {
                            e.printStackTrace();
                            DominosLog.log(TAG, e.getMessage());
                        }
                    }
                }
            });

            etStoreSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(final Editable s) {
                    // The query is lowercased and trimmed here, which filterStores relies on
                    // because it compares against lowercased, trimmed names and addresses;
                    // clearing the text passes an empty query and restores the full list.
                    ivCloseStore.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.GONE);
                    filterStores(s.toString().toLowerCase().trim());
                    // Every non-empty change also tracks a Search event with the raw text.
                    if (s.toString().length() > 0) {
                        try {
                            EventBuilder.create("Search").withScreenName(dineIn ? "View all Dinein restaurants Screen" : "View all Takeaway restaurants Screen").withAttribute("Keyword", s.toString()).track();
                        } catch (Exception e) {
                            e.printStackTrace();
                            DominosLog.log(TAG, e.getMessage());
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        // The screen-view name follows the mode, dine-in or takeaway, and is sent before
        // super.onResume.
        if (dineIn) {
            sendScreenViewEvent("View all Dinein restaurants Screen");
        } else {
            sendScreenViewEvent("View all Takeaway restaurants Screen");
        }
        super.onResume();
    }

    /**
     * Handles taps on the back, clear-city and clear-store icons; any exception is printed and
     * ignored.
     */
    @OnClick
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.iv_back:
                    if (dineIn) {
                        MyApplication.getInstance().previousScreenName = "View all Dinein restaurants Screen";
                    } else {
                        MyApplication.getInstance().previousScreenName = "View all Takeaway restaurants Screen";
                    }
                    // When loadCities matched no city to the locality, CityNotFoundBackEvent is
                    // posted before the screen closes with RESULT_CANCELED.
                    if (!cityFound){
                        EventBus.getDefault().post(new CityNotFoundBackEvent(true));
                    }
                    setResult(RESULT_CANCELED);
                    finish();
                    break;
                case R.id.iv_close:
                    try {
                        if (dineIn) {
                            // The removed city's name is read for the event before the field is
                            // cleared below.
                            AnalyticsTracker.sendEvent(PickUpLocationListActivity.this, "DineinViewall", "Dinein Viewall", "Remove city", cityAutoComplete.getText().toString(), "View all Dinein restaurants Screen", MyApplication.getInstance().previousScreenName);
                            JFlEvents.getInstance().getEventBuilder()
                                    .setEventAction("Dinein Viewall")
                                    .setEventLabel("Remove city")
                                    .setEventValue(cityAutoComplete.getText().toString())
                                    .setScreenName("View all Dinein restaurants Screen")
                                    .sendEvent("DineinViewall");
                        } else {
                            // Fire event TakeawayViewall
                            AnalyticsTracker.sendEvent(PickUpLocationListActivity.this, "TakeawayViewall", "Takeaway Viewall", "Remove city", cityAutoComplete.getText().toString(), "View all Takeaway restaurants Screen", MyApplication.getInstance().previousScreenName);
                            JFlEvents.getInstance().getEventBuilder()
                                    .setEventAction("Takeaway Viewall")
                                    .setEventLabel("Remove city")
                                    .setEventValue(cityAutoComplete.getText().toString())
                                    .setScreenName("View all Takeaway restaurants Screen")
                                    .sendEvent("TakeawayViewall");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Util.hideKeyboard(PickUpLocationListActivity.this);
                    // Clearing the field runs the city TextWatcher; together with the steps below
                    // it empties both lists, hides the search card, blanks the count and shows the
                    // select-city prompt.
                    cityAutoComplete.setText("");
                    cvStore.setVisibility(View.GONE);
                    filteredStations.clear();
                    allStations.clear();
                    adapter.notifyDataSetChanged();
                    updateRestaurantCount();
                    llNoResult.setVisibility(View.VISIBLE);
                    tvNoResultHeading.setVisibility(View.VISIBLE);
                    tvNoResultHeading.setText(getResources().getString(R.string.please_select_city));
                    tvNoResultDescription.setText(getResources().getString(R.string.find_res_near_you));
                    break;
                case R.id.iv_close_store:
                    Util.hideKeyboard(PickUpLocationListActivity.this);
                    // Clearing the search text runs its TextWatcher, which calls filterStores with
                    // an empty query and restores the full list.
                    etStoreSearch.setText("");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts loading a city's stores. isSearching is reset so the next store search is reported
     * again, clearing the search box runs filterStores with an empty query, and the no-result
     * panel is hidden while the request runs.
     */
    public final void selectCity(String city) {
        isSearching = false;
        etStoreSearch.setText("");
        llNoResult.setVisibility(View.GONE);
        fetchStores(city);
    }

    /**
     * Entry point for a tap on a store row; storePosition indexes filteredStations. It first sends
     * a selection event and then, by location-flow variant, either opens the curbside chooser or
     * selects the store. The analytics sit in their own try, so a failure there does not stop the
     * selection below.
     */
    @Override
    public void onStoreClicked(int storePosition) {
        try {
            int preOrderPosition = -1;
            int count = 0;
            boolean preSearch = false;
            // preOrderPosition is the clicked station's index in the unfiltered allStations,
            // matched by id ignoring case, or -1 if absent. Example: allStations [A, B, C]
            // filtered to [C]; tapping row 0 gives 2, so the event says "Post search". Tapping B
            // at row 1 of the full list gives 1, equal to the row, so "Pre search".
            for (PickUpStation station : allStations) {
                if (filteredStations.get(storePosition).id.equalsIgnoreCase(station.id)) {
                    preOrderPosition = count;
                    break;
                }
                count++;
            }
            if (storePosition == preOrderPosition) {
                preSearch = true;
            }

            // Distance text: "0" becomes "~100 Meters", "2.5" becomes "2.5 Km", and an empty value
            // becomes "---".
            String distance = Util.getDistance(filteredStations.get(storePosition));
            if (!StringUtils.isEmpty(distance)) {
                if (distance.equals("0")) {
                    distance = "~100 Meters";
                } else {
                    distance = distance + " Km";
                }
            } else {
                distance = "---";
            }
            if (dineIn) {
                // Fire event DineinViewall
                AnalyticsTracker.trackSearchEvent(PickUpLocationListActivity.this, "DineinViewall", "Dinein Viewall", "Select - " + preOrderPosition,
                        filteredStations.get(storePosition).name, "View all Dinein restaurants Screen", MyApplication.getInstance().previousScreenName, preSearch ? "Pre search" : "Post search", null);
                JFlEvents.getInstance().getEventBuilder()
                        .setEventAction("Dinein Viewall")
                        .setEventLabel("Select - " + preOrderPosition)
                        .setDistance(distance)
                        .setEventValue(filteredStations.get(storePosition).name)
                        .setScreenName("View all Dinein restaurants Screen")
                        .setSearchState(preSearch ? "Pre search" : "Post search")
                        .sendEvent("DineinViewall");
            } else {
                // Takeaway events tag the store by whether it has curbside stations, e.g.
                // "Curbside Store-3" for a curbside store at unfiltered index 3.
                if (filteredStations.get(storePosition).curbsideStations.size() > 0) {
                    // Fire event TakeawayViewall
                    AnalyticsTracker.trackSearchEvent(PickUpLocationListActivity.this, "TakeawayViewall", "Takeaway Viewall", "Select - " + preOrderPosition,
                            filteredStations.get(storePosition).name, "View all Takeaway restaurants Screen", MyApplication.getInstance().previousScreenName, preSearch ? "Pre search" : "Post search", "Curbside Store" + "-" + preOrderPosition);
                    JFlEvents.getInstance().getEventBuilder()
                            .setEventAction("Takeaway Viewall")
                            .setEventLabel("Select - " + preOrderPosition)
                            .setDistance(distance)
                            .setEventValue(filteredStations.get(storePosition).name)
                            .setScreenName("View all Takeaway restaurants Screen")
                            .setStoreType("Curbside Store" + "-" + preOrderPosition)
                            .setSearchState(preSearch ? "Pre search" : "Post search")
                            .sendEvent("TakeawayViewall");

                } else {
                    // Fire event TakeawayViewall
                    AnalyticsTracker.trackSearchEvent(PickUpLocationListActivity.this, "TakeawayViewall", "Takeaway Viewall", "Select - " + preOrderPosition,
                            filteredStations.get(storePosition).name, "View all Takeaway restaurants Screen", MyApplication.getInstance().previousScreenName, preSearch ? "Pre search" : "Post search", "Non Curbside" + "-" + preOrderPosition);

                    JFlEvents.getInstance().getEventBuilder()
                            .setEventAction("Takeaway Viewall")
                            .setEventLabel("Select - " + preOrderPosition)
                            .setDistance(distance)
                            .setEventValue(filteredStations.get(storePosition).name)
                            .setScreenName("View all Takeaway restaurants Screen")
                            .setStoreType("Non Curbside" + "-" + preOrderPosition)
                            .setSearchState(preSearch ? "Pre search" : "Post search")
                            .sendEvent("TakeawayViewall");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Variants other than those listed do nothing after the event. In the three new-flow
        // variants, a screen opened from the cart asks for confirmation and then calls
        // selectStore, never offering curbside; otherwise a store with curbside stations opens the
        // chooser and one without calls selectStore. NA and CONTROL follow the non-cart rule
        // wherever the screen came from.
        switch (VwoImplementation.getInstance().getLocationFlowVariant()) {
            case NEW_HOME_NEW_LOCATION_FLOW:
            case NEW_LOCATION_FLOW:
            case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
                if (getIntent().hasExtra("from") &&
                        getIntent().getStringExtra("from").equals("cart")) {
                    DialogUtil.showConfirmationDialog(PickUpLocationListActivity.this, "pickup location city wise list Screen", () -> selectStore(storePosition));
                } else {
                    try {
                        if (filteredStations.get(storePosition).curbsideStations != null && filteredStations.get(storePosition).curbsideStations.size() > 0) {
                            MyApplication.getInstance().previousScreenName = "pickup location city wise list Screen";
                            chooseCurbside(storePosition);
                        } else {
                            selectStore(storePosition);
                        }
                    } catch (Exception e) {
                        DominosLog.log(TAG, e.getMessage());
                    }
                }
                break;
            case NA:
            case CONTROL:
                try {
                    if (filteredStations.get(storePosition).curbsideStations != null && filteredStations.get(storePosition).curbsideStations.size() > 0) {
                        MyApplication.getInstance().previousScreenName = "pickup location city wise list Screen";
                        chooseCurbside(storePosition);
                    } else {
                        selectStore(storePosition);
                    }
                } catch (Exception e) {
                    DominosLog.log(TAG, e.getMessage());
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onStoreAction(int position) {

    }

    public void onStoreDetailsClick(int storePosition) {

    }

    /**
     * Shows a bottom sheet listing the station's curbside spots. Proceed with a chosen spot goes
     * to openCurbsideStore with that spot's index; Done falls back to selectStore, which orders in
     * the current mode; any other action does nothing. The listener returns Unit because it
     * implements a Kotlin function type.
     */
    public final void chooseCurbside(int storePosition) {
        ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment bottomSheetFragment =
                ChooseCurbsideDeliveryAndAddVehicleBottomSheetFragment.Companion.newInstance(filteredStations.get(storePosition).curbsideStations, "pickup location list Screen");
        bottomSheetFragment.setActionListener(action -> {
            if (action instanceof CurbsideAction.CurbsideProceed) {

                openCurbsideStore(storePosition, ((CurbsideAction.CurbsideProceed) action).getCurbsideStorePos());

            } else if (action instanceof CurbsideAction.CurbsideDone) {
                selectStore(storePosition);
            }
            return kotlin.Unit.INSTANCE;
        });

        bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
    }

    /**
     * query must already be lowercased and trimmed. A non-empty query keeps stations whose name or
     * address contains it, skipping stations with an empty name; an empty query restores all
     * stations. Example: "mall" keeps a station named "City Mall" and one whose address mentions
     * "Mall Road". The list, count and no-result panel are then refreshed and a search event is
     * sent.
     */
    public final void filterStores(String query) {
        try {
            if (query.length() > 0) {
                if (!isSearching) {
                    try {
                        isSearching = true;
                        if (dineIn) {
                            // The event value is the selected city's text, not the query.
                            AnalyticsTracker.sendEvent(PickUpLocationListActivity.this, "DineinViewall", "Dinein Viewall", "Restaurant Search attempted", cityAutoComplete.getText().toString(), "View all Dinein restaurants Screen", MyApplication.getInstance().previousScreenName);

                            JFlEvents.getInstance().getEventBuilder()
                                    .setEventAction("Dinein Viewall")
                                    .setEventLabel("Restaurant Search attempted")
                                    .setEventValue(cityAutoComplete.getText().toString())
                                    .setScreenName("View all Dinein restaurants Screen")
                                    .sendEvent("DineinViewall");
                        } else {
                            // Fire event TakeawayViewall
                            AnalyticsTracker.sendEvent(PickUpLocationListActivity.this, "TakeawayViewall", "Takeaway Viewall", "Restaurant Search attempted", cityAutoComplete.getText().toString(), "View all Takeaway restaurants Screen", MyApplication.getInstance().previousScreenName);

                            JFlEvents.getInstance().getEventBuilder()
                                    .setEventAction("Takeaway Viewall")
                                    .setEventLabel("Restaurant Search attempted")
                                    .setEventValue(cityAutoComplete.getText().toString())
                                    .setScreenName("View all Takeaway restaurants Screen")
                                    .sendEvent("TakeawayViewall");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                filteredStations.clear();
                for (PickUpStation station : allStations) {
                    if (!StringUtils.isEmpty(station.name)) {
                        if (station.name.toLowerCase().trim().contains(query) || station.address.toLowerCase().trim().contains(query)) {
                            filteredStations.add(station);
                        }
                    }
                }
            } else {
                filteredStations.clear();
                filteredStations.addAll(allStations);
            }
            adapter.notifyDataSetChanged();
            updateRestaurantCount();
            // With no matches the heading is hidden and only the cannot-find description is shown;
            // the city TextWatcher and the clear-city icon make the heading visible again when
            // they reuse the panel.
            if (filteredStations.size() > 0) {
                llNoResult.setVisibility(View.GONE);
            } else {
                llNoResult.setVisibility(View.VISIBLE);
                tvNoResultHeading.setVisibility(View.GONE);
                tvNoResultDescription.setText(getResources().getString(R.string.we_cannot_find_what_you_are_looking_for));
            }
            try {
                // The search event sends the raw box text rather than the normalised query, with
                // facet "Home" and the number of matches.
                JSONObject data = new JSONObject();
                data.put("searchFacet", "Home");
                data.put("searchString", etStoreSearch.getText().toString());
                data.put("searchResults", filteredStations.size());
                new ManthanEvents().sendEvent(this, "eventSearch", data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the store picked by selectStore and leaves the screen; it does nothing when
     * storeResponse is null. From the cart it returns RESULT_OK with request_code 4; otherwise it
     * opens the home screen the variant calls for, using the same useOldHomeV1 rule as the
     * curbside path.
     */
    public final void openHomeAfterStoreSelection(int storePosition) {
        try {
            if (storeResponse != null) {
                if (needToSaveLocation) {
                    // With needToSaveLocation the store is saved with currentLocation, otherwise
                    // with null.
                    Util.savePickUpStore(PickUpLocationListActivity.this, storeResponse, filteredStations.get(storePosition), currentLocation);
                } else {
                    Util.savePickUpStore(PickUpLocationListActivity.this, storeResponse, filteredStations.get(storePosition), null);
                }
                if (dineIn) {
                    MyApplication.getInstance().previousScreenName = "View all Dinein restaurants Screen";
                } else {
                    MyApplication.getInstance().previousScreenName = "View all Takeaway restaurants Screen";
                }
                if (getIntent().hasExtra("from") &&
                        getIntent().getStringExtra("from").equals("cart")) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("request_code", 4);
                    setResult(Activity.RESULT_OK, returnIntent);
                } else {
                    // A variant not listed here starts no home screen, but the screen still
                    // finishes below.
                    switch (VwoImplementation.getInstance().getLocationFlowVariant()) {
                        case NEW_LOCATION_FLOW:
                        case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
                        case NA:
                        case CONTROL:
                            startActivity(new Intent(PickUpLocationListActivity.this,
                                    HomeActivity.class).putExtra("isFromPickUp", true)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            break;
                        case NEW_HOME_NEW_LOCATION_FLOW:
                            BaseConfigResponse baseConfigResponse = Util.getConfigResponse(PickUpLocationListActivity.this);
                            if (baseConfigResponse != null && !StringUtils.isEmpty(baseConfigResponse.useOldHomeV1)) {
                                if (baseConfigResponse.useOldHomeV1.equalsIgnoreCase("yes")) {
                                    startActivity(new Intent(PickUpLocationListActivity.this,
                                            HomeActivity.class).putExtra("isFromPickUp", true)
                                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                } else {
                                    startActivity(new Intent(PickUpLocationListActivity.this,
                                            NextGenHomeActivity.class).putExtra("isFromPickUp", true)
                                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                }
                            } else {
                                startActivity(new Intent(PickUpLocationListActivity.this,
                                        NextGenHomeActivity.class).putExtra("isFromPickUp", true)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            }

                            break;


                    }
                }

                finish();

            }
        } catch (Exception e) {
            // On any exception the variant's home screen is still started and the screen finishes,
            // even when it was opened from the cart.
            e.printStackTrace();
            switch (VwoImplementation.getInstance().getLocationFlowVariant()) {
                case NEW_LOCATION_FLOW:
                case NEW_LOCATION_FLOW_NEW_ON_BOARDING:
                case NA:
                case CONTROL:
                    startActivity(new Intent(PickUpLocationListActivity.this,
                            HomeActivity.class).putExtra("isFromPickUp", true)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    break;
                case NEW_HOME_NEW_LOCATION_FLOW:
                    BaseConfigResponse baseConfigResponse = Util.getConfigResponse(PickUpLocationListActivity.this);
                    if (baseConfigResponse != null && !StringUtils.isEmpty(baseConfigResponse.useOldHomeV1)) {
                        if (baseConfigResponse.useOldHomeV1.equalsIgnoreCase("yes")) {
                            startActivity(new Intent(PickUpLocationListActivity.this,
                                    HomeActivity.class).putExtra("isFromPickUp", true)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        } else {
                            startActivity(new Intent(PickUpLocationListActivity.this,
                                    NextGenHomeActivity.class).putExtra("isFromPickUp", true)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        }
                    } else {
                        startActivity(new Intent(PickUpLocationListActivity.this,
                                NextGenHomeActivity.class).putExtra("isFromPickUp", true)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }

                    break;
            }
            finish();
        }
    }

    /**
     * Shows the size of filteredStations through the formatted string resource, e.g. "7" for seven
     * visible stations, and empties the text when the list is null or empty.
     */
    public final void updateRestaurantCount() {
        try {
            if (filteredStations != null && filteredStations.size() > 0) {
                tvRestaurantCount.setFormattedText(this.getString(R.string.text_restaurant_count), (new String[]{(filteredStations.size()) + ""}));
            } else {
                tvRestaurantCount.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a vertical list with a new adapter over filteredStations; it is called from onCreate
     * and after each store response, so the adapter is replaced each time, and its item listener
     * does nothing here.
     */
    public final void setupStoreList() {
        try {
            // init recyclerview with adapter
            rvStoreList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            adapter = new PickUpStoreListAdapter(this, filteredStations, true, false, new StoreItemListener() {
                @Override
                public void onItemSelected(int i) {

                }
            });
            rvStoreList.setAdapter(adapter);
            updateRestaurantCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the back icon, the system back key posts no CityNotFoundBackEvent;
        // previousScreenName is set after super has started closing the screen.
        super.onBackPressed();
        if (dineIn) {
            MyApplication.getInstance().previousScreenName = "View all Dinein restaurants Screen";
        } else {
            MyApplication.getInstance().previousScreenName = "View all Takeaway restaurants Screen";
        }
    }
}
