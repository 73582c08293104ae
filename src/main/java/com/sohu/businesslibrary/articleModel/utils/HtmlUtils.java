/*
 * Builds the HTML for an article page. In the article_text.html asset template, the css marker is
 * replaced with the light or dark stylesheet name. The sanitised article body is inserted after
 * the article-content marker, and the text is then parsed with jsoup, run through removeLinkStyles
 * and processImages, and serialised. processImages also edits the bean's image list, so the
 * caller's ArticleDetailBean comes back with resized or removed ImageBeans.
 */
package com.sohu.businesslibrary.articleModel.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.sohu.businesslibrary.commonLib.bean.ArticleDetailBean;
import com.sohu.businesslibrary.commonLib.bean.ImageBean;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.FileUtil;
import com.sohu.commonLib.utils.LogUtil;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;

public class HtmlUtils {

    public static String buildArticleHtml(Context mContext, ArticleDetailBean articleDetailBean) {
        StringBuilder content = new StringBuilder();

        String html = null;
        try {
            html = FileUtil.readAssetsFile(mContext, "html/article_text.html");
        } catch (Exception e) {
            LogUtil.logException(e);
        }

        // If the asset read failed, html is null and append adds the text "null", so neither
        // marker is found and no replacement happens.
        content.append(html);

        String start_css_tag = "[[css-file]]";
        int length = start_css_tag.length();

        int startIdx = content.indexOf(start_css_tag);
        int endIdx = startIdx + length;

        String cssName = "style_light.css";
        if (InfoNewsSkinManager.isDarkMode()) {
            cssName = "style_dark.css";
        }

        // Only a match past index 0 is replaced; indexOf's -1 for no match is skipped.
        if (startIdx > 0) {
            content.replace(startIdx, endIdx, cssName);
        }

        LogUtil.logInfoWithTag("parser", content.toString());

        start_css_tag = "id=\"article-content\">";

        length = start_css_tag.length();
        startIdx = content.indexOf(start_css_tag);
        endIdx = startIdx + length;
        if (articleDetailBean != null && startIdx > 0) {
            // The marker is kept and the cleaned body goes right after it. Jsoup.clean with the
            // relaxed whitelist, plus class allowed on every tag, drops markup outside that list.
            // A null body concatenates as the text "null".
            content.replace(startIdx, endIdx, start_css_tag + (articleDetailBean.getContent() == null ? null
                : Jsoup.clean(articleDetailBean.getContent(), Whitelist.relaxed().addAttributes(":all", "class"))));
        }

        Document doc = Jsoup.j(content.toString());
        if (doc == null) {
            return null;
        }

        removeLinkStyles(doc);

        processImages(mContext, articleDetailBean, doc);

        return toHtml(doc);
    }


    private static String toHtml(Document doc) {
        return doc.q1();
    }

    private static void removeLinkStyles(final Document doc) {
        // 去掉链接样式
        ArrayList<Element> links = doc.h1("a");
        for (Element link : links) {
            link.X("href");
        }

        ArrayList<Element> ps = doc.h1("p");
        for (Element p : ps) {
            p.X("style");
        }

        ArrayList<Element> divs = doc.h1("div");
        for (Element div : divs) {
            div.X("style");
        }
    }

    /**
     * 处理文章中的图片
     */
    private static void processImages(Context mContext, ArticleDetailBean articleDetailBean, Document doc) {
        // imgCount is -1 when the bean or its image list is null, so every element then takes the
        // final else branch.
        int imgCount = articleDetailBean != null && articleDetailBean.getImages() != null ? articleDetailBean.getImages().size() : -1;

        final DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        // Width budget: px2dp of the screen width minus 40; if px2dp returns 360, maxWidth is 320.
        final int maxWidth = DisplayUtil.px2dp(displayMetrics.widthPixels) - 40;
        // 宽高比在循环间保留
        float disScale = 1.0F;
        ArrayList<Element> images = doc.h1("img");
        // Backwards, so removing a bean from getImages() only shifts entries already visited,
        // keeping index i aligned with the i-th element.
        for (int i = images.size() - 1; i >= 0; i--) {
            Element element = images.get(i);
            if (i < imgCount) {
                ImageBean imageBean = (ImageBean) articleDetailBean.getImages().get(i);
                int width = imageBean.getWidth();
                int height = imageBean.getHeight();
                if (width != 0 && height != 0) {
                    if (width > 0) {
                        disScale = (float) height / width;
                    }
                    // Example with maxWidth 320: 640x480 gives disScale 0.75, so the size becomes
                    // 320x(int)(240+0.5) = 320x240. 1000x333 gives 320x(int)(106.56+0.5) =
                    // 320x107.
                    if (width > maxWidth) {
                        width = maxWidth;
                        height = new Double(width * disScale + 0.5).intValue();
                    }
                    // The clamped size is written back to the bean as well as onto the element,
                    // replacing the server's values.
                    imageBean.setWidth(width);
                    imageBean.setHeight(height);
                    element.j("width", Long.toString(width));
                    element.j("height", Long.toString(height));
                    element.j("src", "");
                    element.W1("span");
                    element.j("class", "img_span");
                    element.j("style", "height:" + height + "px; width:" + width + "px");
                } else {
                    // For a zero width or height, the element gets W() and the matching bean is
                    // taken out of the image list, shrinking the caller's list.
                    element.W();
                    articleDetailBean.getImages().remove(imageBean);
                }
            } else {
                // Elements at or past imgCount, or all of them when it is -1, get W().
                element.W();
            }
        }
    }
}
