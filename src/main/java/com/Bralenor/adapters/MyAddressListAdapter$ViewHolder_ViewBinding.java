/*
 * Binds a saved-address row's text, card and option views to the holder fields. Taps on both the
 * edit and delete icons go to the single onViewClicked method, which tells them apart by view ID.
 * unbind clears the fields and detaches both listeners, and it may run only once.
 */
package com.Bralenor.adapters;

import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class MyAddressListAdapter$ViewHolder_ViewBinding<T extends MyAddressListAdapter.ViewHolder> implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a repeated call.
     */
    protected T target;
    /**
     * Both icon views are kept only so unbind can remove their listeners.
     */
    private View ivEditView;
    private View ivDeleteView;

    public MyAddressListAdapter$ViewHolder_ViewBinding(final T target, View source) {
        this.target = target;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.cvLastAddress = Utils.findRequiredViewAsType(source, R.id.cv_last_address, "field 'cvLastAddress'", CardView.class);
        // The edit view is fetched untyped first because it serves both the ivEdit field and the
        // click wiring.
        View view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
        target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        ivEditView = view;
        // Debounced so that a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view2, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llRightOption = Utils.findRequiredViewAsType(source, R.id.ll_right_option, "field 'llRightOption'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvAddress = null;
        target.cvLastAddress = null;
        target.ivEdit = null;
        target.ivDelete = null;
        target.llRightOption = null;

        // Removing the listeners stops a detached row from still calling into the holder.
        ivEditView.setOnClickListener(null);
        ivEditView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
    }
}
