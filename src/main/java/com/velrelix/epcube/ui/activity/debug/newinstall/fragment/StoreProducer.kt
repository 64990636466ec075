/*
 * Returns the ViewModelStore of the lazily resolved owner, so the owner is only looked up when the
 * store is first requested.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
