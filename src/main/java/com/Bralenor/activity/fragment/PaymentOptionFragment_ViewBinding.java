/*
 * Connects the views of the payment-option layout to the fields of a PaymentOptionFragment and
 * sends clicks on three of those views to its onViewClicked method. The constructor finds each
 * view by id in the source view, casts it to the field's type and stores it on the fragment. It
 * also keeps its own reference to each clickable view. unbind reverses all of this: it clears
 * every field it set, detaches the three click listeners and forgets the fragment, so it may run
 * only once per binding.
 */
package com.Bralenor.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public class PaymentOptionFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value here to detect a second
     * call.
     */
    private PaymentOptionFragment target;

    /**
     * unbind nulls the fragment's fields before it detaches the listeners, so it needs these
     * separate references to reach the clickable views.
     */
    private View ivBackView;
    private View tvBottomSubmitView;
    private View payUsingOtherPaymentModeView;

    public PaymentOptionFragment_ViewBinding(final PaymentOptionFragment fragment, View source) {
        this.target = fragment;

        View view;
        // findRequiredView throws an IllegalStateException that names this description string when
        // the id is absent from the layout, so a renamed or removed view fails here rather than
        // later as a null field; castView likewise fails on a type mismatch.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        fragment.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops a click that follows too quickly on an earlier one, so a
        // double tap reaches onViewClicked once; all three clickable views route to that same
        // fragment method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        fragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        fragment.rvPaymentOptions = Utils.findRequiredViewAsType(source, R.id.rv_payment_options, "field 'rvPaymentOptions'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_bottom_submit, "field 'tvBottomSubmit' and method 'onViewClicked'");
        fragment.tvBottomSubmit = Utils.castView(view, R.id.tv_bottom_submit, "field 'tvBottomSubmit'", TextView.class);
        tvBottomSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        // Unlike the neighbouring lookups, this one does no type check; the result is assigned as
        // a plain View.
        fragment.rlBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'rlBottom'");
        fragment.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
        fragment.rlProgressBar = Utils.findRequiredViewAsType(source, R.id.rl_progressBar, "field 'rlProgressBar'", ProgressBar.class);
        fragment.preferredBankOfferLayout = Utils.findRequiredViewAsType(source, R.id.preferredBankOfferLayout, "field 'preferredBankOfferLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.payUsingOtherPaymentModeLayout, "field 'payUsingOtherPaymentModeLayout' and method 'onViewClicked'");
        fragment.payUsingOtherPaymentModeLayout = Utils.castView(view, R.id.payUsingOtherPaymentModeLayout, "field 'payUsingOtherPaymentModeLayout'", LinearLayout.class);
        payUsingOtherPaymentModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        fragment.payUsingOtherPaymentModeBtnTitle = Utils.findRequiredViewAsType(source, R.id.payUsingOtherPaymentModeBtnTitle, "field 'payUsingOtherPaymentModeBtnTitle'", CustomTextView.class);
        fragment.payUsingOtherPaymentModeLayoutErrorText = Utils.findRequiredViewAsType(source, R.id.payUsingOtherPaymentModeLayoutErrorText, "field 'payUsingOtherPaymentModeLayoutErrorText'", CustomTextView.class);
        fragment.prefferedBankOfferTitle = Utils.findRequiredViewAsType(source, com.facebook.R.id.title, "field 'prefferedBankOfferTitle'", CustomTextView.class);
        fragment.prefferedBankOfferSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'prefferedBankOfferSubtitle'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        PaymentOptionFragment fragment = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if(fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Every field is cleared so the fragment holds no views once unbound; reading any of
            // them afterwards gives null.
            this.target = null;
            fragment.ivBack = null;
            fragment.tvTitle = null;
            fragment.rvPaymentOptions = null;
            fragment.tvBottomSubmit = null;
            fragment.rlBottom = null;
            fragment.llMain = null;
            fragment.rlProgressBar = null;
            fragment.preferredBankOfferLayout = null;
            fragment.payUsingOtherPaymentModeLayout = null;
            fragment.payUsingOtherPaymentModeBtnTitle = null;
            fragment.payUsingOtherPaymentModeLayoutErrorText = null;
            fragment.prefferedBankOfferTitle = null;
            fragment.prefferedBankOfferSubtitle = null;
            // Each listener captures the fragment, so it is removed to stop these views from
            // keeping the fragment reachable.
            this.ivBackView.setOnClickListener(null);

            this.ivBackView = null;
            this.tvBottomSubmitView.setOnClickListener(null);
            this.tvBottomSubmitView = null;
            this.payUsingOtherPaymentModeView.setOnClickListener(null);

            this.payUsingOtherPaymentModeView = null;
        }
    }

}
