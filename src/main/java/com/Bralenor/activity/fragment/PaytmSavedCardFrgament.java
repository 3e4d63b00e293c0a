/*
 * Runs a two-step one-time-password check of a mobile number inside the cart's payment flow. A
 * valid number triggers an OTP request through the view model. A successful reply stores the
 * returned state token, unlocks the OTP area and starts a 45-second resend lockout. Submitting
 * then sends the number, the code and that token back for verification. Click handling, both
 * network observers and the countdown all change the same bound views, moving the panel between
 * two modes: a locked number with an active OTP area, or an editable number with a dimmed OTP
 * area. The verification outcome is reported through the callback supplied by setCallback, and
 * every analytics call is wrapped so that a tracking failure is only logged.
 */
package com.Bralenor.activity.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.cart.CartActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.interfaces.PaymentOptionCallback;
import com.Bralenor.models.ErrorMessage;
import com.Bralenor.models.payment.PaytmResponseModel;
import com.Bralenor.models.payment.PaytmVerifyResponse;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.MoengageUtils;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.viewModel.PaytmViewModel;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class PaytmSavedCardFrgament extends Fragment {
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_otp)
    EditText etOtp;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.tv_send_otp)
    TextView sendOtp;
    @BindView(R.id.change)
    TextView change;
    @BindView(R.id.tv_otp_submit)
    TextView otpSubmit;
    @BindView(R.id.txt_otp)
    CustomTextView txtOtpLabel;
    @BindView(R.id.resend_otp)
    TextView resendOtp;
    @BindView(R.id.rl_otp_view)
    RelativeLayout rlOtpView;
    @BindView(R.id.rl_resend_otp)
    RelativeLayout rlResendOtp;
    /**
     * Receives the back press and the verification outcome through onSubFragmentClosed, with true
     * for success and false for a failure that came with an error list; the host supplies it
     * through setCallback.
     */
    private PaymentOptionCallback callback;
    /**
     * Token returned by a successful OTP request and passed unchanged to verification; it stays
     * null until the first request succeeds, and each later successful request overwrites it.
     */
    private String state;
    /**
     * The running resend countdown; it is cancelled on Change and in onDestroyView so that its
     * ticks stop updating the counter views.
     */
    private CountDownTimer resendTimer;
    /**
     * Scoped to this fragment by ViewModelProviders.of(this), and it must be assigned before
     * requestOtp runs below because sendOtpRequest calls into it.
     */
    private PaytmViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paytm_link_layout, container, false);
        // Binding fills every view field used below, so it has to come before any of them is
        // touched.
        ButterKnife.bind(this, view);
        trackScreenOpened();
        viewModel = ViewModelProviders.of(this).get(PaytmViewModel.class);
        // With a number stored under pref_user_mobile, the flow starts prefilled: the label quotes
        // the number, the field is locked and an OTP is requested at once. False is passed so no
        // Send OTP analytics is recorded. Without a stored number, the user types one and presses
        // Send OTP.
        if (!StringUtils.isEmpty(PrefUtil.getString(getActivity(), "pref_user_mobile", ""))) {
            txtOtpLabel.setTextWithArgs(getActivity().getResources().getString(R.string.text_enter_the_OTP_sent_by_SMS_on_your_mobile),
                    new String[]{" " + PrefUtil.getString(getActivity(), "pref_user_mobile", "")});
            etMobile.setText(PrefUtil.getString(getActivity(), "pref_user_mobile", ""));
            etMobile.setEnabled(false);
            try {
                AnalyticsTracker.trackEvent(getActivity(), "mobilenumberEntered", "Saved Cards Screen",
                        "prefilled", null, "Global card OTP", null, null, null, null,
                        null, null, null, "Select Payment Method Screen", null);
                JFlEvents.getInstance().newEvent().setCategory("Saved Cards Screen").setAction("prefilled")
                        .setScreenName("Global card OTP").setPreviousScreen("Select Payment Method Screen").track("mobilenumberEntered");
            } catch (Exception t) {
                DominosLog.log("PaytmSavedCardFragment", t.getMessage());
            }
            requestOtp(false);
            // The OTP focus tracker is installed only on this prefilled path.
            setupOtpFocusListener();
        }
        // Runs on both paths, so any edit clears the error markers left by validation.
        setupTextWatchers();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown before the views go away, so onTick and onFinish cannot update
        // released views.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroyView();
    }

    @OnClick
    public void onViewClicked(View view) {
        // One handler serves all five clickable views and dispatches on the view id.
        switch (view.getId()) {
            case R.id.iv_back:
                if (callback != null) {
                    callback.onBackPressed();
                }
                break;
            // Returns to manual entry: stops the countdown, hides the resend row, dims the OTP
            // area to alpha 0.33 and disables it, then clears and unlocks the number and swaps
            // Change for Send OTP. The stored state token is left as it was.
            case R.id.change:
                if (resendTimer != null) {
                    resendTimer.cancel();
                }
                rlResendOtp.setVisibility(View.GONE);
                rlOtpView.setAlpha(0.33f);
                etOtp.setEnabled(false);
                otpSubmit.setEnabled(false);
                etMobile.setText("");
                etMobile.setEnabled(true);
                change.setVisibility(View.INVISIBLE);
                sendOtp.setVisibility(View.VISIBLE);
                try {
                    AnalyticsTracker.trackEvent(getActivity(), "changemobileNumber", "Saved Cards Screen",
                            "Change clicked", null, "Global card OTP", null, null, null, null,
                            null, null, null, "Select Payment Method Screen", null);
                    JFlEvents.getInstance().newEvent().setCategory("Saved Cards Screen").setAction("Change clicked")
                            .setScreenName("Global card OTP").setPreviousScreen("Select Payment Method Screen").track("changemobileNumber");
                } catch (Exception t) {
                    DominosLog.log("PaytmSavedCardFragment", t.getMessage());
                }
                break;
            case R.id.resend_otp:
                try {
                    AnalyticsTracker.trackEvent(getActivity(), "resendotpClicked", "Saved Cards Screen",
                            "Resend OTP clicked", null, "Global card OTP", null, null, null, null,
                            null, null, null, "Select Payment Method Screen", null);
                    JFlEvents.getInstance().newEvent().setCategory("Saved Cards Screen").setAction("Resend OTP clicked")
                            .setScreenName("Global card OTP").setPreviousScreen("Select Payment Method Screen").track("resendotpClicked");
                } catch (Exception t) {
                    DominosLog.log("PaytmSavedCardFragment", t.getMessage());
                }
                // Passing false means only the resend event above is recorded, not the Send OTP
                // correct or incorrect event.
                requestOtp(false);
                break;
            case R.id.tv_otp_submit:
                // Verification runs only when every input check passes, but the attempted-submit
                // event below is tracked either way.
                if (validateInputs()) {
                    verifyOtp();
                }
                try {
                    AnalyticsTracker.trackEvent(getActivity(), "submitClicked", "Saved Cards Screen",
                            "Submit Button Click attempted", null, "Global card OTP", null, null, null, null,
                            null, null, null, "Select Payment Method Screen", null);
                    JFlEvents.getInstance().newEvent().setCategory("Saved Cards Screen").setAction("Submit Button Click attempted")
                            .setScreenName("Global card OTP").setPreviousScreen("Select Payment Method Screen").track("submitClicked");
                } catch (Exception t) {
                    DominosLog.log("PaytmSavedCardFragment", t.getMessage());
                }
                break;
            case R.id.tv_send_otp:
                // True makes requestOtp record whether the typed number passed validation.
                requestOtp(true);
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, which puts the error on the offending
     * field. The order is: empty number, then a number shorter than 9 characters (8 characters
     * fail, 9 pass), then an empty OTP. Only length is checked, not the characters themselves.
     */
    public boolean validateInputs() {
        if (etMobile.getText().toString().isEmpty()) {
            etMobile.setError(getResources().getString(R.string.error_mandatory));
            return false;
        }
        if (etMobile.getText().toString().length() < 9) {
            etMobile.setError(getResources().getString(R.string.error_mobile_number_length));
            return false;
        }
        if (etOtp.getText().toString().isEmpty()) {
            etOtp.setError(getResources().getString(R.string.error_mandatory));
            return false;
        }
        return true;
    }

    private void verifyOtp() {
        try {
            // With no network nothing happens: no dialog appears and nothing is reported to the
            // callback.
            if (Util.isNetworkAvailable(getActivity())) {
                DialogUtil.showProgressDialog(getActivity(), false);
                // The observer is tied to this fragment's lifecycle, and the progress dialog is
                // dismissed on every emission, including a null response.
                viewModel.verifyPaytmOtp(etMobile.getText().toString(), etOtp.getText().toString(), state)
                        .observe(this, new Observer<PaytmVerifyResponse>() {
                            @Override
                            public void onChanged(PaytmVerifyResponse response) {
                                DialogUtil.dismissProgressDialog();
                                if (response != null) {
                                    try {
                                        // The status comparison ignores case, so "SUCCESS" also
                                        // counts. The cast assumes the host activity is
                                        // CartActivity; the cart is flagged for refresh before
                                        // true is reported.
                                        if (response.status.equalsIgnoreCase("success")) {
                                            ((CartActivity) getActivity()).setNeedsRefresh(true);
                                            callback.onSubFragmentClosed(true);
                                            try {
                                                AnalyticsTracker.trackEvent(getActivity(), "submitClicked", "Saved Cards Screen",
                                                        "Submit Button Clicked", "Successful", "Global card OTP", null, null, null, null,
                                                        null, null, null, "Select Payment Method Screen", null);
                                                JFlEvents.getInstance().newEvent().setCategory("Saved Cards Screen").setAction("Submit Button Clicked")
                                                        .setLabel("Successful").setScreenName("Global card OTP").setPreviousScreen("Select Payment Method Screen").track("submitClicked");
                                            } catch (Exception t) {
                                                DominosLog.log("PaytmSavedCardFragment", t.getMessage());
                                            }
                                            MoengageUtils.trackOtpSuccess(etOtp.getText().toString(), "Global card OTP");
                                        } else {
                                            // A non-empty error list takes priority. Its first
                                            // entry's description goes to the failure tracker, its
                                            // displayMsg and header go to the dialog, and false is
                                            // reported to the callback.
                                            ArrayList<ErrorMessage> errors = response.errors;
                                            if (errors != null && errors.size() > 0) {
                                                try {
                                                    AnalyticsTracker.trackEvent(getActivity(), "submitClicked", "Saved Cards Screen",
                                                            "Submit Button Clicked", "Failed", "Global card OTP", null, null, null, null,
                                                            null, null, null, "Select Payment Method Screen", null);
                                                    JFlEvents.getInstance().newEvent().setCategory("Saved Cards Screen").setAction("Submit Button Clicked")
                                                            .setLabel("Failed").setScreenName("Global card OTP").setPreviousScreen("Select Payment Method Screen").track("submitClicked");
                                                } catch (Exception t) {
                                                    DominosLog.log("PaytmSavedCardFragment", t.getMessage());
                                                }
                                                callback.onSubFragmentClosed(false);
                                                MoengageUtils.trackOtpFailed(etOtp.getText().toString(), response.errors.get(0).description,
                                                        "Global card OTP");
                                                Util.showMessageDialog(getActivity(), response.errors.get(0).displayMsg, response.errors.get(0).header);
                                            } else if (response.status.equalsIgnoreCase("error")) {
                                                MoengageUtils.trackOtpFailed(etOtp.getText().toString(), response.displayMsg,
                                                        "Global card OTP");
                                                showPaymentFailure(response.displayMsg, response.header);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Any exception here, for example from a null status, is
                                        // only logged; the progress dialog has already been
                                        // dismissed above.
                                        DominosLog.log("PaytmSavedCardFragment", e.getMessage());
                                    }
                                }
                            }
                        });
            }
        } catch (Exception t) {
            DominosLog.log("PaytmSavedCardFragment", t.getMessage());
        }
    }

    /**
     * Shows the message dialog, then records two events: a payment failure labelled with the
     * message, and a failed submit. It also serves failed OTP requests, so those are counted as
     * failed submits as well.
     */
    public void showPaymentFailure(String displayMsg, String errorHeader) {
        try {
            Util.showMessageDialog(getActivity(), displayMsg, errorHeader);
            AnalyticsTracker.trackEvent(getActivity(), "paymentFailure", "Failure", "Payment Failure",
                    displayMsg, "Global card OTP", MyApplication.getInstance().previousScreenName);
            JFlEvents.getInstance().newEvent().setCategory("Failure").setAction("Payment Failure").setLabel(displayMsg)
                    .setScreenName("Global card OTP").track("paymentFailure");
            AnalyticsTracker.trackEvent(getActivity(), "submitClicked", "Saved Cards Screen",
                    "Submit Button Clicked", "Failed", "Global card OTP", null, null, null, null,
                    null, null, null, "Select Payment Method Screen", null);
            JFlEvents.getInstance().newEvent().setCategory("Saved Cards Screen").setAction("Submit Button Clicked")
                    .setLabel("Failed").setScreenName("Global card OTP").setPreviousScreen("Select Payment Method Screen").track("submitClicked");
        } catch (Exception t) {
            DominosLog.log("PaytmSavedCardFragment", t.getMessage());
        }
    }

    private void setupTextWatchers() {
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the number clears the error marker that validateMobile or
                // validateInputs set.
                etMobile.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etOtp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Likewise clears the OTP field's mandatory-field error as soon as it is edited.
                etOtp.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The flag controls only analytics. True, from the Send OTP button, records Number Correct or
     * Number Incorrect. False, from the prefill and resend paths, records nothing here.
     * validateMobile sets the field error in both cases.
     */
    private void requestOtp(boolean showError) {
        if (validateMobile()) {
            sendOtpRequest();
            if (showError) {
                try {
                    AnalyticsTracker.trackEvent(getActivity(), "sendotpClicked", "Saved Cards Screen",
                            "Send OTP clicked", "Number Correct", "Global card OTP", null, null, null, null,
                            null, null, null, "Select Payment Method Screen", null);
                    JFlEvents.getInstance().newEvent().setCategory("Saved Cards Screen").setAction("Send OTP clicked").setLabel("Number Correct")
                            .setScreenName("Global card OTP").setPreviousScreen("Select Payment Method Screen").track("sendotpClicked");
                } catch (Exception t) {
                    DominosLog.log("PaytmSavedCardFragment", t.getMessage());
                }

            }
        } else if (showError) {
            try {
                AnalyticsTracker.trackEvent(getActivity(), "sendotpClicked", "Saved Cards Screen",
                        "Send OTP clicked", "Number Incorrect", "Global card OTP", null, null, null, null,
                        null, null, null, "Select Payment Method Screen", null);
                JFlEvents.getInstance().newEvent().setCategory("Saved Cards Screen").setAction("Send OTP clicked").setLabel("Number Incorrect")
                        .setScreenName("Global card OTP").setPreviousScreen("Select Payment Method Screen").track("sendotpClicked");
            } catch (Exception t) {
                DominosLog.log("PaytmSavedCardFragment", t.getMessage());
            }
        }
    }

    private void startResendOtpTimer() {
        // The counter is shown and resend is dimmed and disabled at once; only onFinish re-enables
        // it.
        count.setVisibility(View.VISIBLE);
        resendOtp.setAlpha(0.33f);
        resendOtp.setEnabled(false);
        // Resend stays disabled for 45 seconds, counting down once per second
        resendTimer = new CountDownTimer(45000L, 1000) {

            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 44,980 ms remaining shows "0:44" and 9,500 ms
                // shows "0:09". The "0:%02d" pattern only fits values under 60 seconds, which the
                // 45-second span keeps to.
                count.setText(String.format("0:%02d", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Restores resend at full opacity and reasserts the locked-number layout, with
                // Change shown and Send OTP hidden.
                count.setVisibility(View.GONE);
                resendOtp.setEnabled(true);
                resendOtp.setAlpha(1);
                change.setVisibility(View.VISIBLE);
                sendOtp.setVisibility(View.INVISIBLE);
            }
        }.start();
    }

    private void sendOtpRequest() {
        try {
            // As in verifyOtp, a missing network silently skips the request, and the dialog is
            // dismissed on every emission.
            if (Util.isNetworkAvailable(getActivity())) {
                DialogUtil.showProgressDialog(getActivity(), false);
                viewModel.requestPaytmOtp(etMobile.getText().toString()).observe(this, new Observer<PaytmResponseModel>() {
                    @Override
                    public void onChanged(PaytmResponseModel response) {
                        DialogUtil.dismissProgressDialog();
                        if (response != null) {
                            try {
                                // Success keeps the token for verification, reveals the resend
                                // row, enables the OTP area at full opacity, starts the countdown,
                                // and locks the number behind Change.
                                if (response.status.equalsIgnoreCase("success")) {
                                    state = response.state;
                                    rlResendOtp.setVisibility(View.VISIBLE);
                                    rlOtpView.setAlpha(1);
                                    etOtp.setEnabled(true);
                                    otpSubmit.setEnabled(true);
                                    startResendOtpTimer();
                                    etMobile.setEnabled(false);
                                    change.setVisibility(View.VISIBLE);
                                    sendOtp.setVisibility(View.INVISIBLE);
                                } else if (response.errors != null && response.errors.size() > 0) {
                                    showPaymentFailure(response.errors.get(0).displayMsg, response.errors.get(0).header);
                                } else if (response.status.equalsIgnoreCase("error")) {
                                    showPaymentFailure(response.displayMsg, response.header);

                                }
                            } catch (Exception e) {
                                DominosLog.log("PaytmSavedCardFragment", e.getMessage());
                            }
                        }
                    }
                });
            }
        } catch (Exception t) {
            DominosLog.log("PaytmSavedCardFragment", t.getMessage());
        }
    }

    /**
     * Repeats the first two checks of validateInputs without the OTP check, for example "" and
     * "12345678" fail. The error is set on the field on every failing call.
     */
    private boolean validateMobile() {
        if (etMobile.getText().toString().isEmpty()) {
            etMobile.setError(getResources().getString(R.string.error_mandatory));
            return false;
        }
        if (etMobile.getText().toString().length() < 9) {
            etMobile.setError(getResources().getString(R.string.error_mobile_number_length));
            return false;
        }
        return true;
    }

    /**
     * Called from onCreateView, so a screen view is recorded each time the view is recreated, not
     * just once per fragment.
     */
    private void trackScreenOpened() {
        AnalyticsTracker.trackScreenView(getActivity(), "Global card OTP", MyApplication.getInstance().previousScreenName);
        JFlEvents.getInstance().newScreenView().track("Global card OTP").send();
    }


    /**
     * Needs to be set before a verification result arrives, because the result branches in
     * verifyOtp call the callback without a null check.
     */
    protected void setCallback(PaymentOptionCallback callback) {
        this.callback = callback;
    }

    private void setupOtpFocusListener() {
        // Records otpEntered every time the field gains focus, whether or not anything is typed.
        etOtp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    try {
                        AnalyticsTracker.trackEvent(getActivity(), "otpEntered", "Saved Cards Screen",
                                "OTP entered", null, "Global card OTP", null, null, null, null,
                                null, null, null, "Select Payment Method Screen", null);
                        JFlEvents.getInstance().newEvent().setCategory("Saved Cards Screen").setAction("OTP entered")
                                .setScreenName("Global card OTP").setPreviousScreen("Select Payment Method Screen").track("otpEntered");
                    } catch (Exception t) {
                        DominosLog.log("PaytmSavedCardFragment", t.getMessage());
                    }
                }
            }
        });
    }

}
