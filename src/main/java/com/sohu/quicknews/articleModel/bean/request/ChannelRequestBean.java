/*
 * Builds the channel request body: the list constructor fills in the current user's id, session
 * token, an empty sign and the joined channel ids.
 */
package com.sohu.quicknews.articleModel.bean.request;

import android.text.TextUtils;

import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;

import java.util.List;

public class ChannelRequestBean extends BaseRequestBean {

    public String appVersion = "5.1.1";
    public String userId;
    public String token;
    public String sign;
    public String my;
    public int requestTimes;



    public ChannelRequestBean() {
    }

    public ChannelRequestBean(List<ChannelBean> list) {
        userId = UserInfoManager.getCurrentUser().getUserId();
        // With no logged-in user id the constructor stops here, so token, sign and my stay null.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        token = UserInfoManager.getCurrentUser().getAppSessionToken();
        sign = "";
        // comma-separated channel ids
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            stringBuffer.append(list.get(i).id);
            // The comma is skipped after the last item, so ids 3, 7 and 12 give "3,7,12" and an
            // empty list gives "".
            if (i != list.size() - 1) {
                stringBuffer.append(",");
            }
        }
        my = stringBuffer.toString();
    }
}
