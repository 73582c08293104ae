/*
 * Requests the tag list over the network and, on success, posts the returned tags on the default
 * RxBus as an event of type 1003 whose code carries the caller's tag index; a failed request is
 * only logged. The class also holds static load and selection state, plus screen metrics that are
 * read once when the class loads and combined into a small-screen flag.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import com.sohu.businesslibrary.articleModel.bean.request.TagVoBody;
import com.sohu.businesslibrary.articleModel.bean.request.TagVoRequest;
import com.sohu.businesslibrary.articleModel.net.ArticleNetworkManager;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

/**
 * 沉浸流喜欢标签辅助类。
 * <p>
 * 负责拉取标签接口，并通过 RxBus 分发标签数据。
 */
public class ImmersiveLikeLabelHelper {

    public static int selectedIndex = -1;
    public static int loadCount = 0;
    public static final int timeoutMillis = 3000;
    public static int loadState = 0;
    public static long lastLoadTime = 0;
    public static long cacheTimeMillis = 0;
    public static long cacheExpireMillis = 7 * 24 * 60 * 60 * 1000L;    //缓存七天
    public static int stateReady = 1;
    public static int stateDone = 2;

    /**
     * Read during class initialisation, so the application must already be reachable through
     * CommonLibrary before this class is first touched.
     */
    private static final int screenWidthDp = CommonLibrary.getInstance().getApplication().getResources().getConfiguration().smallestScreenWidthDp;
    private static final int screenHeight = DisplayUtil.getScreenHeight();
    /**
     * Worked example for the flag below: height 2340 px, smallest width 360 dp and width 1080 px
     * give 2340*360/1080 = 780 with integer division, which is not below 730, so the screen does
     * not count as small.
     */
    private static final int screenWidth = DisplayUtil.getScreenWidth();
    // 屏幕高度按最小宽度dp折算后小于730视为小屏
    public static boolean isSmallScreen = (screenHeight * screenWidthDp) / screenWidth < 730;

    /**
     * The tagIndex is passed through unchanged as the event code, so a subscriber can tell which
     * position asked for the tags.
     */
    public static void fetchTags(int tagIndex) {
        ArticleNetworkManager.getTagList(new TagVoRequest()).subscribe(new BaseResponseSubscriberX<TagVoBody>() {
            @Override
            public void onSuccess(TagVoBody bean) {
                // The event carries the tags list from the response body as its payload under type
                // 1003, and the posting thread is whichever thread the subscriber callback runs
                // on.
                BaseEvent baseEvent = new BaseEvent();
                baseEvent.eventType = 1003;
                baseEvent.payload = bean.tags;
                baseEvent.code = tagIndex;
                RxBus.getDefault().post(baseEvent);
            }

            @Override
            public void onFailed(int code, String msg, Throwable throwable) {
                // On failure only the message is logged and no event is posted, so listeners
                // receive nothing.
                LogUtil.error(msg);
            }

            @Override
            public void onSubscribe(@NotNull Disposable d) {
            }
        });
    }
}
