/*
 * Widget layout response: a status flag and data holding the widget list with an optional
 * background theme.
 */
package com.Bralenor.models;

import java.util.ArrayList;

public class BaseWidgetResponse {
    public boolean status;
    public WidgetLayoutData data;

    public class WidgetLayoutData {
        public ArrayList<WidgetModel> widgets;
        public BackgroundTheme theme;
    }
}
