/*
 * Shows two short videos side by side inside a recommendation row, with rounded covers, and opens
 * the tapped one. initViews sizes both covers from half the screen width and can show a pulsing
 * guide dot. bindItem needs exactly two child beans, copies the row's exts and recommend event
 * onto them, fills in titles, play counts and covers, and passes one shared click listener to the
 * four cover and title views. Long presses on those views are consumed. A click hides the guide,
 * marks the child as seen and saves it, and routes to a page; no click report is sent here.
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
import com.sohu.commonLib.utils.NumberFormatUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.articleModel.collect.ArticleCache;
import com.sohu.quicknews.commonLib.utils.AspectRatioUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.GuideHelper;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.uilib.widget.ScaleTextView;
import com.sohu.uilib.widget.UIRoundImageView;

import java.util.LinkedList;
import java.util.List;

public class TwinVideoInRecHolder extends BaseArticleItemViewHolder {

    @BindView(R.id.img_cover_left)
    UIRoundImageView coverLeftImg;
    @BindView(R.id.tv_title_left)
    ScaleTextView titleLeftTv;
    @BindView(R.id.play_count_left)
    TextView leftCountTv;
    @BindView(R.id.guide_layout)
    LinearLayout guideLayout;
    @BindView(R.id.img_yellow_dot)
    ImageView imgDot;

    @BindView(R.id.img_cover_right)
    UIRoundImageView coverRightImg;
    @BindView(R.id.tv_title_right)
    ScaleTextView titleRightTv;
    @BindView(R.id.play_count_right)
    TextView rightCountTv;

    /**
     * Time in ms of the last accepted click, shared by the listeners from every bind of this
     * holder.
     */
    private long lastClickTime;
    private SingleClickHelper.OnClickListener clickListener6;
    public TwinVideoInRecHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_twin_video_in_rec);
    }

    @Override
    protected void initViews() {

        // The half-width is worked out in int and then widened to float, so 1081 px at density 3
        // gives (1081 - 6) / 2 = 537, stored as 537.0.
        float width = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(2)) / 2;
        // Both covers get the same width and the same 3 and 4 ratio arguments, so they match in
        // size.
        AspectRatioUtil.setHeightByRatio(width, 3, 4, coverLeftImg);
        AspectRatioUtil.setHeightByRatio(width, 3, 4, coverRightImg);


        if (GuideHelper.isGuideNeeded(17)) {
            guideLayout.setVisibility(View.VISIBLE);

            // The dot scales between 40% and full size around its centre, 500 ms each way,
            // repeating with no end.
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
        // When the list is empty or does not hold exactly two children, the method returns before
        // touching any view.
        LinkedList<ArticleItemBean> itemList = bean.getSmallVideoNews();
        if (CollectionUtils.isEmpty(itemList)) {
            return;
        }
        if (itemList.size() != 2) {
            return;
        }
        ArticleItemBean leftBean = itemList.get(0);

        ArticleItemBean rightBean = itemList.get(1);
        // The children inherit the row's exts and recommend event before they are put into a click
        // bundle.
        leftBean.setExts(bean.getExts());
        leftBean.setRecommendEvent(bean.getRecommendEvent());
        rightBean.setExts(bean.getExts());
        rightBean.setRecommendEvent(bean.getRecommendEvent());
        titleLeftTv.setText(leftBean.getTitle());
        titleLeftTv.setLineSpacing(0, 1.15f);
        titleRightTv.setText(rightBean.getTitle());
        titleRightTv.setLineSpacing(0, 1.15f);
        // The one-argument overload sets both play counts from the same two children.
        bindItem(bean);

        List<PicBean> picBeans = leftBean.getPics();
        // The first picture of each child is its cover; without pictures, the previous image
        // stays.
        if (!CollectionUtils.isEmpty(picBeans)) {
            loadImageCropped(context, picBeans.get(0).url, coverLeftImg,R.color.cl_bg_card,0);
        }

        List<PicBean> picBeans2 = rightBean.getPics();
        if (!CollectionUtils.isEmpty(picBeans2)) {
            loadImageCropped( context,picBeans2.get(0).url, coverRightImg,R.color.cl_bg_card,0);
        }

        // A new listener is made per bind so that it captures this bind's children and position.
        clickListener6 = new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // Clicks within 1000 ms of the last accepted one are dropped; taps at 0, 500 and
                // 1100 ms open two pages.
                if (now - lastClickTime < 1000) {
                    return;
                }

                lastClickTime = now;
                guideLayout.setVisibility(View.GONE);

                switch (v.getId()) {

                    // The container id shares this branch with the cover and title ids, so any of
                    // them opens the left child.
                    case R.id.left_container:
                    case R.id.img_cover_left:
                    case R.id.tv_title_left: {

                        // The previous isSee is stored with setSeeBefore before the flag is set,
                        // and then the bean is saved.
                        leftBean.setSeeBefore(leftBean.isSee);
                        leftBean.isSee = true;
                        markSeen(leftBean);
                        Bundle b = new Bundle();
                        b.putParcelable("bean", leftBean);
                        b.putParcelable("channel", channel);
                        b.putInt("articlePageFrom", 1);
                        b.putInt("position", pos);
                        UriRouter.openPageWithBundle(context, 39, b);
                        // Only this branch clears the item's selected and pressed states after
                        // routing.
                        itemView.setSelected(false);
                        itemView.setPressed(false);
                        break;
                    }
                    case R.id.right_container:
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
                        UriRouter.openPageWithBundle(context, 39, b);
                        break;
                    }
                    // Unmatched ids do nothing, though the click time and the hidden guide have
                    // already been updated.
                    default:
                }
            }
        };
        // Returning true consumes the long press, so the release that follows does not also fire a
        // click.
        View.OnLongClickListener onLongClickListener= new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        };
        coverLeftImg.setOnLongClickListener(onLongClickListener);
        titleLeftTv.setOnLongClickListener(onLongClickListener);
        coverRightImg.setOnLongClickListener(onLongClickListener);
        titleRightTv.setOnLongClickListener(onLongClickListener);
        SingleClickHelper.click(coverLeftImg, clickListener6);
        SingleClickHelper.click(titleLeftTv, clickListener6);
        SingleClickHelper.click(coverRightImg, clickListener6);
        SingleClickHelper.click(titleRightTv, clickListener6);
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
     * A new ArticleCache is made on each call and given the bean with its updated seen flags.
     */
    public void markSeen(ArticleItemBean bean) {
        ArticleCache articleCache = new ArticleCache();
        articleCache.saveArticleRx(bean);
    }
}
