/*
 * Binds one feed item that shows an article title beside a thumbnail, with a duration badge for
 * video and an image-count badge for multi-image galleries. initView sizes the thumbnail to a
 * third of the usable screen width and subscribes to the RxBus, so a font-size event (tag 31)
 * re-runs setText on the current title. setText measures the title at a fixed maximum width and
 * passes the line count to setLayoutParam. setLayoutParam moves the shared bottomLayout under the
 * whole item for three lines, or into the left column otherwise. mLayoutType remembers the last
 * placement, so views are moved only when it changes.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.CloudPictureUtil;
import com.sohu.quicknews.commonLib.utils.ImagerAdapterSizeUtil;
import com.sohu.uilib.widget.UIRoundImageView;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

/**
 * 图文样式文章的模版
 */

public class PicInfoViewHolder extends ArticleViewHolderX {

    @BindView(R.id.article_img)
    UIRoundImageView articleImg;
    @BindView(R.id.rl_icon_container)
    RelativeLayout rlContainer;
    @BindView(R.id.play_time)
    TextView playTime;

    @BindView(R.id.article_left)
    RelativeLayout mArticleLeft;
    @BindView(R.id.article_time)
    TextView mArticleTime;
    @BindView(R.id.pic_count)
    TextView picCount;
    @BindView(R.id.empty_view)
    View emptyView;

    /**
     * TYPE_UP means the bottom bar sits inside mArticleLeft, and TYPE_DOWN means it sits in
     * llContianer below the row.
     */
    private static final int TYPE_UP = 0;
    private static final int TYPE_DOWN= 1;
    /**
     * The -1 start value matches neither type, so the first setLayoutParam call reparents
     * bottomLayout whichever branch it takes.
     */
    private int mLayoutType = -1;

    /**
     * Holds the font-size subscription created in initView, which is registered with RxBus against
     * the item view's context.
     */
    private Disposable mRxSubscriber;

    /**
     * Takes an already inflated itemView; note that the superclass receives parent before
     * itemView.
     */
    public PicInfoViewHolder(Context context, View itemView, ViewGroup parent) {
        super(context, parent, itemView);

    }

    public PicInfoViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_picinfo_template);
    }

    @Override
    public void initView() {

        // The usable width is the screen minus 16dp padding on each side and a 4dp gap, split in
        // three; for example, 1080px at density 3 gives (1080 - 96 - 12) / 3 = 324px.
        float itemWidth = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(16 * 2) - DisplayUtil.dip2px(4)) / 3;
        // A zero or negative result leaves the layout width from the XML in place.
        if (itemWidth > 0)
            articleImg.getLayoutParams().width = (int) itemWidth;

        // Derives the thumbnail size from itemWidth and the PICINFO image width and height
        // constants.
        ImagerAdapterSizeUtil.adapterSize(itemWidth,
                 CloudPictureUtil.CloudPicture.PICINFO_Item_ImageWidth,
                 CloudPictureUtil.CloudPicture.PICINFO_Item_ImageHigh, articleImg);

        // Receives every BaseEvent on the bus; only requestTag 31 is acted on, and other tags fall
        // through the switch.
        mRxSubscriber = RxBus.getDefault().toObservable(BaseEvent.class)
                .subscribe(new Consumer<BaseEvent>() {
                    @Override
                    public void accept(BaseEvent baseEvent) {
                        // Exceptions are logged and swallowed so that a failure while re-measuring
                        // the title does not reach RxJava as an error from this consumer, which
                        // has no error handler.
                        try {
                            switch (baseEvent.requestTag) {
                                case 31://字体大小调整
                                    handleFontScaleEvent();
                                    break;
                            }
                        } catch (Exception e) {
                            LogUtil.printException(e);
                        }
                    }
                });
        RxBus.bindDisposable(itemView.getContext(), mRxSubscriber);
    }

    /**
     * 设置item的数据等
     *
     * @param resourceBean
     */
    @Override
    public void setData(ResourceBean resourceBean, int pos, boolean nightMode) {
        // Runs the superclass binding before the title, thumbnail and badges are set here.
        super.setData(resourceBean, pos, nightMode);

        ArticleBean articleBean = resourceBean.getArticleBean();

        // With no article, the thumbnail and badges keep their previous state.
        if (articleBean == null)
            return;

        // The title may carry HTML markup; it is reduced to plain text first, so tags do not count
        // toward the measured line count.
        setText(Html.fromHtml(articleBean.getTitle()).toString());

        // Video items take their thumbnail from the cover, and other types use the first entry of
        // the image list.
        if (resourceBean.getContentType() == Constants.ContentType.VIDEO.getValue()) {//视频、短视频
            if (articleBean.getCover() != null) {
                String url = CloudPictureUtil.getCloudUrl4RightImg(articleBean.getCover());
                loadImage(mContext, url, articleImg, 0, 0, true);
            }

        } else if (articleBean.getImages() != null && articleBean.getImages().size() > 0) {

            String url = CloudPictureUtil.getCloudUrl4RightImg(articleBean.getImages().get(0).getUrl());
            loadImage(mContext, url, articleImg, 0, 0, true);
        }

        // Video shows the duration container and hides the count. Image groups with two or more
        // images show the count. Everything else hides both.
        if (resourceBean.getContentType() == Constants.ContentType.VIDEO.getValue()) {
            rlContainer.setVisibility(View.VISIBLE);
            picCount.setVisibility(View.GONE);
            // Without video info, playTime keeps its previous text and visibility.
            if (articleBean.getVideoInfo() != null) {
                long duration = articleBean.getVideoInfo().getDuration();
                playTime.setText(TimeUtil.formatSecond(duration));
                playTime.setVisibility(View.VISIBLE);
            }
        } else if (resourceBean.getContentType() == Constants.ContentType.IMAGE_GROUP.getValue() && articleBean.getImages() != null && articleBean.getImages().size() > 1) {
            // INVISIBLE rather than GONE keeps the container's space in the layout.
            rlContainer.setVisibility(View.INVISIBLE);
            picCount.setVisibility(View.VISIBLE);
            // Concatenation turns the count into text; for example, 5 images show "5".
            picCount.setText("" + articleBean.getImages().size());
        } else {
            picCount.setVisibility(View.GONE);
            rlContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * emptyView is looked up without the required check when binding, so it may be absent from the
     * layout and is null-checked here and in hideBtmView.
     */
    @Override
    public void showBtmView() {
        super.showBtmView();
        if (null != emptyView) {
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideBtmView() {
        super.hideBtmView();
        if (null != emptyView) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Re-applies the current title so setText re-measures it under the new font scale and may move
     * the bottom bar.
     */
    private void handleFontScaleEvent() {
        setText(articleTitle.getText().toString());
    }

    /**
     * Exactly three lines clears the image margins and appends bottomLayout then btmLine to
     * llContianer. Any other count, for example two, gives the image a 12dp bottom margin and pins
     * bottomLayout to the bottom of mArticleLeft. Margins are reset on every call.
     */
    private void setLayoutParam(int lineCount) {
        if (lineCount == 3) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) articleImg.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(0, 0, 0, 0);
                articleImg.setLayoutParams(layoutParams);
            }
            if (mLayoutType != TYPE_DOWN) {
                mLayoutType = TYPE_DOWN;
                // A view may have only one parent, and addView throws if the child is still
                // attached, so each view is detached first.
                if (bottomLayout.getParent() != null) {
                    ((ViewGroup) bottomLayout.getParent()).removeView(bottomLayout);
                }
                if (btmLine.getParent() != null) {
                    ((ViewGroup) btmLine.getParent()).removeView(btmLine);
                }
                // LinearLayout params are needed because llContianer is the new parent here.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                llContianer.addView(bottomLayout, params);
                llContianer.addView(btmLine);
            }
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) articleImg.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(0, 0, 0, DisplayUtil.dip2px(12));
                articleImg.setLayoutParams(layoutParams);
            }
            if (mLayoutType != TYPE_UP) {
                mLayoutType = TYPE_UP;
                // Detached for the same reason as in the three-line branch; btmLine is left where
                // it is.
                if (bottomLayout.getParent() != null) {
                    ((ViewGroup) bottomLayout.getParent()).removeView(bottomLayout);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // ALIGN_PARENT_BOTTOM keeps the bar at the foot of the left column beside the
                // thumbnail.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mArticleLeft.addView(bottomLayout, params);

            }
        }
    }


    /**
     * The title width is two-thirds of the screen minus 36dp, less 16dp; for example, 1080px at
     * density 3 gives (1080 - 108) * 2 / 3 - 48 = 600px.
     */
    public void setText(String content) {
        int maxWidth = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(36)) * 2 / 3 - DisplayUtil.dip2px(16);
        articleTitle.setText(content);
        articleTitle.setLineSpacing(0, 1.15f);
        //重新测量
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
        // An AT_MOST width with an UNSPECIFIED height makes the TextView wrap as it would at
        // maxWidth, so getLayout reports the wrapped line count before the next layout pass.
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        articleTitle.measure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = articleTitle.getLayout();

        // 获得行数
        int lines = layout.getLineCount();
        setLayoutParam(lines);
    }

}
