/*
 * Holds where an order came from: source, client, platform, user agent, raw string, tenant,
 * version and API client title.
 */
package com.Bralenor.models.orders;

import java.io.Serializable;

/**
 * Client, platform and version strings.
 */
public class OrderSourceModel implements Serializable {
    public String source;
    public String client;
    public String platform;
    public String userAgent;
    public String rawStr;
    public String tenant;
    public String version;
    public String apiClientTitle;

}
