/*
 * Bundles a widget's API URL, its response and its module props, all starting null.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import com.Bralenor.models.next_gen_home.ModuleProps

data class NextGenPostOrderWidgetData(
        var apiUrl: String? = null,
        var ngPostOrderWidgetResponse: BaseNgPostOrderResponse? = null,
        var moduleProps: ModuleProps? = null
)
