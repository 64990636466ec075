/*
 * Shows the message categories, with pull-to-refresh, an empty placeholder, and links to message
 * settings and to each category's own list. The list is reloaded from MessageViewModel on every
 * resume and on each swipe. The view model answers on two event streams that show or hide one
 * shared wait dialog and show toasts, and sends list data through messageEvent, which replaces the
 * adapter contents.
 */
package com.velrelix.epcube.ui.activity.message

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.setDrawable
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityMessageBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.adapter.MessageAdapter
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.launch

class MessageActivity: BaseActivity<ActivityMessageBinding>() {
    val mViewModel: MessageViewModel by viewModels()
    val mAdapter = MessageAdapter()
    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.ivLeft.setOnClickListener {
            finish()
        }

        mBindingView.include.tvEnd.setOnClickListener {
            //跳转消息设置界面
            startActivity(Intent(this, MessageSettingActivity::class.java))
        }

        // The end slot's text is cleared so that only the settings drawable set below shows there.
        mBindingView.include.tvEnd.text = ""
        mBindingView.include.tvCenter.text = resources.getString(R.string.title_message)
        mBindingView.include.tvEnd.setDrawable(3, R.drawable.ic_message_set)
        initAdapter()
        initObserver()
    }

    private fun initAdapter() {
        mBindingView.srlRefresh.setOnRefreshListener {
            //返回列表
            mViewModel.messageList()
        }
        // Turns off item animations, so each full setList replacement redraws without animating
        // rows.
        mBindingView.rvList.setItemAnimator(null)
        mBindingView.rvList.adapter = mAdapter
        // The empty layout is restyled once here and appears whenever the list set by messageEvent
        // is empty.
        mAdapter.setEmptyView(R.layout.empty_layout)
        mAdapter.emptyLayout?.run {
            setBackgroundResource(com.brilevik.base.R.color.appColor)
            val title = findViewById<TextView>(R.id.tv_text)!!
            title.text = getString(R.string.no_message)

        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            //跳转对应消息下列表
            val item = mAdapter.data[position]
            // The tapped row's type and typeName become the extras "type" and "title" for the
            // category list screen.
            val intent = Intent(this, MessageListActivity::class.java)
            intent.putExtra("type",item.type)
            intent.putExtra("title",item.typeName)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from settings or a category list, so the list
        // is fetched again each time.
        mViewModel.messageList(true)
    }


    private fun initObserver() {
        observeEvent(mViewModel.viewEvent, this) {
            when (it) {
                // Only this stream ends the swipe-refresh animation; dialogEvent below just hides
                // the dialog.
                ViewEvent.DismissDialog -> {
                    mBindingView.srlRefresh.finishRefresh()
                    waitDialog.dismiss()
                }
                ViewEvent.ShowBleDialog -> {
                }
                ViewEvent.ShowDialog -> {
                    waitDialog.show()
                }

                is ViewEvent.ShowToast -> {
                    toast(it.message)
                }
            }
        }

        observeEvent(mViewModel.dialogEvent, this) {
            when (it) {
                ViewEvent.DismissDialog -> {
                    waitDialog.dismiss()
                }
                ViewEvent.ShowBleDialog -> {
                }
                ViewEvent.ShowDialog -> {
                    waitDialog.show()
                }

                is ViewEvent.ShowToast -> {
                    toast(it.message)
                }
            }
        }
        // Collection lasts until the activity is destroyed, and each emission replaces the whole
        // adapter list.
        lifecycleScope.launch {
            launch {
                mViewModel.messageEvent.collect {
                    mAdapter.setList(it)
                }
            }
        }

    }


    /**
     * Lazy, so the dialog is built on its first show or dismiss, after the activity exists.
     */
    private val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(this)
            .setMessage(R.string.loading)
            .create()
    }
}
