/*
 * App Startup initializer that brings up Firebase and configures Remote Config. It declares no
 * dependencies, so it needs no other initializer to run first. create() initializes the default
 * FirebaseApp, logs, sets a one-second minimum fetch interval, loads defaults from an XML
 * resource, and returns the default app.
 */
package com.Bralenor.libraryInitializer;

import android.content.Context;

import androidx.startup.Initializer;

import com.Bralenor.utils.DominosLog;
import com.bralenor.srilanka.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Collections;
import java.util.List;

public class LibraryInitializer implements Initializer<FirebaseApp> {
    @Override
    public FirebaseApp create(Context context) {
        FirebaseApp.initializeApp(context);
        DominosLog.logError("ActivityTaskManager", "firebase initialize");
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1L)
                .build();
        // Both configuration calls are asynchronous and neither task is awaited, so create() can
        // return before the settings and defaults are applied.
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        return FirebaseApp.getInstance();
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
