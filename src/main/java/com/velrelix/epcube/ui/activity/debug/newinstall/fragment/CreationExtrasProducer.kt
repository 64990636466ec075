/*
 * Produces CreationExtras for a ViewModel lookup: an explicit producer wins, then the owner's
 * defaults, then empty extras.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

  override fun invoke(): CreationExtras {
    // The lazy owner is only resolved when no explicit producer was given.
    return extrasProducer?.invoke() ?: let {
      (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
    }
  }
}
