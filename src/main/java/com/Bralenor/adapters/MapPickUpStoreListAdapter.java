/*
 * Fills a RecyclerView of pickup stations with one card per entry of the stations list, showing
 * name, address, opening hours, a curbside badge and drive distance. The activity passed in serves
 * as the inflater context and resource source. Cast to StoreSelectionListener, it also receives
 * both card taps: the select button reports onStoreClicked and then sends analytics, and a tap on
 * the card reports onStoreAction. The dineIn flag picks which analytics events the select button
 * sends, and setStations swaps the list and redraws every row.
 */
package com.Bralenor.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.utils.AnalyticsTracker;
import com.Bralenor.utils.PrefUtil;

import com.Bralenor.MyApplication;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.models.PickUpStation;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

import com.Bralenor.interfaces.StoreSelectionListener;

public class MapPickUpStoreListAdapter extends RecyclerView.Adapter<MapPickUpStoreListAdapter.ViewHolder> {

    public AppCompatActivity activity;
    public StoreSelectionListener listener;
    public boolean dineIn;
    /**
     * stations is the list that every bind, count and click reads by adapter position. It is held
     * by reference, so changes the caller makes to it appear after a notify.
     */
    public ArrayList<PickUpStation> stations, allStations = new ArrayList<>(), filteredStations = new ArrayList<>();

    public MapPickUpStoreListAdapter(AppCompatActivity activity, ArrayList<PickUpStation> stations, boolean dineIn) {
        this.activity = activity;
        this.stations = stations;
        this.dineIn = dineIn;
        // The activity must implement StoreSelectionListener; otherwise this cast throws
        // ClassCastException and the adapter cannot be built.
        listener = (StoreSelectionListener) activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.map_item_store_layout, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Card width: usable screen width divided by 1.1
        int width = (int) ((Util.getScreenSize(activity).x - Util.getResponsivePixel(12, activity)) / 1.1);
        // The card gets a fixed width from the computed value. For example, a 1080 px screen with
        // a 20 px responsive inset gives (1080 - 20) / 1.1 = 963.6, truncated to 963 px. New
        // params are built on every bind, so margins from a previous position never carry over.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = width;

        // The first card gets margin14 on the left, the last gets margin10 left and margin14
        // right, and every other card gets margin10 left. With a single station, position 0
        // matches the first branch, so that card has no right margin.
        if (position == 0) {
            layoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin14);
        } else if (position == stations.size() - 1) {
            layoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin10);
            layoutParams.rightMargin = (int) activity.getResources().getDimension(R.dimen.margin14);
        } else {
            layoutParams.leftMargin = (int) activity.getResources().getDimension(R.dimen.margin10);
        }

        holder.layout.setLayoutParams(layoutParams);

        PickUpStation address = stations.get(position);

        // Name and address are set when present. On an empty value, the text is cleared so a
        // recycled holder does not show the station it showed before.
        if (!StringUtils.isNullOrEmpty(address.name)) {
            holder.tvCityLocality.setText(address.name);
        } else {
            holder.tvCityLocality.setText("");
        }

        if (!StringUtils.isNullOrEmpty(address.address)) {
            holder.tvAddress.setText(address.address);
        } else {
            holder.tvAddress.setText("");
        }

        // Opening hours appear only when startTime is set, and endTime is passed as given into the
        // two-value format string.
        if (!StringUtils.isNullOrEmpty(address.startTime)) {
            holder.llOpenTimings.setVisibility(View.VISIBLE);
            holder.tvOpenTime.setFormattedText(activity.getString(R.string.starttime_to_endtime), new String[]{address.startTime, address.endTime});
        } else {
            holder.llOpenTimings.setVisibility(View.GONE);
        }



        // A non-empty curbsideStations list shows the curbside block. Otherwise the block is
        // INVISIBLE, which hides it but keeps its space in the layout.
        if (address.curbsideStations != null && address.curbsideStations.size() > 0) {
            holder.rlCurbside.setVisibility(View.VISIBLE);
            // The English tag image is used only when the saved language code is "en", which is
            // also the default when none is saved. Any other code uses the new_tag_hindi image.
            if (PrefUtil.getString(activity, "selected_language_code", "en").equals("en")) {
                holder.imgNewTag.setImageResource(R.drawable.new_tag);
            } else {
                holder.imgNewTag.setImageResource(R.drawable.new_tag_hindi);
            }
        } else {
            holder.rlCurbside.setVisibility(View.INVISIBLE);
        }

        /*
         * get and set distance from store
         * */
        if (StringUtils.isNullOrEmpty(address.driveDistanceInKm)) {
            holder.llDistance.setVisibility(View.GONE);
        } else {
            // Distance text is built from driveDistanceInKm parsed as a number. "0" gives the
            // localized less-than-100 m text, "2.5" gives "2.5 km", and a negative value leaves
            // the text empty, so the row is hidden below.
            String distance = "";

            if (Double.parseDouble(address.driveDistanceInKm) == 0) {
                distance = Util.getLocalizedText(activity, activity.getString(R.string.less_than_100_m));
            } else if (Double.parseDouble(address.driveDistanceInKm) > 0) {
                distance = address.driveDistanceInKm + " km";
            }

            if (!StringUtils.isNullOrEmpty(distance)) {

                long driveTime = address.driveTimeInSec;

                if (driveTime != 0) {
                    // Drive time becomes whole minutes by integer division, so 930 seconds gives
                    // 15. That number replaces %1$s in the localized ride text, which is appended
                    // in parentheses after the distance. A drive time of 0 adds nothing.
                    long mins = (long) (driveTime / 60l);
                    distance = distance + " (" + Util.getLocalizedText(activity, activity.getString(R.string.val_min_ride))
                            .replace("%1$s", mins + "") + ")";
                }

                holder.llDistance.setVisibility(View.VISIBLE);
                holder.tvDistance.setText(distance);

            } else {
                holder.llDistance.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    /**
     * Replaces the list reference and redraws all rows. No diff is computed, so every bound holder
     * is rebound.
     */
    public void setStations(ArrayList<PickUpStation> stations) {
        this.stations = stations;
        notifyDataSetChanged();
    }

    /**
     * Holds one card's views, which ButterKnife fills through the matching ViewBinding. It wires
     * both click listeners once per holder, and each click reads the current adapter position
     * rather than the position at bind time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout)
        ConstraintLayout layout;
        @BindView(R.id.city_locality)
        TextView tvCityLocality;
        @BindView(R.id.address)
        TextView tvAddress;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.btn_select)
        TextView btnSelect;
        @BindView(R.id.tv_open_time)
        CustomTextView tvOpenTime;
        @BindView(R.id.ll_open_timings)
        LinearLayout llOpenTimings;
        @BindView(R.id.rl_curbside)
        RelativeLayout rlCurbside;
        @BindView(R.id.ll_distance)
        LinearLayout llDistance;
        @BindView(R.id.rl_new_label)
        ImageView imgNewTag;

        /**
         * ViewHolder constructor
         */
        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            btnSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told first and outside the try, so selection still happens
                    // if building or sending analytics throws below.
                    listener.onStoreClicked(getAdapterPosition());
                    try {
                        // Distance for analytics comes from Util.getDistanceInKm, not from the
                        // displayed text. "0" becomes "~100 Meters", any other value gets " Km"
                        // appended, and an empty result becomes "---".
                        String distance = Util.getDistanceInKm(stations.get(getAdapterPosition()));
                        if (!StringUtils.isNullOrEmpty(distance)) {
                            if (distance.equals("0")) {
                                distance = "~100 Meters";
                            } else
                                distance = distance + " Km";
                        } else {
                            distance = "---";
                        }
                        // Dine-in sends one DineinMap event pair. Takeaway sends TakeawayMap
                        // events whose store type is "Curbside Store-" or "Non Curbside-" plus the
                        // position, depending on whether the station has curbside stations. Each
                        // branch reports to both AnalyticsTracker and JFlEvents with the same
                        // category, action and label.
                        if (dineIn) {
                            AnalyticsTracker.trackEvent(activity, "DineinMap", "Dinein Map", "Select - " + String.valueOf(getAdapterPosition()), stations.get(getAdapterPosition()).name, "Select Dinein Map screen", MyApplication.getInstance().previousScreenName);
                            JFlEvents.getInstance().getGeneralEvents().setCategory("Dinein Map").setAction("Select - " + String.valueOf(getAdapterPosition())).setDistance(distance).setLabel(stations.get(getAdapterPosition()).name).setScreenName("Select Dinein Map screen").sendEvent("DineinMap");
                        } else {
                            if (stations.get(getAdapterPosition()).curbsideStations != null && stations.get(getAdapterPosition()).curbsideStations.size() > 0) {
                                AnalyticsTracker.trackEventWithDimensions(activity, "TakeawayMap", "Takeaway Map", "Select - " + String.valueOf(getAdapterPosition()), stations.get(getAdapterPosition()).name, "Select Takeaway Map screen", MyApplication.getInstance().previousScreenName, null, "Curbside Store-" + String.valueOf(getAdapterPosition()), null, null, null);
                                JFlEvents.getInstance().getGeneralEvents().setCategory("Takeaway Map").setAction("Select - " + String.valueOf(getAdapterPosition())).setDistance(distance).setLabel(stations.get(getAdapterPosition()).name).setScreenName("Select Takeaway Map screen").setStoreType("Curbside Store-" + String.valueOf(getAdapterPosition())).sendEvent("TakeawayMap");
                            } else {
                                AnalyticsTracker.trackEventWithDimensions(activity, "TakeawayMap", "Takeaway Map", "Select - " + String.valueOf(getAdapterPosition()), stations.get(getAdapterPosition()).name, "Select Takeaway Map screen", MyApplication.getInstance().previousScreenName, null, "Non Curbside-" + String.valueOf(getAdapterPosition()), null, null, null);
                                JFlEvents.getInstance().getGeneralEvents().setCategory("Takeaway Map").setAction("Select - " + String.valueOf(getAdapterPosition())).setDistance(distance).setLabel(stations.get(getAdapterPosition()).name).setScreenName("Select Takeaway Map screen").setStoreType("Non Curbside-" + String.valueOf(getAdapterPosition())).sendEvent("TakeawayMap");
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while tracking is only printed, so a tap does not crash
                        // because of analytics.
                        e.printStackTrace();
                    }
                }
            });

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the card itself reports the store's action (show it on the map),
                    // separately from selection through btnSelect.
                    listener.onStoreAction(getAdapterPosition());
                }
            });
        }

    }
}
