/*
 * Builds a fresh EuGridAdapter each time it is invoked, sharing nothing between calls.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

object TwoAdapterFactory : () -> EuGridAdapter {
    override fun invoke(): EuGridAdapter = EuGridAdapter()
}
