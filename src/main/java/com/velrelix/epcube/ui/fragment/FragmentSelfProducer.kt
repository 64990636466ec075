/*
 * Returns the fragment itself wherever a producer of the owning fragment is expected.
 */
package com.velrelix.epcube.ui.fragment

import androidx.fragment.app.Fragment

private class FragmentSelfProducer(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
