package com.Bralenor.utils;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.WebViewOrderActivity;
import com.Bralenor.activity.WebviewActivity;
import com.Bralenor.activity.edv.EdvActivity;
import com.Bralenor.activity.edv.EdvListActivity;
import com.Bralenor.activity.homenextgen.NextGenHomeActivity;
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity;
import com.Bralenor.activity.irctc.CheckPNRActivity;
import com.Bralenor.activity.language.ChangeLanguageActivity;
import com.Bralenor.activity.location.presentation.activities.PickUpLocationActivity;
import com.Bralenor.activity.login.LoginOtpActivity;
import com.Bralenor.activity.order.OrderStatusActivity;
import com.Bralenor.activity.pizzapal.PizzaPalDetailActivity;
import com.Bralenor.activity.profile.MyProfileActivity;
import com.Bralenor.activity.reward.EnrollNowRewardActivity;
import com.Bralenor.activity.reward.PotpPointsActivity;
import com.Bralenor.activity.trackorder.TrackOrderActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.collections.CollectionsLandingActivity;
import com.Bralenor.customviews.CustomBottomSheet;
import com.Bralenor.dynamiccombo.activities.NextGenDynamicComboBuilderActivity;
import com.Bralenor.dynamiccombo.activities.NextGenDynamicComboListActivity;
import com.Bralenor.edv.presentation.activity.NextGenEdvActivity;
import com.Bralenor.enums.AppScreen;
import com.Bralenor.gamify.activity.BpgBenefitsActivity;
import com.Bralenor.gamify.activity.GamifyActivity;
import com.Bralenor.gamify.utils.GamifyUtils;
import com.Bralenor.inhousefeedback.data.InHouseFeedbackConstants;
import com.Bralenor.inhousefeedback.presentation.activity.CSATActivity;
import com.Bralenor.inhousefeedback.presentation.activity.NPSActivity;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.LeftNavEnum;
import com.Bralenor.models.Link;
import com.Bralenor.models.edv.BaseEdvCategoryResponse;
import com.Bralenor.models.edv.EDVCategory;
import com.Bralenor.models.edv.EDVOffers;
import com.Bralenor.models.orders.TrackOrderResponse;
import com.Bralenor.myorderhistory.MyOrderDetailActivity;
import com.Bralenor.myorderhistory.MyOrderHistoryActivity;
import com.Bralenor.nexgencoupons.presentation.activity.NextGenOffersActivity;
import com.Bralenor.nextGenCart.NextGenCartActivity;
import com.Bralenor.nextGenPostOrderTracking.presentation.activity.NextGenOrderTrackingActivity;
import com.Bralenor.nextGenPostOrderTracking.presentation.fragments.FullScreenWebView;
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil;
import com.Bralenor.orderTracking.presentation.TrackOtherOrderActivity;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.wallet.presentation.activity.MyWalletActivity;
import com.bralenor.srilanka.R;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import retrofit2.Call;
import retrofit2.Response;

public class Util {
    private static long downloadedBytes;
    public static Gson gson = new Gson();

    /**
     * Opens the screen that the first link's action points to.
     */
    public static void openDeeplink(ArrayList<Link> url, Context context, String title) {
        try {
            if (url != null && url.size() > 0) {
                if (url.get(0).action != null) {
                    LeftNavEnum action = LeftNavEnum.valueOf(url.get(0).action);
                    switch (action) {
                        case home: {
                            Intent goToHome = new Intent(context, NextGenHomeActivity.class);
                            goToHome.putExtra("is_from_deeplink", true);
                            goToHome.putExtra("deeplink_action", url);
                            context.startActivity(goToHome);
                            break;
                        }

                        case menu:
                        case menuAndFinish: {
                            String categoryId = "";
                            String productId = "";

                            if (!StringUtils.isEmpty(url.get(0).href)) {
                                if (url.get(0).href.contains("/")) {
                                    String[] path = url.get(0).href.split("/");
                                    categoryId = path[0];
                                    productId = path[1];
                                } else {
                                    categoryId = url.get(0).href;
                                }
                            }

                            if (categoryId.equals("50") && UtilKt.instance.isDynamicComboEnabled()) {
                                MyApplication.getInstance().selectedAddressId = "nextgen home screen";
                                context.startActivity(new Intent(context, NextGenDynamicComboListActivity.class)
                                        .putExtra("dynamic_combo_scroll_state", "0"));

                                return;
                            }

                            if(UtilKt.instance.isNextGenMenuEnabled()){
                                Intent intent = NextGenMenuActivity.Companion.newIntent(context);
                                if (!StringUtils.isEmpty(url.get(0).href)) {

                                    if (url.get(0).href.contains("/")) {
                                        intent.putExtra("categoryId", categoryId);
                                        intent.putExtra("productId", productId);
                                    } else {
                                        intent.putExtra("categoryId", categoryId);
                                    }
                                } else {
                                    if (url.get(0).paramCount > 0) {
                                        intent.putExtra("incorrect_deeplink_error", true);
                                    }
                                }
                                intent.putExtra("deeplink_url", url.get(0).url);
                                intent.putExtra("coupon_detail", buildOfferBundle(url, context));
                                context.startActivity(intent);
                            } else {
                                Intent goToHome = NextGenHomeActivity.Companion.newIntent(context);
                                goToHome.putExtra("is_from_deeplink", true);
                                goToHome.putExtra("deeplink_action", url);
                                context.startActivity(goToHome);
                            }
                            break;
                        }

                        case nextGenCustomization: {
                            Intent intent = NextGenMenuActivity.Companion.newIntent(context);
                            if (!StringUtils.isEmpty(url.get(0).href)) {
                                String[] path = url.get(0).href.split("/");
                                if(path.length > 0) intent.putExtra("categoryId", path[0]);
                                if(path.length > 1) intent.putExtra("productId", path[1]);
                                if(path.length > 2) intent.putExtra("requested_crust_id", path[2]);
                                if(path.length > 3) intent.putExtra("requested_crust_size_id", path[3]);

                            } else {
                                if (url.get(0).paramCount > 0) {
                                    intent.putExtra("incorrect_deeplink_error", true);
                                }
                            }
                            intent.putExtra("deeplink_url", url.get(0).url);
                            intent.putExtra("coupon_detail", buildOfferBundle(url, context));
                            context.startActivity(intent);
                            break;
                        }


                        case MENU_LIST:
                        case PRODUCT_LIST: {

                            Intent intent = new Intent(context, NextGenMenuActivity.class);
                            if (!StringUtils.isEmpty(url.get(0).href)) {
                                if (url.get(0).href.contains("/")) {
                                    String[] path = url.get(0).href.split("/");
                                    String catId = path[0];
                                    String prodId = path[1];
                                    intent.putExtra("categoryId", catId);
                                    intent.putExtra("productId", prodId);
                                } else {
                                    intent.putExtra("categoryId", url.get(0).href);
                                }
                            }
                            context.startActivity(intent.putExtra("coupon_detail", buildOfferBundle(url, context)));

                            break;
                        }
                        case offers:
                        case deals:
                            context.startActivity(new Intent(context, NextGenOffersActivity.class)
                                    .putExtra("is_from_cart", false)
                                    .putExtra("ngc_source", url.get(0).source));
                            break;
                        case ng_post_order:
                            context.startActivity(new Intent(context, NextGenOrderTrackingActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra("tracking_id", url.get(0).href)
                                    .putExtra("source", url.get(0).source)
                                    .putExtra("from_order_history",
                                            url.get(0).source.equalsIgnoreCase("order_history")));
                            break;

                        case ad_view: {
                            try {
                                if (context instanceof BaseActivity && ((BaseActivity) context).isNotFinishing()) {
                                    String externalUrl = url.get(0).href;
                                    if (StringUtils.isNotEmpty(externalUrl)) {
                                        FullScreenWebView.Companion.newInstance(externalUrl).show(
                                                ((BaseActivity) context).getSupportFragmentManager(),
                                                FullScreenWebView.Companion.getTag()
                                        );
                                    }
                                }
                            } catch (Exception e) {
                                AppLogger.INSTANCE.logError("Util", "Failed to open FullScreenWebView", e);
                            }
                            break;
                        }

                        case video: {
                            try{
                                AnalyticsTracker.trackEventWithCd3(context, "videoClick", "Video Click", "Home Screen", null, "Home Screen", MyApplication.getInstance().selectedAddressId);
                                JFlEvents.getInstance().getGeneralEvents().setCategory("Video Click").setAction("Home Screen").setScreenName("Home Screen").sendEvent("videoClick");
                            }
                            catch (Exception e){
                                DominosLog.logError("Util", e.getMessage());
                            }
                            try {

                                CustomBottomSheet customBottomSheet = new CustomBottomSheet();
                                Bundle videoBundle = new Bundle();
                                videoBundle.putString("url", url.get(0).href);
                                videoBundle.putString("label", title);
                                customBottomSheet.setArguments(videoBundle);
                                customBottomSheet.show(((AppCompatActivity) context).getSupportFragmentManager(), customBottomSheet.getTag());
                            } catch (Exception e) {
                                DominosLog.logError("Util", e.getMessage());
                            }
                            break;
                        }

                        case languages: {
                            MyApplication.getInstance().selectedAddressId = "Home Screen";
                            ((AppCompatActivity) context).startActivityForResult(new Intent(context, ChangeLanguageActivity.class), 125);
                            break;
                        }

                        case user_profile:
                            if (PrefUtil.getBoolean2(context, "is_login",
                                    false)) {
                                context.startActivity(new Intent(context, MyProfileActivity.class)
                                        .putExtra("coupon_detail", buildOfferBundle(url, context)));
                            } else {
                                startLoginForResult(context, 1008, null, null, null, null, null);
                            }
                            break;

                        case my_order:
                            if (PrefUtil.getBoolean2(context, "is_login", false)) {
                                if (context != null) {
                                    context.startActivity(new Intent(context, MyOrderHistoryActivity.class)
                                            .putExtra("coupon_detail", buildOfferBundle(url, context))
                                            .putExtra("open_from_home", false));
                                }
                            } else
                                startLoginForResult(context, 1001, null, null, null, null, null);
                            break;

                        case fav: {
                            context.startActivity(new Intent(context, NextGenMenuActivity.class)
                                    .putExtra("categoryId", "0")
                                    .putExtra("couponDetail", buildOfferBundle(url, context)));
                        }
                        break;
                        case share: {

                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out  app at: https://play.google.com/store/apps/details?id=com.Bralenor");
                            sendIntent.setType("text/plain");
                            context.startActivity(sendIntent);

                        }
                        break;
                        case rating:
                            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                context.startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                            }
                            break;

                        case wallet: {
                            if (PrefUtil.getBoolean2(context, "is_login", false)) {
                                context.startActivity(new Intent(context, MyWalletActivity.class)
                                        .putExtra("coupon_detail", buildOfferBundle(url, context)));
                            } else {
                                startLoginForResult(context, 1007, null, null, null, null, null);
                            }
                            break;
                        }

                        case user_ledger: {
                            if (PrefUtil.getBoolean2(context, "is_login", false)) {
                                context.startActivity(new Intent(context, MyWalletActivity.class)
                                        .putExtra("ledgerType", url.get(0).type));
                            } else {
                                startLoginForResult(context, 1010, null, null, null,
                                        null, url.get(0).type);
                            }
                            break;
                        }

                        case web_view:
                            context.startActivity(new Intent(context, WebviewActivity.class)
                                    .putExtra("extra_data", url.get(0).href)
                                    .putExtra("extra_title", title));
                            break;

                        case web_external:
                            try {

                                String webUrl = url.get(0).href;
                                if (StringUtils.isNotEmpty(webUrl)) {
                                    Intent externalIntentBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                                    externalIntentBrowser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(externalIntentBrowser);

                                }

                            } catch (Exception e) {
                                try {
                                    Toast.makeText(context, "No browser found to open the link", Toast.LENGTH_SHORT).show();
                                } catch (Exception exception) {
                                    DominosLog.logError("Util", exception.getMessage());
                                }
                            }
                            break;

                        case easyreorder:

                            PrefUtil.getBoolean2(context, "pref_cart_change", true);

                            context.startActivity(new Intent(context, NextGenCartActivity.class)
                                    .putExtra("isReorder", true));

                            break;

                        case book_train_pizza: {
                            context.startActivity(new Intent(context, CheckPNRActivity.class));
                            break;
                        }

                        case reward: {

                            if (PrefUtil.getBoolean2(context, "is_login", false)) {

                                if (PrefUtil.getBoolean2(context, "pref_user_enrollment", false)) {
                                    context.startActivity(new Intent(context, PotpPointsActivity.class));
                                } else {
                                    context.startActivity(new Intent(context, EnrollNowRewardActivity.class));
                                }
                            } else {
                                DialogUtil.showDefaultDialog((Activity) context, context.getResources().getString(R.string.title_cheesy_reward), context.getResources().getString(R.string.login_to_unlock_cheesy_reward_benefit), "dismiss", "", null, 0, 117);
                            }
                            break;
                        }

                        case trackList: {
                            context.startActivity(new Intent(context, TrackOtherOrderActivity.class)
                                    .putExtra("is_from_deeplink", true));
                            break;
                        }
                        case track_order: {
                            context.startActivity(new Intent(context, TrackOtherOrderActivity.class));
                            break;
                        }
                        case pizza_pal: {
                            context.startActivity(new Intent(context, PizzaPalDetailActivity.class));
                            break;
                        }

                        case cart: {
                            PrefUtil.setBoolean(context, "pref_cart_change", true);
                            context.startActivity(new Intent(context, NextGenCartActivity.class)
                                    .putExtra("coupon_detail", buildOfferBundle(url, context)));
                            break;
                        }

                        case takeaway: {
                            MyApplication.getInstance().selectedAddressId = "Home Screen";
                            context.startActivity(new Intent(context, PickUpLocationActivity.class).setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .putExtra("is_dinein_clicked", false).putExtra("from", "home")
                                    .putExtra("coupon_detail", buildOfferBundle(url, context)));
                            PrefUtil.setString(context, "pref_order_type_clicked_tag", context.getString(R.string.text_takeway));
                            break;
                        }
                        case dinein: {
                            MyApplication.getInstance().selectedAddressId = "Home Screen";
                            context.startActivity(new Intent(context, PickUpLocationActivity.class).setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .putExtra("is_dinein_clicked", true).putExtra("from", "home")
                                    .putExtra("coupon_detail", buildOfferBundle(url, context)));
                            PrefUtil.setString(context, "pref_order_type_clicked_tag", context.getString(R.string.text_dinein));
                        }
                        break;
                        case webview_order: {

                            context.startActivity(new Intent(context, WebViewOrderActivity.class)
                                    .putExtra("extra_title", title)
                                    .putExtra("extra_data", url.get(0).href));

                            break;
                        }

                        case login: {
                            if (!PrefUtil.getBoolean2(context, "is_login",
                                    false)) {
                                startLoginForResult(context, 1003, null, null, null, null, null);
                            } else {
                                openAccount(context);
                            }
                            break;
                        }

                        case search: {
                            Intent goToHome = new Intent(context, NextGenHomeActivity.class);
                            goToHome.putExtra("is_from_deeplink", true);
                            goToHome.putExtra("deeplink_action", url);
                            context.startActivity(goToHome);
                            break;
                        }
                        case In_House_Feedback: {
                            Uri deeplinkUri = Uri.parse(url.get(0).url);
                            if (deeplinkUri.getQueryParameter(AppScreen.trackingDetail.name()) != null) {
                                if (PrefUtil.getBoolean2(context, "is_login", false)) {
                                    if (deeplinkUri.getQueryParameter(AppScreen.trackingDetail.name()).equalsIgnoreCase(InHouseFeedbackConstants.NPS.name())) {
                                        context.startActivity(new Intent(context, NPSActivity.class)
                                                .putExtra(InHouseFeedbackConstants.ORDERID.name().toLowerCase(), deeplinkUri.getQueryParameter(AppScreen.addressList.name()))
                                                .putExtra(InHouseFeedbackConstants.FEEDBACK_MEDIUM.name().toLowerCase(), deeplinkUri.getQueryParameter(AppScreen.menuDetail.name()))
                                                .putExtra(InHouseFeedbackConstants.IS_ENCODED.name().toLowerCase(), deeplinkUri.getQueryParameter(AppScreen.dealDetail.name())));

                                    } else {
                                        context.startActivity(new Intent(context, CSATActivity.class)
                                                .putExtra(InHouseFeedbackConstants.ORDERID.name().toLowerCase(), deeplinkUri.getQueryParameter(AppScreen.addressList.name()))
                                                .putExtra(InHouseFeedbackConstants.FEEDBACK_MEDIUM.name().toLowerCase(), deeplinkUri.getQueryParameter(AppScreen.menuDetail.name()))
                                                .putExtra(InHouseFeedbackConstants.IS_ENCODED.name().toLowerCase(), deeplinkUri.getQueryParameter(AppScreen.dealDetail.name())));
                                    }
                                } else {
                                    startLoginForResult(context, 10012,
                                            deeplinkUri.getQueryParameter(AppScreen.addressList.name()),
                                            deeplinkUri.getQueryParameter(AppScreen.menuDetail.name()),
                                            deeplinkUri.getQueryParameter(AppScreen.dealDetail.name()),
                                            deeplinkUri.getQueryParameter(AppScreen.trackingDetail.name()),
                                            null);
                                }
                            } else {
                                openHomeClearTop(context);
                            }
                        }
                        break;

                        case tracking: {
                            String trackingId = url.get(0).href;
                            Map<String, String> map = new HashMap<>();
                            map = buildRequestHeaders(map, false);
                            map.put("mobile",
                                    PrefUtil.getString2(MyApplication.getInstance(), "pref_user_mobile", ""));
                            if (trackingId != null) {
                                trackingId = Constants.TRACKER_ORDER_URL.replace("xxx",
                                        trackingId);
                            }


                            Call<TrackOrderResponse> call = API
                                    .profileService(false, false).trackOrder(map,
                                            trackingId);

                            if (call != null) {
                                call.enqueue(new ResponseCallback<TrackOrderResponse>(call) {
                                    @Override
                                    public void onSuccess(Response<TrackOrderResponse> response) {
                                        if (response.body() != null) {
                                            TrackOrderResponse trackOrderResponse = response.body();

                                            if (trackOrderResponse.orderSummary != null && trackOrderResponse.orderSummary.deliveryType != null) {
                                                if (trackOrderResponse.orderSummary.deliveryType.equals("D")) {
                                                    try {
                                                        if (!trackOrderResponse.orderSummary.irctcOrder && !trackOrderResponse.orderSummary.advanceOrder && NextGenOrderTrackingUtil.INSTANCE.getNGPostOrderVariant()) {
                                                            Intent intent = new Intent(context, NextGenOrderTrackingActivity.class)
                                                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                                    .putExtra("tracking_id", url.get(0).href)
                                                                    .putExtra("source", "deeplink")
                                                                    .putExtra("from_order_history", false);
                                                            context.startActivity(intent);

                                                        } else {
                                                            context.startActivity(new Intent(context, OrderStatusActivity.class)
                                                                    .putExtra("order_status_response", trackOrderResponse)
                                                                    .putExtra("notification_status_at_src", url.get(0).source));
                                                        }
                                                    } catch (Exception e) {
                                                        AppLogger.INSTANCE.logError("util", "error in util", e);
                                                    }
                                                } else {
                                                    context.startActivity(new Intent(context, TrackOrderActivity.class)
                                                            .putExtra("track_order_response", trackOrderResponse));
                                                }
                                            } else {
                                                showAlertDialog(context, url, 101, context.getResources().getString(R.string.text_deeplink_error));
                                            }
                                        } else {
                                            showAlertDialog(context, url, 101, context.getResources().getString(R.string.text_deeplink_error));

                                        }
                                    }

                                    @Override
                                    public void onError(BaseResponseModel errorResponse) {
                                        if (errorResponse != null && errorResponse.errors != null && errorResponse.errors.size() > 0) {
                                            showAlertDialog(context, url, 109, errorResponse.errors.get(0).displayMsg);
                                        } else {
                                            showAlertDialog(context, url, 109, context.getResources().getString(R.string.text_deeplink_error));
                                        }
                                    }
                                });
                            }
                            break;
                        }
                        case order: {
                            if (DominosPreferences.getShared().getBoolean("is_login", false)) {
                                context.startActivity(new Intent(context, MyOrderDetailActivity.class)
                                        .putExtra("order_id", url.get(0).href));
                            } else {
                                context.startActivity(new Intent(context, LoginOtpActivity.class)
                                        .putExtra("from", "MyOrderDetail")
                                        .putExtra("order_id", url.get(0).href));
                            }
                        }
                        break;

                        case chatBot: {
                            try {
                                if (context instanceof BaseActivity) {
                                    ((BaseActivity) context).openChatBot("", "", "", "", "Util", null);
                                }
                            } catch (Exception e) {
                                AppLogger.INSTANCE.logError("Util", null, e);
                            }
                            break;
                        }

                        case edv: {
                            if (UtilKt.instance.isDynamicComboEnabled()) {
                                MyApplication.getInstance().selectedAddressId = "nextgen home screen";
                                context.startActivity(new Intent(context, NextGenDynamicComboListActivity.class)
                                        .putExtra("dynamic_combo_scroll_state", "1"));
                                return;
                            }

                            if (PrefUtil.getBoolean2(context, "pref_edv_mix_match", false) && MyApplication.getInstance().isWebSocketActive) {
                                Intent intent = new Intent(context, NextGenEdvActivity.class);
                                if (!StringUtils.isEmpty(url.get(0).href)) {
                                    String[] path = url.get(0).href.split("/");
                                    if(path.length > 0) intent.putExtra("requested_crust_size_id", path[0]);
                                    if(path.length > 1) intent.putExtra("productId", path[1]);
                                    if(path.length > 2) intent.putExtra("requested_crust_id", path[2]);
                                    if(path.length > 3) intent.putExtra("quantity", path[3]);
                                }
                                context.startActivity(intent);
                            } else {
                                try {
                                    if(!MyApplication.getInstance().isWebSocketActive){
                                        PrefUtil.setString(context, "pref_edv_mnm_shown", "Not Shown");
                                        JFlEvents.getInstance().getUserPropertyBuilder().setEdvMnmStatus("Not Shown").send();
                                    }
                                    String menuUrl = Constants.EDV_BANNER_MENU_URL.replace("xxx", PrefUtil.getString2(MyApplication.getInstance(), "pref_store_id", ""));
                                    Map<String, String> headers = new HashMap<>();
                                    headers.put("api_key", Constants.API_KEY);
                                    final Call<BaseEdvCategoryResponse> call = API.menuItemService(true, true).getEdvCategories(
                                            Util.buildRequestHeaders(headers, false),
                                            menuUrl);

                                    call.enqueue(new ResponseCallback<BaseEdvCategoryResponse>(call) {
                                        @Override
                                        public void onSuccess(Response<BaseEdvCategoryResponse> response) {
                                            try {
                                                if (response != null) {
                                                    BaseEdvCategoryResponse baseEdvCategoryResponse = response.body();
                                                    if (baseEdvCategoryResponse != null) {
                                                        if (baseEdvCategoryResponse.data != null && baseEdvCategoryResponse.data.size() > 0) {
                                                            MyApplication.getInstance().selectedAddressId = "Home Screen";
                                                            if (!StringUtils.isEmpty(url.get(0).href)) {
                                                                context.startActivity(new Intent(context, EdvActivity.class)
                                                                        .putExtra("deeplink_url", url.get(0).url)
                                                                        .putExtra("url", url.get(0).href)
                                                                        .putExtra("is_from_cart", false)
                                                                        .putExtra("coupon_detail", buildOfferBundle(url, context)));
                                                            } else if (url.get(0).paramCount == 0) {
                                                                context.startActivity(new Intent(context, EdvActivity.class)
                                                                        .putExtra("deeplink_url", url.get(0).url)
                                                                        .putExtra("coupon_detail", buildOfferBundle(url, context)));
                                                            } else {
                                                                context.startActivity(new Intent(context, EdvActivity.class)
                                                                        .putExtra("deeplink_url", url.get(0).url)
                                                                        .putExtra("incorrect_deeplink_error", true)
                                                                        .putExtra("coupon_detail", buildOfferBundle(url, context)));
                                                            }
                                                            return;
                                                        }
                                                        String error;
                                                        String errorMsg;

                                                        if (baseEdvCategoryResponse.errors != null && baseEdvCategoryResponse.errors.size() > 0) {
                                                            error = baseEdvCategoryResponse.errors.get(0).header;
                                                            errorMsg = baseEdvCategoryResponse.errors.get(0).displayMsg;
                                                        } else {
                                                            error = MyApplication.getInstance().getResources().getString(R.string.text_alert);
                                                            errorMsg = MyApplication.getInstance().getResources()
                                                                    .getString(R.string.text_disable_edv_error);
                                                        }
                                                        showOrderMenuDialog(context, error, errorMsg);
                                                    } else {
                                                        showOrderMenuDialog(context, MyApplication.getInstance().getResources().getString(R.string.text_alert), MyApplication.getInstance().getResources().getString(R.string.text_disable_edv_error));
                                                    }
                                                } else {
                                                    showOrderMenuDialog(context, MyApplication.getInstance().getResources().getString(R.string.text_alert), MyApplication.getInstance().getResources().getString(R.string.text_disable_edv_error));
                                                }
                                                AnalyticsTracker.trackEventWithCd3(context, "Deeplink", "Deeplink", "Redirection failed Popup DisabledAlert", url.get(0).url, "Home Screen", MyApplication.getInstance().selectedAddressId);
                                                JFlEvents.getInstance().getGeneralEvents().setCategory("Deeplink")
                                                        .setAction("Redirection failed Popup DisabledAlert")
                                                        .setLabel(url.get(0).url)
                                                        .setScreenName("Home Screen").sendEvent("Deeplink");
                                            } catch (Exception e) {
                                                DominosLog.logError("Util", e.getMessage());
                                                showOrderMenuDialog(context, MyApplication.getInstance().getResources().getString(R.string.text_alert), MyApplication.getInstance().getResources().getString(R.string.text_disable_edv_error));
                                                AnalyticsTracker.trackEventWithCd3(context, "Deeplink", "Deeplink", "Redirection failed Popup DisabledAlert", url.get(0).url, "Home Screen", MyApplication.getInstance().selectedAddressId);
                                                JFlEvents.getInstance().getGeneralEvents().setCategory("Deeplink")
                                                        .setAction("Redirection failed Popup DisabledAlert")
                                                        .setLabel(url.get(0).url)
                                                        .setScreenName("Home Screen").sendEvent("Deeplink");
                                            }
                                        }

                                        @Override
                                        public void onError(BaseResponseModel error) {
                                            AnalyticsTracker.trackEventWithCd3(context, "Deeplink", "Deeplink", "Redirection failed Popup DisabledAlert", url.get(0).url, "Home Screen", MyApplication.getInstance().selectedAddressId);
                                            JFlEvents.getInstance().getGeneralEvents().setCategory("Deeplink")
                                                    .setAction("Redirection failed Popup DisabledAlert")
                                                    .setLabel(url.get(0).url)
                                                    .setScreenName("Home Screen").sendEvent("Deeplink");
                                            String errorTitle;
                                            String errorMsg;

                                            if (error.errors != null && error.errors.size() > 0) {
                                                errorTitle = error.header;
                                                errorMsg = error.displayMsg;
                                            } else {
                                                errorTitle = MyApplication.getInstance().getResources().getString(R.string.text_alert);
                                                errorMsg = MyApplication.getInstance().getResources().getString(R.string.text_disable_edv_error);
                                            }
                                            showOrderMenuDialog(context,
                                                    errorTitle, errorMsg);

                                        }
                                    });
                                } catch (Exception e) {
                                    DominosLog.logError("Util", e.getMessage());
                                }
                            }
                            break;
                        }

                        case edvitems: {
                            if (PrefUtil.getBoolean2(context, "pref_edv_mix_match", false) && MyApplication.getInstance().isWebSocketActive) {
                                context.startActivity(new Intent(context, NextGenEdvActivity.class)
                                        .putExtra("url", url.get(0).href)
                                        .putExtra("coupon_detail", buildOfferBundle(url, context)));
                                break;
                            }
                            if (!MyApplication.getInstance().isWebSocketActive) {
                                PrefUtil.setString(context, "pref_edv_mnm_shown", "Not Shown");
                                JFlEvents.getInstance().getUserPropertyBuilder().setEdvMnmStatus("Eligible").send();
                            }
                            context.startActivity(new Intent(context, EdvListActivity.class)
                                    .putExtra("url", url.get(0).href)
                                    .putExtra("coupon_detail", buildOfferBundle(url, context)));
                            break;
                        }

                        case dynamicCombos: {
                            if (UtilKt.instance.isDynamicComboEnabled()) {
                                MyApplication.getInstance().selectedAddressId = "nextgen home screen";
                                String scrollState = "";
                                String comboId = "";
                                if (!StringUtils.isEmpty(url.get(0).href)) {
                                    if (url.get(0).href.contains("/")) {
                                        String[] hrefArr = url.get(0).href.split("/");
                                        scrollState = hrefArr[0];
                                        comboId = hrefArr[1];
                                    } else {
                                        scrollState = url.get(0).href;
                                    }
                                }

                                if (comboId != null && !comboId.isEmpty()) {
                                    context.startActivity(new Intent(context, NextGenDynamicComboBuilderActivity.class)
                                            .putExtra("EXTRA_COMBO_DEEP_LINK_SKU_ID", comboId));
                                } else {
                                    context.startActivity(new Intent(context, NextGenDynamicComboListActivity.class)
                                            .putExtra("dynamic_combo_scroll_state", scrollState));
                                }
                            } else {
                                context.startActivity(new Intent(context, NextGenHomeActivity.class));
                            }
                            break;
                        }

                        case collections_list: {
                            if (UtilKt.instance.isCollectionsEnabled()) {
                                Intent intent = new Intent(context, CollectionsLandingActivity.class);
                                if (!StringUtils.isEmpty(url.get(0).href)) {
                                    String[] path = url.get(0).href.split("/");
                                    if(path.length > 0) intent.putExtra("collections_hierarchy_id", path[0]);
                                    if(path.length > 1) intent.putExtra("collections_node_id", path[1]);
                                    if(path.length > 2) intent.putExtra("collections_product_id", path[2]);
                                }
                                context.startActivity(intent);
                            } else {
                                context.startActivity(new Intent(context, NextGenHomeActivity.class));
                            }
                            break;
                        }

                        case bpgBenefits: {
                            String bpgUrl = url.get(0).href;
                            if(StringUtils.isNotEmpty(bpgUrl) && bpgUrl.contains("xxx")) bpgUrl = bpgUrl.replace("xxx", GamifyUtils.GamifyConstants.Android.name().toLowerCase());

                            context.startActivity(new Intent(context, BpgBenefitsActivity.class)
                                    .putExtra("extra_data", bpgUrl));

                            break;
                        }
                        case gamifyWebview: {
                            String gamifyWebviewUrl = url.get(0).href;
                            if(StringUtils.isNotEmpty(gamifyWebviewUrl) && gamifyWebviewUrl.contains("xxx")) gamifyWebviewUrl = gamifyWebviewUrl.replace("xxx", GamifyUtils.GamifyConstants.Android.name().toLowerCase());

                            context.startActivity(new Intent(context, GamifyActivity.class)
                                    .putExtra("extra_data", gamifyWebviewUrl));

                            break;
                        }

                        case addtocart: {
                            MyApplication.getInstance().selectedAddressId = "Home Screen";
                            context.startActivity(new Intent(context, NextGenCartActivity.class)
                                    .putExtra("deeplink_url", url.get(0).url).putExtra("coupon_detail", buildOfferBundle(url, context)));
                            break;
                        }

                        case edvList: {
                            if (PrefUtil.getBoolean2(context, "pref_edv_mix_match", false) && MyApplication.getInstance().isWebSocketActive) {
                                context.startActivity(new Intent(context, NextGenEdvActivity.class)
                                        .putExtra("deeplink_url", url.get(0).url).putExtra("incorrect_deeplink_error", true)
                                        .putExtra("coupon_detail", buildOfferBundle(url, context)));
                            } else {
                                try {
                                    if (!MyApplication.getInstance().isWebSocketActive) {
                                        PrefUtil.setString(context, "pref_edv_mnm_shown", "Not Shown");
                                        JFlEvents.getInstance().getUserPropertyBuilder().setEdvMnmStatus("Eligible").send();
                                    }

                                    String menuUrl = Constants.EDV_BANNER_MENU_URL.replace("xxx", PrefUtil.getString2(MyApplication.getInstance(), "pref_store_id", ""));
                                    final Call<BaseEdvCategoryResponse> call = API.menuItemService(true, true).getEdvCategories(
                                            Util.buildRequestHeaders(Util.buildRequestHeaders(
                                                    new HashMap<String, String>(), true), false),
                                            menuUrl);
                                    call.enqueue(new ResponseCallback<BaseEdvCategoryResponse>(call) {
                                        @Override
                                        public void onSuccess(Response<BaseEdvCategoryResponse> response) {
                                            if (response != null) {
                                                try {
                                                    BaseEdvCategoryResponse baseEdvCategoryResponse = response.body();
                                                    if (baseEdvCategoryResponse != null && baseEdvCategoryResponse.data != null && baseEdvCategoryResponse.data.size() > 0) {
                                                        MyApplication.getInstance().selectedAddressId = "Home Screen";
                                                        if (!StringUtils.isEmpty(url.get(0).href)) {
                                                            EDVOffers mEdvOffers = null;
                                                            for (EDVCategory category : baseEdvCategoryResponse.data) {
                                                                if (category.offers != null && category.offers.size() > 0) {
                                                                    for (EDVOffers offers : category.offers) {
                                                                        if (offers != null && offers.id == Integer.parseInt(url.get(0).href)) {
                                                                            mEdvOffers = offers;
                                                                            break;
                                                                        }
                                                                    }
                                                                }
                                                                if (mEdvOffers != null) {
                                                                    break;
                                                                }
                                                            }

                                                            if (mEdvOffers != null) {
                                                                context.startActivity(new Intent(context, EdvListActivity.class)
                                                                        .putExtra("deeplink_url", url.get(0).url)
                                                                        .putExtra("deal_ID", url.get(0).href)
                                                                        .putExtra("url", mEdvOffers.links.get(0).href)
                                                                        .putExtra("category_name", "" + (int) mEdvOffers.price).putExtra("coupon_detail", buildOfferBundle(url, context)));

                                                            } else {
                                                                context.startActivity(new Intent(context, EdvActivity.class)
                                                                        .putExtra("deeplink_url", url.get(0).url).putExtra("deal_not_found_error", true)
                                                                        .putExtra("coupon_detail", buildOfferBundle(url, context)));
                                                            }
                                                        } else {

                                                            if (url.get(0).paramCount == 0) {

                                                                context.startActivity(new Intent(context, EdvActivity.class)
                                                                        .putExtra("deeplink_url", url.get(0).url)
                                                                        .putExtra("coupon_detail", buildOfferBundle(url, context)));
                                                            } else {

                                                                context.startActivity(new Intent(context, EdvActivity.class)
                                                                        .putExtra("deeplink_url", url.get(0).url)
                                                                        .putExtra("incorrect_deeplink_error", true)
                                                                        .putExtra("coupon_detail", buildOfferBundle(url, context)));
                                                            }
                                                        }

                                                    } else {

                                                        DialogUtil.showDefaultDialog((Activity) context, MyApplication.getInstance().getResources().getString(R.string.text_alert), MyApplication.getInstance().getResources().getString(R.string.text_deeplink_incorrect_error), MyApplication.getInstance().getResources().getString(R.string.text_ok), "", null, 0, -1);
                                                        AnalyticsTracker.trackEventWithCd3(context, "Deeplink", "Deeplink", "Redirection failed Popup DisabledAlert", url.get(0).url, "Home Screen", MyApplication.getInstance().selectedAddressId);
                                                        JFlEvents.getInstance().getGeneralEvents().setCategory("Deeplink")
                                                                .setAction("Redirection failed Popup DisabledAlert")
                                                                .setLabel(url.get(0).url)
                                                                .setScreenName("Home Screen").sendEvent("Deeplink");
                                                    }
                                                } catch (Exception e) {
                                                    DominosLog.logError("Util", e.getMessage());
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(BaseResponseModel error) {
                                            DialogUtil.showDefaultDialog((Activity) context, MyApplication.getInstance().getResources().getString(R.string.text_alert), MyApplication.getInstance().getResources().getString(R.string.text_disable_edv_error), MyApplication.getInstance().getResources().getString(R.string.text_ok), "", null, 0, -1);
                                            AnalyticsTracker.trackEventWithCd3(context, "Deeplink", "Deeplink", "Redirection failed Popup DisabledAlert", url.get(0).url, "Home Screen", MyApplication.getInstance().selectedAddressId);
                                            JFlEvents.getInstance().getGeneralEvents().setCategory("Deeplink")
                                                    .setAction("Redirection failed Popup DisabledAlert")
                                                    .setLabel(url.get(0).url)
                                                    .setScreenName("Home Screen").sendEvent("Deeplink");
                                        }
                                    });

                                } catch (Exception e) {
                                    DominosLog.logError("Util", e.getMessage());
                                }
                            }
                            break;
                        }

                        case app_redirection:{
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url.get(0).href));
                            if (intent.resolveActivity(context.getPackageManager())
                                    != null) {
                                context.startActivity(intent);
                            }
                            break;
                        }

                        default:
                            break;
                    }

                }
            }

        } catch (

        Exception e) {
            DominosLog.logError("Util",e.getMessage());
        }
    }
}
