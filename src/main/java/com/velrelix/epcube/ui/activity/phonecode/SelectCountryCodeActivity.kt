/*
 * Lets the user pick a country calling code from a searchable list and hands it back to the
 * calling screen. Once the activity is resumed, it asks the view model to load the list. A
 * collector on timeZoneEvent turns each emitted list into display/code pairs and filters them by
 * the search box, while a text watcher refilters the latest value on every edit. Tapping a row
 * returns the bare code with RESULT_OK and finishes. View events from the view model show toasts
 * or toggle the wait dialog.
 */
package com.velrelix.epcube.ui.activity.phonecode

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseActivity
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivitySelectCountryCodeBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.adapter.SelectListAdapter
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.launch

class SelectCountryCodeActivity : BaseActivity<ActivitySelectCountryCodeBinding>() {

    private val mViewModel by viewModels<SelectCountryViewModel>()

    private val mAdapter by lazy {
        SelectListAdapter()
    }
    /**
     * Built lazily on its first use, whether that is a show or a dismiss event.
     */
    private val waitDialog by lazy {
        WaitDialog.Builder(this).setMessage(R.string.loading).create()
    }


    override fun hideSoftByEditViewIds(): IntArray {
        return intArrayOf(R.id.et_search)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.tvCenter.text = getString(R.string.select_country_region)
        mBindingView.include.ivLeft.setOnClickListener { finish() }
        mBindingView.rvList.adapter = mAdapter

        mBindingView.etSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the last list held by timeZoneEvent instead of waiting for an emission, so
                // each edit filters whatever was most recently loaded.
                val listBean = mViewModel.timeZoneEvent.value
                // Pairs of display text ("name   +code") and the bare country code
                var list = listBean.map {
                    val name = it.countryName ?: ""
                    val code = it.countryCode ?: ""

                    name+"   +"+code to (it.countryCode ?: "")
                }.toList()
                if (s.isNullOrEmpty()) {
                    mAdapter.setList(list)
                }else {
                    // The match is a case-insensitive substring test over the whole display text,
                    // so the code is searched along with the name: "chi" matches "China   +86",
                    // and "86" matches it too.
                    list = list.filter {
                        val name = it.first.uppercase()
                        val key = s.toString().uppercase()
                        name.contains(key)
                    }
                    mAdapter.setList(list)

                }

            }
        })

        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            val intent = Intent()
            // The second element of the pair is the code without the "+" prefix.
            intent.putExtra("phone_number",item.second)
            setResult(RESULT_OK,intent)
            finish()

        }

        initObserver()
        // The load runs as a one-shot from initView, started once the activity first reaches the
        // resumed state.
        lifecycleScope.launchWhenResumed {
            mViewModel.countryCodeList()
        }
    }

    private fun initObserver(){
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                is ViewEvent.ShowToast -> toast(it.message)
                ViewEvent.DismissDialog -> waitDialog.dismiss()
                ViewEvent.ShowDialog -> waitDialog.show()

                else -> {}
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Collecting runs only while resumed and restarts on each resume, reapplying the
                // current search text to the list.
                launch {
                    mViewModel.timeZoneEvent.collect {
                        val list = it.map {
                            val name = it.countryName ?: ""
                            val code = it.countryCode ?: ""
                            name+"   +"+code to (it.countryCode ?: "")
                        }
                        // The key comes from the current search text, so a fresh list keeps the
                        // user's filter. An empty key keeps every row, because contains("") is
                        // always true.
                        val key = mBindingView.etSearch.text.toString().uppercase()
                        mAdapter.setList(list.filter { pair -> pair.first.uppercase().contains(key) })
                    }
                }
            }
        }
    }


}
