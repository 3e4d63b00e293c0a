/*
 * Lets a returning user sign in with a mobile number and password, then stores the session and
 * profile and leaves the login flow. onCreate binds the views, caps the number length by market
 * and attaches watchers that clear field errors. Taps reach onViewClicked, which toggles password
 * masking, opens the forgot-password screen, or validates the input and calls login. login posts
 * the credentials behind a loading dialog and handles the reply in an anonymous listener. A
 * complete reply fills preferences, navigates and finishes the screen, while a reply without user
 * data, or a network error, shows a message and leaves the screen open.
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
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.android.volley.VolleyError;
import com.bralenor.srilanka.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExistingLoginActivity extends BaseActivity {

    /**
     * Filled by the binding that ButterKnife.bind creates in onCreate. Each of these fields is
     * null before that call and after the binding is unbound.
     */
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.welcome_txv)
    TextView welcomeTxv;
    @BindView(R.id.sign_in_txv)
    TextView signInTxv;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.input_layout_number)
    TextInputLayout inputLayoutNumber;
    @BindView(R.id.number_underline)
    View numberUnderline;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.input_layout_password)
    TextInputLayout inputLayoutPassword;
    @BindView(R.id.password_underline)
    View passwordUnderline;
    @BindView(R.id.submit_button)
    TextView submitButton;
    @BindView(R.id.forgot_pwd)
    TextView forgotPwd;
    @BindView(R.id.card_view_sign_in)
    CardView cardViewSignIn;
    @BindView(R.id.iv_password_visibility)
    ImageView ivPasswordVisibility;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_existing_login);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout and fails on any missing id.
        ButterKnife.bind(this);
        try {
            AnalyticsTracker.trackScreenView(ExistingLoginActivity.this, "Login With Password Screen", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setView(rlMain);
        // The filter caps typing at the length that validateInput demands as a minimum. A number
        // that passes is therefore exactly 9 characters in the Sri Lanka build and exactly 10
        // otherwise; in the Sri Lanka build, for example, a tenth character is rejected as it is
        // typed.
        if (AppConfig.isSriLanka)
            etNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        else
            etNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        // One watcher class serves both fields. Each instance remembers its own view, so
        // clearError knows which error to remove.
        etNumber.addTextChangedListener(new ErrorClearingWatcher(etNumber));
        etPassword.addTextChangedListener(new ErrorClearingWatcher(etPassword));
        // Starts masked with the shared PasswordTransformationMethod instance, which is what the
        // identity check in togglePasswordVisibility compares against. The first tap on the icon
        // therefore reveals the text.
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @OnClick({R.id.submit_button, R.id.iv_password_visibility, R.id.forgot_pwd})
    public void onViewClicked(View view) {
        // One handler serves the three click targets wired by the binding and picks the action by
        // view id.
        switch (view.getId()) {
            case R.id.submit_button:
                try {
                    if (validateInput()) {
                        // Called before login is queued. If it throws, both login and the submit
                        // event below are skipped and the exception is only printed.
                        AmazonPayActivity.signOut(ExistingLoginActivity.this);
                        login();
                    }
                    // Tracked after validation, whether it passed or failed, so this event counts
                    // taps rather than requests sent.
                    AnalyticsTracker.trackEvent(this, "login", "Login", "Acme's Password", "Submit", null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_password_visibility:
                togglePasswordVisibility();

                break;
            case R.id.forgot_pwd:
                try {
                    AnalyticsTracker.trackEvent(this, "login", "Login", "Acme's Password", "Forgot Password", null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Opens on top of this screen without finishing it, so pressing back returns here.
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;
        }
    }

    //toggle password visibility
    public void togglePasswordVisibility() {

        // toggling visibility
        if (etPassword.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            // Reveals the text and shows the icon for the revealed state. The else branch restores
            // the shared masking instance, so the next identity comparison matches again.
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivPasswordVisibility.setImageResource(R.drawable.visibility);

        } else {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivPasswordVisibility.setImageResource(R.drawable.visibility_off);

        }
        // To maintain the cursor position
        etPassword.setSelection(etPassword.length());


    }

    /**
     * Checks in order and stops at the first failure, setting the error on that field only: empty
     * number, then short number, then empty password. For example, in a build that is not Sri
     * Lanka, "98765" is not empty but is shorter than 10, so the length error is shown and the
     * password is never checked.
     */
    private boolean validateInput() {
        if (etNumber.getText().toString().isEmpty()) {
            etNumber.setError(getResources().getString(R.string.error_mobile_number));
            return false;
        }
        if (AppConfig.isSriLanka) {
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
        if (etPassword.getText().toString().isEmpty()) {
            etPassword.setError(getResources().getString(R.string.error_domimos_password));
            return false;
        }
        return true;
    }

    /**
     * Views other than the number and password fields fall through without any change.
     */
    private void clearError(View view) {
        switch (view.getId()) {
            case R.id.et_number:
                etNumber.setError(null);
                break;
            case R.id.et_password:
                etPassword.setError(null);
                break;
        }
    }

    private void login() {
        // Without a network the method returns with no request, no dialog and no message.
        if (Util.isNetworkAvailable(this)) {
            Map<String, String> headers = Util.getHeaders(this);
            JSONObject objRequest = new JSONObject();
            try {
                // The number and password are trimmed before sending. The mobile number saved to
                // preferences later is the untrimmed field text.
                objRequest.put("mobile", etNumber.getText().toString().trim());
                objRequest.put("password", etPassword.getText().toString().trim());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            // Shown before queueing and dismissed first thing in both callbacks, so any reply or
            // error closes it.
            final AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(this);
            loadingDialog.show();
            // The body is the JSON object as text, sent with the headers from Util.getHeaders. The
            // reply is parsed into BaseLoginResponse and cast back to that type in onRecieve.
            ApiRequest loginRequest = new ApiRequest<>(this, 1, 27,
                    AppConstants.LOGIN_URL, headers, objRequest.toString(),
                    BaseLoginResponse.class, new ResponseListenerWrapper(new ResponseListener() {
                @Override
                public void onRecieve(Object o) {
                    loadingDialog.dismiss();
                    BaseLoginResponse response = (BaseLoginResponse) o;
                    // Success needs no error plus non-null attributes, userId and credentials. Anything else
                    // goes to the failure branch, even when the server sent no error.
                    if (response.error == null && response.attributes != null && response.attributes.userId != null
                            && response.credentials != null) {
                        // The session is stored as user id, login method, logged-in flag, access
                        // and refresh tokens and cart id. Mobile, email and names are then written
                        // twice, under plain keys and under keys ending in _address.
                        PrefUtil.put(ExistingLoginActivity.this, "user_id", response.attributes.userId);
                        PrefUtil.put(ExistingLoginActivity.this, "pref_login_method", "Acme Password");
                        PrefUtil.put(ExistingLoginActivity.this, "is_login", true);
                        PrefUtil.put(ExistingLoginActivity.this, "auth_token", response.credentials.accessToken);
                        PrefUtil.put(ExistingLoginActivity.this, "pref_cart_id", response.attributes.cartId);
                        PrefUtil.put(ExistingLoginActivity.this, "refresh_token", response.credentials.refreshToken);
                        PrefUtil.put(ExistingLoginActivity.this, "pref_user_mobile", etNumber.getText().toString());
                        PrefUtil.put(ExistingLoginActivity.this, "pref_email", response.attributes.email);
                        PrefUtil.put(ExistingLoginActivity.this, "pref_first_name", response.attributes.firstName);
                        PrefUtil.put(ExistingLoginActivity.this, "pref_last_name", response.attributes.lastName);
                        PrefUtil.put(ExistingLoginActivity.this, "pref_user_mobile_address", etNumber.getText().toString());
                        PrefUtil.put(ExistingLoginActivity.this, "pref_email_address", response.attributes.email);
                        PrefUtil.put(ExistingLoginActivity.this, "pref_first_name_address", response.attributes.firstName);
                        PrefUtil.put(ExistingLoginActivity.this, "pref_last_name_address", response.attributes.lastName);
                        Util.saveUserDetails(ExistingLoginActivity.this, response.attributes.firstName + " " + response.attributes.lastName, response.attributes
                                .userId, response.attributes.email, etNumber.getText().toString());
                        // Loads the user's favourites through the shared controller once the
                        // session values above are stored.
                        FavController.getInstance().getFavItems(ExistingLoginActivity.this);
                        PrefUtil.put(ExistingLoginActivity.this, "pref_is_home_load", true);
                        // When the extra is true, the caller gets RESULT_OK and this screen
                        // closes. When the extra is false or absent, the home screen is started
                        // instead.
                        if (getIntent().hasExtra("is_login_required")) {
                            if (getIntent().getBooleanExtra("is_login_required", false)) {
                                setResult(RESULT_OK);
                                finish();
                            } else
                                startActivity(new Intent(ExistingLoginActivity.this, HomeActivity.class));

                        } else {
                            startActivity(new Intent(ExistingLoginActivity.this, HomeActivity.class));
                        }

                        try {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("login_method", "Acme");
                            map.put("login_status", "yes");

                            AnalyticsTracker.trackUserEvent(ExistingLoginActivity.this, map, "login");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ManthanEvents.trackScreenView(ExistingLoginActivity.this);
                        try {
                            new ManthanEvents().sendEvent(ExistingLoginActivity.this, "eventLogin", (JSONObject) null);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Runs on every success path after navigation and analytics, so this
                        // screen never stays open after a successful login.
                        onLoginCompleted();
                    } else {
                        AnalyticsTracker.trackEvent(ExistingLoginActivity.this, "loginFailure", "Failure", "Login Failure", "Acme\u2019s Password", null, null);
                        // Shows the first server error's message and header when the list has
                        // entries. Otherwise nulls are passed, and Util.showError decides what to
                        // display.
                        if (response.errors != null && response.errors.size() > 0) {
                            Util.showError(ExistingLoginActivity.this, response.errors.get(0).displayMsg, response.errors.get(0).header);
                        } else {
                            Util.showError(ExistingLoginActivity.this, null, null);
                        }
                        try {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("login_method", "Acme");
                            map.put("login_status", "no");
                            AnalyticsTracker.trackUserEvent(ExistingLoginActivity.this, map, "login");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onErrorRecive(VolleyError error, String errorMessage, String
                        errorTitle) {
                    // Reached for network or HTTP failures rather than a parsed reply, and shows
                    // the message and title this callback received.
                    loadingDialog.dismiss();
                    AnalyticsTracker.trackEvent(ExistingLoginActivity.this, "loginFailure", "Failure", "Login Failure", "Acme\u2019s Password", null, null);
                    Util.showError(ExistingLoginActivity.this, errorMessage, errorTitle);
                    try {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("login_method", "Acme");
                        map.put("login_status", "no");
                        AnalyticsTracker.trackUserEvent(ExistingLoginActivity.this, map, "login");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }));
            // Volley caching is turned off, so a login reply is never stored and served for a
            // later request.
            loginRequest.setShouldCache(false);
            RequestManager.addToQueue(loginRequest);
        }

    }

    /** The login is done: this screen leaves the login flow. */
    private void onLoginCompleted() {
        // Every call to this is on the success path, so a failed login leaves the screen open for
        // another try.
        finish();
    }

    /**
     * Clears a field's error once the field holds any text. Emptying the field leaves an existing
     * error in place.
     */
    private class ErrorClearingWatcher implements TextWatcher {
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
            // The check runs on the whole text after each edit, so deleting down to empty neither
            // clears nor sets an error.
            if (!s.toString().isEmpty()) {
                clearError(view);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Logs the back press before the default handling closes the screen. Unlike the
        // forgot-password screen, this call is not wrapped in a try.
        EventBuilder.trackBackClick("Login With Password Screen", true);
        super.onBackPressed();
    }
}
