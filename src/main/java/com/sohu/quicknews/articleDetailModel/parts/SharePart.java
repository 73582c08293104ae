/*
 * Builds the article share panel and the data it shares. showShareUpStringDialog gets a
 * ShareInfoBean from getShareInfoBean and opens a ShareUpSpringDialog with it. It then adds
 * font-size, collect and report buttons to the panel's second row; each one dismisses the panel
 * before acting. The collect button reflects the isCollected argument and hands the tap back to
 * the activity. The report button opens a feedback dialog and logs the tap through
 * reportFeedEvent.
 */
package com.sohu.quicknews.articleDetailModel.parts;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonObject;
import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleDetailModel.ArticleDetailActivity;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.widget.FeedbackReportDialog;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.view.ShareUpSpringDialog;
import com.sohu.uilib.util.DrawableUtils;
import com.sohu.uilib.util.FontUtil;
import com.sohu.uilib.widget.toast.UINormalToast;

public class SharePart {

    private final ArticleDetailActivity activity;

    private boolean isCollect = false;

    public SharePart(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    public void showShareUpStringDialog(ResourceBean resourceBean,ArticleDetailBean mArticleDetailBean , boolean isCollected) {
        ShareInfoBean mShareInfoBean = getShareInfoBean(resourceBean, mArticleDetailBean);
        // Only errors reach the user, as a toast; cancel and success do nothing.
        ShareActionListener mShareActionListener = new ShareActionListener(mShareInfoBean) {
            @Override
            public void onError(String msg) {
                UINormalToast.makeText(MApplication.mContext, msg, 2000.0F).show();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess() {

            }
        };

        ShareUpSpringDialog dialog = new ShareUpSpringDialog(activity, mShareInfoBean, mShareActionListener);
        dialog.setBtmShare(false);
        dialog.addViewInLine2(activity.getResources().getString(R.string.typeface), InfoNewsSkinManager.getDrawable(R.drawable.ic_fontsize), "textStyle", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                FontUtil.showFontSlideDialog(activity);
            }
        });

        String collectText = "";
        Drawable collectDrawable = null;
        // A collected article shows the collected label with its icon tinted cl_yellow3; otherwise
        // the plain collect label and icon are used.
        if(isCollected){
            collectText = activity.getResources().getString(R.string.is_collect);
            collectDrawable =  InfoNewsSkinManager.getDrawable(R.drawable.ic_collection_true);
            collectDrawable =  DrawableUtils.tintDrawable(null,collectDrawable, InfoNewsSkinManager.getColor(R.color.cl_yellow3));

        }else{
            collectText = activity.getResources().getString(R.string.collect);
            collectDrawable = InfoNewsSkinManager.getDrawable(R.drawable.ic_collection);
        }

        dialog.addViewInLine2(collectText, collectDrawable, "collect", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Logs the tap with "0" before calling the activity's collect().
                activity.reportCollectEvent("0");
                activity.collect();
            }
        });

        dialog.addViewInLine2(activity.getResources().getString(R.string.report_title), InfoNewsSkinManager.getDrawable(R.drawable.ic_report), "report", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens the feedback dialog for the article's code, then sends the report event
                // after showing it.
                FeedbackReportDialog feedbackReportDialog = new FeedbackReportDialog(activity, mArticleDetailBean.getCode());
                feedbackReportDialog.show();
                reportFeedEvent();
            }
        });
        dialog.show();
    }

    /**
     * Copies title, link and image from the article's share info when present. resourceBean must
     * be non-null, because its request id and scm are read unconditionally at the end. With a null
     * article, title, content, image and link stay null, and only the fixed fields and tracking
     * ids are set.
     */
    public ShareInfoBean getShareInfoBean(ResourceBean resourceBean, ArticleDetailBean mArticleDetailBean) {
        ShareInfoBean mShareInfoBean = new ShareInfoBean();

        String title = null;
        String content = null;
        String imageUrl = null;
        String contentUrl = null;

        if (mArticleDetailBean != null) {
            com.sohu.commonLib.bean.ShareInfoBean shareInfo = mArticleDetailBean.getShareInfo();
            if (shareInfo != null) {
                title = shareInfo.getTitle();
                contentUrl = shareInfo.getUrl();
                imageUrl = shareInfo.getImageUrl();
            }

            // 无摘要时取正文前30个字作为分享内容
            String text = StringUtil.stripHtml(mArticleDetailBean.getContent());
            // Example: a stripped body of 45 characters is cut to its first 30; a body of 30 or
            // fewer characters is kept whole.
            if (text.length() > 30) {
                text = text.substring(0, 30);
            }

            mShareInfoBean.setTitle(title);
            if (!TextUtils.isEmpty(mArticleDetailBean.getBrief())) {
                mShareInfoBean.setContent(mArticleDetailBean.getBrief());
            } else {
                mShareInfoBean.setContent(text);
            }
            // newsId takes the article code, while reportId takes the article id.
            mShareInfoBean.setNewsId(mArticleDetailBean.getCode());
            mShareInfoBean.setReportId(mArticleDetailBean.getId());
        } else {
            mShareInfoBean.setTitle(title);
            mShareInfoBean.setContent(content);
        }
        mShareInfoBean.setShareType(4);
        mShareInfoBean.setImageUrl(imageUrl);
        mShareInfoBean.setContentUrl(contentUrl);
        mShareInfoBean.setNewsType(0);
        mShareInfoBean.setRequestId(resourceBean.getRequestId());
        mShareInfoBean.setScm(resourceBean.getScm());
        return mShareInfoBean;
    }

    /**
     * 分享面板中点击举报按钮的埋点
     */
    public void reportFeedEvent() {
        // The ext is the JSON text {"s":"0"}, built directly instead of through assembleExt, so it
        // carries no resource or article fields.
        JsonObject json = new JsonObject();
        json.addProperty("s", "0");
        DataAnalysisUtil.event("9054", activity.getCurrentBuryBean(), json.toString());
    }
}
