/*
 * Lets script in a WebView call into the app: each method marked @JavascriptInterface can be
 * invoked from page JavaScript. Apart from showSource, which only logs the page HTML, each method
 * wraps its arguments in a BaseEvent and posts it on the RxBus singleton. Every posted event
 * carries the producer tag given to the constructor, and a requestTag that separates the kinds of
 * event: 32 for content height, 46 for visible images and 18 for image positions.
 */
package com.sohu.quicknews.articleModel.iInteractor;

import android.webkit.JavascriptInterface;

import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.articleModel.bean.VisibleImgs;
import com.sohu.quicknews.commonLib.widget.floatImages.ImageViewInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * js接口类
 */
public class AndroidJSKit {


    /**
     * Copied onto every event this bridge posts, so a subscriber can tell which page's bridge sent
     * it.
     */
    public String mEventProducerTag;

    public AndroidJSKit(String eventProducerTag){
        mEventProducerTag = eventProducerTag;
    }

    /**
     * js调用方法，获取页面所有的html
     */
    @JavascriptInterface
    public void showSource(String html) {
        LogUtil.d("cjf---", "HTML = " + html);
    }


    /**
     * js调用方法，获取页面所有的html的高度
     */
    @JavascriptInterface
    public void resize(final float height) {
        LogUtil.d("cjf---", "js resize height = " + height);
        BaseEvent event = new BaseEvent();
        event.requestTag = 32;
        event.eventProducer = mEventProducerTag;
        // The float is boxed to a Float and posted exactly as the page reported it, with no unit
        // conversion.
        event.data = height;
        RxBus.getDefault().post(event);
    }


    /**
     * 文章详情页滚动停止后，可见的图片id
     *
     * @param id 新闻id
     * @param imgs 图片index list
     */
    @JavascriptInterface
    public void scrollEndforImage(String id, int[] imgs){
        LogUtil.d("cjf---", "js scrollEndforImage id = " + id);
        BaseEvent event = new BaseEvent();
        event.requestTag = 46;
        VisibleImgs visibleImgs = new VisibleImgs();
        event.eventProducer = mEventProducerTag;
        visibleImgs.newsId = id;
        // The array from script is stored by reference together with the news id; listeners
        // receive both in one VisibleImgs object.
        visibleImgs.imgs = imgs;
        event.data = visibleImgs;
        RxBus.getDefault().post(event);
    }


    /**
     * 获取文章内图片的位置信息
     *
     * @param top 图片距离顶部的位置
     * @param height 图片的高度
     * @param width 图片的宽度
     */
    @JavascriptInterface
    public void getImagePositionInfo(int[] top, int[] height, int[] width){

        // Keys are the array indexes 0 to n-1, so image i on the page becomes entry i in the map.
        Map<Integer, ImageViewInfo> map = new HashMap<>();

        LogUtil.d("cjf---", "js getImagePositionInfo");
        // The loop runs over the length of top only, so height and width must be at least as long
        // or indexing throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < top.length; i++) {
            LogUtil.d("cjf---", "js i =" + i + ",top = " + top[i] + ", height = " + height[i]);
            ImageViewInfo info = new ImageViewInfo();
            // Only the position fields are filled in; newsId is left empty.
            info.newsId = "";
            // Each value from the page goes through DisplayUtil.dip2px before it is stored.
            info.top = DisplayUtil.dip2px(top[i]);
            info.height = DisplayUtil.dip2px(height[i]);
            info.width = DisplayUtil.dip2px(width[i]);
            map.put(i ,info);
        }

        BaseEvent event = new BaseEvent();
        event.requestTag = 18;
        event.eventProducer = mEventProducerTag;
        event.data = map;
        RxBus.getDefault().post(event);
    }

}
