/*
 * Shows a header with a change-city entry and an optional weather entry above a city feed list.
 * The constructor inflates the layout, reads the cached adcode and city name, then attaches click
 * listeners. setWeather fills in the weather row from a URL-encoded JSON string and shows it, and
 * flush reports that row while it is visible. Clicks are ignored while the attached
 * SohuRecyclerView is refreshing, and within one second of the previous accepted click.
 */
package com.sohu.quicknews.articleModel.widget.CityChannel;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.commonLib.utils.LocationHelper;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.activity.CitySelectionActivity;
import com.sohu.quicknews.articleModel.bean.WeatherBean;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.reportModel.ReportFlusher;
import com.sohu.quicknews.reportModel.bean.DyncBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;

import java.net.URLDecoder;

/**
 * 切换城市顶部Header
 */
public class ChangeCityHeaderView extends FrameLayout implements View.OnClickListener, ReportFlusher {
    private static final String TAG = "ChangeCityHeaderVIew";

    private Context context;
    private View rootView;
    private RelativeLayout changeCityLayout;//切换城市布局
    private RelativeLayout weatherLayout;//天气布局
    private TextView weatherText;//天气文本
    private LinearLayout animationLayout;//整个布局动画
    /**
     * Time of the last accepted click in milliseconds; a rejected click leaves it unchanged, so
     * the one-second window is measured from the last accepted click.
     */
    private long lastClickTime;
    private String pvId;

    /**
     * Empty until loadLocation copies the cached address code into it; hasLocation compares it
     * against the empty string.
     */
    private String adcode = "";
    private String cityName = "";
    private int channelId = 0;
    /**
     * Used only to read the refresh state before handling a click.
     */
    private SohuRecyclerView recyclerView;

    public ChangeCityHeaderView(Context context, SohuRecyclerView recyclerView) {
        super(context);
        setClickable(true);
        this.context = context;
        this.recyclerView = recyclerView;
        // initViews must run before bindClickListeners, because the listeners are set on the views
        // that initViews looks up.
        initViews();
        loadLocation();
        bindClickListeners();
    }

    private void initViews() {
        // Passing this as the root attaches the layout to this FrameLayout and returns this view,
        // so rootView is the header itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_city_header_view, this);

        animationLayout = rootView.findViewById(R.id.animation_layout);
        changeCityLayout = rootView.findViewById(R.id.layout_change_city);
        weatherLayout = rootView.findViewById(R.id.layout_weather);
        weatherText = rootView.findViewById(R.id.tv_weather);
        // Above API 19, the container animates changes to its children, such as the weather row
        // turning visible or gone.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            animationLayout.setLayoutTransition(new LayoutTransition());
        }
    }

    private void loadLocation() {
        adcode = LocationHelper.getCachedAddress();
        cityName = LocationHelper.getCachedCity();
        LogUtil.debug(TAG, "parsed located adcode: " + adcode + "  parsed cityname: " + cityName);
    }


    public boolean isOverseasCity() {
        String cityAdcode = LocationHelper.getCityAdCode();
        // True only for a non-empty city adcode whose first character is 9; null and empty both
        // give false.
        return !(cityAdcode == null || "".equals(cityAdcode)) && cityAdcode.startsWith("9");
    }

    public boolean hasLocation() {
        // True for any adcode other than the empty string, as read from the cache in loadLocation.
        return !"".equals(adcode);
    }

    private void bindClickListeners() {
        changeCityLayout.setOnClickListener(this);
        weatherLayout.setOnClickListener(this);
    }

    public void setPvId(String pvId) {
        this.pvId = pvId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    @Override
    public void flush() {
        // Reports only while the weather row is shown, then calls onWeatherHidden, which does
        // nothing in this class.
        if(weatherLayout.getVisibility()==View.VISIBLE){
            DyncBean bean = new DyncBean();
            bean.element = 14;
            bean.id = "";
            ReportUtil.getInstance().reportDync(bean, null);
            onWeatherHidden();
        }
    }

    public void onWeatherHidden() {

    }

    /**
     * 设置天气是否显示
     *
     * @param weather 后台返回的对象
     */
    public void setWeather(String weather) {
        // The string is URL-decoded before the emptiness test; an empty decoded value hides the
        // weather row.
        if (!CharSequenceUtils.isEmpty((CharSequence) URLDecoder.decode(weather))) {
            try {
                LogUtil.debug("devlog", "weather: " + URLDecoder.decode(weather));
                WeatherBean weatherBean = JSON.parseObject(URLDecoder.decode(weather).trim(), WeatherBean.class);
                if (weatherBean != null && weatherBean.weather != null) {
                    // Shows the first entry's live temperature, a degree sign, then its weather
                    // text; for example, liveTemperature 25 gives 25° followed by the weather.
                    weatherText.setText(weatherBean.weather.get(0).liveTemperature + "°" + weatherBean.weather.get(0).weather);
                    weatherLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            weatherLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // No list, or a refresh state other than 0, blocks clicks so the city-change animation is
        // not interrupted.
        if (recyclerView == null || recyclerView.getRefreshState() != 0) {
            return;
        }//我们有换城动画 不想让他点
        // With lastClickTime at 5000, a click at 5600 is dropped, and a click counts again only
        // after 6000.
        if (System.currentTimeMillis() - lastClickTime > 1000L) {
            lastClickTime = System.currentTimeMillis();
        } else {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_change_city://切换城市
                Intent intent = new Intent(context, CitySelectionActivity.class);
                // The city selection screen receives a fixed channel value of 100 from this
                // header.
                intent.putExtra("channel", 100);
                context.startActivity(intent);
                break;
            case R.id.layout_weather:
                try {
                    // The weather page opens only if a weather value is stored in preferences; it
                    // uses the stored adcode and city name, not the fields read by loadLocation.
                    if (!CharSequenceUtils.isEmpty((CharSequence) SpUtil.getInstance().getString("local_city_weather"))) {
                        ReportUtil.getInstance().reportClickElement(168, null);
                        Intent weatherIntent = new Intent(context, CommonWebViewActivity.class);
                        String adcode = SpUtil.getInstance().getString("local_city_adcode");
                        String cityName = SpUtil.getInstance().getString("local_city_name");
                        // The URL is the app host, then the weather_url string resource, then the
                        // stored adcode.
                        weatherIntent.putExtra("url", ServerHost.appHost + getResources().getString(R.string.weather_url) + adcode);
                        weatherIntent.putExtra("title", cityName);
                        context.startActivity(weatherIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
