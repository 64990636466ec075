/*
 * Displays the app's internal log.txt and lets the user share or delete it. initView binds the
 * title tap to shareFile and the clear button to deletion, and loads the text in a lifecycle
 * coroutine; shareFile wraps the file in an ACTION_SEND chooser.
 */
package com.velrelix.epcube.ui.activity.test

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.base.BaseActivity
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityTestBinding
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TestActivity : BaseActivity<ActivityTestBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        val logFileName = File(filesDir, "log.txt")
        mBindingView.include.tvCenter.text = "Test ota"
        mBindingView.include.ivLeft.setOnClickListener { finish() }
        mBindingView.include.tvCenter.setOnClickListener {
            // length() also returns 0 for a missing file, so both cases show a toast.
            if (logFileName.length() > 0) {
                shareFile(this, logFileName.path)
            } else toast("no log")
        }

        mBindingView.btnClear.setOnClickListener {
            // The log view resets even if delete fails or the file never existed.
            logFileName.delete()
            mBindingView.tvLog.text = getString(R.string.text_no_result)
        }

        lifecycleScope.launch {
            mBindingView.tvLog.text = getString(R.string.loading)
            // After a 100 ms pause, the whole file is read into the view at once.
            delay(100)
            mBindingView.tvLog.text =
                if (logFileName.exists()) logFileName.readText() else getString(R.string.text_no_result)
        }
    }

    fun shareFile(context: Context, fileName: String) {
        //构建文件对象
        val file = File(fileName)
        if (!file.exists()) {
            toast("file does not exist")
            return
        }
        //对文件的操作分享
        val share = Intent(Intent.ACTION_SEND)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果 SDK版本>=24，即：Build.VERSION.SDK_INT >= 24，使用FileProvider兼容
            val fileUri = FileProvider.getUriForFile(
                context,
                "com.velrelix.epcube.provider",
                file
            )
            share.putExtra(Intent.EXTRA_STREAM, fileUri)
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        }
        share.type = "text/plain"
        // Assigning flags replaces the read grant added above, so it is added again on the next
        // line.
        share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        context.startActivity(Intent.createChooser(share, "Share Files"))
    }
}
