/*
 * Gathers a snapshot of the device, including build properties, hardware feature flags, network
 * addresses, camera and screen sizes, battery, brightness and installed browsers, plus live
 * interaction counters from BaseActivity and OrientationTracker. Most getters wrap their platform
 * calls in try/catch and fall back to "", "false", false or 0, so one failing probe does not abort
 * the whole collection. The two public methods, createDeviceInfo and getDeviceHash, call the same
 * getters in the same order. createDeviceInfo packs the values as strings into a
 * FingerPrintRequest, and getDeviceHash joins them into one string and hashes it. Nothing is
 * cached, so every call re-reads live values.
 */
package com.Bralenor.utils.otpSecurity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.Insets
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowInsets
import android.view.WindowManager
import android.view.WindowMetrics
import androidx.core.content.ContextCompat
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.isBlankOrNull
import com.Bralenor.utils.extension.isNotBlankString
import java.net.NetworkInterface
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern

/**
 * Holds no fields of its own. All context comes from MyApplication.getInstance(), and the counters
 * come from static members of BaseActivity and OrientationTracker.
 */
class DeviceDetailUtil {


    // OS Build Values

    private fun getAppVersion(): String {
        return try {
            // From API 33 the flags are passed as PackageInfoFlags. Older releases only have the
            // Int-flag overload, so each branch uses the overload its platform offers.
            if (Build.VERSION.SDK_INT < 33) {
                MyApplication.getInstance().applicationContext.packageManager.getPackageInfo(
                    MyApplication.getInstance().applicationContext.packageName, 0
                ).versionName.toString()
            } else {
                MyApplication.getInstance().applicationContext.packageManager.getPackageInfo(
                    MyApplication.getInstance().applicationContext.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                ).versionName.toString()
            }
        } catch (ex: Exception) {
            // A missing package or any other failure is logged, and the version becomes an empty
            // string.
            Util.logCrash(ex)
            ""
        }
    }

    private fun getLanguage(): String = Locale.getDefault().displayLanguage

    /**
     * Returns true as soon as any one of the build-property patterns matches: SDK phone
     * fingerprints and models, generic or unknown fingerprints, SDK model names, a reference
     * board, an emulator vendor, or a build host starting with "Build". Because && binds tighter
     * than ||, the reference-board test is cancelled only when the manufacturer is the one named,
     * case-insensitively.
     */
    private fun isEmulator(): Boolean {
        return try {
            (Build.MANUFACTURER == "Google" && Build.BRAND == "google"
                    && ((Build.FINGERPRINT.startsWith("google/sdk_gphone_")
                    && Build.FINGERPRINT.endsWith(":user/release-keys")
                    && Build.PRODUCT.startsWith("sdk_gphone_") && Build.MODEL.startsWith("sdk_gphone_"))
                    //alternative
                    || (Build.FINGERPRINT.startsWith("google/sdk_gphone64_")
                    && (Build.FINGERPRINT.endsWith(":userdebug/dev-keys") || Build.FINGERPRINT.endsWith(
                ":user/release-keys"
            ))
                    && Build.PRODUCT.startsWith("sdk_gphone64_") && Build.MODEL.startsWith("sdk_gphone64_")))
                    || Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || "QC_Reference_Phone" == Build.BOARD && !Build.MANUFACTURER.equals
                ("Xiaomi", ignoreCase = true)
                    || Build.MANUFACTURER.contains("Genymotion")
                    || Build.HOST.startsWith("Build")
                    || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                    || "google_sdk" == Build.PRODUCT)
        } catch (ex: Exception) {
            Util.logCrash(ex)
            // A failure while reading the properties is treated as an emulator rather than as a
            // real device.
            true
        }

    }

    private fun getOsVersion(): String {
        return try {
            // Reads the JVM "os.version" property, which on Android reports the kernel version
            // rather than the Android release.
            System.getProperty("os.version")
        } catch (ex: Exception) {
            Util.logCrash(ex)
            ""
        }
    }


    private fun getSdkVersion() = Build.VERSION.SDK_INT

    private fun getBuildFingerprint() = sanitizeValue(Build.FINGERPRINT)

    /**
     * Avoids repeating the manufacturer when the model already starts with it. The check is
     * case-sensitive. For example, manufacturer "acme" with model "acme X1" gives "Acme X1", and
     * manufacturer "acme" with model "Z2" gives "Acme Z2".
     */
    private fun getDeviceModel(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return sanitizeValue(
            if (model.startsWith(manufacturer)) {
                capitalize(model)
            } else {
                capitalize(manufacturer) + " " + model
            }
        )
    }


    /**
     * Only the first character is upper-cased and the rest is left as is, so "xY" becomes "XY". A
     * blank input gives "".
     */
    private fun capitalize(s: String): String {
        return try {
            if (isBlankOrNull(s)) {
                ""
            } else {
                val first = s[0]
                if (first.isUpperCase()) {
                    s
                } else {
                    first.uppercaseChar() + s.substring(1)
                }
            }
        } catch (ex: Exception) {
            Util.logCrash(ex)
            ""
        }
    }


    private fun getProcessorCount() = Runtime.getRuntime().availableProcessors()


    private fun isIpv4Address(input: String?): Boolean? {

        return try {
            val ipv4Pattern =
                ("^(([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\\.){3}([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])$")
            val compiledPattern = Pattern.compile(ipv4Pattern)
            input?.let {
                compiledPattern.matcher(input).matches()
            }
        } catch (ex: Exception) {
            Util.logCrash(ex)
            false
        }
    }

    /**
     * Walks interfaces and their addresses in enumeration order and returns the first non-loopback
     * address of the requested family. With useIPv4 false, anything that fails the IPv4 pattern
     * counts as IPv6. The result is "" when nothing qualifies or on failure.
     */
    private fun getIpAddress(useIPv4: Boolean): String {
        return try {
            val interfaces: List<NetworkInterface> =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        // Upper-casing keeps IPv6 hex digits in one case, so the same address
                        // always gives the same text.
                        val sAddr: String = (addr.hostAddress?.uppercase(Locale.ROOT)) ?: ""
                        val isIPv4 = isIpv4Address(sAddr)
                        if (useIPv4) {
                            if (isIPv4 == true) {
                                return sAddr
                            }
                        } else {
                            if (!(isIPv4 == true)) {
                                val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                // For example, "fe80::1%wlan0" becomes "FE80::1%WLAN0" and is
                                // returned as "FE80::1".
                                return if (delim < 0) sAddr else sAddr.substring(0, delim)
                            }
                        }
                    }
                }
            }
            ""
        } catch (ex: Exception) {
            Util.logCrash(ex)
            ""
        }
    }

    private fun getBuildHost() = sanitizeValue(Build.HOST)

    private fun getBuildUser() = sanitizeValue(Build.USER)



    private fun getBrand() = sanitizeValue(Build.BRAND)



    private fun getBoard() = sanitizeValue(Build.BOARD)

    private fun getNetworkOperator(): String {
        return try {
            val tManager = MyApplication.getInstance().applicationContext
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The operator string may be empty, for example when the device has no SIM or no
            // registered network.
            tManager.networkOperator
        } catch (ex: Exception) {
            Util.logCrash(ex)
            ""
        }
    }

    private fun getBootloader() = sanitizeValue(Build.BOOTLOADER)

    /**
     * Kept as a List so that its toString gives the bracketed form, for example "[arm64-v8a,
     * armeabi-v7a]", both in the request and in the hash text.
     */
    private fun getSupportedAbis() = Build.SUPPORTED_ABIS.toList()

    private fun getBuildDisplay() = sanitizeValue(Build.DISPLAY)

    private fun getBuildId() = sanitizeValue(Build.ID)

    /**
     * getRadioVersion can return null, and sanitizeValue then turns it into "false".
     */
    private fun getRadioVersion() = sanitizeValue(Build.getRadioVersion())

    // Device Feature Values
    private fun hasBluetooth(): Boolean {
        // Like the other has* feature checks below, this asks the PackageManager for one system
        // feature and reports false if the query throws.
        return try {
            MyApplication.getInstance().applicationContext.packageManager
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)

        } catch (ex: Exception) {
            Util.logCrash(ex)
            false
        }
    }

    private fun hasNetworkLocation(): Boolean {
        return try {
            MyApplication.getInstance().applicationContext.packageManager
                .hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK)
        } catch (ex: Exception) {
            Util.logCrash(ex)
            false
        }
    }

    private fun hasFrontCamera(): Boolean {
        return try {
            MyApplication.getInstance().applicationContext.packageManager
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)
        } catch (ex: Exception) {
            Util.logCrash(ex)
            false
        }
    }

    private fun hasCameraFlash(): Boolean {
        return try {
            MyApplication.getInstance().applicationContext.packageManager
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        } catch (ex: Exception) {
            Util.logCrash(ex)
            false
        }
    }

    private fun hasGyroscope(): Boolean {
        return try {
            MyApplication.getInstance().applicationContext.packageManager
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)
        } catch (ex: Exception) {
            Util.logCrash(ex)
            false
        }
    }

    private fun hasAudioOutput(): Boolean {
        return try {
            MyApplication.getInstance().applicationContext.packageManager
                .hasSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT)
        } catch (ex: Exception) {
            Util.logCrash(ex)
            false
        }
    }

    private fun hasBackupFeature(): Boolean {
        return try {
            MyApplication.getInstance().applicationContext.packageManager
                .hasSystemFeature(PackageManager.FEATURE_BACKUP)
        } catch (ex: Exception) {
            Util.logCrash(ex)
            false
        }
    }

    private fun hasFakeTouch(): Boolean {
        return try {
            MyApplication.getInstance().applicationContext.packageManager
                .hasSystemFeature(PackageManager.FEATURE_FAKETOUCH)
        } catch (ex: Exception) {
            Util.logCrash(ex)
            false
        }
    }

    private fun hasLocation(): Boolean {
        return try {
            MyApplication.getInstance().applicationContext.packageManager
                .hasSystemFeature(PackageManager.FEATURE_LOCATION)
        } catch (ex: Exception) {
            Util.logCrash(ex)
            false
        }
    }

    private fun hasGps(): Boolean {
        return try {
            MyApplication.getInstance().applicationContext.packageManager
                .hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)

        } catch (ex: Exception) {
            Util.logCrash(ex)
            false
        }
    }


    /**
     * Only true when both fine and coarse location are granted. Unlike the other checks, an
     * exception here is swallowed without logging and gives false.
     */
    private fun hasLocationPermission(): Boolean {
        var isHave = false
        try {
            val result: Int = ContextCompat.checkSelfPermission(
                MyApplication.getInstance().applicationContext, Manifest.permission.ACCESS_FINE_LOCATION
            )
            val result1: Int = ContextCompat.checkSelfPermission(
                MyApplication.getInstance().applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION
            )
            isHave = result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED
        } catch (e: Exception) {
        }
        return isHave
    }

    private fun hasAccelerometer(): Boolean {
        return try {
            MyApplication.getInstance().applicationContext.packageManager
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)
        } catch (ex: Exception) {
            Util.logCrash(ex)
            false
        }
    }

    private fun hasTelephony(): Boolean {
        return try {
            MyApplication.getInstance().applicationContext.packageManager
                .hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
        } catch (ex: Exception) {
            Util.logCrash(ex)
            false
        }
    }

    private fun hasTouchscreen(): Boolean {
        return try {
            MyApplication.getInstance().applicationContext.packageManager
                .hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
        } catch (ex: Exception) {
            Util.logCrash(ex)
            false
        }
    }

    private fun hasUsbHost(): Boolean {
        return try {
            MyApplication.getInstance().applicationContext.packageManager
                .hasSystemFeature(PackageManager.FEATURE_USB_HOST)
        } catch (ex: Exception) {
            Util.logCrash(ex)
            false
        }
    }

    private fun hasWifi(): Boolean {
        return try {
            MyApplication.getInstance().applicationContext.packageManager
                .hasSystemFeature(PackageManager.FEATURE_WIFI)
        } catch (ex: Exception) {
            Util.logCrash(ex)
            false
        }
    }

    /**
     * The sign of the area difference is used as a comparator. For example, 4000x3000 against
     * 1920x1080 gives 12,000,000 - 2,073,600, a positive number, so the first size is larger.
     */
    private fun compareSizeByArea(lhs: Size, rhs: Size) =
        (lhs.width * lhs.height - rhs.width * rhs.height)

    // Other Values to Send
    private fun getBatteryLevel(): Int? {
        return try {
            val bm =
                MyApplication.getInstance().applicationContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
            bm!!.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        } catch (ex: Exception) {
            0
        }
    }


    /**
     * Only the first id in cameraIdList is inspected. The result is that camera's largest output
     * size as Size.toString renders it, for example "4032x3024", or "" if no camera, map or size
     * is found.
     */
    private fun getCameraResolution(): String {
        var resolution = ""
        return try {
            val cManager =
                MyApplication.getInstance().applicationContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager?
            val cameras = cManager!!.cameraIdList
            if (cameras.isEmpty()) return resolution
            val chars = cManager.getCameraCharacteristics(cameras[0])
            val map = chars.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                ?: return resolution
            // Try JPEG, then YUV, then NV21, then any other supported output format
            var sizes: Array<Size>? = map.getOutputSizes(ImageFormat.JPEG)
            if (sizes == null || sizes.isEmpty()) {
                sizes = map.getOutputSizes(ImageFormat.YUV_420_888)
            }
            if (sizes == null || sizes.isEmpty()) {
                sizes = map.getOutputSizes(ImageFormat.NV21)
            }
            if (sizes == null || sizes.isEmpty()) {
                val formats = map.outputFormats
                for (format in formats) {
                    sizes = map.getOutputSizes(format)
                    if (sizes != null && sizes.isNotEmpty()) break
                }
            }
            if (sizes != null && sizes.isNotEmpty()) {
                // Reversing the area comparator sorts the sizes largest first, so index 0 holds
                // the biggest area.
                Arrays.sort(sizes, Collections.reverseOrder(::compareSizeByArea))
                resolution = sizes[0].toString()
            }
            resolution
        } catch (ex: Exception) {
            Util.logCrash(ex)
            ""
        }
    }

    /**
     * On API 30 and later, the window bounds minus the system-bar insets are used. For example,
     * bounds of 1080x2400 with insets of 80 at the top and 48 at the bottom give "{1080,2272}".
     * Older releases report the default display's metrics instead. The braces in the template are
     * literal text.
     */
    private fun getScreenResolution(): String {
        return try {
            val wm =
                MyApplication.getInstance().applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val width: Int
            val height: Int
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val metrics: WindowMetrics = wm!!.currentWindowMetrics
                val insets: Insets = metrics.windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars()
                )
                width = metrics.bounds.width() - insets.left - insets.right
                height = metrics.bounds.height() - insets.bottom - insets.top
            } else {
                val displayMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                wm!!.defaultDisplay.getMetrics(displayMetrics)
                width = displayMetrics.widthPixels
                height = displayMetrics.heightPixels
            }
            "{$width,$height}"
        } catch (ex: Exception) {
            Util.logCrash(ex)
            ""
        }
    }

    private fun getNetworkCountryIso(): String {
        return try {
            val tm =
                MyApplication.getInstance().applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return tm.networkCountryIso
        } catch (ex: Exception) {
            Util.logCrash(ex)
            ""
        }

    }

    /**
     * Reads the system brightness setting with 0 as the default when it is absent. Failures also
     * give 0 and are not logged.
     */
    private fun getScreenBrightness(): Int? {
        return try {
            Settings.System.getInt(
                MyApplication.getInstance().applicationContext.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS,
                0
            )
        } catch (ex: Exception) {
            0
        }
    }

    /**
     * Collects the package name of every activity that handles MAIN with the browser category. A
     * package with several matching activities appears several times. If the query throws, the
     * list collected so far, usually empty, is returned.
     */
    private fun getBrowserPackages(): List<Any?> {
        var browserAppPackageNamesList = mutableListOf<Any?>()
        try {

            val activityIntent =
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_BROWSER)
            // The two branches pass different flags: GET_META_DATA below API 33, and
            // MATCH_DEFAULT_ONLY wrapped in ResolveInfoFlags from API 33 on.
            val packageInfoList = if (Build.VERSION.SDK_INT < 33) {
                MyApplication.getInstance().applicationContext.packageManager
                    .queryIntentActivities(activityIntent, PackageManager.GET_META_DATA)
            } else {
                MyApplication.getInstance().applicationContext.packageManager.queryIntentActivities(
                    activityIntent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                )
            }
            packageInfoList.forEach {
                it?.activityInfo?.packageName?.let { it1 ->
                    browserAppPackageNamesList.add(it1)
                }
            }
        } catch (ex: Exception) {
            Util.logCrash(ex)

        }
        return browserAppPackageNamesList
    }

    /**
     * Arguments are positional, so their order must line up with the FingerPrintRequest
     * constructor. It is the same order getDeviceHash appends in, with derivedKey added last.
     * derivedKey is not part of the hash. Booleans and numbers go through toString, which renders
     * them exactly as StringBuilder.append does in the hash.
     */
    fun createDeviceInfo(derivedKey: String): FingerPrintRequest {
        return FingerPrintRequest(
            getAppVersion(), getLanguage(), isEmulator().toString(), getOsVersion(),
            getSdkVersion().toString(), getBuildFingerprint(), getDeviceModel(),
            getProcessorCount().toString(), getIpAddress(true), getIpAddress(false),
            getBuildUser(), getBuildHost(), getBrand(), getBoard(), getNetworkOperator(),
            getBootloader(), getSupportedAbis().toString(),
            getBuildDisplay(), getBuildId(), getRadioVersion(), hasBluetooth().toString(),
            hasFrontCamera().toString(), hasCameraFlash().toString(), hasGyroscope().toString(),
            hasAudioOutput().toString(), hasBackupFeature().toString(),
            hasFakeTouch().toString(), hasLocation().toString(),
            hasGps().toString(), hasNetworkLocation().toString(), hasAccelerometer().toString(),
            hasTelephony().toString(), hasTouchscreen().toString(),
            hasUsbHost().toString(), hasWifi().toString(), hasLocationPermission().toString(),
            getBatteryLevel().toString(), getCameraResolution(),
            getScreenBrightness().toString(), getBrowserPackages().toString(),
            getScreenResolution(), getNetworkCountryIso(), BaseActivity.touchCount.toString(),
            OrientationTracker.shakeCount.toString(), OrientationTracker.direction, derivedKey
        )
    }

    // Hashes all collected device values, each followed by "###", into an unsigned number string
    fun getDeviceHash(): String {
        // Every field is followed by "###", including the last, so an empty value still takes its
        // own slot and neighbouring values cannot merge.
        val info: StringBuilder = java.lang.StringBuilder()
        info.append(getAppVersion())
        info.append("###")
        info.append(getLanguage())
        info.append("###")
        info.append(isEmulator())
        info.append("###")
        info.append(getOsVersion())
        info.append("###")
        info.append(getSdkVersion())
        info.append("###")
        info.append(getBuildFingerprint())
        info.append("###")
        info.append(getDeviceModel())
        info.append("###")
        info.append(getProcessorCount())
        info.append("###")
        // The IPv4 and IPv6 addresses can change whenever the device switches networks, which
        // changes the hash.
        info.append(getIpAddress(true))
        info.append("###")
        info.append(getIpAddress(false))
        info.append("###")
        info.append(getBuildUser())
        info.append("###")
        info.append(getBuildHost())
        info.append("###")
        info.append(getBrand())
        info.append("###")
        info.append(getBoard())
        info.append("###")
        info.append(getNetworkOperator())
        info.append("###")
        info.append(getBootloader())
        info.append("###")
        info.append(getSupportedAbis())
        info.append("###")
        info.append(getBuildDisplay())
        info.append("###")
        info.append(getBuildId())
        info.append("###")
        info.append(getRadioVersion())
        info.append("###")
        info.append(hasBluetooth())
        info.append("###")
        info.append(hasFrontCamera())
        info.append("###")
        info.append(hasCameraFlash())
        info.append("###")
        info.append(hasGyroscope())
        info.append("###")
        info.append(hasAudioOutput())
        info.append("###")
        info.append(hasBackupFeature())
        info.append("###")
        info.append(hasFakeTouch())
        info.append("###")
        info.append(hasLocation())
        info.append("###")
        info.append(hasGps())
        info.append("###")
        info.append(hasNetworkLocation())
        info.append("###")
        info.append(hasAccelerometer())
        info.append("###")
        info.append(hasTelephony())
        info.append("###")
        info.append(hasTouchscreen())
        info.append("###")
        info.append(hasUsbHost())
        info.append("###")
        info.append(hasWifi())
        info.append("###")
        info.append(hasLocationPermission())
        info.append("###")
        // Battery level, brightness and the touch and shake counters change while the app runs, so
        // two calls a moment apart can produce different hashes.
        info.append(getBatteryLevel())
        info.append("###")
        info.append(getCameraResolution())
        info.append("###")
        info.append(getScreenBrightness())
        info.append("###")
        info.append(getBrowserPackages())
        info.append("###")
        info.append(getScreenResolution())
        info.append("###")
        info.append(getNetworkCountryIso())
        info.append("###")
        info.append(BaseActivity.touchCount)
        info.append("###")
        info.append(OrientationTracker.shakeCount)
        info.append("###")
        info.append(OrientationTracker.direction)
        info.append("###")
        // Murmur3Hasher is applied to the UTF-8 bytes of the joined text.
        val hr = Murmur3Hasher()
        val data = hr.hash(info.toString().encodeToByteArray())
        // The hash is narrowed to an Int and printed as unsigned, so a negative value such as -1
        // comes out as "4294967295" and the string never has a minus sign.
        return java.lang.Integer.toUnsignedString(data.toInt())
    }

    /**
     * A null or blank build property becomes the literal text "false", so a missing value looks
     * the same as a false flag in both the request and the hash.
     */
    private fun sanitizeValue(value: String?): String {
        return try {
            if (isNotBlankString(value)) value!! else false.toString()
        } catch (ex: Exception) {
            Util.logCrash(ex)
            "false"
        }

    }
}
