/*
 * Binds the error dialog layout: a ConstraintLayout root around a card container, an error image,
 * title and subtitle texts and an action button. bind checks five required children in order and
 * throws naming the first missing one. inflate builds the layout detached, optionally adds it to a
 * parent and passes it to bind. No lookup goes unchecked, and two fields are aliases rather than
 * separate views.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.google.android.material.textview.MaterialTextView;
import android.widget.TextView;

public final class NextGenErrorDialogFragmentBinding implements ViewBinding {
    public final AppCompatButton btnAction;
    public final AppCompatImageView ivError;
    public final CardView parentContainer;
    /**
     * Kept private and exposed through getRoot; bind makes it the same object as rootLayout.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final MaterialTextView tvSubTitle;
    public final MaterialTextView tvTitle;

    /**
     * Same object as btnAction, seen as a TextView, which AppCompatButton extends.
     */
    public final TextView actionButton;

    /**
     * Same object as tvTitle.
     */
    public final TextView title;

    private NextGenErrorDialogFragmentBinding(ConstraintLayout rootView2, AppCompatButton btnAction2, ConstraintLayout rootLayout2, AppCompatImageView ivError2, CardView parentContainer2, MaterialTextView tvSubTitle2, MaterialTextView tvTitle2,
      TextView actionButton,
      TextView title) {
        this.rootView = rootView2;
        this.btnAction = btnAction2;
        this.rootLayout = rootLayout2;
        this.ivError = ivError2;
        this.parentContainer = parentContainer2;
        this.tvSubTitle = tvSubTitle2;
        this.tvTitle = tvTitle2;
        this.actionButton = actionButton;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * parent must be non-null when attachToParent is true. bind runs after addView, so a missing
     * child throws once the root is already attached.
     */
    public static NextGenErrorDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.next_gen_error_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is stored in i before its lookup, so the exception names the failing one. The root
     * is cast to ConstraintLayout right after the button is found, so a root of another type fails
     * only if btn_action exists.
     */
    public static NextGenErrorDialogFragmentBinding bind(View rootView2) {
        int i = R.id.btn_action;
        AppCompatButton btnAction2 = (AppCompatButton) ViewBindings.findChildViewById(rootView2, i);
        if (btnAction2 != null) {
            ConstraintLayout rootLayout2 = (ConstraintLayout) rootView2;
            i = R.id.ivError;
            AppCompatImageView ivError2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, i);
            if (ivError2 != null) {
                i = R.id.parent_container;
                CardView parentContainer2 = (CardView) ViewBindings.findChildViewById(rootView2, i);
                if (parentContainer2 != null) {
                    i = R.id.tv_sub_title;
                    MaterialTextView tvSubTitle2 = (MaterialTextView) ViewBindings.findChildViewById(rootView2, i);
                    if (tvSubTitle2 != null) {
                        i = R.id.tv_title;
                        MaterialTextView tvTitle2 = (MaterialTextView) ViewBindings.findChildViewById(rootView2, i);
                        if (tvTitle2 != null) {
                            // Reached only when all four children were found. Otherwise the first
                            // missing id, in lookup order, is reported.
                            // The fragment reads the action button and the title under these names.
                            return new NextGenErrorDialogFragmentBinding(rootLayout2, btnAction2, rootLayout2, ivError2, parentContainer2, tvSubTitle2, tvTitle2, btnAction2, tvTitle2);
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name of the id in i for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
