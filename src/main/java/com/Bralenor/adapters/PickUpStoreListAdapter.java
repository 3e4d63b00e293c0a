/*
 * Lists pickup stations in a RecyclerView, each row showing name, address, a curbside tag, opening
 * hours and a distance line. getItemCount can cap the list at the configured take-away store
 * count. In pickup mode the distance shown is the aerial distance, capped at a configured or
 * default maximum. Otherwise it is the drive distance with ride minutes, plus a view-on-map link.
 * Taps report the row's current position to the hosting activity as a StoreSelectionListener, and
 * updateStations or setStores swap the list and rebind every row.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.utils.PrefUtil;

import com.Bralenor.Constants;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.PickUpStation;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

import com.Bralenor.interfaces.StoreItemListener;
import com.Bralenor.interfaces.StoreSelectionListener;

public class PickUpStoreListAdapter extends RecyclerView.Adapter<PickUpStoreListAdapter.ViewHolder> {

    public AppCompatActivity activity;
    public ArrayList<PickUpStation> stations;
    public StoreSelectionListener callback;
    /**
     * true selects the aerial-distance display and hides the map link; false selects the drive
     * distance and shows the link.
     */
    public boolean isPickup;
    /**
     * When true, getItemCount caps the rows at the config's takeAwayStoreCount.
     */
    public boolean limitToTakeAwayCount;

    public PickUpStoreListAdapter(AppCompatActivity activity, ArrayList<PickUpStation> stations, boolean isPickup, boolean limitToTakeAwayCount,
                                  StoreItemListener storeItemListener) {
        this.activity = activity;
        this.stations = stations;
        // The activity itself must implement StoreSelectionListener; otherwise this cast throws
        // ClassCastException when the adapter is built.
        this.callback = (StoreSelectionListener) activity;
        this.isPickup = isPickup;
        this.limitToTakeAwayCount = limitToTakeAwayCount;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.item_store_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Defaults to one store when no base config is available, and the config is read again on
        // each call. For example, 5 stations with limitToTakeAwayCount and a count of 3 give 3
        // rows, and give 1 row with no config.
        int takeAwayStoreCount = 1;
        BaseConfigResponse baseConfig = Util.getBaseConfig(activity);
        if (baseConfig != null) {
            takeAwayStoreCount = baseConfig.takeAwayStoreCount;
        }
        if (limitToTakeAwayCount) {
            return Math.min(stations.size(), takeAwayStoreCount);
        } else {
            return stations.size();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            PickUpStation station = stations.get(position);
            // Empty strings are set explicitly so a recycled row never keeps the previous
            // station's name or address.
            if (!StringUtils.isNullOrEmpty(station.name)) {
                holder.tvCityLocality.setText(station.name);
            } else {
                holder.tvCityLocality.setText("");
            }
            if (!StringUtils.isNullOrEmpty(station.address)) {
                holder.tvAddress.setText(station.address);
            } else {
                holder.tvAddress.setText("");
            }

            // The curbside badge shows only for stations with at least one curbside station. Its
            // image follows the saved language code: "en" (also the default when none is saved)
            // gets new_tag, and any other code gets new_tag_hindi.
            if (station.curbsideStations != null && station.curbsideStations.size() > 0) {
                holder.rlCurbside.setVisibility(View.VISIBLE);
                if (PrefUtil.getString(activity, "selected_language_code", "en").equals("en")) {
                    holder.imgNewTag.setImageResource(R.drawable.new_tag);
                } else {
                    holder.imgNewTag.setImageResource(R.drawable.new_tag_hindi);
                }
            } else {
                holder.rlCurbside.setVisibility(View.GONE);
            }
            // Hours show only when startTime is set; endTime is passed as is as the second format
            // argument.
            if (!StringUtils.isNullOrEmpty(station.startTime)) {
                holder.llOpenTimings.setVisibility(View.VISIBLE);
                holder.tvOpenTime.setFormattedText(activity.getString(R.string.starttime_to_endtime), new String[]{station.startTime, station.endTime});
            } else {
                holder.llOpenTimings.setVisibility(View.GONE);
            }

            if (isPickup) {
                // The distance is parsed from a string, so a non-numeric value throws
                // NumberFormatException and the catch below hides the distance line.
                if (!StringUtils.isNullOrEmpty(station.aerialDistanceInKm)) {
                    holder.llDistance.setVisibility(View.VISIBLE);
                    BaseConfigResponse baseConfigResponse = Util.getBaseConfig(activity);
                    // A positive maxShownDistance from the config is the cap; with no config or a
                    // value of 0, Constants.DEFAULT_MAX_DISTANCE is used. With a cap of 10, "3.2"
                    // shows "3.2 km", "12" shows the cap followed by "+ km", "0" shows the
                    // less-than-100 m text, and a negative value hides the line.
                    if (baseConfigResponse != null && baseConfigResponse.maxShownDistance > 0) {
                        if (Double.parseDouble(station.aerialDistanceInKm) <= baseConfigResponse.maxShownDistance) {
                            if (Double.parseDouble(station.aerialDistanceInKm) < 0) {
                                holder.llDistance.setVisibility(View.GONE);
                            } else if (Double.parseDouble(station.aerialDistanceInKm) == 0) {
                                holder.tvDistance.setText(Util.getTranslatedString(activity, activity.getString(R.string.less_than_100_m)));
                            } else {
                                holder.tvDistance.setText(station.aerialDistanceInKm + " " + "km");
                            }
                        } else {
                            holder.tvDistance.setText(baseConfigResponse.maxShownDistance + "+ km");
                        }
                    } else if (Double.parseDouble(station.aerialDistanceInKm) <= Constants.DEFAULT_MAX_DISTANCE) {
                        if (Double.parseDouble(station.aerialDistanceInKm) < 0) {
                            holder.llDistance.setVisibility(View.GONE);
                        } else if (Double.parseDouble(station.aerialDistanceInKm) == 0) {
                            holder.tvDistance.setText(Util.getTranslatedString(activity, activity.getString(R.string.less_than_100_m)));
                        } else {
                            holder.tvDistance.setText(station.aerialDistanceInKm + " " + "km");
                        }
                    } else {
                        holder.tvDistance.setText(Constants.DEFAULT_MAX_DISTANCE + "+ km");
                    }
                } else {
                    holder.llDistance.setVisibility(View.GONE);
                }
            } else {
                // In drive mode, 0 gives the less-than-100 m text and a positive value gives the
                // value followed by " km". A negative value leaves distance empty, so the line is
                // hidden below.
                if (!StringUtils.isNullOrEmpty(station.driveDistanceInKm)) {
                    String distance = "";
                    if (Double.parseDouble(station.driveDistanceInKm) == 0) {
                        distance = Util.getTranslatedString(activity, activity.getString(R.string.less_than_100_m));
                    } else if (Double.parseDouble(station.driveDistanceInKm) > 0) {
                        distance = station.driveDistanceInKm + " " + "km";
                    }

                    if (!StringUtils.isNullOrEmpty(distance)) {
                        // A zero drive time adds no minutes part.
                        if (station.driveTimeInSec != 0) {
                            // append the drive time in whole minutes
                            long seconds = station.driveTimeInSec;
                            // Integer division drops the remainder, so 150 s gives 2 minutes and
                            // 59 s gives 0. The count replaces the %1$s placeholder in the
                            // translated ride text.
                            long totalMins = seconds / 60;
                            distance = distance + " (" + Util.getTranslatedString(activity, activity.getString(R.string.val_min_ride)).replace("%1$s", "" + totalMins) + ")";
                        }
                        holder.llDistance.setVisibility(View.VISIBLE);
                        holder.tvDistance.setText(distance);
                    } else {
                        holder.llDistance.setVisibility(View.GONE);
                    }

                } else {
                    holder.llDistance.setVisibility(View.GONE);
                }
            }

            if (isPickup) {
                holder.tvViewOnMap.setVisibility(View.GONE);
            } else {
                holder.tvViewOnMap.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // After a failure, the row falls back to no distance and the mode's usual map-link
            // visibility, because binding may have stopped before those were set.
            e.printStackTrace();
            holder.llDistance.setVisibility(View.GONE);
            holder.tvViewOnMap.setVisibility(isPickup ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * Replaces the list by reference and rebinds every row, so getItemCount's cap is applied again
     * to the new list.
     */
    public void updateStations(ArrayList<PickUpStation> stations) {
        this.stations = stations;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.tv_view_on_map)
        TextView tvViewOnMap;
        @BindView(R.id.ll_open_timings)
        LinearLayout llOpenTimings;
        @BindView(R.id.rl_curbside)
        RelativeLayout rlCurbside;
        @BindView(R.id.rl_new_label)
        ImageView imgNewTag;
        @BindView(R.id.ll_distance)
        LinearLayout llDistance;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The position is read at tap time through getAdapterPosition, so it follows rows that
            // moved after binding.
            btnSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onStoreClicked(getAdapterPosition());
                }
            });

            tvViewOnMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onStoreAction(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Same as updateStations.
     */
    public void setStores(ArrayList<PickUpStation> stations) {
        updateStations(stations);
    }
}
