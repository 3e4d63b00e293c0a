/*
 * Handles a result code and position reported for a NavToAddEditFragment action: it redraws or
 * updates that home item, may navigate to the item's menu entry, and then refreshes the loading
 * state.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction

internal class HomeActionCallback(
    private val fragment: NextGenHomeFragment,
    private val item: HomePageAction.NavToAddEditFragment
) : Function2<Int, Int, Unit> {

    override fun invoke(resultCode: Int, position: Int) {
        handleItemResult(resultCode, position, item)
    }

    private fun handleItemResult(result: Int, position: Int, data: HomePageAction.NavToAddEditFragment) {
        // A result of -1 (the same value as Android's Activity.RESULT_OK) redraws the item and
        // then navigates, unless the widget type contains "top10" in any case. A null widget type
        // counts as not top10. Any other result goes to the adapter's updateItem.
        if (result == -1) {
            NextGenHomeFragment.getHomeAdapter(fragment).notifyItemChanged(position)
            val widgetType = data.getActionWidgetType()
            val isTop10 = widgetType?.contains("top10", ignoreCase = true) ?: false
            if (!isTop10) {
                val menuItem = data.getMenuItem()
                NextGenHomeFragment.navigateWithParams(
                    fragment,
                    menuItem.id,
                    menuItem?.code,
                    data.getItemPosition(),
                    menuItem.categoryName
                )
            }
        } else {
            NextGenHomeFragment.getHomeAdapter(fragment).updateItem(result, position)
        }
        // Runs after either branch.
        fragment.updateLoadingState()
    }
}
