/*
 * Collects contact details for a pickup order, or for delivery on a train, using the layout shared
 * with the address form, with its locality and street-address sections hidden. onCreate fills the
 * fields from values saved in preferences, shows or hides the phone field by login state, and sets
 * the title and header from the train details or the stored address. On submit, validateInputs
 * checks the fields in order and stops at the first failure. When all checks pass, the entries are
 * saved back to preferences. The flow then either calls preOrderApi with a UserDetail and the
 * pickup city and locality, or, for train delivery, opens CodActivity with the order amount. Text
 * watchers clear a field's error once it holds text again.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.AppConfig;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.payment.CodActivity;
import com.Bralenor.models.MyAddress;
import com.Bralenor.models.UserDetail;
import com.Bralenor.utils.PrefUtil;
import com.bralenor.srilanka.R;

public class PickUpAddressActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar          toolbar;
    @BindView(R.id.tv_title)
    TextView         tvTitle;
    @BindView(R.id.iv_back)
    ImageView        ivBack;
    @BindView(R.id.tv_enter_details)
    TextView         tvEnterDetails;
    @BindView(R.id.tv_header_address)
    TextView         tvHeaderAddress;
    @BindView(R.id.et_first_name)
    EditText         etFirstName;
    @BindView(R.id.til_first_name)
    TextInputLayout  tilFirstName;
    @BindView(R.id.et_last_name)
    EditText         etLastName;
    @BindView(R.id.til_last_name)
    TextInputLayout  tilLastName;
    @BindView(R.id.et_email)
    EditText         etEmail;
    @BindView(R.id.til_email)
    TextInputLayout  tilEmail;
    @BindView(R.id.et_phone)
    EditText         etPhone;
    @BindView(R.id.til_phone)
    TextInputLayout  tilPhone;
    @BindView(R.id.view_phone)
    View             viewPhone;
    @BindView(R.id.tv_locality_label)
    TextView         tvLocalityLabel;
    @BindView(R.id.tv_locality_address)
    TextView         tvLocalityAddress;
    @BindView(R.id.iv_edit_locality)
    ImageView        ivEditLocality;
    @BindView(R.id.rl_locality)
    RelativeLayout   rlLocality;
    @BindView(R.id.tv_button_my_address)
    TextView         tvButtonMyAddress;
    @BindView(R.id.ll_address)
    LinearLayout     llAddress;
    @BindView(R.id.et_address)
    EditText         etAddress;
    @BindView(R.id.til_address)
    TextInputLayout  tilAddress;
    @BindView(R.id.et_house_no)
    EditText         etHouseNo;
    @BindView(R.id.til_house_no)
    TextInputLayout  tilHouseNo;
    @BindView(R.id.tv_bottom_submit)
    TextView         tvBottomSubmit;
    /**
     * Set only from the "future_time" extra in onCreate and passed on to preOrderApi; it stays
     * false when the extra is absent.
     */
    private boolean isFutureTime;
    @BindView(R.id.tv_login_to_use)
    TextView         tvLoginToUse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The add-address layout is reused here. The "my address" button, the login hint, the
        // locality block and the address inputs are hidden below, leaving only the contact fields.
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        try {
            AnalyticsTracker.trackScreenView(this, "Add Pickup Details Screen", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setView(toolbar);
        prefillFields();
        addTextWatchers();
        tvButtonMyAddress.setVisibility(View.GONE);
        tvLoginToUse.setVisibility(View.GONE);
        // A logged-in user has the phone row hidden, which also takes it out of validation,
        // because validateInputs checks the phone only while it is visible.
        if (PrefUtil.getBoolean(this, "is_login", false)) {
            etPhone.setVisibility(View.GONE);
            viewPhone.setVisibility(View.GONE);
        } else {
            etPhone.setVisibility(View.VISIBLE);
            viewPhone.setVisibility(View.VISIBLE);
        }

        // The length filter caps typed input at 9 characters for Sri Lanka and 10 otherwise.
        // validateInputs requires at least the same count, so a typed number must fill the field.
        // The filter is installed after prefillFields has already set the text.
        if (AppConfig.isSriLanka) {
            etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        } else {
            etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }

        rlLocality.setVisibility(View.GONE);
        llAddress.setVisibility(View.GONE);
        tvHeaderAddress.setVisibility(View.VISIBLE);
        tvEnterDetails.setVisibility(View.VISIBLE);
        // The train header needs both the preference flag and a loaded customerIrctcDetail. If
        // either is missing, the stored address and the pickup title are used, and the header is
        // empty when no address is stored.
        if (PrefUtil.getBoolean(this, "isDeliverOnTrain", false) && MyApplication.getInstance().customerIrctcDetail != null) {
            tvHeaderAddress.setText(MyApplication.getInstance().customerIrctcDetail.stationName + ", " + MyApplication.getInstance().customerIrctcDetail.trainName);
            tvTitle.setText(getResources().getString(R.string.text_deliver_on_train));
        } else {
            tvHeaderAddress.setText(PrefUtil.getString(this, "address", ""));
            tvTitle.setText(getResources().getString(R.string.text_pickup));
        }

        if (getIntent() != null) {
            // isFutureTime is assigned only when the extra exists, so a missing extra keeps the
            // field's default of false.
            if (getIntent().hasExtra("future_time")) {
                isFutureTime = getIntent().getBooleanExtra("future_time", false);
            }
        }

    }

    private void addTextWatchers() {
        etFirstName.addTextChangedListener(new FieldTextWatcher(etFirstName));
        etPhone.addTextChangedListener(new FieldTextWatcher(etPhone));
        etEmail.addTextChangedListener(new FieldTextWatcher(etEmail));
        // Address and house-number watchers are added only when "pref_is_delivery" is true, which
        // is also its default when the key is absent.
        if (PrefUtil.getBoolean(this, "pref_is_delivery", true)) {
            etAddress.addTextChangedListener(new FieldTextWatcher(etAddress));
            etHouseNo.addTextChangedListener(new FieldTextWatcher(etHouseNo));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @SuppressLint("SetTextI18n")
    private void prefillFields() {
        tvBottomSubmit.setText(getResources().getString(R.string.text_save_continue));
        // Each field reads the same preference key that a successful submit writes, so the last
        // entered details reappear; absent keys give empty fields.
        etFirstName.setText(PrefUtil.getString(this, "pref_first_name_address", ""));
        etLastName.setText(PrefUtil.getString(this, "pref_last_name_address", ""));
        etEmail.setText(PrefUtil.getString(this, "pref_email_address", ""));
        etPhone.setText(PrefUtil.getString(this, "pref_user_mobile_address", ""));
    }

    @OnClick({R.id.iv_back, R.id.tv_bottom_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                try {
                    EventBuilder.trackBackClick("Add Pickup Details Screen", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
            case R.id.tv_bottom_submit:
                // Nothing is saved or sent unless every check passes, and validateInputs has
                // already shown the error for the failing field.
                if (validateInputs()) {
                    // These four keys are the ones prefillFields reads, so saving them makes the
                    // next visit start with what was entered now.
                    PrefUtil.putString(this, "pref_first_name_address",
                            etFirstName.getText().toString());
                    PrefUtil.putString(this, "pref_last_name_address",
                            etLastName.getText().toString());
                    PrefUtil.putString(this, "pref_email_address",
                            etEmail.getText().toString());
                    PrefUtil.putString(this, "pref_user_mobile_address",
                            etPhone.getText().toString());
                    // The non-train path builds the order request from the entered contact details
                    // plus the pickup city and locality stored in preferences, each empty when
                    // absent.
                    if (!PrefUtil.getBoolean(this, "isDeliverOnTrain", false)) {
                        UserDetail userDetail = new UserDetail();
                        userDetail.email = etEmail.getText().toString();
                        userDetail.firstName = etFirstName.getText().toString();
                        userDetail.lastName = etLastName.getText().toString();
                        userDetail.mobile = etPhone.getText().toString();
                        MyAddress address = new MyAddress();
                        address.city = PrefUtil.getString(this, "pref_pickup_city", "");
                        address.city_region = PrefUtil.getString(this, "pref_pickup_locality", "");
                        preOrderApi(address, userDetail,
                                PrefUtil.getString(this, "pref_final_order_amount", ""),
                                getIntent().getStringExtra("advance_time"), -1, false, isFutureTime, false);
                    } else {
                        // The train path does not call preOrderApi. It records the checkout step
                        // and opens CodActivity with page "irctcPayment" and the stored amount as
                        // "price".
                        AnalyticsTracker.trackCheckoutStep(this, "No", "No", "2",
                                "Save and Continue");
                        startActivity(new Intent(this, CodActivity.class)
                                .putExtra("page", "irctcPayment")
                                .putExtra("price", PrefUtil.getString(this, "pref_final_order_amount", "")));
                    }
                }
                // This event is recorded on every tap of the button, whether or not validation
                // passed.
                try {
                    AnalyticsTracker.trackEvent(this, "address", "Address", "Save And Continue", null,
                            null, null, null, "Bottom", null,
                            null, null, null, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            EventBuilder.trackBackClick("Add Pickup Details Screen", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    /**
     * The checks run in a fixed order (first name, last name, phone, email) and return at the
     * first failure, so only one field shows an error at a time.
     */
    private boolean validateInputs() {

        if (etFirstName.getText().toString().isEmpty()) {
            etFirstName.setError(getResources().getString(R.string.error_first_name));
            return false;
        }
        if (etLastName.getText().toString().isEmpty()) {
            etLastName.setError(getResources().getString(R.string.error_last_name));
            return false;
        }
        // Example: in the Sri Lanka build, a visible phone of "77123456" (8 characters) passes the
        // empty check but fails the length check below with the Sri Lanka message, while a
        // 9-character entry passes. A hidden phone skips all three branches.
        if (etPhone.getVisibility() == View.VISIBLE && etPhone.getText().toString().isEmpty()) {
            etPhone.setError(getResources().getString(R.string.error_mobile_number));
            return false;
        } else if (etPhone.getVisibility() == View.VISIBLE && AppConfig.isSriLanka) {
            if (etPhone.getText().toString().length() < 9) {
                etPhone.setError(getResources().getString(R.string.error_mobile_number_length_for_srilanka));
                return false;
            }
        } else if (etPhone.getVisibility() == View.VISIBLE && !AppConfig.isSriLanka) {
            if (etPhone.getText().toString().length() < 10) {
                etPhone.setError(getResources().getString(R.string.error_mobile_number_length));
                return false;
            }
        }
        if (etEmail.getText().toString().isEmpty()) {
            etEmail.setError(getResources().getString(R.string.error_email_address));
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString()).matches()) {
            etEmail.setError(getResources().getString(R.string.error_invalid_email_address));
            return false;
        }
        return true;
    }

    /**
     * Maps a watched view back to its EditText by id and clears that field's error; an id with no
     * case is ignored.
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
        }
    }

    /**
     * One instance per watched field, holding that field so afterTextChanged knows whose error to
     * clear.
     */
    private class FieldTextWatcher implements TextWatcher {
        private View view;

        FieldTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The error is cleared only when the text is non-empty, so deleting a field back to
            // empty keeps any error already shown.
            if (!s.toString().isEmpty()) {
                clearFieldError(view);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // On an OK result for request 1003, the login state is read again to show or hide the
            // phone row, and the fields are refilled from preferences.
            if (requestCode == 1003) {
                if (PrefUtil.getBoolean(this, "is_login", false)) {
                    etPhone.setVisibility(View.GONE);
                    viewPhone.setVisibility(View.GONE);
                } else {
                    etPhone.setVisibility(View.VISIBLE);
                    viewPhone.setVisibility(View.VISIBLE);
                }
                prefillFields();
            }
        }
    }

}
