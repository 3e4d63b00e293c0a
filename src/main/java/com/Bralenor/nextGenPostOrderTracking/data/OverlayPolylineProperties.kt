/*
 * Holds three mutable Paint objects and three color ints; by default each Paint is new and each
 * color is 0.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import android.graphics.Paint

data class OverlayPolylineProperties(
    var topLayerPaint: Paint = Paint(),
    var bottomLayerPaint: Paint = Paint(),
    var shadowPaint: Paint = Paint(),
    var topLayerColor: Int = 0,
    var bottomLayerColor: Int = 0,
    var shadowColor: Int = 0
)
