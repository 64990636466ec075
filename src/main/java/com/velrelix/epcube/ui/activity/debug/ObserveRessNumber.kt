/*
 * Starts a child coroutine in the receiver scope that collects the activity's ress events.
 */
package com.velrelix.epcube.ui.activity.debug

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.observeRessNumber(activity: RessNumberActivity) {
    launch {
        activity.collectRessEvent()
    }
}
