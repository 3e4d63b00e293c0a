/*
 * Collects a contact name, phone, email, street and house number plus a locality, then builds a
 * JSON address body and either sends it to an add or edit endpoint or hands it straight to the
 * checkout flow. The screen's choices are driven by stored preference values (login state,
 * delivery versus pickup, temporary and detected location fields) together with the launching
 * intent's "type", "is_from_cart" and "selected_address" extras. On each resume the locality area
 * is switched between a plain text row and a spinner of store localities fetched from the server.
 * On submit, validateForm gates the path, buildRequestJson assembles the body from fields and
 * stored values, and the server's first returned address is passed on or returned as the result.
 */
package com.Bralenor.activity.address;

import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.event.EventBuilder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.AppConfig;
import com.Bralenor.AppConstants;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.location.SelectLocationActivity;
import com.Bralenor.activity.login.LoginActivity;
import com.Bralenor.customviews.AnimatedProgressDialog;
import com.Bralenor.network.ApiRequest;
import com.Bralenor.network.RequestManager;
import com.Bralenor.network.ResponseListener;
import com.Bralenor.network.ResponseListenerWrapper;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.BaseSaveAddressResponse;
import com.Bralenor.models.BaseStoreResponse;
import com.Bralenor.models.MyAddress;
import com.Bralenor.models.StoreResponse;
import com.Bralenor.models.UserDetail;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.android.volley.VolleyError;
import com.bralenor.srilanka.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity extends BaseActivity {
    /**
     * Address being edited, read from the "selected_address" intent extra in fillSavedFields;
     * stays null when the extra is absent, and every later use checks for null first.
     */
    private MyAddress savedAddress;
    /**
     * Store localities from the last successful fetch; spinner position i maps to entry i - 1
     * because position 0 is the hint. Starts empty and is only replaced when a response carries at
     * least one locality.
     */
    private ArrayList<StoreResponse> localities;
    /**
     * Written under the key "locality" with the full spinner list, hint included, after each
     * successful fetch; this class only writes it.
     */
    private Map<String, ArrayList<String>> localityOptions;
    private boolean isFutureTime;
    /**
     * Lets onResume skip updateLocalityViews on the first resume of the edit flow, so the saved
     * locality text is shown before any spinner logic runs.
     */
    private boolean isFirstResume = true;
    /**
     * Display text of the chosen spinner entry, used to reselect it when localities are reloaded;
     * cleared whenever the text row is shown instead of the spinner.
     */
    private String selectedLocality = "";
    /**
     * When false, the next onRestart skips onRefresh; onRestart sets it back to true in both
     * branches, so one 1006 result suppresses at most one refresh.
     */
    private boolean shouldRefresh = true;

    @BindView(R.id.iv_edit_locality)
    ImageView ivEditLocality;

    @BindView(R.id.tv_button_myaddress)
    TextView tvButtonMyAddress;

    @BindView(R.id.tv_enter_details)
    TextView tvEnterDetails;

    @BindView(R.id.tv_header_address)
    TextView tvHeaderAddress;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_first_name)
    EditText etFirstName;
    @BindView(R.id.et_last_name)
    EditText etLastName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_locality_address)
    TextView tvLocalityAddress;
    @BindView(R.id.tv_locality_header)
    TextView tvLocalityHeader;
    @BindView(R.id.et_house_no)
    EditText etHouseNo;
    @BindView(R.id.tv_locality_label)
    TextView tvLocalityLabel;
    @BindView(R.id.tv_bottom_submit)
    TextView tvBottomSubmit;
    @BindView(R.id.ll_locality)
    LinearLayout llLocality;
    @BindView(R.id.rl_locality)
    RelativeLayout rlLocality;
    @BindView(R.id.rl_other_location)
    RelativeLayout rlOtherLocation;
    @BindView(R.id.view_phone)
    View viewPhone;
    @BindView(R.id.locality_spinner)
    Spinner localitySpinner;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_locality_error)
    TextView tvLocalityError;
    @BindView(R.id.tv_login_to_use)
    TextView tvLoginToUse;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tilFirstName)
    TextInputLayout tilFirstName;
    @BindView(R.id.tilLastName)
    TextInputLayout tilLastName;
    @BindView(R.id.tilPhone)
    TextInputLayout tilPhone;
    @BindView(R.id.tilEmail)
    TextInputLayout tilEmail;
    @BindView(R.id.tilAddress)
    TextInputLayout tilAddress;
    @BindView(R.id.tilHouseNo)
    TextInputLayout tilHouseNo;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and ButterKnife bound before any helper runs, because
        // setupTitleBar, fillSavedFields and setupTextWatchers all use the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);

        ButterKnife.bind(this);

        setView(toolbar);
        setupTitleBar();
        fillSavedFields();
        setupTextWatchers();
        // Both collections are created after the helper calls, which is fine because none of those
        // helpers touch them; the spinner listener and loadLocalities depend on them being
        // non-null.
        localities = new ArrayList<>();
        localityOptions = new HashMap<>();

        // A logged-in user's number comes from the stored "pref_user_mobile" value in
        // buildRequestJson and submitNewAddress, so the phone field is hidden; validateForm only
        // checks the phone while it is visible.
        if (PrefUtil.get(AddAddressActivity.this, "is_login", false)) {
            etPhone.setVisibility(View.GONE);
            viewPhone.setVisibility(View.GONE);
        } else {
            etPhone.setVisibility(View.VISIBLE);
            viewPhone.setVisibility(View.VISIBLE);
        }

        // The length cap combines with the minimum in validateForm so the number must be exactly 9
        // digits when isSriLanka is set and exactly 10 otherwise, e.g. 8 typed digits fail with
        // the length error.
        if (AppConfig.isSriLanka) {
            etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        } else {
            etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }

        if (getIntent() != null) {
            // isFutureTime stays false unless the extra is present; it is only forwarded to the
            // checkout helpers in BaseActivity.
            if (getIntent().hasExtra("future_time")) {
                isFutureTime = getIntent().getBooleanExtra("future_time", false);
            }
        }
        Util.hideKeyboard(this);

        localitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the hint entry and is ignored, so picking it neither hides the
                // error nor changes selectedLocality; picking position 3 reads localities.get(2).
                if (i > 0) {
                    tvLocalityError.setVisibility(View.GONE);
                    selectedLocality = localities.get(i - 1).displayAddress;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Only first name, phone, email, address and house number get a watcher; each watcher clears
     * its own field's error once the field holds any text.
     */
    private void setupTextWatchers() {
        etFirstName.addTextChangedListener(new AddressFieldWatcher(etFirstName));
        etPhone.addTextChangedListener(new AddressFieldWatcher(etPhone));
        etEmail.addTextChangedListener(new AddressFieldWatcher(etEmail));
        etAddress.addTextChangedListener(new AddressFieldWatcher(etAddress));
        etHouseNo.addTextChangedListener(new AddressFieldWatcher(etHouseNo));
    }

    private void setupTitleBar() {
        // Shows the saved-addresses button and its hint only to logged-out users; for them the
        // button routes through login first (request 1003).
        if (PrefUtil.get(AddAddressActivity.this, "is_login", false)) {
            tvButtonMyAddress.setVisibility(View.GONE);
            tvLoginToUse.setVisibility(View.GONE);
        } else {
            tvButtonMyAddress.setVisibility(View.VISIBLE);
            tvLoginToUse.setVisibility(View.VISIBLE);
        }
        // The "type" extra drives both the title and the screen name sent to analytics; any other
        // value leaves the layout's title text, and the try block absorbs a present but null
        // extra.
        try {
            if (getIntent().hasExtra("type")) {
                if (getIntent().getStringExtra("type").equals("add")) {
                    tvTitle.setText(getResources().getString(R.string.text_add_address));
                    AnalyticsTracker.trackScreenView(this, "Add Address Screen", null);
                } else if (getIntent().getStringExtra("type").equals("edit")) {
                    tvTitle.setText(getResources().getString(R.string.text_edit_address));
                    AnalyticsTracker.trackScreenView(this, "Edit Address Screen", null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void fillSavedFields() {
        tvBottomSubmit.setText(getResources().getString(R.string.text_save_continue));
        etFirstName.setText(PrefUtil.get(AddAddressActivity.this, "pref_first_name_address", ""));
        etLastName.setText(PrefUtil.get(AddAddressActivity.this, "pref_last_name_address", ""));
        etEmail.setText(PrefUtil.get(AddAddressActivity.this, "pref_email_address", ""));
        etPhone.setText(PrefUtil.get(AddAddressActivity.this, "pref_user_mobile_address", ""));

        // Only street name and house number are copied from the saved address; the locality part
        // is rendered later in onResume.
        if (getIntent().hasExtra("selected_address")) {
            savedAddress = (MyAddress) getIntent().getSerializableExtra("selected_address");

            if (savedAddress != null) {
                if (!StringUtils.isBlank(savedAddress.street_name)) {
                    etAddress.setText(savedAddress.street_name);
                }

                if (!StringUtils.isBlank(savedAddress.building_number)) {
                    etHouseNo.setText(savedAddress.building_number);
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        super.onResume();

        tvLocalityError.setVisibility(View.GONE);

        // Edit flow: a temporary address picked on the location screen wins over the saved one;
        // otherwise the saved parts are joined, e.g. area_level0 "A", city_region "B", city "C"
        // gives "A, B, C", with fallbacks to "B, C" and then formatted_address.
        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("edit")) {
            if (!PrefUtil.get(AddAddressActivity.this, "temp_address", "").isEmpty()) {
                tvLocalityAddress.setText(PrefUtil.get(AddAddressActivity.this, "temp_address", ""));
            } else if (savedAddress != null) {
                if (!StringUtils.isBlank(savedAddress.area_level0)
                        && !StringUtils.isBlank(savedAddress.city_region)
                        && !StringUtils.isBlank(savedAddress.city)) {
                    tvLocalityAddress.setText(savedAddress.area_level0 + ", " + savedAddress.city_region + ", " + savedAddress.city);
                } else if (!StringUtils.isBlank(savedAddress.city_region)
                        && !StringUtils.isBlank(savedAddress.city)) {
                    tvLocalityAddress.setText(savedAddress.city_region + ", " + savedAddress.city);
                } else if (!StringUtils.isBlank(savedAddress.formatted_address)) {
                    tvLocalityAddress.setText(savedAddress.formatted_address);
                }
            }

            // On later resumes, for example returning from the location screen, the locality views
            // are recomputed from the newly stored temporary values.
            if (!isFirstResume) {
                updateLocalityViews();
            }

            isFirstResume = false;
        } else {
            // Use detected address in deliver flow
            if (PrefUtil.get(AddAddressActivity.this, "pref_is_delivery", false)) {
                if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "temp_address", ""))) {
                    tvLocalityAddress.setText(PrefUtil.get(AddAddressActivity.this, "temp_address", ""));
                } else if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "address", ""))) {
                    tvLocalityAddress.setText(PrefUtil.get(AddAddressActivity.this, "address", ""));
                }
            } else if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "temp_address", ""))) {
                tvLocalityAddress.setText(PrefUtil.get(AddAddressActivity.this, "temp_address", ""));
            }

            // Runs on every resume outside edit mode, including the first, so the spinner fetch
            // can start right after creation.
            updateLocalityViews();
        }
    }

    @Override
    protected void onRestart() {
        // onRefresh comes from BaseActivity; this override only decides whether it runs before the
        // normal restart.
        if (shouldRefresh) {
            onRefresh();
            shouldRefresh = true;
        } else {
            shouldRefresh = true;
        }
        super.onRestart();
    }

    @SuppressLint("SetTextI18n")
    private void updateLocalityViews() {
        if (PrefUtil.get(AddAddressActivity.this, "pref_is_delivery", false)) { // Delivery flow
            // Delivery: a location is present if either the temporary pair or the stored pair of
            // coordinates is positive; with no component string available the locality must come
            // from applyLocalityState.
            if (((PrefUtil.get(AddAddressActivity.this, "temp_lat", 0.0) > 0.0f)
                    && (PrefUtil.get(AddAddressActivity.this, "temp_long", 0.0) > 0.0f))
                    || ((PrefUtil.get(AddAddressActivity.this, "lat", 0.0) > 0.0f)
                    && (PrefUtil.get(AddAddressActivity.this, "long", 0.0) > 0.0f))) {

                if (StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "temp_address_component", ""))
                        && StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "address_component", ""))) {
                    applyLocalityState();
                } else {
                    // A stored address component already carries the locality, so the spinner is
                    // hidden and any earlier spinner choice is dropped.
                    selectedLocality = "";
                    rlLocality.setVisibility(View.VISIBLE);
                    llLocality.setVisibility(View.GONE);
                    tvLocalityHeader.setVisibility(View.GONE);
                }
            } else {
                selectedLocality = "";
                rlLocality.setVisibility(View.VISIBLE);
                llLocality.setVisibility(View.GONE);
                tvLocalityHeader.setVisibility(View.GONE);

            }
        } else { // Pickup flow
            // Pickup only looks at the temporary coordinates and component; stored delivery values
            // never enable the spinner here.
            if ((PrefUtil.get(AddAddressActivity.this, "temp_lat", 0.0) > 0.0f)
                    && (PrefUtil.get(AddAddressActivity.this, "temp_long", 0.0) > 0.0f)
                    && StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "temp_address_component", ""))) {
                applyLocalityState();
            } else {
                selectedLocality = "";
                rlLocality.setVisibility(View.VISIBLE);
                llLocality.setVisibility(View.GONE);
                tvLocalityHeader.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When neither temporary city nor locality is known the user must choose one, so the spinner
     * is shown and filled from the server; otherwise the text row shows "locality, city", e.g. "B,
     * C".
     */
    private void applyLocalityState() {
        if (StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "temp_city", ""))
                && StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "temp_locality", ""))) {
            rlLocality.setVisibility(View.GONE);
            llLocality.setVisibility(View.VISIBLE);
            tvLocalityHeader.setVisibility(View.VISIBLE);
            // Load localities for user to select
            loadLocalities();
        } else {
            selectedLocality = "";
            rlLocality.setVisibility(View.VISIBLE);
            llLocality.setVisibility(View.GONE);
            tvLocalityHeader.setVisibility(View.GONE);
            tvLocalityAddress.setText(PrefUtil.get(AddAddressActivity.this, "temp_locality", "") + ", "
                    + PrefUtil.get(AddAddressActivity.this, "temp_city", ""));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1003, the login launched from the saved-addresses button, is handled on
        // success: the user is sent to the address list with the stored order amount and this
        // screen closes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1003:
                    Intent intent = new Intent(AddAddressActivity.this, AddressListActivity.class);
                    intent.putExtra("price", PrefUtil.get(AddAddressActivity.this, "pref_final_order_amount", ""));
                    intent.putExtra("advance_time", getIntent().getStringExtra("advance_time"));
                    startActivity(intent);
                    finish();
                    break;
            }
        } else if (resultCode == 1006) {
            shouldRefresh = false;
        }
    }

    @OnClick({R.id.iv_back, R.id.myaddress_btn, R.id.iv_edit_locality, R.id.rl_other_location, R.id.rl_show_locality,
            R.id.tv_bottom_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back from the toolbar reports a back click with false, while onBackPressed
                // reports true; both are wrapped so an analytics failure cannot stop finish().
                try {
                    if (getIntent().hasExtra("type")) {
                        if (getIntent().getStringExtra("type").equals("add"))
                            EventBuilder.trackBackClick("Add Address Screen", false);
                        if (getIntent().getStringExtra("type").equals("edit"))
                            EventBuilder.trackBackClick("Edit Address Screen", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;

            case R.id.myaddress_btn:
                if (PrefUtil.get(AddAddressActivity.this, "is_login", false)) {
                    startActivity(new Intent(AddAddressActivity.this, AddressListActivity.class));
                } else {
                    startActivityForResult(new Intent(AddAddressActivity.this, LoginActivity.class).putExtra("is_login_required", true), 1003);
                }
                break;

            // Both the edit icon and the other-location row open the location picker with request
            // 105; its result is not handled here, the new location is read from stored values in
            // onResume.
            case R.id.iv_edit_locality:
            case R.id.rl_other_location:
                startActivityForResult(new Intent(AddAddressActivity.this, SelectLocationActivity.class).putExtra("from", "address"), 105);
                try {
                    // A stored order amount selects trackEvent; without it trackEventWithCd11 is
                    // sent with a trailing "Yes".
                    if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "pref_final_order_amount", "")))
                        AnalyticsTracker.trackEvent(AddAddressActivity.this, "address", "Address", "Locality", "Edit", null, null, null, "Middle", null, null, null, null, null, null);
                    else
                        AnalyticsTracker.trackEventWithCd11(AddAddressActivity.this, "address", "Address", "Locality", "Edit", null, null, null, "Middle", null, null, null, "Yes");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.rl_show_locality:
                // Tapping the visible row opens the spinner's drop-down programmatically.
                localitySpinner.performClick();
                break;

            case R.id.tv_bottom_submit:
                // Nothing is stored or sent unless every check in validateForm passes.
                if (validateForm()) {
                    // The chosen store locality is written into temp_city and temp_locality before
                    // any request is built, so buildRequestJson sends it as city and city_region.
                    if (llLocality.getVisibility() == View.VISIBLE && localitySpinner.getSelectedItemPosition() > 0) {
                        PrefUtil.put(AddAddressActivity.this, "temp_city", localities.get(localitySpinner.getSelectedItemPosition() - 1).city);
                        PrefUtil.put(AddAddressActivity.this, "temp_locality", localities.get(localitySpinner.getSelectedItemPosition() - 1).locality);
                    }

                    // From the cart with an order amount and batching enabled in config, no
                    // address request is made and the JSON goes straight to checkout; otherwise
                    // the intent's "type" decides between edit and add.
                    if (getIntent().getBooleanExtra("is_from_cart", false)) {
                        if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "pref_final_order_amount", ""))) {
                            BaseConfigResponse response = Util.getConfig(AddAddressActivity.this);
                            if (response != null && response.isBatchAPIEnable) {
                                // With batching, an existing address keeps its id as the stored
                                // address_type unless a new temporary address was picked.
                                if (savedAddress != null && StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "temp_address", "")))
                                    PrefUtil.put(AddAddressActivity.this, "address_type", savedAddress.address_id);
                                proceedToCheckout(true);
                            } else {
                                if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("edit")) {
                                    submitEditedAddress();
                                } else {
                                    submitNewAddress();
                                }
                            }
                        } else {
                            // From the cart without an order amount the add request is always
                            // used, even when "type" is "edit".
                            submitNewAddress();
                        }
                    } else {
                        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("edit")) {
                            submitEditedAddress();
                        } else {
                            submitNewAddress();
                        }
                    }

                    // Analytics runs after the submit call has been started, and is sent for every
                    // path that passed validation.
                    try {
                        if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "pref_final_order_amount", "")))
                            AnalyticsTracker.trackEvent(this, "address", "Address", "Save And Continue", null, null, null, null, "Bottom", null, null, null, null, null, null);
                        else
                            AnalyticsTracker.trackEventWithCd11(this, "address", "Address", "Save And Continue", null, null, null, null, "Bottom", null, null, null, "Yes");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only "add" and "edit" are reported; the try block keeps a missing or failing analytics
        // call from blocking the back navigation.
        try {
            if (getIntent().hasExtra("type")) {
                if (getIntent().getStringExtra("type").equals("add"))
                    EventBuilder.trackBackClick("Add Address Screen", true);
                if (getIntent().getStringExtra("type").equals("edit"))
                    EventBuilder.trackBackClick("Edit Address Screen", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    /**
     * Validating form
     */
    private boolean validateForm() {
        if (etFirstName.getText().toString().isEmpty()) {
            etFirstName.setError(getResources().getString(R.string.error_first_name));
            return false;
        } else if (etLastName.getText().toString().isEmpty()) {
            etLastName.setError(getResources().getString(R.string.error_last_name));
            return false;
        } else if (etPhone.getVisibility() == View.VISIBLE && etPhone.getText().toString().isEmpty()) {
            etPhone.setError(getResources().getString(R.string.error_mobile_number));
            return false;
        } else if (etPhone.getVisibility() == View.VISIBLE && AppConfig.isSriLanka && etPhone.getText().toString().length() < 9) {
            etPhone.setError(getResources().getString(R.string.error_mobile_number_length_for_srilanka));
            return false;
        } else if (etPhone.getVisibility() == View.VISIBLE && !AppConfig.isSriLanka && etPhone.getText().toString().length() < 10) {
            etPhone.setError(getResources().getString(R.string.error_mobile_number_length));
            return false;
        } else if (etEmail.getText().toString().isEmpty()) {
            etEmail.setError(getResources().getString(R.string.error_email_address));
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString()).matches()) {
            etEmail.setError(getResources().getString(R.string.error_invalid_email_address));
            return false;
        } else if (llLocality.getVisibility() == View.VISIBLE && localitySpinner.getSelectedItemPosition() <= 0) {
            tvLocalityError.setVisibility(View.VISIBLE);
            return false;
        } else if (llLocality.getVisibility() == View.GONE && tvLocalityAddress.getText().toString().isEmpty()) {
            tvLocalityError.setVisibility(View.VISIBLE);
            return false;
        } else if (etAddress.getText().toString().isEmpty()) {
            etAddress.setError(getResources().getString(R.string.error_address));
            return false;
        } else if (etHouseNo.getText().toString().isEmpty()) {
            etHouseNo.setError(getResources().getString(R.string.error_house_no));
            return false;
        }

        return true;
    }

    /**
     * Returns the request body as a JSON string; if a stored component string is not valid JSON
     * the JSONException is caught and the keys gathered so far are returned.
     */
    public String buildRequestJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("first_name", etFirstName.getText().toString());
            jsonObject.put("last_name", etLastName.getText().toString());

            // Logged-in users send their stored number, others the typed one, matching which value
            // the phone field shows.
            if (PrefUtil.get(AddAddressActivity.this, "is_login", false)) {
                jsonObject.put("mobile_no", PrefUtil.get(AddAddressActivity.this, "pref_user_mobile", ""));
            } else {
                jsonObject.put("mobile_no", etPhone.getText().toString());
            }

            jsonObject.put("email", etEmail.getText().toString());
            jsonObject.put("street_name", etAddress.getText().toString().trim());
            jsonObject.put("building_number", etHouseNo.getText().toString().trim());

            // Only an edit with a saved address sends its type and id, which identifies the record
            // being updated.
            if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("edit") && savedAddress != null) {
                jsonObject.put("address_type", savedAddress.address_type);
                jsonObject.put("address_id", savedAddress.address_id);
            }

            if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("edit")) {
                // For edit address flow => If user modifies address, then send modified address details
                // else send the saved address details
                if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "temp_address_component", ""))) {
                    jsonObject.put("address_component", new JSONObject(PrefUtil.get(AddAddressActivity.this, "temp_address_component", "")));
                    jsonObject.put("latitude", "" + PrefUtil.get(AddAddressActivity.this, "temp_lat", 0.0));
                    jsonObject.put("longitude", "" + PrefUtil.get(AddAddressActivity.this, "temp_long", 0.0));
                } else if (StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "temp_city", ""))
                        && StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "temp_locality", ""))) {
                    if (savedAddress != null) {
                        jsonObject.put("city", savedAddress.city);
                        jsonObject.put("city_region", savedAddress.city_region);
                        jsonObject.put("area_level0", savedAddress.area_level0);
                        jsonObject.put("area_level1", savedAddress.area_level1);
                        jsonObject.put("area_level2", savedAddress.area_level2);
                        // Saved coordinates are sent only as a pair; if either is blank both keys
                        // are left out.
                        if (!StringUtils.isBlank(savedAddress.latitude) && !StringUtils.isBlank(savedAddress.longitude)) {
                            jsonObject.put("latitude", savedAddress.latitude);
                            jsonObject.put("longitude", savedAddress.longitude);
                        }
                    }
                } else {
                    if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "temp_city", ""))) {
                        jsonObject.put("city", PrefUtil.get(AddAddressActivity.this, "temp_city", ""));
                    }

                    if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "temp_locality", ""))) {
                        jsonObject.put("city_region", PrefUtil.get(AddAddressActivity.this, "temp_locality", ""));
                    }

                    if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "pref_temp_sublocality", ""))) {
                        jsonObject.put("area_level0", PrefUtil.get(AddAddressActivity.this, "pref_temp_sublocality", ""));
                    }

                    if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "pref_temp_area_1", ""))) {
                        jsonObject.put("area_level1", PrefUtil.get(AddAddressActivity.this, "pref_temp_area_1", ""));
                    }

                    if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "pref_temp_area_2", ""))) {
                        jsonObject.put("area_level2", PrefUtil.get(AddAddressActivity.this, "pref_temp_area_2", ""));
                    }

                    // In this branch the coordinates are always present as keys, as strings of the
                    // temporary values or as empty strings when either is not positive.
                    if ((PrefUtil.get(AddAddressActivity.this, "temp_lat", 0.0) > 0.0f)
                            && (PrefUtil.get(AddAddressActivity.this, "temp_long", 0.0) > 0.0f)) {
                        jsonObject.put("latitude", "" + PrefUtil.get(AddAddressActivity.this, "temp_lat", 0.0));
                        jsonObject.put("longitude", "" + PrefUtil.get(AddAddressActivity.this, "temp_long", 0.0));
                    } else {
                        jsonObject.put("latitude", "");
                        jsonObject.put("longitude", "");
                    }
                }
            } else {
                // New address: temporary component first, then the delivery flow's stored
                // component with its stored lat and long, and otherwise each part is taken from
                // its temporary key or, failing that, its stored key.
                if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "temp_address_component", ""))) {
                    jsonObject.put("address_component", new JSONObject(PrefUtil.get(AddAddressActivity.this, "temp_address_component", "")));
                    jsonObject.put("latitude", "" + PrefUtil.get(AddAddressActivity.this, "temp_lat", 0.0));
                    jsonObject.put("longitude", "" + PrefUtil.get(AddAddressActivity.this, "temp_long", 0.0));
                } else if (PrefUtil.get(AddAddressActivity.this, "pref_is_delivery", false)
                        && !StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "address_component", ""))) {
                    jsonObject.put("address_component", new JSONObject(PrefUtil.get(AddAddressActivity.this, "address_component", "")));
                    jsonObject.put("latitude", PrefUtil.get(AddAddressActivity.this, "lat", ""));
                    jsonObject.put("longitude", PrefUtil.get(AddAddressActivity.this, "long", ""));
                } else {
                    if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "temp_city", ""))) {
                        jsonObject.put("city", PrefUtil.get(AddAddressActivity.this, "temp_city", ""));
                    } else if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "city", ""))) {
                        jsonObject.put("city", PrefUtil.get(AddAddressActivity.this, "city", ""));
                    }

                    if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "temp_locality", ""))) {
                        jsonObject.put("city_region", PrefUtil.get(AddAddressActivity.this, "temp_locality", ""));
                    } else if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "locality", ""))) {
                        jsonObject.put("city_region", PrefUtil.get(AddAddressActivity.this, "locality", ""));
                    }

                    if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "pref_temp_sublocality", ""))) {
                        jsonObject.put("area_level0", PrefUtil.get(AddAddressActivity.this, "pref_temp_sublocality", ""));
                    } else if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "pref_sublocality", ""))) {
                        jsonObject.put("area_level0", PrefUtil.get(AddAddressActivity.this, "pref_sublocality", ""));
                    }

                    if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "pref_temp_area_1", ""))) {
                        jsonObject.put("area_level1", PrefUtil.get(AddAddressActivity.this, "pref_temp_area_1", ""));
                    } else if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "pref_area_1", ""))) {
                        jsonObject.put("area_level1", PrefUtil.get(AddAddressActivity.this, "pref_area_1", ""));
                    }

                    if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "pref_temp_area_2", ""))) {
                        jsonObject.put("area_level2", PrefUtil.get(AddAddressActivity.this, "pref_temp_area_2", ""));
                    } else if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "pref_area_2", ""))) {
                        jsonObject.put("area_level2", PrefUtil.get(AddAddressActivity.this, "pref_area_2", ""));
                    }

                    // Temporary coordinates win only as a positive pair, then the stored pair; if
                    // neither pair qualifies both keys are omitted.
                    if ((PrefUtil.get(AddAddressActivity.this, "temp_lat", 0.0) > 0.0f)
                            && (PrefUtil.get(AddAddressActivity.this, "temp_long", 0.0) > 0.0f)) {
                        jsonObject.put("latitude", "" + PrefUtil.get(AddAddressActivity.this, "temp_lat", 0.0));
                        jsonObject.put("longitude", "" + PrefUtil.get(AddAddressActivity.this, "temp_long", 0.0));
                    } else if ((PrefUtil.get(AddAddressActivity.this, "lat", 0.0) > 0.0f)
                            && (PrefUtil.get(AddAddressActivity.this, "long", 0.0) > 0.0f)) {
                        jsonObject.put("latitude", "" + PrefUtil.get(AddAddressActivity.this, "lat", 0.0));
                        jsonObject.put("longitude", "" + PrefUtil.get(AddAddressActivity.this, "long", 0.0));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Called by AddressFieldWatcher with the watched view; ids with no case are ignored.
     */
    private void clearFieldError(View view) {
        switch (view.getId()) {
            case R.id.et_first_name:
                etFirstName.setError(null);
                break;
            case R.id.et_last_name:
                etLastName.setError(null);
                break;
            case R.id.et_phone:
                etPhone.setError(null);
                break;
            case R.id.et_email:
                etEmail.setError(null);
                break;
            case R.id.et_address:
                etAddress.setError(null);
                break;
            case R.id.et_house_no:
                etHouseNo.setError(null);
                break;
            default:
                break;
        }
    }

    // Submit new address flow
    private void submitNewAddress() {
        // Without a network the method returns before showing the dialog or building any request.
        if (!Util.isNetworkAvailable(AddAddressActivity.this))
            return;

        Map<String, String> headers = new HashMap<>();
        String addAddressBody = buildRequestJson();
        final AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(AddAddressActivity.this);
        loadingDialog.show();

        String url;
        if (PrefUtil.get(AddAddressActivity.this, "is_login", false)) {
            // The mobile number is substituted for "xxx" in the URL template, taken from storage
            // for logged-in users and from the field otherwise.
            url = AppConstants.ADD_ADDRESS_URL_TEMPLATE.replace("xxx", PrefUtil.get(AddAddressActivity.this, "pref_user_mobile", ""));
        } else {
            url = AppConstants.ADD_ADDRESS_URL_TEMPLATE.replace("xxx", etPhone.getText().toString());
        }
        ApiRequest<BaseSaveAddressResponse> request = new ApiRequest<>(AddAddressActivity.this, 1, 8,
                url, headers, addAddressBody, BaseSaveAddressResponse.class,
                new ResponseListenerWrapper<>(new ResponseListener<BaseSaveAddressResponse>() {

                    @Override
                    public void onRecieve(BaseSaveAddressResponse data) {
                        loadingDialog.dismiss();
                        // A response with errors shows the first error; one with no errors but no
                        // data asks the user to retry; in both cases the screen stays open.
                        if (data.errors != null || data.data == null) {
                            if (data.errors != null)
                                Util.showError(AddAddressActivity.this, data.errors.get(0).getMessage(), data.errors.get(0).header);
                            else
                                Util.showSnackbar(AddAddressActivity.this, toolbar, getString(R.string.text_please_retry), -1);
                        } else {
                            // From the cart, the typed contact details are saved for prefilling
                            // next time, then the first returned address goes to checkout when an
                            // order amount is stored, or is returned as this screen's result
                            // otherwise.
                            if (getIntent().getBooleanExtra("is_from_cart", false)) {
                                UserDetail userDetail = new UserDetail();
                                userDetail.email = etEmail.getText().toString();
                                userDetail.firstName = etFirstName.getText().toString();
                                userDetail.lastName = etLastName.getText().toString();
                                userDetail.mobile = etPhone.getText().toString();

                                PrefUtil.put(AddAddressActivity.this, "pref_user_mobile_address", userDetail.mobile);
                                PrefUtil.put(AddAddressActivity.this, "pref_first_name_address", etFirstName.getText().toString());
                                PrefUtil.put(AddAddressActivity.this, "pref_last_name_address", etLastName.getText().toString());
                                PrefUtil.put(AddAddressActivity.this, "pref_email_address", etEmail.getText().toString());

                                if (!StringUtils.isBlank(PrefUtil.get(AddAddressActivity.this, "pref_final_order_amount", "")))
                                    proceedWithDetails(data.data.get(0), userDetail,
                                            PrefUtil.get(AddAddressActivity.this, "pref_final_order_amount", ""),
                                            getIntent().getStringExtra("advance_time"),
                                            llLocality.getVisibility(), false, isFutureTime, PrefUtil.get(AddAddressActivity.this, "is_login", false));
                                else {
                                    Intent intent = new Intent();
                                    intent.putExtra("address", data.data.get(0));
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            } else {
                                finish();
                            }

                            // This still runs after finish() has been requested, so the first
                            // returned address id is stored as address_type on every success path
                            // that returns data.
                            if (data.data.size() > 0)
                                PrefUtil.put(AddAddressActivity.this, "address_type", data.data.get(0).address_id);
                        }
                    }

                    @Override
                    public void onErrorRecive(VolleyError error, String errorMessage, String header) {
                        loadingDialog.dismiss();
                        Util.showError(AddAddressActivity.this, errorMessage, header);
                    }
                }));
        request.setShouldCache(false);
        RequestManager.addToRequestQueue(request);
    }

    // Submit edited address flow
    private void submitEditedAddress() {
        // Same request pattern as submitNewAddress, but the URL is the edit endpoint with "/" and
        // the saved address id appended when one is known.
        if (!Util.isNetworkAvailable(AddAddressActivity.this))
            return;

        Map<String, String> headers = new HashMap<>();
        String addAddressBody = buildRequestJson();
        final AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(AddAddressActivity.this);
        loadingDialog.show();

        String url = AppConstants.EDIT_ADDRESS_URL;
        if (savedAddress != null && !StringUtils.isBlank(savedAddress.address_id))
            url = url + "/" + savedAddress.address_id;

        ApiRequest<BaseSaveAddressResponse> request = new ApiRequest<>(AddAddressActivity.this, 2, 8,
                url, headers, addAddressBody, BaseSaveAddressResponse.class,
                new ResponseListenerWrapper<>(new ResponseListener<BaseSaveAddressResponse>() {

                    @Override
                    public void onRecieve(BaseSaveAddressResponse data) {
                        loadingDialog.dismiss();
                        // Only the errors field is checked; on success from the cart the first
                        // returned address is always passed to proceedWithDetails, whether or not
                        // an order amount is stored.
                        if (data.errors != null) {
                            Util.showError(AddAddressActivity.this, data.errors.get(0).getMessage(), data.errors.get(0).header);
                        } else {

                            if (getIntent().getBooleanExtra("is_from_cart", false)) {
                                UserDetail userDetail = new UserDetail();
                                userDetail.email = etEmail.getText().toString();
                                userDetail.firstName = etFirstName.getText().toString();
                                userDetail.lastName = etLastName.getText().toString();
                                userDetail.mobile = etPhone.getText().toString();

                                PrefUtil.put(AddAddressActivity.this, "pref_user_mobile_address", etPhone.getText().toString());
                                PrefUtil.put(AddAddressActivity.this, "pref_first_name_address", etFirstName.getText().toString());
                                PrefUtil.put(AddAddressActivity.this, "pref_last_name_address", etLastName.getText().toString());
                                PrefUtil.put(AddAddressActivity.this, "pref_email_address", etEmail.getText().toString());

                                proceedWithDetails(data.data.get(0), userDetail,
                                        PrefUtil.get(AddAddressActivity.this, "pref_final_order_amount", ""),
                                        getIntent().getStringExtra("advance_time"), llLocality.getVisibility(),
                                        false, isFutureTime, PrefUtil.get(AddAddressActivity.this, "is_login", false));
                            } else {
                                finish();
                            }

                            if (data.data.size() > 0)
                                PrefUtil.put(AddAddressActivity.this, "address_type", data.data.get(0).address_id);
                        }
                    }

                    @Override
                    public void onErrorRecive(VolleyError error, String errorMessage, String header) {
                        loadingDialog.dismiss();
                        Util.showError(AddAddressActivity.this, errorMessage, header);
                    }
                }));
        request.setShouldCache(false);
        RequestManager.addToRequestQueue(request);
    }

    /**
     * No request is sent here; the body from buildRequestJson is passed with the typed details to
     * proceedWithAddressJson, and outside the cart flow the screen simply closes.
     */
    private void proceedToCheckout(boolean isBatchAPIEnable) {
        if (getIntent().getBooleanExtra("is_from_cart", false)) {
            UserDetail userDetail = new UserDetail();
            userDetail.email = etEmail.getText().toString();
            userDetail.firstName = etFirstName.getText().toString();
            userDetail.lastName = etLastName.getText().toString();
            userDetail.mobile = etPhone.getText().toString();
            PrefUtil.put(AddAddressActivity.this, "pref_user_mobile_address", userDetail.mobile);
            PrefUtil.put(AddAddressActivity.this, "pref_first_name_address", etFirstName.getText().toString());
            PrefUtil.put(AddAddressActivity.this, "pref_last_name_address", etLastName.getText().toString());
            PrefUtil.put(AddAddressActivity.this, "pref_email_address", etEmail.getText().toString());
            proceedWithAddressJson(buildRequestJson(), userDetail, PrefUtil.get(AddAddressActivity.this, "pref_final_order_amount", ""),
                    getIntent().getStringExtra("advance_time"), isBatchAPIEnable, llLocality.getVisibility(),
                    false, isFutureTime, PrefUtil.get(AddAddressActivity.this, "is_login", false));
        } else
            finish();
    }

    /**
     * Fetches the current store's localities to fill the spinner; the "xxx" in the store URL
     * template is replaced by the stored store id and the api key goes in a header.
     */
    public void loadLocalities() {
        if (!Util.isNetworkAvailable(AddAddressActivity.this))
            return;

        Map<String, String> headers = new HashMap<>();
        headers.put("api_key", AppConstants.API_KEY);

        String url = AppConstants.STORE_URL_TEMPLATE.replace("xxx", PrefUtil.get(AddAddressActivity.this, "pref_store_id", ""))
                + "?locality=true";

        final AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(AddAddressActivity.this);
        loadingDialog.show();

        ApiRequest<BaseStoreResponse> request = new ApiRequest<>(AddAddressActivity.this, 0, 19, url, headers, null,
                BaseStoreResponse.class,
                new ResponseListenerWrapper<>(new ResponseListener<BaseStoreResponse>() {
                    @Override
                    public void onRecieve(BaseStoreResponse response) {
                        loadingDialog.dismiss();

                        if (response.errors == null) {
                            // The hint is always entry 0, so store localities start at position 1,
                            // which keeps the i - 1 mapping used by the listener and the submit
                            // handler.
                            ArrayList<String> localityList = new ArrayList<>();
                            localityList.add(getResources().getString(R.string.hint_locality));

                            // An empty or missing list leaves localities unchanged, so only the
                            // hint is shown.
                            if (response.localities != null && response.localities.size() > 0) {
                                localities = response.localities;
                                for (StoreResponse store : response.localities) {
                                    localityList.add(store.displayAddress);
                                }
                            }

                            localityOptions.put("locality", localityList);
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(AddAddressActivity.this, R.layout.layout_spinner_item, localityList);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            localitySpinner.setAdapter(adapter);
                            // Selecting 0 first and then searching for selectedLocality restores
                            // the user's earlier choice after a reload; with no match the hint
                            // stays selected.
                            localitySpinner.setSelection(0);

                            if (!StringUtils.isBlank(selectedLocality)) {
                                for (int i = 0; i < localityList.size(); i++) {
                                    if (localityList.get(i).equals(selectedLocality)) {
                                        localitySpinner.setSelection(i);
                                        break;
                                    }
                                }
                            }

                            // Only the hint means no store localities were returned, so a support
                            // message is shown using the config's support text, or an empty string
                            // when there is none.
                            if (localityList.size() <= 1) { // No localities available
                                BaseConfigResponse configResponse = Util.getConfig(AddAddressActivity.this);
                                if (configResponse != null && !StringUtils.isBlank(configResponse.support)) {
                                    Util.showSupportMessage(AddAddressActivity.this, configResponse.support);
                                } else {
                                    Util.showSupportMessage(AddAddressActivity.this, "");
                                }
                            }
                        } else {
                            Util.showSnackbar(AddAddressActivity.this, toolbar, getString(R.string.text_please_retry), -1);
                        }
                    }

                    @Override
                    public void onErrorRecive(VolleyError error, String errorMessage, String header) {
                        loadingDialog.dismiss();
                        Util.showError(AddAddressActivity.this, errorMessage, header);
                    }
                }));

        RequestManager.addToRequestQueue(request);
    }

    /**
     * Clears a field's error as soon as it holds any text; an empty field keeps its error until
     * validateForm runs again.
     */
    private class AddressFieldWatcher implements TextWatcher {
        private View watchedView;

        AddressFieldWatcher(View view) {
            watchedView = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Deleting all text does not restore the error; errors are only set by validateForm.
            if (!editable.toString().isEmpty())
                clearFieldError(watchedView);
        }
    }
}
