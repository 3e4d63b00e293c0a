package com.Bralenor.nextGenPostOrderTracking.data

//Hiearchy of NG Post Order: HOOK -> (module) -> (Module widget)
data class NextGenPostOrderObject(
    var hookPosition: Int,
    var modulePositionInHook: Int,
    var viewType: Int,
    var id: Long = -1L,
    var title: String?,
    var data: List<PostOrderModule>,
    var shouldShowModule:Boolean = false
)
