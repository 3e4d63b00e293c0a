// Stand-in for the VWO A/B-testing SDK (not served by the registry): the launch status listener
// the app implements.
package com.vwo.mobile.events;

public interface VWOStatusListener {
    void onVWOLoaded();

    void onVWOLoadFailure(String reason);
}
