/*
 * Runs a bottom-sheet form for paying by card, where the user either picks a saved card from a
 * horizontal list or types a new card number, expiry month and year, CVV and name, and the result
 * is handed as JSON to a PaymentCallback. onCreateView reads the payment option and cart from the
 * arguments, binds the views, then calls setupFormData, setupTextWatchers and
 * setupCheckboxListener in that order, and onResume reloads saved cards for logged-in users. When
 * a cart is present, typing seven or more characters starts a server BIN check. Its answer
 * switches the bank-offer banners and the amount on the pay button, and stores the number in
 * validatedBin, which submitCardPayment later reads to choose between sending BIN data and
 * flagging promo removal. Most user steps are reported to two analytics trackers.
 */
package com.Bralenor.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.Constants;
import com.Bralenor.GtmConstants;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.adapters.CardYearMonthAdapter;
import com.Bralenor.adapters.SavedCardAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.interfaces.DeliveryTipListener;
import com.Bralenor.interfaces.PaymentCallback;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.CardYearMonthModel;
import com.Bralenor.models.cart.ServerCartItem;
import com.Bralenor.models.payment.BinValidationResponse;
import com.Bralenor.models.payment.Cards;
import com.Bralenor.models.payment.PaymentOptions;
import com.Bralenor.models.payment.SavedCardBaseResponse;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.LuhnChecker;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.event.EventBuilder;
import com.Bralenor.viewModel.CardViewModel;
import com.bralenor.srilanka.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Create it through newInstance so getArguments() carries the payment option and cart.
 * submitCardPayment calls paymentCallback without a null check, so setPaymentCallback has to run
 * before the user can tap Pay, while onCancel skips the callback when it is null.
 */
public class CardDetailBottomSheet extends BottomSheetDialogFragment {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.tv_invalid_card)
    TextView tvInvalidCard;
    @BindView(R.id.tv_expiry)
    TextView tvExpiry;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_expiry_date_error)
    TextView tvExpiryDateError;
    @BindView(R.id.tv_cvv)
    TextView tvCvv;
    @BindView(R.id.et_cvv)
    EditText etCvv;
    @BindView(R.id.tv_invalid_cvv)
    TextView tvInvalidCvv;
    /**
     * Pay button, whose text is filled from the text_pay_in format with the rupee symbol and a
     * rounded amount; the amount changes with the BIN check result.
     */
    @BindView(R.id.tv_bottom_submit)
    CustomTextView tvBottomSubmit;
    @BindView(R.id.cb_saved)
    CheckBox cbSaved;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Shown while a saved card is selected, covering the new-card fields; the card-number focus
     * listener skips its checks while it is visible.
     */
    @BindView(R.id.card_details_overlay)
    View mCardDetailsOverlay;

    @BindView(R.id.rv_saved_cards)
    RecyclerView mSavedCardsRecyclerView;

    @BindView(R.id.saved_cards_layout)
    LinearLayout mSavedCardslayout;
    @BindView(R.id.sv_card_details)
    LinearLayout svCardDetails;
    @BindView(R.id.rl_bottom)
    View rlBottom;
    @BindView(R.id.rl_offer_status)
    RelativeLayout rlOfferStatus;
    @BindView(R.id.tv_offer_status)
    TextView tvOfferStatus;
    /**
     * Its visibility is read again in submitCardPayment to decide which amount goes to the
     * callback, so it is part of the payment state as well as the display.
     */
    @BindView(R.id.ll_bank_offer_applied)
    View llBankOfferApplied;
    @BindView(R.id.ll_bank_offer_not_applied)
    View llBankOfferNotApplied;
    @BindView(R.id.iv_offer)
    ImageView ivOffer;
    @BindView(R.id.tv_offer_applied_title)
    CustomTextView tvOfferAppliedTitle;
    @BindView(R.id.tv_offer_applied_sub_title)
    CustomTextView tvOfferAppliedSubTitle;
    @BindView(R.id.tv_offer_not_applied_title)
    CustomTextView tvOfferNotAppliedTitle;
    @BindView(R.id.rl_offer_image)
    RelativeLayout rlOfferImage;
    /**
     * Written only by hasSelectedCard, and stays -1 until a selected saved card has been found.
     */
    private int selectedCardIndex = -1;
    /**
     * orderAmount is the raw preference string parsed with Float.parseFloat and rounded for the
     * pay label; cardBrand is the last result of Util.getCardType and also labels the analytics
     * events.
     */
    private String orderAmount, cardBrand = "";
    private PaymentOptions paymentOption;
    private BaseConfigResponse baseConfig;
    /**
     * cardType is only ever set to "unknown" in this class, so the brand lookup runs again on
     * every edit once four digits are typed. lastCardNumber is the raw field text, with spaces,
     * from the previous edit, and is used to spot a change in the first seven characters.
     */
    private String cardType = "unknown", lastCardNumber;
    /**
     * Both are created in onCreateView and filled once by setupFormData; the pickers show them,
     * and each item's isSelected flag marks the chosen row.
     */
    private ArrayList<CardYearMonthModel> yearItems, monthItems;
    private PaymentCallback paymentCallback;
    /**
     * Recreated by setupSavedCardsList on each refresh and filled by fetchSavedCards; the adapter
     * is built on this same list object, so appending and calling notifyDataSetChanged updates the
     * display. It stays null for logged-out users.
     */
    private ArrayList<Cards> savedCards;
    private SavedCardAdapter savedCardAdapter;
    private AppCompatActivity activity;
    private ServerCartItem cartItem;
    /**
     * Read from the application instance when the fragment is constructed, unlike baseConfig which
     * is loaded from the activity in onCreateView; here it only drives the Luhn switch and its
     * error text.
     */
    private BaseConfigResponse initialConfig = Util.getBaseConfig(MyApplication.getInstance());
    /**
     * Null until a BIN check succeeds. It is reset to "" whenever a new BIN check is started from
     * the typed number.
     */
    private String validatedBin = null;

    /**
     * A null cartItem turns off the bank-offer banner, the BIN checks and the promo query on the
     * saved-cards request, and the deal-status line from preferences is shown instead.
     */
    public static CardDetailBottomSheet newInstance(PaymentOptions paymentOption, ServerCartItem cartItem) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_payment_option", paymentOption);
        bundle.putSerializable("cart_response", cartItem);
        CardDetailBottomSheet cardDetailBottomSheet = new CardDetailBottomSheet();
        cardDetailBottomSheet.setArguments(bundle);
        return cardDetailBottomSheet;
    }

    /**
     * Registered after setupFormData has set the default checked state, so that programmatic
     * setChecked does not produce a click event; real toggles send Checked or Unchecked with the
     * current card brand to both trackers.
     */
    private void setupCheckboxListener() {
        cbSaved.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    if (isChecked) {
                        AnalyticsTracker.trackEvent(getActivity(), "newsavecardcheckboxClicked", "New Saved Card Addition Page", "Checkbox Clicked", "Checked", "Add new card", null, null, null, null, null, null, null, MyApplication.getInstance().lastScreenName, cardBrand);
                        JFlEvents.getInstance().newEvent().category("New Saved Card Addition Page").action("Checkbox Clicked").label("Checked").cardType(cardBrand).screenName("Add new card").sendEvent("newsavecardcheckboxClicked");

                    } else {
                        AnalyticsTracker.trackEvent(getActivity(), "newsavecardcheckboxClicked", "New Saved Card Addition Page", "Checkbox Clicked", "Unchecked", "Add new card", null, null, null, null, null, null, null, MyApplication.getInstance().lastScreenName, cardBrand);
                        JFlEvents.getInstance().newEvent().category("New Saved Card Addition Page").action("Checkbox Clicked").label("Unchecked").cardType(cardBrand).screenName("Add new card").sendEvent("newsavecardcheckboxClicked");

                    }
                } catch (Exception ex) {
                    DominosLog.log("CardDetailBottomSheet", ex.getMessage());
                }
            }
        });
    }

    /**
     * Adds the focus check on the card number, and watchers that clear the CVV and name errors as
     * the user types. It also adds the card-number watcher, which groups digits, picks the brand
     * icon and starts BIN checks.
     */
    private void setupTextWatchers() {
        etCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While the saved-card overlay is up, the typed fields have been cleared by
                // onCardSelected, so an empty-number error here would be misleading.
                if (mCardDetailsOverlay.getVisibility() != View.VISIBLE) {
                    if (!hasFocus) {
                        if (StringUtils.isEmpty(etCardNumber.getText().toString())) {
                            tvInvalidCard.setText(getResources().getString(R.string.text_enter_card_number));
                            tvInvalidCard.setVisibility(View.VISIBLE);
                        } else if ((etCardNumber.getText().toString().replace(" ", "")).length() < 7) {
                            tvInvalidCard.setText(getResources().getString(R.string.text_invalid_card_number));
                            tvInvalidCard.setVisibility(View.VISIBLE);
                        }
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
                // INVISIBLE rather than GONE keeps the error's space in the layout, so the form
                // does not jump while typing.
                tvInvalidCvv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the EditText error that validateCardForm sets for an empty name, as soon
                // as the name changes.
                etName.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // All three callbacks are overridden without calling super, so the phone-number formatting
        // of the base class is not applied and the grouping below comes only from this code.
        etCardNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
            // Tells afterTextChanged whether the last edit removed characters, so it knows whether
            // to add a space or drop a trailing one.
            private boolean wasDeleting = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvInvalidCard.setVisibility(View.INVISIBLE);
                // before is the count of characters replaced; zero means a pure insertion, while
                // any deletion or replacement counts as deleting.
                if (before == 0) {
                    wasDeleting = false;
                } else {
                    wasDeleting = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String enteredCardNumber = s.toString();
                int length = enteredCardNumber.length();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(enteredCardNumber);
                // Keeps the digits grouped in fours, separated by spaces
                if (length > 0 && (length % 5) == 0) {
                    if (wasDeleting) {
                        stringBuilder.deleteCharAt(length - 1);
                    } else {
                        stringBuilder.insert(length - 1, " ");
                    }
                    // setText runs this watcher again; the new length is no longer a multiple of
                    // five, so the nested pass does not reformat.
                    etCardNumber.setText(stringBuilder);
                    // setText puts the cursor at the start, so it is moved back to the end, where
                    // typing continues.
                    etCardNumber.setSelection(etCardNumber.getText().length());
                }
                // The brand is looked up from the digits without spaces once there are at least
                // four; brands other than the four named get the generic card icon.
                if (etCardNumber.getText().toString().replace(" ", "").length() >= 4 && cardType.equals("unknown")) {
                    cardBrand = Util.getCardType(etCardNumber.getText().toString().replace(" ", ""));
                    switch (cardBrand) {
                        case "Visa":
                            etCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visa, 0);
                            break;
                        case "AmEx":
                            etCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_mx, 0);
                            break;
                        case "MasterCard":
                            etCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_mastercard, 0);
                            break;
                        case "MAESTRO":
                            etCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_mestro, 0);
                            break;
                        default:
                            etCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cc, 0);
                            break;
                    }
                } else if (etCardNumber.getText().toString().length() < 4)

                {
                    cardType = "unknown";
                    etCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cc, 0);
                }
                String cardNumber = enteredCardNumber;
                // Validates the BIN again whenever its first 7 characters change
                if (cartItem != null) {
                    if (cardNumber.trim().length() == 7) {
                        validatedBin = "";
                        validateBin(cardNumber);
                    } else if (cardNumber.trim().length() > 7) {
                        if (lastCardNumber == null) {
                            validatedBin = "";
                            validateBin(cardNumber);
                        } else if (lastCardNumber.length() < 7) {
                            validatedBin = "";
                            validateBin(cardNumber);
                        } else if (!cardNumber.startsWith(lastCardNumber.substring(0, 7))) {
                            validatedBin = "";
                            validateBin(cardNumber);
                        }
                    }
                    // Saved after every edit, checked or not, so the next edit compares its prefix
                    // against the current text.
                    lastCardNumber = cardNumber;
                }
            }
        });
    }

    /**
     * Returns true for the first card whose isSelected flag is set and stores its index. A null or
     * empty list returns false, and selectedCardIndex then keeps its previous value.
     */
    private boolean hasSelectedCard() {
        if (savedCards != null && savedCards.size() > 0) {
            for (int i = 0; i < savedCards.size(); i++) {
                if (savedCards.get(i).isSelected) {
                    selectedCardIndex = i;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requests the user's saved cards with the cart id from preferences and fixed merchant and
     * tenant headers, then observes the LiveData with this fragment as lifecycle owner. Without a
     * network connection it shows the no-internet message and sends nothing.
     */
    private void fetchSavedCards() {
        CardViewModel cardViewModel = ViewModelProviders.of(this).get(CardViewModel.class);
        if (!Util.isNetworkAvailable(getActivity())) {
            DialogUtil.showMessage(getResources().getString(R.string.no_internet), activity);
            return;
        }
        String url = Constants.SAVED_CARDS_URL;
        if (cartItem != null) {
            // With a cart, the applied promo code is sent as a query parameter, which needs
            // cartItem.explicitPromo to be non-null.
            url = url + "?appliedPromo=" + cartItem.explicitPromo.promoCode;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("cartId", PrefUtil.getString(getContext().getApplicationContext(), "pref_cart_id", ""));
        headers.put("mid", "oms_merchant_id_1");
        headers.put("X-TenantID", "dominos_IN");

        cardViewModel.getSavedCards(url, headers).observe(this, new Observer<SavedCardBaseResponse>() {
            @Override
            public void onChanged(@Nullable SavedCardBaseResponse savedCardBaseResponse) {
                if (savedCardBaseResponse != null) {

                    try {
                        if ("SUCCESS".equalsIgnoreCase(savedCardBaseResponse.status)) {
                            if (savedCardBaseResponse.cards != null && savedCardBaseResponse.cards.size() > 0) {
                                // refreshSavedCards has just replaced savedCards and the adapter,
                                // so addAll appends to an empty list and the cards are not
                                // duplicated across resumes. An empty success keeps the section
                                // hidden and only logs a count of zero.
                                showSavedCards();
                                savedCards.addAll(savedCardBaseResponse.cards);
                                savedCardAdapter.notifyDataSetChanged();
                                AnalyticsTracker.logPaymentCardCount(activity, savedCardBaseResponse.cards.size(),"Add new card", MyApplication.getInstance().lastScreenName);
                                JFlEvents.getInstance().newEvent().category("Payment Mode Screen").action(savedCardBaseResponse.cards.size() + "").cardCount(savedCardBaseResponse.cards.size() + "").screenName("Add new card").sendEvent("No.ofcards");

                            } else {
                                AnalyticsTracker.logPaymentCardCount(activity, 0, "Add new card", MyApplication.getInstance().lastScreenName);
                                JFlEvents.getInstance().newEvent().category("Payment Mode Screen").action("0").cardCount("0").screenName("Add new card").sendEvent("No.ofcards");

                            }
                        } else {
                            // A non-success status hides the saved-card section; any exception
                            // while handling the response is logged and leaves the views as they
                            // were.
                            mSavedCardslayout.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        DominosLog.log("CardDetailBottomSheet", ex.getMessage());
                    }
                }

            }
        });
    }

    /**
     * Runs on each onResume. For a logged-in user it hides the section and rebuilds the list and
     * adapter, which drops any earlier selection. It then fetches cards only when the config is
     * loaded and the saved-card feature is on, and the section becomes visible again only through
     * showSavedCards.
     */
    private void refreshSavedCards() {
        if (PrefUtil.getBoolean(getActivity(), "is_login", false)) {
            mSavedCardslayout.setVisibility(View.GONE);
            mSavedCardsRecyclerView.setVisibility(View.GONE);
            setupSavedCardsList();
            if (baseConfig != null && !baseConfig.isSavedCardFeatureDisabled) {
                fetchSavedCards();
            }
        } else {
            mSavedCardslayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a horizontal list whose adapter reports card selection. Selecting a card shows the
     * overlay and scrolls the card to 10 px from the start, and with a cart it restores the
     * bank-offer banner, clears every typed field and error and resets the pay amount to
     * orderAmount. Deselecting only hides the overlay.
     */
    private void setupSavedCardsList() {
        savedCards = new ArrayList<>();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mSavedCardsRecyclerView.setLayoutManager(layoutManager);
        mSavedCardsRecyclerView.setHasFixedSize(true);
        try {
            // A failure to load the layout animation is only logged; the list still works without
            // it.
            LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_anim_fall_right);
            mSavedCardsRecyclerView.setLayoutAnimation(animation);
        } catch (Exception ex) {
            DominosLog.log("CardDetailBottomSheet", ex.getMessage());
        }
        savedCardAdapter = new SavedCardAdapter(getActivity(), savedCards, new SavedCardAdapter.OnCardSelectedListener() {
            @Override
            public void onCardSelected(boolean isSelected, int position) {
                if (isSelected) {
                    mCardDetailsOverlay.setVisibility(View.VISIBLE);
                    layoutManager.scrollToPositionWithOffset(position, 10);
                    if (cartItem != null) {
                        applyBankOffer();
                        // Clearing the number runs the card watcher with empty text, which resets
                        // the icon and sets lastCardNumber to "" without starting a BIN check.
                        etCardNumber.setText("");
                        tvInvalidCard.setVisibility(View.GONE);
                        tvMonth.setText("");
                        tvYear.setText("");
                        etCvv.setText("");
                        etName.setText("");
                        // The amount is rounded for display, so an orderAmount of "499.6" shows as
                        // 500.
                        tvBottomSubmit.setFormattedText(getResources().getString(R.string.text_pay_in), new String[]{
                                getResources().getString(R.string.rupees), Math.round(Float.parseFloat(orderAmount)) + ""});
                    }
                } else {
                    mCardDetailsOverlay.setVisibility(View.GONE);
                }
            }
        });
        mSavedCardsRecyclerView.setAdapter(savedCardAdapter);
    }

    /**
     * Checks in a fixed order: number present, at least seven digits, Luhn when enabled, month,
     * year, CVV present, CVV of at least three characters, then name. It stops at the first
     * failure, shows only that error and logs it with the reason. It returns true only when every
     * check passes and paymentOption is set, and a missing paymentOption returns false with no
     * message.
     */
    private boolean validateCardForm() {
        if (StringUtils.isEmpty(etCardNumber.getText().toString())) {
            tvInvalidCard.setText(getResources().getString(R.string.text_empty_card_number));
            tvInvalidCard.setVisibility(View.VISIBLE);
            trackPayEvent("Unsuccessful_Card number", cardBrand, false);
            return false;
        }
        if ((etCardNumber.getText().toString().replace(" ", "")).length() < 7) {
            tvInvalidCard.setText(getResources().getString(R.string.text_invalid_card_number));
            tvInvalidCard.setVisibility(View.VISIBLE);
            trackPayEvent("Unsuccessful_Card number", cardBrand, false);
            return false;
        }
        // The Luhn check runs only when the config enables it, and the config's own error text
        // wins over the bundled string when it is non-empty.
        if (initialConfig != null && initialConfig.validateCardWithLuhn) {
            boolean checkForLuhNum = LuhnChecker.isLuhnValid(etCardNumber.getText().toString().replace(" ", ""));
            if (!checkForLuhNum) {
                tvInvalidCard.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(initialConfig.incorrectCardError)) {
                    tvInvalidCard.setText(initialConfig.incorrectCardError);
                } else {
                    tvInvalidCard.setText(getString(R.string.incorrect_card_error));
                }
                trackPayEvent("Luhns_check_failed", cardBrand, false);
                return false;
            }
        }
        // Month and year share one error view, which is hidden again when either picker sets a
        // value.
        if (StringUtils.isEmpty(tvMonth.getText().toString())) {
            tvExpiryDateError.setVisibility(View.VISIBLE);
            trackPayEvent("Unsuccessful_Expiry", cardBrand, false);
            return false;
        }
        if (StringUtils.isEmpty(tvYear.getText().toString())) {
            tvExpiryDateError.setVisibility(View.VISIBLE);
            trackPayEvent("Unsuccessful_Expiry", cardBrand, false);
            return false;
        }

        if (StringUtils.isEmpty(etCvv.getText().toString())) {
            tvInvalidCvv.setText(getResources().getString(R.string.text_empty_cvv));
            tvInvalidCvv.setVisibility(View.VISIBLE);
            trackPayEvent("Unsuccessful_CVV", cardBrand, false);
            return false;
        }
        if (etCvv.getText().toString().length() < 3) {
            tvInvalidCvv.setText(getResources().getString(R.string.text_invalid_cvv));
            tvInvalidCvv.setVisibility(View.VISIBLE);
            trackPayEvent("Unsuccessful_CVV", cardBrand, false);
            return false;
        }
        if (StringUtils.isEmpty(etName.getText().toString())) {
            etName.setError(getResources().getString(R.string.text_empty_name_on_card));
            trackPayEvent("Unsuccessful_Cardholder's name", cardBrand, false);
            return false;
        }

        if (paymentOption != null) {
            return true;
        }
        return false;
    }

    /**
     * Builds the request for the callback. A saved card sends its cardId, plus the first six
     * characters as binData when there is a cart. A typed card with a cart sends binData only
     * after a successful BIN check, and otherwise sets isremovepromo. Empty name, month or year
     * are left out, which is how the saved-card path sends "". Everything runs in one try, so an
     * exception is logged and the sheet stays open.
     */
    private void submitCardPayment(String cardId, String cardNumber, String name, String cvv, String month, String year, boolean savecard) {
        try {
            AnalyticsTracker.trackEvent(getActivity(), "cardPayment", "Card Payment", paymentOption.label, null, null, null, PrefUtil.getString(getActivity(), "pref_selected_deal_id", ""), null, null, null, null, null, MyApplication.getInstance().lastScreenName, null);
            JFlEvents.getInstance().newEvent().category("Card Payment").action(paymentOption.label).dealId(PrefUtil.getString(getActivity(), "pref_selected_deal_id", "")).sendEvent("cardPayment");

            JsonObject jsonObject = new JsonObject();
            if (!StringUtils.isEmpty(cardId)) {
                jsonObject.addProperty("cardId", cardId);
                if (cartItem != null) {
                    jsonObject.addProperty("binData", cardNumber.substring(0, 6));
                }
            } else if (cartItem != null) {
                // validatedBin holds text only after a successful BIN response for the current
                // prefix, because each new check clears it first.
                if (!StringUtils.isEmpty(validatedBin)) {
                    jsonObject.addProperty("binData", cardNumber.substring(0, 6));
                } else {
                    jsonObject.addProperty("isremovepromo", Boolean.TRUE);
                }
            }
            jsonObject.addProperty("cardNumber", cardNumber);
            if (!StringUtils.isEmpty(name)) {
                jsonObject.addProperty("cardName", name);
            }
            jsonObject.addProperty("cvv", cvv);
            if (!StringUtils.isEmpty(month)) {
                jsonObject.addProperty("month", month);
            }
            if (!StringUtils.isEmpty(year)) {
                jsonObject.addProperty("year", year);
            }
            jsonObject.addProperty("isSavedChecked", savecard);
            // With the applied banner visible, the fourth argument is null; otherwise a cart's
            // undiscounted price is passed, and null is passed without a cart.
            if (llBankOfferApplied.getVisibility() == View.VISIBLE) {
                paymentCallback.onSubmit("CC", jsonObject, savecard, null);
            } else {
                if (cartItem != null) {
                    paymentCallback.onSubmit("CC", jsonObject, savecard, cartItem.displayPriceWithoutDiscount);
                } else {
                    paymentCallback.onSubmit("CC", jsonObject, savecard, null);
                }
            }
            // Closing only after the callback has the data means a failed build keeps the form
            // open; onDismiss then hides the keyboard.
            dismiss();
        } catch (Exception ex) {
            DominosLog.log("CardDetailBottomSheet", ex.getMessage());
        }
    }

    /**
     * validateBin calls this with Success or Failed, and both trackers get the same label.
     */
    private void trackImpression(String action) {
        try {
            EventBuilder.create("Impression").category("Impression").label(action).screenName("Add new card").send();
            JFlEvents.getInstance().newEvent().category("Impression").label(action).screenName("Add new card").sendEvent("Impression");
        } catch (Exception ex) {
            DominosLog.log("CardDetailBottomSheet", ex.getMessage());
        }
    }

    /**
     * Sent only with a cart, with the promo code in the label, and onViewClicked calls it after
     * every Pay tap whether or not the payment went ahead.
     */
    private void trackPayClicked() {
        try {
            if (cartItem != null) {
                EventBuilder.create("payclicked").action(GtmConstants.PAY_ACTION).category("New Saved Card Addition Page").label("Success_Saved|" + cartItem.explicitPromo.promoCode).screenName("Select Payment Method Screen").send();
                JFlEvents.getInstance().newEvent().category("New Saved Card Addition Page").action(GtmConstants.PAY_ACTION).label("Success_Saved|" + cartItem.explicitPromo.promoCode).screenName("Select Payment Method Screen").sendEvent("payclicked");

            }
        } catch (Exception ex) {
            DominosLog.log("CardDetailBottomSheet", ex.getMessage());
        }
    }

    /**
     * A saved-card event uses the given status as its label. A typed-card event appends the
     * checkbox state, so "Success" becomes "Success_Saved" or "Success_Unsaved".
     */
    private void trackPayEvent(String status, String selectedBrandLabel, boolean isSelectedCard) {
        try {
            if (isSelectedCard) {
                AnalyticsTracker.trackEvent(getActivity(), "payclicked", "New Saved Card Addition Page", "Click on Pay", status, "Add new card", null, null, null, null, null, null, null, MyApplication.getInstance().lastScreenName, selectedBrandLabel);
                JFlEvents.getInstance().newEvent().category("New Saved Card Addition Page").action("Click on Pay").label(status).cardType(selectedBrandLabel).screenName("Add new card").sendEvent("payclicked");

            } else {
                String mStatus = "";
                if (cbSaved.isChecked()) {
                    mStatus = "Saved";
                } else {
                    mStatus = "Unsaved";
                }
                AnalyticsTracker.trackEvent(getActivity(), "payclicked", "New Saved Card Addition Page", "Click on Pay", status + "_" + mStatus, "Add new card", null, null, null, null, null, null, null, MyApplication.getInstance().lastScreenName, selectedBrandLabel);
                JFlEvents.getInstance().newEvent().category("New Saved Card Addition Page").action("Click on Pay").label(status + "_" + mStatus).cardType(selectedBrandLabel).screenName("Add new card").sendEvent("payclicked");

            }
        } catch (Exception ex) {
            DominosLog.log("CardDetailBottomSheet", ex.getMessage());
        }
    }

    @SuppressLint("SetTextI18n")
    private void setupFormData() {
        if (cartItem == null) {
            if (!StringUtils.isEmpty(PrefUtil.getString(getActivity(), "pref_selected_deal_id", ""))) {
                rlOfferStatus.setVisibility(View.VISIBLE);
                // Without a cart, the deal id and rounded cart discount come from preferences, so
                // a discount of "120.4" shows 120, and both bank-offer banners stay hidden.
                tvOfferStatus.setText(PrefUtil.getString(getActivity(), "pref_selected_deal_id", "") + " " + "offer applied. you saved" + " " + getResources().getString(R.string.rupees) + " " + Math.round(Float.parseFloat(PrefUtil.getString(getActivity(), "pref_cart_discount", ""))));
                llBankOfferApplied.setVisibility(View.GONE);
                llBankOfferNotApplied.setVisibility(View.GONE);
            } else {
                rlOfferStatus.setVisibility(View.GONE);
            }
        } else {
            applyBankOffer();
        }
        tvBottomSubmit.setFormattedText(getResources().getString(R.string.text_pay_in), new String[]{
                getResources().getString(R.string.rupees), Math.round(Float.parseFloat(orderAmount)) + ""});
        for (int k = 1; k <= 12; k++) {
            CardYearMonthModel cardYearMonthModel = new CardYearMonthModel();
            // Months are stored in the model's year field, zero-padded to two characters, so 7
            // becomes "07" and 11 stays "11".
            if (k < 10) {
                cardYearMonthModel.year = "0" + k;
            } else {
                cardYearMonthModel.year = k + "";
            }
            monthItems.add(cardYearMonthModel);
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Gives 25 entries: if the current year is Y, the list runs from Y to Y + 24, so an expiry
        // earlier than this year cannot be picked.
        for (int k = 0; k < 25; k++) {
            CardYearMonthModel cardYearMonthModel = new CardYearMonthModel();
            if (k > 0) {
                cardYearMonthModel.year = (year + k) + "";
            } else {
                cardYearMonthModel.year = year + "";
            }
            yearItems.add(cardYearMonthModel);
        }
        // The checkbox is shown only to logged-in users when the config is loaded and the feature
        // is on, with its default state taken from the config; otherwise it is hidden and
        // unchecked, so submissions send false.
        if (baseConfig != null && !baseConfig.isSavedCardFeatureDisabled && PrefUtil.getBoolean(activity, "is_login", false)) {
            cbSaved.setVisibility(View.VISIBLE);
            if (baseConfig.saveCardDefaultCheckbox) {
                cbSaved.setChecked(true);
            } else {
                cbSaved.setChecked(false);
            }
        } else {
            cbSaved.setVisibility(View.GONE);
            cbSaved.setChecked(false);
        }
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void showMonthPicker() {
        View view = getLayoutInflater().inflate(R.layout.layout_advance_order_date_time, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(view);
        TextView tvHeader = (TextView) view.findViewById(R.id.tv_header);
        RecyclerView rvDateTime = (RecyclerView) view.findViewById(R.id.rv_advance_date_time);
        tvHeader.setText(getResources().getString(R.string.text_select_month));
        rvDateTime.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        CardYearMonthAdapter monthAdapter = new CardYearMonthAdapter(getActivity(), monthItems, new DeliveryTipListener() {
            @Override
            public void onItemClick(int deliveryTipPos) {
                dialog.cancel();
                tvExpiryDateError.setVisibility(View.INVISIBLE);
                tvMonth.setText(monthItems.get(deliveryTipPos).year);
                for (int k = 0; k < monthItems.size(); k++) {
                    monthItems.get(k).isSelected = k == deliveryTipPos;
                }
                try {
                    AnalyticsTracker.trackEvent(getActivity(), "expirySet", "New Saved Card Addition Page", "Expiry Date Set", "Month", "Add new card", null, null, null, null, null, null, null, MyApplication.getInstance().lastScreenName, null);
                    JFlEvents.getInstance().newEvent().category("New Saved Card Addition Page").action("Expiry Date Set").label("Month").screenName("Add new card").sendEvent("expirySet");

                } catch (Exception ex) {
                    DominosLog.log("CardDetailBottomSheet", ex.getMessage());
                }
            }
        });
        if (monthItems.size() > 0) {
            rvDateTime.setAdapter(monthAdapter);
        }
        dialog.show();
    }

    /**
     * Shows the applied banner and hides the others, then fills the titles from the first promo
     * payment option whose id matches the current one, ignoring case. If none matches, the titles
     * keep their earlier text. It needs cartItem, its explicitPromo and paymentOption to be
     * non-null.
     */
    private void applyBankOffer() {
        llBankOfferApplied.setVisibility(View.VISIBLE);
        llBankOfferNotApplied.setVisibility(View.GONE);
        rlOfferStatus.setVisibility(View.GONE);
        for (PaymentOptions options : cartItem.explicitPromo.paymentOptions) {
            if (paymentOption.paymentId.equalsIgnoreCase(options.paymentId)) {
                // The format gets the rupee symbol, the cart discount string from preferences as
                // stored, and the option label.
                tvOfferAppliedTitle.setFormattedText(getString(R.string.offer_applied_title), new String[]{getResources().getString(R.string.rupees), PrefUtil.getString(getActivity(), "pref_cart_discount", ""), options.label});
                tvOfferAppliedSubTitle.setFormattedText(getString(R.string.offer_applied_sub_title), new String[]{options.label});
                break;
            }
        }
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void showYearPicker() {
        View view = getLayoutInflater().inflate(R.layout.layout_advance_order_date_time, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(view);
        TextView tvHeader = (TextView) view.findViewById(R.id.tv_header);
        RecyclerView rvDateTime = (RecyclerView) view.findViewById(R.id.rv_advance_date_time);
        tvHeader.setText(getResources().getString(R.string.text_select_year));
        rvDateTime.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        CardYearMonthAdapter monthAdapter = new CardYearMonthAdapter(getActivity(), yearItems, new DeliveryTipListener() {
            @Override
            public void onItemClick(int deliveryTipPos) {
                dialog.cancel();
                tvExpiryDateError.setVisibility(View.INVISIBLE);
                tvYear.setText(yearItems.get(deliveryTipPos).year);
                for (int k = 0; k < yearItems.size(); k++) {
                    yearItems.get(k).isSelected = k == deliveryTipPos;
                }
                try {
                    AnalyticsTracker.trackEvent(getActivity(), "expirySet", "New Saved Card Addition Page", "Expiry Date Set", "Year", "Add new card", null, null, null, null, null, null, null, MyApplication.getInstance().lastScreenName, null);
                    JFlEvents.getInstance().newEvent().category("New Saved Card Addition Page").action("Expiry Date Set").label("Year").screenName("Add new card").sendEvent("expirySet");
                } catch (Exception ex) {
                    DominosLog.log("CardDetailBottomSheet", ex.getMessage());
                }
            }
        });
        if (yearItems.size() > 0) {
            rvDateTime.setAdapter(monthAdapter);
        }
        dialog.show();
    }

    /**
     * Checks the BIN against the server and updates the offer display. Success stores the card
     * text, hides the card error and shows the applied banner with the full order amount when the
     * message is non-empty, or hides both banners when it is empty or null. An error response
     * shows its message, the not-applied banner and the undiscounted cart price. Each call
     * observes a new LiveData with this fragment as owner.
     */
    private void validateBin(final String card) {
        CardViewModel cardViewModel = ViewModelProviders.of(this).get(CardViewModel.class);
        if (!Util.isNetworkAvailable(getActivity())) {
            DialogUtil.showMessage(getResources().getString(R.string.no_internet), activity);
            return;
        }
        // The URL template's "xxx" becomes the stored cart id, and "yyy" becomes the first six
        // digits of the card text without spaces.
        String bin = card.replace(" ", "").trim();
        // For "1234 5678" the BIN part is "123456"; Math.min keeps the substring in range for text
        // shorter than six digits.
        String url = Constants.BIN_VALIDATION_URL.replace("xxx", PrefUtil.getString(getActivity(), "pref_cart_id", ""))
                .replace("yyy", bin.substring(0, Math.min(6, bin.length())));
        Map<String, String> headers = new HashMap<>();
        cardViewModel.validateCardBin(url, headers).observe(this, new Observer<BinValidationResponse>() {
            @Override
            public void onChanged(@Nullable BinValidationResponse cartResponse) {
                if (cartResponse != null) {
                    try {
                        if (cartResponse.errorResponseModel == null) {
                            // The whole card text passed in is stored, not just the BIN, because
                            // later code only checks whether validatedBin is empty.
                            validatedBin = card;
                            tvInvalidCard.setVisibility(View.GONE);
                            if (cartResponse.message != null) {
                                if (!StringUtils.isEmpty(cartResponse.message)) {
                                    //valid offer
                                    llBankOfferApplied.setVisibility(View.VISIBLE);
                                    llBankOfferNotApplied.setVisibility(View.GONE);
                                    tvBottomSubmit.setFormattedText(getResources().getString(R.string.text_pay_in), new String[]{
                                            getResources().getString(R.string.rupees), Math.round(Float.parseFloat(orderAmount)) + ""});
                                    trackImpression("Success");
                                } else {
                                    //invalid offer
                                    llBankOfferApplied.setVisibility(View.GONE);
                                    llBankOfferNotApplied.setVisibility(View.GONE);
                                }
                            } else {
                                //invalid offer
                                llBankOfferApplied.setVisibility(View.GONE);
                                llBankOfferNotApplied.setVisibility(View.GONE);
                            }
                        } else {
                            tvInvalidCard.setVisibility(View.VISIBLE);
                            tvInvalidCard.setText(cartResponse.errorResponseModel.displayMsg);
                            llBankOfferApplied.setVisibility(View.GONE);
                            llBankOfferNotApplied.setVisibility(View.VISIBLE);
                            tvOfferNotAppliedTitle.setFormattedText(getString(R.string.offer_not_applied_sub_title), new String[]{PrefUtil.getString(getActivity(), "pref_selected_deal_id", "")});
                            tvBottomSubmit.setFormattedText(getResources().getString(R.string.text_pay_in), new String[]{
                                    getResources().getString(R.string.rupees), Math.round(Float.parseFloat(cartItem.displayPriceWithoutDiscount)) + ""});
                            trackImpression("Failed");
                        }
                    } catch (Exception ex) {
                        DominosLog.log("CardDetailBottomSheet", ex.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Called with true from the sheet's cancel listener and with false when the sheet collapses or
     * hides. It logs the close, and lastScreenName is set afterwards so the back event still
     * carries the previous screen.
     */
    public void trackSheetClosed(boolean isCancelled) {
        try {
            AnalyticsTracker.trackBackClick(getActivity(), "Add new card", isCancelled, "Add new card", MyApplication.getInstance().lastScreenName);
            MyApplication.getInstance().lastScreenName = "Add new card";
            JFlEvents.getInstance().newEvent().screenName("Add new card").isCancelled(isCancelled).sendCloseEvent();
        } catch (Exception ex) {
            DominosLog.log("CardDetailBottomSheet", ex.getMessage());
        }
    }

    public void setPaymentCallback(PaymentCallback paymentCallback) {
        this.paymentCallback = paymentCallback;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ADJUST_RESIZE is set on the host activity's window, not on the dialog's.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (paymentCallback != null) {
            MyApplication.getInstance().lastScreenName = "Add new card";
            paymentCallback.cancel();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.PaymentDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Missing or wrong arguments are only logged and leave the fields null, which the rest
            // of the class treats as no cart and, at submit time, as an invalid form.
            paymentOption = (PaymentOptions) getArguments().getSerializable("selected_payment_option");
            cartItem = (ServerCartItem) getArguments().getSerializable("cart_response");
        } catch (Exception ex) {
            DominosLog.log("CardDetailBottomSheet", ex.getMessage());
        }
        // The inflater is cloned with the app theme, so the form's views use that theme inside the
        // payment dialog style.
        LayoutInflater contextLayoutInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme));
        View view = contextLayoutInflater.inflate(R.layout.bottomsheet_card_detail, container, false);
        ButterKnife.bind(this, view);
        BaseActivity.sendScreenViewEvent("Add new card");
        activity = (AppCompatActivity) getActivity();
        baseConfig = Util.getBaseConfig(activity);
        // Setting the peek height to the sheet's full height after expanding makes it open fully
        // rather than half-way.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                try {
                    BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                    View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                    BottomSheetBehavior.from(bottomSheet).setPeekHeight(bottomSheet.getHeight());
                    // Replacing the dialog's cancel listener takes the place of the one
                    // DialogFragment installs on its dialog, so the fragment's onCancel is reached
                    // only through the explicit call inside it.
                    d.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            trackSheetClosed(true);
                            CardDetailBottomSheet.this.onCancel(dialogInterface);
                        }
                    });
                    BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            switch (newState) {
                                case BottomSheetBehavior.STATE_DRAGGING:
                                    break;
                                case BottomSheetBehavior.STATE_SETTLING:
                                    break;
                                case BottomSheetBehavior.STATE_EXPANDED:
                                    break;
                                // Collapsing or hiding counts as a close that is not a cancel, and
                                // the keyboard is hidden because the form has left the screen.
                                case BottomSheetBehavior.STATE_COLLAPSED:
                                case BottomSheetBehavior.STATE_HIDDEN:
                                    trackSheetClosed(false);
                                    Util.hideKeyboardFromView(activity, getView());
                                    break;
                            }
                        }

                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        }
                    });

                } catch (Exception ex) {
                    DominosLog.log("CardDetailBottomSheet", ex.getMessage());
                }
            }
        });
        yearItems = new ArrayList<>();
        monthItems = new ArrayList<>();
        // The title changes only for the CC and DC ids; any other id keeps the layout's title.
        orderAmount = PrefUtil.getString(getActivity(), "pref_final_order_amount", "");
        if (paymentOption != null) {
            if (paymentOption.paymentId.equalsIgnoreCase("CC")) tvTitle.setText(getResources().getString(R.string.text_credit_card));
            else if (paymentOption.paymentId.equalsIgnoreCase("DC")) tvTitle.setText(getResources().getString(R.string.text_debit_card));
        }
        // setupFormData needs the lists and orderAmount set above; the listeners are attached
        // after it, so its programmatic checkbox state is not reported as a click.
        setupFormData();
        setupTextWatchers();
        setupCheckboxListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hides the keyboard when the sheet closes for any reason, including after a submit.
        Util.hideKeyboardFromView(getActivity(), getView());
        MyApplication.getInstance().lastScreenName = "Add new card";
    }

    @Override
    public void onResume() {
        // Refreshing on every resume rebuilds the saved-card list, so coming back to the screen
        // clears any card selection.
        refreshSavedCards();
        super.onResume();
    }

    void showSavedCards() {
        // Called only after a successful, non-empty saved-card response.
        mSavedCardsRecyclerView.setVisibility(View.VISIBLE);
        mSavedCardslayout.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_bottom_submit, R.id.overlay, R.id.tv_month, R.id.tv_year})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.tv_month:
                    showMonthPicker();
                    break;

                case R.id.tv_year:
                    showYearPicker();
                    break;

                case R.id.overlay:
                    for (Cards tmpCard : savedCards) {
                        tmpCard.isSelected = false;
                    }
                    savedCardAdapter.notifyDataSetChanged();
                    mCardDetailsOverlay.setVisibility(View.GONE);
                    try {
                        etCardNumber.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(etCardNumber, InputMethodManager.SHOW_IMPLICIT);
                    } catch (Exception ex) {
                        DominosLog.log("CardDetailBottomSheet", ex.getMessage());
                    }
                    break;

                case R.id.tv_bottom_submit:
                    // A selected saved card takes priority over anything typed. Its own cvv must
                    // be at least three characters, or only a failure event is logged and nothing
                    // is submitted.
                    if (hasSelectedCard()) {
                        if (StringUtils.isEmpty(savedCards.get(selectedCardIndex).cvv) || savedCards.get(selectedCardIndex).cvv.length() < 3) {
                            trackPayEvent("SC - Unsuccessful_CVV", null, true);
                        } else {
                            // The saved-card path always sends the save flag as true and no name
                            // or expiry; the empty strings are left out of the JSON by
                            // submitCardPayment.
                            submitCardPayment(savedCards.get(selectedCardIndex).cardId, savedCards.get(selectedCardIndex).cardNumber, "", savedCards.get(selectedCardIndex).cvv,
                                    "", "", true);
                            trackPayEvent("SC - Success", null, true);
                        }
                    } else {
                        if (validateCardForm()) {
                            tvInvalidCard.setVisibility(View.GONE);
                            // Card digits are sent with spaces removed, and name and CVV are
                            // trimmed; month and year go as the picker text.
                            submitCardPayment("", etCardNumber.getText().toString().replace(" ", ""), etName.getText().toString().trim(),
                                    etCvv.getText().toString().trim(), tvMonth.getText().toString(), tvYear.getText().toString(), cbSaved.isChecked());
                            trackPayEvent("Success", cardBrand, false);
                        }
                    }
                    // Reached after either branch, including a failed validation.
                    trackPayClicked();
            }
        } catch (Exception ex) {
            DominosLog.log("CardDetailBottomSheet", ex.getMessage());
        }
    }
}
