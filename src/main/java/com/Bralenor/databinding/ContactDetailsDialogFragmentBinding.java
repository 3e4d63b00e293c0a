/*
 * Binds the contact_details_dialog_fragment layout. inflate inflates it, optionally attaches it to
 * a parent and passes the root to bind. bind finds each required child by ID in order and hands
 * them to the private constructor. The first ID it cannot find ends the lookups with a
 * NullPointerException naming that ID.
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

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.bralenor.srilanka.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Class for contact_details_dialog_fragment.xml layout.
 *
 */
public final class ContactDetailsDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etNumber;

  @NonNull
  public final TextInputLayout inputLayoutName;

  @NonNull
  public final TextInputLayout inputLayoutNumber;

  @NonNull
  public final LinearLayout llLogin;

  /**
   * Same object as root, taken directly from the view passed to bind rather than looked up, so the
   * root is reachable as a public field as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final CustomButton saveButton;

  /**
   * Only bind calls this, after all lookups have succeeded, so no field is ever null.
   */
  private ContactDetailsDialogFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView closeButton, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etNumber, @NonNull TextInputLayout inputLayoutName,
      @NonNull TextInputLayout inputLayoutNumber, @NonNull LinearLayout llLogin,
      @NonNull ConstraintLayout constraintRoot, @NonNull CustomButton saveButton) {
    this.root = root;
    this.closeButton = closeButton;
    this.etName = etName;
    this.etNumber = etNumber;
    this.inputLayoutName = inputLayoutName;
    this.inputLayoutNumber = inputLayoutNumber;
    this.llLogin = llLogin;
    this.constraintRoot = constraintRoot;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The only inflate overload here, so callers must pass a parent argument; it may be null only
   * when attachToParent is false, because true with a null parent fails in addView.
   */
  @NonNull
  public static ContactDetailsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root that bind needs; attaching, if requested,
    // happens just below.
    View root = inflater.inflate(R.layout.contact_details_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDetailsDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still naming the view that was not
    // found, skipping the constructor.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_number;
      TextInputEditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.input_layout_name;
      TextInputLayout inputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutName == null) {
        break missingId;
      }

      id = R.id.input_layout_number;
      TextInputLayout inputLayoutNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNumber == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      // A cast with no lookup, so it never breaks out of the block; a root that is not a
      // ConstraintLayout throws ClassCastException here, after the ID checks above but before
      // save_button is checked.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      id = R.id.save_button;
      CustomButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new ContactDetailsDialogFragmentBinding((ConstraintLayout) rootView, closeButton,
          etName, etNumber, inputLayoutName, inputLayoutNumber, llLogin, constraintRoot,
          saveButton);
    }
    // Converts the numeric ID into a name of the form package:id/save_button for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
