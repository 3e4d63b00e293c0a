package com.Bralenor.activity.homenextgen.menu

/**
 * Clears the fragment's isAdapterReady flag.
 */
internal class ResetReadyAction(
    private val fragment: NextGenMenuFragment
) : () -> Unit {
    override fun invoke() {
        // Lets ItemAddedAction offer an upgrade sheet again on the next add.
        fragment.isAdapterReady = false
    }
}
