/*
 * Top-level shortcuts with custom getters, so each read calls the matching function again and
 * nothing is cached.
 */
package com.velrelix.epcube.utils.ble

import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.ui.activity.debug.newinstall.bean.InstallStepBean

val userBean: UserBean? get() = getUserBean()

val installStepBean: InstallStepBean get() = getInstallStepBean()

val installKey: String get() = getInstallKey()
