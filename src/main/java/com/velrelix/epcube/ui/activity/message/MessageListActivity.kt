/*
 * Shows a paged, pull-to-refresh list of messages of the type and title passed in the intent, and
 * lets the user mark all as read or open one message's detail. The refresh layout sets the view
 * model's pageNo and asks it to load; results come back through messageEvent and are merged into
 * the adapter. The pageNo the activity changes is the same counter the collector reads and
 * corrects, so the adapter contents and the next page requested stay in step.
 */
package com.velrelix.epcube.ui.activity.message

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.base.BaseActivity
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityMessageListBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.adapter.MessageListAdapter
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch

class MessageListActivity : BaseActivity<ActivityMessageListBinding>() {

    /**
     * Built on first use, when dialogEvent first asks for it to be shown or dismissed.
     */
    private val waitDialog by lazy {
        WaitDialog.Builder(this).setMessage(R.string.loading).create()
    }

    private val mAdapter = MessageListAdapter()

    private val mViewModel by viewModels<MessageListViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, so the view model never holds null here.
        mViewModel.title = intent.getStringExtra(TITLE) ?: ""
        mViewModel.type = intent.getStringExtra(TYPE) ?: ""
        mBindingView.include.ivLeft.setOnClickListener { finish() }
        mBindingView.include.tvEnd.setOnClickListener { mViewModel.readAll() }
        mBindingView.include.tvCenter.text = mViewModel.title
        mBindingView.include.tvEnd.text = getString(R.string.read_all)
        mBindingView.include.tvEnd.setTextColor(ContextCompat.getColor(this, R.color.color_8cdfa5))
        initAdapter()
        initObserver()
    }

    private fun initAdapter() {
        mBindingView.srlRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // With pageNo at 1 the collector replaces the adapter data instead of merging
                // pages.
                mViewModel.pageNo = 1
                mViewModel.messageList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request; the collector lowers it again if the page comes
                // back short or empty.
                mViewModel.pageNo++
                mViewModel.messageList()
            }
        })
        mBindingView.rvList.run {
            itemAnimator = null
        }
        mAdapter.run {
            setDiffCallback(MessageListAdapter.DiffCallback())
            mBindingView.rvList.adapter = this
            setEmptyView(R.layout.empty_layout)
            val inflate = LayoutInflater.from(this@MessageListActivity).inflate(
                R.layout.view_footer,
                mBindingView.rvList,
                false
            )
            setFooterView(inflate)
            emptyLayout?.run {
                setBackgroundResource(com.brilevik.base.R.color.appColor)
                findViewById<TextView>(R.id.tv_text)!!.text = getString(R.string.no_message)
            }
            setOnItemClickListener { adapter, view, position ->
                startActivity(
                    Intent(
                        this@MessageListActivity,
                        MessageDetailActivity::class.java
                    ).apply {
                        // The position indexes the adapter's current data, and the item's id goes
                        // to the detail screen as "notifyId".
                        putExtra("notifyId", mAdapter.data[position].id)
                    })
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Reloads the current pageNo on every resume, including the first, so the page last shown
        // is fetched again and merged in place.
        mViewModel.messageList()
    }

    private fun initObserver() {
        // This stream only stops the refresh and load-more indicators; the wait dialog is driven
        // by dialogEvent below.
        mViewModel.viewEvent.observeEvent(this) { viewEvent ->
            when (viewEvent) {
                ViewEvent.DismissDialog -> {
                    mBindingView.srlRefresh.finishRefresh()
                    mBindingView.srlRefresh.finishLoadMore()
                }

                ViewEvent.ShowDialog -> {

                }

                is ViewEvent.ShowToast -> {
                    toast(viewEvent.message)
                }

                ViewEvent.ShowBleDialog -> {

                }
            }
        }
        mViewModel.dialogEvent.observeEvent(this) { dialogEvent ->
            when (dialogEvent) {
                ViewEvent.ShowDialog -> {
                    waitDialog.show()
                }

                ViewEvent.DismissDialog -> {
                    waitDialog.dismiss()
                }

                is ViewEvent.ShowToast -> {
                    toast(dialogEvent.message)
                }

                ViewEvent.ShowBleDialog -> {

                }
            }
        }
        lifecycleScope.launch {
            // A list shorter than pageNo * pageSize is treated as one page to merge; a longer one
            // replaces all the data.
            mViewModel.messageEvent.collect { messageListBeans ->
                if (messageListBeans.size < mViewModel.pageNo * mViewModel.pageSize) {
                    if (messageListBeans.isNotEmpty() || mViewModel.pageNo == 1) {
                        var newData = messageListBeans.toMutableList()
                        if (mViewModel.pageNo == 1) {
                            mAdapter.setDiffNewData(newData)
                        } else {
                            // 处理交接
                            val oldList = mAdapter.data.chunked(mViewModel.pageSize).toMutableList()
                            // For example, with pageSize 10, 10 items shown and page 2 returning 4
                            // items, the data splits into one chunk, so the page is appended; a
                            // repeated page 2 would replace chunk index 1.
                            if (oldList.size < mViewModel.pageNo) {
                                oldList.add(messageListBeans)
                            } else {
                                oldList[mViewModel.pageNo - 1] = messageListBeans
                            }
                            // Reversing before the id filter keeps the last copy of each id, so a
                            // duplicate stays where the newer page puts it.
                            val allList = oldList.flatten().reversed()
                            val seenIds = mutableSetOf<Any?>() // Set 用于记录已经出现过的 id 值
                            // 过滤重复元素
                            val filteredList = allList.filter { seenIds.add(it.id) }
                            newData = filteredList.reversed().toMutableList()
                            mAdapter.setDiffNewData(newData)
                            // In the example, 14 < 20, so pageNo drops back to 1 and the next
                            // load-more asks for page 2 again.
                            if (newData.size < mViewModel.pageNo * mViewModel.pageSize) {
                                mViewModel.pageNo--
                            }
                        }
                    } else {
                        // An empty page past the first adds nothing and steps pageNo back.
                        mViewModel.pageNo--
                    }
                } else {
                    // Reached when page 1 comes back full, since its size equals pageNo *
                    // pageSize.
                    mAdapter.setDiffNewData(messageListBeans.toMutableList())
                }
            }
        }
    }

    companion object {
        const val TITLE = "title"
        const val TYPE = "type"
    }

}
