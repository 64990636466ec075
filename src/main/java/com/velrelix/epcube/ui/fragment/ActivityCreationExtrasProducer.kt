/*
 * Supplies creation extras for a view model shared with the host activity, preferring a
 * caller-supplied producer over the activity's defaults.
 */
package com.velrelix.epcube.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // When no producer was given, this falls through to the activity's default extras.
        extrasProducer?.invoke()?.let { return it }
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
