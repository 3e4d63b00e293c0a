/*
 * Action link used by deep links and offers: a target href or url, action and type, display text,
 * and optional offer, coupon or popup payloads.
 */
package com.Bralenor.models;

import java.io.Serializable;

public class Link implements Serializable {
    public String href;
    public int paramCount;
    public String type;
    public String url;
    public String action;
    public String title;
    public String source;
    public String closeScreen;
    public String viewAllRedirection;
    public OffersResponseData offer;
    public Coupon coupon;
    public Popup popup;
    public String rel;
    public boolean isFromHome;

    /**
     * Popup and Coupon are non-static inner classes, each needing an enclosing Link instance.
     */
    public class Popup implements Serializable {
        public String message;
        public String coupon;
        public String type;
        public String title;
    }

    public class Coupon implements Serializable {
        public String title;
        public String code;
        public String message;
    }

}
