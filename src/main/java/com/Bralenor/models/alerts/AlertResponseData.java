/*
 * Holds one alert's message, header, image URL, appearance and call-to-action widget for display.
 */
package com.Bralenor.models.alerts;

import com.Bralenor.models.Appearance;
import com.Bralenor.models.WidgetModel;

public class AlertResponseData {
    public String alertMessage;
    public Appearance appearance;
    public String header;
    public String imageUrl;
    public WidgetModel cta;
}
