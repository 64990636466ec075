/*
 * Walks the EU install checklist by pressing Next and idling the main looper. At chosen steps it
 * presses Config and inspects the Intent that was started instead of running the target screen.
 * Without a BLE link, a config step starts DeviceConfigActivity in dialog style; after connectBle,
 * the same step starts NewConfigActivity with CONFIG_TYPE 0, and the next step starts
 * HESConfigActivity. On the last step the test feeds a photo through the album picker, types a
 * description and submits, then checks the record and the uploaded file on the fake server before
 * Next closes the activity.
 */
package com.velrelix.epcube.install

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.nextStarted
import com.velrelix.epcube.account.server
import com.velrelix.epcube.account.type
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.activity.debug.InstallActivity
import com.velrelix.epcube.ui.activity.debug.grid.HESConfigActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.NewConfigActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import com.velrelix.epcube.account.text
import com.velrelix.epcube.device.open
import com.velrelix.epcube.device.closeAll

/** EU: Next walks the checklist; a BLE step asks for the link first, then Config opens its screen; the last step's form submits a photo and the description. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class InstallChecklistTest {

    @After
    fun tearDown() = closeAll()

    @Test
    fun euChecklistOpensEachStepScreen() {
        val (_, device) = installer("SG2001")
        BaseApplication.localeIndex = 1
        val install = open(InstallActivity::class.java)
        // Each Next is followed by idling the main looper, so the step change is applied before
        // the next click or assertion.
        fun next(times: Int) = repeat(times) { install.click(R.id.btn_next); shadowOf(Looper.getMainLooper()).idle() }
        // Returns the Intent the Config button started; the !! fails the test if the click started
        // nothing.
        fun config() = install.click(R.id.btn_config).let { shadowOf(Looper.getMainLooper()).idle(); nextStarted()!! }

        // Four presses reach the first step whose Config asks for the BLE link.
        next(4)
        val sheet = config()
        assertEquals(DeviceConfigActivity::class.java.name, sheet.component!!.className)
        assertTrue(sheet.getBooleanExtra("IS_Dialog_Style", false))

        connectBle(device!!.rtuSn)
        // A pair compares the started class and the CONFIG_TYPE extra in one assertion; the
        // default of -1 makes a missing extra fail it.
        assertEquals(NewConfigActivity::class.java.name to 0, config().let { it.component!!.className to it.getIntExtra("CONFIG_TYPE", -1) })
        next(1)
        assertEquals(HESConfigActivity::class.java.name, config().component!!.className)

        next(1)
        // On the last step Next is relabelled Finish and the finish form is shown.
        assertEquals(install.getString(R.string.finish), install.text(R.id.btn_next))
        assertTrue(install.visible(R.id.ll_finish))
        val photo = Uri.parse("content://media/external/images/media/7")
        // A small real JPEG is registered under the content URI, so the app can read bytes from it
        // when it loads the picked photo.
        shadowOf(install.contentResolver).registerInputStream(photo, ByteArrayInputStream(ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()))
        // Tapping the first slot's add view opens a source picker; choosing the album starts a
        // pick for result, which the test answers with the registered URI.
        install.findViewById<RecyclerView>(R.id.rv_image_list)!!.getChildAt(0).findViewById<View>(R.id.ll_add)!!.performClick()
        (ShadowDialog.getLatestDialog() as OptionPicker).run { setDefaultValue(install.getString(R.string.photo_album)); okView.performClick() }
        shadowOf(install).receiveResult(shadowOf(install).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
        // Waits until some adapter item is flagged isLocal, that is, until the picked photo has
        // been added to the list.
        waitFor("the photo") { install.mSelectAdapter.data.any { it.isLocal } }
        install.type(R.id.et_description, "Roof, south side")
        // On the last step the Config button submits the record.
        install.click(R.id.btn_config)
        fun record() = device.state["installLog"] as Map<*, *>?
        waitFor("the submitted record") { record() != null }
        assertEquals("Roof, south side", record()!!["remark"])
        // The record holds the photo as a files/ path; stripping that prefix gives the key under
        // which the fake server stored the upload, and the key doubles as the failure message.
        val uploaded = record()!!["photos"].toString().removePrefix("files/")
        assertTrue(uploaded, server.files.containsKey(uploaded))
        // Next on the finished step closes the activity.
        next(1)
        assertTrue(install.isFinishing)
        assertFalse(install.visible(R.id.ll_finish_phone))
    }
}
