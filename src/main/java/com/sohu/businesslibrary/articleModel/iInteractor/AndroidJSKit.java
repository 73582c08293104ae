/*
 * Bridges calls from a web page's JavaScript into the app's event bus. Each bridge method except
 * showSource packs its arguments into a payload, stamps a BaseEvent with a fixed numeric type and
 * the producerTag given at construction, and posts it on RxBus. Subscribers can use the tag to
 * tell which producer an event came from; showSource only logs.
 */
package com.sohu.businesslibrary.articleModel.iInteractor;

import android.webkit.JavascriptInterface;

import com.sohu.businesslibrary.articleModel.bean.VisibleImgs;
import com.sohu.businesslibrary.commonLib.widget.floatImages.ImageViewInfo;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 提供JS交互接口的工具类
 * 注意该类中的方法都要被JavascriptInterface注解
 **/
public class AndroidJSKit {

    /**
     * Copied into the tag of every event posted afterwards; it is public and mutable, so changing
     * it affects only later events.
     */
    public String producerTag;

    public AndroidJSKit(String producerTag) {
        this.producerTag = producerTag;
    }

    @JavascriptInterface
    public void getImagePositionInfo(int[] top, int[] height, int[] width) {

        // Keyed by each image's index in the incoming arrays, so key 0 is the first image the page
        // reported.
        Map<Integer, ImageViewInfo> imageViewInfoMap = new HashMap<>();

        LogUtil.logInfoWithTag("cjf---", "js getImagePositionInfo");
        // The loop runs over top's length, so height and width must be at least that long or
        // indexing throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < top.length; i++) {
            LogUtil.logInfoWithTag("cjf---", "js i =" + i + ",top = " + top[i] + ", height = " + height[i]);

            ImageViewInfo imageViewInfo = new ImageViewInfo();
            // Only geometry is filled in; the URL stays empty.
            imageViewInfo.imageUrl = "";
            // The page sends dp values; each is converted to px before storing, e.g. top 10 is
            // stored as dp2px(10).
            int spacing = DisplayUtil.dp2px(top[i]);
            int w = DisplayUtil.dp2px(width[i]);
            int h = DisplayUtil.dp2px(height[i]);
            imageViewInfo.spacing = spacing;
            imageViewInfo.width = w;
            imageViewInfo.height = h;
            imageViewInfoMap.put(i, imageViewInfo);
        }

        BaseEvent event = new BaseEvent();
        event.eventType = 18;
        event.tag = producerTag;
        event.payload = imageViewInfoMap;
        RxBus.getInstance().post(event);
    }

    @JavascriptInterface
    public void resize(final float height) {
        LogUtil.logInfoWithTag("cjf---", "js resize height = " + height);
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.eventType = 32;
        baseEvent.tag = producerTag;
        // The float is autoboxed into the payload in whatever unit the page sent, with no dp
        // conversion here.
        baseEvent.payload = height;
        RxBus.getInstance().post(baseEvent);
    }

    @JavascriptInterface
    public void scrollEndforImage(String id, int[] imgs) {
        LogUtil.logInfoWithTag("cjf---", "js scrollEndforImage id = " + id);
        BaseEvent event = new BaseEvent();
        event.eventType = 46;
        VisibleImgs visibleImgs = new VisibleImgs();
        event.tag = producerTag;
        visibleImgs.newsId = id;
        // The array reference is stored as passed, so later writes to it are visible through the
        // payload.
        visibleImgs.imgs = imgs;
        event.payload = visibleImgs;
        RxBus.getInstance().post(event);
    }

    @JavascriptInterface
    public void showSource(String html) {
        // Logs the page's HTML and posts nothing.
        LogUtil.logInfoWithTag("cjf---", "HTML = " + html);
    }

}
