/*
 * Activity that finishes in onCreate right after base setup, so it never shows content of its own.
 */
package com.Bralenor.webrtc.presentation.activity

import android.os.Bundle
import com.Bralenor.activity.BaseActivity

class CallFillerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
