package com.Bralenor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Info window of the order-tracking map: a small rounded bubble with the marker's title (bold)
 * and, when set, its snippet below. Used for the rider marker ("Coming to your doorstep now!").
 */
public class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final Context context;
    private final GoogleMap googleMap;

    public MapInfoWindowAdapter(Context context, GoogleMap googleMap) {
        this.context = context;
        this.googleMap = googleMap;
    }

    /** The whole window is drawn here, so the map's default frame is not used. */
    @Override
    public View getInfoWindow(Marker marker) {
        if (marker == null || TextUtils.isEmpty(marker.getTitle())) {
            return null;
        }
        LinearLayout bubble = new LinearLayout(context);
        bubble.setOrientation(LinearLayout.VERTICAL);
        int padH = dp(12);
        int padV = dp(8);
        bubble.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        background.setStroke(dp(1), Color.parseColor("#1F000000"));
        bubble.setBackground(background);

        TextView title = new TextView(context);
        title.setText(marker.getTitle());
        title.setTextColor(Color.parseColor("#DE000000"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        bubble.addView(title);

        if (!TextUtils.isEmpty(marker.getSnippet())) {
            TextView snippet = new TextView(context);
            snippet.setText(marker.getSnippet());
            snippet.setTextColor(Color.parseColor("#8A000000"));
            snippet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            bubble.addView(snippet);
        }
        return bubble;
    }

    /** Not reached while getInfoWindow returns a view; null keeps the map's default contents. */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
