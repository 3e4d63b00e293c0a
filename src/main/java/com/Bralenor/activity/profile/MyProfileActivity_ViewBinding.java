/*
 * Binds the profile screen's views by resource id into the fields of a MyProfileActivity, and
 * sends clicks from ten of them to the activity's single onViewClicked method. The constructor
 * finds each view in the given source, casts it where a type is named, and attaches a debouncing
 * listener to the clickable ones, keeping those views in its own fields. unbind must follow
 * construction and may run only once. It clears every activity field and then detaches the ten
 * listeners through the saved views.
 */
package com.Bralenor.activity.profile;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

/**
 * The activity keeps this as an Unbinder, so it does not need to know which of its fields were set
 * here.
 */
public class MyProfileActivity_ViewBinding<T extends MyProfileActivity> implements Unbinder {
  /**
   * This field is the only marker of whether the binding is live. It is set in the constructor and
   * cleared by unbind.
   */
  protected T target;

  /**
   * There is one saved view for each clickable control, so unbind can detach all ten listeners
   * without reading the activity's fields, which it has already nulled.
   */
  private View editNameView;

  private View editEmailView;

  private View myWalletView;

  private View myFavoritesView;

  private View myAddressView;

  private View myOrdersView;

  private View supportNumberView;

  private View logoutView;

  private View backView;

  private View saveView;

  /**
   * The order of lookups has no effect on the result unless one fails. A missing id or a wrong
   * view type throws at that step, leaving only the earlier activity fields assigned and no saved
   * views after that point.
   */
  public MyProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tv_first_letter, "field 'tvFirstLetter'", TextView.class);
    View view;
    // The field-and-method description is used only to build the error message if the id is
    // missing, so a layout change points straight at what broke.
    view = Utils.findRequiredView(source, R.id.iv_edit_name, "field 'ivEditName' and method 'onViewClicked'");
    target.ivEditName = Utils.castView(view, R.id.iv_edit_name, "field 'ivEditName'", ImageView.class);
    editNameView = view;
    // The debouncing listener ignores a click that follows too quickly, before the listener is
    // re-enabled on the main thread. Repeated taps on edit, save or logout therefore reach the
    // activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        // The same handler receives all ten clickable views, so the activity has to branch on the
        // clicked view's id. Adding a clickable view here also needs a matching case there.
        target.onViewClicked(p);
      }
    });
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    // The email field is bound as an EditText, unlike the phone, which is a TextView. Only the
    // typed cast decides this, and a layout that swaps the widget type fails at this line.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_email, "field 'ivEditEmail' and method 'onViewClicked'");
    target.ivEditEmail = Utils.castView(view, R.id.iv_edit_email, "field 'ivEditEmail'", ImageView.class);
    editEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    target.tvMyWallet = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet, "field 'tvMyWallet'", TextView.class);
    target.tvWalletAmount = Utils.findRequiredViewAsType(source, R.id.tv_wallet_amount, "field 'tvWalletAmount'", TextView.class);
    // The whole wallet row is clickable, not just its text, because the listener sits on the
    // RelativeLayout that holds the wallet label and amount.
    view = Utils.findRequiredView(source, R.id.rl_my_wallet, "field 'rlMyWallet' and method 'onViewClicked'");
    target.rlMyWallet = Utils.castView(view, R.id.rl_my_wallet, "field 'rlMyWallet'", RelativeLayout.class);
    myWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_favorites, "field 'tvMyFavorites' and method 'onViewClicked'");
    target.tvMyFavorites = Utils.castView(view, R.id.tv_my_favorites, "field 'tvMyFavorites'", TextView.class);
    myFavoritesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_address, "field 'tvMyAddress' and method 'onViewClicked'");
    target.tvMyAddress = Utils.castView(view, R.id.tv_my_address, "field 'tvMyAddress'", TextView.class);
    myAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_orders, "field 'tvMyOrders' and method 'onViewClicked'");
    target.tvMyOrders = Utils.castView(view, R.id.tv_my_orders, "field 'tvMyOrders'", TextView.class);
    myOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tvSupport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_support_number, "field 'tvSupportNumber' and method 'onViewClicked'");
    target.tvSupportNumber = Utils.castView(view, R.id.tv_support_number, "field 'tvSupportNumber'", TextView.class);
    supportNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    target.rlSupport = Utils.findRequiredViewAsType(source, R.id.rl_support, "field 'rlSupport'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    // Bound without a cast, so this divider-like view can be of any View subclass in the layout.
    target.viewEmail = Utils.findRequiredView(source, R.id.view_email, "field 'viewEmail'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.viewFirstName = Utils.findRequiredView(source, R.id.view_first_name, "field 'viewFirstName'");
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    target.viewLastName = Utils.findRequiredView(source, R.id.view_last_name, "field 'viewLastName'");
    // This is the last lookup. If it throws, every earlier field and listener stays set, but there
    // is no Unbinder to release them.
    target.pbWallet = Utils.findRequiredViewAsType(source, R.id.pb_wallet, "field 'pbWallet'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The activity is copied to a local and the field is cleared at once, so a second unbind hits
    // the null check and throws instead of clearing twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from referring to views after its layout is gone.
    // Code in the activity that reads these fields after unbind gets null.
    target.toolbar = null;
    target.tvFirstLetter = null;
    target.ivEditName = null;
    target.rlName = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.etEmail = null;
    target.ivEditEmail = null;
    target.rlEmail = null;
    target.tvMyWallet = null;
    target.tvWalletAmount = null;
    target.rlMyWallet = null;
    target.tvMyFavorites = null;
    target.tvMyAddress = null;
    target.tvMyOrders = null;
    target.tvSupport = null;
    target.tvSupportNumber = null;
    target.rlSupport = null;
    target.tvLogout = null;
    target.viewEmail = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.etFirstName = null;
    target.viewFirstName = null;
    target.etLastName = null;
    target.viewLastName = null;
    target.pbWallet = null;

    // Listeners are detached last through the saved views, since the activity fields are already
    // null. Each listener captures the activity, so leaving one in place would keep the activity
    // reachable from that view.
    editNameView.setOnClickListener(null);
    editNameView = null;
    editEmailView.setOnClickListener(null);
    editEmailView = null;
    myWalletView.setOnClickListener(null);
    myWalletView = null;
    myFavoritesView.setOnClickListener(null);
    myFavoritesView = null;
    myAddressView.setOnClickListener(null);
    myAddressView = null;
    myOrdersView.setOnClickListener(null);
    myOrdersView = null;
    supportNumberView.setOnClickListener(null);
    supportNumberView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
