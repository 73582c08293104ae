/*
 * Shows a weather card with today's and tomorrow's forecast from a WeatherBean and opens the
 * bean's link when tapped. Construction inflates the card, sizes the background image to the
 * screen width minus 32dp at a 339:96 ratio, and installs a debounced click listener.
 * setWeatherData binds only a bean with exactly two forecast entries and stores the link the click
 * handler reads. setWeatherVisibility switches visibility and resizes the card's layout params so
 * that a hidden card takes up no space.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.bean.WeatherBean;
import com.sohu.businesslibrary.articleModel.bean.WeatherDetailBean;
import com.sohu.businesslibrary.commonLib.utils.ImagerAdapterSizeUtil;
import com.sohu.businesslibrary.commonLib.utils.actionutils.ActionUtils;
import com.sohu.businesslibrary.reportModel.ReportActionListener;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.widget.UIRoundImageView;

import java.util.List;

public class WeatherViewHolder extends FrameLayout implements ReportActionListener {
    /**
     * The 339:96 ratio is used both for the background image in initViews and for the card height
     * in setWeatherVisibility, so both places must change together.
     */
    private static final int IMAGE_RATIO_WIDTH = 339;
    private static final int IMAGE_RATIO_HEIGHT = 96;
    private View rootView;
    private TextView tvCurTemp;
    private TextView tvWeather;
    private TextView tvQuality;
    private TextView tvTemToday;
    private TextView tvTomorrow;
    private TextView tvWeatherTomorrow;
    private TextView tvTemTomorrow;
    private TextView tvCity;
    private ImageView degreeIcon;
    private ImageView locationIcon;
    private UIRoundImageView bgImage;
    /**
     * Stays empty until setWeatherData binds a valid bean, and while it is empty or null a tap
     * does nothing.
     */
    private String link = "";
    private Context context;

    public WeatherViewHolder(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
        initClickListener();
    }

    public WeatherViewHolder(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initClickListener();
    }

    private void initViews() {
        // Because this view is passed as the root, the layout is attached inside this FrameLayout
        // and the returned rootView is the holder itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.fl_weather, this);
        tvCurTemp = rootView.findViewById(R.id.tv_cur_temp);
        tvWeather = rootView.findViewById(R.id.tv_weather);
        tvQuality = rootView.findViewById(R.id.tv_quality);
        tvTemToday = rootView.findViewById(R.id.tv_tem_today);
        tvTomorrow = rootView.findViewById(R.id.tv_tomorrow);
        tvWeatherTomorrow = rootView.findViewById(R.id.tv_weather_tomorrow);
        tvTemTomorrow = rootView.findViewById(R.id.tv_tem_tomorrow);
        bgImage = rootView.findViewById(R.id.uiroundiv_bg);
        tvCity = rootView.findViewById(R.id.tv_city);
        locationIcon = rootView.findViewById(R.id.iv_location);
        degreeIcon = rootView.findViewById(R.id.iv_degree);
        // The image width is the screen width minus 32dp. On a 1080px screen where 32dp is 96px,
        // that gives a width of 984 with the 339:96 ratio.
        ImagerAdapterSizeUtil
                .adaptImageSize(DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(32.0f), IMAGE_RATIO_WIDTH, IMAGE_RATIO_HEIGHT,
                        bgImage);
    }

    private void initClickListener() {
        this.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (!TextUtils.isEmpty(link)) {
                    Bundle extras = new Bundle();
                    extras.putString("url", link);
                    // The link goes into the extras under the key "url" and is started with action
                    // code 3.
                    ActionUtils.startAction(context, 3, extras);
                }
            }
        });
    }

    public void setWeatherData(WeatherBean itemBean) {
        // 设置天气数据绑定
        List<WeatherDetailBean> weatherList = itemBean.weather;
        // A null list, or a list whose size is not 2, skips all binding, so the card keeps its
        // previous texts, image and link.
        if (weatherList != null && weatherList.size() == 2) {
            link = itemBean.link;
            tvCity.setText(itemBean.city);
            locationIcon.setVisibility(VISIBLE);
            ImageLoaderUtil
                    .loadImage(context, itemBean.weather.get(0).background, bgImage,
                            R.drawable.img_weather_default);
            // The left margin depends on how many characters the temperature has: "5" gets 25dp
            // and "23" or "-5" gets 15dp. Longer strings such as "-12" keep whatever margin the
            // params already had.
            String curCelsiusStr = String.valueOf(itemBean.weather.get(0).liveTemperature);
            // 适配布局当前气温长度不同,margin不同
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) tvCurTemp.getLayoutParams();
            if (curCelsiusStr.length() == 1) {
                layoutParams.setMargins(DisplayUtil.dp2px(25.0f), 0, 0, 0);
            } else if (curCelsiusStr.length() == 2) {
                layoutParams.setMargins(DisplayUtil.dp2px(15.0f), 0, 0, 0);
            }
            tvCurTemp.setLayoutParams(layoutParams);
            tvCurTemp.setText(curCelsiusStr);
            tvWeather.setText(itemBean.weather.get(0).weather);
            // PM2.5 and the quality label are joined with no separator.
            tvQuality.setText(itemBean.weather.get(0).pm25 + itemBean.weather.get(0).quality);
            tvTemToday.setText(
                    itemBean.weather.get(0).tempLow + "/" + itemBean.weather.get(0).tempHigh + "°C");
            degreeIcon.setVisibility(VISIBLE);
            tvTomorrow.setText("明天");
            tvWeatherTomorrow.setText(itemBean.weather.get(1).weather);
            tvTemTomorrow.setText(
                    itemBean.weather.get(1).tempLow + "/" + itemBean.weather.get(1).tempHigh + "°C");
        }
    }

    public void setWeatherVisibility(int visibility) {
        // 设置布局是否显示
        this.setVisibility(visibility);
        // With no layout params yet, for example before the view is added to a parent, only the
        // visibility changes.
        if (this.getLayoutParams() != null) {
            if (visibility == VISIBLE) {
                this.getLayoutParams().width = DisplayUtil.getScreenWidth();
                // The height is the image height plus 36dp, and integer division happens first.
                // With a 1080px screen and a density of 3: 984*96/339 = 278, plus 108 gives 386px.
                this.getLayoutParams().height =
                        (DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(32.0f)) * IMAGE_RATIO_HEIGHT
                                / IMAGE_RATIO_WIDTH + DisplayUtil.dp2px(36f);
                this.setLayoutParams(this.getLayoutParams());
            } else {
                // Setting the size to zero collapses the card even for INVISIBLE, which would
                // otherwise keep its space.
                this.getLayoutParams().width = 0;
                this.getLayoutParams().height = 0;
                this.setLayoutParams(this.getLayoutParams());
            }
        }
    }

    @Override
    public void onReportAction() {

    }
}
