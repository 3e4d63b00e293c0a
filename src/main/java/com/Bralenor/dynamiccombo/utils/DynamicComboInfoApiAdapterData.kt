/*
 * Holds a mutable list of ModuleViewItem entries that starts empty.
 */
package com.Bralenor.dynamiccombo.utils

class DynamicComboInfoApiAdapterData{
    companion object
    var items: ArrayList<ModuleViewItem> = ArrayList()
}
