/*
 * Imports picked image URIs into InstallActivity's photo list. It trims the picks to the free
 * slots and copies each one into a new JPEG file under parentFile. Each file is then compressed
 * toward 204800 bytes, its rotation is corrected, and it is handed to
 * replacePlaceholderWithCamera. UI calls run inside withContext(Dispatchers.Main), while the file
 * work stays on the caller's dispatcher.
 */
package com.velrelix.epcube.ui.activity.debug

import android.net.Uri
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelectPhotoCoroutine(
    private val activity: InstallActivity,
    private val pair: List<Uri>
) {
    suspend fun execute() {

        withContext(Dispatchers.Main) {
            activity.showWaitDialog()
        }

        val placeholderCount =
            activity.mSelectAdapter.data.count { e -> e.placeholder == false }

        // 超出可选数量时只取剩余的数量
        val set = if (pair.size + placeholderCount > activity.selectPhotoNum) {
            // Keeps the earliest picks, before sorting: with selectPhotoNum 9 and 6 filled items,
            // 5 picks shrink to indices 0..2. If the list is already full, the range is empty and
            // nothing is imported.
            pair.slice(0..<(activity.selectPhotoNum - placeholderCount))
        } else {
            pair
        }

        val sortedSet = set.sortedWith(UriLastSegmentComparator())

        sortedSet.map {

            val fileName = UUID.randomUUID().toString()
                .replace("-", "") + ".jpg"

            if (!activity.parentFile.exists()) {
                activity.parentFile.mkdirs()
            }
            val file = File(activity.parentFile, fileName)

            val bytes = UriUtils.uri2Bytes(it)
            file.writeBytes(bytes)

            // 压缩前读取旋转角度
            val rotateDegree = ImageUtils.getRotateDegree(file.path)
            // Compression re-encodes the bitmap without its orientation data, which is why the
            // angle was read first.
            val bitmap = ImageUtils.getBitmap(file)
            file.writeBytes(ImageUtils.compressByQuality(bitmap, 200 * 1024L))

            val bm = ImageUtils.getBitmap(file)
            if (bm != null) {
                if (rotateDegree != 0 && rotateDegree != -1) {
                    // Rotated images are compressed again to the same target, replacing the compressed bytes.
                    val bmp = ImageUtils.rotate(bm, rotateDegree, bm.width.toFloat(), bm.height.toFloat(), true)
                    //转换为字节数组，并回收
                    file.writeBytes(ImageUtils.compressByQuality(bmp, 200 * 1024L, true))
                }
            }

            withContext(Dispatchers.Main) {
                activity.replacePlaceholderWithCamera(file)
            }

        }

        withContext(Dispatchers.Main) {
            activity.refreshSelectPhotoPlaceholder()
        }

    }
}
