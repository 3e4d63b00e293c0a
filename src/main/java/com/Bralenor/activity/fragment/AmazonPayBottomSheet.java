/*
 * Bottom-sheet dialog shown before an Amazon Pay payment is submitted. It shows the final order
 * amount read from preferences, records screen analytics, and runs a progress bar and slide
 * animation for a configured time. When the animation ends, or the confirm button is tapped,
 * submitPayment sends "amazon_submit" to the registered PaymentActionListener and dismisses the
 * sheet. The cancel-progress button logs events and dismisses the sheet. Cancelling, hiding or
 * collapsing the sheet is reported through closeSheet, and onDismiss cancels the countdown timer.
 */
package com.Bralenor.activity.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.MyApplication;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.interfaces.PaymentActionListener;
import com.bralenor.srilanka.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class AmazonPayBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.tv_payment_confirm)
    CustomTextView tvPaymentConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm_order)
    TextView tvConfirmOrder;
    @BindView(R.id.ll_make_payment)
    LinearLayout llMakePayment;
    @BindView(R.id.order_total)
    CustomTextView orderTotal;
    @BindView(R.id.rl_progress_image)
    RelativeLayout rlProgressImage;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    /**
     * Receives the submit callback; when null, submitPayment only dismisses the sheet.
     */
    private PaymentActionListener listener;
    /**
     * Host activity, set in onCreateView before startProgress and the preference reads use it.
     */
    private AppCompatActivity activity;
    /**
     * Kept so onDismiss can cancel the ticks after the sheet goes away.
     */
    private CountDownTimer countDownTimer;

    /**
     * Uses one duration in milliseconds for the timer and the animation: the config's
     * orderProcessTime when it is positive, otherwise 5000. The bar fills in 100 ms ticks, and the
     * end of the animation calls submitPayment, so payment is submitted automatically once the
     * wait is over.
     */
    private void startProgress() {
        BaseConfigResponse configResponse = Util.getBaseConfig(activity);
        long duration = 5000;
        if (configResponse != null && configResponse.orderProcessTime > 0) {
            duration = configResponse.orderProcessTime;
        }
        long finalDuration = duration;
        // One-element array so the anonymous timer can increment a counter that was declared in
        // this method.
        final int[] tick_count = {0};
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.left_to_right_slide);
        animation.setDuration(duration);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        countDownTimer = new CountDownTimer(finalDuration, 100) {

            public void onTick(long millisUntilFinished) {
                tick_count[0] = tick_count[0] + 1;
                // Each tick adds 100 / (duration / 100) percent. With 5000 ms there are 50 steps,
                // so tick 10 gives 10 * 100 / 50 = 20. The division is whole-number long division.
                int progress = (int) (((tick_count[0] * 100) / (finalDuration / 100)));
                progressBar.setProgress(progress);

            }

            public void onFinish() {
                // Sets the bar to full at the end, however many ticks actually fired.
                progressBar.setProgress(100);
            }
        }.start();
        progressBar.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation has the timer's duration, so its end is the point where payment is
                // auto-submitted.
                submitPayment();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void trackScreen() {
        JFlEvents.getInstance().screenView().setScreenName("Amazon Pay Screen").sendScreen();
    }

    /**
     * Shared by the auto-submit path and the confirm button; it notifies the listener with no
     * payload and then dismisses.
     */
    private void submitPayment() {
        if (listener != null) {
            listener.onSubmit("amazon_submit", null);
        }
        dismiss();
    }


    /**
     * Runs after onCreateView, so the ADJUST_RESIZE set here replaces the ADJUST_NOTHING that
     * onCreateView set on the host window.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the payment dialog style before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.PaymentDialogStyle);
    }

    /**
     * Inflates the layout, binds the views, tracks the screen, wires the sheet-state callbacks for
     * when the dialog shows, fills both amount texts and starts the countdown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        LayoutInflater inflaterNew = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme));
        // Uses the inflater cloned with AppTheme, so the layout is themed by the app theme and not
        // by the dialog style.
        View view = inflaterNew.inflate(R.layout.fragment_amazon_pay_bottom_sheet, container, false);
        ButterKnife.bind(this, view);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getActivity().getWindow().
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Must be assigned before startProgress and the PrefUtil reads below, which use it.
        activity = (AppCompatActivity) getActivity();
        AnalyticsTracker.trackScreenView(activity, "Amazon Pay Screen", MyApplication.getInstance().previousScreenName);
        trackScreen();
        // The sheet's container view is only laid out once the dialog shows, so expansion and the
        // callbacks are set up inside onShow.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                try {
                    BottomSheetDialog d = (BottomSheetDialog) dialog;
                    View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                    // Setting the peek height to the full height makes the sheet open fully
                    // instead of partly collapsed.
                    BottomSheetBehavior.from(bottomSheet).setPeekHeight(bottomSheet.getHeight());
                    // Back presses or outside touches that cancel the dialog are reported as a
                    // cross click.
                    d.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog1) {
                            closeSheet(true);
                        }
                    });
                    BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                        }

                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            // Dragging the sheet to hidden or collapsed is reported as a close
                            // without a cross click; other states are ignored.
                            switch (newState) {
                                case BottomSheetBehavior.STATE_HIDDEN:
                                    closeSheet(false);
                                    break;
                                case BottomSheetBehavior.STATE_COLLAPSED:
                                    closeSheet(false);
                                    break;
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any failure here is logged, and the sheet stays as it was shown.
                    DominosLog.log("AmazonPayBottomSheet", e.getMessage());
                }
            }
        });

        try {
            // The stored amount is parsed and rounded for the headline; for example "249.5" shows
            // as 250. An empty or non-numeric value throws and is only logged, which leaves this
            // text unset.
            orderTotal.setTextWithArgs(getResources().getString(R.string.amount_to_be_paid_single_line),
                    new String[]{getResources().getString(R.string.rupees),
                            "" + Math.round(Double.parseDouble(PrefUtil.getString
                                    (activity, "pref_final_order_amount", "")))});
        } catch (Exception e) {
            DominosLog.log("AmazonPayBottomSheet", e.getMessage());
        }
        // Shows the raw stored string without rounding, for example "249.5".
        tvPaymentConfirm.setTextWithArgs(getResources().getString(R.string.text_msg_for_confirm_amazonpay),
                new String[]{getResources().getString(R.string.rupees),
                        PrefUtil.getString
                                (activity, "pref_final_order_amount", "")});
        tvConfirmOrder.setText(getResources().getString(R.string.make_payment));
        // The countdown starts as soon as the view is built, so auto-submit does not wait for any
        // tap.
        startProgress();
        return view;
    }

    /**
     * Cancels the progress ticks so they stop updating the bar after dismissal.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Both ids are wired to this method by the view binding, and the switch tells them apart by
     * view id.
     */
    @OnClick({R.id.tv_confirm_order, R.id.tv_cancel_progress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_order:
                submitPayment();
                break;
            case R.id.tv_cancel_progress:
                try {
                    AnalyticsTracker.trackEvent(getActivity(), "CartPageCancelLoader",
                            "Cart Page Cancel loader",
                            "Cancel button clicked",
                            null, "Amazon Pay Screen", MyApplication.getInstance().previousScreenName);
                    JFlEvents.getInstance().event().setCategory("Cart Page Cancel loader")
                            .setAction("Cancel button clicked")
                            .setScreenName("Amazon Pay Screen")
                            .setEventName("CartPageCancelLoader").sendEvent("CartPageCancelLoader");
                } catch (Exception e) {
                    DominosLog.log("AmazonPayBottomSheet", e.getMessage());
                }
                dismiss();
            default:
                break;
        }
    }


    /**
     * Only records analytics for a close and does not dismiss. isCrossClicked is true for a dialog
     * cancel and false for hide or collapse.
     */
    public void closeSheet(boolean isCrossClicked) {
        try {
            AnalyticsTracker.trackBackClick(getActivity(), "Amazon Pay Screen",
                    isCrossClicked,
                    "Amazon Pay Screen", MyApplication.getInstance().previousScreenName);

            // Runs after the first tracking call, which therefore still sends the old
            // previous-screen name before it is overwritten for later screens.
            MyApplication.getInstance().previousScreenName = "Amazon Pay Screen";
            JFlEvents.getInstance().event().setScreenName("Amazon Pay Screen")
                    .setCrossClicked(isCrossClicked).sendEvent();
        } catch (Exception ex) {
            DominosLog.log("AmazonPayBottomSheet", ex.getMessage());
        }
    }

    /**
     * Must be set before the progress animation ends or the confirm tap happens, or the submission
     * reaches no one.
     */
    public void setListener(PaymentActionListener listener) {
        this.listener = listener;
    }

}
