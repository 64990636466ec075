package com.velrelix.epcube.ui.activity.debug

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Return the creation extras from [extrasProducer] if it is not `null`; otherwise, return the
 * creation extras from [activity].
 */
internal class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * A null producer and a producer returning null both fall back to the activity's default
     * extras.
     */
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        return extras ?: activity.defaultViewModelCreationExtras
    }
}
