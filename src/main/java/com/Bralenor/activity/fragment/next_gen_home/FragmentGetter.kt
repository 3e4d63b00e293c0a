/*
 * Function0 that always returns the fragment it was built with.
 */
package com.Bralenor.activity.fragment.next_gen_home

import androidx.fragment.app.Fragment

class FragmentGetter(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
