/*
 * Binds a list of Banner objects to cards built in code, each an image followed by the banner's
 * text. Row sizes are derived from one 8dp padding. Images load through Glide from the full form
 * of the banner's URL.
 */
package com.Bralenor.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Bralenor.models.payment.Banner;
import com.Bralenor.utils.Util;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The horizontal strip of payment offers above the payment options: each banner's image (when
 * it has one) and text.
 */
public class OffersBannerAdapter extends RecyclerView.Adapter<OffersBannerAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<Banner> banners;

    public OffersBannerAdapter(Context context, ArrayList<Banner> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 8dp converted to pixels for the screen density and truncated by the cast; for example,
        // 16 px at a density of 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.HORIZONTAL);
        card.setPadding(padding, padding, padding, padding);
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(context);
        // The image is a square five paddings wide, 40dp in all, for example 80 px at a density of
        // 2.0.
        int size = padding * 5;
        card.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setPadding(padding, 0, 0, 0);
        card.addView(text);
        return new ViewHolder(card, image, text);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Banner banner = banners.get(position);
        holder.text.setText(banner.text);
        // leftImage wins whenever it is non-null, even if empty; an empty leftImage then clears
        // the image, even though imageUrl may have a value.
        String imageUrl = banner.leftImage != null ? banner.leftImage : banner.imageUrl;
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Glide.with(context).load(Util.getFullUrl(imageUrl)).into(holder.image);
        } else {
            // Rows are recycled, so without this clear a row with no image would keep the previous
            // banner's picture.
            holder.image.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return banners == null ? 0 : banners.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView text;

        ViewHolder(LinearLayout itemView, ImageView image, TextView text) {
            super(itemView);
            this.image = image;
            this.text = text;
        }
    }
}
