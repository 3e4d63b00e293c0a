package com.Bralenor.analytics.client

import com.Bralenor.MyApplication
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import java.util.concurrent.ConcurrentHashMap

/**
 * Central manager for Amplitude analytics.
 * Lazily creates the Amplitude client and forwards events and user data to it.
 */
class AmplitudeAnalytics private constructor() {

    /**
     * Stays null until the first read of client. After that the same instance is reused.
     */
    private var amplitudeClient: Amplitude? = null

    private val client: Amplitude?
        get() {
            // The config is read only on first use, so later changes to the cached upload interval
            // do not reach an existing client.
            if (amplitudeClient == null) initializeClient()
            return amplitudeClient
        }

    private fun initializeClient() {
        // With no cached config, ampEventUploadTimeInSec falls back to 1, which gives a 1000 ms
        // flush interval. A cached value of 5 gives 5000 ms.
        val configResponse: BaseConfigResponse? =
            Util.getCachedConfigResponse(MyApplication.getInstance())
        // The upload interval is configured in seconds; Amplitude expects milliseconds.
        val amplitudeInterval: Int = (configResponse?.ampEventUploadTimeInSec ?: 1) * 1000
        val config = Configuration(
            apiKey = "YOUR_AMPLITUDE_API_KEY",
            context = MyApplication.getInstance(),
            flushIntervalMillis = amplitudeInterval,
            // 30 minutes between sessions
            minTimeBetweenSessionsMillis = 1800000L
        )

        amplitudeClient = Amplitude(config)
    }

    /**
     * Logs Amplitude device ID and user ID to console for debugging.
     */
    private fun logIdentifiers(amplitudeClient: Amplitude) {
        // A failure while reading the IDs is reported but does not stop the event that follows
        // from being tracked.
        try {
            DominosLog.logError("Amplitude", "Amplitude Device ID :  " + amplitudeClient.getDeviceId())
            DominosLog.logError("Amplitude", "Amplitude User ID :  " + amplitudeClient.getUserId())
        } catch (e: Exception) {
            Util.logCrash(e)
        }
    }

    /**
     * Tracks an Amplitude event with optional event properties.
     * Logs device and user IDs before sending.
     *
     * @param eventName The name of the event to track
     * @param properties Optional map of event properties (can be null)
     */
    fun trackEvent(eventName: String, properties: ConcurrentHashMap<String, Any>?) {
        // When no client is available, the event is dropped without any error.
        client?.let { amplitudeClient ->
            logIdentifiers(amplitudeClient)
            if (properties == null) {
                amplitudeClient.track(eventName, null, null)
            } else {
                // Copy the properties into a plain map
                val hashMap = properties.entries.associate { it.key to it.value }
                // associate builds a new map, so later changes to the concurrent map do not alter
                // the tracked properties.
                amplitudeClient.track(eventName, hashMap, null)
            }
        }
    }

    /**
     * Sets the Amplitude user ID.
     * A null ID is ignored.
     *
     * @param userId The user's identifier
     */
    fun setUserId(userId: String?) {
        if (userId != null) {
            client?.setUserId(userId)
        }
    }
    /**
     * Sets Amplitude user properties.
     *
     * @param properties Map of user properties to set
     */
    fun setUserProperties(properties: ConcurrentHashMap<String, Any>) {
        // Unlike trackEvent, the concurrent map is passed on without being copied.
        client?.let { amplitudeClient ->
            amplitudeClient.identify(properties)
        }
    }

    /** The Amplitude client's device id, null when there is no client. */
    fun getDeviceId(): String? = client?.getDeviceId()

    /** The Amplitude client's current session id, -1 when there is no client. */
    fun getSessionId(): Long = client?.sessionId ?: -1L

    /** The Amplitude client's user id, null when there is no client. */
    fun getUserId(): String? = client?.getUserId()

    companion object {
        private var instance: AmplitudeAnalytics? = null

        /**
         * Returns the singleton instance of AmplitudeAnalytics.
         * Creates it if it doesn't exist.
         */
        @JvmStatic
        val sharedInstance: AmplitudeAnalytics?
            get() {
                // The only assignment here stores a new instance, so callers always get a non-null
                // value despite the nullable type.
                if (AmplitudeAnalytics.instance == null) {
                    AmplitudeAnalytics.instance = AmplitudeAnalytics()
                }
                return AmplitudeAnalytics.instance
            }
    }
}
