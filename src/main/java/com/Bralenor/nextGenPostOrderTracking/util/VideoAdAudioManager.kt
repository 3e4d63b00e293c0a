/*
 * Ensures only one VideoAdViewHolder plays sound at a time. requestAudioFocus mutes the previous
 * holder before recording the new one, and clearFocus releases focus only if the caller still
 * holds it. A weak reference lets a discarded holder be garbage-collected.
 */
package com.Bralenor.nextGenPostOrderTracking.util

import com.Bralenor.nextGenPostOrderTracking.presentation.viewholders.VideoAdViewHolder
import java.lang.ref.WeakReference

object VideoAdAudioManager {
    private var currentViewHolderRef : WeakReference<VideoAdViewHolder>? = null

    fun requestAudioFocus(viewHolder : VideoAdViewHolder?) {
        currentViewHolderRef?.get()?.let {
            if (it != viewHolder) {
                it.mute()   // Mute the current playing video
            }
        }
        // Set the new video as the one with audio focus
        currentViewHolderRef = viewHolder?.let { WeakReference(it) }
    }

    fun clearFocus(viewHolder : VideoAdViewHolder) {
        if (currentViewHolderRef?.get() == viewHolder) {
            currentViewHolderRef?.clear()
            currentViewHolderRef = null
        }
    }
}
