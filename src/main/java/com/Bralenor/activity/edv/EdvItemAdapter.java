package com.Bralenor.activity.edv;

import android.app.Activity;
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
 * The EDV49 list: one row per item with its price, and an add button that puts it in one of the
 * screen's two slots (a customizable pizza goes through the customisation screen first, which
 * answers under request code 100). A row whose item is in a slot shows the count with a minus
 * button that takes it out again.
 */
public class EdvItemAdapter extends RecyclerView.Adapter<EdvItemAdapter.ItemViewHolder> {

    private final Activity host;
    private final Edv49Activity activity;
    private ArrayList<MenuItemModel> items;

    public EdvItemAdapter(Edv49Activity activity, ArrayList<MenuItemModel> items) {
        this(activity, activity, items);
    }

    /** For a list of another screen, whose slots its own bindSlots fills. */
    EdvItemAdapter(Activity host, Edv49Activity activity, ArrayList<MenuItemModel> items) {
        this.host = host;
        this.activity = activity;
        this.items = items;
    }

    public void setItems(ArrayList<MenuItemModel> items) {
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
        holder.priceText.setText(host.getString(R.string.rupees) + " " + (int) item.getTotalPriceIncludingSidesEDV49(item));
        if (!StringUtils.isEmpty(item.mrp)) {
            holder.oldPriceText.setText(host.getString(R.string.rupees) + " " + item.mrp);
            holder.oldPriceText.setPaintFlags(holder.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.oldPriceText.setVisibility(View.VISIBLE);
        } else {
            holder.oldPriceText.setVisibility(View.GONE);
        }
        holder.vegButton.setImageResource(item.productType != 1 ? R.drawable.veg : R.drawable.non_veg);
        Glide.with(host).load(Util.resolveCdnUrl(item.image, host)).into(holder.thumbnail);
        bindSlots(holder, item, position);
    }

    /** The row's count and its add, plus and minus buttons, by the EDV49 screen's two slots. */
    void bindSlots(ItemViewHolder holder, MenuItemModel item, int position) {
        int count = activity.itemCounts != null && activity.itemCounts.get(item.id) != null ? activity.itemCounts.get(item.id) : 0;
        holder.quantityText.setText(String.valueOf(count));
        holder.quantityLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        holder.addButton.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        holder.addButton.setOnClickListener(v -> addItem(item));
        holder.plusButton.setOnClickListener(v -> addItem(item));
        holder.minusButton.setOnClickListener(v -> {
            // The second slot is emptied first when it holds this item, so the first pick stays.
            boolean inSecondSlot = activity.secondItem != null && activity.secondItem.id.equalsIgnoreCase(item.id);
            activity.removeItemFromSelection(item, !inSecondSlot);
        });
    }

    private void addItem(MenuItemModel item) {
        if (item.isCustomizable) {
            activity.startActivityForResult(new Intent(activity, MenuDetailActivity.class)
                    .putExtra("extra_data", item).putExtra("is_from_edv", true), 100);
        } else {
            activity.addItemToSelection(item);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView titleText, descriptionText, priceText, oldPriceText, quantityText, addButton;
        final ImageView thumbnail, vegButton, plusButton, minusButton;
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
            minusButton = view.findViewById(R.id.minus_qty_btn);
            quantityLayout = view.findViewById(R.id.layout_qty);
        }
    }
}
