/*
 * Serializable widget description: its data items, identity and type strings, a label with links,
 * categories, a status flag, appearance and visibility limits. Its cta is itself a WidgetModel, so
 * widgets can nest inside one another.
 */
package com.Bralenor.models;

import java.io.Serializable;
import java.util.ArrayList;

public class WidgetModel implements Serializable {

    public ArrayList<WidgetResponseData> data;

    public String id;
    public String contentType;
    public String type;
    public String featureType;

    public String label;
    public ArrayList<Link> links;

    public ArrayList<OrderTypeModel> category;

    public boolean status;

    public Appearance appearance;
    public WidgetModel cta;
    public WidgetVisibilityModel widgetVisibility;

}
