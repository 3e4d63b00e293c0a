/*
 * Reads the login status, user name and mobile number from user preferences and emits them as one
 * UserDetails event on the UI event flow.
 */
package com.Bralenor.nextGenCart.presentation

import kotlinx.coroutines.CoroutineScope

/**
 * Invoke body for [NextGenCartViewModel.handleCartActionEvent].
 */
internal class HandleCartActionEventCoroutine(private val model: NextGenCartViewModel) {

    public suspend operator fun invoke(scope: CoroutineScope) {
        model.uiEventFlow.emit(CartUIEvent.UserDetails(model.userPreferencesRepository.isLoggedIn(),
            model.userPreferencesRepository.getUserName(), model.userPreferencesRepository.getMobileNumber()))
    }
}
