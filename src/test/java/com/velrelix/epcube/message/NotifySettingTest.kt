/*
 * Checks the confirmation on the message settings screen. Switching the first row off opens a
 * dialog: cancel leaves both the adapter item and the switch on, and OK turns both off. Switching
 * it back on changes the item without opening any dialog. Each answer goes to the most recently
 * shown dialog, and the switch is looked up again after idling.
 */
package com.velrelix.epcube.message

import android.os.Looper
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.velrelix.epcube.R
import com.velrelix.epcube.ui.activity.message.MessageSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Turning the installation notice off asks first; cancel keeps it on, confirm turns it off (local only). */
@RunWith(RobolectricTestRunner::class)
class NotifySettingTest {

    @Test
    fun turningOffNeedsConfirmation() {
        val screen = Robolectric.buildActivity(MessageSettingActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_list)!!
        // The list is idled, measured and laid out explicitly so its first row exists as a child
        // view before it is searched. The switch is fetched anew each time because rebinding may
        // replace the view.
        fun switch(): CompoundButton {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            return list.getChildAt(0).findViewById<CompoundButton>(R.id.sw_enable)!!
        }
        fun answer(button: Int) {
            ShadowDialog.getLatestDialog().findViewById<android.view.View>(button)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        switch().performClick()
        answer(R.id.tv_cancel)
        assertEquals(true, screen.mAdapter.data[0].enable)
        assertEquals(true, switch().isChecked)

        switch().performClick()
        answer(R.id.tv_ok)
        assertEquals(false, screen.mAdapter.data[0].enable)
        assertEquals(false, switch().isChecked)

        // The dialog count is taken before switching back on, so an unchanged count shows no
        // confirmation appeared for that direction.
        val dialogs = ShadowDialog.getShownDialogs().size
        switch().performClick()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertEquals(true, screen.mAdapter.data[0].enable)
    }
}
