/*
 * Holds final references to every required view of the login screen layout, so screen code can
 * reach them without lookups. inflate builds the tree from R.layout.login_layout and passes its
 * root to bind. bind finds each child by id in a fixed order and wraps one included sub-layout in
 * its own binding. It then calls the private constructor. Binding either yields an instance whose
 * fields are all non-null, or throws a NullPointerException naming the first id it could not find.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.Bralenor.customviews.MobileNumberEdittext;
import com.Bralenor.customviews.languagecustom.CustomButton;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.bralenor.srilanka.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances never change after construction. Every field is final and is set once by the
 * constructor, which only bind calls.
 */
public final class LoginLayoutBinding implements ViewBinding {

  /**
   * Root of the bound tree, returned by getRoot. rootView1 refers to this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout clNumberInput;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView header;

  @NonNull
  public final CustomTextView iconPaymenr;

  @NonNull
  public final RelativeLayout layoutDeliveryTime;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llTnc;

  @NonNull
  public final LinearLayout loadingLl;

  @NonNull
  public final RelativeLayout loginBpg;

  /**
   * The login form, placed in a RelativeLayout so that it can be anchored below loginBpg.
   */
  @NonNull
  public final LinearLayout loginFormContainer;

  @NonNull
  public final LottieAnimationView lottieTwentyMinLogin;

  @NonNull
  public final MobileNumberEdittext mobileNumberEt;

  /**
   * This field is not found by id. bind casts the root itself, so it refers to the same
   * FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout rootView1;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTextView skipLogin;

  @NonNull
  public final CustomButton submitButton;

  @NonNull
  public final CustomButton submitButtonNew;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTextView termsTitle;

  @NonNull
  public final CustomTextView termsTv;

  @NonNull
  public final CustomTextView text30Min;

  @NonNull
  public final CustomTextView textGuarantee;

  @NonNull
  public final CustomTextView titleText;

  /**
   * Nested binding over the included view under R.id.truecaller_text, built by
   * TruecallerLoginBinding.bind. The field holds a binding object, not a view.
   */
  @NonNull
  public final TruecallerLoginBinding truecallerText;

  @NonNull
  public final CustomTextView tvLoyaltyRewards;

  /**
   * Typed as plain View, so bind checks only that a view with R.id.view_line exists, whatever its
   * class.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, once every reference is known to be non-null. It
   * only stores its arguments. The argument order in bind must match this list, because many
   * parameters share a type and a swap would still compile.
   */
  private LoginLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull ConstraintLayout clNumberInput, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView header,
      @NonNull CustomTextView iconPaymenr, @NonNull RelativeLayout layoutDeliveryTime,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llTnc,
      @NonNull LinearLayout loadingLl, @NonNull RelativeLayout loginBpg,
      @NonNull LinearLayout loginFormContainer, @NonNull LottieAnimationView lottieTwentyMinLogin,
      @NonNull MobileNumberEdittext mobileNumberEt, @NonNull FrameLayout rootView1,
      @NonNull ScrollView scrollView, @NonNull CustomTextView skipLogin,
      @NonNull CustomButton submitButton, @NonNull CustomButton submitButtonNew,
      @NonNull TabLayout tabLayout, @NonNull CustomTextView termsTitle,
      @NonNull CustomTextView termsTv, @NonNull CustomTextView text30Min,
      @NonNull CustomTextView textGuarantee, @NonNull CustomTextView titleText,
      @NonNull TruecallerLoginBinding truecallerText, @NonNull CustomTextView tvLoyaltyRewards,
      @NonNull View viewLine, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clNumberInput = clNumberInput;
    this.contentLayout = contentLayout;
    this.header = header;
    this.iconPaymenr = iconPaymenr;
    this.layoutDeliveryTime = layoutDeliveryTime;
    this.llContainer = llContainer;
    this.llTnc = llTnc;
    this.loadingLl = loadingLl;
    this.loginBpg = loginBpg;
    this.loginFormContainer = loginFormContainer;
    this.lottieTwentyMinLogin = lottieTwentyMinLogin;
    this.mobileNumberEt = mobileNumberEt;
    this.rootView1 = rootView1;
    this.scrollView = scrollView;
    this.skipLogin = skipLogin;
    this.submitButton = submitButton;
    this.submitButtonNew = submitButtonNew;
    this.tabLayout = tabLayout;
    this.termsTitle = termsTitle;
    this.termsTv = termsTv;
    this.text30Min = text30Min;
    this.textGuarantee = textGuarantee;
    this.titleText = titleText;
    this.truecallerText = truecallerText;
    this.tvLoyaltyRewards = tvLoyaltyRewards;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root typed as FrameLayout, narrowing the View return type of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, but it still uses parent, when given, to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.login_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so a missing child throws after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Searches each required view in a fixed order and reports only the first missing one. rootView
   * must be a FrameLayout. The cast comes after thirteen lookups, so a wrong root type with a
   * missing earlier view reports the missing id instead.
   */
  @NonNull
  public static LoginLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break reports exactly that id. For example, if
      // back_button is found but cl_number_input is not, the message names cl_number_input.
      id = R.id.back_button;
      // findChildViewById returns null when no view below the root carries the id. The check below
      // turns that null into a break.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cl_number_input;
      ConstraintLayout clNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (clNumberInput == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // iconPaymenr is looked up under R.id.iv_paymenr_icon and typed CustomTextView. The layout's
      // view must be that class, or the assignment throws ClassCastException.
      id = R.id.iv_paymenr_icon;
      CustomTextView iconPaymenr = ViewBindings.findChildViewById(rootView, id);
      if (iconPaymenr == null) {
        break missingId;
      }

      id = R.id.layoutDeliveryTime;
      RelativeLayout layoutDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeliveryTime == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_tnc;
      LinearLayout llTnc = ViewBindings.findChildViewById(rootView, id);
      if (llTnc == null) {
        break missingId;
      }

      id = R.id.loading_ll;
      LinearLayout loadingLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingLl == null) {
        break missingId;
      }

      id = R.id.loginBpg;
      RelativeLayout loginBpg = ViewBindings.findChildViewById(rootView, id);
      if (loginBpg == null) {
        break missingId;
      }

      id = R.id.login_form_container;
      LinearLayout loginFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginFormContainer == null) {
        break missingId;
      }

      id = R.id.lottie_twenty_min_login;
      LottieAnimationView lottieTwentyMinLogin = ViewBindings.findChildViewById(rootView, id);
      if (lottieTwentyMinLogin == null) {
        break missingId;
      }

      id = R.id.mobile_number_et;
      MobileNumberEdittext mobileNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberEt == null) {
        break missingId;
      }

      // The constructor call below casts this same object to FrameLayout again, and that second
      // cast cannot fail once this one has passed.
      FrameLayout rootView1 = (FrameLayout) rootView;

      // This id constant is read from com.facebook.R rather than the app's R. Lookup compares id
      // values, so the layout's scroll view must carry that same id value.
      id = com.facebook.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.skip_login;
      CustomTextView skipLogin = ViewBindings.findChildViewById(rootView, id);
      if (skipLogin == null) {
        break missingId;
      }

      id = R.id.submit_button;
      CustomButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submit_button_new;
      CustomButton submitButtonNew = ViewBindings.findChildViewById(rootView, id);
      if (submitButtonNew == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = R.id.text30Min;
      CustomTextView text30Min = ViewBindings.findChildViewById(rootView, id);
      if (text30Min == null) {
        break missingId;
      }

      id = R.id.textGuarantee;
      CustomTextView textGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (textGuarantee == null) {
        break missingId;
      }

      id = R.id.title_text;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.truecaller_text;
      // Found as a plain view so it can be wrapped below. The null check must come before the
      // nested bind.
      View truecallerText = ViewBindings.findChildViewById(rootView, id);
      if (truecallerText == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here. It leaves this method directly,
      // bypassing the missing-id message below.
      TruecallerLoginBinding binding_truecallerText = TruecallerLoginBinding.bind(truecallerText);

      id = R.id.tv_loyalty_rewards;
      CustomTextView tvLoyaltyRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyRewards == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. binding_truecallerText fills the
      // truecallerText field.
      return new LoginLayoutBinding((FrameLayout) rootView, backButton, clNumberInput,
          contentLayout, header, iconPaymenr, layoutDeliveryTime, llContainer, llTnc, loadingLl,
          loginBpg, loginFormContainer, lottieTwentyMinLogin, mobileNumberEt, rootView1, scrollView, skipLogin, submitButton,
          submitButtonNew, tabLayout, termsTitle, termsTv, text30Min, textGuarantee, titleText,
          binding_truecallerText, tvLoyaltyRewards, viewLine, viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so callers of bind and inflate
    // are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
