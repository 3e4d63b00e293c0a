/*
 * Builds one home-screen widget card and fills it with products or offers. inflateAndLoad picks a
 * layout from widget.type, adds the card to the container with a loading placeholder shown, and
 * then fills widget.data. For favourite_local the data is built from local storage; for every
 * other type one of the three network loaders runs. On success a loader stores the result in
 * widget.data and calls bindContent, which hides the placeholder and attaches a horizontal
 * HomeProductListingAdapter; on failure or an empty body the card is removed from its container.
 * The view fields are only set by inflateAndLoad, so bindContent must not run before it.
 */
package com.Bralenor.activity.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Bralenor.Controllers.GenericApiController;
import com.Bralenor.MyApplication;
import com.Bralenor.adapters.HomeProductListingAdapter;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.database.FavItemORM;
import com.Bralenor.database.MenuORM;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.BaseWidgetDataResponse;
import com.Bralenor.models.GenericOffersMoodel;
import com.Bralenor.models.Link;
import com.Bralenor.models.MenuCategory;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.WidgetModel;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each instance holds the views of a single inflated card, because inflateAndLoad overwrites the
 * view fields on every call.
 */
public class HomeWidgetView implements View.OnClickListener {
    Activity activity;
    WidgetModel widget;
    /**
     * Handed unchanged to HomeProductListingAdapter on every bind.
     */
    private final int index;
    /**
     * Only found for the advance_banner layout, where it carries the margins from
     * widget.appearance.
     */
    private LinearLayout bannerLayout;
    /**
     * The view fields below stay null until inflateAndLoad has found them in the inflated layout.
     */
    RecyclerView innerRecycler;
    private RelativeLayout infoLayout;
    private TextView titleView;
    private TextView viewMoreView;
    private CardView shimmerCard;

    public HomeWidgetView(Activity activity, WidgetModel widget, int index) {
        this.activity = activity;
        this.widget = widget;
        this.index = index;
    }

    /**
     * Renders whatever widget.data currently holds into the card, and may run more than once per
     * card. All work sits in one try, so a null field or a missing view is logged and does not
     * propagate. The early return stops a late network reply from touching the views of a closing
     * screen.
     */
    private void bindContent() {
        try {
            if (activity == null || activity.isFinishing())
                return;

            // The header row appears only for a non-empty label, and the view-more text only when
            // a cta exists.
            if (!StringUtils.isNullOrEmpty(widget.label)) {
                infoLayout.setVisibility(View.VISIBLE);

                titleView.setText(widget.label);
                if (widget.cta != null) {
                    viewMoreView.setVisibility(View.VISIBLE);
                    viewMoreView.setText(widget.cta.label);
                } else {
                    viewMoreView.setVisibility(View.GONE);
                }
            } else {
                infoLayout.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind, so a second bind from the network refresh
            // replaces the earlier ones.
            viewMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Tracking has its own try so that an analytics failure cannot stop the
                        // deep link below from opening.
                        AnalyticsTracker.trackEventWithCd3(activity, "viewAllOffers", "View All Offers", "Home Screen", "Middle", "Home Screen", MyApplication.getInstance().selectedAddressId);
                        JFlEvents.getInstance().getGeneralEvents().
                                setLabel("View All Offers").
                                setCategory("Home Screen").
                                setLocation("Middle").
                                setScreenName("Home Screen").
                                sendEvent("viewAllOffers");
                    } catch (Exception e) {
                        DominosLog.logError(HomeWidgetView.class.getSimpleName(), e.getMessage());
                    }
                    if (widget == null)
                        return;

                    if (widget.cta == null)
                        return;

                    // A cta without links has nothing to open, so the click does nothing.
                    if (widget.cta.links == null || widget.cta.links.size() <= 0)
                        return;

                    // Only this path tags the links with a source before opening them; a click on
                    // the title opens widget.cta.links as they are.
                    ArrayList<Link> links = Util.setLinkSource(widget.cta.links, "home_widget_view_more");
                    Util.openDeeplink(links, activity, widget.label);
                }
            });

            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (widget == null)
                        return;

                    if (widget.cta == null)
                        return;

                    if (widget.cta.links == null || widget.cta.links.size() <= 0)
                        return;

                    Util.openDeeplink(widget.cta.links, activity, widget.label);
                }
            });

            // The placeholder is swapped for the list only once data has arrived.
            shimmerCard.setVisibility(View.GONE);
            innerRecycler.setVisibility(View.VISIBLE);
            ViewCompat.setNestedScrollingEnabled(innerRecycler, false);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            innerRecycler.setLayoutManager(layoutManager);

            // A new adapter is built on each bind, so it always reads the latest widget.data.
            HomeProductListingAdapter homeProductListingAdapter = new HomeProductListingAdapter(activity, widget, index);
            innerRecycler.setAdapter(homeProductListingAdapter);
        } catch (Exception e) {
            DominosLog.logError(HomeWidgetView.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Fetches the card data with "force_cache_response" as the third argument. If the reply came
     * from the HTTP cache, the card is bound at once from that copy. A second request, with null
     * in that slot, then rebinds the card only when the network sends changed content. Errors on
     * the first request remove the card, while errors on the second are ignored, so the cached
     * content stays on screen.
     */
    public void loadWidgetData(final LinearLayout container, final View itemView) {
        try {
            // widget.links must hold at least one entry. An empty or null list throws, and the
            // outer catch only logs it, which leaves the placeholder showing.
            Call<BaseWidgetDataResponse> _api = API.widgetService(true, true).fetchWidgetData(Util.getHeaderNew(null, true), Util.getApiUrl(widget.links.get(0).href), "force_cache_response");
            _api.enqueue(new ResponseCallback<BaseWidgetDataResponse>(_api) {
                @Override
                public void onSuccess(Response<BaseWidgetDataResponse> response) {
                    // A reply without a body removes the whole card rather than leaving an empty
                    // frame.
                    if (response == null || response.body() == null) {
                        if (container != null && itemView != null)
                            container.removeView(itemView);
                        return;
                    }

                    BaseWidgetDataResponse baseWidgetDataResponse = response.body();
                    widget.data = baseWidgetDataResponse.data;
                    bindContent();

                    // A reply with no cache part was already fetched from the network, so no
                    // refresh is needed.
                    if (response.raw().cacheResponse() == null) return;

                    // Content came from the cache: reload from the network and rebind if it changed
                    Call<BaseWidgetDataResponse> _api = API.widgetService(true, true).fetchWidgetData(Util.getHeaderNew(null, true), Util.getApiUrl(widget.links.get(0).href), null);
                    _api.enqueue(new ResponseCallback<BaseWidgetDataResponse>(_api) {
                        @Override
                        public void onSuccess(Response<BaseWidgetDataResponse> response) {
                            // A 304 code or a missing network part means the cached copy is still
                            // current, so the bound content is kept.
                            if (response == null
                                    || response.raw().networkResponse() == null
                                    || response.raw().networkResponse().code() == 304)
                                return;

                            BaseWidgetDataResponse baseWidgetDataResponse = response.body();
                            widget.data = baseWidgetDataResponse.data;
                            bindContent();
                        }

                        @Override
                        public void onError(BaseResponseModel baseResponseModel) {

                        }
                    });
                }

                @Override
                public void onError(BaseResponseModel baseResponseModel) {
                    // The card is removed from its container when the request fails.
                    if (container != null && itemView != null)
                        container.removeView(itemView);
                }
            });
        } catch (Exception e) {
            DominosLog.logError(HomeWidgetView.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Loads a menu category and turns its items into widget entries with Util.toWidgetResponses,
     * so the same product adapter can show them. It makes a single request, with no cache argument
     * and no refresh.
     */
    public void loadMenuItems(final LinearLayout container, final View itemView) {
        try {
            Call<MenuCategory> _api = API.widgetService(false, false).fetchMenuCategory(Util.getHeaderNew(null, false), Util.getApiUrl(widget.links.get(0).href));
            _api.enqueue(new ResponseCallback<MenuCategory>(_api) {
                @Override
                public void onSuccess(Response<MenuCategory> response) {
                    if (response == null || response.body() == null) {
                        if (container != null && itemView != null)
                            container.removeView(itemView);
                        return;
                    }

                    MenuCategory baseWidgetDataResponse = response.body();
                    // The category's item list is converted here because the adapter reads
                    // widget.data, not menu items.
                    widget.data = Util.toWidgetResponses(baseWidgetDataResponse.data);
                    bindContent();
                }

                @Override
                public void onError(BaseResponseModel baseResponseModel) {
                    if (container != null && itemView != null)
                        container.removeView(itemView);
                }
            });
        } catch (Exception e) {
            DominosLog.logError(HomeWidgetView.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Builds the offers URL from the first link. Each "xxx" is replaced by the stored
     * pref_store_id, which is empty if none is saved, and a userId parameter is appended. For
     * example, a link resolving to ".../offers?store=xxx" with store "12" and no login becomes
     * ".../offers?store=12&userId=guest". The appended "&" relies on the link already carrying a
     * query string.
     */
    public void loadGenericOffers(final LinearLayout container, final View itemView) {
        try {
            String sellerId = PrefUtil.getString2(MyApplication.getInstance(), "pref_store_id", "");
            // The "xxx" placeholder in the link stands for the selected store id
            String routAddress = Util.getApiUrl(widget.links.get(0).href).replace("xxx", sellerId);
            String newRouteAddress = "";
            // A logged-in user is sent as their stored user_id; anyone else is sent as "guest".
            if (PrefUtil.getBoolean2(activity, "is_login", false)) {
                String userId = PrefUtil.getString2(activity, "user_id", "");
                newRouteAddress = routAddress + "&userId=" + userId;
            }else{
                newRouteAddress = routAddress + "&userId=guest";
            }

            Call<GenericOffersMoodel> _api = API.widgetService(false, false).fetchOffers(Util.getHeaderNew(null, false), newRouteAddress);
            _api.enqueue(new ResponseCallback<GenericOffersMoodel>(_api) {
                @Override
                public void onSuccess(Response<GenericOffersMoodel> response) {
                    if (response == null || response.body() == null) {
                        if (container != null && itemView != null)
                            container.removeView(itemView);
                        return;
                    }

                    GenericOffersMoodel baseWidgetDataResponse = response.body();
                    // Because && binds tighter than ||, the card is kept if the applicable list is
                    // non-empty or the milestone data is present. Even then, buildOfferWidgets
                    // must produce at least one entry, or the card is removed.
                    if (baseWidgetDataResponse.applicable != null && baseWidgetDataResponse.applicable.data.size() > 0 ||
                            baseWidgetDataResponse.milestoneOffers != null && baseWidgetDataResponse.milestoneOffers.data != null) {
                        widget.data = Util.buildOfferWidgets(activity, baseWidgetDataResponse);
                        if (widget.data.size() > 0) {
                            bindContent();
                        } else {
                            if (container != null && itemView != null)
                                container.removeView(itemView);
                        }
                    } else {
                        if (container != null && itemView != null)
                            container.removeView(itemView);
                    }
                }

                // The card is removed from its container when the request fails.
                @Override
                public void onError(BaseResponseModel baseResponseModel) {
                    if (container != null && itemView != null)
                        container.removeView(itemView);
                }
            });
        } catch (Exception e) {
            DominosLog.logError(HomeWidgetView.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Inflates the card for widget.type and tags its root view with title. Three layouts are used:
     * advance_banner, generic_offer, and item_home_banner for every other type. Each starts with
     * the list hidden and the placeholder visible. container must be non-null, and nothing is done
     * when activity is null.
     */
    public void inflateAndLoad(LinearLayout container, String title) {
        View rootView = null;
        if (activity != null) {

            if (widget.type.equalsIgnoreCase("advance_banner")) {
                rootView = activity.getLayoutInflater().inflate(R.layout.item_home_advancebanner, null);
                bannerLayout = rootView.findViewById(R.id.ll_banner);
                innerRecycler = rootView.findViewById(R.id.homeInnerRecycler);
                innerRecycler.setNestedScrollingEnabled(false);
                innerRecycler.setVisibility(View.GONE);
                shimmerCard = rootView.findViewById(R.id.shimer_card_view);
                shimmerCard.setVisibility(View.VISIBLE);

                try {
                    if (widget.appearance != null) {
                        // Margins come from widget.appearance.margin in dp and are converted to
                        // pixels. Any exception here, such as a missing key, is only logged, and
                        // inflation carries on.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerLayout.getLayoutParams();

                        int topMargin = widget.appearance.margin.get("topMargin").intValue();
                        params.topMargin = Util.dpToPx(topMargin, activity);

                        int bottomMargin = widget.appearance.margin.get("bottomMargin").intValue();
                        params.bottomMargin = Util.dpToPx(bottomMargin, activity);

                        int leftMargin = widget.appearance.margin.get("leftMargin").intValue();
                        params.leftMargin = Util.dpToPx(leftMargin, activity);

                        int rightMargin = widget.appearance.margin.get("rightMargin").intValue();
                        params.rightMargin = Util.dpToPx(rightMargin, activity);

                        bannerLayout.setLayoutParams(params);
                    }
                } catch (Exception e) {
                    DominosLog.logError(HomeWidgetView.class.getSimpleName(), e.getMessage());
                }
            } else if (widget.type.equalsIgnoreCase("generic_offer")) {
                rootView = activity.getLayoutInflater().inflate(R.layout.item_home_generic_offer, null);
                innerRecycler = rootView.findViewById(R.id.homeInnerRecycler);
                innerRecycler.setNestedScrollingEnabled(false);
                innerRecycler.setVisibility(View.GONE);
                shimmerCard = rootView.findViewById(R.id.shimer_card_view);
                shimmerCard.setVisibility(View.VISIBLE);
            } else {
                rootView = activity.getLayoutInflater().inflate(R.layout.item_home_banner, null);
                innerRecycler = rootView.findViewById(R.id.homeInnerRecycler);
                innerRecycler.setNestedScrollingEnabled(false);
                innerRecycler.setVisibility(View.GONE);
                shimmerCard = rootView.findViewById(R.id.shimer_card_view);
                shimmerCard.setVisibility(View.VISIBLE);
            }


            // All three layouts must contain these ids, because bindContent reads them without
            // null checks.
            infoLayout = rootView.findViewById(R.id.widgetInfoLayout);
            titleView = rootView.findViewById(R.id.widgetTitle);
            viewMoreView = rootView.findViewById(R.id.txtViewMore);

            rootView.setTag(title);

            // The card is added before loading starts so the placeholder shows while requests run.
            // This also makes rootView.getParent() below return this container, which the loaders
            // use to remove the card on failure.
            container.addView(rootView);

            // favourite_local is filled from local storage without a request. Stored favourites
            // come first, followed by menu items for previously ordered product ids that are not
            // already favourites. For example, favourites {A, B} and previous orders {B, C} leave
            // C after the loop below, and the final list is A, B, C.
            if (widget.type.equalsIgnoreCase("favourite_local")) {
                List<MenuItemModel> favItemModelList = FavItemORM.getFavItems(activity);
                if (!GenericApiController.previousOrderProductIds.isEmpty()) {
                    // The static id list is copied so the removals below do not change the list
                    // other code reads.
                    ArrayList<String> favProductIds = new ArrayList<>();
                    favProductIds.addAll(GenericApiController.previousOrderProductIds);
                    List<MenuItemModel> prevOrderedProductList = null;
                    if (favItemModelList != null && !favItemModelList.isEmpty()) {
                        for (ListIterator<MenuItemModel> it = favItemModelList.listIterator(); it.hasNext(); ) {
                            MenuItemModel productIds = it.next();
                            if (favProductIds.contains(productIds.id)) {
                                favProductIds.remove(productIds.id);
                            }
                        }
                        prevOrderedProductList = MenuORM.getMenuItemsByIds(activity, favProductIds);
                        if (prevOrderedProductList != null && !prevOrderedProductList.isEmpty()) {
                            favItemModelList.addAll(prevOrderedProductList);
                        }
                    } else {
                        prevOrderedProductList = MenuORM.getMenuItemsByIds(activity, favProductIds);
                        favItemModelList = prevOrderedProductList;
                    }

                }
                // An empty result hides the card instead of removing it, and nothing is bound.
                if (favItemModelList == null || favItemModelList.isEmpty()) {
                    rootView.setVisibility(View.GONE);
                    return;
                }
                widget.data = Util.toWidgetResponses(favItemModelList);
                bindContent();
            } else if (widget.type.equalsIgnoreCase("item_widget")) {
                loadMenuItems((LinearLayout) rootView.getParent(), rootView);
            } else if (widget.type.equalsIgnoreCase("generic_offer")) {
                loadGenericOffers((LinearLayout) rootView.getParent(), rootView);
            } else {
                loadWidgetData((LinearLayout) rootView.getParent(), rootView);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

}
