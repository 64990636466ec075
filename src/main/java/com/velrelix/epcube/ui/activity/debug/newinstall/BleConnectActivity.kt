/*
 * Shows a single-page pager holding an InstallBluetoothFragment in dialog style, and closes the
 * screen with a slide-down exit animation. The close icon and a downward swipe on deviceConfigView
 * both end in the same finish-and-animate step. The swipe is read by onTouch, which keeps the
 * gesture's start and latest Y across events and decides on release.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall

import com.brilevik.base.base.BaseActivity
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.brilevik.base.R
import com.brilevik.base.base.BaseFragment
import com.brilevik.base.base.FragmentPagerAdapter
import com.velrelix.epcube.databinding.ActivityBleConnectBinding
import com.velrelix.epcube.ui.activity.debug.newinstall.fragment.InstallBluetoothFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs

@AndroidEntryPoint(BaseActivity::class)
class BleConnectActivity : Hilt_BleConnectActivity<ActivityBleConnectBinding>(), View.OnTouchListener {

    private var pagerAdapter = FragmentPagerAdapter<BaseFragment<*>>(this)
    override fun initView(savedInstanceState: Bundle?) {

        pagerAdapter.addFragment(InstallBluetoothFragment().apply {
            this.isDialogStyle = true
        })
        mBindingView.vpPager.adapter = pagerAdapter
        // The page is set only when it differs, so an adapter that already shows the first page is
        // left alone.
        if (mBindingView.vpPager.currentItem != 0) {
            mBindingView.vpPager.currentItem = 0
        }

        mBindingView.ivClose.setOnClickListener {
            finish()
            // The exit animation is applied right after finish so the page slides out instead of
            // using the default transition.
            overridePendingTransition(0, R.anim.window_bottom_out)
        }
        mBindingView.deviceConfigView.setOnTouchListener(this)
    }

    /**
     * posY is the Y of ACTION_DOWN and curPosY the latest Y; both are reset on each new touch.
     */
    private var posY = 0f
    private var curPosY = 0f
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                posY = event.y
                curPosY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                curPosY = event.y
            }

            // Only a downward drag over 25 px closes the page: down at 100 and up at 130 gives 30
            // and closes, while 100 to 120, or any upward drag, does nothing.
            MotionEvent.ACTION_UP -> {
                // Swiping down closes the page
                if (curPosY - posY > 0 && (abs(curPosY - posY) > 25)) {
                    finish()
                    overridePendingTransition(0, R.anim.window_bottom_out)
                }
            }
        }
        // Returning true consumes every event, so this listener receives the whole gesture.
        return true
    }
}
