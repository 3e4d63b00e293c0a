/*
 * Fires an analytics impression event for the full-menu popup. The event lists each product
 * category with its product count, the number of categories, a label from resources, and the
 * current and previous screen names. Any exception thrown while building or firing the event is
 * logged and not rethrown.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.models.productcategory.ProductCategory
import com.Bralenor.utils.DominosLog
import com.bralenor.srilanka.R

fun pushHomeMenuBottomSheetImpressionEvent(categories: ArrayList<ProductCategory>) {
    val sectionNameByScreenName = "full menu"
    val position = "-1"
    val screeName = "nextgen home screen"
    try {
        val items = ArrayList<String>(categories.size)

        for (i in categories) {
            // Each entry reads like "Pizza (12)". Later, items.toString() renders the whole list
            // as "[Pizza (12), Sides (5)]".
            items.add(i.name + " (" + i.productCount + ")")
        }
        val label = MyApplication.getInstance().resources.getString(R.string.menu_popup)
        val value = "-1"
        val itemCount = items.size.toString()
        JFlEvents.getInstance().generalEvents.setUserAction("Impression")
            .withSectionName(sectionNameByScreenName).withPosition(position).withLabel(label)
            .withValue(value).withItemCount(itemCount).withItemList(items.toString())
            .setScreenName(screeName)
            .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase())
            .fireEventByName("MenuPopup Impression")

    } catch (e: Exception) {
        DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
    }
}
