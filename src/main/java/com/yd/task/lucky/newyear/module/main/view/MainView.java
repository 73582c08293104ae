/*
 * Declares the views a lottery main screen exposes, so code holding only this interface can read
 * or change its rule and record texts, title and description images, item lists, notice flipper,
 * left and right buttons, pager and scroll container without knowing the layout.
 */
package com.yd.task.lucky.newyear.module.main.view;

import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * 抽奖页面相关view
 */
public interface MainView {

    TextView ruleTextView();

    TextView recordTextView();

    ImageView titleImageView();

    /**
     * Each of the three RecyclerView accessors is a separate list that needs its own adapter
     * before it shows any items.
     */
    RecyclerView gameConsoleRecyclerView();

    RecyclerView rewardExhibitionRecyclerView();

    RecyclerView rewardListRecyclerView();

    TextView allNumberTextView();

    ImageView descImageView();

    ImageView descImageView1();

    AdapterViewFlipper noticeAdapterViewFlipper();

    FrameLayout noticeFrameLayout();

    RelativeLayout noticeRelativeLayout();

    ImageView allLeftIvBtn();

    ImageView allRightIvBtn();

    ImageView auraImageView();

    RelativeLayout luckyBtnRelativeLayout();

    TextView titleTextView();

    TextView tipsTextView();

    TextView rewardTitleTextView();

    TextView rewardDescTextView();

    TextView luckyTipsTextView();

    ViewPager viewpager();

    ScrollView scrollView();
}
