package com.Bralenor.utils

import android.content.Context
import android.view.View

/**
 * Makes each bullet segment a link whose taps do nothing.
 */
class BulletClickableSpan(private val text: String, context : Context) : NoUnderlineClickableSpan(context) {


    override fun onClick(widget: View) {
        // Bullet segments react to taps without doing anything
    }
}
