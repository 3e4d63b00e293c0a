package com.Bralenor.activity.edv;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Bralenor.activity.MenuDetailActivity;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The mix-and-match list of one side (medium or regular): one row per pizza with its price, and an
 * add button that puts it in one of the screen's two slots (a customizable pizza goes through the
 * customisation screen first, which answers under request code 100). A picked pizza shows how
 * many times it is in the pair; the slots' own delete buttons take it out again.
 */
public class EdvMixMatchAdapter extends RecyclerView.Adapter<EdvMixMatchAdapter.ItemViewHolder> {

    private final EdvMixMatchListActivity activity;
    private ArrayList<MenuItemModel> items;

    /** The rows look the same on both sides, so which side the list is (isMedium) changes nothing here. */
    public EdvMixMatchAdapter(EdvMixMatchListActivity activity, ArrayList<MenuItemModel> items, boolean isMedium) {
        this.activity = activity;
        this.items = items;
    }

    public void setItems(ArrayList<MenuItemModel> items, boolean isMedium) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_others, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        MenuItemModel item = items.get(position);
        holder.titleText.setText(item.name);
        holder.descriptionText.setText(item.description);
        holder.priceText.setText(activity.getString(R.string.rupees) + " " + (int) item.getTotalPriceIncludingSidesEDV49(item));
        if (!StringUtils.isEmpty(item.mrp)) {
            holder.oldPriceText.setText(activity.getString(R.string.rupees) + " " + item.mrp);
            holder.oldPriceText.setPaintFlags(holder.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.oldPriceText.setVisibility(View.VISIBLE);
        } else {
            holder.oldPriceText.setVisibility(View.GONE);
        }
        holder.vegButton.setImageResource(item.productType != 1 ? R.drawable.veg : R.drawable.non_veg);
        Glide.with(activity).load(Util.resolveCdnUrl(item.image, activity)).into(holder.thumbnail);

        holder.quantityText.setText(String.valueOf(item.qty));
        holder.quantityLayout.setVisibility(item.qty > 0 ? View.VISIBLE : View.GONE);
        holder.addButton.setOnClickListener(v -> addItem(item, holder.getAdapterPosition()));
        holder.plusButton.setOnClickListener(v -> addItem(item, holder.getAdapterPosition()));
    }

    private void addItem(MenuItemModel item, int position) {
        if (item.isCustomizable) {
            activity.startActivityForResult(new Intent(activity, MenuDetailActivity.class)
                    .putExtra("extra_data", item).putExtra("is_from_edv", true).putExtra("position", position), 100);
        } else {
            activity.addSelectedPizza(item, position);
            item.qty++;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView titleText, descriptionText, priceText, oldPriceText, quantityText, addButton;
        final ImageView thumbnail, vegButton, plusButton;
        final LinearLayout quantityLayout;

        ItemViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.title_txt);
            descriptionText = view.findViewById(R.id.content_txt);
            priceText = view.findViewById(R.id.txt_price);
            oldPriceText = view.findViewById(R.id.txt_old_price);
            quantityText = view.findViewById(R.id.txt_qty);
            addButton = view.findViewById(R.id.quick_add);
            thumbnail = view.findViewById(R.id.thumbnail);
            vegButton = view.findViewById(R.id.veg_btn);
            plusButton = view.findViewById(R.id.plus_qty_btn);
            quantityLayout = view.findViewById(R.id.layout_qty);
        }
    }
}
