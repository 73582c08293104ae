/*
 * Builds a weather card from one inflated layout. The constructors inflate the views, size the
 * background to the screen and attach a click handler. setWeatherData fills today's and tomorrow's
 * forecast from a WeatherBean, and setWeatherVisibility shows the card or collapses it to zero
 * size. The click handler reads only the link stored by setWeatherData, so taps before any data
 * arrives do nothing.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.WeatherBean;
import com.sohu.quicknews.commonLib.utils.ImagerAdapterSizeUtil;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.reportModel.ReportActionListener;
import com.sohu.uilib.util.UIDebouncedOnClickListener;
import com.sohu.uilib.widget.UIRoundImageView;

/**
 * @Description 天气预报及空气质量卡片
 */
public class WeatherViewHolder extends FrameLayout implements ReportActionListener {

    /**
     * Background picture proportions. The two values are only used together as a ratio, both when
     * sizing the image view and when computing the card height in setWeatherVisibility.
     */
    private static final int PIC_WIDTH = 339;
    private static final int PIC_HEIGHT = 96;
    private Context mContext;
    private View mRootView;
    private TextView mTvCurTemp, mTvCity;
    private TextView mTvWeatherToday;
    private TextView mTvQualityToday;
    private TextView mTvTemToday;
    private TextView mTvTomorrow;
    private TextView mTvWeatherTomorrow;
    private TextView mTvTemTomorrow;
    private UIRoundImageView mWeatherBg;
    private ImageView mIvLocation, mIvDegree;
    /**
     * Starts empty so the click handler ignores taps until setWeatherData stores a link.
     */
    private String mLink = "";

    public WeatherViewHolder(Context context) {
        super(context);
        mContext = context;
        initView();
        setListener();
    }

    public WeatherViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        setListener();
    }

    private void initView() {
        // Inflates with this view as the parent, so the layout's views become children of the card
        // and every lookup below searches that tree.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fl_weather, this);
        mTvCurTemp = mRootView.findViewById(R.id.tv_cur_temp);
        mTvWeatherToday = mRootView.findViewById(R.id.tv_weather);
        mTvQualityToday = mRootView.findViewById(R.id.tv_quality);
        mTvTemToday = mRootView.findViewById(R.id.tv_tem_today);
        mTvTomorrow = mRootView.findViewById(R.id.tv_tomorrow);
        mTvWeatherTomorrow = mRootView.findViewById(R.id.tv_weather_tomorrow);
        mTvTemTomorrow = mRootView.findViewById(R.id.tv_tem_tomorrow);
        mWeatherBg = mRootView.findViewById(R.id.uiroundiv_bg);
        mTvCity = mRootView.findViewById(R.id.tv_city);
        mIvLocation = mRootView.findViewById(R.id.iv_location);
        mIvDegree = mRootView.findViewById(R.id.iv_degree);
        // Passes the available picture width, the screen width less 32dp, together with the 339:96
        // proportions to the size helper for the background view.
        ImagerAdapterSizeUtil.adapterSize(DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(32), PIC_WIDTH, PIC_HEIGHT, mWeatherBg);
    }

    private void setListener() {
        // A debounced tap passes the stored link under the "url" key to ActionUtils.
        // TextUtils.isEmpty is true for both null and empty, so nothing opens while there is no
        // link.
        setOnClickListener(new UIDebouncedOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!TextUtils.isEmpty(mLink)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", mLink);
                    ActionUtils.startActivity(mContext, 3, bundle);
                }
            }
        });
    }

    /**
     * 设置数据
     */
    public void setWeatherData(WeatherBean mData) {
        // Only a list of exactly two entries is accepted, with index 0 as today and index 1 as
        // tomorrow. A null list or any other size leaves every view and mLink unchanged. mData
        // itself must not be null.
        if (mData.weather != null && mData.weather.size() == 2) {
            mLink = mData.link;
            mTvCity.setText(mData.city);
            mIvLocation.setVisibility(VISIBLE);
            ImageLoaderUtil.loadImage(mContext, mData.weather.get(0).background, mWeatherBg, R.drawable.img_weather_default);
            // Concatenating with "" turns the temperature into text, so its length can pick the
            // margin.
            String curTemp = mData.weather.get(0).liveTemperature + "";
            LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) mTvCurTemp.getLayoutParams();
            // One character, such as "5", gets a 25dp left margin, and two characters, such as
            // "12" or "-3", get 15dp. Longer text such as "-12" keeps whatever margin the params
            // already hold, which may be left over from a previous call.
            if (curTemp.length() == 1) {
                textParams.setMargins(DisplayUtil.dip2px(25), 0, 0, 0);
            } else if (curTemp.length() == 2) {
                textParams.setMargins(DisplayUtil.dip2px(15), 0, 0, 0);
            }
            mTvCurTemp.setLayoutParams(textParams);
            mTvCurTemp.setText(curTemp);
            mTvWeatherToday.setText(mData.weather.get(0).weather);
            // The PM2.5 value and the quality text are joined with no separator.
            mTvQualityToday.setText(mData.weather.get(0).pm25 + mData.weather.get(0).quality);
            // Shown as low/high, for example "3/12°C".
            mTvTemToday.setText(mData.weather.get(0).tempLow + "/" + mData.weather.get(0).tempHigh + "°C");
            mIvDegree.setVisibility(VISIBLE);
            mTvTomorrow.setText("明天");
            mTvWeatherTomorrow.setText(mData.weather.get(1).weather);
            mTvTemTomorrow.setText(mData.weather.get(1).tempLow + "/" + mData.weather.get(1).tempHigh + "°C");
        }
    }

    /**
     * 设置是否显示
     */
    public void setWeatherVisibility(int visibility) {
        setVisibility(visibility);
        // With no layout params, only the visibility changes.
        if (getLayoutParams() != null) {
            if (visibility == View.VISIBLE) {
                getLayoutParams().width = DisplayUtil.getScreenWidth();
                // The height is the scaled picture height plus 36dp. On a 1080px wide screen at
                // density 3, (1080 − 96) * 96 / 339 = 278 by integer division, and adding 108
                // gives 386px. Multiplying before dividing keeps the integer result from losing
                // precision early.
                getLayoutParams().height = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(32)) * PIC_HEIGHT / PIC_WIDTH + DisplayUtil.dip2px(36);
                setLayoutParams(getLayoutParams());
            } else {
                // Sets the size to zero, not only the visibility, so an INVISIBLE card also takes
                // no room in its parent.
                getLayoutParams().width = 0;
                getLayoutParams().height = 0;
                setLayoutParams(getLayoutParams());
            }
        }
    }

    @Override
    public void reportActExposure() {

    }
}
