/*
 * Carries a snapshot of device, operating-system, hardware-feature, network and sensor readings,
 * each held as a nullable string. Gson serializes each property under the short key in its
 * @SerializedName, not under the Kotlin name. toMap in FingerPrintUtils relies on this: it builds
 * a map keyed by those short keys, and deriveSignature looks values up there using the names from
 * a parameter sequence. Implementing Serializable also lets an instance pass through Java
 * serialization.
 */
package com.Bralenor.utils.otpSecurity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is String?, so flags and counts must already be text before construction. A null
 * property is dropped from Gson output by default, so it adds nothing to a signature. If a short
 * key is renamed, any parameter sequence that names the old key skips that field without error.
 */
data class FingerPrintRequest(
    @SerializedName("av") val appVersion: String?,
    @SerializedName("lg") val language: String?,
    @SerializedName("iE") val isEmulator: String?,
    @SerializedName("ov") val osVersion: String?,
    @SerializedName("oal") val osAPILevel: String?,
    @SerializedName("fi") val fingerprintId: String?,
    @SerializedName("dn") val deviceName: String?,
    @SerializedName("dnop") val deviceNoOfProcessor: String?,
    @SerializedName("dia4") val deviceIpAddressIPV4: String?,
    @SerializedName("dia6") val deviceIpAddressIPV6: String?,
    @SerializedName("ur") val user: String?,
    @SerializedName("dh") val deviceHost: String?,
    @SerializedName("db") val deviceBrand: String?,
    @SerializedName("dbrd") val deviceBoard: String?,
    @SerializedName("no") val networkOperator: String?,
    @SerializedName("blv") val bootLoaderVersion: String?,
    @SerializedName("sabis") val supportedABIS: String?,
    @SerializedName("bd") val buildDisplay: String?,
    @SerializedName("bi") val buildId: String?,
    @SerializedName("rv") val radioVersion: String?,
    @SerializedName("ibfE") val isBluetoothFeatureExist: String?,
    @SerializedName("ifcfe") val isFrontCameraFeatureExist: String?,
    @SerializedName("icffe") val isCameraFlashFeatureExist: String?,
    @SerializedName("igse") val isGyroSensorExists: String?,
    @SerializedName("iaofe") val isAudioOutputFeatureExist: String?,
    @SerializedName("ibe") val isBackupExist: String?,
    @SerializedName("iftfe") val isFakeTouchFeatureExist: String?,
    @SerializedName("ilfe") val isLocationFeatureExist: String?,
    @SerializedName("igfe") val isGPSFeatureExist: String?,
    @SerializedName("ilnh") val isLocationNetworkHave: String?,
    @SerializedName("isae") val isSensorAccelerometerExists: String?,
    @SerializedName("itfe") val isTelephonyFeatureExist: String?,
    @SerializedName("itss") val isTouchScreenSupport: String?,
    @SerializedName("ddhuh") val doesDeviceHaveUsbHost: String?,
    @SerializedName("iwfh") val isWifiFeatureHave: String?,
    @SerializedName("ipla") val isPreciseLocationAllowed: String?,
    @SerializedName("bl") val batteryLevel: String?,
    @SerializedName("cr") val cameraResolution: String?,
    @SerializedName("sbl") val screenBrightnessLevel: String?,
    @SerializedName("lob") val listOfBrowser: String?,
    @SerializedName("sr") val screenResolution: String?,
    @SerializedName("cn") val countryName: String?,
    @SerializedName("tc") val touchCount: String?,
    @SerializedName("mdc") val motionDetectionCount: String?,
    @SerializedName("cd") val compassDirection: String?,
    @SerializedName("uid") val deviceUuId: String?
) : Serializable
