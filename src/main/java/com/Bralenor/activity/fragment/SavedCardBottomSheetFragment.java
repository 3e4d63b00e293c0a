/*
 * Shows a bottom sheet that pays with one saved card. It reads a PaymentOptions from the
 * "payment_option" argument, shows the masked card number and a scheme icon, and asks for the CVV.
 * On submit it passes the card id, number and CVV as JSON to the PaymentCallback given through
 * setPaymentListener. onCreateView binds the views, installs show, cancel and state callbacks on
 * the dialog, and fills in the UI. Those callbacks, onCancel and the click handler report to
 * analytics and write MyApplication's lastPaymentOption.
 */
package com.Bralenor.activity.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.MyApplication;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.interfaces.PaymentCallback;
import com.Bralenor.models.payment.Cards;
import com.Bralenor.models.payment.PaymentOptions;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;

public class SavedCardBottomSheetFragment extends BottomSheetDialogFragment {
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.et_cvv)
    EditText etCvv;
    @BindView(R.id.iv_card_type)
    ImageView ivCardType;
    @BindView(R.id.tv_bottom_submit)
    CustomTextView tvBottomSubmit;
    @BindView(R.id.tv_invalid_cvv)
    TextView tvInvalidCvv;
    @BindView(R.id.tv_cvv)
    TextView tvCvv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Host callback that receives both the submit and the cancel; onCancel calls it without a null
     * check, so it has to be set before the sheet can be cancelled.
     */
    private PaymentCallback paymentListener;
    private AppCompatActivity activity;
    /**
     * Taken from paymentOptions.card; it stays null when the arguments or the option are absent,
     * and the card row is then left as laid out.
     */
    private Cards cards;
    private PaymentOptions paymentOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies PaymentDialogStyle to the dialog window, while the content inflated in
        // onCreateView is themed separately.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.PaymentDialogStyle);
    }

    /**
     * Hides the error as soon as the CVV text changes, so a message shown by isCvvValid clears
     * while the user retypes and comes back only on the next submit.
     */
    private void addCvvWatcher() {
        etCvv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvInvalidCvv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Re-themes the inflater with AppTheme so the sheet's content uses the app theme rather
        // than the dialog style set in onCreate.
        LayoutInflater contextInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme));
        View v = contextInflater.inflate(R.layout.fragment_saved_card_bottom_sheet, container, false);
        ButterKnife.bind(this, v);
        activity = ((AppCompatActivity) getActivity());
        // Runs once the dialog is showing, when the design_bottom_sheet container is laid out and
        // has a height. The sheet is expanded and its peek height set to that full height, so it
        // opens completely instead of stopping part-way.
        this.getDialog().setOnShowListener(dialog -> {
            try {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                View bottomSheet = d
                        .findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(bottomSheet.getHeight());
                // Back press or an outside tap cancels the dialog. It counts as a hardware dismiss
                // only if the sheet is not already hidden, because the state callback below has
                // tracked a hidden sheet. The listener is told through onCancel.
                d.setOnCancelListener(dialog1 -> {
                    if (BottomSheetBehavior.from(bottomSheet).getState() != BottomSheetBehavior.STATE_HIDDEN)
                        trackSheetDismiss(true);
                    onCancel(dialog1);
                });
                BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onSlide(View bottomSheet1, float slideOffset) {

                    }

                    @Override
                    public void onStateChanged(View bottomSheet1, int newState) {
                        // Dragging the sheet down to hidden or collapsed counts as a non-hardware
                        // dismiss and closes the keyboard; every other state is ignored.
                        switch (newState) {
                            case BottomSheetBehavior.STATE_HIDDEN:
                            case BottomSheetBehavior.STATE_COLLAPSED:
                                trackSheetDismiss(false);
                                Util.hideKeyboardFromView(activity, getView());
                                break;
                        }
                    }
                });
            } catch (Exception e) {
                // Any failure in the sheet setup is only logged; the dialog then shows with the
                // default sheet behaviour and no dismiss tracking.
                DominosLog.log("SavedCardBottomSheetFragment",e.getMessage());
            }
        });

        // The order amount is stored in preferences as a string and rounded for the button label.
        // For example, "449.50" becomes Math.round(449.5f) = 450, formatted into text_pay_in with
        // the rupees string. With no stored amount, the button keeps its layout text.
        if (!StringUtils.isEmpty(PrefUtil.getString(getActivity(),
                "pref_final_order_amount", "")))
            tvBottomSubmit.setFormattedText(getResources().getString(R.string.text_pay_in),
                    new String[]{getResources().getString(R.string.rupees),
                    Math.round(Float.parseFloat(PrefUtil.getString(getActivity(),
                            "pref_final_order_amount", ""))) + ""});
        if (getArguments() != null) {
            paymentOptions = (PaymentOptions) getArguments().getSerializable("payment_option");
            if (paymentOptions != null)
                cards = paymentOptions.card;
        }
        // The number, icon and screen view are set only when a card with a non-empty number is
        // present.
        if (cards != null && !StringUtils.isEmpty(cards.cardNumber)) {
            tvCardNumber.setText(Util.maskCardNumber(cards.cardNumber));
            //CARD TYPE ICON
            if (!StringUtils.isEmpty(cards.cardScheme)) {
                // Util.getCardScheme's result is both sent as the screen-view value and matched
                // below. The match is exact, so any name other than the six listed cases gets the
                // default icon.
                AnalyticsTracker.postScreenViewWithCd41(getActivity(),
                        "Saved card payment",
                        Util.getCardScheme(cards.cardScheme),
                        MyApplication.getInstance().lastPaymentOption);
                switch (Util.getCardScheme(cards.cardScheme)) {
                    case "MasterCard":
                        ivCardType.setImageResource(R.drawable.mastercard_sc);
                        break;
                    case "AmEx":
                        ivCardType.setImageResource(R.drawable.mx_sc);
                        break;
                    case "Visa":
                        ivCardType.setImageResource(R.drawable.visa_sc);
                        break;
                    case "Rupay":
                        ivCardType.setImageResource(R.drawable.rupay_sc);
                        break;
                    case "MAESTRO":
                        ivCardType.setImageResource(R.drawable.mestro_sc);
                        break;
                    case "DINERS":
                        ivCardType.setImageResource(R.drawable.diners_sc);
                        break;
                    default:
                        ivCardType.setImageResource(R.drawable.default_card);
                }
            } else {
                // With no scheme, the default icon is used and the screen view is posted to both
                // trackers; only this branch also sends it through JFlEvents.
                ivCardType.setImageResource(R.drawable.default_card);
                AnalyticsTracker.postScreenViewWithCd41(getActivity(),
                        "Saved card payment",
                        null,
                        MyApplication.getInstance().lastPaymentOption);
                JFlEvents.getInstance().screenViewEvents().setScreenName("Saved card payment").sendScreenView();
            }
        }
        // Added after ButterKnife.bind, since etCvv is null until binding assigns it.
        addCvvWatcher();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets ADJUST_RESIZE on the host activity's window, so its layout resizes when the
        // keyboard opens for the CVV.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reached from the dialog's cancel listener above: tells the host the payment was
        // abandoned and records this sheet as the last payment option.
        super.onCancel(dialog);
        paymentListener.cancel();
        MyApplication.getInstance().lastPaymentOption = "Saved card payment";
    }

    /**
     * Shows a message and returns false for an empty CVV or one shorter than 3 characters. For
     * example, "" shows text_empty_cvv, "12" shows text_invalid_cvv, and "123" or "1234" pass; no
     * upper length is checked here.
     */
    private boolean isCvvValid() {
        if (StringUtils.isEmpty(etCvv.getText().toString())) {
            tvInvalidCvv.setText(getResources().getString(R.string.text_empty_cvv));
            tvInvalidCvv.setVisibility(View.VISIBLE);
            return false;
        } else if (etCvv.getText().toString().length() < 3) {
            tvInvalidCvv.setText(getResources().getString(R.string.text_invalid_cvv));
            tvInvalidCvv.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    /**
     * Reached from tv_bottom_submit through the binding class. With a valid CVV it sends the card
     * id, number, trimmed CVV and isSavedChecked=true, plus the option's paymentId, to the host.
     * The click is tracked as Success_CVV even when no listener is set. Any exception is logged
     * and swallowed, which leaves the sheet open.
     */
    @OnClick
    public void onViewClicked() {
        try {
            if (isCvvValid()) {
                if (paymentListener != null) {
                    JsonObject mjson = new JsonObject();
                    mjson.addProperty("cardId", cards.cardId);
                    mjson.addProperty("cardNumber", cards.cardNumber);
                    mjson.addProperty("cvv", etCvv.getText().toString().trim());
                    mjson.addProperty("isSavedChecked", true);
                    paymentListener.onSubmit(paymentOptions.paymentId, mjson, true, null);
                    MyApplication.getInstance().lastPaymentOption = "Saved card payment";
                }
                trackPayClick("Success_CVV");
            } else {
                trackPayClick("Unsuccessful_CVV");
            }
        }catch (Exception e){
            DominosLog.log("SavedCardBottomSheetFragment", e.getMessage());
        }
    }

    /**
     * Called by the host after creating the fragment; the same object receives both onSubmit and
     * cancel.
     */
    public void setPaymentListener(PaymentCallback paymentListener) {
        this.paymentListener = paymentListener;
    }

    /**
     * Sends the same pay click to both trackers; the label carries the CVV result, Success_CVV or
     * Unsuccessful_CVV.
     */
    private void trackPayClick(String cvvIsValidRemark) {
        try {
            AnalyticsTracker.trackEvent(getActivity(), "payclicked",
                    "Saved Card payment page", "Click on Pay",
                    cvvIsValidRemark, "Saved card payment",
                    null, null,
                    null, null,
                    null, null,
                    null, "Select Payment Method Screen",
                    null);
            JFlEvents.getInstance().eventBuilder().setCategory("Saved Card payment page").setAction("Click on Pay")
                    .setLabel(cvvIsValidRemark)
                    .setPaymentOption("Saved card payment")
                    .setScreenName("Select Payment Method Screen")
                    .logEvent("payclicked");
        }catch (Exception e){
            DominosLog.log("SavedCardBottomSheetFragment", e.getMessage());
        }
    }

    /**
     * isHardware is true for a back press or outside tap and false for a drag down.
     * lastPaymentOption is reported before it is overwritten, so the event carries the previous
     * value.
     */
    public void trackSheetDismiss(boolean isHardware) {
        try {
            AnalyticsTracker.trackBackClick(getActivity(),
                    "Saved card payment", isHardware,
                    "Saved card payment",
                    MyApplication.getInstance().lastPaymentOption);
            JFlEvents.getInstance().eventBuilder().setPaymentOption("Saved card payment").setHardwareDismiss(isHardware).trackSheetClosed();
            MyApplication.getInstance().lastPaymentOption = "Saved card payment";
        }catch (Exception e){
            DominosLog.log("SavedCardBottomSheetFragment", e.getMessage());
        }
    }
}
