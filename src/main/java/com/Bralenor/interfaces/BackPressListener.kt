/*
 * Callback contract for delivering a back-press event to a listener.
 */
package com.Bralenor.interfaces

interface BackPressListener {
    fun onBackPressed()
}
