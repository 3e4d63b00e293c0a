/*
 * Connects the PNR-check screen's views to the activity's fields and sends clicks on four of them
 * to the activity's onViewClicked, then undoes all of this in unbind. The constructor finds each
 * view by id under the source view, and ButterKnife's Utils fails if a required view is missing or
 * has the wrong type. The four clickable views are also kept in this object's own fields so unbind
 * can detach their listeners. Construct it once after the layout is set and call unbind once; a
 * second call throws.
 */
package com.Bralenor.activity.irctc;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class CheckPNRActivity_ViewBinding implements Unbinder {
    public CheckPNRActivity target;

    public View viewReadMore;

    public View viewCross;

    public View viewIrctcOrderLayout;

    public View viewSubmitBtn;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's layout can be
     * found.
     */
    public CheckPNRActivity_ViewBinding(CheckPNRActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public CheckPNRActivity_ViewBinding(final CheckPNRActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mPnrEtv = Utils.findRequiredViewAsType(source, R.id.pnr_etv, "field 'mPnrEtv'", EditText.class);
        target.mValidationMsg = Utils.findRequiredViewAsType(source, R.id.validation_msg, "field 'mValidationMsg'", TextView.class);
        target.mTnCCheck = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mTnCCheck'", CheckBox.class);
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.train_banner, "field 'mBannerView'", ImageView.class);
        target.mTnCLayout = Utils.findRequiredViewAsType(source, R.id.tnc_layout, "field 'mTnCLayout'", LinearLayout.class);
        // This view is both a field and a click target, so it is looked up once and then cast; the
        // description names both uses, so a lookup failure points at the field and the method.
        view = Utils.findRequiredView(source, R.id.irctc_order_layout, "field 'mIrctcOrderlayout' and method 'onViewClicked'");
        target.mIrctcOrderlayout = Utils.castView(view, R.id.irctc_order_layout, "field 'mIrctcOrderlayout'", CardView.class);
        viewIrctcOrderLayout = view;
        // ButterKnife's debouncing listener drops clicks that arrive too soon after the previous
        // one, so a fast double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cross, "field 'cross' and method 'onViewClicked'");
        target.cross = Utils.castView(view, R.id.cross, "field 'cross'", ImageView.class);
        viewCross = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The activity has no field for the submit button, only a click handler, so this binding
        // keeps the only reference, which unbind needs to clear the listener.
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
        viewSubmitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.read_more, "method 'onViewClicked'");
        viewReadMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckPNRActivity target = this.target;
        // A cleared target marks the binding as spent, which makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mPnrEtv = null;
        target.mValidationMsg = null;
        target.mTnCCheck = null;
        target.mBannerView = null;
        target.mTnCLayout = null;
        target.mIrctcOrderlayout = null;
        target.cross = null;

        // The anonymous listeners capture target, so they are detached here; otherwise the views
        // would keep the activity reachable after unbind.
        viewIrctcOrderLayout.setOnClickListener(null);
        viewIrctcOrderLayout = null;
        viewCross.setOnClickListener(null);
        viewCross = null;
        viewSubmitBtn.setOnClickListener(null);
        viewSubmitBtn = null;
        viewReadMore.setOnClickListener(null);
        viewReadMore = null;
    }
}
