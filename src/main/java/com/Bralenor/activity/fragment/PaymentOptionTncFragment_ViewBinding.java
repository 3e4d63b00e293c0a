/*
 * Links the three view fields of PaymentOptionTncFragment to its inflated layout and sends clicks
 * on the submit button and the back icon to its onViewClicked. The back icon gets a listener but
 * no field, so this binding holds the only reference to it. unbind clears the fields, detaches
 * both listeners and may be called only once.
 */
package com.Bralenor.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class PaymentOptionTncFragment_ViewBinding implements Unbinder {
    private PaymentOptionTncFragment target;

    private View bottomSubmitView;
    private View ivBackView;

    /**
     * Every lookup fails fast with an IllegalStateException if its id is missing, so the layout
     * must contain all four ids.
     */
    public PaymentOptionTncFragment_ViewBinding(final PaymentOptionTncFragment fragment, View source) {
        this.target = fragment;

        View view;
        fragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        fragment.rvPaymentTnc = Utils.findRequiredViewAsType(source, R.id.rv_payment_tnc, "field 'rvPaymentTnc'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_bottom_submit, "field 'tvBottomSubmit' and method 'onViewClicked'");
        fragment.tvBottomSubmit = Utils.castView(view, R.id.tv_bottom_submit, "field 'tvBottomSubmit'", TextView.class);
        bottomSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        // Only the click handler needs iv_back, so the view is found but never cast or stored on
        // the fragment.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PaymentOptionTncFragment fragment = this.target;
        // A second call throws, because the first call has already set target to null.
        if(fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            fragment.tvTitle = null;
            fragment.rvPaymentTnc = null;
            fragment.tvBottomSubmit = null;
            // Removing each listener drops the reference it holds to the fragment.
            this.bottomSubmitView.setOnClickListener(null);

            this.bottomSubmitView = null;
            this.ivBackView.setOnClickListener(null);

            this.ivBackView = null;
        }
    }

}
