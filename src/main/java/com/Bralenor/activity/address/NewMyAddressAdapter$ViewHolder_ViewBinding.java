/*
 * Looks up each row view by id once, when the holder is built, and casts it to its field's type.
 * It keeps the two clickable views so that unbind can later detach their listeners and drop every
 * reference to the holder and its views. unbind may run only once; a second call throws.
 */
package com.Bralenor.activity.address;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

/**
 * Binds the NewMyAddressAdapter.ViewHolder fields from a new_address_row view; delete and edit
 * both call onViewClicked.
 */
public class NewMyAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewMyAddressAdapter.ViewHolder target;
    private View deleteView;
    private View editView;

    public NewMyAddressAdapter$ViewHolder_ViewBinding(final NewMyAddressAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the row or the view has another
        // type, and the quoted field name goes into that error.
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvStreetBuilding = Utils.findRequiredViewAsType(source, R.id.tv_street_building, "field 'tvStreetBuilding'", TextView.class);
        target.tvRecipient_name = Utils.findRequiredViewAsType(source, R.id.tv_recipient_name, "field 'tvRecipient_name'", TextView.class);
        target.tvRecipient_number = Utils.findRequiredViewAsType(source, R.id.tv_recipient_number, "field 'tvRecipient_number'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
        target.rvMaintainer = Utils.findRequiredViewAsType(source, R.id.rv_main_container, "field 'rvMaintainer'", ConstraintLayout.class);
        deleteView = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
        // The debouncing listener ignores a click that arrives before the previous click's
        // handling has finished, so a quick double tap reaches onViewClicked once.
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both buttons pass the clicked view, so onViewClicked has to tell delete from
                // edit by the view's id.
                target.onViewClicked(clicked);
            }
        });
        editView = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
        editView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        NewMyAddressAdapter.ViewHolder target = this.target;
        // target is cleared before anything else, so a repeated unbind throws here instead of
        // touching views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvAddress = null;
        target.tvStreetBuilding = null;
        target.tvRecipient_name = null;
        target.tvRecipient_number = null;
        target.tvTag = null;
        target.ivHome = null;
        target.rvMaintainer = null;
        // The listeners capture target, so they are removed before the references are dropped;
        // otherwise the row views would keep the holder reachable.
        deleteView.setOnClickListener(null);
        deleteView = null;
        editView.setOnClickListener(null);
        editView = null;
    }
}
