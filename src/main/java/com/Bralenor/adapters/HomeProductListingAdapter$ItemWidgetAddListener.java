/*
 * Handles a tap on the quick-add button of an item-widget row: it adds the item to the cart,
 * refreshes the row's cart counter off the main thread, then builds a Widget Clicked event and
 * reports the add through AnalyticsTracker and JFlEvents. The adapter supplies the activity,
 * widget model, cart insertion and price calculation, while the constructor captures the menu
 * item, the row holder and the row's widget data at bind time. Compared with the favourite-row
 * quick-add listener, this one also sends the add-to-cart events.
 */
package com.Bralenor.adapters;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Bralenor.MyApplication;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.database.CartORM;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.WidgetResponseData;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.AnimationUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.event.EventBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class HomeProductListingAdapter$ItemWidgetAddListener implements android.view.View.OnClickListener {
    final HomeProductListingAdapter adapter;
    final MenuItemModel menuItem;
    /**
     * holder and viewHolder are the same row object, seen as its concrete type and as the base
     * type; the base type is used to read the live adapter position at click time.
     */
    final HomeProductListingAdapter.FavViewHolder holder;
    final RecyclerView.ViewHolder viewHolder;
    final WidgetResponseData data;

    HomeProductListingAdapter$ItemWidgetAddListener(HomeProductListingAdapter adapter, MenuItemModel menuItem, HomeProductListingAdapter.FavViewHolder holder, RecyclerView.ViewHolder viewHolder, WidgetResponseData data) {
        this.adapter = adapter;
        this.menuItem = menuItem;
        this.holder = holder;
        this.viewHolder = viewHolder;
        this.data = data;

    }

    @Override
    public void onClick(View v) {
        // The cart write finishes before the count query is submitted, so the number read below
        // includes this item whenever addToCart succeeded; addToCart logs its own failures and
        // returns normally.
        adapter.addToCart(menuItem);
        // A new single-thread executor per tap keeps the database read off the main thread;
        // shutdown right after submit still lets the queued read run to completion.
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.submit(() -> {
            final int k = CartORM.getTotalQtyForProduct(adapter.activity, menuItem.id);

            // Views may only be changed on the main thread, so the count is posted back through a
            // Handler on the main looper; the counter is made visible even when the count is zero.
            new Handler(Looper.getMainLooper()).post(() -> {
                holder.txItemCounter.setVisibility(View.VISIBLE);
                holder.txItemCounter.setText("" + k);
                AnimationUtil.applyBounce(adapter.activity, holder.txItemCounter);
            });
        });
        service.shutdown();

        try {
            String bannerName = "";
                    if (!StringUtils.isEmpty(adapter.widgetModel.label)) {
                        bannerName = adapter.widgetModel.label;
                    } else {
                       bannerName = adapter.widgetModel.type;
                    }
            // data.links.get(0) throws when links is null or empty; the catch below then logs it,
            // and the two add-to-cart events after this one are skipped as well.
            EventBuilder.createNamed("Widget Clicked")
                    .withObjectAttribute("Name Of Banner",bannerName)
                    .withObjectAttribute("Store ID", PrefUtil.getString2(adapter.activity,"pref_store_id",""))
                    .withScreenName("Home Screen")
                    .withObjectAttribute("Action Index", viewHolder.getBindingAdapterPosition())
                    .withObjectAttribute("Action Value",data.links.get(0).action)
                    .withObjectAttribute("Product Image URL",Util.resolveCdnUrl(data.imageUrl,adapter.activity))
                    .withObjectAttribute("Type",!StringUtils.isEmpty(data.contentType)?data.contentType:data.type)
                    .withDefaults()
                    .build();

            // The position sent here is the raw 0-based binding position, whereas the adapter's
            // own banner tracking sends position + 1; the price is computeItemPrice's truncated
            // whole number as text.
            AnalyticsTracker.trackEventWithFlags(
                    adapter.activity,
                    "add_to_cart",
                    "add_to_cart",
                    "Ecommerce",
                    "add",
                    "Add To Cart",
                    menuItem.id,
                    menuItem.name,
                    adapter.widgetModel.label,
                    viewHolder.getBindingAdapterPosition()+"",
                    "Acme",
                    menuItem.getSelectedSizeName(menuItem.selectedSizeId),
                    adapter.computeItemPrice(menuItem,menuItem.isChecked)+"",
                    "Home-"+adapter.widgetModel.label,
                    "1",
                    menuItem.getSelectedCrutName(menuItem.selectedCrustId),
                    "Bestsellers",
                    null,
                    "Home Screen",
                    MyApplication.getInstance().selectedAddressId,
                    false,
                    false);

            // The toppings attribute joins menuItem.totalToppings with commas, so ids a and b give
            // a,b; a null list makes TextUtils.join throw into the catch below.
            JFlEvents.getInstance().getGeneralEvents()
                    .setCartId(PrefUtil.getString2(adapter.activity,"pref_cart_id",""))
                    .setQuantity("1")
                    .setProductPosition(""+viewHolder.getBindingAdapterPosition())
                    .setPrice(""+adapter.computeItemPrice(menuItem,menuItem.isChecked))
                    .setToppings(TextUtils.join(",",menuItem.totalToppings))
                    .setPrimaryFlag(false)
                    .setSecondaryFlag(false)
                    .setScreenName("Home Screen")
                    .setProductId(menuItem.id)
                    .setSizeName(menuItem.getSelectedSizeName(menuItem.selectedSizeId))
                    .setProductName(menuItem.name)
                    .fireEventByName("Add To Cart");

        }catch (Exception ex){
            DominosLog.logError(HomeProductListingAdapter.class.getSimpleName(),ex.getMessage());
        }
    }
}
