/*
 * Measures and clears the app's cache storage: the internal cache directory, plus the external one
 * while external storage is mounted. Size comes from a recursive walk over both trees and is
 * turned into a two-decimal text with a unit. Clearing deletes each tree depth-first, children
 * before their parent.
 */
package com.velrelix.epcube.helper

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

/**
 * 本应用数据清除管理器
 */
object DataCleanManager {

    /**
     * 获取缓存大小
     */
    @Throws(Exception::class)
    fun getTotalCacheSize(context: Context): String {
        // Both totals are raw byte counts, added before formatting so the text shows the combined
        // size.
        var cacheSize: Long = DataCleanManager.getFolderSize(context.cacheDir)

        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            cacheSize += DataCleanManager.getFolderSize(context.externalCacheDir)
        }

        return DataCleanManager.getFormatSize(cacheSize.toDouble())
    }

    fun clearAllCache(context: Context) {
        DataCleanManager.deleteDir(context.cacheDir)

        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            DataCleanManager.deleteDir(context.externalCacheDir)
        }
    }

    /**
     * Deletes a file or a whole tree, returning false as soon as one child cannot be removed,
     * which leaves the entries not yet visited on disk. The directory itself is deleted last, so
     * the cache directories disappear too.
     */
    private fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            val children: Array<String> = dir.list()
                for (i in children.indices) {
                    val success: Boolean = DataCleanManager.deleteDir(File(dir, children[i]))
                    if (!success) {
                        return false
                    }
                }
        }
        return dir!!.delete()// 目录此时为空，可以删除
    }

    /**
     * 读取文件夹大小
     */
    @Throws(Exception::class)
    fun getFolderSize(file: File?): Long {
        // Any exception inside the walk is logged and the bytes counted so far are returned; a
        // null file or a plain file gives 0, since only directories yield a listing.
        var size: Long = 0
        try {
            val fileList: Array<out File>? = file?.listFiles()

            if (fileList != null) {
                for (i in fileList.indices) {
                    // 如果下面还有文件
                    if (fileList[i].isDirectory) {
                        size += DataCleanManager.getFolderSize(fileList[i])
                    } else {
                        size += fileList[i].length()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * 格式化单位
     */
    fun getFormatSize(size: Double): String {
        // Divides by 1024 per step and stops at the first unit where the value reaches 1, rounding
        // half up to two places. For example, 1536 bytes gives 1.5 and prints 1.50KB, while
        // anything under 1024 bytes prints 0K.
        val kiloByte: Double = size / 1024

        if (kiloByte < 1) {
            return "0K"
        }

        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            val result1 = BigDecimal(kiloByte.toString())
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        }

        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            val result2 = BigDecimal(megaByte.toString())
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        }

        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            val result3 = BigDecimal(gigaByte.toString())
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
        }
        val result4 = BigDecimal(teraBytes)
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }
}
