/*
 * Builds a fragment pager in which each page is a menu fragment made from the same shared
 * arguments plus its page position.
 */
package com.Bralenor.activity.homenextgen.menu

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Adapter for the menu ViewPager.
 * Creates one menu fragment per page.
 */
class NextGenMenuPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val arguments: Bundle,
    private val pageCount: Int
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * The page count is fixed when the adapter is built.
     */
    override fun getItemCount(): Int = pageCount

    override fun createFragment(position: Int): Fragment {
        return NextGenMenuFragment.newInstance(arguments, position)
    }
}
