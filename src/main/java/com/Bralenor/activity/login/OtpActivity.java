/*
 * Runs the one-time-code step of sign-in: six single-digit fields collect a code, either typed or
 * filled from an SMS, and submit posts it to one of two verify endpoints. The login_method extra
 * picks the path: when it is absent or "otp", the mobile number is sent with the code; any other
 * value sends the key_data JSON extra with the code added. A successful reply is stored in
 * preferences as the signed-in session, after which the screen either returns RESULT_OK or opens
 * HomeActivity, and then finishes. The otp field is shared state: the text watchers and the SMS
 * filler write it, and the verify methods read it. A 45-second timer gates the resend link, and
 * each successful resend restarts both the timer and the SMS Retriever.
 */
package com.Bralenor.activity.login;

import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.event.EventBuilder;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.AppConstants;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.home.HomeActivity;
import com.Bralenor.customviews.AnimatedProgressDialog;
import com.Bralenor.network.ApiRequest;
import com.Bralenor.network.ResponseListener;
import com.Bralenor.network.ResponseListenerWrapper;
import com.Bralenor.network.RequestManager;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.FavController;
import com.Bralenor.models.login.BaseLoginResponse;
import com.Bralenor.react.AmazonPayActivity;
import com.Bralenor.utils.ManthanEvents;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.android.volley.VolleyError;
import com.bralenor.srilanka.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the single key listener for all six digit fields, so onKey sees every back or delete
 * press on any of them.
 */
public class OtpActivity extends BaseActivity implements View.OnKeyListener {

    /**
     * These are the six digit fields, in the order their texts are joined into otp. Focus moves
     * between them through focusSearch, so movement follows their on-screen positions rather than
     * the order of these declarations.
     */
    @BindView(R.id.first_digit)
    EditText mFirstDigit;
    @BindView(R.id.second_digit)
    EditText mSecondDigit;
    @BindView(R.id.third_digit)
    EditText mThirdDigit;
    @BindView(R.id.fourth_digit)
    EditText mFourthDigit;
    @BindView(R.id.fIfth_digit)
    EditText mFIfthDigit;
    @BindView(R.id.sixth_digit)
    EditText mSixthDigit;
    @BindView(R.id.submit_button)
    TextView mSubmitButton;
    @BindView(R.id.call_me)
    TextView mCallMe;
    @BindView(R.id.resend_otp)
    TextView resendOtp;
    /**
     * Shows the remaining wait as 0:ss while the resend timer runs. It is hidden when the timer
     * ends and shown again after a successful resend.
     */
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    /**
     * Holds the six-character code that both verify methods send. updateSubmitButtonState rebuilds
     * it once every field holds text, and fillOtpFields overwrites it. It is left unchanged when a
     * field is emptied; the submit button is disabled in that state.
     */
    private String otp;
    /**
     * Kept so that onDestroy can cancel the timer. Each startResendTimer call replaces this
     * reference, so only the most recent timer is cancelled there.
     */
    private CountDownTimer countDownTimer;
    /**
     * Registered in onResume and unregistered in onStop. It is set back to null on unregister so
     * that the null check in onResume registers a fresh receiver on the next resume.
     */
    public SmsBroadcastReceiver smsReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        // Binding has to follow setContentView so the @BindView fields can find their views. Every
        // later line in onCreate uses those fields.
        ButterKnife.bind(this);
        try {
            // Screen-view tracking is wrapped so that an analytics failure cannot stop the rest of
            // the screen from being set up.
            AnalyticsTracker.trackScreenView(this, "Enter OTP Screen", null);
        }catch (Exception e){e.printStackTrace();}
        setView(rlMain);
        // Each watcher moves focus as its field fills or empties, and it re-evaluates the submit
        // button after every change to that field.
        mFirstDigit.addTextChangedListener(new DigitTextWatcher(mFirstDigit));
        mSecondDigit.addTextChangedListener(new DigitTextWatcher(mSecondDigit));
        mThirdDigit.addTextChangedListener(new DigitTextWatcher(mThirdDigit));
        mFourthDigit.addTextChangedListener(new DigitTextWatcher(mFourthDigit));
        mFIfthDigit.addTextChangedListener(new DigitTextWatcher(mFIfthDigit));
        mSixthDigit.addTextChangedListener(new DigitTextWatcher(mSixthDigit));

        // A back or delete press in an already empty field produces no text change, so the
        // watchers never see it. This shared key listener covers that case.
        mFirstDigit.setOnKeyListener(this);
        mSecondDigit.setOnKeyListener(this);
        mThirdDigit.setOnKeyListener(this);
        mFourthDigit.setOnKeyListener(this);
        mFIfthDigit.setOnKeyListener(this);
        mSixthDigit.setOnKeyListener(this);
        // The 45-second resend wait and the SMS listening both start as soon as the screen opens,
        // before the user does anything.
        startResendTimer();
        startOtpListener(this);

    }

    /** The login is done: this screen leaves the login flow. */
    private void onLoginComplete() {
        // This also runs after the is_login_required branch has already called finish, and after
        // HomeActivity was started, so both verify success paths remove this screen.
        finish();
    }

    /** Starts the SMS Retriever, whose OTP message reaches smsReceiver as the "SmsReceiver" broadcast. */
    private void startOtpListener(Context context) {
        // startSmsRetriever returns a Task whose result is not observed here. If the retriever
        // fails to start, the user is left with manual entry.
        SmsRetriever.getClient(context).startSmsRetriever();
    }

    private void startResendTimer(){
        // Counts down a total of 45,000 ms, with a tick every 1,000 ms.
        countDownTimer = new CountDownTimer(45000,1000){

            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // Shows the whole seconds left as two digits: 30,500 ms remaining gives 30 and the
                // text "0:30", and 8,200 ms gives "0:08". The minutes are fixed at 0, which holds
                // because the timer never exceeds 45 seconds. Locale.US keeps the digits ASCII
                // whatever the device locale is.
                count.setText(String.format(Locale.US, "0:%02d", millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                // When the wait ends, the countdown disappears and the resend link becomes fully
                // opaque and clickable.
                count.setVisibility(View.GONE);
                resendOtp.setEnabled(true);
                resendOtp.setAlpha(1);
            }
        };
        countDownTimer.start();
    }

    @OnClick({R.id.submit_button, R.id.resend_otp})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_button:
                try {
                    // A login_method extra other than "otp" (compared case-insensitively) selects
                    // the key-data path; a missing extra or "otp" selects the mobile-number path.
                    // For example, "otp" or "OTP" goes to verifyOtp, and any other string goes to
                    // verifyOtpWithKeyData.
                    if (getIntent().hasExtra("login_method") && !getIntent().getStringExtra("login_method").equalsIgnoreCase("otp")) {
                        // The method is stored before the request, so it is kept even if
                        // verification later fails.
                        PrefUtil.putString(this, "pref_login_method", getIntent().getStringExtra("login_method"));
                        try {
                            verifyOtpWithKeyData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            verifyOtp();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The verify calls only queue a request, so this sign-out and the Submit event
                    // run straight away, before any reply arrives.
                    AmazonPayActivity.signOut(this);
                    AnalyticsTracker.trackEvent(this, "login", "Login", "OTP", "Submit", null, null);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.resend_otp:
                try {
                    // Uses the same selection rule as the submit case, here choosing which resend
                    // endpoint to call.
                    if (getIntent().hasExtra("login_method") && !getIntent().getStringExtra("login_method").equalsIgnoreCase("otp")) {
                        requestNewOtpWithKeyData();
                    } else {
                        requestNewOtp();
                    }
                    AnalyticsTracker.trackEvent(this, "login", "Login", "OTP", "Resend", null, null);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * API call to verify OTP
     */
    private void verifyOtp() {
        // With no network, nothing is sent and no dialog or message appears.
        if (Util.isNetworkAvailable(this)) {
            Map<String, String> header = new HashMap<>();
            header.put("api_key", AppConstants.API_KEY);

            JSONObject reqJson = new JSONObject();
            try {
                // The mobile number comes from the mobile_no extra, and the code comes from otp as
                // the fields or the SMS filler last set it.
                reqJson.put("mobile", getIntent().getStringExtra("mobile_no"));
                reqJson.put("code", otp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The dialog is shown before the request is queued and dismissed first in both
            // callbacks, so it closes whether the request succeeds or fails.
            final AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(this);
            loadingDialog.show();
            String url = "";
            // A from extra equal to "forgot" adds ?sendPassword=true to the verify URL. Any other
            // value, or no extra, uses the plain URL.
            if (getIntent().hasExtra("from") && "forgot".equals(getIntent().getStringExtra("from"))) {
                url = AppConstants.VERIFY_OTP_URL + "?sendPassword=true";
            } else {
                url = AppConstants.VERIFY_OTP_URL;
            }
            ApiRequest<BaseLoginResponse> baseResponseModelApiRequest =
                    new ApiRequest<>(this,
                            1,
                            27,
                            url,
                            header,
                            reqJson.toString(),
                            BaseLoginResponse.class,
                            new ResponseListenerWrapper<>(new ResponseListener<BaseLoginResponse>() {
                                @Override
                                public void onRecieve(BaseLoginResponse baseLoginResponse) {
                                    /*
                                      Hide loading dialog if shown
                                      */
                                    try {
                                        loadingDialog.dismiss();
                                        // Success needs no error object, a non-null attributes
                                        // block and a non-null user id. Anything else falls to the
                                        // failure branch below.
                                        if (baseLoginResponse.error == null && baseLoginResponse.attributes != null && baseLoginResponse.attributes.userId != null) {
                                            PrefUtil.putString(OtpActivity.this, "user_id", baseLoginResponse.attributes.userId);
                                            // The login method is recorded, and a successful login
                                            // event sent, only when the caller passed a
                                            // login_method extra.
                                            if (getIntent().hasExtra("login_method")) {
                                                PrefUtil.putString(OtpActivity.this, "pref_login_method", getIntent().getStringExtra("login_method"));
                                                try {
                                                    HashMap<String, Object> eventProperties = new HashMap<String, Object>();
                                                    eventProperties.put("login_method", getIntent().getStringExtra("login_method"));
                                                    eventProperties.put("login_status", "yes");
                                                    AnalyticsTracker.trackUserEvent(OtpActivity.this, eventProperties, "login");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            // Writes the session state: the login flag, both
                                            // tokens, the cart id and the profile. The mobile
                                            // number stored on this path comes from the response.
                                            PrefUtil.putBoolean(OtpActivity.this, "is_login", true);
                                            PrefUtil.putString(OtpActivity.this, "auth_token", baseLoginResponse.credentials.accessToken);
                                            PrefUtil.putString(OtpActivity.this, "pref_cart_id", baseLoginResponse.attributes.cartId);
                                            PrefUtil.putString(OtpActivity.this, "refresh_token", baseLoginResponse.credentials.refreshToken);
                                            PrefUtil.putString(OtpActivity.this, "pref_user_mobile", baseLoginResponse.attributes.mobile);
                                            PrefUtil.putString(OtpActivity.this, "pref_email", baseLoginResponse.attributes.email);
                                            PrefUtil.putString(OtpActivity.this, "pref_first_name", baseLoginResponse.attributes.firstName);
                                            PrefUtil.putString(OtpActivity.this, "pref_last_name", baseLoginResponse.attributes.lastName);
                                            /*Set address details with same credentials*/
                                            PrefUtil.putString(OtpActivity.this, "pref_user_mobile_address", baseLoginResponse.attributes.mobile);
                                            PrefUtil.putString(OtpActivity.this, "pref_email_address", baseLoginResponse.attributes.email);
                                            PrefUtil.putString(OtpActivity.this, "pref_first_name_address", baseLoginResponse.attributes.firstName);
                                            PrefUtil.putString(OtpActivity.this, "pref_last_name_address", baseLoginResponse.attributes.lastName);
                                            // The full name is the first and last names joined by
                                            // a space, so "A" and "B" give "A B". A null part
                                            // appears as the text "null" through string
                                            // concatenation.
                                            Util.updateUserDetails(OtpActivity.this, baseLoginResponse.attributes.firstName + " " + baseLoginResponse.attributes.lastName, baseLoginResponse.attributes.userId, baseLoginResponse.attributes.email, getIntent().getStringExtra("mobile_no"));

                                            // Starts loading favourites once the session values
                                            // above are stored.
                                            FavController.getInstance().getFavItems(OtpActivity.this);
                                            PrefUtil.putBoolean(OtpActivity.this, "pref_is_home_load", true);
                                            // When is_login_required is true, RESULT_OK goes back
                                            // to the caller and the screen finishes. When it is
                                            // false or absent, HomeActivity is opened instead.
                                            if (getIntent().hasExtra("is_login_required")) {
                                                if (getIntent().getBooleanExtra("is_login_required", false)) {
                                                    setResult(RESULT_OK);
                                                    finish();
                                                } else {
                                                    Intent intent = new Intent(OtpActivity.this, HomeActivity.class);
                                                    startActivity(intent);
                                                }
                                            } else {
                                                Intent intent = new Intent(OtpActivity.this, HomeActivity.class);
                                                startActivity(intent);
                                            }
                                            ManthanEvents.trackScreenView(OtpActivity.this);
                                            // sendAnalyticsEvent reads the user id, email, names
                                            // and mobile back from preferences, so it must run
                                            // after the writes above.
                                            sendAnalyticsEvent(baseLoginResponse.attributes.cognitoLoggedin);
                                            // Runs after both navigation branches, finishing this
                                            // screen whether or not HomeActivity was started.
                                            onLoginComplete();
                                        } else {
                                            // When the server sent a list of errors, only the
                                            // first one is shown, passing its displayMsg and
                                            // header to the dialog. Otherwise the dialog gets null
                                            // texts. Both branches record the same OTP failure
                                            // event.
                                            if (baseLoginResponse.errors != null && baseLoginResponse.errors.size() > 0) {
                                                AnalyticsTracker.trackEvent(OtpActivity.this, "loginFailure", "Failure", "Login Failure", "OTP", null, null);
                                                Util.showErrorDialog(OtpActivity.this, baseLoginResponse.errors.get(0).displayMsg, baseLoginResponse.errors.get(0).header);
                                            } else {
                                                AnalyticsTracker.trackEvent(OtpActivity.this, "loginFailure", "Failure", "Login Failure", "OTP", null, null);
                                                Util.showErrorDialog(OtpActivity.this, null, null);
                                            }
                                            try {
                                                HashMap<String, Object> eventProperties = new HashMap<String, Object>();
                                                // The failure login event carries login_method,
                                                // which is null when the extra is absent.
                                                eventProperties.put("login_method", getIntent().getStringExtra("login_method"));
                                                eventProperties.put("login_status", "no");
                                                AnalyticsTracker.trackUserEvent(OtpActivity.this, eventProperties, "login");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Any exception thrown while handling the reply is printed
                                        // here, and the screen stays open.
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onErrorRecive(VolleyError error, String displayMessage, String errorMessage) {
                                    /*Hide loading dialog if shown*/
                                    loadingDialog.dismiss();
                                    // Called for request failures. The dialog shows the display
                                    // and error messages handed to this callback, and the same
                                    // failure events as a rejected code are recorded.
                                    AnalyticsTracker.trackEvent(OtpActivity.this, "loginFailure", "Failure", "Login Failure", "OTP", null, null);
                                    Util.showErrorDialog(OtpActivity.this, displayMessage, errorMessage);
                                    try {
                                        HashMap<String, Object> eventProperties = new HashMap<String, Object>();
                                        eventProperties.put("login_method", getIntent().getStringExtra("login_method"));
                                        eventProperties.put("login_status", "no");
                                        AnalyticsTracker.trackUserEvent(OtpActivity.this, eventProperties, "login");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }));
            // Caching is off, so each verify attempt is a fresh network call.
            baseResponseModelApiRequest.setShouldCache(false);
            // This only queues the request, so verifyOtp returns before any reply arrives.
            RequestManager.addToRequestQueue(baseResponseModelApiRequest);
        }
    }

    /**
     * Sends exactly one event. The forgot-password flow takes priority, then a "true" chat-login
     * flag, and otherwise a customer-create event built from the stored profile.
     */
    private void sendAnalyticsEvent(String isChatLoggedIn) {
        try {
            if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals("forgot")) {
                ManthanEvents tracker = new ManthanEvents();
                tracker.sendEvent(this, "eventForgotPassword", null);
            } else {
                // Only the exact text "true" sends eventLogin. Null, empty, "false" or "TRUE" all
                // fall through to customer creation.
                if (!StringUtils.isEmpty(isChatLoggedIn) && isChatLoggedIn.equals("true")) {
                    ManthanEvents tracker = new ManthanEvents();
                    tracker.sendEvent(this, "eventLogin", null);
                } else {
                    // Each key is added only when its stored value is non-empty, so a missing last
                    // name leaves lastName out of the JSON rather than sending an empty string.
                    JSONObject customerCreate = new JSONObject();
                    if (!StringUtils.isEmpty(PrefUtil.getString(this, "user_id", ""))) {
                        customerCreate.put("customerCode", PrefUtil.getString(this, "user_id", ""));
                    }
                    if (!StringUtils.isEmpty(PrefUtil.getString(this, "pref_email", ""))) {
                        customerCreate.put("customerEmailId", PrefUtil.getString(this, "pref_email", ""));
                    }
                    if (!StringUtils.isEmpty(PrefUtil.getString(this, "pref_first_name", ""))) {
                        customerCreate.put("firstName", PrefUtil.getString(this, "pref_first_name", ""));
                    }
                    if (!StringUtils.isEmpty(PrefUtil.getString(this, "pref_last_name", ""))) {
                        customerCreate.put("lastName", PrefUtil.getString(this, "pref_last_name", ""));
                    }
                    if (!StringUtils.isEmpty(PrefUtil.getString(this, "pref_user_mobile", ""))) {
                        customerCreate.put("mobileNo", PrefUtil.getString(this, "pref_user_mobile", ""));
                    }
                    ManthanEvents tracker = new ManthanEvents();
                    tracker.sendEvent(this, "eventCustomerCreate", customerCreate);
                }
            }
        } catch (Exception e) {
            // JSONObject.put can throw JSONException; it is caught here with any other failure, so
            // this analytics step cannot interrupt the login flow.
            e.printStackTrace();
        }
    }

    /**
     * Key-data variant of verifyOtp. It posts the key_data JSON extra plus the code to
     * SOCIAL_VERIFY_OTP_URL and handles the reply like verifyOtp, with the differences noted
     * below.
     */
    private void verifyOtpWithKeyData() {
        if (Util.isNetworkAvailable(this)) {
            try {
                Map<String, String> header = new HashMap<>();
                header.put("api_key", AppConstants.API_KEY);
                JSONObject reqJson = null;
                try {
                    // key_data must be a JSON object string. The code is added under "code", which
                    // replaces any value already stored under that key.
                    reqJson = new JSONObject(getIntent().getStringExtra("key_data"));
                    reqJson.put("code", otp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(this);
                loadingDialog.show();
                ApiRequest<BaseLoginResponse> baseResponseModelApiRequest =
                        new ApiRequest<>(this,
                                1,
                                27,
                                AppConstants.SOCIAL_VERIFY_OTP_URL,
                                header,
                                reqJson.toString(),
                                BaseLoginResponse.class,
                                new ResponseListenerWrapper<>(new ResponseListener<BaseLoginResponse>() {
                                    @Override
                                    public void onRecieve(BaseLoginResponse baseLoginResponse) {
                                        /*
                                          Hide loading dialog if shown
                                          */
                                        loadingDialog.dismiss();
                                        if (baseLoginResponse.error == null && baseLoginResponse.attributes != null && baseLoginResponse.attributes.userId != null) {
                                            PrefUtil.putString(OtpActivity.this, "user_id", baseLoginResponse.attributes.userId);
                                            if (getIntent().hasExtra("login_method")) {
                                                PrefUtil.putString(OtpActivity.this, "pref_login_method", getIntent().getStringExtra("login_method"));
                                                try {
                                                    HashMap<String, Object> eventProperties = new HashMap<String, Object>();
                                                    eventProperties.put("login_method", getIntent().getStringExtra("login_method"));
                                                    eventProperties.put("login_status", "yes");
                                                    AnalyticsTracker.trackUserEvent(OtpActivity.this, eventProperties, "login");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            PrefUtil.putBoolean(OtpActivity.this, "is_login", true);
                                            PrefUtil.putString(OtpActivity.this, "auth_token", baseLoginResponse.credentials.accessToken);
                                            PrefUtil.putString(OtpActivity.this, "pref_cart_id", baseLoginResponse.attributes.cartId);
                                            PrefUtil.putString(OtpActivity.this, "refresh_token", baseLoginResponse.credentials.refreshToken);
                                            // Unlike verifyOtp, the stored mobile number on this
                                            // path comes from the mobile_no extra, not from the
                                            // response.
                                            PrefUtil.putString(OtpActivity.this, "pref_user_mobile", getIntent().getStringExtra("mobile_no"));
                                            PrefUtil.putString(OtpActivity.this, "pref_email", baseLoginResponse.attributes.email);
                                            PrefUtil.putString(OtpActivity.this, "pref_first_name", baseLoginResponse.attributes.firstName);
                                            PrefUtil.putString(OtpActivity.this, "pref_last_name", baseLoginResponse.attributes.lastName);
                                            /*Set address details with same credentials*/
                                            PrefUtil.putString(OtpActivity.this, "pref_user_mobile_address", getIntent().getStringExtra("mobile_no"));
                                            PrefUtil.putString(OtpActivity.this, "pref_email_address", baseLoginResponse.attributes.email);
                                            PrefUtil.putString(OtpActivity.this, "pref_first_name_address", baseLoginResponse.attributes.firstName);
                                            PrefUtil.putString(OtpActivity.this, "pref_last_name_address", baseLoginResponse.attributes.lastName);
                                            Util.updateUserDetails(OtpActivity.this, baseLoginResponse.attributes.firstName + " " + baseLoginResponse.attributes.lastName, baseLoginResponse.attributes.userId, baseLoginResponse.attributes.email, getIntent().getStringExtra("mobile_no"));
                                            FavController.getInstance().getFavItems(OtpActivity.this);
                                            PrefUtil.putBoolean(OtpActivity.this, "pref_is_home_load", true);
                                            if (getIntent().hasExtra("is_login_required")) {
                                                if (getIntent().getBooleanExtra("is_login_required", false)) {
                                                    setResult(RESULT_OK);
                                                    finish();
                                                } else {
                                                    Intent intent = new Intent(OtpActivity.this, HomeActivity.class);
                                                    startActivity(intent);
                                                }
                                            } else {
                                                Intent intent = new Intent(OtpActivity.this, HomeActivity.class);
                                                startActivity(intent);
                                            }
                                            ManthanEvents.trackScreenView(OtpActivity.this);
                                            sendAnalyticsEvent(baseLoginResponse.attributes.cognitoLoggedin);
                                            onLoginComplete();
                                        } else {
                                            if (baseLoginResponse.errors != null && baseLoginResponse.errors.size() > 0) {
                                                AnalyticsTracker.trackEvent(OtpActivity.this, "loginFailure", "Failure", "Login Failure", "OTP", null, null);
                                                Util.showErrorDialog(OtpActivity.this, baseLoginResponse.errors.get(0).displayMsg, baseLoginResponse.errors.get(0).header);
                                            } else {
                                                // When the server sent no error list, the failure
                                                // event is labelled with the social_gtm_type extra
                                                // instead of "OTP".
                                                AnalyticsTracker.trackEvent(OtpActivity.this, "loginFailure", "Failure", "Login Failure", getIntent().getStringExtra("social_gtm_type"), null, null);
                                                Util.showErrorDialog(OtpActivity.this, null, null);
                                            }
                                            try {
                                                HashMap<String, Object> eventProperties = new HashMap<String, Object>();
                                                eventProperties.put("login_method", getIntent().getStringExtra("login_method"));
                                                eventProperties.put("login_status", "no");
                                                AnalyticsTracker.trackUserEvent(OtpActivity.this, eventProperties, "login");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onErrorRecive(VolleyError error, String displayMessage, String errorMessage) {
                                        /*Hide loading dialog if shown*/
                                        loadingDialog.dismiss();
                                        // Request failures on this path also label the failure
                                        // event with social_gtm_type.
                                        AnalyticsTracker.trackEvent(OtpActivity.this, "loginFailure", "Failure", "Login Failure", getIntent().getStringExtra("social_gtm_type"), null, null);
                                        Util.showErrorDialog(OtpActivity.this, displayMessage, errorMessage);
                                        try {
                                            HashMap<String, Object> eventProperties = new HashMap<String, Object>();
                                            eventProperties.put("login_method", getIntent().getStringExtra("login_method"));
                                            eventProperties.put("login_status", "no");
                                            AnalyticsTracker.trackUserEvent(OtpActivity.this, eventProperties, "login");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }));
                baseResponseModelApiRequest.setShouldCache(false);
                RequestManager.addToRequestQueue(baseResponseModelApiRequest);
            } catch (Exception e) {
                // Exceptions thrown while building or queuing the request are printed, and no
                // error dialog is shown for them.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // On back or delete in an empty digit field, move focus to the previous field
        if (KeyEvent.KEYCODE_BACK == keyEvent.getKeyCode() || KeyEvent.KEYCODE_DEL == keyEvent.getKeyCode()) {
            try {
                // Only an empty field moves focus back. Delete in a filled field just erases its
                // digit, and that text change goes to the field's watcher.
                if(((EditText)view).length()==0) {
                    // When no field lies to the left, focusSearch can return null; the resulting
                    // exception is caught below.
                    view.focusSearch(View.FOCUS_LEFT).requestFocus();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning false lets the field's own key handling still run, so the press is not
        // consumed here.
        return false;
    }

    /**
     * Watcher that moves focus forward or back and refreshes the submit button, with one instance
     * per digit field.
     */
    private class DigitTextWatcher implements TextWatcher {

        /**
         * The field this watcher was attached to, used only to look the field up again by its id.
         */
        private View view;

        DigitTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                // Looks the field up again by the stored view's id, which returns the watched
                // field as long as that id is unique in the layout.
                EditText editText = (EditText) findViewById(view.getId());
                // One character moves focus right, and no characters move it left; other lengths
                // leave focus where it is. focusSearch can return null at either end of the row,
                // and that exception is caught so the button update below still runs.
                if (editable.toString().length() == 1) {
                    editText.focusSearch(View.FOCUS_RIGHT).requestFocus();
                } else if (editable.toString().length() == 0) {
                    editText.focusSearch(View.FOCUS_LEFT).requestFocus();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs on every change, including the programmatic setText calls made by
            // fillOtpFields.
            updateSubmitButtonState();
        }
    }

    /**
     * Activate the Submit button if all OTP digits are filled
     */
    private void updateSubmitButtonState() {
        // All six fields must be non-empty. otp is then the six texts joined in field order, so
        // fields holding 4, 8, 1, 0, 7 and 3 give "481073".
        if (mFirstDigit.getText().toString().length() > 0
                && mSecondDigit.getText().toString().length() > 0
                && mThirdDigit.getText().toString().length() > 0
                && mFourthDigit.getText().toString().length() > 0
                && mFIfthDigit.getText().toString().length() > 0
                && mSixthDigit.getText().toString().length() > 0) {
            otp = mFirstDigit.getText().toString() + mSecondDigit.getText().toString() + mThirdDigit.getText().toString()
                    + mFourthDigit.getText().toString() + mFIfthDigit.getText().toString() + mSixthDigit.getText().toString();
            mSubmitButton.setEnabled(true);
            mSubmitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.background_green_button));
        } else {
            // Any empty field disables submit and switches to the grey background. otp is not
            // cleared here.
            mSubmitButton.setEnabled(false);
            mSubmitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.light_gray_fill_rounded_corner_background));
        }
    }

    //this function is used to request OTP again
    private void requestNewOtp() {
        // Posts only the mobile number to SEND_OTP_URL. With no network, nothing happens.
        if (Util.isNetworkAvailable(this)) {
            Map<String, String> header = new HashMap<>();
            header.put("api_key", AppConstants.API_KEY);

            JSONObject reqJson = new JSONObject();
            try {
                reqJson.put("mobile", getIntent().getStringExtra("mobile_no"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(this);
            loadingDialog.show();

            ApiRequest<BaseResponseModel> baseResponseModelApiRequest =
                    new ApiRequest<>(this,
                            1,
                            7,
                            AppConstants.SEND_OTP_URL,
                            header,
                            reqJson.toString(),
                            BaseResponseModel.class,
                            new ResponseListenerWrapper<>(new ResponseListener<BaseResponseModel>() {
                                @Override
                                public void onRecieve(BaseResponseModel baseResponseModel) {
                                    /*
                                      Hide loading dialog if shown
                                      */
                                    loadingDialog.dismiss();
                                    // On success, the resend link is dimmed to 30% and disabled,
                                    // and the countdown is shown again. Then the SMS Retriever and
                                    // a new 45-second timer start. A non-null error shows nothing
                                    // beyond closing the dialog.
                                    if (baseResponseModel.error == null) {
                                        resendOtp.setAlpha(0.3f);
                                        resendOtp.setEnabled(false);
                                        count.setVisibility(View.VISIBLE);
                                        startOtpListener(OtpActivity.this);
                                        startResendTimer();
                                    }
                                }

                                @Override
                                public void onErrorRecive(VolleyError error, String displayMessage, String errorMessage) {
                                    /*Hide loading dialog if shown*/
                                    loadingDialog.dismiss();
                                    Util.showErrorDialog(OtpActivity.this, displayMessage, errorMessage);
                                }
                            }));
            baseResponseModelApiRequest.setShouldCache(false);
            RequestManager.addToRequestQueue(baseResponseModelApiRequest);
        }
    }

    /**
     * Key-data resend: sends the key_data JSON, without a code, to SOCIAL_RESEND_OTP_URL.
     */
    private void requestNewOtpWithKeyData() {
        if (Util.isNetworkAvailable(this)) {
            // The sign-out call runs before the request, and only when the network check has
            // passed.
            AmazonPayActivity.signOut(this);
            Map<String, String> header = new HashMap<>();
            header.put("api_key", AppConstants.API_KEY);
            JSONObject reqJson = null;
            try {
                reqJson = new JSONObject(getIntent().getStringExtra("key_data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(this);
            loadingDialog.show();

            ApiRequest<BaseLoginResponse> baseResponseModelApiRequest =
                    new ApiRequest<>(this,
                            1,
                            27,
                            AppConstants.SOCIAL_RESEND_OTP_URL,
                            header,
                            reqJson.toString(),
                            BaseLoginResponse.class,
                            new ResponseListenerWrapper<>(new ResponseListener<BaseLoginResponse>() {
                                @Override
                                public void onRecieve(BaseLoginResponse baseLoginResponse) {
                                    /*
                                      Hide loading dialog if shown
                                      */
                                    loadingDialog.dismiss();
                                    // Success here also needs a status of exactly "SUCCESS". Any
                                    // other status, or a non-null error, shows the generic error
                                    // dialog with null texts.
                                    if (baseLoginResponse.error == null && !StringUtils.isEmpty(baseLoginResponse.status) && baseLoginResponse.status.equals("SUCCESS")) {
                                        resendOtp.setAlpha(0.3f);
                                        resendOtp.setEnabled(false);
                                        count.setVisibility(View.VISIBLE);
                                        startOtpListener(OtpActivity.this);
                                        startResendTimer();
                                    } else {
                                        Util.showErrorDialog(OtpActivity.this, null, null);
                                    }
                                }

                                @Override
                                public void onErrorRecive(VolleyError error, String displayMessage, String errorMessage) {
                                    /*Hide loading dialog if shown*/
                                    loadingDialog.dismiss();
                                    Util.showErrorDialog(OtpActivity.this, displayMessage, errorMessage);
                                }
                            }));
            baseResponseModelApiRequest.setShouldCache(false);
            RequestManager.addToRequestQueue(baseResponseModelApiRequest);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Records the back press on this screen before the default behaviour closes it. A
            // tracking failure does not block going back.
            EventBuilder.trackBackClick("Enter OTP Screen", true);
        }catch (Exception e){e.printStackTrace();}
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        // Listens only for intents whose action is "SmsReceiver", and only between onResume and
        // onStop. An SMS that arrives outside that window does not fill the fields.
        if (smsReceiver == null) {
            smsReceiver = new SmsBroadcastReceiver();
            registerReceiver(smsReceiver,new
                    IntentFilter("SmsReceiver"));
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        try {
            // The null check and reset stop a second onStop from unregistering twice, and they let
            // the next onResume register again.
            if(smsReceiver!=null){
                unregisterReceiver(smsReceiver);
                smsReceiver = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Cancelling stops onTick and onFinish from touching views after the activity is
            // destroyed.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Takes the SMS text from the "message" extra and hands it to fillOtpFields. A missing extras
     * bundle ends in a caught exception and leaves the fields unchanged.
     */
    public class SmsBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle bundle = intent.getExtras();
                String message = bundle.getString("message");
                fillOtpFields(message);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the first run of exactly six digits with no digit directly before or after it, or
     * null if there is none. For example, "code 123456." gives "123456", "1234567" gives null
     * because every six-digit window touches a seventh digit, and "ref 12345, otp 654321" gives
     * "654321".
     */
    private String extractOtpDigits(String in) {
        String result = null;
        Pattern pattern = Pattern.compile("(?<!\\d)(\\d{6})(?!\\d)");
        Matcher matcher = pattern.matcher(in);
        // Only the first qualifying run is used; any later six-digit runs in the message are
        // ignored.
        if (matcher.find())
        {
            result = matcher.group();
        }
        return result;
    }

    private void fillOtpFields(String message){
        try {
            // Clearing first keeps digits from an older code from mixing with the new one. Each
            // clear fires that field's watcher, which moves focus left and disables submit.
            otp = "";
            mFirstDigit.setText("");
            mSecondDigit.setText("");
            mThirdDigit.setText("");
            mFourthDigit.setText("");
            mFIfthDigit.setText("");
            mSixthDigit.setText("");
            // otp is null when the message has no qualifying code, which leaves all six fields
            // empty. A null message makes the matcher throw, and that exception is caught below
            // after the fields have already been cleared.
            otp = extractOtpDigits(message);
            if(!StringUtils.isEmpty(otp)){
                // Each setText fires that field's watcher. After the sixth,
                // updateSubmitButtonState rebuilds otp from the fields and enables submit, but
                // nothing submits the code automatically.
                mFirstDigit.setText(""+otp.charAt(0));
                mSecondDigit.setText(""+otp.charAt(1));
                mThirdDigit.setText(""+otp.charAt(2));
                mFourthDigit.setText(""+otp.charAt(3));
                mFIfthDigit.setText(""+otp.charAt(4));
                mSixthDigit.setText(""+otp.charAt(5));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
