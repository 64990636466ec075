/*
 * Follows Settings to the warranty screen and checks that the warranty record stored with the
 * device is shown field by field.
 */
package com.velrelix.epcube.home

import android.view.View
import com.velrelix.epcube.R
import com.velrelix.epcube.account.nextStarted
import com.velrelix.epcube.account.waitFor
import com.velrelix.epcube.ui.activity.warranty.WarrantyActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velrelix.epcube.account.text

/** Settings → Warranty shows the default device's warranty dates. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class WarrantyTest {

    @Test
    fun showsTheWarrantyOfTheDefaultDevice() {
        val home = ownerHome("w3@example.com", "SG400" to mapOf("warranty" to
            mapOf("name" to "Home battery", "sgSn" to "SG400", "activationDate" to "2025-03-01", "usageEndDate" to "2035-03-01")))
        waitForDefaultDevice()
        home.findViewById<View>(R.id.navigation_set)!!.performClick()
        home.findViewById<View>(R.id.tv_qa_info)!!.performClick()
        // The click only records the launch intent. The screen is then built from that same
        // intent, so it receives whatever extras Settings put in it.
        val started = nextStarted()!!
        assertEquals(WarrantyActivity::class.java.name, started.component?.className)

        val view = Robolectric.buildActivity(WarrantyActivity::class.java, started).setup().get().window.decorView
        // The info block becomes visible once the warranty has loaded, so the fields are read only
        // after that.
        waitFor("the warranty") { view.findViewById<View>(R.id.ll_info)!!.visibility == View.VISIBLE }
        assertEquals("Home battery", view.text(R.id.tv_product_name))
        assertEquals("SG400", view.text(R.id.tv_sn))
        // Dates are expected exactly as stored, with no reformatting.
        assertEquals("2025-03-01", view.text(R.id.tv_activation_time))
        assertEquals("2035-03-01", view.text(R.id.tv_expiration_time))
    }
}
