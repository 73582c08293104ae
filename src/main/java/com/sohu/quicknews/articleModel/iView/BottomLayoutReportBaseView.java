/*
 * Inflates a bottom bar layout and sends one analytics event for its article the first time it
 * becomes visible. setData supplies the page spm, the channel and the resource.
 * onVisibilityChanged stops unless four things hold: the view is visible, the resource has an
 * article, the resource is not yet reported, and a channel is set. It then builds a PageInfoBean,
 * sends it with a bury string assembled from spm parts, the scm and a pvid, and marks the resource
 * reported.
 */
package com.sohu.quicknews.articleModel.iView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sohu.commonLib.bean.AuthorInfoBean;
import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.manager.ArticleParamManager;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

/**
 * 底部添加组件
 *
 */
public class BottomLayoutReportBaseView extends FrameLayout {

    private static final String TAG = "BottomLayoutView";

    private ResourceBean resourceBean;
    private ChannelBean channelBean;
    private String spmB;

    public BottomLayoutReportBaseView(Context context) {
        super(context);
        initView();
    }

    public BottomLayoutReportBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BottomLayoutReportBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.item_bottom_layout_x, this);
    }

    public void setData(String spmB, ChannelBean channelBean, ResourceBean resourceBean){
        this.spmB = spmB;
        this.channelBean = channelBean;
        this.resourceBean = resourceBean;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        LogUtil.d(TAG, "onVisibilityChanged() called with: changedView = [" + changedView + "], visibility = [" + visibility + "]");
        super.onVisibilityChanged(changedView, visibility);
        if(visibility == GONE || visibility == INVISIBLE){
            return;
        }
        if(resourceBean == null || resourceBean.getArticleBean() == null){
            return;
        }
        // The reported flag lives on the ResourceBean, not on this view. The event is therefore
        // sent at most once per resource object, even if the view is rebound or shown again.
        if(resourceBean.isReport()){
            return;
        }
        if(channelBean == null){
            return;
        }
        // An article without author info is reported with an empty author id instead of failing.
        String authorId = "";
        AuthorInfoBean authorInfoBean = resourceBean.getArticleBean().getAuthorInfo();
        if(authorInfoBean != null){
            authorId = authorInfoBean.getId();
        }
        // Fields in order: article id, title, author id, content type as text, an empty value, and
        // the request id.
        PageInfoBean pageInfoBean = new PageInfoBean(
                resourceBean.getArticleBean().getId(),
                resourceBean.getArticleBean().getTitle(),
                authorId,
                String.valueOf(resourceBean.getContentType()),
                "",
                resourceBean.getRequestId()
        );
        String spm = channelBean.getSpm();
        // spmC comes from the resource's own spm, while spmD and pvid come from the channel's spm
        // and spmB comes from setData.
        String spmC = DataAnalysisUtil.getSpmCBySpm(resourceBean.getSpm());
        int spmD = ArticleParamManager.getChannelSpmDAndAdd(spm);
        String pvid = ArticleParamManager.getPvid(spm);
        DataAnalysisUtil.ev(pageInfoBean, DataAnalysisUtil.getBury(spmB, spmC, String.valueOf(spmD), resourceBean.getScm(), pvid));
        // The flag is set only after the event is sent. Any early return above leaves the resource
        // eligible on a later visibility change.
        resourceBean.setReport(true);
    }
}
