/*
 * Wraps the activity as a zero-argument function that returns its view-model store on each
 * invocation.
 */
package com.velrelix.epcube.ui.activity.debug

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class RessNumberActivityViewModelStore(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
