/*
 * Nullable message record; text fields default to empty strings, while unReadyNum and
 * createTimeStamp default to null.
 */
package com.velrelix.epcube.data.netbean

data class MessageBean(
    val content: String?="",
    val createTime: String?="",
    val id: String?="",
    val title: String?="",
    val typeName: String?="",
    val unReadyNum: Int?=null,

    val createTimeStamp: String? = null,
    val type: String? = ""
)
