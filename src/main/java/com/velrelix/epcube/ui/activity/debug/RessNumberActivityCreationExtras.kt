/*
 * Returns view-model creation extras from the given producer when there is one, and otherwise
 * falls back to the activity's default extras.
 */
package com.velrelix.epcube.ui.activity.debug

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class RessNumberActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
