package com.Bralenor.nextGenPostOrderTracking.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.Bralenor.databinding.OrderTrackingWidgetBinding

/**
 * The order-tracking widget on the home screen: a frame holding the order's step progress.
 */
class OrderTrackingWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: OrderTrackingWidgetBinding =
        OrderTrackingWidgetBinding.inflate(LayoutInflater.from(context), this, true)
}
