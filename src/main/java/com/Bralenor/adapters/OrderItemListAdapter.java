/*
 * Shows the items of a single order as RecyclerView rows. Each row shows an image, name,
 * description, size and crust for pizzas, quantity, per-quantity price, a veg or non-veg marker
 * and a line of topping customisations. onBindViewHolder reads the item at the given position from
 * the list passed to the constructor. Private helpers decide the food-type icon and whether a
 * customisation line is shown and what it says. Topping names go through Util.getLocalizedName
 * before they are shown.
 */
package com.Bralenor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.models.BaseToppings;
import com.Bralenor.models.orders.OrderItems;
import com.Bralenor.utils.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class OrderItemListAdapter extends RecyclerView.Adapter<OrderItemListAdapter.ViewHolder> {

    // Fields.
    private Context context;
    private ArrayList<OrderItems> items;

    // Constructor.
    public OrderItemListAdapter(Context context, ArrayList<OrderItems> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * True when any of the removed, replaced or added topping lists is non-null and non-empty.
     */
    private boolean hasCustomization(int position) {
        if (items.get(position).remTopngs != null && items.get(position).remTopngs.size() > 0)
            return true;

        if (items.get(position).repTopngs != null && items.get(position).repTopngs.size() > 0)
            return true;

        return items.get(position).additionalToppings != null && items.get(position).additionalToppings.size() > 0;
    }

    // Added and replaced topping names, without the removed ones.
    private String getCustomizationText(int position) {
        // Example: added [A, B], replaced [C] and removed [B] give "A,C". removeAll drops every
        // occurrence of a removed name and compares localized names. The names are joined with a
        // comma and no space.
        ArrayList<String> allToppings = new ArrayList<>();
        ArrayList<String> removedToppings = getToppingNames(items.get(position).remTopngs);
        ArrayList<String> replacedToppings = getToppingNames(items.get(position).repTopngs);
        ArrayList<String> addedToppings = getToppingNames(items.get(position).additionalToppings);

        allToppings.addAll(addedToppings);
        allToppings.addAll(replacedToppings);
        allToppings.removeAll(removedToppings);
        return TextUtils.join(",", allToppings);
    }

    /**
     * Returns true when the product's foodType is NON_VEG (ignoring case), or when any replaced or
     * added topping is NON_VEG; removed toppings are not checked. The product's and each topping's
     * foodType must be non-null.
     */
    private boolean hasNonVegTopping(OrderItems orderItem) {
        if (orderItem.product.foodType.equalsIgnoreCase("NON_VEG")) {
            return true;
        } else {
            if (orderItem.repTopngs != null && orderItem.repTopngs.size() > 0) {
                for (BaseToppings baseToppings : orderItem.repTopngs) {
                    if (baseToppings.foodType.equalsIgnoreCase("NON_VEG"))
                        return true;
                }
            }
            if (orderItem.additionalToppings != null && orderItem.additionalToppings.size() > 0) {
                for (BaseToppings baseToppings : orderItem.additionalToppings) {
                    if (baseToppings.foodType.equalsIgnoreCase("NON_VEG"))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns an empty list for null or empty input, so callers can use addAll and removeAll
     * without null checks.
     */
    private ArrayList<String> getToppingNames(ArrayList<BaseToppings> toppings) {
        ArrayList<String> toppingNames = new ArrayList<>();
        if (toppings != null && toppings.size() > 0) {

            for (BaseToppings topping : toppings) {
                toppingNames.add(Util.getLocalizedName(context, topping.name));
            }
        }
        return toppingNames;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The placeholder drawable is shown while the image loads and when loading fails. These
        // options become the defaults of this context's Glide request manager.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.place_holder);
        requestOptions.error(R.drawable.place_holder);
        Glide.with(context).setDefaultRequestOptions(requestOptions).load(Util.getImageUrl(items.get(position).product.imageUrl, context)).into(holder.ivItem);

        holder.tvItemName.setText(items.get(position).product.name);
        // The toppings description is preferred when present; otherwise the product description is
        // used.
        if (items.get(position).toppings != null && items.get(position).toppings.description != null)
            holder.tvItemDesc.setText(items.get(position).toppings.description);
        else
            holder.tvItemDesc.setText(items.get(position).product.description);
        // The size and crust line is shown only for pizza items that have both values. Otherwise
        // it is set INVISIBLE, so it keeps its space instead of collapsing.
        if (items.get(position).pizza) {
            if (items.get(position).size != null && items.get(position).crust != null) {
                holder.tvItemSize.setVisibility(View.VISIBLE);
                holder.tvItemSize.setText(Util.getLocalizedName(context, items.get(position).size.name) + " | "
                        + Util.getLocalizedName(context, items.get(position).crust.name));
            } else {
                holder.tvItemSize.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.tvItemSize.setVisibility(View.INVISIBLE);
        }

        holder.tvQuantity.setFormattedText(context.getString(R.string.text_qty), new String[]{"" + items.get(position).quantity});
        // Shows pricePerQty after the currency string and a space; it is not multiplied by
        // quantity.
        holder.tvAmount.setText(context.getResources().getString(R.string.rupees) + " " + items.get(position).pricePerQty);
        // Shows the veg icon unless hasNonVegTopping finds non-veg food in the product or its
        // added or replaced toppings.
        if (!hasNonVegTopping(items.get(position))) {
            holder.ivVegNonveg.setImageResource(R.drawable.veg);

        } else if (hasNonVegTopping(items.get(position))) {
            holder.ivVegNonveg.setImageResource(R.drawable.non_veg);

        }
        // Hiding the row when there is no customisation also resets recycled rows that showed one
        // before.
        if (hasCustomization(position)) {
            holder.rlCustomization.setVisibility(View.VISIBLE);
            holder.tvCustomization.setText(getCustomizationText(position));
        } else
            holder.rlCustomization.setVisibility(View.GONE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_order_items, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Only binds the views; no click handling is attached to item rows.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item)
        ImageView ivItem;
        @BindView(R.id.cv_iv_image)
        CardView cvIvImage;
        @BindView(R.id.rl_item_image)
        RelativeLayout rlItemImage;
        @BindView(R.id.iv_veg_nonveg)
        ImageView ivVegNonveg;
        @BindView(R.id.tv_item_name)
        TextView tvItemName;
        @BindView(R.id.tv_item_desc)
        TextView tvItemDesc;
        @BindView(R.id.tv_item_size)
        TextView tvItemSize;
        @BindView(R.id.tv_quantity)
        CustomTextView tvQuantity;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.rl_item_detail)
        RelativeLayout rlItemDetail;
        @BindView(R.id.tv_customization)
        TextView tvCustomization;
        @BindView(R.id.rl_customization)
        LinearLayout rlCustomization;

        /**
         * Constructor.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
