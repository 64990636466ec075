/*
 * Handles push SDK callbacks by keeping the device alias in line with the stored user and by
 * turning custom messages into local notifications that open MessageDetailActivity. On connect it
 * requests the alias, and the reply comes back to onAliasMessage tagged with GET_ALIAS, where it
 * is checked against getUserBean() and then set or cleared. A custom message vibrates the device,
 * creates a channel and posts a notification whose PendingIntent carries the notifyType and
 * notifyId extras. The other callbacks only log.
 */
package com.velrelix.epcube.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.brilevik.base.helper.ActivityStackManager
import com.brilevik.base.helper.LogUtil
import com.engagelab.privates.common.component.MTCommonReceiver
import com.engagelab.privates.push.api.AliasMessage
import com.engagelab.privates.push.api.CustomMessage
import com.engagelab.privates.push.api.MTPushPrivatesApi
import com.engagelab.privates.push.api.NotificationMessage
import com.engagelab.privates.push.api.PlatformTokenMessage
import com.velrelix.epcube.R
import com.velrelix.epcube.helper.GsonUtils
import com.velrelix.epcube.ui.activity.message.MessageDetailActivity
import com.velrelix.epcube.utils.ble.getUserBean

import kotlin.math.roundToInt

/**
 *    desc   : 消息接受
 */
class PushReceiver : MTCommonReceiver() {

    /**
     * Both are fetched together on a custom message while nm is still null, so if the
     * NotificationManager lookup returns null, both lookups run again next time.
     */
    private var nm: NotificationManager? = null
    private var vibrator: Vibrator? = null

    override fun onNotificationStatus(context: Context, enable: Boolean) {
        super.onNotificationStatus(context, enable)
        LogUtil.d("onNotificationStatus:$enable",TAG)
    }

    override fun onConnectStatus(context: Context, isConnected: Boolean) {
        super.onConnectStatus(context, isConnected)
        LogUtil.d("onConnectStatus->$isConnected",TAG)
        if (isConnected) {
            // The sequence tags the request so that its result is handled by the GET_ALIAS branch
            // below.
            MTPushPrivatesApi.getAlias(context, JPushConstants.GET_ALIAS)
        }
    }

    override fun onAliasMessage(context: Context, message: AliasMessage?) {
        super.onAliasMessage(context, message)
        // Dispatches on the sequence echoed from the request; a null message or an unknown
        // sequence matches no branch.
        when (message?.sequence) {
            JPushConstants.GET_ALIAS -> {  //获取别名
                LogUtil.d("获取别名状态值:${message.code},别名->${message.alias},状态值参照表->https://docs.jiguang.cn/jpush/client/Android/android_code",TAG)
                val userBean = getUserBean()
                // With no alias yet, it is set only when a stored user has a non-empty id; a null
                // userBean makes the safe-call chain null, so nothing is set.
                if (message.alias.isNullOrEmpty()) {  //空未设置别名
                    if (!userBean?.userId.isNullOrEmpty()) {
                        LogUtil.d("暂未设置别名,开始设置别名${userBean?.userId}",TAG)
                        MTPushPrivatesApi.setAlias(context, JPushConstants.SET_ALIAS, userBean?.userId)
                    }
                } else { //已设置别名
                    // An alias remains but no user is stored, so the alias is removed and
                    // notifications are cleared.
                    if (userBean == null) { //未登录清空别名和清空通知
                        LogUtil.d("无账号信息,删除别名",TAG)
                        MTPushPrivatesApi.clearAlias(context, JPushConstants.DELETE_ALIAS)
                        MTPushPrivatesApi.clearNotification(ActivityStackManager.getTopActivity())
                    } else {
                        // Re-sets only when the alias differs from a non-empty userId, e.g. alias
                        // 42 with userId 57 becomes 57, while an empty userId keeps the old alias.
                        if (message.alias != userBean.userId && !userBean.userId.isNullOrEmpty()) {
                            LogUtil.d("别名规则不同，重新命名${userBean.userId}",TAG)
                            MTPushPrivatesApi.setAlias(context, JPushConstants.SET_ALIAS, userBean.userId)
                        }
                    }
                }
            }
            JPushConstants.SET_ALIAS -> {  //设置别名
                LogUtil.d("设置别名状态值:${message.code},别名->${message.alias},状态值参照表->https://docs.jiguang.cn/jpush/client/Android/android_code",TAG)
            }

            JPushConstants.DELETE_ALIAS -> {  //删除别名
                LogUtil.d("删除别名状态值:${message.code},别名->${message.alias},状态值参照表->https://docs.jiguang.cn/jpush/client/Android/android_code",TAG)
            }
        }
    }

    override fun onCustomMessage(context: Context, message: CustomMessage?) {
        super.onCustomMessage(context, message)
        LogUtil.d("onMessage->",TAG)
        LogUtil.json(GsonUtils.toJson(message))
        if (nm == null) {
            nm = ContextCompat.getSystemService(context, NotificationManager::class.java)
            //震动
            vibrator = ContextCompat.getSystemService(context, Vibrator::class.java)
        }

        //震动
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The pattern waits 0 ms, vibrates 250, pauses 125 and vibrates 250; repeat index -1
            // plays it once. This runs before the manager check, so it vibrates even when nothing
            // is posted.
            vibrator?.vibrate(
                VibrationEffect.createWaveform(
                    longArrayOf(
                        0,
                        250,
                        125,
                        250
                    ), -1
                )
            )
        } else {
            @Suppress("DEPRECATION")
            vibrator?.vibrate(longArrayOf(0, 250, 125, 250), -1)
        }

        // The local copy gives the rest of the method a non-null manager; without one it returns
        // after vibrating.
        val nm = this.nm ?: return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The channel id is the title, or EP CUBE if there is none, and the content is the
            // channel name. The builder below uses the same id, so each distinct title gets its
            // own channel.
            val channel = NotificationChannel(
                message?.title ?: "EP CUBE",
                message?.content, //内容
                NotificationManager.IMPORTANCE_HIGH
            );
            channel.enableLights(true)
            channel.lightColor = ContextCompat.getColor(context, R.color.color_8cdfa5)
            channel.enableVibration(true)
            nm.createNotificationChannel(channel)
        }
        val intent = Intent(context, MessageDetailActivity::class.java)
        val notifyType =message?.extras?.getString(JPushConstants.notifyType)
        val notifyId =message?.extras?.getString(JPushConstants.notifyId)
        // Extras are copied only when present, so a key missing from the push is also missing from
        // the intent.
        if (message?.extras?.containsKey(JPushConstants.notifyType)==true) {
            intent.putExtra(JPushConstants.notifyType, notifyType)
        }
        if (message?.extras?.containsKey(JPushConstants.notifyId)==true) {
            intent.putExtra(JPushConstants.notifyId, notifyId)
        }
        // A unique action makes each Intent distinct for PendingIntent matching, which ignores
        // extras, so a new notification does not reuse an older PendingIntent with stale extras.
        intent.action=System.currentTimeMillis().toString()
        // Math.random() is in [0,1), so the code falls in 1..1001; e.g. 0.4567 gives 456.7 + 1 =
        // 457.7, which rounds to 458.
        val requestCode = (Math.random() * 1000 + 1).roundToInt()
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
        // there; older versions use FLAG_ONE_SHOT.
        val pendingFlags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_ONE_SHOT
            }
        val contentIntent =
            PendingIntent.getActivity(context, requestCode, intent, pendingFlags)
        val notification =
        NotificationCompat.Builder(context, message?.title ?: "EP CUBE")
            .setContentTitle(message?.title)//标题
            .setContentText(message?.content)//内容
            .setSmallIcon(R.mipmap.app_icon)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.mipmap.app_icon
                )
            )
            .setColor(ContextCompat.getColor(context, R.color.color_8cdfa5))//设置小图标背景色
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        // The notification id is drawn separately in 1..1001; a repeated id replaces the earlier
        // notification.
        nm.notify((Math.random() * 1000 + 1).roundToInt(), notification)
    }

    override fun onNotificationArrived(context: Context, message: NotificationMessage?) {
        super.onNotificationArrived(context, message)
        LogUtil.d("onNotifyMessageArrived->",TAG)
        LogUtil.json(GsonUtils.toJson(message))
    }

    override fun onNotificationClicked(context: Context, message: NotificationMessage?) {
        super.onNotificationClicked(context, message)
        LogUtil.d("onNotificationClicked->",TAG)
        if (message != null) LogUtil.d(GsonUtils.toJson(message))
    }

    override fun onNotificationDeleted(context: Context, message: NotificationMessage?) {
        super.onNotificationDeleted(context, message)
        LogUtil.d("onNotificationDeleted->",TAG)
        LogUtil.json(GsonUtils.toJson(message))
    }

    override fun onPlatformToken(context: Context, platformMessage: PlatformTokenMessage?) {
        super.onPlatformToken(context, platformMessage)
    }

    companion object {
        private const val TAG = "push"
    }
}
