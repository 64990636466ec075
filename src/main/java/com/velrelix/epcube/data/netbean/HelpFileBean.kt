/*
 * Holds one help entry with paired English and Chinese title, subtitle and content, plus creation,
 * update and status metadata.
 */
package com.velrelix.epcube.data.netbean

/**
 * Every property is a nullable var, so any field may be null; data-class equality compares all
 * fifteen properties.
 */
data class HelpFileBean(
    var contentEn: String?,
    var contentZh: String?,
    var createBy: String?,
    var createNickName: String?,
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
