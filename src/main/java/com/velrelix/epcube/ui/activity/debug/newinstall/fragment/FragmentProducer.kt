/*
 * Wraps a fixed fragment as a function that returns that same fragment on each call.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override operator fun invoke(): Fragment {
        return fragment
    }
}
