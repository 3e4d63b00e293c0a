/*
 * Finds the seven views of a saved-card row inside the source view and stores them on the holder.
 * Taps on the CVV field and on the pay label both go to the holder's onViewClicked, through
 * ButterKnife's debouncing listener. unbind undoes all of this: it clears the holder's view
 * fields, removes both click listeners and drops the target, so the binding can be released only
 * once.
 */
package com.Bralenor.adapters;

import androidx.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class SavedCardListAdapter$ViewHolder_ViewBinding<T extends SavedCardListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Views that got a click listener are kept here only so unbind can detach those listeners
     * again.
     */
    private View cvvView;
    private View payView;

    public SavedCardListAdapter$ViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup must find a view of the given type under this id in the row layout; the
        // quoted text names the field for the error raised when it does not.
        target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
        target.ivCardType = Utils.findRequiredViewAsType(source, R.id.iv_card_type, "field 'ivCardType'", ImageView.class);
        target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);

        View view;
        // The lookup and the cast are done as two steps because the same view is needed both as
        // the etCvv field and as the view that gets the click listener.
        view = Utils.findRequiredView(source, R.id.et_cvv, "field 'etCvv' and method 'onViewClicked'");
        target.etCvv = Utils.castView(view, R.id.et_cvv, "field 'etCvv'", EditText.class);
        cvvView = view;
        // The debouncing listener drops quick repeat taps, so a double tap reaches onViewClicked
        // once.
        cvvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.onViewClicked(view1);
            }
        });

        target.llCvv = Utils.findRequiredViewAsType(source, R.id.ll_cvv, "field 'llCvv'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        payView = view;
        payView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.onViewClicked(view1);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind, so a second call fails here instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCardType = null;
        target.ivCardType = null;
        target.tvCardNumber = null;
        target.tvBankName = null;
        target.etCvv = null;
        target.llCvv = null;
        target.tvPay = null;

        // Removing the listeners stops the anonymous classes, which capture target, from keeping
        // the holder reachable through the views.
        cvvView.setOnClickListener(null);
        cvvView = null;
        payView.setOnClickListener(null);
        payView = null;

        this.target = null;
    }
}
