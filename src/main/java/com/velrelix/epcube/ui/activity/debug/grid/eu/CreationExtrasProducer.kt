/*
 * Supplies ViewModel creation extras, preferring a caller-given producer and falling back to the
 * activity's defaults.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Only a null producer triggers the fallback, since invoke returns a non-null value.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
