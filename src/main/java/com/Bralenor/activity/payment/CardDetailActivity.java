/*
 * Collects card details for an order, checks them on the device, and sends them to the payment
 * backend. Order data arrives as intent extras and is shown as the amount to pay. Submitting posts
 * a JSON payload that holds the card's SHA-512 hash and a masked number, then acts on the action
 * the backend returns. For the PAYTM_PG gateway it builds an auto-submitting HTML form and opens
 * it in a payment web view. When the backend asks for a promo to be removed, a bottom sheet asks
 * the user; on consent the promo is removed, the price is refreshed and the payment is submitted
 * again.
 */
package com.Bralenor.activity.payment;

import com.Bralenor.utils.AnalyticsTracker;

import android.text.TextUtils;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.core.app.ActivityCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.AppConstants;
import com.Bralenor.network.WebViewLauncher;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.adapters.CardYearMonthAdapter;
import com.Bralenor.adapters.PromoRemoveAmountListAdapter;
import com.Bralenor.customviews.carouselview.DiscreteScrollView;
import com.Bralenor.network.ApiRequest;
import com.Bralenor.network.RequestManager;
import com.Bralenor.network.ResponseListener;
import com.Bralenor.network.ResponseListenerWrapper;
import com.Bralenor.interfaces.DeliveryTipListener;
import com.Bralenor.models.CardYearMonthModel;
import com.Bralenor.models.SavedCard;
import com.Bralenor.models.payment.PaymentOptions;
import com.Bralenor.models.payment.PaymentWebResponse;
import com.Bralenor.models.payment.Paytm;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.android.volley.VolleyError;
import com.bralenor.srilanka.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class CardDetailActivity extends BaseActivity {
    @BindView(R.id.cv_card_details)
    CardView cvCardDetails;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.et_cvv)
    EditText etCvv;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_other_payment)
    TextView tvOtherPayment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sv_card_details)
    ScrollView svCardDetails;
    @BindView(R.id.rl_saved_card)
    RelativeLayout rlSavedCard;

    @BindView(R.id.dsv_saved_card)
    DiscreteScrollView dsvSavedCard;

    @BindView(R.id.iv_offer)
    ImageView ivOffer;
    @BindView(R.id.order_total)
    TextView orderTotal;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_expiry)
    TextView tvExpiry;
    @BindView(R.id.tv_cvv)
    TextView tvCvv;
    @BindView(R.id.tv_bottom_submit)
    TextView tvBottomSubmit;
    @BindView(R.id.layout_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_offer_image)
    RelativeLayout rlOfferImage;
    @BindView(R.id.tv_offer_status)
    TextView tvOfferStatus;
    @BindView(R.id.rl_offer_status)
    RelativeLayout rlOfferStatus;
    @BindView(R.id.tv_invalid_card)
    TextView tvInvalidCard;
    @BindView(R.id.tv_invalid_cvv)
    TextView tvInvalidCvv;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.cb_saved)
    CheckBox cbSaved;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Starts as the "price" extra; removePromoAndRetry replaces it with the tender amount, and
     * later analytics and the web view get that newer value.
     */
    private String orderPrice;
    /**
     * Read from the "key_data" extra; validateInput refuses to submit while it is null.
     */
    private PaymentOptions paymentOptions;
    private Paytm paytmData;
    private ArrayList<CardYearMonthModel> yearOptions;
    private ArrayList<CardYearMonthModel> monthOptions;
    private ArrayList<SavedCard> savedCards;
    /**
     * Holds "unknown" until detectCardType finds a brand; while it holds any other value, the card
     * watcher skips detection, so the brand icon stays fixed until the text drops below four
     * characters.
     */
    private String cardType = "unknown";

    /**
     * Returns the hash as 128 lowercase hex characters, or an empty string if the runtime has no
     * SHA-512 provider. getBytes() uses the platform default charset, which gives the same bytes
     * for the plain digits hashed here.
     */
    public static String sha512Hex(String input) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-512");
            byte[] bytes;
            bytes = input.getBytes();
            digest.update(bytes, 0, bytes.length);
            byte[] sha512hash = digest.digest();
            return toHexString(sha512hash);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Masking with 0xFF turns each signed byte into 0..255, so -1 becomes "ff"; a one-digit result
     * gets a leading zero, so 0x0A becomes "0a" and every byte adds exactly two characters.
     */
    private static String toHexString(byte[] array) {
        StringBuilder sb = new StringBuilder();
        for (byte anArray : array) {
            String s = Integer.toHexString(0xFF & anArray);
            if (s.length() == 1) {
                sb.append('0');
            }
            sb.append(s);
        }
        return sb.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        ButterKnife.bind(this);
        AnalyticsTracker.trackScreenView(this, "Card Details Screen", null);

        // The lists must exist before populateViews fills them. loadIntentExtras must run before
        // any submit, because validateInput needs paymentOptions.
        savedCards = new ArrayList<>();
        yearOptions = new ArrayList<>();
        monthOptions = new ArrayList<>();
        loadIntentExtras();
        populateViews();
        setupListeners();


    }

    private void loadIntentExtras() {
        paymentOptions = (PaymentOptions) getIntent().getSerializableExtra("key_data");
        // Stored, but nothing in this class reads it again; a missing extra gives 0.
        walletBalance = getIntent().getIntExtra("dominos_wallet_balance", 0);
        orderPrice = getIntent().getStringExtra("price");
    }

    private void setupListeners() {
        // Only the loss of focus is checked. The threshold of seven digits, with spaces removed,
        // is the same one validateInput uses, so the early message agrees with the one shown on
        // submit.
        etCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {
                    if (etCardNumber.getText().toString().replace(" ", "").length() < 7) {
                        tvInvalidCard.setText(getResources().getString(R.string.text_invalid_card_number));
                        tvInvalidCard.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        etCvv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides a stale CVV error; validateInput shows it again on the next
                // failed submit.
                tvInvalidCvv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the error that validateInput set on an empty name as soon as the user
                // types.
                etName.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etCardNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
            // Records whether the last edit removed characters (before > 0), so afterTextChanged
            // knows whether to drop or insert the separator.
            private boolean deleting = false;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvInvalidCard.setVisibility(View.INVISIBLE);
                if (before == 0) {
                    deleting = false;
                } else {
                    deleting = true;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                int inputLength = input.length();
                StringBuilder text = new StringBuilder();
                text.append(input);
                // groups the digits in blocks of four separated by spaces
                if (inputLength > 0 && (inputLength % 5) == 0) {
                    // For example, typing the fifth digit gives "12345" (length 5), and a space
                    // goes in at index 4 to give "1234 5". At length 10, "1234 56789" becomes
                    // "1234 5678 9". Deleting back to "1234 " (length 5) removes the trailing
                    // space instead.
                    if (deleting) {
                        text.deleteCharAt(inputLength - 1);
                    } else {
                        text.insert(inputLength - 1, " ");
                    }
                    // setText calls this watcher again. The new length (6 after an insert, 4 after
                    // a delete) is not a multiple of five, so the nested call leaves the text
                    // alone. Moving the cursor to the end keeps typing at the tail.
                    etCardNumber.setText(text);
                    etCardNumber.setSelection(etCardNumber.getText().length());

                }
                // Detection needs at least four digits and runs only while no brand is known. For
                // example, "4111" gives Visa, "5105" MasterCard, "3782" AmEx and "6011" MAESTRO.
                // If detection returns "unknown", it runs again on the next keystroke.
                if (etCardNumber.getText().toString().replace(" ", "").length() >= 4 && cardType.equals("unknown")) {
                    switch (detectCardType(etCardNumber.getText().toString().replace(" ", ""))) {
                        case "MasterCard":
                            etCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_mastercard, 0);
                            break;
                        case "MAESTRO":
                            etCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_mestro, 0);
                            break;
                        case "Visa":
                            etCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visa, 0);
                            break;
                        case "AmEx":
                            etCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_mx, 0);
                            break;
                        default:
                            etCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cc, 0);
                            break;
                    }
                } else {
                    // This counts the raw text, spaces included. Once it is under four characters,
                    // the brand is forgotten and the generic icon comes back, so a new number can
                    // be detected afresh.
                    if (etCardNumber.getText().toString().length() < 4) {
                        cardType = "unknown";
                        etCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cc, 0);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void populateViews() {

        // Read only when the extra is present; otherwise paytmData stays null.
        if (getIntent().hasExtra("extra_data")) {
            paytmData = (Paytm) getIntent().getSerializableExtra("extra_data");
        }
        // When a deal id is stored, "pref_cart_discount" must hold a number, because parsing an
        // empty string throws. The saving is rounded, so "49.6" shows as 50.
        if (!StringUtils.isEmpty(PrefUtil.getString(CardDetailActivity.this, "pref_selected_deal_id", ""))) {
            rlOfferStatus.setVisibility(View.VISIBLE);
            tvOfferStatus.setText(PrefUtil.getString(CardDetailActivity.this, "pref_selected_deal_id", "") + " offer applied. you saved "
                    + getResources().getString(R.string.rupees) + " " + Math.round(Float.parseFloat(PrefUtil.getString(CardDetailActivity.this, "pref_cart_discount", ""))));

        } else {
            rlOfferStatus.setVisibility(View.GONE);
        }

        // The "price" extra must be a parseable number, or onCreate throws. Math.round on the
        // float turns "499.50" into 500 for both labels.
        tvBottomSubmit.setText("PAY " + getResources().getString(R.string.rupees) + " " + (Math.round(Float.parseFloat(getIntent().getStringExtra("price")))));
        orderTotal.setText(getResources().getString(R.string.rupees) + " " + (Math.round(Float.parseFloat(getIntent().getStringExtra("price")))));
        // Builds "01".."12" with a leading zero below ten. The labels go into the model's year
        // field, because both pickers share one model and adapter.
        for (int index = 1; index <= 12; index++) {
            CardYearMonthModel data = new CardYearMonthModel();
            if (index < 10) {

                data.year = "0" + (index);
            } else {
                data.year = "" + (index);
            }
            monthOptions.add(data);
        }
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Fifteen entries, from the current year through the fourteenth year after it; both
        // branches give the same text for index 0.
        for (int innderIndex = 0; innderIndex < 15; innderIndex++) {
            CardYearMonthModel data = new CardYearMonthModel();
            if (innderIndex > 0) {
                data.year = "" + (currentYear + innderIndex);
            } else {
                data.year = "" + currentYear;
            }
            yearOptions.add(data);
        }
        // Saved cards and the save checkbox are always hidden on this screen, so
        // cbSaved.isChecked() stays at its layout default when the form is built.
        rlSavedCard.setVisibility(View.GONE);
        cbSaved.setVisibility(View.GONE);

    }

    @OnClick
    public void onViewClicked(View view) {
        try {
            // Any exception thrown by a handler, including a failed submit, is caught and only
            // printed, so a click never crashes the screen.
            switch (view.getId()) {

                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_month:
                    showMonthPicker();
                    break;
                case R.id.tv_year:
                    showYearPicker();
                    break;
                case R.id.tv_bottom_submit:
                    // Checks run first. Submission takes the wallet flag and transaction id
                    // straight from the intent extras, and shows a progress dialog (showDialog
                    // true).
                    if (validateInput()) {
                        AnalyticsTracker.trackEvent(this, "cardPayment", "Card Payment", getIntent().getStringExtra("payment_method"), null, null, null, PrefUtil.getString(this, "pref_selected_deal_id", ""), null, null, null, null, null, null, null);
                        submitPayment(paymentOptions, getIntent().getBooleanExtra("is_redeem_dominos_wallet", false), getIntent().getStringExtra("ordertransactionid"), true);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The next four fields are written only by setPendingPayment; pendingIndex -1 and an empty id
     * mean no pending payment has been set.
     */
    private boolean redeemWallet = false;
    private int walletBalance;
    private int pendingIndex = -1;
    private String pendingTransactionId = "";

    /**
     * Stores the pending payment and asks for READ_SMS if it is not yet granted.
     */
    public void setPendingPayment(boolean redeemWallet, int index, String transcationId) {
        this.redeemWallet = redeemWallet;
        this.pendingIndex = index;
        this.pendingTransactionId = transcationId;
        ensureSmsPermission();
    }

    /**
     * Checks run in a fixed order: card number present, at least seven digits, month, year, CVV
     * present, CVV at least three characters, name, then paymentOptions. The first failure shows
     * its own message and returns false, so only one error shows at a time.
     */
    private boolean validateInput() {
        boolean isValid = true;
        if (StringUtils.isEmpty(etCardNumber.getText().toString())) {

            tvInvalidCard.setText(getResources().getString(R.string.text_empty_card_number));
            tvInvalidCard.setVisibility(View.VISIBLE);
            return false;
        }

        if (etCardNumber.getText().toString().replace(" ", "").length() < 7) {

            tvInvalidCard.setText(getResources().getString(R.string.text_invalid_card_number));
            tvInvalidCard.setVisibility(View.VISIBLE);
            return false;
        }
        if (StringUtils.isEmpty(tvMonth.getText().toString())) {

            DialogUtil.showToast(getResources().getString(R.string.text_empty_card_expiry), CardDetailActivity.this);
            return false;
        }

        if (StringUtils.isEmpty(tvYear.getText().toString())) {

            DialogUtil.showToast(getResources().getString(R.string.text_empty_card_expiry), CardDetailActivity.this);
            return false;
        }

        if (StringUtils.isEmpty(etCvv.getText().toString())) {
            tvInvalidCvv.setText(getResources().getString(R.string.text_empty_cvv));
            tvInvalidCvv.setVisibility(View.VISIBLE);
            return false;
        }
        if (etCvv.getText().toString().length() < 3) {
            tvInvalidCvv.setText(getResources().getString(R.string.text_invalid_cvv));
            tvInvalidCvv.setVisibility(View.VISIBLE);
            return false;
        }
        if (StringUtils.isEmpty(etName.getText().toString())) {
            etName.setError(getResources().getString(R.string.text_empty_name_on_card));
            return false;
        }
        if (paymentOptions == null) {
            return false;
        }


        return isValid;
    }

    /**
     * Does nothing when offline. Otherwise it shows a progress dialog that stays up through the
     * retry, because submitPayment is called with showDialog false.
     */
    public void removePromoAndRetry(PaymentWebResponse.RemovePromoPayload data, PaymentOptions paymentOption, boolean isWallet, String orderTransactionId) {
        if (Util.isNetworkAvailable(this)) {

            DialogUtil.showProgress(this, false);
            try {

                HashMap<String, String> params = new HashMap<>();
                // The endpoint template holds the placeholders "xxx" and "yyy", replaced by the
                // intent's transaction id and the promo code.
                String urlWithParams = AppConstants.REMOVE_PROMO_URL.replace("xxx", getIntent().getStringExtra("ordertransactionid")).replace("yyy", data.promoCode);
                ApiRequest<PaymentWebResponse> apiRequest = new ApiRequest(CardDetailActivity.this, 3, 62, urlWithParams, params, null, PaymentWebResponse.class,
                        new ResponseListenerWrapper(new ResponseListener<PaymentWebResponse>() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onRecieve(PaymentWebResponse paymentWebResponse) {
                                if (paymentWebResponse.errors == null
                                        && paymentWebResponse.status.equalsIgnoreCase("SUCCESS")) {
                                    // The stored deal id is cleared only when it matches the
                                    // removed promo code in upper case, so an unrelated deal stays
                                    // applied.
                                    if (!StringUtils.isEmpty(data.promoCode)
                                            && data.promoCode.toUpperCase().equals(PrefUtil.getString(CardDetailActivity.this, "pref_selected_deal_id", ""))) {
                                        PrefUtil.remove(CardDetailActivity.this, "pref_selected_deal_id");
                                    }
                                    PrefUtil.putString(CardDetailActivity.this, "pref_payment_url", paymentWebResponse.paymentUrl);
                                    PrefUtil.putString(CardDetailActivity.this, "pref_final_order_amount", data.netPrice);
                                    if (!StringUtils.isEmpty(paymentWebResponse.paymentUrl)) {
                                        WebViewLauncher.launch(CardDetailActivity.this, paymentWebResponse.paymentUrl, null, false);
                                    }
                                    rlOfferStatus.setVisibility(View.GONE);
                                    // The tender amount from the promo payload becomes the new
                                    // price: labels, analytics and the web view all use it from
                                    // here on.
                                    orderPrice = data.tenderAmount;
                                    tvBottomSubmit.setText("PAY " + getResources().getString(R.string.rupees) + " " + (Math.round(Float.parseFloat(orderPrice))));
                                    orderTotal.setText(getResources().getString(R.string.rupees) + " " + (Math.round(Float.parseFloat(orderPrice))));
                                    // The payment is resubmitted with the same option, wallet flag
                                    // and transaction id, this time without a new progress dialog.
                                    submitPayment(paymentOption, isWallet, orderTransactionId, false);

                                } else if (paymentWebResponse.errors != null
                                        && paymentWebResponse.errors.size() > 0) {

                                    // Only the first error is shown. A response that neither
                                    // succeeds nor carries errors leaves the progress dialog up.
                                    DialogUtil.hideProgress();
                                    Util.showAlert(CardDetailActivity.this, paymentWebResponse.errors.get(0).displayMsg, paymentWebResponse.errors.get(0).header);
                                }
                            }

                            @Override
                            public void onErrorRecive(VolleyError error, String msg, String header) {
                                DialogUtil.hideProgress();
                                Util.showAlert(CardDetailActivity.this, msg, header);
                            }
                        }));
                apiRequest.setShouldCache(true);
                RequestManager.addRequest(apiRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void showYearPicker() {
        View view = getLayoutInflater().inflate(R.layout.layout_advance_order_date_time, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        TextView tvHeader = (TextView) view.findViewById(R.id.tv_header);
        RecyclerView rvAdvanceDateTime = (RecyclerView) view.findViewById(R.id.rv_advance_date_time);
        tvHeader.setText((getResources().getString(R.string.text_select_year)));
        rvAdvanceDateTime.setLayoutManager(new LinearLayoutManager(CardDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        // Picking an item closes the sheet, shows the chosen value and marks only that index as
        // selected, so the adapter can highlight it next time.
        CardYearMonthAdapter slotAdapter = new CardYearMonthAdapter(CardDetailActivity.this, yearOptions, new DeliveryTipListener() {
            @Override
            public void onItemClick(int index) {
                dialog.cancel();
                tvYear.setText(yearOptions.get(index).year);
                for (int index2 = 0; index2 < yearOptions.size(); index2++) {
                    yearOptions.get(index2).isSelected = index2 == index;

                }
            }
        });
        // The adapter is attached only when the list has items; onCreate always fills it first, so
        // in practice it is set.
        if (yearOptions.size() > 0) {
            rvAdvanceDateTime.setAdapter(slotAdapter);
        }
        dialog.show();
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void showMonthPicker() {
        View view = getLayoutInflater().inflate(R.layout.layout_advance_order_date_time, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        TextView tvHeader = (TextView) view.findViewById(R.id.tv_header);
        RecyclerView rvAdvanceDateTime = (RecyclerView) view.findViewById(R.id.rv_advance_date_time);
        tvHeader.setText((getResources().getString(R.string.text_select_month)));
        rvAdvanceDateTime.setLayoutManager(new LinearLayoutManager(CardDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        // Same flow as the year picker, but over the twelve two-digit month labels.
        CardYearMonthAdapter slotAdapter = new CardYearMonthAdapter(CardDetailActivity.this, monthOptions, new DeliveryTipListener() {
            @Override
            public void onItemClick(int index) {
                dialog.cancel();
                tvMonth.setText(monthOptions.get(index).year);
                for (int index2 = 0; index2 < monthOptions.size(); index2++) {
                    monthOptions.get(index2).isSelected = index2 == index;

                }
            }
        });
        if (monthOptions.size() > 0) {
            rvAdvanceDateTime.setAdapter(slotAdapter);
        }
        dialog.show();
    }

    /**
     * The patterns are tried in order, so a prefix that fits both goes to the earlier brand: "55"
     * alone counts as MasterCard, not MAESTRO. The result is also stored in cardType, which stops
     * further detection in the watcher.
     */
    private String detectCardType(String cardNumber) {
        String cardCompanyName;

        if (cardNumber.matches("^5[1-5][0-9]{1,14}$")) cardCompanyName = "MasterCard";
        else if (cardNumber.matches("^4[0-9]{2,12}(?:[0-9]{3})?$")) cardCompanyName = "Visa";
        else if (cardNumber.matches("^3[47][0-9]{1,13}$")) cardCompanyName = "AmEx";
        else if (cardNumber.matches("^(5|5[06-9]|6\\d*)$")) cardCompanyName = "MAESTRO";
        else cardCompanyName = "unknown";
        cardType = cardCompanyName;
        return cardCompanyName;
    }

    private void ensureSmsPermission() {
        if (!hasSmsPermission()) {
            requestSmsPermission();
        }
    }

    private void requestSmsPermission() {
        // The request code 34 has no branch in onRequestPermissionsResult, which only passes the
        // result to the superclass.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, 34);
    }

    private boolean hasSmsPermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void submitPayment(PaymentOptions paymentOption, boolean isWallet, String orderTransactionId, boolean showDialog) {
        try {
            // Does nothing when offline. Otherwise the transaction id is appended directly to the
            // payment details URL.
            if (Util.isNetworkAvailable(this)) {
                if (showDialog)
                    DialogUtil.showProgress(this, false);
                StringBuilder url = new StringBuilder(AppConstants.PAYMENT_DETAILS_URL);
                url.append(orderTransactionId);
                // Builds the payload from the current field contents. Submitting from the promo
                // sheet reuses what the user typed before.
                String payLoad = buildPaymentPayload(paymentOption, isWallet);
                ApiRequest<PaymentWebResponse> apiRequest = new ApiRequest(CardDetailActivity.this, 1, 53, url.toString(),
                        null, payLoad, PaymentWebResponse.class,
                        new ResponseListenerWrapper(new ResponseListener<PaymentWebResponse>() {
                            @Override
                            public void onRecieve(PaymentWebResponse paymentWebResponse) {
                                if (paymentWebResponse.errors == null
                                        && paymentWebResponse.status.equalsIgnoreCase("SUCCESS")) {
                                    // The action picks the next step. PROCESS_PAYMENT goes to the
                                    // gateway form, THANKYOU opens the confirmation screen, and
                                    // REMOVE_PROMO asks the user about the promo. Any other
                                    // action, or none, only records the analytics event below.
                                    if (!StringUtils.isEmpty(paymentWebResponse.action)) {
                                        if (paymentWebResponse.action.equals("PROCESS_PAYMENT")) {
                                            if (!StringUtils.isEmpty(paymentWebResponse.gateway)) {
                                                if (paymentWebResponse.gateway.equals("PAYTM_PG")) {
                                                    if (paymentWebResponse.paytmPayload != null) {
                                                        // cardInfo is "|" + digits without spaces + "|" +
                                                        // CVV + "|" + the month text followed directly by
                                                        // the year text, such as two-digit month then
                                                        // four-digit year. Nothing happens if the gateway
                                                        // sent no payload.
                                                        processPaytmPayment(paymentWebResponse.processTransactionURL, paymentWebResponse.paytmPayload, paymentWebResponse.paymentCompletionUrl, "|" + etCardNumber.getText().toString().replace(" ", "") + "|" + etCvv.getText().toString() + "|" + tvMonth.getText().toString() + tvYear.getText().toString(), cbSaved.isChecked());
                                                    }
                                                } else if (paymentWebResponse.gateway.equals("PAYU")) {
                                                    // For the PAYU gateway the only step here is hiding
                                                    // the progress dialog.
                                                    DialogUtil.hideProgress();
                                                }
                                            }

                                        } else if (paymentWebResponse.action.equals("THANKYOU")) {
                                            startActivity(new Intent(CardDetailActivity.this, ThankyouActivity.class).putExtra("ordertransactionid", orderTransactionId));
                                        } else if (paymentWebResponse.action.equals("REMOVE_PROMO")) {
                                            DialogUtil.hideProgress();
                                            // The flag stops a second sheet from stacking while
                                            // one is still open.
                                            if (!promoSheetShowing) {
                                                showRemovePromoSheet(paymentWebResponse.removePromoPayload, paymentOption, isWallet, orderTransactionId);
                                            }
                                        }
                                    }
                                    // Recorded on every successful response, whatever the action.
                                    // Any failure while tracking is caught so it cannot break the
                                    // payment flow.
                                    try {

                                        HashMap<String, Object> eventValue = new HashMap<>();

                                        eventValue.put("af_amount", orderPrice);
                                        eventValue.put("af_payment_mode", paymentOption.paymentId);

                                        Util.trackEvent(CardDetailActivity.this, "af_payment_mode_selected", eventValue);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (paymentWebResponse.errors != null
                                        && paymentWebResponse.errors.size() > 0) {

                                    DialogUtil.hideProgress();
                                    Util.showAlert(CardDetailActivity.this, paymentWebResponse.errors.get(0).displayMsg, paymentWebResponse.errors.get(0).header);
                                }
                            }

                            @Override
                            public void onErrorRecive(VolleyError error, String msg, String header) {
                                DialogUtil.hideProgress();
                                Util.showAlert(CardDetailActivity.this, msg, header);
                            }
                        }));
                apiRequest.setShouldCache(false);
                RequestManager.addRequest(apiRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean promoSheetShowing = false;

    // Posts the Paytm form for this card in the payment web view; its result comes back as request 117.
    private void processPaytmPayment(String actionUrl, HashMap<String, String> paytmPayLoad, String paymentCompleteUrl,
                                     String cardInfo, boolean isSaved) {
        // These two values are read before the form is built, because building it empties the map.
        String paytmOrderId = paytmPayLoad.get("orderId");
        String merchantId = paytmPayLoad.get("mid");
        String html = paytmFormHtml(actionUrl, paytmPayLoad, cardInfo, isSaved);
        DialogUtil.hideProgress();
        // payment_id comes from the activity's paymentOptions field, not from the option passed
        // into submitPayment.
        startActivityForResult(new Intent(this, PaymentWebViewActivity.class)
                .putExtra("ordertransactionid", getIntent().getStringExtra("ordertransactionid"))
                .putExtra("initiate_html", html)
                .putExtra("paytmOrdertransactionid", paytmOrderId)
                .putExtra("paymentCompleteUrl", paymentCompleteUrl)
                .putExtra("merchantId", merchantId)
                .putExtra("price", orderPrice)
                .putExtra("payment_id", paymentOptions.paymentId), 117);
    }

    // A payment page that failed comes back (request 117) with its message, shown on this screen.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled result that carries "errorMessage" is handled. Successful results and
        // other request codes are ignored here.
        if (requestCode == 117 && resultCode == RESULT_CANCELED && data != null && data.hasExtra("errorMessage")) {
            Util.showAlert(this, data.getStringExtra("errorMessage"), null);
        }
    }

    // Builds the auto-submitting HTML form for the Paytm checkout (the cart's controller posts it too).
    public static String paytmFormHtml(String actionUrl, HashMap<String, String> paytmPayLoad, String cardInfo, boolean isSaved) {
        // "1" asks the gateway to store the card; otherwise the value is empty.
        String storedInstrument = "";
        if (isSaved) {
            storedInstrument = "1";
        }
        StringBuilder html = new StringBuilder();
        html.append("<html><head><title>Merchant Check Out Page</title></head><body><center><h1>Please do not refresh this page...</h1></center>");
        html.append("\n");
        // The action URL and every payload key and value are HTML-encoded before going into
        // attribute quotes, so quotes or angle brackets in them cannot end the attribute.
        html.append(String.format("<form method='post' action='%s' name='frmTransaction' id='frmTransaction' >", htmlEncode(actionUrl)));
        html.append("\n");
        html.append("<table border='1'><tbody>");
        // Removing each entry while writing it empties the caller's payload map as a side
        // effect, so paytmPayload on the response cannot be read again after this call. This
        // is why the callers read orderId and mid first.
        Iterator<Map.Entry<String, String>> entries = paytmPayLoad.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            html.append("\n");
            html.append(String.format("<input name='%s' type='hidden' value='%s' />", htmlEncode(entry.getKey()), htmlEncode(entry.getValue())));
            entries.remove();
        }
        // The card and store fields are added only when cardInfo is non-empty.
        if (!StringUtils.isNullOrEmpty(cardInfo)) {
            html.append("\n").append(String.format("<input name='%s' type='hidden' value='%s' />", "cardInfo", htmlEncode(cardInfo)));
            html.append("\n").append(String.format("<input name='%s' type='hidden' value='%s' />", "storeInstrument", storedInstrument));
        }
        html.append("\n");
        html.append("</tbody></table>");
        html.append("\n");
        // The script submits the form as soon as the page loads, so the web view goes straight to
        // the gateway.
        html.append("<script type='text/javascript'>document.frmTransaction.submit();</script>");
        html.append("\n");
        html.append("</form></body></html>");
        return html.toString();
    }

    // Escapes a value placed inside an HTML attribute; null stays null.
    private static String htmlEncode(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    private String buildPaymentPayload(PaymentOptions paymentOption, boolean isWallet) {
        JSONObject jsonToSend = new JSONObject();
        try {

            // A missing "pref_cart_id" preference sends an empty cartId.
            jsonToSend.put("cartId", PrefUtil.getString(CardDetailActivity.this, "pref_cart_id", ""));
            jsonToSend.put("primaryPaymentId", paymentOption.paymentId);
            if (!StringUtils.isEmpty(paymentOption.offerId)) {
                jsonToSend.put("offerId", paymentOption.offerId);
            }
            // The secondary payment id is sent only when the wallet is used and the extra is
            // non-empty.
            if (isWallet && !StringUtils.isEmpty(getIntent().getStringExtra("secondary_payment_id"))) {
                jsonToSend.put("secondaryPaymentId", getIntent().getStringExtra("secondary_payment_id"));
            }
            JSONObject jsonObjectInnerNested = new JSONObject();
            // The hash covers the digits only, with spaces removed, the same string that gets
            // masked below.
            jsonObjectInnerNested.put("cardNumberHash", sha512Hex(etCardNumber.getText().toString().replace(" ", "")));
            String creditCard = etCardNumber.getText().toString().replace(" ", "");

            // keeps the first six and the last four digits, masks the rest
            String newMaskedCard = "";
            // Indices 0-5 and the last four stay visible; everything between becomes X. For
            // example, "4111111111111111" becomes "411111XXXXXX1111".
            for (int index = 0; index < creditCard.length(); index++) {
                if (index > 5 && index < creditCard.length() - 4) {
                    newMaskedCard = newMaskedCard + "X";
                } else {
                    newMaskedCard = newMaskedCard + creditCard.charAt(index);
                }
            }
            jsonObjectInnerNested.put("maskedCardNumber", newMaskedCard);
            jsonToSend.put("instrumentDetails", jsonObjectInnerNested);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonToSend.toString();
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void showRemovePromoSheet(PaymentWebResponse.RemovePromoPayload data, PaymentOptions paymentOption, boolean isWallet, String orderTransactionId) {
        // Nothing is shown while the activity is finishing, and the flag then stays false.
        if (!isFinishing()) {
            promoSheetShowing = true;
            View view = getLayoutInflater().inflate(R.layout.layout_remove_promo_bottom_sheet, null);
            BottomSheetDialog dialog = new BottomSheetDialog(this);
            dialog.setContentView(view);
            // The sheet can't be dismissed by back or outside taps, so the user must tap either
            // dismiss or pay now, and each clears the flag.
            dialog.setCancelable(false);
            TextView tvHeader = (TextView) view.findViewById(R.id.tv_header);
            TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
            RecyclerView rvAmountData = (RecyclerView) view.findViewById(R.id.rv_amount_data);
            tvHeader.setText(data.header);
            tvMessage.setText((data.errorMsg));
            // The amount breakdown list is filled only when the payload has at least one entry.
            if (data.amtBreakUp != null && data.amtBreakUp.size() > 0) {
                rvAmountData.setLayoutManager(new LinearLayoutManager(CardDetailActivity.this, LinearLayoutManager.VERTICAL, false));
                PromoRemoveAmountListAdapter itemListAdapter = new PromoRemoveAmountListAdapter(this, data.amtBreakUp);
                rvAmountData.setAdapter(itemListAdapter);
            }
            view.findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    promoSheetShowing = false;
                }
            });
            view.findViewById(R.id.tv_pay_now).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    promoSheetShowing = false;
                    // Runs after the flag is cleared, so if the retried payment asks again, a new
                    // sheet can open.
                    removePromoAndRetry(data, paymentOption, isWallet, orderTransactionId);
                }
            });
            dialog.show();
        }
    }


}
