/*
 * Runs an e-voucher payment inside a bottom sheet. The user enters a voucher number, and the host
 * receives a payment request through the PaymentActionListener. The reply, passed back through
 * setPaymentResponse, switches the sheet to an amount breakdown. From there the confirm button
 * either fetches voucher details and opens an OTP step with a resend timer, or opens the PIN entry
 * at once; submitting that entry posts the payment through CartViewModel. The payment reply picks
 * what comes next: a confirmation or thank-you activity, a fresh breakdown, or a remove-promo
 * sheet that strips the promo, updates the stored order amount and resubmits.
 */
package com.Bralenor.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.payment.OrderConfirmationActivity;
import com.Bralenor.activity.payment.ThankyouActivity;
import com.Bralenor.adapters.PromoRemoveAmountListAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.interfaces.PaymentActionListener;
import com.Bralenor.models.payment.PaymentWebResponse;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.viewModel.CartViewModel;
import com.bralenor.srilanka.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class EvoucherBottomSheet extends BottomSheetDialogFragment {

    /**
     * Only paymentAction has an initializer; the other three start null. The empty default lets
     * the equals check in onViewClicked run before any payment response has arrived.
     */
    private String paymentId, orderTransactionId, paymentOfferId, paymentAction = "";
    private PaymentActionListener paymentListener;
    /**
     * Order total read from the stored preference in onCreateView and replaced by the promo-free
     * net price after a promo is removed; compared against voucherBalance to split the bill
     * between voucher and cash.
     */
    private Double finalOrderAmount;
    /**
     * Amount the voucher can cover, taken from the latest payment response; rounded to whole
     * rupees only when displayed.
     */
    private float voucherBalance;
    /**
     * Set while the remove-promo sheet is open so that a further REMOVE_PROMO reply does not stack
     * a second sheet; both buttons of that sheet clear it.
     */
    private boolean removePromoShown = false;
    /**
     * Views bound by ButterKnife in onCreateView; they are null until bind runs.
     */
    @BindView(R.id.rl_cash)
    RelativeLayout rlCash;
    @BindView(R.id.amount_total)
    TextView amountTotal;
    @BindView(R.id.dominos_gift_deduction)
    TextView dominosGiftDeduction;
    @BindView(R.id.dominos_giftcard_layout)
    RelativeLayout dominosGiftcardLayout;
    @BindView(R.id.seprator)
    View seprator;
    @BindView(R.id.order_total_amount)
    TextView orderTotalAmount;
    @BindView(R.id.rl_order_total)
    RelativeLayout rlOrderTotal;
    @BindView(R.id.giftcard_money)
    CustomTextView giftcardMoney;
    @BindView(R.id.tv_confirm_order)
    CustomTextView tvConfirmOrder;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.resend_otp)
    TextView resendOtp;
    @BindView(R.id.rl_resend_otp)
    RelativeLayout rlResendOtp;
    @BindView(R.id.evoucher_error)
    TextView evoucherError;
    @BindView(R.id.tv_bottom_submit)
    TextView tvBottomSubmit;
    @BindView(R.id.ll_evoucher_number)
    LinearLayout llEvoucherNumber;
    @BindView(R.id.ll_otp)
    LinearLayout llOtp;
    @BindView(R.id.ll_evoucher_data)
    LinearLayout llEvoucherData;
    @BindView(R.id.ll_amount)
    LinearLayout llAmount;
    @BindView(R.id.et_otp)
    EditText etOtp;
    @BindView(R.id.et_evoucher_number)
    EditText etEvoucherNumber;
    /**
     * Scoped to this fragment, and its LiveData replies are observed with the fragment as
     * lifecycle owner.
     */
    private CartViewModel viewModel;
    /**
     * Latest resend countdown, kept so onDestroyView can cancel it.
     */
    private CountDownTimer resendOtpTimer;

    /**
     * Packs both ids into the arguments bundle, which the fragment restores on recreation, and
     * onCreateView reads them back. The offer id may be null or empty, in which case
     * buildPaymentJson leaves it out.
     */
    public static EvoucherBottomSheet newInstance(String paymentId, String paymentOfferId) {
        Bundle args = new Bundle();
        args.putString("payment_id", paymentId);
        args.putString("payment_offer_id", paymentOfferId);
        EvoucherBottomSheet fragment = new EvoucherBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resize mode shrinks the window when the keyboard opens, so the voucher and PIN fields
        // stay visible above it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Notifies the host; this dereferences the listener, so setPaymentListener has to have run
        // first.
        paymentListener.cancel();
        // Records this sheet as the previous screen for the next screen's analytics.
        MyApplication.getInstance().previousScreenName = "Evoucher Screen";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, for the style to take
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PaymentDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Missing arguments are only logged; paymentId and paymentOfferId then stay null.
        try {
            paymentId = getArguments().getString("payment_id");
            paymentOfferId = getArguments().getString("payment_offer_id");
        } catch (Exception e) {
            DominosLog.log("EvoucherBottomSheet", e.getMessage());
        }
        // Inflating through an AppTheme wrapper gives the layout the app theme's attributes rather
        // than those of the dialog style set in onCreate.
        LayoutInflater theInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme));
        View view = theInflater.inflate(R.layout.bottomsheet_evoucher, container, false);
        ButterKnife.bind(this, view);
        viewModel = ViewModelProviders.of(this).get(CartViewModel.class);
        trackScreenView();

        // The sheet's container only exists once the dialog is shown, so expansion and the
        // callbacks are wired here; a failure is logged and the sheet keeps its default behaviour.
        getDialog().setOnShowListener(dialog -> {
            try {
                final BottomSheetDialog d = (BottomSheetDialog) dialog;
                View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);   //Setting Bottom sheet to be fully expanded at the start
                // With the peek height equal to the laid-out height, the collapsed state still
                // shows the sheet at full size.
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(bottomSheet.getHeight());
                // A Dialog holds a single cancel listener, so this one replaces the route to the
                // fragment's onCancel; the lambda records the close as cancelled and then calls
                // onCancel itself.
                d.setOnCancelListener(dialog1 -> {
                    trackSheetClosed(true);
                    onCancel(dialog1);
                });

                BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View view, int i) {

                        // Dragging the sheet down to hidden or collapsed counts as a non-cancel
                        // close and drops the keyboard.
                        if (i == BottomSheetBehavior.STATE_HIDDEN || i == BottomSheetBehavior.STATE_COLLAPSED) {
                            trackSheetClosed(false);
                            Util.hideKeyboardFromView(getActivity(), getView());
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View view, float v) {

                    }
                });
            } catch (Exception e) {
                DominosLog.log("EvoucherBottomSheet", e.getMessage());
            }
        });
        // Double.valueOf throws on an empty or non-numeric string, so the stored final order
        // amount must hold a number before this sheet opens.
        finalOrderAmount = Double.valueOf(PrefUtil.getString(getActivity(), "pref_final_order_amount", ""));
        addTextWatchers();
        // Submit label is set in code at creation; the same button serves both the voucher number
        // and the PIN step.
        tvBottomSubmit.setText(getResources().getString(R.string.text_submit));
        return view;
    }

    /**
     * Both fields share one error label, and editing either hides it. INVISIBLE rather than GONE
     * keeps the label's space, so the layout does not jump.
     */
    private void addTextWatchers() {
        etEvoucherNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (evoucherError.getVisibility() == View.VISIBLE)
                    evoucherError.setVisibility(View.INVISIBLE);
            }
        });


        etOtp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (evoucherError.getVisibility() == View.VISIBLE)
                    evoucherError.setVisibility(View.INVISIBLE);
            }
        });

    }

    /**
     * Switches from the input section to the breakdown: order total, voucher balance, the voucher
     * deduction, and either a make-payment button or a cash remainder. With total 1500 and balance
     * 1000, the deduction reads -1000 and cash reads 500; with balance 2000, the deduction is
     * capped at the total, -1500, and the cash row is hidden.
     */
    private void showPaymentAmounts() {
        // The keyboard is closed first because the input fields it served are about to be hidden.
        hideKeyboard();
        llAmount.setVisibility(View.VISIBLE);
        llEvoucherData.setVisibility(View.GONE);
        rlOrderTotal.setVisibility(View.VISIBLE);
        orderTotalAmount.setText(getResources().getString(R.string.rupees) + Math.round(finalOrderAmount));
        giftcardMoney.setFormattedText(getResources().getString(R.string.domino_s_giftcard_balance), new String[]{getResources().getString(R.string.rupees), "" + Math.round(voucherBalance)});
        dominosGiftcardLayout.setVisibility(View.VISIBLE);
        // Boxed finalOrderAmount is unboxed here and compared against the float balance.
        if (voucherBalance >= finalOrderAmount) {
            dominosGiftDeduction.setText("-" + getResources().getString(R.string.rupees) + Math.round(finalOrderAmount));
            seprator.setVisibility(View.GONE);
            rlCash.setVisibility(View.GONE);
            tvConfirmOrder.setVisibility(View.VISIBLE);
            tvConfirmOrder.setText(getResources().getString(R.string.make_payment));
        } else {
            dominosGiftDeduction.setText("-" + getResources().getString(R.string.rupees) + Math.round(voucherBalance));
            seprator.setVisibility(View.VISIBLE);
            rlCash.setVisibility(View.VISIBLE);
            // Remainder due in cash, rounded from the double difference, so 1499.6 shows as 1500.
            amountTotal.setText(getResources().getString(R.string.rupees) + Math.round(finalOrderAmount - voucherBalance));
            tvConfirmOrder.setFormattedText(getResources().getString(R.string.text_pay_in_cash), new String[]{getString(R.string.rupees), "" + Math.round(finalOrderAmount - voucherBalance)});
        }
    }

    /**
     * Request body for both the first voucher submission and the PIN payment. Cart id comes from
     * preferences, and the secondary method is always CASH for any remainder. offerId,
     * orderTransactionId and evoucherPin are added only when non-empty, so the first submit, with
     * a null pin, sends just evoucherCode inside instrumentDetails. A failure part-way is logged
     * and the partly built object is still returned.
     */
    private JsonObject buildPaymentJson(String orderTransactionid, String voucherCode, String vocherPin) {
        JsonObject jsonObj = new JsonObject();
        try {
            jsonObj.addProperty("cartId", PrefUtil.getString(getActivity(), "pref_cart_id", ""));
            jsonObj.addProperty("primaryPaymentId", paymentId);
            if (!StringUtils.isNullOrEmpty(paymentOfferId)) {
                jsonObj.addProperty("offerId", paymentOfferId);
            }
            jsonObj.addProperty("secondaryPaymentId", "CASH");
            if (!StringUtils.isNullOrEmpty(orderTransactionid))
                jsonObj.addProperty("orderTransactionId", orderTransactionid);
            JsonObject instrumentObj = new JsonObject();
            instrumentObj.addProperty("evoucherCode", voucherCode);
            if (!StringUtils.isNullOrEmpty(vocherPin))
                instrumentObj.addProperty("evoucherPin", vocherPin);
            jsonObj.add("instrumentDetails", instrumentObj);

        } catch (Exception ex) {
            DominosLog.log("EvoucherBottomSheet", ex.getMessage());
        }
        return jsonObj;
    }

    @Override
    public void onDestroyView() {
        // Stops the resend countdown so no tick or finish callback runs after the view is
        // destroyed.
        if (resendOtpTimer != null) {
            resendOtpTimer.cancel();
            resendOtpTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Home finishes the whole host activity, then records a back click with cancelled false; the
     * super call still runs and its result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                AnalyticsTracker.trackBackClick(getActivity(), "Evoucher Screen", false, "Evoucher Screen", MyApplication.getInstance().previousScreenName);
                JFlEvents.getInstance().eventBuilder().screenName("Evoucher Screen").cancelled(false).sendSheetClose();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One handler for the three ButterKnife-bound buttons: resend repeats the voucher-details
     * lookup, confirm moves to the OTP or PIN step, and submit sends either the voucher number or
     * the entered code.
     */
    @OnClick({R.id.resend_otp, R.id.tv_bottom_submit, R.id.tv_confirm_order})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.resend_otp:
                validateEvoucher();
                break;
            case R.id.tv_confirm_order:
                // EV_OTP means the code must first be requested through the details lookup, which
                // shows the OTP step only on success. Any other action, such as EV_PIN, shows the
                // entry step at once, with no resend link.
                if (paymentAction.equals("EV_OTP")) {
                    validateEvoucher();
                } else {
                    showOtpStep();
                    rlResendOtp.setVisibility(View.GONE);
                }

                try {
                    AnalyticsTracker.trackEvent(getActivity(), "selectPayment", "Select Payment",
                            "Evoucher", "Make Payment", "Evoucher Screen", "", "", "",
                            "", "", "", null, null, null);
                    JFlEvents.getInstance().eventBuilder().category("Select Payment").action("Evoucher").label("Make Payment").screenName("Evoucher Screen").track("selectPayment");
                } catch (Exception ex) {
                    DominosLog.log("EvoucherBottomSheet", ex.getMessage());
                }

                break;
            case R.id.tv_bottom_submit:
                // Which field is checked follows the same llOtp visibility test as the branch
                // below, so an empty field never reaches a request.
                if(validateInput()){
                    try{
                        // A visible OTP section means the voucher number was already submitted;
                        // the entry goes out as evoucherPin directly through the view model, with
                        // a progress dialog.
                        if (llOtp.getVisibility() == View.VISIBLE) {
                            submitPayment(orderTransactionId, etEvoucherNumber.getText().toString(), etOtp.getText().toString(), true);
                        } else {
                            // First step: the host performs the request with the payment id and a
                            // body carrying only the voucher code.
                            paymentListener.onSubmit(paymentId, buildPaymentJson(orderTransactionId, etEvoucherNumber.getText().toString(), null));
                            AnalyticsTracker.trackEvent(getActivity(), "selectPayment", "Select Payment",
                                    "Evoucher", "Voucher Submit", "Evoucher Screen", "", "", "",
                                    "", "", "", null, null, null);
                            JFlEvents.getInstance().eventBuilder().category("Select Payment").action("Evoucher").label("Voucher Submit").screenName("Evoucher Screen").track("selectPayment");
                        }
                    } catch (Exception ex){
                        DominosLog.log("EvoucherBottomSheet", ex.getMessage());
                    }
                }
                break;
        }
    }

    /**
     * Shows the voucher data block with only the OTP/PIN field, hides the number field and the
     * amount breakdown, and focuses the input.
     */
    private void showOtpStep() {
        llEvoucherData.setVisibility(View.VISIBLE);
        llEvoucherNumber.setVisibility(View.GONE);
        llAmount.setVisibility(View.GONE);
        llOtp.setVisibility(View.VISIBLE);
        etOtp.requestFocus();
    }

    /**
     * Sends the screen view to both analytics trackers, passing the stored previous screen name.
     */
    private void trackScreenView() {
        AnalyticsTracker.trackScreenView(getActivity(), "Evoucher Screen", MyApplication.getInstance().previousScreenName);
        JFlEvents.getInstance().screenBuilder().track("Evoucher Screen").send();
    }

    /**
     * Asks the user to drop the promo when the payment reply is REMOVE_PROMO, and does nothing if
     * the host activity is finishing. The dialog cannot be cancelled by back or an outside touch,
     * so it closes only through dismiss or pay now, and both clear removePromoShown. Pay now
     * carries the original transaction id, voucher code and pin into removePromoAndPay so the
     * payment can be retried.
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void showRemovePromoSheet(PaymentWebResponse.RemovePromoPayload removePromoPayload,
                                      String orderTransactionId, String voucherCode, String vocherPin) {

        if (!getActivity().isFinishing()) {
            removePromoShown = true;
            View changeView = getLayoutInflater().inflate(R.layout.layout_remove_promo_bottom_sheet, null);
            BottomSheetDialog changeDialog = new BottomSheetDialog(getActivity());
            changeDialog.setContentView(changeView);
            changeDialog.setCancelable(false);

            TextView tvHeader = (TextView) changeView.findViewById(R.id.tv_header);
            TextView tvMessage = (TextView) changeView.findViewById(R.id.tv_message);
            RecyclerView rvAmountData = (RecyclerView) changeView.findViewById(R.id.rv_amount_data);

            tvHeader.setText(removePromoPayload.header);
            tvMessage.setText(removePromoPayload.errorMsg);
            // The amount list is filled only when the payload has at least one breakdown row;
            // otherwise the recycler stays empty.
            if (removePromoPayload.amtBreakUp != null && removePromoPayload.amtBreakUp.size() > 0) {
                rvAmountData.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                PromoRemoveAmountListAdapter mAdapter = new PromoRemoveAmountListAdapter(getActivity(), removePromoPayload.amtBreakUp);
                rvAmountData.setAdapter(mAdapter);
            }

            changeView.findViewById(R.id.tv_dismiss).setOnClickListener(v1 -> {
                changeDialog.dismiss();
                removePromoShown = false;
            });

            changeView.findViewById(R.id.tv_pay_now).setOnClickListener(v1 -> {
                changeDialog.dismiss();
                removePromoShown = false;
                removePromoAndPay(removePromoPayload, orderTransactionId, voucherCode, vocherPin);
            });
            changeDialog.show();

        }
    }

    /**
     * Returns false and shows a message when the field for the current step is empty; on success
     * it hides the error label.
     */
    private boolean validateInput() {
        if (llOtp.getVisibility() == View.VISIBLE) {
            if (StringUtils.isNullOrEmpty(etOtp.getText().toString())) {
                evoucherError.setText(getResources().getString(R.string.fill_e_voucher_pin));
                evoucherError.setVisibility(View.VISIBLE);
                return false;
            }
            evoucherError.setVisibility(View.INVISIBLE);

        } else {
            if (StringUtils.isNullOrEmpty(etEvoucherNumber.getText().toString())) {
                evoucherError.setText(getResources().getString(R.string.fill_e_voucher));
                evoucherError.setVisibility(View.VISIBLE);
                return false;
            }
            evoucherError.setVisibility(View.INVISIBLE);
        }
        return true;
    }

    /**
     * Disables the resend link and dims it to a third of full opacity for 45 seconds. Each tick
     * shows the whole seconds left as 0:SS, so 30000 ms remaining reads 0:30. onFinish hides the
     * counter and enables the link again.
     */
    private void startResendOtpTimer() {
        try {
            count.setVisibility(View.VISIBLE);
            resendOtp.setAlpha(0.33f);
            resendOtp.setEnabled(false);
            resendOtpTimer = new CountDownTimer(45000, 1000) { // adjust the milli seconds here
                public void onTick(long millisUntilFinished) {
                    count.setText(String.format("0:%02d", millisUntilFinished / 1000));
                }

                public void onFinish() {
                    count.setVisibility(View.GONE);
                    resendOtp.setEnabled(true);
                    resendOtp.setAlpha(1f);
                }
            }.start();
        } catch (Exception ex) {
            DominosLog.log("EvoucherBottomSheet", ex.getMessage());
        }
    }

    /**
     * shown is passed on as the cancelled flag: true from the dialog cancel listener, false from a
     * drag-down. Also marks this screen as the previous one for later analytics.
     */
    public void trackSheetClosed(boolean shown) {
        try {
            AnalyticsTracker.trackBackClick(getActivity(), "Evoucher Screen", shown, "Evoucher Screen", MyApplication.getInstance().previousScreenName);
            JFlEvents.getInstance().eventBuilder().screenName("Evoucher Screen").cancelled(shown).sendSheetClose();
            MyApplication.getInstance().previousScreenName = "Evoucher Screen";
        } catch (Exception ex) {
            DominosLog.log("EvoucherBottomSheet", ex.getMessage());
        }
    }

    /**
     * Looks up the voucher by putting the trimmed number in place of the xxx placeholder in the
     * details URL, with empty headers. A SUCCESS reply with no errors opens the OTP step and
     * starts the resend timer; an error status, or an errors list, shows a dialog with its message
     * and header. Nothing happens when the network is unavailable.
     */
    private void validateEvoucher() {
        if (Util.isNetworkAvailable(getActivity())) {
            HashMap<String, String> headerMap = new HashMap<>();
            String evocherNumberUrl = Constants.EVOUCHER_DETAILS_URL.replace("xxx", etEvoucherNumber.getText().toString().trim());
            viewModel.fetchEvoucherDetails(headerMap, null, evocherNumberUrl).observe(this, evoucherGiftCardResponse -> {
                if (evoucherGiftCardResponse != null) {
                    if (evoucherGiftCardResponse.errors == null && evoucherGiftCardResponse.status.equalsIgnoreCase("SUCCESS")) {
                        showOtpStep();
                        rlResendOtp.setVisibility(View.VISIBLE);
                        startResendOtpTimer();
                    } else if ("error".equalsIgnoreCase(evoucherGiftCardResponse.status)) {
                        AnalyticsTracker.trackEvent(getActivity(), "paymentFailure", "Failure",
                                "Payment Failure", evoucherGiftCardResponse.displayMsg, "Evoucher Screen", MyApplication.getInstance().previousScreenName);
                        JFlEvents.getInstance().eventBuilder().category("Failure").action("Payment Failure").label(evoucherGiftCardResponse.displayMsg).screenName("Evoucher Screen").track("paymentFailure");
                        Util.showErrorDialog(getActivity(), evoucherGiftCardResponse.displayMsg, evoucherGiftCardResponse.header);
                    } else if (evoucherGiftCardResponse.errors != null && evoucherGiftCardResponse.errors.size() > 0) {
                        Util.showErrorDialog(getActivity(), evoucherGiftCardResponse.errors.get(0).displayMsg, evoucherGiftCardResponse.errors.get(0).header);
                    }
                }
            });
        }
    }

    /**
     * Takes the reply to the first submission: stores the transaction id used by later payment
     * calls, the action that decides the confirm button's path, and the voucher balance, then
     * shows the breakdown.
     */
    public void setPaymentResponse(PaymentWebResponse body, String orderTransactionId) {
        this.orderTransactionId = orderTransactionId;
        this.paymentAction = body.action;
        this.voucherBalance = body.voucherBalance;
        showPaymentAmounts();
    }

    /**
     * Uses whichever view holds focus in the activity; when none does, the keyboard is left as it
     * is.
     */
    public void hideKeyboard() {
        // Check if no view has focus:
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Removes the promo from the order, then retries the voucher payment. On success it clears the
     * stored selected deal if that matches the promo code in upper case, saves the new payment URL
     * and the promo-free net price as the final amount, marks the promo as not applied, redraws
     * the breakdown with the new total, and calls submitPayment without a new progress dialog.
     * Error replies only show a dialog, and the payment is not retried.
     */
    public void removePromoAndPay(PaymentWebResponse.RemovePromoPayload removePromoPayload,
                                  String orderTransactionId, String voucherCode, String vocherPin) {
        if (Util.isNetworkAvailable(getActivity())) {
            try {
                viewModel.removePromo(orderTransactionId, removePromoPayload.promoCode).observe(this, paymentResponse -> {
                    if (paymentResponse != null) {
                        if (paymentResponse.errors == null && paymentResponse.status.equalsIgnoreCase("SUCCESS")) {

                            if (!StringUtils.isNullOrEmpty(removePromoPayload.promoCode) &&
                                    removePromoPayload.promoCode.toUpperCase().equals(PrefUtil.getString(getActivity(), "pref_selected_deal_id", ""))) {
                                PrefUtil.remove(getActivity(), "pref_selected_deal_id");
                            }
                            PrefUtil.putString(getActivity(), "pref_payment_url", paymentResponse.paymentUrl);
                            PrefUtil.putString(getActivity(), "pref_final_order_amount", removePromoPayload.netPrice);
                            viewModel.setPromoApplied(false);
                            // The in-memory total follows the stored one, so the breakdown and
                            // later balance comparisons use the net price.
                            finalOrderAmount = Double.valueOf(removePromoPayload.netPrice);
                            orderTotalAmount.setText(getResources().getString(R.string.rupees) + Math.round(finalOrderAmount));
                            showPaymentAmounts();
                            submitPayment(orderTransactionId, voucherCode, vocherPin, false);
                        } else if ("error".equalsIgnoreCase(paymentResponse.status)) {
                            Util.showErrorDialog(getActivity(), paymentResponse.displayMsg, paymentResponse.header);
                        } else if (paymentResponse.errors != null && paymentResponse.errors.size() > 0) {
                            Util.showErrorDialog(getActivity(), paymentResponse.errors.get(0).displayMsg, paymentResponse.errors.get(0).header);
                        }
                    }
                });
            } catch (Exception ex) {
                DominosLog.log("EvoucherBottomSheet", ex.getMessage());
            }
        }
    }

    /**
     * Posts the payment to EVOUCHER_PAYMENT_URL with the transaction id appended, then acts on the
     * reply's action. THANKYOU reports success and opens the order confirmation screen for
     * delivery orders, or the thank-you screen otherwise, both given the transaction id. EV_OTP or
     * EV_PIN updates the action and balance and redraws the breakdown. REMOVE_PROMO opens the
     * promo sheet unless one is already open. showloader only controls showing the progress
     * dialog; the reply always dismisses it.
     */
    public void submitPayment(String orderTransactionId, String voucherCode, String vocherPin, boolean showloader) {
        if (Util.isNetworkAvailable(getActivity())) {
            if(showloader)
                DialogUtil.showProgressDialog(getActivity(), false);
            String paymentUrl = Constants.EVOUCHER_PAYMENT_URL
                    + orderTransactionId;
            viewModel.makeEvoucherPayment(null, buildPaymentJson(orderTransactionId, voucherCode, vocherPin), paymentUrl).observe(this, paymentResponse -> {
                DialogUtil.dismissProgressDialog();
                if (paymentResponse != null) {
                    if (paymentResponse.errors == null && paymentResponse.status.equalsIgnoreCase("SUCCESS")) {
                        // A SUCCESS reply with an empty action, or an action other than the three
                        // below, leaves the screen unchanged.
                        if (!StringUtils.isNullOrEmpty(paymentResponse.action)) {
                            if (paymentResponse.action.equals("THANKYOU")) {
                                BaseActivity.sendPaymentEvent(paymentId, true, "Evoucher Screen");
                                MyApplication.getInstance().previousScreenName = "Evoucher Screen";
                                if (PrefUtil.getBoolean(getActivity(), "pref_is_delivery", false))
                                    startActivity(new Intent(getActivity(),
                                            OrderConfirmationActivity.class).putExtra(
                                            "ordertransactionid", orderTransactionId));
                                else
                                    startActivity(new Intent(getActivity(), ThankyouActivity.class)
                                            .putExtra("ordertransactionid", orderTransactionId));
                            } else if (paymentResponse.action.equals("EV_OTP") || paymentResponse.action.equals("EV_PIN")) {
                                this.paymentAction = paymentResponse.action;
                                this.voucherBalance = paymentResponse.voucherBalance;
                                showPaymentAmounts();
                            } else if (paymentResponse.action.equals("REMOVE_PROMO") && !removePromoShown) {
                                showRemovePromoSheet(paymentResponse.removePromoPayload, orderTransactionId, voucherCode, vocherPin);
                            }
                        }
                    } else if ("error".equalsIgnoreCase(paymentResponse.status)) {
                        // Both failure branches report the payment as failed; the error status
                        // uses its top-level message, and the errors list uses its first entry.
                        BaseActivity.sendPaymentEvent(paymentId, false, "Evoucher Screen");
                        AnalyticsTracker.trackEvent(getActivity(), "paymentFailure", "Failure",
                                "Payment Failure", paymentResponse.displayMsg, "Evoucher Screen", MyApplication.getInstance().previousScreenName);
                        JFlEvents.getInstance().eventBuilder().category("Failure").action("Payment Failure").label(paymentResponse.displayMsg).screenName("Evoucher Screen").track("paymentFailure");
                        Util.showErrorDialog(getActivity(), paymentResponse.displayMsg, paymentResponse.header);
                    } else if (paymentResponse.errors != null && paymentResponse.errors.size() > 0) {
                        BaseActivity.sendPaymentEvent(paymentId, false, "Evoucher Screen");
                        Util.showErrorDialog(getActivity(), paymentResponse.errors.get(0).displayMsg, paymentResponse.errors.get(0).header);
                        AnalyticsTracker.trackEvent(getActivity(), "paymentFailure", "Failure",
                                "Payment Failure", paymentResponse.errors.get(0).displayMsg, "Evoucher Screen", MyApplication.getInstance().previousScreenName);
                        JFlEvents.getInstance().eventBuilder().category("Failure").action("Payment Failure").label(paymentResponse.errors.get(0).displayMsg).screenName("Evoucher Screen").track("paymentFailure");
                    }
                }
            });
        }
    }

    /**
     * Must be called before the sheet is cancelled or the voucher number is submitted, since
     * onCancel and the first submit call the listener directly.
     */
    public void setPaymentListener(PaymentActionListener paymentListener) {
        this.paymentListener = paymentListener;

    }
}
