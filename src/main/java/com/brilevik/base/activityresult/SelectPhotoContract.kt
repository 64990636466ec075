/*
 * Starts an ACTION_PICK intent for any image type and returns the result code together with the
 * picked uri, which is null when no intent comes back.
 */
package com.brilevik.base.activityresult

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/** Picks one image with the system picker. */
class SelectPhotoContract : ActivityResultContract<Unit?, Pair<Int, Uri?>>() {
    override fun createIntent(context: Context, input: Unit?): Intent =
        Intent(Intent.ACTION_PICK).setType("image/*")

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Int, Uri?> = resultCode to intent?.data
}
