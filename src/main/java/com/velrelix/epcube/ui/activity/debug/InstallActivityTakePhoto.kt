/*
 * Copies a captured photo from its Uri into the activity's parentFile folder, compresses it to at
 * most 200 KB, rotates it when the source reports an angle, then starts UpdatePhotoListTask on
 * Main. Only the wait dialog and that task switch to Main; the file work runs on the caller's
 * dispatcher.
 */
package com.velrelix.epcube.ui.activity.debug

import android.net.Uri
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import com.brilevik.base.helper.LogUtil
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 存储拍照的照片
 */
internal suspend fun savePhotoResult(uri: Uri, activity: InstallActivity) {
    withContext(Dispatchers.Main) {
        activity.showWaitDialog()
    }

    val fileSrc = UriUtils.uri2File(uri)
    LogUtil.d("拍照的文件路径->${fileSrc.path}")

    if (!activity.parentFile.exists()) {
        activity.parentFile.mkdirs()
    }
    // The copy keeps the source file name, so a second photo with the same name replaces the
    // first.
    val fileDes = File(activity.parentFile, fileSrc.name ?: "test.jpg")
    LogUtil.d("文件原始大小->${fileSrc.length()}")
    //先复制原始数据
    val uriSrc = UriUtils.uri2Bytes(uri)
    fileDes.writeBytes(uriSrc)

    //再压缩
    val bytes =
        ImageUtils.compressByQuality(ImageUtils.getBitmap(fileDes), 200 * 1024L)
    LogUtil.d("文件压缩大小->${bytes.size}")
    fileDes.writeBytes(bytes)
    LogUtil.d("文件写入到->${fileDes.path}")
    // The angle is read from the source file, because re-encoding a Bitmap does not carry EXIF
    // data over; 0 and -1 leave the image unrotated.
    val degree: Int = ImageUtils.getRotateDegree(fileSrc.path)
    val bitmap = ImageUtils.getBitmap(fileDes)
    //获得角度大于0时旋转，否则不理会
    if (bitmap == null || (degree == 0 || degree == -1)) {
        //不处理
    } else {
        val resultBitmap =
            ImageUtils.rotate(bitmap, degree, bitmap.width.toFloat(), bitmap.height.toFloat(), true)
        val resultBytes = ByteArrayOutputStream().use {
            // The rotated image is re-compressed to the same size limit under the original file
            // name.
            it.write(ImageUtils.compressByQuality(resultBitmap, 200 * 1024L))
            // The bitmap is recycled only after its compressed bytes are in the stream.
            resultBitmap.recycle()
            //return my byte array of the recycled bitmap
            it.toByteArray()
        }
        fileDes.writeBytes(resultBytes)
    }

    withContext(Dispatchers.Main) {
        // This starts only after the last write to fileDes.
        UpdatePhotoListTask(activity, fileDes).execute()

    }
}
