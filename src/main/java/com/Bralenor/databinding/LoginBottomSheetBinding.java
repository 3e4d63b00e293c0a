/*
 * Holds typed references to the views of a login bottom sheet whose root is a ConstraintLayout.
 * Callers either inflate the layout through inflate, which then binds it, or call bind on a root
 * they inflated themselves. bind looks up each required child in a fixed order and builds the
 * object only when all of them are found. A missing id ends the search with a NullPointerException
 * that names that id. The constructor stores one mobile-number view in two fields, so both give
 * the same object.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.MobileNumberEdittext;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class LoginBottomSheetBinding implements ViewBinding {

    /**
     * Private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final View divider;

    @NonNull
    public final CustomTextView header;

    @NonNull
    public final LinearLayout llLogin;

    @NonNull
    public final LinearLayout loadingLl;

    @NonNull
    public final MobileNumberEdittext mobileNumberEt;

    /**
     * Holds the same object as mobileNumberEt, since the constructor assigns both fields from the
     * one mobileNumberEt argument.
     */
    public final MobileNumberEdittext mobileNumberInput;

    @NonNull
    public final CustomTextView termsTitle;

    @NonNull
    public final CustomTextView termsTv;

    /**
     * Only assigns fields; bind guarantees that each argument is non-null before calling it.
     */
    private LoginBottomSheetBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ImageView closeButton, @NonNull View divider,
                                    @NonNull CustomTextView header, @NonNull LinearLayout llLogin,
                                    @NonNull LinearLayout loadingLl,
                                    @NonNull MobileNumberEdittext mobileNumberEt,
                                    @NonNull CustomTextView termsTitle, @NonNull CustomTextView termsTv) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.divider = divider;
        this.header = header;
        this.llLogin = llLogin;
        this.loadingLl = loadingLl;
        this.mobileNumberEt = mobileNumberEt;
        this.mobileNumberInput = mobileNumberEt;
        this.termsTitle = termsTitle;
        this.termsTv = termsTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.login_bottom_sheet_variant_a_fragment and binds it. When attachToParent is
     * true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static LoginBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root, not the parent;
        // parent is still passed so that the root's layout parameters are built for it.
        View root = inflater.inflate(R.layout.login_bottom_sheet_variant_a_fragment, parent, false);
        if (attachToParent) {
            // Adding here, after inflation, keeps the returned root as the view handed to bind.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches descendants of rootView for the eight child ids in declaration order. Each id is
     * stored before its lookup so the error path can name it. The root is cast to ConstraintLayout
     * only at the end, so a root of another type passes every lookup and then throws
     * ClassCastException.
     */
    @NonNull
    public static LoginBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // break missingId jumps past the return to the error code, which runs only on a miss.
        missingId:
        {
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.header;
            CustomTextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.ll_login;
            LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
            if (llLogin == null) {
                break missingId;
            }

            id = R.id.loading_ll;
            LinearLayout loadingLl = ViewBindings.findChildViewById(rootView, id);
            if (loadingLl == null) {
                break missingId;
            }

            id = R.id.mobile_number_et;
            MobileNumberEdittext mobileNumberEt = ViewBindings.findChildViewById(rootView, id);
            if (mobileNumberEt == null) {
                break missingId;
            }

            id = R.id.terms_title;
            CustomTextView termsTitle = ViewBindings.findChildViewById(rootView, id);
            if (termsTitle == null) {
                break missingId;
            }

            id = R.id.terms_tv;
            CustomTextView termsTv = ViewBindings.findChildViewById(rootView, id);
            if (termsTv == null) {
                break missingId;
            }

            // Reached only when every lookup found its view.
            return new LoginBottomSheetBinding((ConstraintLayout) rootView, closeButton, divider,
                    header, llLogin, loadingLl, mobileNumberEt, termsTitle, termsTv);
        }
        // The message names the first missing entry; if terms_title is absent, id holds
        // R.id.terms_title and terms_tv is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
