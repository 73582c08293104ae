/*
 * Ad view for a large picture in the item_article_ad_bigpic_no_title layout. It keeps the base
 * binding, then sizes the picture at 2:1 across the screen width minus 32dp and loads the first
 * picture. Its click hook is empty, so on the non-registered path only the whole-view itemClick
 * handler from the base applies. hideTopMargin lets a caller zero the top margin of the inner
 * root_view container after binding.
 */
package com.sohu.quicknews.adModel.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.sohu.commonLib.utils.DisplayUtils;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.AspectRatioUtil;
import com.sohu.uilib.widget.UIRoundImageView;

public class DetailBigPicNoTitleAbsAdView extends BaseAbsAdView {

    private UIRoundImageView mPicIv;

    public DetailBigPicNoTitleAbsAdView(Context context) {
        super(context);
    }

    public DetailBigPicNoTitleAbsAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailBigPicNoTitleAbsAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        mPicIv = findViewById(R.id.article_img);
    }

    @Override
    protected void initData() {
        super.initData();
        // 图片宽高比 2:1
        AspectRatioUtil.setHeightByRatio(DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(32.0F), 2.0F, 1.0F, mPicIv);
        // Pictures after the first are ignored.
        if (mAdItemBean.getPics() != null && mAdItemBean.getPics().size() > 0) {
            ImageLoaderUtil.loadImage(mContext, mAdItemBean.getPics().get(0).url, mPicIv);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    int getLayoutId() {
        return R.layout.item_article_ad_bigpic_no_title;
    }

    @Override
    protected void setSOHUClickListener() {

    }

    /**
     * Needs setAdItemBean first, because rootView is null before inflation, and the layout must
     * contain root_view with RelativeLayout params or none. Null params are replaced with
     * match-parent by wrap-content params before the margin is set.
     */
    public void hideTopMargin() {
        FrameLayout root = rootView.findViewById(R.id.root_view);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) root.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            root.setLayoutParams(lp);
            root.measure(0,0);
            Log.e("AdViewDebug","hideTopMargin: null");
        }
        lp.topMargin = 0;
        // Setting the params again makes the view request a new layout with the zero margin.
        root.setLayoutParams(lp);
    }
}
