/*
 * Shows a top tab bar over a ViewPager holding two WarningFragment pages. On setup it sets the
 * title for JP or non-JP mode, makes the left icon close the screen, builds the tabs, fills the
 * pager and selects index 0. A tab tap moves the pager to the same index. In JP mode both titles
 * and pages are reversed, so each tab still lines up with its page.
 */
package com.velrelix.epcube.ui.activity.warning

import android.os.Bundle
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseFragment
import com.brilevik.base.base.FragmentPagerAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.DayTabEntity
import com.velrelix.epcube.databinding.ActivityWarningBinding
import com.velrelix.epcube.ui.fragment.warning.WarningFragment
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import java.util.ArrayList

class WarningActivity : BaseActivity<ActivityWarningBinding>() {

    /**
     * Built when the activity is constructed but empty until initPage adds the two fragments.
     */
    private var pagerAdapter = FragmentPagerAdapter<BaseFragment<*>>(this)

    override fun initView(savedInstanceState: Bundle?) {
        getMBindingView().include.tvCenter.text = resources.getString(
            if(BaseApplication.isJP())R.string.set_warning_jp
            else R.string.set_warning)
        getMBindingView().include.ivLeft.setOnClickListener {
            finish()
        }
        initTitleList()
        initPage()
        // Runs after initPage has set the adapter. Index 0 is WarningFragment(1) normally and
        // WarningFragment(2) in JP mode.
        switchFragment(0)
    }

    //初始化ViewPager
    private fun initPage() {
        // Index 0 holds WarningFragment(1), index 1 WarningFragment(2), swapped in JP mode to
        // match the reversed titles; tab positions map onto these indices.
        if (BaseApplication.isJP()) {
            pagerAdapter.addFragment(WarningFragment(2))
            pagerAdapter.addFragment(WarningFragment(1))
        } else {
            pagerAdapter.addFragment(WarningFragment(1))
            pagerAdapter.addFragment(WarningFragment(2))
        }
        getMBindingView().vpPager.adapter = pagerAdapter
    }

    //切换Fragment
    private fun switchFragment(fragmentIndex: Int) {
        // A position of -1 leaves the pager unchanged.
        if (fragmentIndex == -1) {
            return
        }
        // Skips setCurrentItem when the pager already shows that page.
        if (getMBindingView().vpPager.currentItem != fragmentIndex)
            getMBindingView().vpPager.setCurrentItem(fragmentIndex)
    }

    //初始化顶部Tab
    private fun initTitleList() {
        // One tab per entry in R.array.warning. Tab positions are used directly as pager indices,
        // so the entries must match the two pages in order.
        val mTitles: Array<String> = resources.getStringArray(R.array.warning)
        val mTabEntities = ArrayList<CustomTabEntity>()
        for (idx in mTitles.indices) {
            mTabEntities.add(DayTabEntity(mTitles[idx]))
        }
        // Titles are reversed in JP mode, as are the pages, so tab position still
        // equals pager index.
        if (BaseApplication.isJP()) {
            mTabEntities.reverse()
        }
        getMBindingView().ctlTop.setTabData(mTabEntities)
        getMBindingView().ctlTop.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                switchFragment(position)
            }

            // Tapping the tab that is already selected does nothing.
            override fun onTabReselect(position: Int) {
            }

        })
    }

}
