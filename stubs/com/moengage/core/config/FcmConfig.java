// Stand-in for the MoEngage SDK (not served by the registry): whether MoEngage registers for FCM
// tokens itself (the app passes false and hands tokens over).
package com.moengage.core.config;

public class FcmConfig {
    private final boolean isRegistrationEnabled;

    public FcmConfig(boolean isRegistrationEnabled) {
        this.isRegistrationEnabled = isRegistrationEnabled;
    }
}
