/*
 * Declares accessors for a screen's widgets: a notice flipper and its containers, tip, rule and
 * record labels, title, aura and description images, reward texts, three RecyclerViews and a
 * ScrollView. Code that holds a MainView can fill these widgets without touching the concrete
 * layout.
 */
package com.yd.task.lucky.module.main.view;

import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public interface MainView {

    /**
     * AdapterViewFlipper cycles through views supplied by an adapter, so notices are shown one at
     * a time rather than as a list.
     */
    AdapterViewFlipper noticeAdapterViewFlipper();

    FrameLayout noticeFrameLayout();

    TextView tipsTextView();

    TextView ruleTextView();

    TextView recordTextView();

    ImageView auraImageView();

    ImageView titleImageView();

    ImageView descImageView();

    TextView rewardTitleTextView();

    TextView rewardDescTextView();

    RecyclerView rewardExhibitionRecyclerView();

    RecyclerView rewardListRecyclerView();

    ScrollView scrollView();

    RelativeLayout noticeRelativeLayout();

    RecyclerView gameConsoleRecyclerView();
}
