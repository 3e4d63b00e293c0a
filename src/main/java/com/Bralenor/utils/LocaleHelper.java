/*
 * Switches the JVM default locale and the configuration of the given Resources to a language code.
 * When the application's Resources are a different object, it updates those too. An empty code
 * leaves everything as it was.
 */
package com.Bralenor.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.Bralenor.MyApplication;

import java.util.Locale;

/**
 * Switches the app's resources to the language the user picked, e.g. "si" or "ta".
 */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    public static void setLocale(Context context, String languageCode) {
        if (StringUtils.isEmpty(languageCode)) {
            return;
        }
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        Context application = MyApplication.getInstance();
        // An activity's Resources and the application's can be separate objects; without this
        // second update, text loaded through the application context would stay in the old
        // language. The identity check skips updating the same object twice.
        if (application != null && application.getResources() != context.getResources()) {
            updateResources(application.getResources(), locale);
        }
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Resources resources, Locale locale) {
        // The configuration is copied so the live one is not altered before updateConfiguration,
        // which is deprecated, hence the suppression.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
