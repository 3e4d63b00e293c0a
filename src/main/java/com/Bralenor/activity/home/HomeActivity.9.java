package com.Bralenor.activity.home;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import prefs.PrefsHelper;
import com.Bralenor.Controllers.GenericApiController;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseDrawerActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.customviews.navigation.CustomBottomNav;
import com.Bralenor.inappupdate.InAppUpdateManager;
import com.Bralenor.models.Anim;
import com.Bralenor.models.IpLocationModel;
import com.Bralenor.models.TrackOrderMapResponse;
import com.Bralenor.models.WelcomeOfferModel;
import com.Bralenor.models.alerts.BaseAlertsResponse;
import com.Bralenor.models.orders.OrderItems;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.utils.DateUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.EmptyLocationUtilsListener;
import com.Bralenor.utils.LocationUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.viewModel.HomeViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bralenor.srilanka.R;
import com.google.android.gms.location.LocationResult;
import com.newrelic.agent.android.instrumentation.Instrumented;

import observers.ResponseObserver;

import widgets.AddressSelectionHost;

import navigation.NavDataHolder;
import particles.AnimationBuilder;
import resolution.ResolutionHandler;

import java.util.ArrayList;
import listeners.LocationStatusListener;

@Instrumented
public class HomeActivity extends BaseDrawerActivity implements AddressSelectionHost.AddressSelectionListener

{

    @BindView(R.id.bottom_nav) CustomBottomNav customBottomNav;

    @BindView(R.id.bottom_nav_holder) LinearLayout bottomNavHolder;
    public TrackOrderResponse trackOrderResponse;

    @BindView(R.id.address) TextView address;
    @BindView(R.id.ll_track_order) LinearLayout llTrackOrder;

    public Dialog dialog;
    public PopupWindow popupWindow;

    public CountDownTimer animTimer;

    public CustomTextView cartCountText;

    public Bitmap bitmapOne,bitmapTwo,bitmapThree;

    @BindView(R.id.left_multiple_anim)
    public ImageView left;

    @BindView(R.id.right_multiple_anim)
    public ImageView right;
    public ImageView emptyStateIcon;
    public ImageView promoImageAlt;
    public LinearLayout containerLayout;
    public LinearLayout rootLayout;

    public BaseAlertsResponse alertsResponse;

    public InAppUpdateManager inAppUpdateManager;
    public final void initBottomNav(){
        customBottomNav.setUp(this);

        // The list is read after setUp so NavDataHolder holds the list the navigation was just
        // built with.
        NavDataHolder.setDataList(customBottomNav.getDataList());
    }

    public enum HomeLocationState {
        PERMISSION_NOT_GRANTED,
        FETCHING,
        FETCH_SUCCESS,
        OUT_OF_SERVICE,
        GPS_ISSUE
    }


    public enum AnimationType {
        NO_ANIMATION,
        BLINKING_ANIMATION,
        SWIPE_UP_ANIMATION
    }

    public HomeViewModel homeViewModel;


    public WelcomeOfferModel welcomeOffer;

    public final void noOp() {}

    public final void checkInAppUpdate(){
        inAppUpdateManager.checkForUpdate();
    }

    public final void cancelPendingApiCalls() {
        GenericApiController.getInstance().cancelCalls(null);
    }

    /**
     * The new amount is not used. Any change, including a null value, simply rebuilds the bottom
     * navigation.
     */
    private void refreshBottomNav(Double orderCount) {
        customBottomNav.setUp(this);
    }

    public final void observeOrderCount() {
        // The observer is bound to this activity's lifecycle, so the badge is updated only while
        // the activity is active and stops when it is destroyed.
        MyApplication.getInstance().getCartCount().observe(this, this::updateCartBadge);
    }

    /**
     * Observes the delivery amount LiveData from
     * {@link MyApplication#getDeliveryAmount()} and refreshes the bottom
     * navigation whenever it changes.
     */
    public final void observeDeliveryAmount() {
        MyApplication
                .getInstance()
                .getDeliveryAmount()
                .observe(this, this::refreshBottomNav);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without adding items keeps the options menu enabled but empty.
        return true;
    }

    public final void setBottomNavVisible(boolean visible) {
        // GONE, not INVISIBLE, so the holder gives up its layout space when hidden.
        bottomNavHolder.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * When offline, no request is made. Otherwise the formatted ETA is stored under "eta_delivery"
     * only when there is a response, it has no errors and its eta is non-empty. In every other
     * case the previously stored value stays.
     */
    public final void fetchTrackOrderEta(String orderId, String storeId, long timestamp) {
        if (Util.isNetworkAvailable(this)) {
            homeViewModel.getTrackOrderMap(orderId, storeId, timestamp).observe(this, new ResponseObserver<TrackOrderMapResponse>() {
                @Override
                public void onChanged(TrackOrderMapResponse response) {
                    try {
                        if (response != null && response.errors == null && !StringUtils.isEmpty(response.eta)) {
                            PrefsHelper.putString(HomeActivity.this, "eta_delivery", DateUtil.formatTime(response.eta));
                        }
                    } catch (Exception e) {
                        // A formatting or storage failure is swallowed, so the old value remains.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The last child of containerLayout gets a 156 dp minimum height, for example 468 px at 3x
     * density. With no children, getChildAt(-1) returns null and the height step is skipped. A
     * null container throws and is caught.
     */
    public final void showTrackOrder() {
        llTrackOrder.setVisibility(View.VISIBLE);
        try {
            ViewGroup container = containerLayout;
            View lastChild = container.getChildAt(container.getChildCount() - 1);
            if (lastChild != null) {
                lastChild.setMinimumHeight(Util.dpToPx(156.0F, this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Of all the listener callbacks, only gpsStatus does any work. The others are left empty.
     */
    public final void startGpsStatusMonitor() {

        LocationUtil.checkGpsStatus(this, new LocationStatusListener() {
            @Override
            public void onLastLocationUpdate(Location location) {

            }

            @Override
            public void onPermissionDenied(int requestCode) {

            }

            @Override
            public void onPermissionGranted(int requestCode) {

            }

            @Override
            public void onLocationUpdateViaIp(IpLocationModel.LocationModel ipLocationModel) {

            }

            @Override
            public void onLocationCallBackResult(LocationResult locationResult, int requestCode) {

            }

            @Override
            public void onProviderDisabled(int requestCode) {

            }

            @Override
            public void gpsStatus(boolean b) {
                // The stored flag always equals b. It is written before the analytics event is
                // sent.
                if (b) {
                    PrefsHelper.putBoolean(HomeActivity.this, "gps_status", true);

                } else {
                    PrefsHelper.putBoolean(HomeActivity.this, "gps_status", false);
                }
                JFlEvents.getInstance().builder().setValue(null).send();
            }
        });
    }



    /**
     * If isOutside is true, the location is fetched directly. Otherwise the platform settings
     * dialog is tried, and the tooltip anchored on the address view is shown when there is no
     * resolution or it throws.
     */
    public final void requestCurrentLocation() {
        LocationUtil.checkLocationSettings(this, new EmptyLocationUtilsListener() {
            @Override
            public void onLocationSettingsResult(boolean isOutside, ResolutionHandler resolution) {
                if (isOutside) {
                    fetchCurrentLocation();
                } else {
                    if (resolution != null) {
                        try {
                            // 3001 tags the result of the settings dialog when it returns to this
                            // activity.
                            resolution.startResolution(HomeActivity.this, 3001);
                        } catch (Exception e) {
                            // Fallback to tooltip if resolution fails.
                            showMyCurrentLocationTooltipPopUp(address);
                        }
                    } else {
                        // Fallback for cases resolution is unavailable.
                        showMyCurrentLocationTooltipPopUp(address);
                    }
                }
            }


            @Override
            public void onLocationPermissionResult(boolean hasAccess) {
                if(!hasAccess){
                    // 3000 is the request code for the permission prompt. Nothing is done when
                    // access is already granted.
                    requestLocationPermission(3000);

                }
            }
        });
    }

    /**
     * An empty list returns 0. A null list throws NullPointerException. The sum is an int and
     * wraps past Integer.MAX_VALUE.
     */
    public final int getTotalQuantity(ArrayList<OrderItems> orderItems) {
        int total = 0;

        for (OrderItems item : orderItems) {
            total += item.quantity;
        }

        return total;
    }

    public final void playRocketAnimation(Anim rocketAnimation){

        try{

            // A duration of 0 is treated as unset and falls back to 3000 ms. The value is cast to
            // int for emit() and passed as a long to emitForDuration().
            final long animationTime = rocketAnimation.animDuration == 0 ? 3000 : rocketAnimation.animDuration;


            // A null or empty list plays nothing. Only lists of exactly 1, 2 or 3 images have a
            // branch, so any longer list also plays nothing. The three size checks cannot overlap,
            // so at most one branch runs.
            if(rocketAnimation.animImages != null && rocketAnimation.animImages.size() > 0){

                if(rocketAnimation.animImages.size() == 1){
                    // The images load asynchronously, and the timers below start at once without
                    // waiting for them. Each builder reads whatever the bitmap field holds when
                    // its tick or finish runs, which may be null or a bitmap left from an earlier
                    // call.
                    Glide.with(this).load(Util.getImageUrl(rocketAnimation.animImages.get(0),this )).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            bitmapOne =  drawableToBitmap(resource);

                        }
                    });



                    // This is the second stage. It is started only from ufoTimer.onFinish, about
                    // 1750 ms after this method runs. Its own onFinish fires about 1500 ms later,
                    // roughly 3250 ms after the call. That final burst uses 200 instead of 20 in
                    // the constructor and lasts animationTime.
                    CountDownTimer timer = new CountDownTimer(1500,1000) {
                        @Override
                        public void onTick(long l) {
                            // A tick emits only when the remaining time is an exact multiple of
                            // 1000 ms. The onFinish burst below runs regardless of any tick.
                            if(l % 1000 == 0){
                                AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 20, bitmapOne, 1000L);
                                FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                                builder.setScaleRange(0.7f,2.0f);
                                builder.setSpeedModuleAndAngleRange(0.07f, 0.16f, 0,180);
                                builder.setRotationSpeedRange(90f, 180f);
                                builder.setAcceleration(0.00013f, 90);
                                builder.setFadeOut(200L,new AccelerateInterpolator());
                                builder.emit(layout, 100, (int) animationTime);
                            }

                        }

                        @Override
                        public void onFinish() {

                            AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 200, bitmapOne, 1000L);
                            FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                            builder.setScaleRange(0.7f,2.0f);
                            builder.setSpeedModuleAndAngleRange(0.07f, 0.16f, 0,180);
                            builder.setRotationSpeedRange(90f, 180f);
                            builder.setAcceleration(0.00013f, 90);
                            builder.setFadeOut(200L,new AccelerateInterpolator());
                            builder.emitForDuration(layout, 100, animationTime);
                        }
                    };

                    // This is the first stage and the only timer started directly. The
                    // second-stage timer depends on it to start.
                    CountDownTimer ufoTimer = new CountDownTimer(1750, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // As above, a tick emits only on an exact multiple of 1000 ms
                            // remaining.
                            if(millisUntilFinished % 1000 == 0){
                                AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 100, bitmapOne, 1500L);
                                FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                                builder.setScaleRange(0.7f,2.0f);
                                builder.setSpeedRange(0.1f,0.25f);
                                builder.setRotationSpeedRange(90f, 180f);
                                builder.setFadeOut(300L, new AccelerateInterpolator());
                                builder.emitWithGravity(layout, 50, Gravity.CENTER);
                            }
                        }

                        @Override
                        public void onFinish() {
                            AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 100, bitmapOne, 1500L);
                            FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                            builder.setScaleRange(0.7f,2.0f);
                            builder.setSpeedRange(0.1f,0.25f);
                            builder.setRotationSpeedRange(90f, 180f);
                            builder.setFadeOut(300L, new AccelerateInterpolator());
                            builder.emitWithGravity(layout, 50, Gravity.CENTER);
                            // The side rocket views are hidden before the second stage in every
                            // branch. In the 1- and 2-image branches they were never given an
                            // image or an animation here.
                            left.setVisibility(View.GONE);
                            right.setVisibility(View.GONE);
                            timer.start();
                        }
                    };
                    ufoTimer.start();


                }

                // With two images, bitmapTwo drives the first stage and bitmapOne the second. Its
                // rotation range is 50–100 instead of the 90–180 used for one image.
                if(rocketAnimation.animImages.size() == 2){
                    Glide.with(this).load(Util.getImageUrl(rocketAnimation.animImages.get(0),this )).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            bitmapOne = drawableToBitmap(resource);

                        }
                    });

                    Glide.with(this).load(Util.getImageUrl(rocketAnimation.animImages.get(1),this )).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            bitmapTwo = drawableToBitmap(resource);

                            // This only logs the bitmaps from the main thread and does not start
                            // anything.
                            postOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    DominosLog.debug("Jordan", "Inside set animation" + bitmapOne + bitmapTwo);                   }
                            });
                        }
                    });


                    CountDownTimer timer = new CountDownTimer(1500,1000) {
                        @Override
                        public void onTick(long l) {
                            if(l % 1000 == 0){
                                AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 20, bitmapOne, 1000L);
                                FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                                builder.setScaleRange(0.7f,2.0f);
                                builder.setSpeedModuleAndAngleRange(0.07f, 0.16f, 0,180);
                                builder.setRotationSpeedRange(50f, 100f);
                                builder.setAcceleration(0.00013f, 90);
                                builder.setFadeOut(200L,new AccelerateInterpolator());
                                builder.emit(layout, 100, (int) animationTime);
                            }

                        }

                        @Override
                        public void onFinish() {

                            AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 200, bitmapOne, 1000L);
                            FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                            builder.setScaleRange(0.7f,2.0f);
                            builder.setSpeedModuleAndAngleRange(0.07f, 0.16f, 0,180);
                            builder.setRotationSpeedRange(50f, 100f);
                            builder.setAcceleration(0.00013f, 90);
                            builder.setFadeOut(200L,new AccelerateInterpolator());
                            builder.emitForDuration(layout, 100, animationTime);
                        }
                    };

                    CountDownTimer ufoTimer = new CountDownTimer(1750, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if(millisUntilFinished % 1000 == 0){
                                AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 100, bitmapTwo, 1500L);
                                FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                                builder.setScaleRange(0.7f,2.0f);
                                builder.setSpeedRange(0.1f,0.25f);
                                builder.setRotationSpeedRange(90f, 180f);
                                builder.setFadeOut(300L, new AccelerateInterpolator());
                                builder.emitWithGravity(layout, 100, Gravity.CENTER);
                            }
                        }

                        @Override
                        public void onFinish() {
                            AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 100, bitmapTwo, 1500L);
                            FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                            builder.setScaleRange(0.7f,2.0f);
                            builder.setSpeedRange(0.1f,0.25f);
                            builder.setRotationSpeedRange(90f, 180f);
                            builder.setFadeOut(300L, new AccelerateInterpolator());
                            builder.emitWithGravity(layout, 100, Gravity.CENTER);
                            left.setVisibility(View.GONE);
                            right.setVisibility(View.GONE);
                            timer.start();
                        }
                    };
                    ufoTimer.start();


                }

                // With three images, bitmapThree is used for the side rockets, bitmapTwo for the
                // first stage and bitmapOne for the second.
                if(rocketAnimation.animImages.size() == 3){

                    Glide.with(this).load(Util.getImageUrl(rocketAnimation.animImages.get(0),this )).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            bitmapOne = drawableToBitmap(resource);

                        }
                    });

                    Glide.with(this).load(Util.getImageUrl(rocketAnimation.animImages.get(1),this )).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            bitmapTwo = drawableToBitmap(resource);
                        }
                    });

                    Glide.with(this).load(Util.getImageUrl(rocketAnimation.animImages.get(2),this )).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            bitmapThree = drawableToBitmap(resource);


                            // The side rockets are set and animated only when the third image has
                            // loaded. This is independent of the timers, so they may start after
                            // the first stage has already hidden the views.
                            left.setImageBitmap(bitmapThree);
                            right.setImageBitmap(bitmapThree);





                            Animation leftToRight = AnimationUtils.loadAnimation(MyApplication.getInstance(), R.anim.left_to_right_rocket);
                            left.startAnimation(leftToRight);


                            Animation rightToLeft = AnimationUtils.loadAnimation(MyApplication.getInstance(), R.anim.right_to_left_rocket);
                            right.startAnimation(rightToLeft);



                            postOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    DominosLog.debug("Jordan", "Inside set animation" + bitmapOne + bitmapTwo + bitmapThree);                   }
                            });
                        }
                    });


                    CountDownTimer timer = new CountDownTimer(1500,1000) {
                        @Override
                        public void onTick(long l) {
                            if(l % 1000 == 0){
                                AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 20, bitmapOne, 1000L);
                                FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                                builder.setScaleRange(0.7f,2.0f);
                                builder.setSpeedModuleAndAngleRange(0.07f, 0.16f, 0,180);
                                builder.setRotationSpeedRange(50f, 100f);
                                builder.setAcceleration(0.00013f, 90);
                                builder.setFadeOut(200L,new AccelerateInterpolator());
                                builder.emit(layout, 100, (int) animationTime);
                            }

                        }

                        @Override
                        public void onFinish() {

                            AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 200, bitmapOne, 1000L);
                            FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                            builder.setScaleRange(0.7f,2.0f);
                            builder.setSpeedModuleAndAngleRange(0.07f, 0.16f, 0,180);
                            builder.setRotationSpeedRange(50f, 100f);
                            builder.setAcceleration(0.00013f, 90);
                            builder.setFadeOut(200L,new AccelerateInterpolator());
                            builder.emitForDuration(layout, 100, animationTime);
                        }
                    };

                    CountDownTimer ufoTimer = new CountDownTimer(1750, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if(millisUntilFinished % 1000 == 0){
                                AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 100, bitmapTwo, 1500L);
                                FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                                builder.setScaleRange(0.7f,2.0f);
                                builder.setSpeedRange(0.1f,0.25f);
                                builder.setRotationSpeedRange(90f, 180f);
                                builder.setFadeOut(300L, new AccelerateInterpolator());
                                builder.emitWithGravity(layout, 50, Gravity.CENTER);
                            }
                        }

                        @Override
                        public void onFinish() {
                            AnimationBuilder builder = new AnimationBuilder(HomeActivity.this, 100, bitmapTwo, 1500L);
                            FrameLayout layout = (FrameLayout) findViewById(R.id.fl_animation);
                            builder.setScaleRange(0.7f,2.0f);
                            builder.setSpeedRange(0.1f,0.25f);
                            builder.setRotationSpeedRange(90f, 180f);
                            builder.setFadeOut(300L, new AccelerateInterpolator());
                            builder.emitWithGravity(layout, 50, Gravity.CENTER);
                            left.setVisibility(View.GONE);
                            right.setVisibility(View.GONE);
                            timer.start();
                        }
                    };
                    ufoTimer.start();
                }
            }

        } catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * A null drawable returns null. Any drawable that is not a BitmapDrawable fails the cast with
     * a ClassCastException. The returned bitmap is the drawable's own instance, not a copy.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {

        Bitmap bitmap = null;

        if (drawable != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }

        return bitmap;

    }


}
