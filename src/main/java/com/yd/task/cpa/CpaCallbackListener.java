package com.yd.task.cpa;

import com.yd.base.http.BaseHttpDataStorage;
import com.yd.base.pojo.ReportTaskPoJo;

/**
 * 任务完成上报结果的接收方，由任务列表在打开任务时设置
 */
public class CpaCallbackListener {
    private static final CpaCallbackListener instance = new CpaCallbackListener();
    private BaseHttpDataStorage.OnHttpDataListener<ReportTaskPoJo> onHttpDataListener;

    public static CpaCallbackListener getInstance() {
        return instance;
    }

    public void setOnHttpDataListener(BaseHttpDataStorage.OnHttpDataListener<ReportTaskPoJo> onHttpDataListener) {
        this.onHttpDataListener = onHttpDataListener;
    }
}
