/*
 * Sets up the process at start and holds process-wide state. onCreate stores the instance, opens
 * MMKV storage and reads the saved region. It applies a locale unless LanguageUtil says to follow
 * the system, then initialises utilities, toasts, activity tracking and Bluetooth. The companion
 * exposes the region, the current device and a main-thread coroutine scope.
 */
package com.velrelix.epcube.app

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import com.brilevik.base.helper.ActivityStackManager
import com.brilevik.base.utils.LanguageUtil
import com.clj.fastble.BleManager
import com.engagelab.privates.push.api.MTPushPrivatesApi
import com.hjq.toast.ToastUtils
import com.velrelix.epcube.R
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.style.AppToastStyle
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@HiltAndroidApp(Application::class)
class BaseApplication : Hilt_BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        app = this
        // Storage opens first because the region and token reads below depend on it.
        MMKVUtil.init(this)
        localeIndex = MMKVUtil.decodeInt("current_locale")
        if (!LanguageUtil.isFollowSystemLanguage(this)) {
            @Suppress("DEPRECATION")
            resources.apply {
                // This sets the locale on the application's own resources, so strings read through
                // app, such as getLocaleText, follow it.
                configuration.setLocale(LanguageUtil.getLanguageLocale(this@BaseApplication))
                updateConfiguration(configuration, displayMetrics)
            }
        }
        Utils.init(this)
        ToastUtils.init(this, AppToastStyle())
        ActivityStackManager.init(this)
        BleManager.getInstance().init(this)
        BluetoothUtils.getInstance().initBleConfig()
        // Push stays on for a signed-in session; signing out turns it off.
        if (MMKVUtil.decodeString("token").isNotEmpty()) MTPushPrivatesApi.turnOnPush(this)
    }

    companion object {
        private lateinit var app: Application

        /**
         * Reading this before onCreate has run throws, because app is lateinit.
         */
        val context: Context get() = app

        /** Region picked on the guide screen: 0 NA, 1 EU, 2 JP (saved as "current_locale"). */
        var localeIndex = 0

        val isNA: Boolean @JvmName("isNAValue") get() = localeIndex == 0
        val isEU: Boolean @JvmName("isEUValue") get() = localeIndex == 1
        val isJP: Boolean @JvmName("isJPValue") get() = localeIndex == 2
        fun isNA() = isNA
        fun isEU() = isEU
        fun isJP() = isJP

        /**
         * index picks one of three region labels, so getLocaleText(1) returns the EU label and any
         * value outside 0..2 throws.
         */
        fun getLocaleText(index: Int = localeIndex): String = app.getString(
            listOf(R.string.text_select_model_na, R.string.text_select_model_eu, R.string.text_select_model_jp)[index]
        )

        /** Style of the current device, set from the device list. */
        var lite = false
        fun isLite() = lite
        fun liteStyle() = lite

        var currentDeviceSN: String? = null
        var currentDeviceName: String? = null

        /**
         * With SupervisorJob, one failing child coroutine does not cancel its siblings in this
         * scope.
         */
        val job = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        /** Barcode reader licence: no key is provided. */
        const val dbrLicense = ""
    }
}
