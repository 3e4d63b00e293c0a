/*
 * Supplies the fragment itself as the owner for view model scoping.
 */
package com.Bralenor.paymentnexgen.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(
    private val thisViewModels: Fragment
) : () -> Fragment {

    override fun invoke() =
        thisViewModels
}
