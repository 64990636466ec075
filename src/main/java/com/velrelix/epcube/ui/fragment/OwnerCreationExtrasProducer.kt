/*
 * Supplies creation extras for a view model whose store owner is resolved lazily: caller extras
 * win, then the owner's defaults, and otherwise empty extras.
 */
package com.velrelix.epcube.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class OwnerCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * The lazy owner is resolved only when no caller producer exists.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: run {
        val owner = owner.value
        if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
