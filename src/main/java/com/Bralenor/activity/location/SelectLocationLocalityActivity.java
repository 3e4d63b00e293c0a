/*
 * Lets the user pick a delivery location by drilling down from city to locality and then, while
 * the server marks the chosen entry as having children, to sub-locality, area1 and area2. After
 * that it looks up the store that serves the choice. fetchCities fills the city list. Each pick
 * calls loadLocalities, whose response is stored in two parallel maps keyed by the level name the
 * server returns. That response is shown in the fixed locality field or in a new row appended to
 * the dynamic layout. The proceed button appears only after an entry with no children is picked;
 * submitLocation then posts the names, saves store and address preferences and routes by the
 * "from" intent extra. Clearing or changing a level removes every deeper level, so the dynamic
 * rows stay in depth order.
 */
package com.Bralenor.activity.location;

import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.event.EventBuilder;
import com.Bralenor.utils.extension.StringExtensionsKt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.Bralenor.customviews.AnimatedProgressDialog;
import com.Bralenor.listeners.AddressDeleteListener;
import com.Bralenor.network.ApiRequest;
import com.Bralenor.network.RequestManager;
import com.Bralenor.network.ResponseListener;
import com.Bralenor.network.ResponseListenerWrapper;
import com.Bralenor.models.BaseCityResponse;
import com.Bralenor.models.BaseStoreDataResponse;
import com.Bralenor.models.autosuggestsearch.GooglePlaceItem;
import com.Bralenor.models.autosuggestsearch.Locality;
import com.Bralenor.models.autosuggestsearch.LocalityBase;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.android.volley.VolleyError;
import com.bralenor.srilanka.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The AddressDeleteListener contract is met only through the empty onPlaceSelected below.
 */
public class SelectLocationLocalityActivity extends BaseActivity implements AddressDeleteListener {
    private static final String TAG = SelectLocationLocalityActivity.class.getSimpleName();

    /**
     * Hosts the pickup/delivery toggle, which is attached only when the screen was not opened with
     * "from" equal to "address".
     */
    @BindView(R.id.ll_pickup_delivery)
    LinearLayout mPickupDeliveryLayout;

    @BindView(R.id.city_autocomplete)
    AutoCompleteTextView cityAutoComplete;
    @BindView(R.id.locality_autocomplete)
    AutoCompleteTextView localityAutoComplete;
    /**
     * Holds the dynamically added rows in depth order: child 0 is sub_locality, child 1 is area1
     * and child 2 is area2. submitLocation and the clearing logic rely on these positions.
     */
    @BindView(R.id.dynamic_layout)
    LinearLayout mDynamicLayout;

    /**
     * Proceed button. It is shown only when the last picked entry has no children, and hidden
     * whenever a higher level is cleared or re-picked.
     */
    @BindView(R.id.goto_menubtn)
    TextView mShowMenuBtn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tool_bar)
    Toolbar mToolbar;

    /**
     * Level name ("city", "locality", "sub_locality", "area1", "area2") to the entries returned
     * for that level. Each list is index-aligned with the name list under the same key in nameMap.
     */
    Map<String, ArrayList<Locality>> localityMap = new HashMap<>();
    /**
     * Level name to display names, in the same order as localityMap. A picked string is turned
     * into an entry by indexOf here and get on localityMap, so with duplicate names the first
     * match wins.
     */
    Map<String, ArrayList<String>> nameMap = new HashMap<>();
    private boolean hasPendingRequest=false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location_locality);
        ButterKnife.bind(this);
        try{
            AnalyticsTracker.trackScreenView(SelectLocationLocalityActivity.this, "Select Delivery Location Screen", null);
        }catch(Exception e){e.printStackTrace();}

        setView(mToolbar);
        tvTitle.setText(getResources().getString(R.string.text_select_your_location));
        // The toggle is skipped only when the extra exists and equals "address". A missing extra
        // or any other value attaches it.
        if(!(getIntent().hasExtra("from")&&getIntent().getStringExtra("from").equals("address"))) {
            new PickupDeliveryToggle(SelectLocationLocalityActivity.this, null).attach(mPickupDeliveryLayout, "delivery", "deliverypickup");
        }

        // Starts the city request at once. The city field has no adapter, and nameMap/localityMap
        // have no "city" entry, until this response succeeds.
        fetchCities();

        cityAutoComplete.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens the full list on any touch, not only after typing reaches the threshold of
                // 1. Returning false lets the normal touch handling, such as focus and cursor
                // placement, still run.
                cityAutoComplete.showDropDown();
                return false;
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
                // When the city is emptied, the locality field is disabled and cleared. The
                // setText("") also fires the locality watcher below, which empties the dynamic
                // layout, so every deeper level goes away with the city.
                if(s.toString().length()==0) {
                    localityAutoComplete.setEnabled(false);
                    localityAutoComplete.setText("");
                    mShowMenuBtn.setVisibility(View.GONE);
                }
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

        localityAutoComplete.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the locality drops all dynamic rows, whatever their depth, and hides
                // the proceed button because no complete selection remains.
                if(s.toString().length()==0) {
                    mShowMenuBtn.setVisibility(View.GONE);
                    mDynamicLayout.removeAllViews();
                }
            }
        });

        cityAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Util.hideKeyboard(SelectLocationLocalityActivity.this);
                try{
                    AnalyticsTracker.trackEvent(SelectLocationLocalityActivity.this, "location", "Location", "City", "Select City", null, null);
                }catch(Exception e){e.printStackTrace();}

                // The old locality and its deeper rows are discarded before the new request. The
                // locality field stays disabled until a response of type "locality" enables it
                // again in loadLocalities.
                localityAutoComplete.setEnabled(false);
                localityAutoComplete.setText("");
                mDynamicLayout.removeAllViews();

                String selectedItem = (String) parent.getItemAtPosition(position);
                // Example: with cities ["North Town", "South Town"], picking "South Town" gives
                // index 1, and localityMap "city" entry 1 carries the name "South Town" that
                // loadLocalities puts in the URL.
                int index = nameMap.get("city").indexOf(selectedItem);
                loadLocalities("locality", localityMap.get("city").get(index));
            }
        });

        localityAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try{
                    AnalyticsTracker.trackEvent(SelectLocationLocalityActivity.this, "location", "Location", "Locality", "Select Locality", null, null);
                }catch(Exception e){e.printStackTrace();}
                Util.hideKeyboard(SelectLocationLocalityActivity.this);
                String selectedItem = (String) parent.getItemAtPosition(position);
                int index = nameMap.get("locality").indexOf(selectedItem);
                mDynamicLayout.removeAllViews();
                mShowMenuBtn.setVisibility(View.GONE);
                // An entry with children needs another level, so its children are requested. An
                // entry without children completes the selection, and only then is the proceed
                // button shown.
                if(localityMap.get("locality").get(index).hasChild) {
                    loadLocalities("sub_locality", localityMap.get("locality").get(index));
                }else
                    mShowMenuBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items to the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }else if (id == android.R.id.home) {
            try{
                EventBuilder.trackBackClick("Select Delivery Location Screen", false);
            }catch(Exception e){e.printStackTrace();}
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one row for the given level from the names that loadLocalities has just stored under
     * keyTag, and appends it to the end of mDynamicLayout. The boolean parameter is not read in
     * this method.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addDynamicLocalityView(String keyTag, boolean shouldReloadAdapter) {
        final String type = keyTag;

        // Inflated with no parent, so the row is attached only by the addView call at the end of
        // this method.
        View parentView  = LayoutInflater.from(this).inflate(R.layout.sublocality_dynamic_layout,null,false);
        final AutoCompleteTextView subLocalityView = (AutoCompleteTextView)parentView.findViewById(R.id.sublocality_autocomplete);
        // The tag is the level name. loadLocalities uses it to find an existing row, and the item
        // click below uses it to pick the right lists from both maps.
        subLocalityView.setTag(keyTag);
        if(keyTag.equalsIgnoreCase("sub_locality")) {
            // Only the three known levels get a hint. Any other tag leaves the layout's default
            // hint.
            subLocalityView.setHint(getResources().getString(R.string.hint_sub_locality));
        }
        else if(keyTag.equalsIgnoreCase("area1")) {
            subLocalityView.setHint(getResources().getString(R.string.hint_area1));
        }
        else if(keyTag.equalsIgnoreCase("area2")) {
            subLocalityView.setHint(getResources().getString(R.string.hint_area2));
        }
        // nameMap.get(keyTag) was put by loadLocalities right before this call, so the adapter
        // shows exactly that response's names.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.manual_locator_layout, nameMap.get(keyTag));
        subLocalityView.setThreshold(1);
        subLocalityView.setAdapter(adapter);
        // Focusing the new row and opening its list at once lets the user pick the next level
        // without tapping first.
        subLocalityView.requestFocus();
        subLocalityView.showDropDown();

        subLocalityView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                subLocalityView.showDropDown();
                return false;
            }
        });

        subLocalityView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying a row removes only the rows below it. For sub_locality that is every
                // child from index 1 up; for area1 only child 2. Emptying area2 removes nothing
                // because it is the last level.
                if(s.toString().length()==0) {
                    if (type.equalsIgnoreCase("sub_locality")) {
                        if (mDynamicLayout.getChildCount() > 1) {
                            // Children are removed from the last index down so that earlier
                            // indices stay valid while the loop runs.
                            for (int i = mDynamicLayout.getChildCount() - 1; i >= 1; i--)
                                mDynamicLayout.removeViewAt(i);
                        }
                    } else if (type.equalsIgnoreCase("area1")) {
                        if (mDynamicLayout.getChildCount() > 2)
                            mDynamicLayout.removeViewAt(2);
                    }
                }
            }
        });

        subLocalityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Util.hideKeyboard(SelectLocationLocalityActivity.this);
                String selectedItem = (String) parent.getItemAtPosition(position);
                // The tag rather than the captured type is used as the map key. Both hold the same
                // level name.
                int index = nameMap.get(subLocalityView.getTag()).indexOf(selectedItem);
                if (type.equalsIgnoreCase("sub_locality")) {
                    try{
                        AnalyticsTracker.trackEvent(SelectLocationLocalityActivity.this, "location", "Location", "Sub Locality", "Select Sub Locality", null, null);
                    }catch(Exception e){e.printStackTrace();}
                    // Re-picking a sub-locality discards area1 and area2 rows from an earlier pick
                    // before any new area1 is requested, keeping area1 at child index 1.
                    if(mDynamicLayout.getChildCount()>1) {
                        for(int i = mDynamicLayout.getChildCount() - 1; i >= 1; i--)
                            mDynamicLayout.removeViewAt(i);
                    }
                    mShowMenuBtn.setVisibility(View.GONE);
                    if(localityMap.get(subLocalityView.getTag()).get(index).hasChild)
                        loadLocalities("area1", localityMap.get(subLocalityView.getTag()).get(index));
                    else
                        mShowMenuBtn.setVisibility(View.VISIBLE);

                } else if (type.equalsIgnoreCase("area1")) {
                    try{
                        AnalyticsTracker.trackEvent(SelectLocationLocalityActivity.this, "location", "Location", "Area1", "Select Area1", null, null);
                    }catch(Exception e){e.printStackTrace();}
                    // Re-picking area1 discards any earlier area2 row, so a new area2 row lands at
                    // child index 2.
                    if(mDynamicLayout.getChildCount()>2)
                        mDynamicLayout.removeViewAt(2);

                    if(localityMap.get(subLocalityView.getTag()).get(index).hasChild)
                        loadLocalities("area2", localityMap.get(subLocalityView.getTag()).get(index));
                    else
                        mShowMenuBtn.setVisibility(View.VISIBLE);
                } else {
                    try{
                        AnalyticsTracker.trackEvent(SelectLocationLocalityActivity.this, "location", "Location", "Area2", "Select Area2", null, null);
                    }catch(Exception e){e.printStackTrace();}
                    // area2 is the deepest level handled here, so any pick at this level completes
                    // the selection.
                    mShowMenuBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        // Appended last. Because deeper rows are cleared before each request, a row's child index
        // matches its depth.
        mDynamicLayout.addView(parentView);
    }

    public void fetchCities() {
        // Without a network connection nothing happens: no dialog, no request and no message.
        if (Util.isNetworkAvailable(this)) {
            Map<String, String> headerParam = new HashMap<>();
            headerParam.put("api_key", AppConstants.API_KEY);

            final AnimatedProgressDialog loadingDialog= new AnimatedProgressDialog(this);
            loadingDialog.show();
            String url=AppConstants.CITIES_URL+"?delivery_type=D";//delivery option

            RequestManager.addToRequestQueue(new ApiRequest(this, 0, 3, url, headerParam, null, BaseCityResponse.class, new ResponseListenerWrapper<>(new ResponseListener() {
                @Override
                public void onRecieve(Object responseObject) {
                    loadingDialog.dismiss();
                    BaseCityResponse response = (BaseCityResponse) responseObject;
                    // On a success status each city name becomes a Locality that has only its name
                    // set. This keeps the "city" key usable with the same name/entry lookup as the
                    // other levels.
                    if (StringExtensionsKt.isSuccessResponse(response.status)) {
                        ArrayList<Locality> cityLocalites = new ArrayList<>();
                        for (String city : response.data) {
                            Locality cityLocality = new Locality();
                            cityLocality.name = city;
                            cityLocalites.add(cityLocality);
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(SelectLocationLocalityActivity.this, R.layout.manual_locator_layout, response.data);
                        cityAutoComplete.setThreshold(1);
                        cityAutoComplete.setAdapter(adapter);
                        // A copy of the names is stored, so nameMap holds its own list separate
                        // from the one passed to the adapter.
                        nameMap.put("city", new ArrayList<>(response.data));
                        localityMap.put("city", cityLocalites);
                    } else {
                        // A response with a non-success status leaves the city field without an
                        // adapter and shows a retry snackbar.
                        Util.showSnackbar(SelectLocationLocalityActivity.this, mToolbar, getString(R.string.text_please_retry),Snackbar.LENGTH_SHORT);
                    }
                }

                @Override
                public void onErrorRecive(final VolleyError error, String errorCode, String displayMessage) {
                    loadingDialog.dismiss();
                    Util.handleApiError(SelectLocationLocalityActivity.this, errorCode, displayMessage);
                }
            })));
        }
    }

    /**
     * The type argument only chooses how the URL is built. Which level the response fills, and
     * where it is shown, comes from the type field in the response.
     */
    public void loadLocalities(final String type, Locality parent) {
        if (Util.isNetworkAvailable(this)) {
            String url ;
            // Example: for the city "New Town" the URL becomes CITIES_URL +
            // "/New%20Town/localities". Deeper levels instead append the parent entry's own url to
            // BASE_URL, also with spaces encoded.
            if(type.equalsIgnoreCase("locality")){
                String city=parent.name;
                try {
                    city = city.replace(" ", "%20");
                }catch(Exception e){e.printStackTrace();}
                url=AppConstants.CITIES_URL +"/"+city+"/localities";
            }else {
                url = AppConstants.BASE_URL + parent.url.replace(" ", "%20");
            }
            if (!StringUtils.isEmpty(url)) {
                Map<String, String> headerParam = new HashMap<>();
                headerParam.put("api_key", AppConstants.API_KEY);
                final AnimatedProgressDialog loadingDialog= new AnimatedProgressDialog(this);
                loadingDialog.show();
                RequestManager.addToRequestQueue(new ApiRequest(this, 0, 3, url.trim() , headerParam, null, LocalityBase.class, new ResponseListenerWrapper<>(new ResponseListener() {
                    @Override
                    public void onRecieve(Object responseObject) {
                        loadingDialog.dismiss();
                        LocalityBase response = (LocalityBase) responseObject;
                        String returnedType=response.type;
                        // A response with no type, an empty type or no data is ignored apart from
                        // dismissing the dialog, so the screen keeps its current state.
                        if (returnedType != null && returnedType.length()>0 && response.data != null) {
                            // Later responses for the same level overwrite both maps, so the maps
                            // always match the most recently shown list for that level.
                            localityMap.put(returnedType, response.data);
                            ArrayList<String> localityNames = new ArrayList<>();
                            for (Locality locality : response.data) {
                                localityNames.add(locality.name);
                            }
                            nameMap.put(returnedType, localityNames);
                            // Every level other than "locality" gets a new dynamic row; both
                            // branches append one. The fixed locality field is only re-enabled and
                            // refilled.
                            if (!returnedType.equalsIgnoreCase("locality")) {
                                if (mDynamicLayout.findViewWithTag(returnedType) == null)
                                    addDynamicLocalityView(returnedType, false);
                                else
                                    addDynamicLocalityView(returnedType, true);
                            } else {
                                localityAutoComplete.setEnabled(true);
                                ArrayAdapter<String> adapter = new ArrayAdapter<>(SelectLocationLocalityActivity.this, R.layout.manual_locator_layout, localityNames);
                                localityAutoComplete.setThreshold(1);
                                localityAutoComplete.setAdapter(adapter);
                                // Focus and an open dropdown invite the next pick right away,
                                // matching how dynamic rows behave.
                                localityAutoComplete.requestFocus();
                                localityAutoComplete.showDropDown();
                            }
                        }
                    }

                    @Override
                    public void onErrorRecive(VolleyError error, String errorCode, String displayMessage) {
                        loadingDialog.dismiss();
                        Util.handleApiError(SelectLocationLocalityActivity.this, errorCode, displayMessage);
                    }
                })));
            }
        }
    }

    /**
     * Required by AddressDeleteListener. This screen does nothing when a place is selected.
     */
    @Override
    public void onPlaceSelected(GooglePlaceItem placeitem) {

    }



    @OnClick({R.id.iv_back, R.id.goto_menubtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The on-screen back icon closes the screen without logging the back-click event
                // that the toolbar home arrow and the system back key log.
                finish();
                break;
            case R.id.goto_menubtn:
                try{
                    AnalyticsTracker.trackEvent(SelectLocationLocalityActivity.this, "location", "Location", "Proceed To Menu", (String) null, null, null);
                }catch(Exception e){e.printStackTrace();}
                // Reachable only while the proceed button is visible, that is after a level
                // without children has been picked.
                submitLocation();
                break;
        }
    }

    /**
     * Posts the chosen names to the store lookup. On success it stores the store, the location
     * parts and a composed address in preferences, then moves to the screen the "from" extra asks
     * for.
     */
    private void submitLocation() {
        if (Util.isNetworkAvailable(this)) {

            JSONObject jsonObject = new JSONObject();
            String tempsubLocality="";
            String tempArea1="";
            String tempArea2="";
            try {
                // City and locality are always sent, even when empty. Deeper levels are sent only
                // if their rows exist.
                jsonObject.put("city",cityAutoComplete.getText().toString().trim());
                jsonObject.put("locality",localityAutoComplete.getText().toString().trim());

                if(mDynamicLayout.getChildCount()>0) {
                    // Each row is read by position, so the JSON keys depend on the row order kept
                    // by addDynamicLocalityView and the clearing logic: index 0 becomes
                    // sub_locality, 1 area1 and 2 area2.
                    for(int i=0; i < mDynamicLayout.getChildCount(); i++) {
                        AutoCompleteTextView tempAutoCompleteTextView = (AutoCompleteTextView) ((LinearLayout) mDynamicLayout.getChildAt(i)).findViewById(R.id.sublocality_autocomplete);
                        if(i==0) {
                            jsonObject.put("sub_locality", tempAutoCompleteTextView.getText().toString().trim());
                            tempsubLocality=tempAutoCompleteTextView.getText().toString().trim();
                        }
                        else if(i==1) {
                            jsonObject.put("area1", tempAutoCompleteTextView.getText().toString().trim());
                            tempArea1=tempAutoCompleteTextView.getText().toString().trim();
                        }
                        else if(i==2){
                            jsonObject.put("area2", tempAutoCompleteTextView.getText().toString().trim());
                            tempArea2=tempAutoCompleteTextView.getText().toString().trim();
                        }
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }

            final AnimatedProgressDialog loadingDialog= new AnimatedProgressDialog(this);
            loadingDialog.show();

            Map<String, String> headerParam = new HashMap<>();
            headerParam.put("api_key", AppConstants.API_KEY);
            // The values are copied into final locals so the response callback can read them.
            final String finalTempsubLocality = tempsubLocality;
            final String finalTempArea2 = tempArea2;
            final String finalTempArea1 = tempArea1;
            RequestManager.addToRequestQueue(new ApiRequest(this, 1, 5, AppConstants.STORE_LOOKUP_URL, headerParam, jsonObject.toString(), BaseStoreDataResponse.class, new ResponseListenerWrapper<>(new ResponseListener() {
                @Override
                public void onRecieve(Object responseObject) {
                    loadingDialog.dismiss();
                    BaseStoreDataResponse response = (BaseStoreDataResponse) responseObject;
                    // A null errors list with null data does nothing further: the dialog closes
                    // and the screen stays open with nothing saved.
                    if (response.errors==null) {
                        if (response.data != null) {
                            // The previous store session is reset before the new store's status
                            // and message are written.
                            Util.resetStoreSession(SelectLocationLocalityActivity.this);
                            PrefUtil.putInt(SelectLocationLocalityActivity.this,"pref_store_online_status", response.data.online);
                            PrefUtil.putString(SelectLocationLocalityActivity.this, "pref_store_offline_msg", response.data.getMessage());
                            // An offline store (online 0) still completes the selection. A toast
                            // shows the server message just saved, or the default offline text if
                            // the saved value is missing.
                            if(response.data.online==0){
                                String message=PrefUtil.getString(SelectLocationLocalityActivity.this,"pref_store_offline_msg",getResources().getString(R.string.text_store_offline));
                                Toast.makeText(SelectLocationLocalityActivity.this,message,Toast.LENGTH_SHORT).show();
                            }


                            // City and locality are saved under both the temp_ and the plain keys.
                            // The address key itself is written only in some of the routing
                            // branches below.
                            PrefUtil.putString(SelectLocationLocalityActivity.this, "temp_city", cityAutoComplete.getText().toString());
                            PrefUtil.putString(SelectLocationLocalityActivity.this, "city", cityAutoComplete.getText().toString());
                            PrefUtil.putString(SelectLocationLocalityActivity.this, "temp_locality", localityAutoComplete.getText().toString());
                            PrefUtil.putString(SelectLocationLocalityActivity.this, "locality", localityAutoComplete.getText().toString());
                            // Example: locality "North", city "Town" and sub-locality "Block A"
                            // give "Block A, North, Town". area1 and area2 are saved separately
                            // and never become part of the address.
                            String address = localityAutoComplete.getText().toString() + ", " + cityAutoComplete.getText().toString();
                            if(!StringUtils.isEmpty(finalTempsubLocality)) {
                                address = finalTempsubLocality + ", " + address;
                                PrefUtil.putString(SelectLocationLocalityActivity.this, "pref_sublocality", finalTempsubLocality);
                                PrefUtil.putString(SelectLocationLocalityActivity.this, "pref_temp_sublocality", finalTempsubLocality);
                            }
                            if(!StringUtils.isEmpty(finalTempArea1)) {
                                PrefUtil.putString(SelectLocationLocalityActivity.this, "pref_area_1", finalTempArea1);
                                PrefUtil.putString(SelectLocationLocalityActivity.this, "pref_temp_area_1", finalTempArea1);
                            }
                            if(!StringUtils.isEmpty(finalTempArea2)) {
                                PrefUtil.putString(SelectLocationLocalityActivity.this, "pref_area_2", finalTempArea2);
                                PrefUtil.putString(SelectLocationLocalityActivity.this, "pref_temp_area_2", finalTempArea2);
                            }
                            PrefUtil.putString(SelectLocationLocalityActivity.this, "temp_address", address);
                            // Routing depends on the "from" extra. Any value other than "address"
                            // or "splash" saves nothing more here before the store IDs and finish.
                            if (getIntent().hasExtra("from")) {
                                if (getIntent().getStringExtra("from").equals("address")) {
                                    // When opened from the address flow, the address is
                                    // overwritten only if delivery mode is already set. The result
                                    // code 1 is set either way.
                                    if(PrefUtil.getBoolean(SelectLocationLocalityActivity.this,"pref_is_delivery",false))
                                        PrefUtil.putString(SelectLocationLocalityActivity.this,"address",address);
                                    setResult(1);
                                } else if (getIntent().getStringExtra("from").equals("splash")) {
                                    PrefUtil.putString(SelectLocationLocalityActivity.this, "address", address);
                                    startActivity(new Intent(SelectLocationLocalityActivity.this, LoginActivity.class).putExtra("from","splash"));
                                }
                            }else{
                                // With no "from" extra, delivery mode is forced on and the app
                                // goes to the home screen.
                                PrefUtil.putBoolean(SelectLocationLocalityActivity.this, "pref_is_delivery",true);
                                PrefUtil.putString(SelectLocationLocalityActivity.this,"address",address);
                                startActivity(new Intent(SelectLocationLocalityActivity.this, HomeActivity.class));
                            }
                            // The store IDs are saved in every success path, after routing and
                            // before the screen closes.
                            PrefUtil.putString(SelectLocationLocalityActivity.this,"pref_store_id",response.data.id);
                            PrefUtil.putString(SelectLocationLocalityActivity.this,"pref_advance_store_id",response.data.advanceOrderStoreId);
                            finish();
                        }
                    }else {
                        // The first error's display message is used when present. Otherwise,
                        // including when the error list is empty, a generic retry snackbar is
                        // shown.
                        if(!response.errors.isEmpty() && !StringUtils.isEmpty(response.errors.get(0).displayMsg)){
                            Util.showSnackbar(SelectLocationLocalityActivity.this, mToolbar, response.errors.get(0).displayMsg,Snackbar.LENGTH_SHORT);
                        }
                        else
                            Util.showSnackbar(SelectLocationLocalityActivity.this, mToolbar, getResources().getString(R.string.text_please_retry),Snackbar.LENGTH_SHORT);
                    }
                }

                @Override
                public void onErrorRecive(final VolleyError error, String errorCode, String displayMessage) {
                    loadingDialog.dismiss();
                    Util.handleApiError(SelectLocationLocalityActivity.this,errorCode,displayMessage);
                }
            })));
        }
    }

    @Override
    public void onBackPressed() {
        try{
            // Logs the system back press with true, unlike the toolbar home arrow, before the
            // default back handling closes the screen.
            EventBuilder.trackBackClick("Select Delivery Location Screen", true);
        }catch(Exception e){e.printStackTrace();}
        super.onBackPressed();
    }
}
