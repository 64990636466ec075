/*
 * Copies the camera photo behind the Uri into parentFile, recompresses it by quality with a 200 *
 * 1024 byte target, and rotates it by the angle read from the original file when needed. The wait
 * dialog is opened on the main thread first, and is closed by updateSelectImage, which runs on the
 * main thread at the end.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import android.net.Uri

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import com.brilevik.base.helper.LogUtil

import java.io.ByteArrayOutputStream
import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InstallRecordFragment.processTakenPhoto(uri: Uri) {
    withContext(Dispatchers.Main) { showWaitDialog() }
    val originFile: File = UriUtils.uri2File(uri)
    LogUtil.d("拍照的文件路径->${originFile.path}")
    if (!parentFile.exists()) {
        parentFile.mkdirs()
    }
    // Keeps the original file name, so another photo with the same name overwrites it.
    val imgFile = File(parentFile, originFile.name ?: "test.jpg")
    LogUtil.d("文件原始大小->${originFile.length()}")
    val originBytes: ByteArray = UriUtils.uri2Bytes(uri)
    imgFile.writeBytes(originBytes)
    val compressBytes: ByteArray =
        ImageUtils.compressByQuality(ImageUtils.getBitmap(imgFile), 200 * 1024L).also {
            LogUtil.d("文件压缩大小->${it.size}")
        }
    imgFile.writeBytes(compressBytes)
    LogUtil.d("文件写入到->${imgFile.path}")
    // Reads the angle from originFile, not from the recompressed imgFile.
    val rotateDegree = ImageUtils.getRotateDegree(originFile.path)
    // Rotates only when the angle is neither 0 nor -1; otherwise imgFile keeps the compressed
    // bytes.
    ImageUtils.getBitmap(imgFile)?.takeIf { rotateDegree != 0 && rotateDegree != -1 }?.also {
        val rotateBitmap = ImageUtils.rotate(it, rotateDegree, it.width.toFloat(), it.height.toFloat(), true)
        val rotateBytes = ByteArrayOutputStream().use { os ->
            os.write(ImageUtils.compressByQuality(rotateBitmap, 200 * 1024L))
            // Frees the rotated bitmap once its bytes have been copied.
            rotateBitmap.recycle()
            os.toByteArray()
        }
        imgFile.writeBytes(rotateBytes)
    }
    withContext(Dispatchers.Main) { updateSelectImage(imgFile) }
}
