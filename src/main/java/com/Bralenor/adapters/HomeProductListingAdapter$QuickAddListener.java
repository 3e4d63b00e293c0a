/*
 * Handles a tap on the quick-add button of a favourite-local row: it adds the item to the cart
 * through the adapter, shows the updated cart count with a bounce once a background read returns,
 * and builds a Widget Clicked event. It follows the item-widget listener step for step but sends
 * no add-to-cart analytics.
 */
package com.Bralenor.adapters;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Bralenor.database.CartORM;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.models.WidgetResponseData;
import com.Bralenor.utils.AnimationUtil;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.event.EventBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class HomeProductListingAdapter$QuickAddListener implements android.view.View.OnClickListener {
    final HomeProductListingAdapter adapter;
    final MenuItemModel menuItem;
    final HomeProductListingAdapter.FavViewHolder holder;
    final RecyclerView.ViewHolder viewHolder;
    final WidgetResponseData data;

    HomeProductListingAdapter$QuickAddListener(HomeProductListingAdapter adapter, MenuItemModel menuItem, HomeProductListingAdapter.FavViewHolder holder, RecyclerView.ViewHolder viewHolder, WidgetResponseData data) {
        this.adapter = adapter;
        this.menuItem = menuItem;
        this.holder = holder;
        this.viewHolder = viewHolder;
        this.data = data;

    }

    @Override
    public void onClick(View v) {
        // addToCart completes before the count is read, so the shown number includes this item
        // when the write succeeded.
        adapter.addToCart(menuItem);
        // Each tap gets its own executor, shut down immediately; shutdown does not cancel the task
        // already submitted.
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.submit(() -> {
            final int k = CartORM.getTotalQtyForProduct(adapter.activity, menuItem.id);

            // Views are touched only from the main looper, and the counter is made visible
            // whatever the count.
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
            // A null or empty data.links makes get(0) throw; the catch logs it instead of failing
            // the tap, by which point the cart add and counter refresh are already under way.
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
        }catch (Exception ex){
            DominosLog.logError(HomeProductListingAdapter.class.getSimpleName(),ex.getMessage());
        }
    }
}
