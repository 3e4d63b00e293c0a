// Stand-in for Firebase Performance Monitoring (not served by the registry): no traces are
// recorded; the call is simply enqueued with the caller's callback.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
