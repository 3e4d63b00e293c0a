/*
 * Lists menu items as checkable text rows and draws a checked or unchecked box beside each item's
 * name. The rows only display state. A row tap reports its adapter position to the listener, and
 * nothing in this class changes isChecked or triggers a redraw.
 */
package com.Bralenor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.interfaces.DeliveryTipListener;
import com.Bralenor.models.MenuItemModel;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class MealMenuItemsAdapter extends RecyclerView.Adapter<MealMenuItemsAdapter.ViewHolder> {
    private Context context;
    private ArrayList<MenuItemModel> items;
    private DeliveryTipListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bind(holder, position);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_meal_items, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    public void bind(ViewHolder holder, final int pos) {
        // While context is null the row is left untouched, including its text.
        if (context != null) {
            MenuItemModel item = items.get(pos);
            if (item.isChecked) {
                // The checkbox drawable goes on the left with no top, right or bottom drawable,
                // since 0 means no drawable.
                holder.tvMealItems.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_select, 0, 0, 0);
            } else {
                holder.tvMealItems.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox, 0, 0, 0);
            }
            holder.tvMealItems.setText(item.name);
        }
    }

    @Override
    public int getItemCount() {
        // Counts all items, whether checked or not.
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_meal_items)
        TextView tvMealItems;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position can be -1 if the row is being removed while tapped; the
                    // listener receives it unchanged.
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
