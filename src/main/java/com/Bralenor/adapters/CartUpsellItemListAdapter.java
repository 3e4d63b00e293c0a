/*
 * Shows cart upsell products as fixed-width cards with an image, name, rounded price, an optional
 * struck-through old price and a veg or non-veg marker. Taps on a card's add button go to a
 * DeliveryTipListener with the row position. As rows attach, products not seen since the last
 * flush are collected and sent as product impression events once two are pending. flushImpressions
 * reports any remainder and forgets which products were seen, so they count again later. Binding
 * does nothing when no activity was given.
 */
package com.Bralenor.adapters;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.MyApplication;
import com.Bralenor.interfaces.DeliveryTipListener;
import com.Bralenor.models.cart.ServerCartItem;
import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bralenor.srilanka.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CartUpsellItemListAdapter extends RecyclerView.Adapter<CartUpsellItemListAdapter.ViewHolder> {
    private AppCompatActivity activity;
    private ArrayList<ServerCartItem.Product> products;
    private RequestOptions requestOptions;
    private DeliveryTipListener listener;
    /**
     * attachedProducts holds products already counted since the last flush and is checked by
     * product id. impressionProducts holds products waiting to be reported and is replaced after
     * each report.
     */
    private ArrayList<ServerCartItem.Product> attachedProducts = new ArrayList<>();
    Set<ServerCartItem.Product> impressionProducts = new HashSet<>();


    public CartUpsellItemListAdapter(AppCompatActivity activity, ArrayList<ServerCartItem.Product> products, DeliveryTipListener listener) {
        this.activity = activity;
        this.products = products;
        this.listener = listener;
        requestOptions = new RequestOptions();
        // The placeholder and the error image are the same drawable, so a failed load looks the
        // same as one still loading.
        requestOptions.placeholder(R.drawable.place_holder_image_ngh);
        requestOptions.error(R.drawable.place_holder_image_ngh);
    }

    private void trackImpressions() {
        try {
            // Tracker failures are only logged. The set is still replaced afterwards, so pending
            // products are dropped, not retried.
            AnalyticsTracker.trackProductEvent(activity,"productImpression","view_search_results", impressionProducts,"Cart Upsell","Cart Upsell",
                    "Cart Screen",MyApplication.getInstance().trackingSource,"Frequently Brought Together");
        } catch (Exception ex) {
            DominosLog.log(CartUpsellItemListAdapter.class.getSimpleName(), ex.getMessage());
        }
        // A new set replaces the old one rather than clearing it, so the collection handed to the
        // tracker is not emptied afterwards.
        impressionProducts = new HashSet<>();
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
        @BindView(R.id.tv_old_amount)
        TextView tvOldAmount;
        @BindView(R.id.rlImageLayout)
        FrameLayout rlImageLayout;
        @BindView(R.id.add_btn)
        TextView addBtn;
        @BindView(R.id.rlItemLayout)
        RelativeLayout rlItemLayout;
        @BindView(R.id.productCard)
        CardView productCard;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener gets only the row's current adapter position and decides what
                    // adding means.
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    public void flushImpressions() {
        // Here even a single pending product is reported, unlike the two-product threshold used on
        // attach.
        if (impressionProducts != null && impressionProducts.size() > 0 ) {
            trackImpressions();
        }
        // Clearing this list lets the same products be counted again the next time they come on
        // screen.
        attachedProducts.clear();
    }
    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(activity != null) {
            // For example, a 1080 px screen where 24 dp gives 72 px yields (1080 - 72) / 2.2 =
            // 458.18, cast down to 458 px. The add button and the card both get this width.
            int addButtonSize = (int) (((Util.getScreenSize(activity).x-Util.dpToPx(24,activity)) / 2.2));
            ViewGroup.LayoutParams layoutParams = holder.addBtn.getLayoutParams();
            layoutParams.width = addButtonSize;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.addBtn.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first card gets margin6 on both sides and every later card only on its right, so
            // each gap between cards is one margin6 wide.
            if (position == 0) {
                params.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
                params.rightMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
            } else if (position > 0 && position <= products.size() - 1) {
                params.rightMargin = (int) activity.getResources().getDimension(R.dimen.margin6);
            }
            params.width = addButtonSize;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            holder.productCard.setLayoutParams(params);
            String url = products.get(position).product.imageUrl;
            Glide.with(activity)
                    .setDefaultRequestOptions(requestOptions)
                    .load(Util.getImageUrl(url, activity))
                    .into(holder.ivProductImage);
            holder.ivProductImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.tvItemName.setText(products.get(position).product.name);
            // The price string must parse as a float. Math.round gives the nearest whole number,
            // e.g. "349.5" shows as 350.
            holder.tvAmount.setText(activity.getResources().getString(R.string.rupees) + " " + Math.round(Float.valueOf(products.get(position).totalPriceAfterDiscount)));


            // Only the exact value NON_VEG gets the non-veg icon. Any other food type shows the
            // veg icon.
            if(products.get(position).product.foodType.equals("NON_VEG")) {
                holder.ivVegNonveg.setImageResource(R.drawable.non_veg);
            } else {
                holder.ivVegNonveg.setImageResource(R.drawable.veg);
            }

            // The two prices are compared as strings, so only identical text hides the old price.
            if (products.get(position).totalPriceAfterDiscount.equals(products.get(position).totalPriceBeforeDiscount)) {
                holder.tvOldAmount.setVisibility(View.GONE);
            } else {
                holder.tvOldAmount.setVisibility(View.VISIBLE);
                holder.tvOldAmount.setText(activity.getResources().getString(R.string.rupees) + " " + Math.round(Float.valueOf(products.get(position).totalPriceBeforeDiscount)));
                // OR-ing the flag keeps the view's existing paint flags while adding
                // strike-through.
                holder.tvOldAmount.setPaintFlags(holder.tvOldAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_cart_upsell_items, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        // The product records its current row index before the duplicate check, so it carries that
        // index whenever it is reported.
        ServerCartItem.Product product = products.get(holder.getAdapterPosition());
        product.position = holder.getAdapterPosition();
        boolean isNewProduct = true;
        // The scan stops at the first match. Products count as duplicates when their product ids
        // are equal, even if they are different objects.
        for (int i = 0; i < attachedProducts.size() && isNewProduct; i++) {
            if (attachedProducts.get(i).product.id.equals(product.product.id)) {
                isNewProduct = false;
            }
        }
        if (isNewProduct) {
            attachedProducts.add(product);
            impressionProducts.add(product);
        }
        // Two collected products are sent as one report, which empties the set.
        if (impressionProducts.size()  >=2) {
            trackImpressions();
        }

        super.onViewAttachedToWindow(holder);
    }
}
