/*
 * Declares the widgets a record screen exposes to the code that drives it: a tab layout with a
 * view pager, text views for amounts, rate and unit, buttons with their enclosing layouts, four
 * view stubs and a collapsing toolbar.
 */
package com.yd.task.lucky.newyear.module.record.view;

import android.view.ViewStub;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public interface RecordView {

    TabLayout tabLayout();
    ViewPager viewPager();

    TextView moneyTextView();
    TextView rateTextView();
    TextView xjhbTextView();
    TextView fldTextView();

    TextView moneyUnitTextView();

    TextView rewardTextView();
    Button moneyButton();
    RelativeLayout moneyRelativeLayout();
    Button rewardButton();
    RelativeLayout rewardRelativeLayout();

    /**
     * A ViewStub inflates its layout only when it is inflated or made visible, so these four
     * placeholders cost little until one is used.
     */
    ViewStub allVs();
    ViewStub currencyVs();
    ViewStub goldVs();
    ViewStub moneyVs();

    CollapsingToolbarLayout collapsingToolbarLayout();
}
