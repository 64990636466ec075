/*
 * Maps each showDialog code from the view model to a UI action on the EU auto-test activity; codes
 * 0 to 3 are handled, and others are ignored.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

import com.velrelix.epcube.R
import com.velrelix.epcube.ui.dialog.CommonDialog
import kotlinx.coroutines.flow.FlowCollector

internal class ShowDialogCollector(private val activity: EUAutoTestActivity) : FlowCollector<Int> {

    override suspend fun emit(type: Int) {
        when (type) {
            3 -> {
                activity.stopCircularAnimator()
            }

            // Code 2 closes the wait dialog and resets the first item of the first adapter to
            // result 0.
            2 -> {
                activity.waitDialog.dismiss()
                // Guards data[0] against an empty list.
                if (activity.mOneAdapter.data.size > 0) {
                    activity.mOneAdapter.data[0].items.result = 0
                }
                activity.mOneAdapter.notifyDataSetChanged()
            }

            // Code 0 shows a warning dialog with a single confirm button, then stops the animator.
            0 -> {
                CommonDialog.Builder(activity).setConfirm(R.string.ok)
                    .setTitle(R.string.warning_tips).setMessage(R.string.close_system).create()
                    .show()
                activity.stopCircularAnimator()
            }

            1 -> {
                // Acts only while an edit adapter is pending; clearing it afterwards means a
                // repeated code 1 refreshes and toasts only once.
                activity.editAdapter?.let {
                    it.notifyDataSetChanged()
                    activity.toast(R.string.request_success)
                    activity.editAdapter = null
                }
            }
        }
    }
}
