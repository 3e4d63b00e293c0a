/*
 * Lists recent address searches. Each row shows the formatted address, a second line with the city
 * or the same address, and an optional distance from a reference point. The list, context and
 * click listener are fixed when the adapter is built. The reference coordinates come later through
 * setLocation and are read at each bind. A tap passes the row's position and address to the
 * listener and sends two analytics events, but only when a listener exists.
 */
package com.Bralenor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.models.MyAddress;
import com.Bralenor.utils.LocationUtil;
import com.Bralenor.utils.StringUtils;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class ManualRecentSearchAdapter extends RecyclerView.Adapter<ManualRecentSearchAdapter.ViewHolder> {

    /**
     * Final fields. The adapter keeps the list object it was given, so the caller changes rows by
     * changing that list and then notifying the adapter.
     */
    public final Context context;
    public final ArrayList<MyAddress> addresses;
    public final ItemClickListener listener;

    public ManualRecentSearchAdapter(ArrayList<MyAddress> addresses,
                                     Context context,
                                     ItemClickListener listener) {
        this.addresses = addresses;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ManualRecentSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching; the RecyclerView adds the row to the parent.
        return new ManualRecentSearchAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_autosuggest, parent, false));
    }

    @Override
    public void onBindViewHolder(ManualRecentSearchAdapter.ViewHolder holder, int position) {
        try {
            MyAddress address = addresses.get(position);

            //Suggestion Address
            if (!StringUtils.isNullOrEmpty(address.formatted_address)) {
                // An empty formatted address hides the top line completely rather than leaving a
                // blank gap.
                holder.suggestionText.setVisibility(View.VISIBLE);
                holder.suggestionText.setText(address.formatted_address);
            } else {
                holder.suggestionText.setVisibility(View.GONE);
            }

            //Full Address
            if (!StringUtils.isNullOrEmpty(address.city)) {
                // The second line prefers the city. Without a city it repeats the formatted
                // address, so both lines then show the same text; with neither, it is hidden.
                holder.fullText.setVisibility(View.VISIBLE);
                holder.fullText.setText(address.city);
            } else if (!StringUtils.isNullOrEmpty(address.formatted_address)) {
                holder.fullText.setVisibility(View.VISIBLE);
                holder.fullText.setText(address.formatted_address);
            } else {
                holder.fullText.setVisibility(View.GONE);
            }

            //Show Distance
            if (address.latitude != null && address.longitude != null && !address.latitude.equalsIgnoreCase("") && !address.longitude.equalsIgnoreCase("") && !StringUtils.isNullOrEmpty(latitude) && !StringUtils.isNullOrEmpty(longitude)) {
                //fromLocation,toLocation
                //lat1,lng1,lat2, lng2
                double distanceValue = LocationUtil.haversineDistance(Double.parseDouble(latitude), Double.parseDouble(longitude), Double.parseDouble(address.latitude), Double.parseDouble(address.longitude));
                // One decimal up to ten, so 9.94 becomes "9.9". Above that, the whole part only,
                // so 23.7 becomes "23". Both are shown with " Km".
                String dis = distanceValue <= 10 ? String.format("%.1f", distanceValue) : String.format("%s", (long) distanceValue);
                if (!StringUtils.isNullOrEmpty(address.latitude)) {
                    holder.tvDistanceValue.setVisibility(View.VISIBLE);
                    holder.tvDistanceValue.setText(dis + " Km");
                } else {
                    holder.tvDistanceValue.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.tvDistanceValue.setVisibility(View.INVISIBLE);
            }

            // The last address's row hides its separator; every other row shows one, which also
            // undoes a hide left on a recycled row.
            if (position == addresses.size() - 1) {
                holder.vSeprator.setVisibility(View.INVISIBLE);
            } else {
                holder.vSeprator.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            // A failure such as a non-numeric coordinate is printed; the views this row had not
            // yet set keep their earlier content.
            ex.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.location_icon)
        ImageView locationIcon;
        @BindView(R.id.full_text)
        TextView fullText;
        @BindView(R.id.suggestion_text)
        TextView suggestionText;
        @BindView(R.id.tv_distance_value)
        TextView tvDistanceValue;
        @BindView(R.id.seprator)
        View vSeprator;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click handler is set once per holder and reads the position at tap time, so it
            // stays correct after rows move.
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View view) {
            // With no listener, or with the holder detached (position -1), the tap does nothing,
            // and no analytics are sent either.
            if (getAbsoluteAdapterPosition() > -1 && listener != null) {
                listener.onItemSelected(getAbsoluteAdapterPosition(), addresses.get(getAbsoluteAdapterPosition()));
                com.Bralenor.utils.event.EventBuilder.create("Manual_search_screen_location_selection").category("Recent Search").action("Selected").screenName("Search location leaf").label(""+String.valueOf(getAbsoluteAdapterPosition())).send();
                JFlEvents.getInstance().newEvent().setCategory("Recent Search").setAction("Selected").setLabel(""+String.valueOf(getAbsoluteAdapterPosition())).setScreenName("Search location leaf").send("Manual_search_screen_location_selection");
            }
        }
    }

    public interface ItemClickListener {
        void onItemSelected(int pos, MyAddress address);
    }
    /**
     * Both stay null until setLocation is called, so until then no row shows a distance.
     */
    public String latitude, longitude;
    /**
     * Only stores the coordinates. Rows already on screen change only when they are bound again.
     */
    public void setLocation(String latitude, String longitude)
    {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
