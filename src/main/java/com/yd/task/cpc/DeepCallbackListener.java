package com.yd.task.cpc;

import com.yd.base.http.BaseHttpDataStorage;
import com.yd.base.pojo.ReportTaskPoJo;

/**
 * 任务完成上报结果的接收方，由任务列表在打开任务时设置
 */
public class DeepCallbackListener {
    private static final DeepCallbackListener instance = new DeepCallbackListener();
    private BaseHttpDataStorage.OnHttpDataListener<ReportTaskPoJo> onHttpDataListener;

    public static DeepCallbackListener getInstance() {
        return instance;
    }

    public void setOnHttpDataListener(BaseHttpDataStorage.OnHttpDataListener<ReportTaskPoJo> onHttpDataListener) {
        this.onHttpDataListener = onHttpDataListener;
    }
}
