/*
 * Connects the social login screen to its layout. The constructor looks up every required view
 * under the root, writes it into the activity's package-visible fields, and routes taps on the
 * submit view to onViewClicked; unbind clears those fields and the listener. Binding must happen
 * after the layout is set, and unbind runs at most once.
 */
package com.Bralenor.activity.login;

import com.google.android.material.textfield.TextInputLayout;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class SocialLoginActivity_ViewBinding<T extends SocialLoginActivity> implements Unbinder {
    protected T target;

    /**
     * Only the submit view gets a listener, so it is the only view kept here for unbind to detach.
     */
    private View viewSubmitButton;

    public SocialLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.inputLayoutName = Utils.findRequiredViewAsType(source, R.id.input_layout_name, "field 'inputLayoutName'", TextInputLayout.class);
        // The underline views are bound as plain View with no cast, so any view type in the layout
        // is accepted.
        target.nameUnderline = Utils.findRequiredView(source, R.id.name_underline, "field 'nameUnderline'");
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.inputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.input_layout_email, "field 'inputLayoutEmail'", TextInputLayout.class);
        target.emailUnderline = Utils.findRequiredView(source, R.id.email_underline, "field 'emailUnderline'");
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.inputLayoutNumber = Utils.findRequiredViewAsType(source, R.id.input_layout_number, "field 'inputLayoutNumber'", TextInputLayout.class);
        target.numberUnderline = Utils.findRequiredView(source, R.id.number_underline, "field 'numberUnderline'");
        View view;
        // Throws if the id is missing from the layout; the string names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
        target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", TextView.class);
        viewSubmitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Calls the no-argument handler, which matches the OnClick method on the activity.
                target.onViewClicked();
            }
        });
        target.cardViewDetail = Utils.findRequiredViewAsType(source, R.id.card_view_detail, "field 'cardViewDetail'", CardView.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws rather than touching the
        // cleared fields.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.etName = null;
        target.inputLayoutName = null;
        target.nameUnderline = null;
        target.etEmail = null;
        target.inputLayoutEmail = null;
        target.emailUnderline = null;
        target.etNumber = null;
        target.inputLayoutNumber = null;
        target.numberUnderline = null;
        target.submitButton = null;
        target.cardViewDetail = null;
        target.rlMain = null;

        // Detaching the listener drops its captured reference to the activity.
        viewSubmitButton.setOnClickListener(null);
        viewSubmitButton = null;
    }
}
