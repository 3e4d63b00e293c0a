/*
 * Runs a call screen that loads a web page from the "LINK" extra into a WebView and reports the
 * outcome to the caller through setResult extras such as CALL_SUCCESS, CALL_FAILED, REASON,
 * ERROR_TYPE and the order ids. onCreate branches on LAUNCH_TYPE: a reject launch stops the
 * ringtone and finishes at once, a ringing launch wakes the screen over the lock screen, and other
 * launches stop the ringtone and clear the notification. Loading waits for the audio permissions,
 * whether granted at start, in the permission callback or on a later onResume. The page then
 * drives the call through the AndroidInterface bridge, while a 15 second timeout, main-frame load
 * errors and navigation to an end URL can also finish the activity.
 */
package com.Bralenor.webrtc.presentation.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.Bralenor.activity.BaseActivity
import com.Bralenor.databinding.ActivityWebrtcCallBinding
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.ViewUtils
import com.Bralenor.webrtc.presentation.util.CallLaunchType
import com.Bralenor.webrtc.presentation.util.CallRingingManager

class CallActivity : BaseActivity() {

    private lateinit var binding: ActivityWebrtcCallBinding

    /**
     * Bound to the main looper so timeoutRunnable runs on the UI thread, where setResult and
     * finish are called.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs only if neither the first page commit nor finishWithError cancelled it within the
     * delay; the isFinishing/isDestroyed check keeps it from reporting a second result once
     * another path has already finished.
     */
    private val timeoutRunnable = Runnable {
        if (!isFinishing && !isDestroyed) {
            finishWithError("WebRTC load timeout", "TIMEOUT")
        }
    }

    /**
     * Set only after setupWebView and loadCallUrl have run. onResume reads it to avoid loading
     * twice, and onStop finishes only when it is true, so leaving for Settings before permissions
     * are granted keeps the activity alive to load later.
     */
    private var webViewReady = false

    /**
     * Set by applyAudioSettings; resetAudioSettings returns early unless it is true, so the audio
     * mode is left untouched if the page never asked for routing.
     */
    private var audioSettingsApplied = false

    private var proximitySensor: Sensor? = null
    private var sensorManager: SensorManager? = null
    private var screenWakeLock: PowerManager.WakeLock? = null

    /**
     * Created in initProximitySensor but held only while proximityListener reports an object near
     * the sensor, letting the system switch the screen off during the call.
     */
    private var proximityWakeLock: PowerManager.WakeLock? = null

    private val proximityListener = object : SensorEventListener {

        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type != PROXIMITY_SENSOR_TYPE) return
            val distance = event.values[0]
            // With no sensor the range falls back to 0f, so distance < maxRange is never true and
            // only the release branch can run.
            val maxRange = proximitySensor?.maximumRange ?: 0f

            // Any reading below the sensor's maximum range counts as near. Example: with maxRange
            // 5.0, a reading of 0.0 acquires the lock and a reading of 5.0 releases it.
            if (distance < maxRange) {
                // Near → keep screen OFF
                if (proximityWakeLock?.isHeld == true) return

                // Timed acquire of 120000 ms, after which the lock lapses even if the object stays
                // near; the isHeld check above keeps repeated near readings from restarting that
                // timer.
                proximityWakeLock?.acquire(2 * 60 * 1000L)
            } else {
                // Far → restore screen ON
                if (proximityWakeLock?.isHeld == true) {
                    // The lock is not reference counted (see initProximitySensor), so one release
                    // frees it however many acquires preceded it.
                    proximityWakeLock?.release()
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    /**
     * Becomes true on the first onPageCommitVisible of a load and is reset by onNewIntent, so only
     * the first visible commit per load cancels the timeout and swaps the shimmer for the WebView.
     */
    private var pageVisible = false

    fun isPageVisible(): Boolean = pageVisible
    fun setPageVisible(visible: Boolean) {
        pageVisible = visible
    }

    companion object {
        private const val PROXIMITY_SENSOR_TYPE = Sensor.TYPE_PROXIMITY
        /**
         * hasAudioPermissions requires every entry to be granted; on API 31 and above the list
         * leaves out BLUETOOTH.
         */
        private val requiredPermissions: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.MODIFY_AUDIO_SETTINGS
                )
            } else {
                arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.MODIFY_AUDIO_SETTINGS,
                    Manifest.permission.BLUETOOTH
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before any launch-type check, so even the reject launch sets the lock-screen and
        // turn-screen-on behaviour.
        setupShowOnLockScreen()

        binding = ActivityWebrtcCallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initProximitySensor()

        // A missing extra becomes an empty string, which matches neither named case and takes the
        // else branch.
        val launchType = intent.getStringExtra("LAUNCH_TYPE").orEmpty()

        // -1 means no notification was passed; every cancel below is skipped in that case.
        val notificationId = intent.getIntExtra("NOTIFICATION_ID", -1)

        configureFullscreen()

        when (launchType) {

            // Reject launch: finishes without setting a result and returns before the shimmer,
            // permission check or WebView setup run.
            CallLaunchType.REJECT_CALL.value -> {
                CallRingingManager.stopRingtone(notificationId, true)
                // finish() does not stop this method; the notification cancel and event below
                // still run, and the return at the end of this branch prevents loading.
                finish()
                if (notificationId != -1) {
                    NotificationManagerCompat.from(this).cancel(notificationId)
                }

                sendScreenViewEvent("web_rtc_call_rejected")
                return
            }

            // Ringing launch leaves the ringtone playing and only wakes and unlocks the screen;
            // the ringtone is stopped later by the page through callAccepted or callRejected.
            CallLaunchType.OPEN_FROM_RINGING.value -> {
                applyRingingWindowFlags()
                acquireScreenWakeLock()

                sendScreenViewEvent("web_rtc_call_ringing")
            }

            else -> {
                // Uses stopRingtone's default second argument, unlike the reject paths, which pass
                // true.
                CallRingingManager.stopRingtone(notificationId)
                sendScreenViewEvent("web_rtc_call_screen")

                if (notificationId != -1) {
                    NotificationManagerCompat.from(this).cancel(notificationId)
                }
            }
        }

        // Shows the loading placeholder before permissions are checked, so it stays up while the
        // permission dialog is open.
        ViewUtils.showView(binding.shimmer.root)
        showLoadingState()

        checkPermissionsAndLoad()
    }

    /**
     * Checked again in every onResume, so permissions granted in Settings are noticed when the
     * user returns.
     */
    private fun hasAudioPermissions(): Boolean {
        return requiredPermissions.all { permission ->
            ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun checkPermissionsAndLoad() {
        if (hasAudioPermissions()) {
            setupWebView()
            loadCallUrl()
            webViewReady = true
        } else {
            requestAudioPermissions()
        }
    }

    private fun requestAudioPermissions() {
        // Request code 1001 is the one onRequestPermissionsResult matches; results for any other
        // code only reach super.
        ActivityCompat.requestPermissions(
            this,
            requiredPermissions,
            1001
        )
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1001) {
            // Walks results in order and stops at the first denial; loading below runs only if no
            // entry was denied.
            for (i in permissions.indices) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // Only RECORD_AUDIO's rationale is checked, whichever permission was denied.
                    // False right after a denial usually means the user chose not to be asked
                    // again, so the dialog sends them to the app's settings instead.
                    val shouldRationale = shouldShowRequestPermissionRationale(
                        Manifest.permission.RECORD_AUDIO
                    )
                    if (!shouldRationale) {
                        AlertDialog.Builder(this)
                            .setTitle("Microphone permission unavailable")
                            .setMessage("Microphone permission is required for  calls. Please enable them in Settings.")
                            .setPositiveButton("Settings") { _, _ ->
                                val intent =
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                        // The package: URI opens this app's details page; the
                                        // activity stays open, and onResume loads the call if the
                                        // user grants the permissions there.
                                        data = Uri.fromParts("package", packageName, null)
                                    }
                                startActivity(intent)
                            }
                            .setNegativeButton("Cancel") { dialog, _ ->
                                dialog.dismiss()
                                // Cancel reports CALL_FAILED alone, without REASON, ERROR_TYPE or
                                // order ids.
                                val resultIntent = Intent().apply {
                                    putExtra("CALL_FAILED", true)
                                }
                                setResult(Activity.RESULT_CANCELED, resultIntent)
                                finish()
                            }
                            .show()
                    } else {
                        // The user can still be asked again, so the activity finishes at once with
                        // the same bare failure result.
                        val resultIntent = Intent().apply {
                            putExtra("CALL_FAILED", true)
                        }
                        setResult(Activity.RESULT_CANCELED, resultIntent)
                        finish()
                    }
                    return
                }
            }
            // Every requested permission was granted.
            setupWebView()
            loadCallUrl()
            webViewReady = true
        }
    }

    private fun loadCallUrl() {
        try {
            // Read from the current intent, so after onNewIntent the new link is loaded.
            val url = intent.getStringExtra("LINK")

            // Both null and blank links end the activity with LOAD_ERROR before any timeout is
            // scheduled.
            if (url.isNullOrBlank()) {
                finishWithError("Invalid or empty WebRTC URL", "LOAD_ERROR")
                return
            }

            // Scheduled before loadUrl. handler.removeCallbacks clears every pending post of this
            // runnable, so the extra schedules made by reloads from onNewIntent are all cleared by
            // one cancelTimeout.
            scheduleTimeout()

            binding.webview.loadUrl(url)

        } catch (e: Exception) {
            AppLogger.logError(
                tag = "WEBRTC_ERROR",
                msg = "Failed to load WebRTC URL",
                e
            )
            finishWithError(
                "Unexpected error while loading WebRTC",
                "LOAD_ERROR"
            )
        }
    }

    /**
     * Default delay is 15000 ms (15 s) from the start of the load until the first visible commit.
     */
    private fun scheduleTimeout(delayMs: Long = 15000L) {
        handler.postDelayed(timeoutRunnable, delayMs)
    }

    private fun cancelTimeout() {
        handler.removeCallbacks(timeoutRunnable)
    }

    @Suppress("DEPRECATION")
    private fun configureFullscreen() {
        // Keeps the screen on for every launch type that reaches this point, not only ringing
        // launches.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // On API 30 and above the system bars are hidden through the insets controller and come
        // back briefly when the user swipes from an edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.apply {
                hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // Older versions use the deprecated fullscreen flag and immersive-sticky system UI
            // flags for the same effect.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val settings: WebSettings = binding.webview.settings

        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Lets the page start audio and video without a tap inside the WebView.
        settings.mediaPlaybackRequiresUserGesture = false
        settings.builtInZoomControls = false
        // Each load is fetched from the network and never served from the HTTP cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.displayZoomControls = false
        settings.setSupportZoom(false)

        binding.webview.apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false

            // Returning true consumes touches with two or more pointers, which blocks pinch zoom;
            // single-finger touches return false and reach the page.
            setOnTouchListener { _, event -> event.pointerCount > 1 }
            // Consuming long clicks keeps the WebView's text selection and context menu from
            // appearing.
            setOnLongClickListener { true }

            isLongClickable = false
            isHapticFeedbackEnabled = false
        }

        binding.webview.webChromeClient = object : WebChromeClient() {

            // Forwards each page console message with its level, source and line to the app log;
            // returning true marks it handled.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                AppLogger.logInfo(
                    "WEBRTC_JS_LOG",
                    "[${consoleMessage.messageLevel()}] " +
                            "${consoleMessage.message()} -- " +
                            "${consoleMessage.sourceId()}:${consoleMessage.lineNumber()}"
                )
                return true
            }

            override fun onPermissionRequest(request: PermissionRequest) {
                // Grants exactly the resources the page asked for, on the UI thread.
                runOnUiThread { request.grant(request.resources) }
            }
        }

        // Exposed to page scripts as the global AndroidInterface. Its methods are called on a
        // WebView background thread, so each one posts its work with runOnUiThread.
        binding.webview.addJavascriptInterface(
            object {

                @JavascriptInterface
                fun callAccepted() {
                    runOnUiThread { handleCallAccepted(this@CallActivity) }
                }

                @JavascriptInterface
                fun callRejected() {
                    runOnUiThread { handleCallRejected(this@CallActivity) }
                }

                @JavascriptInterface
                fun setAudioSettings(audioDeviceType: String) {
                    // The page passes "default" or "speaker"; any other value only switches to
                    // communication mode with the speakerphone off.
                    runOnUiThread { applyAudioSettings(this@CallActivity,audioDeviceType) }
                }

                @JavascriptInterface
                fun freeCallEndHandleEvent(
                    title: String?,
                    reason: String?,
                    reasonCode: String?
                ) {
                    runOnUiThread {
                        handleCallEnd(this@CallActivity,title, reason, reasonCode)
                    }
                }
            },
            "AndroidInterface"
        )

        binding.webview.webViewClient = object : WebViewClient() {
            // Guarded by pageVisible so later commits in the same load, such as in-page
            // navigations, neither cancel the timeout again nor reshow the WebView.
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)

                if (!isPageVisible()) {
                    AppLogger.logInfo("WEBRTC_DEBUG", "✅ onPageCommitVisible triggered")
                    cancelTimeout()

                    setPageVisible(true)
                    cancelTimeout()
                    showWebView()
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                AppLogger.logInfo("WEBRTC_DEBUG", "✅ onPageStarted triggered")
                AppLogger.logInfo("WEBRTC_DEBUG", "URL: $url")

                // A page URL containing "thank_you" or "end?roomId=" counts as a finished call and
                // reports RESULT_OK with the order ids, the same result handleCallEnd sends for
                // ENDED_SUCCESSFULLY.
                if (url?.contains("thank_you") == true || url?.contains("end?roomId=") == true) {

                    // Missing order ids are sent back as empty strings.
                    val sOrderId = intent.getStringExtra("ORDER_ID") ?: ""
                    val sOrderTrackingID = intent.getStringExtra("ORDER_TRACKING_ID") ?: ""

                    val resultIntent = Intent().apply {
                        putExtra("CALL_SUCCESS", true)
                        putExtra("ORDER_ID", sOrderId)
                        putExtra("ORDER_TRACKING_ID", sOrderTrackingID)
                    }

                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures end the call with JS_ERROR; failed images, scripts or
                // other subresources are ignored.
                if (request?.isForMainFrame == true) {
                    finishWithError(error?.description?.toString() ?: "Page load failed","JS_ERROR")
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // A null response defaults to 200 and is ignored. Example: a main-frame 404
                // finishes with "Server error: 404" and SERVER_ERROR, while a 302 does not.
                if (request?.isForMainFrame == true &&
                    (errorResponse?.statusCode ?: 200) >= 400
                ) {
                    finishWithError(
                        "Server error: ${errorResponse?.statusCode}",
                        "SERVER_ERROR"
                    )
                }
            }
        }
    }

    private fun initProximitySensor() {
        // Called from onCreate before the launch-type branch, so it also runs for reject launches.
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        proximitySensor = sensorManager?.getDefaultSensor(PROXIMITY_SENSOR_TYPE)

        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        // Created here but acquired only by proximityListener.
        proximityWakeLock = powerManager.newWakeLock(
            PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
            "Dominos:ProximityLock"
        )
        // Not reference counted, so a single release in the listener or onPause frees it
        // regardless of how many acquires came before.
        proximityWakeLock?.setReferenceCounted(false)
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered only when the device has a proximity sensor.
        proximitySensor?.let {
            sensorManager?.registerListener(
                proximityListener,
                it,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
        // Loads the call once permissions have been granted outside the permission dialog, for
        // example from Settings.
        if (!webViewReady && hasAudioPermissions()) {
            setupWebView()
            loadCallUrl()
            webViewReady = true
        }
    }

    /**
     * Stops the ringtone and clears the notification only; the activity stays open and audio
     * routing is left to setAudioSettings. The ringtone flag comes from the CALL_ACCEPTED extra,
     * which defaults to false.
     */
    private fun handleCallAccepted(
        activity: CallActivity
    ) {
        AppLogger.logError(tag = "WEBRTC_ERROR", msg = "Call accepted")
        val launchedFromRinging = activity.intent.getBooleanExtra("CALL_ACCEPTED", false)
        val notificationId = activity.intent.getIntExtra("NOTIFICATION_ID", -1)
        CallRingingManager.stopRingtone(notificationId, launchedFromRinging)
        if (notificationId != -1) {
            NotificationManagerCompat.from(activity).cancel(notificationId)
        }
    }

    /**
     * Finishes without calling setResult, so the caller receives whatever result was last set,
     * which is RESULT_CANCELED with no data if none was.
     */
    private fun handleCallRejected(
        activity: CallActivity
    ) {
        AppLogger.logError(tag = "WEBRTC_ERROR", msg = "Call rejected")

        val notificationId = activity.intent.getIntExtra("NOTIFICATION_ID", -1)

        CallRingingManager.stopRingtone(notificationId, true)
        if (notificationId != -1) {
            NotificationManagerCompat.from(activity).cancel(notificationId)
        }
        activity.finish()
    }

    /**
     * Matching on reasonCode ignores case; a null reasonCode matches no named case and takes the
     * else branch with ERROR_FROM_CALL.
     */
    private fun handleCallEnd(
        activity: CallActivity,
        title: String?,
        reason: String?,
        reasonCode: String?
    ) {
        val sOrderId = activity.intent.getStringExtra("ORDER_ID") ?: ""
        val sOrderTrackingID = activity.intent.getStringExtra("ORDER_TRACKING_ID") ?: ""

        AppLogger.logError(
            tag = "WEBRTC_ERROR",
            msg = "Call end handle event for $sOrderId: $title  + $reason"
        )

        when {
            // Example: "ended_successfully" matches here and returns RESULT_OK with CALL_SUCCESS
            // and the order ids.
            reasonCode.equals("ENDED_SUCCESSFULLY", ignoreCase = true) -> {
                val resultIntent = Intent().apply {
                    putExtra("CALL_SUCCESS", true)
                    putExtra("ORDER_ID", sOrderId)
                    putExtra("ORDER_TRACKING_ID", sOrderTrackingID)
                }
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }

            reasonCode.equals("NOT_PICKED_UP", ignoreCase = true) -> {
                val resultIntent = Intent().apply {
                    putExtra("CALL_FAILED", true)
                    putExtra("REASON", reason)
                    putExtra("ORDER_ID", sOrderId)
                    putExtra("ORDER_TRACKING_ID", sOrderTrackingID)
                    putExtra("ERROR_TYPE", "NOT_PICKED_UP")
                }
                activity.setResult(Activity.RESULT_CANCELED, resultIntent)
                activity.finish()
            }

            // Reported with the same NOT_PICKED_UP error type as the previous case, so the caller
            // can tell them apart only by the REASON the page sent.
            reasonCode.equals("NOT_PICKED_UP_ON_RINGING", ignoreCase = true) -> {
                val resultIntent = Intent().apply {
                    putExtra("CALL_FAILED", true)
                    putExtra("REASON", reason)
                    putExtra("ORDER_ID", sOrderId)
                    putExtra("ORDER_TRACKING_ID", sOrderTrackingID)
                    putExtra("ERROR_TYPE", "NOT_PICKED_UP")
                }
                activity.setResult(Activity.RESULT_CANCELED, resultIntent)
                activity.finish()
            }

            else -> {
                // Every other code reports ERROR_FROM_CALL along with the page's reason.
                val resultIntent = Intent().apply {
                    putExtra("CALL_FAILED", true)
                    putExtra("REASON", reason)
                    putExtra("ORDER_ID", sOrderId)
                    putExtra("ORDER_TRACKING_ID", sOrderTrackingID)
                    putExtra("ERROR_TYPE", "ERROR_FROM_CALL")
                }
                activity.setResult(Activity.RESULT_CANCELED, resultIntent)
                activity.finish()
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun applyAudioSettings(
        activity: CallActivity,
        audioDeviceType: String
    ) {
        val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // The flag is set before any routing, so resetAudioSettings restores normal mode even if
        // no device below is found.
        audioSettingsApplied = true
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager.isSpeakerphoneOn = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            // Clears the previous choice first, so switching from speaker back to default does not
            // leave the speaker selected.
            audioManager.clearCommunicationDevice()
            val devices = audioManager.availableCommunicationDevices

            when (audioDeviceType) {

                "default" -> {
                    // The first headset-type device in the order the system lists them wins, and
                    // the return skips the earpiece step.
                    devices.firstOrNull {
                        it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                                it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                                it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                                it.type == AudioDeviceInfo.TYPE_BLE_HEADSET
                    }?.let {
                        audioManager.setCommunicationDevice(it)
                        return
                    }

                    // With no headset the earpiece is used; if there is no earpiece either, no
                    // device is set and the system's own routing applies.
                    devices.firstOrNull {
                        it.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE
                    }?.let {
                        audioManager.setCommunicationDevice(it)
                    }
                }

                "speaker" -> {
                    // If no built-in speaker is listed, nothing is selected and routing stays
                    // cleared.
                    devices.firstOrNull {
                        it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER
                    }?.let {
                        audioManager.setCommunicationDevice(it)
                    }
                }
            }

        } else {

            // Before API 31 routing is controlled through Bluetooth SCO and the speakerphone flag
            // instead of communication devices.
            when (audioDeviceType) {

                "default" -> {
                    // Only Bluetooth outputs are checked here; wired headsets are not looked for
                    // on this path.
                    val hasBluetooth = audioManager.getDevices(
                        AudioManager.GET_DEVICES_OUTPUTS
                    ).any {
                        it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                                it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                    }

                    if (hasBluetooth) {
                        audioManager.startBluetoothSco()
                        audioManager.isBluetoothScoOn = true
                    } else {
                        audioManager.stopBluetoothSco()
                        audioManager.isBluetoothScoOn = false
                    }

                    audioManager.isSpeakerphoneOn = false
                }

                "speaker" -> {
                    // Speaker mode first turns Bluetooth SCO off so audio does not stay on a
                    // headset.
                    audioManager.stopBluetoothSco()
                    audioManager.isBluetoothScoOn = false
                    audioManager.isSpeakerphoneOn = true
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Once the call is loaded, moving to the background ends the call screen; before loading,
        // for example while the user is in Settings granting permissions, the activity is kept.
        if (webViewReady) {
            finish()
        }
    }

    @Suppress("DEPRECATION")
    private fun resetAudioSettings() {
        // Clearing the flag at the end makes a second call a no-op until the page sets routing
        // again.
        if (!audioSettingsApplied) return
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            audioManager.clearCommunicationDevice()
        } else {
            audioManager.stopBluetoothSco()
            audioManager.isBluetoothScoOn = false
        }
        audioManager.isSpeakerphoneOn = false
        audioManager.mode = AudioManager.MODE_NORMAL
        audioSettingsApplied = false
    }

    override fun onPause() {
        try {
            // Both wake locks are dropped whenever the activity leaves the foreground; a failure
            // is logged and super.onPause still runs.
            if (proximityWakeLock?.isHeld == true) {
                proximityWakeLock?.release()
            }
            if (screenWakeLock?.isHeld == true) {
                screenWakeLock?.release()
            }
        } catch (e: Exception) {
            AppLogger.logError("WEBRTC_ERROR", "WakeLock release error", e)
        }
        super.onPause()
    }

    override fun onDestroy() {
        try {
            // End call via WebView
            binding.webview.evaluateJavascript(
                "document.getElementById('endCall')?.click();",
                null
            )
            binding.webview.destroy()
        } catch (e: Exception) {
            AppLogger.logError("WEBRTC_ERROR", "WebView cleanup error", e)
        }

        // Unregistered only here, so the listener stays registered while the activity is paused.
        sensorManager?.unregisterListener(proximityListener)
        // Puts the audio mode back to MODE_NORMAL only if the page had changed it.
        resetAudioSettings()
        super.onDestroy()
    }

    private fun showLoadingState() {
        // Starts the shimmer and hides the WebView; showWebView reverses both once the first page
        // commit is visible.
        binding.shimmer.shimmerLayout.startShimmerAnimation()
        ViewUtils.showView(binding.shimmer.root)
        ViewUtils.hide(binding.webview)
    }

    private fun showWebView() {
        binding.shimmer.shimmerLayout.stopShimmerAnimation()
        ViewUtils.hide(binding.shimmer.root)
        ViewUtils.showView(binding.webview)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later reads of LINK, ORDER_ID, ORDER_TRACKING_ID and
        // NOTIFICATION_ID use the new values; the launch-type branch in onCreate is not run again.
        setIntent(intent)

        AppLogger.logInfo(
            "WEBRTC_DEBUG",
            "onNewIntent triggered — reloading URL"
        )

        // Resetting pageVisible lets the next page commit cancel the timeout scheduled by this
        // reload.
        setPageVisible(false)
        loadCallUrl()
    }

    private fun finishWithError(reason: String, errorType: String) {

        // Cancels first so the timeout cannot fire after this result has been set.
        cancelTimeout()

        val orderId = intent.getStringExtra("ORDER_ID").orEmpty()
        val orderTrackingId = intent.getStringExtra("ORDER_TRACKING_ID").orEmpty()

        AppLogger.logError(
            tag = "WEBRTC_ERROR",
            msg = "Call failed for $orderId: $reason [$errorType]"
        )

        // Error types sent from this activity are TIMEOUT, LOAD_ERROR, JS_ERROR and SERVER_ERROR,
        // always with the order ids, which are empty when absent.
        Intent().apply {
            putExtra("CALL_FAILED", true)
            putExtra("REASON", reason)
            putExtra("ERROR_TYPE", errorType)
            putExtra("ORDER_ID", orderId)
            putExtra("ORDER_TRACKING_ID", orderTrackingId)
        }.also {
            setResult(Activity.RESULT_CANCELED, it)
            finish()
        }
    }

    @Suppress("DEPRECATION")
    private fun applyRingingWindowFlags() {
        // Used only for ringing launches, on every API level, in addition to the settings made by
        // setupShowOnLockScreen.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    private fun setupShowOnLockScreen() {

        // API 27 and above use the activity methods; older versions use the window flags with the
        // same meaning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }

        val keyguardManager =
            getSystemService(KEYGUARD_SERVICE) as? KeyguardManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above the system is asked to dismiss the lock screen, which may prompt
            // for credentials; no callback is passed, so the outcome is not observed.
            keyguardManager?.requestDismissKeyguard(this, null)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            )
        }
    }

    @Suppress("DEPRECATION")
    private fun acquireScreenWakeLock() {

        val powerManager =
            getSystemService(POWER_SERVICE) as PowerManager

        // FULL_WAKE_LOCK combined with ACQUIRE_CAUSES_WAKEUP turns the screen on as soon as the
        // lock is taken; each call replaces the field with a new lock.
        screenWakeLock = powerManager.newWakeLock(
            PowerManager.FULL_WAKE_LOCK or
                    PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "Dominos:ScreenWakeLockCall"
        ).apply {
            setReferenceCounted(false)
            // Held for at most 10000 ms (10 s), and released earlier by onPause if still held.
            acquire(10_000L)
        }
    }

}
