/*
 * Any Boolean value, true or false, makes the activity fetch its menu again.
 */
package com.Bralenor.activity.homenextgen.menu

internal class BooleanRefreshListener(
    private val activity: NextGenMenuActivity
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.fetchMenu()
    }
}
