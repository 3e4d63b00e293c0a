/*
 * Shows nothing: when CALL_REJECTED is true it cancels the given notification and stops the
 * ringtone, and it finishes in every case.
 */
package com.Bralenor.webrtc.presentation.activity

import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.webrtc.presentation.util.CallRingingManager

class CallRejectedActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent.getBooleanExtra("CALL_REJECTED", false)) {
            val notificationId = intent.getIntExtra("NOTIFICATION_ID", -1)
            
            // -1 is the default for a missing NOTIFICATION_ID extra, so nothing is cancelled then.
            if (notificationId != -1) {
                val notificationManager = NotificationManagerCompat.from(MyApplication.getInstance())
                notificationManager.cancel(notificationId)
            }
            
            // Runs even when the id is -1, so the ringtone is still stopped without a notification
            // id.
            CallRingingManager.stopRingtone(notificationId, true)
        }
        
        finish()
    }
}
