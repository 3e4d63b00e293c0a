/*
 * A (Long, Long) -> Unit callback that ignores both arguments, usable wherever one is required.
 */
package com.Bralenor.activity.fragment.next_gen_home

internal object NoOpLongPairConsumer : (Long, Long) -> Unit {
    override fun invoke(arg1: Long, arg2: Long) = Unit
}
