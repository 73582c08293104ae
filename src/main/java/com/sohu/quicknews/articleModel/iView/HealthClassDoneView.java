/*
 * Renders a finished health-class quiz card from a HealthClassBean and turns taps into web page
 * launches through ActionUtils with type 3 and a "url" bundle entry. initView inflates the layout,
 * caches the title and banner, and attaches the item and refute-zone listeners once. Those
 * listeners, and the banner listener, read mHealthClassBean at tap time, so a later setData
 * redirects them without rebinding. setData fills the title from the correct count, inflates one
 * question row per non-null banner entry, colours each answer by its show type, and starts a
 * vertical banner when at least one row exists.
 */
package com.sohu.quicknews.articleModel.iView;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.HealthClassBean;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.commonLib.widget.bannerview.Banner;
import com.sohu.quicknews.commonLib.widget.bannerview.bannerlistener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Health class card for a finished quiz: a title with the correct count and a vertical banner of
 * question and answer rows. Clicks before setData, or after setData(null), do nothing.
 */
public class HealthClassDoneView extends FrameLayout {

    private TextView tvTitle;
    private Banner banner;

    /**
     * Null until setData is called. All three click handlers read it when tapped, not when bound.
     */
    private HealthClassBean mHealthClassBean;

    public HealthClassDoneView(Context context) {
        super(context);
        initView();
    }

    public HealthClassDoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HealthClassDoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.health_class_done_layout, this);

        tvTitle = findViewById(R.id.tv_title);
        banner = findViewById(R.id.banner);

        // Tapping the whole card opens the question page URL.
        view.findViewById(R.id.rl_item).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthClassBean.TodayInfoBean todayBean = mHealthClassBean == null ? null : mHealthClassBean.getTodayInfo();
                if (todayBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", todayBean.getQuestionPageUrl());
                    ActionUtils.startActivity(HealthClassDoneView.this.getContext(), 3, bundle);
                }
            }
        });

        // The refute zone opens the index page URL instead.
        view.findViewById(R.id.tv_refute_rumour_zone).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthClassBean.TodayInfoBean todayBean = mHealthClassBean == null ? null : mHealthClassBean.getTodayInfo();
                if (todayBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", todayBean.getIndexPageUrl());
                    ActionUtils.startActivity(HealthClassDoneView.this.getContext(), 3, bundle);
                }
            }
        });
    }

    public void setData(HealthClassBean healthClassBean) {
        this.mHealthClassBean = healthClassBean;
        // Storing null first makes later taps do nothing, but the title and banner keep whatever
        // they showed before.
        if (healthClassBean == null) {
            return;
        }
        HealthClassBean.TodayInfoBean todayBean = healthClassBean.getTodayInfo();
        if (todayBean != null) {
            tvTitle.setText(getContext().getString(R.string.health_class_done_title, todayBean.getCorrectCount()));

            List<HealthClassBean.TodayInfoBean.BannerListBean> bannerListBeans = todayBean.getBannerList();
            if (bannerListBeans != null) {
                List<View> views = new ArrayList<>();
                for (HealthClassBean.TodayInfoBean.BannerListBean bannerListBean : bannerListBeans) {
                    if (bannerListBean != null) {
                        // The banner is passed as parent only so the row gets matching layout
                        // params; attachToRoot is false because setDisplayViews adds the rows.
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.health_class_done_question_layout, banner, false);
                        TextView tvQuestion = view.findViewById(R.id.tv_question);
                        TextView tvAnswer = view.findViewById(R.id.tv_answer);

                        // Answer colour by show type: 1 is green, 2 is red, and 0 or any other
                        // value (for example 5) falls back to the level-one text colour.
                        switch (bannerListBean.getShowType()) {
                            case 0:
                                tvAnswer.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                                break;
                            case 1:
                                tvAnswer.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_green1));
                                break;
                            case 2:
                                tvAnswer.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
                                break;
                            default:
                                tvAnswer.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                                break;
                        }

                        tvQuestion.setText(bannerListBean.getQuestion());
                        tvAnswer.setText(bannerListBean.getAnswer());
                        views.add(view);
                    }
                }
                // If every entry was null or the list was empty, the banner is not reconfigured or
                // started and keeps its earlier contents.
                if (views.size() > 0) {
                    banner.setDisplayViews(views)
                            .verticalScroll(true)
                            .setMaskVisiable(View.GONE)
                            .setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void onBannerClick(int position) {
                                    // Every banner position opens the same index page URL, so the
                                    // clicked position is not used.
                                    HealthClassBean.TodayInfoBean todayBean = mHealthClassBean == null ? null : mHealthClassBean.getTodayInfo();
                                    if (todayBean != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", todayBean.getIndexPageUrl());
                                        ActionUtils.startActivity(HealthClassDoneView.this.getContext(), 3, bundle);
                                    }
                                }
                            })
                            .start();
                }
            }
        }
    }
}
