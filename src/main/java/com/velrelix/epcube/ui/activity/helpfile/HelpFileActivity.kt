/*
 * Shows a refreshable list of help entries and opens a detail screen for the tapped one. A pull to
 * refresh, or the automatic refresh on resume, asks the view model for the list. The list arrives
 * through the query flow and replaces the adapter data, while a dismiss event ends the refresh
 * animation.
 */
package com.velrelix.epcube.ui.activity.helpfile

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseActivity
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityHelpFileBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.adapter.HelpFileAdapter
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.launch

class HelpFileActivity : BaseActivity<ActivityHelpFileBinding>() {

    private val mViewModel: HelpFileViewModel by viewModels()
    private val mAdapter by lazy { HelpFileAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.ivLeft.setOnClickListener {
            finish()
        }
        mBindingView.include.tvCenter.text = resources.getString(R.string.set_help)
        mBindingView.rvList.adapter = mAdapter
        // The empty layout must contain a TextView with id tv_text, or the non-null assertion
        // below throws.
        mAdapter.setEmptyView(R.layout.empty_layout)
        mAdapter.emptyLayout?.run {
            setBackgroundResource(com.brilevik.base.R.color.appColor)
            findViewById<TextView>(R.id.tv_text)!!.text = getString(R.string.text_no_result)
        }
        // The tapped row's id goes under the "id" extra, which the detail screen must read with
        // the same key.
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = mAdapter.data[position]
            val intent = Intent(this, HelpFileDetailActivity::class.java)
            intent.putExtra("id", bean.id)
            startActivity(intent)
        }

        mBindingView.srlRefresh.setOnRefreshListener {
            mViewModel.helpList()
        }
        initEvent()
        // Load the list once the screen is resumed
        lifecycleScope.launchWhenResumed {
            mBindingView.srlRefresh.autoRefresh()
        }
    }

    private fun initEvent() {
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                ViewEvent.ShowDialog -> {

                }

                ViewEvent.DismissDialog -> {
                    // Only this event stops the refresh spinner, so the view model must send it
                    // after every request.
                    mBindingView.srlRefresh.finishRefresh()
                }

                is ViewEvent.ShowToast -> toast(it.message)
                ViewEvent.ShowBleDialog -> {

                }
            }
        }

        lifecycleScope.launch {
            // Collection stops when the screen leaves the resumed state and restarts on return, so
            // the list only updates while it is visible.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    mViewModel.queryFlow.collect {
                        mAdapter.setList(it)
                    }
                }
            }
        }
    }
}
