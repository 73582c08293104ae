/*
 * Declares the widgets a record screen exposes, so code holding only this interface can fill the
 * collapsing header, the money and reward panels with their buttons, the xjhb, rate and fld text
 * views, and the tab strip with its pager.
 */
package com.yd.task.lucky.module.record.view;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public interface RecordView {
    CollapsingToolbarLayout collapsingToolbarLayout();

    TextView moneyTextView();

    TextView moneyUnitTextView();

    RelativeLayout moneyRelativeLayout();

    Button moneyButton();

    TextView rewardTextView();

    RelativeLayout rewardRelativeLayout();

    Button rewardButton();

    TextView xjhbTextView();

    TextView rateTextView();

    TextView fldTextView();


    TabLayout tabLayout();

    ViewPager viewPager();
}
