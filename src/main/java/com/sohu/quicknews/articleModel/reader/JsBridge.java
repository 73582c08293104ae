/*
 * Exposes methods to JavaScript in a WebView and turns the calls into events on RxBus. Each event
 * carries a numeric type and uses sourceTag as its title, so subscribers can tell which page sent
 * it; the bridge keeps no other state.
 */
package com.sohu.quicknews.articleModel.reader;

import android.webkit.JavascriptInterface;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.articleModel.bean.VisibleImgs;
import com.sohu.quicknews.commonLib.widget.floatImages.FloatImageInfo;

import java.util.HashMap;

/**
 * 提供给js 调用的bridge
 *
 */
public class JsBridge {

    /**
     * Copied into the title of every event this bridge posts.
     */
    public String sourceTag;

    public JsBridge(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    @android.webkit.JavascriptInterface
    public void showSource(String html) {
        LogUtil.debug("hqm---", "HTML = " + html);
    }

    /**
     * Posts the height from JavaScript unchanged as a Float event of type 32.
     */
    @android.webkit.JavascriptInterface
    public void resize(float height) {
        LogUtil.debug("hqm---", "js resize height = " + height);
        EventItem<Float> item = new EventItem<>();
        item.type = 32;
        item.title = sourceTag;
        item.data = height;
        RxBus.getInstance().post(item);
    }

    /**
     * Wraps the id and the image array in a VisibleImgs and posts it as type 46.
     */
    @android.webkit.JavascriptInterface
    public void scrollEndforImage(String id, int[] imgs){
        LogUtil.debug("hqm---", "js scrollEndforImage id = " + id);
        EventItem<VisibleImgs> item = new EventItem<>();
        item.type = 46;
        VisibleImgs visibleImgs = new VisibleImgs();
        item.title = sourceTag;

        visibleImgs.newsId = id;
        visibleImgs.imgs = imgs;
        item.data = visibleImgs;
        RxBus.getInstance().post(item);
    }

    /**
     * Builds one FloatImageInfo per entry of tops, keyed by index from 0, with top, height and
     * bottom each passed through DensityUtils.toDp; heights and handledTopses must be at least as
     * long as tops or the loop throws ArrayIndexOutOfBoundsException. The whole map is posted once
     * as type 18, so empty input posts an empty map.
     */
    @JavascriptInterface
    public void getImagePositionInfo(int[] tops, int[] heights, int[] handledTopses) {
        HashMap<Integer, FloatImageInfo> infos = new HashMap<>();
        LogUtil.debug("hqm---", "js getImagePositionInfo");

        for (int i = 0; i < tops.length; i++) {

            LogUtil.debug("hqm---", "js i =" + i + ",top = " + tops[i] +", height = " + heights[i]);
            FloatImageInfo floatImageInfo = new FloatImageInfo();
            //先把img url使用一个空字符串占位 初始化的时候就不获取了
            floatImageInfo.url = "";
            floatImageInfo.top = DensityUtils.toDp(tops[i]);
            floatImageInfo.height = DensityUtils.toDp(heights[i]);
            floatImageInfo.bottom = DensityUtils.toDp(handledTopses[i]);

            infos.put(i,floatImageInfo);
        }
        EventItem<HashMap<Integer, FloatImageInfo>> item = new EventItem<>();
        item.type = 18;
        item.title = sourceTag;
        item.data = infos;
        RxBus.getInstance().post(item);
    }
}
