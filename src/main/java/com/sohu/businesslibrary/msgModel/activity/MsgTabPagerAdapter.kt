/*
 * Serves a fixed fragment list to the ViewPager in list order, so page i shows fragmentList[i] and
 * the page count equals the list size.
 */
package com.sohu.businesslibrary.msgModel.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class MsgTabPagerAdapter (val fragmentManager:FragmentManager, private val fragmentList: List<Fragment>) : FragmentStatePagerAdapter(fragmentManager){

    override fun getItem(position: Int): Fragment {
        // Returns the stored instance and does not create a new fragment. A position outside the
        // list throws.
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }


}
