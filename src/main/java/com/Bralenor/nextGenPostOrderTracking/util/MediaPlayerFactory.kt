/*
 * Returns a new, unconfigured MediaPlayer on every call to create().
 */
package com.Bralenor.nextGenPostOrderTracking.util

import android.media.MediaPlayer

object MediaPlayerFactory {
    fun create(): MediaPlayer {
        return MediaPlayer()
    }
}
