/*
 * Sends one-shot UI events through a MutableSharedFlow of lists and collects them in step with a
 * lifecycle. Each setEvent variant packs its arguments into one List and emits it, suspending
 * until subscribers take it. observeEvent unpacks each list and runs the action per element while
 * the owner is STARTED. setState and sendValue replace a StateFlow's value.
 */
package com.velrelix.epcube.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/** One-shot UI events, sent in batches. */
typealias SharedFlowEvents<T> = MutableSharedFlow<List<T>>

/**
 * With no replay or extra buffer, an emit made while nobody collects is dropped, so events sent
 * while the observer is stopped are lost.
 */
@Suppress("FunctionName")
fun <T> SharedFlowEvents(): SharedFlowEvents<T> = MutableSharedFlow()

suspend fun <T> SharedFlowEvents<T>.setEvent(vararg event: T) = emit(event.toList())

@JvmName("setEventArray")
suspend fun <T> SharedFlowEvents<T>.setEvent(event: Array<out T>) = emit(event.toList())

@JvmName("setEventOf")
suspend fun <T> setEvent(flow: SharedFlowEvents<T>, vararg event: T) = flow.emit(event.toList())

@JvmName("setEventArrayOf")
suspend fun <T> setEvent(flow: SharedFlowEvents<T>, event: Array<out T>) = flow.emit(event.toList())

/** Calls [action] for each event while [owner] is at least STARTED. */
fun <T> SharedFlow<List<T>>.observeEvent(owner: LifecycleOwner, action: suspend (T) -> Unit) {
    owner.lifecycleScope.launch {
        // repeatOnLifecycle cancels collection when the owner drops below STARTED and restarts it
        // on return; events emitted in between are not seen.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect { events -> events.forEach { action(it) } }
        }
    }
}

@JvmName("observeEventOf")
fun <T> observeEvent(flow: SharedFlow<List<T>>, owner: LifecycleOwner, action: suspend (T) -> Unit) =
    flow.observeEvent(owner, action)

fun <T> MutableStateFlow<T>.setState(reducer: T.() -> T) {
    // The reducer receives the current value as its receiver and its result becomes the new value.
    // A result equal to the old one does not notify collectors, because StateFlow skips equal
    // values.
    value = value.reducer()
}

fun <T> MutableStateFlow<T>.sendValue(block: () -> T) {
    value = block()
}
