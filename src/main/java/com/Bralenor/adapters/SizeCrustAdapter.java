/*
 * Lays out a mixed list of size and crust options in a RecyclerView, using a size row layout for
 * SizeModel items and a crust row layout for every other item. The adapter keeps one selected
 * index, and on each bind the row at that index gets the selected background and blue text while
 * the rest get unselected styling; size rows also swap to an active icon. Enabled rows forward
 * taps to SizeCrustClickListener with the item and its bound position, and disabled rows are
 * dimmed through an overlay. updateItems replaces the contents and the selected index together and
 * then redraws every row.
 */
package com.Bralenor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.Bralenor.models.CrustModel;
import com.Bralenor.models.SizeModel;
import com.Bralenor.utils.StringUtils;
import com.bralenor.srilanka.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Items must be SizeModel or CrustModel instances, because anything that is not a SizeModel is
 * cast to CrustModel on bind.
 */
public class SizeCrustAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by the reference passed to the constructor, so updateItems clears and refills this same
     * list object instead of swapping in a new one.
     */
    private List<Object> items;
    /**
     * Index into items of the highlighted row, compared with the adapter position on each bind, so
     * a value outside 0..size-1 such as -1 leaves every row unselected.
     */
    private int selectedPosition;
    /**
     * Invoked only from rows whose model is not disabled.
     */
    private SizeCrustClickListener listener;

    public SizeCrustAdapter(Context context, List items, int selectedPosition,
                            SizeCrustClickListener listener) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }


    /**
     * Sets the new selected index and contents, then redraws all rows. A null held list is first
     * replaced by an empty ArrayList so clear() has something to act on, and the list passed in
     * must be non-null for addAll.
     */
    public void updateItems(List items, int selectedPosition) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.selectedPosition = selectedPosition;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView can ask for the count before any data is
        // set.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a size row and every other object becomes a crust row (type 1), matching the
        // layouts chosen in onCreateViewHolder.
        if (items.get(position) instanceof SizeModel) {
            return 0;
        } else {
            return 1;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        float dpWidth = holder.itemView.getContext().getResources().getDisplayMetrics().density;

        // The holder's type was fixed when onCreateViewHolder built it, so the cast in each case
        // matches the holder class.
        switch (holder.getItemViewType()) {
            case 0:
                final SizeModel object = (SizeModel) items.get(position);

                SizeViewHolder sizeViewHolder = (SizeViewHolder) holder;
                sizeViewHolder.nameText.setText(object.name);

                // GONE collapses the row when the description is null or empty, so no blank line
                // is left in place of the text.
                if (!StringUtils.isNullOrEmpty(object.description)) {
                    sizeViewHolder.descriptionText.setText(object.description);
                    sizeViewHolder.descriptionText.setVisibility(View.VISIBLE);
                } else {
                    sizeViewHolder.descriptionText.setVisibility(View.GONE);
                }

                // The icon is picked by a case-insensitive name match, so "Medium" gives
                // medium_pizza_active and any unknown name falls back to the regular icon. The
                // name must be non-null, because equalsIgnoreCase is called on it.
                if (position == selectedPosition) {
                    sizeViewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.size_crust_bg_select));
                    sizeViewHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.dom_colorLightBlue));
                    sizeViewHolder.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.dom_colorLightBlue));
                    if (object.name.equalsIgnoreCase("regular")) {
                        sizeViewHolder.iconImage.setBackgroundResource(R.drawable.regular_pizza_active);
                    } else if (object.name.equalsIgnoreCase("medium")) {
                        sizeViewHolder.iconImage.setBackgroundResource(R.drawable.medium_pizza_active);
                    } else if (object.name.equalsIgnoreCase("large")) {
                        sizeViewHolder.iconImage.setBackgroundResource(R.drawable.large_pizza_active);
                    } else {
                        sizeViewHolder.iconImage.setBackgroundResource(R.drawable.regular_pizza_active);
                    }
                } else {
                    // Every bind sets the background, both text colors and the icon, so a recycled
                    // holder that was selected before does not keep its highlight.
                    sizeViewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.size_crust_bg_unselect));
                    sizeViewHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.dom_color_grey_size));
                    sizeViewHolder.descriptionText.setTextColor(ContextCompat.getColor(context, R.color.dom_color_grey_size));
                    if (object.name.equalsIgnoreCase("regular")) {
                        sizeViewHolder.iconImage.setBackgroundResource(R.drawable.regular_pizza);
                    } else if (object.name.equalsIgnoreCase("medium")) {
                        sizeViewHolder.iconImage.setBackgroundResource(R.drawable.medium_pizza);
                    } else if (object.name.equalsIgnoreCase("large")) {
                        sizeViewHolder.iconImage.setBackgroundResource(R.drawable.large_pizza);
                    } else {
                        sizeViewHolder.iconImage.setBackgroundResource(R.drawable.regular_pizza);
                    }
                }

                // The first row gets margin12 on the left and margin6 on the right, the last row
                // gets margin12 on the right, and the others get margin6 on the right. With a
                // single item, position 0 is also the last, but the first branch wins, giving 12
                // left and 6 right.
                RelativeLayout.LayoutParams sizeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                sizeParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                sizeParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (position == 0) {
                    sizeParams.leftMargin = (int) context.getResources().getDimension(R.dimen.margin12);
                    sizeParams.rightMargin = (int) context.getResources().getDimension(R.dimen.margin6);
                } else if (position == items.size() - 1) {
                    sizeParams.rightMargin = (int) context.getResources().getDimension(R.dimen.margin12);
                } else {
                    sizeParams.rightMargin = (int) context.getResources().getDimension(R.dimen.margin6);
                }
                sizeViewHolder.container.setLayoutParams(sizeParams);

                // Disabled sizes are made non-clickable and covered by a 0.4-alpha white overlay.
                // The enabled branch resets alpha and background because the recycled holder may
                // have been disabled on an earlier bind.
                if (object.isDisabled) {
                    sizeViewHolder.container.setClickable(false);
                    sizeViewHolder.transparentLayout.setAlpha(0.4f);
                    sizeViewHolder.transparentLayout.setBackgroundResource(R.color.dom_transparentwhite);
                } else {
                    sizeViewHolder.container.setClickable(true);
                    sizeViewHolder.transparentLayout.setAlpha(1);
                    sizeViewHolder.transparentLayout.setBackgroundResource(android.R.color.transparent);
                    // The position captured here is the index at bind time, and it is what the
                    // listener receives.
                    sizeViewHolder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(object, position);
                        }
                    });
                }
                break;

            case 1:
                final CrustModel crustModel = (CrustModel) items.get(position);

                CrustViewHolder crustViewHolder = (CrustViewHolder) holder;
                crustViewHolder.crustTypeText.setText(crustModel.name);

                // The price is parsed as a float and truncated to an int, so "450.75" shows as the
                // rupees label, a space and 450; a non-numeric price makes parseFloat throw
                // NumberFormatException. An empty price uses INVISIBLE, which keeps the row's
                // space.
                if (!StringUtils.isNullOrEmpty(crustModel.price)) {
                    crustViewHolder.priceText.setVisibility(View.VISIBLE);
                    crustViewHolder.priceText.setText(context.getResources().getString(R.string.rupees) + " " + (int) Float.parseFloat(crustModel.price));
                } else {
                    crustViewHolder.priceText.setVisibility(View.INVISIBLE);
                }

                // Crust rows only restyle the background and the two text colors, since they have
                // no icon.
                if (position == selectedPosition) {
                    crustViewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.size_crust_bg_select));
                    crustViewHolder.crustTypeText.setTextColor(ContextCompat.getColor(context, R.color.dom_colorLightBlue));
                    crustViewHolder.priceText.setTextColor(ContextCompat.getColor(context, R.color.dom_colorLightBlue));

                } else {
                    crustViewHolder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.size_crust_bg_unselect));
                    crustViewHolder.crustTypeText.setTextColor(ContextCompat.getColor(context, R.color.dom_title_txt_color));
                    crustViewHolder.priceText.setTextColor(ContextCompat.getColor(context, R.color.dom_color_grey_price));
                }

                // Applies the same first, last and middle margin rule as size rows, but with
                // LinearLayout params for the crust container.
                LinearLayout.LayoutParams crustParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                crustParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                crustParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (position == 0) {
                    crustParams.leftMargin = (int) context.getResources().getDimension(R.dimen.margin12);
                    crustParams.rightMargin = (int) context.getResources().getDimension(R.dimen.margin6);
                } else if (position == items.size() - 1) {
                    crustParams.rightMargin = (int) context.getResources().getDimension(R.dimen.margin12);
                } else {
                    crustParams.rightMargin = (int) context.getResources().getDimension(R.dimen.margin6);
                }
                crustViewHolder.container.setLayoutParams(crustParams);

                // Disabled crusts are dimmed and made non-clickable just like disabled sizes.
                if (crustModel.isDisabled) {
                    crustViewHolder.container.setClickable(false);
                    crustViewHolder.transparentLayout.setAlpha(0.4f);
                    crustViewHolder.transparentLayout.setBackgroundResource(R.color.dom_transparentwhite);
                } else {
                    crustViewHolder.container.setClickable(true);
                    crustViewHolder.transparentLayout.setAlpha(1);
                    crustViewHolder.transparentLayout.setBackgroundResource(android.R.color.transparent);
                    crustViewHolder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(crustModel, position);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 inflates the size layout and any other type inflates the crust layout, without
        // attaching to the parent so RecyclerView can add the view itself.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_size, parent, false);
            return new SizeViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_crust, parent, false);
            return new CrustViewHolder(view);
        }
    }

    /**
     * Looks up the size row's views once per inflated row, so binds do not repeat findViewById.
     * transparentLayout is the overlay dimmed for disabled items.
     */
    public class SizeViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout transparentLayout;
        public RelativeLayout container;
        public TextView nameText, descriptionText;
        public ImageView iconImage;

        public SizeViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            transparentLayout = itemView.findViewById(R.id.transparent_layout);
            nameText = itemView.findViewById(R.id.type);
            descriptionText = itemView.findViewById(R.id.serve);
            iconImage = itemView.findViewById(R.id.icon);

        }
    }

    /**
     * Caches the crust row's views, where transparentLayout is the overlay dimmed for disabled
     * crusts.
     */
    public class CrustViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout transparentLayout;
        public LinearLayout container;
        public TextView priceText, crustTypeText;

        public CrustViewHolder(View itemView) {
            super(itemView);

            transparentLayout = itemView.findViewById(R.id.transparent_layout);
            container = itemView.findViewById(R.id.container);
            crustTypeText = itemView.findViewById(R.id.crust_type);
            priceText = itemView.findViewById(R.id.price);
        }
    }

    /**
     * The item is the SizeModel or CrustModel bound at that position. The adapter does not change
     * selectedPosition on a tap, so the caller moves the highlight by passing a new index through
     * updateItems.
     */
    public interface SizeCrustClickListener {
        void onItemClick(Object item, int position);
    }

}
