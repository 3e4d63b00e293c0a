/*
 * Serializable holder of two index lists and a route's pins; every element must also be
 * serializable.
 */
package com.Bralenor.nextGenPostOrderTracking.util

import com.Bralenor.nextGenPostOrderTracking.data.Pin

import java.io.Serializable

data class RouteWiseMapIndexList(
         var mapIndexList: ArrayList<IndexData> = ArrayList(),
         var apiIndexList: ArrayList<IndexData> = ArrayList(),
         var routeIndexList: List<Pin> = ArrayList()
) : Serializable
