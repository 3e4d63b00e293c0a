/*
 * Returns the same fragment it was given on every call.
 */
package com.Bralenor.activity.fragment.next_gen_home

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
