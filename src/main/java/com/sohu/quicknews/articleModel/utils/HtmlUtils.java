/*
 * Builds the HTML shown for an article body from an asset template. handleArticleContent fills in
 * the day or night stylesheet name and the sanitized article content, then parses the result with
 * Jsoup and strips link targets and inline styles. It then replaces each img tag with a sized span
 * placeholder, matched by position to the bean's image list. That image list and its sizes are
 * changed in place along the way.
 */
package com.sohu.quicknews.articleModel.utils;

import android.content.Context;

import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.bean.ImageBean;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.FileUtil;
import com.sohu.commonLib.utils.LogUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Html解析类
 */
public class HtmlUtils {


    public static String handleArticleContent(Context context, ArticleDetailBean articleDetailBean){

        StringBuilder sb = new StringBuilder();
        String bodyText = null;
        try {
            bodyText = FileUtil.readAssertResource(context, "html/article_text.html");
        } catch (Exception e) {
            LogUtil.printException(e);
        }
        sb.append(bodyText);

        // 替换掉css文件，保证夜间模式生效
        String cssStr = "[[css-file]]";
        // Only the first "[[css-file]]" is replaced, and only when it is found past index 0.
        int key = sb.indexOf(cssStr);
        int keyLen = cssStr.length();
        String replaceCss = InfoNewsSkinManager.isDarkMode() ? "style_dark.css" : "style_light.css";
        if(key > 0){
            sb.replace(key, key+keyLen, replaceCss);
        }
        LogUtil.d("parser", sb.toString());
        // 替换掉模板中文章内容
        String contentStr = "id=\"article-content\">";
        key = sb.indexOf(contentStr);
        keyLen = contentStr.length();
        if(articleDetailBean != null && key > 0){
            // The marker is kept and the content is inserted right after it, so the content lands
            // inside the element with id article-content.
            sb.replace(key, key + keyLen, contentStr + ArticleHtmlBuilder.sanitizeContent(articleDetailBean.getContent()));
        }

        Document doc = Jsoup.parse(sb.toString());
        if (null == doc) {
            return null;
        }

        clearTagAttr(doc);
        handleImg(context, articleDetailBean, doc);
        return handleDocument(doc);
    }


    /**
     * Removes href from every a tag and style from every p and div, so links have no target and no
     * inline style is left on those tags.
     */
    private static void clearTagAttr(Document doc) {
        //清除<a>标签属性
        Elements links = doc.select("a");
        for (Element link : links) {
            link.removeAttr("href");
        }

        //清除<p>标签属性
        Elements pngs = doc.select("p");
        for (Element png : pngs) {
            png.removeAttr("style");
        }
        Elements divs = doc.select("div");
        for (Element div : divs) {
            div.removeAttr("style");
        }
    }

    private static void handleImg(final Context context,final ArticleDetailBean articleDetailBean, Document doc) {
        // size is -1 when the bean has no image list, so every img tag is then removed.
        final int size = articleDetailBean.getImages() != null ? articleDetailBean.getImages().size() : -1;
        //设置正文图片宽带,dp
        int imgWidth = DisplayUtil.px2dip(context.getResources().getDisplayMetrics().widthPixels);
        imgWidth -= 40;
        float ratio = 1f;
        Elements imgs = doc.select("img");
        // Goes from the last img to the first, so removing list entry i for a zero-sized image
        // does not shift the entries still to be matched at lower indices.
        for (int i = imgs.size() - 1; i >= 0; --i) {
            Element e = imgs.get(i);
            if (i < size) {
                ImageBean imageBean = articleDetailBean.getImages().get(i);
                int realWith = imageBean.getWidth();
                int realHeight = imageBean.getHeight();
                //照片获取不到，移除占位符
                if (realWith == 0 || realHeight == 0) {
                    e.remove();
                    articleDetailBean.getImages().remove(imageBean);
                    continue;
                }
                if (realWith > 0) {
                    ratio = (float) realHeight / realWith;
                }
                // Wider images are scaled down with the same aspect ratio and rounded to the
                // nearest pixel: 640x480 with a limit of 320 gives a ratio of 0.75 and 320x240.
                if (realWith > imgWidth) {
                    realWith = imgWidth;
                    realHeight = new Double(realWith * ratio + 0.5).intValue();
                }
                imageBean.setWidth(realWith);
                imageBean.setHeight(realHeight);
                e.attr("width", Long.toString(realWith));
                e.attr("height", Long.toString(realHeight));
                //替换为span占位
                e.attr("src", "");
                // The img becomes an empty span of the same size, so the page keeps the layout
                // space without loading the picture.
                e.tagName("span");
                e.attr("class", "img_span");
                e.attr("style", "height:" + realHeight + "px; width:" + realWith + "px");
            } else {
                e.remove();
            }
        }
    }

    /**
     * 输出处理后的html内容
     */
    private static String handleDocument(Document doc) {
        return doc.html();
    }

}
