/*
 * Asks the server to send a password-reset code to a mobile number, and opens the code-entry
 * screen once that request succeeds. onCreate binds the views, caps the number length by market
 * and clears the field error as the user types. A submit tap tracks the event, runs validateNumber
 * and, if that passes, calls requestOtp. requestOtp posts the number behind a loading dialog. A
 * reply without an error starts OtpActivity with the number and flags marking the forgot flow,
 * while a network or HTTP error shows a message.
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
import com.Bralenor.customviews.AnimatedProgressDialog;
import com.Bralenor.network.ApiRequest;
import com.Bralenor.network.RequestManager;
import com.Bralenor.network.ResponseListener;
import com.Bralenor.network.ResponseListenerWrapper;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.utils.Util;
import com.android.volley.VolleyError;
import com.bralenor.srilanka.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends BaseActivity {
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.forgot_pwd_txv)
    TextView forgotPwdTxv;
    @BindView(R.id.digit_txv)
    TextView digitTxv;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.input_layout_number)
    TextInputLayout inputLayoutNumber;
    @BindView(R.id.number_underline)
    View numberUnderline;
    @BindView(R.id.submit_button)
    TextView submitButton;
    @BindView(R.id.card_view_mobile)
    CardView cardViewMobile;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        try {
            AnalyticsTracker.trackScreenView(ForgotPasswordActivity.this, "Forgot Password Screen", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setView(rlMain);
        // Uses the same cap as the login screen: 9 characters in the Sri Lanka build, 10
        // otherwise. Together with the minimum in validateNumber, this makes the accepted length
        // exact.
        if (AppConfig.isSriLanka)
            etNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        else
            etNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the error on each change while text is present. This runs in
                // onTextChanged, whereas the login screen clears in afterTextChanged; both leave
                // the error in place when the field is empty.
                if (!s.toString().isEmpty())
                    etNumber.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Stops at the first failure and sets the error on the number field. For example, in the Sri
     * Lanka build a 7-character entry passes the empty check, fails the length check and returns
     * false.
     */
    private boolean validateNumber() {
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
        return true;
    }

    @OnClick(R.id.submit_button)
    public void onViewClicked() {
        try {
            // Tracked before validation, so every tap is counted even when no request follows.
            AnalyticsTracker.trackEvent(ForgotPasswordActivity.this, "login", "Login", "Forgot Password", "Submit", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (validateNumber())
            requestOtp();
    }

    private void requestOtp() {
        // Without a network nothing is sent and no message is shown.
        if (Util.isNetworkAvailable(this)) {
            // Only the API key header is sent, not the header set from Util.getHeaders that
            // the login request uses.
            Map<String, String> headers = new HashMap<>();
            headers.put("api_key", AppConstants.API_KEY);
            final AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(this);
            loadingDialog.show();
            JSONObject objRequest = new JSONObject();
            try {
                // The number goes out as typed, without the trim the login screen applies.
                objRequest.put("mobile", etNumber.getText().toString());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            // The reply is parsed into BaseResponseModel and reaches onRecieve through the
            // wrapper.
            ApiRequest otpRequest = new ApiRequest<>(this, 1, 7, AppConstants.FORGOT_PASSWORD_URL, headers, objRequest.toString(),
                    BaseResponseModel.class, new ResponseListenerWrapper(new ResponseListener() {
                @Override
                public void onRecieve(Object o) {
                    loadingDialog.dismiss();
                    BaseResponseModel response = (BaseResponseModel) o;
                    // A reply that carries an error only closes the dialog and leaves the screen
                    // as it is. This screen is not finished, so back from the code screen returns
                    // here.
                    if (response.error == null)
                        startActivity(new Intent(ForgotPasswordActivity.this, OtpActivity.class)
                                .putExtra("mobile_no", etNumber.getText().toString())
                                .putExtra("login_method", "otp")
                                .putExtra("from", "forgot"));
                }

                @Override
                public void onErrorRecive(VolleyError error, String errorMessage, String errorTitle) {
                    loadingDialog.dismiss();
                    Util.showError(ForgotPasswordActivity.this, errorMessage, errorTitle);
                }
            }));
            // Volley caching is off, so each submit sends a fresh request.
            otpRequest.setShouldCache(false);
            RequestManager.addToQueue(otpRequest);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Wrapped so that a failure in tracking cannot stop the default back handling below.
            EventBuilder.trackBackClick("Forgot Password Screen", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }
}
