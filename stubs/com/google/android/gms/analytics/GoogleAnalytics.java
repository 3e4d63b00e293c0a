// Stand-in for Google Analytics v4 (play-services-analytics, whose classes are not served): sends
// nothing; it keeps the install's client id in files/gaClientId, where the app reads it back.
package com.google.android.gms.analytics;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        Tracker tracker = new Tracker();
        tracker.set("&cid", clientId());
        return tracker;
    }

    /** The first call of an install writes a random id; later calls read it back. */
    private synchronized String clientId() {
        File file = new File(context.getFilesDir(), "gaClientId");
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String id = reader.readLine();
            if (id != null && !id.isEmpty()) {
                return id;
            }
        } catch (IOException ignored) {
            // no id yet
        }
        String id = UUID.randomUUID().toString();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(id);
        } catch (IOException ignored) {
            // the id then lives only in this tracker
        }
        return id;
    }
}
