/*
 * Supplies a BaseDialog to activity-scoped injection: a WaitDialog built on the activity's context
 * that shows the loading string. The provider is unscoped, so each injection point receives a new
 * dialog.
 */
package com.velrelix.epcube.di

import android.content.Context
import com.brilevik.base.base.BaseDialog
import com.velrelix.epcube.R
import com.velrelix.epcube.ui.dialog.WaitDialog
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ActivityContext

@Module
@InstallIn(ActivityComponent::class)
object ActivityModule {
    @Provides
    fun bindWaitDialog(@ActivityContext context: Context): BaseDialog {
        return WaitDialog.Builder(context)
            .setMessage(R.string.loading)
            .create()
    }
}
