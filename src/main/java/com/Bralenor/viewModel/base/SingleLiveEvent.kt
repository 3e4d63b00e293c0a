package com.Bralenor.viewModel.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [MutableLiveData] that hands each value set on it to observers only once; the first observer
 * notified after a set consumes it.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrappedObserver: (t: T) -> Unit = {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
        super.observe(owner, wrappedObserver)
    }

    override fun setValue(t: T?) {
        // pending is raised before super.setValue dispatches, so the wrapped observer sees it; the
        // first wrapped observer to run lowers it.
        pending.set(true)
        super.setValue(t)
    }

    /** Fires the event with no value, for events that carry none. */
    fun call() {
        value = null
    }
}
