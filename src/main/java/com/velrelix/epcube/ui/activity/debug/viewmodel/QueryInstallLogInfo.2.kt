/*
 * Starts a one-shot flow in viewModelScope that sends the key/value pair as a request body to
 * queryInstallLog and emits the UserBean it returns. onStart runs onStartInstallLog first, catch
 * passes any failure to the error handler, and onCompletion then dismisses the dialog.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

import androidx.lifecycle.viewModelScope
import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.toRequestBody
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

fun InstallViewModel.queryInstallLogInfo(key: String, valueId: String) {
    viewModelScope.launch {
        // catch comes before onCompletion, so on failure the toast is posted first and the dismiss
        // follows.
        flow<UserBean> { emit(
            Api.api().queryInstallLog(
                hashMapOf(key to valueId).toRequestBody()
            )
        ) }
            .onStart { onStartInstallLog(installViewModel = this@queryInstallLogInfo) }
            .catch{ e -> onQueryInstallLogError(e, viewModel = this@queryInstallLogInfo) }
            .onCompletion { onQueryInstallLogCompletion(viewModel = this@queryInstallLogInfo) }
            .collect()
    }
}
