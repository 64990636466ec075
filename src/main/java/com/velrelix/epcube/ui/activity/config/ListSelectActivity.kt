/*
 * Lets the user pick one entry from a searchable list of countries, provinces or time zones and
 * returns it to the caller as an activity result. initView copies the request type, device data
 * and country id from the launching intent into ListViewModel, wires the search box and item
 * clicks, then asks the view model for the list matching the type once resumed. Lists arrive
 * through timeZoneEvent, and both its collector and the search watcher turn entries into
 * name/value pairs and filter them by the search text. viewEvent drives the wait dialog and
 * toasts.
 */
package com.velrelix.epcube.ui.activity.config

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.velrelix.epcube.R
import com.velrelix.epcube.data.netbean.DeviceBean
import com.velrelix.epcube.databinding.ActivityListSelectBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.adapter.SelectListAdapter
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.launch

class ListSelectActivity : BaseActivity<ActivityListSelectBinding>() {


    private val mViewModel by viewModels<ListViewModel>()


    var countryId = ""

    private val mAdapter: SelectListAdapter by lazy { SelectListAdapter() }

    private val waitDialog: BaseDialog by lazy { WaitDialog.Builder(this).setMessage(R.string.loading).create() }

    override fun initView(savedInstanceState: Bundle?) {

        mViewModel.type = intent.getIntExtra("REQUEST_TYPE", 0)
        // Missing device data falls back to a new DeviceBean, so the view model never receives
        // null here.
        mViewModel.deviceBean = intent.getParcelableExtra("REQUEST_DEVICE_DATA") ?: DeviceBean()
        // Empty when absent, and used only by the province and time zone requests.
        countryId = intent.getStringExtra("REQUEST_COUNTRY_ID") ?: ""

        mBindingView.include.tvCenter.text = intent.getStringExtra("COMMAND_TITLE") ?: ""

        mBindingView.include.ivLeft.setOnClickListener { finish() }

        mBindingView.rvList.adapter = mAdapter

        mBindingView.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                // Rebuilds the pairs from the latest emitted list on each keystroke, so clearing
                // the box restores every entry; a null name becomes "" and the value is the last
                // element of zoneId, or "" when zoneId is null.
                val mMap = mViewModel.timeZoneEvent.value.map { Pair(it.name ?: "", it.zoneId?.last() ?: "") }
                    .toList()

                when (s.isNullOrEmpty()) {
                    true -> {
                        mAdapter.setList(mMap)
                    }

                    else -> {
                        mAdapter.setList(mMap.filter {
                            // Both sides are uppercased, so the match ignores case: typing "fr"
                            // keeps "France".
                            return@filter it.first.uppercase().contains(s.toString().uppercase())
                        })
                    }
                }


            }

        })

        mAdapter.setOnItemClickListener { _, _, position ->

            val item = mAdapter.getItem(position)

            val intent = Intent()

            // Echoes the request type so the caller can tell which list the answer came from.
            intent.putExtra("REQUEST_TYPE", mViewModel.type)

            // The key is the displayed name and the value is the pair's second element.
            intent.putExtra("RESPONSE_KEY", item.first)
            intent.putExtra("RESPONSE_VALUE", item.second)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        initObserver()

        // Any type other than 0, 1 or 2 sends no request, leaving the list empty.
        lifecycleScope.launchWhenResumed {

            //请求类型 0:国家列表 1:省份列表 2:时区列表
            when (mViewModel.type) {
                0 -> mViewModel.getCountryList()
                1 -> mViewModel.getProvinceList(countryId)
                2 -> mViewModel.getTimeZoneList(countryId)
            }
        }

    }

    /** 隐藏软键盘的 ids */
    override fun hideSoftByEditViewIds(): IntArray? {
        return intArrayOf(
            R.id.et_search,
        )
    }


    private fun initObserver() {

        observeEvent(mViewModel.viewEvent, this) { event ->
            when (event) {
                ViewEvent.ShowDialog -> waitDialog.show()
                ViewEvent.DismissDialog -> waitDialog.dismiss()

                is ViewEvent.ShowToast -> toast(event.message)

                ViewEvent.ShowBleDialog -> {
                }

            }
        }

        lifecycleScope.launch {
            // Collection runs only while resumed and restarts on each resume, re-applying the
            // current list.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {

                launch {
                    // Each emission replaces the adapter list, filtered by whatever is in the
                    // search box.
                    mViewModel.timeZoneEvent.collect { value ->
                        val map = value.map { Pair(it.name ?: "", it.zoneId?.last() ?: "") }
                        // Reading the box here means a list that arrives after the user has typed
                        // is shown already filtered.
                        val query = mBindingView.etSearch.text.toString().uppercase()
                        mAdapter.setList(map.filter { it.first.uppercase().contains(query) })
                    }
                }

            }

        }
    }

}
