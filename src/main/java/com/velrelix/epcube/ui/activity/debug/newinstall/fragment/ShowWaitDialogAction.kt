/*
 * Shows the fragment's wait dialog when run as a coroutine block; SelectPhotoSaveLambda dismisses
 * it when it finishes.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import kotlinx.coroutines.CoroutineScope

class ShowWaitDialogAction(
    val fragment: InstallRecordFragment
) : suspend (CoroutineScope) -> Unit{
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.waitDialog.show()
    }
}
