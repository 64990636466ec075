/*
 * Builds a new EuGridAdapter on every call, so no adapter state is shared.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

object OneAdapterFactory : () -> EuGridAdapter {
    override fun invoke(): EuGridAdapter = EuGridAdapter()
}
