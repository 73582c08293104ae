/*
 * A card view that inflates a layout into itself and shows the weather line, city and a luck
 * rating with its image and text. Callers push data through setWeatherData and setFortuneData.
 * Each setter stores its bean for the matching getter and updates child views looked up once in
 * init. The two setters touch separate views, so they can be called in either order after
 * construction. The public weatherLayout and fortuneContainer expose those sections to outside
 * code.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.WeatherBean;
import com.sohu.quicknews.articleModel.bean.WeatherDetailBean;
import com.sohu.quicknews.taskCenterModel.bean.Luck;

import java.util.List;

public class FortuneCard extends RelativeLayout {

    public String getCity() {
        return city;
    }

    private String city;

    public WeatherBean getWeatherBean() {
        return weatherBean;
    }

    public Luck getLuckData() {
        return luckData;
    }

    private WeatherBean weatherBean;
    private Luck luckData;

    private TextView tempText;
    private TextView cityText;
    private ImageView fortuneImage;
    private RatingBar ratingBar;
    private TextView fortuneText;

    /**
     * Ordered so a luck_index of n picks element n-1: index 1 maps to img_fortune_card_5 and index
     * 5 to img_fortune_card_1, so only 1 through 5 fit.
     */
    private int[] fortuneImages = new int[]{
            R.drawable.img_fortune_card_5,
            R.drawable.img_fortune_card_4,
            R.drawable.img_fortune_card_3,
            R.drawable.img_fortune_card_2,
            R.drawable.img_fortune_card_1,
    };
    private Context context;

    public RelativeLayout weatherLayout;
    public RelativeLayout fortuneContainer;

    /**
     * The shorter constructors chain here, so init runs once per instance.
     */
    public FortuneCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FortuneCard(Context context) {
        this(context, null);
    }

    public FortuneCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(final Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout as children of this card; the lookups
        // below search that subtree.
        View rootView = LayoutInflater.from(context).inflate(R.layout.widget_sign_view, this);
        tempText = rootView.findViewById(R.id.tempr_tv);
        cityText = rootView.findViewById(R.id.city_tv);
        fortuneImage = rootView.findViewById(R.id.fortune_iv);
        ratingBar = rootView.findViewById(R.id.rating_bar);
        fortuneText = rootView.findViewById(R.id.fortune_tv);
        weatherLayout = rootView.findViewById(R.id.rl_weather);
        fortuneContainer = rootView.findViewById(R.id.rl_fortune_container);
    }

    public void setWeatherData(WeatherBean data) {
        weatherBean = data;
        if (data != null) {
            // The failure text remains when the bean's weather list is null or empty.
            String s = "天气加载失败";
            List<WeatherDetailBean> weatherDetailBeans = data.weather;
            if (weatherDetailBeans != null&&weatherDetailBeans.size()>0) {
                WeatherDetailBean weather = weatherDetailBeans.get(0);
                // Only the first entry is used; for example tempLow 12, tempHigh 20 and weather
                // "sunny" give "12˚~20˚ / sunny".
                s = weather.tempLow + "˚~" + weather.tempHigh + "˚ / " + weather.weather;
            }
            tempText.setText(s);
            // The city is updated only on this non-null path.
            this.city = data.city;
            cityText.setText(data.city);
        } else {
            // A null bean shows the failure text but leaves city and cityText from any earlier
            // call unchanged.
            tempText.setText("天气加载失败");
        }
    }

    public void setFortuneData(Luck luck) {
        luckData = luck;
        // A null luck is still stored for getLuckData but leaves the previous image, rating and
        // text on screen.
        if (luck != null) {
            // luck_index must be 1 to 5; for example 3 selects img_fortune_card_3 and sets a
            // rating of 3.
            fortuneImage.setImageResource(fortuneImages[luck.luck_index - 1]);
            ratingBar.setRating(luck.luck_index);
            fortuneText.setText(luck.compre_luck);
        }
    }

}
