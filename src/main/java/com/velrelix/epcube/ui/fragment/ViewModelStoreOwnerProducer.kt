/*
 * Wraps an owner-producing function as a class, calling it again on each invocation without
 * caching the owner.
 */
package com.velrelix.epcube.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
