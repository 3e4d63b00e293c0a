/*
 * Binds the saved-location row's pin, locality, full-address and delete views to the holder and
 * sends delete taps to the holder's no-argument onViewClicked. unbind clears all four fields and
 * the listener.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class SavedAddressListAdapter$ViewHolder_ViewBinding<T extends SavedAddressListAdapter.ViewHolder> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected and rejected.
     */
    protected T target;
    private View ivDeleteView;

    public SavedAddressListAdapter$ViewHolder_ViewBinding(final T target, View source) {
        this.target = target;
        target.ivPin = Utils.findRequiredViewAsType(source, R.id.iv_pin, "field 'ivPin'", ImageView.class);
        target.tvLocality = Utils.findRequiredViewAsType(source, R.id.tv_locality, "field 'tvLocality'", TextView.class);
        target.tvFullAddress = Utils.findRequiredViewAsType(source, R.id.tv_full_address, "field 'tvFullAddress'", TextView.class);
        // The delete view is looked up once and used for both the typed field and the debounced
        // listener.
        View view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPin = null;
        target.tvLocality = null;
        target.tvFullAddress = null;
        target.ivDelete = null;

        // Detaching the listener stops a stale row from requesting a removal.
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
    }
}
