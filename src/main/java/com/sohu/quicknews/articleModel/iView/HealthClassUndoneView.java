/*
 * Renders an unanswered health-class quiz card, showing the question title and up to two option
 * labels from a HealthClassBean. Listeners are attached once in initView and read the current bean
 * when tapped. The whole card opens the question page URL and the refute zone opens the index page
 * URL. Both go through ActionUtils with type 3 and a "url" bundle entry.
 */
package com.sohu.quicknews.articleModel.iView;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.HealthClassBean;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;

import java.util.List;

public class HealthClassUndoneView extends FrameLayout {

    private TextView tvTitle;
    private TextView tvLeftOption;
    private TextView tvRightOption;

    /**
     * Null until setData is called. While it is null or has no today info, both taps do nothing.
     */
    private HealthClassBean mHealthClassBean;

    public HealthClassUndoneView(Context context) {
        super(context);
        initView();
    }

    public HealthClassUndoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HealthClassUndoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.health_class_undone_layout, this);

        tvTitle = findViewById(R.id.tv_title);
        tvLeftOption = findViewById(R.id.tv_left_option);
        tvRightOption = findViewById(R.id.tv_right_option);

        view.findViewById(R.id.rl_item).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthClassBean.TodayInfoBean todayBean = mHealthClassBean != null ? mHealthClassBean.getTodayInfo() : null;
                if (todayBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", todayBean.getQuestionPageUrl());
                    ActionUtils.startActivity(HealthClassUndoneView.this.getContext(), 3, bundle);
                }
            }
        });

        view.findViewById(R.id.tv_refute_rumour_zone).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthClassBean.TodayInfoBean todayBean = mHealthClassBean != null ? mHealthClassBean.getTodayInfo() : null;
                if (todayBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", todayBean.getIndexPageUrl());
                    ActionUtils.startActivity(HealthClassUndoneView.this.getContext(), 3, bundle);
                }
            }
        });
    }

    public void setData(HealthClassBean healthClassBean) {
        this.mHealthClassBean = healthClassBean;
        // A null bean disables the taps but leaves the previous title and option texts on screen.
        if (healthClassBean == null) {
            return;
        }
        HealthClassBean.TodayInfoBean todayBean = healthClassBean.getTodayInfo();
        if (todayBean != null) {
            tvTitle.setText(todayBean.getTitle());
        }

        // Without today info the list is treated as absent, so no option text is touched.
        List<HealthClassBean.TodayInfoBean.OptionArrayBean> optionArrayBeans = todayBean != null ? todayBean.getOptionArray() : null;
        if (optionArrayBeans != null) {
            // Only the first two options are shown. A one-item list sets the left text and leaves
            // the right text unchanged, and items after the second are ignored.
            if (optionArrayBeans.size() >= 1) {
                tvLeftOption.setText(optionArrayBeans.get(0).getOptionDesc());
            }
            if (optionArrayBeans.size() >= 2) {
                tvRightOption.setText(optionArrayBeans.get(1).getOptionDesc());
            }
        }
    }
}
