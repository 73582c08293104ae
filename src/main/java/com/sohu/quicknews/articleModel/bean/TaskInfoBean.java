/*
 * Builds the request body that reports a user's task activity, such as reading, video, share, push
 * and picture-group views. Every constructor first calls initInfo to copy the current user id and
 * session token. It then sets changeType to one of the TASK_ constants and fills only the fields
 * that kind of activity uses. The device fields come from field initializers, which run before any
 * constructor body.
 */
package com.sohu.quicknews.articleModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.quicknews.commonLib.MApplication;

public class TaskInfoBean extends BaseRequestBean {

    public static final int TASK_EXPOSE_INCOME = 10;

    public static final int TASK_READING = 6;

    public static final int TASK_VIDEO = 7;

    public static final int TASK_SHARE = 8;

    public static final int TASK_PUSH = 9;

    public static final int TASK_PIC_GROUP= 29;

    public String token;
    public String userId;
    public String cityCode = "";
    public String topicId;
    public int topicType;
    public int changeType;
    public long viewTime;
    public int topicHeight;
    public int subChangeType;
    public long videoTime;
    public String videoId;
    public String brand=DeviceUtil.getInstance().getBrand();
    public String model=DeviceUtil.getInstance().getDeviceModel();
    public String mobileChannel=DeviceUtil.getInstance().getChannel(MApplication.mContext);
    public String osVersion=DeviceUtil.getInstance().getOSVersion();
    public int picNum;


    /**
     * The no-argument form reports TASK_EXPOSE_INCOME and leaves the topic and timing fields at
     * their defaults.
     */
    public TaskInfoBean() {
        initInfo();
        changeType = TASK_EXPOSE_INCOME;
    }

    public TaskInfoBean(int mTopicHeight, long mViewTime, String id) {
        initInfo();
        changeType = TASK_READING;
        topicId = id;
        topicHeight = mTopicHeight;
        viewTime = mViewTime;
    }

    /**
     * This form always reports TASK_PUSH. The passed type goes into subChangeType, and the one id
     * fills both topicId and videoId.
     */
    public TaskInfoBean(int mTopicHeight, long mViewTime, String id, long mvideoTime, int mChangeType) {
        initInfo();
        changeType = TASK_PUSH;
        topicId = id;
        topicHeight = mTopicHeight;
        viewTime = mViewTime;
        videoId = id;
        videoTime = mvideoTime;
        subChangeType = mChangeType;

    }

    public TaskInfoBean(String id, int type) {
        initInfo();
        topicId = id;
        topicType = type;
        changeType = TASK_SHARE;
    }

    /**
     * The first argument is stored as videoId, mTime as viewTime and totalTime as videoTime.
     */
    public TaskInfoBean(String title, long mTime, long totalTime) {
        initInfo();
        videoId = title;
        viewTime = mTime;
        videoTime = totalTime;
        changeType = TASK_VIDEO;
    }

    /**
     * From push, changeType is TASK_PUSH and subChangeType is 29 (TASK_PIC_GROUP). Otherwise
     * changeType itself is 29 and subChangeType stays 0.
     */
    public TaskInfoBean(boolean fromPush, String id,int num,long mViewTime) {
        initInfo();
        topicId = id;
        viewTime=mViewTime;
        picNum=num;
        if(fromPush) {
            changeType = TASK_PUSH;
            subChangeType = TASK_PIC_GROUP;
        }else {
            changeType = TASK_PIC_GROUP;
        }

    }

    /**
     * Copies the user id and token as they are when the constructor runs, so later changes in
     * UserInfoManager do not reach this bean.
     */
    private void initInfo() {
        userId = UserInfoManager.getUserInfo().getUserId();
        token = UserInfoManager.getUserInfo().getAppSessionToken();
    }
}
