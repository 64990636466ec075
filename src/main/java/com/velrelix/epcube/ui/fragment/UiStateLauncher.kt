/*
 * Starts a coroutine in the receiver scope that collects the view model's UI state into a
 * HomeStateCollector built with the fragment and colors.
 */
package com.velrelix.epcube.ui.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UiStateLauncher(
    private val homeFragment: HomeFragment,
    private val enableColor: Int,
    private val unEnableColor: Int,
) {

    fun CoroutineScope.launchUiStateCollection() {
        launch {
        homeFragment. mViewModel.uiState.collect(HomeStateCollector(homeFragment, enableColor, unEnableColor))
        }
    }

}
