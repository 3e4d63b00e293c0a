/*
 * Serializable item shown inside a widget. It carries product-like fields such as prices, size,
 * crust and image, plus info lines, links, FAQ entries, offer details, a menu item, appearance and
 * its own call-to-action widget.
 */
package com.Bralenor.models;

import java.io.Serializable;
import java.util.ArrayList;

public class WidgetResponseData implements Serializable {

    public String id;
    public String contentType;
    public String type;
    public String title;
    public FeatureType featureType;
    public String size;
    public String description;
    public String mrp;
    public boolean isNew;
    public String imageUrl;
    public String sellingPrice;
    public String sizeid;
    public boolean isUnderLine;
    /**
     * groupId starts at 99 rather than 0 when not assigned.
     */
    public int groupId = 99;
    public boolean veg;

    public ArrayList<String> info;
    public ArrayList<Link> links;
    public ArrayList<Faq> faq;

    public boolean isAddOnContentType;
    public String crust;
    public GenericOffersMoodel.OfferDetail offerDetail;
    public MenuItemModel menuItemModel;
    public Appearance appearance;
    public int categoryType;
    public GenericOffersMoodel.MileStoneOfferDetail mileStoneOfferDetail;
    public WidgetModel cta;

    /**
     * Static nested styling holder: text and background colour, text style and background image,
     * all as strings.
     */
    public static class Appearance implements Serializable{
            public String text_color;
            public String bg_color;
            public String text_style;
            public String bg_img;
        }
}
