package com.Bralenor.interfaces;

import com.Bralenor.models.WidgetResponseData;

/**
 * Receives a tap on a row of the navigation drawer's widget list, with the row's position.
 */
public interface WidgetClickListener {
    void onWidgetClicked(WidgetResponseData widgetData, int position);
}
