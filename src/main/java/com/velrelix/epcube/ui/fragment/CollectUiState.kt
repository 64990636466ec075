/*
 * Suspends while feeding each view model UI state to a DataStateCollector for this fragment.
 */
package com.velrelix.epcube.ui.fragment

internal suspend fun DataFragment.collectUiState() {
    mViewModel.uiState.collect(DataStateCollector(this))
}
