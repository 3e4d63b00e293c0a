/*
 * Returns one device identifier per process. The first call reads the system ANDROID_ID, and if
 * that read fails or comes back blank, it falls back to a random id kept under the preference key
 * xlabsDeviceId. The result is cached in deviceId, and later calls return it unchanged.
 */
package com.Bralenor.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.Bralenor.utils.extension.isNotBlankString
import java.util.UUID

object DeviceIdUtil {

    /**
     * Null until getDeviceId first succeeds. After that, calls skip both settings and preferences.
     */
    private var deviceId: String? = null

 // Uses ANDROID_ID when available, otherwise a random id kept in preferences.
 @SuppressLint("HardwareIds")
 fun getDeviceId(context: Context): String {
      if (deviceId.isNullOrEmpty()) {
           val androidId: String? = try {
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
           } catch (exception: Exception) {
                DominosLog.logError("DeviceIdUtil", exception.message)
                // A failed read becomes null, which sends control to the preference fallback
                // below.
                null
           }

           if (androidId.isNotBlankString()) {
                deviceId = androidId
           } else {
                var androidOpen = PrefUtil.getString2(context, "xlabsDeviceId", "")

                if (!androidOpen.isNotBlankString()) {
                     // The id is "AND-" followed by a random UUID, and it is written back so later
                     // reads of xlabsDeviceId find the same value.
                     androidOpen = "AND-" + UUID.randomUUID().toString()
                     PrefUtil.setString(context, "xlabsDeviceId", androidOpen)
                }
                deviceId = androidOpen
           }
      }

      // Both branches assign deviceId before this point, so the !! holds.
      return deviceId!!
 }
}
