/*
 * Binds a list item that shows an article title beside one thumbnail, with a duration badge when
 * the item is a text-video entry. On each bind, the title is measured at a fixed width, and the
 * line count decides where the shared bottom layout goes: under the left text column, or at the
 * bottom of the whole item's container. bottomPlacement remembers the current spot, so views are
 * re-parented only when the placement changes. onViewsBound sizes the thumbnail once and
 * subscribes to the event bus, so an event of type 31 re-runs the same title layout on the text
 * already shown.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.utils.CloudPictureUtil;
import com.sohu.businesslibrary.commonLib.utils.ImagerAdapterSizeUtil;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.uilib.widget.UIRoundImageView;

import io.reactivex.disposables.Disposable;

public class PicInfoViewHolder extends ArticleViewHolderX {

    @BindView(R2.id.article_img)
    UIRoundImageView articleImg;
    @BindView(R2.id.rl_icon_container)
    RelativeLayout rlContainer;
    @BindView(R2.id.pic_count)
    TextView picCount;
    @BindView(R2.id.play_time)
    TextView playTime;
    @BindView(R2.id.article_left)
    RelativeLayout mArticleLeft;
    @BindView(R2.id.article_time)
    TextView mArticleTime;

    /**
     * These record where bottomLayout currently sits: PLACEMENT_LEFT means inside mArticleLeft,
     * and PLACEMENT_CONTAINER means appended to llContianer together with btmLine.
     */
    private static final int PLACEMENT_LEFT = 0;
    private static final int PLACEMENT_CONTAINER = 1;

    /**
     * -1 matches neither placement, so the first adjustBottomLayout call always re-parents
     * bottomLayout, whatever the line count.
     */
    private int bottomPlacement = -1;
    private Disposable eventSubscription;

    public PicInfoViewHolder(LayoutInflater mInflater, ViewGroup parent) {
        super(mInflater,parent, R.layout.item_article_picinfo_template);
    }

    public PicInfoViewHolder(Context context, View view, ViewGroup parent) {
        super(context, parent, view);
    }

    /**
     * Re-lays out the title from the text already in articleTitle, so the bottom placement is
     * recomputed without needing the bound ResourceBean.
     */
    private void refreshTitle(){
        layoutTitle(articleTitle.getText().toString());
    }

    /**
     * Any exception is caught and logged here, so it never leaves this consumer and never reaches
     * the bus subscription.
     */
    private void onBaseEvent(BaseEvent event) throws Exception {
        try {
            if (event.eventType == 31) {
                refreshTitle();
            }
        } catch (Exception e) {
            LogUtil.logThrowable(e);
        }
    }

    //根据标题行数调整bottom位置
    private void adjustBottomLayout(int lineCount){
        // With exactly three title lines, the image loses its bottom margin and the bottom row
        // moves below the whole item; any other count, such as 1, 2 or 4, puts it back in the left
        // column.
        if(lineCount == 3){
            //将底部布局从左侧区域移到整体容器底部
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)articleImg.getLayoutParams();
            if(lp != null){
                lp.setMargins(0,0,0,0);
                articleImg.setLayoutParams(lp);
            }
            // A View can have only one parent, so each view is removed from its current parent
            // before addView, which would otherwise throw; when the row is already in the
            // container, all of this is skipped.
            if(bottomPlacement!=PLACEMENT_CONTAINER) {
                bottomPlacement = PLACEMENT_CONTAINER;
                if(bottomLayout.getParent() != null){
                    ((ViewGroup)bottomLayout.getParent()).removeView(bottomLayout);
                }
                if(btmLine.getParent() != null){
                    ((ViewGroup)btmLine.getParent()).removeView(btmLine);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                llContianer.addView(bottomLayout,params);
                // btmLine is added after bottomLayout, so it sits below it in the linear
                // container.
                llContianer.addView(btmLine);
            }
        }else {
            //将底部布局放回左侧区域底部
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)articleImg.getLayoutParams();
            if(lp != null){
                // Items whose channel spm equals "smzx.home.fd-gz" get no bottom margin under the
                // image; all others get 12dp.
                if(channelBean != null && "smzx.home.fd-gz".equals(channelBean.getSpm())) {
                    lp.setMargins(0, 0, 0, DisplayUtil.dp2px(0));
                } else {
                    lp.setMargins(0, 0, 0, DisplayUtil.dp2px(12));
                }
            }
            articleImg.setLayoutParams(lp);
            // Only bottomLayout is moved back here, pinned to the bottom of mArticleLeft by
            // ALIGN_PARENT_BOTTOM.
            if(bottomPlacement!=PLACEMENT_LEFT){
                bottomPlacement =PLACEMENT_LEFT;
                if(bottomLayout.getParent() != null){
                    ((ViewGroup)bottomLayout.getParent()).removeView(bottomLayout);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mArticleLeft.addView(bottomLayout,params);
            }
        }
    }

    public void layoutTitle(String title){
        // The title width is two thirds of the screen after 36dp, minus 16dp. For example, on a
        // 1080px screen where dp2px(36) is 108 and dp2px(16) is 48: (1080-108)*2/3 = 648, and 648
        // minus 48 gives 600px.
        int maxWidth = ((DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(36)) * 2 / 3) - DisplayUtil.dp2px(16);
        articleTitle.setText(title);
        articleTitle.setLineSpacing(0,(float) 1.15);
        // Measuring by hand, with an AT_MOST width and an unspecified height, builds the text
        // layout right away, so the line count is known before the view is laid out on screen.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth,View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        articleTitle.measure(widthSpec,heightSpec);
        // The line count of this measured layout alone picks the bottom placement.
        int line = articleTitle.getLayout().getLineCount();
        adjustBottomLayout(line);
    }


    @Override
    public void onViewsBound() {
        float imgHeight;
        float imgWidth;
        imgHeight = CloudPictureUtil.CloudPicture.mediumHeight;
        imgWidth = CloudPictureUtil.CloudPicture.mediumWidth;
        // The thumbnail is a third of the screen after 16dp padding on each side and two 2dp gaps.
        // For example, with a 1080px screen and dp2px scaling by 3: 1080 - 96 - 12 = 972, and 972
        // / 3 = 324px. The height then follows the mediumWidth:mediumHeight ratio.
        float gridWidth = (DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(16 * 2) - DisplayUtil.dp2px(2 * 2)) / 3;
        // The width is forced only when positive, but adaptImageSize is called either way.
        if (gridWidth > 0) {
            articleImg.getLayoutParams().width = (int) gridWidth;
        }
        ImagerAdapterSizeUtil.adaptImageSize(gridWidth,imgWidth,imgHeight, articleImg);
        // Each call opens a new subscription to every BaseEvent on the bus, and onBaseEvent
        // filters by type; the subscription is then handed to RxBus.bindDisposable with the item
        // view's context.
        eventSubscription = RxBus.getInstance().observeEvent(BaseEvent.class).subscribe(this::onBaseEvent);
        RxBus.bindDisposable(itemView.getContext(), eventSubscription);
    }

    @Override
    public void bindItem(ResourceBean resourceBean, int position, boolean mLastItem) {
        // The base bind runs even when the article is missing; the method then returns early, and
        // this holder's own views keep what they showed before.
        super.bindItem(resourceBean, position, mLastItem);
        ArticleBean articleBean = resourceBean.getArticleBean();
        if (articleBean == null) {
            return;
        }

        // Html.fromHtml strips the markup, so the measured text is the plain text that is shown.
        layoutTitle(Html.fromHtml(articleBean.getTitle()).toString());

        // Text-video items use the cover image, and other types use the first of the article's
        // images; nothing is loaded when that list is null or empty.
        if (resourceBean.getDisplayType() == Constants.DisplayType.TEXT_VIDEO.getValue()) {
            if (articleBean.getCover() != null) {
                String cover = CloudPictureUtil.toSmallImage(articleBean.getCover());
                loadImageInternal(this.context, cover, articleImg, 0, 0, true);
            }
        } else {
            if (articleBean.getImages() != null && articleBean.getImages().size() > 0) {
                String cover = CloudPictureUtil.toSmallImage(articleBean.getImages().get(0).getUrl());
                loadImageInternal(this.context, cover, articleImg, 0, 0, true);
            }
        }

        // Video items show the icon container, plus the formatted duration when video info exists.
        // Other items hide the container with INVISIBLE, which keeps its space in the layout. The
        // picture count is hidden in both cases.
        if (resourceBean.getDisplayType() == Constants.DisplayType.TEXT_VIDEO.getValue()) {
            rlContainer.setVisibility(View.VISIBLE);
            picCount.setVisibility(View.GONE);
            if(articleBean.getVideoInfo() != null){
                int time = articleBean.getVideoInfo().getDuration();
                playTime.setText(TimeUtil.formatSeconds(time));
                playTime.setVisibility(View.VISIBLE);
            }
        } else {
            picCount.setVisibility(View.GONE);
            rlContainer.setVisibility(View.INVISIBLE);
        }


    }
}
