package com.Bralenor;

import java.util.Collections;
import java.util.List;

/**
 * A backend environment the debug drawer can switch to: display name, base URL (pref "baseurl"),
 * API path bucket (pref "basebucket") and API key (pref "apivalue"). The defaults match
 * Util.getBaseUrl / getBaseUrlPath / getApiKey.
 */
public final class EnvironmentVariant {

    public static final List<EnvironmentVariant> SRILANKA_VARIANTS_LIST = Collections.singletonList(
            new EnvironmentVariant("Production", System.getProperty("backend.url", "https://apis.store.example"),
                    "/olo-lka-prod-api/v1", "YOUR_API_KEY"));

    private final String name;
    private final String baseUrl;
    private final String bucketUrl;
    private final String apiUrl;

    public EnvironmentVariant(String name, String baseUrl, String bucketUrl, String apiUrl) {
        this.name = name;
        this.baseUrl = baseUrl;
        this.bucketUrl = bucketUrl;
        this.apiUrl = apiUrl;
    }

    public String getName() {
        return name;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBucketUrl() {
        return bucketUrl;
    }

    public String getApiUrl() {
        return apiUrl;
    }
}
