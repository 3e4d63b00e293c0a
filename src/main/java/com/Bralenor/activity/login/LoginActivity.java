/*
 * Runs the mobile-number login screen and three sign-in paths: an OTP request for the typed
 * number, Facebook login and Google sign-in, plus buttons for password login, terms and skipping.
 * A typed number goes through validateMobileNumber and sendOtpRequest to OtpActivity. A social
 * sign-in first fills the shared email, name and socialId fields, and then loginWithSocial posts
 * the token and either stores the session in preferences or opens SocialLoginActivity.
 * onActivityResult routes every returning result by request code: 106 for Google, 1002 for child
 * login screens, 555 for the phone-number hint, and anything else to the Facebook CallbackManager.
 * finishLoginFlow decides how the screen exits.
 */
package com.Bralenor.activity.login;

import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.event.EventBuilder;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.AppConstants;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.WebviewActivity;
import com.Bralenor.activity.home.HomeActivity;
import com.Bralenor.customviews.AnimatedProgressDialog;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.FavController;
import com.Bralenor.models.login.BaseLoginResponse;
import com.Bralenor.network.ApiRequest;
import com.Bralenor.network.RequestManager;
import com.Bralenor.network.ResponseListener;
import com.Bralenor.network.ResponseListenerWrapper;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.ManthanEvents;
import com.Bralenor.utils.PrefUtil;
import com.android.volley.VolleyError;
import com.bralenor.srilanka.R;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.input_layout_number)
    TextInputLayout mInputLayoutMobile;

    @BindView(R.id.et_number)
    EditText mEtMobileNumber;

    @BindView(R.id.rl_main)
    RelativeLayout rlMain;

    /**
     * Shows the country dialling prefix chosen in onCreate; the number sent to the server is only
     * the EditText's digits, without this prefix.
     */
    @BindView(R.id.prefix_number)
    TextView tvPrefixNumber;

    /**
     * Created once in setupFacebookCallback; it only sees Facebook results that onActivityResult
     * forwards to it.
     */
    private CallbackManager callbackManager;
    /**
     * Rebuilt on every onResume and unmanaged and disconnected on every onPause; startGoogleSignIn
     * hands it to the sign-in API, so it must have been built by then.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Profile values from the latest Facebook or Google response; loginWithSocial reads name and
     * socialId from here when it hands off to SocialLoginActivity, so they must be set before it
     * runs.
     */
    private String email, name, socialId, firstName, lastName;
    /**
     * Built in onCreate and used only to get the phone-number hint picker intent.
     */
    private CredentialsClient credentialsClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Analytics failures are caught so they cannot stop the rest of the screen setup.
        try {
            AnalyticsTracker.trackScreenView(this, "Login Screen", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setView(rlMain);
        // Registering the Facebook callback before any click lets results forwarded from
        // onActivityResult reach handleLoginResult.
        setupFacebookCallback();

        // The length filter caps input at 9 digits for Sri Lanka and 10 otherwise, the same
        // numbers validateMobileNumber uses as a minimum, so an accepted number is exactly that
        // long; an eleventh digit in the 10-digit case is simply not entered.
        if (com.Bralenor.AppConfig.isSriLanka) {
            tvPrefixNumber.setText("+ 94");
            mEtMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        } else {
            tvPrefixNumber.setText("+ 91");
            mEtMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }

        // Clears the error that validateMobileNumber set as soon as the field has any text again;
        // a field that is emptied keeps whatever error it had.
        mEtMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty())
                    mEtMobileNumber.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Must exist before requestPhoneHint on the next line, which asks it for the picker
        // intent.
        credentialsClient = Credentials.getClient(this, new CredentialsOptions.Builder().forceEnableSaveDialog().build());
        // Opens the phone-number picker at once; the choice comes back to onActivityResult under
        // request code 555.
        requestPhoneHint();
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
    }

    /**
     * Checks the typed number and, on failure, shows the reason on the EditText and returns false.
     * Only emptiness and minimum length are tested, because the LengthFilter already stops longer
     * input. Example: with isSriLanka true, "77123" has 5 characters, fewer than 9, so the Sri
     * Lanka length error is shown.
     */
    private boolean validateMobileNumber() {
        if (mEtMobileNumber.getText().toString().isEmpty()) {
            mEtMobileNumber.setError(getResources().getString(R.string.error_mobile_number));
            return false;
        } else {
            if (com.Bralenor.AppConfig.isSriLanka) {
                if (mEtMobileNumber.getText().toString().length() < 9) {
                    mEtMobileNumber.setError(getResources().getString(R.string.error_mobile_number_length_for_srilanka));
                    return false;
                }
            } else {
                if (mEtMobileNumber.getText().toString().length() < 10) {
                    mEtMobileNumber.setError(getResources().getString(R.string.error_mobile_number_length));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * One handler for all six buttons, chosen by view id; each branch catches its own exceptions,
     * so an analytics or navigation failure only prints a stack trace.
     */
    @OnClick({R.id.submit_button, R.id.fb_login, R.id.google_login, R.id.dominos_pwd, R.id.terms_of_use, R.id.skip_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_button:
                try {
                    if (validateMobileNumber()) {
                        sendOtpRequest();
                    }
                    // The submit event is tracked even when validation fails and no OTP request is
                    // sent.
                    AnalyticsTracker.trackEvent(this, "login", "Login", "Mobile Number", "Submit", null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.fb_login:
                try {
                    // Logging out first drops any cached Facebook session, so the login dialog
                    // appears again and a fresh token reaches the registered callback.
                    LoginManager.getInstance().logOut();
                    LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
                    AnalyticsTracker.trackEvent(this, "login", "Login", "Facebook", "Submit", null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.google_login:
                try {
                    // Starts the Google sign-in activity; its result comes back under request code
                    // 106.
                    startGoogleSignIn();
                    AnalyticsTracker.trackEvent(this, "login", "Login", "Google", "Submit", null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.dominos_pwd:
                try {
                    // When the caller passed is_login_required, ExistingLoginActivity is started
                    // for a result under 1002, so a successful login there also ends this screen
                    // through finishLoginFlow.
                    if (getIntent().hasExtra("is_login_required")) {
                        startActivityForResult(new Intent(this, ExistingLoginActivity.class)
                                .putExtra("is_login_required", getIntent().getBooleanExtra("is_login_required", false)), 1002);
                    } else {
                        startActivity(new Intent(this, ExistingLoginActivity.class));
                    }
                    AnalyticsTracker.trackEvent(this, "login", "Login", "Domino's Password", "Click", null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.terms_of_use:
                try {
                    // Nothing opens when no config response is cached, but the click is still
                    // tracked.
                    BaseConfigResponse baseConfigResponse = Util.getConfigResponse(this);
                    if (baseConfigResponse != null) {
                        startActivity(
                                new Intent(this, WebviewActivity.class)
                                        .putExtra("extra_data", baseConfigResponse.tnclink)
                                        .putExtra("extra_title", "Terms & Conditions")
                        );
                    }
                    AnalyticsTracker.trackEvent(this, "login", "Login", "Terms of Use", null, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.skip_login:
                try {
                    // HomeActivity opens only when this screen was launched from splash or
                    // splashLocation, and splashLocation passes on from=splash; finish after the
                    // try runs in every case, even if something above threw.
                    if (getIntent().hasExtra("from")
                            && (getIntent().getStringExtra("from").equalsIgnoreCase("splash")
                            || getIntent().getStringExtra("from").equalsIgnoreCase("splashLocation"))) {
                        if (getIntent().getStringExtra("from").equalsIgnoreCase("splash")) {
                            startActivity(new Intent(this, HomeActivity.class));
                        } else if (getIntent().getStringExtra("from").equalsIgnoreCase("splashLocation")) {
                            startActivity(new Intent(this, HomeActivity.class)
                                    .putExtra("from", "splash"));
                        }
                    }
                    AnalyticsTracker.trackEvent(this, "login", "Login", "Skip", null, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
        }
    }

    /**
     * Mirrors the skip branch: a launch from splash or splashLocation goes on to HomeActivity,
     * while any other caller just sees this activity finish. super.onBackPressed is never called,
     * so finish is the only way out.
     */
    @Override
    public void onBackPressed() {
        try {
            if (getIntent().hasExtra("from")
                    && (getIntent().getStringExtra("from").equalsIgnoreCase("splash")
                    || getIntent().getStringExtra("from").equalsIgnoreCase("splashLocation"))) {
                if (getIntent().getStringExtra("from").equalsIgnoreCase("splash")) {
                    startActivity(new Intent(this, HomeActivity.class));
                } else if (getIntent().getStringExtra("from").equalsIgnoreCase("splashLocation")) {
                    startActivity(new Intent(this, HomeActivity.class)
                            .putExtra("from", "splash"));
                }
            }
            EventBuilder.trackBackClick("Login Screen", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing the auto-managed client pairs with onResume, which builds a new client with
        // enableAutoManage on this same activity; the library rejects a second auto-managed client
        // with the same id while the first is still registered.
        if (googleApiClient != null) {
            googleApiClient.stopAutoManage(this);
            googleApiClient.disconnect();
        }
    }

    /**
     * Posts the typed number to the OTP endpoint and, when the response has no errors, opens
     * OtpActivity under request code 1002 so that its OK result finishes this screen. With no
     * network, nothing is sent and no message is shown.
     */
    private void sendOtpRequest() {
        if (Util.isNetworkAvailable(this)) {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("api_key", AppConstants.APPLICATION_JSON);
            JSONObject requestJson = new JSONObject();
            try {
                // The body is a single "mobile" field holding only the digits typed, with no
                // country prefix.
                requestJson.put("mobile", mEtMobileNumber.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Both callbacks dismiss the dialog first, so it closes whatever the outcome.
            AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(this);
            loadingDialog.show();
            ApiRequest apiRequest = new ApiRequest<BaseResponseModel>(LoginActivity.this, 1, 7,
                    AppConstants.E_GENERATE_OTP, headers, requestJson.toString(), BaseResponseModel.class, new ResponseListenerWrapper(new ResponseListener<BaseResponseModel>() {
                @Override
                public void onRecieve(BaseResponseModel data) {
                    loadingDialog.dismiss();
                    // A missing errors list counts as success; a non-empty list shows the message
                    // and header of its first error in a dialog.
                    if (data.errors == null) {
                        startActivityForResult(new Intent(LoginActivity.this, OtpActivity.class)
                                .putExtra("login_method", "otp")
                                .putExtra("mobile_no", mEtMobileNumber.getText().toString())
                                .putExtra("is_login_required", getIntent().getBooleanExtra("is_login_required", false)), 1002);
                    } else if (data.errors != null && data.errors.size() > 0) {
                        AnalyticsTracker.trackEvent(LoginActivity.this, "loginFailure", "Failure", "Login Failure", "OTP", null, null);
                        Util.showErrorDialog(LoginActivity.this, data.errors.get(0).displayMsg, data.errors.get(0).header);
                    } else
                        AnalyticsTracker.trackEvent(LoginActivity.this, "loginFailure", "Failure", "Login Failure", "OTP", null, null);
                }

                @Override
                public void onErrorRecive(VolleyError error, String code, String errorMessage) {
                    loadingDialog.dismiss();
                    Util.showErrorDialog(LoginActivity.this, code, errorMessage);
                    AnalyticsTracker.trackEvent(LoginActivity.this, "loginFailure", "Failure", "Login Failure", "OTP", null, null);
                }
            }));
            // With caching off, each tap reaches the server instead of being answered from a
            // cached response.
            apiRequest.setShouldCache(false);
            RequestManager.addToRequestQueue(apiRequest);
        }
    }

    public void buildGoogleApiClient() {
        // Asks for an ID token for the server client id, which handleGoogleAccount sends to the
        // backend as the social token, and for the email, without which handleGoogleAccount does
        // not log in.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getResources().getString(R.string.server_client_id))
                .requestEmail()
                .requestIdToken(getString(R.string.server_client_id))
                .build();
        // enableAutoManage ties connecting and disconnecting to this activity's lifecycle; the
        // empty listener means connection failures produce no message.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new client is built on every resume because onPause unmanages and disconnects the
        // previous one.
        buildGoogleApiClient();
    }

    //facebook login callback start
    private void setupFacebookCallback() {
        // Results reach this manager only through onActivityResult, which forwards any request
        // code other than 106, 1002 and 555.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        handleLoginResult(loginResult);
                    }

                    // Cancel and error leave the screen as it is, with no dialog and no analytics
                    // event.
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        exception.printStackTrace();
                    }

                    // Asks the Graph API for the user's own profile with the token just granted;
                    // on completion it fills the shared profile fields and calls loginWithSocial
                    // with the access token.
                    public void handleLoginResult(LoginResult loginResult) {
                        final AccessToken accessToken = loginResult.getAccessToken();
                        GraphRequest request = GraphRequest.newMeRequest(
                                accessToken,
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        try {
                                            // An id is required. When email is absent, the email
                                            // field keeps whatever it held before, which may be
                                            // null or left over from an earlier attempt. A missing
                                            // name, first_name or last_name makes getString throw,
                                            // and the JSONException catch then skips the login
                                            // entirely.
                                            if (object != null && object.has("id")) {
                                                if (object.has("email"))
                                                    email = object.getString("email");
                                                socialId = object.getString("id");
                                                name = object.getString("name");
                                                firstName = object.getString("first_name");
                                                lastName = object.getString("last_name");
                                                loginWithSocial(accessToken.getToken(), email, "facebook", "Facebook Connect");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                        Bundle parameters = new Bundle();
                        // Only the fields listed here are requested, so each key that onCompleted
                        // reads must appear in this list.
                        parameters.putString("fields", "id, name,first_name,last_name, email");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }
                });
    }

    /**
     * Exchanges a Facebook access token or a Google ID token for an app session. A response with
     * attributes means a known account: its tokens and profile go into preferences and the flow
     * ends. A response without attributes, or an HTTP 404 error, means no linked account, so
     * SocialLoginActivity opens under request code 1002 with the profile gathered earlier. source
     * ("facebook" or "google") is sent to the server and stored as the login method; GASource only
     * labels analytics and the hand-off.
     */
    private void loginWithSocial(String token, String email, String source, String GASource) {
        if (Util.isNetworkAvailable(this)) {
            final Map<String, String> headers = new HashMap<>();
            JSONObject requestJson = new JSONObject();
            try {
                requestJson.put("email", email);
                requestJson.put("token", token);
                requestJson.put("source", source);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(this);
            loadingDialog.show();
            ApiRequest apiRequest = new ApiRequest<>(LoginActivity.this, 1, 27, AppConstants.POST_ACCESS_TOKEN,
                    headers, requestJson.toString(), BaseLoginResponse.class,
                    new ResponseListenerWrapper<>(new ResponseListener<BaseLoginResponse>() {
                        @Override
                        public void onRecieve(BaseLoginResponse data) {
                            loadingDialog.dismiss();
                            if (data.attributes != null) {
                                // The login method is stored first, and onLoginSuccess reads it
                                // back below.
                                PrefUtil.putString(LoginActivity.this, "pref_login_method", source);
                                PrefUtil.putBoolean(LoginActivity.this, "is_login", true);
                                PrefUtil.putString(LoginActivity.this, "auth_token", data.credentials.accessToken);
                                PrefUtil.putString(LoginActivity.this, "pref_cart_id", data.attributes.cartId);
                                PrefUtil.putString(LoginActivity.this, "user_id", data.attributes.userId);
                                PrefUtil.putString(LoginActivity.this, "refresh_token", data.credentials.refreshToken);
                                PrefUtil.putString(LoginActivity.this, "pref_user_mobile", data.attributes.mobile);
                                PrefUtil.putString(LoginActivity.this, "pref_email", data.attributes.email);
                                PrefUtil.putString(LoginActivity.this, "pref_first_name", data.attributes.firstName);
                                PrefUtil.putString(LoginActivity.this, "pref_last_name", data.attributes.lastName);
                                // The same profile values are written a second time under the
                                // _address keys, so both sets of keys hold this account's data
                                // after login.
                                PrefUtil.putString(LoginActivity.this, "pref_user_mobile_address", data.attributes.mobile);
                                PrefUtil.putString(LoginActivity.this, "pref_email_address", data.attributes.email);
                                PrefUtil.putString(LoginActivity.this, "pref_first_name_address", data.attributes.firstName);
                                PrefUtil.putString(LoginActivity.this, "pref_last_name_address", data.attributes.lastName);
                                Util.setUserDetails(LoginActivity.this, data.attributes.firstName + " " + data.attributes.lastName,
                                        data.attributes.userId, data.attributes.email, data.attributes.mobile);
                                // Runs after the session values above are in preferences.
                                FavController.getInstance().getFavItems(LoginActivity.this);
                                PrefUtil.putBoolean(LoginActivity.this, "pref_is_home_load", true);
                                try {
                                    ManthanEvents.trackScreenView(LoginActivity.this);
                                    (new ManthanEvents()).sendEvent(LoginActivity.this, "eventLogin", null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // finish only schedules teardown, so onLoginSuccess still runs
                                // after finishLoginFlow returns.
                                finishLoginFlow();
                                onLoginSuccess();
                            } else {
                                Intent intent = new Intent(LoginActivity.this, SocialLoginActivity.class);
                                intent.putExtra("email", email);
                                intent.putExtra("name", name);
                                intent.putExtra("social_id", socialId);
                                intent.putExtra("social_type", source);
                                intent.putExtra("social_gtm_type", GASource);
                                intent.putExtra("token", token);
                                if (getIntent().hasExtra("is_login_required"))
                                    intent.putExtra("is_login_required", getIntent().getBooleanExtra("is_login_required", false));
                                startActivityForResult(intent, 1002);
                            }

                        }

                        @Override
                        public void onErrorRecive(VolleyError error, String errorCode, String errorMessage) {
                            loadingDialog.dismiss();
                            // call social sign up
                            try {
                                // Only a 404 is treated as an account that must sign up first; any
                                // other failure, including one with no network response, shows the
                                // error dialog and logs a failure event under GASource.
                                if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 404) {
                                    Intent intent = new Intent(LoginActivity.this, SocialLoginActivity.class);
                                    intent.putExtra("email", email);
                                    intent.putExtra("name", name);
                                    intent.putExtra("social_id", socialId);
                                    intent.putExtra("social_type", source);
                                    intent.putExtra("social_gtm_type", GASource);
                                    intent.putExtra("token", token);
                                    if (getIntent().hasExtra("is_login_required"))
                                        intent.putExtra("is_login_required", getIntent().getBooleanExtra("is_login_required", false));
                                    startActivityForResult(intent, 1002);
                                } else {
                                    AnalyticsTracker.trackEvent(LoginActivity.this, "loginFailure", "Failure", "Login Failure", GASource, null, null);
                                    Util.showErrorDialog(LoginActivity.this, errorCode, errorMessage);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }));
            apiRequest.setShouldCache(false);
            RequestManager.addToRequestQueue(apiRequest);
        }
    }

    //facebook login callback end

    //google login callback start
    private void startGoogleSignIn() {
        // Signing out first drops the previously chosen account, so the account picker is shown
        // again instead of reusing it.
        Auth.GoogleSignInApi.signOut(googleApiClient);
        startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), 106);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 106) {
            Task<GoogleSignInAccount> result = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(result);
        } else if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                finishLoginFlow();
            }
        } else if (requestCode == 555) {
            if (resultCode == RESULT_OK) {
                // The hint picker returns the number as the credential id, with a country code
                // when one is known. Example: "+94712345678" becomes "712345678". A "+" number
                // with any other country code leaves the field unchanged, and an id without "+" is
                // used as it is.
                Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                if (credential != null) {
                    if (credential.getId() != null) {
                        if (credential.getId().contains("+")) {
                            if (credential.getId().contains("+91")) {
                                mEtMobileNumber.setText(credential.getId().replace("+91", ""));
                            } else if (credential.getId().contains("+94")) {
                                mEtMobileNumber.setText(credential.getId().replace("+94", ""));
                            }
                        } else {
                            mEtMobileNumber.setText(credential.getId());
                        }
                    }
                }
            }
        } else
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Chooses how the screen exits after a login: with is_login_required the caller receives
     * RESULT_OK, otherwise a splash or splashLocation launch goes on to HomeActivity.
     * is_login_required wins when both extras are present, and the activity finishes in every
     * case.
     */
    private void finishLoginFlow() {
        if (getIntent().getBooleanExtra("is_login_required", false)) {
            setResult(RESULT_OK);
        } else if (getIntent().hasExtra("from")) {
            if (getIntent().getStringExtra("from").equalsIgnoreCase("splash")) {
                startActivity(new Intent(this, HomeActivity.class));
            } else if (getIntent().getStringExtra("from").equalsIgnoreCase("splashLocation")) {
                startActivity(new Intent(this, HomeActivity.class)
                        .putExtra("from", "splash"));
            }
        }
        finish();
    }

    /** Reports the social login's success, as the other login screens do, under the stored login method. */
    private void onLoginSuccess() {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // Reads the method stored by loginWithSocial, so this must run after that write.
            map.put("login_method", PrefUtil.getString2(this, "pref_login_method", ""));
            map.put("login_status", "yes");
            AnalyticsTracker.trackUserEvent(this, map, "login");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getResult throws ApiException when sign-in fails or is cancelled; only the status code is
     * logged, and the user stays on this screen with no message.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedFuture) {
        GoogleSignInAccount account;
        try {
            account = completedFuture.getResult(ApiException.class);
            // Signed in successfully
            handleGoogleAccount(account);
        } catch (ApiException e) {
            Log.w("LoginActivity", "signInResult:failed code=" + e.getStatusCode());
        }
    }

    private void handleGoogleAccount(GoogleSignInAccount account) {
        if (account != null) {
            socialId = account.getId();
            email = account.getEmail();
            name = account.getDisplayName();
            firstName = account.getGivenName();
            lastName = account.getFamilyName();
            // Google login goes on only with an email, which loginWithSocial puts in its request;
            // an account without one stops here after the profile fields are set.
            if (email != null) {
                loginWithSocial(account.getIdToken(), account.getEmail(), "google", "Google Connect"); //sending google token as authToken
            }
        }
    }

    /**
     * Shows the phone-number picker with a cancel button. Any exception while building or
     * launching it is only printed, and the field stays empty for typing.
     */
    private void requestPhoneHint() {
        try {
            HintRequest hintRequest = new HintRequest.Builder()
                    .setHintPickerConfig(new CredentialPickerConfig.Builder().setShowCancelButton(true).build())
                    .setPhoneNumberIdentifierSupported(true)
                    .build();

            PendingIntent intent = credentialsClient.getHintPickerIntent(hintRequest);

            // The chosen credential comes back to onActivityResult under request code 555.
            startIntentSenderForResult(intent.getIntentSender(), 555,
                    null, 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
