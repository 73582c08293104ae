/*
 * Ad view showing three pictures side by side. initData hides the divider, splits the screen width
 * minus 32dp of padding and 4dp of gaps into three equal widths, and gives each image a 110:74
 * ratio. Each picture is routed to the left, middle or right image by its position value. mAdDlTv
 * and the media name are shown or hidden as in the single-picture view. On the non-registered
 * click path, the hook binds dlTv to buttonDownloadClick without checking needDlFlag.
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
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.AspectRatioUtil;
import com.sohu.uilib.widget.UIDivider;
import com.sohu.uilib.widget.UIRoundImageView;

public class DetailPicGroupAbsAdView extends BaseAbsAdView {

    private TextView dlTv;
    private UIDivider mDivider;
    private UIRoundImageView articleImg1;
    private UIRoundImageView articleImg2;
    private UIRoundImageView articleImg3;

    public DetailPicGroupAbsAdView(Context context) {
        super(context);
    }

    public DetailPicGroupAbsAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailPicGroupAbsAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        articleImg1 = findViewById(R.id.article_img1);
        articleImg2 = findViewById(R.id.article_img2);
        articleImg3 = findViewById(R.id.article_img3);
        // Uses the same id the base uses for mAdDlTv, so dlTv and mAdDlTv refer to one view when
        // the layout holds that id once.
        dlTv = findViewById(R.id.tv_download_flag);
        mDivider = findViewById(R.id.ad_divider);
    }

    @Override
    protected void initData() {
        super.initData();
        mDivider.setVisibility(GONE);
        // At 1080px and 3x density: 1080 - 96 - 12 = 972px, split three ways to 324px per image.
        float img_width = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(32.0F)
            - DisplayUtils.dp2px(4.0F)) / 3;
        // At 324px width the 110:74 ratio gives about 218px of height.
        AspectRatioUtil.setHeightByRatio(img_width, 110.0F, 74.0F, articleImg1);
        AspectRatioUtil.setHeightByRatio(img_width, 110.0F, 74.0F, articleImg2);
        AspectRatioUtil.setHeightByRatio(img_width, 110.0F, 74.0F, articleImg3);
        // Reads the public pics field directly. A position matching none of the three values is
        // skipped, a slot with no picture stays unloaded, and two pictures with the same position
        // both load into one image.
        if (mAdItemBean.pics != null && mAdItemBean.pics.size() > 0) {
            for (PicBean item : mAdItemBean.pics) {
                String url = item.url;
                if (PicBean.POSITION.POSITION_LEFT.getValue() == item.position) {
                    setImageView(url, articleImg1);
                } else if (PicBean.POSITION.POSITION_MIDDLE.getValue() == item.position) {
                    setImageView(url, articleImg2);
                } else if (PicBean.POSITION.POSITION_RIGHT.getValue() == item.position) {
                    setImageView(url, articleImg3);
                }
            }
        }

        // mAdDlTv is visible here only when needDlFlag is true, which also governs whether the
        // base registers it for clicks.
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

    /**
     * Thin wrapper over ImageLoaderUtil, using the stored context.
     */
    private void setImageView(String url, ImageView target) {
        ImageLoaderUtil.loadImage(mContext, url, target);
    }

    @Override
    protected void setSOHUClickListener() {
        SingleClickHelper.click(dlTv,
                (SingleClickHelper.OnClickListener) v -> {
                    mAdItemBean.buttonDownloadClick();
                });
    }

    @Override
    int getLayoutId() {
        return R.layout.item_article_ad_picgroup_detail;
    }
}
