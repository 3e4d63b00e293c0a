/*
 * Attaches a PickUpAddressActivity to the views of an inflated layout and later detaches it. The
 * constructor looks up each required id under the given root, checks its type and stores it in the
 * activity's field. Two of these views also get a debounced click listener that calls the
 * activity's onViewClicked. unbind clears those fields, removes both listeners and drops the
 * activity, so it can succeed only once.
 */
package com.Bralenor.activity.address;

import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class PickUpAddressActivity_ViewBinding<T extends PickUpAddressActivity> implements Unbinder {
    /**
     * Non-null from the constructor until unbind. unbind reads it to reject a second release; it
     * is protected, so a subclass of this binding can read it too.
     */
    protected T target;

    /**
     * Holds the click-bound view apart from target.ivBack, so unbind can still remove its listener
     * after it has cleared the activity's fields.
     */
    private View ivBackView;

    private View tvBottomSubmitView;

    /**
     * source must contain every id below. Each lookup throws IllegalStateException if its id is
     * absent or has the wrong type, so a bad layout stops the constructor partway. For example,
     * without tv_title, ivBack is already assigned and has its listener, yet no binding is
     * returned that could unbind it.
     */
    public PickUpAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fetched as a plain View first because the same reference is both cast for the field and
        // kept for the listener. The quoted text names the field in the failure message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Forwards the tapped view itself, so onViewClicked receives either iv_back or
        // tv_bottom_submit and must tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views with no click handler are found and type-checked in one call, with no extra
        // reference kept.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvHeaderAddress = Utils.findRequiredViewAsType(source, R.id.tv_header_address, "field 'tvHeaderAddress'", TextView.class);
        target.tvEnterDetails = Utils.findRequiredViewAsType(source, R.id.tv_enter_details, "field 'tvEnterDetails'", TextView.class);
        target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
        target.tilFirstName = Utils.findRequiredViewAsType(source, R.id.til_first_name, "field 'tilFirstName'", TextInputLayout.class);
        target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
        target.tilLastName = Utils.findRequiredViewAsType(source, R.id.til_last_name, "field 'tilLastName'", TextInputLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tilPhone = Utils.findRequiredViewAsType(source, R.id.til_phone, "field 'tilPhone'", TextInputLayout.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'tilEmail'", TextInputLayout.class);
        target.tvLocalityLabel = Utils.findRequiredViewAsType(source, R.id.tv_locality_label, "field 'tvLocalityLabel'", TextView.class);
        target.tvLocalityAddress = Utils.findRequiredViewAsType(source, R.id.tv_locality_address, "field 'tvLocalityAddress'", TextView.class);
        target.ivEditLocality = Utils.findRequiredViewAsType(source, R.id.iv_edit_locality, "field 'ivEditLocality'", ImageView.class);
        target.rlLocality = Utils.findRequiredViewAsType(source, R.id.rl_locality, "field 'rlLocality'", RelativeLayout.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.tilAddress = Utils.findRequiredViewAsType(source, R.id.til_address, "field 'tilAddress'", TextInputLayout.class);
        target.etHouseNo = Utils.findRequiredViewAsType(source, R.id.et_house_no, "field 'etHouseNo'", EditText.class);
        target.tilHouseNo = Utils.findRequiredViewAsType(source, R.id.til_house_no, "field 'tilHouseNo'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_bottom_submit, "field 'tvBottomSubmit' and method 'onViewClicked'");
        target.tvBottomSubmit = Utils.castView(view, R.id.tv_bottom_submit, "field 'tvBottomSubmit'", TextView.class);
        tvBottomSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvButtonMyAddress = Utils.findRequiredViewAsType(source, R.id.myaddress_btn, "field 'tvButtonMyAddress'", TextView.class);
        target.tvLoginToUse = Utils.findRequiredViewAsType(source, R.id.tv_login_to_use, "field 'tvLoginToUse'", TextView.class);
        // Has no type check, because findRequiredView returns a plain View; the field must
        // therefore be declared as View or a supertype.
        target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // On a second call target is already null, so this throws before ivBackView, nulled by the
        // first call, could be dereferenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.tvHeaderAddress = null;
        target.tvEnterDetails = null;
        target.etFirstName = null;
        target.tilFirstName = null;
        target.etLastName = null;
        target.tilLastName = null;
        target.etPhone = null;
        target.tilPhone = null;
        target.etEmail = null;
        target.tilEmail = null;
        target.tvLocalityLabel = null;
        target.tvLocalityAddress = null;
        target.ivEditLocality = null;
        target.rlLocality = null;
        target.etAddress = null;
        target.tilAddress = null;
        target.etHouseNo = null;
        target.tilHouseNo = null;
        target.tvBottomSubmit = null;
        target.tvButtonMyAddress = null;
        target.tvLoginToUse = null;
        target.viewPhone = null;
        target.llAddress = null;
        target.toolbar = null;

        // Each anonymous listener holds target and this binding, so a listener left in place would
        // keep the activity reachable from its view.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        tvBottomSubmitView.setOnClickListener(null);
        tvBottomSubmitView = null;

        // Cleared last, so the check above trips only once the rest of the release has run.
        this.target = null;
    }
}
