package com.Bralenor.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by the home screens for connectivity changes; tells the listener that
 * MyApplication.setInternetConnectionListener set (the activity in front) to check the
 * connection again.
 */
public class InternetConnectionReceiver extends BroadcastReceiver {
    public static NetworkConnectionListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onNetworkConnectionChanged();
        }
    }

    public interface NetworkConnectionListener {
        void onNetworkConnectionChanged();
    }
}
