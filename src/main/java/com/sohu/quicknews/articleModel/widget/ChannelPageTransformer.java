/*
 * Animates channel pages as the ViewPager scrolls. Each page's info_list_layout is shifted by half
 * the page's offset, and the left_view and right_view side views are shown only during part of a
 * swipe. Both side views are made visible at the start of every call, then hidden again by the
 * position checks below.
 */
package com.sohu.quicknews.articleModel.widget;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.sohu.quicknews.R;

public class ChannelPageTransformer implements ViewPager.PageTransformer {
    private static float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        page.getHeight();


        RelativeLayout layout = page.findViewById(R.id.info_list_layout);
        View leftView = page.findViewById(R.id.left_view);
        View rightView = page.findViewById(R.id.right_view);
        if (View.GONE == leftView.getVisibility()) {
            leftView.setVisibility(View.VISIBLE);
        }

        if (View.GONE == rightView.getVisibility()) {
            rightView.setVisibility(View.VISIBLE);
        }

        // 页面位于整数位置且不在相邻范围内时，隐藏两侧视图
        if (position % 1f == 0f && Math.abs(position) > 1f) {
            leftView.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
        }

        // At exactly -1 or 1, or further left, the page returns before any translation.
        if (position == -1 || position == 1 || position < -1) {
            return;
        } else if (position <= 0) {
            // Half-speed shift; e.g. width 1000 at position -0.5 gives translationX 250.
            layout.setTranslationX(((-pageWidth) * position) / 2);

            if (position <= -0.15 && position >= -0.95) {
            } else {
                leftView.setVisibility(View.GONE);
                rightView.setVisibility(View.GONE);
            }

        } else if (position <= 1) { // 当position大于 0，只对右侧页面进行必要的操作
            layout.setTranslationX(((pageWidth) * (-position)) / 2);

            if (position < 0.01) {
                leftView.setVisibility(View.GONE);
                rightView.setVisibility(View.GONE);
            }
        }
    }

}
