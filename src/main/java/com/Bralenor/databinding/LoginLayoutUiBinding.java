/*
 * Gives typed access to the login prompt layout: a card, a dots indicator, an image frame, a text
 * container, a login button, a description text and a content view. inflate builds the tree from
 * login_layout_ui and passes it to bind. bind looks up seven children and builds the holder. The
 * root ConstraintLayout is also exposed as clNoChekin.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.utils.DotsIndicator;
import com.bralenor.srilanka.R;

public final class LoginLayoutUiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    /**
     * This is the same object as rootView; bind sets it by casting the root, not by lookup.
     */
    @NonNull
    public final ConstraintLayout clNoChekin;

    @NonNull
    public final DotsIndicator dotsIndicator;

    @NonNull
    public final FrameLayout flLoginImg;

    @NonNull
    public final LinearLayout llLoginText;

    @NonNull
    public final CustomTextView loginBtn;

    @NonNull
    public final CustomTextView loginDescText;

    /**
     * The content view is declared as a plain View, so callers must cast it to use anything
     * specific to its type.
     */
    @NonNull
    public final View content;

    private LoginLayoutUiBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
            @NonNull ConstraintLayout clNoChekin, @NonNull DotsIndicator dotsIndicator,
            @NonNull FrameLayout flLoginImg, @NonNull LinearLayout llLoginText,
            @NonNull CustomTextView loginBtn, @NonNull CustomTextView loginDescText,
      @NonNull View content) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.clNoChekin = clNoChekin;
        this.dotsIndicator = dotsIndicator;
        this.flLoginImg = flLoginImg;
        this.llLoginText = llLoginText;
        this.loginBtn = loginBtn;
        this.loginDescText = loginDescText;
        this.content = content;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginLayoutUiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params but the view is not attached by inflate. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.login_layout_ui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginLayoutUiBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first one missing aborts with its id.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any child is checked. It leaves id unset, but the exit
            // path is reached only through a break, which always comes after id is set.
            ConstraintLayout clNoChekin = (ConstraintLayout) rootView;

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.dots_indicator;
            DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dotsIndicator == null) {
                break missingId;
            }

            id = R.id.flLoginImg;
            FrameLayout flLoginImg = ViewBindings.findChildViewById(rootView, id);
            if (flLoginImg == null) {
                break missingId;
            }

            id = R.id.llLoginText;
            LinearLayout llLoginText = ViewBindings.findChildViewById(rootView, id);
            if (llLoginText == null) {
                break missingId;
            }

            id = R.id.login_btn;
            CustomTextView loginBtn = ViewBindings.findChildViewById(rootView, id);
            if (loginBtn == null) {
                break missingId;
            }

            id = R.id.login_desc_text;
            CustomTextView loginDescText = ViewBindings.findChildViewById(rootView, id);
            if (loginDescText == null) {
                break missingId;
            }

            // content is looked up last, so a layout without it fails only after all other
            // children have been found.
            id = R.id.content;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
              break missingId;
            }

            return new LoginLayoutUiBinding((ConstraintLayout) rootView, cardView, clNoChekin,
                    dotsIndicator, flLoginImg, llLoginText, loginBtn, loginDescText, content);
        }
        // The int id becomes its "package:id/name" form in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
