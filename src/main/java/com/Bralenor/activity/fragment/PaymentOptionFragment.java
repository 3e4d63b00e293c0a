/*
 * Shows a list of payment methods for checkout, lets the user pick one and reports the choice to a
 * PaymentOptionCallback set through setCallbacks. onCreate reads the fragment arguments, which
 * choose one of three modes: a top-level list, a list of sub-options passed in whole, or a list
 * limited to the payment options of an explicitly applied promo. onCreateView binds the views,
 * sets the title and analytics, and builds the RecyclerView adapter over the shared
 * paymentOptionsList. On the top-level list, onResume then takes the options from a repository
 * cache or a ViewModel, and buildPaymentOptionList refills and sorts that same list in place so
 * the adapter sees the change. Saved cards trigger a second request for card promo offers, whose
 * result goes either to the adapter or to the OTP listener.
 */
package com.Bralenor.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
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
import com.Bralenor.adapters.PaymentOptionNewAdapter;
import com.Bralenor.adapters.SavedCardOptionListAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.interfaces.CartItemActionListener;
import com.Bralenor.interfaces.OtpRequestListener;
import com.Bralenor.interfaces.PaymentOptionCallback;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.cart.ServerCartItem;
import com.Bralenor.models.payment.Cards;
import com.Bralenor.models.payment.PaymentOptions;
import com.Bralenor.models.payment.PaymentOptionsResponse;
import com.Bralenor.models.payment.SavedCardBaseResponse;
import com.Bralenor.network.NetworkResultListener;
import com.Bralenor.repository.CartRepository;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.event.EventBuilder;
import com.Bralenor.viewModel.CardViewModel;
import com.Bralenor.viewModel.PaymentOptionsViewModel;
import com.bralenor.srilanka.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields annotated with BindView are filled by ButterKnife.bind in onCreateView, so they are null
 * before that call, and any method that touches a view must run after it.
 */
public class PaymentOptionFragment extends Fragment implements NetworkResultListener, OtpRequestListener {
    @BindView(R.id.rv_payment_options)
    RecyclerView rvPaymentOptions;
    @BindView(R.id.llMain)
    RelativeLayout llMain;
    @BindView(R.id.rlBottom)
    View rlBottom;
    @BindView(R.id.rlProgressBar)
    ProgressBar rlProgressBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.payUsingOtherPaymentModeLayout)
    LinearLayout payUsingOtherPaymentModeLayout;
    @BindView(R.id.payUsingOtherPaymentModeLayoutErrorText)
    CustomTextView payUsingOtherPaymentModeLayoutErrorText;
    @BindView(R.id.payUsingOtherPaymentModeBtnTitle)
    CustomTextView payUsingOtherPaymentModeBtnTitle;
    @BindView(R.id.prefferedBankOfferTitle)
    CustomTextView prefferedBankOfferTitle;
    @BindView(R.id.prefferedBankOfferSubtitle)
    CustomTextView prefferedBankOfferSubtitle;
    @BindView(R.id.preferredBankOfferLayout)
    LinearLayout preferredBankOfferLayout;
    /**
     * These flags come from the fragment arguments in onCreate and are passed by value into the
     * adapter constructor in setupRecyclerView.
     */
    private boolean isRedeemDominosWallet;
    private boolean isPaytmLinked;
    private boolean isAmazonLinked;
    /**
     * True when this fragment shows a nested list handed over in the arguments; it turns off the
     * fetch in fetchPaymentOptions and the rebuild in buildPaymentOptionList.
     */
    private boolean isSubOptions;
    private boolean isExpanded;
    private PaymentOptionNewAdapter paymentOptionAdapter;
    private PaymentOptionCallback selectionListener;
    private OtpRequestListener otpListener;
    /**
     * The adapter is built over this same instance, which is why buildPaymentOptionList clears and
     * refills it instead of assigning a new list. In sub-option mode, onCreate replaces it with
     * the list from the arguments before the adapter exists.
     */
    private ArrayList<PaymentOptions> paymentOptionsList;
    /**
     * Starts empty and is replaced in onCreateView by the configured hidePaymentMethodsForWallet
     * list when that list is non-empty; the adapter receives whichever list is set when
     * setupRecyclerView runs.
     */
    private ArrayList<String> hiddenPaymentMethods;
    private SavedCardOptionListAdapter savedCardAdapter;
    private String advanceTime;
    private PaymentOptionsResponse paymentOptionsResponse;
    private AppCompatActivity activity;
    /**
     * The current choice, where null keeps the submit button disabled. It is seeded from the
     * arguments, then replaced by taps in the adapter callbacks or by selectPaymentOption.
     */
    private PaymentOptions selectedPaymentOption;
    private String title;
    private String imageBaseUrl;
    /**
     * Number of cards in the last successful promo-offer response that carried a card list; it is
     * reported with analytics events and stays 0 until such a response arrives.
     */
    private int savedCardCount;
    private ServerCartItem.Promo explicitPromo;
    /**
     * Set in onCreate only when the promo in the arguments carries at least one payment option; it
     * limits the list to those options and leaves out saved cards and wallets.
     */
    private boolean isExplicitPromo = false;
    private ArrayList<PaymentOptions> explicitPromoOptions;
    /**
     * Holds the explicit promo's options after onCreate copies each one's imgUrl into img_url;
     * buildPaymentOptionList adds these instead of the response's payment list.
     */
    private ArrayList<PaymentOptions> explicitOptionsList = new ArrayList<>();
    private CardViewModel promoOffersViewModel;
    private PaymentOptionsViewModel paymentOptionsViewModel;
    /**
     * Adapter position of the last tap that set a selection, sent with the submit analytics;
     * selectPaymentOption does not change it.
     */
    private int selectedPosition;
    @BindView(R.id.tv_bottom_submit)
    TextView tvBottomSubmit;

    private boolean isUpiAppInstalled(String packageName) {
        try {
            Intent UpiInent = new Intent();
            UpiInent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("upi://pay");
            UpiInent.setData(uri);
            PackageManager packageManager = getActivity().getPackageManager();
            List<ResolveInfo> activities = packageManager.queryIntentActivities(UpiInent, 0);
            if (activities != null && activities.size() > 0) {
                for (ResolveInfo info : activities) {
                    if (packageName.equalsIgnoreCase(info.activityInfo.packageName)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            DominosLog.log("PaymentOptionsFragment", e.getMessage());
        }
        return false;
    }

    /**
     * Dims the button to 30% opacity and disables it while nothing is selected; a disabled view
     * gets no clicks, so the submit case in onViewClicked runs only with a selection.
     */
    private void updateSubmitButton() {
        if (selectedPaymentOption != null) {
            tvBottomSubmit.setAlpha(1);
            tvBottomSubmit.setEnabled(true);
        } else {
            tvBottomSubmit.setAlpha(0.3f);
            tvBottomSubmit.setEnabled(false);
        }
    }

    /**
     * Runs on each onResume, and sub-option lists are never fetched. A response cached in
     * CartRepository is used at once; otherwise the ViewModel is asked with false and observed
     * with this fragment as lifecycle owner.
     */
    private void fetchPaymentOptions() {
        try {
            if (!isSubOptions) {
                PaymentOptionsResponse response = CartRepository.cachedPaymentOptions;
                if (response != null) {
                    paymentOptionsResponse = response;
                    buildPaymentOptionList();
                } else {
                    paymentOptionsViewModel.getPaymentOptions(false).observe(this, new Observer<PaymentOptionsResponse>() {
                        @Override
                        public void onChanged(PaymentOptionsResponse response) {
                            try {
                                if (response != null) {
                                    // A response is taken unless its status is "error" while the
                                    // activity is present and not finishing; only that case shows
                                    // the error dialog with the response's message and header. A
                                    // null response is ignored.
                                    if (activity == null || activity.isFinishing() || !"error".equalsIgnoreCase(response.status)) {
                                        paymentOptionsResponse = response;
                                        buildPaymentOptionList();
                                    } else {
                                        Util.showErrorDialog(activity, response.displayMsg, response.header);
                                    }
                                }
                            } catch (Exception e) {
                                DominosLog.log("PaymentOptionsFragment", e.getMessage());
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            DominosLog.log("PaymentOptionsFragment", e.getMessage());

        }
    }

    /**
     * Requests saved cards with promo offers for the current cart and routes the result. The
     * userPreference header is sent only for a non-empty argument, so the call from
     * buildPaymentOptionList with "" sends none, while the public YES and NO variants send it.
     * Without network, only a message is shown and nothing is requested.
     */
    private void fetchPromoOffers(String userPreferenced) {
        // ViewModelProviders returns the same instance for this fragment on every call, so this is
        // the ViewModel already obtained in onCreate.
        promoOffersViewModel = ViewModelProviders.of(this).get(CardViewModel.class);
        if (Util.isNetworkAvailable(activity)) {
            rlProgressBar.setVisibility(View.VISIBLE);
            String url = Constants.SAVED_CARDS_URL + "?promoOffers=true";
            Map<String, String> headers = new HashMap<>();
            if (!StringUtils.isEmpty(userPreferenced))
                headers.put("userPreference", userPreferenced);
            // The cart id comes from preferences and is an empty string when none is stored.
            headers.put("cartId", PrefUtil.getString(getContext().getApplicationContext(), "pref_cart_id", ""));
            promoOffersViewModel.getSavedCards(url, headers).observe(this, new Observer<SavedCardBaseResponse>() {
                @Override
                public void onChanged(SavedCardBaseResponse responseBase) {
                    try {
                        // The progress bar shown before the request is hidden on every response,
                        // including a null one.
                        rlProgressBar.setVisibility(View.INVISIBLE);
                        if (responseBase == null)
                            return;
                        // A non-success status still passes the response to the adapter, as
                        // non-banner data, and returns before the card count and analytics below.
                        if (!"SUCCESS".equalsIgnoreCase(responseBase.status)) {
                            paymentOptionAdapter.setSavedCardData(responseBase, false, isExpanded);
                            return;
                        }
                        // The action decides the route: BANNER marks the data as a banner, OTP
                        // goes to the OTP listener without updating the adapter, and anything else
                        // is plain card data. In each of these cases the card count and
                        // impressions below still run.
                        if (responseBase.action != null && "BANNER".equalsIgnoreCase(responseBase.action)) {
                            paymentOptionAdapter.setSavedCardData(responseBase, true, isExpanded);
                        } else if (responseBase.action != null && responseBase.action.equalsIgnoreCase("OTP")) {
                            otpListener.onOtpRequired();
                        } else {
                            paymentOptionAdapter.setSavedCardData(responseBase, false, isExpanded);
                        }
                        if (responseBase.cards != null)
                            savedCardCount = responseBase.cards.size();
                        try {
                            if (responseBase.cards != null && responseBase.cards.size() > 0) {
                                for (int i = 0; i < responseBase.cards.size(); i++) {
                                    Cards cards = responseBase.cards.get(i);
                                    // Appends " Bank" unless the issuer name already contains that
                                    // word; for example, an issuer shown as "X" becomes "X Bank",
                                    // while "X Bank Ltd" stays as it is.
                                    String bankName = cards.issuerDisplayName.contains("Bank") ? cards.issuerDisplayName : cards.issuerDisplayName + " Bank";
                                    String promoTitle = null;
                                    if (cards.promos != null && cards.promos.size() > 0) {
                                        promoTitle = cards.promos.get(0).title;

                                    }
                                    // One impression per saved card with its 1-based position; the
                                    // card type serves as both payment mode and payment id.
                                    JFlEvents.getInstance().generalEvents()
                                            .setCategory("impression_payment_lp")
                                            .setPaymentMode(cards.cardType)
                                            .setPaymentId(cards.cardType)
                                            .setPaymentLabel(bankName)
                                            .setPosition("" + (i + 1))
                                            .setPromoTitle(promoTitle)
                                            .setScreenName(MyApplication.getInstance().currentScreenName)
                                            .sendEvent("Impression_payment_old");
                                }
                            }
                            // The banner impression goes to both analytics channels, labelled with
                            // the action and the banner message joined by a space.
                            if (responseBase.banner != null) {
                                AnalyticsTracker.trackEvent(activity, "impression", "Payment Mode Screen",
                                        "Impressions", responseBase.action + " " + responseBase.banner.message, "Select Payment Method Screen", "", "", "", "", "", null, "" + savedCardCount, MyApplication.getInstance().previousScreenName, null);

                                JFlEvents.getInstance().generalEvents()
                                        .setAction("Payment Mode Screen")
                                        .setCategory("Impressions")
                                        .setLabel(responseBase.action + " " + responseBase.banner.message)
                                        .setScreenName("Select Payment Method Screen")
                                        .setCardCount("" + savedCardCount)
                                        .sendEvent("impression");
                            }
                        } catch (Exception e) {
                            DominosLog.log("PaymentOptionsFragment", e.getMessage());
                        }
                    } catch (Exception e) {
                        DominosLog.log("PaymentOptionsFragment", e.getMessage());
                    }

                }
            });
        } else {
            DialogUtil.showMessage(getResources().getString(R.string.no_internet), activity);
        }
    }

    /**
     * Builds the adapter over paymentOptionsList with the argument flags and the current
     * selection, and wires its two callbacks. The layout animation is optional: if it fails to
     * load, the failure is logged and the list still works.
     */
    private void setupRecyclerView() {
        try {
            LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation_fall_down);
            rvPaymentOptions.setLayoutAnimation(animation);
        } catch (Exception e) {
            DominosLog.log("PaymentOptionsFragment", e.getMessage());
        }

        rvPaymentOptions.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        paymentOptionAdapter = new PaymentOptionNewAdapter(activity, paymentOptionsList, hiddenPaymentMethods, isRedeemDominosWallet, isPaytmLinked, isAmazonLinked, isSubOptions, selectedPaymentOption, new CartItemActionListener() {
            @Override
            public void onItemAction(int position, int subPosition, int actionType) {
                // Three-argument callback: selects the tapped row, syncs the adapters and the
                // button, then passes that row and its promo at subPosition to onPromoTncClicked
                // with code 3.
                selectedPosition = position;
                selectedPaymentOption = paymentOptionsList.get(position);
                paymentOptionAdapter.setSelectedOption(selectedPaymentOption);
                if (savedCardAdapter != null) {
                    savedCardAdapter.updateSelectedOption(selectedPaymentOption);
                }
                updateSubmitButton();
                if (selectionListener != null)
                    selectionListener.onPromoTncClicked(paymentOptionsList.get(position), paymentOptionsList.get(position).promos.get(subPosition), 3, isSubOptions);
            }

            @Override
            public void onItemAction(int selectedPositionOnclick, int actionType) {
                if (selectedPositionOnclick > -1) {
                    if (actionType == 1) {
                        if (selectionListener != null) {
                            selectionListener.onPaymentOptionClicked(paymentOptionsList.get(selectedPositionOnclick), 2, isSubOptions);
                        }
                    } else if (actionType == 2) {
                        if (selectionListener != null)
                            selectionListener.onPaymentOptionClicked(paymentOptionsList.get(selectedPositionOnclick), 2, isSubOptions);
                    } else if (selectedPaymentOption == null || StringUtils.isEmpty(selectedPaymentOption.paymentId)
                            || !selectedPaymentOption.paymentId.equals(paymentOptionsList.get(selectedPositionOnclick).paymentId) || selectedPaymentOption.card != null || paymentOptionsList.get(selectedPositionOnclick).card != null) {
                        // Taps on the option that is already selected are ignored
                        if (paymentOptionsList.get(selectedPositionOnclick).subOptions != null && paymentOptionsList.get(selectedPositionOnclick).subOptions.size() > 0 && selectionListener != null) {
                            // A row with sub-options is not selected here: it goes to the listener
                            // with code 0, and the method returns with the selection and button
                            // unchanged.
                            selectionListener.onPaymentOptionClicked(paymentOptionsList.get(selectedPositionOnclick), 0, isSubOptions);
                            return;
                        }
                        // Only rows with a non-empty paymentId become the selection. Re-tapping a
                        // row that carries a card reaches this point even when its id equals the
                        // selected one, since the check above lets any card through.
                        if (!StringUtils.isEmpty(paymentOptionsList.get(selectedPositionOnclick).paymentId)) {
                            selectedPosition = selectedPositionOnclick;
                            selectedPaymentOption = paymentOptionsList.get(selectedPositionOnclick);
                            paymentOptionAdapter.setSelectedOption(selectedPaymentOption);
                            if (savedCardAdapter != null) {
                                savedCardAdapter.updateSelectedOption(selectedPaymentOption);
                            }
                            updateSubmitButton();
                        }
                        // Only in explicit-promo mode is a tap reported to analytics, labelled
                        // with the current selection's paymentId; any exception while building the
                        // events is logged.
                        if (isExplicitPromo) {
                            try {
                                EventBuilder.create("selectPaymentOption")
                                        .category("Payment Modes")
                                        .action("Select Payment")
                                        .label(selectedPaymentOption.paymentId)
                                        .screenName("Select Payment Method Screen")
                                        .send();
                                JFlEvents.getInstance().generalEvents()
                                        .setAction("Select Payment")
                                        .setCategory("Payment Modes")
                                        .setLabel(selectedPaymentOption.paymentId)
                                        .setScreenName("Select Payment Method Screen")
                                        .sendEvent("selectPaymentOption");
                            } catch (Exception e) {
                                DominosLog.log("PaymentOptionsFragment", e.getMessage());
                            }
                        }
                    }
                }
            }
        });
        paymentOptionAdapter.setFragment(this);
        rvPaymentOptions.setAdapter(paymentOptionAdapter);
    }

    /**
     * Rebuilds the top-level list from paymentOptionsResponse, then notifies the adapter and sends
     * one impression per row. Sources are added in this order: saved cards, then wallets, then
     * either the response's payment list or the explicit promo options. The final sort by
     * sortOrder decides the order on screen.
     */
    private void buildPaymentOptionList() {
        if (!isSubOptions && paymentOptionsResponse != null) {
            paymentOptionsList.clear();
            BaseConfigResponse config = Util.getBaseConfig(getActivity());
            // A null base config skips saved cards entirely. When saved cards are shown and the
            // user is logged in, the promo-offer request starts here, before the list is sorted
            // and the adapter notified.
            if (config != null && !config.isSavedCardFeatureDisabled && !isExplicitPromo) {
                if (paymentOptionsResponse.savedCards != null) {
                    if (PrefUtil.getBoolean(getActivity(), "is_login", false) && !isSubOptions)
                        fetchPromoOffers("");
                    paymentOptionsList.add(paymentOptionsResponse.savedCards);
                }
            }
            if (!isExplicitPromo) {
                if (paymentOptionsResponse.wallet != null && paymentOptionsResponse.wallet.size() > 0) {
                    for (PaymentOptions paymentOptions : paymentOptionsResponse.wallet) {
                        if (paymentOptions.packageName != null && !StringUtils.isEmpty(paymentOptions.packageName.android)) {
                            if (isUpiAppInstalled(paymentOptions.packageName.android))
                                paymentOptionsList.add(paymentOptions);
                        } else
                            paymentOptionsList.add(paymentOptions);
                    }
                }
            }
            // Explicit promo options replace the general payment list but, like it, are added only
            // when the response's payment list is non-empty.
            if (paymentOptionsResponse.payment != null && paymentOptionsResponse.payment.size() > 0) {
                if (isExplicitPromo)
                    paymentOptionsList.addAll(explicitOptionsList);
                else
                    paymentOptionsList.addAll(paymentOptionsResponse.payment);
            }
            // Sorts ascending by sortOrder. Collections.sort is stable, so options with equal
            // sortOrder keep their insertion order of saved cards, wallets, then payments; for
            // example, orders 3a, 1, 3b become 1, 3a, 3b.
            Collections.sort(paymentOptionsList, new Comparator<PaymentOptions>() {
                @Override
                public int compare(PaymentOptions o1, PaymentOptions o2) {
                    if (o1.sortOrder > o2.sortOrder)
                        return 1;
                    else if (o1.sortOrder < o2.sortOrder)
                        return -1;
                    return 0;
                }
            });
        }
        // Also runs for sub-option lists, where no rebuild happened; the null check covers calls
        // made before setupRecyclerView has created the adapter.
        if (paymentOptionAdapter != null)
            paymentOptionAdapter.notifyDataSetChanged();
        // Positions are 1-based and taken after sorting, so they match the order on screen.
        if (!isSubOptions && paymentOptionsList != null && paymentOptionsList.size() > 0) {
            for (int i = 0; i < paymentOptionsList.size(); i++) {
                PaymentOptions paymentListModel = paymentOptionsList.get(i);
                try {
                    String promoTitle = null;
                    if (paymentListModel.promos != null && paymentListModel.promos.size() > 0) {
                        promoTitle = paymentListModel.promos.get(0).title;
                    }
                    JFlEvents.getInstance().generalEvents()
                            .setCategory("impression_payment_lp")
                            .setPaymentMode(paymentListModel.paymentMode)
                            .setPaymentId(paymentListModel.paymentId)
                            .setPaymentLabel(paymentListModel.label)
                            .setPosition("" + (i + 1))
                            .setPromoTitle(promoTitle)
                            .setScreenName(MyApplication.getInstance().currentScreenName)
                            .sendEvent("Impression_payment_old");
                } catch (Exception e) {
                    DominosLog.log("PaymentOptionFragment", e.getMessage());
                }
            }
        }
    }

    private void updateDisplayMetrics() {
        try {
            // Returns before touching the window manager when the activity is missing or
            // finishing; any other exception is logged.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        } catch (Exception e) {
            DominosLog.log("PaymentOptionsFragment", e.getMessage());
        }
    }

    /**
     * Shows the row for leaving the promo-limited list, with an error text that has the explicit
     * promo's code formatted into it. It needs explicitPromo to be non-null, which holds whenever
     * isExplicitPromo is true.
     */
    private void showOtherPaymentMode() {
        payUsingOtherPaymentModeLayout.setVisibility(View.VISIBLE);
        payUsingOtherPaymentModeBtnTitle.setText(R.string.pay_using_other_payment_mode);
        payUsingOtherPaymentModeLayoutErrorText.setTextWithArgs(getString(R.string.coupon_is_not_applicable_with_these_option), new String[]{explicitPromo.promoCode});
    }

    /**
     * Has the same precondition as showOtherPaymentMode; the subtitle has the promo code formatted
     * into the coupon text.
     */
    private void showPreferredBankOffer() {
        preferredBankOfferLayout.setVisibility(View.VISIBLE);
        prefferedBankOfferTitle.setText(R.string.txt_preferred_paymeenet_mode_for_offer);
        prefferedBankOfferSubtitle.setTextWithArgs(getString(R.string.txt_coupon_code), new String[]{explicitPromo.promoCode});
    }

    /**
     * Sets the choice without a row tap: it updates the button and reports the option through
     * onPaymentOptionChosen. It leaves selectedPosition and the adapter's highlighted option
     * unchanged.
     */
    public void selectPaymentOption(PaymentOptions paymentOptions) {
        selectedPaymentOption = paymentOptions;
        updateSubmitButton();
        if (selectionListener != null)
            selectionListener.onPaymentOptionChosen(selectedPaymentOption);
    }

    /**
     * Re-runs the promo-offer request with the userPreference header set to NO;
     * fetchPromoOffersYesPreference below does the same with YES.
     */
    public void fetchPromoOffersNoPreference() {
        fetchPromoOffers("NO");
    }

    public void fetchPromoOffersYesPreference() {
        fetchPromoOffers("YES");
    }

    /**
     * Must be called before an OTP action can arrive, because the OTP branch in fetchPromoOffers
     * and onOtpRequired call otpListener without a null check.
     */
    protected void setCallbacks(PaymentOptionCallback listener, OtpRequestListener otpListener) {
        this.selectionListener = listener;
        this.otpListener = otpListener;
    }

    /**
     * Stores the flag read by the next promo-offer response, which passes it to the adapter
     * through setSavedCardData.
     */
    public void setExpanded(boolean isExpanded) {
        if (paymentOptionAdapter != null)
            paymentOptionAdapter.setPaytmLinked(isPaytmLinked);
        this.isExpanded = isExpanded;
    }

    @Override
    public void onOtpRequired() {
        // Forwards to the listener given in setCallbacks.
        otpListener.onOtpRequired();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AppCompatActivity) getActivity();
        paymentOptionsList = new ArrayList<>();
        hiddenPaymentMethods = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            advanceTime = bundle.getString("advance_time", "");
            isRedeemDominosWallet = bundle.getBoolean("is_redeem_dominos_wallet", false);
            isPaytmLinked = bundle.getBoolean("is_paytm_linked", false);
            isAmazonLinked = bundle.getBoolean("is_amazon_linked", false);
            isSubOptions = bundle.getBoolean("is_sub_options", false);
            // The initial selection arrives as a serialized PaymentOptions and may be null.
            selectedPaymentOption = (PaymentOptions) bundle.getSerializable("selected_payment_id");
            title = bundle.getString("title");
            explicitPromo = (ServerCartItem.Promo) bundle.getSerializable("KEY_USE_EXPLICIT_PROMO");
            if (explicitPromo != null)
                explicitPromoOptions = explicitPromo.paymentOptions;
            // Explicit-promo mode starts only when the promo has a non-empty option list. Each
            // option's imgUrl is copied into img_url, the field this class reads for images, and
            // the option is kept in explicitOptionsList.
            if (explicitPromoOptions != null && explicitPromoOptions.size() > 0) {
                isExplicitPromo = true;
                for (PaymentOptions paymentOptions : explicitPromoOptions) {
                    paymentOptions.img_url = paymentOptions.imgUrl;
                    explicitOptionsList.add(paymentOptions);
                }
            }
            // Sub-option mode swaps in the list passed by the caller. If that extra is absent, the
            // list becomes null and onCreateView skips building the adapter.
            if (isSubOptions) {
                paymentOptionsList.clear();
                paymentOptionsList = (ArrayList<PaymentOptions>) bundle.getSerializable("key_sub_options_list");
                imageBaseUrl = bundle.getString("imagebaseurl");
            }
        }
        // Both ViewModels are scoped to this fragment and so survive configuration changes along
        // with it.
        promoOffersViewModel = ViewModelProviders.of(this).get(CardViewModel.class);
        paymentOptionsViewModel = ViewModelProviders.of(this).get(PaymentOptionsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_option, container, false);
        ButterKnife.bind(this, view);
        if (isExplicitPromo) {
            showPreferredBankOffer();
            showOtherPaymentMode();
        }
        if (isExplicitPromo) {
            tvTitle.setText(activity.getString(R.string.text_select_payment_mode));
            ivBack.setVisibility(View.GONE);
            BaseActivity.sendScreenViewEvent("Select Filter Payment Method Screen");
        } else if (isSubOptions) {
            tvTitle.setText(title);
            ivBack.setVisibility(View.VISIBLE);
            AnalyticsTracker.trackScreenView(activity, "Payment Options List-" + title, MyApplication.getInstance().previousScreenName);
            JFlEvents.getInstance().screenEvents()
                    .withScreen("Payment Options List-" + title)
                    .send();

        } else {
            tvTitle.setText(activity.getString(R.string.text_select_payment_mode));
            ivBack.setVisibility(View.GONE);
            AnalyticsTracker.trackScreenView(activity, "Select Payment Method Screen", MyApplication.getInstance().previousScreenName);
            JFlEvents.getInstance().screenEvents()
                    .withScreen("Select Payment Method Screen")
                    .send();
        }
        // The hidden methods must be set before setupRecyclerView, which hands the list to the
        // adapter constructor.
        BaseConfigResponse config = Util.getBaseConfig(activity);
        if (config != null) {
            if (config.hidePaymentMethodsForWallet != null && config.hidePaymentMethodsForWallet.size() > 0) {
                hiddenPaymentMethods = config.hidePaymentMethodsForWallet;
            }
        }
        if (paymentOptionsList != null)
            setupRecyclerView();

        updateDisplayMetrics();
        // Applies the first enabled state: the button is enabled only if the arguments carried a
        // selection.
        updateSubmitButton();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate means the options are loaded again, or taken from
        // the cache, each time the fragment resumes.
        fetchPaymentOptions();
    }

    @OnClick({R.id.iv_back, R.id.tv_bottom_submit, R.id.payUsingOtherPaymentModeLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payUsingOtherPaymentModeLayout:
                try {
                    // Leaving the promo-limited list is reported with a null option and code 3
                    // before the two analytics events; any exception in this block is logged.
                    selectionListener.onPaymentOptionClicked(null, 3, false);
                    EventBuilder.create("selectPaymentOption")
                            .category(GtmConstants.OTHER_PAYMENT_MODE)
                            .action("Select Payment")
                            .label("Select Pay usiing other payment method")
                            .screenName("Select Payment Method Screen")
                            .send();

                    JFlEvents.getInstance().generalEvents()
                            .setAction("Select Payment")
                            .setCategory(GtmConstants.OTHER_PAYMENT_MODE)
                            .setLabel("Select Pay usiing other payment method")
                            .setScreenName("Select Payment Method Screen")
                            .sendEvent("selectPaymentOption");
                } catch (Exception e) {
                    DominosLog.log("PaymentOptionsFragment", e.getMessage());
                }
                break;
            case R.id.tv_bottom_submit:
                // Reached only with a selection, because updateSubmitButton disables the button
                // otherwise. For sub-options other than the two wallet ids named here, the option
                // is tagged with the parent's title, and also with the parent image base url when
                // it has no image of its own.
                if (isSubOptions && !selectedPaymentOption.paymentId.equalsIgnoreCase("PAYTM_WALLET") && !selectedPaymentOption.paymentId.equalsIgnoreCase("AMZPAY_WALLET")) {
                    if (StringUtils.isEmpty(selectedPaymentOption.img_url))
                        selectedPaymentOption.parentImageUrl = imageBaseUrl;
                    selectedPaymentOption.parentLabel = title;
                }
                try {
                    // An analytics failure is only logged and does not stop the selection from
                    // being sent below.
                    AnalyticsTracker.trackEvent(activity, "selectPayment", "Select Payment", "Payment Modes", selectedPaymentOption.paymentId,
                            "Select Payment Method Screen", "", "", "", "", "",
                            "" + selectedPosition, "" + savedCardCount, MyApplication.getInstance().previousScreenName, null);


                    JFlEvents.getInstance().generalEvents()
                            .setAction("Select Payment")
                            .setCategory("Payment Modes")
                            .setLabel(selectedPaymentOption.paymentId)
                            .setScreenName("Select Payment Method Screen")
                            .setSelectedPosition("" + selectedPosition)
                            .setCardCount("" + savedCardCount)
                            .sendEvent("selectPayment");

                    String promoTitle = null;
                    if (selectedPaymentOption.promos != null && selectedPaymentOption.promos.size() > 0)
                        promoTitle = selectedPaymentOption.promos.get(0).title;


                    JFlEvents.getInstance().generalEvents()
                            .setCategory("select_continue")
                            .setPaymentMode(selectedPaymentOption.paymentMode)
                            .setPaymentId(selectedPaymentOption.paymentId)
                            .setPaymentLabel(selectedPaymentOption.label)
                            .setPromoTitle(promoTitle)
                            .setScreenName(MyApplication.getInstance().currentScreenName)
                            .sendEvent("click_payment_old");

                } catch (Exception e) {
                    DominosLog.log("PaymentOptionsFragment", e.getMessage());
                }
                // Code 1 marks a confirmed choice; previousScreenName is updated before the
                // callback so the listener already sees the new value.
                if (selectionListener != null) {
                    MyApplication.getInstance().previousScreenName = "Select Payment Method Screen";
                    selectionListener.onPaymentOptionClicked(selectedPaymentOption, 1, isSubOptions);
                }
                break;
            case R.id.iv_back:
                // As with submit, previousScreenName is updated before the listener handles the
                // back action.
                if (selectionListener != null) {
                    MyApplication.getInstance().previousScreenName = "Select Payment Method Screen";
                    selectionListener.onBackPressed();
                }
                break;
            default:
                break;
        }
    }

}
