/*
 * Shows a list of payment-offer terms and conditions and lets the user accept them or go back,
 * reporting the choice to a PaymentOptionCallback. onCreateView inflates and binds the layout,
 * reads the title, payment option, promo and terms list from the fragment arguments, fills the
 * list and then sizes it. When the passed promo carries a code, the bottom button is labelled as
 * an apply action and calls onPaymentOptionSelected; otherwise it acts like back. Clicks do
 * nothing until setListener has been called, because each callback is skipped while the listener
 * is null.
 */
package com.Bralenor.activity.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.adapters.OffersTermsConditionAdapter;
import com.Bralenor.interfaces.PaymentOptionCallback;
import com.Bralenor.models.payment.PaymentOptions;
import com.Bralenor.models.payment.Promo;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.MoengageUtils;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class PaymentOptionTncFragment extends Fragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_payment_tnc)
    RecyclerView rvPaymentTnc;
    @BindView(R.id.tv_bottom_submit)
    TextView tvBottomSubmit;

    /**
     * Captured in onCreateView; every use first checks it for null and for finishing, so a closing
     * screen is neither filled nor resized.
     */
    private AppCompatActivity activity;
    private PaymentOptionCallback listener;
    private PaymentOptions paymentOptions;
    private Promo promo;

    /**
     * Protected, so only this package or subclasses can attach the callback; nothing saves it, so
     * a recreated instance has none until it is set again.
     */
    protected void setListener(PaymentOptionCallback listener) {
        this.listener = listener;
    }

    /**
     * Shows each string as one row of a vertical list and records a terms-of-use view with
     * MoengageUtils; the analytics event fires only when the list is actually filled.
     */
    private void populateTerms(ArrayList<String> list) {
        if (activity != null && !activity.isFinishing()) {
            rvPaymentTnc.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            rvPaymentTnc.setAdapter(new OffersTermsConditionAdapter(activity, list));
            MoengageUtils.trackTermsOfUse("Cart Screen", "Payment TnC");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_option_tnc, container, false);
        // Read before binding and before populateTerms, which depends on it.
        activity = (AppCompatActivity) getActivity();
        ButterKnife.bind(this, view);
        // Without arguments the title, button text and list keep their layout state, and promo
        // stays null, so the submit button behaves as back.
        if (getArguments() != null) {
            // Falls back to the generic terms-and-conditions string when the title argument is
            // missing, which is read as the empty default, or when StringUtils judges it empty.
            if (!StringUtils.isEmpty(getArguments().getString("title", "")))
                tvTitle.setText(getArguments().getString("title", ""));
            else
                tvTitle.setText(getResources().getString(R.string.text_term_condition));
            paymentOptions = (PaymentOptions) getArguments().getSerializable("payment_option");
            promo = (Promo) getArguments().getSerializable("KEY_USE_EXPLICIT_PROMO");
            // Uses the same promo-with-code test as onViewClicked, so the label always matches
            // what the click will do.
            if (promo != null && promo.promoCode != null)
                tvBottomSubmit.setText(getResources().getString(R.string.text_apply_now));
            else
                tvBottomSubmit.setText(getResources().getString(R.string.text_ok_got_it));
            // Unchecked cast: the key_data argument is expected to be a serializable list of
            // strings.
            ArrayList<String> data = (ArrayList<String>) getArguments().getSerializable("key_data");
            populateTerms(data);
        }
        // Runs even without arguments, so the list height is fixed regardless of its content.
        resizeRecyclerView();
        return view;
    }

    private void resizeRecyclerView() {
        try {
            if (activity != null && !activity.isFinishing()) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // The list height is the screen height minus Util.dpToPx(230, activity). For example,
                // on a 1920 px tall screen it is 1920 less that result.
                int height = displayMetrics.heightPixels - Util.dpToPx(230, activity);
                rvPaymentTnc.getLayoutParams().height = height;
            }
        } catch (Exception e) {
            // Any exception while measuring or sizing is logged under this class's name, and the
            // list keeps its layout height.
            DominosLog.a("PaymentOptionTncFragment", e.getMessage());
        }
    }

    /**
     * The binding class wires both ids to this method; back always leads to onBackPressed, while
     * the outcome of submit depends on the promo.
     */
    @OnClick({ R.id.iv_back, R.id.tv_bottom_submit })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (listener != null) listener.onBackPressed();
                break;
            case R.id.tv_bottom_submit:
                // Example: a promo whose promoCode is set passes the stored option and promo on; a
                // promo whose promoCode is null is treated like no promo and goes back.
                if (promo != null && promo.promoCode != null) {
                    if (listener != null)
                        listener.onPaymentOptionSelected(paymentOptions, promo);
                } else {
                    if (listener != null) listener.onBackPressed();
                }
                break;
        }
    }
}
