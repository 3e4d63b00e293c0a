package com.Bralenor.activity.home;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import prefs.PrefsHelper;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseDrawerActivity;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.models.Anim;
import com.Bralenor.models.BaseWidgetResponse;
import com.Bralenor.models.DeliveryType;
import com.Bralenor.models.WidgetModel;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.utils.DialogUtil;
import com.Bralenor.utils.MoengageUtils;
import com.Bralenor.utils.SnowflakeAnimationUtil.SnowflakeView;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.viewModel.HomeViewModel;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bralenor.srilanka.R;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.newrelic.agent.android.instrumentation.Instrumented;

import observer.ResponseObserver;

import location.FusedLocationHelper;
import address.AddressSelectionHost;

@Instrumented
public class HomeActivity extends BaseDrawerActivity implements AddressSelectionHost.AddressSelectionListener {
    public boolean backPressedOnce;


    @BindView
    LinearLayout dummy_layout;

    @BindView
    LottieAnimationView lottiePizzaRwddAnim;

    @BindView
    NestedScrollView nsvHome;

    @BindView
    TextView addressTag;

    @BindView
    TextView pizzaCheeseRwdTextView;

    @BindView
    TextView tvOrderType;

    public CustomTextView cartCountText;

    @BindView
    RelativeLayout rlPOTPPoints;

    @BindView
    RelativeLayout rlPizzaPalPoints;

    @BindView
    ImageView mPizzaImageEmpty;

    public HomeViewModel homeViewModel;
    public LinearLayout containerLayout;

    public enum AnimationType {
        NO_ANIMATION,
        BLINKING_ANIMATION,
        SWIPE_UP_ANIMATION
    }

    /**
     * Failures while starting the load or attaching the listener are caught and only logged. The
     * screen keeps its current background.
     */
    public final void loadBackgroundImage(String url) {
        try {

            Glide.with(this)
                    .load(Util.resolveImageUrl(url,this))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            nsvHome.setBackground(drawable);
                        }
                    });

            // The listener is registered only on API 23 and later. The first scroll event clears
            // the background for the rest of the screen's life, and every scroll event reports its
            // depth.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                nsvHome.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        nsvHome.setBackground(null);
                        MoengageUtils.trackScrollDepth(scrollY,"Home Screen");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @SuppressLint("MissingPermission")
    public final void requestLocationSettings() {

        LocationRequest locationRequest = LocationRequest.q1();
        locationRequest.v1(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.t1(1000);
        locationRequest.s1(1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().a(locationRequest);
        // The same request object is passed to requestLocationUpdates on success, so the settings
        // check and the updates use identical parameters.
        Task<LocationSettingsResponse> task = FusedLocationHelper.getSettingsClient(this).checkLocationSettings(builder.b());

        task.h(this, locationSettingsResponse -> {
            requestLocationUpdates(locationRequest, locationSettingsResponse);
        });

        task.e(this, exception -> {
            handleLocationSettingsException(exception);
        });
    }

    public final void setupAnimation(Anim anim) {
        SnowflakeView snowflakeView = (SnowflakeView) findViewById(R.id.animation);
        // Only lists of exactly one, two or three images are handled. A list that is empty or
        // longer than three leaves the view without bitmaps.
        if (anim.animImages.size() == 1) {
            Glide.with(this)
                    .load(Util.resolveImageUrl(anim.animImages.get(0),this))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            setFirstAnimBitmap(HomeActivity.this, convertDrawable(HomeActivity.this, drawable));
                            snowflakeView.setBitmaps(getFirstAnimBitmap(HomeActivity.this), null, null);

                        }
                    });
        }
        if (anim.animImages.size() == 2) {
            Glide.with(this)
                    .load(Util.resolveImageUrl(anim.animImages.get(0),this))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            setFirstAnimBitmap(HomeActivity.this, convertDrawable(HomeActivity.this, drawable));

                        }
                    });
            Glide.with(this)
                    .load(Util.resolveImageUrl(anim.animImages.get(1),this))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            setSecondAnimBitmap(HomeActivity.this, convertDrawable(HomeActivity.this, drawable));
                            // For two images the bitmaps are handed over from the second image's
                            // callback, through postOnHandler. The view reads whatever first
                            // bitmap has been stored by that time.
                            postOnHandler(HomeActivity.this, () -> snowflakeView.setBitmaps(getFirstAnimBitmap(HomeActivity.this), getSecondAnimBitmap(HomeActivity.this), null));
                        }
                    });
        }
        if (anim.animImages.size() == 3) {
            Glide.with(this)
                    .load(Util.resolveImageUrl(anim.animImages.get(0),this))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            setFirstAnimBitmap(HomeActivity.this, convertDrawable(HomeActivity.this, drawable));

                        }
                    });
            Glide.with(this)
                    .load(Util.resolveImageUrl(anim.animImages.get(1),this))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            setSecondAnimBitmap(HomeActivity.this, convertDrawable(HomeActivity.this, drawable));
                        }
                    });

            Glide.with(this)
                    .load(Util.resolveImageUrl(anim.animImages.get(2),this))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            setThirdAnimBitmap(HomeActivity.this, convertDrawable(HomeActivity.this, drawable));
                            // The view reads the first and second stored bitmaps at the moment the
                            // third image finishes. The three loads complete independently of each
                            // other.
                            snowflakeView.setBitmaps(getFirstAnimBitmap(HomeActivity.this), getSecondAnimBitmap(HomeActivity.this), getThirdAnimBitmap(HomeActivity.this));
                        }
                    });

            // The timer is set only in the three-image case. A duration of 0 falls back to 3000
            // ms.
            long animDuration = anim.animDuration;
            if (animDuration != 0) {
                snowflakeView.setTimer(animDuration);
            } else {
                snowflakeView.setTimer(3000);
            }

        }

    }

    /**
     * The session is cleared before the tooltip timeout is scheduled.
     */
    public final void clearSessionAndRefresh() {
        MyApplication.getInstance().clearSession();
        scheduleTooltipTimeout();
    }


    public final void applyTheme(BaseWidgetResponse home) {
        try {
            // A missing theme leaves the screen unchanged. Any exception from a null data field is
            // caught here and only logged.
            if (home.data.theme != null) {

                // The background is loaded only for a non-empty URL.
                if(!StringUtils.isNullOrEmpty(home.data.theme.bgImageUrl))
                    loadBackgroundImage(home.data.theme.bgImageUrl);

                if (home.data.theme.anim != null) {
                    Anim anim = home.data.theme.anim;
                    showSeasonalAnimation(anim);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMyCurrentLocationTooltipPopUp(View v) {
        try {
            SpannableString spannableAddress;
            if (addressTag.getVisibility() == View.VISIBLE) {
                // The bold span covers only the tag prefix, not the " - " separator or the stored
                // address.
                spannableAddress = new SpannableString(addressTag.getText().toString().toUpperCase() + " - " + PrefsHelper.getString(this, "address", ""));
                StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);

                if (addressTag != null && addressTag.getText() != null)
                    spannableAddress.setSpan(boldStyle, 0, addressTag.getText().toString().length(), 0);
            } else {
                // When the tag is hidden, the tooltip shows just the stored address, without bold.
                spannableAddress = new SpannableString(PrefsHelper.getString(this, "address", ""));
            }

            String stringTitle = getResources().getString(R.string.text_delivery_location).toUpperCase();
            SpannableString spannableTitle = new SpannableString(stringTitle);
            spannableTitle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dom_tooltip_title_grey_text)), 0, stringTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            showLocationTooltip(v, spannableTitle, spannableAddress, AnimationType.NO_ANIMATION, false, false, true, getResources().getColor(R.color.dom_black), getResources().getColor(R.color.dom_tooltip_title_grey_text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showNotEnrolledRewards() {
        trackLoyaltyEvent("Not Enrolled" + "-" + PrefsHelper.getString(this, "pref_loyality_card_code", ""), "");
        mPizzaImageEmpty.setVisibility(View.GONE);
        pizzaCheeseRwdTextView.setVisibility(View.VISIBLE);
        pizzaCheeseRwdTextView.setText(R.string.text_cheesy_rewards);
        lottiePizzaRwddAnim.setVisibility(View.VISIBLE);
        // This preference makes the slices image get set only the first time. Later calls show the
        // view without resetting its content.
        if (!PrefsHelper.getBoolean(this, "pref_home_reward_animation", false)) {
            lottiePizzaRwddAnim.setImageResource(R.drawable.loyalty_slices_4);
            PrefsHelper.putBoolean(this, "pref_home_reward_animation", true);
        }
    }
    public void loadTrackOrder(WidgetModel widget) {

        // Logged-out users make no request, so any existing track-order card is left in place.
        if (Util.isUserLoggedIn(this)) {

            homeViewModel.getTrackOrder(widget).observe(this, new ResponseObserver<TrackOrderResponse>() {
                @Override
                public void onChanged(TrackOrderResponse response) {
                    if (response != null) {
                        try {
                            if (response.tracker != null) {
                               // If a tracker is present, the update is forwarded. Otherwise the
                               // view tagged "trackorder" is removed from the container, so no
                               // card remains for an empty tracker. A null response changes
                               // nothing.
                               forwardTrackOrderUpdate(HomeActivity.this,1,response);
                            } else {
                                View myView =getContainerLayout(HomeActivity.this).findViewWithTag("trackorder");
                                if (myView != null)
                                    getContainerLayout(HomeActivity.this).removeView(myView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        }


    }

    public final void showEmptyRewards() {
        lottiePizzaRwddAnim.setVisibility(View.GONE);
        pizzaCheeseRwdTextView.setVisibility(View.VISIBLE);
        mPizzaImageEmpty.setVisibility(View.VISIBLE);
    }


    public final void fetchFirebaseToken() {
        try {
            FirebaseInstanceId.b().c().d(task -> {
                handleFcmToken(task);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void handleEnrollmentStatus(String status) {
        rlPOTPPoints.setVisibility(View.VISIBLE);
        rlPizzaPalPoints.setVisibility(View.GONE);

        // The points layout swap above happens for every status. Only ENROLLED stores true, and
        // any other value, including null, stores false and shows the not-enrolled state.
        if ("ENROLLED".equalsIgnoreCase(status)) {
            PrefsHelper.putBoolean(this, "pref_user_enrollment", true);
            showEmptyRewards();
        } else if ("ENABLED".equalsIgnoreCase(status)) {
            showNotEnrolledRewards();
            PrefsHelper.putBoolean(this, "pref_user_enrollment", false);
        } else {
            showNotEnrolledRewards();
            PrefsHelper.putBoolean(this, "pref_user_enrollment", false);
        }
    }

    @Override
    public void updateOrderTypeLabel() {
        // The delivery flag takes precedence over order_type, and in that branch addressTag's
        // visibility is left as it was.
        if (PrefsHelper.getBoolean(this, "pref_is_delivery", false)) {
            tvOrderType.setText(getResources().getString(R.string.text_deliver_to));
        } else {
            // order_type must hold an exact DeliveryType constant name, since valueOf throws for
            // any other value. A constant not listed below leaves the label and tag unchanged.
            DeliveryType orderType = DeliveryType.valueOf(PrefsHelper.getString(this, "order_type", ""));
            switch (orderType) {
                case P:
                    tvOrderType.setText(getResources().getString(R.string.text_takeaway_from));
                    addressTag.setVisibility(View.VISIBLE);
                    addressTag.setText(getString(R.string.restaurant));
                    break;
                case DINEIN:
                    tvOrderType.setText(getResources().getString(R.string.text_dinein_at));
                    addressTag.setVisibility(View.GONE);
                    break;
                case CURBSIDE:
                    tvOrderType.setText(getResources().getString(R.string.text_takeaway_from));
                    addressTag.setVisibility(View.VISIBLE);
                    addressTag.setText(getString(R.string.curbside));
                    break;
                default:
                    break;
            }
        }
    }

    public void loadHomeWidgets(boolean showProgress, boolean auto ) {


        // The URL template holds "xxx" where the selected store id goes
        String homeWidgetUrl = Constants.HOME_WIDGET_URL.replace("xxx", PrefsHelper.getString(this, "pref_store_id", ""));


        // With showProgress false the load runs silently, but the callback still calls
        // hideProgressDialog.
        if (showProgress)
            DialogUtil.showProgressDialog(this, false);

        homeViewModel.getHomeWidgets(homeWidgetUrl).observe(this, new ResponseObserver<BaseWidgetResponse>() {
            @Override
            public void onChanged(BaseWidgetResponse response) {
                // The dialog and the placeholder layout are cleared before the null check, so a
                // null response still leaves no spinner behind.
                DialogUtil.hideProgressDialog();
                dummy_layout.setVisibility(View.GONE);
                if (response != null) {

                    try {
                          // Visibility is forwarded before the post-load hook runs. An exception
                          // in the first call skips the second.
                          forwardWidgetVisibility(HomeActivity.this,response,auto);
                          afterHomeWidgetsLoaded(HomeActivity.this);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

         });
    }


}
