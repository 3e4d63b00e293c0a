/*
 * Holds RecyclerView extensions that hold back notifyItemChanged or notifyItemRemoved while the
 * list, or an optional parent list, is scrolling or computing layout. While it is busy, each call
 * re-posts itself with postDelayed, incrementing attempt, until maxRetries is reached and the
 * update is dropped. Once idle, the adapter is notified on the main thread and then notifyBlock
 * runs. Two small margin helpers convert dp values into a view's margin layout params.
 */
package com.Bralenor.utils

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.utils.UtilKt.dpToPx

/**
 * Safely calls notifyItemChanged, retrying if RecyclerView is busy.
 *
 * @param position Adapter position to update.
 * @param parentRecyclerView Optional parent recycler (for nested scenarios).
 * @param maxRetries Number of retry attempts (default: 5).
 * @param notifyBlock Optional block to execute after successful notify (same thread).
 */
fun RecyclerView.safeNotifyItemChangedWithParentCheck(
    position: Int,
    parentRecyclerView: RecyclerView? = null,
    delayMillis: Long = 100L,
    maxRetries: Int = 5,
    payload: Any? = null,
    attempt: Int = 1,
    notifyBlock: (() -> Unit)? = null
) {
    try {
        // The view counts as busy if any one of four checks holds: the parent is not idle, the
        // parent is computing layout, this list is not idle, or this list is computing layout.
        val isParentIdle = parentRecyclerView == null || parentRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
        val isParentComputing = parentRecyclerView?.isComputingLayout() == true
        val isSelfScrolling = scrollState != RecyclerView.SCROLL_STATE_IDLE
        val isSelfComputing = isComputingLayout()

        val isBusy = !isParentIdle || isParentComputing || isSelfScrolling || isSelfComputing
        if (isBusy) {
            AppLogger.logInfo(
                "SafeNotify",
                " Recycler busy at attempt $attempt for pos $position"
            )
            logCrashlytics("ngpo update", "Recycler busy at attempt $attempt for pos $position")

            // attempt starts at 1, so with maxRetries 5 the state is checked five times and at
            // most four 100 ms delays are posted before giving up; callers should leave attempt at
            // its default.
            if (attempt < maxRetries) {
                // The retry re-enters this function with every original argument, so payload and
                // notifyBlock survive each delay.
                postDelayed({
                    safeNotifyItemChangedWithParentCheck(
                        position,
                        parentRecyclerView,
                        delayMillis,
                        maxRetries,
                        payload,
                        attempt + 1,
                        notifyBlock
                    )
                }, delayMillis)
            } else {
                AppLogger.logVerbose(
                    "SafeNotify",
                    " Gave up retrying notifyItemChanged($position)"
                )
                logCrashlytics("ngpo update", "Gave up retrying notifyItemChanged($position)")
            }
            // Returning here means nothing is notified while busy, and after the last attempt the
            // update and notifyBlock are dropped entirely.
            return
        }

        // --- Safe notify logic ---
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post {
                try {
                    logCrashlytics("ngpo update", "notify when my thread != main thread ")
                    // A null adapter skips only the notify call, so notifyBlock still runs.
                    adapter?.notifyItemChanged(position, payload)
                    notifyBlock?.invoke()
                } catch (t: Throwable) {
                    AppLogger.logError("SafeNotify", t.message)
                }
            }
        } else {
            try {
                adapter?.notifyItemChanged(position, payload)
                notifyBlock?.invoke()
            } catch (t: Throwable) {
                AppLogger.logError("SafeNotify", t.message)
            }
        }

    } catch (e: Exception) {
        AppLogger.logError("SafeNotify", throwable = e)
    }
}

/**
 * Same flow as the change variant, but without a payload, and busy or give-up events go only to
 * AppLogger rather than also to logCrashlytics.
 */
fun RecyclerView.safeNotifyItemRemovedWithParentCheck(
    position: Int,
    parentRecyclerView: RecyclerView? = null,
    delayMillis: Long = 100L,
    maxRetries: Int = 5,
    attempt: Int = 1,
    notifyBlock: (() -> Unit)? = null
) {
    try {
        val isParentIdle = parentRecyclerView == null || parentRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
        val isParentComputing = parentRecyclerView?.isComputingLayout() == true
        val isSelfScrolling = scrollState != RecyclerView.SCROLL_STATE_IDLE
        val isSelfComputing = isComputingLayout()

        val isBusy = !isParentIdle || isParentComputing || isSelfScrolling || isSelfComputing
        if (isBusy) {
            AppLogger.logInfo(
                "SafeNotify",
                "Recycler busy at attempt $attempt for REMOVE pos $position"
            )

            if (attempt < maxRetries) {
                postDelayed({
                    safeNotifyItemRemovedWithParentCheck(
                        position,
                        parentRecyclerView,
                        delayMillis,
                        maxRetries,
                        attempt + 1,
                        notifyBlock
                    )
                }, delayMillis)
            } else {
                AppLogger.logVerbose(
                    "SafeNotify",
                    "Gave up retrying notifyItemRemoved($position)"
                )
            }
            return
        }

        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post {
                try {
                    adapter?.notifyItemRemoved(position)
                    notifyBlock?.invoke()
                } catch (t: Throwable) {
                    AppLogger.logError("SafeNotify", "notifyItemRemoved failed: ${t.message}")
                }
            }
        } else {
            try {
                adapter?.notifyItemRemoved(position)
                notifyBlock?.invoke()
            } catch (t: Throwable) {
                AppLogger.logError("SafeNotify", "notifyItemRemoved failed: ${t.message}")
            }
        }

    } catch (e: Exception) {
        AppLogger.logError("SafeNotify", throwable = e)
    }
}

/**
 * Converts each dp value by multiplying by display density and truncating, so 5 at density 2.75
 * gives 13 px.
 */
fun View.setViewMargins(left: Int, top: Int, right: Int, bottom: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    val density = resources.displayMetrics.density

    params?.setMargins(
        (left * density).toInt(),
        (top * density).toInt(),
        (right * density).toInt(),
        (bottom * density).toInt()
    )

    layoutParams = params
}

/**
 * Sets only the left and right margins and zeroes the top and bottom; the cast throws if the
 * params are not MarginLayoutParams.
 */
fun ConstraintLayout.setConstraintMargins(left: Int, right: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(left.dpToPx(), 0.dpToPx(), right.dpToPx(), 0.dpToPx())
    layoutParams = params
}
