/*
 * Shows an item as an embedded web page. The constructor configures the bound CommonWebView once.
 * Each bind loads the item's article URL and sets the view's height from the item's webview height
 * scaled to the screen width.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.commonLib.widget.CommonWebView;

public class H5Holder extends BaseArticleItemViewHolder {

    private static final String TAG = "H5Holder";
    @BindView(R.id.common_webview)
    CommonWebView webView;
    public H5Holder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_h5);

        // The settings are applied per holder rather than per bind, so a recycled holder keeps
        // them.
        webView.requestLayout();
        WebSettings settings = webView.getSettings();
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    @Override
    protected void initViews() {
    }


    @Override
    public void bindItem(ArticleItemBean itemBean, int position, boolean useCache) {
        webView.loadUrl(itemBean.getArticleUrl());
        ViewGroup.LayoutParams lp =  webView.getLayoutParams();
        // Non-positive heights fall back to 512. For example, 512 on a 1080px screen gives 512 ×
        // 1080 / 750 = 737.28, which is truncated to 737px.
        int boxHeight = itemBean.getWebviewHeight() <= 0 ? 512 : itemBean.getWebviewHeight();
        int screenWidth = DensityUtils.getScreenWidth();
        float newShowHeight = (float)boxHeight * screenWidth / 750f;
        LogUtil.debug(TAG, "setData: getWebviewHeight =  " + itemBean.getWebviewHeight());
        LogUtil.debug(TAG, "setData: height =  " + newShowHeight );
        lp.height = (int)newShowHeight;
        // The layout params are set again and a layout is requested so that the new height takes
        // effect on a recycled view.
        webView.setLayoutParams(lp);
        webView.requestLayout();
    }

}
