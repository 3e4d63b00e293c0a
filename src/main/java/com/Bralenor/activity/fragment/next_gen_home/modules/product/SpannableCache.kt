package com.Bralenor.activity.fragment.next_gen_home.modules.product

import android.text.SpannableStringBuilder

/**
 * A process-wide map of spannables keyed by integer id. Nothing here removes entries, so they
 * persist for the life of the process.
 */
object SpannableCache {
    private val spannableCache = HashMap<Int, SpannableStringBuilder>()
    private var counter: Int = 0

    /**
     * Stores a new SpannableStringBuilder in the cache and returns its unique ID.
     */
    fun addSpannable(spannableSB: SpannableStringBuilder): Int {
        // Pre-increment makes the first id 1, so addSpannable never returns 0.
        val newId = ++counter
        spannableCache[newId] = spannableSB
        return newId
    }

    /**
     * Retrieves a cached SpannableStringBuilder by its unique ID.
     * Returns null if the ID is not found.
     */
    fun getSpannable(id: Int): SpannableStringBuilder? {
        return spannableCache[id]
    }

    /**
     * Stores a SpannableStringBuilder under the given ID.
     */
    fun setSpannable(id: Int, spannableSB: SpannableStringBuilder) {
        // Replaces any entry under this id and leaves the counter unchanged.
        spannableCache[id] = spannableSB
    }
}
