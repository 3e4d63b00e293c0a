/*
 * Defines the loading skeleton for the one-click sheet: a centred column of rounded blocks, each
 * painted with shimmerBrush and separated by fixed spacers, which shimmerLoader only draws.
 */
package com.Bralenor.sgoneclick.presentation.fragment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

// Placeholder blocks drawn with the shimmer brush
internal val sgOneClickShimmerContent: @Composable () -> Unit = {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(12.dp))
        // Clip comes before background, so the shimmer is painted only inside the rounded corners;
        // reversing them would draw a square block.
        Box(
            modifier = Modifier
                .width(60.dp)
                .height(60.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(shimmerBrush())
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Full-width bar, inset 16dp on each side by the horizontal padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(48.dp)
                .clip(RoundedCornerShape(3.dp))
                .background(shimmerBrush())
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Height is set before the padding here, but horizontal padding leaves the height alone,
        // so this bar is inset the same way as the one above.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(18.dp)
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(3.dp))
                .background(shimmerBrush())
        )
        Spacer(modifier = Modifier.height(24.dp))
        // No horizontal padding, so this 40dp block spans the whole available width, wider than
        // the two bars above.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(shimmerBrush())
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Loading placeholder shown while the one-click response is awaited: the shimmer blocks above,
 * laid out in the same shape as the loaded content.
 */
@Composable
fun shimmerLoader() {
    sgOneClickShimmerContent()
}
