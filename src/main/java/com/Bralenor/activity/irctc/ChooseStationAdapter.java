/*
 * Shows a train's stations as a list of rows for the user to pick one. For each row the adapter
 * sets the name and code, the arrival time and the delay text. It shows a date chip only when a
 * row's date differs from the nearest earlier row that has an arrival time. Rows where booking is
 * possible are styled green and bold and show a select button; the others are faded and show the
 * reason. Tapping select passes the row's adapter position to the listener, which is the context
 * itself. The ViewHolder records its layout's default colors and typeface so recycled rows can be
 * restored.
 */
package com.Bralenor.activity.irctc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Bralenor.models.Stations;
import com.Bralenor.models.TrainData;
import com.Bralenor.utils.StringUtils;
import com.bralenor.srilanka.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ChooseStationAdapter extends RecyclerView.Adapter<ChooseStationAdapter.ViewHolder> {
    public Context context;
    public StationSelectListener listener;
    /**
     * The label of the nearest row above the one being bound that has an arrival time. It is
     * recomputed before each comparison, so binding order does not matter.
     */
    public String lastDateLabel = "";
    public ArrayList<Stations> stations;
    public TrainData data;

    public ChooseStationAdapter(Context context, TrainData data) {
        this.context = context;
        this.stations = data.getStationsModel();
        this.data = data;
        // The context must implement StationSelectListener; any other context makes this cast
        // throw ClassCastException when the adapter is built.
        listener = (StationSelectListener) context;
    }

    /**
     * str must be epoch milliseconds written as a decimal number; a non-numeric string makes
     * Long.valueOf throw. The output is a three-letter English month and a two-digit day in the
     * device's default time zone.
     */
    public final String formatDate(String str) {
        SimpleDateFormat format = new SimpleDateFormat("MMM dd", Locale.ENGLISH);
        return format.format(new Date(Long.valueOf(str)));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int i) {
        Stations station = stations.get(i);

        // The first row has no row above it, so its upper separator is hidden and its date chip is
        // always visible, left blank when the station has no arrival time.
        if (i == 0) {
            holder.aboveSeprator.setVisibility(View.INVISIBLE);
            holder.trainJourneyDate.setVisibility(View.VISIBLE);
            holder.trainJourneyDate.setText("");
            if (!StringUtils.isEmpty(station.getArrivalDateTime())) {
                lastDateLabel = formatDate(station.getArrivalDateTime());
                holder.trainJourneyDate.setText(lastDateLabel);
            }
        } else {
            // Later rows take the label of the nearest earlier dated row as the comparison base,
            // so the result does not depend on the order RecyclerView binds rows, for example when
            // the user scrolls upward.
            if (!StringUtils.isEmpty(station.getArrivalDateTime())) {
                lastDateLabel = previousDateLabel(i);
                showJourneyDate(station.getArrivalDateTime(), holder.trainJourneyDate);
            }
        }

        if (station.getDelayArrival() != null) {
            holder.trainStatus.setText(station.getDelayArrival());
        } else {
            holder.trainStatus.setText("");
        }

        // The chip's background and the status color follow bookability; the holder's saved
        // default status colors are put back because the view may have been greyed for another
        // station.
        if (station.isBookingPossible()) {
            holder.trainJourneyDate.setBackground(context.getResources().getDrawable(R.drawable.green_btn_rounded_bg));
            holder.trainStatus.setTextColor(holder.defaultStatusColors);
        } else {
            holder.trainJourneyDate.setBackground(context.getResources().getDrawable(R.drawable.grey_btn_rounded_bg));
            holder.trainStatus.setTextColor(context.getResources().getColor(R.color.dom_grey_bg_light));
        }
        holder.stationName.setText(station.getName() + " (" + station.getCode() + ")");
        holder.time.setText(station.getArrival());
        // Every styling property is set in both branches because holders are recycled; a row that
        // was bold and green for one station must not carry that look into a non-bookable one.
        if (station.isBookingPossible()) {
            holder.stationName.setAlpha(1f);
            holder.stationName.setTextColor(context.getResources().getColor(R.color.dom_green_line));
            holder.stationName.setTypeface(holder.stationName.getTypeface(), Typeface.BOLD);
            holder.time.setAlpha(1f);
            holder.time.setTextColor(context.getResources().getColor(R.color.dom_green_line));
            holder.selectBtn.setAlpha(1f);
            holder.selectBtn.setVisibility(View.VISIBLE);
            holder.serviceableHours.setVisibility(View.GONE);
        } else {
            holder.stationName.setAlpha(0.6f);
            holder.stationName.setTextColor(holder.defaultNameColors);
            holder.stationName.setTypeface(holder.defaultNameTypeface);
            holder.time.setAlpha(0.6f);
            holder.time.setTextColor(holder.defaultTimeColors);
            holder.selectBtn.setVisibility(View.GONE);
            holder.serviceableHours.setVisibility(View.VISIBLE);
            holder.serviceableHours.setText(station.getReasonForUnavailableBooking());
        }
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    @NonNull
    @Override
    public ChooseStationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater lInflater = LayoutInflater.from(context);
        View rootView = lInflater.inflate(R.layout.item_irctc_station, viewGroup, false);
        return new ViewHolder(rootView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.above_seprator)
        View aboveSeprator;
        @BindView(R.id.below_seprator)
        View belowSeprator;
        @BindView(com.facebook.R.id.time)
        TextView time;
        @BindView(R.id.station)
        TextView stationName;
        @BindView(R.id.select_btn)
        TextView selectBtn;
        @BindView(R.id.outside_service)
        TextView serviceableHours;
        @BindView(R.id.date_train)
        TextView trainJourneyDate;
        @BindView(R.id.train_status)
        TextView trainStatus;
        /**
         * These are read right after binding, before any styling, so they hold the layout's own
         * defaults for restoring faded rows.
         */
        final ColorStateList defaultStatusColors;
        final ColorStateList defaultNameColors;
        final ColorStateList defaultTimeColors;
        final Typeface defaultNameTypeface;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultStatusColors = trainStatus.getTextColors();
            defaultNameColors = stationName.getTextColors();
            defaultTimeColors = time.getTextColors();
            defaultNameTypeface = stationName.getTypeface();
        }

        @OnClick(R.id.select_btn)
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.select_btn:
                    // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being
                    // removed or laid out again, and the listener receives that value unchanged.
                    listener.onStationSelected(getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * Walks backward from position - 1 to 0 and formats the first non-empty arrival time it finds;
     * it returns "" if none exists. Example: at position 3, if row 2 has no arrival time and row 1
     * has one, row 1's label is returned.
     */
    private String previousDateLabel(int position) {
        for (int j = position - 1; j >= 0; j--) {
            String dateTime = stations.get(j).getArrivalDateTime();
            if (!StringUtils.isEmpty(dateTime)) return formatDate(dateTime);
        }
        return "";
    }

    // Shows the date label only when it differs from the previously shown one.
    public final void showJourneyDate(String str, TextView trainJourneyDate) {
        // The comparison ignores case and formats the value again. When two rows in a row format
        // to the same label, the second row's chip becomes INVISIBLE rather than GONE, so it still
        // takes its space and the rows stay aligned.
        if (!formatDate(str).equalsIgnoreCase(lastDateLabel)) {
            lastDateLabel = formatDate(str);
            trainJourneyDate.setVisibility(View.VISIBLE);
            trainJourneyDate.setText(lastDateLabel);
        } else {
            trainJourneyDate.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The hosting context implements this; the constructor casts it, and the select button reports
     * the tapped row's position through it.
     */
    public interface StationSelectListener {
        void onStationSelected(int position);
    }
}
