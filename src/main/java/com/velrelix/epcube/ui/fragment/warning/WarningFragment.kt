/*
 * Shows a paged, pull-to-refresh list of warnings filtered by a type argument; type 1 gets a red
 * icon and every other type a yellow one. The first page loads once the fragment is resumed. After
 * that, swipe gestures ask the view model for a refresh or the next page. Two coroutines run side
 * by side: one forwards Bluetooth reads to the view model, the other renders list emissions. View
 * events drive the refresh spinner, toasts and a prompt to open device configuration, and tapping
 * an item shows its solution text in a dialog.
 */
package com.velrelix.epcube.ui.fragment.warning

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.base.BaseFragment
import com.brilevik.base.utils.LanguageUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.FragmentWarningBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.activity.warning.WarningViewModel
import com.velrelix.epcube.ui.adapter.WarningAdapter
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch

class WarningFragment(type:Int = 0) : BaseFragment<FragmentWarningBinding>() {
    /**
     * The constructor value goes into the arguments so that type still reads correctly after the
     * system recreates the fragment; it defaults to 0.
     */
    init { arguments = bundleOf("type" to type) }
    /** Read from the arguments, which a restore brings back. */
    val type get() = requireArguments().getInt("type")
    private val mViewModel: WarningViewModel by viewModels()
    private val mAdapter by lazy { WarningAdapter(if(type==1) R.drawable.ic_icon_warn_red else R.drawable.ic_icon_warn_yellow)  }

    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
        initObserver()

        // This waits until the fragment is resumed; true is the same flag that onRefresh passes,
        // while onLoadMore passes false.
        lifecycleScope.launchWhenResumed {
            mViewModel.getList(type.toString(),true)
        }

    }

    private fun initObserver() {
        observeEvent(mViewModel.viewEvent, this) {
            when(it){
                ViewEvent.DismissDialog->{
                    // Both animations are finished because the event does not say whether a
                    // refresh or a load-more was running.
                    mBindingView.srlRefresh.finishRefresh()
                    mBindingView.srlRefresh.finishLoadMore()
                }
                ViewEvent.ShowDialog->{
                    // This only plays the header animation; it does not call onRefresh, so no
                    // second request is made.
                    mBindingView.srlRefresh.autoRefreshAnimationOnly()
                }

                is ViewEvent.ShowToast -> {toast(it.message)}

                ViewEvent.ShowBleDialog -> { bleDialog.show() }

                else->{}
            }
        }
        // Both child collectors live in lifecycleScope and keep running until the fragment's
        // lifecycle is destroyed.
        lifecycleScope.launch{
            launch{ BluetoothUtils.readFlow.collect{
                mViewModel.eventData(it)
            } }
            launch{
                mViewModel.mList.collect{
                    // pageNo is read when each batch arrives, so page 1 replaces the list and
                    // later pages append. Load-more on a screen that isn't full stays allowed only
                    // for a full batch: with pageSize 10, a batch of 7 turns it off.
                    if (mViewModel.pageNo==1){
                        mAdapter.setList(it)
                        mBindingView.srlRefresh.setEnableLoadMoreWhenContentNotFull(it.size == mViewModel.pageSize)
                    }else{
                        mAdapter.addData(it)
                        mBindingView.srlRefresh.setEnableLoadMoreWhenContentNotFull(it.size == mViewModel.pageSize)
                    }

                }

            }
        }
    }

    private fun initAdapter() {
        mAdapter.titleArray = resources.getStringArray(R.array.warning)
        mBindingView.rvList.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.empty_layout)

            // The empty view falls back to a generic no-result message; the !! requires
            // empty_layout to contain tv_text.
            mAdapter.emptyLayout?.let {
                it.setBackgroundResource(com.brilevik.base.R.color.appColor)
                it.findViewById<TextView>(R.id.tv_text)!!.text = getString(R.string.text_no_result)
            }

        mBindingView.srlRefresh.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.getList(type.toString(),true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.getList(type.toString(),false)
            }

        })

        // Example: in a Japanese locale with an empty jaSolution, enSolution is shown; if that is
        // empty too, the installer hint is shown. Despite its name, enSolution holds whichever
        // text was chosen.
        mAdapter.setOnItemClickListener { _, _, position ->
            // Prefer the Japanese solution in Japanese locale, falling back to the installer hint
            val enSolution = mAdapter.data.getOrNull(position)?.let {
                if (LanguageUtil.isJpLanguage(context)){
                    if ( !it.jaSolution.isNullOrEmpty()){
                        it.jaSolution
                    }else{
                        it.enSolution
                    }
                }else{
                    it.enSolution
                }

            }.let {
                if (it.isNullOrEmpty()){
                    getString(R.string.please_contact_installer)
                }else{
                    it
                }
            }
            CommonDialog.Builder(requireContext())
                .setTitle(getString(R.string.warning_tips))
                .setConfirm(R.string.ok)
                .setGravityLeft()
                .setMessage(enSolution)
                .create()
                .show()
        }

    }


    /**
     * The dialog is built once on first use and the same instance is shown for each ShowBleDialog
     * event.
     */
    private val bleDialog: BaseDialog by lazy {
        CommonDialog.Builder(this.requireContext())
                .setTitle(R.string.warning_tips)
                .setMessage(R.string.tips_connect_devices)
                .setCancel(R.string.cancel)
                .setConfirm(R.string.connect)
                .setListener {
                    startActivity(Intent(context,DeviceConfigActivity::class.java).putExtra("IS_ONLY_CONFIG",true).putExtra(
                        "IS_Dialog_Style", true))
                    // The transition is overridden right after startActivity so that it applies to
                    // this launch.
                    requireActivity().apply {
                        overridePendingTransition(com.brilevik.base.R.anim.window_bottom_in, com.brilevik.base.R.anim.fade_out)
                    }
                }
                .create()
    }
}
