package com.sohu.businesslibrary.articleModel.iView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.manager.ArticleParamManager;
import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean;
import com.sohu.businesslibrary.commonLib.bean.ChannelBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.utils.BuryUtil;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

/**
 * Feed item container that sends one exposure event per resource, the first time the item becomes
 * visible.
 */
public class BaseItemLayout extends FrameLayout {
    private static final String TAG = "BottomLayoutView";
    private ChannelBean channel;
    private ResourceBean resource;
    private String spm;

    public BaseItemLayout(@NonNull Context context) {
        super(context);
        inflateLayout();
    }

    public BaseItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public BaseItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        inflate(getContext(), R.layout.item_base_layout_x, this);
    }


    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        LogUtil.logInfoWithTag(TAG, "onVisibilityChanged() called with: changedView = [" + changedView + "], visibility = [" + visibility + "]");
        super.onVisibilityChanged(changedView, visibility);
        // This runs on every visibility change of this view or an ancestor. The isReport flag on
        // the resource limits the event to once.
        if (visibility != View.GONE && visibility != View.INVISIBLE) {
            // 发送资源上报

            if (resource == null
                    || resource.getArticleBean() == null
                    || resource.isReport()) {
                // Nothing is sent without an article. A resource already reported is skipped, even
                // when it is bound to a different view.
                return;
            }

            if (null == channel) {
                // Without a channel the flag stays false, so the event is tried again on the next
                // visibility change.
                return;
            }

            // 发送曝光上报
            AuthorInfoBean authorInfo = resource.getArticleBean().getAuthorInfo();
            // A missing author becomes an empty id rather than null.
            String authorId = authorInfo != null ? authorInfo.getId() : "";
            PageInfoBean pageInfoBean = new PageInfoBean(resource.getArticleBean().getId(),
                    resource.getArticleBean().getTitle(), authorId,
                    String.valueOf(resource.getContentType()),
                    "", resource.getRequestId());

            String channelSpm = channel.getSpm();
            String spmPageId = BuryUtil.getSpmPageId(resource.getSpm());
            // The counter is incremented before sending, so the first exposure in a channel
            // carries 1. AdReportBaseView shares this counter.
            int exposeCount = ArticleParamManager.incClickCount(channelSpm);
            // The random id is created once per channel spm and reused until it is reset.
            String deviceId = ArticleParamManager.getDeviceId(channelSpm);
            DataAnalysisUtil.sendEvent(pageInfoBean, DataAnalysisUtil.createBuryPointPvId(this.spm, spmPageId,
                    String.valueOf(exposeCount), resource.getScm(), deviceId));

            // The flag is set only after sendEvent returns, so a failure while building the event
            // leaves the resource unreported.
            resource.setReport(true);
        }
    }

    /**
     * this.spm, not the channel's spm, becomes the page spm in the event.
     */
    public void setData(String spm, ChannelBean channel, ResourceBean resource) {
        this.spm = spm;
        this.channel = channel;
        this.resource = resource;
    }
}
