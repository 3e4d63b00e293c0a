package com.Bralenor.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Bralenor.listeners.AddressDeleteListener;
import com.Bralenor.models.autosuggestsearch.GooglePlaceItem;

import java.util.ArrayList;

/**
 * The place suggestions listed while the user types a location: each row shows the place's main
 * text and, below it, the rest of its address. A tap hands the place to the screen.
 */
public class PredictionsAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<GooglePlaceItem> predictions = new ArrayList<>();
    private final AddressDeleteListener placeListener;

    /**
     * host is the screen the list sits in and searchText the text searched for; neither changes
     * the rows.
     */
    public PredictionsAdapter(Context context, ArrayList<GooglePlaceItem> predictions,
                              AddressDeleteListener placeListener, Activity host, String searchText) {
        this.context = context;
        this.placeListener = placeListener;
        addPredictions(predictions);
    }

    public void clearPredictions() {
        predictions.clear();
    }

    public void addPredictions(ArrayList<GooglePlaceItem> items) {
        if (items != null) {
            predictions.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return predictions.size();
    }

    @Override
    public GooglePlaceItem getItem(int position) {
        return predictions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        GooglePlaceItem place = getItem(position);
        String main = place.structuredFormatting != null && place.structuredFormatting.mainText != null
                ? place.structuredFormatting.mainText : place.description;
        String secondary = place.structuredFormatting != null ? place.structuredFormatting.secondaryText : null;
        row.setText(secondary == null || secondary.isEmpty() ? main : main + "\n" + secondary);
        row.setOnClickListener(v -> {
            if (placeListener != null) {
                placeListener.onPlaceSelected(place);
            }
        });
        return row;
    }
}
