package com.Bralenor.nextGenPostOrderTracking.presentation.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NextGenOrderTrackingActivity : AppCompatActivity() {

    private fun subscribeObservers() {
        lifecycleScope.launch {
            launch {
                // collectLatest cancels handleUiState for the previous state when a newer one
                // arrives, so only the latest state finishes rendering.
                viewModel.uiStateFlow.collectLatest { uiState ->
                    handleUiState(uiState)
                }
            }
        }
    }
}
