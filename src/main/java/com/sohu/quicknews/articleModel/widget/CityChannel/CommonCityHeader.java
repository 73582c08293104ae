/*
 * Shows the current city name for a channel and opens the city selection screen when tapped. The
 * constructor inflates the layout and wires the click. setCityName updates the label, and flush
 * forwards to onRefresh, which does nothing in this class.
 */
package com.sohu.quicknews.articleModel.widget.CityChannel;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.activity.CitySelectionActivity;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.reportModel.ReportFlusher;
import com.sohu.uilib.widget.UITextView;

public class CommonCityHeader extends FrameLayout implements ReportFlusher {
    public ChannelBean channel;
    private String pvId;
    private Context context;
    private View contentView;
    private UITextView cityNameView;
    private String cityName;

    public CommonCityHeader(Context context, ChannelBean channel) {
        super(context);
        this.context = context;
        this.channel = channel;

        initView();
    }

    public void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.common_city_headerview, this);

        // contentView is this view, because the inflate call attaches the layout to it; it gets
        // the full width and a fixed 36dp height.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(36.0F)));

        cityNameView = contentView.findViewById(R.id.header_cityname);

        contentView.findViewById(R.id.layout_change_city).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CitySelectionActivity.class);
                // Passes the id of the channel given at construction, so channel must be non-null
                // by the time the row is clicked.
                intent.putExtra("channel", channel.id);
                context.startActivity(intent);
            }
        });
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
        // Keeps the name in a field and shows it in the label.
        cityNameView.setText(cityName);
    }


    public void setPvId(String pvId) {
        this.pvId = pvId;
    }



    @Override
    public void flush() {
        onRefresh();
    }

    public void onRefresh() {

    }


}
