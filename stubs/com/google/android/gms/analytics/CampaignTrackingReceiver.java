// Stand-in for Google Analytics v4 (not served by the registry): the install-referrer receiver;
// campaign data is not sent anywhere, so a delivered referrer is accepted and dropped.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
