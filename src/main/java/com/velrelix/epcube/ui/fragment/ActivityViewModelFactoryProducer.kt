/*
 * Returns the host activity's default view model factory, so shared view models are built the way
 * the activity builds its own.
 */
package com.velrelix.epcube.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity()
            .defaultViewModelProviderFactory
}
