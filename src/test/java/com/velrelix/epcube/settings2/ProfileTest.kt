/*
 * Drives the profile screen under Robolectric, starting as an installer who taps the name in the
 * Settings header and opening the UserInfoActivity that tap started. The first test edits name and
 * phone and checks the empty-phone toast. It then checks the test server's saved user and picks an
 * album photo through the OptionPicker dialog and an answered activity result. The second test
 * takes a camera photo, saves the screen's state after stop and rebuilds it from that bundle. It
 * hands the camera result to the new instance and checks that the avatar still uploads.
 */
package com.velrelix.epcube.settings2

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.ViewModelProvider
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.velrelix.epcube.R
import com.velrelix.epcube.account.server
import com.velrelix.epcube.account.type
import com.velrelix.epcube.account.nextStarted
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.ui.activity.user.UserInfoActivity
import com.velrelix.epcube.ui.activity.user.UserInfoViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.velrelix.epcube.account.text
import com.velrelix.epcube.account.click
import com.velrelix.epcube.account.tap
import java.io.File

/** Settings header → profile shows the account; an installer must give a phone; the new name and phone are saved, then an avatar from the album. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class ProfileTest {

    @Test
    fun editNameAndPhone() {
        // Type "1" signs in an installer, as the settings helper documents, whose stored phone
        // "+1-5550100" the screen is expected to show split into "+1" and "5550100".
        settings("ada@example.com", "1") { it.phone = "+1-5550100" }.tap(R.id.tv_name)
        val profile = follow(UserInfoActivity::class.java)
        val root = profile.window.decorView
        // The email field filling in is the sign that the profile data has loaded, so the other
        // fields are read only after it.
        waitFor("the profile") { root.text(R.id.tv_email) == "ada@example.com" }
        assertEquals("ada", root.text(R.id.et_username))
        assertEquals("+1", root.text(R.id.tv_phone_code))
        assertEquals("5550100", root.text(R.id.et_phone))

        profile.type(R.id.et_username, "Ada L")
        // With the phone cleared, the save is expected to stop at the register_enter_your_phone
        // toast.
        profile.type(R.id.et_phone, "")
        root.click(R.id.tv_end)
        waitFor("the phone prompt") { ShadowToast.getTextOfLatestToast() == profile.getString(R.string.register_enter_your_phone) }

        profile.type(R.id.et_phone, "5550199")
        root.click(R.id.tv_end)
        // After request_success the server record must hold the new name and the new number joined
        // to the unchanged code: "+1" and "5550199" give "+1-5550199".
        waitFor("the save") { ShadowToast.getTextOfLatestToast() == profile.getString(R.string.request_success) }
        val user = server.user("ada@example.com")!!
        assertEquals("Ada L", user.nickName)
        assertEquals("+1-5550199", user.phone)

        // An 8×8 JPEG in the cache directory is the file whose Uri is returned as the album pick.
        val photo = File(profile.cacheDir, "avatar.jpg").apply { outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        // Tapping the avatar row opens an OptionPicker; choosing the photo_album entry and
        // pressing OK starts an activity for a result.
        root.click(R.id.rl_icon)
        (ShadowDialog.getLatestDialog() as OptionPicker).run { setDefaultValue(profile.getString(R.string.photo_album)); okView.performClick() }
        // That intent is answered RESULT_OK with the file Uri as its data, as a gallery would
        // answer.
        shadowOf(profile).receiveResult(shadowOf(profile).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Waits until the latest dialog is not the picker and is no longer showing, meaning
        // whatever followed the pick has closed.
        waitFor("the picked photo") { ShadowDialog.getLatestDialog().let { it !is OptionPicker && !it.isShowing } }
        root.click(R.id.tv_end)
        waitFor("the avatar") { user.avatar.isNotEmpty() }
        // The part of the avatar URL after the last "files/" must be a key of the server's stored
        // files; for example, ".../files/a.jpg" gives "a.jpg".
        assertTrue(server.files.containsKey(user.avatar.substringAfterLast("files/")))
    }

    /** A photo taken with the camera while the system ended the app reaches the profile restored after it. */
    @Test
    fun avatarFromTheCameraAfterTheAppWasRestored() {
        settings("kay@example.com", "1") { it.phone = "+1-5550100" }.tap(R.id.tv_name)
        // The activity is built from the started intent directly, so the test keeps its controller
        // to pause, stop and save it later.
        val opened = Robolectric.buildActivity(UserInfoActivity::class.java, nextStarted()).setup()
        shadowOf(opened.get().application).grantPermissions(Manifest.permission.CAMERA)
        opened.get().window.decorView.click(R.id.rl_icon)
        (ShadowDialog.getLatestDialog() as OptionPicker).run { setDefaultValue(opened.get().getString(R.string.camera)); okView.performClick() }
        // Idling runs the work posted by the OK click, so the camera intent has been started
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val camera = shadowOf(opened.get()).nextStartedActivityForResult
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The photo is written under cacheDir/photo with the last segment of the EXTRA_OUTPUT Uri,
        // where the test expects that Uri to point.
        File(opened.get().cacheDir, "photo/${output.lastPathSegment}").outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Pause, stop and saveInstanceState are the steps before the system ends the app; the
        // bundle is all the next instance receives.
        val saved = Bundle().also { opened.pause().stop().saveInstanceState(it) }

        val profile = Robolectric.buildActivity(UserInfoActivity::class.java, opened.intent).setup(saved).get()
        // The result reaches the restored instance with null data, because the photo exists only
        // at the output Uri.
        shadowOf(profile).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null)
        val root = profile.window.decorView
        waitFor("the profile") { root.text(R.id.et_phone) == "5550100" }
        // The restored view model holding headImg shows that the photo was found after
        // restoration.
        waitFor("the taken photo") { ViewModelProvider(profile)[UserInfoViewModel::class.java].headImg != null }
        root.click(R.id.tv_end)
        waitFor("the avatar") { server.user("kay@example.com")!!.avatar.isNotEmpty() }
    }
}
