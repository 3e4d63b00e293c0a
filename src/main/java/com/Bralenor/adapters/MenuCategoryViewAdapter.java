/*
 * Shows the entries of a widget's data list as tappable menu-category rows, each with an image
 * loaded by Glide, a title and an optional veg or non-veg icon. A tap sends analytics through
 * trackWidgetClick and opens MenuActivity with the category id taken from the entry's first link
 * href. Both the items list and the widget are read at click time, so they must match what is
 * shown.
 */
package com.Bralenor.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.PrefUtil;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.MenuActivity;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.models.WidgetModel;
import com.Bralenor.models.WidgetResponseData;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bumptech.glide.Glide;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

import com.Bralenor.utils.event.EventBuilder;

/**
 * Menu categories view adapter
 */
public class MenuCategoryViewAdapter extends RecyclerView.Adapter<MenuCategoryViewAdapter.ViewHolder> {

    public ArrayList<WidgetResponseData> items;
    public WidgetModel widget;
    public Context context;

    public MenuCategoryViewAdapter(WidgetModel widget, Context context) {
        this.widget = widget;
        // items is the widget's own data list, not a copy, so the row count and every row follow
        // that list.
        items = widget.data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_menu_category, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Glide.with(context).load(Util.getImageUrl(items.get(i).imageUrl, context)).into(viewHolder.ivMenuCategory);
        viewHolder.tvMenuItems.setText(items.get(i).title);
        // categoryType 1 shows the veg1 icon and 2 shows non_veg1. Any other value hides the icon
        // with GONE, so a recycled row never keeps a previous icon.
        if (items.get(i).categoryType == 1) {
            viewHolder.ivCategory.setVisibility(View.VISIBLE);
            viewHolder.ivCategory.setImageResource(R.drawable.veg1);
        } else if (items.get(i).categoryType == 2) {
            viewHolder.ivCategory.setVisibility(View.VISIBLE);
            viewHolder.ivCategory.setImageResource(R.drawable.non_veg1);
        } else {
            viewHolder.ivCategory.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_menu_items)
        TextView tvMenuItems;
        @BindView(R.id.iv_menu_category)
        ImageView ivMenuCategory;
        @BindView(R.id.iv_category)
        ImageView ivCategory;

        /**
         * ViewHolder constructor
         */
        public ViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder being removed or not yet laid out reports NO_POSITION, and the
                    // click is ignored rather than indexing the list with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The first link's href serves both as the key for tracking and as the
                    // categoryId extra. previousScreenName is set only after tracking, so the
                    // events still carry the screen seen before.
                    trackWidgetClick(items.get(getAdapterPosition()).links.get(0).href);
                    MyApplication.getInstance().previousScreenName = "Home Screen";
                    context.startActivity(new Intent(context, MenuActivity.class).putExtra("categoryId", items.get(getAdapterPosition()).links.get(0).href));
                }
            });
        }
    }

    public final void trackWidgetClick(String widgetId) {
        try {
            // Every entry whose first href matches, ignoring case, gets a Top Menu event with its
            // title as action and its index as label. Duplicate hrefs send one event each.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).links.get(0).href.equalsIgnoreCase(widgetId)) {
                    AnalyticsTracker.trackEvent(context, "topMenu", "Top Menu", items.get(i).title, i + "", "Home Screen", MyApplication.getInstance().previousScreenName);
                    JFlEvents.getInstance().getGeneralEvents().setCategory("Top Menu").setAction(items.get(i).title).setLabel(i + "").setScreenName("Home Screen").sendEvent("topMenu");
                }
            }
            // One Widget Clicked event then follows for the widget as a whole, named by its label
            // or, when that is empty, by its type, along with the saved store id. Any exception
            // from the lookups or tracking is printed and dropped.
            EventBuilder
                    .create("Widget Clicked")
                    .withAttribute("Name Of Banner", !StringUtils.isNullOrEmpty(widget.label) ? widget.label : widget.type)
                    .withAttribute("Store ID", PrefUtil.getString(context, "pref_store_id", ""))
                    .withScreenName("Home Screen")
                    .build()
                    .track();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
