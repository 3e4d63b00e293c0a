// Stand-in for the Singular attribution SDK (not served by the registry): the configuration
// passed to Singular.init.
package com.singular.sdk;

public class SingularConfig {
    private final String apiKey;
    private final String secret;
    private String customUserId;
    private long sessionTimeoutInSec;

    public SingularConfig(String apiKey, String secret) {
        this.apiKey = apiKey;
        this.secret = secret;
    }

    public SingularConfig withCustomUserId(String customUserId) {
        this.customUserId = customUserId;
        return this;
    }

    public SingularConfig withSessionTimeoutInSec(long seconds) {
        this.sessionTimeoutInSec = seconds;
        return this;
    }
}
