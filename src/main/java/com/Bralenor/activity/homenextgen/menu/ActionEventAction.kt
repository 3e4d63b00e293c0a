package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction

/**
 * Forwards a page action to the fragment.
 */
internal class ActionEventAction(
    private val fragment: NextGenMenuFragment
) : (HomePageAction) -> Unit {
    override fun invoke(action: HomePageAction) {
        // Every action is passed through unchanged, with no filtering here.
        fragment.handleHomePageAction(action)
    }
}
