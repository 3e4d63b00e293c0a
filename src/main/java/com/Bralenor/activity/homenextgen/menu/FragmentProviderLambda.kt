/*
 * Zero-argument function that returns the same fragment instance, captured at construction, on
 * every call.
 */
package com.Bralenor.activity.homenextgen.menu

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProviderLambda(
    private val fragment: Fragment
) : Lambda<Fragment>(0), () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }

}
