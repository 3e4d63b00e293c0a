// Stand-in for Google Tag Manager v4 (not served by the registry): its install-referrer receiver,
// which is a Google Analytics CampaignTrackingReceiver.
package com.google.android.gms.tagmanager;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public class InstallReferrerReceiver extends CampaignTrackingReceiver {
}
