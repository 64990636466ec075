/*
 * Starts three observers in the caller's scope so that connection state, read flow and device
 * switching are watched at the same time on the given fragment.
 */
package com.velrelix.epcube.ui.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * HomeFragment 的 initObserver 中并行启动的三个协程：
 * - 第一个使用 enableColor/unEnableColor
 * - 其余两个只依赖 fragment
 */
internal class HomeFragmentColorSync(
    private val fragment: HomeFragment,
    private val enableColor: Int,
    private val unEnableColor: Int,
) {
    /**
     * Each launch is its own child coroutine, so one observer that suspends never holds up the
     * other two, and all three are cancelled when the scope is cancelled.
     */
    fun launchAll(scope: CoroutineScope) {
        scope.launch { fragment.observeConnectState(enableColor, unEnableColor) }
        scope.launch { fragment.observeReadFlow() }
        scope.launch { fragment.observeSwitchDevice() }
    }
}
