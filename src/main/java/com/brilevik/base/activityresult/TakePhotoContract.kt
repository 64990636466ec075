package com.brilevik.base.activityresult

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * Camera capture into a cache file shared through the app's FileProvider ("<package>.provider"). The file's uri is kept
 * in preferences as well, since a result may reach a new instance in a process restored while the camera was in front.
 */
class TakePhotoContract : ActivityResultContract<Unit?, Pair<Int, Uri?>>() {
    private var uri: Uri? = null

    override fun createIntent(context: Context, input: Unit?): Intent {
        val file = File(context.cacheDir, "photo/${System.currentTimeMillis()}.jpg").apply { parentFile?.mkdirs() }
        uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY_URI, uri.toString()).apply()
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Int, Uri?> = resultCode to (uri
        ?: Utils.getApp().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_URI, null)?.let(Uri::parse))

    private companion object {
        const val PREFERENCES = "take_photo"
        const val KEY_URI = "uri"
    }
}
