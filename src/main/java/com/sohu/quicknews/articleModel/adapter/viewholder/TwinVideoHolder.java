/*
 * Shows two short videos side by side in one feed row and opens the tapped one. initViews sizes
 * both covers from half the screen width and, when the guide check passes, shows a pulsing dot and
 * resets that guide state. bindItem needs the row bean to carry exactly two child beans: it copies
 * the row's exts and recommend event onto them, fills in titles, play counts and covers, then
 * passes one shared click listener to all four cover and title views. A click hides the guide,
 * marks the child as seen and saves it, reports the click, and routes to a page with a bundle.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.utils.CollectionUtils;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NumberFormatUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.articleModel.collect.ArticleCache;
import com.sohu.quicknews.commonLib.utils.AspectRatioUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.GuideHelper;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.reportModel.bean.ClickElementBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.uilib.widget.ScaleTextView;
import com.sohu.uilib.widget.UIImageView;

import java.util.LinkedList;
import java.util.List;

public class TwinVideoHolder extends BaseArticleItemViewHolder {

    @BindView(R.id.img_cover_left)
    UIImageView coverLeftImg;
    @BindView(R.id.tv_title_left)
    ScaleTextView titleLeftTv;
    @BindView(R.id.play_count_left)
    TextView leftCountTv;
    @BindView(R.id.guide_layout)
    LinearLayout guideLayout;
    @BindView(R.id.img_yellow_dot)
    ImageView imgDot;

    @BindView(R.id.img_cover_right)
    UIImageView coverRightImg;
    @BindView(R.id.tv_title_right)
    ScaleTextView titleRightTv;
    @BindView(R.id.play_count_right)
    TextView rightCountTv;

    /**
     * Time in ms of the last accepted click, shared by every listener this holder creates, so the
     * 1000 ms window also spans rebinds.
     */
    private long lastClickTime;
    private SingleClickHelper.OnClickListener clickListener5;

    public TwinVideoHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_twin_video);

    }

    @Override
    protected void initViews() {

        // Each cover gets half of the screen width minus a 2 dp gap, using integer division; for
        // example, a 1080 px screen at density 3 gives (1080 - 6) / 2 = 537 px.
        int width = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(2)) / 2;
        LogUtil.error("zhangsan", "width = " + width);
        // The same width and ratio arguments keep the two covers the same size.
        AspectRatioUtil.setHeightByRatio(width, 2, 3, coverLeftImg);
        AspectRatioUtil.setHeightByRatio(width, 2, 3, coverRightImg);


        if (GuideHelper.isGuideNeeded(17)) {
            guideLayout.setVisibility(View.VISIBLE);

            // The dot grows from 40% to full size around its own centre in 500 ms, then runs back,
            // and repeats with no end.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.4f, 1f, 0.4f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(500);
            scaleAnimation.setRepeatMode(Animation.REVERSE);//从开始到结束，再重新开始,重新开始显示动画，但与原始转换不同的是，它适用原始转换的值和显示动画的值之间的插值
            scaleAnimation.setRepeatCount(Animation.INFINITE);//重复次数
            imgDot.startAnimation(scaleAnimation);

            GuideHelper.resetGuideState(17);
        }

    }

    @Override
    public void bindItem(ArticleItemBean bean, int pos, boolean lastNeedChange) {
        LogUtil.error("zhangsan", "setData pos = " + pos);
        // When the child list is empty or its size is anything other than two, nothing is updated,
        // so a recycled holder keeps the views of the row it showed before.
        LinkedList<ArticleItemBean> itemList = bean.getSmallVideoNews();
        if (CollectionUtils.isEmpty(itemList)) {
            return;
        }
        if (itemList.size() != 2) {
            return;
        }
        ArticleItemBean leftBean = itemList.get(0);

        ArticleItemBean rightBean = itemList.get(1);
        // Both children get the row's exts and recommend event, so the bean placed in the click
        // bundle carries the row's values.
        leftBean.setExts(bean.getExts());
        leftBean.setRecommendEvent(bean.getRecommendEvent());
        rightBean.setExts(bean.getExts());
        rightBean.setRecommendEvent(bean.getRecommendEvent());
        titleLeftTv.setText(leftBean.getTitle());
        titleLeftTv.setLineSpacing(0, 1.15f);
        titleRightTv.setText(rightBean.getTitle());
        titleRightTv.setLineSpacing(0, 1.15f);
        // The one-argument overload reads the same two children again and sets their play counts.
        bindItem(bean);

        List<PicBean> picBeans = leftBean.getPics();
        // Only the first picture becomes the cover; a child with no pictures leaves the cover view
        // as it was.
        if (!CollectionUtils.isEmpty(picBeans)) {
            loadImageCropped(context, picBeans.get(0).url, coverLeftImg,R.color.cl_bg_card,0);
        }

        List<PicBean> picBeans2 = rightBean.getPics();
        if (!CollectionUtils.isEmpty(picBeans2)) {
            loadImageCropped( context,picBeans2.get(0).url, coverRightImg,R.color.cl_bg_card,0);
        }
        // A new listener is built on every bind so that it captures this bind's children and pos;
        // it is kept in a field and then passed to all four views.
        clickListener5 = new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // A click less than 1000 ms after the last accepted one is ignored; with taps at
                // 0, 800 and 1200 ms, the first and third open a page.
                if (now - lastClickTime < 1000) {
                    return;
                }

                lastClickTime = now;
                guideLayout.setVisibility(View.GONE);

                switch (v.getId()) {

                    case R.id.img_cover_left:
                    case R.id.tv_title_left: {

                        // The old isSee value is stored with setSeeBefore before the flag is set
                        // to true, and then the bean is saved through markSeen.
                        leftBean.setSeeBefore(leftBean.isSee);
                        leftBean.isSee = true;
                        markSeen(leftBean);
                        // The bundle holds the child bean, the holder's channel, the
                        // articlePageFrom value 1 and the row position; the right branch builds
                        // the same bundle.
                        Bundle b = new Bundle();
                        b.putParcelable("bean", leftBean);
                        b.putParcelable("channel", channel);
                        b.putInt("articlePageFrom", 1);
                        b.putInt("position", pos);

                        reportClick(leftBean.getNewsId());

                        UriRouter.openPageWithBundle(context, 39, b);
                        break;
                    }
                    case R.id.img_cover_right:
                    case R.id.tv_title_right: {

                        rightBean.setSeeBefore(rightBean.isSee);
                        rightBean.isSee = true;
                        markSeen(rightBean);
                        Bundle b = new Bundle();
                        b.putParcelable("bean", rightBean);
                        b.putParcelable("channel", channel);
                        b.putInt("articlePageFrom", 1);
                        b.putInt("position", pos);
                        reportClick(rightBean.getNewsId());
                        UriRouter.openPageWithBundle(context, 39, b);
                        break;
                    }
                    // Other ids do nothing, but by this point lastClickTime has been updated and
                    // the guide has been hidden.
                    default:
                }
            }
        };
        SingleClickHelper.click(coverLeftImg, clickListener5);
        SingleClickHelper.click(titleLeftTv, clickListener5);
        SingleClickHelper.click(coverRightImg, clickListener5);
        SingleClickHelper.click(titleRightTv, clickListener5);
    }

    /**
     * Reports a click with the element code 286, the device's message id, and the tapped child's
     * news id as showId; both branches call it before routing.
     */
    protected void reportClick(String newsId) {
        ClickElementBean clickElementBean = new ClickElementBean();
        clickElementBean.clickElement = 286;
        clickElementBean.messageId = DeviceUtil.getInstance().getMessageId();
        clickElementBean.showId = newsId;
        ReportUtil.getInstance().reportClickElementBean(clickElementBean, null);
    }

    @Override
    public void bindItem(ArticleItemBean bean) {
        LinkedList<ArticleItemBean> itemList = bean.getSmallVideoNews();
        ArticleItemBean leftBean = itemList.get(0);

        ArticleItemBean rightBean = itemList.get(1);

        leftCountTv.setText(NumberFormatUtil.formatCountWithUnitAlt(leftBean.getPlayCount()));//播放数
        rightCountTv.setText(NumberFormatUtil.formatCountWithUnitAlt(rightBean.getPlayCount()));//播放数

    }

    /**
     * Makes a new ArticleCache on each call and hands it the bean with its updated seen flags.
     */
    public void markSeen(ArticleItemBean bean) {
        ArticleCache articleCache = new ArticleCache();
        articleCache.saveArticleRx(bean);
    }
}
