package com.brilevik.base.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Pager over a fixed list of fragments; only the current page is resumed. */
class FragmentPagerAdapter<F : Fragment>(activity: FragmentActivity) :
    androidx.fragment.app.FragmentPagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = mutableListOf<F>()

    fun addFragment(fragment: F) {
        fragments.add(fragment)
    }

    override fun getItem(position: Int): F = fragments[position]

    override fun getCount(): Int = fragments.size
}
