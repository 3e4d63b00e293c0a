/*
 * Connects NoAddressBottomSheetFragment's view fields to the inflated layout and sends clicks on
 * the close icon and the submit text to its onViewClicked. The constructor looks up each required
 * id in source and throws if a view is missing or has the wrong type. The two clickable views are
 * kept in fields so that unbind can remove their listeners after clearing the fragment's fields.
 */
package com.Bralenor.activity.fragment.address;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class NoAddressBottomSheetFragment_ViewBinding implements Unbinder {
    private NoAddressBottomSheetFragment target;
    private View viewIvClose;
    private View viewTvBottomSubmit;

    public NoAddressBottomSheetFragment_ViewBinding(final NoAddressBottomSheetFragment target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        // ButterKnife's debouncing listener drops clicks that come in quick succession, so one
        // rapid double tap cannot run dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivNoDataIcon = Utils.findRequiredViewAsType(source, R.id.iv_no_data_icon, "field 'ivNoDataIcon'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.tvDataDesc = Utils.findRequiredViewAsType(source, R.id.tv_data_desc, "field 'tvDataDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_bottom_submit, "field 'tvBottomSubmit' and method 'onViewClicked'");
        target.tvBottomSubmit = Utils.castView(view, R.id.tv_bottom_submit, "field 'tvBottomSubmit'", TextView.class);
        viewTvBottomSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llNoAddress = Utils.findRequiredViewAsType(source, R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NoAddressBottomSheetFragment target = this.target;
        // Clearing target makes unbind a one-time call, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.ivNoDataIcon = null;
        target.tvNoData = null;
        target.tvDataDesc = null;
        target.tvBottomSubmit = null;
        target.llNoAddress = null;

        // Removing the listeners drops the anonymous classes' references to the fragment, so the
        // views no longer keep it alive.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewTvBottomSubmit.setOnClickListener(null);
        viewTvBottomSubmit = null;
    }
}
