/*
 * Lists the user's saved addresses from the server, preselects one, and checks store availability
 * for the chosen address before handing it back. onResume calls loadAddresses, which refills the
 * shared addresses list that the adapter also displays. Submitting goes through
 * continueWithAddress to one of two availability requests, whose success writes store and location
 * preferences. Whether an empty or non-empty "pref_final_order_amount" preference is present
 * decides the ending: the activity either returns the address to its caller or calls
 * proceedWithAddress. Adding and editing open AddAddressActivity, and onActivityResult handles
 * what comes back.
 */
package com.Bralenor.activity.address;

import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.event.EventBuilder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.AppConstants;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.adapters.AddressListAdapter;
import com.Bralenor.customviews.AnimatedProgressDialog;
import com.Bralenor.network.ApiRequest;
import com.Bralenor.network.ResponseListener;
import com.Bralenor.network.ResponseListenerWrapper;
import com.Bralenor.network.RequestManager;
import com.Bralenor.models.BaseAddressResponse;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.BaseStoreDataResponse;
import com.Bralenor.models.BaseStoreResponse;
import com.Bralenor.models.MyAddress;
import com.Bralenor.models.UserDetail;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.android.volley.VolleyError;
import com.bralenor.srilanka.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AddressListActivity extends BaseActivity {

    /**
     * The same list instance is given to the adapter, so it is only ever changed in place (clear,
     * addAll, set) and then announced with notifyDataSetChanged; assigning a new list would leave
     * the adapter showing the old one.
     */
    private ArrayList<MyAddress> addresses;

    private AddressListAdapter adapter;

    @BindView(R.id.cv_other_address)
    CardView cvOtherAddress;

    @BindView(R.id.ic_no_data_icon)
    ImageView ivNoDataIcon;

    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    @BindView(R.id.rv_other_address)
    RecyclerView rvOtherAddress;

    /**
     * Index of the address handed to the edit screen; it stays -1 until editAddress runs, and it
     * is read when a 104 result replaces that entry.
     */
    private int selectedPosition = -1;
    /**
     * Reset at the start of each load and set when an address matches the saved "address_type" id,
     * which decides whether the display-text fallback runs.
     */
    private boolean addressSelected = false;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_add)
    TextView tvAdd;

    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;

    @BindView(R.id.tv_bottom_submit)
    TextView tvBottomSubmit;

    @BindView(R.id.tv_data_desc)
    TextView tvDataDesc;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Taken from the "future_time" extra and passed through unchanged to the proceed calls; it
     * stays false when the extra is absent.
     */
    private boolean hasFutureTime;

    /**
     * ButterKnife.bind must come before setupToolbar, since the toolbar field is null until then,
     * and initAdapter must come before setupRecyclerView, which attaches the adapter; addresses
     * are fetched in onResume, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        setupToolbar();
        setUpToolBar(this.toolbar);
        initAdapter();
        setupRecyclerView();
        if (getIntent() != null && getIntent().hasExtra("future_time")) {
            this.hasFutureTime = getIntent().getBooleanExtra("future_time", false);
        }
        // Analytics failures are caught so they cannot stop the screen from opening.
        try {
            AnalyticsTracker.trackScreenView(this, "Select Address Screen", null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs on every return to the screen, so the list is refetched after the add or edit screen
     * closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadAddresses();
    }

    private void setupToolbar() {
        this.toolbar.setTitle(getResources().getString(R.string.text_select_address));
        this.toolbar.setTitleTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
        this.toolbar.setNavigationIcon(R.drawable.back_white);
    }

    private void initAdapter() {
        this.addresses = new ArrayList<>();
        this.adapter = new AddressListAdapter(this, this.addresses);
    }

    private void setupRecyclerView() {
        // A vertical list, not reversed.
        this.rvOtherAddress.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.rvOtherAddress.setAdapter(this.adapter);
    }

    /**
     * tv_add_address and tv_add both skip the outer if and fall through to the add-address launch;
     * tv_bottom_submit is handled inside and returns; any other id returns without action.
     */
    @OnClick({R.id.tv_add_address, R.id.tv_add, R.id.tv_bottom_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.tv_add_address) {
            if (id == R.id.tv_bottom_submit) {
                // The first address marked selected wins and the loop stops there; with none
                // marked, address stays null and an error dialog is shown.
                MyAddress address = null;
                Iterator it = this.addresses.iterator();
                while (it.hasNext()) {
                    MyAddress myaddress = (MyAddress) it.next();
                    if (myaddress.isSelected) {
                        address = myaddress;
                        break;
                    }
                }
                if (address != null) {
                    // The chosen id is saved under "address_type", which the next loadAddresses
                    // uses to preselect that same address.
                    PrefUtil.putString(this, "address_type", address.address_id);
                    UserDetail userDetail = new UserDetail();
                    userDetail.email = PrefUtil.getString(this, "pref_email_address", "");
                    userDetail.mobile = PrefUtil.getString(this, "pref_user_mobile_address", "");
                    userDetail.firstName = PrefUtil.getString(this, "pref_first_name_address", "");
                    userDetail.lastName = PrefUtil.getString(this, "pref_last_name_address", "");
                    // With no final order amount, the address is always checked against store
                    // availability; the delivery flag is set only when the one-click reorder
                    // preference is true.
                    if (StringUtils.isEmpty(PrefUtil.getString(this, "pref_final_order_amount", ""))) {
                        if (PrefUtil.getBoolean(this, "PrefisFromOneClickReOrder", false)) {
                            PrefUtil.putBoolean(this, "pref_is_delivery", true);
                        }
                        continueWithAddress(address, userDetail);
                    } else {
                        BaseConfigResponse baseConfigResponse = Util.getBaseConfigResponse(this);
                        // With an amount present, the availability check is skipped only when the
                        // config exists and enables the batch API; in that case the address goes
                        // straight on as JSON.
                        if (baseConfigResponse == null || !baseConfigResponse.isBatchAPIEnable) {
                            continueWithAddress(address, userDetail);
                        } else {
                            proceedWithAddressJson(Util.getGson().toJson(address), userDetail, PrefUtil.getString(this, "pref_final_order_amount", ""), getIntent().getStringExtra("advance_time"), false, -1, false, this.hasFutureTime, false);
                        }
                    }
                } else {
                    Util.showErrorDialog((Activity) this, getResources().getString(R.string.text_please_select_address), (String) null);
                }
                // The event is recorded whether or not an address was selected, with the amount
                // preference choosing between the two tracking calls.
                try {
                    if (StringUtils.isEmpty(PrefUtil.getString(this, "pref_final_order_amount", ""))) {
                        AnalyticsTracker.trackEventWithCd11(this, "address", "Address", "Select And Continue", null, "Yes", null, null, null, null, null, null);
                    } else {
                        AnalyticsTracker.trackEvent(this, "address", "Address", "Select And Continue", null, null, null);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            } else if (id != R.id.tv_add) {
                return;
            }
        }
        // Both branches open the add screen with request code 112; only the branch with an amount
        // also passes the price and the "advance_time" extra.
        if (StringUtils.isEmpty(PrefUtil.getString(this, "pref_final_order_amount", ""))) {
            startActivityForResult(new Intent(this, AddAddressActivity.class).putExtra("type", "add").putExtra("is_from_cart", true), 112);
        } else {
            startActivityForResult(new Intent(this, AddAddressActivity.class).putExtra("type", "add").putExtra("is_from_cart", true).putExtra("price", PrefUtil.getString(this, "pref_final_order_amount", "")).putExtra("advance_time", getIntent().getStringExtra("advance_time")), 112);
        }
        try {
            if (StringUtils.isEmpty(PrefUtil.getString(this, "pref_final_order_amount", ""))) {
                AnalyticsTracker.trackEventWithCd11(this, "address", "Address", "Add New Address", null, "Yes", null, null, null, null, null, null);
            } else {
                AnalyticsTracker.trackEvent(this, "address", "Address", "Add New Address", null, null, null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Either coordinate missing means the area-based lookup is used; for example, latitude "6.9"
     * with an empty longitude goes to checkStoreAvailability, while two numeric strings are parsed
     * and sent to the coordinate lookup.
     */
    public void continueWithAddress(MyAddress address, UserDetail userDetail) {
        if (StringUtils.isEmpty(address.latitude) || StringUtils.isEmpty(address.longitude)) {
            checkStoreAvailability(address, userDetail);
        } else {
            checkStoreByLatLng(Double.parseDouble(address.latitude), Double.parseDouble(address.longitude), userDetail, address);
        }
    }


    /**
     * Looks up the store for an address by its city and area fields; with no network it returns
     * without a dialog or message.
     */
    public void checkStoreAvailability(final MyAddress address, final UserDetail userDetail) {
        if (Util.isNetworkAvailable(this)) {
            final AnimatedProgressDialog dialog = new AnimatedProgressDialog(this);
            dialog.show();
            JSONObject body = new JSONObject();
            // A failure while filling the body is only printed, and the request still goes out
            // with whatever fields were added.
            try {
                body.put("city", address.city);
                body.put("locality", address.city_region);
                body.put("sub_locality", address.area_level0);
                body.put("area1", address.area_level1);
                body.put("area2", address.area_level2);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The plain base URL is used when batching is enabled; without a config, or with
            // batching off, "/availability" is appended.
            String url = AppConstants.BASE_URL;
            BaseConfigResponse config = Util.getBaseConfigResponse(this);
            if (config == null || !config.isBatchAPIEnable) {
                url = AppConstants.BASE_URL + "/availability";
            }
            Map<String, String> headers = new HashMap();
            headers.put("api_key", AppConstants.API_KEY);
            RequestManager.addRequest(new ApiRequest(this, 1, 5, url, headers, body.toString(), BaseStoreDataResponse.class, new ResponseListenerWrapper(new ResponseListener() {
                @Override
                public void onRecieve(Object object) {
                    dialog.dismiss();
                    BaseStoreDataResponse baseStoreDataResponse = (BaseStoreDataResponse) object;
                    // A non-null error list shows only its first entry's message and header, and
                    // nothing is stored.
                    if (baseStoreDataResponse.errors != null) {
                        Util.showErrorDialog(AddressListActivity.this, baseStoreDataResponse.errors.get(0).getMessage(), baseStoreDataResponse.errors.get(0).header);
                    } else if (baseStoreDataResponse.data != null) {
                        // The store id, advance-order store id, online status and display address
                        // are saved before store data is cleared and the result is returned or the
                        // flow continues.
                        PrefUtil.putString(AddressListActivity.this, "pref_store_id", baseStoreDataResponse.data.id);
                        PrefUtil.putString(AddressListActivity.this, "pref_advance_store_id", baseStoreDataResponse.data.advanceOrderStoreId);
                        PrefUtil.putInt(AddressListActivity.this, "pref_store_online_status", baseStoreDataResponse.data.online);
                        PrefUtil.putString(AddressListActivity.this, "address", baseStoreDataResponse.data.displayAddress);
                        Util.clearStoreData(AddressListActivity.this);
                        // The caller receives the address itself under
                        // "address".
                        if (StringUtils.isEmpty(PrefUtil.getString(AddressListActivity.this, "pref_final_order_amount", ""))) {
                            Intent intent = new Intent();
                            intent.putExtra("address", address);
                            AddressListActivity.this.setResult(RESULT_OK, intent);
                            AddressListActivity.this.finish();
                            return;
                        }
                        AddressListActivity.this.proceedWithAddress(address, userDetail, PrefUtil.getString(AddressListActivity.this, "pref_final_order_amount", ""), AddressListActivity.this.getIntent().getStringExtra("advance_time"), -1, false, AddressListActivity.this.hasFutureTime, false);
                    }
                }

                @Override
                public void onErrorRecive(VolleyError error, String message, String responseCode) {
                    // On a request error, this path only closes the dialog and shows no message,
                    // unlike checkStoreByLatLng.
                    dialog.dismiss();
                }
            })));
        }
    }

    /**
     * Looks up the store by coordinates and, on success, also stores the coordinates and the
     * returned address components.
     */
    public void checkStoreByLatLng(final double lat, final double lng, final UserDetail userDetail, final MyAddress address) {
        if (Util.isNetworkAvailable(this)) {
            final AnimatedProgressDialog dialog = new AnimatedProgressDialog(this);
            dialog.show();
            JSONObject body = new JSONObject();
            try {
                body.put("latitude", lat);
                body.put("longitude", lng);
                // addressRequired asks for the address details in the response; the success branch
                // reads displayAddress and addressComponent from it.
                body.put("addressRequired", true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            String url = AppConstants.BASE_URL;
            BaseConfigResponse config = Util.getBaseConfigResponse(this);
            if (config == null || !config.isBatchAPIEnable) {
                url = AppConstants.BASE_URL + "/availability";
            }
            Map<String, String> headers = new HashMap();
            headers.put("x-zippr-api-key", "YOUR_ZIPPR_API_KEY");
            ApiRequest<BaseStoreResponse> apiRequest = new ApiRequest(this, 1, 3, url, headers, body.toString(), BaseStoreResponse.class, new ResponseListenerWrapper(new ResponseListener() {
                @Override
                public void onRecieve(Object object) {
                dialog.dismiss();
                BaseStoreResponse baseStoreResponse = (BaseStoreResponse) object;
                if (baseStoreResponse.errors != null) {
                    Util.showErrorDialog(AddressListActivity.this, baseStoreResponse.errors.get(0).getMessage(), baseStoreResponse.errors.get(0).header);
                } else if(baseStoreResponse.data != null && !StringUtils.isEmpty(baseStoreResponse.data.id)) {
                    PrefUtil.putString(AddressListActivity.this, "address", baseStoreResponse.data.displayAddress);
                    PrefUtil.putString(AddressListActivity.this, "pref_store_id", baseStoreResponse.data.id);
                    PrefUtil.putString(AddressListActivity.this, "pref_advance_store_id", baseStoreResponse.data.advanceOrderStoreId);
                    PrefUtil.putInt(AddressListActivity.this, "pref_store_online_status", baseStoreResponse.data.online);
                    PrefUtil.putDouble(AddressListActivity.this, "lat", lat);
                    PrefUtil.putDouble(AddressListActivity.this, "long", lng);
                    // The component JSON is removed when the response has none, so an earlier
                    // address's components are not left in preferences.
                    if (baseStoreResponse.data.addressComponent != null) {
                        PrefUtil.putString(AddressListActivity.this, "address_component", Util.getGson().toJson(baseStoreResponse.data.addressComponent));
                    } else {
                        PrefUtil.remove(AddressListActivity.this, "address_component");
                    }
                    Util.clearStoreData(AddressListActivity.this);
                    // A null city clears the temporary city and locality preferences.
                    if (baseStoreResponse.data.city == null) {
                        PrefUtil.remove(AddressListActivity.this, "temp_city");
                        PrefUtil.remove(AddressListActivity.this, "temp_locality");
                    }
                    if (StringUtils.isEmpty(PrefUtil.getString(AddressListActivity.this, "pref_final_order_amount", ""))) {
                        Intent intent = new Intent();
                        intent.putExtra("address", address);
                        AddressListActivity.this.setResult(RESULT_OK, intent);
                        AddressListActivity.this.finish();
                        return;
                    }
                    AddressListActivity.this.proceedWithAddress(address, userDetail, PrefUtil.getString(AddressListActivity.this, "pref_final_order_amount", ""), AddressListActivity.this.getIntent().getStringExtra("advance_time"), -1, false, AddressListActivity.this.hasFutureTime, false);
                } else {
                    Util.showErrorDialog((Activity) AddressListActivity.this, AddressListActivity.this.getString(R.string.text_store_not_available), (String) null);
                }
            }

            @Override
            public void onErrorRecive(VolleyError error, String message, String responseCode) {
                dialog.dismiss();
                Util.showErrorDialog(AddressListActivity.this, message, responseCode);
            }
            }));
            // Caching is turned off so every check reaches the server instead of reusing a stored
            // answer.
            apiRequest.setShouldCache(false);
            RequestManager.addRequest(apiRequest);
        }
    }

    /**
     * The home arrow is tracked as a non-system back and finishes the activity; the superclass
     * result is still returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            try {
                EventBuilder.trackBackClick("Select Address Screen", false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Tracked as a system back, with tracking errors caught so the back press always proceeds.
        try {
            EventBuilder.trackBackClick("Select Address Screen", true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onBackPressed();
    }

    /**
     * Fetches the user's addresses, with "xxx" in the list URL replaced by the saved user id (an
     * empty string when none is saved), then marks which one is selected.
     */
    public void loadAddresses() {
        try {
            if (Util.isNetworkAvailable(this)) {
                this.addressSelected = false;
                Map<String, String> headers = new HashMap();
                headers.put("api_key", AppConstants.API_KEY);
                final AnimatedProgressDialog dialog = new AnimatedProgressDialog(this);
                dialog.show();
                ApiRequest<BaseAddressResponse> apiRequest = new ApiRequest(this, 0, 10, AppConstants.ADDRESS_LIST_URL.replace("xxx", PrefUtil.getString(this, "user_id", "")), headers, null, BaseAddressResponse.class, new ResponseListenerWrapper(new ResponseListener() {
                    @Override
                    public void onRecieve(Object response) {
                        String[] temp;
                        dialog.dismiss();
                        BaseAddressResponse baseAddressResponse = (BaseAddressResponse) response;
                        // Success needs no error and a non-empty data list; otherwise the no-data
                        // view is shown and the old list contents stay in place, hidden.
                        if (baseAddressResponse.error == null && baseAddressResponse.data != null && baseAddressResponse.data.size() > 0) {
                            addresses.clear();
                            addresses.addAll(baseAddressResponse.data);
                            int i;
                            // When an address id is saved, every address whose id equals it
                            // (ignoring case) is selected and all others are deselected.
                            if (!StringUtils.isEmpty(PrefUtil.getString(AddressListActivity.this, "address_type", ""))) {
                                for (i = 0; i < addresses.size(); i++) {
                                    if (PrefUtil.getString(AddressListActivity.this, "address_type", "").equalsIgnoreCase(((MyAddress) addresses.get(i)).address_id)) {
                                        addressSelected = true;
                                        ((MyAddress) addresses.get(i)).isSelected = true;
                                    } else {
                                        ((MyAddress) addresses.get(i)).isSelected = false;
                                    }
                                }

                                // Fallback when no id matched: the saved display address is cut at
                                // its first comma, for example "Area A, City B" gives "Area A",
                                // and the first address whose city_region contains that text is
                                // selected.
                                if (!addressSelected && !StringUtils.isEmpty(PrefUtil.getString(AddressListActivity.this, "address", ""))) {
                                    temp = PrefUtil.getString(AddressListActivity.this, "address", "").split(",");
                                    // The length check matters because splitting a string such as
                                    // "," yields an empty array.
                                    if (temp.length > 0) {
                                        for (i = 0; i < addresses.size(); i++) {
                                            if(addresses.get(i).city_region != null && ((MyAddress) addresses.get(i)).city_region.contains(temp[0])) {
                                                ((MyAddress) addresses.get(i)).isSelected = true;
                                                break;
                                            }
                                            ((MyAddress) addresses.get(i)).isSelected = false;
                                        }
                                    }

                                }

                            } else if (!StringUtils.isEmpty(PrefUtil.getString(AddressListActivity.this, "address", ""))) {
                                temp = PrefUtil.getString(AddressListActivity.this, "address", "").split(",");
                                if (temp.length > 0) {
                                    for (i = 0; i < addresses.size(); i++) {
                                        if(addresses.get(i).city_region != null && ((MyAddress) addresses.get(i)).city_region.contains(temp[0])) {
                                            ((MyAddress) addresses.get(i)).isSelected = true;
                                            break;
                                        }
                                        ((MyAddress) addresses.get(i)).isSelected = false;
                                    }
                                }
                            }

                            // A non-empty list shows the card, the add link and the bottom bar,
                            // and hides the no-data view.
                            cvOtherAddress.setVisibility(View.VISIBLE);
                            rlNoData.setVisibility(View.GONE);
                            tvAddAddress.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                            rlBottom.setVisibility(View.VISIBLE);
                            return;
                        }
                        cvOtherAddress.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.VISIBLE);
                        tvAddAddress.setVisibility(View.GONE);
                        rlBottom.setVisibility(View.GONE);
                    }

                    @Override
                    public void onErrorRecive(VolleyError volleyError, String message, String headerError) {
                        dialog.dismiss();
                        Util.showErrorDialog(AddressListActivity.this, message, headerError);
                    }
                }));
                apiRequest.setShouldCache(false);
                RequestManager.addRequest(apiRequest);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Negative positions are ignored; otherwise the position is remembered and the address at it
     * is sent to the edit screen with request code 112, the same code the add button uses.
     */
    public void editAddress(int position) {
        if (position >= 0) {
            this.selectedPosition = position;
            startActivityForResult(new Intent(this, AddAddressActivity.class).putExtra("type", "edit").putExtra("is_from_cart", true).putExtra("price", PrefUtil.getString(this, "pref_final_order_amount", "")).putExtra("advance_time", getIntent().getStringExtra("advance_time")).putExtra("selected_address", this.addresses.get(position)), 112);
            try {
                if (StringUtils.isEmpty(PrefUtil.getString(this, "pref_final_order_amount", ""))) {
                    AnalyticsTracker.trackEventWithCd11(this, "address", "Address", "Edit", null, "Yes", null, null, null, null, null, null);
                } else {
                    AnalyticsTracker.trackEvent(this, "address", "Address", "Edit", null, null, null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result code other than RESULT_OK is ignored.
        if (resultCode == RESULT_OK) {
            // Code 104 replaces the entry at selectedPosition with the returned address;
            // editAddress uses 112, so its results take the 112 branch.
            if (requestCode == 104) {
                if (data != null && data.hasExtra("selected_address")) {
                    this.addresses.set(this.selectedPosition, (MyAddress) data.getSerializableExtra("selected_address"));
                    this.adapter.notifyDataSetChanged();
                }
            } else if (requestCode == 112) {
                // With no order amount, a returned address is passed straight back to this
                // activity's caller and the activity closes; with an amount, the list is reloaded,
                // and onResume loads it again right after.
                if (StringUtils.isEmpty(PrefUtil.getString(this, "pref_final_order_amount", ""))) {
                    if (data != null && data.hasExtra("address")) {
                        Intent intent = new Intent();
                        intent.putExtra("address", data.getSerializableExtra("address"));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    loadAddresses();
                }
            }
        }
    }
}
