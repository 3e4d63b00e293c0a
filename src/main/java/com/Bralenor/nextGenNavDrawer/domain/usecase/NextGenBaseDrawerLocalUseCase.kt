/*
 * Turns the left-menu response into the ordered list of rows the drawer shows. getLeftNavModules
 * sorts items by groupId, emits data rows and group separators, then hands the list to
 * filterModules, which prunes it in place using the LeftNavEnum check and the stored EDV flag.
 * Helpers build the request URL from cached config and the store id, report the call's outcome,
 * and pick the top row from the login flag. Row kinds are told apart by the integer view types in
 * the companion.
 */
package com.Bralenor.nextGenNavDrawer.domain.usecase

import android.content.Context
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.models.LeftNavEnum
import com.Bralenor.nextGenNavDrawer.data.NextGenLeftNavItems
import com.Bralenor.nextGenNavDrawer.data.NextGenLeftNavModuleData
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.StringExtensions
import com.Bralenor.models.WidgetResponseData
import com.Bralenor.nextGenNavDrawer.presentation.events.NextGenDrawerEvents
import java.util.ArrayList

class NextGenBaseDrawerLocalUseCase {

    /**
     * View-type codes for drawer rows; the no-data code 100 has no public getter, so outside code
     * can read only the other five.
     */
    companion object ViewType {
        private val VIEW_TYPE_HEADER = 0
        private val VIEW_TYPE_LOGIN = 1
        private val VIEW_TYPE_SPARE = 2
        private val VIEW_TYPE_DATA = 3
        private val VIEW_TYPE_SEPARATOR = 4
        private val VIEW_TYPE_NO_DATA = 100

        val dataViewType: Int
            get() = VIEW_TYPE_DATA

        val spareViewType: Int
            get() = VIEW_TYPE_SPARE

        val headerViewType: Int
            get() = VIEW_TYPE_HEADER

        val loginViewType: Int
            get() = VIEW_TYPE_LOGIN

        val separatorViewType: Int
            get() = VIEW_TYPE_SEPARATOR
    }

    /**
     * Prunes the passed list in place and returns that same instance. The index stays put after
     * removeAt, so the element that shifts in is checked next. Only rows whose data is a
     * WidgetResponseData are tested; header, login, separator and no-data rows pass the first loop
     * untouched. On an exception the error is logged and the partly filtered list is returned.
     */
    private fun filterModules(moduleData: ArrayList<NextGenLeftNavModuleData>): ArrayList<NextGenLeftNavModuleData> {
        try {
            var i = 0
            while (i < moduleData.size) {
                val widgetData = moduleData[i].data
                if (widgetData is WidgetResponseData) {
                    val isFavourite = StringExtensions.isNotBlankString(widgetData.title) && widgetData.title.equals(
                        "My Favourites",
                        ignoreCase = true
                    )
                    val isEDVEnabled = PrefUtil.getBoolean2(
                        MyApplication.getInstance(),
                        "PREF_EDV_ENABLE", false
                    )
                    // The ?. chain yields null when cta, links or the first link is missing, and
                    // Kotlin's nullable equals then gives false, so such rows are not counted as
                    // EDV.
                    val isEDVFavourite =
                        widgetData.cta?.links?.firstOrNull()?.action.equals("edv", ignoreCase = true)
                    // A missing action becomes the empty string, which matches no enum name, so
                    // that row is dropped by the check below.
                    val isNavItem: Boolean = isLeftNavItem(
                        widgetData.cta?.links?.firstOrNull()?.action ?: ""
                    )
                    // drop favourites, edv items while edv is disabled and items that are no left nav entry
                    if (isFavourite || !isEDVEnabled && isEDVFavourite || !isNavItem) {
                        moduleData.removeAt(i)
                        continue
                    }
                }
                i++
            }

            // two separators in a row are collapsed into one
            var j = 0
            // Leading or trailing single separators are kept; [data, sep, sep, sep, data] loses a
            // separator twice at j=1 and ends as [data, sep, data].
            while (j < moduleData.size - 1) {
                if (moduleData[j].viewType == VIEW_TYPE_SEPARATOR && moduleData[j + 1].viewType == VIEW_TYPE_SEPARATOR) {
                    moduleData.removeAt(j)
                    continue
                }
                j++
            }
            return moduleData
        } catch (e: Exception) {
            AppLogger.logError("nextgenLeftNav", exception = e)
        }
        return moduleData
    }

    /**
     * Case-insensitive match of an action against the names of all LeftNavEnum constants; the
     * lowercase name list is rebuilt on each call.
     */
    private fun isLeftNavItem(widget: String): Boolean {
        val filterMenuItems = java.util.ArrayList<String>()
        for (item in LeftNavEnum.values())
            filterMenuItems.add(item.name.lowercase())
        return filterMenuItems.contains(widget.lowercase())

    }

    fun buildLeftNavUrl(context: Context?=MyApplication.getInstance()): String {
        val configResponse = Util.getCachedConfigResponse(MyApplication.getInstance())
        var apiUrl =
            if (StringExtensions.isNotBlankString(configResponse?.leftmenu_url)) Util.getApiUrl(
                configResponse?.leftmenu_url
            ) else Constants.LEFT_MENU_DATA_URL
        // The literal placeholder $storeId is replaced with the stored store id, so
        // …/menu/$storeId with id 12 ends as …/menu/12?os=android&version=47 once the query below
        // is appended.
        if (apiUrl.contains("\$storeId")) {
            val storeId = PrefUtil.getString(context, "pref_store_id", "")
            apiUrl = apiUrl.replace("\$storeId", storeId)
        }
        apiUrl = "$apiUrl?os=android&version=47"
        return apiUrl
    }

    /**
     * log api event call
     */
    fun trackApiTime(apiTime: Long, apiException: String? = null) {
        // Status depends only on whether an exception message was passed: null gives success, any
        // string gives failure. The duration is sent as its decimal string.
        NextGenDrawerEvents.trackApiEvent(
            apiTime.toString(),
            apiStatus = if (apiException == null) "success" else "failure",
            apiException = apiException
        )
    }

    /**
     * Chooses the top drawer row from the stored is_login flag: logged-in users get a header row
     * carrying UtilKt.getLoggedInNavData(), others get a login row with null data.
     */
    fun getHeaderOrLoginModule(): NextGenLeftNavModuleData {
        val isLogin = PrefUtil.getBoolean2(MyApplication.getInstance(), "is_login", false)
        return if (isLogin) NextGenLeftNavModuleData(
            VIEW_TYPE_HEADER,
            "header",
            UtilKt.getLoggedInNavData()
        ) else NextGenLeftNavModuleData(
            VIEW_TYPE_LOGIN,
            "login widget",
            null
        )
    }

    /**
     * Builds drawer rows grouped by groupId, with a separator after each group's last item.
     * The result then goes through filterModules.
     */
    fun getLeftNavModules(data: NextGenLeftNavItems): ArrayList<NextGenLeftNavModuleData> {
        val leftMenuModuleList: ArrayList<NextGenLeftNavModuleData> = ArrayList()
        try {
            if (data.data.isNotEmpty()) {
                // sortedBy keeps the response order of items with equal groupId, so a group's rows
                // appear in the order they arrived.
                val leftNavItems: List<WidgetResponseData> =
                    data.data.sortedBy { it.groupId }

                // Visits every item but the last, comparing each with its successor to find group
                // ends; the last item is appended after the loop. For groupIds [1,1,2] with valid
                // actions this gives data, data, separator, data.
                for (i in 0 until leftNavItems.size - 1) {
                    // A separator follows the last item of each group, even when that item fails
                    // the action check.
                    if (leftNavItems[i].groupId != leftNavItems[i + 1].groupId) {
                        // An item is shown only when its first link has a non-blank action that
                        // names a LeftNavEnum constant.
                        if (leftNavItems[i].cta != null && leftNavItems[i].cta.links != null && leftNavItems[i].cta.links.isNotEmpty() && StringExtensions.isNotBlankString(
                                leftNavItems[i].cta.links[0].action
                            ) && isLeftNavItem(leftNavItems[i].cta.links[0].action)
                        ) {
                            // The fourth argument is the item's 1-based position in the sorted
                            // list, so positions skip numbers where items were left out.
                            leftMenuModuleList.add(
                                NextGenLeftNavModuleData(
                                    VIEW_TYPE_DATA,
                                    "data item + $i",
                                    leftNavItems[i],
                                    i + 1
                                )
                            )
                        }
                        leftMenuModuleList.add(
                            NextGenLeftNavModuleData(
                                VIEW_TYPE_SEPARATOR,
                                "separator + $i",
                                null
                            )
                        )
                    } else if (leftNavItems[i].cta != null && leftNavItems[i].cta.links != null && leftNavItems[i].cta.links.isNotEmpty() && StringExtensions.isNotBlankString(
                            leftNavItems[i].cta.links[0].action
                        ) && isLeftNavItem(leftNavItems[i].cta.links[0].action)
                    ) {
                        leftMenuModuleList.add(
                            NextGenLeftNavModuleData(
                                VIEW_TYPE_DATA,
                                "data item + $i",
                                leftNavItems[i],
                                i + 1
                            )
                        )
                    }

                }
                //adding a last item in object
                leftMenuModuleList.add(
                    NextGenLeftNavModuleData(
                        VIEW_TYPE_DATA,
                        "data item + " + leftNavItems[leftNavItems.size - 1],
                        leftNavItems[leftNavItems.size - 1],
                        leftNavItems.size
                    )
                )

            } else {
                // An empty response yields a single no-data row; its data is null, so
                // filterModules keeps it.
                leftMenuModuleList.add(
                    NextGenLeftNavModuleData(
                        VIEW_TYPE_NO_DATA,
                        "no data available",
                        null
                    )
                )
            }
        } catch (e: Exception) {
            AppLogger.logError("nextgenLeftNav", exception = e)
        }
        // The last item was appended without the action check, so filterModules may still remove
        // it here; if building failed midway, the rows added so far are filtered instead.
        return filterModules(leftMenuModuleList)
    }
}
