package com.velrelix.epcube.ui.fragment

private suspend fun DataFragment.collectUiState() {
    mViewModel.uiState.collect(DataStateCollector(this))
}
