/*
 * Opens DetailActivity for a URL under PATH. It builds an ArticleItemBean from the newsId and
 * title query parameters, with content type 7.
 */
package com.sohu.quicknews.nativehandler;

import android.content.Context;

import com.sohu.infonews.baselibrary.router.UrlRouter;
import com.sohu.quicknews.articleModel.activity.DetailActivity;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.scheme.SchemeRegistry;

import java.util.Map;

public class GuessDetailScheme extends UrlRouter.UrlHandler {

    private static final String PATH = String.format("%s/native/guess_detail", SchemeRegistry.SCHEME);

    private static final String ARTICLE_URL_FORMAT = "http://c.cdn.app.example/article/%s";

    @Override
    public String getUrlPattern() {
        return PATH;
    }

    @Override
    public boolean handle(Context context, String url, String... args) {
        Map<String, String> params = parseQuery(url);
        String newsId = params.get("newsId");
        // Substitutes newsId into ARTICLE_URL_FORMAT. A missing newsId is formatted as the text
        // null.
        String articleUrl = String.format(ARTICLE_URL_FORMAT, newsId);
        String title = params.get("title");

        ArticleItemBean bean = new ArticleItemBean();
        bean.setContentType(7);
        bean.setNewsId(newsId);
        bean.setArticleUrl(articleUrl);
        bean.setTitle(title);

        DetailActivity.start(context, bean);
        return true;
    }
}
