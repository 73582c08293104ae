/*
 * Supplies a two-page pager with the titles "充话费" and "充流量", creating one fragment per tab lazily
 * and handing back the same instance for that tab each time.
 */
package com.yd.task.lucky.newyear.module.exchange.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class RechargeAdapter extends CacheFragmentStatePagerAdapter {

    /**
     * Page indexes, which must match the order of TITLE.
     */
    private final static int CHARGE_TELEPHONE_FEES = 0;
    private final static int HONEYCOMB_FILLING_DATA_TRAFFIC = 1;
    private final static String[] TITLE = {"充话费","充流量"};

    private Fragment talkTopUpFragment;//充话费
    private Fragment dataTopUpFragment;//充流量


    public RechargeAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    protected Fragment createItem(int position) {

        // Both fragments are built on the first call, whichever position is asked for.
        if (talkTopUpFragment == null){
            talkTopUpFragment = new Fragment();
        }

        if (dataTopUpFragment == null){
            dataTopUpFragment = new Fragment();
        }

        if (position == CHARGE_TELEPHONE_FEES){
            return talkTopUpFragment;
        }else if (position == HONEYCOMB_FILLING_DATA_TRAFFIC){
            return dataTopUpFragment;
        }
        // Any index other than 0 or 1 gets a new, uncached fragment.
        return new Fragment();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes TITLE directly, so a position outside 0..1 throws
        // ArrayIndexOutOfBoundsException.
        return TITLE[position];
    }

    @Override
    public int getCount() {
        // The page count is 2, taken from the TITLE array.
        return TITLE.length;
    }
}
