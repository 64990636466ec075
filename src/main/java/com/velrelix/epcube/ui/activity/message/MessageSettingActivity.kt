/*
 * Shows the notification settings screen as a list of switch rows backed by MessageSettingAdapter.
 * Users who are not of normal type get a single installation-notice row that starts enabled, and
 * normal users get an empty list. Switching a row off asks for confirmation in a dialog first,
 * while switching it on applies at once. Each change replaces the row at that position with a copy
 * that differs only in its enable flag.
 */
package com.velrelix.epcube.ui.activity.message

import android.os.Bundle
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.velrelix.epcube.R
import com.velrelix.epcube.data.netbean.MessageSettingBean
import com.velrelix.epcube.databinding.ActivityNotifySettingBinding
import com.velrelix.epcube.ui.adapter.MessageSettingAdapter
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.utils.ble.userTypeIsNormal

class MessageSettingActivity : BaseActivity<ActivityNotifySettingBinding>() {
    val mAdapter: MessageSettingAdapter = MessageSettingAdapter()

    override fun initView(savedInstanceState: Bundle?) {

        mBindingView.include.tvCenter.text = getString(R.string.title_notify_setting)
        mBindingView.include.ivLeft.setOnClickListener {
            finish()
        }

        mBindingView.rvList.itemAnimator = null
        mBindingView.rvList.adapter = mAdapter
        // The single row is built with a null first field and enable set to true.
        if (!userTypeIsNormal()){
            mAdapter.setList(listOf<MessageSettingBean>(MessageSettingBean(null, getString(R.string.text_installation_notice), true)))
        }else{
            mAdapter.setList(listOf())
        }

        mAdapter.setOnCheckedListener { position, value ->
            if(!value){
                // Because the dialog cannot be dismissed by back press or outside touch, one of
                // its two buttons always runs and writes the row.
                CommonDialog.Builder(this)
                    .setTitle(R.string.title_notify_setting)
                    .setMessage(R.string.notify_setting_message)
                    .setConfirm(R.string.turn_off)
                    .setCancel(R.string.cancel)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTwoListener(object : CommonDialog.TwoOnListener {
                        override fun onConfirm(dialog: BaseDialog?) {
                            mAdapter.setData(position, mAdapter.data[position].copy(enable = value))
                        }

                        override fun onCancel(dialog: BaseDialog?) {
                           // Here value is false, so !value is true and the row is put back to
                           // enabled.
                           mAdapter.setData(position, mAdapter.data[position].copy(enable = !value))
                        }
                    })
                    .show()
            }else{
                // Switching a row on needs no confirmation.
                mAdapter.setData(position, mAdapter.data[position].copy(enable = value))
            }
        }
    }

}
