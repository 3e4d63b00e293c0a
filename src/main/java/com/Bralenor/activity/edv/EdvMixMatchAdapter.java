package com.Bralenor.activity.edv;

import android.content.Intent;
import android.view.View;

import com.Bralenor.activity.MenuDetailActivity;
import com.Bralenor.models.MenuItemModel;

import java.util.ArrayList;

/**
 * The mix-and-match list of one side (medium or regular): one row per pizza with its price, and an
 * add button that puts it in one of the screen's two slots (a customizable pizza goes through the
 * customisation screen first, which answers under request code 100). A picked pizza shows how
 * many times it is in the pair; the slots' own delete buttons take it out again.
 */
public class EdvMixMatchAdapter extends EdvItemAdapter {

    private final EdvMixMatchListActivity activity;

    /** The rows look the same on both sides, so which side the list is (isMedium) changes nothing here. */
    public EdvMixMatchAdapter(EdvMixMatchListActivity activity, ArrayList<MenuItemModel> items, boolean isMedium) {
        super(activity, null, items);
        this.activity = activity;
    }

    public void setItems(ArrayList<MenuItemModel> items, boolean isMedium) {
        setItems(items);
    }

    @Override
    void bindSlots(ItemViewHolder holder, MenuItemModel item, int position) {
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
}
