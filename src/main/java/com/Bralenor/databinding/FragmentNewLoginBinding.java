/*
 * Gives typed, final access to the widgets of the fragment_new_login layout so callers skip
 * repeated lookups. inflate builds the view tree from that layout, optionally adds it to a parent,
 * then hands the root to bind. bind fetches ten required children in a fixed order, wraps the last
 * one in a nested binding, and passes them all to the private constructor. The first missing child
 * stops the chain and surfaces as a NullPointerException carrying that child's resource name.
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

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Only bind can create an instance, since the constructor is private; each view-typed field has
 * passed a null check by then.
 */
public final class FragmentNewLoginBinding implements ViewBinding {
   /**
    * This is the same view bind searched, exposed only through getRoot.
    */
   private final ConstraintLayout rootView;
   public final ImageView closeButton;
   public final TextInputEditText etNumber;
   public final TextInputLayout inputLayoutNumber;
   public final LinearLayout llLogin;
   public final LinearLayout llTnc;
   public final CustomButton submitButton;
   public final CustomButton submitButtonNew;
   public final CustomTextView termsTitle;
   public final CustomTextView termsTv;
   /**
    * Holds the nested binding built from the child at R.id.truecaller_text, not the raw view.
    */
   public final TruecallerLoginBinding truecallerText;

   private FragmentNewLoginBinding(
      ConstraintLayout rootView,
      ImageView closeButton,
      TextInputEditText etNumber,
      TextInputLayout inputLayoutNumber,
      LinearLayout llLogin,
      LinearLayout llTnc,
      CustomButton submitButton,
      CustomButton submitButtonNew,
      CustomTextView termsTitle,
      CustomTextView termsTv,
      TruecallerLoginBinding truecallerText
   ) {
      this.rootView = rootView;
      this.closeButton = closeButton;
      this.etNumber = etNumber;
      this.inputLayoutNumber = inputLayoutNumber;
      this.llLogin = llLogin;
      this.llTnc = llTnc;
      this.submitButton = submitButton;
      this.submitButtonNew = submitButtonNew;
      this.termsTitle = termsTitle;
      this.termsTv = termsTv;
      this.truecallerText = truecallerText;
   }

   public static FragmentNewLoginBinding bind(View rootView) {
      // id is reassigned before every lookup, so after a failed null check it still names the view
      // that was absent; the error message at the end relies on this.
      int id = R.id.close_button;
      // Casts assume the layout declares these widget types; a mismatch throws ClassCastException
      // rather than the missing-view error.
      ImageView closeButton = (ImageView)ViewBindings.findChildViewById(rootView,id);
      if (closeButton != null) {
         id = R.id.et_number;
         TextInputEditText etNumber = (TextInputEditText)ViewBindings.findChildViewById(rootView,id);
         if (etNumber != null) {
            id = R.id.input_layout_number;
            TextInputLayout inputLayoutNumber = (TextInputLayout)ViewBindings.findChildViewById(rootView,id);
            if (inputLayoutNumber != null) {
               id = R.id.ll_login;
               LinearLayout llLogin = (LinearLayout)ViewBindings.findChildViewById(rootView,id);
               if (llLogin != null) {
                  id = R.id.ll_tnc;
                  LinearLayout llTnc = (LinearLayout)ViewBindings.findChildViewById(rootView,id);
                  if (llTnc != null) {
                     id = R.id.submit_button;
                     CustomButton submitButton = (CustomButton)ViewBindings.findChildViewById(rootView,id);
                     if (submitButton != null) {
                        id = R.id.submit_button_new;
                        CustomButton submitButtonNew = (CustomButton)ViewBindings.findChildViewById(rootView,id);
                        if (submitButtonNew != null) {
                           id = R.id.terms_title;
                           CustomTextView termsTitle = (CustomTextView)ViewBindings.findChildViewById(rootView,id);
                           if (termsTitle != null) {
                              id = R.id.terms_tv;
                              CustomTextView termsTv = (CustomTextView)ViewBindings.findChildViewById(rootView,id);
                              if (termsTv != null) {
                                 id = R.id.truecaller_text;
                                 // Read as a plain View because it is wrapped by the nested
                                 // binding rather than stored.
                                 View view = ViewBindings.findChildViewById(rootView,id);
                                 if (view != null) {
                                    TruecallerLoginBinding truecallerText = TruecallerLoginBinding.bind(view);
                                    // Casting the root requires the layout's top element to be a
                                    // ConstraintLayout.
                                    return new FragmentNewLoginBinding((ConstraintLayout)rootView, closeButton, etNumber, inputLayoutNumber, llLogin, llTnc, submitButton, submitButtonNew, termsTitle, termsTv, truecallerText);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only after some lookup returned null. Example: with close_button present and
      // et_number absent, id is left at R.id.et_number, so the message ends with its full name in
      // package:id/et_number form.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static FragmentNewLoginBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent
   ) {
      // Passing parent with false lets it supply layout params for the root without attaching it;
      // attaching is then done by hand, and a true flag with a null parent fails at addView.
      View root = inflater.inflate(R.layout.fragment_new_login, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // bind runs after attaching, so a missing child throws even though the root already sits in
      // the parent.
      return bind(root);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
