/*
 * Fires a "Click" analytics event for a tap on a card in the BPG section, sending title and item
 * type with null values replaced by empty strings.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.MyApplication
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.utils.DominosLog

suspend fun pushBpgMenuEvents(title: String?, type: String?, position: Int) {
    try {
        // The position argument is zero-based and both card and position fields get it plus one,
        // so position 0 is reported as "1".
        JFlEvents.getInstance().getGeneralEvents()
            .setUserAction("Click")
            .setTitle(title ?: "")
            .setSectionName("BPG")
            .setItemType(type ?: "")
            .setCardPosition((position + 1).toString())
            .setPosition((position + 1).toString())
            .setScreenName("nextgen menu screen")
            .setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase())
            .fireEventByName("Click")
    } catch (ex: Exception) {
        DominosLog.logError(NextGenMenuViewModel.getTag(), ex.message)
    }
}
