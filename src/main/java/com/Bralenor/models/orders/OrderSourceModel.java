package com.Bralenor.models.orders;

/**
 * Client, platform and version strings; this class does not implement Serializable.
 */
public class OrderSourceModel {
    public String source;
    public String client;
    public String platform;
    public String userAgent;
    public String rawStr;
    public String tenant;
    public String version;
    public String apiClientTitle;

}
