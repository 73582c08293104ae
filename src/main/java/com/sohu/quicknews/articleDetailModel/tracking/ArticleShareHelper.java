/*
 * Builds share data for an article and shows the share dialog with an extra font-size entry.
 * showShareDialog calls buildShareInfo, hands the result both to the dialog and to its action
 * listener, then shows the dialog and logs one of two analytics events depending on the share
 * flag. buildShareInfo can also be called on its own and accepts a null article, yielding a bean
 * with null text and links but the same fixed display style and type.
 */
package com.sohu.quicknews.articleDetailModel.tracking;

import android.text.TextUtils;
import android.view.View;

import com.sohu.commonLib.account2.BuryPointHelper;
import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleDetailModel.ArticleDetailActivity;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.view.ShareUpSpringDialog;
import com.sohu.uilib.style2.FontManager;
import com.sohu.uilib.widget.toast.ToastUtils;

public class ArticleShareHelper {
    private ArticleDetailActivity activity;

    public ArticleShareHelper(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    public void showShareDialog(ArticleDetailBean bean, boolean share) {
        ShareInfoBean shareInfo = buildShareInfo(bean);
        ShareUpSpringDialog dialog = new ShareUpSpringDialog(activity, shareInfo, new ShareActionListener(shareInfo) {
            @Override
            public void onError(String msg) {
                // Only failures give feedback, as a toast on the application context; success and
                // cancel do nothing.
                ToastUtils.makeToast(MApplication.appContext, msg, 2000f).display();
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onCancel() {

            }
        });
        // The same share flag goes to setBtmShare and later selects which event is logged after
        // show.
        dialog.setBtmShare(share);
        dialog.addViewInLine2(activity.getResources().getString(R.string.typeface), SkinResources.getDrawable(R.drawable.ic_fontsize), "textStyle",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses the share dialog first so the font slider opens on its own.
                        dialog.dismiss();
                        FontManager.showFontSlideDialog(activity);
                    }
                });

        dialog.show();

        if (share) {
            BuryPointHelper.trackBuryWithRef("9111", activity.getCurrentBuryBean(), "");
        } else {
            BuryPointHelper.trackBuryWithRef("9112", activity.getCurrentBuryBean(), "");
        }
    }

    public ShareInfoBean buildShareInfo(ArticleDetailBean articleBean) {
        ShareInfoBean shareInfoBean = new ShareInfoBean();
        String imageUrl = null;
        String shareUrl = null;
        if (articleBean != null) {
            String title = null;
            com.sohu.commonLib.bean.ShareInfoBean shareInfo = articleBean.getShareInfo();
            // Title, link and image come only from the article's nested share info; without it
            // they stay null.
            if (shareInfo != null) {
                title = shareInfo.getTitle();
                shareUrl = shareInfo.getUrl();
                imageUrl = shareInfo.getImageUrl();
            }

            String desc = StringUtil2.stripHtml(articleBean.getContent());
            // The fallback description is the HTML-stripped content cut to its first 30
            // characters, e.g. 45 visible characters become 30.
            if (desc.length() > 30) {
                desc = desc.substring(0, 30);
            }
            shareInfoBean.setTitle(title);
            // A non-empty brief wins over the content excerpt.
            if (!TextUtils.isEmpty(articleBean.getBrief())) {
                shareInfoBean.setDescription(articleBean.getBrief());
            } else {
                shareInfoBean.setDescription(desc);
            }
            shareInfoBean.setNewsId(articleBean.getCode());
            shareInfoBean.setContentId(articleBean.getId());
        } else {
            shareInfoBean.setTitle(null);
            shareInfoBean.setDescription(null);
        }

        shareInfoBean.setDisplayStyle(4);
        shareInfoBean.setImageUrl(imageUrl);
        shareInfoBean.setUrl(shareUrl);
        shareInfoBean.setType(0);
        return shareInfoBean;
    }
}
