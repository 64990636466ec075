/*
 * Wraps the activity's default ViewModel factory in a no-argument function that looks it up again
 * on each call.
 */
package com.velrelix.epcube.ui.activity.mode

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel 提供者
 */
class LiteChangedModeFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
