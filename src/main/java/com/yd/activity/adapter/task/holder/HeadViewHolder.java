package com.yd.activity.adapter.task.holder;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.yd.activity.R;
import com.yd.activity.adapter.holder.BaseViewHolder;
import com.yd.activity.adapter.task.BasePagerAdapter;
import com.yd.base.pojo.other.HomeBannerPoJo;

/**
 * 首页头部：按活动类型显示背景与标题图，有轮播时改为轮播
 */
public class HeadViewHolder extends BaseViewHolder {
    private static final long LOOP_INTERVAL = 3000;
    public ImageView backGroundImageView;
    public ViewPager bannerViewPager;
    public LinearLayout busLinearLayout;
    public ImageView titleImageView;
    public ImageView descImageView;
    public LinearLayout outerLinearLayout;
    public ImageView outerTitleImageView;
    public ImageView outerDescImageView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BasePagerAdapter bannerAdapter;
    private boolean looping;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            int count = bannerAdapter.getCount();
            if (count > 1) {
                bannerViewPager.setCurrentItem((bannerViewPager.getCurrentItem() + 1) % count);
            }
            handler.postDelayed(this, LOOP_INTERVAL);
        }
    };

    public HeadViewHolder(View itemView) {
        super(itemView);
        backGroundImageView = itemView.findViewById(R.id.background_iv);
        bannerViewPager = itemView.findViewById(R.id.banner_vp);
        busLinearLayout = itemView.findViewById(R.id.bus_ll);
        titleImageView = itemView.findViewById(R.id.title_iv);
        descImageView = itemView.findViewById(R.id.desc_iv);
        outerLinearLayout = itemView.findViewById(R.id.outer_ll);
        outerTitleImageView = itemView.findViewById(R.id.outer_title_iv);
        outerDescImageView = itemView.findViewById(R.id.outer_desc_iv);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (looping) {
                    handler.removeCallbacks(loop);
                    handler.postDelayed(loop, LOOP_INTERVAL);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(loop);
            }
        });
    }

    public BasePagerAdapter instanceBanner() {
        if (bannerAdapter == null) {
            bannerAdapter = new BasePagerAdapter();
            bannerViewPager.setAdapter(bannerAdapter);
        }
        return bannerAdapter;
    }

    /**
     * Shows the banner tasks and turns the page every three seconds.
     */
    public void startLoop(HomeBannerPoJo homeBannerPoJo) {
        bannerViewPager.setVisibility(View.VISIBLE);
        instanceBanner().setData(homeBannerPoJo.taskPoJos);
        looping = true;
        handler.removeCallbacks(loop);
        handler.postDelayed(loop, LOOP_INTERVAL);
    }
}
