/*
 * Copies picked image URIs into the fragment's parentFile as JPEG files, compresses and rotates
 * them, and adds each file to the fragment's selection. UI work is switched to Dispatchers.Main:
 * prepareSelectPhoto, addSelectedPhoto, adapter changes and dismissing waitDialog. File and bitmap
 * work runs on whatever dispatcher invokes this. The number of URIs copied is capped at the room
 * left under selectPhotoNum.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import android.net.Uri
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import com.velrelix.epcube.data.netbean.ImageBean
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelectPhotoSaveLambda(
    val fragment: InstallRecordFragment,
    private val pair: List<Uri>
) : suspend (CoroutineScope) -> Unit{
    override suspend operator fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main){
            fragment.prepareSelectPhoto()
        }
        var currentNum = 0
        for (datum in fragment.mSelectAdapter.data) {
            if(!datum.placeholder) currentNum++
        }
        // For example, with selectPhotoNum 9, 6 photos already chosen and 5 URIs picked, only the
        // first 3 URIs in picking order are kept. Sorting by lastPathSegment happens after this
        // cut.
        val list = if((pair.size+currentNum) > fragment.selectPhotoNum)
            pair.slice(0 until (fragment.selectPhotoNum - currentNum))
        else pair
        list.sortedBy { it.lastPathSegment }.map { uri ->
            val name = "${UUID.randomUUID()}".replace("-","")+".jpg"
            if(!fragment.parentFile.exists()) fragment.parentFile.mkdirs()
            val file = File(fragment.parentFile,
                name
            )
            // The rotation is read from this raw copy, before compressByQuality overwrites the
            // file.
            file.writeBytes(UriUtils.uri2Bytes(uri))
            val imagePath = file.path
            val rotateDegree = ImageUtils.getRotateDegree(imagePath)
            val bitmap = ImageUtils.getBitmap(file)
            val compressByQuality = ImageUtils.compressByQuality(bitmap, 200 * 1024L)
            file.writeBytes(compressByQuality)
            val freshBitmap = ImageUtils.getBitmap(file)

            // A degree of 0 needs no turn, and -1 is what getRotateDegree returns when it fails,
            // so both skip the rotation pass.
            if (freshBitmap != null && rotateDegree != 0 && rotateDegree != -1) {
                val rotate = ImageUtils.rotate(
                    freshBitmap,
                    rotateDegree,
                    freshBitmap.width.toFloat(),
                    freshBitmap.height.toFloat(),
                    true
                )
                val rst = ByteArrayOutputStream().use { outPutStream ->
                    outPutStream.write(ImageUtils.compressByQuality(rotate, 200 * 1024L))
                    rotate.recycle()
                    return@use outPutStream.toByteArray()
                }
                file.writeBytes(rst)
            }
            withContext(Dispatchers.Main) {
                fragment.addSelectedPhoto(file)
            }
        }
        withContext(Dispatchers.Main) {
            val selectedNumber =
                fragment.mSelectAdapter.data.count { !it.placeholder }
            if(fragment.selectPos >= fragment.defaultSelectNumber && selectedNumber < fragment.selectPhotoNum)
                fragment.mSelectAdapter.addData(ImageBean("", false, true))
            fragment.waitDialog.dismiss()

        }
    }
}
