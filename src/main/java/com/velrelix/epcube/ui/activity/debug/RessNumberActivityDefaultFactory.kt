/*
 * Wraps the activity as a zero-argument function that returns its default view-model factory each
 * time it is invoked.
 */
package com.velrelix.epcube.ui.activity.debug

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class RessNumberActivityDefaultFactory(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
