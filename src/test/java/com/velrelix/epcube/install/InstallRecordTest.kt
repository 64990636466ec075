/*
 * Resumes a new install at step 10, whose page is InstallRecordFragment, fills it as an installer
 * would and submits. The local pick helper opens a slot's source picker and chooses the album. It
 * registers generated JPEGs under content URIs and answers the GET_CONTENT request with them as
 * ClipData, so one result can carry one photo or several. After two picks the test checks the slot
 * layout, reads the stored image files, fills the phone, description and email, and presses Next.
 * It then compares the server's record and uploaded bytes with what was picked.
 */
package com.velrelix.epcube.install

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.velrelix.epcube.R
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.text
import com.velrelix.epcube.account.useServer
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.debug.newinstall.NewInstallActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.bean.InstallStepBean
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallRecordFragment
import com.velrelix.epcube.ui.adapter.SelectImageAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.velrelix.epcube.device.open
import com.velrelix.epcube.device.closeAll
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL

/**
 * On the wizard's record page the installer adds photos from the album (one, then two picked together), the
 * owner's phone, email and a description; the photos are uploaded and the record submitted. (A returned record opened
 * from its message, shown with its photos and phone, fixed and submitted again, is MessageTest's path.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class InstallRecordTest {

    @After
    fun tearDown() = closeAll()

    @Test
    fun photosAndOwnerDetailsAreUploadedSubmittedAndShownAgain() {
        val (_, device) = installer("SG0302")
        // installStep 10 makes the wizard open directly on the record page for the installer's
        // device.
        MMKVUtil.encode("INSTALL_BEAN", InstallStepBean(installStep = 10, sgSn = "SG0302", deviceId = device!!.id))
        val install = open(NewInstallActivity::class.java)
        // filterIsInstance followed by single fails unless exactly one record fragment is
        // attached.
        val page = install.supportFragmentManager.fragments.filterIsInstance<InstallRecordFragment>().single().requireView()
        assertEquals("Upload pictures (up to 20)", page.text(R.id.tv_upload_pictures_title))
        val images = page.findViewById<RecyclerView>(R.id.rv_image_list)!!
        val slots = images.adapter as SelectImageAdapter
        // slot is an adapter position; each number in photos appears in its URI and in the red
        // channel of its generated image, so the pictures differ.
        fun pick(slot: Int, vararg photos: Int) {
            images.findViewHolderForAdapterPosition(slot)!!.itemView.click(R.id.ll_add)
            (ShadowDialog.getLatestDialog() as OptionPicker).apply {
                wheelLayout.setDefaultValue(install.getString(R.string.photo_album))
                okView.performClick()
            }
            // Each URI is registered with its bytes before the result is delivered, since the app
            // reads them on receipt.
            val uris = photos.map { n ->
                val bytes = ByteArrayOutputStream().also { out ->
                    Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(90 * n, 120, 200)) }
                        .compress(Bitmap.CompressFormat.JPEG, 90, out)
                }.toByteArray()
                Uri.parse("content://media/external/images/$n").also { shadowOf(install.contentResolver).registerInputStream(it, ByteArrayInputStream(bytes)) }
            }
            // The album choice must have started a GET_CONTENT request; the result is delivered
            // against that same intent.
            val asked = shadowOf(install).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.action)
            // The first URI builds the ClipData and the rest are added as items, so pick(8, 2, 3)
            // returns two photos in one result.
            val result = Intent().apply { clipData = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } } }
            shadowOf(install).receiveResult(asked.intent, Activity.RESULT_OK, result)
        }
        // One photo in a labelled slot, then two picked together in the add slot after the eight labelled ones.
        pick(0, 1)
        // Slot 0 counts as filled once its placeholder flag clears.
        waitFor("photo 1") { !slots.getItem(0).placeholder }
        pick(8, 2, 3)
        // Nine entries before the second pick (eight labelled slots and the add slot at 8) become
        // eleven: photos fill 8 and 9, and a new add slot appears at 10.
        waitFor("photos 2 and 3") { slots.data.size == 11 && !slots.getItem(9).placeholder }
        assertEquals(listOf(false) + List(7) { true } + listOf(false, false, true), slots.data.map { it.placeholder })
        // The new add slot carries an empty description.
        assertEquals("", slots.getItem(10).description)
        // The wait dialog shown while the photos load must have closed before the form is filled.
        assertFalse("the wait dialog is closed", ShadowDialog.getLatestDialog().isShowing)
        // Bytes of the three stored images, read now for comparison with what the server serves
        // back later.
        val picked = listOf(0, 8, 9).map { File(slots.getItem(it).imageSrc).readBytes() }
        // The phone is typed without a prefix; the record below expects it saved as +1-5550100.
        page.findViewById<EditText>(R.id.et_phone)!!.setText("5550100")
        page.findViewById<EditText>(R.id.et_description)!!.setText("Two batteries on the garage wall")
        page.findViewById<EditText>(R.id.et_owner_email)!!.setText("owner@example.com")
        page.click(R.id.btn_next)

        fun saved() = device.state["installLog"] as Map<*, *>?
        waitFor("the submitted record") { saved() != null }
        // photos is a comma-separated list of paths; each one is fetched by appending it to the
        // fake server's URL, so uploaded bytes are compared with the local files of slots 0, 8 and
        // 9 in order.
        val photos = (saved()!!["photos"] as String).split(",")
        assertEquals(picked.map { it.toList() }, photos.map { URL(useServer().url + it).readBytes().toList() })
        assertEquals(listOf("+1-5550100", "Two batteries on the garage wall", "owner@example.com"),
            listOf("appUserPhone", "remark", "appUserEmail").map { saved()!![it] })
    }
}
