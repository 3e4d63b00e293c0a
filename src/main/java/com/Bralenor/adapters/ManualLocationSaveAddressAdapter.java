/*
 * Shows saved addresses as rows with a tag, icon, name, street line and an optional distance from
 * a reference point, capped at three rows unless showAll is set. The caller supplies the reference
 * coordinates through setLocation and a selection callback through setListener. Binding reads
 * these fields each time, so both must be set before rows are drawn to take effect. A row tap
 * notifies the listener, sends analytics events, marks exactly one address as selected in the
 * list, and refreshes every row.
 */
package com.Bralenor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.utils.AnalyticsTracker;

import com.Bralenor.MyApplication;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.models.CurrentLocationResponseModel;
import com.Bralenor.models.MyAddress;
import com.Bralenor.utils.LocationUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class ManualLocationSaveAddressAdapter extends RecyclerView.Adapter<ManualLocationSaveAddressAdapter.ViewHolder> {
    public String defaultLabel;
    public Context context;
    public CurrentLocationResponseModel currentLocation;
    public ArrayList<MyAddress> addresses;
    /**
     * While false, at most three rows are shown however many addresses the list holds.
     */
    public boolean showAll = false;
    public AddressSelectionListener listener;
    /**
     * Reference coordinates as strings. While either one is null or empty, every row hides its
     * distance.
     */
    public String latitude, longitude;

    public ManualLocationSaveAddressAdapter(Context context, ArrayList<MyAddress> addresses) {
        this.defaultLabel = "";
        this.context = context;
        currentLocation = new CurrentLocationResponseModel();
        this.addresses = addresses;
    }

    @Override
    public int getItemCount() {
        // For example, five addresses give 3 rows, or 5 with showAll; two addresses give 2 either
        // way.
        if (showAll) {
            return addresses.size();
        }
        return addresses.size() <= 3 ? addresses.size() : 3;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception while binding, such as a non-numeric coordinate making parseDouble throw,
        // is printed and ends the bind for that row. Views not yet set keep whatever a recycled
        // row showed before.
        try {
            MyAddress address = addresses.get(position);

            // set address tag and icon
            if (!StringUtils.isNullOrEmpty(address.customer_address_name)) {
                // Only the exact, case-sensitive names "Home" and "Work" get their own icons;
                // every other non-empty name gets the generic icon. An empty or null name shows
                // the literal tag "Other".
                holder.tvTag.setText(address.customer_address_name);
                if (address.customer_address_name.equals("Home")) {
                    holder.ivLocaationIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_home));
                } else if (address.customer_address_name.equals("Work")) {
                    holder.ivLocaationIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_work));
                } else {
                    holder.ivLocaationIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_other));
                }
            } else {
                holder.tvTag.setText("Other");
                holder.ivLocaationIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_other));
            }

            // set distance
            if (address.latitude != null && address.longitude != null && !address.latitude.equalsIgnoreCase("") && !address.longitude.equalsIgnoreCase("") && !StringUtils.isNullOrEmpty(latitude) && !StringUtils.isNullOrEmpty(longitude)) {
                // Runs only when both the address and the reference point have non-empty
                // coordinates. The reference point comes first and the address second.
                double distanceValue = LocationUtil.haversineDistance(Double.parseDouble(latitude), Double.parseDouble(longitude), Double.parseDouble(address.latitude), Double.parseDouble(address.longitude));
                // Ten or less keeps one decimal, so 4.26 becomes "4.3". Above ten, the cast drops
                // the fraction, so 12.8 becomes "12". String.format uses the default locale, so
                // the decimal mark can be a comma.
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
            // Collects only the non-empty parts, in order: building, then street. For example,
            // "12" and "Main St" give "12, Main St", and either one alone is shown without a
            // comma.
            ArrayList<String> fullAddress = new ArrayList<>();
            if (!StringUtils.isNullOrEmpty(Util.getAddressName(address))) {
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText(Util.getAddressName(address));
            } else {
                holder.tvName.setVisibility(View.GONE);
            }

            if (!StringUtils.isNullOrEmpty(address.building_number)) {
                fullAddress.add(address.building_number);
            }

            if (!StringUtils.isNullOrEmpty(address.street_name)) {
                fullAddress.add(address.street_name);
            }

            if (fullAddress.size() > 0) {
                holder.tvAddress.setText(TextUtils.join(", ", fullAddress));
            } else {
                // Sets an empty text explicitly so a recycled row does not keep a previous
                // address.
                holder.tvAddress.setText("");
            }
            // Hides the separator only on the row holding the list's last address.
            if (position == addresses.size()-1){
                holder.vSeprator.setVisibility(View.INVISIBLE);
            }else{
                holder.vSeprator.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching; the RecyclerView adds the row itself.
        View uv = LayoutInflater.from(context).inflate(R.layout.manual_location_save_address_row, parent, false);
        return new ViewHolder(uv);
    }


    /**
     * Only stores the values. Rows already drawn keep their old distance until they are bound
     * again, so the caller has to refresh the list afterwards.
     */
    public void setLocation(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public interface AddressSelectionListener {
        void onAddressSelected(MyAddress address);
    }

    public void setListener(AddressSelectionListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.iv_locaation_icon)
        ImageView ivLocaationIcon;

        @BindView(R.id.tv_distance_value)
        TextView tvDistanceValue;

        @BindView(R.id.seprator)
        View vSeprator;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 is RecyclerView.NO_POSITION, which a holder reports while it is not tied
                    // to a list position. Such taps are ignored.
                    if (getAdapterPosition() > -1) {
                        // Notify the selected address to the parent class
                        if (listener != null) {
                            // The listener gets the address at the adapter position. The two
                            // events that follow send the absolute position as their label text.
                            listener.onAddressSelected(addresses.get(getAdapterPosition()));
                            com.Bralenor.utils.event.EventBuilder.create("Manual_search_screen_location_selection").category("Saved Address").action("Selected").screenName("Search location leaf").label(""+String.valueOf(getAbsoluteAdapterPosition())).send();
                            JFlEvents.getInstance().newEvent().setCategory("Saved Address").setAction("Selected").setLabel(""+String.valueOf(getAbsoluteAdapterPosition())).setScreenName("Search location leaf").send("Manual_search_screen_location_selection");
                        }
                        // The analytics calls are wrapped so that a failure there cannot stop the
                        // selection flags and the refresh below.
                        try {
                            // Only this tracker call needs a context, so only it is skipped when
                            // context is null.
                            if (context!= null){
                                AnalyticsTracker.sendEvent(context, "address", "Address", "Selection Click", null, "Search location leaf", MyApplication.getInstance().previousScreenName);
                            }
                            JFlEvents.getInstance().newEvent().setCategory("Address").setAction("Selection Click").setScreenName("Search location leaf").send("address");
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        // Leaves exactly one address flagged. For example, a tap on position 1 in
                        // a list of three gives false, true, false.
                        for (int i = 0; i < addresses.size(); i++) {
                            addresses.get(i).isSelected = i == getAdapterPosition();
                        }

                        // Redraws every row, because the flags of all addresses may have changed.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
