/*
 * Keeps the locally stored menu and topping map in step with the server for the current store.
 * refreshMenu fetches the menu with a cache-first request, saves it through MenuORM and triggers
 * fetchToppings. Both methods send a second, network-only request when the first answer came from
 * cache, and they accept it unless the server replies 304. fetchToppings publishes the topping map
 * to its LiveData and to the application-wide toppingMap. It then starts
 * removeInvalidCustomizedItems, which runs on a background thread and deletes saved customizations
 * that no longer match the stored menu or that map.
 */
package com.Bralenor.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.database.CustomizedMenuItemORM;
import com.Bralenor.database.MenuORM;
import com.Bralenor.models.BaseMenuModel;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.BaseToppingMapResponse;
import com.Bralenor.models.BaseToppings;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

public class MenuRepository {

    /**
     * Used for preferences, the network check and the database helpers.
     */
    private Context context;
    /**
     * Last menu body received by refreshMenu, from cache or from the network; this is the object
     * passed to MenuORM.saveMenu.
     */
    private BaseMenuModel menu;

    public MenuRepository(Context context) {
        this.context = context;
    }

    // Deletes saved customizations whose crust, size or toppings are no longer offered
    private void removeInvalidCustomizedItems() {
        // Each call creates a new single-thread executor, which keeps the database scan off the
        // caller's thread. shutdown below lets the queued task finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                // Both lists are read from the database when the task runs, so the check uses
                // whatever menu has been saved by then.
                ArrayList<MenuItemModel> customizedItemList = CustomizedMenuItemORM.getCustomizedItems(context);
                ArrayList<MenuItemModel> menuList = MenuORM.getMenuItems(context);
                if (customizedItemList != null && customizedItemList.size() > 0) {
                    for (MenuItemModel customizedItem : customizedItemList) {
                        for (MenuItemModel regularItem : menuList) {
                            // Matches ids ignoring case. Because of the break after the checks,
                            // only the first matching menu item is examined.
                            if (customizedItem.id.equalsIgnoreCase(regularItem.id)) {
                                // Items whose menu entry has no crust are left untouched; every
                                // check below applies only to items that have a crust.
                                if (regularItem.crust != null) {
                                    // If getSelectedCrutName or getSelectedSizeName yields null
                                    // for the saved ids, the customization is deleted, and the
                                    // break skips its topping checks.
                                    if (regularItem.getSelectedCrutName(customizedItem.selectedCrustId) == null
                                            || regularItem.getSelectedSizeName(customizedItem.selectedSizeId) == null) {
                                        CustomizedMenuItemORM.deleteCustomized(customizedItem.id);
                                        break;
                                    }
                                    // Added toppings are matched, ignoring case, against the
                                    // toppingId of each entry in the application-wide toppingMap.
                                    // A single unknown id is enough to delete the customization.
                                    if (customizedItem.addToppings != null && customizedItem.addToppings.size() > 0) {
                                        for (String customitem : customizedItem.addToppings) {
                                            boolean isValidTopic = false;
                                            // Reads the toppingMap set by fetchToppings. If the
                                            // map or its data is still null, the exception is
                                            // caught below and the scan stops.
                                            for (BaseToppings tp : MyApplication.getInstance().toppingMap.data) {
                                                if (customitem.equalsIgnoreCase(tp.toppingId)) {
                                                    isValidTopic = true;
                                                    break;
                                                }
                                            }
                                            if (!isValidTopic) {
                                                CustomizedMenuItemORM.deleteCustomized(customizedItem.id);
                                            }
                                        }
                                    }
                                    // Replaced and deleted toppings are compared with the entry's
                                    // id turned into a string by concatenation, so an id of 12
                                    // becomes "12".
                                    if (customizedItem.replaceToppings != null && customizedItem.replaceToppings.size() > 0) {
                                        for (String customitem : customizedItem.replaceToppings) {
                                            boolean isValidTopic = false;
                                            for (BaseToppings tp : MyApplication.getInstance().toppingMap.data) {
                                                if (customitem.equalsIgnoreCase(tp.id + "")) {
                                                    isValidTopic = true;
                                                    break;
                                                }
                                            }
                                            if (!isValidTopic) {
                                                CustomizedMenuItemORM.deleteCustomized(customizedItem.id);
                                            }
                                        }
                                    }
                                    if (customizedItem.deleteToppings != null && customizedItem.deleteToppings.size() > 0) {
                                        for (String customitem : customizedItem.deleteToppings) {
                                            boolean isValidTopic = false;
                                            for (BaseToppings tp : MyApplication.getInstance().toppingMap.data) {
                                                if (customitem.equalsIgnoreCase(tp.id + "")) {
                                                    isValidTopic = true;
                                                    break;
                                                }
                                            }
                                            if (!isValidTopic) {
                                                CustomizedMenuItemORM.deleteCustomized(customizedItem.id);
                                            }
                                        }
                                    }
                                }
                                // Stops scanning the menu once the matching item has been handled,
                                // whether or not it passed the checks.
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a null menu list, ends the scan for all remaining items and
                // is only logged.
                DominosLog.logError(MenuRepository.class.getSimpleName(), e.getMessage());
            }
        });
        executor.shutdown();
    }


    /**
     * Loads the menu for the store chosen in preferences. It returns nothing; results reach the
     * app only through MenuORM, the menu field and the application-wide topping map.
     */
    public void refreshMenu() {
        try {
            String storeId;
            // When the isDeliverOnTrain preference is set, the store id comes from a separate
            // preference key. Both keys default to an empty string.
            if (PrefUtil.getBoolean2(context, "isDeliverOnTrain", false)) {
                storeId = PrefUtil.getString2(context, "irctc_store_id", "");
            } else {
                storeId = PrefUtil.getString2(context, "pref_store_id", "");
            }
            // Every "xxx" in the template becomes the store id, so id 101 turns ".../xxx/..." into
            // ".../101/...".
            String url = Constants.MENU_DATA_URL.replace("xxx", storeId);
            // The request is sent only when the store id used in the URL is non-empty.
            if (Util.isNetworkAvailable(context) && !StringUtils.isEmpty(storeId)) {
                Map<String, String> headersMap = new HashMap<>();
                // The api_key header carries Constants.HOST_NAME. The same map is reused for the
                // follow-up network request, so both calls send identical headers.
                headersMap.put("api_key", Constants.HOST_NAME);
                Map<String, String> headers = Util.buildRequestHeaders(headersMap, true);
                // The first request passes force_cache_response to fetchMenu; the raw response
                // later shows whether the body came from cache.
                Call<BaseMenuModel> call = API.menuItemService(true, true).fetchMenu(headers, url, "force_cache_response");
                String FinalUrl = url;
                call.enqueue(new ResponseCallback<BaseMenuModel>(call) {
                    @Override
                    public void onSuccess(Response<BaseMenuModel> response) {
                        if (null != response) {
                            try {
                                menu = response.body();
                                // Toppings are fetched on every menu success, so each menu load is
                                // followed by a topping refresh and its customization cleanup.
                                fetchToppings(false);
                                MenuORM.saveMenu(context, menu);
                                // Served from cache: refresh from the network as well
                                if (null != response.raw().cacheResponse()) {
                                    Call<BaseMenuModel> networkCall = API.menuItemService(true, true).fetchMenu(Util.buildRequestHeaders(headersMap, true), FinalUrl, null);
                                    networkCall.enqueue(new ResponseCallback<BaseMenuModel>(networkCall) {
                                        @Override
                                        public void onSuccess(Response<BaseMenuModel> response) {
                                            if (null != response) {
                                                // Only a real network answer is used. A 304 means
                                                // the cached menu already saved is current, so
                                                // nothing is rewritten.
                                                if (null != response.raw().networkResponse()) {
                                                    if (response.raw().networkResponse().code() != 304) {
                                                        menu = response.body();
                                                        fetchToppings(false);
                                                        MenuORM.saveMenu(context, menu);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(BaseResponseModel errorModel) {

                                        }
                                    });
                                }
                            } catch (Exception e) {
                                DominosLog.logError(MenuRepository.class.getSimpleName(), e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(BaseResponseModel errorModel) {
                    }
                });
            }
        } catch (Exception e) {
            DominosLog.logError(MenuRepository.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Fetches the topping map for the same store as refreshMenu. Unlike refreshMenu, it sends the
     * request without checking the network or an empty store id. When forceCachedResponse is true,
     * only the first, cache-first answer is used and no network follow-up is sent.
     */
    public MutableLiveData<BaseToppingMapResponse> fetchToppings(boolean forceCachedResponse) {
        MutableLiveData<BaseToppingMapResponse> data = new MutableLiveData<>();
        try {
            String storeId;
            String url;
            if (PrefUtil.getBoolean2(context, "isDeliverOnTrain", false)) {
                storeId = PrefUtil.getString2(context, "irctc_store_id", "");
                url = Constants.TOPPINGS_DATA_URL.replace("xxx", storeId);
            } else {
                storeId = PrefUtil.getString2(context, "pref_store_id", "");
                url = Constants.TOPPINGS_DATA_URL.replace("xxx", storeId);
            }

            Map<String, String> headersMap = new HashMap<>();
            headersMap.put("api_key", Constants.HOST_NAME);
            Map<String, String> headers = Util.buildRequestHeaders(headersMap, true);
            Call<BaseToppingMapResponse> call = API.menuItemService(true, true).fetchToppingMap(headers, url, "force_cache_response");
            call.enqueue(new ResponseCallback<BaseToppingMapResponse>(call) {
                @Override
                public void onSuccess(Response<BaseToppingMapResponse> response) {
                    try {
                        if (null != response && null != response.body()) {
                            data.setValue(response.body());
                            // The map is stored globally before the cleanup at the end of this
                            // callback, because removeInvalidCustomizedItems reads it from
                            // MyApplication rather than from this response.
                            MyApplication.getInstance().toppingMap = response.body();
                            // For example, refreshMenu passes false, so a cached map is published
                            // first and can then be replaced by the network copy, which makes data
                            // emit twice.
                            if (null != response.raw().cacheResponse() && !forceCachedResponse) {
                                Call<BaseToppingMapResponse> networkCall = API.menuItemService(true, true).fetchToppingMap(Util.buildRequestHeaders(headersMap, true), url, null);
                                networkCall.enqueue(new ResponseCallback<BaseToppingMapResponse>(networkCall) {
                                    @Override
                                    public void onSuccess(Response<BaseToppingMapResponse> response) {
                                        if (null != response) {
                                            if (null != response.raw().networkResponse()) {
                                                if (response.raw().networkResponse().code() != 304) {
                                                    data.setValue(response.body());
                                                    MyApplication.getInstance().toppingMap = response.body();
                                                    // The fresh map can lack toppings the cached one
                                                    // had, so customizations are checked again against
                                                    // it.
                                                    removeInvalidCustomizedItems();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(BaseResponseModel model) {
                                        // A failed follow-up publishes an error-only
                                        // BaseToppingMapResponse, or null, over the cached map
                                        // already in data. The global toppingMap keeps the cached
                                        // copy.
                                        try {
                                            BaseToppingMapResponse baseToppingMapResponse = null;
                                            if (null != model) {
                                                baseToppingMapResponse = new BaseToppingMapResponse();
                                                baseToppingMapResponse.displayMsg = model.displayMsg;
                                                baseToppingMapResponse.header = model.header;
                                                baseToppingMapResponse.status = model.status;
                                                baseToppingMapResponse.errors = model.errors;
                                            }
                                            data.setValue(baseToppingMapResponse);
                                        } catch (Exception e) {
                                            DominosLog.logError(MenuRepository.class.getSimpleName(), e.getMessage());
                                        }
                                    }
                                });
                            }
                        }
                        // Runs after every successful first response, even one with a null body,
                        // so the cleanup uses whatever toppingMap was already in place.
                        removeInvalidCustomizedItems();
                    } catch (Exception e) {
                        DominosLog.logError(MenuRepository.class.getSimpleName(), e.getMessage());
                    }
                }

                @Override
                public void onError(BaseResponseModel model) {
                    try {
                        // Error fields are copied into a BaseToppingMapResponse so observers of
                        // data see one type. A null error model publishes null.
                        BaseToppingMapResponse baseToppingMapResponse = null;
                        if (null != model) {
                            baseToppingMapResponse = new BaseToppingMapResponse();
                            baseToppingMapResponse.displayMsg = model.displayMsg;
                            baseToppingMapResponse.header = model.header;
                            baseToppingMapResponse.status = model.status;
                            baseToppingMapResponse.errors = model.errors;
                        }
                        data.setValue(baseToppingMapResponse);
                    } catch (Exception e) {
                        DominosLog.logError(MenuRepository.class.getSimpleName(), e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // A failure while building the request is only logged, and the returned LiveData then
            // holds no value.
            DominosLog.logError(MenuRepository.class.getSimpleName(), e.getMessage());
        }
        return data;
    }
}
