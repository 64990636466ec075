/*
 * Builds the creation extras that the home screen's view model factory receives when it creates
 * view models.
 */
package com.velrelix.epcube.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 优先使用显式注册的 [extrasProducer]；否则若宿主实现 [HasDefaultViewModelProviderFactory]，
 * 使用其 `defaultViewModelCreationExtras`；都没有时退回 [CreationExtras.Empty]。
 */
internal class HomeFragmentExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val external = extrasProducer?.invoke()
        if (external != null) return external
        // This is the only place that reads ownerDelegate.value, and it is reached only when the
        // explicit producer is missing or returns null, so the lazy owner may never be resolved.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
