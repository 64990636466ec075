/*
 * Forwards each call unchanged to the wrapped lambda, so the lambda can be used as a
 * ViewModelStoreOwner producer.
 */
package com.velrelix.epcube.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class HomeFragmentOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
