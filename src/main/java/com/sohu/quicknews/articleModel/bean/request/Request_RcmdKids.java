/*
 * Standalone request holding an operation type, a code and a one-element news id list.
 */
package com.sohu.quicknews.articleModel.bean.request;

import com.sohu.commonLib.thread.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class Request_RcmdKids {

    public int operationType;

    public String readCode;

    public Request_RcmdKids(int operationType, String readCode) {
        newsids = new ArrayList<>();
        // The readCode field takes the current user's growth code, while the readCode argument
        // goes into newsids instead.
        this.readCode = UserInfoManager.getCurrentUser().getGrowthCode();
        this.operationType = operationType;
        newsids.add(readCode);
    }

    public List<String> newsids;


}
