/*
 * Ad view for a single large picture, using the shared title, flag and media-name bindings from
 * the base. initData hides the divider, sizes the picture at 2:1 across the screen width minus
 * 32dp, and loads the first picture. It shows or hides mAdDlTv from needDlFlag, and that
 * visibility decides whether the base registers it as a click view. On the non-registered path,
 * the hook gives mAdDlTv its own buttonDownloadClick handler when needDlFlag is true.
 */
package com.sohu.quicknews.adModel.adview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.sohu.commonLib.utils.DisplayUtils;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.AspectRatioUtil;
import com.sohu.uilib.widget.UIDivider;
import com.sohu.uilib.widget.UIRoundImageView;

public class DetailBigPicAbsAdView extends BaseAbsAdView {

    private UIRoundImageView mPicIv;
    private UIDivider mDivider;

    public DetailBigPicAbsAdView(Context context) {
        super(context);
    }

    public DetailBigPicAbsAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailBigPicAbsAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        mPicIv = findViewById(R.id.article_img);
        mDivider = findViewById(R.id.ad_divider);
    }

    @Override
    protected void initData() {
        super.initData();
        // The divider is hidden for every ad bound to this view.
        mDivider.setVisibility(GONE);
        // 图片宽高比 2:1
        AspectRatioUtil.setHeightByRatio(DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(32.0F), 2.0F, 1.0F, mPicIv);
        // Only the first picture is used; a null or empty list leaves the image unloaded.
        if (mAdItemBean.getPics() != null && mAdItemBean.getPics().size() > 0) {
            ImageLoaderUtil.loadImage(mContext, mAdItemBean.getPics().get(0).url, mPicIv);
        }

        if (mAdItemBean.needDlFlag()) {
            mAdDlTv.setVisibility(VISIBLE);
            // The right margin is zeroed on the existing params object rather than on a new one.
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
    protected void setListener() {
        super.setListener();
    }

    @Override
    int getLayoutId() {
        return R.layout.item_article_ad_bigpic_detail;
    }

    @Override
    protected void setSOHUClickListener() {
        // The handler is attached under the same needDlFlag condition that made mAdDlTv visible in
        // initData.
        if (mAdItemBean.needDlFlag()){
            SingleClickHelper.click(mAdDlTv,
                    (SingleClickHelper.OnClickListener) v -> {
                        mAdItemBean.buttonDownloadClick();
                    });
        }
    }

}
