/*
 * Builds the HTML string for an article page from a bundled template. buildHtml fills the
 * stylesheet placeholder by skin state, inserts the article body after sanitizing it with Jsoup,
 * then parses the result and runs two passes over the whole document: cleanAttributes removes link
 * targets and inline styles, and resizeImages turns each img into a sized span placeholder matched
 * by position with the bean's image list. Note that resizeImages writes the scaled sizes back into
 * the bean and removes entries from its image list, so the caller's bean changes.
 */
package com.sohu.quicknews.articleModel.utils;

import android.content.Context;

import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.bean.ImageBean;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.FileUtil;
import com.sohu.commonLib.utils.LogUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class ArticleHtmlBuilder {
    public static String buildHtml(Context context, ArticleDetailBean articleDetailBean) {
        StringBuilder htmlBuffer = new StringBuilder();
        String mainTpl = null;
        try {
            // If reading fails the template stays null, and StringBuilder appends it as the text
            // "null"; neither placeholder is then found and that text is what gets parsed.
            mainTpl = FileUtil.readAsset(context, "html/article_text.html");
        } catch (Exception e) {
            LogUtil.error(e);
        }
        htmlBuffer.append(mainTpl);

        int inStart = htmlBuffer.indexOf("[[css-file]]");
        int inStop = inStart + "[[css-file]]".length();

        // The dark stylesheet is used whenever SkinResources reports a skin as loaded.
        String cssName = SkinResources.isLoaded() ? "style_dark.css" : "style_light.css";

        // The placeholder is replaced only when found past index 0; indexOf gives -1 when it is
        // absent.
        if (inStart > 0) {
            htmlBuffer.replace(inStart, inStop, cssName);
        }

        LogUtil.debug("parser", htmlBuffer.toString());

        int cStart = htmlBuffer.indexOf("id=\"article-content\">");
        int cStop = cStart + "id=\"article-content\">".length();
        if (articleDetailBean != null && cStart > 0) {
            // The matched text is replaced by itself plus the body, so the content lands just
            // inside the article-content element; a null content yields the text "null" here.
            htmlBuffer.replace(cStart, cStop, "id=\"article-content\">" + sanitizeContent(articleDetailBean.getContent()));
        }
        Document doc = Jsoup.parse(htmlBuffer.toString());
        if (doc == null) {
            return null;
        } else {
            // The passes run on the parsed document, so they reach template elements as well as
            // article content.
            cleanAttributes(doc);
            resizeImages(context, articleDetailBean, doc);
            return toHtml(doc);
        }
    }

    /**
     * Returns null for null input; otherwise keeps only what Jsoup's relaxed whitelist allows,
     * with class added as permitted on every element, so style attributes and script tags are
     * stripped.
     */
    static String sanitizeContent(String content) {
        if (content == null) {
            return null;
        }
        return Jsoup.clean(content, Whitelist.relaxed().addAttributes(":all", "class"));
    }

    private static void cleanAttributes(Document doc) {
        Elements as = doc.select("a");
        for (Element a : as) {
            a.removeAttr("href");
        }
        Elements ps = doc.select("p");
        for (Element p : ps) {
            p.removeAttr("style");
        }
        Elements divs = doc.select("div");
        for (Element div : divs) {
            div.removeAttr("style");
        }
    }

    private static void resizeImages(Context context, ArticleDetailBean articleDetailBean, Document doc) {
        // without image info every <img> is dropped
        int imagesSize = articleDetailBean == null || articleDetailBean.getImages() == null ? -1 : articleDetailBean.getImages().size();
        // Target width is the screen width converted by px2dp, less 40; for example 360 gives 320.
        final int width = DensityUtils.px2dp(context.getResources().getDisplayMetrics().widthPixels) - 40;
        int iHeight = 0;
        int iWidth = 0;
        int imgWidth = 0;
        int imgHeight = 0;
        float ratio = 1.0F;
        ImageBean imageBean = null;
        Elements imgs = doc.select("img");
        // Walks backwards so that removing entry i from the bean's image list never shifts the
        // indexes of lower images still to be matched.
        for (int i = imgs.size() - 1; i >= 0; i--) {
            Element img = imgs.get(i);
            // The i-th img is paired with the i-th ImageBean; imgs beyond the list's length have
            // no size data and are dropped.
            if (i < imagesSize) {
                imageBean = articleDetailBean.getImages().get(i);
                iWidth = imageBean.getWidth();
                iHeight = imageBean.getHeight();
                // An image with zero width or height is removed from both the document and the
                // bean's list.
                if (iWidth == 0 || iHeight == 0) {
                    img.remove();
                    articleDetailBean.getImages().remove(imageBean);
                    continue;
                }
                if (iWidth > 0) {
                    ratio = (float) iHeight / iWidth;
                }
                imgWidth = iWidth > width ? width : iWidth;
                // Wide images are scaled to the target width and rounded: a 640x480 image with
                // target 320 gives ratio 0.75 and height 320*0.75+0.5=240.5, so 240; narrower
                // images keep their own size.
                imgHeight = iWidth > width ? new Double(imgWidth * ratio + 0.5).intValue() : iHeight;

                imageBean.setWidth(imgWidth);
                imageBean.setHeight(imgHeight);
                img.attr("width", Long.toString(imgWidth));
                img.attr("height", Long.toString(imgHeight));
                img.attr("src", "");
                // The img becomes a span with an empty src and inline size, leaving a box of the
                // scaled size in its place.
                img.tagName("span");
                img.attr("class", "img_span");
                img.attr("style", "height:" + imgHeight + "px; width:" + imgWidth + "px");
            } else {
                img.remove();
            }
        }
    }

    private static String toHtml(Document doc) {
        // Serializes the whole document, template included, not only the body.
        return doc.html();
    }
}
