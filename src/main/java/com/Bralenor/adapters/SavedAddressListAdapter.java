/*
 * Lists saved addresses for location selection and shows either structured parts or a formatted
 * address, depending on the structured flag. Only the first three rows are counted until expanded
 * is set, and then every address is shown. A row tap reports its position to the listener. The
 * delete icon asks the hosting SelectLocationActivity to confirm removal and passes the structured
 * flag along.
 */
package com.Bralenor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.activity.location.SelectLocationActivity;
import com.Bralenor.interfaces.DeliveryTipListener;
import com.Bralenor.models.MyAddress;
import com.Bralenor.utils.StringUtils;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class SavedAddressListAdapter extends RecyclerView.Adapter<SavedAddressListAdapter.ViewHolder> {
    /**
     * Receives the adapter position of a tapped row; taps on the delete icon go to onViewClicked
     * instead.
     */
    private DeliveryTipListener listener;
    private ArrayList<MyAddress> addresses;
    private Context context;
    /**
     * Only the constructor and expand assign it, and expand only sets it true, so nothing here
     * collapses the list again.
     */
    private boolean expanded;
    /**
     * Chooses which fields bind shows and is passed on with delete requests.
     */
    private boolean structured;

    public SavedAddressListAdapter(Context context, ArrayList<MyAddress> addresses, DeliveryTipListener listener, boolean expanded, boolean structured) {
        this.context = context;
        this.listener = listener;
        this.addresses = addresses;
        this.expanded = expanded;
        this.structured = structured;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bind(holder, position);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_saved_addresses, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    public void bind(ViewHolder holder, int pos) {
        MyAddress myAddresss = addresses.get(pos);
        // Structured rows join area_level0, city_region and city for the locality line, and
        // building number plus street for the second line, hiding either line when it has no
        // parts.
        if (structured) {
            ArrayList<String> locality = new ArrayList<>();
            ArrayList<String> addressLines = new ArrayList<>();
            if (!StringUtils.isEmpty(myAddresss.area_level0)) {
                locality.add(myAddresss.area_level0);
            }
            if (!StringUtils.isEmpty(myAddresss.city_region)) {
                locality.add(myAddresss.city_region);
            }
            if (!StringUtils.isEmpty(myAddresss.city)) {
                locality.add(myAddresss.city);
            }

            if (locality.size() > 0) {
                holder.tvLocality.setVisibility(View.VISIBLE);
                holder.tvLocality.setText(TextUtils.join(", ", locality));
            } else {
                holder.tvLocality.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(myAddresss.building_number)) {
                addressLines.add(myAddresss.building_number);
            }
            if (!StringUtils.isEmpty(myAddresss.street_name)) {
                addressLines.add(myAddresss.street_name);
            }
            // Unlike the other address adapters, this one hides an empty street line.
            if (addressLines.size() > 0) {
                holder.tvFullAddress.setVisibility(View.VISIBLE);
                holder.tvFullAddress.setText(TextUtils.join(", ", addressLines));
            } else {
                holder.tvFullAddress.setVisibility(View.GONE);
            }
        } else {

            // Unstructured rows use formatted_address for the top line and the city below it.
            if (!StringUtils.isEmpty(myAddresss.formatted_address)) {
                holder.tvLocality.setVisibility(View.VISIBLE);
                holder.tvLocality.setText(myAddresss.formatted_address);
            } else {
                holder.tvLocality.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(myAddresss.city)) {
                holder.tvFullAddress.setVisibility(View.VISIBLE);
                holder.tvFullAddress.setText(myAddresss.city);
            } else {
                // With no city the formatted address also fills the second line, so both lines
                // show the same text; with neither, both lines are hidden.
                if (!StringUtils.isEmpty(myAddresss.formatted_address)) {
                    holder.tvFullAddress.setVisibility(View.VISIBLE);
                    holder.tvFullAddress.setText(myAddresss.formatted_address);
                } else {
                    holder.tvFullAddress.setVisibility(View.GONE);
                }
            }

        }
    }

    // shows at most three addresses until the list is expanded
    @Override
    public int getItemCount() {
        // For example, 5 addresses give 3 rows while collapsed and 5 once expanded; 2 addresses
        // give 2 either way.
        if (addresses.size() > 3) {
            if (expanded) {
                return addresses.size();
            } else
                return 3;
        } else {
            return addresses.size();
        }
    }

    public void expand() {
        expanded = true;
        // A full redraw is needed because the item count itself changes.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pin)
        ImageView ivPin;
        @BindView(R.id.tv_locality)
        TextView tvLocality;
        @BindView(R.id.tv_full_address)
        TextView tvFullAddress;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes -1 if the row has been removed since it was drawn.
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }

        /**
         * Context must be a SelectLocationActivity or the cast throws; the position is the index
         * in addresses, because rows map to list entries in order.
         */
        @OnClick(R.id.iv_delete)
        public void onViewClicked() {
            ((SelectLocationActivity) context).confirmRemoveAddress(getAdapterPosition(), structured);
        }
    }

    /** Redraws the rows after the address list changed. */
    public void refresh() {
        // Rebinds every row and recounts, so a list that grows past three stays capped unless
        // expanded.
        notifyDataSetChanged();
    }

    /** Shows all addresses instead of the first three. */
    public void showAll() {
        // Same as expand, so the list also redraws.
        expand();
    }
}
