/*
 * Shared sharing policy that keeps upstream flows running five seconds after the last subscriber
 * leaves.
 */
package com.velrelix.epcube.helper

import kotlinx.coroutines.flow.SharingStarted

private const val StopTimeoutMillis: Long = 5000L
val whileUiSubscribed: SharingStarted = SharingStarted.WhileSubscribed(StopTimeoutMillis)
