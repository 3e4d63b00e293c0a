/*
 * Pairs each hook constant with a title string that drops the NGPOST part.
 */
package com.Bralenor.nextGenPostOrderTracking.data

enum class NextGenPostOrderHookNames(val title: String) {
    HOOK_NGPOST_SECTION_1("HOOK_SECTION_1"), HOOK_NGPOST_SECTION_2("HOOK_SECTION_2")
}
