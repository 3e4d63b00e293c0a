/*
 * Binds an address row's views to the holder fields by resource ID and routes taps on the edit
 * icon to the holder's onViewClicked. unbind reverses both steps, so the holder no longer holds
 * its views or receives their clicks.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class AddressListAdapter$ViewHolder_ViewBinding<T extends AddressListAdapter.ViewHolder> implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterward marks the bindings as cleared.
     */
    protected T target;
    /**
     * Kept only so unbind can detach the click listener it set.
     */
    private View ivEditView;

    public AddressListAdapter$ViewHolder_ViewBinding(final T target, View source) {
        this.target = target;
        target.ivSelectAddress = Utils.findRequiredViewAsType(source, R.id.iv_select_address, "field 'ivSelectAddress'", ImageView.class);
        // Looked up as a plain View first because the same view both fills ivEdit and receives the
        // click listener.
        View view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
        target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        this.ivEditView = view;
        // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.addressBg = Utils.findRequiredViewAsType(source, R.id.address_bg, "field 'addressBg'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSelectAddress = null;
        target.ivEdit = null;
        target.tvName = null;
        target.tvAddress = null;
        target.addressBg = null;

        ivEditView.setOnClickListener(null);
        ivEditView = null;
    }
}
