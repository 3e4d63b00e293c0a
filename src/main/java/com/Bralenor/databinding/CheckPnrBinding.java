/*
 * Inflates or binds the PNR check screen layout, whose root is a LinearLayout, and exposes a typed
 * field for each of its eighteen looked-up child views. The bind method looks up the children one
 * by one and throws a NullPointerException naming the first id it cannot find. Four more fields,
 * backButton, submitButton, titleText and validationMessage, are not looked up. bind gives them
 * the same objects as ivBack, submitBtn, tvTitle and validationMsg, so each pair is one widget
 * seen through a wider type.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomCheckBox;
import com.Bralenor.customviews.languagecustom.CustomEditText;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.customviews.languagecustom.CustomToolBar;
import com.bralenor.srilanka.R;

public final class CheckPnrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CustomCheckBox checkBox;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final ImageView irctcImg;

  @NonNull
  public final LinearLayout irctcOrderLayout;

  @NonNull
  public final CustomTextView irctcOrderTxt;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CustomEditText pnrEtv;

  @NonNull
  public final CustomTextView pnrTxv;

  @NonNull
  public final TextView readMore;

  @NonNull
  public final CustomButton submitBtn;

  /**
   * A CardView found as an ordinary child under R.id.tnc_card; it is not the binding's root here.
   */
  @NonNull
  public final CardView tncCard;

  @NonNull
  public final CustomTextView tncHeading;

  @NonNull
  public final LinearLayout tncLayout;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final ImageView trainBanner;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView validationMsg;

  /**
   * Holds the same object as ivBack, typed as View; no separate lookup fills it.
   */
  @NonNull
  public final View backButton;

  /**
   * Holds the same object as submitBtn, typed as View.
   */
  @NonNull
  public final View submitButton;

  /**
   * Holds the same object as tvTitle; the constructor accepts a CustomTextView here because it is
   * a TextView.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Holds the same object as validationMsg, typed as TextView.
   */
  @NonNull
  public final TextView validationMessage;

  /**
   * Private, so only bind builds instances. The last four parameters receive objects already
   * passed earlier in the argument list, so the call order in bind must keep each pair lined up.
   */
  private CheckPnrBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull CustomCheckBox checkBox, @NonNull ImageView cross, @NonNull ImageView irctcImg,
      @NonNull LinearLayout irctcOrderLayout, @NonNull CustomTextView irctcOrderTxt,
      @NonNull ImageView ivBack, @NonNull CustomEditText pnrEtv, @NonNull CustomTextView pnrTxv,
      @NonNull TextView readMore, @NonNull CustomButton submitBtn, @NonNull CardView tncCard,
      @NonNull CustomTextView tncHeading, @NonNull LinearLayout tncLayout,
      @NonNull CustomToolBar toolbar, @NonNull ImageView trainBanner,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView validationMsg,
      @NonNull View backButton,
      @NonNull View submitButton,
      @NonNull TextView titleText,
      @NonNull TextView validationMessage) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.checkBox = checkBox;
    this.cross = cross;
    this.irctcImg = irctcImg;
    this.irctcOrderLayout = irctcOrderLayout;
    this.irctcOrderTxt = irctcOrderTxt;
    this.ivBack = ivBack;
    this.pnrEtv = pnrEtv;
    this.pnrTxv = pnrTxv;
    this.readMore = readMore;
    this.submitBtn = submitBtn;
    this.tncCard = tncCard;
    this.tncHeading = tncHeading;
    this.tncLayout = tncLayout;
    this.toolbar = toolbar;
    this.trainBanner = trainBanner;
    this.tvTitle = tvTitle;
    this.validationMsg = validationMsg;
    this.backButton = backButton;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.validationMessage = validationMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckPnrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckPnrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.activity_check_pnr without attaching, so that attaching stays under the
    // flag below.
    View root = inflater.inflate(R.layout.activity_check_pnr, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if pnr_etv is absent, the lookups from arrow through iv_back pass, id becomes
   * R.id.pnr_etv, the null check breaks, and the exception names pnr_etv; submit_btn and the later
   * ids are never looked up.
   */
  @NonNull
  public static CheckPnrBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.check_box;
      CustomCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.cross;
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.irctc_img;
      ImageView irctcImg = ViewBindings.findChildViewById(rootView, id);
      if (irctcImg == null) {
        break missingId;
      }

      id = R.id.irctc_order_layout;
      LinearLayout irctcOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (irctcOrderLayout == null) {
        break missingId;
      }

      id = R.id.irctc_order_txt;
      CustomTextView irctcOrderTxt = ViewBindings.findChildViewById(rootView, id);
      if (irctcOrderTxt == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pnr_etv;
      CustomEditText pnrEtv = ViewBindings.findChildViewById(rootView, id);
      if (pnrEtv == null) {
        break missingId;
      }

      id = R.id.pnr_txv;
      CustomTextView pnrTxv = ViewBindings.findChildViewById(rootView, id);
      if (pnrTxv == null) {
        break missingId;
      }

      id = R.id.read_more;
      TextView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      CustomButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tnc_card;
      CardView tncCard = ViewBindings.findChildViewById(rootView, id);
      if (tncCard == null) {
        break missingId;
      }

      id = R.id.tnc_heading;
      CustomTextView tncHeading = ViewBindings.findChildViewById(rootView, id);
      if (tncHeading == null) {
        break missingId;
      }

      id = R.id.tnc_layout;
      LinearLayout tncLayout = ViewBindings.findChildViewById(rootView, id);
      if (tncLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.train_banner;
      ImageView trainBanner = ViewBindings.findChildViewById(rootView, id);
      if (trainBanner == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.validation_msg;
      CustomTextView validationMsg = ViewBindings.findChildViewById(rootView, id);
      if (validationMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all lookups have passed.
      // The screen reads the back icon, submit button, title and validation message under these names.
      return new CheckPnrBinding((LinearLayout) rootView, arrow, checkBox, cross, irctcImg,
          irctcOrderLayout, irctcOrderTxt, ivBack, pnrEtv, pnrTxv, readMore, submitBtn, tncCard,
          tncHeading, tncLayout, toolbar, trainBanner, tvTitle, validationMsg, ivBack, submitBtn, tvTitle, validationMsg);
    }
    // The id here is the one from the lookup that failed, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException whose message carries the resource name,
    // not the field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
