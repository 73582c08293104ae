/*
 * Shows a banner and a mask view inflated from one layout, routing clicks to the mask and holding
 * a page-view id and hot-list data set by callers. When flushed as a report flusher, it calls
 * onVisible.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.commonLib.widget.bannerview.Banner;
import com.sohu.quicknews.reportModel.ReportFlusher;

public class RealTimeHotList extends FrameLayout implements ReportFlusher {

    private Banner banner;
    private View maskView;
    private OnClickListener clickListener;
    private String pvId;
    private ChannelBean.RealTimeHotListInfo hotListInfo;

    public RealTimeHotList(Context context) {
        this(context, null);
    }

    public RealTimeHotList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealTimeHotList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Runs in every constructor chain, so banner and maskView are set before any setter such
        // as setOnClickListener uses them.
        initView();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener goes only to the mask view; the FrameLayout itself gets none, so clicks
        // land on whatever the mask covers.
        clickListener = l;
        maskView.setOnClickListener(clickListener);
    }

    public void setPvId(String pvId) {
        this.pvId = pvId;
    }

    public Banner getBanner() {
        return banner;
    }

    public void setRealTimeHotListInfo(ChannelBean.RealTimeHotListInfo hotListInfo) {
        this.hotListInfo = hotListInfo;
    }

    private void initView() {
        // Attaching to this view makes the layout's views its children, so the lookups below find
        // them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_real_time_hot_list, this, true);
        banner = findViewById(R.id.banner);
        banner.setBannerStyle(0);

        maskView = findViewById(R.id.mask);
    }

    public void onVisible() {
    }

    @Override
    public void flush() {
        // Report flushing is handled through the visibility hook.
        onVisible();
    }
}
