/*
 * Runs on a timer and, each time it fires, moves to the main thread to set the view model's
 * error-state value to the next status label for one product position. It then advances a counter
 * that is shared across runs.
 */
package com.Bralenor.activity.fragment.next_gen_home

import android.os.Handler
import android.os.Looper
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class CycleStatusTask(
    private val count: Ref.IntRef,
    private val viewModel: NextGenHomeViewModel,
    private val position: Int,
    private val productId: String
) :
    TimerTask() {
    override fun run() {
        // TimerTask runs on the timer's background thread, so posting to the main looper moves
        // both the view-model write and the counter change onto the main thread.
        Handler(Looper.getMainLooper()).post { emitCycleStatus(count, viewModel, position, productId) }
    }

    companion object {
        // Cycles the status FETCH -> HAVE -> SERVE on successive ticks
        private fun emitCycleStatus(
            count: Ref.IntRef,
            viewModel: NextGenHomeViewModel,
            position: Int,
            productId: String
        ) {
            when (count.element) {
                1 -> viewModel.getErrorState().value = Triple(position, productId, "FETCH")
                2 -> viewModel.getErrorState().value = Triple(position, productId, "HAVE")
                3 -> {
                    viewModel.getErrorState().value = Triple(position, productId, "SERVE")
                    // This resets the counter to 0 before the increment below, so the next tick
                    // reads 1 and emits FETCH again. A counter that starts at 0 emits nothing on
                    // its first tick.
                    count.element = 0
                }
            }
            count.element++
        }
    }
}
