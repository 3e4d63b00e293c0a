package com.Bralenor.nextGenPostOrderTracking.presentation.viewholders

/**
 * A row holder that frees what it holds (players, timers) when the tracking screen is destroyed.
 */
interface ReleasableViewHolder {
    fun release()
}
