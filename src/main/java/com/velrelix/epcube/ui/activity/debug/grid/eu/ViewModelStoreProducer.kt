/*
 * Returns the activity's ViewModelStore when invoked, so ViewModels obtained through it share that
 * activity's lifetime.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
