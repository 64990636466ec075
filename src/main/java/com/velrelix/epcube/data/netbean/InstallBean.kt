/*
 * Holds one installation record linking an app user, a device and an installer, with audit,
 * delete-flag, photo and timestamp fields all kept as raw strings.
 */
package com.velrelix.epcube.data.netbean

/**
 * All twenty fields are nullable and default to null, so a record can be built with any subset
 * present; the data class compares and copies across every field.
 */
data class InstallBean(
        val appUserAccount: String?=null,
        val appUserId: String?=null,
        val appUserName: String?=null,
        val appUserPhone: String?=null,
        val auditStatus: String?=null,
        val createBy: String?=null,
        val createTime: String?=null,
        val delFlag: String?=null,
        val deviceId: String?=null,
        val deviceRtuSn: String?=null,
        val deviceSgSn: String?=null,
        val id: String? = null,
        val installerAccount: String?=null,
        val remark: String?=null,
        val installerId: String?=null,
        val installerName: String?=null,
        val photos: String?=null,
        val updateBy: String?=null,
        val updateTime: String?=null,
        val appUserEmail: String?=null
)
