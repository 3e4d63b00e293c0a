/*
 * Hosts the payment method picker as a bottom sheet over the cart. It fills a frame with a payment
 * options fragment and swaps in sub-option, terms and OTP fragments on a child back stack as those
 * fragments call back. Arguments from the caller are copied into fields and forwarded to each
 * options fragment it builds: the linked-account flags, advance time, wallet redemption flag,
 * current selection and explicit promo. A pick either goes straight to the hosting CartActivity
 * through selectPaymentOption, or first has its promo code loaded in applyPromo. The back key
 * unwinds the child stack before dismissing, and cancel or dismiss reports a cart screen view.
 */
package com.Bralenor.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.GtmConstants;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.cart.CartActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.interfaces.OtpRequestListener;
import com.Bralenor.interfaces.PaymentOptionCallback;
import com.Bralenor.models.BaseOffersModel;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.cart.ServerCartItem;
import com.Bralenor.models.payment.PaymentOptions;
import com.Bralenor.models.payment.Promo;
import com.Bralenor.repository.CartRepository;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.event.EventBuilder;
import com.Bralenor.viewModel.OffersViewModel;
import com.Bralenor.viewModel.PaymentOptionsViewModel;
import com.bralenor.srilanka.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * Implements both callback interfaces so that children it creates can report back here: options
 * fragments through setCallbacks(this, this), the terms fragment through setListener, and the OTP
 * fragment through setCallback.
 */
public class PaymentOptionBottomSheet extends BottomSheetDialogFragment implements PaymentOptionCallback, OtpRequestListener
{

    /**
     * Current choice passed in by the caller. Proceed and applyPromo compare it with the clicked
     * option by paymentId to detect a re-pick, and it is forwarded to each options fragment.
     */
    private PaymentOptions selectedPaymentOption;
    /**
     * The three account and wallet flags come from the arguments in onCreateView. isPromoFlow is
     * different: action 3 sets it, back navigation to the root clears it, and it goes to
     * CartActivity with each selection.
     */
    private boolean isPaytmLinked, isAmazonLinked, isPromoFlow, isRedeemDominosWallet;
    /**
     * Null when there are no arguments, and an empty string when the arguments lack the key.
     */
    private String advanceTime;
    /**
     * Bound in onCreateView, so it is null until then. Every child fragment is placed in this
     * frame.
     */
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    /**
     * Loads terms lists both for an option's offer and for a promo. The ViewModel is scoped to
     * this fragment.
     */
    private PaymentOptionsViewModel tncViewModel;
    /**
     * Used only by applyPromo, to load the offer for a promo code.
     */
    private OffersViewModel offersViewModel;
    /**
     * Host activity captured in onCreate. It is used for dialogs, preferences and tracking calls.
     */
    private AppCompatActivity activity;
    /**
     * Forwarded to the root options fragment only when it lists at least one payment option.
     */
    private ServerCartItem.Promo explicitPromo;


    /**
     * Reports a cart screen view on two analytics paths. The first call is wrapped in a try, so a
     * failure there does not stop the second.
     */
    private void openCartScreen()
    {
        try
        {
            Util.trackScreenView(activity, "Cart Screen", null, false, false);
        }
        catch (Exception e)
        {
            DominosLog.log("PaymentOptionsBottomSheet", e.getMessage());
        }

        JFlEvents.getInstance()
                .newScreenView()
                .track("Cart Screen")
                .send();
    }

    /**
     * Shows the offer's error message and header in a dialog, logging any failure instead of
     * throwing it.
     */
    private void showPromoError(String infoTxt, String infoHeader, String promoId)
    {

        try
        {
            Util.showOfferErrorDialog(activity, infoTxt, infoHeader);
        }
        catch (Exception e)
        {
            DominosLog.log("PaymentOptionsBottomSheet", e.getMessage());
        }
    }

    /**
     * Pushes a terms fragment onto the child back stack, so back returns to the fragment it
     * replaced. The option and promo go into the arguments only when an option is given: offer
     * terms pass null for both, while promo terms pass both.
     */
    private void showTnc(String title, ArrayList<String> tncList, PaymentOptions paymentOption, Promo promo)
    {
        PaymentOptionTncFragment tncFragment = new PaymentOptionTncFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        if (paymentOption != null)
        {
            bundle.putSerializable("payment_option", paymentOption);
            bundle.putSerializable("KEY_USE_EXPLICIT_PROMO", promo);
        }
        bundle.putSerializable("key_data", tncList);
        tncFragment.setArguments(bundle);
        tncFragment.setListener(this);

        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right).replace(R.id.fl_container, tncFragment, tncFragment.getTag()).addToBackStack(null).commit();
    }

    /**
     * Runs when a promo is chosen for an option. It logs the choice to both analytics paths, then
     * applies the promo. Any analytics failure is caught and logged, so applyPromo still runs.
     */
    @Override
    public void onPaymentOptionSelected(final PaymentOptions paymentOption, final Promo promo)
    {

        try
        {
            EventBuilder.create("selectPaymentOption")
                    .withStringAttribute("paymentId", paymentOption.paymentId)
                    .screenName("Select Payment Method Screen")
                    .withStringAttribute("promoTitle", promo.title)
                    .withStringAttribute("source", "Select Payment Method Screen").send();

            JFlEvents.getInstance()
                    .newEvent()
                    .setScreen("Select Payment Method Screen")
                    .setPaymentId(paymentOption.paymentId)
                    .setPromoTitle(promo.title)
                    .setSource("Select Payment Method Screen")
                    .track("selectPaymentOption");

        }
        catch (Exception e)
        {
            DominosLog.log("PaymentOptionsBottomSheet", e.getMessage());
        }

        applyPromo(paymentOption, promo);
    }

    /**
     * Runs when a child fragment closes itself. popBackStackImmediate is used so that the fragment
     * now in the frame can be looked up straight away; if that fragment is an options list, it
     * receives the expanded state. Nothing happens when the stack is empty or the activity is
     * gone.
     */
    @Override
    public void onSubFragmentClosed(boolean isExpanded)
    {

        if (getActivity() == null || getActivity().isFinishing())
            return;

        if (getChildFragmentManager().getBackStackEntryCount() > 0)
        {
            getChildFragmentManager().popBackStackImmediate();

            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fl_container);
            if (fragment != null)
            {
                if (fragment instanceof PaymentOptionFragment)
                    ((PaymentOptionFragment) fragment).setExpanded(isExpanded);

            }

        }
    }

    /**
     * Dispatches an option click by action code: 0 opens sub options, 1 proceeds with the option,
     * 2 shows the offer's terms, and 3 reopens the list in promo mode. Any other code does
     * nothing.
     */
    @Override
    public void onPaymentOptionClicked(PaymentOptions paymentOptions, int actionPerformed, boolean isSubOptions)
    {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        switch (actionPerformed)
        {

            case 2: // terms and conditions of the option's offer
                try
                {
                    // The observer is tied to this fragment's lifecycle, and isAdded skips the
                    // call once the fragment is detached. Only the first terms link is used; an
                    // empty links list throws, and the catch logs it.
                    if (isAdded())
                        tncViewModel.loadTncData(paymentOptions.offers.tnc.links.get(0).href).observe(this, new Observer<BaseResponseModel>()
                        {
                            @Override
                            public void onChanged(BaseResponseModel responseModel)
                            {
                                if (responseModel == null)
                                    return;

                                // A non-empty terms list takes priority. The error dialog shows
                                // only when there is no list and the status is "error"; in every
                                // other case nothing is shown.
                                if (responseModel.tnc != null && responseModel.tnc.size() > 0)
                                {
                                    showTnc(paymentOptions.label, responseModel.tnc, null, null);
                                }
                                else if ("error".equalsIgnoreCase(responseModel.status))
                                {
                                    Util.showErrorDialog(getActivity(), responseModel.displayMsg, responseModel.header);
                                }
                            }
                        });
                }
                catch (Exception e)
                {
                    DominosLog.log("PaymentOptionsBottomSheet", e.getMessage());
                }

                break;

            case 3: // show the options again to apply a promo

                // Set before the list is rebuilt, so later selections report the promo flow to
                // CartActivity.
                isPromoFlow = true;
                showPaymentOptions();
                break;

            case 1: // proceed with the chosen option

                // For a top-level option that has a mode other than WALLET and has an image, the
                // image URL is copied to parentImageUrl before the option is handed on.
                if (!StringUtils.isEmpty(paymentOptions.paymentMode) && !paymentOptions.paymentMode.equalsIgnoreCase("WALLET")
                        && !StringUtils.isEmpty(paymentOptions.img_url) && !isSubOptions)
                {

                    paymentOptions.parentImageUrl = paymentOptions.img_url;
                }

                // A re-pick of the current option passes null instead of the option. A re-pick
                // means the same paymentId, ignoring case, with no card on either side. For
                // example, selected "abc" and clicked "ABC" gives selectPaymentOption(null, null,
                // isPromoFlow, false). The host must be a CartActivity, or the cast throws.
                if (selectedPaymentOption != null
                        && !StringUtils.isEmpty(selectedPaymentOption.paymentId)
                        && selectedPaymentOption.paymentId.equalsIgnoreCase(paymentOptions.paymentId)
                        && paymentOptions.card == null && selectedPaymentOption.card == null)
                {
                    ((CartActivity) getActivity()).selectPaymentOption(null, null, isPromoFlow, false);
                    dismiss();
                }

                else
                {

                    // A saved card that carries promos goes through applyPromo with its first
                    // promo, and the sheet is dismissed only after the offer loads. Any other
                    // option is handed over and the sheet is dismissed right away.
                    if (paymentOptions.card != null && paymentOptions.card.promos != null && paymentOptions.card.promos.size() > 0)
                    {

                        try
                        {
                            EventBuilder.create("Saved_card_selected")
                                    .withStringAttribute("paymentId", GtmConstants.PAYMENT_ID)
                                    .screenName("Select Payment Method Screen")
                                    .withStringAttribute("promoTitle", paymentOptions.card.promos.get(0).title)
                                    .withStringAttribute("source", "Select Payment Method Screen").send();

                            JFlEvents.getInstance()
                                    .newEvent()
                                    .setScreen("Select Payment Method Screen")
                                    .setPaymentId(GtmConstants.PAYMENT_ID)
                                    .setPromoTitle(paymentOptions.card.promos.get(0).title)
                                    .setSource("Select Payment Method Screen")
                                    .track("Saved_card_selected");
                        }
                        catch (Exception e)
                        {
                            DominosLog.log("PaymentOptionsBottomSheet", e.getMessage());
                        }

                        applyPromo(paymentOptions, paymentOptions.card.promos.get(0));
                    }
                    else
                    {

                        ((CartActivity) getActivity()).selectPaymentOption(paymentOptions, null, isPromoFlow, false);
                        dismiss();
                    }

                }

                break;
            case 0: // open the option's sub options
                // Builds a sub-option list with the same flags and selection as the root, titled
                // with the option's label, and pushes it onto the child back stack.
                PaymentOptionFragment subFragment = new PaymentOptionFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_sub_options", true);
                bundle.putBoolean("is_paytm_linked", isPaytmLinked);
                bundle.putBoolean("is_amazon_linked", isAmazonLinked);
                bundle.putString("advance_time", advanceTime);
                bundle.putBoolean("is_redeem_dominos_wallet", isRedeemDominosWallet);
                bundle.putString("title", paymentOptions.label);
                bundle.putSerializable("selected_payment_id", selectedPaymentOption);
                bundle.putString("imagebaseurl", paymentOptions.img_url);

                // Only the NB and CASHCRD modes, compared ignoring case, get a sub-option list.
                // Other modes open the fragment without one.
                if (paymentOptions.paymentMode.equalsIgnoreCase("NB"))
                    bundle.putSerializable("key_sub_options_list", Util.getNetBankingOptions(paymentOptions));
                else if (paymentOptions.paymentMode.equalsIgnoreCase("CASHCRD"))
                    bundle.putSerializable("key_sub_options_list", Util.getCashCardOptions(paymentOptions, CartRepository.instance));
                subFragment.setArguments(bundle);

                subFragment.setCallbacks(PaymentOptionBottomSheet.this, this);
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right).replace(R.id.fl_container, subFragment, subFragment.getTag()).addToBackStack(null).commit();
                break;
        }

    }

    /**
     * Loads a promo's terms from its first terms link and shows them with the option and promo
     * attached. When a partner name is present it prefixes the title; for example, "Bank" and
     * "Cards" give "Bank Cards". Failures are logged.
     */
    @Override
    public void onPromoTncClicked(
            final PaymentOptions paymentOptions, final Promo promo,
            int actionPerformed, boolean isApplyPromo)
    {

        try
        {
            if (isAdded())
                tncViewModel.loadTncData(promo.tnc.links.get(0).href).observe(this, new Observer<BaseResponseModel>()
                {
                    @Override
                    public void onChanged(BaseResponseModel responseModel)
                    {

                        if (responseModel == null)
                            return;

                        if (responseModel.tnc != null && responseModel.tnc.size() > 0)
                        {

                            if (promo.paymentPartnerName != null)
                            {
                                showTnc(promo.paymentPartnerName + " " + paymentOptions.label, responseModel.tnc, paymentOptions, promo);
                            }
                            else
                            {
                                showTnc(paymentOptions.label, responseModel.tnc, paymentOptions, promo);
                            }
                        }
                        else if ("error".equalsIgnoreCase(responseModel.status))
                        {
                            Util.showErrorDialog(getActivity(), responseModel.displayMsg, responseModel.header);
                        }
                    }
                });
        }
        catch (Exception e)
        {
            DominosLog.log("PaymentOptionsBottomSheet", e.getMessage());
        }

    }

    @Override
    public void onOtpRequired()
    {

        // Pushes the saved-card OTP fragment onto the child back stack, with this sheet as its
        // callback.
        PaytmSavedCardFrgament paytmSavedCardFrgament = new PaytmSavedCardFrgament();
        paytmSavedCardFrgament.setCallback(this);

        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right).replace(R.id.fl_container, paytmSavedCardFrgament, paytmSavedCardFrgament.getTag()).addToBackStack(null).commit();
    }

    @Override
    public void onPaymentOptionChosen(final PaymentOptions paymentOptions)
    {

    }

    /**
     * Runs after onCreateView, so this ADJUST_RESIZE replaces the ADJUST_NOTHING that onCreateView
     * set on the activity window.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Called from the dialog key listener. popBackStack is asynchronous, so the count read next is
     * still the count before the pop. A count of 1 therefore means the sheet is going back to the
     * root list, and the promo flow is cleared. With no entries the sheet is dismissed.
     */
    @Override
    public void onBackPressed()
    {

        if (getActivity() == null || getActivity().isFinishing())
            return;

        if (getChildFragmentManager().getBackStackEntryCount() > 0)
        {

            getChildFragmentManager().popBackStack();
            if (getChildFragmentManager().getBackStackEntryCount() == 1)
                isPromoFlow = false;
        }

        else
        {
            dismiss();
        }

    }

    /**
     * Each cancel reports a cart screen view; onDismiss also calls this method.
     */
    @Override
    public void onCancel(DialogInterface dialog)
    {
        super.onCancel(dialog);

        openCartScreen();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The activity is captured and the style applied here, because setStyle takes effect only
        // before the dialog is created.
        super.onCreate(savedInstanceState);
        activity = (AppCompatActivity) getActivity();
        setStyle(STYLE_NORMAL, R.style.PaymentDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState)
    {

        // The layout is inflated with the app theme wrapped around the activity, so it gets that
        // theme's attributes instead of the dialog style's.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        View view = localInflater.inflate(R.layout.payment_options_bottomsheet, container, false);

        ButterKnife.bind(this, view);

        // Both ViewModels are scoped to this fragment, so their LiveData lives as long as it does.
        tncViewModel = ViewModelProviders.of(this).get(PaymentOptionsViewModel.class);
        offersViewModel = ViewModelProviders.of(this).get(OffersViewModel.class);

        try
        {
            if (getActivity() != null && !getActivity().isFinishing())
            {
                // Sets the container height to the screen height minus Util.dpToPx(100). For
                // example, a 1920 px screen with dpToPx returning 300 leaves 1620 px.
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                flContainer.getLayoutParams().height = displaymetrics.heightPixels - Util.dpToPx(100, getActivity());
            }

        }
        catch (Exception e)
        {
            DominosLog.log("PaymentOptionsBottomSheet", e.getMessage());
        }

        // The dialog window resizes for the keyboard, while the activity behind it is set not to.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Made non-cancelable so that outside touches and the default back handling do not close
        // the sheet. The key listener below handles back instead.
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {

                // Acts only on the back key's ACTION_UP, so one press runs onBackPressed once. The
                // DOWN event returns false.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK))
                {

                    onBackPressed();
                    return true;
                }

                return false;

            }
        });

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Once the dialog is shown, the sheet is forced fully expanded with a 500 px peek height.
        // A dialog of another type, or a missing design_bottom_sheet view, throws, and the catch
        // logs it.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(DialogInterface dialog1)
            {

                try
                {
                    BottomSheetDialog dialog = (BottomSheetDialog) dialog1;
                    View bottomSheet =
                            dialog.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                    BottomSheetBehavior.from(bottomSheet).setPeekHeight(500);
                }
                catch (Exception e)
                {
                    DominosLog.log("PaymentOptionsBottomSheet", e.getMessage());
                }
            }
        });

        // Without arguments the fields keep their defaults: false flags and a null time, selection
        // and promo.
        Bundle bundle = getArguments();

        if (bundle != null)
        {
            advanceTime = bundle.getString("advance_time", "");
            isRedeemDominosWallet = bundle.getBoolean("is_redeem_dominos_wallet", false);
            isPaytmLinked = bundle.getBoolean("is_paytm_linked", false);
            isAmazonLinked = bundle.getBoolean("is_amazon_linked", false);

            selectedPaymentOption = (PaymentOptions) bundle.getSerializable("selected_payment_id");
            explicitPromo = (ServerCartItem.Promo) bundle.getSerializable("KEY_USE_EXPLICIT_PROMO");
        }

        PaymentOptionFragment fragment = new PaymentOptionFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("is_paytm_linked", isPaytmLinked);
        bundle1.putBoolean("is_amazon_linked", isAmazonLinked);
        bundle1.putString("advance_time", advanceTime);
        bundle1.putBoolean("is_redeem_dominos_wallet", isRedeemDominosWallet);
        bundle1.putSerializable("selected_payment_id", selectedPaymentOption);


        // The explicit promo is passed on only when its payment option list is non-empty.
        if (explicitPromo != null && explicitPromo.paymentOptions != null && explicitPromo.paymentOptions.size() > 0)
        {

            bundle1.putSerializable("KEY_USE_EXPLICIT_PROMO", explicitPromo);

        }

        // The root list is added without a back stack entry, so back from the root dismisses the
        // sheet.
        fragment.setArguments(bundle1);
        fragment.setCallbacks(PaymentOptionBottomSheet.this, this);

        //default fragment, no state saving
        getChildFragmentManager().beginTransaction().add(R.id.fl_container, fragment, PaymentOptionFragment.class.toString()).commit();

        return view;
    }

    /**
     * Calls onCancel after the base dismissal, so closing the sheet by any path reports a cart
     * screen view. It then records the current screen name on the application.
     */
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        onCancel(getDialog());
        MyApplication.getInstance().currentScreen = "Select Payment Method Screen";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Loads the offer for the promo code behind a progress dialog. It then hands the option and
     * promo to CartActivity and dismisses, whether the offer was accepted or rejected. With no
     * network it returns at once, and the sheet stays open.
     */
    public void applyPromo(final PaymentOptions paymentOptions, final Promo promo)
    {

        if (!Util.isNetworkAvailable(activity))
            return;

        DialogUtil.showProgress(activity, false);

        offersViewModel.loadOffers(promo.promoCode).observe(this, new Observer<BaseOffersModel>()
        {

            @Override
            public void onChanged(BaseOffersModel responseModel)
            {

                // Progress is closed before the null check, so a null response does not leave the
                // progress dialog showing. In that case the sheet stays open.
                DialogUtil.dismissProgress();
                if (responseModel == null)
                    return;

                try
                {
                    // On success the code is stored upper-cased and trimmed, so " save10 " becomes
                    // "SAVE10", and the cart is flagged as changed. On error the message is shown,
                    // but the selection still goes ahead.
                    if (responseModel.errorResponseModel == null)
                    {
                        PrefUtil.setString(activity, "pref_selected_deal_id", promo.promoCode.toUpperCase().trim());
                        PrefUtil.setBoolean(activity, "pref_cart_change", true);
                    }
                    else
                    {
                        showPromoError(responseModel.errorResponseModel.displayMsg, responseModel.errorResponseModel.header, promo.promoCode);

                    }

                    // Applies the same re-pick rule as the proceed action: a re-picked non-card
                    // option passes null, and any other passes the option. Both calls pass true as
                    // the last argument, where the direct proceed path passes false.
                    if (selectedPaymentOption != null && !StringUtils.isEmpty(selectedPaymentOption.paymentId) && selectedPaymentOption.paymentId.equalsIgnoreCase(paymentOptions.paymentId) && paymentOptions.card == null && selectedPaymentOption.card == null)
                        ((CartActivity) getActivity()).selectPaymentOption(null, promo, isPromoFlow, true);
                    else
                        ((CartActivity) getActivity()).selectPaymentOption(paymentOptions, promo, isPromoFlow, true);

                    dismiss();
                }
                catch (Exception e)
                {
                    DominosLog.log("PaymentOptionsBottomSheet", e.getMessage());
                }

            }
        });

    }

    /**
     * Builds a fresh root list from the stored flags and selection, leaving out the explicit
     * promo. It places the list in the container through two transactions, neither of which is
     * added to the back stack.
     */
    public void showPaymentOptions()
    {

        PaymentOptionFragment fragment = new PaymentOptionFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("is_paytm_linked", isPaytmLinked);
        bundle1.putBoolean("is_amazon_linked", isAmazonLinked);
        bundle1.putString("advance_time", advanceTime);
        bundle1.putBoolean("is_redeem_dominos_wallet", isRedeemDominosWallet);
        bundle1.putSerializable("selected_payment_id", selectedPaymentOption);

        fragment.setArguments(bundle1);
        fragment.setCallbacks(PaymentOptionBottomSheet.this, this);

        //default fragment, no state saving
        getChildFragmentManager().beginTransaction().add(R.id.fl_container, fragment, PaymentOptionFragment.class.toString()).commit();


        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right).replace(R.id.fl_container, fragment, fragment.getTag()).commit();
    }
}
