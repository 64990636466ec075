/*
 * Turns a producer of any value into a ViewModelStoreOwner producer by casting its result.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner {
        // A result that is not a ViewModelStoreOwner throws ClassCastException.
        return ownerProducer() as ViewModelStoreOwner
    }
}
