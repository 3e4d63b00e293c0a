package com.Bralenor.activity.homenextgen.menu

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Ref
import java.util.TimerTask

/**
 * On each tick, posts the stage for [count] on the main thread and advances the counter.
 *
 * State progression (repeating every 3 ticks):
 *   count=1 → "FETCH"
 *   count=2 → "HAVE"
 *   count=3 → "SERVE" (counter resets to 0)
 */
class CountingTimerTask(
    private val count: Ref.IntRef,
    private val model: NextGenMenuViewModel,
    private val position:  Int,
    private val productId: String
) : TimerTask() {

    /**
     * Runs on the Timer thread, so the stage update is posted to the main looper.
     */
    override fun run() {
        Handler(Looper.getMainLooper()).post {
            sendStageMessage(count, model, position, productId)
        }
    }

    private fun sendStageMessage(
        count: Ref.IntRef,
        model: NextGenMenuViewModel,
        position: Int,
        productId: String
    ) {
        // Values outside 1..3, such as a starting 0, only advance the counter.
        when (count.element) {
            1 -> model.crossSellStatus.postValue(
                Triple(position, productId, "FETCH")
            )
            2 -> model.crossSellStatus.postValue(
                Triple(position, productId, "HAVE")
            )
            3 -> {
                model.crossSellStatus.postValue(
                    Triple(position, productId, "SERVE")
                )
                // Reset to 0 so the increment below restarts the cycle at 1.
                count.element = 0
            }
        }
        count.element++
    }
}
