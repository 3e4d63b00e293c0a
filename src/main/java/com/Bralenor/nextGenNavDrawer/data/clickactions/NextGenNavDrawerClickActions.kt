/*
 * Lists the drawer's click events as a closed set, so a `when` over them can be exhaustive; only
 * item clicks carry a position and row data.
 */
package com.Bralenor.nextGenNavDrawer.data.clickactions

import com.Bralenor.nextGenNavDrawer.data.NextGenLeftNavModuleData

sealed class NextGenNavDrawerClickActions{
    /**
     * Both fields are mutable and default to null.
     */
    data class NavDrawerItemClick(var absPos : Int? = null ,var data: NextGenLeftNavModuleData? = null  ) : NextGenNavDrawerClickActions()
    object NavDrawerExperimentsClick : NextGenNavDrawerClickActions()
    object NavDrawerHeaderClick : NextGenNavDrawerClickActions()
    object NavDrawerLoginClick : NextGenNavDrawerClickActions()
    object NavDrawerVersionClick : NextGenNavDrawerClickActions()

}
