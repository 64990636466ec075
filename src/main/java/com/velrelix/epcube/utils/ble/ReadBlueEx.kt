/*
 * Top-level helpers that decode the saved user and install state from MMKV on every call, so
 * results follow whatever was last stored.
 */
package com.velrelix.epcube.utils.ble

import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.debug.newinstall.bean.InstallStepBean

/**
 * True only if userType isn't "2" and the per-user, per-device flag is set; with no saved user the
 * key collapses to "is_use_ble".
 */
fun readBlue(): Boolean = getUserBean().run {
    !"2".equals(this?.userType)
            && (MMKVUtil.decodeBoolean("${this?.userId ?: ""}${this?.defDevId ?: ""}is_use_ble", false))
}

fun getUserBean(): UserBean? = MMKVUtil.decodeParcelable("user", UserBean::class.java)

/**
 * INSTALL_TYPE 1 picks the lite bean; a missing bean yields a fresh default.
 */
fun getInstallStepBean(): InstallStepBean = if (MMKVUtil.decodeInt("INSTALL_TYPE") == 1) {
    MMKVUtil.decodeParcelable("INSTALL_LITE_BEAN", InstallStepBean::class.java) ?: InstallStepBean()
} else {
    MMKVUtil.decodeParcelable("INSTALL_BEAN", InstallStepBean::class.java) ?: InstallStepBean()
}

fun getInstallKey(): String = if (MMKVUtil.decodeInt("INSTALL_TYPE") == 1) {
    "INSTALL_LITE_BEAN"
} else {
    "INSTALL_BEAN"
}


fun isInstallLite(): Boolean = MMKVUtil.decodeInt("INSTALL_TYPE") == 1

fun userTypeIsNormal() = getUserBean().run {
    "2".equals(this?.userType)
}

fun userTypeIsInstall() = getUserBean().run {
    "1".equals(this?.userType)
}

fun isVisitorUser(): Boolean = MMKVUtil.decodeBoolean("is_visitors", false)
