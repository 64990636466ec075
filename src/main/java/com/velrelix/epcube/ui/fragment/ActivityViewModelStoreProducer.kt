/*
 * Hands out the host activity's view model store, so view models kept there outlive the fragment
 * and are shared.
 */
package com.velrelix.epcube.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProducer(private val fragment: Fragment) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
