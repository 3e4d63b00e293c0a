/*
 * Shows cross-sell side items as cards that can be added or have their quantity changed in place.
 * Taps on the add button go to a DeliveryTipListener with the position. The plus and minus buttons
 * update the cart through CartORM, change the item's local qty, redraw the list and notify a
 * CartUpdateListener2. Each item's qty decides whether its card shows the add button or the
 * stepper, so qty has to follow what the cart holds. Binding does nothing without an activity.
 */
package com.Bralenor.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.database.CartORM;
import com.Bralenor.interfaces.CartUpdateListener2;
import com.Bralenor.interfaces.DeliveryTipListener;
import com.Bralenor.models.MenuItemModel;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class CrosSellSidesAdapter extends RecyclerView.Adapter<CrosSellSidesAdapter.ViewHolder> {
    private AppCompatActivity activity;
    private ArrayList<MenuItemModel> products;
    private RequestOptions requestOptions;
    private DeliveryTipListener listener;
    private CartUpdateListener2 cartListener;

    public CrosSellSidesAdapter(AppCompatActivity activity, ArrayList<MenuItemModel> products, DeliveryTipListener listener,CartUpdateListener2 cartListener) {
        this.activity = activity;
        this.products = products;
        this.listener = listener;
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.place_holder);
        requestOptions.error(R.drawable.place_holder);
        this.cartListener = cartListener;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ivProductImage)
        ImageView ivProductImage;
        @BindView(R.id.iv_veg_nonveg)
        ImageView ivVegNonveg;
        @BindView(R.id.tv_item_name)
        TextView tvItemName;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.rlImageLayout)
        FrameLayout rlImageLayout;
        @BindView(R.id.add_cross_sell)
        TextView addBtn;
        @BindView(R.id.rlItemLayout)
        RelativeLayout rlItemLayout;
        @BindView(R.id.productCard)
        CardView productCard;
        @BindView(R.id.layout_qty_cross_sell)
        LinearLayout qtyLayoutCrossSell;
        @BindView(R.id.minus_qty_btn_cross_sell)
        ImageView minusQtyBtn;
        @BindView(R.id.plus_qty_btn_cross_sell)
        ImageView plusQtyBtn;
        @BindView(R.id.txt_qty_cross_sell)
        TextView qtyCrossSell;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the position is passed. Whatever adding means here is left to the
                    // listener.
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }

    }

    /**
     * With isAddBtnClicked true, the item id and full model, toppings included, are stored. With
     * false, the four topping fields are cleared and null is passed in place of the item id. Both
     * store a quantity of "1". Then qty rises by one and the list redraws. Any exception,
     * including a null item from getItem, is logged and leaves qty unchanged.
     */
    public void addToCart(boolean isAddBtnClicked,int position) {
        try {
            MenuItemModel menuItemModel = getItem(position);
            if (isAddBtnClicked) {
                CartORM.addItemToCart(activity,menuItemModel.itemId,Util.getGson().toJson(menuItemModel),menuItemModel.id, Util.getCartItemKey(menuItemModel, ""),"1", "","",menuItemModel.qtyModifiable, false);
            } else {
                // This changes the model held in the list, so later cart writes for this item also
                // carry no toppings.
                menuItemModel.totalToppings = null;
                menuItemModel.addToppings = null;
                menuItemModel.replaceToppings = null;
                menuItemModel.deleteToppings = null;
                CartORM.addItemToCart(activity,null,Util.getGson().toJson(menuItemModel),menuItemModel.id, Util.getCartItemKey(menuItemModel, ""),"1", "","",menuItemModel.qtyModifiable, false);
            }
            menuItemModel.qty++;
            notifyDataSetChanged();
        } catch (Exception ex) {
            DominosLog.log(CrosSellSidesAdapter.class.getSimpleName(),ex.getMessage());
        }
    }

    /**
     * An out-of-range position is logged and yields null, not an exception.
     */
    public MenuItemModel getItem(int position) {
        try {
            return products.get(position);
        } catch (Exception ex) {
            DominosLog.log(CrosSellSidesAdapter.class.getSimpleName(),ex.getMessage());
        }
        return null;
    }
    /**
     * The maximum starts at 0, so an empty list or only negative prices gives 0. A price that
     * fails to parse ends the scan early: for "250", "400", "x", "500" the result is 400.
     */
    public float getMaxDefaultPrice() {
        float maxDefaultPrice = 0;
        try {
            for (MenuItemModel menuItemModel : products) {
                if (Float.valueOf(menuItemModel.defaultPrice) > maxDefaultPrice) {
                    maxDefaultPrice = Float.valueOf(menuItemModel.defaultPrice);
                }
            }
        } catch (Exception ex) {
            DominosLog.log(CrosSellSidesAdapter.class.getSimpleName(), ex.getMessage());
        }
        return maxDefaultPrice;
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(activity != null) {
            MenuItemModel item = products.get(position);
            int size;
            // A lone card spans the screen minus 38 dp. With more cards, e.g. a 1080 px screen
            // where 24 dp gives 72 px, each is (1080 - 72) / 1.2 = 840 px wide.
            if(products.size() == 1) {
                size = Util.getScreenSize(activity).x-Util.dpToPx(38,activity);
            } else {
                size = (int) (((Util.getScreenSize(activity).x-Util.dpToPx(24,activity)) / 1.2));
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first card has margin6 on both sides and every later card only on the right, so
            // each gap is one margin6.
            if (position == 0) {
                params.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
                params.rightMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
            } else if (position > 0 && position <= products.size() - 1) {
                params.rightMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
            }
            // This check runs after the general margins, so a lone card always ends up with
            // margin12 on both sides.
            if(products.size() == 1) {
                params.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin12);
                params.rightMargin = (int) activity.getResources().getDimension(R.dimen.margin12);
            }
            params.width = size;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.productCard.setLayoutParams(params);
            Glide.with(activity)
                    .setDefaultRequestOptions(requestOptions)
                    .load(Util.getImageUrl(item.image, activity))
                    .into(holder.ivProductImage);
            holder.ivProductImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.tvItemName.setText(item.name);
            // defaultPrice must parse as a float. It is shown rounded to the nearest whole number.
            holder.tvAmount.setText(activity.getResources().getString(R.string.rupees) + " " + Math.round(Float.valueOf(item.defaultPrice)));
            // Only productType -1 shows the non-veg icon. Any other value shows veg.
            if(item.productType != -1) {
                holder.ivVegNonveg.setImageResource(R.drawable.veg);
            } else {
                holder.ivVegNonveg.setImageResource(R.drawable.non_veg);
            }

            // A positive qty swaps the add button for the stepper showing that count. Zero or less
            // shows the add button again.
            if (item.qty > 0) {
                holder.addBtn.setVisibility(View.GONE);
                holder.qtyLayoutCrossSell.setVisibility(View.VISIBLE);
                holder.qtyCrossSell.setText(""+item.qty);
            } else {
                holder.qtyLayoutCrossSell.setVisibility(View.GONE);
                holder.addBtn.setVisibility(View.VISIBLE);
            }

            // The listener is set again on every bind and captures this item, so the stepper
            // always acts on the item currently shown.
            holder.minusQtyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The local qty drops only when CartORM reports the decrease succeeded, which
                    // keeps the displayed count in step with the cart.
                    if (CartORM.decreaseItemQty(activity, item.id, Util.getGson().toJson(item), item.id, Util.getCartItemKey(item, ""))) {
                        item.qty--;
                        notifyDataSetChanged();
                        cartListener.updateQty(null);
                    }
                }
            });

            holder.plusQtyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // addToCart raises qty only on success, so an unchanged qty means the add
                    // failed and the cart listener is not told.
                    int qtyBefore = item.qty;
                    // Passing false takes the path that strips toppings before the item is stored
                    // again.
                    addToCart(false,position);
                    if (item.qty == qtyBefore) {
                        return;
                    }
                    notifyDataSetChanged();
                    cartListener.updateQty(null);
                    // The position is the one captured when this row was bound.
                    cartListener.onItemAdded(position);
                }
            });
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.cross_sell_menu_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        // Only the row index is recorded on attach. This adapter does no impression tracking.
        MenuItemModel product = products.get(holder.getAdapterPosition());
        product.position = holder.getAdapterPosition();
        super.onViewAttachedToWindow(holder);
    }
}
