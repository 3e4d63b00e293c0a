/*
 * Binds the profile screen's layout (activity_my_profile) to a LinearLayout root and 30 typed
 * child views. Both inflate overloads end in bind, which resolves the children by id one after
 * another and passes them to the private constructor. It returns an object only when every child
 * exists; otherwise the first missing id, in alphabetical lookup order, is reported in a
 * NullPointerException. Callers then reach the edit fields, rows, toolbar and labels through the
 * public final fields, without further lookups.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomEditText;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.customviews.languagecustom.CustomToolBar;
import com.bralenor.srilanka.R;

public final class MyProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final CustomEditText etFirstName;

  @NonNull
  public final CustomEditText etLastName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEditEmail;

  @NonNull
  public final ImageView ivEditName;

  @NonNull
  public final ProgressBar pbWallet;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlMyWallet;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlSupport;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final CustomTextView tvDeleteMyAccount;

  @NonNull
  public final CustomTextView tvFirstLetter;

  @NonNull
  public final CustomTextView tvLogout;

  @NonNull
  public final CustomTextView tvMyAddress;

  @NonNull
  public final CustomTextView tvMyFavorites;

  @NonNull
  public final CustomTextView tvMyOrders;

  @NonNull
  public final CustomTextView tvMyWallet;

  @NonNull
  public final CustomTextView tvPhone;

  @NonNull
  public final CustomTextView tvSave;

  @NonNull
  public final CustomTextView tvSavedCard;

  @NonNull
  public final CustomTextView tvSupport;

  /**
   * Declared as a plain TextView, unlike the CustomTextView labels around it, so only TextView
   * methods are available without a cast.
   */
  @NonNull
  public final TextView tvSupportNumber;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvWalletAmount;

  /**
   * The three separator-style fields are plain View, so a view of any class with the matching id
   * satisfies the lookup.
   */
  @NonNull
  public final View viewEmail;

  @NonNull
  public final View viewFirstName;

  @NonNull
  public final View viewLastName;

  /**
   * Private, so bind is its only caller; it stores references without checks and relies on bind
   * having confirmed each one is non-null.
   */
  private MyProfileBinding(@NonNull LinearLayout rootView, @NonNull CustomEditText etEmail,
      @NonNull CustomEditText etFirstName, @NonNull CustomEditText etLastName,
      @NonNull ImageView ivBack, @NonNull ImageView ivEditEmail, @NonNull ImageView ivEditName,
      @NonNull ProgressBar pbWallet, @NonNull RelativeLayout rlEmail,
      @NonNull RelativeLayout rlMyWallet, @NonNull RelativeLayout rlName,
      @NonNull RelativeLayout rlPhone, @NonNull RelativeLayout rlSupport,
      @NonNull CustomToolBar toolbar, @NonNull CustomTextView tvDeleteMyAccount,
      @NonNull CustomTextView tvFirstLetter, @NonNull CustomTextView tvLogout,
      @NonNull CustomTextView tvMyAddress, @NonNull CustomTextView tvMyFavorites,
      @NonNull CustomTextView tvMyOrders, @NonNull CustomTextView tvMyWallet,
      @NonNull CustomTextView tvPhone, @NonNull CustomTextView tvSave,
      @NonNull CustomTextView tvSavedCard, @NonNull CustomTextView tvSupport,
      @NonNull TextView tvSupportNumber, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvWalletAmount, @NonNull View viewEmail,
      @NonNull View viewFirstName, @NonNull View viewLastName) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.ivBack = ivBack;
    this.ivEditEmail = ivEditEmail;
    this.ivEditName = ivEditName;
    this.pbWallet = pbWallet;
    this.rlEmail = rlEmail;
    this.rlMyWallet = rlMyWallet;
    this.rlName = rlName;
    this.rlPhone = rlPhone;
    this.rlSupport = rlSupport;
    this.toolbar = toolbar;
    this.tvDeleteMyAccount = tvDeleteMyAccount;
    this.tvFirstLetter = tvFirstLetter;
    this.tvLogout = tvLogout;
    this.tvMyAddress = tvMyAddress;
    this.tvMyFavorites = tvMyFavorites;
    this.tvMyOrders = tvMyOrders;
    this.tvMyWallet = tvMyWallet;
    this.tvPhone = tvPhone;
    this.tvSave = tvSave;
    this.tvSavedCard = tvSavedCard;
    this.tvSupport = tvSupport;
    this.tvSupportNumber = tvSupportNumber;
    this.tvTitle = tvTitle;
    this.tvWalletAmount = tvWalletAmount;
    this.viewEmail = viewEmail;
    this.viewFirstName = viewFirstName;
    this.viewLastName = viewLastName;
  }

  /**
   * Returns the LinearLayout type directly, so callers can use layout methods without casting the
   * root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params are derived from a container and nothing is
   * attached; the caller places the returned root itself.
   */
  @NonNull
  public static MyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater build layout params from parent
    // yet return the inflated view rather than parent; when attachToParent is true, parent must be
    // non-null for the manual addView.
    View root = inflater.inflate(R.layout.activity_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyProfileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is one shared failure exit: any break skips the return, and id still holds
    // the last id tried. For example, if et_email and et_first_name exist but et_last_name does
    // not, the message names et_last_name and no later id is examined.
    missingId: {
      id = R.id.et_email;
      // findChildViewById is generic, so the declared type of each local decides the cast; a view
      // with this id but of a different class fails with ClassCastException at the assignment
      // rather than reaching the break.
      CustomEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      CustomEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      CustomEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name (et, iv, pb, rl, toolbar, tv, view), which
      // fixes which id is reported when several are missing.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit_email;
      ImageView ivEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEditEmail == null) {
        break missingId;
      }

      id = R.id.iv_edit_name;
      ImageView ivEditName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditName == null) {
        break missingId;
      }

      id = R.id.pb_wallet;
      ProgressBar pbWallet = ViewBindings.findChildViewById(rootView, id);
      if (pbWallet == null) {
        break missingId;
      }

      id = R.id.rl_email;
      RelativeLayout rlEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rl_my_wallet;
      RelativeLayout rlMyWallet = ViewBindings.findChildViewById(rootView, id);
      if (rlMyWallet == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_support;
      RelativeLayout rlSupport = ViewBindings.findChildViewById(rootView, id);
      if (rlSupport == null) {
        break missingId;
      }

      // The CustomToolBar must carry the id named toolbar; another view class with that id causes
      // ClassCastException here.
      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_delete_my_account;
      CustomTextView tvDeleteMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteMyAccount == null) {
        break missingId;
      }

      id = R.id.tv_first_letter;
      CustomTextView tvFirstLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLetter == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      CustomTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_my_address;
      CustomTextView tvMyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAddress == null) {
        break missingId;
      }

      id = R.id.tv_my_favorites;
      CustomTextView tvMyFavorites = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFavorites == null) {
        break missingId;
      }

      id = R.id.tv_my_orders;
      CustomTextView tvMyOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvMyOrders == null) {
        break missingId;
      }

      id = R.id.tv_my_wallet;
      CustomTextView tvMyWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvMyWallet == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      CustomTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_save;
      CustomTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_saved_card;
      CustomTextView tvSavedCard = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedCard == null) {
        break missingId;
      }

      id = R.id.tv_support;
      CustomTextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      id = R.id.tv_support_number;
      TextView tvSupportNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wallet_amount;
      CustomTextView tvWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAmount == null) {
        break missingId;
      }

      // Any view class with this id is accepted because the local is typed as plain View.
      id = R.id.view_email;
      View viewEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewEmail == null) {
        break missingId;
      }

      id = R.id.view_first_name;
      View viewFirstName = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstName == null) {
        break missingId;
      }

      id = R.id.view_last_name;
      View viewLastName = ViewBindings.findChildViewById(rootView, id);
      if (viewLastName == null) {
        break missingId;
      }

      // The root cast runs only after all 30 children were found, so a root that is not a
      // LinearLayout fails with ClassCastException here, not with the missing-id exception.
      return new MyProfileBinding((LinearLayout) rootView, etEmail, etFirstName, etLastName, ivBack,
          ivEditEmail, ivEditName, pbWallet, rlEmail, rlMyWallet, rlName, rlPhone, rlSupport,
          toolbar, tvDeleteMyAccount, tvFirstLetter, tvLogout, tvMyAddress, tvMyFavorites,
          tvMyOrders, tvMyWallet, tvPhone, tvSave, tvSavedCard, tvSupport, tvSupportNumber,
          tvTitle, tvWalletAmount, viewEmail, viewFirstName, viewLastName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
