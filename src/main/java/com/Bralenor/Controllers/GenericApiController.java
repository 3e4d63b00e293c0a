/*
 * Fetches app-wide data from the backend over Retrofit and stores the results in preferences and
 * in static fields of MyApplication. Callers share one lazily created instance obtained through
 * getInstance. authenticateAnonymousUser stores guest credentials and then calls
 * fetchLanguageFile, which loads text, image and URL tables for a non-English language, first from
 * the HTTP cache and then from the network. fetchAppConfig downloads the app config only when none
 * is cached or its refresh interval has passed. fetchPreviousOrderProducts refills the shared
 * product id list for a logged-in user, and each timed request reports its duration and outcome
 * through logApiEvent.
 */
package com.Bralenor.Controllers;

import android.content.Context;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.activity.profile.MyProfileActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.interfaces.OnSuccessListener;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.BaseLanguageFileModel;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.ErrorResponseModel;
import com.Bralenor.models.PreviousOrderModel;
import com.Bralenor.models.login.BaseAnonymsAuthResponse;
import com.Bralenor.network.RequestManager;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ErrorAwareResponseCallback;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.utils.AppLogger;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.DominosPreferences;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.UtilKt;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class GenericApiController {
    /**
     * Within this class only fetchPreviousOrderProducts writes these ids, and it keeps the old ids
     * when a response carries none.
     */
    public static ArrayList<String> previousOrderProductIds = new ArrayList<>();
    /**
     * The same list under the name the menu screens read (it is only ever cleared and refilled,
     * never replaced).
     */
    public static final ArrayList<String> previousOrderIds = previousOrderProductIds;
    /**
     * Created on the first getInstance call and then reused.
     */
    private static GenericApiController instance = null;
    /**
     * Holds the last config received by fetchAppConfig's callback, is cleared when that request
     * fails, and is what fetchAppConfig returns.
     */
    private BaseConfigResponse configResponse;

    /**
     * Constructs the instance on the first call, so configResponse lives in this one shared
     * object.
     */
    public static GenericApiController getInstance() {
        if (instance == null) {
            instance = new GenericApiController();
        }
        return instance;
    }

    /**
     * Each of the text, image and URL collections replaces its MyApplication field only when it is
     * present and non-empty, so a partial file keeps the earlier values for the missing parts. A
     * null response, a null body or a body carrying an error model changes nothing. Any exception
     * is logged rather than thrown into the network callback.
     */
    private void handleLanguageResponse(Response<BaseLanguageFileModel> response) {
        try {
            if (response != null) {
                BaseLanguageFileModel baseLanguageFileModel = response.body();
                if (baseLanguageFileModel != null && baseLanguageFileModel.errorResponseModel == null) {
                    if (baseLanguageFileModel.data != null) {
                        if (baseLanguageFileModel.data.text != null && baseLanguageFileModel.data.text.size() > 0)
                            MyApplication.apiCallbacks = baseLanguageFileModel.data.text;

                        if (baseLanguageFileModel.data.images != null && baseLanguageFileModel.data.images.size() > 0)
                            MyApplication.pendingApiCallbacks = baseLanguageFileModel.data.images;

                        if (baseLanguageFileModel.data.urls != null && baseLanguageFileModel.data.urls.size() > 0)
                            MyApplication.sessionCallbacks = baseLanguageFileModel.data.urls;
                    }
                }
            }
        } catch (Exception e) {
            DominosLog.logError(GenericApiController.class.getSimpleName(),e.getMessage());
        }
    }

    /**
     * time is the elapsed milliseconds as text, for example "420" for a call that took 420 ms; an
     * exception from the analytics call is swallowed so it does not disturb the request handling
     * that calls this.
     */
    private void logApiEvent(String time,String apiUrl,String hitStatus,String errorMessage) {
        try {
            JFlEvents.getInstance().getGeneralEvents().setCategory("nghAPI").setApiUrl(apiUrl).setHitStatus(hitStatus).setResponseTime(time).setErrorMessage(errorMessage).sendEvent("nghAPI");
        } catch (Exception e) {
        }
    }

    /**
     * Registers the device as a guest by posting empty mobile and password fields, stores the
     * returned user id, keys and cart id, then loads the language file and notifies listener.
     * Without a network connection nothing is sent and listener is not called.
     */
    public void authenticateAnonymousUser(final MyProfileActivity.ActionListener listener) {
        // Start time used to report the request duration for each outcome.
        final Long timeStamp = System.currentTimeMillis();
        try {
            final Context con = MyApplication.getInstance();
            if (Util.isNetworkAvailable(con)) {
                Map<String, String> buildRequestHeaders = new HashMap<>();
                buildRequestHeaders.put("api_key", Constants.HOST_NAME);

                JsonObject emptyObject = new JsonObject();
                try {
                    emptyObject.addProperty("mobile", "");
                    emptyObject.addProperty("password", "");
                } catch (Exception e) {
                    DominosLog.logError(GenericApiController.class.getSimpleName(), e.getMessage());
                }

                Call<BaseAnonymsAuthResponse> call = API.configService(false, false).anonymousAuth(emptyObject, Util.buildRequestHeaders(buildRequestHeaders, false), Constants.ANONYMOUS_USER_URL);
                call.enqueue(new ResponseCallback<BaseAnonymsAuthResponse>(call) {
                    @Override
                    public void onSuccess(Response<BaseAnonymsAuthResponse> response) {
                        if (response != null) {
                            try {
                                // The success event is sent before the body is read, so a failure
                                // below produces a second event for the same hit with the error
                                // message "exception".
                                logApiEvent((System.currentTimeMillis() - timeStamp)+"","loginhandler/anonymoususer","success","");
                                BaseAnonymsAuthResponse anonymsresponse = response.body();
                                if (anonymsresponse != null) {
                                    // If credentials is null, the throw comes after is_login and
                                    // user_id are written and before the three keys, so those keep
                                    // their earlier values; the catch below handles it.
                                    PrefUtil.setBoolean(con, "is_login", false);
                                    PrefUtil.setString(con, "user_id", anonymsresponse.userId);
                                    PrefUtil.setString(con, "auth_token", anonymsresponse.credentials.accessKeyId);
                                    PrefUtil.setString(con, "refresh_token", anonymsresponse.credentials.sessionToken);
                                    PrefUtil.setString(con, "secret_key", anonymsresponse.credentials.secretKey);
                                    PrefUtil.setString(con, "pref_cart_id", anonymsresponse.cartId);

                                    JFlEvents.getInstance().getUserPropertyBuilder().setUserType("guest").send();
                                    JFlEvents.getInstance().getUserPropertyBuilder().getScreenViewEvents().send();
                                }
                            } catch (Exception e) {
                                logApiEvent(""+(System.currentTimeMillis() - timeStamp),"loginhandler/anonymoususer","success","exception");
                                DominosLog.logError(GenericApiController.class.getSimpleName(),e.getMessage());
                            }
                            // Runs even when parsing failed, after whatever keys were stored; a
                            // null response skips both this and the listener.
                            GenericApiController.getInstance().fetchLanguageFile();
                            if (listener != null) {
                                listener.onAction();
                            }
                        }
                    }

                    @Override
                    public void onError(BaseResponseModel errorResponse) {
                        // A failed request also calls listener, with nothing stored.
                        logApiEvent((System.currentTimeMillis() - timeStamp) + "", "loginhandler/anonymoususer", "failure", "error");
                        if (listener != null) {
                            listener.onAction();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // An exception while building or sending the request is reported as a failure and
            // still calls listener.
            logApiEvent((System.currentTimeMillis() - timeStamp) + "", "loginhandler/anonymoususer", "failure", "exception");
            DominosLog.logError(GenericApiController.class.getSimpleName(), e.getMessage());
            if (listener != null) {
                listener.onAction();
            }
        }
    }

    /**
     * Because enqueue is asynchronous, the value returned is the field as it stood on exit, from
     * an earlier successful fetch or null, never the reply to this call. listener.onSuccess marks
     * when a new config has arrived, and it is not called when the cached config is still fresh or
     * when the request fails.
     */
    public BaseConfigResponse fetchAppConfig(final OnSuccessListener listener) {
        final Long timeStamp = System.currentTimeMillis();
        try {
            final Context con = MyApplication.getInstance();
            MyApplication.getInstance().isAppForeground = false;
            if (Util.isNetworkAvailable(con)) {
                Map<String, String> buildRequestHeaders = new HashMap<>();
                String url = Constants.APP_CONFIG_URL+"?os=android&version=47";
                BaseConfigResponse baseconfigResponse = Util.getCachedConfigResponse(MyApplication.getInstance());

                // A request is sent when no config is cached, when its refresh interval is 0, or
                // when the time since lastSyncTime reaches the interval in seconds. Example: a
                // refresh_app_config_time of 300 gives 300000 ms, so at 240000 ms after the last
                // sync the cached config is kept, and at 300000 ms a new request goes out.
                if (baseconfigResponse == null || baseconfigResponse.refresh_app_config_time == 0 || ((System.currentTimeMillis() - MyApplication.getInstance().lastSyncTime) >= (baseconfigResponse.refresh_app_config_time) * 1000L)) {
                    if(baseconfigResponse == null)
                        AppLogger.Companion.logInfo("app-configHit","api hit due to null data");
                    else if(baseconfigResponse.refresh_app_config_time == 0)
                        AppLogger.Companion.logInfo("app-configHit","api hit due to 0 refresh time");
                    else
                        AppLogger.Companion.logInfo("app-configHit","api hit due to threshold reached");

                        Call<BaseConfigResponse> call = API.configService(false, false).fetchConfig(Util.buildRequestHeaders(buildRequestHeaders, false), url);
                        call.enqueue(new ResponseCallback<BaseConfigResponse>(call) {
                            @Override
                            public void onSuccess(Response<BaseConfigResponse> response) {
                                if (response != null) {
                                    BaseConfigResponse baseConfigResponse = response.body();

                                    if (baseConfigResponse != null) {
                                        // The sync time advances only for a non-null body, so
                                        // after a failed or empty reply the next call tries again.
                                        MyApplication.getInstance().lastSyncTime = System.currentTimeMillis();
                                        logApiEvent((System.currentTimeMillis() - timeStamp)+"","ve1/app-config","success","");
                                        // The whole config is saved as JSON under
                                        // pref_config_response before any of its fields is
                                        // applied.
                                        PrefUtil.setString(con, "pref_config_response", Util.createGson().toJson(baseConfigResponse));

                                        MyApplication.getInstance().configResponse = null;
                                        try {
                                            configResponse = baseConfigResponse;
                                            // When the config forces English and another language
                                            // is selected, the loaded language tables are cleared
                                            // and the selection is reset to "en", so
                                            // fetchLanguageFile stops requesting a file.
                                            if (configResponse.isForceEnglish && !PrefUtil.getString2(con, "selected_language_code", "en").equalsIgnoreCase("en")) {
                                                MyApplication.apiCallbacks = null;
                                                MyApplication.pendingApiCallbacks = null;
                                                MyApplication.sessionCallbacks = null;

                                                PrefUtil.setString(con, "selected_language_code", "en");
                                                JFlEvents.getInstance().getUserPropertyBuilder().setLanguageStatus("en").send();
                                            }
                                            UtilKt.Companion.sendUserEvents();

                                            PrefUtil.setString(con, "pref_new_icon", configResponse.appLauncherResponse);
                                            // The three MyApplication flags take their values from
                                            // the config's caching switches exactly as paired
                                            // here, and the dynamic splash switch goes to shared
                                            // preferences.
                                            MyApplication.getInstance().isSplashDone = configResponse.isNextGenHomeCachingRequired;
                                            MyApplication.getInstance().isTrackingEnabled = configResponse.isComboCachingRequired;
                                            MyApplication.getInstance().isWebViewOpen = configResponse.isReorderCachingRequired;
                                            DominosPreferences.getShared().putBoolean("pref_is_dynamic_splash_disabled", configResponse.isDynamicSplashDisabled);

                                        } catch (Exception e) {
                                            logApiEvent((System.currentTimeMillis() - timeStamp)+"","ve1/app-config","success","exception");
                                           DominosLog.logError(GenericApiController.class.getSimpleName(),e.getMessage());
                                        }
                                        // listener runs even if applying the config threw, because
                                        // that exception is caught above.
                                        if (listener != null)
                                            listener.onSuccess();
                                    }
                                }
                            }

                            @Override
                            public void onError(BaseResponseModel errorResponse) {
                                logApiEvent((System.currentTimeMillis() - timeStamp)+"","ve1/app-config","failure","error");
                                // After a failed request, fetchAppConfig returns null until a
                                // later fetch succeeds.
                                configResponse = null;
                            }
                        });
            }
            }
        } catch (Exception e) {
            logApiEvent((System.currentTimeMillis() - timeStamp)+"","ve1/app-config","failure","exception");
            DominosLog.logError(GenericApiController.class.getSimpleName(),e.getMessage());
        }

        return configResponse;
    }

    /**
     * Cancels the app's queued and in-flight requests carrying tag (every request when tag is
     * null); their listeners are not called.
     */
    public void cancelCalls(Object tag) {
        // The predicate compares with equals on the given tag, so requests with no tag are
        // cancelled only when tag is null.
        RequestManager.getRequestQueue().cancelAll(request -> tag == null || tag.equals(request.getTag()));
    }

    /**
     * Logged-out users and offline devices get no request.
     */
    public void fetchPreviousOrderProducts() {
        MyApplication app = MyApplication.getInstance();
        if (PrefUtil.getBoolean2(app, "is_login", false) && Util.isNetworkAvailable(app)) {
            // Every "xxx" in the URL is replaced with the stored user_id, or with an empty string
            // if none is stored.
            String url = Constants.RECOMMENDATIONS_URL.replace("xxx", PrefUtil.getString2(app, "user_id", ""));
            Call<PreviousOrderModel> call = API.configService(false, false).fetchPreviousOrders(Util.buildRequestHeaders(null, false), url);
            call.enqueue(new ResponseCallback<PreviousOrderModel>(call) {
                @Override
                public void onSuccess(Response<PreviousOrderModel> response) {
                    final PreviousOrderModel model = response.body();
                    // The list changes only for a status of "Success" in any letter case with at
                    // least one id; otherwise, as on error, the previous ids remain.
                    if (model != null && !StringUtils.isEmpty(model.status) && model.status.equalsIgnoreCase("Success")) {
                        if (model.productIds != null && model.productIds.size() > 0) {
                            previousOrderProductIds.clear();
                            previousOrderProductIds.addAll(model.productIds);
                        }
                    }
                }

                @Override
                public void onError(BaseResponseModel errorResponse) {
                }
            });
        }
    }

    /**
     * Loads the file for the selected language code; for "en", also the default when no code is
     * stored, nothing is requested.
     */
    public void fetchLanguageFile() {
        try {
            if (!PrefUtil.getString2(MyApplication.getInstance(), "selected_language_code", "en").equalsIgnoreCase("en")) {

                final Map<String, String> buildRequestHeaders = Util.buildRequestHeaders(null, true);
                final String url = Constants.LANGUAGE_URL.replace("xxx", PrefUtil.getString2(MyApplication.getInstance(), "selected_language_code", "en"));
                // The first request passes "force_cache_response" so a stored copy can answer at
                // once; the follow-up request below passes null instead.
                Call<BaseLanguageFileModel> call = API.languageService(true, true).fetchLanguageFile(buildRequestHeaders, url, "force_cache_response");
                call.enqueue(new ErrorAwareResponseCallback<BaseLanguageFileModel>(call) {
                    @Override
                    public void onSuccess(Response<BaseLanguageFileModel> response) {
                        // The first response is applied whether it came from cache or network, and
                        // a reply with no cache part ends the work here.
                        handleLanguageResponse(response);

                        // Served from cache: refresh from the network and apply only if the file changed
                        if (response.raw().cacheResponse() != null) {
                            Call<BaseLanguageFileModel> networkCall = API.languageService(true, true).fetchLanguageFile(buildRequestHeaders, url, null);
                            networkCall.enqueue(new ErrorAwareResponseCallback<BaseLanguageFileModel>(networkCall) {
                                @Override
                                public void onSuccess(Response<BaseLanguageFileModel> response) {
                                    // An HTTP 304 means the server confirmed the cached file is
                                    // current, so it is not applied a second time; a reply without
                                    // a network part is ignored as well.
                                    if (response != null && response.raw().networkResponse() != null && response.raw().networkResponse().code() != 304) {
                                        handleLanguageResponse(response);
                                    }
                                }

                                @Override
                                public void onError(ErrorResponseModel errorResponse) {
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(ErrorResponseModel errorResponse) {
                    }
                });
            }
        } catch (Exception e) {
            DominosLog.logError(GenericApiController.class.getSimpleName(), e.getMessage());
        }
    }
}
