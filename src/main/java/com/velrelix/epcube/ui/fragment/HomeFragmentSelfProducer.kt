package com.velrelix.epcube.ui.fragment

import androidx.fragment.app.Fragment

/** HomeFragment 的 viewModels 持有者 lambda：返回 Fragment 自身。 */
internal class HomeFragmentSelfProducer(
    private val fragment: Fragment,
) : () -> Fragment {
    /**
     * Always the same fragment, so ViewModels live in this fragment's own store.
     */
    override fun invoke(): Fragment = fragment
}
