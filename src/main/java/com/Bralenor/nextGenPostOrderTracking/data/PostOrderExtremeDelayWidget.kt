/*
 * Post-order module that holds a title and a TimeService, both of which may be null.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import com.Bralenor.models.orders.TimeService

data class PostOrderExtremeDelayWidget(var title: String? = "",
                                       var timeService: TimeService? =null): PostOrderModule()
