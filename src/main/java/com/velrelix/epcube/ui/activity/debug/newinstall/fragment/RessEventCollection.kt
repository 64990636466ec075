/*
 * Suspends, handing each ressEvent value to a collector bound to this fragment.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

suspend fun InstallRessFragment.collectRessEvents() {
  mViewModel.ressEvent.collect(RessDataEventCollector(this))
}
