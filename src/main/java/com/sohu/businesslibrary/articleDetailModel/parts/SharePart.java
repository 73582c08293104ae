/*
 * Builds and shows the article's share sheet and sends the analytics that go with it.
 * showShareDialog turns the ResourceBean and ArticleDetailBean into a ShareInfoBean through
 * buildShareInfo. It then opens a ShareUpSpringDialog with an ActionListener and adds second-row
 * buttons for font size, collect, report, and, for some content levels, dislike. Each button
 * dismisses the sheet before it calls back into ArticleDetailActivity or opens another dialog.
 * ActionListener handles the share library's callbacks, showing toasts and posting an RxBus event
 * when a share to SHARE_MEDIA.WEIXIN finishes.
 */
package com.sohu.businesslibrary.articleDetailModel.parts;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonObject;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleDetailModel.ArticleDetailActivity;
import com.sohu.businesslibrary.commonLib.bean.ArticleDetailBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.widget.report.FeedbackReportDialog;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.sharelibrary.bean.ShareInfoBean;
import com.sohu.sharelibrary.listener.ShareActionListener;
import com.sohu.sharelibrary.view.ShareUpSpringDialog;
import com.sohu.uilib.util.DrawableUtils;
import com.sohu.uilib.util.FontUtil;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePart {
    private final ArticleDetailActivity activity;

    private boolean hasPendingAction = false;

    private static final int MODE_NONE = 0;
    private static final int MODE_FIRST = 1;
    private static final int MODE_SECOND = 2;
    private static final int MODE_THIRD = 3;

    public SharePart(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses the share sheet first so the font slider dialog opens on its own.
     */
    private void dismissAndChangeFont(ShareUpSpringDialog dialog, View view) {
        dialog.dismiss();
        FontUtil.showFontSlideDialog(activity);
    }

    /**
     * Reports the collect click with "0" before calling activity.collect(), so the event is sent
     * whatever the collect outcome.
     */
    private void collectFromShare(ShareUpSpringDialog dialog, View view) {
        dialog.dismiss();
        activity.reportCollectEvent("0");
        activity.collect();
    }

    private void reportDislikeFromShare(ShareUpSpringDialog dialog, ResourceBean mResourceBean, View view) {
        dialog.dismiss();
        // The two report helpers build the same FeedbackReportDialog except for the fourth
        // argument (true here, false in reportArticleFromShare), and each sends a different
        // analytics event afterwards.
        FeedbackReportDialog feedbackReportDialog = new FeedbackReportDialog(activity, mResourceBean, "2", true, false);
        feedbackReportDialog.show();
        trackShareDisplay();
    }

    private void reportArticleFromShare(ShareUpSpringDialog dialog, ResourceBean mResourceBean, View view) {
        dialog.dismiss();
        FeedbackReportDialog feedbackReportDialog = new FeedbackReportDialog(activity, mResourceBean, "2", false, false);
        feedbackReportDialog.show();
        trackReportOpen();
    }

    /**
     * Title, link and image come only from detailBean's share info. The content is the brief when
     * it is non-empty, otherwise the tag-stripped body cut to its first 30 characters, so a
     * 45-character body keeps characters 0 to 29. With no detailBean, title and content are null,
     * but request id and scm are still read from resourceBean, which must not be null.
     */
    public ShareInfoBean buildShareInfo(ResourceBean resourceBean, ArticleDetailBean detailBean) {
        ShareInfoBean shareInfoBean = new ShareInfoBean();

        String title = null, contentUrl = null, imageUrl = null;
        if (detailBean != null) {
            // Fully qualified because this business ShareInfoBean clashes with the share library's
            // ShareInfoBean imported above.
            com.sohu.businesslibrary.commonLib.bean.ShareInfoBean shareInfo = detailBean.getShareInfo();
            if (shareInfo != null) {
                title = shareInfo.getTitle();
                contentUrl = shareInfo.getUrl();
                imageUrl = shareInfo.getImage();
            }
            String content = StringUtil.stripHtml(detailBean.getContent());
            if (content.length() > 30) {
                content = content.substring(0, 30);
            }
            shareInfoBean.setTitle(title);
            if (!TextUtils.isEmpty(detailBean.getBrief())) {
                shareInfoBean.setContent(detailBean.getBrief());
            } else {
                shareInfoBean.setContent(content);
            }
            shareInfoBean.setNewsId(detailBean.getCode());
            shareInfoBean.setReportId(detailBean.getId());
        } else {
            title = null;
            contentUrl = null;
            imageUrl = null;
            shareInfoBean.setTitle(null);
            shareInfoBean.setContent(null);
        }

        // Share type 4 and news type 0 are fixed for every share built here.
        shareInfoBean.setShareType(4);
        shareInfoBean.setImageUrl(imageUrl);
        shareInfoBean.setContentUrl(contentUrl);
        shareInfoBean.setNewsType(0);
        shareInfoBean.setRequestId(resourceBean.getRequestId());
        shareInfoBean.setScm(resourceBean.getScm());
        return shareInfoBean;
    }

    public void trackShareDisplay() {
        JsonObject result = new JsonObject();
        result.addProperty("type", "0");
        DataAnalysisUtil.sendEventExt("9467", activity.getCurrentBuryBean(), result.toString());
    }

    public void trackReportOpen() {
        JsonObject result = new JsonObject();
        result.addProperty("s", "0");
        DataAnalysisUtil.sendEventExt("9054", activity.getCurrentBuryBean(), result.toString());
    }

    public void showShareDialog(ResourceBean mResourceBean, ArticleDetailBean bean, boolean isCollected) {
        ShareInfoBean shareInfoBean = buildShareInfo(mResourceBean, bean);
        ShareUpSpringDialog shareDialog = new ShareUpSpringDialog(activity, shareInfoBean, new ActionListener(shareInfoBean), "1");
        shareDialog.setBottomShare(false);
        shareDialog.addLineTwoButton(activity.getResources().getString(R.string.typeface),
                InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_fontsize), "textStyle",
                (view) -> dismissAndChangeFont(shareDialog, view));

        String text;
        Drawable drawable;
        // The collect button mirrors the caller's isCollected flag: a tinted filled icon with the
        // collected label, or else the plain icon and label. The click calls activity.collect() in
        // both cases.
        if (isCollected) {
            text = activity.getResources().getString(R.string.is_collect);
            drawable = DrawableUtils.tintDrawable(null, InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_collection_true), InfoNewsSkinManager.getSkinColor(R.color.cl_yellow3));
        } else {
            text = activity.getResources().getString(R.string.collect);
            drawable = InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_collection);
        }
        shareDialog.addLineTwoButton(text, drawable, "collect",
                (view) -> collectFromShare(shareDialog, view));

        // The dislike button is left out when the detail is null or its content level is 1, 2 or
        // 3; any other level, such as 0 or 4, shows it.
        if (bean != null && bean.getContentLevel() != 1 && bean.getContentLevel() != 2 && bean.getContentLevel() != 3) {
            shareDialog.addLineTwoButton(activity.getResources().getString(R.string.dislike),
                    InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_bad), "dislike",
                    (view) -> reportDislikeFromShare(shareDialog, mResourceBean, view));
        }
        shareDialog.addLineTwoButton(activity.getResources().getString(R.string.report_title),
                InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_report), "report",
                (view) -> reportArticleFromShare(shareDialog, mResourceBean, view));
        shareDialog.show();
    }

    /**
     * Being static, it holds no reference to SharePart or the activity; it keeps only the
     * ShareInfoBean and reaches the application through CommonLibrary.
     */
    private static class ActionListener extends ShareActionListener {
        public ActionListener(ShareInfoBean shareInfoBean) {
            super(shareInfoBean);
        }

        @Override
        public void showToast(String msg) {
            // Uses the application rather than the activity as the toast's context.
            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(),
                    msg, 2000.0F).show();
        }

        @Override
        public void onPlatformFinished(String platform) {
            // Compares against the enum's name string, so platform must be non-null; only
            // SHARE_MEDIA.WEIXIN posts a BaseEvent of type 139, and every other platform does
            // nothing here.
            if (platform.equals(SHARE_MEDIA.WEIXIN.name())) {
                BaseEvent event = new BaseEvent();
                event.eventType = 139;
                RxBus.getInstance().post(event);
            }
        }

        /**
         * Cancelling and succeeding cause no action here; onPlatformFinished is the only callback
         * in this class that posts an event.
         */
        @Override
        public void onShareCancelled() {
        }

        @Override
        public void onShareSucceeded() {
        }
    }
}
