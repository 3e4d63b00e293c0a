/*
 * Lets the user choose a pickup store in two steps: first a city, then a store in that city. On
 * creation it fetches the city list and automatically selects the first city that matches the last
 * part of the saved address. Choosing a city fetches that city's stores, and choosing a store
 * fetches its details for the store card. namesByKey holds the name lists behind the two
 * dropdowns, and storeList holds the store objects in the same order, so a chosen name's index
 * gives the store id. Proceeding writes the store, city and store name to preferences and then
 * starts login or home.
 */
package com.Bralenor.activity.location;

import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.event.EventBuilder;
import com.Bralenor.utils.extension.StringExtensionsKt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.AppConstants;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.home.HomeActivity;
import com.Bralenor.activity.login.LoginActivity;
import com.Bralenor.activity.widgets.PickupDeliveryToggle;
import com.Bralenor.interfaces.OnRangeChangedListener;
import com.Bralenor.customviews.AnimatedProgressDialog;
import com.Bralenor.network.ApiRequest;
import com.Bralenor.network.RequestManager;
import com.Bralenor.network.ResponseListener;
import com.Bralenor.network.ResponseListenerWrapper;
import com.Bralenor.models.BaseCityResponse;
import com.Bralenor.models.BaseStoreDetailResponse;
import com.Bralenor.models.BaseStoreListResponse;
import com.Bralenor.models.StoreResponse;
import com.Bralenor.models.autosuggestsearch.Locality;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.android.volley.VolleyError;
import com.bralenor.srilanka.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The type Select pick up location activity.
 */
public class SelectPickUpLocationActivity extends BaseActivity implements OnRangeChangedListener {

    /**
     * The constant TAG.
     */
    private static final String TAG = "SelectPickUpLocationActivity";

    /**
     * The Toolbar.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * The Autocomplete list.
     */
    @BindView(R.id.autocomplete_list)
    ListView autocompleteList;
    /**
     * The Card view.
     */
    @BindView(R.id.card_view)
    CardView cardView;
    /**
     * The Dynamic layout.
     */
    @BindView(R.id.linear_dynamic)
    LinearLayout mDynamicLayout;

    @BindView(R.id.cv_store_detail)
    CardView cvStoreDetail;

    @BindView(R.id.tv_store_name)
    TextView tvStoreName;

    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;

    @BindView(R.id.tv_show_menu_pickup)
    TextView mShowMenuBtn;

    @BindView(R.id.select_rest)
    TextView selectRestTxv;

    @BindView(R.id.select_pickup_rest)
    TextView selectPickUpRestTxv;

    @BindView(R.id.pickup_deliver_layout)
    LinearLayout pickupDeliveryLayout;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_header_address)
    TextView tvHeaderAddress;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.image)
    ImageView boittomImage;

    Map<String, ArrayList<Locality>> localitiesByCity = new HashMap<String, ArrayList<Locality>>();

    // Holds the "city" and "store" name lists shown in the dropdowns
    Map<String, ArrayList<String>> namesByKey = new HashMap<String, ArrayList<String>>();

    /**
     * Replaced on every store-list response; the "store" names in namesByKey are built from it in
     * the same loop, so index i in one matches index i in the other.
     */
    private ArrayList<StoreResponse> storeList;

    /**
     * Id of the store picked last; set on each store pick and written to two preference keys on
     * proceed.
     */
    private String storeId;
    /**
     * Filled from the store detail response and copied to preferences when proceeding to the menu;
     * so is storeOnline.
     */
    private String storeOfflineMsg;

    private int storeOnline;

    @BindView(R.id.city_auto_complete)
    AutoCompleteTextView cityAutoComplete;
    @BindView(R.id.locality_auto_complete)
    AutoCompleteTextView localityAutoComplete;

    private boolean selectionPending = false;
    /**
     * Holds the chosen store's name, since the "locality" dropdown lists stores.
     */
    private String selectedLocality;
    /**
     * Starts as the city part of the saved address and is replaced by the city the user picks.
     */
    private String selectedCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location_pickup);
        ButterKnife.bind(this);
        // Analytics failures are caught so they cannot stop the screen from being set up.
        try {
            AnalyticsTracker.trackScreenView(this, "Select PickUp Restaurent Screen", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setView(mToolbar);

        tvTitle.setText(getResources().getString(R.string.text_pickup));
        tvHeaderAddress.setVisibility(View.VISIBLE);
        tvHeaderAddress.setText(R.string.select_rest_pick_up);
        selectRestTxv.setVisibility(View.VISIBLE);
        selectPickUpRestTxv.setVisibility(View.GONE);

        PickupDeliveryToggle pickupDeliveryToggle = new PickupDeliveryToggle(
                this, null);
        pickupDeliveryToggle.attach(pickupDeliveryLayout,
                "pickup",
                "deliverypickup");

        // Same preference key that proceeding to the menu overwrites with the chosen store's name.
        selectedCity = PrefUtil.getString(this, "address", "");

        // The saved address ends with the city name
        if (!StringUtils.isEmpty(selectedCity)) {
            // Example: "12 Main Street, Colombo" splits into "12 Main Street" and " Colombo", and
            // the trimmed last part gives "Colombo"; with no comma the whole string is kept.
            String[] cityArr = selectedCity.split(",");
            selectedCity = cityArr[cityArr.length - 1];
            selectedCity = selectedCity.trim();
        }

        // Must run after selectedCity is set, because the response uses it to preselect a city.
        loadCities();

        localityAutoComplete.setHint(getResources().getString(R.string.hint_store));

        // Opens the full list on touch, which the threshold of 1 would otherwise hold back until a
        // character is typed; returning false lets the view still take focus and place the cursor.
        cityAutoComplete.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                cityAutoComplete.showDropDown();
                return false;
            }
        });

        localityAutoComplete.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                localityAutoComplete.showDropDown();
                return false;
            }
        });

        cityAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position refers to the possibly filtered adapter list, so the name is passed
                // on instead of the index.
                String key = (String) adapterView.getItemAtPosition(i);
                onCitySelected(key);
            }
        });

        cityAutoComplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty city text resets the store section and brings back the arrow; any other
                // text swaps the arrow for the close icon. Clearing the store field here also
                // fires the store field's own watcher.
                if (s.toString().length() == 0) {
                    ivClose.setVisibility(View.GONE);
                    localityAutoComplete.setEnabled(false);
                    localityAutoComplete.setText("");
                    cvStoreDetail.setVisibility(View.GONE);
                    mShowMenuBtn.setVisibility(View.GONE);
                    selectPickUpRestTxv.setVisibility(View.GONE);
                    cityAutoComplete.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.drop_down_arrow, 0);
                } else {
                    ivClose.setVisibility(View.VISIBLE);
                    cityAutoComplete.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        });

        localityAutoComplete.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    AnalyticsTracker.trackEvent(SelectPickUpLocationActivity.this, "pickUp", "Pick Up", "Restaurant", "Select Restaurant", null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The position refers to the filtered list, so the name is looked up in the full
                // "store" list to get the index into storeList. Example: stores [A, B, C], the
                // user types "C", and only C is shown at position 0; indexOf gives 2, so
                // storeList.get(2) is used. With duplicate names, indexOf returns the first match.
                String key = (String) adapterView.getItemAtPosition(i);
                selectedLocality = key;

                int index = namesByKey.get("store").indexOf(key);

                if (storeList != null && storeList.size() > 0) {

                    storeId = storeList.get(index).id;
                    // Old card text is cleared and the card hidden before the detail request, so a
                    // previous store's details are not shown while loading.
                    tvStoreName.setText("");
                    tvStoreAddress.setText("");
                    cvStoreDetail.setVisibility(View.GONE);
                    selectPickUpRestTxv.setVisibility(View.GONE);
                    loadStoreDetail(storeId);
                }

                // The menu button appears as soon as a store is picked, before its details arrive.
                mShowMenuBtn.setVisibility(View.VISIBLE);
            }
        });

        localityAutoComplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only a fully cleared field hides the card; partial edits leave it showing.
                if (s.toString().length() == 0) {
                    cvStoreDetail.setVisibility(View.GONE);
                    mShowMenuBtn.setVisibility(View.GONE);
                    selectPickUpRestTxv.setVisibility(View.GONE);
                }
            }
        });

        boittomImage.setImageResource(R.drawable.lcation_bg_bottom);
    }

    /**
     * Clears and disables the store dropdown, records the city and requests its stores. The
     * dropdown is enabled again only when the response holds at least one store.
     */
    private void onCitySelected(String key) {
        try {
            AnalyticsTracker.trackEvent(SelectPickUpLocationActivity.this, "pickUp", "Pick Up", "City", "Select City", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        localityAutoComplete.setEnabled(false);
        localityAutoComplete.setText("");
        cvStoreDetail.setVisibility(View.GONE);
        mShowMenuBtn.setVisibility(View.GONE);
        selectPickUpRestTxv.setVisibility(View.GONE);
        selectedCity = key;
        int index = namesByKey.get("city").indexOf(key);

        // The city name goes into the store-list URL.
        loadStores("locality", key);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar shows no menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        } else if (id == android.R.id.home) {
            try {
                EventBuilder.trackBackClick("Select PickUp Restaurent Screen", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing when there is no network: no request and no message. The progress dialog is
     * dismissed in both the success and the error callback.
     */
    public void loadCities() {
        if (Util.isNetworkAvailable(this)) {
            Map<String, String> params = new HashMap<>();
            params.put("api_key", AppConstants.API_KEY);
            String url = AppConstants.CITY_LIST_URL;
            // Appends the query directly, which assumes CITY_LIST_URL has no query string of its
            // own.
            String url2 = url + "?delivery_type=P";
            final AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(this);
            loadingDialog.show();

            ApiRequest apiRequest = new ApiRequest(this, 0, 3, url2, params, null, BaseCityResponse.class, new ResponseListenerWrapper(new ResponseListener() {
                @Override
                public void onRecieve(Object data) {
                    loadingDialog.dismiss();
                    BaseCityResponse citiesResponse = (BaseCityResponse) data;
                    if (StringExtensionsKt.isSuccessResponse(citiesResponse.status)) {
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(SelectPickUpLocationActivity.this, R.layout.manual_locator_layout, citiesResponse.data);
                        // A threshold of 1 means filtering begins after one typed character.
                        cityAutoComplete.setThreshold(1);
                        cityAutoComplete.setAdapter(adapter);
                        namesByKey.put("city", new ArrayList<>(citiesResponse.data));

                        // Preselect the first city matching the saved address
                        for (String city : citiesResponse.data) {
                            // Case-insensitive substring match: a saved "colombo" matches "Colombo
                            // 07" and any other city containing it, and the first one in response
                            // order wins. onCitySelected starts the store request; setText then
                            // fills the field, which can filter and open the list, so the list is
                            // closed again.
                            if (!StringUtils.isEmpty(selectedCity) && city.toUpperCase().contains(selectedCity.toUpperCase())) {
                                onCitySelected(city);
                                cityAutoComplete.setText(city);
                                cityAutoComplete.dismissDropDown();
                                break;
                            }
                        }
                    } else {
                        Util.showSnackbar(SelectPickUpLocationActivity.this, mToolbar, getResources().getString(R.string.text_please_retry), -1);
                    }
                }

                @Override
                public void onErrorRecive(VolleyError error, String code, String msg) {
                    loadingDialog.dismiss();
                    Util.showError(SelectPickUpLocationActivity.this, code, msg);
                }
            }));
            RequestManager.addRequest(apiRequest);
        }
    }

    /**
     * Load stores.
     *
     * @param mode    the mode
     * @param locType the city to load stores for
     */
    public void loadStores(String mode, String locType) {
        // Returns early when the activity is finishing, so no dialog or request is started for a
        // closing screen.
        if (isFinishing()) {
            return;
        }

        if (Util.isNetworkAvailable(this)) {
        } else {
            return;
        }

        String url = "";
        try {
            // The "xxx" placeholder is replaced by the city with spaces encoded, so "Colombo 07"
            // becomes "Colombo%2007"; other characters are left as they are. A null city throws
            // here, and the empty url makes the method return below.
            url = AppConstants.STORE_LIST_URL.replace("xxx", locType.replace(" ", "%20"));
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        if (StringUtils.isEmpty(url)) {
            return;
        }

        final AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(this);
        loadingDialog.show();

        Map<String, String> params = new HashMap<String, String>();
        params.put("api_key", AppConstants.API_KEY);

        ApiRequest apiRequest = new ApiRequest(this, 0, 3, url, params, null, BaseStoreListResponse.class, new ResponseListenerWrapper(new ResponseListener() {
            @Override
            public void onRecieve(Object data) {
                loadingDialog.dismiss();
                BaseStoreListResponse storeListResponse = (BaseStoreListResponse) data;
                // storeList is replaced even by an empty or null list. The names and adapter
                // change only when stores exist, so an empty result leaves the store dropdown
                // disabled, as onCitySelected left it.
                storeList = storeListResponse.data;

                ArrayList<String> arrayList = new ArrayList<>();

                if (storeListResponse.data != null && storeListResponse.data.size() > 0) {
                    localityAutoComplete.setEnabled(true);
                    for (StoreResponse storeResponse : storeListResponse.data) {
                        arrayList.add(storeResponse.name);
                    }
                    namesByKey.put("store", arrayList);
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(SelectPickUpLocationActivity.this, R.layout.manual_locator_layout, arrayList);
                    localityAutoComplete.setThreshold(1);
                    localityAutoComplete.setAdapter(adapter);

                    // Focuses the store field and opens its list so the user can pick right away.
                    localityAutoComplete.requestFocus();
                    localityAutoComplete.showDropDown();
                }


            }

            @Override
            public void onErrorRecive(VolleyError error, String code, String msg) {
                loadingDialog.dismiss();
                Util.showError(SelectPickUpLocationActivity.this,
                        code, msg);
            }
        }));
        RequestManager.addRequest(apiRequest);

    }


    /**
     * Load store detail.
     *
     * @param storeId the store id
     */
    public void loadStoreDetail(String storeId) {
        // Returns silently without network, so the card stays hidden.
        if (!Util.isNetworkAvailable(this)) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("api_key", AppConstants.API_KEY);

        final AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(this);
        loadingDialog.show();

        String url = AppConstants.STORE_DETAIL_URL.replace(
                "xxx", storeId);

        ApiRequest apiRequest = new ApiRequest(this, 0, 18, url, params, null, BaseStoreDetailResponse.class, new ResponseListenerWrapper(new ResponseListener() {
            @Override
            public void onRecieve(Object data) {
                loadingDialog.dismiss();
                BaseStoreDetailResponse storeDetailResponse = (BaseStoreDetailResponse) data;
                if (StringExtensionsKt.isSuccessResponse(storeDetailResponse.status)) {
                    if (storeDetailResponse.data != null) {
                        // The online status and offline message are stored before the id check, so
                        // they are kept even when the store is reported unavailable.
                        storeOnline = storeDetailResponse.data.online;
                        storeOfflineMsg = storeDetailResponse.data.getMessage();
                        // An empty id means the store is not available: a dialog is shown, and a
                        // button id of -1 closes this screen.
                        if (!StringUtils.isEmpty(storeDetailResponse.data.id)) {

                            cvStoreDetail.setVisibility(View.VISIBLE);
                            selectPickUpRestTxv.setVisibility(View.VISIBLE);

                            if (!StringUtils.isEmpty(storeDetailResponse.data.name)) {
                                tvStoreName.setText(storeDetailResponse.data.name);
                            }
                            if (!StringUtils.isEmpty(storeDetailResponse.data.address)) {
                                tvStoreAddress.setText(storeDetailResponse.data.address);
                            }
                            mShowMenuBtn.setVisibility(View.VISIBLE);
                        } else {
                            DialogUtil.showDialog(SelectPickUpLocationActivity.this, getResources().getString(R.string.text_alert), getResources().getString(R.string.text_store_not_available), getResources().getString(R.string.text_dismiss), getResources().getString(R.string.text_go_back), new OnRangeChangedListener() {

                                @Override
                                public void onRangeChanged(int btnId, int callbackId) {
                                    if (btnId == -1) {
                                        SelectPickUpLocationActivity.this.finish();
                                    }
                                }
                            }, 0, 109);
                            mShowMenuBtn.setVisibility(View.GONE);
                            cvStoreDetail.setVisibility(View.GONE);
                            selectPickUpRestTxv.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A non-success status hides the store section without any message.
                    cvStoreDetail.setVisibility(View.GONE);
                    selectPickUpRestTxv.setVisibility(View.GONE);
                    mShowMenuBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorRecive(VolleyError error, String code, String msg) {
                loadingDialog.dismiss();
                cvStoreDetail.setVisibility(View.GONE);
                selectPickUpRestTxv.setVisibility(View.GONE);
                mShowMenuBtn.setVisibility(View.GONE);
                Util.showError(SelectPickUpLocationActivity.this,
                        code, msg);
            }
        }));
        RequestManager.addRequest(apiRequest);
    }

    /**
     * ButterKnife routes clicks on these three ids here.
     */
    @OnClick({R.id.goto_menu_pickup, R.id.iv_back, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goto_menu_pickup:
                try {
                    AnalyticsTracker.trackEvent(SelectPickUpLocationActivity.this, "pickUp", "Pick Up", "Proceed To Menu", null, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If no store details loaded, tvStoreName holds the "" set on store pick. The
                // "address" key written here is the one onCreate splits to preselect a city.
                PrefUtil.putInt(this, "pref_store_online_status", storeOnline);
                PrefUtil.putString(this, "pref_store_offline_msg", storeOfflineMsg);
                PrefUtil.putString(this, "address", tvStoreName.getText().toString());
                PrefUtil.putBoolean(this, "pref_is_delivery", false);
                PrefUtil.putString(this, "pref_pickup_city", selectedCity);
                PrefUtil.putString(this, "pref_pickup_locality", selectedLocality);


                // Coming from splash leads to login and passes the flag on; otherwise home opens
                // with CLEAR_TOP, which removes any activities above an existing home instance.
                if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals("splash")) {
                    startActivity(new Intent(SelectPickUpLocationActivity.this, LoginActivity.class).putExtra("from", "splash"));
                } else {
                    startActivity(new Intent(SelectPickUpLocationActivity.this, HomeActivity.class).putExtra("isFromPickUp", true).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                // The same id is written under both the store and the advance store keys.
                PrefUtil.putString(this, "pref_store_id", storeId);
                PrefUtil.putString(this, "pref_advance_store_id", storeId);
                finish();
                break;
            case R.id.iv_close:
                Util.hideKeyboard(this);
                // Clearing the text triggers the city watcher, which resets the store section and
                // hides the close icon.
                cityAutoComplete.setText("");
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRangeChanged(int buttonType, int callbackId) {

    }

    @Override
    public void onBackPressed() {
        try {
            // Passes true for the system back button, where the toolbar up path passes false.
            EventBuilder.trackBackClick("Select PickUp Restaurent Screen", true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }
}
