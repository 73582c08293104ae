/*
 * Request body reporting one user task event. Each constructor picks the event kind through
 * changeType and fills only the fields that kind uses. Every constructor first captures the
 * current user id and session token. Device brand, model, OS version and channel are filled by
 * field initializers, which run before any constructor body.
 */
package com.sohu.businesslibrary.articleModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;

public class TaskInfoBean extends BaseRequestBean {
    public int changeType;
    public String topicId;
    public int topicHeight;
    public int topicType;
    public long viewTime;
    public String videoId;

    public String userId;
    public String token;
    /**
     * These initializers read the device info each time a bean is built. The channel lookup needs
     * the common library's application to be available then.
     */
    public String brand = DeviceUtil.getInstance().getBrand();
    public String model = DeviceUtil.getInstance().getModel();
    public String cityCode = "";
    public long videoTime;
    public String osVersion = DeviceUtil.getInstance().getOsVersion();
    public int subChangeType;
    public int picNum;
    public String mobileChannel = DeviceUtil.getInstance().getChannel(CommonLibrary.getInstance().getApplication());

    /**
     * changeType codes used by the constructors. TASK_PIC_GROUP also serves as a subChangeType
     * under TASK_PUSH.
     */
    public static final int TASK_EXPOSE_INCOME= 10; // 曝光
    public static final int TASK_READING = 6;
    public static final int TASK_VIDEO = 7;
    public static final int TASK_SHARE = 8;
    public static final int TASK_PUSH = 9;
    public static final int TASK_PIC_GROUP = 29;  //组图

    /**
     * Reads the user info at construction time. A bean built before login, or kept across an
     * account change, carries whatever user was current then.
     */
    private void initInfo() {
        userId = UserInfoManager.getUserInfo().getUserId();
        token = UserInfoManager.getUserInfo().getAppSessionToken();
    }

    public TaskInfoBean() {
        initInfo();
        // Plain exposure event; 10 equals TASK_EXPOSE_INCOME.
        changeType = 10;
    }

    public TaskInfoBean(String id, int type) { // 分享
        initInfo();
        topicId = id;
        topicType = type;
        changeType = 8;
    }

    public TaskInfoBean(int topicHeight, long viewTime, String topicId) {
        initInfo();
        // Reading event; 6 equals TASK_READING. topicHeight and viewTime describe how much was
        // read.
        changeType = 6;
        this.topicId = topicId;
        this.topicHeight = topicHeight;
        this.viewTime = viewTime;
    }

    public TaskInfoBean(String videoId, long viewTime, long videoTime) {
        initInfo();
        this.videoId = videoId;
        this.viewTime = viewTime;
        this.videoTime = videoTime;
        // Video event; 7 equals TASK_VIDEO. topicId is left null here.
        changeType = 7;
    }

    //推送任务
    public TaskInfoBean(int topicHeight, long viewTime, String topicId, long videoTime, int taskId) {
        initInfo();
        changeType = TASK_PUSH;
        this.topicId = topicId;
        this.topicHeight = topicHeight;
        this.viewTime = viewTime;
        // The same id fills both topicId and videoId, so one constructor serves pushed articles
        // and pushed videos. taskId becomes subChangeType.
        this.videoId = topicId;
        this.videoTime = videoTime;
        subChangeType = taskId;
    }

    //图集推送
    public TaskInfoBean(boolean isPush, String topId, int picNum, long viewTime) {
        initInfo();
        this.topicId = topId;
        this.viewTime = viewTime;
        this.picNum = picNum;
        // When pushed, the event becomes TASK_PUSH with TASK_PIC_GROUP as the sub-type. Otherwise
        // it is TASK_PIC_GROUP itself and subChangeType stays 0.
        if (isPush) {
            changeType = TASK_PUSH;
            subChangeType = TASK_PIC_GROUP;
        } else {
            changeType = TASK_PIC_GROUP;
        }
    }
}
