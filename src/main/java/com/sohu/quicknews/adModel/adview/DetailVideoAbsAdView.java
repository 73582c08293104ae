/*
 * Ad view for a video ad in the same layout as the single-picture detail view. initData hides the
 * divider, sets the cover height to 16:9 of the screen width minus 32dp, loads the first picture
 * as the cover, and shows the play icon and formatted duration from the first video entry. mAdDlTv
 * and the media name follow the same rules as the picture views. On the non-registered path, the
 * hook attaches a whole-view handler that calls itemClick and releases all videos unless the
 * action type is download. It also binds dlTv to buttonDownloadClick.
 */
package com.sohu.quicknews.adModel.adview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.commonLib.utils.DisplayUtils;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.BaseAd;
import com.sohu.quicknews.articleModel.bean.VideoSumBean;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.widget.video.SohuStandardVideo;
import com.sohu.uilib.widget.UIDivider;
import com.sohu.uilib.widget.UIRoundImageView;

import java.util.List;

public class DetailVideoAbsAdView extends BaseAbsAdView {

    private TextView dlTv;
    private UIDivider mDivider;
    private ImageView startIv;
    private TextView timeTv;

    private UIRoundImageView mPicIv;

    public DetailVideoAbsAdView(Context context) {
        super(context);
    }

    public DetailVideoAbsAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailVideoAbsAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        mPicIv = findViewById(R.id.article_img);
        startIv = findViewById(R.id.ic_play_img);
        timeTv = findViewById(R.id.play_time);
        dlTv = findViewById(R.id.tv_download_flag);
        mDivider = findViewById(R.id.ad_divider);
    }

    @Override
    protected void initData() {
        super.initData();
        mDivider.setVisibility(GONE);
        // At 1080px and 3x density the width is 1080 - 96 = 984px.
        float width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(32.0F);
        ViewGroup.LayoutParams layoutParams = mPicIv.getLayoutParams();
        // 视频封面宽高比 16:9
        layoutParams.height = (int) (width * 9 / 16);

        // Only the first picture becomes the cover.
        if (mAdItemBean.getPics() != null && mAdItemBean.getPics().size() > 0) {
            ImageLoaderUtil.loadImage(mContext, mAdItemBean.getPics().get(0).url, mPicIv);
        }

        List<VideoSumBean> videoSumBeans = mAdItemBean.getVideos();

        // A null or empty list is skipped. The play icon and duration are shown only
        // when the first entry is non-null.
        if (videoSumBeans != null && !videoSumBeans.isEmpty()) {
            VideoSumBean videoInfo = videoSumBeans.get(0);
            if (videoInfo != null) {
                // These views are made visible only here, so without a usable first video entry
                // they keep their inflated visibility.
                startIv.setVisibility(VISIBLE);
                timeTv.setVisibility(VISIBLE);
                timeTv.setText(TimeUtil.formatDuration(videoInfo.getDuration()));
            }
        }

        // Visible mAdDlTv is also what makes the base include it in the registered click views.
        if (mAdItemBean.needDlFlag()) {
            mAdDlTv.setVisibility(VISIBLE);
            ViewGroup.MarginLayoutParams marginLP = (ViewGroup.MarginLayoutParams) mAdDlTv.getLayoutParams();
            marginLP.rightMargin = 0;
        } else {
            mAdDlTv.setVisibility(GONE);
        }

        String mediaName = mAdItemBean.getMediaName();
        // A null or empty media name hides the source text.
        if (!TextUtils.isEmpty(mediaName)) {
            mAdSourceTv.setVisibility(VISIBLE);
            mAdSourceTv.setText(mediaName);
        } else {
            mAdSourceTv.setVisibility(GONE);
        }
    }

    @Override
    protected void setSOHUClickListener() {
        // The base has just attached an itemClick handler to this view on this path; this call
        // attaches another that also releases videos.
        SingleClickHelper.click(this,
                (SingleClickHelper.OnClickListener) v -> {
                    mAdItemBean.itemClick();
                    // A download-type action leaves any playing videos running; every other action
                    // type releases them after itemClick.
                    if (mAdItemBean.getItemActionType() != BaseAd.ActionType.ACTION_TYPE_DOWNLOAD.getValue()) {
                        SohuStandardVideo.releaseAllVideos("InfoFeedVideoHoler go2Detail");
                    }
                });

        // dlTv is the same id as mAdDlTv, and it is bound whatever needDlFlag returns.
        SingleClickHelper.click(dlTv,
                (SingleClickHelper.OnClickListener) v -> {
                    mAdItemBean.buttonDownloadClick();
                });
    }

    @Override
    int getLayoutId() {
        // Shares the single-picture detail layout; this view also looks up ic_play_img and
        // play_time in it.
        return R.layout.item_article_ad_bigpic_detail;
    }
}
