/*
 * Shows the splash layout, waits 1.5 seconds, then routes the user onward. On first entry it
 * requests the location permission group; otherwise it opens LoginActivity. The permission
 * callback leads on to LanguagesGuideActivity. When a permission was denied with "don't ask
 * again", it first shows a dialog that offers the app's system settings page. Each route calls
 * finish(), so Back does not return to the splash.
 */
package com.velrelix.epcube.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.action.ToastAction
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.getAppDetailSettingIntent
import com.brilevik.base.helper.Permission
import com.velrelix.epcube.R
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.languages.LanguagesGuideActivity
import com.velrelix.epcube.ui.activity.login.LoginActivity
import com.velrelix.epcube.ui.dialog.CommonDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity(), ToastAction {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // When the launcher brings an existing task to the front, this instance is a duplicate on
        // top of it. Finishing it shows that task as it was instead of replaying the splash.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
            return
        }
        // lifecycleScope cancels this coroutine when the activity is destroyed, so startMain is
        // not called if the user leaves during the wait.
        lifecycleScope.launch {
            delay(1500)
            startMain()
        }
    }

    private fun startMain() {
        // The default is true when the key is absent, so a fresh install takes the permission
        // path.
        val first = MMKVUtil.decodeBoolean("is_first_enter", true)
        if (first) {
            permission.launch(Permission.Group.LOCATION)
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }

    }

    /**
     * Registered as a property initializer so registration happens during construction, which the
     * Activity Result API requires before the activity starts.
     */
    private val permission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val fails = result.filter { !it.value }

            if (fails.isNotEmpty()) {
                // 按是否还能再次请求，对被拒绝的权限分组
                val permanentDenied = fails.keys.groupBy {
                    // Before Android M, permissions are granted at install, so a denial counts as
                    // "DENIED". From M on, a false rationale after a denial means "don't ask
                    // again" was chosen. For example, rationale true files the permission under
                    // "DENIED", and false files it under "EXPLAINED".
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || shouldShowRequestPermissionRationale(
                            it
                        )
                    ) {
                        "DENIED" // 拒绝授权
                    } else {
                        "EXPLAINED" //拒绝且不再提示
                    }
                }
                if (permanentDenied["DENIED"] != null){
                    startActivity(Intent(this, LanguagesGuideActivity::class.java))
                    finish()
                }
                if (permanentDenied["EXPLAINED"] != null) {
                    // 跳转到系统的应用权限设置页面
                    CommonDialog.Builder(this)
                        .setConfirm(R.string.yes)
                        .setTitle(R.string.warning_tips)
                        .setMessage(R.string.location_permission)
                        .setListener(object : CommonDialog.OnListener {
                            override fun onConfirm(dialog: BaseDialog) {
                                startActivity(Intent(this@SplashActivity, LanguagesGuideActivity::class.java))
                                // The guide is started beneath the settings page, so returning
                                // from settings lands on it.
                                startActivity(this@SplashActivity.getAppDetailSettingIntent())
                                finish()
                            }
                        })
                        // Closed without going to the settings: go on without the permission.
                        .addOnDismissListener(BaseDialog.OnDismissListener {
                            // Confirm has already finished the activity, so this check keeps a
                            // dismiss after confirm from starting the guide a second time.
                            if (!isFinishing) {
                                startActivity(Intent(this@SplashActivity, LanguagesGuideActivity::class.java))
                                finish()
                            }
                        })
                        .create()
                        .show()
                }
            } else {
                startActivity(Intent(this, LanguagesGuideActivity::class.java))
                finish()
            }
        }

}
