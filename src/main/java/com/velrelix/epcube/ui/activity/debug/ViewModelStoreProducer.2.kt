/*
 * Hands out the activity's own ViewModelStore on each call, so view models live as long as that
 * store does.
 */
package com.velrelix.epcube.ui.activity.debug

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Return the [ViewModelStore] owned by [activity].
 */
internal class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
