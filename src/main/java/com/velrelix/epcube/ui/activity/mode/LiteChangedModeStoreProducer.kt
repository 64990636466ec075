/*
 * Returns the activity's own ViewModelStore, so ViewModels kept there share the activity's
 * lifetime and survive configuration changes.
 */
package com.velrelix.epcube.ui.activity.mode

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * ViewModel 存储
 */
class LiteChangedModeStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
