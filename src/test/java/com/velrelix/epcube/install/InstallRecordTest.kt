package com.velrelix.epcube.install

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrelix.epcube.R
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.debug.newinstall.NewInstallActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallRecordFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velrelix.epcube.device.open
import com.velrelix.epcube.device.closeAll

/** Job I3: a returned install record (status "2") opens from its message with its photos and phone; the fixed record is submitted again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class InstallRecordTest {

    @After
    fun tearDown() = closeAll()

    @Test
    fun returnedRecordIsCorrectedAndResubmitted() {
        val (_, device) = installer("SG0301")
        device!!.state["installLog"] = mapOf("auditStatus" to "2", "photos" to "https://files.example/a.jpg,https://files.example/b.jpg",
            "appUserPhone" to "+1-5550100", "remark" to "old")
        val intent = Intent(BaseApplication.context, NewInstallActivity::class.java)
            .putExtra("isFromDetail", true).putExtra("installId", device.id).putExtra("installType", "1")
        val install = open(NewInstallActivity::class.java, intent)
        val page = install.supportFragmentManager.fragments.filterIsInstance<InstallRecordFragment>().single().requireView()
        fun <T : View> v(id: Int) = page.findViewById<T>(id)!!

        waitFor("the record") { v<EditText>(R.id.et_phone).text.toString() == "5550100" }
        assertEquals("+1", v<TextView>(R.id.tv_phone_code).text.toString())
        assertEquals(3, v<RecyclerView>(R.id.rv_image_list).adapter!!.itemCount)

        v<EditText>(R.id.et_description).setText("Panel moved")
        v<EditText>(R.id.et_owner_email).setText("owner@example.com")
        v<View>(R.id.btn_next).performClick()
        fun saved() = (device.state["installLog"] as? com.google.gson.JsonObject)
        waitFor("the submitted record") { saved() != null }
        assertEquals(listOf(device.id, "https://files.example/a.jpg,https://files.example/b.jpg", "+1-5550100", "Panel moved", "owner@example.com"),
            listOf("deviceId", "photos", "phone", "remark", "appUserEmail").map { saved()!!.get(it).asString })
    }
}
