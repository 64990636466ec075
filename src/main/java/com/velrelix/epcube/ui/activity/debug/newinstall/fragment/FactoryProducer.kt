/*
 * Picks the ViewModelProvider.Factory to use: the owner's default factory if the owner has one,
 * otherwise the requesting fragment's default factory.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FactoryProducer(
    private val requestingFragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        // The lazy owner is resolved on the first call and reused after that.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: requestingFragment.defaultViewModelProviderFactory
    }
}
