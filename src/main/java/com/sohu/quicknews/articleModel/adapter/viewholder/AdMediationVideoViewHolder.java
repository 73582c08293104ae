/*
 * A feed row holding a mediation video ad that sizes its video area to a 16:9 box across the
 * screen width, less the side margins. The layout fields are filled by the matching binding class.
 * Apart from that sizing the row's behaviour comes from BaseArticleItemViewHolder.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.AdReportHelp;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.uilib.widget.UIDivider;

public class AdMediationVideoViewHolder extends BaseArticleItemViewHolder {

    /**
     * Static and public, so it is read once when the class is first loaded and shared by every
     * instance; a later change in screen width is not picked up here.
     */
    public static int screenWidth = DensityUtils.getScreenWidth();

    @BindView(R.id.video_container)
    RelativeLayout videoContainer;

    @BindView(R.id.layout_ad)
    public View adBtmLayout;

    @BindView(R.id.tv_ad_flag)
    TextView tvAdFlag;

    @BindView(R.id.tv_download_flag)
    TextView tvDownLoadFlag;

    @BindView(R.id.ad_divider)
    UIDivider adDivider;

    private String adId;
    private int itemPosition;
    private String extraInfo;
    private AdReportHelp reportHelper;
    private static final String sourceTag2 = "buxq";

    public AdMediationVideoViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_feed_mediation_video);
    }

    @Override
    public void bindItem(ArticleItemBean data, int position, boolean isLastItem) {




    }

    @Override
    protected void initViews() {
        // The width leaves 16dp on each side; with a 1080px screen at density 3 that is 1080 -
        // 48*2 = 984, and the height becomes 984*9/16 + 2 = 553 + 2 = 555 with integer division.
        int width = screenWidth - DensityUtils.dp2px(16) * 2;
        // 16:9 video area plus 2px
        videoContainer.getLayoutParams().height = width * 9 / 16 + 2;
    }
}
