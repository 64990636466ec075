/*
 * Feeds a custom message through the push library's delivery entry point. Exactly one system
 * notification must carry the message's title and text. Firing its content intent must start the
 * message detail screen with notifyType and notifyId copied from the message extras. Push is
 * turned on before delivery, and the main looper is idled so posted work finishes before the
 * notification manager is read.
 */
package com.velrelix.epcube.message

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.core.os.bundleOf
import com.engagelab.privates.common.component.MTCommonService
import com.engagelab.privates.push.api.CustomMessage
import com.engagelab.privates.push.api.MTPushPrivatesApi
import com.velrelix.epcube.ui.activity.message.MessageDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A pushed custom message is posted as a notification, and tapping it opens the message detail. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun pushIsShownAndOpensDetail() {
        val app = RuntimeEnvironment.getApplication()
        MTPushPrivatesApi.turnOnPush(app)
        val extras = bundleOf("notifyType" to "3", "notifyId" to "42")
        MTCommonService.deliverCustomMessage(app, CustomMessage("m1", "Install review", "Your record was returned", extras))
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if no notification, or more than one, was posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Install review", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your record was returned", notification.extras.getString(Notification.EXTRA_TEXT))

        // Sending the PendingIntent makes Robolectric record the activity start instead of running
        // it, so nextStartedActivity returns that intent.
        notification.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MessageDetailActivity::class.java.name, opened.component?.className)
        assertEquals("3", opened.getStringExtra("notifyType"))
        assertEquals("42", opened.getStringExtra("notifyId"))
    }
}
