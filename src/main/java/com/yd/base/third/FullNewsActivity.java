package com.yd.base.third;

import android.content.Context;

import com.yd.base.helper.HDBaseDataStorage;
import com.yd.base.pojo.other.TaskPoJo;
import com.yd.task.manager.module.news.NewsActivity;

/**
 * 资讯任务的入口，页面为任务模块的 NewsActivity（它自己读取渠道、用户与位置 ID）
 */
public class FullNewsActivity {

    public static void launch(Context context, TaskPoJo taskPoJo, String userId, String publisher, String channel) {
        NewsActivity.launch(context, taskPoJo, HDBaseDataStorage.getInstance().getSdkType());
    }
}
