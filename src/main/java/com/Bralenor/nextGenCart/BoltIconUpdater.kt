/*
 * No-argument callback that, when invoked, sets the bound sticky address icon to the bolt
 * drawable.
 */
package com.Bralenor.nextGenCart

import com.Bralenor.databinding.AddressStickyBinding
import com.bralenor.srilanka.R

class BoltIconUpdater(private val binding: AddressStickyBinding) : Function0<Unit> {
    override fun invoke() {
        binding.stickyIcon.setImageResource(R.drawable.sg_bolt_icon)
    }
}
