package com.sohu.quicknews.reportModel.bean;

import java.util.ArrayList;

public class ReportLogBean {

    /**
     * 被点不喜欢的新闻的cid或者视频的mediaId
     */
    public String contentId;

    /**
     * 举报原因 1:色情低俗;  4:诈骗广告; 5:谣言; 6:不实信息; 7:虚假夸张; 8:恶意刷量; 9:违法信息（具体见详情） 10:侵犯隐私(合法权益)
     */
    public ArrayList<Integer> redefineReason;
    /**
     * 辅助描述
     */
    public String userDefineReason;
    /**
     * 是否存在用户 回收站 页面
     */
    public boolean isUserreview;

    /**
     * redefineReason holds the reason codes listed above. The list is kept by reference, so later
     * edits by the caller show up here.
     */
    public ReportLogBean(String contentId, ArrayList<Integer> redefineReason, String userDefineReason, boolean isUserreview) {
        this.contentId = contentId;
        this.redefineReason = redefineReason;
        this.userDefineReason = userDefineReason;
        this.isUserreview = isUserreview;
    }
}
