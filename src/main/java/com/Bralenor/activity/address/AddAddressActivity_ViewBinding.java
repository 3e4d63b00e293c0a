/*
 * Binds views from a source view tree into fields of an AddAddressActivity and sends clicks on six
 * of those views to the activity's single onViewClicked handler. The constructor does all the
 * lookups and attaches a debouncing listener to each clickable view. It keeps those views in its
 * own fields so that unbind can later detach the listeners. unbind then nulls every field it set
 * on the target, and the target field itself, so it is only valid once per construction.
 */
package com.Bralenor.activity.address;

import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

/**
 * Binding object for one activity instance; the type parameter lets the same code fill fields of
 * AddAddressActivity or a subclass.
 */
public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that null is what makes a second unbind call
     * fail.
     */
    protected T target;
    /**
     * Clickable views are held here, separately from the target's fields, because unbind needs
     * them to remove the click listeners after the target's fields are already cleared.
     */
    private View ivBackView;
    private View ivEditLocalityView;
    private View tvBottomSubmitView;
    private View tvButtonMyAddressView;
    private View rlOtherLocationView;
    /**
     * Holds the locality row that has a click listener but no matching field on the target.
     */
    private View rlShowLocalityView;

    public AddAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent from the layout, naming the field and
        // method in the quoted description, so a layout without this view fails at bind time
        // rather than later on a null.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so a double
        // tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every clickable view routes to the same handler, which has to tell them apart by
                // the clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        // findRequiredViewAsType both looks the view up and checks its class, throwing if either
        // the id is missing or the view is of another type.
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
        // The local view variable is reused for each view that needs both a field and a listener.
        view = Utils.findRequiredView(source, R.id.iv_edit_locality, "field 'ivEditLocality' and method 'onViewClicked'");
        target.ivEditLocality = Utils.castView(view, R.id.iv_edit_locality, "field 'ivEditLocality'", ImageView.class);
        this.ivEditLocalityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlLocality = Utils.findRequiredViewAsType(source, R.id.rl_locality, "field 'rlLocality'", RelativeLayout.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.tilAddress = Utils.findRequiredViewAsType(source, R.id.til_address, "field 'tilAddress'", TextInputLayout.class);
        target.etHouseNo = Utils.findRequiredViewAsType(source, R.id.et_house_no, "field 'etHouseNo'", EditText.class);
        target.tilHouseNo = Utils.findRequiredViewAsType(source, R.id.til_house_no, "field 'tilHouseNo'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_bottom_submit, "field 'tvBottomSubmit' and method 'onViewClicked'");
        target.tvBottomSubmit = Utils.castView(view, R.id.tv_bottom_submit, "field 'tvBottomSubmit'", TextView.class);
        this.tvBottomSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.myaddress_btn, "field 'tvButtonMyAddress' and method 'onViewClicked'");
        target.tvButtonMyAddress = Utils.castView(view, R.id.myaddress_btn, "field 'tvButtonMyAddress'", TextView.class);
        this.tvButtonMyAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // This field is filled as a plain View, with no cast to a narrower type.
        target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.tvLoginToUse = Utils.findRequiredViewAsType(source, R.id.tv_login_to_use, "field 'tvLoginToUse'", TextView.class);
        target.tvLocalityError = Utils.findRequiredViewAsType(source, R.id.tv_locality_error, "field 'tvLocalityError'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.localitySpinner = Utils.findRequiredViewAsType(source, R.id.locality_spinner, "field 'localitySpinner'", Spinner.class);
        target.llLocality = Utils.findRequiredViewAsType(source, R.id.ll_locality, "field 'llLocality'", LinearLayout.class);
        target.tvLocalityHeader = Utils.findRequiredViewAsType(source, R.id.tv_locality_header, "field 'tvLocalityHeader'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_other_location, "field 'rlOtherLocation' and method 'onViewClicked'");
        target.rlOtherLocation = Utils.castView(view, R.id.rl_other_location, "field 'rlOtherLocation'", RelativeLayout.class);
        this.rlOtherLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // This view only gets a listener; the target has no field for it, so it is reachable only
        // through rlShowLocalityView.
        view = Utils.findRequiredView(source, R.id.rl_show_locality, "method 'onViewClicked'");
        this.rlShowLocalityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Detaches everything attached by the constructor; the target keeps working as an object but
     * all its bound view fields become null.
     */
    public void unbind() {
        T t = this.target;
        if (t == null) {
            // A second unbind on the same binding ends here, because the first call left target
            // null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.ivBack = null;
            t.tvTitle = null;
            t.tvHeaderAddress = null;
            t.tvEnterDetails = null;
            t.etFirstName = null;
            t.tilFirstName = null;
            t.etLastName = null;
            t.tilLastName = null;
            t.etPhone = null;
            t.tilPhone = null;
            t.etEmail = null;
            t.tilEmail = null;
            t.tvLocalityLabel = null;
            t.tvLocalityAddress = null;
            t.ivEditLocality = null;
            t.rlLocality = null;
            t.etAddress = null;
            t.tilAddress = null;
            t.etHouseNo = null;
            t.tilHouseNo = null;
            t.tvBottomSubmit = null;
            t.tvButtonMyAddress = null;
            t.viewPhone = null;
            t.llAddress = null;
            t.tvLoginToUse = null;
            t.tvLocalityError = null;
            t.toolbar = null;
            t.localitySpinner = null;
            t.llLocality = null;
            t.tvLocalityHeader = null;
            t.rlOtherLocation = null;
            // Listeners are removed from the held views so those views no longer call back into
            // the activity after unbinding.
            this.ivBackView.setOnClickListener((View.OnClickListener) null);
            this.ivBackView = null;
            this.ivEditLocalityView.setOnClickListener((View.OnClickListener) null);
            this.ivEditLocalityView = null;
            this.tvBottomSubmitView.setOnClickListener((View.OnClickListener) null);
            this.tvBottomSubmitView = null;
            this.tvButtonMyAddressView.setOnClickListener((View.OnClickListener) null);
            this.tvButtonMyAddressView = null;
            this.rlOtherLocationView.setOnClickListener((View.OnClickListener) null);
            this.rlOtherLocationView = null;
            this.rlShowLocalityView.setOnClickListener((View.OnClickListener) null);
            this.rlShowLocalityView = null;
            // Cleared last, after all fields and listeners, so the already-cleared check only
            // passes once everything above has run.
            this.target = null;
        }
    }
}
