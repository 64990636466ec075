/*
 * Generic response wrapper treating status 200 as success; getResult maps it to a Kotlin Result.
 */
package com.velrelix.epcube.data.netbean

class BaseBean<T>(
    val data: T,
    //响应码
    val status: Int? = 0,
    //返回消息
    val message: String? = null,
    //分页 List 数据结构
    val page: PageBean? = null,
    //响应时间
    val timestamp: String? = null,
//    异常日志
    val pattern: String? = null,
) {
    /**
     * Avoids a JVM signature clash with the isSuccess function.
     */
    @get:JvmName("getIsSuccess")
    val isSuccess: Boolean get() = isSuccess()

    //是否响应成功
    fun isSuccess(): Boolean {
        return status == 200
    }

    //将响应成功与失败结果用Kotlin.Result封装
    fun getResult(): Result<T> {
        return if (status == 200) {
            Result.success(data)
        } else {
            // A null message becomes the text "null".
            Result.failure(Exception(message.toString()))
        }
    }
}
