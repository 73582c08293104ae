/*
 * Binds an article with pictures into a feed card and handles sharing it. The card shows the first
 * picture, a picture count and a comment count. The three-argument bindItem sizes the picture
 * container, then stores the article in a field. The share button and its dialog read that field
 * when clicked, so they always act on the most recently bound article. The share dialog is built
 * once per holder and reused on later clicks with fresh share data.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.commonLib.utils.AspectRatioUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.CdnImageUrls;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.bean.ShareReportBean;
import com.sohu.quicknews.shareModel.view.ShareUpSpringDialog;
import com.sohu.uilib.widget.UIRoundImageView;
import com.sohu.uilib.widget.toast.ToastUtils;

public class BeautyPicHolder extends BaseArticleItemViewHolder {

    @BindView(R.id.pic_feed)
    public UIRoundImageView picFeed;
    @BindView(R.id.comment_bar)
    RelativeLayout commentBar;
    @BindView(R.id.pic_count)
    TextView picCount;
    @BindView(R.id.article_share)
    ImageView articleShare;
    @BindView(R.id.beautypic_commentNum)
    TextView commentNum;
    @BindView(R.id.pic_container)
    RelativeLayout picContainer;

    /**
     * Created on the first share click and kept for the holder's lifetime; its extra entries are
     * added only at that first creation.
     */
    private ShareUpSpringDialog shareDialog;
    /** The photo container max-width */
    private float maxPicWidth;

    /**
     * Dimensions of the first picture of the last bound article, fed to the container sizing in
     * updatePicLayout.
     */
    private float picWidth;
    private float picHeight;

    /**
     * Last bound article; read by updatePicLayout before being replaced, and by the share
     * callbacks at click time.
     */
    ArticleItemBean article;

    /**
     * Inflates item_article_picgroup_feed under the given parent.
     */
    public BeautyPicHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_picgroup_feed);
    }

    public BeautyPicHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initViews() {
        maxPicWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(32.0F);
    }

    /**
     * 绑定数据
     */
    @Override
    public void bindItem(ArticleItemBean model, int itemPosition, boolean isDetail) {
        // model.pics must hold at least one entry, because get(0) here and below throws on an
        // empty list.
        bindItem(model, isDetail);
        picHeight = model.pics.get(0).height;
        picWidth = model.pics.get(0).width;
        // Must run before article is reassigned, since updatePicLayout compares the previous
        // article's id with the new one.
        updatePicLayout(model);

        article = model;
        // The count badge appears only for two or more pictures: picNum 5 shows "5", and picNum 1
        // hides it.
        if (model.picNum > 1) {
            picCount.setVisibility(View.VISIBLE);
            picCount.setText("" + model.picNum);
        } else {
            picCount.setVisibility(View.GONE);
        }

        // A zero or negative count leaves the text empty instead of showing "0".
        if (model.getCommentNum() > 0) {
            commentNum.setText(Integer.toString(model.getCommentNum()));
        } else {
            commentNum.setText("");
        }

        // Re-registered on each bind; the listener reads the article field, not this model, when
        // it fires.
        setupShareClick();
        String smallUrl = model.pics.get(0).url;
        // The suffix is lowercased first, so ".GIF" also takes the GIF frame route; other URLs go
        // through the zoomed WebP conversion.
        if (smallUrl.toLowerCase().endsWith(".gif")) {
            smallUrl = CdnImageUrls.toGifFrameUrl(smallUrl);
        } else {
            smallUrl = CdnImageUrls.toZoomWebpUrl(smallUrl);
        }
        ImageLoaderUtil.displayImage(context, smallUrl, picFeed, R.drawable.default_img_gray);
    }

    @Override
    public void bindItem(ArticleItemBean mode, int itemPosition) {
        // Delegates to the base binding, then refreshes the comment count using the same
        // positive-only rule as the three-argument overload.
        super.bindItem(mode, itemPosition);
        if (mode.getCommentNum() > 0) {
            commentNum.setText(Integer.toString(mode.getCommentNum()));
        } else {
            commentNum.setText("");
        }
    }

    /**
     * The title falls back to the picture_share_title string when the article title is empty. The
     * share URL comes from model.newsId, while the title, id and type come from the article field;
     * the only caller passes article for both.
     */
    private ShareInfoBean buildShareInfo(ArticleItemBean model, String pic) {
        ShareInfoBean shareInfoBean = new ShareInfoBean();
        shareInfoBean.setTitle(TextUtils.isEmpty(article.getTitle()) ? context.getResources().getString(R.string.picture_share_title) : article.getTitle());
        shareInfoBean.setDescription(context.getResources().getString(R.string.picture_share_subtitle));
        shareInfoBean.setImageUrl(pic);
        shareInfoBean.setUrl(Constants.getShareUrl(model.newsId));
        shareInfoBean.setNewsId(article.newsId);
        shareInfoBean.setDisplayStyle(4);
        shareInfoBean.setType(article.contentType);
        return shareInfoBean;
    }

    private void setupShareClick() {
        SingleClickHelper.click(articleShare, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share image is the original URL of the first picture, not the converted CDN
                // URL used for display.
                final ShareInfoBean shareInfoBean = buildShareInfo(article, article.pics.get(0).url);

                ShareReportBean shareItemInfo = new ShareReportBean();
                shareItemInfo.articleId = article.newsId;
                shareItemInfo.contentType = article.contentType;
                final ShareActionListener listener = new ShareActionListener(context, shareItemInfo) {

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtils.makeToast(context, errorMsg, 2000.0F).display();
                    }

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onCancel() {

                    }

                };

                // On the first click the dialog gets a report entry and possibly a second entry.
                // Later clicks only swap in the new share info and listener through setShareInfos.
                if (shareDialog == null) {
                    shareDialog = new ShareUpSpringDialog(context, shareInfoBean, listener);
                    shareDialog.addViewInLine2(context.getResources().getString(R.string.report_title),
                            SkinResources.getDrawable(R.drawable.ic_report), null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The report entry opens route 8 with the article's id,
                                    // recpool and content type, then closes the dialog.
                                    if (article == null) {
                                        return;
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putString("topicId", article.getNewsId());
                                    bundle.putInt("articleRecReason", article.recpool);
                                    bundle.putInt("articleType", article.getContentType());
                                    UriRouter.openPageWithBundle(context, 8, bundle);
                                    shareDialog.dismiss();
                                }
                            });
                    // The second entry depends on recommendEvent at the time the dialog is first
                    // built; rebinding the holder to another article does not add or remove it.
                    if (article != null && article.recommendEvent != 6) {
                        shareDialog.addViewInLine2("不感兴趣", SkinResources.getDrawable(R.drawable.ic_unlike), null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Posts the current article on RxBus with type 3, the holder's
                                // sourceTag and the share button view, then dismisses the dialog.
                                EventItem eventItem = new EventItem();
                                eventItem.type = 3;
                                eventItem.title = sourceTag;
                                eventItem.data = article;
                                eventItem.view = articleShare;
                                RxBus.getInstance().post(eventItem);
                                shareDialog.dismiss();
                            }
                        });
                    }
                } else {
                    shareDialog.setShareInfos(shareInfoBean, listener);
                }
                shareDialog.show();
            }
        });
    }

    /**
     * Resizes the container only on the first bind or when the article id changes. Rebinding the
     * same id keeps the existing layout even if the picture dimensions differ.
     */
    private void updatePicLayout(ArticleItemBean model) {
        if (this.article == null || !this.article.getId().equals(model.getId())) {
            AspectRatioUtil.setHeightByRatio(maxPicWidth, picWidth, picHeight, picContainer);
        }
    }
}
