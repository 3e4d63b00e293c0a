/*
 * Keeps favourite products in step with the server for logged-in users. getFavItems downloads the
 * server's favourite ids, syncs them into the local store and rebuilds the shared static favList.
 * putFavItems sends the locally recorded adds and removals and, on a success status, calls the
 * local cleanup of removed items. Both calls run asynchronously through Retrofit enqueue, and
 * errors are logged rather than thrown.
 */
package com.Bralenor.models;

import android.content.Context;
import android.util.Log;

import com.Bralenor.Constants;
import com.Bralenor.database.FavItemORM;
import com.Bralenor.network.NetworkResponseMarker;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.Util;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class FavController
{
    /**
     * Lazily created singleton, guarded by moduleLockObject.
     */
    private static FavController favController;
    /**
     * Shared, static and public; readers see the same list object cleared and refilled after each
     * successful fetch.
     */
    public static ArrayList<String> favList = new ArrayList<>();

    public static ArrayList<String> bestSellerIdList = new ArrayList<>();



    private static Object moduleLockObject = new Object();

    /**
     * Every call takes the lock, so two threads cannot both create an instance.
     */
    public static FavController getInstance()
    {
        synchronized (moduleLockObject)
        {
            if(favController == null)
            {
                favController = new FavController();
            }
            return favController;
        }
    }

    private FavController()
    {

    }

    public void getFavItems(final Context context)
    {
        try{
            // When the is_login flag is absent or false, nothing is requested and favList keeps
            // its contents.
            boolean isLoggedInUser = PrefUtil.getBoolean2(context, "is_login", false);
            if (isLoggedInUser)
            {
                final Call call = API.menuItemService(false, false).fetchFavourites(Util.buildRequestHeaders(null, false), Constants.FAVOURITE_PRODUCTS_URL);
                ResponseCallback<BaseFavResponse> callback = new ResponseCallback<BaseFavResponse>(call) {
                    @Override
                    public void onSuccess(Response<BaseFavResponse> response)
                    {

                        try {
                            if(response!=null && response.body()!=null) {
                                Log.i("Fav","Step1");
                                BaseFavResponse res = response.body();

                                // Any other status leaves both the local store and favList
                                // unchanged.
                                if ("success".equalsIgnoreCase(res.status)){
                                    // The local store is synced first; if this throws, the catch
                                    // below logs it and favList is not touched.
                                    FavItemORM.syncFavItems(context,res.productIds);
                                    // favList is public and can be reassigned, hence the null
                                    // checks. Example: an empty or null productIds list leaves
                                    // favList empty after the clear.
                                    if(favList!=null){
                                        favList.clear();
                                    }
                                    if(res.productIds!=null && res.productIds.size()>0){
                                        if(favList==null){
                                            favList = new ArrayList<>();
                                        }
                                        // Earlier contents are cleared above, so the list holds
                                        // only the ids from this response.
                                        favList.addAll(res.productIds);
                                    }

                                }
                            }
                        }catch (Exception e){
                            DominosLog.logError("FavController",e.getMessage());
                        }
                    }

                    @Override
                    public void onError(BaseResponseModel responseModel) {
                        // Errors only log; favList keeps its previous contents.
                        Log.i("Fav","error");

                    }
                };
                // enqueue returns at once; favList changes later, when the callback runs.
                call.enqueue(callback);
            }
        }catch (Exception e){
            DominosLog.logError("FavController",e.getMessage());
        }

    }

    public void putFavItems(final Context context, NetworkResponseMarker networkResponseMarker)
    {
        try {
            boolean isLoggedInUser = PrefUtil.getBoolean2(context, "is_login", false);
            if (isLoggedInUser) {
                FavAddandDelete favAddandDelete = FavItemORM.getFavChanges(context);
                // The request body is the FavAddandDelete returned above, turned into JSON by Gson
                // and parsed back into a JsonObject.
                final Call call = API.menuItemService(false, false).addFavourite(new JsonParser().parse(Util.createGson().toJson(favAddandDelete)).getAsJsonObject(), Util.buildRequestHeaders(null, false), Constants.FAVOURITE_PRODUCTS_URL);
                ResponseCallback<BaseFavResponse> callback = new ResponseCallback<BaseFavResponse>(call) {
                    @Override
                    public void onSuccess(Response<BaseFavResponse> response) {

                        try {
                            if (response != null && response.body()!=null) {
                                BaseFavResponse base = response.body();

                                // Only a success status triggers deleteRemovedFavItems; a failure
                                // status or onError leaves local data untouched by this method.
                                if (base.status.equalsIgnoreCase("success")) {

                                    FavItemORM.deleteRemovedFavItems(context);


                                }

                            }
                        } catch (Exception e) {

                            DominosLog.logError("FavController", e.getMessage());


                        }
                    }

                    @Override
                    public void onError(BaseResponseModel responseModel) {


                    }
                };
                call.enqueue(callback);
            }
        }catch (Exception e){
            DominosLog.logError("FavController",e.getMessage());
        }
    }


}
