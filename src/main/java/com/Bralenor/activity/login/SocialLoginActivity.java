/*
 * Collects a name, email and mobile number after a social sign-in and sends them to the social
 * login endpoint. onCreate binds the views, reads the social type, token and prefilled name and
 * email from the intent, and installs watchers that clear field errors as the user types. A submit
 * tap runs validateInputs and, if that passes, submitLogin. The response then either stores the
 * session and moves on to home or back to the caller, sends the user on to OtpActivity, or reports
 * a failure. When OtpActivity was started for a result, its success is passed back to this
 * screen's caller through onActivityResult.
 */
package com.Bralenor.activity.login;

import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.event.EventBuilder;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import androidx.cardview.widget.CardView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.AppConfig;
import com.Bralenor.AppConstants;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.home.HomeActivity;
import com.Bralenor.customviews.AnimatedProgressDialog;
import com.Bralenor.network.ApiRequest;
import com.Bralenor.network.RequestManager;
import com.Bralenor.network.ResponseListener;
import com.Bralenor.network.ResponseListenerWrapper;
import com.Bralenor.models.FavController;
import com.Bralenor.models.login.BaseLoginResponse;
import com.Bralenor.react.AmazonPayActivity;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.ManthanEvents;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.android.volley.VolleyError;
import com.bralenor.srilanka.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialLoginActivity extends BaseActivity {

    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.input_layout_name)
    TextInputLayout inputLayoutName;
    @BindView(R.id.name_underline)
    View nameUnderline;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.input_layout_email)
    TextInputLayout inputLayoutEmail;
    @BindView(R.id.email_underline)
    View emailUnderline;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.input_layout_number)
    TextInputLayout inputLayoutNumber;
    @BindView(R.id.number_underline)
    View numberUnderline;
    @BindView(R.id.submit_button)
    TextView submitButton;
    @BindView(R.id.card_view_detail)
    CardView cardViewDetail;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    /**
     * Set from the intent in loadIntentExtras and left null when the extra is missing; it is sent
     * as the request's source and passed to OtpActivity as login_method.
     */
    private String socialType;
    private String socialId;
    /**
     * Read from the intent without any empty check, so it may be null, and it is sent as is in the
     * request body.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_login);
        ButterKnife.bind(this);
        // Screen tracking is wrapped so that an analytics failure cannot stop the screen from
        // opening.
        try {
            AnalyticsTracker.trackScreenView(this, "Social Login Screen", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setView(rlMain);
        loadIntentExtras();
        etName.addTextChangedListener(new ErrorClearingWatcher(etName));
        etEmail.addTextChangedListener(new ErrorClearingWatcher(etEmail));
        // This length cap pairs with the minimum length check in validateInputs. Together they
        // accept a number only at exactly 9 characters in the Sri Lanka build and 10 otherwise.
        if (AppConfig.isSriLanka) {
            etNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        } else {
            etNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        etNumber.addTextChangedListener(new ErrorClearingWatcher(etNumber));
    }

    /**
     * This method loads all activity intent extras
     */
    private void loadIntentExtras() {
        // Values are copied only when StringUtils.isEmpty reports them as non-empty; otherwise the
        // field or text box keeps what it had.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("social_type"))) {
            socialType = getIntent().getStringExtra("social_type");
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra("social_id"))) {
            socialId = getIntent().getStringExtra("social_id");
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra("name"))) {
            etName.setText(getIntent().getStringExtra("name"));
            etName.setSelection(etName.length());
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra("email"))) {
            etEmail.setText(getIntent().getStringExtra("email"));
            etEmail.setSelection(etEmail.length());
            // An email supplied in the intent is locked, so the user types one only when none
            // arrived.
            etEmail.setEnabled(false);
        } else {
            etEmail.setEnabled(true);
        }
        token = getIntent().getStringExtra("token");
    }

    @OnClick(R.id.submit_button)
    public void onViewClicked() {
        try {
            if (validateInputs()) {
                submitLogin();
            }
            // This event is sent on every tap, whether or not validation passed or a request went
            // out.
            AnalyticsTracker.trackEvent(this, "login", "Login", "Mail and Mobile", "Submit", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the name, email and mobile fields and shows an error on the first invalid one.
     *
     * @return true when all inputs are valid.
     */
    private boolean validateInputs() {

        // Checks run in order and stop at the first failure, so only one field shows an error at a
        // time. Only the name is trimmed, so a name made of spaces fails, while the email and
        // number are checked untrimmed.
        if (etName.getText().toString().trim().isEmpty()) {
            etName.setError(getResources().getString(R.string.error_name));
            return false;
        }
        if (etEmail.getText().toString().isEmpty()) {
            etEmail.setError(getResources().getString(R.string.error_email_address));
            return false;
        }
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString()).matches()) {
            etEmail.setError(getResources().getString(R.string.error_invalid_email_address));
            return false;
        }

        if (etNumber.getText().toString().isEmpty()) {
            etNumber.setError(getResources().getString(R.string.error_mobile_number));
            return false;
        }

        if (AppConfig.isSriLanka) {
            // Example: in the Sri Lanka build, 8 characters such as 77123456 fail here, and the
            // input filter already stops anything above 9.
            if (etNumber.getText().toString().length() < 9) {
                etNumber.setError(getResources().getString(R.string.error_mobile_number_length_for_srilanka));
                return false;
            }
        } else {
            if (etNumber.getText().toString().length() < 10) {
                etNumber.setError(getResources().getString(R.string.error_mobile_number_length));
                return false;
            }
        }
        return true;
    }

    /**
     * Class to resolve to null the validation errors
     */
    private class ErrorClearingWatcher implements TextWatcher {

        /**
         * The EditText this watcher was attached to; its id decides which error clearFieldError
         * resets.
         */
        private View view;

        ErrorClearingWatcher(View view) {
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
            // An error is cleared only once the text is non-empty, so deleting everything leaves
            // any shown error in place.
            if (!s.toString().isEmpty()) {
                clearFieldError(view);
            }
        }
    }

    /** The login is done: this screen leaves the login flow. */
    private void closeLoginFlow() {
        // Called only after a successful login, once navigation has been started.
        finish();
    }

    private void clearFieldError(View view) {
        // Only the three watched EditText ids match; any other view falls through the switch and
        // nothing changes.
        switch (view.getId()) {

            case R.id.et_name:
                etName.setError(null);
                break;

            case R.id.et_email:
                etEmail.setError(null);
                break;

            case R.id.et_number:
                etNumber.setError(null);
                break;
        }
    }

    /**
     * Sends the entered details to the social login api
     */
    private void submitLogin() {

        // With no network the method returns before the progress dialog or request is created, and
        // nothing is shown from here.
        if (!Util.isNetworkAvailable(this)) {
            return;
        }

        AmazonPayActivity.signOut(this);

        Map<String, String> params = new HashMap<>();
        // The API key travels in this parameter map, separate from the JSON body built below.
        params.put("api_key", AppConstants.API_KEY);

        JSONObject jsonObject = new JSONObject();

        try {
            String lastName = "";
            // Worked example: "John Paul Smith" splits into three parts, giving firstName "John"
            // and a lastName built as " Paul Smith", which trim turns into "Paul Smith". A single
            // word such as "John" gives lastName "".
            String[] name = etName.getText().toString().split(" ");

            if (name.length > 1) {
                jsonObject.put("firstName", name[0]);
                for (int i = 1; i < name.length; i++) {
                    lastName = lastName + " " + name[i];
                }
                jsonObject.put("lastName", lastName.trim());

            } else {
                jsonObject.put("firstName", name[0]);
                jsonObject.put("lastName", "");
            }

            jsonObject.put("email", etEmail.getText().toString().trim());
            jsonObject.put("mobile", etNumber.getText().toString().trim());
            jsonObject.put("source", socialType);
            jsonObject.put("token", token);

        } catch (JSONException e) {
            // A failed put is only logged, so the request still goes out with whatever fields were
            // added before it.
            e.printStackTrace();
        }

        // Declared final so the response callbacks can reach it; each callback dismisses it before
        // doing anything else.
        final AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(this);
        loadingDialog.show();

        // onRecieve casts its argument to BaseLoginResponse, the class passed here; the second
        // callback, onErrorRecive, handles request failures.
        ApiRequest apiRequest = new ApiRequest<>(this, 1, 27, AppConstants.SOCIAL_LOGIN_URL, params, jsonObject.toString(), BaseLoginResponse.class, new ResponseListenerWrapper(new ResponseListener() {

            @Override
            public void onRecieve(Object response) {
                try {
                    loadingDialog.dismiss();
                    BaseLoginResponse logingResponse = (BaseLoginResponse) response;
                    // A non-null userId with no error counts as a completed login. This branch is
                    // tested before the status check below, so a response with both a userId and a
                    // SUCCESS status takes this path.
                    if (logingResponse.error == null && logingResponse.attributes != null && logingResponse.attributes.userId != null) {
                        PrefUtil.putString(SocialLoginActivity.this, "user_id", logingResponse.attributes.userId);

                        // login_method is saved and reported only when the caller supplied it.
                        if (getIntent().hasExtra("login_method")) {
                            PrefUtil.putString(SocialLoginActivity.this, "pref_login_method", getIntent().getStringExtra("login_method"));
                            try {
                                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                                hashMap.put("login_method", getIntent().getStringExtra("login_method"));
                                hashMap.put("login_status", "yes");
                                AnalyticsTracker.trackUserEvent(SocialLoginActivity.this, hashMap, "login");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Stores the session state: the login flag, tokens and cart id. The mobile
                        // saved here is the one typed on this screen, while the *_address copies
                        // take the server's mobile.
                        PrefUtil.putBoolean(SocialLoginActivity.this, "is_login", true);
                        PrefUtil.putString(SocialLoginActivity.this, "auth_token", logingResponse.credentials.accessToken);
                        PrefUtil.putString(SocialLoginActivity.this, "pref_cart_id", logingResponse.attributes.cartId);
                        PrefUtil.putString(SocialLoginActivity.this, "refresh_token", logingResponse.credentials.refreshToken);
                        PrefUtil.putString(SocialLoginActivity.this, "pref_user_mobile", etNumber.getText().toString().trim());
                        PrefUtil.putString(SocialLoginActivity.this, "pref_email", logingResponse.attributes.email);
                        PrefUtil.putString(SocialLoginActivity.this, "pref_first_name", logingResponse.attributes.firstName);
                        PrefUtil.putString(SocialLoginActivity.this, "pref_last_name", logingResponse.attributes.lastName);

                        PrefUtil.putString(SocialLoginActivity.this, "pref_user_mobile_address", logingResponse.attributes.mobile);
                        PrefUtil.putString(SocialLoginActivity.this, "pref_email_address", logingResponse.attributes.email);
                        PrefUtil.putString(SocialLoginActivity.this, "pref_first_name_address", logingResponse.attributes.firstName);
                        PrefUtil.putString(SocialLoginActivity.this, "pref_last_name_address", logingResponse.attributes.lastName);

                        Util.setUserDetails(SocialLoginActivity.this, logingResponse.attributes.firstName + " " + logingResponse.attributes.lastName
                                , logingResponse.attributes.userId, logingResponse.attributes.email, logingResponse.attributes.mobile);
                        FavController.getInstance().getFavItems(SocialLoginActivity.this);
                        PrefUtil.putBoolean(SocialLoginActivity.this, "pref_is_home_load", true);
                        // A caller that set is_login_required to true gets RESULT_OK and this
                        // screen closes; a false or absent flag opens HomeActivity instead.
                        if (getIntent().hasExtra("is_login_required")) {
                            if (getIntent().getBooleanExtra("is_login_required", false)) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                startActivity(new Intent(SocialLoginActivity.this, HomeActivity.class));
                            }
                        } else {
                            startActivity(new Intent(SocialLoginActivity.this, HomeActivity.class));
                        }
                        ManthanEvents.trackScreenView(SocialLoginActivity.this);
                        ManthanEvents eventTracker = new ManthanEvents();
                        eventTracker.sendEvent(SocialLoginActivity.this, "eventLogin", null);
                        // Closes this screen after the navigation above, whichever path was taken.
                        closeLoginFlow();
                    } else if (logingResponse.error == null && logingResponse.status != null && logingResponse.status.equals("SUCCESS")) {
                        if (getIntent().hasExtra("is_login_required")) {
                            if (getIntent().getBooleanExtra("is_login_required", false)) {
                                // Started for a result with request code 1002, which
                                // onActivityResult matches in order to forward success to this
                                // screen's caller.
                                startActivityForResult(new Intent(SocialLoginActivity.this, OtpActivity.class).putExtra("mobile_no", etNumber.getText().toString()).
                                                putExtra("key_data", jsonObject.toString()).putExtra("is_login_required", true).putExtra("login_method", socialType).
                                                putExtra("social_gtm_type", getIntent().getStringExtra("social_gtm_type")),
                                        1002);
                            } else {
                                startActivity(new Intent(SocialLoginActivity.this, OtpActivity.class).putExtra("login_method", socialType).
                                        putExtra("key_data", jsonObject.toString()).putExtra("mobile_no", etNumber.getText().toString()).
                                        putExtra("social_gtm_type", getIntent().getStringExtra("social_gtm_type")));
                            }
                        } else {
                            startActivity(new Intent(SocialLoginActivity.this, OtpActivity.class).putExtra("login_method", socialType).
                                    putExtra("key_data", jsonObject.toString()).putExtra("mobile_no", etNumber.getText().toString()).
                                    putExtra("social_gtm_type", getIntent().getStringExtra("social_gtm_type")));
                        }
                    } else {
                        // Any other response counts as a failure; it is tracked, and showError is
                        // given no message or tag here.
                        AnalyticsTracker.trackEvent(SocialLoginActivity.this, "loginFailure", "Failure", "Login Failure", getIntent().getStringExtra("social_gtm_type"), null, null);
                        Util.showError(SocialLoginActivity.this, null, null);
                        try {
                            HashMap<String, Object> hashMap = new HashMap<String, Object>();
                            hashMap.put("login_method", getIntent().getStringExtra("login_method"));
                            hashMap.put("login_status", "no");
                            AnalyticsTracker.trackUserEvent(SocialLoginActivity.this, hashMap, "login");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a failed cast, lands here
                    // and shows an error.
                    Util.showError(SocialLoginActivity.this, null, null);
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorRecive(VolleyError error, String errorMessage, String tag) {
                loadingDialog.dismiss();
                AnalyticsTracker.trackEvent(SocialLoginActivity.this, "loginFailure", "Failure", "Login Failure", getIntent().getStringExtra("social_gtm_type"), null, null);
                Util.showError(SocialLoginActivity.this, errorMessage, tag);
                try {
                    HashMap<String, Object> hashMap = new HashMap<String, Object>();
                    hashMap.put("login_method", getIntent().getStringExtra("login_method"));
                    hashMap.put("login_status", "no");
                    AnalyticsTracker.trackUserEvent(SocialLoginActivity.this, hashMap, "login");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

        // Caching is off, so a repeated submit always reaches the server.
        apiRequest.setShouldCache(false);
        RequestManager.addToRequestQueue(apiRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1002 with RESULT_OK is forwarded; a cancelled OTP screen leaves this one
        // open.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Tracked before super.onBackPressed, which may finish the activity; an analytics
            // failure is caught so that back still works.
            EventBuilder.trackBackClick("Social Login Screen", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }
}
