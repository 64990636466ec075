/*
 * Supplies ViewModel creation extras from the optional given producer, or else from the activity's
 * defaults.
 */
package com.velrelix.epcube.ui.activity.mode

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * ViewModel 传递数据
 */
class LiteChangedModeExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The defaults are read on each invocation, not captured when this object is built.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
