package com.Bralenor.sgoneclick.presentation.fragment

import androidx.compose.runtime.Composable
import com.Bralenor.sgoneclick.presentation.fragment.ui.SgViewResponseShimmer

// Content that only shows the shimmer placeholder
internal val sgViewResponseShimmerContent: @Composable () -> Unit = {
    SgViewResponseShimmer()
}
