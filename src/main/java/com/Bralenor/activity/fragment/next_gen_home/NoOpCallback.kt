package com.Bralenor.activity.fragment.next_gen_home

/**
 * Callback that accepts a Boolean and does nothing with it.
 */
internal object NoOpCallback : Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        // no-op
    }
}
