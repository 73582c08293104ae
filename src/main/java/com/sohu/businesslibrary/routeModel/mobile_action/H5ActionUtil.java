/*
 * Serves the h5 route in two directions. action=open starts CommonWebViewActivity with the
 * injected page fields, action=close posts a BaseEvent with eventType 79 on RxBus, and any other
 * action, including null, does nothing. convertToH5Action builds the matching open URL.
 */
package com.sohu.businesslibrary.routeModel.mobile_action;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;
import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;

import java.util.Locale;

/**
 * h5组件化跳转
 */
@Action(path = "infonews://sohu.com/h5")
public class H5ActionUtil extends AbsService {

    private static final String ACTION_CLOSE = "close";
    private static final String ACTION_OPEN = "open";

    @Extra
    public String action;
    @Extra
    public String url;
    @Extra
    public String title;
    @Extra
    public String subtitle;
    @Extra
    public String path;
    @Extra
    public String sharebtn;
    @Extra
    public String isFullScreen;
    @Extra
    public  String sourceFrom;

    @Override
    public void serve(@Nullable @org.jetbrains.annotations.Nullable Context context) {
        Actions.inject(this);
        if (ACTION_OPEN.equals(action)) {
            CommonWebViewActivity.start(context, url, title, subtitle, path, isFullScreen, sharebtn,sourceFrom);
        } else if (ACTION_CLOSE.equals(action)){
            BaseEvent baseEvent = new BaseEvent();
            baseEvent.eventType = 79;
            RxBus.getInstance().post(baseEvent);
        }
    }

    public static String convertToH5Action(String url, boolean isFullScreen) {
        return String.format(Locale.SIMPLIFIED_CHINESE,
                "%s?action=open&url=%s&isFullScreen=%d",
                "infonews://sohu.com/h5", Uri.encode(url), isFullScreen ? 1 : 0
        );
    }
}
