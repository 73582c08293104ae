/*
 * Builds feed items whose root is a BottomLayoutReportBaseView created in code. Per-type content
 * sits at the top of its ll_container, above a shared bottom bar of author, time, dislike and top
 * label. The constructors store either a layout id or a ready content view, and prepareView
 * inserts it before ButterKnife binds. setBaseData fills the bottom bar from the bean's
 * ArticleBean and then hands spmB, the channel and the bean to the report view. The values set
 * through setSpmB and setChannel before binding are the ones it receives.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.iView.BottomLayoutReportBaseView;

public abstract class BottomLayoutViewHolderX extends BaseViewHolderX {

    @BindView(R.id.article_mediaName)
    TextView articleMediaName;
    @BindView(R.id.article_time)
    public TextView articleTime;
    @BindView(R.id.article_mediaImage)
    ImageView articleMediaImage;
    @BindView(R.id.article_commentNum)
    TextView articleCommentNum;
    @BindView(R.id.article_dislike)
    public ImageView articleDislike;
    @BindView(R.id.article_commentImg)
    ImageView articleCommentImg;
    @BindView(R.id.article_top)
    public TextView articleTop;
    @BindView(R.id.bottom_layout)
    public View bottomLayout;
    @BindView(R.id.ll_container)
    public LinearLayout llContianer;
    /**
     * Used only as the parent when inflating the content layout, so the content gets layout params
     * for it without being attached.
     */
    private ViewGroup viewGroup;
    private int contentResId;
    private View contentView;

    public BottomLayoutViewHolderX(LayoutInflater inflater, ViewGroup viewGroup,
            int contentResId) {
        // contentResId is only stored here; inflation waits for prepareView, which init() calls.
        super(inflater.getContext(), new BottomLayoutReportBaseView(inflater.getContext()));
        this.contentResId = contentResId;
        this.viewGroup = viewGroup;
    }

    public BottomLayoutViewHolderX(Context context, ViewGroup viewGroup, View contentView) {
        super(context, new BottomLayoutReportBaseView(context));
        this.contentView = contentView;
        this.viewGroup = viewGroup;

    }

    @Override
    protected void prepareView() {
        // A view built in code has no layout params. It gets MATCH_PARENT width and
        // WRAP_CONTENT height for the RecyclerView.
        this.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        ViewGroup parent = (ViewGroup) this.itemView.findViewById(R.id.ll_container);
        if (contentView != null) {
            // Index 0 puts the content before the views already in ll_container. A supplied
            // contentView takes priority over contentResId; when it is null and the id is 0,
            // nothing is added.
            parent.addView(contentView, 0);
        } else if (contentResId != 0) {
            parent.addView(
                    LayoutInflater.from(this.mContext).inflate(this.contentResId, viewGroup, false),
                    0);
        }
    }

    @Override
    public void setBaseData(ResourceBean bean, boolean isLast, boolean isShowDivider) {
        // The base call runs first so mResourceBean and the divider are set even when the bean has
        // no ArticleBean and the method returns early.
        super.setBaseData(bean, isLast, isShowDivider);
        ArticleBean articleBean = bean.getArticleBean();
        if (articleBean == null) {
            return;
        }
        // The author name is set only for non-ad content with a known username, cut by
        // getSubString with 7. Otherwise the text from an earlier bind stays.
        if (articleMediaName != null && bean.getContentType() != Constants.ContentType.AD.getValue() && articleBean.getAuthorInfo() != null && articleBean.getAuthorInfo().getUsername() != null) {
            articleMediaName.setText(DisplayUtil.getSubString(articleBean.getAuthorInfo().getUsername(), 7));
        }
        if (articleTime != null) {
            articleTime.setText(TimeUtil.formatMilliseconds(articleBean.getPublishTime()));
        }
        // The media image and the dislike icon are hidden on every bind that reaches here; the
        // dislike icon is still made clickable.
        articleMediaImage.setVisibility(View.GONE);
        if (articleDislike != null) {
            articleDislike.setVisibility(View.GONE);
            articleDislike.setClickable(true);

        }
        if (articleTop != null) {
            articleTop.setTextColor(InfoNewsSkinManager.getColor(R.color.feed_lable_txt));
            // Only displayAction 1 shows the top label; any other value hides it, which resets
            // recycled holders.
            if (bean.getDisplayAction() == 1) {
                articleTop.setVisibility(View.VISIBLE);
            } else {
                articleTop.setVisibility(View.GONE);
            }
        }
        if (itemView instanceof BottomLayoutReportBaseView) {
            ((BottomLayoutReportBaseView) itemView).setData(getSpmB(),mChannelBean,mResourceBean);
        }
    }
}
