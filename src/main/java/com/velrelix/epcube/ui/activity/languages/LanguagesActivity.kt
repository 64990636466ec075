/*
 * Lists the app's languages, keeps exactly one entry checked, applies the tapped entry through
 * LanguageUtil and then reopens HomeActivity as a new task. The activity serves as the adapter's
 * item click listener, wired in initView.
 */
package com.velrelix.epcube.ui.activity.languages

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.utils.LanguageUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityLanguagesBinding
import com.velrelix.epcube.ui.activity.home.HomeActivity
import com.velrelix.epcube.ui.adapter.LanguageAdapter

/**
 * Description: Language setting page
 */
class LanguagesActivity : BaseActivity<ActivityLanguagesBinding>(), OnItemClickListener {

    private val mAdapter: LanguageAdapter by lazy { LanguageAdapter(this@LanguagesActivity) }

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.tvCenter.text = getString(R.string.text_app_language)
        mBindingView.include.ivLeft.setOnClickListener { finish() }

        // Without an item animator, the full refresh after a tap redraws rows without change
        // animations.
        mBindingView.rvList.itemAnimator = null
        mBindingView.rvList.adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Single selection: tapping position 2 in a four-item list unchecks items 0, 1 and 3 and
        // checks item 2.
        mAdapter.data.forEachIndexed { index, item ->
            item.isCheck = index == position
        }
        mAdapter.notifyDataSetChanged()
        // Reads the tapped item's value from the same adapter list.
        LanguageUtil.changeLanguageConfig(this@LanguagesActivity, mAdapter.data[position].value)
        val intent = Intent(this@LanguagesActivity, HomeActivity::class.java)
        // Home starts a new task in the chosen language
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        //Jump page
        startActivity(intent)
    }
}
