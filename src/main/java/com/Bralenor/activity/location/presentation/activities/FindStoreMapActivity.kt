package com.Bralenor.activity.location.presentation.activities

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.FunctionAdapter

@AndroidEntryPoint
class FindStoreMapActivity : AppCompatActivity() {

    /**
     * The view model is resolved lazily on first access through the Hilt-provided factory.
     */
    private val viewModel by viewModels<FindStoreMapActivityViewModel>()

    /**
     * Function-typed callback that forwards each received location to the view model.
     */
    class UserLatLngConsumer(private val activity: FindStoreMapActivity) : (LatLng) -> Unit {

        fun handleUserLatLng(userLatLng: LatLng) {
            activity.viewModel.updateUserLatLng(userLatLng)
        }

        override fun invoke(p1: LatLng) {
            handleUserLatLng(p1)
        }
    }

    /**
     * Forwards to the view model exactly as UserLatLngConsumer does.
     */
    class UserLatLngConsumerAlt1(private val activity: FindStoreMapActivity) : (LatLng) -> Unit {

        fun handleUserLatLng(userLatLng: LatLng) {
            activity.viewModel.updateUserLatLng(userLatLng)
        }

        override fun invoke(p1: LatLng) {
            handleUserLatLng(p1)
        }
    }

    /**
     * Forwards to the view model exactly as UserLatLngConsumer does.
     */
    class UserLatLngConsumerAlt2(private val activity: FindStoreMapActivity) : (LatLng) -> Unit {

        fun handleUserLatLng(userLatLng: LatLng) {
            activity.viewModel.updateUserLatLng(userLatLng)
        }

        override fun invoke(p1: LatLng) {
            handleUserLatLng(p1)
        }
    }

    // Observer backed by a Kotlin function; two wrappers are equal when they wrap the same function
    class ObserverFunctionWrapper(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

        override fun onChanged(value: Any?) {
            function(value)
        }

        /**
         * This matches any Observer that is also a FunctionAdapter wrapping the same function,
         * whatever its concrete class.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter)
                functionDelegate == other.functionDelegate
            else
                false
        }

        override val functionDelegate: Function<*>
            get() = function

        /**
         * Hashes the wrapped function so hashCode stays consistent with equals.
         */
        override fun hashCode(): Int {
            return functionDelegate.hashCode()
        }
    }
}
