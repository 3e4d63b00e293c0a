/*
 * Lists pickup stations for curbside collection and tracks which single station is chosen. The
 * adapter holds one selected index. Tapping a row stores that row's position and refreshes the
 * whole list. Each bind then restyles every row: the selected row gets an active radio icon and a
 * tinted background, and the rest get cleared. Whenever a selected row is bound, and whenever a
 * holder is made while the list has exactly one station, the adapter calls back the fragment's
 * listener.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Bralenor.activity.fragment.curbside.AddVehicleDetailsFragment;
import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.Bralenor.models.PickUpStation;
import com.Bralenor.utils.StringUtils;
import com.bralenor.srilanka.R;

import java.util.ArrayList;

public class CurbsideLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts at 0, so with two or more stations the first one shows as selected before any tap.
     */
    public int selectedPosition = 0;

    public Context context;
    public AddVehicleDetailsFragment.OnStationSelectedListener listener;

    public ArrayList<PickUpStation> stations = new ArrayList<>();


    public CurbsideLocationAdapter(Context context, ArrayList<PickUpStation> stationsList, AddVehicleDetailsFragment.OnStationSelectedListener listener) {
        this.context = context;
        stations = stationsList;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView itself adds the row to the parent.
        View availableView = LayoutInflater.from(context).inflate(R.layout.item_curbside_location, parent, false);
        return new CurbSideViewHolder(availableView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PickUpStation station = stations.get(position);
        CurbSideViewHolder curbSideViewHolder = (CurbSideViewHolder) holder;

        // Rows are recycled, so each branch below sets the timings block's visibility in both
        // directions, keeping an old row's times from showing for a station without them.
        curbSideViewHolder.tvCurbsideAddress.setText(station.name);
        if (!StringUtils.isNullOrEmpty(station.startTime)) {
            curbSideViewHolder.llOpenTimings.setVisibility(View.VISIBLE);
            // Fills the format string with start and end times. Only startTime is checked, so
            // endTime is passed as it is.
            curbSideViewHolder.tvOpenTime.setFormattedText(context.getString(R.string.starttime_to_endtime), new String[]{station.startTime, station.endTime});
        } else {
            curbSideViewHolder.llOpenTimings.setVisibility(View.GONE);
        }


        // With one station, no styling happens here; that case is handled when the holder is
        // created, where the radio icon is hidden.
        if (getItemCount() > 1) {
            if (selectedPosition == position) {
                curbSideViewHolder.rbSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.radio_blue_new_active));
                curbSideViewHolder.rlCurbsideLayout.setBackground(context.getResources().getDrawable(R.drawable.background_light_blue_rounded));
                // Fires on every bind of the selected row, including rebinds after
                // notifyDataSetChanged, so the listener can be called many times for the same
                // choice.
                listener.onStationSelected();
            } else {
                curbSideViewHolder.rbSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.radio_blue_new_inactive));
                curbSideViewHolder.rlCurbsideLayout.setBackground(null);
            }

        }


    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public class CurbSideViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_curbside_layout)
        RelativeLayout rlCurbsideLayout;

        @BindView(R.id.rb_select)
        ImageView rbSelect;

        @BindView(R.id.tv_curbside_address)
        TextView tvCurbsideAddress;

        @BindView(R.id.ll_timings)
        LinearLayout llOpenTimings;

        @BindView(R.id.tv_open_time)
        CustomTextView tvOpenTime;

        public CurbSideViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // A single station is selected right away, so no radio button is needed
            if (getItemCount() == 1) {
                rbSelect.setVisibility(View.GONE);
                // Runs once for each holder created, and reads the adapter's count at that moment;
                // with exactly one station, the selection is fixed at 0 and announced without any
                // tap.
                selectedPosition = 0;
                listener.onStationSelected();
            }


            rlCurbsideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the tapped row's position, then redraws all rows so the old selection
                    // loses its highlight and the new one gains it.
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }
}
