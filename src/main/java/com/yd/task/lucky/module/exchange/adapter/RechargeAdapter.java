/*
 * Backs a two-tab pager whose tab titles and page count both come from TITLE. createItem builds
 * two plain Fragment instances on its first call and keeps them in fields, then returns the cached
 * one for position 0 or 1.
 */
package com.yd.task.lucky.module.exchange.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class RechargeAdapter extends CacheFragmentStatePagerAdapter {

    /**
     * Its length sets getCount, so any index passed to getPageTitle must lie in 0..1.
     */
    private static final String[] TITLE = new String[]{"充话费", "充流量"};

    private static final int CHARGE_TELEPHONE_FEES = 0; //充话费
    private static final int HONEYCOMB_FILLING_DATA_TRAFFIC = 1;  //充流量

    //充话费
    private Fragment talkTopUpFragment;
    //充流量
    private Fragment dataTopUpFragment;

    public RechargeAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    protected Fragment createItem(int position) {
        if (null == talkTopUpFragment) {
            talkTopUpFragment = new Fragment();
        }
        if (null == dataTopUpFragment) {
            dataTopUpFragment = new Fragment();
        }
        if (position == CHARGE_TELEPHONE_FEES) {
            return talkTopUpFragment;
        } else if (position == HONEYCOMB_FILLING_DATA_TRAFFIC) {
            return dataTopUpFragment;
        } else {
            // Not reached while getCount stays 2; a new Fragment would be made on each call.
            return new Fragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLE[position];
    }

    @Override
    public int getCount() {
        return TITLE.length;
    }

}
