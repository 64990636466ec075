/*
 * Hands back the same fragment instance on every call.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}
