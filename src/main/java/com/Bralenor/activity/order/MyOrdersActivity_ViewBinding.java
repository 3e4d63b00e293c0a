/*
 * Binds MyOrdersActivity's views. The constructor looks up each view by id in the given root,
 * casts it to its field's type and stores it on the activity. It also attaches debounced click
 * listeners to five views, and all of them forward to the activity's onViewClicked. The clickable
 * views are kept in this object as well, so that unbind can detach their listeners later. unbind
 * may be called only once; it nulls every field it set and removes the listeners, so the activity
 * must not use those fields afterwards.
 */
package com.Bralenor.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public class MyOrdersActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private MyOrdersActivity target;
    /**
     * Clickable views are kept here rather than read back from the activity, because unbind clears
     * the activity fields and the order_item view has no activity field at all; unbind needs these
     * references to remove the listeners.
     */
    private View irctcOrderLayoutView;
    private View reorderFavView;
    private View orderItemView;
    private View tvExtraView;
    private View tvAddView;

    /**
     * Uses the window's decor view as the search root, so any id inside the activity's content
     * view can be found; call it only after the content view is set, or the required lookups fail.
     */
    public MyOrdersActivity_ViewBinding(MyOrdersActivity myOrdersActivity) {
        this(myOrdersActivity, myOrdersActivity.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws an IllegalStateException naming the quoted field or method when
     * the id is absent from the root. A layout missing any of these ids therefore fails here,
     * instead of leaving a null field to fail later.
     */
    public MyOrdersActivity_ViewBinding(final MyOrdersActivity myOrdersActivity, View view) {
        this.target = myOrdersActivity;
        myOrdersActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        myOrdersActivity.tvFavouriteLabel = Utils.findRequiredViewAsType(view, R.id.tv_favourite_label, "field 'tvFavouriteLabel'", TextView.class);
        myOrdersActivity.tvFavouriteDesc = Utils.findRequiredViewAsType(view, R.id.tv_favourite_desc, "field 'tvFavouriteDesc'", TextView.class);
        myOrdersActivity.tvAllOrder = Utils.findRequiredViewAsType(view, R.id.tv_all_order, "field 'tvAllOrder'", TextView.class);
        myOrdersActivity.rvAllOrders = Utils.findRequiredViewAsType(view, R.id.rv_all_orders, "field 'rvAllOrders'", RecyclerView.class);
        // The favourite-order container id is stored in the field llSavedOrder.
        myOrdersActivity.llSavedOrder = Utils.findRequiredViewAsType(view, R.id.ll_favourite_order, "field 'llSavedOrder'", LinearLayout.class);
        // Found first as a plain View so the same reference serves both the CardView field and the
        // click listener; castView then checks the type, and the quoted text names the field in
        // any error.
        View irctcLayout = Utils.findRequiredView(view, R.id.irctc_order_layout, "field 'cvIRCTCOrder' and method 'onViewClicked'");
        myOrdersActivity.cvIRCTCOrder = Utils.castView(irctcLayout, R.id.irctc_order_layout, "field 'cvIRCTCOrder'", CardView.class);
        this.irctcOrderLayoutView = irctcLayout;
        // A debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        irctcLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Every listener passes the clicked view through, so onViewClicked must tell the
                // five sources apart by view id.
                myOrdersActivity.onViewClicked(view2);
            }
        });
        myOrdersActivity.llAllOrder = Utils.findRequiredViewAsType(view, R.id.ll_all_order, "field 'llAllOrder'", LinearLayout.class);
        myOrdersActivity.ivNoDataIcon = Utils.findRequiredViewAsType(view, R.id.iv_no_data_icon, "field 'ivNoDataIcon'", ImageView.class);
        myOrdersActivity.tvNoData = Utils.findRequiredViewAsType(view, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        myOrdersActivity.tvDataDesc = Utils.findRequiredViewAsType(view, R.id.tv_data_desc, "field 'tvDataDesc'", TextView.class);
        View addButton = Utils.findRequiredView(view, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        myOrdersActivity.tvAdd = Utils.castView(addButton, R.id.tv_add, "field 'tvAdd'", TextView.class);
        this.tvAddView = addButton;
        addButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                myOrdersActivity.onViewClicked(view2);
            }
        });
        myOrdersActivity.rlNoData = Utils.findRequiredViewAsType(view, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        myOrdersActivity.mOrderLayout = Utils.findRequiredViewAsType(view, R.id.order_layout, "field 'mOrderLayout'", LinearLayout.class);
        myOrdersActivity.mScrollView = Utils.findRequiredViewAsType(view, R.id.nestedview, "field 'mScrollView'", NestedScrollView.class);
        myOrdersActivity.orderId = Utils.findRequiredViewAsType(view, R.id.tv_order_id, "field 'orderId'", CustomTextView.class);
        myOrdersActivity.orderfailed = Utils.findRequiredViewAsType(view, R.id.tv_order_failure, "field 'orderfailed'", TextView.class);
        myOrdersActivity.setfavourite = Utils.findRequiredViewAsType(view, R.id.tv_set_as_fav, "field 'setfavourite'", TextView.class);
        myOrdersActivity.favOrder = Utils.findRequiredViewAsType(view, R.id.tv_fav, "field 'favOrder'", TextView.class);
        myOrdersActivity.tvItemsCount = Utils.findRequiredViewAsType(view, R.id.tv_items_count, "field 'tvItemsCount'", CustomTextView.class);
        myOrdersActivity.tvItems = Utils.findRequiredViewAsType(view, R.id.tv_items, "field 'tvItems'", TextView.class);
        // viewItems is kept as a plain View, so no type check is made for it.
        myOrdersActivity.viewItems = Utils.findRequiredView(view, R.id.view_items, "field 'viewItems'");
        myOrdersActivity.tvOrderDate = Utils.findRequiredViewAsType(view, R.id.tv_order_date, "field 'tvOrderDate'", CustomTextView.class);
        myOrdersActivity.tvAmount = Utils.findRequiredViewAsType(view, R.id.tv_amount, "field 'tvAmount'", CustomTextView.class);
        myOrdersActivity.reorder = Utils.findRequiredViewAsType(view, R.id.tv_reorder, "field 'reorder'", TextView.class);
        View reorderFavButton = Utils.findRequiredView(view, R.id.tv_reorder_fav, "field 'reorderFav' and method 'onViewClicked'");
        myOrdersActivity.reorderFav = Utils.castView(reorderFavButton, R.id.tv_reorder_fav, "field 'reorderFav'", TextView.class);
        this.reorderFavView = reorderFavButton;
        reorderFavButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                myOrdersActivity.onViewClicked(view2);
            }
        });
        myOrdersActivity.subHeading = Utils.findRequiredViewAsType(view, R.id.tv_txt, "field 'subHeading'", TextView.class);
        View extraButton = Utils.findRequiredView(view, R.id.tv_extra, "field 'tvExtra' and method 'onViewClicked'");
        myOrdersActivity.tvExtra = Utils.castView(extraButton, R.id.tv_extra, "field 'tvExtra'", TextView.class);
        this.tvExtraView = extraButton;
        extraButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                myOrdersActivity.onViewClicked(view2);
            }
        });
        // order_item is bound only for its click listener; the activity gets no field for it.
        View orderItem = Utils.findRequiredView(view, R.id.order_item, "method 'onViewClicked'");
        this.orderItemView = orderItem;
        orderItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                myOrdersActivity.onViewClicked(view2);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this implementation so that the fields and
     * listeners are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyOrdersActivity myOrdersActivity = this.target;
        if (myOrdersActivity != null) {
            // Clearing the target first makes any later call fall through to the exception below.
            this.target = null;
            myOrdersActivity.toolbar = null;
            myOrdersActivity.tvFavouriteLabel = null;
            myOrdersActivity.tvFavouriteDesc = null;
            myOrdersActivity.tvAllOrder = null;
            myOrdersActivity.rvAllOrders = null;
            myOrdersActivity.llSavedOrder = null;
            myOrdersActivity.cvIRCTCOrder = null;
            myOrdersActivity.llAllOrder = null;
            myOrdersActivity.ivNoDataIcon = null;
            myOrdersActivity.tvNoData = null;
            myOrdersActivity.tvDataDesc = null;
            myOrdersActivity.tvAdd = null;
            myOrdersActivity.rlNoData = null;
            myOrdersActivity.mOrderLayout = null;
            myOrdersActivity.mScrollView = null;
            myOrdersActivity.orderId = null;
            myOrdersActivity.orderfailed = null;
            myOrdersActivity.setfavourite = null;
            myOrdersActivity.favOrder = null;
            myOrdersActivity.tvItemsCount = null;
            myOrdersActivity.tvItems = null;
            myOrdersActivity.viewItems = null;
            myOrdersActivity.tvOrderDate = null;
            myOrdersActivity.tvAmount = null;
            myOrdersActivity.reorder = null;
            myOrdersActivity.reorderFav = null;
            myOrdersActivity.subHeading = null;
            myOrdersActivity.tvExtra = null;
            // Listeners are removed from the kept views, because the anonymous listeners hold the
            // activity and would otherwise keep it reachable from those views.
            this.irctcOrderLayoutView.setOnClickListener(null);
            this.irctcOrderLayoutView = null;
            this.tvAddView.setOnClickListener(null);
            this.tvAddView = null;
            this.reorderFavView.setOnClickListener(null);
            this.reorderFavView = null;
            this.tvExtraView.setOnClickListener(null);
            this.tvExtraView = null;
            this.orderItemView.setOnClickListener(null);
            this.orderItemView = null;
            return;
        }
        // Reached when an earlier call has already cleared the bindings.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
