package com.Bralenor.activity.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import prefs.PrefsHelper;
import com.Bralenor.FirebaseState;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseDrawerActivity;
import com.Bralenor.activity.MenuActivity;
import com.Bralenor.activity.MenuDetailActivity;
import com.Bralenor.activity.OffersActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.viewModel.HomeViewModel;
import com.bralenor.srilanka.R;
import com.newrelic.agent.android.instrumentation.Instrumented;

import selection.AddressSelectionHost;
import customization.MenuItemCustomization;

/**
 * The home screen. It also receives address-selection callbacks through AddressSelectionListener.
 */
@Instrumented
public class HomeActivity extends BaseDrawerActivity implements
        AddressSelectionHost.AddressSelectionListener {

    // UI
    @BindView
    View bottomNavBorder;
    @BindView
    View bottomNavShadow;

    @BindView
    LinearLayout llTrackOrder;
    @BindView
    LinearLayout llAddCart;
    @BindView
    View layoutBottomDelivered;
    @BindView
    View layoutBottomTrack;
    @BindView
    LinearLayout llFloatingBannerLayoutBottom;
    @BindView
    LinearLayout llFloatingBannerLayoutTop;
    public ImageView loaderImageView;
    public AnimationDrawable loaderAnimation;
    public ImageView iconImageView;
    public LinearLayout containerLayout;
    public View divider;
    public CustomTextView hintText;
    public Dialog dialog;
    public HomeViewModel homeViewModel;

    public Handler handler2;

    public boolean isFlagSet = false;

    public boolean isLocationDialogShown = false;

    /**
     * Passed to showLocationTooltip to choose how the tooltip animates.
     */
    public enum AnimationType {
        NO_ANIMATION,
        BLINKING_ANIMATION,
        SWIPE_UP_ANIMATION
    }

    /**
     * The states drive the tooltip in updateLocationState.
     */
    public enum HomeLocationState {
        PERMISSION_NOT_GRANTED,
        FETCHING,
        FETCH_SUCCESS,
        OUT_OF_SERVICE,
        GPS_ISSUE
    }

    /**
     * Replaces any snack already in llAddCart with one for this item. Every failure is swallowed,
     * leaving the bar empty and hidden.
     */
    public void showAddedItemSnack(final MenuItemModel menuItemModel, MenuItemCustomization crustModel, String price) {
        try {
            llAddCart.removeAllViews();
            llAddCart.setVisibility(View.GONE);
            // Cancels the hide still pending from an earlier snack, so that an old 2000 ms timer
            // cannot cut this one short. If handler2 is null this throws into the catch and no
            // snack appears.
            handler2.removeCallbacksAndMessages(null);
            LayoutInflater factory = getLayoutInflater();
            View layout = factory.inflate(R.layout.fav_snack_item,
                    null);
            TextView size = layout.findViewById(R.id.size);
            TextView crust = layout.findViewById(R.id.crust);
            TextView mPrice = layout.findViewById(R.id.price);
            LinearLayout sizeLayout = layout.findViewById(R.id.size_layout);
            if (menuItemModel.crust != null) {

                // The crust follows the size check: the selected crust id is used only when a size
                // id is selected; otherwise both fall back to their defaults.
                if (StringUtils.isNullOrEmpty(menuItemModel.selectedSizeId)) {
                    size.setText(menuItemModel.getSelectedSizeName(menuItemModel.defaultselectedSizeId));
                    crust.setText(menuItemModel.getSelectedCrutName(menuItemModel.defaultselectedCrustId));
                } else {
                    size.setText(menuItemModel.getSelectedSizeName(menuItemModel.selectedSizeId));
                    crust.setText(menuItemModel.getSelectedCrutName(menuItemModel.selectedCrustId));
                }

                sizeLayout.setVisibility(View.VISIBLE);

                if (!menuItemModel.isCustomizable) {
                    layout.findViewById(R.id.customize).setVisibility(View.GONE);
                }
            } else {
                sizeLayout.setVisibility(View.GONE);
                layout.findViewById(R.id.customize).setVisibility(View.GONE);
            }
            mPrice.setText( price);

            // The listener is attached even when the customize view was set to GONE above; it only
            // fires for items with a crust that are customizable.
            layout.findViewById(R.id.customize).setOnClickListener(view -> {
                MyApplication.getInstance().navigationSource = "Home Screen";
                Intent mIntent = new Intent(this, MenuDetailActivity.class);
                mIntent.putExtra("extra_data",
                        menuItemModel);
                mIntent.putExtra("is_from_home", true);
                startActivity(mIntent);
            });
            llAddCart.addView(layout);

            Handler handler = new Handler();
            // The show runs on a throwaway Handler, so only the hide can be cancelled by the next
            // call. The snack appears at 200 ms and is hidden at 2000 ms, leaving about 1.8 s on
            // screen.
            handler.postDelayed(this::showAddCart, 200);
            handler2.postDelayed(this::hideAddCart, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @BindView
    Toolbar mToolbar;
    @BindView
    TextView address;
    public final void showLocationPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.location_permission_is_needed));
        // The dialog cannot be dismissed by back or outside touch; the user must choose settings
        // or cancel.
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.please_turn_on_permission));
        builder.setPositiveButton(getString(R.string.open_setting), (dialog, which) -> openAppSettings(dialog, which));
        String ok = getString(R.string.cancel);
        builder.setNegativeButton(ok, (dialog, which) -> onLocationDialogDismissed(dialog, which));
        alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Hiding is refused while any track-order or delivered strip is visible, but showing always
     * applies.
     */
    public final void setBottomNavVisible(boolean show) {
        if (!show) {
            if (llTrackOrder.getVisibility() == View.VISIBLE
                    || layoutBottomTrack.getVisibility() == View.VISIBLE
                    || layoutBottomDelivered.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        bottomNavBorder.setVisibility(show ? View.VISIBLE : View.GONE);
        // The shadow is the inverse of the border: VISIBLE when the nav is hidden, and INVISIBLE
        // (still taking space) when it is shown.
        bottomNavShadow.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The blocking state is updated only after the location dialog has been shown. Clearing the
     * flag when permission is off makes later calls skip it until the flag is true again.
     */
    public final void refreshLocationState(boolean locationPermissionEnabled) {
        if (isLocationDialogShown) {
            setBlockingState(locationPermissionEnabled);
        }
        if (!locationPermissionEnabled) isLocationDialogShown = false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void showOverlayPopup(final String linkUrl) {
        // The dialog is not cancelable, so back does not close it; the close view is the way out.
        // The cache is cleared on each open.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_home_overlay_popup);
        dialog.setCancelable(false);
        WebView webView = dialog.findViewById(R.id.wv_overlay);
        webView.setScrollbarFadingEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.clearCache(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                HomeActivity.this.handleDeepLink(url, Uri.parse(url));
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
        });

        webView.loadUrl(linkUrl);
        dialog.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog(HomeActivity.this).dismiss();
                JFlEvents.getInstance().newEvent().setClickText("Close").setClickLabel(null).sendOverlayCloseEvent();
            }
        });
        // The attributes are copied from the dialog's own window and applied only after show(),
        // giving full width and content height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    public void loadAlerts() {
        // Offline, nothing is fetched and no progress dialog is touched.
        if (!Util.hasInternetConnection(this)) {
            return;
        }
        // Home's alert is shown only with a non-empty message and while the pref flag is false.
        // The progress dialog is hidden first so the alert is not left beneath it.
        homeViewModel.fetchAlerts().observe(this, baseAlertsResponse -> {
            try {
            if (baseAlertsResponse != null) {
                setAlertsResponse(HomeActivity.this, baseAlertsResponse);

                    if (getAlertsResponse(HomeActivity.this).Home != null
                            && !StringUtils.isNullOrEmpty(getAlertsResponse(HomeActivity.this).Home.alertMessage)
                            && !PrefsHelper.getBoolean(HomeActivity.this, "pref_is_home_alert_message", false)) {
                        if (DialogUtil.isProgressDialogShowing()) {
                            DialogUtil.hideProgressDialog();
                        }
                        DialogUtil.showAlertMessage(HomeActivity.this, mToolbar, baseAlertsResponse.Home);
                    }

                // Payment and ThankYou alerts are stored as JSON only when no key exists yet, so
                // later responses never overwrite a stored one.
                if (!PrefsHelper.contains(this, "pref_is_payment_alert_message")
                        && getAlertsResponse(HomeActivity.this).Payment != null
                        && !StringUtils.isNullOrEmpty(getAlertsResponse(HomeActivity.this).Payment.alertMessage)) {
                    PrefsHelper.putString(this, "pref_is_payment_alert_message", Util.getGson().toJson(getAlertsResponse(HomeActivity.this).Payment));
                }
                if (!PrefsHelper.contains(this, "pref_is_thank_you_alert_message")
                        && getAlertsResponse(HomeActivity.this).ThankYou != null
                        && !StringUtils.isNullOrEmpty(getAlertsResponse(HomeActivity.this).ThankYou.alertMessage)) {
                    PrefsHelper.putString(this, "pref_is_thank_you_alert_message", Util.getGson().toJson(getAlertsResponse(HomeActivity.this).ThankYou));
                }
                onAlertsLoaded(this);
            } else {
                DialogUtil.hideProgressDialog();
            }
                }catch (Exception ex){
                 ex.printStackTrace();
                }
        });
    }

    public final void updateLocationState(HomeLocationState homeLocationState) {
        // FETCH_SUCCESS has no case, so any tooltip already shown is left unchanged. Permission
        // and GPS problems share one static tooltip.
        switch (homeLocationState) {
            case PERMISSION_NOT_GRANTED:
            case GPS_ISSUE:
                SpannableString headerText = new SpannableString(getResources().getString(R.string.text_current_location_not_found));
                SpannableString bodyText = new SpannableString(getResources().getString(R.string.text_enable_your_device_location_for_a_hassle_free_experience));
                showLocationTooltip(address, headerText, bodyText, AnimationType.NO_ANIMATION, true, false, false, getResources().getColor(R.color.dom_tooltip_title_grey_text), getResources().getColor(R.color.dom_black));
                break;
            case FETCHING:
                SpannableString headerText2 = new SpannableString(getResources().getString(R.string.text_setting_delivery_location));
                // While fetching, only a blinking body line is shown; the header is null.
                showLocationTooltip(address, null, headerText2, AnimationType.BLINKING_ANIMATION, false, true, false, getResources().getColor(R.color.dom_tooltip_title_grey_text), getResources().getColor(R.color.dom_black));
                break;
            case OUT_OF_SERVICE:
                showMyCurrentLocationTooltipPopUp(address);
                break;
        }
    }

    public void loadPotpEnrollment() {
        // Offline, enrollment is silently skipped.
        if (Util.hasInternetConnection(this)) {
            homeViewModel.fetchPotpEnrollment().observe(this, response -> onPotpEnrollResponse(response));
        }
    }

    @Override
    public void fetchLanguageFile(String language) {
        try {
            // Offline, the language file is not requested and no progress dialog appears.
            if (!Util.checkInternetConnection(this, null)) {
                return;
            }
            // The progress dialog opened here is not hidden in this method.
            DialogUtil.showProgressDialog(HomeActivity.this, false);
            homeViewModel.fetchLanguageFile(language, false).observe(this, baseLanguageFileModel -> {
                applyLanguageFile(language, baseLanguageFileModel);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The order matters: setBottomNavVisible(false) refuses to hide while llTrackOrder is visible,
     * so the strip must be gone first or the nav stays shown.
     */
    public final void hideTrackOrder() {
        llTrackOrder.setVisibility(View.GONE);
        setBottomNavVisible(false);
        try {
            // On an empty container the index is -1, for which getChildAt returns null, so the
            // null check covers that case as well as a missing view.
            View lastChild = containerLayout.getChildAt(containerLayout.getChildCount() - 1);
            if (lastChild != null) {
                lastChild.setMinimumHeight(Util.dpToPx(80, this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LinearLayout offerDetailLayout;
    public CustomTextView subtitleText;
    public CustomTextView discountText;
    public CustomTextView footerText;
    public CustomTextView detailText;
    public LinearLayout cartLayout;
    public ImageView cartIcon;
    public LinearLayout bannerLayoutTop;
    public AlertDialog alertDialog;

    public final void loadWelcomeOffer() {

        // Every "xxx" in the resolved URL becomes the cart id, then the user id is appended. For
        // example, ".../xxx/offer" with cart "c1" and user "u9" gives ".../c1/offer?userId=u9".
        // Missing prefs give empty values.
        String url = Util.resolveUrl(MyApplication.getInstance().welcomeOfferUrl).replace("xxx", PrefsHelper.getString(this, "pref_cart_id", ""));

        url = url + "?userId=" + PrefsHelper.getString(this, "user_id", "");

        homeViewModel.fetchWelcomeOffer(url).observe(this, baseWelcomeOffer -> {
            if (baseWelcomeOffer != null) {
                try {
                    setWelcomeOffer(HomeActivity.this, baseWelcomeOffer);
                    // A null couponDetail throws here into the catch below, so no banner is built.
                    if (getWelcomeOffer(HomeActivity.this).data != null &&
                            getWelcomeOffer(HomeActivity.this).data.couponDetail.promoTitle != null && getWelcomeOffer(HomeActivity.this).data.couponCode != null) {

                        // The banner is inflated without attaching; it is added further down after
                        // removeAllViews. For any other mode, divider is not reassigned here.
                        if (MyApplication.getInstance().getOfferDisplayMode()
                                == FirebaseState.OfferDisplayMode.SHOW_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE ||
                                MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_SAME_LIKE_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE) {
                            divider = LayoutInflater.from(this).inflate(R.layout.floating_banner_layout, llFloatingBannerLayoutTop, false);
                        } else if (MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_BOTH_OFFERS_FLOATING_ON_BOTTOM ||
                                MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_SAME_LIKE_BOTH_OFFERS_FLOATING_ON_BOTTOM) {
                            divider = LayoutInflater.from(this).inflate(R.layout.floating_banner_layout, llFloatingBannerLayoutBottom, false);
                        }



                        subtitleText = divider.findViewById(R.id.tv_coupon_code);
                        subtitleText.setFormattedText(getString(R.string.text_use_code), new String[]{getWelcomeOffer(HomeActivity.this).data.couponCode});
                        discountText = divider.findViewById(R.id.tv_discount);
                        footerText = divider.findViewById(R.id.tv_rupees);
                        detailText = divider.findViewById(R.id.tv_percentage);
                        hintText = divider.findViewById(R.id.tv_off);


                        // The prefix is matched ignoring case. Any other value leaves the four
                        // text views as the layout defines them.
                        if (!StringUtils.isNullOrEmpty(getWelcomeOffer(HomeActivity.this).data.couponDetail.templatePrefix)) {
                            if (getWelcomeOffer(HomeActivity.this).data.couponDetail.templatePrefix.equalsIgnoreCase("fixDiscount")) {
                                footerText.setVisibility(View.VISIBLE);
                                discountText.setVisibility(View.VISIBLE);
                                detailText.setVisibility(View.GONE);
                                hintText.setVisibility(View.VISIBLE);
                                discountText.setText(getWelcomeOffer(HomeActivity.this).data.couponDetail.discountAmount + "");
                            } else if (getWelcomeOffer(HomeActivity.this).data.couponDetail.templatePrefix.equalsIgnoreCase("percentDiscount")) {
                                footerText.setVisibility(View.GONE);
                                discountText.setVisibility(View.VISIBLE);
                                detailText.setVisibility(View.VISIBLE);
                                hintText.setVisibility(View.VISIBLE);
                                discountText.setText(getWelcomeOffer(HomeActivity.this).data.couponDetail.discountPercentage + "");
                            }
                        }

                        offerDetailLayout = divider.findViewById(R.id.ll_offer_detail);
                        cartLayout = divider.findViewById(R.id.ll_offer_arrow_white_bg);
                        cartIcon = divider.findViewById(R.id.iv_side_arrow);

                        bannerLayoutTop = divider.findViewById(R.id.ll_offer_arrow);
                        bannerLayoutTop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // An expand click passes 4000 and a collapse click passes 0, each
                                // with the matching background.
                                if (offerDetailLayout.getVisibility() == View.VISIBLE) {
                                    offerDetailLayout.setVisibility(View.GONE);
                                    cartLayout.setVisibility(View.VISIBLE);
                                    cartIcon.setVisibility(View.GONE);
                                    bannerLayoutTop.setBackground(getResources().getDrawable(R.drawable.white_bg_with_right_rounded_corner));
                                    scheduleOfferBannerCollapse(HomeActivity.this, 0);
                                } else {
                                    bannerLayoutTop.setBackground(getResources().getDrawable(R.drawable.blue_bg_with_right_rounded_corner));
                                    offerDetailLayout.setVisibility(View.VISIBLE);
                                    cartIcon.setVisibility(View.VISIBLE);
                                    cartLayout.setVisibility(View.GONE);
                                    scheduleOfferBannerCollapse(HomeActivity.this, 4000);

                                }
                            }
                        });

                        offerDetailLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent mIntent;
                                // Only this mode opens the offers screen. Every other mode,
                                // including the "same like" top variant, copies the coupon code
                                // and opens the menu.
                                if (MyApplication.getInstance().getOfferDisplayMode() == FirebaseState.OfferDisplayMode.SHOW_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE) {
                                    mIntent = new Intent(HomeActivity.this, OffersActivity.class);

                                } else {
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("coupon code", getWelcomeOffer(HomeActivity.this).data.couponCode);
                                    clipboard.setPrimaryClip(clip);
                                    String toast = getString(R.string.code_copied);
                                    toast = Util.getLocalizedString(HomeActivity.this, toast);
                                    Toast.makeText(HomeActivity.this, toast, Toast.LENGTH_LONG).show();
                                    mIntent = new Intent(HomeActivity.this, MenuActivity.class);
                                    mIntent.putExtra("home", true);

                                }
                                MyApplication.getInstance().navigationSource = "Home Screen";
                                startActivity(mIntent);
                                JFlEvents.getInstance().newEvent().sendOfferBannerClick();


                            }
                        });

                        if (MyApplication.getInstance().getOfferDisplayMode()
                                == FirebaseState.OfferDisplayMode.SHOW_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE ||
                                MyApplication.getInstance().getOfferDisplayMode()
                                        == FirebaseState.OfferDisplayMode.SHOW_SAME_LIKE_BOTH_OFFERS_FLOATING_ON_TOP_WITH_MILESTONE) {
                            llFloatingBannerLayoutTop.setVisibility(View.VISIBLE);
                            // Clearing first means a repeated load replaces the banner instead of
                            // stacking a second one.
                            llFloatingBannerLayoutTop.removeAllViews();
                            llFloatingBannerLayoutTop.addView(divider);
                            JFlEvents.getInstance().newEvent().sendOfferBannerShown();

                        } else if (MyApplication.getInstance().getOfferDisplayMode()
                                == FirebaseState.OfferDisplayMode.SHOW_BOTH_OFFERS_FLOATING_ON_BOTTOM ||
                                MyApplication.getInstance().getOfferDisplayMode()
                                        == FirebaseState.OfferDisplayMode.SHOW_SAME_LIKE_BOTH_OFFERS_FLOATING_ON_BOTTOM) {
                            llFloatingBannerLayoutBottom.setVisibility(View.VISIBLE);
                            llFloatingBannerLayoutBottom.removeAllViews();
                            llFloatingBannerLayoutBottom.addView(divider);
                            JFlEvents.getInstance().newEvent().sendOfferBannerShown();

                        }

                        // The banner starts expanded with the same 4000 passed on an expand click.
                        scheduleOfferBannerCollapse(this, 4000);
                        offerDetailLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
