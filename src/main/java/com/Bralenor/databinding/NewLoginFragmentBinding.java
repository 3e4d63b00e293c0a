/*
 * Binds the new_login_fragment layout to typed fields: the close button, header, mobile number
 * field, submit button, terms texts, and the login and loading containers. inflate creates the
 * tree and passes its root to bind. bind requires nine children and throws, naming the first one
 * missing. After those succeed, two more fields re-fetch the loading_ll and terms_tv ids as plain
 * Views, so those views are reachable under two names.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.MobileNumberEdittext;
import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class NewLoginFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView closeButton;
    public final View divider;
    public final CustomTextView header;
    /**
     * Filled from loading_ll, though that id is looked up after ll_login.
     */
    public final LinearLayout loadingLayout;
    /**
     * Filled from ll_login.
     */
    public final LinearLayout loginLayout;
    public final MobileNumberEdittext mobileNumberEdit;
    public final CustomButton submitButton;
    /**
     * Filled from terms_tv. termsTitle comes from terms_title instead.
     */
    public final CustomTextView termsText;
    public final CustomTextView termsTitle;

    /**
     * Re-fetches loading_ll, the id behind loadingLayout, through findViewById with no null check.
     */
    public final View loadingLl;

    /**
     * Re-fetches terms_tv, the id behind termsText, through findViewById with no null check.
     */
    public final View termsTv;

    /**
     * Constructor order differs from bind's lookup order: loading comes before login here, and
     * terms text before terms title. Swapping same-typed arguments would still compile.
     */
    private NewLoginFragmentBinding(ConstraintLayout rootView, ImageView closeButton, View divider, CustomTextView header, LinearLayout loadingLayout, LinearLayout loginLayout, MobileNumberEdittext mobileNumberEdit, CustomButton submitButton, CustomTextView termsText, CustomTextView termsTitle,
      View loadingLl,
      View termsTv) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.divider = divider;
        this.header = header;
        this.loadingLayout = loadingLayout;
        this.loginLayout = loginLayout;
        this.mobileNumberEdit = mobileNumberEdit;
        this.submitButton = submitButton;
        this.termsText = termsText;
        this.termsTitle = termsTitle;
        this.loadingLl = loadingLl;
        this.termsTv = termsTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static NewLoginFragmentBinding bind(View rootView) {
        // id is reassigned before every lookup, so a null result leaves the failing id in place
        // for the exception message.
        int id = R.id.close_button;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView != null) {
                id = R.id.header;
                CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                if (customTextView != null) {
                    // ll_login is looked up before loading_ll, so the locals linearLayout and
                    // linearLayout2 carry that order and the constructor call reverses it.
                    id = R.id.ll_login;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (linearLayout != null) {
                        id = R.id.loading_ll;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout2 != null) {
                            id = R.id.mobile_number_et;
                            MobileNumberEdittext mobileNumberEdittext = (MobileNumberEdittext) ViewBindings.findChildViewById(rootView, id);
                            if (mobileNumberEdittext != null) {
                                id = R.id.submit_button;
                                CustomButton customButton = (CustomButton) ViewBindings.findChildViewById(rootView, id);
                                if (customButton != null) {
                                    id = R.id.terms_title;
                                    CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (customTextView2 != null) {
                                        id = R.id.terms_tv;
                                        CustomTextView customTextView3 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (customTextView3 != null) {
                                            // These lookups cannot cause the missing-view
                                            // exception. They return plain Views for ids already
                                            // required above.
                                            View loadingLl = rootView.findViewById(R.id.loading_ll);

                                            View termsTv = rootView.findViewById(R.id.terms_tv);

                                            // The trace from id to field runs as follows. ll_login
                                            // goes through linearLayout to loginLayout, and
                                            // loading_ll through linearLayout2 to loadingLayout.
                                            // terms_title goes through customTextView2 to
                                            // termsTitle, and terms_tv through customTextView3 to
                                            // termsText. The root cast happens only here, after
                                            // all nine lookups.
                                            return new NewLoginFragmentBinding((ConstraintLayout) rootView, imageView, dividerView, customTextView, linearLayout2, linearLayout, mobileNumberEdittext, customButton, customTextView3, customTextView2, loadingLl, termsTv);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first absent id is reported, because the nesting skips every later lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static NewLoginFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false lets parent provide layout parameters, and attaching is done
        // manually below. A null parent with attachToParent true throws at addView.
        View inflate = inflater.inflate(R.layout.new_login_fragment, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        // Binding after the optional addView means the returned root is already attached when
        // attachToParent is true.
        return bind(inflate);
    }
}
