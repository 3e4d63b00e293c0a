package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.Controllers.CatalogHelper
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

// Suspends until the loading flow emits true.
internal suspend fun RuleEngineResponseWait(): Boolean {
    // There is no timeout, so the caller stays suspended until true is emitted. The result is
    // always true.
    return CatalogHelper.loadingStateFlow.first { it == true } == true
}
