/*
 * Runs a bottom sheet that links a wallet by phone OTP and then submits the cart's payment. The
 * sheet opens at a mobile-number step, or goes straight to a confirmation step when the payment
 * response passed in the arguments already asks to process payment or add money. The bottom button
 * requests an OTP while the mobile row is visible and verifies the typed code otherwise. A
 * verified code triggers the payment request, whose reply either opens an order screen or starts a
 * timed confirmation that hands the reply to the listener. SMS text delivered to a broadcast
 * receiver, registered between onResume and onStop, is parsed for the code and written into the
 * OTP field.
 */
package com.Bralenor.activity.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.cart.CartActivity;
import com.Bralenor.activity.payment.OrderConfirmationActivity;
import com.Bralenor.activity.payment.ThankyouActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.AnimatedProgressDialog;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.interfaces.PaytmSheetListener;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.payment.PaymentWebResponse;
import com.Bralenor.models.payment.PaytmResponseModel;
import com.Bralenor.models.payment.PaytmVerifyResponse;
import com.Bralenor.models.payment.SavedCardBaseResponse;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.MoengageUtils;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.viewModel.CardViewModel;
import com.Bralenor.viewModel.CartViewModel;
import com.bralenor.srilanka.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Callers supply arguments and a PaytmSheetListener before showing the sheet. The listener gets
 * onCancel when the dialog is cancelled, and onAction with the stored payment response when the
 * confirmation completes or is confirmed by tap.
 */
public class PaytmWalletBottomSheet extends BottomSheetDialogFragment {
    /**
     * Host activity, captured in onCreateView. It is the context for preferences, dialogs, network
     * checks and unregistering the receiver, so methods that use it must run after the view is
     * created.
     */
    private AppCompatActivity activity;
    private String secondaryPaymentId;
    /**
     * Fills the confirmation progress bar; onDismiss cancels it so it stops updating a sheet that
     * is gone.
     */
    private CountDownTimer progressTimer;
    /**
     * The secondary payment id goes into the payment body only when this flag is true.
     */
    private boolean redeemDominosWallet;
    private PaytmSheetListener callback;
    private CountDownTimer resendOtpTimer;
    /**
     * Boxed order amount, first parsed from the stored final amount and later replaced by the
     * tender amount of a process-payment or add-money reply. It is rounded for display, so 449.6
     * shows as 450.
     */
    private Double amount;
    /**
     * Non-null only between onResume and onStop; the null check in onResume keeps the same sheet
     * from registering twice.
     */
    private SmsReceiver smsReceiver;
    private String paymentOfferId;
    private boolean paytmWalletLinked;
    private CartViewModel paymentViewModel;
    /**
     * Last code parsed from an incoming SMS, or null when the message held no digits.
     */
    private String otpCode;
    private String orderTransactionId;
    private String paymentId;

    @BindView(R.id.orderTotal)
    CustomTextView orderTotal;

    @BindView(R.id.rl_progress_image)
    RelativeLayout rlProgressImage;

    @BindView(R.id.txtOtp)
    CustomTextView txtOtp;

    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;

    @BindView(R.id.checkbox_saved_card)
    CheckBox cbSavedCard;

    @BindView(R.id.rl_resend_otp)
    RelativeLayout rlResendOtp;

    @BindView(R.id.ll_account_details)
    LinearLayout llAccountDetails;

    @BindView(R.id.ll_mobile)
    LinearLayout llMobile;

    @BindView(R.id.tv_payment_confirm)
    CustomTextView tvPaymentConfirm;

    @BindView(R.id.ll_makepayment)
    LinearLayout llMakePayment;
    @BindView(R.id.tv_confirm_order)
    TextView tvConfirmOrder;
    @BindView(R.id.tv_cancel_progress)
    TextView tvCancel;
    @BindView(R.id.orderTotal_confirm)
    CustomTextView orderTotalConfirm;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.ll_otp)
    LinearLayout llOtp;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.til_mobile)
    TextInputLayout tilMobile;
    @BindView(R.id.til_email)
    TextInputLayout tilEmail;
    @BindView(R.id.et_otp)
    EditText etOtp;
    @BindView(R.id.resend_otp)
    TextView resendOtp;

    @BindView(R.id.tv_bottom_submit)
    TextView tvBottomSubmit;
    @BindView(R.id.count)
    TextView count;

    @BindView(R.id.tv_link_status)
    TextView tvLinkStatus;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Response handed to the listener. It comes from the arguments and is overwritten by each
     * non-null reply in submitPayment.
     */
    private PaymentWebResponse paymentWebResponse;
    /**
     * Token returned by a successful OTP request and echoed in the verify body only when present.
     */
    private String state;

    /**
     * Clears any validation error on the mobile field as soon as the text changes, so an error set
     * by validateMobile does not stay after the user corrects the number.
     */
    private void addMobileTextWatcher() {
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etMobile.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Runs the confirmation countdown, using the base config orderProcessTime when it is positive
     * and 5000 ms otherwise. A timer sets the bar's progress values while a slide animation of the
     * same length moves it. The animation's end, not the timer, calls returnPaymentResult.
     */
    private void startProgressAnimation() {
        long currentTime;
        BaseConfigResponse preLoginConfigResponse = Util.getBaseConfigResponse(activity);
        if (preLoginConfigResponse != null && preLoginConfigResponse.orderProcessTime > 0) {
            currentTime = preLoginConfigResponse.orderProcessTime;
        } else {
            currentTime = 5000; //default time
        }

        final long timerDuration = currentTime;
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.left_to_right_slide);
        anim.setDuration(timerDuration);

        progressBar.setMax(100);
        progressBar.setProgress(0);

        // One-element array so the anonymous timer can increment a counter declared in this
        // method.
        final int[] tickCounter = {0};

        progressTimer = new CountDownTimer(timerDuration,
                100) { // initializing a simple CountDownTimer

            public void onTick(long millisUntilFinished) { // Callback function, fired on regular interval

                ++tickCounter[0];
                // Each 100 ms tick sets progress to ticks*100/(duration/100). With 5000 ms there
                // are 50 expected ticks, so tick 25 gives 25*100/50 = 50. Integer division
                // truncates, and onFinish sets 100 in case the tick count falls short.
                progressBar.setProgress((int) (tickCounter[0] * 100 / (timerDuration / 100)));

            }

            public void onFinish() {
                progressBar.setProgress(100);

            }
        }.start();

        // The listener is attached right after starting; the animation runs on later frames, so
        // its end callback still reaches the listener.
        progressBar.startAnimation(anim);


        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Delivers the payment response and dismisses once the slide has run its full
                // duration.
                returnPaymentResult();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    /**
     * Enables submit only once the OTP field holds at least six characters; below that it is
     * disabled and faded to 30% opacity. For example, "48291" keeps it disabled and "482913"
     * enables it.
     */
    private void updateSubmitButton() {

        if (etOtp.getText().toString().length() < 6) {
            tvBottomSubmit.setEnabled(false);
            tvBottomSubmit.setAlpha(0.30F);
        } else {
            tvBottomSubmit.setEnabled(true);
            tvBottomSubmit.setAlpha(1F);

        }

    }

    private JsonObject buildOtpRequestJson() {
        JsonObject jsonObject = new JsonObject();

        try {
            jsonObject.addProperty("email", etMobile.getText().toString() + "@mail.example");
            jsonObject.addProperty("mobile", etMobile.getText().toString());
            jsonObject.addProperty("orderTransactionId", orderTransactionId);
            jsonObject.addProperty("amount", amount + "");


        } catch (Exception e) {
            DominosLog.log("PaytmWalletBottomSheet", e.getMessage());

        }
        return jsonObject;

    }

    /**
     * Body for OTP verification. The cart id is read from preferences with an empty default, and
     * state is added only when the OTP request returned a non-empty one.
     */
    private JsonObject buildVerifyRequestJson() {
        JsonObject jsonObject = new JsonObject();

        try {
            jsonObject.addProperty("cartId", PrefUtil.getString(activity, "pref_cart_id", ""));
            jsonObject.addProperty("mobile", etMobile.getText().toString());
            jsonObject.addProperty("otp", etOtp.getText().toString());
            jsonObject.addProperty("orderTransactionId", orderTransactionId);
            jsonObject.addProperty("amount", amount + "");
            if (!StringUtils.isEmpty(state)) {
                jsonObject.addProperty("state", state);

            }

        } catch (Exception e) {
            DominosLog.log("PaytmWalletBottomSheet", e.getMessage());

        }
        return jsonObject;

    }

    /**
     * Moves to the OTP step. It hides the mobile row, shows OTP entry, and disables submit until
     * six characters are typed. It then starts the 45-second resend countdown, restarts SMS
     * retrieval and rebuilds the prompt with the entered number.
     */
    private void showOtpEntry() {
        llAccountDetails.setVisibility(View.VISIBLE);
        llMobile.setVisibility(View.GONE);
        llOtp.setVisibility(View.VISIBLE);
        llMakePayment.setVisibility(View.GONE);
        tvBottomSubmit.setEnabled(false);
        tvBottomSubmit.setAlpha(0.3f);
        startResendOtpTimer();
        setSmsRetrieverClient(activity);
        setOtpMessage();

        tvBottomSubmit.setText(getResources().getString(R.string.text_submit));
    }

    /**
     * Requests an OTP for the entered mobile; without network nothing is sent and no dialog
     * appears. The loading dialog is dismissed in the observer on every reply, null included.
     */
    private void requestOtp() {
        if (Util.isNetworkAvailable(activity)) {
            try {
                HashMap<String, String> queryMap = new HashMap<>();
                AnimatedProgressDialog loadingDialog = new AnimatedProgressDialog(activity);
                loadingDialog.show();

                paymentViewModel.requestPaytmOtp(queryMap, buildOtpRequestJson()).observe(this, new Observer<PaytmResponseModel>() {
                    @Override
                    public void onChanged(PaytmResponseModel response) {
                        loadingDialog.dismiss();


                        if (response != null) {
                            // Branches are checked in order: success, then a top-level "error"
                            // status with its own message, then the first entry of an errors list.
                            // A reply matching none of them changes nothing on screen. Each
                            // failure shows a dialog and records the same failure in three
                            // trackers.
                            if (response.status.equalsIgnoreCase("success")) {
                                // State is stored before switching views so the later verify body
                                // can include it.
                                state = response.state;
                                showOtpEntry();

                                trackPaytmEvent(true, "Success"); // success event
                            } else if ("error".equalsIgnoreCase(response.status)) {
                                Util.showErrorDialog(activity, response.displayMsg, response.header);
                                trackPaytmEvent(true, "Failure");

                                AnalyticsTracker.sendEvent(activity, "paymentFailure", "Failure", "Payment Failure", response.displayMsg, "Paytm wallet link OTP", MyApplication.getInstance().previousScreen);
                                JFlEvents.getInstance().getEventBuilder().setCategory("Failure").setAction("Payment Failure").setLabel(response.displayMsg).setScreenName("Paytm wallet link OTP").sendEvent("paymentFailure");

                            } else if (response.errors != null && response.errors.size() > 0) {
                                Util.showErrorDialog(activity, response.errors.get(0).displayMsg, response.errors.get(0).header);
                                trackPaytmEvent(true, "Failure");
                                AnalyticsTracker.sendEvent(activity, "paymentFailure", "Failure", "Payment Failure", response.errors.get(0).displayMsg, "Paytm wallet link OTP", MyApplication.getInstance().previousScreen);
                                JFlEvents.getInstance().getEventBuilder().setCategory("Failure").setAction("Payment Failure").setLabel(response.errors.get(0).displayMsg).setScreenName("Paytm wallet link OTP").sendEvent("paymentFailure");

                            }
                        }
                    }
                });
            } catch (Exception e) {
                DominosLog.log("PaytmWalletBottomSheet", e.getMessage());

            }
        }
    }

    /**
     * Returns early when the host is missing or finishing or the fragment is not added, because
     * ViewModelProviders.of(this) and observe(this, ...) need an attached fragment.
     */
    private void fetchSavedCards() {

        if (activity == null || activity.isFinishing() || !isAdded()) {
            return;
        }
        CardViewModel cardViewModel = ViewModelProviders.of(this).get(CardViewModel.class);
        if (Util.isNetworkAvailable(activity)) {


            String url;
            Map<String, String> queryMap = new HashMap<>();
            // Saved cards are fetched from a fixed URL with fixed preference, merchant and tenant
            // query values.
            url = Constants.SAVED_CARDS_URL;
            queryMap.put("userPreference", "YES");
            queryMap.put("mid", "oms_merchant_id_1");
            queryMap.put("X-TenantID", "dominos_IN");

            cardViewModel.getSavedCards(url, queryMap).observe(this, new Observer<SavedCardBaseResponse>() {
                @Override
                public void onChanged(SavedCardBaseResponse response) {


                }
            });
        }


    }

    /**
     * Sends one event to both trackers, and any tracker failure is only logged. The label joins
     * two words with a space. OTP-request events use the passed result plus the checkbox state,
     * e.g. "Success Checked". Submit events ignore result and use whether the mobile field has
     * text, e.g. "Blank Unchecked".
     */
    private void trackPaytmEvent(boolean isOtpRequestEvent, String result) {
        try {
            String savedCardStatus;
            String mobileFilledStatus;
            if (cbSavedCard.isChecked()) {
                savedCardStatus = "Checked";


            } else {
                savedCardStatus = "Unchecked";

            }


            if (!StringUtils.isEmpty(etMobile.getText().toString())) {
                mobileFilledStatus = "filled";

            } else {
                mobileFilledStatus = "Blank";

            }


            if (isOtpRequestEvent) {

                AnalyticsTracker.trackEvent(getActivity(), "paytmotpRequest", "Paytm Link your Wallet Screen", "Paytm OTP Requested", result + " " + savedCardStatus, "Paytm wallet link OTP", null, null, null, null, null, null, null, "Cart Screen", null);
                JFlEvents.getInstance().getEventBuilder().setCategory("Paytm Link your Wallet Screen").setAction("Paytm OTP Requested").setLabel(result + " " + savedCardStatus).setScreenName("Paytm wallet link OTP").setPreviousScreen("Cart Screen").sendEvent("paytmotpRequest");

            } else {
                AnalyticsTracker.trackEvent(getActivity(), "paytmOtpSubmit", "Paytm Link your Wallet Screen", "Paytm OTP click attempted", mobileFilledStatus + " " + savedCardStatus, "Paytm wallet link OTP", null, null, null, null, null, null, null, "Cart Screen", null);
                JFlEvents.getInstance().getEventBuilder().setCategory("Paytm Link your Wallet Screen").setAction("Paytm OTP click attempted").setLabel(mobileFilledStatus + " " + savedCardStatus).setScreenName("Paytm wallet link OTP").setPreviousScreen("Cart Screen").sendEvent("paytmOtpSubmit");
            }
        } catch (Exception exception) {
            DominosLog.log("PaytmWalletBottomSheet", exception.getMessage());

        }

    }

    /**
     * Fills the OTP prompt with the entered mobile, then restyles it: bold from offset 73 and a
     * tappable span from offset 83, both to the end of the text. If the formatted text is shorter
     * than those offsets, setSpan throws and the catch leaves the plain prompt as set.
     */
    private void setOtpMessage() {
        try {
            String message = getResources().getString(R.string.text_please_enter_6_digit_verification_code_sent_by_sms_paytm);
            txtOtp.setTextWithArgs(message, new String[]{etMobile.getText().toString()});
            txtOtp.getText().toString();
            Spannable wordtoSpan = new SpannableString(txtOtp.getText().toString());
            wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 73, txtOtp.length(), 0);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Tapping the span returns to the mobile step. The resend countdown is
                    // cancelled so it stops ticking behind the hidden OTP view.
                    showMobileEntry();
                    if (resendOtpTimer != null) {
                        resendOtpTimer.cancel();

                    }

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(activity, R.color.dom_colorLightBlue));
                    ds.setUnderlineText(false);
                }
            };
            // The LinkMovementMethod set below is what lets this span receive taps.
            wordtoSpan.setSpan(clickableSpan, 83, txtOtp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtOtp.setText(wordtoSpan);
            txtOtp.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception exception) {
            DominosLog.log("PaytmWalletBottomSheet", exception.getMessage());

        }

    }

    /**
     * Shows the mobile step with submit enabled and labelled to request an OTP. The stored user
     * mobile is prefilled only when the field is empty, so a number typed before going back is
     * kept; the cursor is then moved to its end.
     */
    private void showMobileEntry() {
        llAccountDetails.setVisibility(View.VISIBLE);
        llMobile.setVisibility(View.VISIBLE);
        llOtp.setVisibility(View.GONE);
        orderTotal.setVisibility(View.VISIBLE);
        llMakePayment.setVisibility(View.GONE);
        tvBottomSubmit.setEnabled(true);
        tvBottomSubmit.setAlpha(1f);
        if (!StringUtils.isEmpty(PrefUtil.getString(activity, "pref_user_mobile", "")) && StringUtils.isEmpty(etMobile.getText().toString())) {
            etMobile.setText(PrefUtil.getString(activity, "pref_user_mobile", ""));
            etMobile.setSelection(etMobile.getText().length());
        }
        tvBottomSubmit.setText(getResources().getString(R.string.request_otp));
    }

    /**
     * Shows the confirmation step with the rounded amount and a green linked status, and hides the
     * entry views. It then starts the timed progress that ends in returnPaymentResult.
     */
    private void showPaymentConfirmation() {

        tvPaymentConfirm.setTextWithArgs(activity.getResources().getString(R.string.text_msg_for_confirm_paytm), new String[]{activity.getResources().getString(R.string.rupees), Math.round(amount) + ""});
        // ---- show account link details view
        tvLinkStatus.setText(activity.getString(R.string.linked));
        tvLinkStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.react_assets_images_check_circle_green, 0);

        orderTotal.setVisibility(View.GONE);
        llMakePayment.setVisibility(View.VISIBLE);
        llAccountDetails.setVisibility(View.GONE);
        startProgressAnimation();
    }

    /**
     * Calls the listener only when both a response and a listener exist, then always dismisses.
     * Reached from the confirm button or from the end of the progress animation.
     */
    private void returnPaymentResult() {
        if (paymentWebResponse != null && callback != null) {
            callback.onAction("paytm_submit", paymentWebResponse);
        }
        dismiss();
    }

    /**
     * Verifies the typed OTP. On success the blocking progress dialog stays up, because
     * submitPayment hides it when its own reply arrives; the error branches hide it here.
     */
    private void verifyOtp() {
        if (Util.isNetworkAvailable(activity)) {
            try {
                HashMap<String, String> queryMap = new HashMap<>();
                DialogUtil.showProgressDialog(activity, false);
                paymentViewModel.verifyPaytmOtp(queryMap, buildVerifyRequestJson()).observe(this, new Observer<PaytmVerifyResponse>() {
                    @Override
                    public void onChanged(PaytmVerifyResponse response) {
                        if (response != null) {
                            if (response.status.equalsIgnoreCase("success")) {

                                // Flags the cart host for refresh before paying. The host must be
                                // a CartActivity for this cast.
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    ((CartActivity) getActivity()).setNeedsRefresh(true);
                                }
                                submitPayment();
                                MoengageUtils.trackOtpSuccess(etOtp.getText().toString(), "Paytm wallet link OTP");
                            } else if ("error".equalsIgnoreCase(response.status)) {
                                DialogUtil.hideProgressDialog();
                                Util.showErrorDialog(activity, response.displayMsg, response.header);
                                AnalyticsTracker.sendEvent(activity, "paymentFailure", "Failure", "Payment Failure", response.displayMsg, "Paytm wallet link OTP", MyApplication.getInstance().previousScreen);
                                JFlEvents.getInstance().getEventBuilder().setCategory("Failure").setAction("Payment Failure").setLabel(response.displayMsg).setScreenName("Paytm wallet link OTP").sendEvent("paymentFailure");
                                MoengageUtils.trackOtpFailed(etOtp.getText().toString(), response.displayMsg, "Paytm wallet link OTP");

                            } else if (response.errors != null && response.errors.size() > 0) {
                                DialogUtil.hideProgressDialog();
                                Util.showErrorDialog(activity, response.errors.get(0).displayMsg, response.errors.get(0).header);
                                MoengageUtils.trackOtpFailed(etOtp.getText().toString(), response.errors.get(0).description, "Paytm wallet link OTP");
                                AnalyticsTracker.sendEvent(activity, "paymentFailure", "Failure", "Payment Failure", response.errors.get(0).displayMsg, "Paytm wallet link OTP", MyApplication.getInstance().previousScreen);
                                JFlEvents.getInstance().getEventBuilder().setCategory("Failure").setAction("Payment Failure").setLabel(response.errors.get(0).displayMsg).setScreenName("Paytm wallet link OTP").sendEvent("paymentFailure");

                            }
                        }

                    }
                });
            } catch (Exception e) {
                DominosLog.log("PaytmWalletBottomSheet", e.getMessage());

            }
        }
    }

    /**
     * Returns the first run of digits in the message, or null when there is none. "Code 482913 is
     * valid" yields "482913"; only the first run is taken, so earlier digits in the text win.
     */
    private String parseCode(String message) {
        Pattern p = Pattern.compile("(\\d+)");
        Matcher m = p.matcher(message);
        if (m.find()) {
            return m.group();
        }
        return null;
    }

    /**
     * Clears the field first so an old code is replaced; the field is refilled only when a code
     * was found. Setting the text fires OtpTextWatcher, which enables submit for six or more
     * characters.
     */
    private void setAutoReadOtp(String smsMessage) {
        try {
            otpCode = "";
            etOtp.setText("");
            otpCode = parseCode(smsMessage);

            if (!StringUtils.isEmpty(otpCode)) {
                etOtp.setText(otpCode);
            }
        } catch (Exception e) {
            DominosLog.log("PaytmWalletBottomSheet", e.getMessage());
        }
    }

    /**
     * Disables resend for 45 seconds while a counter shows the seconds left, then hides the
     * counter and re-enables the link at full opacity.
     */
    private void startResendOtpTimer() {
        count.setVisibility(View.VISIBLE);
        resendOtp.setAlpha(0.33f);
        resendOtp.setEnabled(false);
        resendOtpTimer = new CountDownTimer(45000, 1000) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, zero-padded: 44500 ms shows "0:44" and 9000 ms shows
                // "0:09". The fixed "0:" prefix fits because the countdown never exceeds 45
                // seconds.
                count.setText(String.format("0:%02d", millisUntilFinished / 1000));
            }

            public void onFinish() {
                count.setVisibility(View.GONE);
                resendOtp.setEnabled(true);
                resendOtp.setAlpha(1f);
            }
        }.start();
    }

    /**
     * Builds the payment body from the cart id in preferences and the given transaction id.
     * Primary payment and offer ids are added only when non-empty. The secondary id needs both
     * redeemWallet true and a non-empty id. loyaltyEligible is always true.
     */
    public JsonObject buildPaymentRequestJson(boolean redeemWallet, String orderTransactionId,
                                              String paymentID, String paymentOfferID, String secondaryPaymentID) {
        JsonObject jsonObject = new JsonObject();

        try {
            jsonObject.addProperty("cartId", PrefUtil.getString(activity, "pref_cart_id", ""));
            jsonObject.addProperty("orderTransactionId", orderTransactionId);
            if (!StringUtils.isEmpty(paymentID)) {
                jsonObject.addProperty("primaryPaymentId", paymentID);
            }
            if (!StringUtils.isEmpty(paymentOfferID)) {
                jsonObject.addProperty("offerId", paymentOfferID);
            }

            if (redeemWallet && !StringUtils.isEmpty(secondaryPaymentID)) {
                jsonObject.addProperty("secondaryPaymentId", secondaryPaymentID);
            }
            jsonObject.addProperty("loyaltyEligible", true);
        } catch (Exception e) {
            DominosLog.log("PaytmWalletBottomSheet", e.getMessage());

        }
        return jsonObject;
    }


    /**
     * Sets an error on the field and returns false for an empty number or one shorter than nine
     * characters; 8 characters fail and 9 or more pass. Only the length is checked, not the
     * characters.
     */
    public boolean validateMobile() {
        if (etMobile.getText().toString().isEmpty()) {
            etMobile.setError(getResources().getString(R.string.error_mandatory));
            return false;
        } else if (etMobile.getText().toString().length() < 9) {
            etMobile.setError(getResources().getString(R.string.error_mobile_number_length));
            return false;
        } else {
            return true;
        }

    }

    /**
     * Sends the payment and routes the reply. Without network no request is made, and the progress
     * dialog from verifyOtp is not hidden here.
     */
    public void submitPayment() {
        if (Util.isNetworkAvailable(activity)) {
            // Payment endpoint with the transaction id appended; processPayment receives it as its
            // last argument.
            String orderId = Constants.PAYMENT_URL + orderTransactionId;

            paymentViewModel.processPayment(null, buildPaymentRequestJson(redeemDominosWallet,
                    orderTransactionId,
                    paymentId,
                    paymentOfferId,
                    secondaryPaymentId), orderId).observe(this, new Observer<PaymentWebResponse>() {
                @Override
                public void onChanged(PaymentWebResponse paymentWebResponse) {
                    DialogUtil.hideProgressDialog();
                    if (paymentWebResponse != null) {
                        // Stored before branching so returnPaymentResult later forwards this
                        // latest reply.
                        PaytmWalletBottomSheet.this.paymentWebResponse = paymentWebResponse;

                        // Success needs no errors list and a status equal to SUCCESS ignoring
                        // case. A success whose action is empty or unrecognised does nothing
                        // further.
                        if (paymentWebResponse.errors == null && paymentWebResponse.status.equalsIgnoreCase("SUCCESS")) {
                            if (!StringUtils.isEmpty(paymentWebResponse.action)) {
                                if (paymentWebResponse.action.equals("PROCESS_PAYMENT") || paymentWebResponse.action.equals("PAYTM_ADD_MONEY")) {
                                    // The tender amount replaces the current amount so the
                                    // confirmation text shows the figure from this reply.
                                    amount = Double.valueOf(paymentWebResponse.tenderAmount);
                                    showPaymentConfirmation();
                                } else if (paymentWebResponse.action.equals("THANKYOU")) {
                                    MyApplication.getInstance().previousScreen = "Paytm wallet link OTP";
                                    BaseActivity.sendPaymentEvent(paymentId, true, "Paytm wallet link OTP");
                                    // Delivery orders open the order confirmation screen, other
                                    // orders the thank-you screen; both receive the transaction
                                    // id.
                                    if (PrefUtil.getBoolean(PaytmWalletBottomSheet.this.getActivity(), "pref_is_delivery", false)) {

                                        startActivity(new Intent(activity, OrderConfirmationActivity.class).putExtra("ordertransactionid", orderTransactionId));
                                    } else {
                                        startActivity(new Intent(activity, ThankyouActivity.class).putExtra("ordertransactionid", orderTransactionId));

                                    }
                                }
                            }
                        } else if ("error".equalsIgnoreCase(paymentWebResponse.status)) {
                            // A top-level error status sends a failed payment event and shows the
                            // reply's own message and header.
                            DialogUtil.hideProgressDialog();
                            BaseActivity.sendPaymentEvent(paymentId, false, "Paytm wallet link OTP");

                            Util.showErrorDialog(activity, paymentWebResponse.displayMsg, paymentWebResponse.header);

                        } else if (paymentWebResponse.errors != null && paymentWebResponse.errors.size() > 0) {
                            BaseActivity.sendPaymentEvent(paymentId, false, "Paytm wallet link OTP");

                            Util.showErrorDialog(activity, paymentWebResponse.errors.get(0).displayMsg, paymentWebResponse.errors.get(0).header);
                            AnalyticsTracker.sendEvent(activity, "paymentFailure", "Failure", "Payment Failure", paymentWebResponse.errors.get(0).displayMsg, "Paytm wallet link OTP", MyApplication.getInstance().previousScreen);
                            JFlEvents.getInstance().getEventBuilder().setCategory("Failure").setAction("Payment Failure").setLabel(paymentWebResponse.errors.get(0).displayMsg).setScreenName("Paytm wallet link OTP").sendEvent("paymentFailure");

                        }

                    }
                }
            });
        }
    }

    /**
     * Listener that receives the submit action with the payment response, and onCancel when the
     * dialog is cancelled.
     */
    public void setCallback(PaytmSheetListener callback) {
        this.callback = callback;
    }

    /**
     * Fragment lifecycle runs this after onCreateView, so the host window ends in adjust-resize
     * mode, replacing the adjust-nothing set there.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Runs only when the dialog is cancelled, by back press or an outside tap; dismiss() from code
     * does not come through here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for it to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PaymentDialogStyle);

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflates through an AppTheme wrapper so the views use the app theme rather than the
        // dialog style. Binding comes next and must precede any use of the bound fields.
        View inflate = layoutInflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme)).inflate(R.layout.paytm_wallet_bottomsheet, viewGroup, false);
        ButterKnife.bind(this, inflate);
        paymentViewModel = ViewModelProviders.of(this).get(CartViewModel.class);
        this.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Assigned only after the view model and window setup; the helpers called later in this
        // method all rely on it.
        activity = (AppCompatActivity) getActivity();
        AnalyticsTracker.trackScreenView(activity, "Paytm wallet link OTP", MyApplication.getInstance().previousScreen);
        JFlEvents.getInstance().getScreenBuilder().setScreen("Paytm wallet link OTP").send();

        // When shown, forces the sheet fully open and sets its peek height to its full height, so
        // collapsing does not stop at a partial height. Any failure is only logged.
        getDialog().setOnShowListener(dialogInterface -> {
            try {
                BottomSheetDialog sheetDialog = (BottomSheetDialog) dialogInterface;
                View bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(bottomSheet.getHeight());

            } catch (Exception e) {
                DominosLog.log("PaytmWalletBottomSheet", e.getMessage());

            }
        });

        // Arguments carry the transaction and payment ids, the response and the flags. The amount
        // is parsed from the stored final order amount, which must hold a number. Without
        // arguments the amount stays null, and the rounding below needs it set.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            paymentWebResponse = (PaymentWebResponse) bundle.getSerializable("paytm_add_balance_data");
            orderTransactionId = bundle.getString("ordertransactionid");
            paymentId = bundle.getString("payment_id");
            amount = Double.parseDouble(PrefUtil.getString(activity, "pref_final_order_amount", ""));
            secondaryPaymentId = bundle.getString("secondary_payment_id");
            paymentOfferId = bundle.getString("payment_offer_id");
            redeemDominosWallet = bundle.getBoolean("is_redeem_dominos_wallet", false);
            paytmWalletLinked = bundle.getBoolean("paytm_wallet linked", false);

        }

        orderTotal.setTextWithArgs(getResources().getString(R.string.amount_to_be_paid_with_amount), new String[]{getResources().getString(R.string.rupees), Math.round(amount) + ""});
        orderTotalConfirm.setTextWithArgs(getResources().getString(R.string.amount_to_be_paid_single_line), new String[]{getResources().getString(R.string.rupees), Math.round(amount) + ""});

        // Opens at confirmation only when the passed response already asks to add money or process
        // payment; every other case, including no response, starts at mobile entry with a grey
        // link status.
        if (paymentWebResponse != null) {
            if (paymentWebResponse.action.equals("PAYTM_ADD_MONEY") || paymentWebResponse.action.equals("PROCESS_PAYMENT")) {
                showPaymentConfirmation();
            } else {
                tvLinkStatus.setText(activity.getString(R.string.link_wallet));
                tvLinkStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.react_assets_images_check_circle_gray, 0);
                showMobileEntry();
            }

        } else {
            tvLinkStatus.setText(activity.getString(R.string.link_wallet));
            tvLinkStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.react_assets_images_check_circle_gray, 0);
            showMobileEntry();
        }

        rlResendOtp.setVisibility(View.VISIBLE);

        // Attaches the OTP watcher and starts SMS retrieval here as well, even on the mobile step.
        etOtp.addTextChangedListener(new OtpTextWatcher(etOtp));
        setSmsRetrieverClient(activity);
        //saved card show hide condition
        BaseConfigResponse configResponse = Util.getBaseConfigResponse(getActivity());

        // The saved-card checkbox is shown and pre-checked only when the config exists, the
        // feature is not disabled, the user is logged in, and the show preference is not false (it
        // defaults to true). Otherwise it is hidden and unchecked, so fetchSavedCards never runs.
        if (configResponse != null && !configResponse.isSavedCardFeatureDisabled
                && PrefUtil.getBoolean(activity, "is_login", false)
                && PrefUtil.getBoolean(activity, "is_saved_card_checkbox_show", true)) {
            cbSavedCard.setChecked(true);
            cbSavedCard.setVisibility(View.VISIBLE);
        } else {
            cbSavedCard.setChecked(false);
            cbSavedCard.setVisibility(View.GONE);
        }

        addMobileTextWatcher();

        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stops the progress timer and hides the keyboard for this sheet's view whenever it closes,
     * whether cancelled or dismissed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        Util.hideKeyboardFromView(activity, this.getView());
    }

    @Override
    public void onResume() {
        try {
            // A receiver is registered only when none is held, and onStop unregisters and clears
            // it, so registrations stay paired across pause and resume.
            if (smsReceiver == null) {
                smsReceiver = new SmsReceiver();
                // API 33 and later uses the registerReceiver overload that takes a flags argument
                // (4 keeps the receiver private to this app). Earlier versions use the
                // two-argument form.
                if (Build.VERSION.SDK_INT >= 33) {
                    getActivity().registerReceiver(smsReceiver, new IntentFilter("SmsReceiver"), 4);
                } else {
                    getActivity().registerReceiver(smsReceiver, new IntentFilter("SmsReceiver"));

                }
            }
        } catch (Exception e) {
            DominosLog.log("PaytmWalletBottomSheet", e.getMessage());
        }
        // The receiver is registered before calling super, so it exists before the sheet resumes.
        super.onResume();
    }

    @Override
    public void onStop() {
        try {
            if (smsReceiver != null) {
                activity.unregisterReceiver(smsReceiver);
            }
        } catch (Exception exception) {
            DominosLog.log("PaytmWalletBottomSheet", exception.getMessage());
        }
        // Cleared in every case so the next onResume registers a fresh receiver, even if
        // unregistering threw.
        smsReceiver = null;
        super.onStop();
    }

    /**
     * ButterKnife routes the four clickable views here by id.
     */
    @OnClick({R.id.tv_bottom_submit, R.id.resend_otp, R.id.tv_confirm_order, R.id.tv_cancel_progress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel records the event and dismisses without passing a result; dismiss() does not
            // trigger onCancel, so the listener is not told.
            case R.id.tv_cancel_progress:
                try {
                    AnalyticsTracker.sendEvent(getActivity(), "CartPageCancelLoader", "Cart Page Cancel loader", "Cancel button clicked", null, "Paytm wallet link OTP", MyApplication.getInstance().previousScreen);
                    JFlEvents.getInstance().getEventBuilder().setCategory("Cart Page Cancel loader").setAction("Cancel button clicked").setScreenName("Paytm wallet link OTP").sendEvent("CartPageCancelLoader");
                } catch (Exception exception) {
                    DominosLog.log("PaytmWalletBottomSheet", exception.getMessage());

                }
                dismiss();
                break;
            case R.id.tv_confirm_order:
                // Confirming skips the rest of the timed progress and delivers the result at once.
                returnPaymentResult();
                break;

            case R.id.resend_otp:
                // Resend reuses requestOtp; a successful reply runs showOtpEntry again, which
                // restarts the countdown.
                requestOtp();
                break;

            case R.id.tv_bottom_submit:
                // Submit requests an OTP while the mobile row is visible and verifies the OTP
                // otherwise. Tracking runs before validation, so failed attempts are counted too.
                // Saved cards are fetched only after a valid number, alongside the OTP request.
                if (llMobile.getVisibility() == View.VISIBLE) {
                    trackPaytmEvent(false, null);
                    if (validateMobile()) {
                        requestOtp();
                        if (cbSavedCard.isChecked()) {
                            fetchSavedCards();
                        }

                    }

                } else {
                    verifyOtp();
                }
                break;
        }
    }

    /**
     * Starts Google Play services SMS retrieval; the success and failure listeners take no action.
     * Text reaches this sheet only as a broadcast with the action "SmsReceiver" and a "message"
     * extra.
     */
    public void setSmsRetrieverClient(final Context context) {
        Task<Void> task = SmsRetriever.getClient(context).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {

            @Override
            public void onSuccess(Void aVoid) {

            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * Inner class so it can call setAutoReadOtp on this sheet. A broadcast without extras makes
     * getString throw, and the catch only logs it.
     */
    public class SmsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle extras = intent.getExtras();
                String smsMessage = extras.getString("message");
                setAutoReadOtp(smsMessage);
            } catch (Exception exception) {
                DominosLog.log("PaytmWalletBottomSheet", exception.getMessage());
            }
        }
    }

    /**
     * Runs updateSubmitButton after every change to the OTP field, whether typed or filled from an
     * SMS.
     */
    private class OtpTextWatcher implements TextWatcher {

        private View view;

        OtpTextWatcher(View view) {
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
            updateSubmitButton();
        }
    }
}
