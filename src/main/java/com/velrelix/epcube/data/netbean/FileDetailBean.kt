/*
 * Holds one file record with paired English and Chinese title, subtitle and content text, plus
 * creation and update fields.
 */
package com.velrelix.epcube.data.netbean

/**
 * Every property is nullable and mutable, so any field may be absent.
 */
data class FileDetailBean(
    var contentEn: String?,
    var contentZh: String?,
    var createBy: String?,
    var createTime: String?,
    var delFlag: String?,
    var id: String?,
    var status: String?,
    var subtitleEn: String?,
    var subtitleZh: String?,
    var titleEn: String?,
    var titleZh: String?,
    var type: Int?,
    var updateBy: String?,
    var updateTime: String?
)
