/*
 * Turns a banner navigation click from a module into a one-off UI event. The event is emitted from
 * a coroutine in viewModelScope, so callers need not suspend.
 */
package com.Bralenor.nextGenCart.presentation

import androidx.lifecycle.viewModelScope
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import kotlinx.coroutines.launch

internal fun NextGenCartViewModel.emitModuleActionEvent(action: ModuleAction.OnBannerNavClick) {
    // A null event label becomes an empty string.
    val event = CartUIEvent.PerformBannerNavigation(action.navAction, action.eventLabel ?: "")
    viewModelScope.launch {
        _uiEvents.emit(event)
    }
}
