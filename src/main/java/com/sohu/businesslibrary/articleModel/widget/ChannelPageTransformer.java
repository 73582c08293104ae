/*
 * Gives ViewPager pages a parallax slide: each page's info list moves at half the page speed, and
 * two side views are shown only while a page is partly in view.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.sohu.businesslibrary.R;

public class ChannelPageTransformer implements ViewPager.PageTransformer {

    private static float MIN_SCALE = 0.75f;

    @SuppressLint("NewApi")
    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        RelativeLayout infoListLayout = (RelativeLayout) view.findViewById(R.id.info_list_layout);
        View leftView = view.findViewById(R.id.left_view);
        View rightView = view.findViewById(R.id.right_view);

        // 8 is the value of View.GONE, so any side view hidden by an earlier frame is shown again
        // before this frame decides.
        if (8 == leftView.getVisibility()) {
            leftView.setVisibility(View.VISIBLE);
        }
        if (8 == rightView.getVisibility()) {
            rightView.setVisibility(View.VISIBLE);
        }

        // Pages at whole-number positions beyond one page away have both side views hidden.
        if (position % 1 == 0 && Math.abs(position) > 1) {
            leftView.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
        }

        if (position == -1 || position == 1 || position < -1) {
            // 这些位置不做处理

        } else if (position <= 0) { // (-1,0]

            // The list moves opposite to the page scroll by half its amount. For example, a
            // 1000-pixel page at -0.5 shifts the list by +250 pixels.
            infoListLayout.setTranslationX(-pageWidth * position / 2);

            // Side views stay visible only between -0.95 and -0.15, so they disappear near the
            // settled and fully-off positions.
            if (position <= -0.15 && position >= -0.95) {

            } else {
                leftView.setVisibility(View.GONE);
                rightView.setVisibility(View.GONE);
            }
        } else if (position <= 1) { // (0,1)
            infoListLayout.setTranslationX(-pageWidth * position / 2);

            // Positions below 0.01 are treated as settled, which hides the side views.
            if (position < 0.01) {
                leftView.setVisibility(View.GONE);
                rightView.setVisibility(View.GONE);
            }
        }
    }
}
