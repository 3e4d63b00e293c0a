/*
 * Forwards each HomePageAction to the fragment's handleHomePageAction. ItemSelectionCallback
 * passes it to the upgrade sheet as its add-to-cart listener.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import kotlin.jvm.internal.Lambda

internal class HomePageActionCallback(
    private val fragment: NextGenMenuFragment
) : Lambda<Unit>(1), (HomePageAction) -> Unit {

    override fun invoke(homePageAction: HomePageAction) {
        fragment.handleHomePageAction(homePageAction)
    }

}
